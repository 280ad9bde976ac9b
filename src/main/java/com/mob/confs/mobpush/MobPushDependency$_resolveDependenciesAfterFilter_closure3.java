package com.mob.confs.mobpush;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

/*
 * Routes each vendor channel name to the matching dependency adder.
 */
public final class MobPushDependency$_resolveDependenciesAfterFilter_closure3 extends Closure implements GeneratedClosure {
    public MobPushDependency$_resolveDependenciesAfterFilter_closure3(Object _outerInstance, Object _thisObject, Reference cacheVersion) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
        this.cacheVersion = cacheVersion;
    }

    public Object doCall(Object oem, Object it) throws Throwable {
        CallSite[] callSiteArray = MobPushDependency$_resolveDependenciesAfterFilter_closure3.$getCallSiteArray();
        Object object = callSiteArray[0].call(oem);
        if (ScriptBytecodeAdapter.isCase(object, "HUAWEI")) {
            return callSiteArray[1].callCurrent(this, this.cacheVersion.get(), it);
        }
        if (ScriptBytecodeAdapter.isCase(object, "XIAOMI")) {
            return callSiteArray[2].callCurrent(this, this.cacheVersion.get(), it);
        }
        if (ScriptBytecodeAdapter.isCase(object, "MEIZU")) {
            return callSiteArray[3].callCurrent(this, this.cacheVersion.get(), it);
        }
        if (ScriptBytecodeAdapter.isCase(object, "OPPO")) {
            return callSiteArray[4].callCurrent(this, this.cacheVersion.get(), it);
        }
        if (ScriptBytecodeAdapter.isCase(object, "VIVO")) {
            return callSiteArray[5].callCurrent(this, this.cacheVersion.get(), it);
        }
        if (ScriptBytecodeAdapter.isCase(object, "FCM")) {
            return callSiteArray[6].callCurrent(this, this.cacheVersion.get(), it);
        }
        if (ScriptBytecodeAdapter.isCase(object, "HONOR")) {
            return callSiteArray[7].callCurrent(this, this.cacheVersion.get(), it);
        }
        if (ScriptBytecodeAdapter.isCase(object, "AMAZON")) {
            return callSiteArray[8].callCurrent(this, this.cacheVersion.get(), it);
        }
        return null;
    }

    private static /* synthetic */ CallSiteArray $createCallSiteArray() {
        String[] stringArray = new String[10];
        MobPushDependency$_resolveDependenciesAfterFilter_closure3.$createCallSiteArray_1(stringArray);
        return new CallSiteArray(MobPushDependency$_resolveDependenciesAfterFilter_closure3.class, stringArray);
    }

    private static /* synthetic */ void $createCallSiteArray_1(String[] stringArray) {
        stringArray[0] = "toUpperCase";
        stringArray[1] = "addHuaweiDependency";
        stringArray[2] = "addXiaoMiDependency";
        stringArray[3] = "addMeiZuDependency";
        stringArray[4] = "addOPPODependency";
        stringArray[5] = "addVIVODependency";
        stringArray[6] = "addFCMDependency";
        stringArray[7] = "addHonorDependency";
        stringArray[8] = "addAmaZon";
        stringArray[9] = "doCall";
    }

    private static /* synthetic */ CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArray;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = MobPushDependency$_resolveDependenciesAfterFilter_closure3.$createCallSiteArray();
            $callSiteArray = new SoftReference(callSiteArray);
        }
        return callSiteArray.array;
    }

    protected /* synthetic */ MetaClass $getStaticMetaClass() {
        if (MobPushDependency$_resolveDependenciesAfterFilter_closure3.class != MobPushDependency$_resolveDependenciesAfterFilter_closure3.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            MobPushDependency$_resolveDependenciesAfterFilter_closure3.$staticClassInfo = classInfo = ClassInfo.getClassInfo(MobPushDependency$_resolveDependenciesAfterFilter_closure3.class);
        }
        return classInfo.getMetaClass();
    }

    public static /* synthetic */ transient boolean __$stMC;

    public Object call(Object oem, Object it) throws Throwable {
        CallSite[] callSiteArray = MobPushDependency$_resolveDependenciesAfterFilter_closure3.$getCallSiteArray();
        return callSiteArray[9].callCurrent(this, oem, it);
    }

    private static /* synthetic */ SoftReference $callSiteArray;

    private /* synthetic */ Reference cacheVersion;

    private static /* synthetic */ ClassInfo $staticClassInfo;

    @Generated
    public /* synthetic */ String getCacheVersion() {
        MobPushDependency$_resolveDependenciesAfterFilter_closure3.$getCallSiteArray();
        return ShortTypeHandling.castToString(this.cacheVersion.get());
    }
}
