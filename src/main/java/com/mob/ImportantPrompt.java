package com.mob;

import org.gradle.api.Project;

/**
 * The notice printed once per build when a project applies the plugin; the gradle property
 * MobSDK.forbPrompt=true turns it off.
 */
public class ImportantPrompt {
    private static boolean prompted;

    public static void init(Project project) {
        MLog.info("[:" + project.getName() + "] ImportantPrompt init");
    }

    public static synchronized void prompt(Project project) {
        if (prompted) {
            return;
        }
        prompted = true;
        project.getLogger().lifecycle("[MobSDK] The MobSDK plugin adds the MobSDK dependencies and manifest entries of the "
                + "MobSDK { } block. Set MobSDK.forbPrompt=true in gradle.properties to hide this notice.");
    }
}
