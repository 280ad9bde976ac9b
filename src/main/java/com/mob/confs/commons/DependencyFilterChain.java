package com.mob.confs.commons;

import com.mob.MobSDKExtension;

/**
 * The filters that pick an edition of the common library from the MobSDK block.
 */
public class DependencyFilterChain {

    public enum DependencyType {
        ULT_SVIP
    }

    public static class DependencyItem {
        private final String label;
        private final DependencyType type;

        public DependencyItem(String label, DependencyType type) {
            this.label = label;
            this.type = type;
        }

        public String getLabel() {
            return label;
        }

        public DependencyType getType() {
            return type;
        }
    }

    public abstract static class DependencyFilter {
        private final String key;

        public DependencyFilter(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public abstract DependencyItem filter(MobSDKExtension ext);
    }
}
