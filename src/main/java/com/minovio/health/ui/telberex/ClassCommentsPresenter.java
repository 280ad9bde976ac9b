package com.minovio.health.ui.telberex;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type that the view contract of this package receives through setPresenter.
 */
public interface ClassCommentsPresenter extends BasePresenter {
    void getVideoComments(int pageNo, String id);
    void saveVideoComment(String videoId, String comments, int score);
}
