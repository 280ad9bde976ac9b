package com.mob;

/**
 * Names shared by the plugin: the SDK names of the MobSDK block and the placeholder that
 * ManifestManager replaces with the application id.
 */
public class Consts {
    /**
     * Placeholder for the application id in manifest node texts; replaced by
     * ManifestManager.replaceMobApplicationIDToPackageName.
     */
    public static final String REPLACEMENT_APPLICATION_ID = "MOB_REPLACEMENT_APPLICATION_ID";

    public enum SDKName {
        MobSDK("MobSDK"),
        ShareSDK("ShareSDK"),
        MobPush("MobPush"),
        SMSSDK("SMSSDK"),
        SecVerify("SecVerify"),
        FlyVerify("FlyVerify"),
        MobAd("MobAd"),
        MobAdPush("MobAdPush"),
        MobLink("MobLink");

        private final String name;

        SDKName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
