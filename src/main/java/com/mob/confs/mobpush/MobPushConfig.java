package com.mob.confs.mobpush;

import com.mob.BaseConfig;
import com.mob.Consts;
import com.mob.MobSDKExtension;

import org.gradle.api.Project;

/**
 * The MobPush block; its settings are kept as DSL properties.
 */
public class MobPushConfig extends BaseConfig<MobSDKExtension> {

    public MobPushConfig(Project project, MobSDKExtension extension) {
        super(Consts.SDKName.MobPush.getName(), project, extension, null);
    }
}
