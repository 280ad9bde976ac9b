/*
 * Declares loading details by id, collecting and cancelling a collection by record id, ordering
 * and sharing from RequestParams, and reporting a play.
 */
package app.telberex.presenter;

import app.request.RequestParams;
import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter contract for video detail.
 */
public interface VideoDetailPresenter extends BasePresenter {
    void shareVideo(RequestParams params);
    void cancelCollectVideo(String recordId);
    void collectVideo(String recordId);
    void submitOrder(RequestParams params);
    void loadVideoDetails(String id);
    void reportVideoPlay(String token, String id, int teachStype, String name, String lecturer);
}
