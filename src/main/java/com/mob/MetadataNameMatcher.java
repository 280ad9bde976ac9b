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

public final class MetadataNameMatcher extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;
    private static ClassInfo $staticClassInfo;

    // True when the node's android:name equals the captured field
    public Object doCall(Object it) throws Throwable {
        return ScriptBytecodeAdapter.compareEqual($getCallSiteArray()[0].call(ScriptBytecodeAdapter.getField(MetadataNameMatcher.class, it, "android:name")), this.field.get());
    }
    private static CallSiteArray $createCallSiteArray() {
        String[] arrayOfString;
        arrayOfString = new String[1];
        createCallSiteArrayNames(arrayOfString);
        return new CallSiteArray(MetadataNameMatcher.class, arrayOfString);
    }

    private static void createCallSiteArrayNames(final String[] names) {
        names[0] = "toString";
    }
    private static SoftReference $callSiteArray;

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array = null;
        final SoftReference reference = MetadataNameMatcher.$callSiteArray;
        if (reference == null || (array = (CallSiteArray)reference.get()) == null) {
            array = $createCallSiteArray();
            MetadataNameMatcher.$callSiteArray = new SoftReference<Object>(array);
        }
        return array.array;
    }

    @Generated
    public Object getField() {
        $getCallSiteArray();
        return this.field.get();
    }
    private Reference field;

    public MetadataNameMatcher(final Object owner, final Object thisObject, final Reference field) {
        super(owner, thisObject);
        $getCallSiteArray();
        this.field = field;
    }

    protected MetaClass $getStaticMetaClass() {
        if (MetadataNameMatcher.class != MetadataNameMatcher.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = MetadataNameMatcher.$staticClassInfo;
        if (info == null) {
            info = ClassInfo.getClassInfo(MetadataNameMatcher.class);
            MetadataNameMatcher.$staticClassInfo = info;
        }
        return info.getMetaClass();
    }

    @Generated
    public Object doCall() throws Throwable {
        $getCallSiteArray();
        return this.doCall(null);
    }
}
