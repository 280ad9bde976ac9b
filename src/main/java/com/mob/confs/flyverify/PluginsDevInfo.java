package com.mob.confs.flyverify;

import com.mob.BaseConfig;
import com.mob.Consts;
import com.mob.MobSDKExtension;
import com.mob.confs.secverify.PluginsInfoNode;

import groovy.json.JsonBuilder;
import groovy.lang.Closure;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.gradle.api.Project;
import org.gradle.util.ConfigureUtil;

/**
 * The carriers named in FlyVerify's exclude/disable block ({@code CTCC { }}, {@code CUCC}, ...).
 */
public class PluginsDevInfo extends BaseConfig<MobSDKExtension> {

    private static final List<String> CARRIERS = Arrays.asList("CTCC", "CUCC", "CMCC");

    public LinkedHashMap<String, PluginsInfoNode> pluginMap = new LinkedHashMap<String, PluginsInfoNode>();

    private FlyVerifyConfig config;

    public PluginsDevInfo(final FlyVerifyConfig fc, Project p, MobSDKExtension pbe) {
        super(Consts.SDKName.FlyVerify.getName() + "_devInfo", p, pbe, null);
        config = fc;
    }

    /**
     * A carrier is enabled when the block names no carrier of that (upper-cased) name.
     */
    public boolean checkCarrierEnable(String carrier) {
        return carrier != null && !pluginMap.containsKey(carrier.toUpperCase());
    }

    @Override
    public Object methodMissing(String name, Object args) {
        for (String carrier : CARRIERS) {
            if (carrier.equalsIgnoreCase(name)) {
                Object arg = getArgsValue(args, 0);
                PluginsInfoNode node = new PluginsInfoNode(carrier);
                return pluginMap.put(carrier, arg instanceof Closure ? ConfigureUtil.configure((Closure) arg, node) : node);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return new JsonBuilder(pluginMap).toString();
    }
}
