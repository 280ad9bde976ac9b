package com.mob.confs.sharesdk;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;
import java.util.Map;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

final public class NotNullFieldsClosure extends Closure implements GeneratedClosure {
    private Reference map;

    public Object doCall(Object k, Object v) throws Throwable {
        CallSite[] sites = $getCallSiteArray();
        if (ScriptBytecodeAdapter.compareNotEqual(v, null)) {
            return sites[0].call(map.get(), k, v);
        } else {
            return null;
        }

    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[2];
        $createCallSiteArray_1(names);
        return new CallSiteArray(NotNullFieldsClosure.class, names);
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "put";
        names[1] = "doCall";

    }

    private static CallSite[] $getCallSiteArray() {
        SoftReference reference = $callSiteArray;
        CallSiteArray array = null;
        if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference(array);
        }
        return array.array;
    }

    public NotNullFieldsClosure(Object _outerInstance, Object _thisObject, Reference map) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
        this.map = map;
    }

    protected MetaClass $getStaticMetaClass() {
        if (NotNullFieldsClosure.class != NotNullFieldsClosure.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        } else {
            ClassInfo info = $staticClassInfo;
            if (info == null) {
                info = ClassInfo.getClassInfo(NotNullFieldsClosure.class);
                $staticClassInfo = info;
            }
            return info.getMetaClass();
        }
    }

    public Object call(Object k, Object v) throws Throwable {
        return $getCallSiteArray()[1].callCurrent(this, k, v);
    }

    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;

    @Generated
    public Map getMap() throws Throwable {
        $getCallSiteArray();
        return (Map) ScriptBytecodeAdapter.castToType(map.get(), Map.class);
    }

}
