package com.mob.confs.mobad;

import com.mob.BaseDependency;
import com.mob.FilterAction;
import com.mob.MLog;
import com.mob.MobPropertyManager;
import com.mob.MobSDKExtension;

import groovy.lang.Reference;
import groovy.transform.Generated;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.groovy.runtime.DefaultGroovyMethods;
import org.gradle.api.Project;

public class MobAdDependency extends BaseDependency<MobSDKExtension, MobAdConfig> {
    private Object spEdition;
    public MobAdDependency(Project project, MobSDKExtension conf) {
        super(project, conf);
        try{
            spEdition = MobPropertyManager.getInstance().getProperty(MobPropertyManager.getPROP_KEY_SP_EDITION());
            if(spEdition == null){
                spEdition = conf.getSpEdition();//读取本地值
            }
        }catch(Throwable tr){
            MLog.info("get sp error");
        }

    }

    @Override
    public List<FilterAction<Boolean>> buildDependencyFilterList(String cacheVersion, MobAdConfig productConfig) {
        return new ArrayList<FilterAction<Boolean>>() {{
            add(new FilterAction<Boolean>() {
                @Override
                public Boolean filter() {
                    addDependency(false, "com.mob", "MobAD", cacheVersion, true);
                    return true;
                }
            });
        }};
    }

    @Override
    public Object resolveDependenciesAfterFilter(String cacheVersion, MobAdConfig productConfig){
        if(productConfig.getDevInfo() == null || productConfig.getDevInfo().getPluginMap().isEmpty()) return null;
        return DefaultGroovyMethods.each(productConfig.getDevInfo().getPluginMap(),
                new DependencyFilterClosure(this, this, new Reference<>(cacheVersion)));
    }
    public Object addGdtDependency(String cacheVersion, PluginsInfoNode pluginNode){
        if (pluginNode.getVersion() == null || "".equals(pluginNode.getVersion()) || "null".equals(pluginNode.getVersion())) {
            pluginNode.setVersion("+");
        }
        Object depL = addDependency(false, "com.qq.e.union", "union", pluginNode.getVersion(), false);
        return depL;
    }
    public Object addCsjDependency(String cacheVersion, PluginsInfoNode pluginNode){
        if (pluginNode.getVersion() == null || "".equals(pluginNode.getVersion()) || "null".equals(pluginNode.getVersion())) {
            pluginNode.setVersion("+");
        }
        Object depL = addDependency(false, "com.mob.ad.plugins", "CSJ", pluginNode.getVersion(), true);
        return depL;
    }

    public Object addKsDependency(String cacheVersion, PluginsInfoNode pluginNode){
        if (pluginNode.getVersion() == null || "".equals(pluginNode.getVersion()) || "null".equals(pluginNode.getVersion())) {
            pluginNode.setVersion("+");
        }
        Object depL = addDependency(false, "com.mob.ad.plugins", "KS", pluginNode.getVersion(), true);
        return depL;
    }
    public Object addBdDependency(String cacheVersion, PluginsInfoNode pluginNode){
        if (pluginNode.getVersion() == null || "".equals(pluginNode.getVersion()) || "null".equals(pluginNode.getVersion())) {
            pluginNode.setVersion("+");
        }
        Object depL = addDependency(false, "com.mob.ad.plugins", "BD", pluginNode.getVersion(), true);
        return depL;
    }

    @Generated
    public Object getSpEdition() {
        return spEdition;
    }

    @Generated
    public void setSpEdition(Object spEdition) {
        this.spEdition = spEdition;
    }
}
