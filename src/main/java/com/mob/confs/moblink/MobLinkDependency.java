package com.mob.confs.moblink;

import com.mob.BaseDependency;
import com.mob.FilterAction;
import com.mob.MobSDKExtension;

import java.util.List;

import org.gradle.api.Project;

/**
 * Adds the MobLink artifact, com.mob:MobLink at the configured version.
 */
public class MobLinkDependency extends BaseDependency<MobSDKExtension, MobLinkConfig> {

    public MobLinkDependency(Project project, MobSDKExtension extension) {
        super(project, extension);
    }

    @Override
    public List<FilterAction<Boolean>> buildDependencyFilterList(String version, MobLinkConfig config) {
        return null;
    }

    @Override
    public Object resolveDependenciesAfterFilter(String version, MobLinkConfig config) {
        return addDependency(false, "com.mob", "MobLink", version, true);
    }
}
