/*
 * Holds the SecVerify SDK settings that a Gradle build script sets through method calls. From them
 * it builds a permission set, manifest activity XML fragments keyed by activity class name, and a
 * JSON-like description. Both disable and exclude configure a fresh PluginsDevInfo from a closure
 * and store it in devInfo, so the later call replaces the earlier one. getActivityMap asks
 * checkCarrierEnable about each carrier, and that answer depends on devInfo and the SDK version
 * string.
 */
package com.mob.confs.secverify;

import com.mob.BaseConfig;
import com.mob.Consts;
import com.mob.MobSDKExtension;
import com.mob.Utils;

import groovy.json.JsonBuilder;
import groovy.lang.Closure;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import org.gradle.api.Project;
import org.gradle.util.ConfigureUtil;

public class SecVerifyConfig extends BaseConfig<MobSDKExtension> {
	private String cusEdition;
	/**
	 * The default "+" is what getMobileAuthVer and toString report until mobileAuthVer or
	 * setMobileAuthVer overrides it.
	 */
	private String mobileAuthVer = "+";
	private boolean exempt = false;

	/**
	 * Stays null until disable, exclude or setDevInfo sets it, and while it is null every carrier
	 * counts as enabled.
	 */
	private PluginsDevInfo devInfo;

	public SecVerifyConfig(Project project, MobSDKExtension extension) {
		// Passes the SDK name to the base class, with a new SecVerifyDependency built from the
		// same project and extension.
		super(Consts.SDKName.SecVerify.getName(), project, extension, new SecVerifyDependency(project, extension));
	}

	public void cusEdition(String cusEdition) {
		this.cusEdition = cusEdition;
	}

	public void mobileAuthVer(String version) {
		this.mobileAuthVer = version;
	}

	public void exempt(boolean exempt) {
		this.exempt = exempt;
	}

	/**
	 * ConfigureUtil runs the closure against the new PluginsDevInfo, which is stored and returned,
	 * so any earlier devInfo is discarded.
	 */
	public Object disable(Closure closure) {
		devInfo = ConfigureUtil.configure(closure,
				new PluginsDevInfo(this, getProject(), getExtension()));
		return devInfo;
	}

	/**
	 * Has the same body as disable, so whichever of the two runs last decides devInfo.
	 */
	public Object exclude(Closure closure) {
		devInfo = ConfigureUtil.configure(closure,
				new PluginsDevInfo(this, getProject(), getExtension()));
		return devInfo;
	}

	@Override
	public Set<String> getPermissions() {
		// A new set is built on each call and holds just the one permission.
		Set<String> set = new HashSet<String>();
		set.add("android.permission.CHANGE_NETWORK_STATE");
		return set;
	}

	// Carriers are always enabled for SDK versions older than 205 or when no devInfo was configured
	public boolean checkCarrierEnable(String version, String car) {
		// The version check runs first, so for versions older than 205 devInfo is never consulted.
		if (Utils.checkSDKVersionIsOlderThan(version, 205) || devInfo == null) {
			return true;
		}
		return devInfo.checkCarrierEnable(car);
	}

	@Override
	public LinkedHashMap<String, String> getActivityMap() {
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		// All three carrier flags are worked out once, up front, from the same version string and
		// reused below.
		boolean ctccEnable = checkCarrierEnable(getVersion(), "CTCC");
		boolean cuccEnable = checkCarrierEnable(getVersion(), "CUCC");
		boolean cmccEnable = checkCarrierEnable(getVersion(), "CMCC");
		// The trimmed version is matched by prefix, so " 1.0.0" also takes this branch. Here the
		// CUCC and CMCC activities are added whatever the carrier flags say.
		if (null != getVersion() && getVersion().trim().startsWith("1.0.0")) {
			map.put("com.sdk.mobile.manager.login.cucc.OauthActivity", "\n" +
					"\t\t\t\t<activity\n" +
					"\t\t\t\t\txmlns:android=\"http://schemas.android.com/apk/res/android\"\n" +
					"\t\t\t\t\txmlns:tools=\"http://schemas.android.com/tools\"\n" +
					"\t\t\t\t\ttools:node=\"merge\"\n" +
					"\t\t\t\t\tandroid:exported=\"false\"\n" +
					"\t\t\t\t\tandroid:name=\"com.sdk.mobile.manager.login.cucc.OauthActivity\"\n" +
					"\t\t\t\t\tandroid:theme=\"@android:style/Theme.Holo.NoActionBar\">\n" +
					"                </activity>\n" +
					"\t\t\t");
			map.put("com.cmic.sso.sdk.activity.LoginAuthActivity", "\n" +
					"\t\t\t\t<activity\n" +
					"\t\t\t\t\txmlns:android=\"http://schemas.android.com/apk/res/android\"\n" +
					"\t\t\t\t\tandroid:name=\"com.cmic.sso.sdk.activity.LoginAuthActivity\"\n" +
					"\t\t\t\t\tandroid:theme=\"@android:style/Theme.Holo.NoActionBar\"\n" +
					"\t\t\t\t\tandroid:configChanges=\"orientation|keyboardHidden|screenSize\"\n" +
					"\t\t\t\t\tandroid:screenOrientation=\"unspecified\"\n" +
					"\t\t\t\t\tandroid:exported=\"false\"\n" +
					"\t\t\t\t\tandroid:launchMode=\"singleTop\">\n" +
					"\t\t\t\t</activity>\n" +
					"\t\t\t");
		} else {
			// Only 1.0.1 versions get LoginAuthActivity as a full activity here. The alias that
			// may replace it further down is skipped for any version starting with "1.0".
			if (null != getVersion() && getVersion().trim().startsWith("1.0.1")) {
				map.put("com.cmic.sso.sdk.activity.LoginAuthActivity", "\n" +
						"\t\t\t\t\t<activity\n" +
						"\t\t\t\t\t\txmlns:android=\"http://schemas.android.com/apk/res/android\"\n" +
						"\t\t\t\t\t\tandroid:name=\"com.cmic.sso.sdk.activity.LoginAuthActivity\"\n" +
						"\t\t\t\t\t\tandroid:theme=\"@android:style/Theme.Holo.NoActionBar\"\n" +
						"\t\t\t\t\t\tandroid:configChanges=\"orientation|keyboardHidden|screenSize\"\n" +
						"\t\t\t\t\t\tandroid:screenOrientation=\"unspecified\"\n" +
						"\t\t\t\t\t\tandroid:exported=\"false\"\n" +
						"\t\t\t\t\t\tandroid:launchMode=\"singleTop\">\n" +
						"\t\t\t\t\t</activity>\n" +
						"\t\t\t\t");
			}
			// The proxy is inserted before the alias that targets it, and the LinkedHashMap keeps
			// that order.
			if (Utils.checkSDKVersionIsOlderThan(getVersion(), 207) && cuccEnable) {
				map.put("com.mob.secverify.login.impl.cucc.CuccOAuthProxyActivity", "\n" +
						"                    <activity\n" +
						"                        xmlns:android=\"http://schemas.android.com/apk/res/android\"\n" +
						"                        xmlns:tools=\"http://schemas.android.com/tools\"\n" +
						"                        android:name=\"com.mob.secverify.login.impl.cucc.CuccOAuthProxyActivity\"\n" +
						"                        android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n" +
						"                        android:exported=\"false\"\n" +
						"                        android:configChanges=\"keyboardHidden|orientation|screenSize|screenLayout\">\n" +
						"                    </activity>\n" +
						"                ");
				map.put("com.sdk.mobile.manager.login.cucc.OauthActivity", "\n" +
						"                    <activity-alias\n" +
						"                        xmlns:android=\"http://schemas.android.com/apk/res/android\"\n" +
						"                        xmlns:tools=\"http://schemas.android.com/tools\"\n" +
						"                        android:name=\"com.sdk.mobile.manager.login.cucc.OauthActivity\"\n" +
						"                        android:exported=\"false\"\n" +
						"                        android:targetActivity=\"com.mob.secverify.login.impl.cucc.CuccOAuthProxyActivity\">\n" +
						"                    </activity-alias>\n" +
						"                ");
			}
		}

		// For a version such as "2.0.0" with CMCC enabled, the map gets CmccOAuthProxyActivity and
		// also a LoginAuthActivity alias targeting it.
		if (cmccEnable) {
			map.put("com.mob.secverify.login.impl.cmcc.CmccOAuthProxyActivity", "\n" +
					"\t\t\t\t<activity\n" +
					"\t\t\t\t\txmlns:android=\"http://schemas.android.com/apk/res/android\"\n" +
					"\t\t\t\t\tandroid:name=\"com.mob.secverify.login.impl.cmcc.CmccOAuthProxyActivity\"\n" +
					"\t\t\t\t\tandroid:configChanges=\"keyboardHidden|orientation|screenSize|screenLayout\"\n" +
					"\t\t\t\t\tandroid:exported=\"false\"\n" +
					"\t\t\t\t\tandroid:theme=\"@android:style/Theme.Translucent.NoTitleBar\" />\n" +
					"\t\t\t");
			// The null check means a missing version never gets the alias. Reusing the
			// LoginAuthActivity key replaces any earlier value but keeps that key's original
			// position in the map.
			if (null != getVersion() && !getVersion().trim().startsWith("1.0")) {
				map.put("com.cmic.sso.sdk.activity.LoginAuthActivity", "\n"
						+ "                    <activity-alias\n"
						+ "                        xmlns:android=\"http://schemas.android.com/apk/res/android\"\n"
						+ "                        android:name=\"com.cmic.sso.sdk.activity.LoginAuthActivity\"\n"
						+ "                        android:exported=\"false\"\n"
						+ "                        android:targetActivity=\"com.mob.secverify.login.impl.cmcc.CmccOAuthProxyActivity\" />\n"
						+ "                ");
			}
		}
		// Unlike CUCC and CMCC, the CTCC entry depends only on its carrier flag and not on the
		// version.
		if (ctccEnable) {
			map.put("cn.com.chinatelecom.account.sdk.ui.AuthActivity", "\n" +
					"\t\t\t\t<activity\n" +
					"\t\t\t\t\txmlns:android=\"http://schemas.android.com/apk/res/android\"\n" +
					"\t\t\t\t\tandroid:name=\"cn.com.chinatelecom.account.sdk.ui.AuthActivity\"\n" +
					"\t\t\t\t\tandroid:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n" +
					"\t\t\t\t\tandroid:exported=\"false\"\n" +
					"\t\t\t\t\tandroid:configChanges=\"keyboardHidden|orientation|screenSize|screenLayout\"/>\n" +
					"\t\t\t");
		}
		return map;
	}

	@Override
	public String toString() {
		// The result is a keyed fragment without outer braces. customFields is rendered through
		// JsonBuilder, and devInfo appears as its toString, or null when unset. cusEdition and
		// exempt are left out.
		return "\"SecVerifyConfig\": {"
				+ "\"version\":\"" + getVersion() + "\""
				+ ", \"mobileAuthVer\":\"" + mobileAuthVer + "\""
				+ ", \"customFields\":" + new JsonBuilder(getTotalFields())
				+ ", \"devInfo\":" + devInfo
				+ "}"
		;
	}

	public String getCusEdition() {
		return cusEdition;
	}

	public PluginsDevInfo getDevInfo() {
		return devInfo;
	}

	/**
	 * This and isExempt read the same field.
	 */
	public boolean getExempt() {
		return exempt;
	}

	public String getMobileAuthVer() {
		return mobileAuthVer;
	}

	public boolean isExempt() {
		return exempt;
	}

	public void setCusEdition(String cusEdition) {
		this.cusEdition = cusEdition;
	}

	/**
	 * Setting null here brings back the behaviour where every carrier is enabled in
	 * checkCarrierEnable.
	 */
	public void setDevInfo(PluginsDevInfo devInfo) {
		this.devInfo = devInfo;
	}

	public void setExempt(boolean exempt) {
		this.exempt = exempt;
	}

	public void setMobileAuthVer(String mobileAuthVer) {
		this.mobileAuthVer = mobileAuthVer;
	}
}
