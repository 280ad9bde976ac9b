package com.mob.confs.flyverify;

import com.mob.BaseDependency;
import com.mob.FilterAction;
import com.mob.MobSDKExtension;

import java.util.List;

import org.gradle.api.Project;

/**
 * Adds the FlyVerify artifact, com.mob:FlyVerify at the configured version.
 */
public class FlyVerifyDependency extends BaseDependency<MobSDKExtension, FlyVerifyConfig> {

    public FlyVerifyDependency(Project project, MobSDKExtension extension) {
        super(project, extension);
    }

    @Override
    public List<FilterAction<Boolean>> buildDependencyFilterList(String version, FlyVerifyConfig config) {
        return null;
    }

    @Override
    public Object resolveDependenciesAfterFilter(String version, FlyVerifyConfig config) {
        return addDependency(false, "com.mob", "FlyVerify", version, true);
    }
}
