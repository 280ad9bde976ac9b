package com.mob.confs.mobpush;

import com.mob.Utils;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ArrayUtil;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

public final class MobPushDependency$_buildDependencyFilterList_closure2 extends Closure implements GeneratedClosure {
    public MobPushDependency$_buildDependencyFilterList_closure2(Object _outerInstance, Object _thisObject, Reference cacheVersion, Reference config) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
        this.cacheVersion = cacheVersion;
        this.config = config;
    }

    public Object doCall(Object it) throws Throwable {
        CallSite[] callSiteArray = MobPushDependency$_buildDependencyFilterList_closure2.$getCallSiteArray();
        if (DefaultTypeTransformation.booleanUnbox(callSiteArray[0].call(Utils.class, this.cacheVersion.get(), 460))) {
            callSiteArray[1].callCurrent(this, ArrayUtil.createArray(Boolean.FALSE, "com.mob", "MobPush-Pro", this.cacheVersion.get(), Boolean.TRUE));
        } else {
            callSiteArray[2].callCurrent(this, ArrayUtil.createArray(Boolean.FALSE, "com.mob", "PushSDK", this.cacheVersion.get(), Boolean.TRUE));
        }
        // LPK is added only when the SDK is not older than 412 and the config's lpk flag is "true"
        return !DefaultTypeTransformation.booleanUnbox(callSiteArray[3].call(Utils.class, this.cacheVersion.get(), 412)) && DefaultTypeTransformation.booleanUnbox(callSiteArray[4].call("true", (Object)callSiteArray[5].call(String.class, (Object)callSiteArray[6].callGroovyObjectGetProperty(this.config.get())))) ? callSiteArray[7].callCurrent(this, ArrayUtil.createArray(Boolean.FALSE, "com.mob.push.dependency", "LPK", "+", Boolean.TRUE)) : null;
    }

    private static /* synthetic */ CallSiteArray $createCallSiteArray() {
        String[] stringArray = new String[8];
        MobPushDependency$_buildDependencyFilterList_closure2.$createCallSiteArray_1(stringArray);
        return new CallSiteArray(MobPushDependency$_buildDependencyFilterList_closure2.class, stringArray);
    }

    private static /* synthetic */ void $createCallSiteArray_1(String[] stringArray) {
        stringArray[0] = "checkSDKVersionIsOlderThan";
        stringArray[1] = "addDependency";
        stringArray[2] = "addDependency";
        stringArray[3] = "checkSDKVersionIsOlderThan";
        stringArray[4] = "equalsIgnoreCase";
        stringArray[5] = "valueOf";
        stringArray[6] = "lpk";
        stringArray[7] = "addDependency";
    }

    private static /* synthetic */ CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArray;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = MobPushDependency$_buildDependencyFilterList_closure2.$createCallSiteArray();
            $callSiteArray = new SoftReference(callSiteArray);
        }
        return callSiteArray.array;
    }

    protected /* synthetic */ MetaClass $getStaticMetaClass() {
        if (MobPushDependency$_buildDependencyFilterList_closure2.class != MobPushDependency$_buildDependencyFilterList_closure2.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            MobPushDependency$_buildDependencyFilterList_closure2.$staticClassInfo = classInfo = ClassInfo.getClassInfo(MobPushDependency$_buildDependencyFilterList_closure2.class);
        }
        return classInfo.getMetaClass();
    }

    public static /* synthetic */ transient boolean __$stMC;

    private static /* synthetic */ SoftReference $callSiteArray;

    private /* synthetic */ Reference cacheVersion;

    private /* synthetic */ Reference config;

    private static /* synthetic */ ClassInfo $staticClassInfo;

    @Generated
    public Object doCall() throws Throwable {
        MobPushDependency$_buildDependencyFilterList_closure2.$getCallSiteArray();
        return this.doCall(null);
    }

    @Generated
    public /* synthetic */ String getCacheVersion() {
        MobPushDependency$_buildDependencyFilterList_closure2.$getCallSiteArray();
        return ShortTypeHandling.castToString(this.cacheVersion.get());
    }

    @Generated
    public /* synthetic */ MobPushConfig getConfig() throws Throwable {
        MobPushDependency$_buildDependencyFilterList_closure2.$getCallSiteArray();
        return (MobPushConfig)ScriptBytecodeAdapter.castToType(this.config.get(), MobPushConfig.class);
    }
}
