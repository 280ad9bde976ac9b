package com.mob;

import org.gradle.api.Project;

/**
 * Adds the dependencies of every SDK config of the MobSDK block once the block is complete.
 */
public class ConfigManager {

    public static Object addDependenciesAfterDependencyResolveListened(Object extension, Object project) {
        MobSDKExtension ext = (MobSDKExtension) extension;
        Project p = (Project) project;
        if (ext == null || ext.getHasMobConfigEndTag()) {
            return Boolean.FALSE;
        }
        ext.setHasMobConfigEndTag(true);
        MLog.step("[:" + p.getName() + "] add dependencies of " + ext.getConfigActions().size() + " configs");
        for (BaseConfig config : ext.getConfigActions()) {
            BaseDependency dependency = config.getDependencyAction();
            if (dependency != null) {
                dependency.addDependencies(config.getVersion(), config);
            }
        }
        return Boolean.TRUE;
    }

    public static Object updateStepToMergeManifest(Object mergeResult) {
        MLog.step("[ManifestManager] mergeAndroidManifest result: " + mergeResult);
        return mergeResult;
    }
}
