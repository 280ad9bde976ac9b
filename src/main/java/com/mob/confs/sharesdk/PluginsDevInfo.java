package com.mob.confs.sharesdk;

import com.mob.BaseConfig;
import com.mob.Consts;
import com.mob.DObject;
import com.mob.MobSDKExtension;

import groovy.json.JsonBuilder;
import groovy.lang.Closure;
import groovy.lang.Reference;

import java.util.LinkedHashMap;

import org.codehaus.groovy.runtime.DefaultGroovyMethods;
import org.gradle.api.Project;
import org.gradle.util.ConfigureUtil;

/**
 * ShareSDK's devInfo block: one Platform per platform block ({@code SinaWeibo { appKey "x" }}).
 */
public class PluginsDevInfo extends BaseConfig<MobSDKExtension> {

    private final LinkedHashMap<String, Platform> platformMap = new LinkedHashMap<String, Platform>();

    private ShareSDKConfig config;

    public PluginsDevInfo(final ShareSDKConfig sc, Project p, MobSDKExtension pbe) {
        super(Consts.SDKName.ShareSDK.getName() + "_devInfo", p, pbe, null);
        config = sc;
    }

    @Override
    public Object methodMissing(String name, Object args) {
        Object arg = getArgsValue(args, 0);
        if (arg instanceof Closure) {
            return platformMap.put(name, ConfigureUtil.configure((Closure) arg, new Platform()));
        }
        return super.methodMissing(name, args);
    }

    public LinkedHashMap<String, Platform> getPlatformMap() {
        return platformMap;
    }

    @Override
    public String toString() {
        LinkedHashMap<String, Object> platforms = new LinkedHashMap<String, Object>();
        for (String key : platformMap.keySet()) {
            platforms.put(key, platformMap.get(key).getNotNullFields());
        }
        return new JsonBuilder(platforms).toString();
    }

    /**
     * One platform's fields (appKey, appSecret, ...).
     */
    public static class Platform extends DObject {

        public LinkedHashMap<String, Object> getNotNullFields() {
            Reference<LinkedHashMap<String, Object>> map = new Reference<LinkedHashMap<String, Object>>(
                    new LinkedHashMap<String, Object>());
            DefaultGroovyMethods.each(getTotalFields(), new NotNullFieldsClosure(this, this, map));
            return map.get();
        }
    }
}
