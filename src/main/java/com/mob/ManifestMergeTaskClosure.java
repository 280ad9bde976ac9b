package com.mob;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Set;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

public final class ManifestMergeTaskClosure extends Closure implements GeneratedClosure {
    public static transient boolean __$stMC;
    private static ClassInfo $staticClassInfo;
    private static SoftReference $callSiteArray;

    protected MetaClass $getStaticMetaClass() {
        if (this.getClass() != ManifestMergeTaskClosure.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            $staticClassInfo = info = ClassInfo.getClassInfo(this.getClass());
        }

        return info.getMetaClass();
    }

    public ManifestMergeTaskClosure(Object _outerInstance, Object _thisObject, Reference project, Reference mergeResult, Reference appBundleMode, Reference variant, Reference abiDir, Reference disableNamespaceAware, Reference packageName, Reference permissionSet, Reference customPermissionSet, Reference featureSet, Reference subNodeOfManifestSet, Reference metaDataMap, Reference activityMap, Reference serviceMap, Reference receiverMap, Reference providerMap, Reference assignActivityActionMap, Reference mobLinkConfigSet) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
        Reference projectRef = project;
        this.project = projectRef;
        Reference mergeResultRef = mergeResult;
        this.mergeResult = mergeResultRef;
        Reference appBundleModeRef = appBundleMode;
        this.appBundleMode = appBundleModeRef;
        this.variant = variant;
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

    public Object doCall(Object taskName) throws Throwable {
        Reference taskName2 = new Reference(taskName);
        CallSite[] sites = $getCallSiteArray();
        Object task = sites[0].callStatic(ManifestManager.class, taskName2.get());
        sites[1].call(MLog.class, (new GStringImpl(new Object[]{sites[2].callGetProperty(this.project.get()), task}, new String[]{"[:", "][ManifestManager] mergeAndroidManifest task: ", ""})));
        if (ScriptBytecodeAdapter.compareNotEqual(task, null)) {
            Boolean merged = Boolean.TRUE;
            this.mergeResult.set(merged);
            return sites[3].call(task, new ManifestMergeDoLastClosure(this, this.getThisObject(), this.appBundleMode, taskName2, this.variant, this.project, this.abiDir, this.disableNamespaceAware, this.packageName, this.permissionSet, this.customPermissionSet, this.featureSet, this.subNodeOfManifestSet, this.metaDataMap, this.activityMap, this.serviceMap, this.receiverMap, this.providerMap, this.assignActivityActionMap, this.mobLinkConfigSet));
        } else {
            return null;
        }
    }

    private static /* synthetic */ CallSiteArray $createCallSiteArray() {
        String[] names = new String[4];
        $createCallSiteArray_1(names);
        return new CallSiteArray(ManifestMergeTaskClosure.class, names);
    }

    private static /* synthetic */ void $createCallSiteArray_1(String[] names) {
        names[0] = "getProcessManifestTask";
        names[1] = "info";
        names[2] = "name";
        names[3] = "doLast";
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
    public Boolean getMergeResult() throws Throwable {
        $getCallSiteArray();
        return (Boolean) ScriptBytecodeAdapter.castToType(this.mergeResult.get(), Boolean.class);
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

    private Reference project;
    private Reference mergeResult;
    private Reference appBundleMode;
    private Reference variant;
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
