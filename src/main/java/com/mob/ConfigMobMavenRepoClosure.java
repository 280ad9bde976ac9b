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

public final class ConfigMobMavenRepoClosure extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;

    private static CallSiteArray $createCallSiteArray() {
        String[] stringArray2 = new String[2];
        ConfigMobMavenRepoClosure.$createCallSiteArray_1(stringArray2);
        return new CallSiteArray(ConfigMobMavenRepoClosure.class, stringArray2);
    }

    private static void $createCallSiteArray_1(String[] stringArray) {
        stringArray[0] = "maven";
        stringArray[1] = "maven";
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArray;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = ConfigMobMavenRepoClosure.$createCallSiteArray();
            $callSiteArray = new SoftReference(callSiteArray);
        }
        return callSiteArray.array;
    }

    public Object doCall(Object it) throws Throwable {
        CallSite[] callSiteArray = ConfigMobMavenRepoClosure.$getCallSiteArray();
        callSiteArray[0].callCurrent(this, new MobMavenRepoClosure(this, this.getThisObject()));
        return callSiteArray[1].callCurrent(this, new FlyMavenRepoClosure(this, this.getThisObject()));
    }

    public ConfigMobMavenRepoClosure(Object _outerInstance, Object _thisObject) {
        super(_outerInstance, _thisObject);
        ConfigMobMavenRepoClosure.$getCallSiteArray();
    }

    @Generated
    public Object doCall() throws Throwable {
        ConfigMobMavenRepoClosure.$getCallSiteArray();
        return this.doCall(null);
    }

    protected MetaClass $getStaticMetaClass() {
        ClassInfo classInfo;
        if (ConfigMobMavenRepoClosure.class != ConfigMobMavenRepoClosure.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo localClassInfo = $staticClassInfo;
        if (localClassInfo == null) {
            classInfo = ClassInfo.getClassInfo(ConfigMobMavenRepoClosure.class);
            $staticClassInfo = localClassInfo = classInfo;
        }
        return localClassInfo.getMetaClass();
    }
}
