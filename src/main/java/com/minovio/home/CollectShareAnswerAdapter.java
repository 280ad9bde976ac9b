/*
 * Binds shared answer items to list rows: each row shows the question text, up to three
 * thumbnails, a doctor line with avatar, and a voice bubble whose state depends on audit,
 * ownership and VIP status. The adapter owns one MediaPlayerHelper and one selected BubbleView.
 * BubbleStateHandler sets these on a tap, PermissionCallback plays, pauses or resumes through
 * them, and DownLoadFile fetches missing audio and plays it when the download finishes. Player
 * progress and completion reach only the selected bubble, through mMediaDuration. addData and
 * setOnPause stop playback and drop both the helper and the selection.
 */
package com.minovio.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ExpandNetworkImageView;
import com.android.volley.extra.ImageParam;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.ShareAnswerListBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.MediaPlayerHelper;
import com.minovio.health.widget.BubbleView;
import com.yolanda.nohttp.Headers;

import java.util.ArrayList;
import java.util.List;

public class CollectShareAnswerAdapter extends RecyclerView.Adapter<CollectShareAnswerAdapter.ViewHolder> {
    /**
     * This stays null until setData or addData supplies a list; until then getItemCount reports 0.
     */
    List<ShareAnswerListBean> mData;
    Context mContext;
    /**
     * Holds the current user's mother id, or the empty string when no user or mothers record is
     * loaded. It is matched against each bean's user id so the user's own answers are set to
     * ready.
     */
    private String UserId="";
    ItemListener mLisener;
    /**
     * This is the one bubble tied to the shared player, and player callbacks update only this
     * view. It is cleared whenever the helper is dropped.
     */
    BubbleView selectbv;
    /**
     * Holds the index of the playing audio, or -1 when nothing plays. It is set from the download
     * callback's what value or from the tapped row's position.
     */
    int PlayingPosition = -1;
    /**
     * Avatar settings: circle crop, with the male doctor icon shown while loading and on failure.
     * One instance is shared by every row.
     */
    private ImageParam param;
    /**
     * When false, the play-count and like bar is hidden on every row.
     */
    private boolean isShowBottom=true;

    public MediaPlayerHelper mMediaHelper;//语音播放

    /**
     * This listener is passed to every play call, so playback begins only once the player reports
     * that preparation has finished.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            //开始播放
            mMediaHelper.start();
        }
    };






    public CollectShareAnswerAdapter(Context context, boolean showBottom,ItemListener lisener) {
        mContext = context;
        mLisener = lisener;
        this.isShowBottom=showBottom;
        // A missing user or mothers record leaves UserId as the empty string.
        if(CommonUtil.getUserInfo()!=null&&CommonUtil.getUserInfo().getMothersData()!=null)
            UserId=CommonUtil.getUserInfo().getMothersData().getMotherId();
        param= new ImageParam(0, ImageParam.Type.Circle);
        param.loadingImage= R.drawable.icon_male_doctor;
        param.failImage=R.drawable.icon_male_doctor;
    }
   /**
    * Downloads BASE_URL plus webAddr into the app files directory under name, moving the bubble
    * into the downloading state and updating its progress. On finish it marks the bubble playing
    * and plays the saved file through the shared helper. On error the bubble returns to ready and
    * a toast is shown. PermissionCallback calls this when the audio is not yet on disk.
    */
   final void DownLoadFile(String webAddr, final String name, final BubbleView bubble, final int position){
        String url = ApiUrls.BASE_URL + webAddr;
        final String path =  CommonUtil.getFilesDirPath(mContext, AppConstants.FILES_DIR);
        VolleyUtil.downloadWithNoHttp(url,path, name,position, new com.yolanda.nohttp.download.DownloadListener() {
            @Override
            public void onCancel(int what) {

            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                bubble.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
            }

            @Override
            public void onProgress(int what, int progress, long fileCount) {
                Log.d("DownLoadFile", "onProgress: what="+what+"progress"+progress);
                // Progress is divided by 100, so 45 becomes 0.45, the same 0-to-1 fraction the
                // player callback passes as current over duration.
                bubble.setmProgress(progress/100f);
            }

            @Override
            public void onFinish(int what, String filePath) {
                Log.d("DownLoadFile", "onFinish: "+filePath);
                    bubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                    PlayingPosition=what;
                   // addData or setOnPause may have dropped the helper while the download was
                   // running, so it is recreated before playing.
                   if(mMediaHelper==null){
                       mMediaHelper=new MediaPlayerHelper();
                   }
                    mMediaHelper.play(filePath,mDurationGetter,mMediaDuration);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                bubble.setState(BubbleView.PlayState.STATE_READY);
                Toast.makeText(mContext, "音频文件下载失败", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Appends a page of items, or adopts the given list when none is held yet. It then stops any
     * playback and drops the helper and selection before the full refresh, so the next tap on any
     * row builds a new helper.
     */
    public void addData(List<ShareAnswerListBean> data) {
        if (null == mData) {
            // The caller's list object itself is kept, so later addData calls append into it.
            mData = data;
        } else {
            mData.addAll(data);

        }
        if(mMediaHelper!=null)
            mMediaHelper.stop();
        PlayingPosition=-1;
        selectbv=null;
        mMediaHelper=null;
        notifyDataSetChanged();
    }

    public List<ShareAnswerListBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_answer_collect, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    /**
     * Replaces the list without touching playback, unlike addData, so a playing helper and the
     * selected bubble survive this refresh.
     */
    public void setData(List<ShareAnswerListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }
    /**
     * This callback is shared by every play call, and its reports go to whichever bubble is
     * selected when they arrive.
     */
    MediaPlayerHelper.PlayerCallback mMediaDuration = new MediaPlayerHelper.PlayerCallback() {
        @Override
        public void getCurrentPosition(MediaPlayer mp, int current, int duatation) {
            //更新进度条
            if(selectbv!=null){
                // Current over duration gives the fraction played; for example, 15000 of 60000 ms
                // gives 0.25. Both values are in milliseconds, as the division by 1000 below
                // assumes.
                selectbv.setmProgress(current/(float)duatation);
                int curr=duatation/1000;
                // The label shows the total length, not the elapsed time: a duration of 125000 ms
                // becomes 125 seconds, written as 2'5''.
                String cu=curr/60+"'"+curr%60+"''";
                selectbv.setTime(cu);
            }

        }

        @Override
        public void OnCompletionListener(MediaPlayer mp) {
            // Completion stops the helper, clears PlayingPosition and returns the selected bubble
            // to ready, but keeps both the selection and the helper for the next tap.
            if(selectbv!=null){
                if(mMediaHelper!=null)
                    mMediaHelper.stop();
                PlayingPosition=-1;
                selectbv.setState(BubbleView.PlayState.STATE_READY);
            }
        }
    };



    /**
     * Stops playback only when the selected bubble is playing; a paused or downloading selection
     * is left alone. When it does stop, both the selection and the helper are dropped, so a later
     * tap creates a new helper.
     */
    public void setOnPause() {
        if(selectbv!=null){
            if(selectbv.getState()== BubbleView.PlayState.STATE_PLAYYING){
                if(selectbv!=null){
                    if(mMediaHelper!=null)
                        mMediaHelper.stop();
                    PlayingPosition=-1;
                    selectbv.setState(BubbleView.PlayState.STATE_READY);
                    selectbv=null;
                    mMediaHelper=null;
                }

            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ShareAnswerListBean bean = mData.get(position);
        // A null entry returns early, so the recycled holder keeps whatever its earlier binding
        // set.
        if (bean == null) return;

        //底部按钮加载
        if(isShowBottom){
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.playTimes.setText(bean.getAuditCount());
            holder.collectionTimes.setText(bean.getSupportCount() + "");

            // Only the string "0" shows the gray heart; any other value, including null, shows the
            // red one.
            if(TextUtils.equals("0",bean.getIsSupported())){
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.btn_love_gray_h);
                if (drawable != null) {
                    // setCompoundDrawables draws using the drawable's bounds, so the bounds are
                    // set to its intrinsic size first.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.collectionTimes.setCompoundDrawables(drawable, null, null, null);
                }
            }else {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.btn_love_red_h);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.collectionTimes.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }else {
            holder.bottomView.setVisibility(View.GONE);
        }


        // setLetterSpacing is available only from API 21 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // android 5.0后提供
            holder.describeText.setLetterSpacing(0.05f);
        }
        holder.describeText.setText(bean.getContent());

        //语音条
        if (bean.doctorInfo != null && bean.doctorAttachment != null) {
            holder.docLayout.setVisibility(View.VISIBLE);
            // The selected bubble's live state is read before the resets below overwrite it, so a
            // holder still showing the active audio can get that state back.
            BubbleView.PlayState liveState = holder.bubble==selectbv ? selectbv.getState() : null;
            // The state is decided by successive overrides: not-paid by default, then ready if the
            // answer is audited ("1"), belongs to this user, or the user is a VIP.
            holder.bubble.setState(BubbleView.PlayState.STATE_NOT_PAY);
            Log.d("chen", position+ "setDatas: bean.getIsAudit()"+bean.getIsAudit());
            if(TextUtils.equals(bean.getIsAudit(),"1")){
                holder.bubble.setState(BubbleView.PlayState.STATE_READY);
            }
            if(TextUtils.equals(bean.getUserId(),UserId)){
                holder.bubble.setState(BubbleView.PlayState.STATE_READY);
            }
            if(CommonUtil.isVipMember()) {
                holder.bubble.setState(BubbleView.PlayState.STATE_READY);
                // The VIP-free icon is hidden only in the VIP branch; for other users its
                // visibility stays as the layout or an earlier binding left it.
                holder.freeForVipIcon.setVisibility(View.GONE);//设置vip免费的图标不可见
            }
            if(holder.bubble!=selectbv){
                if(TextUtils.equals(bean.getIsAudit(),"1")){
                    holder.bubble.setState(BubbleView.PlayState.STATE_READY);
                }
                if(CommonUtil.isVipMember()) {
                    holder.bubble.setState(BubbleView.PlayState.STATE_READY);
                }
            }else if(holder.bubble==selectbv){
                // The live state is restored only when the tag, which still holds the address from
                // the last tap or binding, matches this item's audio. A holder recycled to a
                // different answer therefore keeps the state computed above.
                if(TextUtils.equals(bean.doctorAttachment.webAddr,selectbv.getTag().toString())){
                    holder.bubble.setState(liveState);
                }
            }
            // A missing duration, or the literal text "null", clears the time label.
            if(TextUtils.isEmpty(bean.getDuration())||TextUtils.equals("null",bean.getDuration())){
                holder.bubble.setTime("");
            }else {
                //时长(秒)转为 分'秒'' 格式
                String time = "";
                int seconds;
                try {
                    // The duration is parsed as a float and truncated, so "125.7" becomes 125
                    // seconds and is shown as 2'5''; unparsable text counts as 0.
                    seconds = (int) Float.parseFloat(bean.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                    seconds = 0;
                }
                // Zero seconds leaves the label empty rather than showing 0'0''.
                if (seconds != 0) {
                    time = seconds / 60 + "'" + seconds % 60 + "''";
                }
                holder.bubble.setTime(time);
            }
            // The tag is updated only after the live-state check above, which needed the tag's
            // earlier value.
            holder.bubble.setTag(bean.doctorAttachment.webAddr);

            // The doctor line joins name, office, unit and hospital with spaces; StringBuilder
            // appends any null part as the text "null".
            StringBuilder sb = new StringBuilder();
            sb.append(bean.doctorInfo.doctorName);
            sb.append("   ");
            sb.append(bean.doctorInfo.office);
            sb.append("   ");
            sb.append(bean.getUnitsName());//领域
            sb.append("  ");
            sb.append(bean.doctorInfo.hospitalName);

            if(sb.length() > 0) {
                holder.docDisc.setVisibility(View.VISIBLE);
                holder.docDisc.setText(sb.toString());
            } else {
                holder.docDisc.setVisibility(View.GONE);
            }

            holder.docDisc.setText(sb.toString());
            // param is built in the constructor; this rebuilds it with the same settings if it is
            // ever null.
            if(param==null){
                param= new ImageParam(0, ImageParam.Type.Circle);
                param.loadingImage= R.drawable.icon_male_doctor;
                param.failImage=R.drawable.icon_male_doctor;
            }
            VolleyUtil.loadImageView(ApiUrls.BASE_URL + bean.doctorInfo.avatarUrl, holder.avatarImage,param);


        } else {
            // Without both doctor info and an attachment, the bubble area is hidden. The doctor
            // line then shows one status text when only doctor info exists, another when only the
            // attachment exists, and nothing when neither exists.
            holder.docLayout.setVisibility(View.GONE);
            if(bean.doctorInfo != null) {
                holder.docDisc.setVisibility(View.VISIBLE);
                holder.docDisc.setText("暂未被接诊");
            } else if(bean.doctorAttachment != null) {
                holder.docDisc.setVisibility(View.VISIBLE);
                holder.docDisc.setText("医生暂未回复");
            } else {
                holder.docDisc.setVisibility(View.GONE);
            }
        }
        //单条Item监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener forwards the position and bean captured at bind time; with a null
                // listener the tap does nothing.
                if (mLisener != null)
                    mLisener.onItemClick(position, bean);
            }
        });

        //开通vip会员监听
        holder.freeForVipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The cast requires a FragmentActivity context.
               CommonUtil.StartVipWebPage((FragmentActivity)mContext);
            }
        });

        //头像监听
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLisener != null)
                    mLisener.onAvatarClick(position, bean);
            }
        });

        //点赞按钮的监听
        holder.collectionTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLisener != null)
                    mLisener.onCollectClick(position, bean);
            }
        });

        //语音播放监听
        holder.bubble.setOnClickListener(new BubbleStateHandler(this,holder,position,bean));

        // Up to three thumbnails are shown, and tapping one opens the image browser at that index
        // over the full-size addresses.
        List<ShareAnswerListBean.UserAttachment> userAttachmentList=bean.userAttachments;//需要给图片加载的UserAttachment集合

        if (userAttachmentList != null && userAttachmentList.size()>0) {
            // The loop below fills this list before any tap can happen, so every click listener
            // sees all the shown addresses.
            final ArrayList<String> images = new ArrayList<>();

            //先隐藏全部图片控件
            holder.imageOne.setVisibility(View.INVISIBLE);
            // All three views start invisible so they keep their space; only indices that have an
            // attachment are made visible.
            holder.imageTwo.setVisibility(View.INVISIBLE);
            holder.imageThree.setVisibility(View.INVISIBLE);

            ImageParam imageParam = new ImageParam(0, ImageParam.Type.Round);
            imageParam.loadingImage(R.drawable.default_large);
            imageParam.failImage(R.drawable.default_large);

            // The count is capped at 3, so five attachments show the first three and the browser
            // receives three addresses.
            int size = bean.userAttachments.size() <= 3 ? bean.userAttachments.size() : 3;
            for (int i = 0; i < size; i++) {
                //取得图片的地址
                String filePath = ApiUrls.BASE_URL+(bean.userAttachments.get(i).webAddr);
                images.add(filePath);

                //根据图片坐标显示不通过的imageView
                switch (i) {
                    case 0:
                        holder.imageOne.setVisibility(View.VISIBLE);//先让imageview可见
                        VolleyUtil.loadImageView(ApiUrls.BASE_URL + bean.userAttachments.get(i).miniImageUrl,                        holder.imageOne,imageParam);

                        holder.imageOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.imageBrower(mContext, 0, images);

                            }
                        });
                        break;
                    case 1:
                        holder.imageTwo.setVisibility(View.VISIBLE);
                        VolleyUtil.loadImageView(ApiUrls.BASE_URL + bean.userAttachments.get(i).miniImageUrl,                        holder.imageTwo,imageParam);

                        holder.imageTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.imageBrower(mContext, 1, images);

                            }
                        });
                        break;
                    case 2:
                        holder.imageThree.setVisibility(View.VISIBLE);
                        VolleyUtil.loadImageView(ApiUrls.BASE_URL + bean.userAttachments.get(i).miniImageUrl,                        holder.imageThree,imageParam);

                        holder.imageThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.imageBrower(mContext, 2, images);

                            }
                        });
                        break;
                }
            }
        } else {
            // Without attachments the image views are GONE, so they take no space.
            holder.imageOne.setVisibility(View.GONE);
            holder.imageTwo.setVisibility(View.GONE);
            holder.imageThree.setVisibility(View.GONE);
        }
    }


    /**
     * Callbacks to the host screen: row, avatar and like taps from the bound listeners, plus
     * paid-play and download requests sent by PermissionCallback.
     */
    public interface ItemListener {
        void onItemClick(int position, ShareAnswerListBean item);

        void onAvatarClick(int position, ShareAnswerListBean item);

        void onCollectClick(int position, ShareAnswerListBean item);


        //付费播放请求
        void onPaidPlayRequest(ShareAnswerListBean bean,String limit_time, String inquiry_id
                ,String doctor_id, ShareAnswerListBean.DoctorInfo doctor_info, ShareAnswerListBean.DoctorAttachment doctorAttach);

        //下载请求
        void onDownloadRequest(String inquiry_id,int isVip,String content,String doctorName);

    }

    /**
     * Looks up every row view once per holder, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView describeText;//描述
        public ExpandNetworkImageView imageOne;//Imageview的坐标0
        public ExpandNetworkImageView imageTwo;//Imageview的坐标1
        public ExpandNetworkImageView imageThree;//Imageview的坐标2
        public ImageView freeForVipIcon; //用于免费的图标

        public BubbleView bubble;
        public ExpandNetworkImageView avatarImage;
        public TextView docDisc;
        public TextView playTimes,collectionTimes;
        public FrameLayout docLayout;
        public ConstraintLayout bottomView;
        public ViewHolder(View itemView) {
            super(itemView);

            describeText= (TextView)itemView.findViewById(R.id.describe);
            imageOne = (ExpandNetworkImageView)itemView.findViewById(R.id.imageOne);//Imageview的坐标0
            imageTwo = (ExpandNetworkImageView)itemView.findViewById(R.id.imageTwo);//Imageview的坐标1
            imageThree =(ExpandNetworkImageView)itemView.findViewById(R.id.imageThree);//Imageview的坐标2
            freeForVipIcon=itemView.findViewById(R.id.free_for_vip);

            bubble= (BubbleView) itemView.findViewById(R.id.mbubble);
            avatarImage=itemView.findViewById(R.id.eniv2);
            docDisc=itemView.findViewById(R.id.doc_disc);
            playTimes =  itemView.findViewById(R.id.play_times);
            collectionTimes =  itemView.findViewById(R.id.collection_times);
            docLayout=itemView.findViewById(R.id.rel_doc);
            bottomView=itemView.findViewById(R.id.bottomView);
        }
    }
}
