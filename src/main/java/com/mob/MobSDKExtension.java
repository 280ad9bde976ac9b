package com.mob;

import com.mob.confs.adpush.MobAdPushConfig;
import com.mob.confs.commons.MobSDKConfig;
import com.mob.confs.flyverify.FlyVerifyConfig;
import com.mob.confs.mobad.MobAdConfig;
import com.mob.confs.moblink.MobLinkConfig;
import com.mob.confs.mobpush.MobPushConfig;
import com.mob.confs.secverify.SecVerifyConfig;
import com.mob.confs.sharesdk.ShareSDKConfig;
import com.mob.confs.smssdk.SMSSDKConfig;

import groovy.lang.Closure;

import java.util.LinkedHashSet;

import org.gradle.api.Project;

/**
 * The {@code MobSDK { }} block: the common settings (appKey, appSecret, domain, ...) are kept by
 * DObject, and each SDK block adds its config to configActions.
 */
public class MobSDKExtension extends BaseExtension {
    private final LinkedHashSet<BaseConfig> configActions = new LinkedHashSet<BaseConfig>();
    private boolean hasMobConfigEndTag;
    private Object spEdition;

    public MobSDKExtension(Project project) {
        super(project);
        try {
            configActions.add(new MobSDKConfig(project, this));
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }

    public Object ShareSDK(Closure closure) {
        return configure(new ShareSDKConfig(getProject(), this), closure);
    }

    public Object MobPush(Closure closure) {
        return configure(new MobPushConfig(getProject(), this), closure);
    }

    public Object SMSSDK(Closure closure) {
        return configure(new SMSSDKConfig(getProject(), this), closure);
    }

    public Object SecVerify(Closure closure) {
        return configure(new SecVerifyConfig(getProject(), this), closure);
    }

    public Object FlyVerify(Closure closure) {
        return configure(new FlyVerifyConfig(getProject(), this), closure);
    }

    public Object MobAd(Closure closure) {
        return configure(new MobAdConfig(getProject(), this), closure);
    }

    public Object MobAdPush(Closure closure) throws Throwable {
        return configure(new MobAdPushConfig(getProject(), this), closure);
    }

    public Object MobLink(Closure closure) {
        return configure(new MobLinkConfig(getProject(), this), closure);
    }

    private Object configure(BaseConfig config, Closure closure) {
        if (closure != null) {
            closure.setDelegate(config);
            closure.setResolveStrategy(Closure.DELEGATE_FIRST);
            closure.call(config);
        }
        configActions.add(config);
        return config;
    }

    public LinkedHashSet<BaseConfig> getConfigActions() {
        return configActions;
    }

    public boolean getHasMobConfigEndTag() {
        return hasMobConfigEndTag;
    }

    public void setHasMobConfigEndTag(boolean hasMobConfigEndTag) {
        this.hasMobConfigEndTag = hasMobConfigEndTag;
    }

    public Object getSpEdition() {
        return spEdition;
    }

    public void setSpEdition(Object spEdition) {
        this.spEdition = spEdition;
    }
}
