package com.mob.confs.secverify;

import com.mob.BaseDependency;
import com.mob.FilterAction;
import com.mob.MobSDKExtension;

import java.util.List;

import org.gradle.api.Project;

/**
 * Adds the SecVerify artifact, com.mob:SecVerify at the configured version.
 */
public class SecVerifyDependency extends BaseDependency<MobSDKExtension, SecVerifyConfig> {

    public SecVerifyDependency(Project project, MobSDKExtension extension) {
        super(project, extension);
    }

    @Override
    public List<FilterAction<Boolean>> buildDependencyFilterList(String version, SecVerifyConfig config) {
        return null;
    }

    @Override
    public Object resolveDependenciesAfterFilter(String version, SecVerifyConfig config) {
        return addDependency(false, "com.mob", "SecVerify", version, true);
    }
}
