package com.mob;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Set;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.BytecodeInterface8;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

public final class ManifestMergeDoLastClosure extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;
    private static ClassInfo $staticClassInfo;
    private static SoftReference $callSiteArray;

    protected MetaClass $getStaticMetaClass() {
        if (this.getClass() != ManifestMergeDoLastClosure.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            $staticClassInfo = info = ClassInfo.getClassInfo(this.getClass());
        }

        return info.getMetaClass();
    }

    public ManifestMergeDoLastClosure(Object _outerInstance, Object _thisObject, Reference appBundleMode, Reference output, Reference variant, Reference project, Reference abiDir, Reference disableNamespaceAware, Reference packageName, Reference permissionSet, Reference customPermissionSet, Reference featureSet, Reference subNodeOfManifestSet, Reference metaDataMap, Reference activityMap, Reference serviceMap, Reference receiverMap, Reference providerMap, Reference assignActivityActionMap, Reference mobLinkConfigSet) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
        Reference appBundleModeRef = appBundleMode;
        this.appBundleMode = appBundleModeRef;
        Reference outputRef = output;
        this.output = outputRef;
        Reference variantRef = variant;
        this.variant = variantRef;
        this.project = project;
        this.abiDir = abiDir;
        this.disableNamespaceAware = disableNamespaceAware;
        this.packageName = packageName;
        this.permissionSet = permissionSet;
        this.customPermissionSet = customPermissionSet;
        this.featureSet = featureSet;
        this.subNodeOfManifestSet = subNodeOfManifestSet;
        this.metaDataMap = metaDataMap;
        this.activityMap = activityMap;
        this.serviceMap = serviceMap;
        this.receiverMap = receiverMap;
        this.providerMap = providerMap;
        this.assignActivityActionMap = assignActivityActionMap;
        this.mobLinkConfigSet = mobLinkConfigSet;
    }

    @Generated
    public Object doCall() throws Throwable {
        $getCallSiteArray();
        return this.doCall((Object) null);
    }

    public Object doCall(Object taskName) throws Throwable {
        CallSite[] sites = $getCallSiteArray();
        Object manifestFileList;
        if (DefaultTypeTransformation.booleanUnbox(sites[0].call("true", this.appBundleMode.get()))) {
            manifestFileList = sites[1].callStatic(ManifestManager.class, this.output.get(), sites[2].callGetProperty(this.variant.get()));
        } else {
            manifestFileList = sites[3].callStatic(ManifestManager.class, this.output.get(), sites[4].callGetProperty(this.variant.get()));
        }

        if (BytecodeInterface8.isOrigInt() && BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
            Object hasManifests;
            if (!ScriptBytecodeAdapter.compareEqual(manifestFileList, null) && !ScriptBytecodeAdapter.compareEqual(sites[12].call(manifestFileList), 0)) {
                hasManifests = Boolean.TRUE;
            } else {
                hasManifests = Boolean.FALSE;
            }

            // no manifest found yet: fall back to the process-resources task's manifest file
            if (!(boolean) hasManifests) {
                try {
                    Object mf = sites[13].callGetProperty(sites[14].call(sites[15].call(this.output.get())));
                    sites[16].call(MLog.class, (new GStringImpl(new Object[]{mf}, new String[]{"try get manifest file again ", ""})));
                    sites[17].call(manifestFileList, mf);
                } catch (Throwable e) {
                    sites[18].call(MLog.class, e);
                }
            }
        } else {
            Object hasManifests;
            if (!ScriptBytecodeAdapter.compareEqual(manifestFileList, null) && !ScriptBytecodeAdapter.compareEqual(sites[5].call(manifestFileList), 0)) {
                hasManifests = Boolean.TRUE;
            } else {
                hasManifests = Boolean.FALSE;
            }

            if (!(boolean) hasManifests) {
                try {
                    Object mf = sites[6].callGetProperty(sites[7].call(sites[8].call(this.output.get())));
                    sites[9].call(MLog.class, (new GStringImpl(new Object[]{mf}, new String[]{"try get manifest file again ", ""})));
                    sites[10].call(manifestFileList, mf);
                } catch (Throwable e) {
                    sites[11].call(MLog.class, e);
                }
            }
        }

        sites[19].call(MLog.class, (new GStringImpl(new Object[]{sites[20].callGetProperty(this.project.get()), manifestFileList}, new String[]{"[:", "][ManifestManager] mergeAndroidManifest doLast start manifestFileList: ", ")"})));
        Reference mergeResult = new Reference(Boolean.FALSE);

        sites[21].call(manifestFileList, new ManifestMergeClosure(this, this.getThisObject(), this.abiDir, this.project, mergeResult, this.disableNamespaceAware, this.packageName, this.permissionSet, this.customPermissionSet, this.featureSet, this.subNodeOfManifestSet, this.metaDataMap, this.activityMap, this.serviceMap, this.receiverMap, this.providerMap, this.assignActivityActionMap, this.mobLinkConfigSet));
        Object result = sites[22].call(ConfigManager.class, mergeResult.get());

        return result;
    }

    private static /* synthetic */ CallSiteArray $createCallSiteArray() {
        String[] names = new String[23];
        $createCallSiteArray_1(names);
        return new CallSiteArray(ManifestMergeDoLastClosure.class, names);
    }

    private static /* synthetic */ void $createCallSiteArray_1(String[] names) {
        names[0] = "equalsIgnoreCase";
        names[1] = "getBundleManifestOutputFile";
        names[2] = "name";
        names[3] = "getManifestOutputFile";
        names[4] = "name";
        names[5] = "size";
        names[6] = "manifestFile";
        names[7] = "get";
        names[8] = "getProcessResourcesProvider";
        names[9] = "info";
        names[10] = "add";
        names[11] = "info";
        names[12] = "size";
        names[13] = "manifestFile";
        names[14] = "get";
        names[15] = "getProcessResourcesProvider";
        names[16] = "info";
        names[17] = "add";
        names[18] = "info";
        names[19] = "step";
        names[20] = "name";
        names[21] = "each";
        names[22] = "updateStepToMergeManifest";
    }

    private static /* synthetic */ CallSite[] $getCallSiteArray() {
        SoftReference reference = $callSiteArray;
        CallSiteArray array;
        if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
            array = $createCallSiteArray();
            reference = new SoftReference(array);
            $callSiteArray = reference;
        }

        return array.array;
    }

    @Generated
    public String getAbiDir() {
        $getCallSiteArray();
        return ShortTypeHandling.castToString(this.abiDir.get());
    }

    @Generated
    public LinkedHashMap getActivityMap() throws Throwable {
        $getCallSiteArray();
        return (LinkedHashMap) ScriptBytecodeAdapter.castToType(this.activityMap.get(), LinkedHashMap.class);
    }

    @Generated
    public String getAppBundleMode() {
        $getCallSiteArray();
        return ShortTypeHandling.castToString(this.appBundleMode.get());
    }

    @Generated
    public LinkedHashMap getAssignActivityActionMap() throws Throwable {
        $getCallSiteArray();
        return (LinkedHashMap) ScriptBytecodeAdapter.castToType(this.assignActivityActionMap.get(), LinkedHashMap.class);
    }

    @Generated
    public Set getCustomPermissionSet() throws Throwable {
        $getCallSiteArray();
        return (Set) ScriptBytecodeAdapter.castToType(this.customPermissionSet.get(), Set.class);
    }

    @Generated
    public String getDisableNamespaceAware() {
        $getCallSiteArray();
        return ShortTypeHandling.castToString(this.disableNamespaceAware.get());
    }

    @Generated
    public Set getFeatureSet() throws Throwable {
        $getCallSiteArray();
        return (Set) ScriptBytecodeAdapter.castToType(this.featureSet.get(), Set.class);
    }

    @Generated
    public LinkedHashMap getMetaDataMap() throws Throwable {
        $getCallSiteArray();
        return (LinkedHashMap) ScriptBytecodeAdapter.castToType(this.metaDataMap.get(), LinkedHashMap.class);
    }

    @Generated
    public Set getMobLinkConfigSet() throws Throwable {
        $getCallSiteArray();
        return (Set) ScriptBytecodeAdapter.castToType(this.mobLinkConfigSet.get(), Set.class);
    }

    @Generated
    public Object getOutput() {
        $getCallSiteArray();
        return this.output.get();
    }

    @Generated
    public String getPackageName() {
        $getCallSiteArray();
        return ShortTypeHandling.castToString(this.packageName.get());
    }

    @Generated
    public Set getPermissionSet() throws Throwable {
        $getCallSiteArray();
        return (Set) ScriptBytecodeAdapter.castToType(this.permissionSet.get(), Set.class);
    }

    @Generated
    public Object getProject() {
        $getCallSiteArray();
        return this.project.get();
    }

    @Generated
    public LinkedHashMap getProviderMap() throws Throwable {
        $getCallSiteArray();
        return (LinkedHashMap) ScriptBytecodeAdapter.castToType(this.providerMap.get(), LinkedHashMap.class);
    }

    @Generated
    public LinkedHashMap getReceiverMap() throws Throwable {
        $getCallSiteArray();
        return (LinkedHashMap) ScriptBytecodeAdapter.castToType(this.receiverMap.get(), LinkedHashMap.class);
    }

    @Generated
    public LinkedHashMap getServiceMap() throws Throwable {
        $getCallSiteArray();
        return (LinkedHashMap) ScriptBytecodeAdapter.castToType(this.serviceMap.get(), LinkedHashMap.class);
    }

    @Generated
    public Set getSubNodeOfManifestSet() throws Throwable {
        $getCallSiteArray();
        return (Set) ScriptBytecodeAdapter.castToType(this.subNodeOfManifestSet.get(), Set.class);
    }

    @Generated
    public Object getVariant() {
        $getCallSiteArray();
        return this.variant.get();
    }

    private Reference appBundleMode;
    private Reference output;
    private Reference variant;
    private Reference project;
    private Reference abiDir;
    private Reference disableNamespaceAware;
    private Reference packageName;
    private Reference permissionSet;
    private Reference customPermissionSet;
    private Reference featureSet;
    private Reference subNodeOfManifestSet;
    private Reference metaDataMap;
    private Reference activityMap;
    private Reference serviceMap;
    private Reference receiverMap;
    private Reference providerMap;
    private Reference assignActivityActionMap;
    private Reference mobLinkConfigSet;
}
