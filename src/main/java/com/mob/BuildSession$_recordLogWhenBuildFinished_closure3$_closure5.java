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
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;
import org.gradle.api.artifacts.Configuration;

public final class BuildSession$_recordLogWhenBuildFinished_closure3$_closure5 extends Closure implements GeneratedClosure {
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
        Configuration configuration;
        GStringImpl gStringImpl = new GStringImpl(new Object[]{$getCallSiteArray[1].callGetProperty(obj)}, new String[]{"====", "===="});
        $getCallSiteArray[0].call((Object) MLog.class, gStringImpl);
        try {
            Object callGetProperty = $getCallSiteArray[2].callGetProperty(this.project.get());
            GStringImpl gString = new GStringImpl(new Object[]{$getCallSiteArray[3].callGetProperty(obj)}, new String[]{"", "CompileClasspath"});
            configuration = (Configuration) ScriptBytecodeAdapter.castToType(ScriptBytecodeAdapter.getProperty(BuildSession$_recordLogWhenBuildFinished_closure3$_closure5.class, callGetProperty, ShortTypeHandling.castToString(gString)), Configuration.class);
        } catch (Exception e2) {
            Object callGetProperty2 = $getCallSiteArray[4].callGetProperty(this.project.get());
            GStringImpl gString2 = new GStringImpl(new Object[]{$getCallSiteArray[5].callGetProperty(obj)}, new String[]{"_", "Compile"});
            configuration = (Configuration) ScriptBytecodeAdapter.castToType(ScriptBytecodeAdapter.getProperty(BuildSession$_recordLogWhenBuildFinished_closure3$_closure5.class, callGetProperty2, ShortTypeHandling.castToString(gString2)), Configuration.class);
        } catch (Throwable e22) {
            throw e22;
        }
        try {
            return $getCallSiteArray[6].call($getCallSiteArray[7].callGetProperty($getCallSiteArray[8].callGetProperty($getCallSiteArray[9].callGetProperty(configuration))), new BuildSession$_recordLogWhenBuildFinished_closure3$_closure5$_closure6(this, getThisObject()));
        } catch (Throwable e222) {
            return $getCallSiteArray[10].call((Object) MLog.class, (Object) $getCallSiteArray[11].callGetProperty(e222));
        }
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] strArr = new String[12];
        $createCallSiteArray_1(strArr);
        return new CallSiteArray(BuildSession$_recordLogWhenBuildFinished_closure3$_closure5.class, strArr);
    }

    private static void $createCallSiteArray_1(String[] strArr) {
        strArr[0] = "info";
        strArr[1] = "name";
        strArr[2] = "configurations";
        strArr[3] = "name";
        strArr[4] = "configurations";
        strArr[5] = "name";
        strArr[6] = "each";
        strArr[7] = "allModuleDependencies";
        strArr[8] = "lenientConfiguration";
        strArr[9] = "resolvedConfiguration";
        strArr[10] = "info";
        strArr[11] = "message";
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

    public BuildSession$_recordLogWhenBuildFinished_closure3$_closure5(Object owner, Object thisObject, Reference project) {
        super(owner, thisObject);
        $getCallSiteArray();
        this.project = project;
    }

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != BuildSession$_recordLogWhenBuildFinished_closure3$_closure5.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            classInfo = ClassInfo.getClassInfo(BuildSession$_recordLogWhenBuildFinished_closure3$_closure5.class);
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
