package com.minovio.member.bean;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

/**
 * The member discount list: the usual status envelope with the discounts in data.
 */
public class DiscountListResult extends BaseResultInfo {

    public List<DisscountBean> data;

    /** One discount: its name and logo picture. */
    public static class DisscountBean {
        private String id;
        private String name;
        private LogoFile logoFile;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public LogoFile getLogoFile() {
            return logoFile;
        }
    }

    public static class LogoFile {
        public String miniImageUrl;
        public String webAddr;
    }
}
