package com.mob;

import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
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
        BugReport.runAction(new MobSDKImplPlugin$_apply_closure1(this, this, projectRef));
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
}
