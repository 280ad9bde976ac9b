/*
 * Builds endpoint URLs once, at class initialization, by appending fixed paths to ApiUrls.baseUrl;
 * UploadUrl is copied from ApiUrls.uploadUrl instead.
 */
package com.velraria.bean;

import network.ApiUrls;

public class DeviceUrlConfig {
    public static final String BaseUrl = ApiUrls.baseUrl;
    public static final String DeviceAbstructUrl = BaseUrl + "/api/about/3";
    public static final String UploadUrl = ApiUrls.uploadUrl;
    public static final String SaveDataUrl = BaseUrl +  "/api/fhr/save";

    public static final String NoteListUrl = BaseUrl +  "/api/fhr/findList";

    public static final String NoteDetailUrl = BaseUrl +  "/api/fhr/findById";

}
