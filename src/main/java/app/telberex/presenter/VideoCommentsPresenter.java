/*
 * Declares loading a page of comments by id and saving one from id, dis and an int rate.
 */
package app.telberex.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter contract for video comments.
 */
public interface VideoCommentsPresenter extends BasePresenter {
    void loadVideoComments(int pageNo, String id);
    void saveVideoComment(String id, String dis, int rate);
}
