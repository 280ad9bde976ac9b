/*
 * Binds chat messages to rows of a list. Each ChatInfo's direction picks the left, right or middle
 * (time only) views, and its type then picks text, voice, image or video content. For the user's
 * own rows, its send state shows a loading or failed marker with a retry action. Voice taps go
 * through VoiceClickListener, which plays a cached file or downloads it first. All rows share one
 * VoiceRecordPlayer and the image currently animating, so only one playback animation runs at a
 * time. Video taps download through ProgressDownloadListener and then preview with
 * PictureSelector. Image URLs are gathered into one list so a tap opens a browser at that image's
 * index.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.extra.ImageDisplayOptions;
import com.luck.picture.lib.PictureSelector;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.adapter.viewholder.SingleChatViewHolder;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DateUtils;
import com.minovio.health.utils.DisplayMetricsUtils;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.VoiceRecordPlayer;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.minovio.health.utils.ToastHelper2;
import app.download.DownloadListener;

public class SingleChatAdapter extends BaseAdapter3<ChatInfo, SingleChatViewHolder> {
    /**
     * Reassigned on every setDatas call; the download and cache paths built later read it, so they
     * use the context of the most recently bound row.
     */
    public Context mContext;

    /**
     * Voice bubble widths are limited to 20% through 70% of the screen width; on a 1080-pixel
     * screen that is 216 to 756 pixels.
     */
    public SingleChatAdapter(List<ChatInfo> datas, Activity activity) {
        super(datas);
        this.activity = activity;
        this.minLengthWidth = (int) (DisplayMetricsUtils.getScreenWidth(activity) * 0.2f);
        this.maxLengthWidth = (int) (DisplayMetricsUtils.getScreenWidth(activity) * 0.7f);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_single_chat;
    }

    @Override
    protected SingleChatViewHolder createHolder(View view) {
        return new SingleChatViewHolder(view);
    }

    /**
     * Created on the first voice tap by VoiceClickListener and then shared by every row, so
     * startVoice relies on it already existing.
     */
    public VoiceRecordPlayer mediaHelper = null;
    /**
     * The animation and image of the voice message started last; startVoice stops and resets them
     * before starting another.
     */
    AnimationDrawable playingAnimation;
    ImageView playingImage;
    /**
     * When set, the first tap on the newest own voice message plays this path directly instead of
     * the cached or downloaded file.
     */
    public String currentRecordUrl = null;
    /**
     * The unread marker, built once the first time an unread voice row is bound and reused for
     * every later one.
     */
    private Drawable redDotDrawable;

    /**
     * Every image URL seen while binding, in first-bound order and without duplicates; indexes
     * into it are stored as view tags and handed to the picture browser. Nothing in this class
     * removes entries.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Times of voice messages already tapped; a time listed here stops currentRecordUrl from being
     * played again.
     */
    private List<String> readTimes=new ArrayList<String>();
    public int minLengthWidth;
    public int maxLengthWidth;
    private Activity activity;

    /**
     * Binds one row. The direction switch points the locals named _left at either the left or the
     * right holder views, so the later steps fill whichever side is showing. A Middle row leaves
     * them null and sets timeView instead, and every later step guarded by timeView == null is
     * skipped for it.
     */
    @Override
    protected void setDatas(final Context context, int position, final SingleChatViewHolder holder) {
        final ChatInfo info = getItem(position);
        mContext = context;
        LogUtil.d("iindex", "--------------" + position);
        TextView timeView = null;
        TextView mTv_username_left = null;
        TextView mTv_content_left = null;
        RelativeLayout fl_length_left = null;
        ImageView mTv_sound_left = null;
        TextView mTv_sound_size_left = null;
        ImageView mEniv_head_icon;
        ImageView mEniv_send_left = null;
        RelativeLayout mRl_sound_left = null;
        LinearLayout InquiryLeft_LL = null;
        ImageView mLeftPlayBtn = null;
        ProgressBar mLeftMpb = null;
        ImageView mFailed03 = null;
        RelativeLayout mImgSendState = null;
        ProgressBar mLoading03 = null;
        switch (info.getDirection()) {
            case Right:
                holder.mRl_left.setVisibility(View.GONE);
                holder.mTv_time.setVisibility(View.GONE);
                holder.mRl_right.setVisibility(View.VISIBLE);
                mTv_username_left = holder.mTv_username_right;
                mTv_content_left = holder.mTv_content_right;
                fl_length_left = holder.fl_length_right;
                mRl_sound_left = holder.mRl_sound_right;
                mEniv_head_icon = holder.mEniv_head_icon_right;
                mEniv_send_left = holder.mEniv_send_right;
                mTv_sound_size_left = holder.mTv_sound_size_right;
                mTv_sound_left = holder.mTv_sound_right;
                InquiryLeft_LL = holder.InquiryRight_LL;
                mLeftPlayBtn = holder.mRightPlayBtn;
                mLeftMpb = holder.mRightMpb;
                // A null or literal "null" head icon URL becomes empty, so the default head
                // drawable is what shows.
                String right_url = info.getHeadIconUrl() == null || "null".equals(info.getHeadIconUrl()) ? "" : info.getHeadIconUrl();
                ImageUtils.loadCirclePlaceholder(context,
                        ImageUtils.getFullUrl(right_url),
                        R.drawable.default_mother_head, mEniv_head_icon);
                break;
            case Middle:
                holder.mRl_left.setVisibility(View.GONE);
                holder.mTv_time.setVisibility(View.VISIBLE);
                holder.mRl_right.setVisibility(View.GONE);
                timeView = holder.mTv_time;
                break;
            case Left:
                holder.mRl_left.setVisibility(View.VISIBLE);
                holder.mTv_time.setVisibility(View.GONE);
                holder.mTv_username_left.setVisibility(View.GONE);
                holder.mRl_right.setVisibility(View.GONE);
                mEniv_head_icon = holder.mEniv_head_icon_left;
                mEniv_head_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows whose sender is "appcon" open no profile.
                        if (TextUtils.equals("appcon", info.sender)) {
                            return;
                        }
                        // The profile opens only for a userId that is non-null, non-empty and not
                        // the text "null", passing the username and id in the extras.
                        if (info.userId != null && !"".equals(info.userId) && !"null".equals(info.userId)) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("comminType", 203);
                            bundle.putString("username", info.getUsername());
                            bundle.putString("motherId", info.userId);
                            Intent intent = new Intent(context, OhterPersonalCenterActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
                String left_url = info.getHeadIconUrl() == null || "null".equals(info.getHeadIconUrl()) ? "" : info.getHeadIconUrl();
                ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(left_url),
                        R.drawable.default_mother_head, mEniv_head_icon);
                mTv_username_left = holder.mTv_username_left;
                mTv_content_left = holder.mTv_content_left;
                fl_length_left = holder.fl_length_left;
                mRl_sound_left = holder.mRl_sound_left;
                InquiryLeft_LL = holder.InquiryLeft_LL;
                mTv_sound_left = holder.mTv_sound_left;
                mTv_sound_size_left = holder.mTv_sound_size_left;
                mEniv_send_left = holder.mEniv_send_left;
                mLeftPlayBtn = holder.mLeftPlayBtn;
                mLeftMpb = holder.mLeftMpb;
                break;
            default:
                // Any direction other than Right, Middle or Left is rejected.
                throw new RuntimeException();
        }
        if (timeView == null) {
            // Only the Left case hides its own username view; this hides the username for right
            // rows too.
            mTv_username_left.setVisibility(View.GONE);
        }
        // For right rows, shows only the container that matches the type and picks its send-state
        // views. Left rows and video leave mImgSendState null, so the send-state switch at the end
        // does nothing for them. Middle rows have none of these views.
        if (timeView == null) switch (info.getType()) {
            case Message:
                if ("Right".equals(info.getDirection().toString())) { //如果是自己发的
                    holder.mRightMessageLL.setVisibility(View.VISIBLE);
                    mImgSendState = holder.mTextSendState;
                    mLoading03 = holder.mLoading01;
                    mFailed03 = holder.mFailed01;
                    mImgSendState.setVisibility(View.GONE);
                    holder.mRightSoundLL.setVisibility(View.GONE);
                    holder.mRightImgLL.setVisibility(View.GONE);
                    holder.mRightVideoLL.setVisibility(View.GONE);
                }
                mEniv_send_left.setVisibility(View.GONE);
                mTv_content_left.setVisibility(View.VISIBLE);
                mRl_sound_left.setVisibility(View.GONE);
                InquiryLeft_LL.setVisibility(View.GONE);
                if (timeView == null) {
                    // Returning false leaves the long click unconsumed after the copy dialog is
                    // shown.
                    mTv_content_left.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            CommonUtil.showCopyContentDailog("复制此条消息", context, info.getMessageInfo() + "");
                            return false;
                        }
                    });
                }
                break;
            case Sound:
                if ("Right".equals(info.getDirection().toString())) { //如果是自己发的
                    holder.mRightSoundLL.setVisibility(View.VISIBLE);
                    mImgSendState = holder.mSoundSendState;
                    mLoading03 = holder.mLoading02;
                    mFailed03 = holder.mFailed02;
                    mImgSendState.setVisibility(View.GONE);
                    holder.mRightMessageLL.setVisibility(View.GONE);
                    holder.mRightImgLL.setVisibility(View.GONE);
                    holder.mRightVideoLL.setVisibility(View.GONE);
                }
                mEniv_send_left.setVisibility(View.GONE);
                mTv_content_left.setVisibility(View.GONE);
                mRl_sound_left.setVisibility(View.VISIBLE);
                InquiryLeft_LL.setVisibility(View.GONE);
                break;
            case Image:
                if ("Right".equals(info.getDirection().toString())) { //如果是自己发的

                    holder.mRightImgLL.setVisibility(View.VISIBLE);
                    mImgSendState = holder.mImgSendState;
                    mLoading03 = holder.mLoading03;
                    mFailed03 = holder.mFailed03;
                    mImgSendState.setVisibility(View.GONE);
                    holder.mRightMessageLL.setVisibility(View.GONE);
                    holder.mRightSoundLL.setVisibility(View.GONE);
                    holder.mRightVideoLL.setVisibility(View.GONE);
                }
                mEniv_send_left.setVisibility(View.VISIBLE);
                mTv_content_left.setVisibility(View.GONE);
                mRl_sound_left.setVisibility(View.GONE);
                InquiryLeft_LL.setVisibility(View.GONE);
                break;
            case Video:
                if ("Right".equals(info.getDirection().toString())) { //如果是自己发的
                    holder.mRightVideoLL.setVisibility(View.VISIBLE);
                    RelativeLayout mVideoState = holder.mVideoState;
                    mVideoState.setVisibility(View.GONE);
                    holder.mRightMessageLL.setVisibility(View.GONE);
                    holder.mRightImgLL.setVisibility(View.GONE);
                    holder.mRightSoundLL.setVisibility(View.GONE);
                }
                // The video container is shown on both sides; mImgSendState stays null here, so
                // the send-state switch leaves video rows untouched.
                mEniv_send_left.setVisibility(View.GONE);
                mTv_content_left.setVisibility(View.GONE);
                mRl_sound_left.setVisibility(View.GONE);
                InquiryLeft_LL.setVisibility(View.VISIBLE);
                // For a video, messageInfo holds the play URL, optionally followed by a comma and
                // a cover image URL. For example, "v/a.mp4, c/a.jpg" gives the url "v/a.mp4" and
                // the cover "c/a.jpg".
                String url_param = info.getMessageInfo();
                if (mLeftMpb != null) {
                    mLeftMpb.setVisibility(View.VISIBLE);
                }
                final  String split[] = url_param.trim().split(",");
                final String url = split[0];//完整的播放地址
                ImageDisplayOptions options = new ImageDisplayOptions(0,ImageDisplayOptions.DisplayShape.Round);
                options.loadingImage = R.drawable.small_video_red;
                options.failImage =  R.drawable.small_video_red;
                // With no comma there is no cover, and the play button keeps whatever image it
                // already had.
                if (split.length > 1) {
                    ImageUtils.loadCirclePlaceholder(context,
                            ImageUtils.getFullUrl(split[1].trim()),
                            R.drawable.small_video_red, mLeftPlayBtn);
                }

                // The video directory, which the downloader receives as its target folder.
                final File file = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.videoDir));
                if (mLeftPlayBtn != null) {
                    // Copied into a final local so the click lambda can capture the bar of this
                    // row.
                    final ProgressBar bar = mLeftMpb;
                    mLeftPlayBtn.setOnClickListener((v) -> {
                        downloadAndPreviewVideo(url, context, file, bar, v);
                    });
                }

                break;
            default:
                break;
        }

        String content = null;
        if (timeView == null) {
            mTv_username_left.setText(info.getUsername());
        }
        if (timeView == null) {
            mTv_content_left.setText(info.getMessageInfo());
        }


        //设置语音控件
        if (timeView == null) {

            // soundSize is split at 1000 into a quotient and a remainder, each shown with a ''
            // suffix. A quotient of 60 or more is shown as quotient/60 with ' and the rest of the
            // quotient below 60. For example, 5 gives "5''" and 0 gives empty text.
            int length_cost = info.getSoundSize() % 1000;
            int length_minute = info.getSoundSize() / 1000;
            String size_cost = "";
            if (length_minute > 0) {
                int min = length_minute / 60;
                if (min > 0) {
                    size_cost += min + "'";
                }
                size_cost += (length_minute % 60) + "''";
            }
            if (length_cost > 0) {
                size_cost += length_cost + "''";
            }
            mTv_sound_size_left.setVisibility(View.VISIBLE);
            mTv_sound_size_left.setText(size_cost);
            content = mTv_content_left.getText().toString();
            //如果是语音就
            if (info.getType().equals(ChatInfo.ChatType.Sound)) {
                ViewGroup.LayoutParams params = fl_length_left.getLayoutParams();
                // The width grows with the remainder of soundSize: minLengthWidth plus
                // maxLengthWidth/60 per unit, capped at maxLengthWidth. With 216 and 756 pixels, a
                // remainder of 10 gives 216 + 12.6 * 10 = 342.
                params.width = Math.min(maxLengthWidth, (int) (minLengthWidth + maxLengthWidth / 60f * length_cost));
                fl_length_left.setLayoutParams(params);
                // The cache path is the audio directory plus the last "/" segment of the content
                // text, slash included; "a/b/c.amr" gives ".../c.amr". Content without "/" makes
                // substring(-1) throw.
                String FilePath = CommonUtil.getFilesDirPath(mContext, AppConstants.audioDir) + content.substring(content.lastIndexOf("/"));
                final File file = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.audioDir));
                //语音未读反馈
                if (info.soundType) {//语音还没读
                    if (redDotDrawable == null) {
                        redDotDrawable = context.getResources().getDrawable(R.drawable.ic_chat_red_dot);
                        redDotDrawable.setBounds(0, 0, redDotDrawable.getMinimumWidth(), redDotDrawable.getMinimumHeight());
                    }
                    // The dot sits at the left of the duration text; startVoice clears it once the
                    // message is played.
                    mTv_sound_size_left.setCompoundDrawables(redDotDrawable, null, null, null);
                } else {
                    mTv_sound_size_left.setCompoundDrawables(null, null, null, null);
                }
                // The listener captures this row's views and paths, so a reused view gets a fresh
                // listener on each bind.
                fl_length_left.setOnClickListener(new VoiceClickListener(this,info,mTv_sound_size_left,mTv_sound_left,FilePath,context,content,file));
            } else if (info.getType() == ChatInfo.ChatType.Image) {
                String imageUrl = info.getMessageInfo().trim();
                // Empty URLs and the literal "null" load nothing and leave the previous click
                // listener and tag on the view.
                if (!"null".equals(imageUrl) && !"".equals(imageUrl)) {
                    // A URL without "http:" or "https:" is treated as a relative path and
                    // prefixed with the image base URL and "/".
                    if (!imageUrl.contains("http:") && !imageUrl.contains("https:")) {
                        imageUrl = ApiUrls.IMAGE_BASE_URL + "/" + info.getMessageInfo().trim();
                    }
                    CommonUtil.loadImgByImageLoad(context, imageUrl, mEniv_send_left);
                    // The same URL in several rows keeps one entry, so all of those rows open the
                    // browser at the same index.
                    if (!imageUrls.contains(imageUrl)) {
                        imageUrls.add(imageUrl);
                    }
                    LogUtil.d("sendImageurl", position + ":index:" + imageUrls.indexOf(imageUrl) + "||" + imageUrl);
                    // The click reads this tag rather than a captured value, so it follows the
                    // most recent bind of the view.
                    mEniv_send_left.setTag(imageUrls.indexOf(imageUrl));
                    mEniv_send_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = Integer.parseInt(v.getTag().toString());
                            startPicBrowser(context, index);
                        }
                    });
                }
            }
        }

        //设置时间
        if (info.getTime() != null) {
            holder.mTv_time.setVisibility(View.VISIBLE);
            // getTime is a millisecond timestamp held as text; a non-numeric value throws
            // NumberFormatException.
            Date date = new Date(Long.parseLong(info.getTime()));
            Calendar calendar = Calendar.getInstance();
            // Clearing the time fields leaves today's local midnight; tomorrowMills adds
            // 86,400,000 ms to it.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long todayMills = calendar.getTime().getTime();
            long tomorrowMills = calendar.getTime().getTime() + 24 * 3600 * 1000;
            long dateMills = date.getTime();
            //如果是今天
            if (dateMills > todayMills + 1 && dateMills < tomorrowMills + 1) {
                holder.mTv_time.setText(DateUtils.formatMillis(dateMills, "HH:mm"));
            } else
                holder.mTv_time.setText(DateUtils.formatTimestamp(dateMills, "MM-dd HH:mm", "yyyy-MM-dd HH:mm"));
        }
        // 设置消息发送状态
        switch (info.msgState) {
            case 0:
                if (mImgSendState != null) {
                    mImgSendState.setVisibility(View.VISIBLE);
                    mLoading03.setVisibility(View.VISIBLE);
                    mFailed03.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (mImgSendState != null) {
                    mImgSendState.setVisibility(View.GONE);
                }
                break;
            default:
                if (mImgSendState != null) {
                    mImgSendState.setVisibility(View.VISIBLE);
                    mLoading03.setVisibility(View.GONE);
                    mFailed03.setVisibility(View.VISIBLE);
                    mFailed03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // retryListener must be set through setRetryMessageListener before a
                            // failed marker is tapped. The position is the one this row had when
                            // bound.
                            retryListener.retryMessage(info, info.getMessageInfo(), info.getType(), position);
                        }
                    });
                }
                break;
        }
    }

    void previewVideo(String path) {
        PictureSelector.create(activity).externalPictureVideo("file://" + path);
    }

    /**
     * The cache path is the video directory plus the last "/" segment of the URL. If no file is
     * there, a download starts unless the tapped view already has a tag, which marks a download in
     * progress from that view; ProgressDownloadListener clears the tag when it ends. An existing
     * file is previewed on the main thread.
     */
    private void downloadAndPreviewVideo(String url, Context context, File file, ProgressBar bar, View v) {
        String FilePath = CommonUtil.getFilesDirPath(mContext, AppConstants.videoDir) + url.substring(url.lastIndexOf("/"));
        File f = new File(FilePath.trim());
        if (!f.exists()) {
            if (v.getTag() != null) {
                return;
            }
            v.setTag(url);
            // The downloader receives the directory, and ProgressDownloadListener later previews
            // the full FilePath, so the saved file name must match the URL's last segment.
            HttpUtil.downloadFile(context,  url.trim(),
                    file, 1, new ProgressDownloadListener(this, bar, v, FilePath));
            //已经下载了要播放
        } else {
            MinoVioApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    previewVideo(FilePath.trim());
                }
            });
        }
    }

    /**
     * Receives retry requests from failed rows; it is null until setRetryMessageListener is
     * called.
     */
    RetryMessageListener retryListener;

    public interface RetryMessageListener {
        void retryMessage(ChatInfo info, String messageInfo, ChatInfo.ChatType type, int position);
    }


    public void setRetryMessageListener(RetryMessageListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * pos is an index into imageUrls, so the browser opens on that image within all images bound
     * so far.
     */
    public void startPicBrowser(Context context, int pos) {
        CommonUtil.imageBrower(context, pos, imageUrls);
    }

    /**
     * Package-private so VoiceClickListener can read and add to the shared list of tapped times.
     */
    List<String> getReadTimes() {
        return readTimes;
    }

    /**
     * Puts the previously playing image back on its still frame and stops its animation. It then
     * sets the animated drawable for this direction on anim, loops it and hands the file and
     * animation to mediaHelper. The drawable must be an AnimationDrawable or the cast throws.
     * Clearing the compound drawables of Seconds removes the unread dot.
     */
    public void startVoice(TextView Seconds, String FilePath, ImageView anim, ChatInfo.Direction direction) {
        if (playingImage != null) {
            playingImage.setImageResource(R.drawable.chat_sound_4);
        }
        if (playingAnimation != null) {
            playingAnimation.stop();
        }
        if(direction==ChatInfo.Direction.Left){
            anim.setImageResource(R.drawable.chat_voice_change_left);
        }else{
            anim.setImageResource(R.drawable.chat_voice_change);
        }
        playingImage = anim;
        AnimationDrawable animationDrawable = (AnimationDrawable) anim.getDrawable();
        playingAnimation = animationDrawable;
        animationDrawable.setOneShot(false);
        animationDrawable.start();

        mediaHelper.playVoice(FilePath, anim, animationDrawable, direction);

        Seconds.setCompoundDrawables(null, null, null, null);

    }

    /**
     * Handles a tap on one voice row, using the views, cache path, source URL and directory
     * captured when the row was bound.
     */
    static class VoiceClickListener implements View.OnClickListener {
        final ChatInfo info;
        final TextView sizeView;
        final ImageView soundView;
        final String voicePath;
        final Context context;
        final String url;
        final File file;
        final SingleChatAdapter adapter;

        VoiceClickListener(SingleChatAdapter adapter, ChatInfo info, TextView sizeView, ImageView soundView, String voicePath, Context context, String url, File file) {
            this.adapter = adapter;

            this.info = info;
            this.sizeView = sizeView;
            this.soundView = soundView;
            this.voicePath = voicePath;
            this.context = context;
            this.url = url;
            this.file = file;
        }

        @Override
        public void onClick(View v) {
            if (adapter.mediaHelper == null) {
                adapter.mediaHelper = new VoiceRecordPlayer();
            }
            // On the first tap of the latest own voice message while currentRecordUrl is set, that
            // path (which holds only the latest recording) plays directly. Later taps and older
            // messages go through the cached file below.
            ChatInfo latestOwnSound = null;
            // The last Right Sound item in the list is kept, so the scan walks the whole list on
            // every tap.
            for (ChatInfo chat : adapter.getDatas()) {
                if (chat.getDirection() == ChatInfo.Direction.Right && chat.getType() == ChatInfo.ChatType.Sound) {
                    latestOwnSound = chat;
                }
            }
            // The comparison is by identity, so only the exact ChatInfo instance found last
            // qualifies.
            if (adapter.currentRecordUrl != null
                    && info == latestOwnSound
                    && !adapter.getReadTimes().contains(info.getTime())) {
                LogUtil.print("link", adapter.currentRecordUrl);
                adapter.getReadTimes().add(info.getTime());
                adapter.startVoice(sizeView, adapter.currentRecordUrl, soundView, info.getDirection());
            } else {
                // Marking the time here means even a download that fails counts the message as
                // tapped.
                if (!adapter.getReadTimes().contains(info.getTime())) {
                    adapter.getReadTimes().add(info.getTime());
                }
                File f = new File(voicePath);
                if (!f.exists()) {
                    // Playback starts from onDownloadSize once current equals total, rather than
                    // from onDownloadSuccess, which is empty; the start is posted to the main
                    // thread.
                    HttpUtil.downloadFile(context, url,
                            file, 1, new DownloadListener() {
                                @Override
                                public void onDownloadSuccess() {
                                }

                                @Override
                                public void onDownloadSize(int total, int current) {
                                    if (total == current) {
                                        MinoVioApplication.mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.startVoice(sizeView, voicePath, soundView, info.getDirection());
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onDownloadFailure(String error) {
                                    // On failure a toast is shown and the unread dot is cleared,
                                    // though nothing was played.
                                    ToastHelper2.showString(context, "下载音频失败!");
                                    sizeView.setCompoundDrawables(null, null, null, null);
                                }
                            });

                } else {
                    // A cached file plays at once, with no download.
                    adapter.startVoice(sizeView, voicePath, soundView, info.getDirection());
                }
            }
        }
    }
}
