package com.velraria.util;

import com.velraria.bean.FhrBean;

/** Callbacks of the fetal heart chart: the chart was tapped, and the value under the play line. */
public interface PathYHightInterface {
    void FhrClickCallBack();

    void FhrValueCallBack(FhrBean bean);
}
