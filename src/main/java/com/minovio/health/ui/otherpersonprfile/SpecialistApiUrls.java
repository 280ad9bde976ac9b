/*
 * Builds absolute request URLs for the specialist endpoints by adding fixed relative paths, and
 * for two of them a caller-supplied id, to the inherited baseUrl.
 */
package com.minovio.health.ui.otherpersonprfile;

import network.ApiUrls;

public class SpecialistApiUrls extends ApiUrls {

    //获取专家职业资格集合
    public static String titleListUrl = "/api/specialist/professionalTitleList";
    //查询专家主页信息
    public static String specialistUrl = "/api/specialist/";
    //获取专家列表
    public static String findListUrl = "/api/specialist/findList";

    //获取专家从事年份列表
    public static String jobTimeUrl = "/api/specialist/jobtime/";

    public static String getTitleListUrl() {
        return baseUrl+ titleListUrl;
    }

    /**
     * The id goes straight after the trailing slash, so "42" yields baseUrl +
     * "/api/specialist/42".
     */
    public static String getSpecialistUrl(String specialistId) {
        return baseUrl+ specialistUrl +specialistId;
    }

    public static String getFindListUrl() {
        return baseUrl+ findListUrl;
    }

    public static String getJobTimeUrl(String jobTimeUrl) {
        // The parameter shares the static field's name and shadows it, so the class-qualified name
        // is needed to reach the "/api/specialist/jobtime/" prefix.
        return baseUrl+ SpecialistApiUrls.jobTimeUrl +jobTimeUrl;
    }
}
