package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.minovio.health.bean.ChatInfo;
import com.minovio.health.utils.CommonUtil;

import java.util.List;

/**
 * The player of an interactive live class (InteractiveLiveActivity, "百度云" player). Before
 * playback a start button asks the host to play (OnStartPlay); the host answers with setUrl. A
 * live class (isLive) gets several addresses, tried in order until one plays; a replay keeps its
 * place over onPause/onStop. The bar at the bottom holds collect, share, chat, question and the
 * fullscreen toggle, each reported to the PlayerClickListener or PlayerEventListener. Chat
 * messages of the room fly over the picture from right to left (addInfo/addInfos/addDanmaku).
 */
public class BVideoPlayView extends FrameLayout {

    /** Playback events: errors, start request, end of the video, and the fullscreen toggle. */
    public interface PlayerEventListener {
        void onError(String error);

        void OnStartPlay();

        void OnCompleted();

        /** Asks the host for older chat messages. */
        void LoadMore();

        void onExpend();

        void onShrik();
    }

    /** Taps on the buttons of the player bar and on the advert picture. */
    public interface PlayerClickListener {
        void PlayersendMessageCallback(String qas);

        void PlayersendAskingCallBack();

        void PlayerCollectCallBack();

        void PlayerShareCallBack();

        void PlayerAdClickCallBack();
    }

    private VideoView videoView;
    private ImageView startBtn;
    private ImageView adImage;
    private TextView titleView;
    private TextView docNameView;
    private TextView collectBtn;
    private FrameLayout danmakuLayer;
    private PlayerEventListener eventListener;
    private PlayerClickListener clickListener;
    private String[] mPaths;
    private int pathIndex = 0;
    private boolean isLive = false;
    private boolean isExpend = false;
    private int lastPosition = 0;
    private int danmakuRow = 0;

    public BVideoPlayView(Context context) {
        this(context, null);
    }

    public BVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        danmakuLayer = new FrameLayout(context);
        addView(danmakuLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(24, 12, 24, 12);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        adImage = new ImageView(context);
        adImage.setVisibility(GONE);
        adImage.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.PlayerAdClickCallBack();
            }
        });
        addView(adImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        startBtn = new ImageView(context);
        startBtn.setImageResource(android.R.drawable.ic_media_play);
        startBtn.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.OnStartPlay();
            }
        });
        addView(startBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        docNameView = new TextView(context);
        docNameView.setTextColor(Color.WHITE);
        bar.addView(docNameView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        collectBtn = barButton(context, bar, "收藏");
        collectBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.PlayerCollectCallBack();
            }
        });
        barButton(context, bar, "分享").setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.PlayerShareCallBack();
            }
        });
        barButton(context, bar, "聊天").setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.PlayersendMessageCallback("");
            }
        });
        barButton(context, bar, "提问").setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.PlayersendAskingCallBack();
            }
        });
        ImageView expendBtn = new ImageView(context);
        expendBtn.setImageResource(android.R.drawable.ic_menu_crop);
        expendBtn.setOnClickListener(v -> {
            if (eventListener == null) {
                return;
            }
            isExpend = !isExpend;
            if (isExpend) {
                eventListener.onExpend();
            } else {
                eventListener.onShrik();
            }
        });
        bar.addView(expendBtn);
        bar.setPadding(24, 8, 24, 8);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        videoView.setOnPreparedListener(mp -> {
            startBtn.setVisibility(GONE);
            if (!isLive && lastPosition > 0) {
                videoView.seekTo(lastPosition);
            }
            videoView.start();
        });
        videoView.setOnCompletionListener(mp -> {
            startBtn.setVisibility(VISIBLE);
            lastPosition = 0;
            if (eventListener != null) {
                eventListener.OnCompleted();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            // The next address of a live class is tried before the error is reported.
            if (mPaths != null && pathIndex + 1 < mPaths.length && !TextUtils.isEmpty(mPaths[pathIndex + 1])) {
                pathIndex++;
                videoView.setVideoPath(mPaths[pathIndex]);
                return true;
            }
            startBtn.setVisibility(VISIBLE);
            if (eventListener != null) {
                eventListener.onError("播放失败，地址无效");
            }
            return true;
        });
    }

    private TextView barButton(Context context, LinearLayout bar, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(16, 8, 16, 8);
        bar.addView(button);
        return button;
    }

    public void setMediaPlayerListenr(PlayerEventListener listener) {
        this.eventListener = listener;
    }

    public void setPlayerClickLinsner(PlayerClickListener listener) {
        this.clickListener = listener;
    }

    /** Shows whether the class is in the user's collection. */
    public void SetCollect(boolean collected) {
        collectBtn.setText(collected ? "已收藏" : "收藏");
    }

    public void setDocName(String docName) {
        docNameView.setText(docName);
    }

    /** Plays one address; the token of the cloud player is not needed by the system player. */
    public void setUrl(boolean isLive, int playType, String path, String token, String adPhoto, String title, boolean isCollect) {
        setUrl(isLive, playType, new String[]{path}, adPhoto, title, isCollect);
    }

    /**
     * Plays the first address of paths; a live class (playType 1) falls back to the next one when
     * an address fails. adPhoto (a full address, or empty for none) shows the advert picture.
     */
    public void setUrl(boolean isLive, int playType, String[] paths, String adPhoto, String title, boolean isCollect) {
        this.isLive = isLive;
        this.mPaths = paths;
        this.pathIndex = 0;
        this.lastPosition = 0;
        titleView.setText(title);
        SetCollect(isCollect);
        if (!TextUtils.isEmpty(adPhoto)) {
            adImage.setVisibility(VISIBLE);
            CommonUtil.loadImgByImageLoad(adPhoto, adImage);
        } else {
            adImage.setVisibility(GONE);
        }
        videoView.stopPlayback();
        if (paths != null && paths.length > 0 && !TextUtils.isEmpty(paths[0])) {
            videoView.setVideoPath(paths[0]);
        } else if (eventListener != null) {
            eventListener.onError("");
        }
    }

    /** Lets one chat message fly over the picture; the user's own (fromOthers false) is yellow. */
    public void addDanmaku(String name, String text, boolean fromOthers) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final TextView item = new TextView(getContext());
        item.setText(TextUtils.isEmpty(name) ? text : name + "：" + text);
        item.setTextColor(fromOthers ? Color.WHITE : Color.YELLOW);
        item.setShadowLayer(2, 1, 1, Color.BLACK);
        item.setSingleLine(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        float density = getResources().getDisplayMetrics().density;
        // Four rows under the title, used in turn so that messages rarely overlap.
        lp.topMargin = (int) ((36 + 24 * (danmakuRow++ % 4)) * density);
        danmakuLayer.addView(item, lp);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        item.setTranslationX(width);
        item.animate().translationX(-width).setDuration(8000).withEndAction(() -> danmakuLayer.removeView(item)).start();
    }

    /** A message of the chat room. */
    public void addInfo(ChatInfo info) {
        if (info != null) {
            addDanmaku(info.getUsername(), info.getMessageInfo(), true);
        }
    }

    /** A page of chat history. */
    public void addInfos(List<ChatInfo> infos) {
        if (infos == null) {
            return;
        }
        for (ChatInfo info : infos) {
            addInfo(info);
        }
    }

    /**
     * 0 is landscape (fullscreen), 1 is portrait.
     */
    public void setScreenStates(int states) {
        isExpend = states == 0;
    }

    /**
     * The screen went back to portrait by itself (rotation): the fullscreen button is reset.
     */
    public void setExpenOutSide() {
        isExpend = false;
    }

    public void onPause() {
        if (videoView.isPlaying()) {
            // A live class starts again from now; only a replay keeps its place.
            lastPosition = isLive ? 0 : videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void onStop() {
        onPause();
    }

    public void onDestroy() {
        danmakuLayer.removeAllViews();
        videoView.stopPlayback();
    }
}
