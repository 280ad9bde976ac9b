/*
 * Extends ResultInfo with a nested record carrying a user id and a call token as strings.
 */
package com.minovio.health.bean;

import com.minovio.health.protocol.model.ResultInfo;

public class LoginRongYunBean extends ResultInfo{
    public LoginRongYunData data;
    public class LoginRongYunData{
        public String userId;
        public String callToken;
    }
}
