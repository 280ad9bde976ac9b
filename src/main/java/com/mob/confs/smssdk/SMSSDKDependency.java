/*
 * Adds the SMSSDK Gradle dependencies for a project, driven by its SMSSDKConfig.
 * resolveDependenciesAfterFilter always adds the core SMSSDK artifact at the given version and the
 * GUI artifact when the config's gui property is truthy. When the version check against 370 is
 * false and mobileAuth is truthy, it searches the extension's configActions for a SecVerify entry.
 * If none is found, it adds MobVerify-lite at mobileAuthVer plus the carrier sec plugins. Every
 * dynamic call goes through a Groovy call site whose method or property name is fixed by its
 * index.
 */
package com.mob.confs.smssdk;

import com.mob.BaseDependency;
import com.mob.FilterAction;
import com.mob.MLog;
import com.mob.MobSDKExtension;
import com.mob.Utils;

import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;
import java.util.List;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ArrayUtil;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.gradle.api.Project;

public class SMSSDKDependency extends BaseDependency<MobSDKExtension, SMSSDKConfig> {
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;

    public SMSSDKDependency(Project project, MobSDKExtension extension) {
        super(project, extension);
        $getCallSiteArray();
    }

    @Override
    public List<FilterAction<Boolean>> buildDependencyFilterList(String version, SMSSDKConfig config) {
        // Returns null instead of a filter list.
        return null;
    }

    @Override
    public Object resolveDependenciesAfterFilter(String version, SMSSDKConfig config) throws Throwable {
        // Each sites[i] dispatches the name stored at names[i], so the indices below must match
        // $createCallSiteArray_1 exactly.
        CallSite[] sites = $getCallSiteArray();
        // Arguments follow one shape throughout: a leading false, group, artifact, version, then
        // true.
        sites[0].callCurrent(this, ArrayUtil.createArray(Boolean.FALSE, "cn.smssdk", "SMSSDK", version, Boolean.TRUE));
        if (DefaultTypeTransformation.booleanUnbox(sites[1].callGroovyObjectGetProperty(config))) {
            sites[2].callCurrent(this,
                    ArrayUtil.createArray(Boolean.FALSE, "cn.smssdk", "ShortMessageSDKGUI", version, Boolean.TRUE));
        }
        // The SecVerify branch needs both conditions: checkSDKVersionIsOlderThan on Utils must be
        // falsy for this version and 370, and mobileAuth must be truthy.
        if (!DefaultTypeTransformation.booleanUnbox(sites[3].call(Utils.class, version, Integer.valueOf(370)))
                && DefaultTypeTransformation.booleanUnbox(sites[4].callGroovyObjectGetProperty(config))) {
            // SecVerifyNameClosure matches entries whose name equals the SecVerify SDK name,
            // ignoring case; find yields null when no entry matches.
            Object secVerifyDependency = sites[5].call(
                    sites[6].callGroovyObjectGetProperty(sites[7].callGroovyObjectGetProperty(this)),
                    new SecVerifyNameClosure(this, this));
            Object[] values = {sites[9].callGetProperty(sites[10].callGroovyObjectGetProperty(this)), secVerifyDependency};
            // The GString interleaves strings and values, so a project named app with no match
            // logs "[:app][SMSSDKDependency] secVerifyConfig: null".
            String[] strings = {"[:", "][SMSSDKDependency] secVerifyConfig: ", ""};
            sites[8].call(MLog.class, new GStringImpl(values, strings));
            //未配置SecVerify的project依赖聚合的MobVerify
            if (ScriptBytecodeAdapter.compareEqual(secVerifyDependency, null)) {
                // The plugins below use the dynamic version "+", so Gradle resolves the newest
                // available release.
                sites[11].callCurrent(this, ArrayUtil.createArray(Boolean.FALSE, "com.mob", "MobVerify-lite",
                        sites[12].callGroovyObjectGetProperty(config), Boolean.TRUE));
                sites[13].callCurrent(this, ArrayUtil.createArray(Boolean.FALSE, "com.mob.sec.plugins",
                        "SecPlugins-Ctcc-origin", "+", Boolean.TRUE));
                sites[14].callCurrent(this, ArrayUtil.createArray(Boolean.FALSE, "com.mob.sec.plugins",
                        "SecPlugins-Cucc", "+", Boolean.TRUE));
                sites[15].callCurrent(this, ArrayUtil.createArray(Boolean.FALSE, "com.mob.sec.plugins",
                        "SecPlugins-Cmcc", "+", Boolean.TRUE));
                // The last plugin is added only when checkSDKVersionIsOlderThan is truthy for
                // mobileAuthVer and 118; its addDependency result becomes the return value, while
                // every other path returns null.
                if (DefaultTypeTransformation.booleanUnbox(
                        sites[16].call(Utils.class, sites[17].callGroovyObjectGetProperty(config), Integer.valueOf(118)))) {
                    return sites[18].callCurrent(this, ArrayUtil.createArray(Boolean.FALSE, "com.mob.sec.plugins",
                            "SecPlugins-WoCucc", "+", Boolean.TRUE));
                }
            }

        }
        return null;
    }

    private static CallSiteArray $createCallSiteArray() {
        // Sized 19 to cover indices 0 through 18; adding a call site means growing this and
        // filling the new slot.
        String[] names = new String[19];
        $createCallSiteArray_1(names);
        return new CallSiteArray(SMSSDKDependency.class, names);
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "addDependency";
        names[1] = "gui";
        names[2] = "addDependency";
        names[3] = "checkSDKVersionIsOlderThan";
        names[4] = "mobileAuth";
        names[5] = "find";
        names[6] = "configActions";
        names[7] = "extension";
        names[8] = "info";
        names[9] = "name";
        names[10] = "project";
        names[11] = "addDependency";
        names[12] = "mobileAuthVer";
        names[13] = "addDependency";
        names[14] = "addDependency";
        names[15] = "addDependency";
        names[16] = "checkSDKVersionIsOlderThan";
        names[17] = "mobileAuthVer";
        names[18] = "addDependency";
    }

    /**
     * The array sits behind a SoftReference, so the garbage collector may clear it; a cleared or
     * never-built array is rebuilt here, and callers must use the returned array, not the field.
     */
    private static CallSite[] $getCallSiteArray() {
        SoftReference reference = $callSiteArray;
        CallSiteArray array = null;
        if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference(array);
        }
        return array.array;
    }

    @Override
    protected MetaClass $getStaticMetaClass() {
        // Subclasses get their metaclass through initMetaClass; only the exact class caches its
        // ClassInfo in $staticClassInfo.
        if (((Object) this).getClass() != SMSSDKDependency.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            info = ClassInfo.getClassInfo(((Object) this).getClass());
            $staticClassInfo = info;
        }
        return info.getMetaClass();
    }

    /**
     * Exposes the superclass metaclass lookup that the override above hides.
     */
    public MetaClass super$2$$getStaticMetaClass() {
        return super.$getStaticMetaClass();
    }
}
