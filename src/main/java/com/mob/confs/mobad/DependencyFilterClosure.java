package com.mob.confs.mobad;

import com.mob.MLog;

import groovy.lang.Closure;
import groovy.lang.Reference;
import groovy.transform.Generated;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public final class DependencyFilterClosure extends Closure {
    private Reference cacheVersion;

    public DependencyFilterClosure(Object owner, Object thisObject, Reference cacheVersion) {
        super(owner, thisObject);
        this.cacheVersion = cacheVersion;
    }

    public Object doCall(Object i, Object plugin) {
        Object pName = InvokerHelper.invokeMethod(i, "toUpperCase", null);

        try {
            boolean excludeDependencies = DefaultTypeTransformation.booleanUnbox(
                InvokerHelper.getProperty(plugin, "excludeDependencies"));
            MLog.info("add" + pName + "Dependency excludeDependencies=" + excludeDependencies);
            if (excludeDependencies) {
                return null;
            }
        } catch (Throwable tr) {
        }

        if ("GDT".equals(pName)) {
            return ((MobAdDependency) getThisObject()).addGdtDependency((String) cacheVersion.get(), (PluginsInfoNode) plugin);
        }
        if ("CSJ".equals(pName)) {
            return ((MobAdDependency) getThisObject()).addCsjDependency((String) cacheVersion.get(), (PluginsInfoNode) plugin);
        }
        if ("KS".equals(pName)) {
            return ((MobAdDependency) getThisObject()).addKsDependency((String) cacheVersion.get(), (PluginsInfoNode) plugin);
        }
        if ("BD".equals(pName)) {
            return ((MobAdDependency) getThisObject()).addBdDependency((String) cacheVersion.get(), (PluginsInfoNode) plugin);
        }
        return null;
    }

    public Object call(Object i, Object plugin) {
        return doCall(i, plugin);
    }

    @Generated
    public String getCacheVersion() {
        return (String) cacheVersion.get();
    }
}
