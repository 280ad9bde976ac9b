package com.mob;

import com.mob.confs.moblink.MobLinkConfig;
import groovy.lang.Closure;
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;
import groovy.util.XmlSlurper;
import groovy.xml.XmlUtil;
import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ArrayUtil;
import org.codehaus.groovy.runtime.BytecodeInterface8;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

public class ManifestManager implements GroovyObject {
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;

    private static Object mergeManifestAfterTaskExecd(Object manifestFile__, Object project, String moblinkVersion, String packageName, Set<String> outerPermissions, Set<String> outerQueries, Set<String> providersList, Set<String> receiversList, LinkedHashMap<String, Object> serviceMetaDatasList, LinkedHashMap<String, String> serviceActionList, LinkedHashMap<String, String> serviceSchemeList, LinkedHashMap<String, String> serviceHostList, LinkedHashMap<String, String> servicePathList, LinkedHashMap<String, Set<String>> assignActivityActionMapForMobLinkSchemeConfigs__, Set<MobLinkConfig> mobLinkConfigs) throws Throwable {
        Reference assignActivityActionMapForMobLinkSchemeConfigs = new Reference(assignActivityActionMapForMobLinkSchemeConfigs__);
        CallSite[] callSites = $getCallSiteArray();
        if (!ScriptBytecodeAdapter.compareNotEqual(manifestFile__, (Object)null) || !DefaultTypeTransformation.booleanUnbox(callSites[82].call(manifestFile__))) {
            return Boolean.FALSE;
        } else {
            Object manifestSlurper = null;
            String commonExtraNS = "";
            if (DefaultTypeTransformation.booleanUnbox(callSites[83].call("true", moblinkVersion))) {
                manifestSlurper = callSites[84].callConstructor(XmlSlurper.class, Boolean.FALSE, Boolean.FALSE);
            } else {
                manifestSlurper = callSites[85].callConstructor(XmlSlurper.class);
                commonExtraNS = "xmlns:android=\"http://schemas.android.com/apk/res/android\"";
            }

            Object manifestRoot = callSites[86].call(manifestSlurper, manifestFile__);
            int targetSdkVersion = DefaultTypeTransformation.intUnbox(callSites[87].call(Utils.class, project));
            // Fall back to the targetSdkVersion declared in the manifest itself; read errors are ignored
            if (BytecodeInterface8.isOrigInt() && BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                if (targetSdkVersion == 0) {
                    try {
                        Object permissionNodes = callSites[92].call(callSites[93].callGetProperty(manifestRoot), 0);
                        if (ScriptBytecodeAdapter.compareNotEqual(permissionNodes, (Object)null)) {
                            Object targetSdkVersionStr = callSites[94].call(ScriptBytecodeAdapter.getField(ManifestManager.class, permissionNodes, "android:targetSdkVersion"));
                            targetSdkVersion = DefaultTypeTransformation.intUnbox(callSites[95].call(Integer.class, targetSdkVersionStr));
                        }
                    } catch (Throwable ignored) {
                    }
                }
            } else if (targetSdkVersion == 0) {
                try {
                    Object permissionNodes = callSites[88].call(callSites[89].callGetProperty(manifestRoot), 0);
                    if (ScriptBytecodeAdapter.compareNotEqual(permissionNodes, (Object)null)) {
                        Object targetSdkVersionStr = callSites[90].call(ScriptBytecodeAdapter.getField(ManifestManager.class, permissionNodes, "android:targetSdkVersion"));
                        targetSdkVersion = DefaultTypeTransformation.intUnbox(callSites[91].call(Integer.class, targetSdkVersionStr));
                    }
                } catch (Throwable ignored) {
                }
            }

            if (BytecodeInterface8.isOrigInt() && BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                if (ScriptBytecodeAdapter.compareNotEqual(outerPermissions, (Object)null) && targetSdkVersion > 0 && targetSdkVersion < 30) {
                    callSites[97].call(outerPermissions, "android.permission.QUERY_ALL_PACKAGES");
                }
            } else if (ScriptBytecodeAdapter.compareNotEqual(outerPermissions, (Object)null) && targetSdkVersion > 0 && targetSdkVersion < 30) {
                callSites[96].call(outerPermissions, "android.permission.QUERY_ALL_PACKAGES");
            }

            callSites[98].call(MLog.class, new GStringImpl(new Object[]{callSites[99].callGetProperty(project), targetSdkVersion}, new String[]{"[:", "][ManifestManager] mergeAndroidManifest doLast targetSdkVersion: ", ""}));
            callSites[100].callStatic(ManifestManager.class, ArrayUtil.createArray(manifestSlurper, manifestRoot, packageName, outerPermissions, outerQueries, Integer.valueOf(targetSdkVersion), commonExtraNS));
            callSites[101].callStatic(ManifestManager.class, ArrayUtil.createArray(manifestSlurper, manifestRoot, providersList, Integer.valueOf(targetSdkVersion), commonExtraNS));
            callSites[102].callStatic(ManifestManager.class, manifestSlurper, manifestRoot, receiversList);
            Object appRootNode = callSites[103].call(callSites[104].callGetProperty(manifestRoot), 0);
            Reference appRootNode1 = new Reference(appRootNode);
            Object tmpAppNode;
            // Add an application node when the manifest has none
            if (ScriptBytecodeAdapter.compareEqual(appRootNode1.get(), (Object)null) || DefaultTypeTransformation.booleanUnbox(callSites[105].call(appRootNode1.get()))) {
                callSites[106].call(manifestRoot, (Object) callSites[107].call(manifestSlurper, "\n                                        <application\n                                            xmlns:android=\"http://schemas.android.com/apk/res/android\"\n                                            xmlns:tools=\"http://schemas.android.com/tools\"\n                                            tools:node=\"merge\"\n                                            android:name=\"cn.fly.FlyApplication\"/>\n                                    "));
                Object newApp = callSites[108].call(callSites[109].callGetProperty(manifestRoot), 0);
                appRootNode1.set(newApp);
            }

            tmpAppNode = callSites[110].call(ScriptBytecodeAdapter.getField(ManifestManager.class, appRootNode1.get(), "android:name"));
            Object tmpAppNode__ = null;
            // Without an application name, set one through a placeholder attribute and re-parse the manifest
            if (BytecodeInterface8.isOrigInt() && BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                if (ScriptBytecodeAdapter.compareEqual(tmpAppNode, (Object)null) || ScriptBytecodeAdapter.compareEqual(callSites[117].call(tmpAppNode), 0)) {
                    ScriptBytecodeAdapter.setField("cn.fly.FlyApplication", ManifestManager.class, appRootNode1.get(), "android-name____");
                    tmpAppNode__ = callSites[118].call(XmlUtil.class, manifestRoot);
                    manifestRoot = callSites[119].call(manifestSlurper, (Object) callSites[120].call(tmpAppNode__, "android-name____", "android:name"));
                    Object newApp = callSites[121].call(callSites[122].callGetProperty(manifestRoot), 0);
                    appRootNode1.set(newApp);
                }
            } else if (ScriptBytecodeAdapter.compareEqual(tmpAppNode, (Object)null) || ScriptBytecodeAdapter.compareEqual(callSites[111].call(tmpAppNode), 0)) {
                ScriptBytecodeAdapter.setField("cn.fly.FlyApplication", ManifestManager.class, appRootNode1.get(), "android-name____");
                tmpAppNode__ = callSites[112].call(XmlUtil.class, manifestRoot);
                manifestRoot = callSites[113].call(manifestSlurper, (Object) callSites[114].call(tmpAppNode__, "android-name____", "android:name"));
                Object newApp = callSites[115].call(callSites[116].callGetProperty(manifestRoot), 0);
                appRootNode1.set(newApp);
            }

            callSites[123].call(MLog.class, new GStringImpl(new Object[]{callSites[124].callGetProperty(project), appRootNode1.get()}, new String[]{"[:", "][ManifestManager] mergeAndroidManifest doLast app: ", ""}));
            callSites[125].callStatic(ManifestManager.class, manifestSlurper, appRootNode1.get(), serviceMetaDatasList);
            callSites[126].callStatic(ManifestManager.class, ArrayUtil.createArray(project, manifestSlurper, appRootNode1.get(), packageName, serviceActionList, serviceSchemeList, serviceHostList, servicePathList));
            if (BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                if (ScriptBytecodeAdapter.compareNotEqual(mobLinkConfigs, (Object)null) && !DefaultTypeTransformation.booleanUnbox(callSites[129].call(mobLinkConfigs))) {
                    callSites[130].call(mobLinkConfigs, new _mergeManifestAfterTaskExecd_closure4(ManifestManager.class, ManifestManager.class, appRootNode1, assignActivityActionMapForMobLinkSchemeConfigs));
                }
            } else if (ScriptBytecodeAdapter.compareNotEqual(mobLinkConfigs, (Object)null) && !DefaultTypeTransformation.booleanUnbox(callSites[127].call(mobLinkConfigs))) {
                callSites[128].call(mobLinkConfigs, new _mergeManifestAfterTaskExecd_closure4(ManifestManager.class, ManifestManager.class, appRootNode1, assignActivityActionMapForMobLinkSchemeConfigs));
            }

            manifestRoot = callSites[131].call(manifestSlurper, (Object) callSites[132].call(XmlUtil.class, manifestRoot));
            Object newApp = callSites[133].call(callSites[134].callGetProperty(manifestRoot), 0);
            appRootNode1.set(newApp);
            callSites[135].callStatic(ManifestManager.class, ArrayUtil.createArray(project, manifestSlurper, appRootNode1.get(), packageName, (LinkedHashMap)assignActivityActionMapForMobLinkSchemeConfigs.get()));
            String manifestText = ShortTypeHandling.castToString(callSites[136].call(XmlUtil.class, manifestRoot));
            callSites[137].call(MLog.class, new GStringImpl(new Object[]{callSites[138].callGetProperty(project), manifestText}, new String[]{"[:", "][ManifestManager] mergeAndroidManifest doLast manifest text: ", ""}));
            callSites[139].call(manifestFile__, (Object)manifestText, (Object)"utf-8");
            return Boolean.TRUE;
        }
    }

    private static class _mergeManifestAfterTaskExecd_closure4 extends Closure implements GeneratedClosure {
        private static SoftReference $callSiteArray;
        private static ClassInfo $staticClassInfo;
        public static transient boolean __$stMC;
        private Reference app;
        private Reference assignActivityActionMap;

        public _mergeManifestAfterTaskExecd_closure4(Object _outerInstance, Object _thisObject, Reference app, Reference assignActivityActionMap) {
            super(_outerInstance, _thisObject);
            $getCallSiteArray();
            this.app = app;
            this.assignActivityActionMap = assignActivityActionMap;
        }

        public Object doCall(Object it) throws Throwable {
            CallSite[] callSites = $getCallSiteArray();
            Map sets = (Map)ScriptBytecodeAdapter.castToType(callSites[0].call(it, (Object) this.app.get()), Map.class);
            if (ScriptBytecodeAdapter.compareNotEqual(sets, (Object)null)) {
                callSites[1].call(sets, new ManifestManager$_mergeManifestAfterTaskExecd_closure4$_closure27(this, this.getThisObject(), this.assignActivityActionMap));
            }

            Map orSets = (Map)ScriptBytecodeAdapter.castToType(callSites[2].call(it, (Object) this.app.get()), Map.class);
            if (ScriptBytecodeAdapter.compareNotEqual(orSets, (Object)null)) {
                return callSites[3].call(orSets, new ManifestManager$_mergeManifestAfterTaskExecd_closure4$_closure28(this, this.getThisObject(), this.assignActivityActionMap));
            } else {
                return null;
            }
        }

        private static CallSiteArray $createCallSiteArray() {
            String[] names = new String[4];
            $createCallSiteArray_1(names);
            return new CallSiteArray(_mergeManifestAfterTaskExecd_closure4.class, names);
        }

        private static void $createCallSiteArray_1(String[] names) {
            names[0] = "checkSchemeHostAndGetFilter";
            names[1] = "each";
            names[2] = "checkHttpHostAndGetFilter";
            names[3] = "each";
        }

        private static CallSite[] $getCallSiteArray() {
            SoftReference reference = $callSiteArray;
            CallSiteArray array;
            if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
                array = $createCallSiteArray();
                $callSiteArray = new SoftReference<>(array);
            }
            return array.array;
        }

        protected MetaClass $getStaticMetaClass() {
            if (_mergeManifestAfterTaskExecd_closure4.class != _mergeManifestAfterTaskExecd_closure4.class) {
                return ScriptBytecodeAdapter.initMetaClass(this);
            }
            ClassInfo info = $staticClassInfo;
            if (info == null) {
                info = ClassInfo.getClassInfo(_mergeManifestAfterTaskExecd_closure4.class);
                $staticClassInfo = info;
            }
            return info.getMetaClass();
        }

        @Generated
        public Object doCall() throws Throwable {
            $getCallSiteArray();
            return doCall(null);
        }

        @Generated
        public Object getApp() {
            $getCallSiteArray();
            return app.get();
        }

        @Generated
        public LinkedHashMap getAssignActivityActionMap() throws Throwable {
            $getCallSiteArray();
            return (LinkedHashMap) ScriptBytecodeAdapter.castToType(assignActivityActionMap.get(), LinkedHashMap.class);
        }
    }
}
