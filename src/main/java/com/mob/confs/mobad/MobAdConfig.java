/*
 * Stores the MobAd settings given in the Gradle build script and turns them into manifest entries.
 * appId(String) and devInfo(Closure) fill fields, getMetaData builds a Mob-AppId entry from appId,
 * and getProviderMap returns one file-provider XML snippet. The superclass gets the SDK name,
 * project, extension and a MobAdDependency.
 */
package com.mob.confs.mobad;

import com.mob.BaseConfig;
import com.mob.Consts;
import com.mob.MobSDKExtension;

import groovy.lang.Closure;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.groovy.runtime.GStringImpl;
import org.gradle.api.Project;
import org.gradle.util.ConfigureUtil;

public class MobAdConfig extends BaseConfig<MobSDKExtension> {

	private String appId;

	private PluginsDevInfo devInfo;

	public MobAdConfig(Project project, MobSDKExtension extension) {
		super(Consts.SDKName.MobAd.getName(), project, extension, new MobAdDependency(project,
				extension));
	}

	@Override
	public LinkedHashMap<String, Object> getMetaData() {
		LinkedHashMap<String, Object> map = new LinkedHashMap<>();

		// With a null or empty appId the map comes back empty, so no Mob-AppId entry is written.
		if (appId != null && !"".equals(appId)) {
			// Numeric app ids get a backslash prefix, any other value is written as is
			String prefix = "\\";
			try {
				Pattern p = Pattern.compile("^-?[0-9]+");
				Matcher m = p.matcher(appId);
				if (!m.matches()) {
					prefix = "";
				}
			} catch (Throwable e) {
				prefix = "";
			}
			// The GString joins prefix and appId with empty text around them, so "12345" gives
			// "\12345", "-7" gives "\-7" and "a1" stays "a1".
			map.put("Mob-AppId", new GStringImpl(new Object[]{prefix, appId}, new String[]{"", "", ""}));
		} else {
			return map;
		}

		return map;
	}

	@Override
	public LinkedHashMap<String, String> getProviderMap() {
		LinkedHashMap map = new LinkedHashMap();
		// Consts.REPLACEMENT_APPLICATION_ID is the only interpolated value and sits between the
		// two text parts, so the authority reads that value followed by .MobADFileProvider.
		map.put("com.mob.ad.component.MobADFileProvider", new GStringImpl(
				new Object[]{Consts.REPLACEMENT_APPLICATION_ID}, new String[]{"\n" +
				"                <provider\n" +
				"                    xmlns:android=\"http://schemas.android.com/apk/res/android\"\n" +
				"                    android:name=\"com.mob.ad.component.MobADFileProvider\"\n" +
				"                    android:authorities=\"", ".MobADFileProvider\"\n" +
				"                    android:exported=\"false\"\n" +
				"                    android:grantUriPermissions=\"true\" >\n" +
						"                </provider>\n" +
						"            "}));
		return map;
	}

	public Object appId(String appId) {
		this.appId = appId;
		return appId;
	}

	public Object devInfo(Closure closure) {
		// Each call builds a fresh PluginsDevInfo, applies the closure to it and replaces any
		// earlier one.
		PluginsDevInfo info = ConfigureUtil.configure(closure, new PluginsDevInfo(this, getProject(), getExtension()));
		devInfo = info;
		return info;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("\"MobAdConfig\": {");
		builder.append("\"version\":\"").append(getVersion()).append("\"");
		builder.append("}");
		return builder.toString();
	}

	public PluginsDevInfo getDevInfo() {
		return devInfo;
	}
}
