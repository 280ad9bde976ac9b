/*
 * Fills each row of a question-and-answer list with the question text, up to three user photos, a
 * doctor's voice answer and an optional row of counters, and reports taps through
 * ShareAnswerListener. Voice playback is shared across the whole list: selectbv is the one bubble
 * that is selected, mMediaHelper plays its audio, and PlayingPosition records its row, or -1 when
 * nothing plays. Tapping a bubble stops any other bubble, asks for storage permissions, and then
 * acts on the state passed in. That action can be paying, pausing, resuming, or playing a cached
 * file or downloading it first. onBindViewHolder gives a recycled bubble its live state back only
 * when it is still the selected one showing the same audio, and addData and setOnPause stop
 * playback and clear the shared state.
 */
package com.minovio.home;

import android.app.Activity;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ExpandNetworkImageView;
import com.android.volley.extra.ImageParam;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.velraria.util.PathUtil;
import com.minovio.health.R;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.AppConstants;
import com.minovio.health.protocol.VolleyUtil;
import network.ApiUrls;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.MediaPlayerHelper;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.zxmultipdownfile.DebugLog;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.download.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewShareAnswerAdapter extends RecyclerView.Adapter<NewShareAnswerAdapter.AnswerViewHolder> {

    /**
     * Must be an Activity, because the VIP click casts it to FragmentActivity and the permission
     * request casts it to Activity.
     */
    private Context mContext;
    /**
     * Stays null until addData or setData is called; getItemCount then reports 0.
     */
    private List<ShareAnswerListBean> mData;
    /**
     * Holds the signed-in mother's id, or stays empty when there is no profile; onBindViewHolder
     * unlocks answers to the user's own questions by comparing against it.
     */
    private String UserId = "";
    /**
     * When false, onBindViewHolder hides the row with the play and like counters.
     */
    private boolean isShowBottom = true;

    public NewShareAnswerAdapter(Context context, boolean isShowBottom, ShareAnswerListener listener) {
        this.mContext = context;
        this.mLisener = listener;
        this.isShowBottom = isShowBottom;
        // getUserInfo is called twice, so both the profile and its mothers data are checked before
        // the id is read.
        if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
            UserId = CommonUtil.getUserInfo().getMothersData().getMotherId();
        }
        // Avatar options: a circular crop that shows the doctor icon while loading and when
        // loading fails.
        param = new ImageParam(0.0F, ImageParam.Type.Circle);
        param.loadingImage = R.drawable.icon_male_doctor;
        param.failImage = R.drawable.icon_male_doctor;
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText, doctorDescText;
        public TextView playTimesText, collectionTimesText;
        public FrameLayout doctorLayout;
        public ConstraintLayout bottomLayout;
        public ExpandNetworkImageView firstImage;
        public ExpandNetworkImageView secondImage;
        public ExpandNetworkImageView thirdImage;
        public ExpandNetworkImageView avatarImage;
        public ImageView freeVipIcon;
        public BubbleView bubbleView;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.describe);
            firstImage = (ExpandNetworkImageView) itemView.findViewById(R.id.imageOne);
            secondImage = (ExpandNetworkImageView) itemView.findViewById(R.id.imageTwo);
            thirdImage = (ExpandNetworkImageView) itemView.findViewById(R.id.imageThree);
            freeVipIcon = (ImageView) itemView.findViewById(R.id.free_for_vip);
            bubbleView = (BubbleView) itemView.findViewById(R.id.mbubble);
            avatarImage = (ExpandNetworkImageView) itemView.findViewById(R.id.eniv2);
            doctorDescText = (TextView) itemView.findViewById(R.id.doc_disc);
            playTimesText = (TextView) itemView.findViewById(R.id.play_times);
            collectionTimesText = (TextView) itemView.findViewById(R.id.collection_times);
            doctorLayout = (FrameLayout) itemView.findViewById(R.id.rel_doc);
            bottomLayout = (ConstraintLayout) itemView.findViewById(R.id.bottomView);

        }
    }


    /**
     * Lets the host screen act on taps; every call site checks for a null listener first, so one
     * can be left unset.
     */
    public interface ShareAnswerListener {

        void onItemClick(int position, ShareAnswerListBean data);

        /**
         * Called when a bubble that is still locked is tapped; it receives the row's bean together
         * with its id, doctor and attachment fields.
         */
        void onPayClick(ShareAnswerListBean bean, String date, String quickInterrogationId, String doctorId, ShareAnswerListBean.DoctorInfo doctorInfo, ShareAnswerListBean.DoctorAttachment doctorAttachment);

        void onLikeClick(int position, ShareAnswerListBean data);

        /**
         * Called before an uncached voice file is downloaded; isFirst is 1 for users who are not
         * VIP and 0 for VIP users.
         */
        void onConsultClick(String quickInterrogationId, int isFirst, String content, String doctorName);

        void onAvatarClick(int position, ShareAnswerListBean data);
    }

    private ImageParam param;

    private ShareAnswerListener mLisener;
    /**
     * The bubble that is playing, paused or last picked; the player callbacks update this view,
     * not a row position.
     */
    private BubbleView selectbv;
    /**
     * Recreated lazily on tap or on download finish, and set to null by addData and setOnPause so
     * the next play starts with a new helper.
     */
    public MediaPlayerHelper mMediaHelper;

    public void addData(List<ShareAnswerListBean> data) {
        // The first call keeps the caller's list itself, so later calls append into that same list
        // object.
        if (this.mData == null) {
            this.mData = data;
        } else {
            this.mData.addAll(data);
        }
        // Rows are rebound after new data arrives, so playback is stopped and the selection
        // cleared; a stale selectbv could otherwise point at a view now showing another row.
        if (mMediaHelper != null) {
            mMediaHelper.stop();
        }
        PlayingPosition = -1;
        selectbv = null;
        mMediaHelper = null;
        notifyDataSetChanged();
    }


    public List<ShareAnswerListBean> getData() {
        return this.mData;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (mData != null) {
            count = mData.size();
        }
        return count;
    }

    /**
     * Replaces the list without touching playback, unlike addData, so a playing bubble keeps its
     * state when it is rebound.
     */
    public void setData(List<ShareAnswerListBean> beans) {
        this.mData = beans;
        notifyDataSetChanged();
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false so the RecyclerView adds the view itself
        // and the layout params come from the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_answer_new, parent, false);
        AnswerViewHolder holder = new AnswerViewHolder(view);
        return holder;
    }

    /**
     * 当前正在播放的item的position
     */
    private int PlayingPosition = -1;


    /**
     * 暂停
     */
    public void setOnPause() {
        // Acts only when the selected bubble is playing; a paused or finished bubble is left as it
        // is.
        if (selectbv != null) {
            if (selectbv.getState() == BubbleView.PlayState.STATE_PLAYYING) {
                if (selectbv != null) {
                    if (mMediaHelper != null) {
                        mMediaHelper.stop();
                    }
                    PlayingPosition = -1;
                    selectbv.setState(BubbleView.PlayState.STATE_READY);
                    selectbv = null;
                    // Clearing the helper means the next tap builds a new MediaPlayerHelper
                    // instead of reusing the stopped one.
                    mMediaHelper = null;
                }
            }
        }
    }

    private void DownLoadFile(String str, String name, final BubbleView bv, int position) {
        // The row position is passed as the download's what id, so onFinish can record which row
        // started playing.
        VolleyUtil.downloadWithNoHttp(ApiUrls.baseUrl + str, CommonUtil.getFilesDirPath(mContext, AppConstants.FILE_DIR_NAME), name, position, new DownloadListener() {

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                bv.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
            }

            @Override
            public void onFinish(int what, String filePath) {
                Log.d("DownLoadFile", "onFinish: " + filePath);
                // Playback starts as soon as the download ends, using the same prepared-listener
                // and progress callbacks as a cached file.
                bv.setState(BubbleView.PlayState.STATE_PLAYYING);
                PlayingPosition = what;
                if (mMediaHelper == null) {
                    mMediaHelper = new MediaPlayerHelper();
                }
                // Creates the helper here if addData or setOnPause cleared it while the download
                // was running.
                mMediaHelper.play(filePath, mDurationGetter, mMediaDuration);
            }

            @Override
            public void onProgress(int what, int progress, long fileCount) {
                Log.d("DownLoadFile", "onProgress: what=" + what + "progress" + progress);

                // Scales the reported percentage to a 0 to 1 fraction, so 40 becomes 0.4.
                bv.setmProgress(progress / 100f);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // A failed download puts the bubble back to READY so a new tap can try again, and
                // the toast adds the exception message when there is one.
                bv.setState(BubbleView.PlayState.STATE_READY);
                if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                    Toast.makeText(mContext, "音频文件下载失败" + exception.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "音频文件下载失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancel(int what) {

            }
        });
    }

    /**
     * 开通vip
     */
    private View.OnClickListener vipPageClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast fails unless the adapter was built with a FragmentActivity context.
            CommonUtil.StartVipWebPage((FragmentActivity) mContext);
        }
    };

    /**
     * 点击头像
     *
     * @param position
     * @param data
     */
    private View.OnClickListener avatarClick(final int position, final ShareAnswerListBean data) {
        // Captures the row's position and bean at bind time, so a recycled view always reports the
        // row it currently shows.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLisener != null) {
                    mLisener.onAvatarClick(position, data);
                }
            }
        };
    }

    /**
     * 点赞数点击
     *
     * @param position
     * @param data
     */
    private View.OnClickListener likeClick(final int position, final ShareAnswerListBean data) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLisener != null) {
                    mLisener.onLikeClick(position, data);
                }
            }
        };
    }

    /**
     * 点击播放icon后续操作
     *
     * @param holder
     * @param position
     * @param data
     */
    private BubbleView.StateClickListener iconClick(final AnswerViewHolder holder, final int position, final ShareAnswerListBean data) {
        // Runs before the permission request, so another bubble's audio stops and its progress
        // resets even if permission is then denied.
        return new BubbleView.StateClickListener() {
            @Override
            public void onStateClick(final BubbleView.PlayState state) {
                // 切换到另一条语音时先停止当前播放
                if (mMediaHelper != null) {
                    // Tapping the bubble that is already selected skips this block, which lets the
                    // PLAYYING and PAUSE cases below pause or resume the same audio.
                    if (selectbv != null && selectbv != holder.bubbleView) {
                        mMediaHelper.stop();
                        selectbv.setState(BubbleView.PlayState.STATE_READY);
                        selectbv.setmProgress(0.0F);
                    }
                } else {
                    mMediaHelper = new MediaPlayerHelper();
                }
                // An unpaid bubble never becomes the selection; its tap only leads to onPayClick.
                if (state != BubbleView.PlayState.STATE_NOT_PAY) {
                    Log.d("lumo", "onClick: 给selectbv赋值");
                    selectbv = holder.bubbleView;
                    // Tags the bubble with its audio address; onBindViewHolder compares this tag
                    // to tell whether a recycled selected bubble still shows the same audio.
                    selectbv.setTag(mData.get(position).doctorAttachment.webAddr);
                }
                // Both storage permissions are requested; the switch below runs only after
                // onGranted, and a denial only shows a dialog.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) mContext, new String[]{
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionsResultAction() {
                            @Override
                            public void onDenied(String permission) {
                                DebugLog.log("lumo", "onDenied: 内存使用权限被禁止" + permission);
                                DialogUtil.showDialog(mContext, "内存使用权限被禁止，不能正常使用此功能，" + "若要使用此功能请点击确认至权限管理页面开启此权限");
                            }

                            @Override
                            public void onGranted() {
                                // Chooses the action from the state the bubble reported when it
                                // was tapped, not its current state.
                                switch (state) {
                                    case STATE_NOT_PAY:
                                        if (mLisener != null) {
                                            mLisener.onPayClick(data, data.getDuration(), data.getQuickInterrogationId(), data.getDoctorId(),
                                                    data.doctorInfo, data.doctorAttachment);
                                        }
                                        break;
                                    case STATE_PLAYYING: {
                                        // Pause and resume act on the same helper, so playback
                                        // continues from where it stopped.
                                        mMediaHelper.pause();
                                        selectbv.setState(BubbleView.PlayState.STATE_PAUSE);
                                        break;
                                    }
                                    case STATE_PAUSE: {
                                        // Selects this bubble again before resuming, so the
                                        // progress callbacks update it.
                                        selectbv = holder.bubbleView;
                                        mMediaHelper.resume();
                                        selectbv.setState(BubbleView.PlayState.STATE_PLAYYING);
                                        break;
                                    }
                                    case STATE_READY: {
                                        String name = "";
                                        // Plays only when the attachment has a non-empty address
                                        // containing a slash; any other case shows the not-found
                                        // toast and stops here.
                                        if (data.doctorAttachment != null) {
                                            if (!TextUtils.isEmpty(data.doctorAttachment.webAddr)) {
                                                if (data.doctorAttachment.webAddr.contains("/")) {
                                                    name = data.doctorAttachment.webAddr;
                                                    // The name keeps its leading slash, so for an
                                                    // address like /voice/a.amr the name is /a.amr,
                                                    // which File then resolves inside pathName.
                                                    name = name.substring(name.lastIndexOf("/"));
                                                    String pathName = PathUtil.getDownloadPath(CommonUtil.getFilesDirPath(mContext, AppConstants.FILE_DIR_NAME));
                                                    // 文件保存目录
                                                    File file1 = new File(pathName, name);


                                                    // A file already downloaded plays at once, and only
                                                    // a missing file leads to onConsultClick and a
                                                    // download.
                                                    if (file1.exists()) {
                                                        //如果文件存在，直接播放
                                                        PlayingPosition = position;
                                                        if (selectbv != null) {
                                                            selectbv.setState(BubbleView.PlayState.STATE_PLAYYING);
                                                        }
                                                        mMediaHelper.play(file1.getAbsolutePath(), mDurationGetter, mMediaDuration);


                                                    } else {
                                                        if (mLisener != null) {
                                                            mLisener.onConsultClick(data.getQuickInterrogationId(), !CommonUtil.isVipMember() ? 1 : 0, data.getContent(), data.doctorInfo != null ? data.doctorInfo.doctorName : "");
                                                        }
                                                        //文件不存在，下载文件并播放
                                                        DownLoadFile(data.doctorAttachment.webAddr, data.doctorAttachment.webAddr.substring(data.doctorAttachment.webAddr.lastIndexOf("/")), holder.bubbleView, position);
                                                    }
                                                } else {
                                                    Toast.makeText(mContext, "未找到音频文件", Toast.LENGTH_LONG).show();
                                                    break;
                                                }

                                            } else {
                                                Toast.makeText(mContext, "未找到音频文件", Toast.LENGTH_LONG).show();
                                                break;
                                            }

                                        } else {
                                            Toast.makeText(mContext, "未找到音频文件", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    break;
                                    // Replaying a finished answer uses the same rule as READY:
                                    // play the cached file, or notify the listener and download.
                                    case STATE_COMPLETE:
                                        String name = data.doctorAttachment.webAddr;
                                        name = name.substring(name.lastIndexOf("/"));
                                        String pathName = PathUtil.getDownloadPath(CommonUtil.getFilesDirPath(mContext, AppConstants.FILE_DIR_NAME));
                                        // 文件保存目录
                                        final File file1 = new File(pathName, name);
                                        if (file1.exists()) {
                                            //如果文件存在，直接播放
                                            PlayingPosition = position;
                                            selectbv.setState(BubbleView.PlayState.STATE_PLAYYING);

                                            mMediaHelper.play(file1.getAbsolutePath(), mDurationGetter, mMediaDuration);


                                        } else {
                                            if (mLisener != null) {
                                                mLisener.onConsultClick(data.getQuickInterrogationId(), !CommonUtil.isVipMember() ? 1 : 0, data.getContent(), data.doctorInfo != null ? data.doctorInfo.doctorName : "");
                                            }
                                            //文件不存在，下载文件并播放
                                            DownLoadFile(data.doctorAttachment.webAddr, data.doctorAttachment.webAddr.substring(data.doctorAttachment.webAddr.lastIndexOf("/")), holder.bubbleView, position);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

            }
        };
    }

    /**
     * Given to every play call; playback starts only after the player reports it is prepared.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer arg0) {
            mMediaHelper.start();

        }

    };
    private MediaPlayerHelper.PlayerCallback mMediaDuration = new MediaPlayerHelper.PlayerCallback() {


        // Returns the bubble to READY and clears PlayingPosition, but keeps selectbv and the
        // helper, so the next tap on this bubble needs no new helper.
        @Override
        public void OnCompletionListener(MediaPlayer player) {
            if (selectbv != null) {
                if (mMediaHelper != null) {
                    mMediaHelper.stop();
                }
                PlayingPosition = -1;
                selectbv.setState(BubbleView.PlayState.STATE_READY);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mp, int currentPosition, int position) {
            if (selectbv != null) {
                selectbv.setmProgress((float) currentPosition / position);
                int p = position / 1000;
                selectbv.setTime(p / 60 + "'" + p % 60 + "''");

            }

        }

    };

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int i) {
        // A null entry leaves the holder as it was last bound.
        ShareAnswerListBean bean = mData.get(i);
        if (bean == null) {
            return;
        }

        if (isShowBottom) {
            //底部布局
            holder.bottomLayout.setVisibility(View.VISIBLE);

            holder.playTimesText.setText(bean.getAuditCount());
            holder.collectionTimesText.setText("" + bean.getSupportCount());
            // An isSupported value of "0" shows the grey heart; any other value, including null,
            // shows the red one.
            if (TextUtils.equals("0", bean.getIsSupported())) {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.btn_love_gray_h);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.collectionTimesText.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.btn_love_red_h);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.collectionTimesText.setCompoundDrawables(drawable, null, null, null);
                }
            }
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.contentText.setLetterSpacing(0.05f);
        }
        holder.contentText.setText(bean.getContent());
        // The voice bubble appears only when the row has both doctor info and an attachment;
        // otherwise only the text line below is set.
        if (bean.doctorInfo != null && bean.doctorAttachment != null) {

            //医生语音布局
            holder.doctorLayout.setVisibility(View.VISIBLE);
            // Saves the live state before the next line resets it, because the recycled view may
            // be the bubble that is playing.
            BubbleView.PlayState liveState = holder.bubbleView == selectbv ? selectbv.getState() : null;
            // Starts as locked and is unlocked to READY when the answer is paid for (isAudit "1"),
            // the question is the user's own, or the user is VIP.
            holder.bubbleView.setState(BubbleView.PlayState.STATE_NOT_PAY);
            Log.d("lumo", i + "setDatas: bean.getIsAudit()" + bean.getIsAudit());//是否付费,1=已付费,0=未付费
            if (TextUtils.equals(bean.getIsAudit(), "1")) {
                holder.bubbleView.setState(BubbleView.PlayState.STATE_READY);//是否付费
            }
            if (TextUtils.equals(bean.getUserId(), UserId)) {
                holder.bubbleView.setState(BubbleView.PlayState.STATE_READY);//是否付费
            }
            if (CommonUtil.isVipMember()) {
                holder.bubbleView.setState(BubbleView.PlayState.STATE_READY);//是否付费
                // Only VIP users have the free-for-VIP icon hidden here.
                holder.freeVipIcon.setVisibility(View.GONE);
            }
            if (holder.bubbleView != selectbv) {
                if (TextUtils.equals(bean.getIsAudit(), "1")) {
                    holder.bubbleView.setState(BubbleView.PlayState.STATE_READY);//是否付费
                }
                if (CommonUtil.isVipMember()) {
                    holder.bubbleView.setState(BubbleView.PlayState.STATE_READY);//是否付费
                }

            } else if (holder.bubbleView == selectbv) {
                // Compares against the tag from the row the bubble was selected on, before this
                // bind overwrites it; only the same audio gets its playing or paused state back.
                if (TextUtils.equals(bean.doctorAttachment.webAddr, selectbv.getTag().toString())) {
                    holder.bubbleView.setState(liveState);
                }
            }

            if (!TextUtils.isEmpty(bean.getDuration()) && !TextUtils.equals("null", bean.getDuration())) {
                String lengthTemp = "";
                if (!TextUtils.isEmpty(bean.getDuration()) && !TextUtils.equals("null", bean.getDuration())) {
                    int duration = 0;
                    try {
                        // Whole seconds are kept, so "125.7" gives 125 and shows as 2'5''; a parse
                        // failure leaves 0, which shows no time.
                        duration = (int) Float.parseFloat(bean.getDuration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (duration != 0) {
                        int a = duration / 60;
                        int b = duration % 60;
                        lengthTemp = a + "'" + b + "''";
                    }
                }
                holder.bubbleView.setTime(lengthTemp);
            } else {
                holder.bubbleView.setTime("");
            }
            // Set after the check above, so the next bind compares against this row's audio.
            holder.bubbleView.setTag(bean.doctorAttachment.webAddr);
            StringBuilder sb = new StringBuilder();
            sb.append(bean.doctorInfo.doctorName + "   ");
            sb.append(bean.doctorInfo.office + "   ");
            sb.append(bean.getUnitsName() + "  ");
            sb.append(bean.doctorInfo.hospitalName);
            if (sb.length() > 0) {
                holder.doctorDescText.setVisibility(View.VISIBLE);
                holder.doctorDescText.setText(sb.toString());
            } else {
                holder.doctorDescText.setVisibility(View.GONE);
            }
            holder.doctorDescText.setText(sb.toString());
            // Rebuilds the shared circular avatar options if the field is null, with the same
            // icons as the constructor.
            if (param == null) {
                param = new ImageParam(0.0F, ImageParam.Type.Circle);
                param.loadingImage = R.drawable.icon_male_doctor;
                param.failImage = R.drawable.icon_male_doctor;
            }
            VolleyUtil.loadImageView(ApiUrls.baseUrl + bean.doctorInfo.avatarUrl, holder.avatarImage, param);
        } else {
            holder.doctorLayout.setVisibility(View.GONE);
            if (bean.doctorInfo != null) {
                //医生未回复文字
                holder.doctorDescText.setVisibility(View.VISIBLE);
                holder.doctorDescText.setText("暂未被接诊");
            } else if (bean.doctorAttachment != null) {
                holder.doctorDescText.setVisibility(View.VISIBLE);
                holder.doctorDescText.setText("医生暂未回复");
            } else {
                holder.doctorDescText.setVisibility(View.GONE);
            }


        }

        // 咨询
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLisener != null) {
                    // i and bean are captured when the row is bound, and the listener is replaced
                    // on every bind so recycled views report their current row.
                    mLisener.onItemClick(i, bean);
                }
            }
        });

        //事件
        //开通vip
        holder.freeVipIcon.setOnClickListener(vipPageClick);
        //头像
        holder.avatarImage.setOnClickListener(avatarClick(i, bean));
        //赞数
        holder.collectionTimesText.setOnClickListener(likeClick(i, bean));
        //播放
        holder.bubbleView.setOnClickListener(iconClick(holder, i, bean));


        //图片
        if (bean.userAttachments != null) {
            // All three thumbnails start INVISIBLE, so a recycled row shows no old photos and
            // keeps its layout space; only the slots that are filled become visible.
            if (bean.userAttachments.size() > 0) {
                final ArrayList<String> list = new ArrayList<String>();
                holder.firstImage.setVisibility(View.INVISIBLE);
                holder.secondImage.setVisibility(View.INVISIBLE);
                holder.thirdImage.setVisibility(View.INVISIBLE);

                // This local param, with rounded corners, shadows the circular avatar field for
                // the thumbnails only.
                ImageParam param = new ImageParam(0.0F, ImageParam.Type.Round);
                param.loadingImage(R.drawable.default_large);
                param.failImage(R.drawable.default_large);
                int imgCount = 3;

                // At most three photos are shown: five attachments give three thumbnails, and two
                // leave the third slot invisible.
                if (bean.userAttachments.size() <= 3) {
                    imgCount = bean.userAttachments.size();
                } else {
                    imgCount = 3;
                }
                for (int count = 0; count < imgCount; count++) {
                    // The browser list holds full-size addresses while the slots load miniImageUrl
                    // thumbnails; the list is filled before any tap, so each index opens the
                    // matching photo.
                    list.add(ApiUrls.baseUrl + bean.userAttachments.get(count).webAddr);
                    switch (count) {
                        case 0:
                            holder.firstImage.setVisibility(View.VISIBLE);
                            VolleyUtil.loadImageView(ApiUrls.baseUrl + bean.userAttachments.get(count).miniImageUrl, holder.firstImage, param);
                            holder.firstImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CommonUtil.imageBrower(mContext, 0, list);
                                }
                            });
                            break;
                        case 1:
                            holder.secondImage.setVisibility(View.VISIBLE);
                            holder.secondImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CommonUtil.imageBrower(mContext, 1, list);
                                }
                            });
                            VolleyUtil.loadImageView(ApiUrls.baseUrl + bean.userAttachments.get(count).miniImageUrl, holder.secondImage, param);
                            break;
                        case 2:
                            holder.thirdImage.setVisibility(View.VISIBLE);
                            holder.thirdImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CommonUtil.imageBrower(mContext, 2, list);
                                }
                            });
                            VolleyUtil.loadImageView(ApiUrls.baseUrl + bean.userAttachments.get(count).miniImageUrl, holder.thirdImage, param);
                            break;
                    }
                }
            } else {
                // With no photos, all three slots are GONE and take no space.
                holder.firstImage.setVisibility(View.GONE);
                holder.secondImage.setVisibility(View.GONE);
                holder.thirdImage.setVisibility(View.GONE);
            }
        } else {
            holder.firstImage.setVisibility(View.GONE);
            holder.secondImage.setVisibility(View.GONE);
            holder.thirdImage.setVisibility(View.GONE);
        }


    }


}
