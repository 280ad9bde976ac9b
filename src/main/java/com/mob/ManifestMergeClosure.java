package com.mob;

import groovy.lang.Closure;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import org.codehaus.groovy.runtime.ArrayUtil;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

public final class ManifestMergeClosure extends Closure implements GeneratedClosure {
    private static SoftReference<CallSiteArray> callSites;
    private Reference<String> abiDir;
    private Reference<Object> project;
    private Reference<Boolean> realMergeResult;
    private Reference<String> disableNamespaceAware;
    private Reference<String> packageName;
    private Reference<Set<String>> permissionSet;
    private Reference<Set<String>> customPermissionSet;
    private Reference<Set<String>> featureSet;
    private Reference<Set<String>> subNodeOfManifestSet;
    private Reference<LinkedHashMap<String, String>> metaDataMap;
    private Reference<LinkedHashMap<String, String>> activityMap;
    private Reference<LinkedHashMap<String, String>> serviceMap;
    private Reference<LinkedHashMap<String, String>> receiverMap;
    private Reference<LinkedHashMap<String, String>> providerMap;
    private Reference<LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>>> assignActivityActionMap;
    private Reference<Set<String>> mobLinkConfigSet;

    public ManifestMergeClosure(Object _outerInstance, Object _thisObject, Reference<String> abiDir, Reference<Object> project, Reference<Boolean> realMergeResult, Reference<String> disableNamespaceAware, Reference<String> packageName, Reference<Set<String>> permissionSet, Reference<Set<String>> customPermissionSet, Reference<Set<String>> featureSet, Reference<Set<String>> subNodeOfManifestSet, Reference<LinkedHashMap<String, String>> metaDataMap, Reference<LinkedHashMap<String, String>> activityMap, Reference<LinkedHashMap<String, String>> serviceMap, Reference<LinkedHashMap<String, String>> receiverMap, Reference<LinkedHashMap<String, String>> providerMap, Reference<LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>>> assignActivityActionMap, Reference<Set<String>> mobLinkConfigSet)  {
        super(_outerInstance, _thisObject);
        this.abiDir = abiDir;
        this.project = project;
        this.realMergeResult = realMergeResult;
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

    public Object doCall(Object task) throws Throwable {
        Object manifestFile = task;
        CallSite[] sites = getCallSites();
        // If the given manifest file is missing, look for it inside the ABI directory next to it
        if (ScriptBytecodeAdapter.compareNotEqual(this.abiDir.get(), null) && ScriptBytecodeAdapter.compareNotEqual(task, null) && !DefaultTypeTransformation.booleanUnbox(sites[0].call(task))) {
            try {
                String path = ShortTypeHandling.castToString(sites[1].call(task));
                if (ScriptBytecodeAdapter.compareNotEqual(path, null)) {
                    int separatorIndex = DefaultTypeTransformation.intUnbox(sites[2].call(path, sites[3].callGetProperty(File.class)));
                    int nameStart = separatorIndex + 1;
                    String parentPath = ShortTypeHandling.castToString(sites[4].call(path, 0, Integer.valueOf(nameStart)));
                    String fileName = ShortTypeHandling.castToString(sites[5].call(path, Integer.valueOf(nameStart)));
                    String abiFilePath = ShortTypeHandling.castToString(sites[6].call(sites[7].call(sites[8].call(parentPath, this.abiDir.get()), sites[9].callGetProperty(File.class)), fileName));
                    manifestFile = sites[10].callConstructor(File.class, abiFilePath);
                }
            } catch (Throwable e) {
                // keep the original manifest file
            }
        }

        sites[11].call(MLog.class, new GStringImpl(new Object[]{sites[12].callGetProperty(this.project.get()), manifestFile, sites[13].call(manifestFile)}, new String[]{"[:", "][ManifestManager] mergeAndroidManifest doLast manifestFile: ", ", exists: ", ")"}));
        Object mergeResult = sites[14].callStatic(ManifestManager.class, ArrayUtil.createArray(manifestFile, this.project.get(), this.disableNamespaceAware.get(), this.packageName.get(), this.permissionSet.get(), this.customPermissionSet.get(), this.featureSet.get(), this.subNodeOfManifestSet.get(), this.metaDataMap.get(), this.activityMap.get(), this.serviceMap.get(), this.receiverMap.get(), this.providerMap.get(), this.assignActivityActionMap.get(), this.mobLinkConfigSet.get()));
        this.realMergeResult.set((Boolean) ScriptBytecodeAdapter.castToType(mergeResult, Boolean.class));
        return mergeResult;
    }

    private static CallSiteArray createCallSiteArray() {
        String[] names = new String[15];
        names[0] = "exists";
        names[1] = "toString";
        names[2] = "lastIndexOf";
        names[3] = "separator";
        names[4] = "substring";
        names[5] = "substring";
        names[6] = "plus";
        names[7] = "plus";
        names[8] = "plus";
        names[9] = "separator";
        names[10] = "<$constructor$>";
        names[11] = "info";
        names[12] = "name";
        names[13] = "exists";
        names[14] = "mergeManifestAfterTaskExecd";
        return new CallSiteArray(ManifestMergeClosure.class, names);
    }

    private static CallSite[] getCallSites() {
        SoftReference<CallSiteArray> reference = callSites;
        CallSiteArray array;
        if (reference == null || (array = reference.get()) == null) {
            array = createCallSiteArray();
            callSites = new SoftReference<>(array);
        }
        return array.array;
    }

    @Generated
    public String getAbiDir() {
        return ShortTypeHandling.castToString(this.abiDir.get());
    }

    @Generated
    public LinkedHashMap<String, String> getActivityMap() throws Throwable {
        return (LinkedHashMap)ScriptBytecodeAdapter.castToType(this.activityMap.get(), LinkedHashMap.class);
    }

    @Generated
    public LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> getAssignActivityActionMap() throws Throwable {
        return (LinkedHashMap)ScriptBytecodeAdapter.castToType(this.assignActivityActionMap.get(), LinkedHashMap.class);
    }

    @Generated
    public Set<String> getCustomPermissionSet() throws Throwable {
        return (Set)ScriptBytecodeAdapter.castToType(this.customPermissionSet.get(), Set.class);
    }

    @Generated
    public String getDisableNamespaceAware() {
        return ShortTypeHandling.castToString(this.disableNamespaceAware.get());
    }

    @Generated
    public Set<String> getFeatureSet() throws Throwable {
        return (Set)ScriptBytecodeAdapter.castToType(this.featureSet.get(), Set.class);
    }

    @Generated
    public LinkedHashMap<String, String> getMetaDataMap() throws Throwable {
        return (LinkedHashMap)ScriptBytecodeAdapter.castToType(this.metaDataMap.get(), LinkedHashMap.class);
    }

    @Generated
    public Set<String> getMobLinkConfigSet() throws Throwable {
        return (Set)ScriptBytecodeAdapter.castToType(this.mobLinkConfigSet.get(), Set.class);
    }

    @Generated
    public String getPackageName() {
        return ShortTypeHandling.castToString(this.packageName.get());
    }

    @Generated
    public Set<String> getPermissionSet() throws Throwable {
        return (Set)ScriptBytecodeAdapter.castToType(this.permissionSet.get(), Set.class);
    }

    @Generated
    public Object getProject() {
        return this.project.get();
    }

    @Generated
    public LinkedHashMap<String, String> getProviderMap() throws Throwable {
        return (LinkedHashMap)ScriptBytecodeAdapter.castToType(this.providerMap.get(), LinkedHashMap.class);
    }

    @Generated
    public Boolean getRealMergeResult() throws Throwable {
        return (Boolean)ScriptBytecodeAdapter.castToType(this.realMergeResult.get(), Boolean.class);
    }

    @Generated
    public LinkedHashMap<String, String> getReceiverMap() throws Throwable {
        return (LinkedHashMap)ScriptBytecodeAdapter.castToType(this.receiverMap.get(), LinkedHashMap.class);
    }

    @Generated
    public LinkedHashMap<String, String> getServiceMap() throws Throwable {
        return (LinkedHashMap)ScriptBytecodeAdapter.castToType(this.serviceMap.get(), LinkedHashMap.class);
    }

    @Generated
    public Set<String> getSubNodeOfManifestSet() throws Throwable {
        return (Set)ScriptBytecodeAdapter.castToType(this.subNodeOfManifestSet.get(), Set.class);
    }
}
