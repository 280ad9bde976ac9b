package com.mob.confs.sharesdk;

import com.mob.BaseDependency;
import com.mob.FilterAction;
import com.mob.MobSDKExtension;

import java.util.List;

import org.gradle.api.Project;

/**
 * Adds the ShareSDK artifact, com.mob:ShareSDK at the configured version.
 */
public class ShareSDKDependency extends BaseDependency<MobSDKExtension, ShareSDKConfig> {

    public ShareSDKDependency(Project project, MobSDKExtension extension) {
        super(project, extension);
    }

    @Override
    public List<FilterAction<Boolean>> buildDependencyFilterList(String version, ShareSDKConfig config) {
        return null;
    }

    @Override
    public Object resolveDependenciesAfterFilter(String version, ShareSDKConfig config) {
        return addDependency(false, "com.mob", "ShareSDK", version, true);
    }
}
