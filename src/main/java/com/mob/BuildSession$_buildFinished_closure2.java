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

public final class BuildSession$_buildFinished_closure2 extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;

    private static SoftReference $callSiteArray;

    private static ClassInfo $staticClassInfo;

    @Generated
    public Object doCall() throws Throwable {
        $getCallSiteArray();
        return doCall(null);
    }

    public Object doCall(Object it) throws Throwable {
        CallSite[] $getCallSiteArray = $getCallSiteArray();
        return $getCallSiteArray[0].call(it);
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] strArr = new String[1];
        $createCallSiteArray_1(strArr);
        return new CallSiteArray(BuildSession$_buildFinished_closure2.class, strArr);
    }

    private static void $createCallSiteArray_1(String[] strArr) {
        strArr[0] = "run";
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArr = null;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (callSiteArr = (CallSiteArray) softReference.get()) == null) {
            CallSiteArray $createCallSiteArray = $createCallSiteArray();
            callSiteArr = $createCallSiteArray;
            $callSiteArray = new SoftReference($createCallSiteArray);
        }
        return callSiteArr.array;
    }

    public BuildSession$_buildFinished_closure2(Object obj, Object obj2) {
        super(obj, obj2);
        $getCallSiteArray();
    }

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != BuildSession$_buildFinished_closure2.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            classInfo = ClassInfo.getClassInfo(BuildSession$_buildFinished_closure2.class);
            $staticClassInfo = classInfo;
        }
        return classInfo.getMetaClass();
    }
}
