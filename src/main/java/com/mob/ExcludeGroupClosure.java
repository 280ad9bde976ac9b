package com.mob;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public final class ExcludeGroupClosure extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;

    private static CallSiteArray $createCallSiteArray() {
        String[] stringArray = new String[1];
        ExcludeGroupClosure.$createCallSiteArray_1(stringArray);
        return new CallSiteArray(ExcludeGroupClosure.class, stringArray);
    }

    private static void $createCallSiteArray_1(String[] stringArray) {
        stringArray[0] = "excludeGroup";
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArray;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = ExcludeGroupClosure.$createCallSiteArray();
            $callSiteArray = new SoftReference(callSiteArray);
        }
        return callSiteArray.array;
    }

    public Object doCall(Object it) throws Throwable {
        return ExcludeGroupClosure.$getCallSiteArray()[0].callCurrent(this, it);
    }

    public ExcludeGroupClosure(Object _outerInstance, Object _thisObject) {
        super(_outerInstance, _thisObject);
        ExcludeGroupClosure.$getCallSiteArray();
    }

    @Generated
    public Object doCall() throws Throwable {
        ExcludeGroupClosure.$getCallSiteArray();
        return this.doCall(null);
    }

    protected MetaClass $getStaticMetaClass() {
        ClassInfo classInfo;
        if (ExcludeGroupClosure.class != ExcludeGroupClosure.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo localClassInfo = $staticClassInfo;
        if (localClassInfo == null) {
            classInfo = ClassInfo.getClassInfo(ExcludeGroupClosure.class);
            $staticClassInfo = localClassInfo = classInfo;
        }
        return localClassInfo.getMetaClass();
    }
}
