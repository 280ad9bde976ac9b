package com.mob;

import groovy.lang.Closure;
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.Reference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.gradle.api.Action;
import org.gradle.api.Plugin;
import org.gradle.api.Project;
import org.gradle.api.artifacts.repositories.ArtifactRepository;
import org.gradle.api.artifacts.repositories.RepositoryContentDescriptor;

/**
 * The plugin's base: apply reads the gradle properties, adds the Mob Maven repositories and
 * registers the build-session actions (ApplyClosure); once the project is evaluated the SDK
 * dependencies of its MobSDK block are added.
 */
public class PluginImpl implements Plugin<Project>, GroovyObject {
    /**
     * The groups served by the Mob repositories.
     */
    private static final List<String> MOB_GROUPS = Arrays.asList("com.mob", "com.mob.sdk", "com.mob.ad.plugins",
            "com.mob.sec.plugins", "com.mob.push.dependency", "cn.fly", "cn.smssdk");

    private transient MetaClass metaClass;

    public PluginImpl() {
        this.metaClass = $getStaticMetaClass();
    }

    public void apply(Project project) {
        Reference projectRef = new Reference(project);
        BuildSession.getInstance().initialize(project.getGradle());
        BuildSession.getInstance().recordProject(project);
        BugReport.runAction(new ApplyClosure(this, this, projectRef));
        project.afterEvaluate(BugReport.afterEvaluate(p ->
                ConfigManager.addDependenciesAfterDependencyResolveListened(findMobSDKExtension(p), p)));
    }

    public static MobSDKExtension findMobSDKExtension(Project project) {
        Object extension = project.getExtensions().findByName("MobSDK");
        return extension instanceof MobSDKExtension ? (MobSDKExtension) extension : null;
    }

    public static Object findAndroidExtension(Project project) {
        return project.getExtensions().findByName("android");
    }

    /**
     * Adds the Mob repositories unless the project already lists them, plus the two extra
     * repositories; the other repositories stop serving the Mob groups. A debug repository in the
     * list keeps every repository unfiltered.
     */
    public Object configMobMavenRepo(Project project) {
        Reference mobRepos = new Reference(new ArrayList<Object>());
        Reference usingDebugServer = new Reference(Boolean.FALSE);
        List<ArtifactRepository> existing = new ArrayList<ArtifactRepository>(project.getRepositories());
        Closure filter = new MavenRepoFilterClosure(this, this, mobRepos, usingDebugServer);
        for (ArtifactRepository repo : existing) {
            filter.call(repo);
        }
        Reference customSkip = new Reference(usingDebugServer.get());
        Reference mobGroups = new Reference(MOB_GROUPS);
        if (!Boolean.TRUE.equals(customSkip.get())) {
            for (ArtifactRepository repo : existing) {
                if (!((List) mobRepos.get()).contains(repo)) {
                    repo.content(new Action<RepositoryContentDescriptor>() {
                        public void execute(RepositoryContentDescriptor descriptor) {
                            Closure exclude = new ExcludeGroupClosure(PluginImpl.this, PluginImpl.this);
                            exclude.setDelegate(descriptor);
                            exclude.setResolveStrategy(Closure.DELEGATE_FIRST);
                            for (String group : MOB_GROUPS) {
                                exclude.call(group);
                            }
                        }
                    });
                }
            }
        }
        if (((List) mobRepos.get()).isEmpty()) {
            project.repositories(new PluginImpl$_configMobMaven_closure5(this, this, customSkip, mobGroups));
        }
        project.repositories(new PluginImpl$_configMobMaven_closure6(this, this));
        MLog.info("[:" + project.getName() + "] configMobMavenRepo mobRepos: " + mobRepos.get()
                + ", usingDebugServer: " + usingDebugServer.get());
        return mobRepos.get();
    }

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != PluginImpl.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        return ClassInfo.getClassInfo(getClass()).getMetaClass();
    }

    public Object this$dist$invoke$1(String name, Object args) {
        return InvokerHelper.invokeMethod(this, name, args);
    }

    public Object this$dist$get$1(String name) {
        return InvokerHelper.getProperty(this, name);
    }

    public void this$dist$set$1(String name, Object value) {
        InvokerHelper.setProperty(this, name, value);
    }

    public MetaClass getMetaClass() {
        if (metaClass == null) {
            metaClass = $getStaticMetaClass();
        }
        return metaClass;
    }

    public void setMetaClass(MetaClass metaClass) {
        this.metaClass = metaClass;
    }

    public Object invokeMethod(String name, Object args) {
        return getMetaClass().invokeMethod(this, name, args);
    }

    public Object getProperty(String name) {
        return getMetaClass().getProperty(this, name);
    }

    public void setProperty(String name, Object value) {
        getMetaClass().setProperty(this, name, value);
    }
}
