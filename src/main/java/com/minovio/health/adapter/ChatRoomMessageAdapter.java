/*
 * Binds group chat messages to rows of item_chat_room. Each ChatInfo's direction picks the visible
 * block (a time-only row, the left block or the right block) and points shared local references at
 * that block's views. Its type then picks text, voice or image views and, for own messages, the
 * send-state views that msgState drives. Voice rows get a VoiceClickListener that plays from
 * currentRecordUrl, a cached file, or after a download, each through startVoice, which resets the
 * previous icon and animation. Image rows add their URL to imageUrls, whose index goes into the
 * view tag for the picture browser.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.adapter.viewholder.GroupChatViewHolder;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DisplayMetricsUtils;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.VoiceRecordPlayer;

import network.ApiUrls;
import network.HttpUtil;

import app.download.DownloadListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 群聊天消息展示
 */
public class ChatRoomMessageAdapter extends BaseAdapter3<ChatInfo, GroupChatViewHolder> {


    /**
     * Created lazily by the first voice tap in VoiceClickListener; startVoice uses it without a
     * null check, so it relies on that tap having happened first.
     */
    public VoiceRecordPlayer mediaHelper = null;

    public Context mContext;
    /**
     * Formats message times, which arrive as epoch milliseconds, for the time label.
     */
    SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm:ss");
    /**
     * Voice bubble width bounds, set in the constructor to 20% and 70% of the screen width; on a
     * 1080 px screen they are 216 and 756.
     */
    public int minLengthWidth;
    public int maxLengthWidth;
    /**
     * The icon and animation of the voice message started last; startVoice resets this icon to
     * chat_sound_4 and stops this animation before starting another.
     */
    ImageView lastSoundView;
    AnimationDrawable currentAnimation;
    /**
     * When non-null, the first tap on the latest own (Right) voice message, unplayed, plays from
     * this path and skips the local cache and download.
     */
    public String currentRecordUrl=null;
    /**
     * Built once on first need with its bounds set to its minimum size, then shared by every row,
     * since setCompoundDrawables draws nothing without bounds.
     */
    private Drawable redDotDrawable=null;
    AtPersonListener atPersonListener;
    /**
     * Called on a long-press of a left avatar with the sender's username; it is called directly,
     * so it must be set before rows can be long-pressed.
     */
    public interface AtPersonListener{
         void atPerson(String username);
    }
    public void setAtPersonListenter(AtPersonListener listenter){
            this.atPersonListener=listenter;
    }

    RetryMessageListener retryMessageListener;

    /**
     * Called when the failed icon of an own message is tapped, with the message, its text, its
     * type and its row position.
     */
    public interface RetryMessageListener{
        public void retryMessage(ChatInfo info,String message,ChatInfo.ChatType type,int position);
    }

    public void setRetryMessageListener(RetryMessageListener listenter){
        this.retryMessageListener=listenter;
    }

    /**
     * Full image URLs in the order they were first bound, without duplicates; a URL's index here
     * is what the row tag holds and the browser opens at.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Opens the picture browser over the whole imageUrls list, starting at the given index.
     */
    public void startPicBrowser(Context context,int position) {
        CommonUtil.imageBrower(context, position, imageUrls);
    }


    /**
     * Times of voice messages already tapped; a message is identified by its time string, so two
     * messages with equal times count as one.
     */
    private List<String> playedMessageTimes = new ArrayList<String>();
    public ChatRoomMessageAdapter(List<ChatInfo> listInfo, Activity context) {
        super(listInfo);
        this.mContext = context;
        minLengthWidth = (int) (DisplayMetricsUtils.getScreenWidth(mContext) * 0.2f);
        maxLengthWidth = (int) (DisplayMetricsUtils.getScreenWidth(mContext) * 0.7f);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_chat_room;
    }

    @Override
    protected GroupChatViewHolder createHolder(View convertView) {
        GroupChatViewHolder holder=new GroupChatViewHolder(convertView);
        return holder;
    }

    /**
     * Fills one row; the row view is reused, so every branch sets the visibility of each view it
     * depends on rather than relying on layout defaults.
     */
    @Override
    protected void setDatas(final Context context, final int position, GroupChatViewHolder holder) {
        final ChatInfo info = getItem(position);
        Log.e("iindex","--------------"+position);
        final TextView mTv_username_left;
        final TextView mTv_content_left,mTv_sound_size_left;
        final RelativeLayout mRl_sound_left,fl_length_left;
        final ImageView mTv_sound_left,mEniv_send_left;
        final TextView thisTextView;

        // Middle leaves only the time label and sets all side views to null; Left and Right point
        // the same locals at the left or right views so the code below works for either side. Any
        // other direction throws.
        switch (info.getDirection()) {
            case Middle:
                holder.mRl_left.setVisibility(View.GONE);
                holder.mTv_time.setVisibility(View.VISIBLE);
                holder.mRl_right.setVisibility(View.GONE);
                thisTextView=holder.mTv_time;
                mRl_sound_left=null;
                fl_length_left=null;
                mTv_sound_left=null;
                mTv_content_left=null;
                mTv_username_left=null;
                mEniv_send_left=null;
                mTv_sound_size_left=null;
                break;
            case Left:
                holder.mRl_left.setVisibility(View.VISIBLE);
                holder.mTv_time.setVisibility(View.GONE);
                holder.mTv_username_left.setVisibility(View.VISIBLE);
                holder.mRl_right.setVisibility(View.GONE);
                thisTextView=null;
                // Opens the sender's personal page, passing userId as "motherId"; nothing happens
                // when userId is null, empty or the text "null".
                holder.mEniv_head_icon_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.userId!=null&&!"".equals(info.userId)&&!"null".equals(info.userId)) {
                            Bundle bundle=new Bundle();
                            bundle.putString("motherId", info.userId);
                            Intent intent=new Intent(context, OhterPersonalCenterActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
                // Returning true consumes the long-press so the avatar's click does not fire as
                // well.
                holder.mEniv_head_icon_left.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        atPersonListener.atPerson(info.getUsername());
                        return true;
                    }
                });
                String url = info.getHeadIconUrl();
                // The text "null" is handled like a missing URL, so an empty path goes to
                // getFullUrl and the default head is the placeholder.
                if (url==null||"null".equals(url)){
                    url="";
                }

              ImageUtils.loadCirclePlaceholder(mContext, ImageUtils.getFullUrl(url), R.drawable.default_mother_head, holder.mEniv_head_icon_left);

                mTv_content_left = holder.mTv_content_left;
                mRl_sound_left = holder.mRl_sound_left;
                mTv_sound_left = holder.mTv_sound_left;
                fl_length_left = holder.fl_length_left;
                mTv_sound_size_left=holder.mTv_sound_size_left;
                mTv_username_left = holder.mTv_username_left;
                mTv_username_left.setVisibility(View.VISIBLE);
                mEniv_send_left=holder.mEniv_send_left;

                break;
            case Right:
                holder.mRl_left.setVisibility(View.GONE);
                holder.mTv_time.setVisibility(View.GONE);
                holder.mRl_right.setVisibility(View.VISIBLE);

                ImageView mEniv_head_icon_right = holder.mEniv_head_icon_right;
                String url2 = info.getHeadIconUrl();
                if (url2==null||"null".equals(url2)){
                    url2="";
                }
                ImageDisplayOptions option = new ImageDisplayOptions(0, ImageDisplayOptions.DisplayShape.Circle);
                option.loadingImage = R.drawable.default_mother_head;
                option.failImage = R.drawable.default_mother_head;
                ImageUtils.loadCirclePlaceholder(mContext, ImageUtils.getFullUrl(url2), R.drawable.default_mother_head, mEniv_head_icon_right);

                // The right-side views are stored in the locals named "left", so the rest of the
                // method needs no per-side branch.
                mTv_username_left = holder.mTv_username_right;
                mTv_content_left = holder.mTv_content_right;
                mRl_sound_left = holder.mRl_sound_right;
                mTv_sound_left = holder.mTv_sound_right;
                fl_length_left = holder.fl_length_right;
                mTv_sound_size_left = holder.mTv_sound_size_right;
                mEniv_send_left=holder.mEniv_send_right;
                thisTextView=null;
                break;
                default:
                    throw new RuntimeException();
        }
        // send state views of the right-side block that matches the message type
        ProgressBar mSendLoading;
        ImageView mSendFailed;
        RelativeLayout mSendState;

        // For own (Right) messages, the type selects one of three right containers and its
        // send-state block, which stays hidden until msgState is checked; for other directions the
        // send-state references are null and that check does nothing.
        switch (info.getType()) {
            case Sound:
                if ("Right".equals(info.getDirection().toString())) {
                    holder.mRightSoundLL.setVisibility(View.VISIBLE);
                    mSendState=holder.mSoundSendState;
                    mSendState.setVisibility(View.GONE);
                    holder.mRightMessageLL.setVisibility(View.GONE);
                    holder.mRightImgLL.setVisibility(View.GONE);

                    mSendLoading=holder.mLoading02;
                    mSendFailed=holder.mFailed02;
                }else{
                    mSendState=null;
                    mSendLoading=null;
                    mSendFailed=null;
                }
                mTv_content_left.setVisibility(View.GONE);
                mRl_sound_left.setVisibility(View.VISIBLE);
                mEniv_send_left.setVisibility(View.GONE);
                break;
            case Image:

                if ("Right".equals(info.getDirection().toString())){
                    mSendState=holder.mImgSendState;
                    mSendState.setVisibility(View.GONE);
                    holder.mRightMessageLL.setVisibility(View.GONE);
                    holder.mRightSoundLL.setVisibility(View.GONE);
                    holder.mRightImgLL.setVisibility(View.VISIBLE);

                    mSendLoading=holder.mLoading03;
                    mSendFailed=holder.mFailed03;
                }else{
                    mSendState=null;
                    mSendLoading=null;
                    mSendFailed=null;
                }
                mTv_content_left.setVisibility(View.GONE);
                mRl_sound_left.setVisibility(View.GONE);
                mEniv_send_left.setVisibility(View.VISIBLE);
                break;
            case Message:
                if ("Right".equals(info.getDirection().toString())){
                    mSendState=holder.mTextSendState;
                    mSendState.setVisibility(View.GONE);
                    holder.mRightSoundLL.setVisibility(View.GONE);
                    holder.mRightMessageLL.setVisibility(View.VISIBLE);
                    holder.mRightImgLL.setVisibility(View.GONE);

                    mSendLoading=holder.mLoading01;
                    mSendFailed=holder.mFailed01;
                }else{
                    mSendState=null;
                    mSendLoading=null;
                    mSendFailed=null;
                }
                mEniv_send_left.setVisibility(View.GONE);
                mTv_content_left.setVisibility(View.VISIBLE);
                mRl_sound_left.setVisibility(View.GONE);
                if(thisTextView==null){
                    // Offers a copy dialog for the text; returning false leaves the long-press
                    // unconsumed.
                    mTv_content_left.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            CommonUtil.showCopyContentDailog("复制此条消息",mContext,info.getMessageInfo()+"");
                            return false;
                        }
                    });
                }

                break;
                default:
                    // Types other than Sound, Image and Message have no send-state views.
                    mSendState=null;
                    mSendLoading=null;
                    mSendFailed=null;
        }
        // A null thisTextView means a Left or Right row; the time-only row skips all content
        // binding.
        if (thisTextView==null) {
            if (mTv_username_left != null) {
                mTv_username_left.setText(info.getUsername());
                    // With no mothers data the text is shown plain; otherwise the first occurrence
                    // of the user's nickname is coloured red. For nickname "Ann" and message "hi
                    // Ann!", start is 3 and end is 6, so characters 3 to 5 turn red.
                    if (CommonUtil.getUserInfo().getMothersData()==null)
                    mTv_content_left.setText(info.getMessageInfo());
                    else{
                            String name=CommonUtil.getUserInfo().getMothersData().getNickName();
                            if (info.getMessageInfo().contains(name)){
                                int startName=info.getMessageInfo().indexOf(name);
                                int endName=startName+name.length();
                                SpannableStringBuilder spanString = new SpannableStringBuilder(info.getMessageInfo());
                                spanString.setSpan(new ForegroundColorSpan(Color.RED), startName, endName, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                mTv_content_left.setText(spanString);
                            }else
                                mTv_content_left.setText(info.getMessageInfo());
                    }
            }

            // soundSize is in milliseconds. 65300 gives second 65 and size 300; m is 1, so the
            // label is "1'5''300'''". Seconds are reduced by 60. A size of 0 gives an empty
            // label.
            int size = info.getSoundSize() % 1000;
            int second = info.getSoundSize() / 1000;
            String showSize="";
            if (second>0){
                int m=second/60;
                if (m>0){
                    showSize=m+"'";
                }
                showSize=showSize+(second%60)+"''";
            }else{
                showSize="";
            }
            if (size>0) showSize=showSize+size+"'''";
            mTv_sound_size_left.setText(showSize);

            // Read back from the content view, which was given the message text above even for
            // voice rows; for a voice message this text is the audio path used for the local name
            // and the download.
            final String thisContent=mTv_content_left.getText().toString();

            if (info.getType().equals(ChatInfo.ChatType.Sound)){

                ViewGroup.LayoutParams layoutParams = fl_length_left
                        .getLayoutParams();
                // Width grows from minLengthWidth by maxLengthWidth/60 per unit of size and is
                // capped at maxLengthWidth. With 216 and 756, size 0 gives 216 and size 300 gives
                // 216 + 12.6 × 300, capped to 756.
                layoutParams.width = Math.min(maxLengthWidth, (int)(minLengthWidth + (maxLengthWidth / 60f) * (size)));
                fl_length_left.setLayoutParams(layoutParams);
                String cache= AppConstants.audioDir;
                // Local cache name is the audio directory plus the content from its last "/"
                // onward, so "x/y/a.amr" maps to the audio directory followed by "/a.amr".
                final String localPath=CommonUtil.getFilesDirPath(mContext,cache)+ thisContent.substring(thisContent.lastIndexOf("/"));
                // The directory, not the file; it is the download target handed to the listener.
                final File file=new File(CommonUtil.getFilesDirPath(mContext,cache));
                //标记是否已播放
                if (!info.soundType){
                    mTv_sound_size_left.setCompoundDrawables(null,null,null,null);
                }else{
                    if (redDotDrawable==null){
                        Drawable nav_up = mContext.getResources().getDrawable(R.drawable.ic_chat_red_dot);
                        redDotDrawable=nav_up;
                        redDotDrawable.setBounds(0, 0, redDotDrawable.getMinimumWidth(), redDotDrawable.getMinimumHeight());
                    }
                    mTv_sound_size_left.setCompoundDrawables(redDotDrawable,null,null,null);
                }
                // A new listener is set on each bind, so a recycled row never keeps the previous
                // message's data.
                fl_length_left.setOnClickListener(new VoiceClickListener(info,mTv_sound_size_left,mTv_sound_left,localPath,context,thisContent,file));
            }

            if(info.getType()== ChatInfo.ChatType.Image) {

                String messageInfo = info.getMessageInfo().trim();
                // The text "null" or an empty string skips loading and the click listener.
                if (!"null".equals(messageInfo) && !"".equals(messageInfo)) {
                    // Paths without "http:" or "https:" are treated as relative: "a/b.jpg" becomes
                    // imageBaseUrl + "/a/b.jpg".
                    if (!messageInfo.contains("http:") && !messageInfo.contains("https:"))
                        messageInfo = ApiUrls.imageBaseUrl+"/" + messageInfo;
                    CommonUtil.loadImgByImageLoad(mContext,messageInfo,mEniv_send_left);
                    // The same URL bound again keeps its first index, so every row showing it
                    // opens the browser at the same place.
                    if (!imageUrls.contains(messageInfo))
                        imageUrls.add(messageInfo);
                    Log.e("sendImageurl",position+":index:"+imageUrls.indexOf(messageInfo)+"||"+messageInfo);
                    mEniv_send_left.setTag(imageUrls.indexOf(messageInfo));
                    mEniv_send_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag holds the index set at bind time and is parsed back from its
                            // text form.
                            startPicBrowser(context, Integer.parseInt(v.getTag().toString()));
                        }
                    });
                }
            }
        }

        // The time is parsed as epoch milliseconds with Long.parseLong, which throws
        // NumberFormatException on non-numeric text; a null time hides the label.
        if (info.getTime()!=null) {
            Date date = new Date(Long.parseLong(info.getTime()));
            holder.mTv_time.setVisibility(View.VISIBLE);
            holder.mTv_time.setText(fullDateFormat.format(date));
        }else holder.mTv_time.setVisibility(View.GONE);

        // Only own rows have send-state views. 0 shows the spinner, 1 hides the block, and any
        // other value shows the failed icon, whose tap hands the message to retryMessageListener.
        if (info.msgState==0) {//sending
            if (mSendState!=null) {
                mSendState.setVisibility(View.VISIBLE);
                mSendLoading.setVisibility(View.VISIBLE);
                mSendFailed.setVisibility(View.GONE);
            }
        }else if (info.msgState==1) {//sent
            if (mSendState != null) {
                mSendState.setVisibility(View.GONE);
            }
        }else {//send failed
            if (mSendState!=null) {
                mSendState.setVisibility(View.VISIBLE);
                mSendLoading.setVisibility(View.GONE);
                mSendFailed.setVisibility(View.VISIBLE);
                mSendFailed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryMessageListener.retryMessage(info,info.getMessageInfo(),info.getType(),position);
                    }
                });

            }
        }

    }

    /**
     * Plays a voice message. The latest own voice message, unplayed, with currentRecordUrl set
     * plays from that URL. Otherwise the cached local file plays, or it is downloaded first.
     */
    class VoiceClickListener implements View.OnClickListener{
        /**
         * Captured at bind time; remoteUrl is the message content and file is the audio directory
         * used as the download target.
         */
        ChatInfo info;
        TextView sizeView;//播放过后去除size左侧的红点
        ImageView soundView;
        String localPath ;
        Context context;
        File file;
        String remoteUrl;
        VoiceClickListener(ChatInfo info,TextView sizeView,ImageView soundView,String localPath,Context context,String remoteUrl,File file){
            this.info=info;
            this.sizeView=sizeView;
            this.soundView=soundView;
            this.localPath=localPath;
            this.context=context;
            this.remoteUrl=remoteUrl;
            this.file=file;
        }
        @Override
        public void onClick(View v) {
            if (mediaHelper==null) mediaHelper = new VoiceRecordPlayer();
                // Only the first tap on the latest own voice message (the one currentRecordUrl
                // holds) takes this path, because the time is added to the played list. Later taps
                // and older messages use the local file or a download.
                ChatInfo latestOwnSound = null;
                // The scan keeps the last match, so latestOwnSound is the own voice message
                // nearest the end of the list; the comparison below is by identity.
                for (ChatInfo chat : getDatas()) {
                    if (chat.getDirection()== ChatInfo.Direction.Right&&chat.getType()== ChatInfo.ChatType.Sound) latestOwnSound = chat;
                }
                if (currentRecordUrl!=null&&info==latestOwnSound&&!getPlayedMessageTimes().contains(info.getTime())){
                    Log.v("link",currentRecordUrl);
                    getPlayedMessageTimes().add(info.getTime());
                    startVoice(sizeView,currentRecordUrl,soundView,info.getDirection());
                }else {
                    // The message is marked as played before playback or download starts, so even
                    // a failed download counts as played.
                    if (!getPlayedMessageTimes().contains(info.getTime()))
                        getPlayedMessageTimes().add(info.getTime());
                    //本地没有音频文件时先下载，播放时去除size左边小红点
                    File vOiceFile = new File(localPath);
                    if (!vOiceFile.exists()) {
                        // Playback starts from onDownloadSize once curr equals total, not from
                        // onDownloadSuccess; it is posted to the main handler because it touches
                        // views and the player.
                        HttpUtil.downloadFile(context, remoteUrl, file, 1, new DownloadListener() {
                            @Override
                            public void onDownloadSuccess() {
                            }

                            @Override
                            public void onDownloadSize(int curr, int total) {
                                if (curr == total)
                                    MinoVioApplication.mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            startVoice(sizeView, localPath, soundView, info.getDirection());
                                        }
                                    });
                            }

                            @Override
                            public void onDownloadFailure(String msg) {
                                // On failure the red dot is still removed, so the message no
                                // longer looks unplayed.
                                ToastUtil.showString(context, "下载音频失败!");
                                sizeView.setCompoundDrawables(null, null, null, null);
                            }
                        });
                    } else startVoice(sizeView, localPath, soundView, info.getDirection());
                }
        }
    }

    /**
     * Resets the previous icon and stops its animation, sets a direction-specific animated
     * drawable, loops it while the player runs, and clears the red dot. The drawables set here
     * must be AnimationDrawables, since getDrawable is cast to one.
     */
    public void startVoice(TextView sizeView,String localPath,ImageView soundView,ChatInfo.Direction direction) {
        if (lastSoundView != null){
            lastSoundView.setImageResource(R.drawable.chat_sound_4);
        }
        if (currentAnimation != null) {
            currentAnimation.stop();
        }

        if (direction== ChatInfo.Direction.Left)
            soundView.setImageResource(R.drawable.chat_voice_change_left);
        else
        soundView.setImageResource(R.drawable.chat_voice_change);
        lastSoundView = soundView;
        currentAnimation = (AnimationDrawable) soundView.getDrawable();
        currentAnimation.setOneShot(false);

        currentAnimation.start();
        mediaHelper.playVoice(localPath, soundView, currentAnimation, direction);
        sizeView.setCompoundDrawables(null, null, null, null);
    }
    /**
     * Returns the live list, so callers adding to it change which messages count as played.
     */
    List<String> getPlayedMessageTimes(){
        return playedMessageTimes;
    }
}
