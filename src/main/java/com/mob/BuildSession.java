package com.mob;

import groovy.lang.Closure;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.gradle.api.Project;
import org.gradle.api.invocation.Gradle;

/**
 * State shared by every project of one build: the actions to run once all projects are
 * evaluated or the build has finished, flags that one project sets for the others, and the
 * projects whose resolved com.mob dependencies are logged at the end.
 */
public class BuildSession {
    private static final BuildSession INSTANCE = new BuildSession();

    private Gradle gradle;
    private final Map<String, List<Runnable>> projectsEvaluatedActions = new LinkedHashMap<String, List<Runnable>>();
    private final Map<String, List<Runnable>> buildFinishedActions = new LinkedHashMap<String, List<Runnable>>();
    private final Map<String, String> flags = new LinkedHashMap<String, String>();
    private final Set<String> executed = new LinkedHashSet<String>();
    private final Set<Project> projects = new LinkedHashSet<Project>();

    public static BuildSession getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a new session when the build (the Gradle instance) changes; later calls of the same
     * build do nothing.
     */
    public synchronized void initialize(Gradle gradle) {
        if (this.gradle == gradle) {
            return;
        }
        this.gradle = gradle;
        projectsEvaluatedActions.clear();
        buildFinishedActions.clear();
        flags.clear();
        executed.clear();
        projects.clear();
        gradle.projectsEvaluated(new Closure<Object>(this, this) {
            public Object doCall(Object it) {
                projectsEvaluated();
                return null;
            }
        });
        gradle.buildFinished(new Closure<Object>(this, this) {
            public Object doCall(Object it) {
                buildFinished();
                return null;
            }
        });
    }

    public synchronized boolean executeOnceWhenProjectsEvaluated(String key, Runnable action) {
        add(projectsEvaluatedActions, key, action);
        return true;
    }

    public synchronized boolean executeOnceWhenBuildFinished(String key, Runnable action) {
        add(buildFinishedActions, key, action);
        return true;
    }

    /**
     * Runs action now unless an action of the same key and tag already ran in this build.
     */
    public boolean executeOnce(String key, String tag, Runnable action) {
        synchronized (this) {
            if (!executed.add(key + ":" + tag)) {
                return false;
            }
        }
        action.run();
        return true;
    }

    /**
     * Stores value (as text) under key when it is not null, and returns what is stored, so a
     * value set in one project's MobSDK block reaches the others.
     */
    public synchronized String getAndSetFlagValueInBuilding(Object key, Object value) {
        String k = String.valueOf(key);
        if (value != null) {
            flags.put(k, String.valueOf(value));
        }
        return flags.get(k);
    }

    public synchronized void recordProject(Project project) {
        projects.add(project);
    }

    private static void add(Map<String, List<Runnable>> actions, String key, Runnable action) {
        List<Runnable> list = actions.get(key);
        if (list == null) {
            list = new ArrayList<Runnable>();
            actions.put(key, list);
        }
        list.add(action);
    }

    private void projectsEvaluated() {
        List<Runnable> actions = new ArrayList<Runnable>();
        synchronized (this) {
            for (List<Runnable> list : projectsEvaluatedActions.values()) {
                actions.addAll(list);
            }
            projectsEvaluatedActions.clear();
        }
        Closure run = new BuildSession$_projectsEvaluated_closure1(this, this);
        for (Runnable action : actions) {
            BugReport.runAction(() -> run.call(action));
        }
    }

    private void buildFinished() {
        List<Runnable> actions = new ArrayList<Runnable>();
        List<Project> logged;
        synchronized (this) {
            for (List<Runnable> list : buildFinishedActions.values()) {
                actions.addAll(list);
            }
            buildFinishedActions.clear();
            logged = new ArrayList<Project>(projects);
        }
        Closure run = new BuildSession$_buildFinished_closure2(this, this);
        for (Runnable action : actions) {
            BugReport.runAction(() -> run.call(action));
        }
        recordLogWhenBuildFinished(logged);
        synchronized (this) {
            gradle = null;
        }
    }

    private void recordLogWhenBuildFinished(List<Project> logged) {
        Closure record = new BuildSession$_recordLogWhenBuildFinished_closure3(this, this);
        for (Project project : logged) {
            BugReport.runAction(() -> record.call(project));
        }
    }
}
