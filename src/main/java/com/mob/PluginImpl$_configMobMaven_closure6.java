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

public final class PluginImpl$_configMobMaven_closure6 extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;
    private static ClassInfo $staticClassInfo;
    private static SoftReference $callSiteArray;

    private static CallSiteArray $createCallSiteArray() {
        String[] stringArray = new String[]{"maven", "maven"};
        return new CallSiteArray(PluginImpl$_configMobMaven_closure6.class, stringArray);
    }

    // Call site cache, held softly and rebuilt when it has been reclaimed.
    private static CallSite[] $getCallSiteArray() {
        SoftReference softReference = $callSiteArray;
        CallSiteArray callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray) softReference.get()) == null) {
            callSiteArray = PluginImpl$_configMobMaven_closure6.$createCallSiteArray();
            $callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
        }
        return callSiteArray.array;
    }

    // Declares the two SDK maven repositories.
    public Object doCall(Object it) throws Throwable {
        CallSite[] callSiteArray = PluginImpl$_configMobMaven_closure6.$getCallSiteArray();
        callSiteArray[0].callCurrent(this, new PluginImpl$_configMobMaven_closure6$_closure17(this, this.getThisObject()));
        return callSiteArray[1].callCurrent(this, new PluginImpl$_configMobMaven_closure6$_closure18(this, this.getThisObject()));
    }

    @Generated
    public Object doCall() throws Throwable {
        PluginImpl$_configMobMaven_closure6.$getCallSiteArray();
        return this.doCall(null);
    }

    public PluginImpl$_configMobMaven_closure6(Object owner, Object thisObject) {
        super(owner, thisObject);
        PluginImpl$_configMobMaven_closure6.$getCallSiteArray();
    }

    protected MetaClass $getStaticMetaClass() {
        if (this.getClass() == PluginImpl$_configMobMaven_closure6.class) {
            ClassInfo classInfo = $staticClassInfo;
            if (classInfo == null) {
                $staticClassInfo = classInfo = ClassInfo.getClassInfo(PluginImpl$_configMobMaven_closure6.class);
            }
            return classInfo.getMetaClass();
        }
        MetaClass metaClass = ScriptBytecodeAdapter.initMetaClass(this);
        return metaClass;
    }
}
