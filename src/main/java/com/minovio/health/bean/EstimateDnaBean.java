/*
 * Serializable holder of nine public string fields for a mother's body measurements and history
 * flags.
 */
package com.minovio.health.bean;

import java.io.Serializable;

/**
 * description:产妇相关信息
 */
public class EstimateDnaBean implements Serializable {
    public String hight, weight, bmi, babyNum, babyAbnormal, momAbnormal, dadAbnormal, tangshi, ivf;


}
