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

public final class XmlElementClosure extends Closure implements GeneratedClosure {
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private Reference sb;

    public XmlElementClosure(Object _outerInstance, Object _thisObject, Reference sb) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
        this.sb = sb;
    }

    public Object call(Object key, Object value) throws Throwable {
        return $getCallSiteArray()[6].callCurrent(this, key, value);
    }

    public Object doCall(Object key, Object _fields) throws Throwable {
        CallSite[] sites = $getCallSiteArray();
        sites[0].call(sites[1].call(sites[2].call(sb.get(), "<"), key), " ");
        sites[3].callSafe(sites[4].call(_fields), new XmlAttributeClosure(this,
                this.getThisObject(), sb));
        return sites[5].call(sb.get(), "/>\n");
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[7];
        $createCallSiteArray_1(names);
        return new CallSiteArray(XmlElementClosure.class, names);
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "append";
        names[1] = "append";
        names[2] = "append";
        names[3] = "each";
        names[4] = "getNotNullFields";
        names[5] = "append";
        names[6] = "doCall";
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
        if (getClass() != XmlElementClosure.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            info = ClassInfo.getClassInfo(XmlElementClosure.class);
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
