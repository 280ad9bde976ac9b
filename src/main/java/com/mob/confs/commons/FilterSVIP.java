/*
 * Turns the extension's svip property into a dependency item of type ULT_SVIP, or yields null when
 * that property is null.
 */
package com.mob.confs.commons;

import com.mob.MobSDKExtension;

import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

public class FilterSVIP extends DependencyFilterChain.DependencyFilter {
    public FilterSVIP() {
        super("svip");
    }

    @Override
    public DependencyFilterChain.DependencyItem filter(MobSDKExtension ext) {
        // Read the property through Groovy's property lookup.
        String label = ShortTypeHandling.castToString(ext.getProperty("svip"));
        // castToString gives null only for a null property, so returning null here means no svip
        // item is added.
        if (label == null) {
            return null;
        }
        return new DependencyFilterChain.DependencyItem(label, DependencyFilterChain.DependencyType.ULT_SVIP);
    }
}
