package com.mob;

import groovy.lang.Closure;
import groovy.lang.Reference;

import org.gradle.api.Project;

/**
 * Runs once all projects are evaluated: each SDK config's actionAfterProjectsEvaluated, then the
 * hook that patches the merged AndroidManifest.xml of every variant.
 */
public class PluginImpl$1 implements Runnable {
    public Closure owner;
    public Reference<Project> project;
    public Reference<Boolean> forbPrompt;

    PluginImpl$1(final Closure closure, final Reference project, final Reference forbPrompt) {
        this.owner = closure;
        this.project = project;
        this.forbPrompt = forbPrompt;
    }

    public void run() {
        BugReport.runAction(() -> {
            Project p = project.get();
            MobSDKExtension extension = PluginImpl.findMobSDKExtension(p);
            MLog.info("[:" + p.getName() + "] projectsEvaluated, MobSDKExtension: " + extension + ", fbp=" + forbPrompt.get());
            if (extension == null) {
                return;
            }
            for (BaseConfig config : extension.getConfigActions()) {
                config.actionAfterProjectsEvaluated();
            }
            ManifestManager.mergeManifest(p);
        });
    }
}
