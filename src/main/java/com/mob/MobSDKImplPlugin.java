package com.mob;

import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.api.Project;

public class MobSDKImplPlugin extends PluginImpl {
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    /*
     * 通过扩展实现一个名为 MobSDK 的块，用于处理 MobSDK 相关的配置。
     */
    private static final Object EXTENSION_NAME = "MobSDK";

    @Generated
    public MobSDKImplPlugin() {
        super();
        $getCallSiteArray();
    }

    @Override
    public void apply(org.gradle.api.Project project) {
        groovy.lang.Reference<Object> projectRef = new groovy.lang.Reference(project);
        CallSite[] sites = $getCallSiteArray();
        super.apply((Project) projectRef.get());
        BugReport.runAction(new _apply_closure1(this, this, projectRef));
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[1];
        $createCallSiteArray_1(names);
        return new CallSiteArray(MobSDKImplPlugin.class, names);
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "runAction";
    }

    private static CallSite[] $getCallSiteArray() {
        SoftReference reference = $callSiteArray;
        CallSiteArray array;
        if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

    @Override
    protected MetaClass $getStaticMetaClass() {
        if (getClass() != MobSDKImplPlugin.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            info = ClassInfo.getClassInfo(getClass());
            $staticClassInfo = info;
        }
        return info.getMetaClass();
    }

    public MetaClass super$2$$getStaticMetaClass() {
        return super.$getStaticMetaClass();
    }

    public void super$2$apply(Project project) {
        super.apply(project);
    }

    public static final class _apply_closure1 extends groovy.lang.Closure implements org.codehaus.groovy.runtime.GeneratedClosure {
        public _apply_closure1(java.lang.Object _outerInstance, java.lang.Object _thisObject, groovy.lang.Reference project) {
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
            if (getClass() != _apply_closure1.class) {
                return org.codehaus.groovy.runtime.ScriptBytecodeAdapter.initMetaClass(this);
            } else {
                org.codehaus.groovy.reflection.ClassInfo info = $staticClassInfo;
                if (info == null) {
                    info = org.codehaus.groovy.reflection.ClassInfo.getClassInfo(_apply_closure1.class);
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
            return new org.codehaus.groovy.runtime.callsite.CallSiteArray(_apply_closure1.class, $createCallSiteArray_1_array);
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
}
