package com.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import groovy.lang.Closure;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.gradle.api.Action;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.api.artifacts.Dependency;
import org.gradle.api.artifacts.repositories.ArtifactRepository;
import org.gradle.api.internal.GradleInternal;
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

    /** A project the MobSDK block is not found on resolves its dependencies: its resolution goes on. */
    @Test
    public void resolutionGoesOnWhereNoMobSdkBlockIsFound() {
        Project project = ProjectBuilder.builder().withProjectDir(dir.getRoot()).build();
        project.getPlugins().apply("java");
        new DependencyResolutionHandler(null, new groovy.lang.Reference<>(project), new groovy.lang.Reference<>(Boolean.FALSE))
                .beforeResolve(project.getConfigurations().getByName("compileClasspath").getIncoming());
    }

    /** On an Android project the doLast it hangs on processDebugManifest patches the merged manifest, and names an unnamed application. */
    @Test
    public void processManifestPatchesTheMergedManifest() throws Exception {
        File manifest = new File(dir.getRoot(), "src/main/AndroidManifest.xml");
        manifest.getParentFile().mkdirs();
        Files.write(manifest.toPath(), "<manifest package=\"com.example\"/>".getBytes(StandardCharsets.UTF_8));
        Project project = ProjectBuilder.builder().withProjectDir(dir.getRoot()).build();
        project.getPluginManager().apply("com.android.application");
        InvokerHelper.invokeMethod(project.getExtensions().getByName("android"), "compileSdkVersion", 30);
        project.getPluginManager().apply("com.mob.sdk");
        ConfigureUtil.configure(call(project, "appKey", "key"), project.getExtensions().getByName("MobSDK"));
        ((ProjectInternal) project).evaluate();
        ((GradleInternal) project.getGradle()).getBuildListenerBroadcaster().projectsEvaluated(project.getGradle());

        // the task's own merge (action 0) needs an SDK; the actions after it run on a merged manifest put where it writes one
        Task task = project.getTasks().getByName("processDebugManifest");
        File merged = new File(task.getOutputs().getFiles().getSingleFile(), "AndroidManifest.xml");
        merged.getParentFile().mkdirs();
        for (String[] application : new String[][]{{"android:name=\"com.example.App\"", "com.example.App"}, {"", "cn.fly.FlyApplication"}}) {
            Files.write(merged.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.example\">"
                    + "<application " + application[0] + "/></manifest>").getBytes(StandardCharsets.UTF_8));
            for (Action<? super Task> action : task.getActions().subList(1, task.getActions().size())) {
                action.execute(task);
            }

            String text = new String(Files.readAllBytes(merged.toPath()), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("android:name=\"" + application[1] + "\""));
            assertTrue(text, text.contains("android:name=\"Mob-AppKey\" android:value=\"key\""));
            assertTrue(text, text.contains("android:authorities=\"com.example.com.mob.MobProvider\""));
            assertTrue(text, text.contains("android:name=\"android.permission.INTERNET\""));
        }
    }
}
