/*
 * Builds the Android manifest pieces (activities, a content provider, meta-data entries and
 * permissions) that a Gradle build adds for the Mob SDK, choosing FlyVerify or Mob variants of
 * each. Each override asks MobSDKDependency static checks about the extension, and several
 * settings pass through BuildSession.getInstance().getAndSetFlagValueInBuilding with a key of this
 * object's name plus "_config_<setting>" and the extension's value. All Groovy property reads and
 * calls go through a shared CallSite array whose slot numbers must match the names table filled in
 * $createCallSiteArray_1. Failures from those calls leave each override unchanged through
 * sneakyThrow.
 */
package com.mob.confs.commons;

import com.mob.BaseConfig;
import com.mob.BaseDependency;
import com.mob.BuildSession;
import com.mob.Consts;
import com.mob.MLog;
import com.mob.MobSDKExtension;

import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Set;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.BytecodeInterface8;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;
import org.gradle.api.Project;

/**
 * Ties BaseConfig to MobSDKExtension; every override builds a new map or set on each call, so a
 * caller that edits a result does not affect later calls.
 */
public class MobSDKConfig extends BaseConfig<MobSDKExtension> {

    /**
     * Checked next to BytecodeInterface8 in getMetaData; while true, the branches using slots
     * 62–72 and 97–107 run instead of those using slots 73–83 and 108–118, and both read the same
     * properties.
     */
    public static transient boolean __$stMC = false;
    /**
     * Held softly so the garbage collector may drop the call sites; $getCallSiteArray rebuilds
     * them when the reference is null or cleared.
     */
    private static /* synthetic */ SoftReference $callSiteArray;
    /**
     * Filled lazily by $getStaticMetaClass and used only when the runtime class is exactly
     * MobSDKConfig.
     */
    private static /* synthetic */ ClassInfo $staticClassInfo;

    public MobSDKConfig(Project project, MobSDKExtension extension) throws Throwable {
        // Slot 1 reads the MobSDK constant of Consts.SDKName and slot 0 calls getName on it,
        // giving BaseConfig its name; slot 2 builds a new MobSDKDependency for the same project
        // and extension.
        super(ShortTypeHandling.castToString($getCallSiteArray()[0].call($getCallSiteArray()[1].callGetProperty(Consts.SDKName.class))), project, extension, (BaseDependency) ScriptBytecodeAdapter.castToType($getCallSiteArray()[2].callConstructor(MobSDKDependency.class, project, extension), BaseDependency.class));
        CallSite[] sites = MobSDKConfig.$getCallSiteArray();
        Object version = sites[3].callGroovyObjectGetProperty(extension);
        // Copies extension.version into this object's version property as a String; a null version
        // stays null after castToString.
        ScriptBytecodeAdapter.setGroovyObjectProperty(ShortTypeHandling.castToString(version), MobSDKConfig.class, this, "version");
    }

    @Override
    public LinkedHashMap<String, String> getActivityMap() {
        try {
        CallSite[] sites = MobSDKConfig.$getCallSiteArray();
        // Slots 4 and 6 call MobSDKDependency.isFlyVerifyIntegrated and isOtherSDKsIntegrated with
        // the extension; Groovy truth turns a null result into false.
        boolean hasFlyVerify = DefaultTypeTransformation.booleanUnbox(sites[4].call(MobSDKDependency.class, (Object) sites[5].callGroovyObjectGetProperty(this)));
        boolean hasOtherSDKs = DefaultTypeTransformation.booleanUnbox(sites[6].call(MobSDKDependency.class, (Object) sites[7].callGroovyObjectGetProperty(this)));

        // Insertion order is kept, so when both shells are added FlyUIShell comes before
        // MobUIShell.
        LinkedHashMap<String, String> activityMap = (LinkedHashMap<String, String>) ScriptBytecodeAdapter.castToType(ScriptBytecodeAdapter.createMap((Object[]) new Object[0]), LinkedHashMap.class);
        CallSite flagSite = sites[8];
        Object session = sites[9].call(BuildSession.class);
        Object name = sites[10].callGroovyObjectGetProperty((Object) this);
        GStringImpl flagKey = new GStringImpl(new Object[]{name}, new String[]{"", "_config_addMobUIShell"});
        Object configured = sites[11].callGroovyObjectGetProperty((Object) sites[12].callGroovyObjectGetProperty(this));
        // The key is this object's name followed by "_config_addMobUIShell"; the helper also gets
        // extension.addMobUIShell, and whatever it returns is cast to String.
        String addMobUIShell = ShortTypeHandling.castToString(flagSite.call(session, flagKey, configured));

        CallSite loggy = sites[13];
        CallSite outerPlus = sites[14];
        CallSite innerPlus = sites[15];
        GStringImpl message = new GStringImpl(new Object[]{addMobUIShell}, new String[]{"[AuMani] Act. addAct=", ""});
        Object withFlyVerify = innerPlus.call(message, new GStringImpl(new Object[]{hasFlyVerify}, new String[]{", hasFlyVerify=", ""}));
        // The two plus calls join three GStrings, giving for example "[AuMani] Act. addAct=null,
        // hasFlyVerify=true, hasOtherSDKs=false".
        loggy.call(MLog.class, (Object) outerPlus.call(withFlyVerify, new GStringImpl(new Object[]{hasOtherSDKs}, new String[]{", hasOtherSDKs=", ""})));

        // equalsIgnoreCase is called on the literal "false", so only text such as "false" or
        // "FALSE" adds no activity; null, "no" or any other value lets the shells be added.
        if (!DefaultTypeTransformation.booleanUnbox(sites[16].call("false", addMobUIShell))) {
            if (hasFlyVerify) {
                // Keyed by activity class name; the value is an activity element merged into the
                // app manifest, translucent without title bar, exported, with the listed config
                // changes and soft-input mode.
                sites[17].call(activityMap, "cn.fly.tools.FlyUIShell", "\n                <activity\n                    xmlns:android=\"http://schemas.android.com/apk/res/android\"\n                    xmlns:tools=\"http://schemas.android.com/tools\"\n                    tools:node=\"merge\"\n                    android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n                    android:name=\"cn.fly.tools.FlyUIShell\"\n                    android:exported=\"true\"\n                    android:configChanges=\"keyboardHidden|orientation|screenSize\"\n                    android:windowSoftInputMode=\"stateHidden|adjustResize\"/>\n            ");

                // Other Mob SDKs next to FlyVerify still need the Mob UI shell
                if (hasOtherSDKs) {
                    sites[18].call(activityMap, "com.mob.tools.MobUIShell", "\n                    <activity\n                        xmlns:android=\"http://schemas.android.com/apk/res/android\"\n                        xmlns:tools=\"http://schemas.android.com/tools\"\n                        tools:node=\"merge\"\n                        android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n                        android:name=\"com.mob.tools.MobUIShell\"\n                        android:exported=\"true\"\n                        android:configChanges=\"keyboardHidden|orientation|screenSize\"\n                        android:windowSoftInputMode=\"stateHidden|adjustResize\"/>\n                ");
                }
            } else {
                // Without FlyVerify, MobUIShell is the only activity, whatever
                // isOtherSDKsIntegrated returned.
                sites[19].call(activityMap, "com.mob.tools.MobUIShell", "\n                <activity\n                    xmlns:android=\"http://schemas.android.com/apk/res/android\"\n                    xmlns:tools=\"http://schemas.android.com/tools\"\n                    tools:node=\"merge\"\n                    android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n                    android:name=\"com.mob.tools.MobUIShell\"\n                    android:exported=\"true\"\n                    android:configChanges=\"keyboardHidden|orientation|screenSize\"\n                    android:windowSoftInputMode=\"stateHidden|adjustResize\"/>\n            ");
            }
        }
        // Empty when addMobUIShell came back as "false".
        return activityMap;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public LinkedHashMap<String, Object> getMetaData() {
        try {
        CallSite[] sites = MobSDKConfig.$getCallSiteArray();
        // Picks the key family for the whole map: "custom-" keys with FlyVerify, "Mob-" keys (and
        // a plain "Domain") without it.
        boolean hasFlyVerify = DefaultTypeTransformation.booleanUnbox(sites[34].call(MobSDKDependency.class, (Object) sites[35].callGroovyObjectGetProperty((Object) this)));

        LinkedHashMap metaData = (LinkedHashMap) ScriptBytecodeAdapter.castToType((Object) ScriptBytecodeAdapter.createMap((Object[]) new Object[0]), LinkedHashMap.class);
        CallSite appKeySite = sites[36];
        Object appKeySession = sites[37].call(BuildSession.class);
        GStringImpl appKeyFlag = new GStringImpl(new Object[]{sites[38].callGroovyObjectGetProperty((Object) this)}, new String[]{"", "_config_appkey"});
        // Key is this object's name plus "_config_appkey", all lower case, while the secret below
        // uses "_config_appSecret"; the extension's appKey is passed along.
        String appKey = ShortTypeHandling.castToString(appKeySite.call(appKeySession, appKeyFlag, sites[39].callGroovyObjectGetProperty((Object) sites[40].callGroovyObjectGetProperty((Object) this))));

        CallSite appSecretSite = sites[41];
        Object appSecretSession = sites[42].call(BuildSession.class);
        GStringImpl appSecretFlag = new GStringImpl(new Object[]{sites[43].callGroovyObjectGetProperty((Object) this)}, new String[]{"", "_config_appSecret"});
        // Same helper for the secret, with extension.appSecret as the value passed in.
        String appSecret = ShortTypeHandling.castToString(appSecretSite.call(appSecretSession, appSecretFlag, sites[44].callGroovyObjectGetProperty((Object) sites[45].callGroovyObjectGetProperty((Object) this))));

        CallSite loggy = sites[46];
        CallSite calculator = sites[47];
        GStringImpl message = new GStringImpl(new Object[]{sites[48].callGroovyObjectGetProperty(this)}, new String[]{"[AuMani] Meta. disableAI=", ""});
        // Logs the disableAutoInit property read from this object, not from the extension,
        // followed by hasFlyVerify.
        loggy.call(MLog.class, (Object) calculator.call(message, new GStringImpl(new Object[]{hasFlyVerify}, new String[]{", hasFlyVerify=", ""})));

        CallSite putSite;
        CallSite domainSite;
        CallSite extensionSite;
        if (hasFlyVerify) {
            // A null key or secret is still stored, as a null value, since LinkedHashMap accepts
            // nulls.
            sites[49].call(metaData, "custom-AppKey", appKey);
            sites[50].call(metaData, "custom-AppSecret", appSecret);
            // "custom-V6" is set when extension.mIpv6 or extension.ipv6 equals "true" ignoring
            // case; otherwise the key is left out rather than set to "false".
            if (DefaultTypeTransformation.booleanUnbox(sites[51].call("true", (Object) sites[52].callGroovyObjectGetProperty((Object) sites[53].callGroovyObjectGetProperty((Object) this))))
                    || DefaultTypeTransformation.booleanUnbox(sites[54].call("true", (Object) sites[55].callGroovyObjectGetProperty((Object) sites[56].callGroovyObjectGetProperty((Object) this))))) {
                sites[57].call(metaData, "custom-V6", "true");
            }
            // An https setting of "true" is written as "yes"; any other value adds nothing.
            if (DefaultTypeTransformation.booleanUnbox(sites[58].call("true", (Object) sites[59].callGroovyObjectGetProperty((Object) sites[60].callGroovyObjectGetProperty((Object) this))))) {
                sites[61].call(metaData, "custom-Https", "yes");
            }
            // Groovy's fast path when the standard meta class is in use
            if (BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                // When extension.domain and extension.defaultDomain are both null the map returns
                // with no domain entry; nothing else follows in this branch, so no entry is lost.
                if (!(ScriptBytecodeAdapter.compareNotEqual((Object) sites[73].callGroovyObjectGetProperty((Object) sites[74].callGroovyObjectGetProperty((Object) this)), null)
                        || ScriptBytecodeAdapter.compareNotEqual((Object) sites[75].callGroovyObjectGetProperty((Object) sites[76].callGroovyObjectGetProperty((Object) this)), null))) {
                    return metaData;
                }
                putSite = sites[77];
                // A null domain makes slots 80 and 81 read extension.defaultDomain; otherwise
                // slots 82 and 83 read extension.domain.
                if (ScriptBytecodeAdapter.compareEqual((Object) sites[78].callGroovyObjectGetProperty((Object) sites[79].callGroovyObjectGetProperty((Object) this)), null)) {
                    domainSite = sites[80];
                    extensionSite = sites[81];
                } else {
                    domainSite = sites[82];
                    extensionSite = sites[83];
                }
            } else {
                // Same test as the other branch, reading the same two properties through slots
                // 62–65.
                if (!(ScriptBytecodeAdapter.compareNotEqual((Object) sites[62].callGroovyObjectGetProperty((Object) sites[63].callGroovyObjectGetProperty((Object) this)), null)
                        || ScriptBytecodeAdapter.compareNotEqual((Object) sites[64].callGroovyObjectGetProperty((Object) sites[65].callGroovyObjectGetProperty((Object) this)), null))) {
                    return metaData;
                }
                putSite = sites[66];
                // Same choice as above through slots 67–72: defaultDomain when domain is null,
                // else domain.
                if (ScriptBytecodeAdapter.compareEqual((Object) sites[67].callGroovyObjectGetProperty((Object) sites[68].callGroovyObjectGetProperty((Object) this)), null)) {
                    domainSite = sites[69];
                    extensionSite = sites[70];
                } else {
                    domainSite = sites[71];
                    extensionSite = sites[72];
                }
            }
            // Falls back to the default domain when no domain is set
            putSite.call(metaData, "custom-Domain", domainSite.callGroovyObjectGetProperty(extensionSite.callGroovyObjectGetProperty((Object) this)));
        } else {
            // Same key and secret as the FlyVerify branch, stored under the "Mob-" names.
            sites[84].call(metaData, "Mob-AppKey", appKey);
            sites[85].call(metaData, "Mob-AppSecret", appSecret);
            // Same ipv6 test as above, here writing "Mob-V6".
            if (DefaultTypeTransformation.booleanUnbox(sites[86].call("true", (Object) sites[87].callGroovyObjectGetProperty((Object) sites[88].callGroovyObjectGetProperty((Object) this))))
                    || DefaultTypeTransformation.booleanUnbox(sites[89].call("true", (Object) sites[90].callGroovyObjectGetProperty((Object) sites[91].callGroovyObjectGetProperty((Object) this))))) {
                sites[92].call(metaData, "Mob-V6", "true");
            }
            if (DefaultTypeTransformation.booleanUnbox(sites[93].call("true", (Object) sites[94].callGroovyObjectGetProperty((Object) sites[95].callGroovyObjectGetProperty((Object) this))))) {
                sites[96].call(metaData, "Mob-Https", "yes");
            }
            // Unlike the FlyVerify branch there is no early return here, so the Mob-PpNecessary
            // check below still runs when both domains are null.
            if (BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                if (ScriptBytecodeAdapter.compareNotEqual((Object) sites[108].callGroovyObjectGetProperty((Object) sites[109].callGroovyObjectGetProperty((Object) this)), null)
                        || ScriptBytecodeAdapter.compareNotEqual((Object) sites[110].callGroovyObjectGetProperty((Object) sites[111].callGroovyObjectGetProperty((Object) this)), null)) {
                    putSite = sites[112];
                    if (ScriptBytecodeAdapter.compareEqual((Object) sites[113].callGroovyObjectGetProperty((Object) sites[114].callGroovyObjectGetProperty((Object) this)), null)) {
                        domainSite = sites[115];
                        extensionSite = sites[116];
                    } else {
                        domainSite = sites[117];
                        extensionSite = sites[118];
                    }
                    // With domain null and defaultDomain "d1", Domain becomes "d1"; with domain
                    // "d2" it becomes "d2" whatever defaultDomain holds.
                    putSite.call(metaData, "Domain", domainSite.callGroovyObjectGetProperty(extensionSite.callGroovyObjectGetProperty((Object) this)));
                }
            } else if (ScriptBytecodeAdapter.compareNotEqual((Object) sites[97].callGroovyObjectGetProperty((Object) sites[98].callGroovyObjectGetProperty((Object) this)), null)
                    || ScriptBytecodeAdapter.compareNotEqual((Object) sites[99].callGroovyObjectGetProperty((Object) sites[100].callGroovyObjectGetProperty((Object) this)), null)) {
                putSite = sites[101];
                if (ScriptBytecodeAdapter.compareEqual((Object) sites[102].callGroovyObjectGetProperty((Object) sites[103].callGroovyObjectGetProperty((Object) this)), null)) {
                    domainSite = sites[104];
                    extensionSite = sites[105];
                } else {
                    domainSite = sites[106];
                    extensionSite = sites[107];
                }
                putSite.call(metaData, "Domain", domainSite.callGroovyObjectGetProperty(extensionSite.callGroovyObjectGetProperty((Object) this)));
            }
            // Only this branch can add Mob-PpNecessary, when extension.useMobPrivacy equals "true"
            // ignoring case.
            if (DefaultTypeTransformation.booleanUnbox(sites[119].call("true", (Object) sites[120].callGroovyObjectGetProperty((Object) sites[121].callGroovyObjectGetProperty((Object) this))))) {
                sites[122].call(metaData, "Mob-PpNecessary", "true");
            }
        }
        return metaData;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Set getPermissions() {
        try {
        MobSDKConfig.$getCallSiteArray();
        // The same five permissions are returned on every call, whatever the extension holds; the
        // list is turned into a Set by Groovy's cast.
        return (Set)ScriptBytecodeAdapter.castToType((Object)ScriptBytecodeAdapter.createList((Object[])new Object[]{"android.permission.INTERNET", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE", "android.permission.ACCESS_NETWORK_STATE", "android.permission.QUERY_ALL_PACKAGES"}), Set.class);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public LinkedHashMap<String, String> getProviderMap() {
        try {
        CallSite[] sites = MobSDKConfig.$getCallSiteArray();
        // Chooses between the FlyProvider and MobProvider entries; only one of them is ever added.
        boolean hasFlyVerify = DefaultTypeTransformation.booleanUnbox(sites[20].call(MobSDKDependency.class, (Object)sites[21].callGroovyObjectGetProperty((Object)this)));
        LinkedHashMap<String, String> providerMap = (LinkedHashMap<String, String>)ScriptBytecodeAdapter.castToType((Object)ScriptBytecodeAdapter.createMap((Object[])new Object[0]), LinkedHashMap.class);
        CallSite flagSite = sites[22];
        Object session = sites[23].call(BuildSession.class);
        Object name = sites[24].callGroovyObjectGetProperty((Object)this);
        // Key is this object's name plus "_config_disableAutoInit", passed with
        // extension.disableAutoInit; the result is cast to String.
        String disableAutoInit = ShortTypeHandling.castToString(flagSite.call(session, (Object)new GStringImpl(new Object[]{name}, new String[]{"", "_config_disableAutoInit"}), sites[25].callGroovyObjectGetProperty((Object)sites[26].callGroovyObjectGetProperty((Object)this))));

        CallSite loggy = sites[27];
        CallSite calculator = sites[28];
        loggy.call(MLog.class, (Object) calculator.call(new GStringImpl(new Object[]{disableAutoInit}, new String[]{"[AuMani] Prvd. disableAI=", ""}), new GStringImpl(new Object[]{hasFlyVerify}, new String[]{", hasFlyVerify=", ""})));
        // Only "true" ignoring case skips the provider; null or any other value adds it.
        if (!DefaultTypeTransformation.booleanUnbox(sites[29].call("true", disableAutoInit))) {
            if (hasFlyVerify) {
                // The authority is the value read from Consts.REPLACEMENT_APPLICATION_ID followed
                // by ".cn.fly.FlyProvider"; the provider is not exported and allows multiprocess.
                sites[30].call(providerMap, "cn.fly.FlyProvider", new GStringImpl(new Object[]{sites[31].callGetProperty(Consts.class)}, new String[]{"\n                <provider\n                    xmlns:android=\"http://schemas.android.com/apk/res/android\"\n                    xmlns:tools=\"http://schemas.android.com/tools\"\n                    android:name=\"cn.fly.FlyProvider\"\n                    android:multiprocess=\"true\"\n                    android:authorities=\"", ".cn.fly.FlyProvider\"\n                    android:exported=\"false\"/>\n            "}));
            } else {
                // Same layout as the FlyVerify entry, with the authority ending in
                // ".com.mob.MobProvider".
                sites[32].call(providerMap, "com.mob.MobProvider", new GStringImpl(new Object[]{sites[33].callGetProperty(Consts.class)}, new String[]{"\n                <provider\n                    xmlns:android=\"http://schemas.android.com/apk/res/android\"\n                    xmlns:tools=\"http://schemas.android.com/tools\"\n                    android:name=\"com.mob.MobProvider\"\n                    android:multiprocess=\"true\"\n                    android:authorities=\"", ".com.mob.MobProvider\"\n                    android:exported=\"false\"/>\n            "}));
            }
        }
        return providerMap;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static /* synthetic */ CallSiteArray $createCallSiteArray() {
        // 123 slots, indices 0–122; a new call site needs a larger array and a name at its
        // matching index, or calls resolve to the wrong member.
        String[] names = new String[123];
        MobSDKConfig.$createCallSiteArray_1(names);
        return new CallSiteArray(MobSDKConfig.class, names);
    }

    private static /* synthetic */ void $createCallSiteArray_1(String[] names) {
        // Slots run per method: 0–3 constructor, 4–19 getActivityMap, 20–33 getProviderMap, 34–122
        // getMetaData.
        names[0] = "getName";
        names[1] = "MobSDK";
        names[2] = "<$constructor$>";
        names[3] = "version";
        names[4] = "isFlyVerifyIntegrated";
        names[5] = "extension";
        names[6] = "isOtherSDKsIntegrated";
        names[7] = "extension";
        names[8] = "getAndSetFlagValueInBuilding";
        names[9] = "getInstance";
        names[10] = "name";
        names[11] = "addMobUIShell";
        names[12] = "extension";
        names[13] = "info";
        names[14] = "plus";
        names[15] = "plus";
        names[16] = "equalsIgnoreCase";
        names[17] = "put";
        names[18] = "put";
        names[19] = "put";
        names[20] = "isFlyVerifyIntegrated";
        names[21] = "extension";
        names[22] = "getAndSetFlagValueInBuilding";
        names[23] = "getInstance";
        names[24] = "name";
        names[25] = "disableAutoInit";
        names[26] = "extension";
        names[27] = "info";
        names[28] = "plus";
        names[29] = "equalsIgnoreCase";
        names[30] = "put";
        names[31] = "REPLACEMENT_APPLICATION_ID";
        names[32] = "put";
        names[33] = "REPLACEMENT_APPLICATION_ID";
        names[34] = "isFlyVerifyIntegrated";
        names[35] = "extension";
        names[36] = "getAndSetFlagValueInBuilding";
        names[37] = "getInstance";
        names[38] = "name";
        names[39] = "appKey";
        names[40] = "extension";
        names[41] = "getAndSetFlagValueInBuilding";
        names[42] = "getInstance";
        names[43] = "name";
        names[44] = "appSecret";
        names[45] = "extension";
        names[46] = "info";
        names[47] = "plus";
        names[48] = "disableAutoInit";
        names[49] = "put";
        names[50] = "put";
        names[51] = "equalsIgnoreCase";
        names[52] = "mIpv6";
        names[53] = "extension";
        names[54] = "equalsIgnoreCase";
        names[55] = "ipv6";
        names[56] = "extension";
        names[57] = "put";
        names[58] = "equalsIgnoreCase";
        names[59] = "https";
        names[60] = "extension";
        names[61] = "put";
        names[62] = "domain";
        names[63] = "extension";
        names[64] = "defaultDomain";
        names[65] = "extension";
        names[66] = "put";
        names[67] = "domain";
        names[68] = "extension";
        names[69] = "defaultDomain";
        names[70] = "extension";
        names[71] = "domain";
        names[72] = "extension";
        names[73] = "domain";
        names[74] = "extension";
        names[75] = "defaultDomain";
        names[76] = "extension";
        names[77] = "put";
        names[78] = "domain";
        names[79] = "extension";
        names[80] = "defaultDomain";
        names[81] = "extension";
        names[82] = "domain";
        names[83] = "extension";
        names[84] = "put";
        names[85] = "put";
        names[86] = "equalsIgnoreCase";
        names[87] = "mIpv6";
        names[88] = "extension";
        names[89] = "equalsIgnoreCase";
        names[90] = "ipv6";
        names[91] = "extension";
        names[92] = "put";
        names[93] = "equalsIgnoreCase";
        names[94] = "https";
        names[95] = "extension";
        names[96] = "put";
        names[97] = "domain";
        names[98] = "extension";
        names[99] = "defaultDomain";
        names[100] = "extension";
        names[101] = "put";
        names[102] = "domain";
        names[103] = "extension";
        names[104] = "defaultDomain";
        names[105] = "extension";
        names[106] = "domain";
        names[107] = "extension";
        names[108] = "domain";
        names[109] = "extension";
        names[110] = "defaultDomain";
        names[111] = "extension";
        names[112] = "put";
        names[113] = "domain";
        names[114] = "extension";
        names[115] = "defaultDomain";
        names[116] = "extension";
        names[117] = "domain";
        names[118] = "extension";
        names[119] = "equalsIgnoreCase";
        names[120] = "useMobPrivacy";
        names[121] = "extension";
        names[122] = "put";
    }

    private static /* synthetic */ CallSite[] $getCallSiteArray() {
        // Read into a local once, so a clear by the garbage collector between the null check and
        // the use cannot yield null.
        SoftReference softReference = $callSiteArray;
        CallSiteArray callSiteArray;
        // Rebuilds when no array was ever made or the soft reference was cleared, then stores a
        // new reference to it.
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = MobSDKConfig.$createCallSiteArray();
            $callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
        }
        return callSiteArray.array;
    }

    @Override
    protected MetaClass $getStaticMetaClass() {
        // The exact class uses the cached ClassInfo; a subclass goes through initMetaClass so it
        // gets its own meta class.
        if (this.getClass() == MobSDKConfig.class) {
            ClassInfo classInfo = $staticClassInfo;
            if (classInfo == null) {
                classInfo = ClassInfo.getClassInfo(this.getClass());
                $staticClassInfo = classInfo;
            }
            return classInfo.getMetaClass();
        }
        return ScriptBytecodeAdapter.initMetaClass(this);
    }

    /**
     * These super$3$ methods return the BaseConfig implementations directly, so dynamic dispatch
     * can reach the parent versions that the overrides above hide.
     */
    public MetaClass super$3$$getStaticMetaClass() {
        return super.$getStaticMetaClass();
    }

    public LinkedHashMap super$3$getActivityMap() {
        return super.getActivityMap();
    }

    public LinkedHashMap super$3$getMetaData() {
        return super.getMetaData();
    }

    public Set super$3$getPermissions() {
        return super.getPermissions();
    }

    public LinkedHashMap super$3$getProviderMap() {
        return super.getProviderMap();
    }

    // Rethrows the given throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        // T is erased, so the cast is not checked at runtime and any Throwable leaves as is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)", and that
        // throw is never reached.
        throw (T) e;
    }
}
