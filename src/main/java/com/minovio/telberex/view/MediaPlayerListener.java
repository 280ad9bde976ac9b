package com.minovio.telberex.view;

/**
 * Player events of {@link BaiDuVideoPlayView}: fullscreen toggles, errors, progress and the end of
 * a video.
 */
public interface MediaPlayerListener {
    void onShrik();

    void onExpend();

    void onError(String msg);

    void updateProgress(int pos);

    void OnCompleted();

    void StopProgressCallBack(int position);
}
