package com.mob.confs.mobad;

import com.mob.BaseConfig;
import com.mob.Consts;
import com.mob.MobSDKExtension;

import groovy.lang.Closure;

import java.util.LinkedHashMap;

import org.gradle.api.Project;
import org.gradle.util.ConfigureUtil;

/**
 * MobAd's devInfo block: one PluginsInfoNode per ad network block (gdt, csj, ks, bd).
 */
public class PluginsDevInfo extends BaseConfig<MobSDKExtension> {

    private final LinkedHashMap<String, PluginsInfoNode> pluginMap = new LinkedHashMap<String, PluginsInfoNode>();

    private MobAdConfig config;

    public PluginsDevInfo(final MobAdConfig mc, Project p, MobSDKExtension pbe) {
        super(Consts.SDKName.MobAd.getName() + "_devInfo", p, pbe, null);
        config = mc;
    }

    @Override
    public Object methodMissing(String name, Object args) {
        Object arg = getArgsValue(args, 0);
        if (arg instanceof Closure) {
            return pluginMap.put(name, ConfigureUtil.configure((Closure) arg, new PluginsInfoNode(name)));
        }
        return super.methodMissing(name, args);
    }

    public LinkedHashMap<String, PluginsInfoNode> getPluginMap() {
        return pluginMap;
    }
}
