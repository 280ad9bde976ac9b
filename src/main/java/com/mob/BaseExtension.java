/*
 * Base for Gradle extension objects that hold their Project; the constructor dynamically invokes
 * hiddenMembers with a VersionClosure, which sets the version property to null.
 */
package com.mob;

import groovy.lang.Closure;

import org.codehaus.groovy.runtime.GeneratedClosure;
import org.gradle.api.Project;

public abstract class BaseExtension extends DObject {
    private Project project;

    public BaseExtension(Project project) {
        this.project = project;
        // Dynamic call, resolved through the meta class at runtime
        invokeMethod("hiddenMembers", new VersionClosure(this, this));
    }

    public final class VersionClosure extends Closure implements GeneratedClosure
    {
        public VersionClosure(Object owner, Object thisObject) {
            super(owner, thisObject);
        }

        // Assigns null to the version property
        public Object doCall(Object sdkVersion) {
            // The sdkVersion argument is ignored; null is written.
            setProperty("version", null);
            return null;
        }

        public Object doCall() {
            // Forwards null, so both forms behave the same.
            return doCall(null);
        }

    }

    public Project getProject() {
        return this.project;
    }

    public void setProject(Project project) {
        this.project = project;
    }
}
