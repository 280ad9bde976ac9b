package com.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import groovy.lang.Closure;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.gradle.api.Project;
import org.gradle.api.artifacts.Dependency;
import org.gradle.api.artifacts.repositories.ArtifactRepository;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.testfixtures.ProjectBuilder;
import org.gradle.util.ConfigureUtil;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Gradle plugin: the MobSDK { } block adds Mob's repositories and the SDK each sub-block names. */
public class MobSDKImplPluginTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A Groovy DSL call on the closure's delegate, as a build script makes it. */
    private static Closure<Object> call(Object owner, String method, Object argument) {
        return new Closure<Object>(owner) {
            public Object doCall(Object it) {
                return InvokerHelper.invokeMethod(getDelegate(), method, new Object[]{argument});
            }
        };
    }

    @Test
    public void shareSdkBlockAddsItsDependency() {
        Project project = ProjectBuilder.builder().withProjectDir(dir.getRoot()).build();
        project.getPlugins().apply("java");
        project.getPluginManager().apply("com.mob.sdk");
        Object mobSdk = project.getExtensions().getByName("MobSDK");

        ConfigureUtil.configure(call(project, "appKey", "key"), mobSdk);
        ConfigureUtil.configure(call(project, "ShareSDK", call(project, "version", "3.10.0")), mobSdk);
        ((ProjectInternal) project).evaluate();

        assertEquals("key", InvokerHelper.getProperty(mobSdk, "appKey"));
        List<String> dependencies = new ArrayList<>();
        for (Dependency d : project.getConfigurations().getByName("implementation").getDependencies()) {
            dependencies.add(d.getGroup() + ":" + d.getName() + ":" + d.getVersion());
        }
        assertTrue(dependencies.toString(), dependencies.contains("com.mob:ShareSDK:3.10.0"));
        List<String> repositories = new ArrayList<>();
        for (ArtifactRepository repository : project.getRepositories()) {
            repositories.add(repository.getName());
        }
        assertTrue(repositories.toString(), repositories.contains("MobSDK"));
    }
}
