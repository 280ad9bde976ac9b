/*
 * Describes the MobAdPush SDK to the build. The constructor hands the base config four things: the
 * SDK name read from Consts.SDKName.MobAdPush, the Gradle project, the extension, and a new
 * MobAdPushDependency built for the same project and extension. Method and property calls go
 * through a class-wide call site array that is held softly, so each slot index used below must
 * match its name in $createCallSiteArray. toString renders the version property as a small
 * JSON-style fragment.
 */
package com.mob.confs.adpush;

import com.mob.BaseConfig;
import com.mob.BaseDependency;
import com.mob.Consts;
import com.mob.MobSDKExtension;

import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;
import org.gradle.api.Project;

public class MobAdPushConfig extends BaseConfig<MobSDKExtension> {
    public static transient boolean __$stMC;
    private static ClassInfo $staticClassInfo;
    /**
     * Shared by every instance; null until first use and may be cleared by the garbage collector,
     * after which the cache is rebuilt.
     */
    private static SoftReference $callSiteArray;

    @Override
    public String toString() {
        CallSite[] callSiteArray = MobAdPushConfig.$getCallSiteArray();
        try {
        // Built as ((("\"MobAdPushConfig\": {" plus "\"version\":\"") plus version) plus "\"")
        // plus "}", so a version of x.y yields "MobAdPushConfig": {"version":"x.y"} with the inner
        // quotes kept.
        return ShortTypeHandling.castToString(callSiteArray[3].call(callSiteArray[4].call(callSiteArray[5].call(callSiteArray[6].call("\"MobAdPushConfig\": {", "\"version\":\""), callSiteArray[7].callGroovyObjectGetProperty(this)), "\""), "}"));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static CallSiteArray $createCallSiteArray() {
        // Slots 0 to 2 serve the constructor, slots 3 to 6 are the nested plus calls in toString,
        // and slot 7 reads version.
        String[] stringArray = new String[]{"getName", "MobAdPush", "<$constructor$>", "plus", "plus", "plus", "plus", "version"};
        return new CallSiteArray(MobAdPushConfig.class, stringArray);
    }

    // Call site cache, held softly and rebuilt when it has been reclaimed.
    private static CallSite[] $getCallSiteArray() {
        SoftReference softReference = $callSiteArray;
        CallSiteArray callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray) softReference.get()) == null) {
            callSiteArray = MobAdPushConfig.$createCallSiteArray();
            $callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
        }
        return callSiteArray.array;
    }

    public MobAdPushConfig(Project project, MobSDKExtension extension) throws Throwable {
        // Slot 1 reads MobAdPush from Consts.SDKName and slot 0 calls getName on it for the name
        // argument; slot 2 constructs the dependency, which is cast to BaseDependency for the
        // superclass constructor.
        super(ShortTypeHandling.castToString($getCallSiteArray()[0].call($getCallSiteArray()[1].callGetProperty(Consts.SDKName.class))), project, extension, (BaseDependency)ScriptBytecodeAdapter.castToType($getCallSiteArray()[2].callConstructor(MobAdPushDependency.class, project, extension), BaseDependency.class));
        CallSite[] callSiteArray = MobAdPushConfig.$getCallSiteArray();
    }

    @Override
    protected MetaClass $getStaticMetaClass() {
        // Only the exact class caches its ClassInfo in the static field, so a subclass is never
        // handed this class's meta class and gets its own from initMetaClass.
        if (this.getClass() == MobAdPushConfig.class) {
            ClassInfo classInfo = $staticClassInfo;
            if (classInfo == null) {
                $staticClassInfo = classInfo = ClassInfo.getClassInfo(this.getClass());
            }
            return classInfo.getMetaClass();
        }
        MetaClass metaClass = ScriptBytecodeAdapter.initMetaClass(this);
        return metaClass;
    }

    /**
     * Exposes the superclass toString so it can still be reached past the override above.
     */
    public String super$1$toString() {
        return super.toString();
    }

    /**
     * Exposes the superclass meta class lookup past the override above.
     */
    public MetaClass super$3$$getStaticMetaClass() {
        return super.$getStaticMetaClass();
    }

    // Rethrows the given throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
}
