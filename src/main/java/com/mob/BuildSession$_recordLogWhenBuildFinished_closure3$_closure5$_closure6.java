package com.mob;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public final class BuildSession$_recordLogWhenBuildFinished_closure3$_closure5$_closure6 extends Closure implements GeneratedClosure {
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
        Object callGetProperty = $getCallSiteArray[0].callGetProperty($getCallSiteArray[1].callGetProperty(it));
        return $getCallSiteArray[2].call(MLog.class, new GStringImpl(new Object[]{$getCallSiteArray[3].callGetProperty(callGetProperty), $getCallSiteArray[4].callGetProperty(callGetProperty), $getCallSiteArray[5].callGetProperty(callGetProperty)}, new String[]{"==", ":", ":", ""}));
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] strArr = new String[6];
        $createCallSiteArray_1(strArr);
        return new CallSiteArray(BuildSession$_recordLogWhenBuildFinished_closure3$_closure5$_closure6.class, strArr);
    }

    private static void $createCallSiteArray_1(String[] strArr) {
        strArr[0] = "id";
        strArr[1] = "module";
        strArr[2] = "info";
        strArr[3] = "group";
        strArr[4] = "name";
        strArr[5] = "version";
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

    public BuildSession$_recordLogWhenBuildFinished_closure3$_closure5$_closure6(Object owner, Object thisObject) {
        super(owner, thisObject);
        $getCallSiteArray();
    }

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != BuildSession$_recordLogWhenBuildFinished_closure3$_closure5$_closure6.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            classInfo = ClassInfo.getClassInfo(BuildSession$_recordLogWhenBuildFinished_closure3$_closure5$_closure6.class);
            $staticClassInfo = classInfo;
        }
        return classInfo.getMetaClass();
    }
}
