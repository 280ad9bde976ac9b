package com.mob;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public final class BuildSession$_recordLogWhenBuildFinished_closure3$_closure4 extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;

    private static SoftReference $callSiteArray;

    private static ClassInfo $staticClassInfo;

    private Reference project;

    @Generated
    public Object doCall() throws Throwable {
        $getCallSiteArray();
        return doCall(null);
    }

    public Object doCall(Object obj) throws Throwable {
        CallSite[] $getCallSiteArray = $getCallSiteArray();
        return $getCallSiteArray[0].call(MLog.class, new GStringImpl(new Object[]{$getCallSiteArray[1].callGetProperty(this.project.get()), $getCallSiteArray[2].callGetProperty(obj), $getCallSiteArray[3].call(obj)}, new String[]{"====[:", "][", "]: ", ""}));
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] strArr = new String[4];
        $createCallSiteArray_1(strArr);
        return new CallSiteArray(BuildSession$_recordLogWhenBuildFinished_closure3$_closure4.class, strArr);
    }

    private static void $createCallSiteArray_1(String[] strArr) {
        strArr[0] = "info";
        strArr[1] = "name";
        strArr[2] = "name";
        strArr[3] = "toString";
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

    public BuildSession$_recordLogWhenBuildFinished_closure3$_closure4(Object owner, Object thisObject, Reference project) {
        super(owner, thisObject);
        $getCallSiteArray();
        this.project = project;
    }

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != BuildSession$_recordLogWhenBuildFinished_closure3$_closure4.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            classInfo = ClassInfo.getClassInfo(BuildSession$_recordLogWhenBuildFinished_closure3$_closure4.class);
            $staticClassInfo = classInfo;
        }
        return classInfo.getMetaClass();
    }

    @Generated
    public Object getProject() {
        $getCallSiteArray();
        return this.project.get();
    }
}
