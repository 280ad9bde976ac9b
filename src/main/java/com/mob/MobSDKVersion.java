package com.mob;

public class MobSDKVersion implements groovy.lang.GroovyObject {
    public static final String NAME = "2025.0626.1447";

    @groovy.transform.Generated
    public MobSDKVersion() {
        $getCallSiteArray();
        this.metaClass = $getStaticMetaClass();
    }

    protected groovy.lang.MetaClass $getStaticMetaClass() {
        if (getClass() != com.mob.MobSDKVersion.class) {
            return org.codehaus.groovy.runtime.ScriptBytecodeAdapter.initMetaClass(this);
        } else {
            org.codehaus.groovy.reflection.ClassInfo info = $staticClassInfo;
            if (info == null) {
                info = org.codehaus.groovy.reflection.ClassInfo.getClassInfo(getClass());
                $staticClassInfo = info;
            }
            return info.getMetaClass();
        }
    }

    private static java.lang.ref.SoftReference $callSiteArray;
    private transient groovy.lang.MetaClass metaClass;
    private static org.codehaus.groovy.reflection.ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;

    private static org.codehaus.groovy.runtime.callsite.CallSiteArray $createCallSiteArray() {
        String[] $createCallSiteArray_1_array = new String[0];
        return new org.codehaus.groovy.runtime.callsite.CallSiteArray(com.mob.MobSDKVersion.class, $createCallSiteArray_1_array);
    }

    private static org.codehaus.groovy.runtime.callsite.CallSite[] $getCallSiteArray() {
        java.lang.ref.SoftReference $callSiteArray_local = $callSiteArray;
        org.codehaus.groovy.runtime.callsite.CallSiteArray $callSiteArray_alias_local;
        if ($callSiteArray_local == null || ($callSiteArray_alias_local = (org.codehaus.groovy.runtime.callsite.CallSiteArray) $callSiteArray_local.get()) == null) {
            $callSiteArray_alias_local = $createCallSiteArray();
            $callSiteArray = new java.lang.ref.SoftReference<>($callSiteArray_alias_local);
        }
        return $callSiteArray_alias_local.array;
    }

    @groovy.transform.Generated
    @groovy.transform.Internal
    public groovy.lang.MetaClass getMetaClass() {
        if (this.metaClass != null) return this.metaClass;
        this.metaClass = $getStaticMetaClass();
        return this.metaClass;
    }

    @groovy.transform.Generated
    @groovy.transform.Internal
    public java.lang.Object invokeMethod(java.lang.String name, java.lang.Object args) {
        return this.getMetaClass().invokeMethod(this, name, args);
    }

    @Override
    @groovy.transform.Generated
    @groovy.transform.Internal
    public java.lang.Object getProperty(java.lang.String name) {
        return this.getMetaClass().getProperty(this, name);
    }

    @groovy.transform.Generated
    @groovy.transform.Internal
    public void setMetaClass(groovy.lang.MetaClass metaClass) {
        this.metaClass = metaClass;
    }

    @groovy.transform.Generated
    @groovy.transform.Internal
    public void setProperty(java.lang.String name, java.lang.Object value) {
        this.getMetaClass().setProperty(this, name, value);
    }

}
