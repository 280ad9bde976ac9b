package com.minovio.health.ui.telberex;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter side of the screen's contract; stop() detaches it from its view.
 */
public interface ClassCommentsPresenter extends BasePresenter {
    void getVideoComments(int pageNo, String id);
    void saveVideoComment(String videoId, String comments, int score);
}
