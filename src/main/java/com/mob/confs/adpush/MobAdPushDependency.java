/*
 * Declares what the MobAdPush SDK adds to the build's dependencies. Once filtering is done,
 * addDependency is called dynamically on this object with the strings com.mob and MobAdPush, the
 * requested version and two boolean flags. The filter-list builder supplies no filter actions,
 * since it returns null. As in the config class, calls go through a softly held, class-wide call
 * site array whose single slot names addDependency.
 */
package com.mob.confs.adpush;

import com.mob.BaseDependency;
import com.mob.FilterAction;
import com.mob.MobSDKExtension;

import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;
import java.util.List;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ArrayUtil;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.api.Project;

public class MobAdPushDependency extends BaseDependency<MobSDKExtension, MobAdPushConfig> {
    public static transient boolean __$stMC;
    private static ClassInfo $staticClassInfo;
    private static SoftReference $callSiteArray;

    @Override
    public List<FilterAction<Boolean>> buildDependencyFilterList(String version, MobAdPushConfig config) throws Throwable {
        MobAdPushDependency.$getCallSiteArray();
        // Casting null to List gives null, so callers receive no filter list at all rather than an
        // empty one.
        return (List)ScriptBytecodeAdapter.castToType((Object)null, List.class);
    }

    @Override
    public Object resolveDependenciesAfterFilter(String version, MobAdPushConfig config) throws Throwable {
        CallSite[] callSiteArray = MobAdPushDependency.$getCallSiteArray();
        // Arguments go in the order false, com.mob, MobAdPush, version, true, and whatever
        // addDependency returns is passed back unchanged.
        return callSiteArray[0].callCurrent(this, ArrayUtil.createArray(Boolean.FALSE, "com.mob", "MobAdPush", version, Boolean.TRUE));
    }

    private static CallSiteArray $createCallSiteArray() {
        // Slot 0 is the only site and is used by resolveDependenciesAfterFilter.
        String[] stringArray = new String[]{"addDependency"};
        return new CallSiteArray(MobAdPushDependency.class, stringArray);
    }

    // Call site cache, held softly and rebuilt when it has been reclaimed.
    private static CallSite[] $getCallSiteArray() {
        SoftReference softReference = $callSiteArray;
        CallSiteArray callSiteArray;
        if (softReference == null || (callSiteArray = (CallSiteArray) softReference.get()) == null) {
            callSiteArray = MobAdPushDependency.$createCallSiteArray();
            $callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
        }
        return callSiteArray.array;
    }

    public MobAdPushDependency(Project project, MobSDKExtension extension) {
        super(project, extension);
        // Builds the shared call site cache early; the returned array is not kept.
        MobAdPushDependency.$getCallSiteArray();
    }

    @Override
    protected MetaClass $getStaticMetaClass() {
        // The static ClassInfo is cached only for the exact class, and subclasses get their own
        // meta class from initMetaClass.
        if (this.getClass() == MobAdPushDependency.class) {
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
     * Lets callers reach the superclass meta class lookup past the override above.
     */
    public MetaClass super$2$$getStaticMetaClass() {
        return super.$getStaticMetaClass();
    }
}
