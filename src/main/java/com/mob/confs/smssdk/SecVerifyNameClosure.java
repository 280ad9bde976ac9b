package com.mob.confs.smssdk;

import com.mob.Consts;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

final public class SecVerifyNameClosure extends Closure implements GeneratedClosure {
    public Object doCall(Object param) throws Throwable {
        CallSite[] sites = $getCallSiteArray();
        return sites[0].call((Object) sites[1].callGetProperty(param), (Object) sites[2].call(sites[3].callGetProperty(Consts.SDKName.class)));
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[4];
        $createCallSiteArray_1(names);
        return new CallSiteArray(SecVerifyNameClosure.class, names);
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "equalsIgnoreCase";
        names[1] = "name";
        names[2] = "getName";
        names[3] = "SecVerify";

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

    public SecVerifyNameClosure(Object _outerInstance, Object _thisObject) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
    }

    protected MetaClass $getStaticMetaClass() {
        if (SecVerifyNameClosure.class != SecVerifyNameClosure.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        } else {
            ClassInfo info = $staticClassInfo;
            if (info == null) {
                info = ClassInfo.getClassInfo(SecVerifyNameClosure.class);
                $staticClassInfo = info;
            }

            return info.getMetaClass();
        }
    }

    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;

    @Generated
    public Object doCall() throws Throwable {
        $getCallSiteArray();
        return this.doCall((Object) null);
    }

}
