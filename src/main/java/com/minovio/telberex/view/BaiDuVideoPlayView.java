package com.minovio.telberex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.SchoolHourBean;

import network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The player on top of the mom-school class screen (m_baidu_video in activity_detail_mom_school).
 * Before playback it shows the class cover, the doctor line and a start button that asks the host
 * (StartClickCallBack) whether and what to play. Style 1 is a live stream, style 2 a recorded
 * video. In landscape (screen state 0) the hours of the class are listed beside the video and a
 * tapped hour goes to selectVideos.
 */
public class BaiDuVideoPlayView extends FrameLayout {
    private VideoView videoView;
    private ImageView placeImage;
    private ImageView startBtn;
    private ImageView nextBtn;
    private ImageView expendBtn;
    private TextView docNameView;
    private RecyclerView hourList;
    private VideoItem1Adapter hourAdapter;
    private List<SchoolHourBean> mVideoList = new ArrayList<>();
    private MediaPlayerListener mediaPlayerListener;
    private PlayCallback clickCallBack;
    private Activity mActivity;
    private String mVideoSource;
    private String token;
    private int style = 2;
    private int screenStates = 1;
    private boolean isExpend = false;
    private int lastPosition = 0;
    private boolean resumePlay = false;

    // Reports the playing position once a second while a video plays.
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying() && mediaPlayerListener != null) {
                mediaPlayerListener.updateProgress(videoView.getCurrentPosition());
            }
            postDelayed(this, 1000);
        }
    };

    public BaiDuVideoPlayView(Context context) {
        this(context, null);
    }

    public BaiDuVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaiDuVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        placeImage = new ImageView(context);
        placeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(placeImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        docNameView = new TextView(context);
        docNameView.setTextColor(Color.WHITE);
        docNameView.setPadding(24, 12, 24, 12);
        addView(docNameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        startBtn = new ImageView(context);
        startBtn.setImageResource(android.R.drawable.ic_media_play);
        startBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.StartClickCallBack();
                }
            }
        });
        addView(startBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout controls = new LinearLayout(context);
        nextBtn = new ImageView(context);
        nextBtn.setImageResource(android.R.drawable.ic_media_next);
        nextBtn.setVisibility(GONE);
        nextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.nextVideo();
                }
            }
        });
        controls.addView(nextBtn);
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
        controls.addView(expendBtn);
        addView(controls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        hourList = new RecyclerView(context);
        hourList.setLayoutManager(new LinearLayoutManager(context));
        hourAdapter = new VideoItem1Adapter(context, mVideoList, "black", (hour, pos) -> {
            if (clickCallBack != null) {
                clickCallBack.selectVideos(hour);
            }
        });
        hourList.setAdapter(hourAdapter);
        hourList.setVisibility(GONE);
        addView(hourList, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));

        videoView.setOnPreparedListener(mp -> {
            placeImage.setVisibility(GONE);
            startBtn.setVisibility(GONE);
            videoView.start();
            removeCallbacks(progressTask);
            post(progressTask);
        });
        videoView.setOnCompletionListener(mp -> {
            removeCallbacks(progressTask);
            startBtn.setVisibility(VISIBLE);
            if (mediaPlayerListener != null) {
                mediaPlayerListener.OnCompleted();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            removeCallbacks(progressTask);
            startBtn.setVisibility(VISIBLE);
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onError("视频播放失败");
            }
            return true;
        });
    }

    public void setMediaPlayerListenr(MediaPlayerListener listener, Activity activity) {
        this.mediaPlayerListener = listener;
        this.mActivity = activity;
    }

    public void setClickCallBack(PlayCallback callBack) {
        this.clickCallBack = callBack;
    }

    /**
     * 0 is landscape (fullscreen, with the hour list), 1 is portrait.
     */
    public void setScreenStates(int states) {
        this.screenStates = states;
        isExpend = states == 0;
        hourList.setVisibility(states == 0 && mVideoList.size() > 1 ? VISIBLE : GONE);
    }

    /**
     * The screen went back to portrait by itself (rotation): the fullscreen button is reset.
     */
    public void setExpenOutSide() {
        isExpend = false;
    }

    public String getmVideoSource() {
        return mVideoSource;
    }

    public void setPlaceImageUrl(String url) {
        CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_HOST + url, placeImage);
    }

    public void setDocName(String docName) {
        docNameView.setText(docName);
    }

    public void setmVideoList(List<SchoolHourBean> list) {
        mVideoList.clear();
        if (list != null) {
            mVideoList.addAll(list);
        }
        hourAdapter.setMlist(mVideoList);
        nextBtn.setVisibility(mVideoList.size() > 1 ? VISIBLE : GONE);
        hourList.setVisibility(screenStates == 0 && mVideoList.size() > 1 ? VISIBLE : GONE);
    }

    /**
     * 1 plays a live stream, 2 a recorded video.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setUrl(int style, String url, String token, String title) {
        setStyle(style);
        openNewVideo(url, token);
    }

    public void openNewVideo(String url, String token) {
        this.mVideoSource = url;
        this.token = token;
        lastPosition = 0;
        videoView.stopPlayback();
        videoView.setVideoPath(url);
    }

    public void onPause() {
        if (videoView.isPlaying()) {
            // A live stream starts again from now; only a recorded video keeps its place.
            lastPosition = style == 1 ? 0 : videoView.getCurrentPosition();
            resumePlay = true;
            videoView.pause();
        }
    }

    public void onResume() {
        if (!resumePlay) {
            return;
        }
        resumePlay = false;
        if (lastPosition > 0) {
            videoView.seekTo(lastPosition);
        }
        videoView.start();
    }

    public void onDestroy() {
        removeCallbacks(progressTask);
        if (mediaPlayerListener != null) {
            mediaPlayerListener.StopProgressCallBack(videoView.getCurrentPosition());
        }
        videoView.stopPlayback();
    }
}
