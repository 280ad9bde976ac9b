/*
 * Result whose "data" object is bound to a LoginResultInfo, exposed through the public
 * loginResultInfo field.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.io.Serializable;

public class FirstLoginResultInfo extends ResultInfo implements Serializable {

    @PropertyField(name = "data", nestedClass = LoginResultInfo.class)
    public LoginResultInfo loginResultInfo;
}
