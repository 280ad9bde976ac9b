package com.minovio.health.bean;

import java.io.Serializable;

/**
 * description:羊水评估相关信息bean ,
 */

public class EstimateAmfBean implements Serializable {
    //dn-->DN字段值,dnValue-->DN值
    public String dn,dnValue,HC,shuzhangValue,shousuoValue,rh,syphilis,HBsAg,hiv,hypertension,babyNum;
}
