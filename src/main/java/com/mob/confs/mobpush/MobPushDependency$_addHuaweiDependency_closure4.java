/*
 * A Groovy closure that, when called with a repository object, sets that object's url property to
 * the Huawei repository address and returns that address, while static fields cache its call-site
 * array and class info on first use.
 */
package com.mob.confs.mobpush;

import groovy.lang.Closure;
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public final class MobPushDependency$_addHuaweiDependency_closure4 extends Closure implements GeneratedClosure {
    public MobPushDependency$_addHuaweiDependency_closure4(Object _outerInstance, Object _thisObject) {
        super(_outerInstance, _thisObject);
        // Called only so the call-site cache exists before the first doCall; the returned array is
        // discarded.
        $getCallSiteArray();
    }

    public Object doCall(Object it) throws Throwable {
        $getCallSiteArray();
        // Sets the repository's url property to the Huawei repository
        ScriptBytecodeAdapter.setProperty("https://developer.huawei.com/repo/", null, it, "url");
        // The closure's value is the address string, not the repository object it was given.
        return "https://developer.huawei.com/repo/";
    }

    private static /* synthetic */ CallSiteArray $createCallSiteArray() {
        // The array is empty because doCall makes no dynamic calls: its property write goes
        // straight through ScriptBytecodeAdapter.
        String[] string_array = new String[]{};
        return new CallSiteArray(MobPushDependency$_addHuaweiDependency_closure4.class, string_array);
    }

    private static /* synthetic */ CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArray;
        SoftReference softReference = $callSiteArray;
        // Rebuilds the array when it was never created or when the garbage collector has cleared
        // the soft reference.
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = MobPushDependency$_addHuaweiDependency_closure4.$createCallSiteArray();
            $callSiteArray = new SoftReference(callSiteArray);
        }
        return callSiteArray.array;
    }

    protected /* synthetic */ MetaClass $getStaticMetaClass() {
        if (MobPushDependency$_addHuaweiDependency_closure4.class != MobPushDependency$_addHuaweiDependency_closure4.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            MobPushDependency$_addHuaweiDependency_closure4.$staticClassInfo = classInfo = ClassInfo.getClassInfo(MobPushDependency$_addHuaweiDependency_closure4.class);
        }
        return classInfo.getMetaClass();
    }

    public static /* synthetic */ transient boolean __$stMC;

    /**
     * Held softly so the JVM can reclaim the array under memory pressure; the getter then
     * recreates it.
     */
    private static /* synthetic */ SoftReference $callSiteArray;

    private static /* synthetic */ ClassInfo $staticClassInfo;
}
