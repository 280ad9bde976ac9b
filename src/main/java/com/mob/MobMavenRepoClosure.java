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

public final class MobMavenRepoClosure extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;

    private static CallSiteArray $createCallSiteArray() {
        String[] stringArray = new String[2];
        MobMavenRepoClosure.$createCallSiteArray_1(stringArray);
        return new CallSiteArray(MobMavenRepoClosure.class, stringArray);
    }

    private static void $createCallSiteArray_1(String[] stringArray) {
        stringArray[0] = "name";
        stringArray[1] = "url";
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArray;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = MobMavenRepoClosure.$createCallSiteArray();
            $callSiteArray = new SoftReference(callSiteArray);
        }
        return callSiteArray.array;
    }

    public Object doCall(Object object) throws Throwable {
        CallSite[] callSiteArray = MobMavenRepoClosure.$getCallSiteArray();
        callSiteArray[0].callCurrent(this, "MobSDK");
        return callSiteArray[1].callCurrent(this, "https://mvn.sdk-vendor.example/android");
    }

    public MobMavenRepoClosure(Object object, Object object2) {
        super(object, object2);
        MobMavenRepoClosure.$getCallSiteArray();
    }

    @Generated
    public Object doCall() throws Throwable {
        MobMavenRepoClosure.$getCallSiteArray();
        return this.doCall(null);
    }

    protected MetaClass $getStaticMetaClass() {
        ClassInfo classInfo;
        if (MobMavenRepoClosure.class != MobMavenRepoClosure.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo2 = $staticClassInfo;
        if (classInfo2 == null) {
            classInfo = ClassInfo.getClassInfo(MobMavenRepoClosure.class);
            $staticClassInfo = classInfo2 = classInfo;
        }
        return classInfo2.getMetaClass();
    }
}
