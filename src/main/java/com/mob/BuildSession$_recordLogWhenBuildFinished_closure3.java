package com.mob;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.BytecodeInterface8;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public final class BuildSession$_recordLogWhenBuildFinished_closure3 extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;

    private static SoftReference $callSiteArray;

    private static ClassInfo $staticClassInfo;

    public Object doCall(Object project) throws Throwable {
        Object obj;
        CallSite[] $getCallSiteArray = $getCallSiteArray();
        // The project is wrapped in a Reference so the nested closures created below read the same
        // value.
        Reference reference = new Reference(project);
        Object call = $getCallSiteArray[0].call(PluginImpl.class, reference.get());
        $getCallSiteArray[1].call((Object) MLog.class, new GStringImpl(new Object[]{$getCallSiteArray[2].callGetProperty(reference.get()), call}, new String[]{"========>[:", "] MobSDKExtension: ", "========"}));
        // The safe calls skip this step when findMobSDKExtension returns null or has no
        // configActions, instead of throwing.
        $getCallSiteArray[3].callSafe($getCallSiteArray[4].callGetPropertySafe(call), new BuildSession$_recordLogWhenBuildFinished_closure3$_closure4(this, getThisObject(), reference));
        // findByName returns null when the project has no "android" extension, for example in a
        // non-Android module.
        Object findByName = $getCallSiteArray[5].call($getCallSiteArray[6].callGetProperty(
            reference.get()), "android");
        // Both branches do the same lookup with separate call sites: this one runs when no
        // metaclass has been changed, the else branch otherwise. Edit them together.
        if (BytecodeInterface8.isOrigZ()
                && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
            if (ScriptBytecodeAdapter.compareNotEqual(findByName, null)) {
                try {
                    // A missing property throws, so it is caught as null and libraryVariants is
                    // tried next. If both fail, obj stays null and no variant is processed.
                    obj = $getCallSiteArray[9].callGetProperty(findByName);
                } catch (Throwable th) {
                    obj = null;
                }
                if (ScriptBytecodeAdapter.compareEqual(obj, null)) {
                    try {
                        obj = $getCallSiteArray[10].callGetProperty(findByName);
                    } catch (Throwable th) {
                        obj = null;
                    }
                }
            } else {
                obj = null;
            }
        } else if (ScriptBytecodeAdapter.compareNotEqual(findByName, null)) {
            try {
                obj = $getCallSiteArray[7].callGetProperty(findByName);
            } catch (Throwable th) {
                obj = null;
            }
            if (ScriptBytecodeAdapter.compareEqual(obj, null)) {
                try {
                    obj = $getCallSiteArray[8].callGetProperty(findByName);
                } catch (Throwable th) {
                    obj = null;
                }
            }
        } else {
            obj = null;
        }
        $getCallSiteArray[11].call(
            MLog.class, new GStringImpl(
                    new Object[]{$getCallSiteArray[12].callGetProperty(reference.get()), findByName, obj}, new String[]{"========[:", "] dependencies android: ", " variants: ", "========"}));
        // The variant closure is attached only when some variants collection was found. Otherwise
        // the method returns null.
        if (ScriptBytecodeAdapter.compareNotEqual(obj, null)) {
            return $getCallSiteArray[13].call(
                obj, new BuildSession$_recordLogWhenBuildFinished_closure3$_closure5(this, getThisObject(), reference));
        }
        return null;
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] strArr = new String[14];
        $createCallSiteArray_1(strArr);
        return new CallSiteArray(BuildSession$_recordLogWhenBuildFinished_closure3.class, strArr);
    }

    /**
     * Each index must match its use in doCall. The names at 7/9 and 8/10 repeat because each
     * branch above has its own call sites.
     */
    private static void $createCallSiteArray_1(String[] strArr) {
        strArr[0] = "findMobSDKExtension";
        strArr[1] = "info";
        strArr[2] = "name";
        strArr[3] = "each";
        strArr[4] = "configActions";
        strArr[5] = "findByName";
        strArr[6] = "extensions";
        strArr[7] = "applicationVariants";
        strArr[8] = "libraryVariants";
        strArr[9] = "applicationVariants";
        strArr[10] = "libraryVariants";
        strArr[11] = "info";
        strArr[12] = "name";
        strArr[13] = "all";
    }

    /**
     * Call sites are cached behind a SoftReference and rebuilt if the collector clears them.
     */
    private static CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArr = null;
        SoftReference softReference = $callSiteArray;
        if (softReference == null || (callSiteArr = (CallSiteArray) softReference.get()) == null) {
            CallSiteArray $createCallSiteArray = $createCallSiteArray();
            callSiteArr = $createCallSiteArray;
            $callSiteArray = new SoftReference($createCallSiteArray);
        }
        return callSiteArr.array;
    }

    public BuildSession$_recordLogWhenBuildFinished_closure3(Object owner, Object thisObject) {
        super(owner, thisObject);
        $getCallSiteArray();
    }

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != BuildSession$_recordLogWhenBuildFinished_closure3.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            classInfo = ClassInfo.getClassInfo(BuildSession$_recordLogWhenBuildFinished_closure3.class);
            $staticClassInfo = classInfo;
        }
        return classInfo.getMetaClass();
    }
}
