/*
 * Binds ChatInfo items into chat rows: a left or right bubble holding text, an image or a voice
 * clip, or a middle row that shows only a time. For voice bubbles, the width is scaled from the
 * clip length, and taps are handed to SoundClickListener. That listener shares mediaHelper,
 * currentRecordUrl and playedTimes with this adapter, and ends in startVoice. startVoice tracks
 * the playing icon and animation so that only one bubble animates at a time. Image bubbles add
 * their URL to imageUrls, and a tap opens the picture browser on that list at the image's index.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.ChatViewHolder;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.VoiceRecordPlayer;

import network.ApiUrls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 聊天界面ListView的Adapter
 * ChatAdapter
 *
 */
public class ChatAdapter extends BaseAdapter3<ChatInfo, ChatViewHolder> {

    /**
     * 录音播放工具类
     */
    public VoiceRecordPlayer mediaHelper = null;

    /**
     * 当前录音
     */
    public String currentRecordUrl = null;
    /**
     * Used for timestamps that fall outside today.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * The animation and icon of the bubble playing now. startVoice stops and resets them before it
     * starts another bubble.
     */
    AnimationDrawable playingAnimation;
    ImageView playingIcon;
    /**
     * Pixel bounds for the width of a voice bubble, set from the screen width in the constructor.
     */
    public int minLengthWidth;
    public int maxLengthWidth;
    public Context mContext;
    /**
     * Created on first use and then reused for every unplayed voice bubble.
     */
    private Drawable redDotDrawable = null;
    /**
     * Distinct image URLs in the order they were first bound. An image's view tag is its index in
     * this list, and entries are only appended, so stored indexes stay valid.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Times of voice messages already tapped. SoundClickListener checks this list to decide
     * whether currentRecordUrl may still be played for a message.
     */
    List<String> playedTimes = new ArrayList<>();

    /**
     * Takes an Activity because the screen width comes from its window manager. For example, a
     * screen 1080 px wide gives a minimum width of 108 px and a maximum of 756 px.
     */
    public ChatAdapter(List<ChatInfo> data, Activity mContext) {
        super(data);
        this.mContext = mContext;
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screamWidth = dm.widthPixels;
        this.minLengthWidth = (int) (screamWidth * 0.1f);
        this.maxLengthWidth = (int) (screamWidth * 0.7f);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_chat;
    }

    @Override
    protected ChatViewHolder createHolder(View convertView) {
        ChatViewHolder chatViewHolder = new ChatViewHolder(convertView);
        return chatViewHolder;
    }

    @Override
    protected void setDatas(final Context context, int position, ChatViewHolder mHolder) {
        final ChatInfo chatInfo = getItem(position);
        Log.e("iindex", "--------------" + position);
        ImageView mEniv_head_icon;
        TextView mTv_username;
        TextView mTv_send;
        TextView mTv_content;
        RelativeLayout mRl_sound;
        ImageView mTv_sound;
        RelativeLayout fl_length;
        TextView mTv_sound_size;
        ImageView mEniv_send;

        // Picks the left or right view set. A Middle row shows only mTv_time and leaves all bubble
        // references null. mTv_send is non-null only for Middle, so each later "mTv_send == null"
        // test means a left or right bubble.
        switch (chatInfo.getDirection()) {
            case Left:// left
                mHolder.mRl_left.setVisibility(View.VISIBLE);
                mHolder.mTv_time.setVisibility(View.GONE);
                mHolder.mTv_username_left.setVisibility(View.VISIBLE);
                mHolder.mRl_right.setVisibility(View.GONE);

                mEniv_head_icon = mHolder.mEniv_head_icon_left;
                mTv_username = mHolder.mTv_username_left;
                mTv_content = mHolder.mTv_content_left;
                mRl_sound = mHolder.mRl_sound_left;
                mTv_sound = mHolder.mTv_sound_left;
                fl_length = mHolder.fl_length_left;
                mTv_sound_size = mHolder.mTv_sound_size_left;
                mEniv_send = mHolder.mEniv_send_left;
                mTv_send = null;

                String headIconUrl = chatInfo.getHeadIconUrl();
                // The literal text "null" is turned into an empty string before the full URL is
                // built, so it is never loaded as an address.
                headIconUrl = "null".equals(headIconUrl) ? "" : headIconUrl;
                com.android.volley.extra.ImageDisplayOptions mImageDisplayOption = new com.android.volley.extra.ImageDisplayOptions(0f, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);
                mImageDisplayOption.loadingImage = R.drawable.default_mother_head;
                mImageDisplayOption.failImage = R.drawable.default_mother_head;
                ImageUtils.loadCirclePlaceholder(mContext, ImageUtils.getFullUrl(headIconUrl), R.drawable.default_mother_head, mEniv_head_icon);

                break;
            case Middle:// middle
                mHolder.mRl_left.setVisibility(View.GONE);
                mHolder.mTv_time.setVisibility(View.VISIBLE);
                mHolder.mRl_right.setVisibility(View.GONE);

                mTv_send = mHolder.mTv_time;
                mEniv_head_icon = null;
                mTv_content = null;
                mEniv_send = null;
                mTv_username = null;
                mRl_sound = null;
                mTv_sound = null;
                fl_length = null;
                mTv_sound_size = null;

                break;
            case Right:// right
                mHolder.mRl_left.setVisibility(View.GONE);
                mHolder.mTv_time.setVisibility(View.GONE);
                mHolder.mRl_right.setVisibility(View.VISIBLE);

                mEniv_head_icon = mHolder.mEniv_head_icon_right;
                mTv_username = mHolder.mTv_username_right;
                mTv_content = mHolder.mTv_content_right;
                mRl_sound = mHolder.mRl_sound_right;
                mTv_sound = mHolder.mTv_sound_right;
                fl_length = mHolder.fl_length_right;
                mTv_sound_size = mHolder.mTv_sound_size_right;
                mEniv_send = mHolder.mEniv_send_right;
                mTv_send = null;


                headIconUrl = chatInfo.getHeadIconUrl();
                headIconUrl = "null".equals(headIconUrl) ? "" : headIconUrl;
                ImageUtils.loadCirclePlaceholder(mContext, ImageUtils.getFullUrl(headIconUrl), R.drawable.default_mother_head, mEniv_head_icon);

                break;
            default:
                // Directions other than the three handled above stop binding with an exception.
                throw new RuntimeException();
        }

        // Shows exactly one of the image, text or voice views for the message type. Any other type
        // leaves their visibility as the reused view had it.
        if (mTv_send == null) switch (chatInfo.getType()) {
            case Image:
                mEniv_send.setVisibility(View.VISIBLE);
                mTv_content.setVisibility(View.GONE);
                mRl_sound.setVisibility(View.GONE);
                break;
            case Sound:
                mEniv_send.setVisibility(View.GONE);
                mTv_content.setVisibility(View.GONE);
                mRl_sound.setVisibility(View.VISIBLE);
                break;
            case Message:
                mEniv_send.setVisibility(View.GONE);
                mTv_content.setVisibility(View.VISIBLE);
                mRl_sound.setVisibility(View.GONE);
                if (mTv_send == null) {
                    // Long press offers to copy the message text. Returning false leaves the event
                    // unconsumed.
                    mTv_content.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            CommonUtil.showCopyContentDailog("复制此条消息", context, chatInfo.getMessageInfo() + "");
                            return false;
                        }
                    });
                }
                break;
            default:

                break;
        }

        if (mTv_send == null) {
            mTv_username.setText(chatInfo.getUsername());
            mTv_content.setText(chatInfo.getMessageInfo());
            String soundLength = "";
            // The sound size is split by 1000. For example, 61005 gives a remainder of 5 and a
            // quotient of 61, and the quotient is split again by 60 below.
            int seconds = chatInfo.getSoundSize() % 1000;
            int minute = chatInfo.getSoundSize() / 1000;
            if (minute > 0) {
                int hours = minute / 60;
                if (hours > 0) {
                    soundLength += hours + "'";
                }
                soundLength += minute % 60 + "''";
            }
            // Continuing the example of 61005: hours is 1, the quotient mod 60 is 1 and the
            // remainder is 5, so the text reads 1'1''5'''. Parts that are zero are left out.
            soundLength += seconds > 0 ? seconds + "'''" : "";

            mTv_sound_size.setText(soundLength);
            // The message text is read back from the content view and used as the remote address
            // of the voice file.
            String link = mTv_content.getText().toString();
            if (chatInfo.getType().equals(ChatInfo.ChatType.Sound)) {
                RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) fl_length.getLayoutParams();
                // With a minimum of 108 and a maximum of 756, a remainder of 30 gives 108 + 12.6 ×
                // 30 = 486 px. Large remainders are capped at 756.
                params.width = Math.min(this.maxLengthWidth, (int) (this.minLengthWidth + (this.maxLengthWidth / 60f) * seconds));
                fl_length.setLayoutParams(params);

                // The local file name is the link's last path segment, including its leading "/",
                // inside the audio directory. For example, a link ending "x/abc" maps to the audio
                // directory + "/abc".
                String fileName = CommonUtil.getFilesDirPath(mContext, AppConstants.audioDir) + link.substring(link.lastIndexOf("/"));
                // The audio directory, passed as the download target when the file is not yet
                // stored locally.
                File file = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.audioDir));
                // soundType true marks the clip with a red dot left of its length, and startVoice
                // removes the dot once the clip plays.
                if (!chatInfo.soundType) {
                    mTv_sound_size.setCompoundDrawables(null, null, null, null);
                } else {
                    if (null == redDotDrawable) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_chat_red_dot);
                        redDotDrawable = drawable;
                        // setCompoundDrawables draws only within a drawable's existing bounds, so
                        // they are set to the minimum size once, when the drawable is cached.
                        redDotDrawable.setBounds(0, 0, redDotDrawable.getMinimumWidth(), redDotDrawable.getMinimumHeight());
                    }
                    mTv_sound_size.setCompoundDrawables(redDotDrawable, null, null, null);
                }
                // A new listener is made on each bind, carrying this row's views, local path, link
                // and directory.
                fl_length.setOnClickListener(new SoundClickListener(this, chatInfo, mTv_sound_size, mTv_sound, fileName, context, link, file));
            }


            if (chatInfo.getType() == ChatInfo.ChatType.Image) {
                String imgurl = chatInfo.getMessageInfo().trim();
                if (!("null".equals(imgurl)) && !("".equals(imgurl))) {
                    // Any URL without "http:" or "https:" is treated as relative to IMAGE_BASE_URL.
                    if (!imgurl.contains("http:") && !imgurl.contains("https:")) {
                        imgurl = ApiUrls.IMAGE_BASE_URL + "/" + imgurl;
                    }
                    ImageUtils.loadBlurCenterCrop(mContext, ImageUtils.getFullUrl(imgurl), mEniv_send, R.drawable.placeholder);
                    // A URL that is already listed is not added again, so messages with the same
                    // image share one index.
                    if (!imageUrls.contains(imgurl)) {
                        imageUrls.add(imgurl);
                    }
                    Log.e("sendImageurl", position + ":index:" + imageUrls.indexOf(imgurl) + "||" + imgurl);
                    // The tag stores the index into imageUrls, and the click handler reads it back
                    // to open the browser at that image.
                    mEniv_send.setTag(imageUrls.indexOf(imgurl));
                    mEniv_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startPicBrowser(context, Integer.parseInt(v.getTag().toString()));
                        }
                    });
                }
            }
        }

        // A non-null time also shows mTv_time on left and right rows. The time is parsed as epoch
        // milliseconds and compared with the start of today, built by zeroing the calendar's time
        // of day.
        if (chatInfo.getTime() != null) {
            mHolder.mTv_time.setVisibility(View.VISIBLE);
            Date date = new Date(Long.parseLong(chatInfo.getTime()));
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long curInMillis = date.getTime();
            long todayInMillis = calendar.getTime().getTime();
            // 86400000 ms is one day, so this is midnight at the end of today.
            long tomInMillis = todayInMillis + 86400000;
            // Times inside today show as %tr, which is hh:mm:ss with AM or PM. Any other time
            // shows as yyyy-MM-dd HH:mm:ss.
            if ((curInMillis > todayInMillis + 1) && (curInMillis < tomInMillis + 1)) {
                mHolder.mTv_time.setText(String.format("%tr", date));
            } else {
                mHolder.mTv_time.setText(dateTimeFormat.format(date));
            }

        }

    }

    /**
     * Passes every collected image URL, so the browser can page through all images seen so far,
     * starting at position.
     */
    public void startPicBrowser(Context context, int position) {
        CommonUtil.imageBrower(context, position, imageUrls);
    }


    /**
     * 开始播放录音文件,并制定开始和停止的图片
     */
    public void startVoice(TextView mTv_sound_size, String path, ImageView anim) {
        // Puts the previous bubble back to its still icon and stops its animation, so only the new
        // bubble animates.
        if (playingIcon != null) {
            playingIcon.setImageResource(R.drawable.chat_sound_4);
        }
        if (playingAnimation != null) {
            playingAnimation.stop();
        }
        playingIcon = anim;
        anim.setImageResource(R.drawable.chat_voice_change);
        // The cast needs chat_voice_change to be an animation drawable. setOneShot(false) keeps it
        // looping until another clip starts.
        AnimationDrawable animation = (AnimationDrawable) anim.getDrawable();
        playingAnimation = animation;
        animation.setOneShot(false);
        animation.start();
        // mediaHelper must already exist, and SoundClickListener creates it before calling here.
        // The direction passed is always Right.
        mediaHelper.playVoice(path, anim, animation, ChatInfo.Direction.Right);
        // Removes the unplayed red dot once playback starts.
        mTv_sound_size.setCompoundDrawables(null, null, null, null);
    }


}
