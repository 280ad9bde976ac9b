package com.mob;

import groovy.lang.Closure;
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;
import java.util.Map;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.BytecodeInterface8;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;
import org.gradle.api.Project;
import org.gradle.api.plugins.ExtraPropertiesExtension;

public final class ApplyClosure extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;
    private Reference project;
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;

    private static CallSiteArray $createCallSiteArray() {
        String[] stringArray = new String[43];
        ApplyClosure.$createCallSiteArray_1(stringArray);
        return new CallSiteArray(ApplyClosure.class, stringArray);
    }

    private static void $createCallSiteArray_1(String[] stringArray) {
        stringArray[0] = "ext";
        stringArray[1] = "rootProject";
        stringArray[2] = "properties";
        stringArray[3] = "trim";
        stringArray[4] = "valueOf";
        stringArray[5] = "get";
        stringArray[6] = "properties";
        stringArray[7] = "equalsIgnoreCase";
        stringArray[8] = "valueOf";
        stringArray[9] = "get";
        stringArray[10] = "properties";
        stringArray[11] = "properties";
        stringArray[12] = "trim";
        stringArray[13] = "valueOf";
        stringArray[14] = "get";
        stringArray[15] = "properties";
        stringArray[16] = "equalsIgnoreCase";
        stringArray[17] = "valueOf";
        stringArray[18] = "get";
        stringArray[19] = "properties";
        stringArray[20] = "init";
        stringArray[21] = "step";
        stringArray[22] = "name";
        stringArray[23] = "NAME";
        stringArray[24] = "info";
        stringArray[25] = "init";
        stringArray[26] = "prompt";
        stringArray[27] = "properties";
        stringArray[28] = "init";
        stringArray[29] = "getInstance";
        stringArray[30] = "equalsIgnoreCase";
        stringArray[31] = "valueOf";
        stringArray[32] = "get";
        stringArray[33] = "configMobMavenRepo";
        stringArray[34] = "initialize";
        stringArray[35] = "getInstance";
        stringArray[36] = "getGradle";
        stringArray[37] = "executeOnceWhenProjectsEvaluated";
        stringArray[38] = "getInstance";
        stringArray[39] = "executeOnceWhenBuildFinished";
        stringArray[40] = "getInstance";
        stringArray[41] = "addListener";
        stringArray[42] = "getGradle";
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArray;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = ApplyClosure.$createCallSiteArray();
            $callSiteArray = new SoftReference(callSiteArray);
        }
        return callSiteArray.array;
    }

    public Object doCall(Object object) throws Throwable {
        CallSite[] callSiteArray = ApplyClosure.$getCallSiteArray();
        ExtraPropertiesExtension extraPropertiesExtension = (ExtraPropertiesExtension)ScriptBytecodeAdapter.castToType(callSiteArray[0].callGetProperty(callSiteArray[1].callGetProperty(this.project.get())), ExtraPropertiesExtension.class);
        // whether the important prompt is suppressed
        Reference reference = new Reference(Boolean.FALSE);
        String debugLogLevel = null;
        if (BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
            if (ScriptBytecodeAdapter.compareNotEqual(extraPropertiesExtension, null) && ScriptBytecodeAdapter.compareNotEqual(callSiteArray[11].callGetProperty(extraPropertiesExtension), null)) {
                debugLogLevel = ShortTypeHandling.castToString(callSiteArray[12].call(callSiteArray[13].call(String.class, callSiteArray[14].call(callSiteArray[15].callGetProperty(extraPropertiesExtension), "MobSDK.debugLogLevel"))));
                try {
                    reference.set((Boolean)ScriptBytecodeAdapter.castToType(callSiteArray[16].call("true", callSiteArray[17].call(String.class, callSiteArray[18].call(callSiteArray[19].callGetProperty(extraPropertiesExtension), "MobSDK.forbPrompt"))), Boolean.class));
                } catch (Throwable throwable) {
                    // keep the default when the flag can't be read
                }
            }
        } else {
            if (ScriptBytecodeAdapter.compareNotEqual(extraPropertiesExtension, null) && ScriptBytecodeAdapter.compareNotEqual(callSiteArray[2].callGetProperty(extraPropertiesExtension), null)) {
                debugLogLevel = ShortTypeHandling.castToString(callSiteArray[3].call(callSiteArray[4].call(String.class, callSiteArray[5].call(callSiteArray[6].callGetProperty(extraPropertiesExtension), "MobSDK.debugLogLevel"))));
                try {
                    reference.set((Boolean)ScriptBytecodeAdapter.castToType(callSiteArray[7].call("true", callSiteArray[8].call(String.class, callSiteArray[9].call(callSiteArray[10].callGetProperty(extraPropertiesExtension), "MobSDK.forbPrompt"))), Boolean.class));
                } catch (Throwable throwable) {
                    // keep the default when the flag can't be read
                }
            }
        }
        callSiteArray[20].call(MLog.class, this.project.get(), debugLogLevel);
        CallSite callSite2 = callSiteArray[21];
        Object[] objectArray = new Object[]{callSiteArray[22].callGetProperty(this.project.get()), debugLogLevel, callSiteArray[23].callGetProperty(MobSDKVersion.class)};
        String[] stringArray = new String[]{"[:", "] apply started ", ", version: ", "."};
        GStringImpl gStringImpl = new GStringImpl(objectArray, stringArray);
        callSite2.call(MLog.class, gStringImpl);
        callSiteArray[24].call(MLog.class, new GStringImpl(new Object[]{reference.get()}, new String[]{"fbp=", ""}));
        if (!DefaultTypeTransformation.booleanUnbox(reference.get())) {
            callSiteArray[25].call(ImportantPrompt.class, this.project.get());
            callSiteArray[26].call(ImportantPrompt.class, this.project.get());
        }
        // whether Gradle's configure-on-demand is enabled
        Reference reference2 = new Reference(Boolean.FALSE);
        if (ScriptBytecodeAdapter.compareNotEqual(extraPropertiesExtension, null)) {
            Map properties = (Map)ScriptBytecodeAdapter.castToType(callSiteArray[27].callGetProperty(extraPropertiesExtension), Map.class);
            callSiteArray[28].call(callSiteArray[29].call(MobPropertyManager.class), properties);
            reference2.set((Boolean)ScriptBytecodeAdapter.castToType(callSiteArray[30].call("true", callSiteArray[31].call(String.class, callSiteArray[32].call(properties, "org.gradle.configureondemand"))), Boolean.class));
        }
        callSiteArray[33].callCurrent((GroovyObject)this, this.project.get());
        callSiteArray[34].call(callSiteArray[35].call(BuildSession.class), callSiteArray[36].call(this.project.get()));
        callSiteArray[37].call(callSiteArray[38].call(BuildSession.class), "mergeManifest", new PluginImpl$1(this, this.project, reference));
        callSiteArray[39].call(callSiteArray[40].call(BuildSession.class), "onSdkProcessor", new BugReportRunnable(this, this.project));
        return callSiteArray[41].call(callSiteArray[42].call(this.project.get()), new DependencyResolutionHandler(this, this.project, reference2));
    }

    @Generated
    public Project getProject() throws Throwable {
        ApplyClosure.$getCallSiteArray();
        return (Project)ScriptBytecodeAdapter.castToType(this.project.get(), Project.class);
    }

    public ApplyClosure(Object object, Object object2, Reference reference) {
        super(object, object2);
        ApplyClosure.$getCallSiteArray();
        this.project = reference;
    }

    @Generated
    public Object doCall() throws Throwable {
        ApplyClosure.$getCallSiteArray();
        return this.doCall(null);
    }

    protected MetaClass $getStaticMetaClass() {
        ClassInfo classInfo;
        if (ApplyClosure.class != ApplyClosure.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo2 = $staticClassInfo;
        if (classInfo2 == null) {
            classInfo = ClassInfo.getClassInfo(ApplyClosure.class);
            $staticClassInfo = classInfo2 = classInfo;
        }
        return classInfo2.getMetaClass();
    }
}
