package com.mob.confs.mobpush;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public final class MobPushDependency$_addHuaweiDependency_closure5 extends Closure implements GeneratedClosure {
    public MobPushDependency$_addHuaweiDependency_closure5(Object _outerInstance, Object _thisObject) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
    }

    public Object doCall(Object it) throws Throwable {
        CallSite[] callSiteArray = MobPushDependency$_addHuaweiDependency_closure5.$getCallSiteArray();
        return callSiteArray[0].callCurrent(this, "https://developer.huawei.com/repo/");
    }

    private static /* synthetic */ CallSiteArray $createCallSiteArray() {
        String[] stringArray = new String[1];
        MobPushDependency$_addHuaweiDependency_closure5.$createCallSiteArray_1(stringArray);
        return new CallSiteArray(MobPushDependency$_addHuaweiDependency_closure5.class, stringArray);
    }

    private static /* synthetic */ void $createCallSiteArray_1(String[] stringArray) {
        stringArray[0] = "url";
    }

    private static /* synthetic */ CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArray;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = MobPushDependency$_addHuaweiDependency_closure5.$createCallSiteArray();
            $callSiteArray = new SoftReference(callSiteArray);
        }
        return callSiteArray.array;
    }

    protected /* synthetic */ MetaClass $getStaticMetaClass() {
        if (MobPushDependency$_addHuaweiDependency_closure5.class != MobPushDependency$_addHuaweiDependency_closure5.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            MobPushDependency$_addHuaweiDependency_closure5.$staticClassInfo = classInfo = ClassInfo.getClassInfo(MobPushDependency$_addHuaweiDependency_closure5.class);
        }
        return classInfo.getMetaClass();
    }

    public static /* synthetic */ transient boolean __$stMC;

    private static /* synthetic */ SoftReference $callSiteArray;

    private static /* synthetic */ ClassInfo $staticClassInfo;

    @Generated
    public Object doCall() throws Throwable {
        MobPushDependency$_addHuaweiDependency_closure5.$getCallSiteArray();
        return this.doCall(null);
    }
}
