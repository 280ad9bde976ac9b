package com.mob;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public final class PluginImpl$_configMobMaven_closure5 extends Closure implements GeneratedClosure {
    private Reference customSkip;
    private Reference mobGroups;
    public static transient boolean __$stMC;
    private static ClassInfo $staticClassInfo;
    private static SoftReference $callSiteArray;

    private static CallSiteArray $createCallSiteArray() {
        String[] stringArray = new String[]{"maven", "maven"};
        return new CallSiteArray(PluginImpl$_configMobMaven_closure5.class, stringArray);
    }

    // Call site cache, held softly and rebuilt when it has been reclaimed.
    private static CallSite[] $getCallSiteArray() {
        SoftReference softReference = $callSiteArray;
        CallSiteArray callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray) softReference.get()) == null) {
            callSiteArray = PluginImpl$_configMobMaven_closure5.$createCallSiteArray();
            $callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
        }
        return callSiteArray.array;
    }

    // Declares two maven blocks, both sharing the skip flag and the group list.
    public Object doCall(Object it) throws Throwable {
        CallSite[] callSiteArray = PluginImpl$_configMobMaven_closure5.$getCallSiteArray();
        callSiteArray[0].callCurrent(this, new PluginImpl$_configMobMaven_closure5$_closure11(this, this.getThisObject(), this.customSkip, this.mobGroups));
        return callSiteArray[1].callCurrent(this, new PluginImpl$_configMobMaven_closure5$_closure12(this, this.getThisObject(), this.customSkip, this.mobGroups));
    }

    @Generated
    public Object doCall() throws Throwable {
        PluginImpl$_configMobMaven_closure5.$getCallSiteArray();
        return this.doCall(null);
    }

    @Generated
    public Boolean getCustomSkip() throws Throwable {
        PluginImpl$_configMobMaven_closure5.$getCallSiteArray();
        return (Boolean)ScriptBytecodeAdapter.castToType(this.customSkip.get(), Boolean.class);
    }

    @Generated
    public Object getMobGroups() {
        PluginImpl$_configMobMaven_closure5.$getCallSiteArray();
        return this.mobGroups.get();
    }

    public PluginImpl$_configMobMaven_closure5(Object owner, Object thisObject, Reference customSkip, Reference mobGroups) {
        super(owner, thisObject);
        PluginImpl$_configMobMaven_closure5.$getCallSiteArray();
        this.customSkip = customSkip;
        this.mobGroups = mobGroups;
    }

    protected MetaClass $getStaticMetaClass() {
        if (this.getClass() == PluginImpl$_configMobMaven_closure5.class) {
            ClassInfo classInfo = $staticClassInfo;
            if (classInfo == null) {
                $staticClassInfo = classInfo = ClassInfo.getClassInfo(PluginImpl$_configMobMaven_closure5.class);
            }
            return classInfo.getMetaClass();
        }
        MetaClass metaClass = ScriptBytecodeAdapter.initMetaClass(this);
        return metaClass;
    }
}
