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

public final class ActivityNameMatcher extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;
    private static ClassInfo $staticClassInfo;

    // True when the node's android:name equals the captured key
    public Object doCall(Object node) throws Throwable {
        return ScriptBytecodeAdapter.compareEqual($getCallSiteArray()[0].call(ScriptBytecodeAdapter.getField(ActivityNameMatcher.class, node, "android:name")), this.key.get());
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] tmp = new String[1];
        createCallSiteArrayNames(tmp);
        return new CallSiteArray(ActivityNameMatcher.class, tmp);
    }

    private static void createCallSiteArrayNames(final String[] names) {
        names[0] = "toString";
    }
    private static SoftReference $callSiteArray;

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array = null;
        final SoftReference reference = ActivityNameMatcher.$callSiteArray;
        if (reference == null || (array = (CallSiteArray)reference.get()) == null) {
            array = $createCallSiteArray();
            ActivityNameMatcher.$callSiteArray = new SoftReference<Object>(array);
        }
        return array.array;
    }

    @Generated
    public Object getKey() {
        $getCallSiteArray();
        return this.key.get();
    }
    private Reference key;

    public ActivityNameMatcher(final Object owner, final Object thisObject, final Reference key) {
        super(owner, thisObject);
        $getCallSiteArray();
        this.key = key;
    }

    protected MetaClass $getStaticMetaClass() {
        if (ActivityNameMatcher.class != ActivityNameMatcher.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = ActivityNameMatcher.$staticClassInfo;
        if (info == null) {
            info = ClassInfo.getClassInfo(ActivityNameMatcher.class);
            ActivityNameMatcher.$staticClassInfo = info;
        }
        return info.getMetaClass();
    }

    @Generated
    public Object doCall() throws Throwable {
        $getCallSiteArray();
        return this.doCall(null);
    }
}
