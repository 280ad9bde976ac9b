/*
 * Gradle configuration block for per-carrier plugin settings. Groovy DSL calls named after a known
 * carrier create PluginsInfoNode entries in pluginMap, and getMetaData turns the keys of those
 * entries into a comma-separated Mob-Disable value.
 */
package com.mob.confs.secverify;

import com.mob.BaseConfig;
import com.mob.Consts;
import com.mob.MobSDKExtension;
import com.mob.Utils;

import groovy.json.JsonBuilder;
import groovy.lang.Closure;
import groovy.lang.Reference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Set;

import org.codehaus.groovy.runtime.DefaultGroovyMethods;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.gradle.api.Project;
import org.gradle.util.ConfigureUtil;

public class PluginsDevInfo extends BaseConfig<MobSDKExtension> {

	/**
	 * Allowed carrier names in their stored upper-case form.
	 */
	private static final Set<String> CARRIERS = (Set<String>) DefaultTypeTransformation
			.castToType(new ArrayList<String>(
					Arrays.asList("CTCC", "CUCC", "CMCC")),
					Set.class);

	public PluginsDevInfo(final SecVerifyConfig sc, Project p, MobSDKExtension pbe) {
		super(Consts.SDKName.SecVerify.getName() + "_devInfo", p, pbe, null);
		config = sc;
	}

    /**
     * Returns true only when a non-null carrier has no entry under its upper-case name, so "cmcc"
     * is checked against the key CMCC.
     */
    public boolean checkCarrierEnable(String carrier) {
        if (carrier == null) {
            return false;
        } else if (!pluginMap.containsKey(carrier.toUpperCase())) {
            return true;
        } else {
            return false;
        }
    }

	@Override
	public LinkedHashMap<String, Object> getMetaData() {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		// An empty map means no metadata is added when the version check against 205 holds or when
		// no carrier is configured.
		if (Utils.checkSDKVersionIsOlderThan(config.getVersion(), 205) || pluginMap.isEmpty()) {
			return data;
		}
		// joins the configured carrier keys into a comma-separated list
		Reference<String> carriers = new Reference<>(null);
		// Keys are joined in insertion order, because pluginMap is a LinkedHashMap.
		DefaultGroovyMethods.each(pluginMap, new CarrierJoiner(this, this, carriers));
		// The supplier reads the same reference that the joiner filled, so it yields the finished
		// list.
		data.put("Mob-Disable", $(new CarriersSupplier(this, this, carriers)));
		return data;
	}

	@Override
	public Object methodMissing(String name, Object args) {
		Reference<Object> n = new Reference<>(name);
		String c = DefaultGroovyMethods
				.find(CARRIERS, new CarrierMatcher(this, this, n));
		if (c != null) {
			// Returns the entry that was replaced, or null on the first configuration; a repeated
			// call replaces the earlier node.
			return pluginMap
					.put(c, ConfigureUtil.configure(
							(Closure) ((Object[]) args)[0], new PluginsInfoNode(c)));
		}
		// Names that are not carriers give null, with nothing stored.
		return null;
	}

	@Override
	public String toString() {
		return new JsonBuilder(pluginMap).toString();
	}

	public LinkedHashMap<String, PluginsInfoNode> pluginMap = new LinkedHashMap<String, PluginsInfoNode>();

	private SecVerifyConfig config;

}
