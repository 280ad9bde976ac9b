package com.minovio.member.bean;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

/**
 * The member discount list: the usual status envelope with the discounts in data.
 */
public class DiscountListResult extends BaseResultInfo {

    public List<DisscountBean> data;

    /** One discount: its name and logo picture, and the link or description it opens. */
    public static class DisscountBean {
        private String id;
        private String name;
        private LogoFile logoFile;
        private String link;
        private String description;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public LogoFile getLogoFile() {
            return logoFile;
        }

        public String getLink() {
            return link;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class LogoFile {
        public String miniImageUrl;
        public String webAddr;
    }
}
