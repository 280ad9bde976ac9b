/*
 * Base for per-SDK configuration in a Gradle build: it holds a name, the Project, a typed
 * extension and a dependency action, and offers hooks that subclasses may override. Every map and
 * set getter returns a new, empty, insertion-ordered collection, so by default each adds nothing
 * and keeps entries in the order they are added. The two build hooks return null here, and the
 * version stays null until version or setVersion stores one.
 */
package com.mob;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.gradle.api.Project;

public abstract class BaseConfig<T extends BaseExtension> extends DObject {

    private BaseDependency dependencyAction;
    private T extension;
    private String name;
    private Project project;

    /**
     * No argument is checked; each is stored as given and returned unchanged by its getter until a
     * setter replaces it.
     */
    public BaseConfig(String name, Project project, T extension, BaseDependency action) {
        this.name = name;
        this.project = project;
        this.extension = extension;
        this.dependencyAction = action;
    }

    /**
     * Activity声明
     *
     * @return LinkedHashMap<String, String>
     */
    public LinkedHashMap<String, String> getActivityMap() {
        // Each call builds a new map, so a caller can fill the result without changing what later
        // calls return.
        return new LinkedHashMap<String, String>();
    }

    /**
     * 为Activity声明添加的action
     *
     * @return LinkedHashMap<String, Set<String>>
     */
    public LinkedHashMap<String, Set<String>> getAssignActivityAction() {
        return new LinkedHashMap<String, Set<String>>();
    }

    public Set<String> getCustomPermissions() {
        return new LinkedHashSet<String>();
    }

    /**
     * 支持的平台功能
     *
     * @return Set<String>
     */
    public Set<String> getFeatures() {
        // A LinkedHashSet drops duplicate names and keeps the first insertion order.
        return new LinkedHashSet<String>();
    }

    /**
     * meta配置
     *
     * @return LinkedHashMap<String, Object>
     */
    public LinkedHashMap<String, Object> getMetaData() {
        // Values are typed Object, so entries may hold strings, numbers or other values.
        return new LinkedHashMap<String, Object>();
    }

    /**
     * permission配置
     *
     * @return Set<String>
     */
    public Set<String> getPermissions() {
        return new LinkedHashSet<String>();
    }

    /**
     * provider声明
     *
     * @return LinkedHashMap<String, String>
     */
    public LinkedHashMap<String, String> getProviderMap() {
        return new LinkedHashMap<String, String>();
    }

    /**
     * receiver声明
     *
     * @return LinkedHashMap<String, String>
     */
    public LinkedHashMap<String, String> getReceiverMap() {
        return new LinkedHashMap<String, String>();
    }

    /**
     * service声明
     *
     * @return LinkedHashMap<String, String>
     */
    public LinkedHashMap<String, String> getServiceMap() {
        return new LinkedHashMap<String, String>();
    }

    /**
     * 维护在AndroidManifest中的节点
     *
     * @return Set<String>
     */
    public Set<String> getSubNodeOfManifest() {
        return new LinkedHashSet<String>();
    }

    /**
     * SDK版本号
     *
     * @param sdkVersion SDK版本号
     * @return 版本号
     */
    public Object version(String sdkVersion) {
        // Writes the same field as setVersion and hands back the argument, so version(s) followed
        // by getVersion() yields s.
        version = sdkVersion;
        return sdkVersion;
    }

    /**
     * Declared after its first use, which Java allows for instance fields.
     */
    private String version;

    /**
     * 当整个项目构建完毕时需要执行的操作
     */
    public Object actionAfterBuildFinished() {
        // Returns null by default.
        return null;
    }

    /**
     * 当所有项目都执行完evaluate动作后，此SDK需要执行的操作
     */
    public Object actionAfterProjectsEvaluated() {
        // Returns null by default; a subclass supplies its own work here.
        return null;
    }

    public BaseDependency getDependencyAction() {
        return dependencyAction;
    }

    public T getExtension() {
        return extension;
    }

    public String getName() {
        return name;
    }

    public Project getProject() {
        return project;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The setters replace values with no check, and getters see the new value at once.
     */
    public void setDependencyAction(BaseDependency dependencyAction) {
        this.dependencyAction = dependencyAction;
    }

    public void setExtension(T extension) {
        this.extension = extension;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
