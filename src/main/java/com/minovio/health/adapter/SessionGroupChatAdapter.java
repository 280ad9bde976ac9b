/*
 * Binds chat messages to reused SessionChatViewHolder rows in setDatas. It first picks the left,
 * right, divider or time view set by message direction, then shows the views for the message type:
 * text, image, video, voice or check report. Voice playback goes through playSound, reached by the
 * static playSoundFor. playSound chooses the in-memory recording, a cached file or a download,
 * then calls startVoice, which drives one shared VoiceRecordPlayer and one running
 * AnimationDrawable. Video taps go through VideoClickListener, which comes back to previewVideo
 * through previewVideoFor. Image URLs collect in imageUrls so a tap opens the browser at the right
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.CheckReportDetailsActivity;
import com.minovio.health.activity.HandlerUploadCheckReportDetailsActivity;
import com.minovio.health.adapter.viewholder.SessionChatViewHolder;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.bean.CheckReportBean;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DisplayMetricsUtils;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.VoiceRecordPlayer;

import app.download.DownloadListener;
import app.download.LogUtil;
import network.ApiUrls;
import network.HttpUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 往会话 适配器 消息
 */

public class SessionGroupChatAdapter extends BaseAdapter3<ChatInfo, SessionChatViewHolder> {

    /**
     * Bounds in pixels for the voice bubble width, set once in the constructor from the screen
     * width.
     */
    public int maxLengthWidth, minLengthWidth;
    public VoiceRecordPlayer mediaHelper = null;//增加声音播放
    /**
     * Path of the latest own recording; playSound plays it for the first tap on the latest own
     * voice message instead of a cached or downloaded file.
     */
    public String currentRecordUrl = null;//当前播放声音
    public String currentVideoUrl = null;//当前播放视频
    public Activity mContext;
    /**
     * Shared by every bind and used only in setDatas to show each message's time.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    AnimationDrawable voiceAnimation;
    ImageView voiceImage;
    /**
     * Red dot for unplayed voice messages, loaded on first need and reused for every row.
     */
    private Drawable redDotDrawable = null;
    /**
     * Absolute image URLs in the order rows were first bound, without duplicates. An image view's
     * tag holds its index here, and the browser opens this list at that index; the list only grows
     * while the adapter lives.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Time strings of voice messages already played once, so the in-memory recording path in
     * playSound is taken only on the first tap.
     */
    private List<String> playedTimes = new ArrayList<>();
    /**
     * Set through setRetryMessageListener; onRetryClick calls it without a null check, so it must
     * be set before a failed row's retry icon is tapped.
     */
    RetryMessageListener retryListener;

    public SessionGroupChatAdapter(List<ChatInfo> data, Activity context) {
        super(data);
        mContext = context;
        // Example: a 1080 px wide screen gives minLengthWidth 216 and maxLengthWidth 756.
        minLengthWidth = (int) (DisplayMetricsUtils.getScreenWidth(context) * 0.2f);
        maxLengthWidth = (int) (DisplayMetricsUtils.getScreenWidth(context) * 0.7f);
    }

    private void previewVideo(final String savePath) {
        PictureSelector.create(mContext).externalPictureVideo("file://" + savePath);
    }

    private void playSound(final String voiceUrl, final int index, final ChatInfo contentInfo, final TextView soundSize, final ImageView voiceImg, final Context context, final File soundDir, final View contentText) {
        // The cache name is the audio dir plus the URL's last segment with its leading slash, so
        // "x/v/a.amr" becomes dir + "/a.amr"; a URL with no slash makes substring(-1) throw.
        final String localUrl = CommonUtil.getFilesDirPath(mContext, AppConstants.audioDir) + voiceUrl.substring(voiceUrl.lastIndexOf("/")).trim();
        // Clears the unplayed flag on the bound item so the red dot is not drawn on its next bind.
        getItem(index).soundType = false;
        if (mediaHelper == null) {
            mediaHelper = new VoiceRecordPlayer();
        }
        //an own message that was not played yet plays the current recording, which holds only the latest own voice message
        ChatInfo latestOwnSound = null;
        // Keeps the last outgoing voice message in list order; the check below compares by
        // reference, so only that exact object qualifies.
        for (ChatInfo chat : getDatas()) {
            if (chat.getDirection() == ChatInfo.Direction.Right && chat.getType() == ChatInfo.ChatType.Sound) {
                latestOwnSound = chat;
            }
        }
        if (currentRecordUrl != null && contentInfo == latestOwnSound && !playedTimes.contains(contentInfo.getTime())) {
            // playedTimes is keyed by the message time string. Only the first play of the latest
            // own voice message uses currentRecordUrl; later taps go through the cache or download
            // path below.
            LogUtil.info("link", currentRecordUrl);
            playedTimes.add(contentInfo.getTime());
            startVoice(soundSize, currentRecordUrl, voiceImg, contentInfo.getDirection());
        } else {
            // Recorded here too, so a message that has once used the cache or download path never
            // falls back to currentRecordUrl.
            if (!playedTimes.contains(contentInfo.getTime())) {
                playedTimes.add(contentInfo.getTime());
            }
            if (!new File(localUrl).exists()) {
                // With no cached file, download into soundDir and start playback once the reported
                // size reaches the total; the success callback itself does nothing.
                HttpUtil.downloadFile(context, voiceUrl, soundDir, 1, new DownloadListener() {

                    @Override
                    public void onDownloadSuccess() {
                    }

                    @Override
                    public void onDownloadFailure(String errorInfo) {
                        soundSize.setCompoundDrawables(null, null, null, null);
                    }

                    @Override
                    public void onDownloadSize(int preSize, int downloadSize) {
                        // Equal sizes mean the last part has arrived; playback is posted through
                        // mainHandler so startVoice updates the views on that handler's thread.
                        if (preSize == downloadSize) {
                            MinoVioApplication.mainHandler.post(() -> startVoice(soundSize, localUrl, voiceImg, contentInfo.getDirection()));
                        }
                    }
                });
            } else {
                startVoice(soundSize, localUrl, voiceImg, contentInfo.getDirection());
            }
        }
    }

    private void onRetryClick(final ChatInfo contentInfo, int index, View view) {
        // Hands the message, its text, its type and its row position to the retry listener; the
        // view argument is not used.
        retryListener.retryMessage(contentInfo, contentInfo.getMessageInfo(), contentInfo.getType(), index);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_session_chat;
    }

    @Override
    protected SessionChatViewHolder createHolder(View v) {
        return new SessionChatViewHolder(v);
    }

    /**
     * Works in two passes: the direction switch copies the left or right holder views into shared
     * locals, then the type switch shows and hides them, so one body of code serves both sides.
     * Right rows also fill mImgState, sendImg and the progress and failure views used by the
     * send-state block at the end; for other rows these stay null and that block skips them.
     */
    @Override
    protected void setDatas(final Context context, final int index, SessionChatViewHolder chatHolder) {

        final ChatInfo info = getItem(index);
        LogUtil.debug("iindex", "--------------" + index);

        // Non-null only for Middle rows, and makes the content, voice and image binding below skip
        // the row.
        TextView timeView = null;//only set for time rows

        ImageView mEniv_send_left = null;
        TextView mTv_username_left = null, mTv_content_left = null, mTv_sound_size_left = null;
        ImageView mTv_sound_left = null;
        RelativeLayout mRl_sound_left = null, fl_length_left = null;
        ImageView mLeftPlayBtn = null;
        ProgressBar mPbLoadingThree = null, mLeftMpb = null;
        ImageView mFailedIVThree = null;
        LinearLayout rightImgTar = null, rightSoundTar = null, rightTextTar = null, rightVideoTar = null, rightReportTar = null, leftTar = null;
        RelativeLayout mImgState = null, sendImg = null;
        switch (info.getDirection()) {
            case Left:
                chatHolder.mRl_left.setVisibility(View.VISIBLE);
                chatHolder.mTv_time.setVisibility(View.GONE);
                chatHolder.mTv_username_left.setVisibility(View.GONE);
                chatHolder.mRl_right.setVisibility(View.GONE);

                String head_icon_url = info.getHeadIconUrl();
                // A missing avatar may arrive as the text "null"; both cases fall back to the
                // default doctor icon.
                if (head_icon_url == null || "null".equals(head_icon_url)) {
                    head_icon_url = "";
                }
                if (head_icon_url.isEmpty()) {
                    ImageUtils.loadResource(mContext, R.drawable.icon_male_doctor, chatHolder.mEniv_head_icon_left, R.drawable.icon_male_doctor);
                } else
                    ImageUtils.loadCirclePlaceholder(mContext, ImageUtils.getFullUrl(head_icon_url), R.drawable.icon_male_doctor, chatHolder.mEniv_head_icon_left);
                mEniv_send_left = chatHolder.mEniv_send_left;
                mTv_username_left = chatHolder.mTv_username_left;
                mTv_content_left = chatHolder.mTv_content_left;
                mTv_sound_left = chatHolder.mTv_sound_left;
                mRl_sound_left = chatHolder.mRl_sound_left;
                fl_length_left = chatHolder.fl_length_left;
                mTv_sound_size_left = chatHolder.mTv_sound_size_left;
                leftTar = chatHolder.InquiryLeft_LL;
                mLeftPlayBtn = chatHolder.mLeftPlayBtn;
                mLeftMpb = chatHolder.mLeftMpb;
                chatHolder.mSessionEnd_LL.setVisibility(View.GONE);
                break;
            // Divider rows show only the session-end bar and leave the image, voice and media
            // locals null.
            case Divider:
                mTv_username_left = chatHolder.mTv_username_left;
                mTv_content_left = chatHolder.mTv_content_left;
                mTv_sound_size_left = chatHolder.mTv_sound_size_left;
                chatHolder.mRl_left.setVisibility(View.GONE);
                chatHolder.mTv_time.setVisibility(View.GONE);
                chatHolder.mRl_right.setVisibility(View.GONE);
                chatHolder.mSessionEnd_LL.setVisibility(View.VISIBLE);
                break;
            case Middle:
                chatHolder.mRl_left.setVisibility(View.GONE);
                chatHolder.mTv_time.setVisibility(View.VISIBLE);
                chatHolder.mRl_right.setVisibility(View.GONE);
                timeView = chatHolder.mTv_time;
                chatHolder.mSessionEnd_LL.setVisibility(View.GONE);
                break;
            case Right:
                chatHolder.mRl_left.setVisibility(View.GONE);
                chatHolder.mTv_time.setVisibility(View.GONE);
                chatHolder.mRl_right.setVisibility(View.VISIBLE);
                chatHolder.mSessionEnd_LL.setVisibility(View.GONE);
                String head_right = info.getHeadIconUrl();
                if (head_right != null && !("null".equals(head_right))) {
                }
                // The right avatar always comes from the logged-in user, not from the message.
                LoginResultInfo userBean = CommonUtil.getLoginInfo();
                ImageUtils.loadCirclePlaceholder(mContext, ImageUtils.getFullUrl(userBean.getHeadIconUrl()), R.drawable.icon_girl, chatHolder.mEniv_head_icon_right);
                mEniv_send_left = chatHolder.mEniv_send_right;//图片消息
                mTv_username_left = chatHolder.mTv_username_right;
                mTv_content_left = chatHolder.mTv_content_right;
                mTv_sound_left = chatHolder.mTv_sound_right;
                mRl_sound_left = chatHolder.mRl_sound_right;
                fl_length_left = chatHolder.fl_length_right;
                mTv_sound_size_left = chatHolder.mTv_sound_size_right;
                leftTar = chatHolder.InquiryRight_LL;
                mLeftPlayBtn = chatHolder.mRightPlayBtn;
                mLeftMpb = chatHolder.mRightMpb;
                break;
            default:
                // Any other direction has no layout and fails the bind.
                throw new RuntimeException();
        }

        switch (info.getType()) {
            case Message:
                // Only outgoing rows pick a right-side container and send-state views; the other
                // right containers are hidden because the holder is reused across types.
                if ("Right".equals(info.getDirection().toString())) {
                    rightTextTar = chatHolder.mRightTextLL;
                    mImgState = chatHolder.mTextState;
                    sendImg = chatHolder.sendText;
                    mPbLoadingThree = chatHolder.mPbLoadingOne;
                    mFailedIVThree = chatHolder.mFailedIVOne;
                    rightTextTar.setVisibility(View.VISIBLE);
                    mImgState.setVisibility(View.GONE);
                    chatHolder.mRightImgLL.setVisibility(View.GONE);
                    chatHolder.mRightSoundLL.setVisibility(View.GONE);
                    chatHolder.mRightVideoLL.setVisibility(View.GONE);
                    chatHolder.right_check_report_ll.setVisibility(View.GONE);
                }
                // The image, voice and video views are hidden because a recycled holder may still
                // show them from an earlier type.
                mEniv_send_left.setVisibility(View.GONE);
                mTv_content_left.setVisibility(View.VISIBLE);
                mRl_sound_left.setVisibility(View.GONE);
                leftTar.setVisibility(View.GONE);
                // Time rows get no copy menu. Returning false leaves the long press unconsumed.
                if (timeView == null)
                    mTv_content_left.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            CommonUtil.showCopyContentDailog("复制此条消息", context, info.getMessageInfo() + "");
                            return false;
                        }
                    });
                break;
            case Image:
                if ("Right".equals(info.getDirection().toString())) {
                    rightImgTar = chatHolder.mRightImgLL;
                    mImgState = chatHolder.mImgState;
                    sendImg = chatHolder.sendImg;
                    mPbLoadingThree = chatHolder.mPbLoadingThree;
                    mFailedIVThree = chatHolder.mFailedIVThree;
                    rightImgTar.setVisibility(View.VISIBLE);
                    mImgState.setVisibility(View.GONE);
                    chatHolder.mRightTextLL.setVisibility(View.GONE);
                    chatHolder.mRightSoundLL.setVisibility(View.GONE);
                    chatHolder.mRightVideoLL.setVisibility(View.GONE);
                    chatHolder.right_check_report_ll.setVisibility(View.GONE);
                }
                mEniv_send_left.setVisibility(View.VISIBLE);
                mTv_content_left.setVisibility(View.GONE);
                mRl_sound_left.setVisibility(View.GONE);
                leftTar.setVisibility(View.GONE);
                break;
            case Video:
                if ("Right".equals(info.getDirection().toString())) {
                    rightVideoTar = chatHolder.mRightVideoLL;
                    mImgState = chatHolder.mVideoState;
                    sendImg = chatHolder.sendVideo;
                    mPbLoadingThree = chatHolder.mPbLoadingFour;
                    mFailedIVThree = chatHolder.mFailedIVFour;
                    rightVideoTar.setVisibility(View.VISIBLE);
                    mImgState.setVisibility(View.GONE);
                    chatHolder.mRightImgLL.setVisibility(View.GONE);
                    chatHolder.mRightTextLL.setVisibility(View.GONE);
                    chatHolder.mRightSoundLL.setVisibility(View.GONE);
                    chatHolder.right_check_report_ll.setVisibility(View.GONE);
                }
                mEniv_send_left.setVisibility(View.GONE);
                mTv_content_left.setVisibility(View.GONE);
                mRl_sound_left.setVisibility(View.GONE);
                leftTar.setVisibility(View.VISIBLE);

                String tarContent = info.getMessageInfo();

                // The progress bar is shown at every bind of a video row; VideoDownloadCallback
                // hides it when a download ends.
                if (mLeftMpb != null)
                    mLeftMpb.setVisibility(View.VISIBLE);
                // The message text is "videoUrl,thumbnailUrl": "v/a.mp4, t/a.jpg" gives videoUrl
                // "v/a.mp4" and loads thumbnail "t/a.jpg" into the play button. With no comma,
                // only the URL is used and no thumbnail is loaded.
                String[] videoinfos = tarContent.trim().split(",");
                final String videoUrl = videoinfos[0];
                if (videoinfos.length > 1) {
                    ImageUtils.loadBlurCenterCrop(mContext, ImageUtils.getFullUrl(videoinfos[1].trim()), mLeftPlayBtn, R.drawable.small_video_red);
                }
                final File videoDir = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.videoDir));
                // Each bind installs a fresh listener, so a recycled view plays the video of the
                // row it now shows.
                if (mLeftPlayBtn != null)
                    mLeftPlayBtn.setOnClickListener(new VideoClickListener(SessionGroupChatAdapter.this, videoUrl, context, videoDir, mLeftMpb));
                break;
            case Sound:
                if ("Right".equals(info.getDirection().toString())) {
                    rightSoundTar = chatHolder.mRightSoundLL;
                    mImgState = chatHolder.mSoundState;
                    sendImg = chatHolder.sendSound;
                    mPbLoadingThree = chatHolder.mPbLoadingTwo;
                    mFailedIVThree = chatHolder.mFailedIVTwo;
                    rightSoundTar.setVisibility(View.VISIBLE);
                    mImgState.setVisibility(View.GONE);
                    chatHolder.mRightImgLL.setVisibility(View.GONE);
                    chatHolder.mRightTextLL.setVisibility(View.GONE);
                    chatHolder.mRightVideoLL.setVisibility(View.GONE);
                    chatHolder.right_check_report_ll.setVisibility(View.GONE);

                }
                mEniv_send_left.setVisibility(View.GONE);
                mTv_content_left.setVisibility(View.GONE);
                mRl_sound_left.setVisibility(View.VISIBLE);
                leftTar.setVisibility(View.GONE);
                break;
            case Other://检查报告
                if ("Right".equals(info.getDirection().toString())) {
                    rightReportTar = chatHolder.right_check_report_ll;
                    mImgState = chatHolder.rel_check_report_send_state;
                    sendImg = chatHolder.sendReport;
                    mPbLoadingThree = chatHolder.mPbLoadingFive;
                    mFailedIVThree = chatHolder.mFailedIVFive;
                    rightReportTar.setVisibility(View.VISIBLE);
                    mImgState.setVisibility(View.GONE);
                    chatHolder.mRightImgLL.setVisibility(View.GONE);
                    chatHolder.mRightTextLL.setVisibility(View.GONE);
                    chatHolder.mRightVideoLL.setVisibility(View.GONE);
                    chatHolder.mRightSoundLL.setVisibility(View.GONE);

                }
                mEniv_send_left.setVisibility(View.GONE);
                mTv_content_left.setVisibility(View.GONE);
                mRl_sound_left.setVisibility(View.GONE);
                leftTar.setVisibility(View.GONE);

                String tarReport = info.getMessageInfo().trim();
                // For report rows the message text is JSON for a CheckReportData; the title is its
                // subject, or its order field when the subject is empty.
                final CheckReportBean.CheckReportData data = MinoVioApplication.getInstance().getGson().fromJson(tarReport, CheckReportBean.CheckReportData.class);
                if (!TextUtils.isEmpty(data.subject)) {
                    chatHolder.check_report_title.setText(data.subject);
                } else {
                    chatHolder.check_report_title.setText(data.order);
                }
                chatHolder.right_check_report_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Without a reportId, a report whose state is the not-yet-issued text
                        // shows a toast, and any other opens the details screen by barcode,
                        // hospital id and title. With a reportId, the uploaded-report screen opens
                        // by that id.
                        if (data.reportId == null) {
                            if ("未出报告".equals(data.state)) {
                                Toast.makeText(mContext, "未出报告,亲~", Toast.LENGTH_SHORT).show();
                            } else {
                                bundle.putString("barcode", data.barcode);
                                bundle.putString("hospitalId", CommonUtil.getLoginInfo().getHospitalId());
                                bundle.putString("title", data.order);
                                intent.setClass(mContext, CheckReportDetailsActivity.class);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        } else {
                            bundle.putString("reportId", data.reportId);
                            intent.setClass(mContext, HandlerUploadCheckReportDetailsActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
        }
        // Time rows skip this block; other rows bind name, text and voice length, then the voice
        // bubble or the image by type.
        if (timeView == null) {
            mTv_username_left.setText(info.getUsername());
            mTv_content_left.setText(info.getMessageInfo());

            // soundSize is in milliseconds. For example, 75500 gives "1'15''500'''", and 0 gives
            // an empty string.
            String sizeString = "";
            int length = info.getSoundSize();
            int milisecond = info.getSoundSize() % 1000;
            length /= 1000;
            if (length > 0) {
                if (length / 60 > 0) {
                    sizeString = "" + length / 60 + "'";
                }
                sizeString += "" + length % 60 + "''";
            }
            if (milisecond > 0) {
                sizeString += "" + milisecond + "'''";
            }
            mTv_sound_size_left.setText(sizeString);
            // For voice rows the trimmed message text is the voice URL handed to the click
            // listener.
            String tarContent = mTv_content_left.getText().toString().trim();
            if (info.getType().equals(ChatInfo.ChatType.Sound)) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fl_length_left.getLayoutParams();
                params.width = Math.min(maxLengthWidth, (int) (minLengthWidth + (maxLengthWidth / 60f) * (milisecond)));
                fl_length_left.setLayoutParams(params);
                //prepare folder for voice saving
                File soundDir = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.audioDir));
                // soundType true means not yet played and shows the red dot; playSound and
                // startVoice clear it.
                if (!info.soundType)
                    mTv_sound_size_left.setCompoundDrawables(null, null, null, null);
                else {
                    if (redDotDrawable == null) {
                        // setCompoundDrawables draws nothing without bounds, so the bounds are set
                        // once to the drawable's own minimum size.
                        redDotDrawable = context.getResources().getDrawable(R.drawable.ic_chat_red_dot);
                        redDotDrawable.setBounds(0, 0, redDotDrawable.getMinimumWidth(), redDotDrawable.getMinimumHeight());
                    }
                    mTv_sound_size_left.setCompoundDrawables(redDotDrawable, null, null, null);
                }
                // Gets the trimmed voice URL, row position, item, views and audio dir that
                // playSound takes.
                fl_length_left.setOnClickListener(new SessionSoundClickListener(SessionGroupChatAdapter.this, tarContent, index, info, mTv_sound_size_left, mTv_sound_left, context, soundDir));
            }
            if (info.getType() == ChatInfo.ChatType.Image) {
                final String imageTarUrl = info.getMessageInfo().trim();
                String attachImg = imageTarUrl;
                if (!("null".equals(imageTarUrl)) && !(imageTarUrl.equals(""))) {
                    // Paths without "http:" or "https:" are made absolute with IMAGE_BASE_URL.
                    // Anything containing either is used as it is.
                    if (!imageTarUrl.contains("http:") && !imageTarUrl.contains("https:"))
                        attachImg = ApiUrls.IMAGE_BASE_URL + "/" + imageTarUrl;
                    // A relative path such as "a/b.jpg" becomes IMAGE_BASE_URL + "/a/b.jpg"; the
                    // text "null" or an empty string binds no image and no click.
                    ImageUtils.loadBlurCenterCrop(mContext, ImageUtils.getFullUrl(attachImg), mEniv_send_left, R.drawable.pregnancy_default_image);

                    // Deduplicated so indexOf returns the single position of this URL, which keeps
                    // a row's index stable across rebinds.
                    if (!imageUrls.contains(attachImg))
                        imageUrls.add(attachImg);

                    LogUtil.debug("sendImageurl", index + ":index:" + imageUrls.indexOf(attachImg) + "||" + attachImg);

                    // The tag holds the position in imageUrls; the click reads it back so the
                    // browser opens at this image.
                    mEniv_send_left.setTag(imageUrls.indexOf(attachImg));
                    mEniv_send_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startPicBrowser(context, Integer.parseInt(v.getTag().toString()));
                        }
                    });
                }
            }
        }
        if (info.getTime() != null) {
            // Time is epoch milliseconds as text, and a non-numeric value makes parseLong throw.
            // Any row with a time shows mTv_time, overriding the GONE set in the direction switch.
            Date date = new Date(Long.parseLong(info.getTime()));
            chatHolder.mTv_time.setVisibility(View.VISIBLE);
            chatHolder.mTv_time.setText(dateFormat.format(date));
        } else
            chatHolder.mTv_time.setVisibility(View.GONE);

        // Only right rows set mImgState and its progress and failure views, so the null checks
        // skip left, divider and time rows.
        if (info.msgState == 0) {//(0正在发送)
            if (mImgState != null) {
                mImgState.setVisibility(View.VISIBLE);
                mPbLoadingThree.setVisibility(View.VISIBLE);
                mFailedIVThree.setVisibility(View.GONE);
            }
            if (sendImg != null)
                sendImg.setVisibility(View.GONE);
        } else if (info.msgState == 1) {//(1发送成功)
            if (mImgState != null) {
                mImgState.setVisibility(View.GONE);
                sendImg.setVisibility(View.VISIBLE);
            }
            if (sendImg != null)
                sendImg.setVisibility(View.VISIBLE);
        } else if (info.msgState == 2) {//(2发送失败)
            if (mImgState != null) {
                mImgState.setVisibility(View.VISIBLE);
                mPbLoadingThree.setVisibility(View.GONE);
                mFailedIVThree.setVisibility(View.VISIBLE);
                // Tapping the failure icon resends through retryListener.
                mFailedIVThree.setOnClickListener(v -> onRetryClick(info, index, v));
            }
        } else if (info.msgState == -1) {//(-1未发送)
            if (sendImg != null)
                sendImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置重新发送消息监听
     *
     * @param listener
     */
    public void setRetryMessageListener(RetryMessageListener listener) {
        this.retryListener = listener;
    }

    /**
     * Opens the image browser over every collected image URL, starting at position.
     */
    public void startPicBrowser(Context context, int position) {
        CommonUtil.imageBrower(context, position, imageUrls);
    }



    public void startVoice(TextView soundSize, String url, ImageView voiceImg, ChatInfo.Direction direction) {
        // Stops the previous row's animation so only one voice icon animates at a time.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        voiceImage = voiceImg;
        if (direction == ChatInfo.Direction.Left)
            voiceImg.setImageResource(R.drawable.chat_voice_change_left);
        else
            voiceImg.setImageResource(R.drawable.chat_voice_change);
        // Both voice drawables must be animation-list resources, or this cast throws.
        voiceAnimation = (AnimationDrawable) voiceImg.getDrawable();
        voiceAnimation.setOneShot(false);
        voiceAnimation.start();
        // A null mediaHelper, url or direction shows the invalid-audio toast instead of playing.
        if (mediaHelper != null && url != null && direction != null)
            mediaHelper.playVoice(url, voiceImg, voiceAnimation, direction);
        else
            ToastHelper2.showString(mContext, "音频失效");
        // Clears the red dot whichever branch ran.
        soundSize.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Static bridge so helper classes in other files can reach the private playSound.
     */
    public static void playSoundFor(SessionGroupChatAdapter adapter, String voiceUrl, int index, ChatInfo contentInfo, TextView soundSize, ImageView voiceImg, Context context, File soundDir, View contentText) {
        adapter.playSound(voiceUrl, index, contentInfo, soundSize, voiceImg, context, soundDir, contentText);
    }

    /**
     * Package-only bridge that PlayLocalRunnable and DownloadSuccessRunnable use to reach the
     * private previewVideo.
     */
    static void previewVideoFor(SessionGroupChatAdapter adapter, String savePath) {
        adapter.previewVideo(savePath);
    }

    /**
     * Receives the message, its text, its type and its row position when a failed message's retry
     * icon is tapped.
     */
    public interface RetryMessageListener {
        void retryMessage(ChatInfo info, String messageInfo, ChatInfo.ChatType chatType, int index);
    }


}
