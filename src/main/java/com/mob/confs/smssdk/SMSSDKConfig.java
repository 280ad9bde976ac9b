package com.mob.confs.smssdk;

import com.mob.BaseConfig;
import com.mob.Consts;
import com.mob.MobSDKExtension;

import org.gradle.api.Project;

/**
 * The SMSSDK block: gui, mobileAuth and mobileAuthVer are read by SMSSDKDependency.
 */
public class SMSSDKConfig extends BaseConfig<MobSDKExtension> {

    public SMSSDKConfig(Project project, MobSDKExtension extension) {
        super(Consts.SDKName.SMSSDK.getName(), project, extension, new SMSSDKDependency(project, extension));
    }
}
