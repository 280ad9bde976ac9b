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

public final class ManifestManager$_mergeManifestAfterTaskExecd_closure4$_closure28 extends Closure implements GeneratedClosure {
    private static SoftReference $callSiteArray = null;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private Reference assignActivityActionMap;

    private static CallSiteArray $createCallSiteArray() {
        String[] definitions = new String[5];
        $createCallSiteArray_1(definitions);
        return new CallSiteArray(ManifestManager$_mergeManifestAfterTaskExecd_closure4$_closure28.class, definitions);
    }

    private static void $createCallSiteArray_1(String[] definitions) {
        definitions[0] = "get";
        definitions[1] = "put";
        definitions[2] = "addAll";
        definitions[3] = "put";
        definitions[4] = "doCall";
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (array = (CallSiteArray) softReference.get()) == null) {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

    public ManifestManager$_mergeManifestAfterTaskExecd_closure4$_closure28(Object _thisObject, Object _owner, Reference<LinkedHashMap<String, Set<Object>>> assignActivityActionMap) {
        super(_thisObject, _owner);
        $getCallSiteArray();
        this.assignActivityActionMap = assignActivityActionMap;
    }

    // Stores the value for the key, or merges it into the set already stored there.
    public Object doCall(Object c, Object o) throws Throwable {
        CallSite[] callSites = $getCallSiteArray();
        Set set = (Set) ScriptBytecodeAdapter.castToType(callSites[0].call(this.assignActivityActionMap.get(), c), Set.class);
        if (ScriptBytecodeAdapter.compareEqual(set, null)) {
            return callSites[1].call(this.assignActivityActionMap.get(), c, o);
        }
        callSites[2].call(set, o);
        return callSites[3].call(this.assignActivityActionMap.get(), c, set);
    }

    protected MetaClass $getStaticMetaClass() {
        if (ManifestManager$_mergeManifestAfterTaskExecd_closure4$_closure28.class != ManifestManager$_mergeManifestAfterTaskExecd_closure4$_closure28.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            classInfo = ClassInfo.getClassInfo(ManifestManager$_mergeManifestAfterTaskExecd_closure4$_closure28.class);
            $staticClassInfo = classInfo;
        }
        return classInfo.getMetaClass();
    }

    public Object call(Object o, Object o2) throws Throwable {
        return $getCallSiteArray()[4].callCurrent(this, o, o2);
    }

    @Generated
    public LinkedHashMap<String, Set<Object>> getAssignActivityActionMap() throws Throwable {
        $getCallSiteArray();
        return (LinkedHashMap) ScriptBytecodeAdapter.castToType(this.assignActivityActionMap.get(), LinkedHashMap.class);
    }
}
