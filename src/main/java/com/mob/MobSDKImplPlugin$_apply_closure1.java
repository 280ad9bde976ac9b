package com.mob;

import org.codehaus.groovy.runtime.GStringImpl;

public final class MobSDKImplPlugin$_apply_closure1 extends groovy.lang.Closure implements org.codehaus.groovy.runtime.GeneratedClosure {
    public MobSDKImplPlugin$_apply_closure1(java.lang.Object _outerInstance, java.lang.Object _thisObject, groovy.lang.Reference project) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
        this.project = project;
    }

    // Prints the version banner and registers the MobSDK extension on the project
    public java.lang.Object doCall(java.lang.Object it) throws Throwable {
        org.codehaus.groovy.runtime.callsite.CallSite[] __$stMC = $getCallSiteArray();
        __$stMC[0].callCurrent(this, "=============================");
        __$stMC[1].callCurrent(this, new GStringImpl(new java.lang.Object[]{__$stMC[2].callGetProperty(com.mob.MobSDKVersion.class)}, new java.lang.String[]{"=== MobSDK ", " ==="}));
        __$stMC[3].callCurrent(this, "=============================");
        return __$stMC[4].call(__$stMC[5].callGetProperty(this.project.get()), __$stMC[6].callGetProperty(com.mob.MobSDKImplPlugin.class), com.mob.MobSDKExtension.class, this.project.get());
    }


    protected groovy.lang.MetaClass $getStaticMetaClass() {
        if (getClass() != com.mob.MobSDKImplPlugin$_apply_closure1.class) {
            return org.codehaus.groovy.runtime.ScriptBytecodeAdapter.initMetaClass(this);
        } else {
            org.codehaus.groovy.reflection.ClassInfo info = $staticClassInfo;
            if (info == null) {
                info = org.codehaus.groovy.reflection.ClassInfo.getClassInfo(com.mob.MobSDKImplPlugin$_apply_closure1.class);
                $staticClassInfo = info;
            }
            return info.getMetaClass();
        }
    }


    @groovy.transform.Generated
    public java.lang.Object doCall() throws Throwable {
        $getCallSiteArray();
        return doCall(null);
    }

    private groovy.lang.Reference project;
    private static java.lang.ref.SoftReference $callSiteArray;
    private static org.codehaus.groovy.reflection.ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;

    @groovy.transform.Generated
    public org.gradle.api.Project getProject() throws Throwable {
        $getCallSiteArray();
        org.gradle.api.Project $r_project = (org.gradle.api.Project) org.codehaus.groovy.runtime.ScriptBytecodeAdapter.castToType(this.project.get(), org.gradle.api.Project.class);
        return $r_project;
    }



    private static void $createCallSiteArray_1(String[] $createCallSiteArray_1_array) {
        $createCallSiteArray_1_array[0] = "println";
        $createCallSiteArray_1_array[1] = "println";
        $createCallSiteArray_1_array[2] = "NAME";
        $createCallSiteArray_1_array[3] = "println";
        $createCallSiteArray_1_array[4] = "create";
        $createCallSiteArray_1_array[5] = "extensions";
        $createCallSiteArray_1_array[6] = "EXTENSION_NAME";
    }

    private static org.codehaus.groovy.runtime.callsite.CallSiteArray $createCallSiteArray() {
        String[] $createCallSiteArray_1_array = new String[7];
        $createCallSiteArray_1($createCallSiteArray_1_array);
        return new org.codehaus.groovy.runtime.callsite.CallSiteArray(com.mob.MobSDKImplPlugin$_apply_closure1.class, $createCallSiteArray_1_array);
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

}
