package com.mob;

import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.transform.Generated;
import groovy.transform.Internal;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.BytecodeInterface8;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

public class MobPropertyManager implements GroovyObject {
    private static SoftReference $callSiteArray = null;
    private static ClassInfo $staticClassInfo;
    private static final String FLY_KEY_FORCE_ULT = "FlySDK.forceUlt";
    private static final String FLY_KEY_IDS_OFF = "FlySDK.idsOff";
    private static final String FLY_KEY_SP_EDITION = "FlySDK.spEdition";
    private static final String FLY_KEY_USE_DEBUG_REPO = "FlySDK.useDebugRepo";
    private static final String PROP_KEY_DISABLE_IDS = "MobSDK.disableIDS";
    private static final String PROP_KEY_DISABLE_MC = "disableMC";
    private static final String PROP_KEY_DISABLE_PUSH_PRO = "MobSDK.Push.disablePro";
    private static final String PROP_KEY_FORCE_REVERT = "MobSDK.forceRevert";
    private static final String PROP_KEY_FORCE_RS = "FlySDK.forceRS";
    private static final String PROP_KEY_FORCE_ULT = "MobSDK.forceUlt";
    private static final String PROP_KEY_IDS_OFF = "MobSDK.idsOff";
    private static final String PROP_KEY_MOB_ENV = "MobSDK.mobEnv";
    private static final String PROP_KEY_SP_EDITION = "MobSDK.spEdition";
    private static final String PROP_KEY_USE_DEBUG_REPO = "MobSDK.useDebugRepo";
    public static transient boolean __$stMC;
    public LinkedHashMap<String, String> mobPropertyMap;
    private transient MetaClass metaClass;
    private static final MobPropertyManager singleton;

    private static CallSiteArray $createCallSiteArray() {
        String[] definitions = new String[48];
        $createCallSiteArray_1(definitions);
        return new CallSiteArray(MobPropertyManager.class, definitions);
    }

    private static void $createCallSiteArray_1(String[] definitions) {
        definitions[0] = "info";
        definitions[1] = "iterator";
        definitions[2] = "entrySet";
        definitions[3] = "getKey";
        definitions[4] = "getValue";
        definitions[5] = "equalsIgnoreCase";
        definitions[6] = "equalsIgnoreCase";
        definitions[7] = "equalsIgnoreCase";
        definitions[8] = "equalsIgnoreCase";
        definitions[9] = "equalsIgnoreCase";
        definitions[10] = "equalsIgnoreCase";
        definitions[11] = "equalsIgnoreCase";
        definitions[12] = "equalsIgnoreCase";
        definitions[13] = "equalsIgnoreCase";
        definitions[14] = "equalsIgnoreCase";
        definitions[15] = "equalsIgnoreCase";
        definitions[16] = "equalsIgnoreCase";
        definitions[17] = "equalsIgnoreCase";
        definitions[18] = "toUpperCase";
        definitions[19] = "trim";
        definitions[20] = "valueOf";
        definitions[21] = "put";
        definitions[22] = "containsKey";
        definitions[23] = "containsKey";
        definitions[24] = "put";
        definitions[25] = "toUpperCase";
        definitions[26] = "trim";
        definitions[27] = "valueOf";
        definitions[28] = "get";
        definitions[29] = "step";
        definitions[30] = "get";
        definitions[31] = "get";
        definitions[32] = "get";
        definitions[33] = "get";
        definitions[34] = "isEmpty";
        definitions[35] = "get";
        definitions[36] = "containsKey";
        definitions[37] = "clear";
        definitions[38] = "equalsIgnoreCase";
        definitions[39] = "getProperty";
        definitions[40] = "equalsIgnoreCase";
        definitions[41] = "equalsIgnoreCase";
        definitions[42] = "getProperty";
        definitions[43] = "equalsIgnoreCase";
        definitions[44] = "equalsIgnoreCase";
        definitions[45] = "getProperty";
        definitions[46] = "equalsIgnoreCase";
        definitions[47] = "<$constructor$>";
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (array = (CallSiteArray) softReference.get()) == null) {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

    static {
        singleton = new MobPropertyManager();
    }

    @Generated
    public static String getFLY_KEY_FORCE_ULT() {
        return FLY_KEY_FORCE_ULT;
    }

    @Generated
    public static String getFLY_KEY_IDS_OFF() {
        return FLY_KEY_IDS_OFF;
    }

    @Generated
    public static String getFLY_KEY_SP_EDITION() {
        return FLY_KEY_SP_EDITION;
    }

    @Generated
    public static String getFLY_KEY_USE_DEBUG_REPO() {
        return FLY_KEY_USE_DEBUG_REPO;
    }

    @Generated
    public static String getPROP_KEY_DISABLE_IDS() {
        return PROP_KEY_DISABLE_IDS;
    }

    @Generated
    public static String getPROP_KEY_DISABLE_MC() {
        return PROP_KEY_DISABLE_MC;
    }

    @Generated
    public static String getPROP_KEY_DISABLE_PUSH_PRO() {
        return PROP_KEY_DISABLE_PUSH_PRO;
    }

    @Generated
    public static String getPROP_KEY_FORCE_REVERT() {
        return PROP_KEY_FORCE_REVERT;
    }

    @Generated
    public static String getPROP_KEY_FORCE_RS() {
        return PROP_KEY_FORCE_RS;
    }

    @Generated
    public static String getPROP_KEY_FORCE_ULT() {
        return PROP_KEY_FORCE_ULT;
    }

    @Generated
    public static String getPROP_KEY_IDS_OFF() {
        return PROP_KEY_IDS_OFF;
    }

    @Generated
    public static String getPROP_KEY_MOB_ENV() {
        return PROP_KEY_MOB_ENV;
    }

    @Generated
    public static String getPROP_KEY_SP_EDITION() {
        return PROP_KEY_SP_EDITION;
    }

    @Generated
    public static String getPROP_KEY_USE_DEBUG_REPO() {
        return PROP_KEY_USE_DEBUG_REPO;
    }

    public static MobPropertyManager getInstance() {
        $getCallSiteArray();
        return singleton;
    }

    private MobPropertyManager() {
        $getCallSiteArray();
        this.mobPropertyMap = (LinkedHashMap) DefaultTypeTransformation.castToType(ScriptBytecodeAdapter.createMap(new Object[0]), LinkedHashMap.class);
        this.metaClass = $getStaticMetaClass();
    }

    public synchronized boolean checkPropertyMCDisabled() throws Throwable {
        CallSite[] callSites = $getCallSiteArray();
        if (!__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
            return DefaultTypeTransformation.booleanUnbox(callSites[40].call("true", getProperty(PROP_KEY_DISABLE_IDS)));
        }
        return DefaultTypeTransformation.booleanUnbox(callSites[38].call("true", (Object) callSites[39].callCurrent(this, PROP_KEY_DISABLE_IDS)));
    }

    public synchronized boolean clear() throws Throwable {
        CallSite[] callSites = $getCallSiteArray();
        return DefaultTypeTransformation.booleanUnbox(callSites[37].call(this.mobPropertyMap));
    }

    public synchronized boolean contains(String key) throws Throwable {
        CallSite[] callSites = $getCallSiteArray();
        return DefaultTypeTransformation.booleanUnbox(callSites[36].callSafe(this.mobPropertyMap, key));
    }

    // A non-empty FlySDK value takes precedence over the matching MobSDK key.
    @Override
    public synchronized String getProperty(String key) {
        try {
        String str;
        CallSite[] callSites = $getCallSiteArray();
        if (ScriptBytecodeAdapter.compareEqual(key, PROP_KEY_SP_EDITION)) {
            str = (String) ShortTypeHandling.castToString(callSites[30].callSafe(this.mobPropertyMap, FLY_KEY_SP_EDITION));
        } else if (ScriptBytecodeAdapter.compareEqual(key, PROP_KEY_USE_DEBUG_REPO)) {
            str = (String) ShortTypeHandling.castToString(callSites[31].callSafe(this.mobPropertyMap, FLY_KEY_USE_DEBUG_REPO));
        } else {
            str = ScriptBytecodeAdapter.compareEqual(key, PROP_KEY_IDS_OFF) ? (String) ShortTypeHandling.castToString(callSites[32].callSafe(this.mobPropertyMap, FLY_KEY_IDS_OFF)) : ScriptBytecodeAdapter.compareEqual(key, PROP_KEY_FORCE_ULT) ? (String) ShortTypeHandling.castToString(callSites[33].callSafe(this.mobPropertyMap, FLY_KEY_FORCE_ULT)) : null;
        }
        if (ScriptBytecodeAdapter.compareEqual(str, null) || DefaultTypeTransformation.booleanUnbox(callSites[34].call(str))) {
            return (String) ShortTypeHandling.castToString(callSites[35].callSafe(this.mobPropertyMap, key));
        }
        return str;
        } catch (Throwable e) {
            throw MobPropertyManager.<RuntimeException>rethrow(e);
        }
    }

    // Rethrows the throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Returns the declared spelling of a known key, or the key itself when none matches.
    private static String canonicalKey(String key) {
        String[] known = {PROP_KEY_MOB_ENV, PROP_KEY_SP_EDITION, PROP_KEY_DISABLE_PUSH_PRO, PROP_KEY_DISABLE_IDS, PROP_KEY_FORCE_REVERT, PROP_KEY_USE_DEBUG_REPO, PROP_KEY_IDS_OFF, PROP_KEY_FORCE_ULT, FLY_KEY_SP_EDITION, FLY_KEY_USE_DEBUG_REPO, FLY_KEY_IDS_OFF, FLY_KEY_FORCE_ULT, PROP_KEY_FORCE_RS};
        for (String name : known) {
            if (name.equalsIgnoreCase(key)) {
                return name;
            }
        }
        return key;
    }

    public void init(Map<String, Object> properties) throws Throwable {
        synchronized (this) {
            CallSite[] callSites = $getCallSiteArray();
            callSites[0].call(MLog.class, new GStringImpl(new Object[]{properties}, new String[]{"[MobPropertyManager] init properties: ", ""}));
            if (ScriptBytecodeAdapter.compareEqual(properties, null)) {
                return;
            }
            Iterator it = (Iterator) ScriptBytecodeAdapter.castToType(callSites[1].call(callSites[2].call(properties)), Iterator.class);
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) ScriptBytecodeAdapter.castToType(it.next(), Map.Entry.class);
                String key = (String) ShortTypeHandling.castToString(callSites[3].call(entry));
                Object value = callSites[4].call(entry);
                // Only known keys are kept, stored trimmed and upper-cased.
                boolean matched = false;
                if (DefaultTypeTransformation.booleanUnbox(callSites[5].call(PROP_KEY_MOB_ENV, key))) {
                    matched = true;
                } else if (DefaultTypeTransformation.booleanUnbox(callSites[6].call(PROP_KEY_SP_EDITION, key))) {
                    matched = true;
                } else if (DefaultTypeTransformation.booleanUnbox(callSites[7].call(PROP_KEY_DISABLE_PUSH_PRO, key))) {
                    matched = true;
                } else if (DefaultTypeTransformation.booleanUnbox(callSites[8].call(PROP_KEY_DISABLE_IDS, key))) {
                    matched = true;
                } else if (DefaultTypeTransformation.booleanUnbox(callSites[9].call(PROP_KEY_FORCE_REVERT, key))) {
                    matched = true;
                } else if (DefaultTypeTransformation.booleanUnbox(callSites[10].call(PROP_KEY_USE_DEBUG_REPO, key))) {
                    matched = true;
                } else if (DefaultTypeTransformation.booleanUnbox(callSites[11].call(PROP_KEY_IDS_OFF, key))) {
                    matched = true;
                } else if (DefaultTypeTransformation.booleanUnbox(callSites[12].call(PROP_KEY_FORCE_ULT, key))) {
                    matched = true;
                } else if (DefaultTypeTransformation.booleanUnbox(callSites[13].call(FLY_KEY_SP_EDITION, key))) {
                    matched = true;
                } else if (DefaultTypeTransformation.booleanUnbox(callSites[14].call(FLY_KEY_USE_DEBUG_REPO, key))) {
                    matched = true;
                } else if (DefaultTypeTransformation.booleanUnbox(callSites[15].call(FLY_KEY_IDS_OFF, key))) {
                    matched = true;
                } else if (DefaultTypeTransformation.booleanUnbox(callSites[16].call(FLY_KEY_FORCE_ULT, key))) {
                    matched = true;
                } else if (DefaultTypeTransformation.booleanUnbox(callSites[17].call(PROP_KEY_FORCE_RS, key))) {
                    matched = true;
                }
                if (matched && ScriptBytecodeAdapter.compareNotEqual(value, null)) {
                    callSites[21].call(this.mobPropertyMap, canonicalKey(key), (String) ShortTypeHandling.castToString(callSites[18].call(callSites[19].call(callSites[20].call(String.class, value)))));
                }
            }
            // The legacy disableMC key stands in for disableIDS when the latter is absent.
            if (DefaultTypeTransformation.booleanUnbox(callSites[22].call(properties, PROP_KEY_DISABLE_MC)) && !DefaultTypeTransformation.booleanUnbox(callSites[23].call(properties, PROP_KEY_DISABLE_IDS))) {
                callSites[24].call(this.mobPropertyMap, PROP_KEY_DISABLE_IDS, callSites[25].call(callSites[26].call(callSites[27].call(String.class, (Object) callSites[28].call(properties, PROP_KEY_DISABLE_MC)))));
            }
            callSites[29].call(MLog.class, new GStringImpl(new Object[]{this.mobPropertyMap}, new String[]{"[MobPropertyManager] gotten mob properties: ", ""}));
        }
    }

    public boolean isForceULT() throws Throwable {
        CallSite[] callSites = $getCallSiteArray();
        if (__$stMC || BytecodeInterface8.disabledStandardMetaClass()) {
            return DefaultTypeTransformation.booleanUnbox(callSites[44].call("true", (Object) callSites[45].callCurrent(this, PROP_KEY_FORCE_ULT)));
        }
        return DefaultTypeTransformation.booleanUnbox(callSites[46].call("true", getProperty(PROP_KEY_FORCE_ULT)));
    }

    public synchronized boolean isIdsOff() throws Throwable {
        CallSite[] callSites = $getCallSiteArray();
        if (__$stMC || BytecodeInterface8.disabledStandardMetaClass()) {
            return DefaultTypeTransformation.booleanUnbox(callSites[41].call("true", (Object) callSites[42].callCurrent(this, PROP_KEY_IDS_OFF)));
        }
        return DefaultTypeTransformation.booleanUnbox(callSites[43].call("true", getProperty(PROP_KEY_IDS_OFF)));
    }

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != MobPropertyManager.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            classInfo = ClassInfo.getClassInfo(getClass());
            $staticClassInfo = classInfo;
        }
        return classInfo.getMetaClass();
    }

    @Generated
    @Internal
    public MetaClass getMetaClass() {
        MetaClass metaClass = this.metaClass;
        if (metaClass != null) {
            return metaClass;
        }
        return this.metaClass = $getStaticMetaClass();
    }

    @Generated
    @Internal
    public Object invokeMethod(String str, Object obj) {
        return getMetaClass().invokeMethod(this, str, obj);
    }

    @Generated
    @Internal
    public void setMetaClass(MetaClass metaClass) {
        this.metaClass = metaClass;
    }

    @Generated
    @Internal
    public void setProperty(String str, Object obj) {
        getMetaClass().setProperty(this, str, obj);
    }
}
