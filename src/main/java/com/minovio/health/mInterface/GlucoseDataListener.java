/*
 * Receives a batch of GlucoseBean records from glucose sync, together with a boolean named isStop.
 */
package com.minovio.health.mInterface;

import com.velraria.bean.GlucoseBean;

import java.util.List;

/**
 * 血糖同步数据监听
 */


public interface GlucoseDataListener {
    void onDataSuccessfully(List<GlucoseBean> list,boolean isStop);
}
