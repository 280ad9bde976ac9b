package com.mob.confs.sharesdk;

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

public final class XmlAttributeClosure extends Closure implements GeneratedClosure {
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private Reference sb;

    public XmlAttributeClosure(Object _outerInstance, Object _thisObject, Reference sb) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
        this.sb = sb;
    }

    public Object call(Object key, Object value) throws Throwable {
        return $getCallSiteArray()[5].callCurrent(this, key, value);
    }

    public Object doCall(Object key, Object value) throws Throwable {
        CallSite[] sites = $getCallSiteArray();
        return sites[0].call(sites[1].call(sites[2].call(sites[3].call(sites[4].call(sb.get(), key), "=\""), value),
                "\""), " ");
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[6];
        $createCallSiteArray_1(names);
        return new CallSiteArray(XmlAttributeClosure.class, names);
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "append";
        names[1] = "append";
        names[2] = "append";
        names[3] = "append";
        names[4] = "append";
        names[5] = "doCall";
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

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != XmlAttributeClosure.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            info = ClassInfo.getClassInfo(XmlAttributeClosure.class);
            $staticClassInfo = info;
        }
        return info.getMetaClass();
    }

    @Generated
    public Object getSb() {
        $getCallSiteArray();
        return sb.get();
    }
}
