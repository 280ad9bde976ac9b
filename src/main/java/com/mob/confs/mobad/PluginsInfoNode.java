package com.mob.confs.mobad;

import com.mob.DObject;

/**
 * One ad network block of MobAd's devInfo ({@code gdt { version "x" }}); excludeDependencies is
 * kept as a DSL property.
 */
public class PluginsInfoNode extends DObject {

    public String name;

    private String version;

    public PluginsInfoNode(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
