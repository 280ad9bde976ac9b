package com.minovio.telberex.view;

import com.minovio.telberex.model.SchoolHourBean;

/**
 * Taps on the controls of {@link BaiDuVideoPlayView}: start, next, a chosen hour of its list,
 * the ad and loading more hours.
 */
public interface PlayCallback {
    void StartClickCallBack();

    void nextVideo();

    void selectVideos(SchoolHourBean hour);

    void PlayerAdClickCallBack();

    void LoadMore();
}
