package com.mob;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;
import java.util.List;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

public final class MavenRepoFilterClosure extends Closure implements GeneratedClosure {
    private Reference mobRepos;
    private Reference usingDebugServer;
    public static transient boolean __$stMC;
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;

    private static CallSiteArray $createCallSiteArray() {
        String[] stringArray = new String[11];
        MavenRepoFilterClosure.$createCallSiteArray_1(stringArray);
        return new CallSiteArray(MavenRepoFilterClosure.class, stringArray);
    }

    private static void $createCallSiteArray_1(String[] stringArray) {
        stringArray[0] = "url";
        stringArray[1] = "valueOf";
        stringArray[2] = "url";
        stringArray[3] = "startsWith";
        stringArray[4] = "startsWith";
        stringArray[5] = "startsWith";
        stringArray[6] = "startsWith";
        stringArray[7] = "add";
        stringArray[8] = "contains";
        stringArray[9] = "contains";
        stringArray[10] = "info";
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArray;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = MavenRepoFilterClosure.$createCallSiteArray();
            $callSiteArray = new SoftReference(callSiteArray);
        }
        return callSiteArray.array;
    }

    @Generated
    public List getMobRepos() throws Throwable {
        MavenRepoFilterClosure.$getCallSiteArray();
        return (List)ScriptBytecodeAdapter.castToType(this.mobRepos.get(), List.class);
    }

    @Generated
    public Boolean getUsingDebugServer() throws Throwable {
        MavenRepoFilterClosure.$getCallSiteArray();
        return (Boolean)ScriptBytecodeAdapter.castToType(this.usingDebugServer.get(), Boolean.class);
    }

    public Object doCall(Object repo) throws Throwable {
        CallSite[] callSiteArray = MavenRepoFilterClosure.$getCallSiteArray();
        try {
            if (ScriptBytecodeAdapter.compareNotEqual(callSiteArray[0].callGetProperty(repo), null)) {
                String url = ShortTypeHandling.castToString(callSiteArray[1].call(String.class, callSiteArray[2].callGetProperty(repo)));
                // repositories hosted by the SDK vendor are collected
                if (DefaultTypeTransformation.booleanUnbox(callSiteArray[3].call(url, "http://mvn.sdk-vendor.example"))
                        || DefaultTypeTransformation.booleanUnbox(callSiteArray[4].call(url, "https://mvn.sdk-vendor.example"))
                        || DefaultTypeTransformation.booleanUnbox(callSiteArray[5].call(url, "http://mvn.sdk-mirror.example"))
                        || DefaultTypeTransformation.booleanUnbox(callSiteArray[6].call(url, "https://mvn.sdk-mirror.example"))) {
                    return callSiteArray[7].call(this.mobRepos.get(), repo);
                }
                // internal debug repositories mark the build as using the debug server
                if (DefaultTypeTransformation.booleanUnbox(callSiteArray[8].call(url, "//10.89.104.129:8080/job/iMaven/ws/android"))
                        || DefaultTypeTransformation.booleanUnbox(callSiteArray[9].call(url, "//dev-android-jenkins.sdk-vendor.example/job/iMaven/ws/android"))) {
                    Boolean object4 = Boolean.TRUE;
                    this.usingDebugServer.set(object4);
                    return object4;
                }
            }
            return null;
        }
        catch (Throwable throwable) {
            return callSiteArray[10].call(MLog.class, throwable);
        }
    }

    public MavenRepoFilterClosure(Object _outerInstance, Object _thisObject, Reference reference, Reference reference2) {
        super(_outerInstance, _thisObject);
        MavenRepoFilterClosure.$getCallSiteArray();
        this.mobRepos = reference;
        this.usingDebugServer = reference2;
    }

    protected MetaClass $getStaticMetaClass() {
        ClassInfo classInfo;
        if (MavenRepoFilterClosure.class != MavenRepoFilterClosure.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo localClassInfo = $staticClassInfo;
        if (localClassInfo == null) {
            classInfo = ClassInfo.getClassInfo(MavenRepoFilterClosure.class);
            $staticClassInfo = localClassInfo = classInfo;
        }
        return localClassInfo.getMetaClass();
    }
}
