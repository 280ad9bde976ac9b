package com.mob;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.gradle.api.Project;
import org.gradle.api.artifacts.Configuration;
import org.gradle.api.artifacts.Dependency;
import org.gradle.api.artifacts.ModuleDependency;

/**
 * Adds one SDK's artifacts to the project: first the filter list, then, when every filter let it
 * go on, resolveDependenciesAfterFilter.
 */
public abstract class BaseDependency<E extends BaseExtension, C extends BaseConfig> extends DObject {
    private Project project;
    private E extension;

    public BaseDependency(Project project, E extension) {
        this.project = project;
        this.extension = extension;
    }

    public abstract List<FilterAction<Boolean>> buildDependencyFilterList(String version, C config) throws Throwable;

    public abstract Object resolveDependenciesAfterFilter(String version, C config) throws Throwable;

    public Object addDependencies(String version, C config) {
        try {
            List<FilterAction<Boolean>> filters = buildDependencyFilterList(version, config);
            if (filters != null) {
                for (FilterAction<Boolean> filter : filters) {
                    if (!Boolean.TRUE.equals(filter.filter())) {
                        return null;
                    }
                }
            }
            return resolveDependenciesAfterFilter(version, config);
        } catch (Throwable t) {
            throw BaseDependency.<RuntimeException>rethrow(t);
        }
    }

    // Rethrows the throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Adds group:name:version to "compileOnly" when compileOnly is true, otherwise to
     * "implementation" ("compile" on projects without it).
     */
    public Object addDependency(boolean compileOnly, String group, String name, String version, boolean transitive) {
        String confName = compileOnly ? "compileOnly" : "implementation";
        Configuration configuration = project.getConfigurations().findByName(confName);
        if (configuration == null) {
            confName = compileOnly ? "provided" : "compile";
        }
        Map<String, String> notation = new LinkedHashMap<String, String>();
        notation.put("group", group);
        notation.put("name", name);
        notation.put("version", version == null || version.length() == 0 ? "+" : version);
        Dependency dependency = project.getDependencies().add(confName, notation);
        if (dependency instanceof ModuleDependency) {
            ((ModuleDependency) dependency).setTransitive(transitive);
        }
        MLog.info("[:" + project.getName() + "] addDependency " + confName + " " + group + ":" + name + ":"
                + notation.get("version") + ", transitive: " + transitive);
        return dependency;
    }

    public Project getProject() {
        return project;
    }

    public E getExtension() {
        return extension;
    }
}
