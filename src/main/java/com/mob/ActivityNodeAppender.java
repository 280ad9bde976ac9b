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
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

public final class ActivityNodeAppender extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;
    private static ClassInfo $staticClassInfo;

    // Parses the text with the package name filled in and appends it to the temporary node
    public Object doCall(final Object it) throws Throwable {
        final CallSite[] callSites = $getCallSiteArray();
        final Object call = callSites[0].callStatic(ManifestManager.class, this.packageName.get(), it);
        return callSites[1].call(this.tmpNode.get(), callSites[2].call(this.parser.get(), call));
    }
    private static CallSiteArray $createCallSiteArray() {
        String[] arrayOfString;
        arrayOfString = new String[3];
        createCallSiteArrayNames(arrayOfString);

        return new CallSiteArray(ActivityNodeAppender.class, arrayOfString);
    }

    private static void createCallSiteArrayNames(final String[] names) {
        names[0] = "replaceMobApplicationIDToPackageName";
        names[1] = "appendNode";
        names[2] = "parseText";
    }
    private static SoftReference $callSiteArray;

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array = null;
        final SoftReference reference = $callSiteArray;
        if (reference == null || (array = (CallSiteArray)reference.get()) == null) {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference<Object>(array);
        }
        return array.array;
    }

    @Generated
    public Object getTmpNode() {
        $getCallSiteArray();
        return tmpNode.get();
    }

    @Generated
    public Object getParser() {
        $getCallSiteArray();
        return parser.get();
    }

    @Generated
    public String getPackageName() {
        $getCallSiteArray();
        return (String)ShortTypeHandling.castToString(this.packageName.get());
    }
    private Reference packageName;
    private Reference tmpNode;
    private Reference parser;

    public ActivityNodeAppender(final Object owner, final Object thisObject, final Reference packageName, final Reference tmpNode, final Reference parser) {
        super(owner, thisObject);
        $getCallSiteArray();
        this.packageName = packageName;
        this.tmpNode = tmpNode;
        this.parser = parser;
    }

    protected MetaClass $getStaticMetaClass() {
        if (ActivityNodeAppender.class != ActivityNodeAppender.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = ActivityNodeAppender.$staticClassInfo;
        if (info == null) {
            info = ClassInfo.getClassInfo(ActivityNodeAppender.class);
            ActivityNodeAppender.$staticClassInfo = info;
        }
        return info.getMetaClass();
    }
}
