package com.mob.confs.commons;

import com.mob.BaseConfig;
import com.mob.BaseDependency;
import com.mob.Consts;
import com.mob.FilterAction;
import com.mob.MobSDKExtension;

import java.util.List;

import org.gradle.api.Project;

/**
 * The common part of the MobSDK block. It adds no artifact of its own (each SDK brings the
 * common library); it tells which SDKs the block names.
 */
public class MobSDKDependency extends BaseDependency<MobSDKExtension, MobSDKConfig> {

    public MobSDKDependency(Project project, MobSDKExtension extension) {
        super(project, extension);
    }

    public static boolean isFlyVerifyIntegrated(Object extension) {
        for (BaseConfig config : ((MobSDKExtension) extension).getConfigActions()) {
            if (Consts.SDKName.FlyVerify.getName().equalsIgnoreCase(config.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the block names an SDK other than FlyVerify.
     */
    public static boolean isOtherSDKsIntegrated(Object extension) {
        for (BaseConfig config : ((MobSDKExtension) extension).getConfigActions()) {
            String name = config.getName();
            if (!Consts.SDKName.FlyVerify.getName().equalsIgnoreCase(name)
                    && !Consts.SDKName.MobSDK.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<FilterAction<Boolean>> buildDependencyFilterList(String version, MobSDKConfig config) {
        return null;
    }

    @Override
    public Object resolveDependenciesAfterFilter(String version, MobSDKConfig config) {
        return null;
    }
}
