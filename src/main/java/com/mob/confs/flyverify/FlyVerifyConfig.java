/*
 * Holds the Gradle build settings for the FlyVerify SDK and turns them into Android manifest
 * activity entries, a permission set and a JSON-style description. The constructor hands
 * BaseConfig the SDK name and a FlyVerifyDependency built from the same project and extension. An
 * exclude or disable block stores a PluginsDevInfo, and checkCarrierEnable consults it when
 * getActivityMap decides which carriers get activity entries. The remaining members are plain
 * accessors for the carrier SDK version, custom edition and exempt flag.
 */
package com.mob.confs.flyverify;

import com.mob.BaseConfig;
import com.mob.Consts;
import com.mob.MobSDKExtension;

import groovy.json.JsonBuilder;
import groovy.lang.Closure;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.gradle.api.Project;
import org.gradle.util.ConfigureUtil;

/**
 * 快速认证插件的信息配置
 */
public class FlyVerifyConfig extends BaseConfig<MobSDKExtension> {

    /**
     * 运营商SDK（包括CT、CU、CM）版本配置信息，默认最新版本
     * 可通过该配置指定ct、cu、cm的sdk版本
     */
    private String mobileAuthVer = "+";

    /**
     * 运营商sdk插桩，exclude和disable模式下，不进行插桩
     */
    private PluginsDevInfo devInfo;


    /**
     * 定制版
     *
     * 不需要提供
     */
    private String cusEdition;

    /**
     * 禁止查询本机号码
     */
    private boolean exempt = false;

    public FlyVerifyConfig(Project project, MobSDKExtension extension) {
        super(Consts.SDKName.FlyVerify.getName(), project, extension, new FlyVerifyDependency(project, extension));
    }

    /**
     * 用于配置 排除掉指定的某个/某些个运营商不执行插桩操作，默认ct、cu、cm都执行插桩
     */
    public Object exclude(Closure closure) {
        // Each call builds a fresh PluginsDevInfo from the closure and overwrites the field, so
        // only the last exclude or disable block in the build script takes effect.
        devInfo = ConfigureUtil.configure(closure, new PluginsDevInfo(this, getProject(), getExtension()));
        return devInfo;
    }

    /**
     * 用于配置 指定不执行插桩的运营商
     */
    public Object disable(Closure closure) {
        // Writes the same field as exclude, so mixing the two blocks keeps only whichever ran
        // last.
        devInfo = ConfigureUtil.configure(closure, new PluginsDevInfo(this, getProject(), getExtension()));
        return devInfo;
    }

    /**
     * With no exclude or disable block configured, every carrier code counts as enabled; otherwise
     * devInfo decides for the given code, and the version argument does not affect the result.
     */
    public boolean checkCarrierEnable(String version, String simpleCarrier) {
        return (devInfo == null || devInfo.checkCarrierEnable(simpleCarrier));
    }

    @Override
    public Set<String> getPermissions() {
        // LinkedHashSet keeps the permissions in insertion order for whatever writes them out.
        Set<String> per = new LinkedHashSet<>();
        per.add("android.permission.CHANGE_NETWORK_STATE");
        return per;
    }

    @Override
    public LinkedHashMap<String, String> getActivityMap() {
        // Keys are activity class names and values are ready-made manifest XML snippets; the
        // LinkedHashMap keeps CMCC entries ahead of the CTCC entry.
        LinkedHashMap<String, String> act = new LinkedHashMap<>();
        // CTCC is checked up front but its entry is added last, after the CMCC entries.
        boolean ctccEnabled = checkCarrierEnable(getVersion(), "CTCC");
        if (checkCarrierEnable(getVersion(), "CUCC")) {
            //联通不需要注册Activity
        }

        if (checkCarrierEnable(getVersion(), "CMCC")) {
            act.put("cn.fly.verify.login.impl.cmcc.CmccOAuthProxyActivity",
                    "\n\t\t\t\t<activity\n\t\t\t\t\txmlns:android=\"http://schemas.android.com/apk/res/android\"\n\t\t\t\t\tandroid:name=\"cn.fly.verify.login.impl.cmcc.CmccOAuthProxyActivity\"\n\t\t\t\t\tandroid:configChanges=\"keyboardHidden|orientation|screenSize|screenLayout\"\n\t\t\t\t\tandroid:exported=\"false\"\n\t\t\t\t\tandroid:theme=\"@android:style/Theme.Translucent.NoTitleBar\" />\n\t\t\t");

            // 版本不以1.0开头时注册GenLoginAuthActivity别名
            if (getVersion() != null && !getVersion().trim().startsWith("1.0")) {
                // The version is trimmed before the prefix test, so " 1.0.2" skips the alias while
                // "2.0.0" adds it; a null version also skips it.
                act.put("com.cmic.gen.sdk.view.GenLoginAuthActivity",
                        "\n                    <activity-alias\n                        xmlns:android=\"http://schemas.android.com/apk/res/android\"\n                        android:name=\"com.cmic.gen.sdk.view.GenLoginAuthActivity\"\n                        android:exported=\"false\"\n                        android:targetActivity=\"cn.fly.verify.login.impl.cmcc.CmccOAuthProxyActivity\" />\n                ");
            }
        }

        if (ctccEnabled) {
            act.put("cn.com.chinatelecom.account.sdk.ui.AuthActivity",
                    "\n\t\t\t\t<activity\n\t\t\t\t\txmlns:android=\"http://schemas.android.com/apk/res/android\"\n\t\t\t\t\tandroid:name=\"cn.com.chinatelecom.account.sdk.ui.AuthActivity\"\n\t\t\t\t\tandroid:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n\t\t\t\t\tandroid:exported=\"false\"\n\t\t\t\t\tandroid:configChanges=\"keyboardHidden|orientation|screenSize|screenLayout\"/>\n\t\t\t");
        }

        return act;
    }

    public void cusEdition(String cusEdition) {
        this.cusEdition = cusEdition;
    }

    public void mobileAuthVer(String mobileAuthVer) {
        this.mobileAuthVer = mobileAuthVer;
    }

    /**
     * 设置是否禁止查询本机号码
     */
    public void exempt(boolean exempt) {
        // exempt and setExempt write the same field, and getExempt and isExempt both read it.
        this.exempt = exempt;
    }

    public String getCusEdition() {
        return cusEdition;
    }

    public PluginsDevInfo getDevInfo() {
        return devInfo;
    }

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

    public void setDevInfo(PluginsDevInfo devInfo) {
        this.devInfo = devInfo;
    }

    public void setExempt(boolean exempt) {
        this.exempt = exempt;
    }

    public void setMobileAuthVer(String mobileAuthVer) {
        this.mobileAuthVer = mobileAuthVer;
    }

    @Override
    public String toString() {
        // Builds a quoted key plus object text by string concatenation, so values are not escaped;
        // a null version prints as "null" in quotes, a null devInfo as bare null, and only
        // customFields goes through JsonBuilder.
        return "\"FlyVerifyConfig\": {" + "\"version\":" + "\"" +
                getVersion() +
                "\"" +

                ", \"mobileAuthVer\":" + "\"" +
                mobileAuthVer +
                "\"" +

                ", \"customFields\":" +
                (new JsonBuilder(getTotalFields())).toString() +

                ", \"devInfo\":" +
                devInfo +
                "}";
    }
}
