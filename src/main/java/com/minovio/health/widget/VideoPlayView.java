package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * The full-screen player of an inquiry session video (InquirySessionVideoPlayActivity): a
 * VideoView with the system play controls and a fullscreen toggle. setUrl starts playback; the
 * end of the video (onComlept), an error (onError) and the fullscreen toggle (onExpend/onShrik) go
 * to the MediaPlayerListener.
 */
public class VideoPlayView extends FrameLayout {

    public interface MediaPlayerListener {
        void onExpend();

        void onShrik();

        void onComlept();

        void onError();
    }

    private VideoView videoView;
    private ImageView expendBtn;
    private MediaPlayerListener mediaPlayerListener;
    private boolean isExpend = false;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setMediaController(new MediaController(context));
        expendBtn = new ImageView(context);
        expendBtn.setImageResource(android.R.drawable.ic_menu_crop);
        expendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayerListener == null) {
                    return;
                }
                isExpend = !isExpend;
                if (isExpend) {
                    mediaPlayerListener.onExpend();
                } else {
                    mediaPlayerListener.onShrik();
                }
            }
        });
        addView(expendBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        videoView.setOnPreparedListener(mp -> videoView.start());
        videoView.setOnCompletionListener(mp -> {
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onComlept();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onError();
            }
            return true;
        });
    }

    public void setMediaPlayerListenr(MediaPlayerListener listener) {
        this.mediaPlayerListener = listener;
    }

    /** Plays the video at url (a file path or an http address) from the start. */
    public void setUrl(String url) {
        videoView.stopPlayback();
        videoView.setVideoPath(url);
    }
}
