/*
 * Holds MobLink settings for a Gradle build and turns them into manifest fragments. Build scripts
 * set values through uriScheme, appLinkHost or a case-insensitive alias that methodMissing routes
 * to them. The two check methods scan the activities of the given object with this package's
 * closure chains, and return an intent-filter snippet for MobLinkActivity only when no existing
 * filter already covers the same scheme and host. getActivityMap supplies the activity declaration
 * itself, and toString reports the collected values.
 */
package com.mob.confs.moblink;

import com.mob.BaseConfig;
import com.mob.Consts;
import com.mob.MLog;
import com.mob.MobSDKExtension;
import com.mob.PluginImpl;

import groovy.json.JsonBuilder;
import groovy.lang.Closure;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.gradle.api.Project;

public class MobLinkConfig extends BaseConfig<MobSDKExtension> {
    /**
     * scheme and host come from uriScheme and feed the custom-scheme filter; applinkHost comes
     * from appLinkHost and feeds the http/https filter.
     */
    private String scheme;
    private String host;
    private String applinkHost;

    /**
     * 设置uriScheme
     */
    public void uriScheme(String value) throws URISyntaxException {
        if (value.contains("://")) {
            URI uri = new URI(value);
            scheme = uri.getScheme();
            host = uri.getHost();
        } else {
            // A bare value is taken as a host under http, so "example.com" gives scheme "http" and
            // host "example.com".
            scheme = "http";
            host = value;
        }
    }

    /**
     * 设置appLinkHost
     */
    public void appLinkHost(String value) throws URISyntaxException {
        if (value.contains("://")) {
            URI uri = new URI(value);
            applinkHost = uri.getHost();
        } else {
            applinkHost = value;
        }
    }

    public void preferClassicalEdition(Object value) {
        // Stored as a string, so a Boolean true becomes "true".
        setProperty("preferClassicalEdition", String.valueOf(value));
    }

    public MobLinkConfig(Project project, MobSDKExtension mobSDKExtension) {
        super(Consts.SDKName.MobLink.getName(), project, mobSDKExtension, new MobLinkDependency(project, mobSDKExtension));
        // The closure lists the keys kept out of the public options, and records the same list
        // under nullValueKeySet before returning it.
        hiddenMembers(new Closure<List<String>>(this, this) {
            public List<String> doCall(Object it) {
                // 不对外暴露的配置项
                List<String> keys = new ArrayList<>(Arrays.asList(
                        "forceAutoVerify",
                        "preferClassicalEdition"));
                setProperty("nullValueKeySet", keys);
                return keys;
            }
        });
    }

    /**
     * 将不区分大小写的配置名称分派到对应的设置方法
     */
    @Override
    public Object methodMissing(String name, Object args) {
        if (name.equalsIgnoreCase("uriScheme") || name.equalsIgnoreCase("scheme") || name.equalsIgnoreCase("uri") || name.equalsIgnoreCase("url")) {
            InvokerHelper.invokeMethod(this, "uriScheme", new Object[]{getArgsValue(args, 0)});
        } else if (name.equalsIgnoreCase("applinkHost") || name.equalsIgnoreCase("host") || name.equalsIgnoreCase("applink") || name.equalsIgnoreCase("link")) {
            InvokerHelper.invokeMethod(this, "appLinkHost", new Object[]{getArgsValue(args, 0)});
        } else if (name.equalsIgnoreCase("preferClassicalEdition") || name.equalsIgnoreCase("classicalEdition") || name.equalsIgnoreCase("classical") || name.equalsIgnoreCase("classic")) {
            InvokerHelper.invokeMethod(this, "preferClassicalEdition", new Object[]{getArgsValue(args, 0)});
        } else if (name.equalsIgnoreCase("forceAutoVerify") || name.equalsIgnoreCase("autoVerify")) {
            // Stores a Boolean: true only when the argument equals "true" ignoring case, false for
            // any other string.
            setProperty("forceAutoVerify",
                    InvokerHelper.invokeMethod("true", "equalsIgnoreCase", new Object[]{getArgsValue(args, 0)}));
        }
        // Reached on every path, including after a matched alias, so the base class still sees
        // each call.
        return super.methodMissing(name, args);
    }

    /**
     * Returns an empty map when some activity already has an intent-filter whose data matches the
     * configured scheme and host, ignoring case. Otherwise it returns one filter snippet keyed by
     * the MobLinkActivity class name.
     */
    public HashMap<String, Set<String>> checkSchemeHostAndGetFilter(Object activity) {
        // 已有相同 scheme 与 host 的 intent-filter 时不再添加
        boolean matched = DefaultTypeTransformation.booleanUnbox(InvokerHelper.invokeMethod(
                InvokerHelper.getProperty(activity, "activity"), "any",
                new Object[]{new SchemeIntentFilterClosure(this, this)}));
        HashMap<String, Set<String>> filter4Activity = new HashMap<>();
        if (matched) {
            return filter4Activity;
        }
        Set<String> hset = new LinkedHashSet<>();
        // The snippet declares the android namespace itself so it is well-formed on its own;
        // scheme and host are inserted verbatim.
        hset.add("\n                <intent-filter\n"
                + "                    xmlns:android=\"http://schemas.android.com/apk/res/android\">\n"
                + "                    <action android:name=\"android.intent.action.VIEW\" />\n"
                + "                    <category android:name=\"android.intent.category.DEFAULT\"/>\n"
                + "                    <category android:name=\"android.intent.category.BROWSABLE\"/>\n"
                + "                    <data android:scheme=\"" + scheme + "\" android:host=\"" + host + "\"/>\n"
                + "                </intent-filter>\n"
                + "            ");
        filter4Activity.put("com.mob.moblink.MobLinkActivity", hset);
        return filter4Activity;
    }

    /**
     * Same contract as checkSchemeHostAndGetFilter, but a match is any http or https data entry
     * whose host equals applinkHost, and the new snippet lists both schemes for that host.
     */
    public HashMap<String, Set<String>> checkHttpHostAndGetFilter(Object activity) {
        // Stays empty unless auto-verify is chosen below; the empty string leaves the attribute
        // out of the snippet.
        String autoVerify = "";
        // 已有 http/https 且 host 为 applinkHost 的 intent-filter 时不再添加
        boolean matched = DefaultTypeTransformation.booleanUnbox(InvokerHelper.invokeMethod(
                InvokerHelper.getProperty(activity, "activity"), "any",
                new Object[]{new HttpIntentFilterClosure(this, this)}));
        HashMap<String, Set<String>> filter4Activity = new HashMap<>();
        if (matched) {
            return filter4Activity;
        }
        try {
            // A forceAutoVerify value of "true", in any case, wins; otherwise the decision falls
            // to compileSdkVersion.
            if ("true".equalsIgnoreCase(String.valueOf(getProperty("forceAutoVerify")))) {
                autoVerify = "android:autoVerify=\"true\"";
            } else {
                String compileSdkVersion = String.valueOf(InvokerHelper.getProperty(
                        PluginImpl.findAndroidExtension((Project) getProperty("project")), "compileSdkVersion"));
                // Expects the "android-N" form: "android-28" gives 28, which passes the 23
                // threshold, while "android-22" gives 22 and leaves autoVerify empty.
                int apiLevel = Integer.parseInt(compileSdkVersion.substring("android-".length()));
                if (apiLevel >= 23) {
                    autoVerify = "android:autoVerify=\"true\"";
                }
            }
        } catch (Throwable t) {
            // Any failure here, such as a version string without the prefix or with a non-numeric
            // level, is only logged, and the filter is still built without autoVerify.
            MLog.error(t);
        }
        Set<String> hset = new LinkedHashSet<>();
        // autoVerify sits inside the opening tag, so an empty value only leaves an extra space
        // there.
        hset.add("\n                <intent-filter " + autoVerify
                + "\n                    xmlns:android=\"http://schemas.android.com/apk/res/android\">\n"
                + "                    <action android:name=\"android.intent.action.VIEW\" />\n"
                + "                    <category android:name=\"android.intent.category.DEFAULT\"/>\n"
                + "                    <category android:name=\"android.intent.category.BROWSABLE\"/>\n"
                + "                    <data android:scheme=\"http\" android:host=\"" + applinkHost + "\"/>\n"
                + "                    <data android:scheme=\"https\" android:host=\"" + applinkHost + "\"/>\n"
                + "                </intent-filter>\n"
                + "            ");
        filter4Activity.put("com.mob.moblink.MobLinkActivity", hset);
        return filter4Activity;
    }

    @Override
    public LinkedHashMap<String, String> getActivityMap() {
        LinkedHashMap<String, String> activities = new LinkedHashMap<>();
        // The activity is exported with singleTask launch mode and a translucent full-screen
        // theme, and the snippet carries its own android and tools namespace declarations.
        activities.put("com.mob.moblink.MobLinkActivity", "\n            <activity\n"
                + "                xmlns:android=\"http://schemas.android.com/apk/res/android\"\n"
                + "                xmlns:tools=\"http://schemas.android.com/tools\"\n"
                + "                android:name=\"com.mob.moblink.MobLinkActivity\"\n"
                + "                android:exported=\"true\"\n"
                + "                android:launchMode=\"singleTask\"\n"
                + "                android:theme=\"@android:style/Theme.Translucent.NoTitleBar.Fullscreen\">\n"
                + "            </activity>\n"
                + "        ");
        return activities;
    }

    @Override
    public String toString() {
        // Produces a quoted key followed by an object rather than a standalone JSON object; null
        // fields print as "null" inside quotes, and custom holds getTotalFields serialized by
        // JsonBuilder.
        return "\"MobLinkConfig\": {" +
                "\"version\":\"" + getProperty("version") + "\"" +
                ", \"scheme\":\"" + scheme + "\"" +
                ", \"host\":\"" + host + "\"" +
                ", \"applinkHost\":\"" + applinkHost + "\"" +
                ", \"custom\":" + new JsonBuilder(getTotalFields()).toString() +
                "}";
    }

    public String getApplinkHost() {
        return applinkHost;
    }

    public String getHost() {
        return host;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * The setters store values verbatim, without the URI parsing done by uriScheme and
     * appLinkHost.
     */
    public void setApplinkHost(String applinkHost) {
        this.applinkHost = applinkHost;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
