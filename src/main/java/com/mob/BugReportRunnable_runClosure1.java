package com.mob;

import groovy.lang.Closure;
import groovy.lang.Reference;

import org.codehaus.groovy.runtime.GeneratedClosure;
import org.gradle.api.Project;

/**
 * The build-finished step of a project: each SDK config's actionAfterBuildFinished.
 */
public final class BugReportRunnable_runClosure1 extends Closure implements GeneratedClosure {
    private Reference<Project> project;

    public BugReportRunnable_runClosure1(Object owner, Object thisObject, Reference project) {
        super(owner, thisObject);
        this.project = project;
    }

    public Object doCall(Object it) {
        Project p = project.get();
        MobSDKExtension extension = PluginImpl.findMobSDKExtension(p);
        MLog.info("[:" + p.getName() + "] buildFinished, MobSDKExtension: " + extension);
        if (extension == null) {
            return null;
        }
        for (BaseConfig config : extension.getConfigActions()) {
            config.actionAfterBuildFinished();
        }
        return null;
    }

    public Object doCall() {
        return doCall(null);
    }
}
