package com.mob;

import groovy.lang.Closure;
import groovy.lang.Reference;

import java.util.Collection;

import org.codehaus.groovy.runtime.GeneratedClosure;
import org.gradle.api.Action;
import org.gradle.api.artifacts.repositories.MavenArtifactRepository;
import org.gradle.api.artifacts.repositories.RepositoryContentDescriptor;

/**
 * The FlySDK repository (https://mvn.sdk-mirror.example/android); unless customSkip, it serves only the Mob groups.
 */
public final class PluginImpl$_configMobMaven_closure5$_closure12 extends Closure implements GeneratedClosure {
    private Reference customSkip;
    private Reference mobGroups;

    public PluginImpl$_configMobMaven_closure5$_closure12(Object owner, Object thisObject, Reference customSkip, Reference mobGroups) {
        super(owner, thisObject);
        this.customSkip = customSkip;
        this.mobGroups = mobGroups;
    }

    public Object doCall(Object it) {
        MavenArtifactRepository repo = (MavenArtifactRepository) (it instanceof MavenArtifactRepository ? it : getDelegate());
        repo.setName("FlySDK");
        repo.setUrl("https://mvn.sdk-mirror.example/android");
        if (!Boolean.TRUE.equals(customSkip.get()) && mobGroups.get() instanceof Collection) {
            repo.content(new Action<RepositoryContentDescriptor>() {
                public void execute(RepositoryContentDescriptor descriptor) {
                    for (Object group : (Collection) mobGroups.get()) {
                        descriptor.includeGroup(String.valueOf(group));
                    }
                }
            });
        }
        return repo;
    }

    public Object doCall() {
        return doCall(null);
    }
}
