package com.mob;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Set;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public final class AssignActivityActionMerger extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;
    private static ClassInfo $staticClassInfo;

    // Puts the actions under the key, merging them into an existing set if there is one
    public Object doCall(Object key, Object actions) throws Throwable {
        CallSite[] arrayOfCallSite = $getCallSiteArray();
        final Set set = (Set)ScriptBytecodeAdapter.castToType(arrayOfCallSite[0].call(this.assignActivityActionMap.get(), key), Set.class);
        if (ScriptBytecodeAdapter.compareEqual(set, null)) {
            return arrayOfCallSite[1].call(this.assignActivityActionMap.get(), key, actions);
        }
        arrayOfCallSite[2].call(set, actions);
        return arrayOfCallSite[3].call(this.assignActivityActionMap.get(), key, set);
    }

    
    private static CallSiteArray $createCallSiteArray() {
        String[] arrayOfString;
        arrayOfString = new String[5];
        createCallSiteArrayNames(arrayOfString);

        return new CallSiteArray(AssignActivityActionMerger.class, arrayOfString);
    }

    private static void createCallSiteArrayNames(final String[] names) {
        names[0] = "get";
        names[1] = "put";
        names[2] = "addAll";
        names[3] = "put";
        names[4] = "doCall";
    }
    private static SoftReference $callSiteArray;

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array = null;
        final SoftReference reference = AssignActivityActionMerger.$callSiteArray;
        if (reference == null || (array = (CallSiteArray)reference.get()) == null) {
            array = $createCallSiteArray();
            AssignActivityActionMerger.$callSiteArray = new SoftReference<Object>(array);
        }
        return array.array;
    }

    @Generated
    public LinkedHashMap getAssignActivityActionMap() throws Throwable {
        $getCallSiteArray();
        return (LinkedHashMap)ScriptBytecodeAdapter.castToType(this.assignActivityActionMap.get(), LinkedHashMap.class);
    }
    private Reference assignActivityActionMap;

    public AssignActivityActionMerger(final Object owner, final Object thisObject, final Reference assignActivityActionMap) {
        super(owner, thisObject);
        $getCallSiteArray();
        this.assignActivityActionMap = assignActivityActionMap;
    }

    protected MetaClass $getStaticMetaClass() {
        if (AssignActivityActionMerger.class != AssignActivityActionMerger.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = AssignActivityActionMerger.$staticClassInfo;
        if (info == null) {
            info = ClassInfo.getClassInfo(AssignActivityActionMerger.class);
            AssignActivityActionMerger.$staticClassInfo = info;
        }
        return info.getMetaClass();
    }

    public Object call(final Object key, final Object actions) throws Throwable {
        return $getCallSiteArray()[4].callCurrent(this, key, actions);
    }
}
