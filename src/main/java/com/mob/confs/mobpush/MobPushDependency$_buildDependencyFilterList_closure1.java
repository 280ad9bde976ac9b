package com.mob.confs.mobpush;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ArrayUtil;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public final class MobPushDependency$_buildDependencyFilterList_closure1 extends Closure implements GeneratedClosure {
    public MobPushDependency$_buildDependencyFilterList_closure1(Object _outerInstance, Object _thisObject) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
    }

    public Object doCall(Object it) throws Throwable {
        CallSite[] callSiteArray = MobPushDependency$_buildDependencyFilterList_closure1.$getCallSiteArray();
        return callSiteArray[0].callCurrent(this, ArrayUtil.createArray(Boolean.FALSE, "com.mob", "AdPush", "+", Boolean.TRUE));
    }

    private static /* synthetic */ CallSiteArray $createCallSiteArray() {
        String[] stringArray = new String[1];
        MobPushDependency$_buildDependencyFilterList_closure1.$createCallSiteArray_1(stringArray);
        return new CallSiteArray(MobPushDependency$_buildDependencyFilterList_closure1.class, stringArray);
    }

    private static /* synthetic */ void $createCallSiteArray_1(String[] stringArray) {
        stringArray[0] = "addDependency";
    }

    private static /* synthetic */ CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArray;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = MobPushDependency$_buildDependencyFilterList_closure1.$createCallSiteArray();
            $callSiteArray = new SoftReference(callSiteArray);
        }
        return callSiteArray.array;
    }

    protected /* synthetic */ MetaClass $getStaticMetaClass() {
        if (MobPushDependency$_buildDependencyFilterList_closure1.class != MobPushDependency$_buildDependencyFilterList_closure1.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            MobPushDependency$_buildDependencyFilterList_closure1.$staticClassInfo = classInfo = ClassInfo.getClassInfo(MobPushDependency$_buildDependencyFilterList_closure1.class);
        }
        return classInfo.getMetaClass();
    }

    public static /* synthetic */ transient boolean __$stMC;

    private static /* synthetic */ SoftReference $callSiteArray;

    private static /* synthetic */ ClassInfo $staticClassInfo;

    @Generated
    public Object doCall() throws Throwable {
        MobPushDependency$_buildDependencyFilterList_closure1.$getCallSiteArray();
        return this.doCall(null);
    }
}
