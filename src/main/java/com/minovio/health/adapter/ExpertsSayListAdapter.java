/*
 * Binds expert-talk list items to rows: a paid or free badge, doctor details, read, comment and
 * combined like-and-reward counts, and a body that shows voice bubbles, text with up to three
 * image slots, or plain text. All voice rows share one AudioPlayer and one selected bubble,
 * selectbv. A tap on a bubble either opens the order screen for unpaid paid content, or plays,
 * pauses, resumes, or downloads and then plays the clip. The player callbacks write progress and
 * time back into whichever bubble is selected at that moment. The like popup calls back into
 * like(), which posts to the server and reports the outcome through UpdateItemListener, so
 * setUpdataItemListener must be called before any like response arrives.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.popup.ExpertsSayPopup;

import com.velraria.util.FileUtil;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.ExpertsSayAdmireActivity;
import com.minovio.health.activity.ExpertsSayCreateOrderActivity;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.viewholder.ExpertsSayViewHolder;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.ExpertsSayListResutInfo.ExpertsSayItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.basetools.DateFormatTool;

import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;
import network.RequestError;
import download.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.zendezo.HttpResponse2;

@SuppressLint("InflateParams")
public class ExpertsSayListAdapter extends BaseAdapter3<ExpertsSayItem,
		ExpertsSayViewHolder> implements ExpertsSayPopup.ExpertsSayListener {
    /**
     * Reassigned on every bind in setDatas and used later by inflation, click handlers and
     * DownLoadFile, so it is null until the first row is bound.
     */
    private Context mContext;
    /**
     * Activity given to the constructor; it anchors the like popup, runs timer updates on the UI
     * thread and shows the download-error toast.
     */
    FragmentActivity mTg;
    /**
     * Receives the position and new liked flag after a successful like request; like() calls it
     * without a null check.
     */
    UpdateItemListener mListener;
    // 播放语音
    public AudioPlayer mMediaHelper;
    // 准备完成后开始更新播放进度
    public android.media.MediaPlayer.OnPreparedListener mDurationGetter = new android.media.MediaPlayer.OnPreparedListener() {
        // This listener is passed to every play() call in this adapter, so progress reporting for
        // each clip starts only after the player is prepared.
        public void onPrepared(MediaPlayer player) {
            mMediaHelper.startProgressTimer();
        }
    };
    // 选中的语音聊天气泡
    private BubbleView selectbv;

    /**
     * Only the item list and activity are stored here; mContext stays unset until setDatas runs.
     */
    public ExpertsSayListAdapter(FragmentActivity mTg, List<ExpertsSayItem> list) {
        super(list);
        this.mTg = mTg;
    }

    /**
     * Shared by all play() calls. Both methods act on selectbv, the bubble tapped last, not on the
     * bubble that started the clip.
     */
    private AudioPlayer.AudioPlayerCallback mMediaDuration = new AudioPlayer.AudioPlayerCallback() {

        @Override
        public void OnCompletionListener(MediaPlayer mediaPlayer) {

            // Completion stops the player and resets the selected bubble to ready with zero
            // progress; zero progress is also the value that ends the mirroring timers started in
            // redrawn rows.
            if (selectbv != null) {
                if (mMediaHelper != null) {
                    mMediaHelper.stop();
                }
                selectbv.setState(BubbleView.PlayState.STATE_READY);
                selectbv.setmProgress(0);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mp, int position, int total) {

            if (selectbv != null) {
                // Progress is a fraction of the total; for example position 15000 ms of total
                // 75000 ms gives 0.2.
                selectbv.setmProgress((float) position / total);
                int duration = total / 1000;
                // Shows the clip's full length as minutes'seconds''; 75000 ms becomes 75 s and
                // then "1'15''".
                selectbv.setTime(duration / 60 + "'" + (duration % 60) + "''");
            }

        }
    };

    /**
     * 点赞
     */
    @Override
    public void like(final FragmentActivity c, final int pSition) {
        // The request carries the login token and the id of the item at the given position.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("id", getItem(pSition).expertsSayId);

        HttpUtil.post(ApiUrls.EXPERTS_SAY_SUPPORT, params, c, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String result_Str, String response) {
                Log.v("link", response);
                // The raw response is parsed with the application's shared Gson into the common
                // result type.
                BaseResultInfo result = MinoVioApplication.getInstance().getGson()
                        .fromJson(response, BaseResultInfo.class);
                if (result.isResponseOk()) {
                    // Only the exact like-success message marks the item liked; any other OK
                    // message is treated as the like being removed, and the listener gets false.
                    if (TextUtils.equals("点赞成功", result.msg)) {
                        mListener.upItemUI(pSition, true);
                        getItem(pSition).isSupport = 1;
                    } else {
                        mListener.upItemUI(pSition, false);
                        getItem(pSition).isSupport = 0;
                    }
                }else {
                    // Every response that is not OK shows the already-liked toast, whatever the
                    // server returned.
                    Toast.makeText(c, "您已经点过赞了", Toast.LENGTH_SHORT).show();
                }


            }

            // Network errors are ignored, so the item's like flag and the row stay unchanged.
            @Override
            public void onErrorResponse(String result_Str, RequestError error) {

            }
        });
    }
    /**
     * 打赏
     */
    @Override
    public void giveReward(FragmentActivity c, int pSition) {
        // Item id, doctor id, subject, doctor name and the whole doctorInfo as JSON under "text"
        // are passed to the reward screen.
        ExpertsSayItem item = getItem(pSition);
        Intent intent = new Intent(c, ExpertsSayAdmireActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.keyExpertsId, item.expertsSayId);
        bundle.putString(AppConstants.keyDoctorId, item.doctorId);
        bundle.putString("title",  item.subject);
        bundle.putString(AppConstants.keyDoctorName, item.doctorInfo.doctorName);
        bundle.putString("text", MinoVioApplication.getInstance().getGson().toJson(item.doctorInfo));
        intent.putExtras(bundle);
        c.startActivity(intent);

    }

    public void setUpdataItemListener(UpdateItemListener l) {
        this.mListener = l;
    }

    /**
     * flag is true when the item is now liked and false when it is not.
     */
    public interface UpdateItemListener {
        void upItemUI(int positon, boolean flag);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_experts_say;
    }

    @Override
    protected ExpertsSayViewHolder createHolder(View view) {
        return new ExpertsSayViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(final Context a, final int b,  ExpertsSayViewHolder holder) {
        // Binding refreshes the shared context that later taps and downloads use.
        this.mContext = a;
        final  ExpertsSayItem c = getItem(b);
        // rechargeable equal to 1 marks paid content with a red badge; every other value shows the
        // green free badge.
        if (c.rechargeable == 1) {
            holder.rechargeable.setText("付费");
            holder.rechargeable.setBackgroundResource(R.drawable.shape_inquriy_theme_red_button_bg);
            holder.rechargeable.setTextColor(ContextCompat.getColor(a, R.color.theme_red));
        } else {
            holder.rechargeable.setText("免费");
            holder.rechargeable.setBackgroundResource(R.drawable.shape_inquriy_green_button_bg);
            holder.rechargeable.setTextColor(ContextCompat.getColor(a, R.color.bottle_green));
        }
        holder.dianZanLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null token sends the user to login and no popup is shown.
                if (CommonUtil.getToken() == null) {
                    Intent intent = new Intent(a, LoginActivity.class);
                    a.startActivity(intent);
                    return;
                }
                // The popup is placed from the tapped view's screen position.
                int[] location = new int[2];
                v.getLocationOnScreen(location);// 获取点击View的位置
                // The popup gets the row position, this adapter as its listener and the item's
                // current like flag.
                ExpertsSayPopup popup = new ExpertsSayPopup(mTg, b,ExpertsSayListAdapter.this, c.isSupport);
                // For example, a view at x = 100 with a popup 400 px wide opens at x = 200; y is
                // moved 90 dp, converted by dip2px, above the view's top.
                popup.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + popup.getWidth() / 4,
                        location[1] - CommonUtil.dip2px(90, mContext));
            }
        });
        // The avatar URL is made absolute, and a male-doctor icon is shown while it loads or if it
        // fails.
        ImageUtils.loadCirclePlaceholder(a, ImageUtils.getFullUrl(
                c.doctorInfo.avatarUrl), R.drawable.icon_male_doctor, holder.avatImageView);
        holder.avatImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyDoctorId, c.doctorId);
                Intent intent = new Intent(a, InquiryDoctorDetailActivity.class);
                intent.putExtras(bundle);
                a.startActivity(intent);
            }
        });
        // The server timestamp in "yyyy-MM-dd HH:mm:ss" is shown in the shorter "MM-dd HH:mm"
        // form.
        holder.creteTime.setText(DateFormatTool.parseStr(c.createDate,
                "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        holder.doctor_name.setText(c.doctorInfo.doctorName);
        holder.doctor_office.setText(c.doctorInfo.office);
        holder.doctor_hospital_and_service.setText(c.doctorInfo.unitsName);
        holder.subject.setLines(1);
        holder.subject.setText(c.subject);
        // Rows are recycled, so the body views from the last bind must be removed before new ones
        // are added.
        holder.container.removeAllViews();
        holder.tv_look.setText(c.readTimes);
        holder.tv_reply2.setText(c.commentCount);
        // The heart count shows likes and rewards added together.
        holder.dianZan.setText(String.valueOf(c.supportCount + c.rewardCount));

        if (c.isSupport == 1) {
            holder.like.setImageResource(R.drawable.btn_love_red_h);
        } else {
            holder.like.setImageResource(R.drawable.btn_love_gray_h);
        }
        // duration holds one comma-separated length in seconds for each attachment; it stays null
        // when empty, and then no bubble gets a time.
        String[] sounds = null;
        if (!TextUtils.isEmpty(c.duration)) {
            sounds = c.duration.split(",");
        }

        if (c.attachments != null && c.attachments.size() > 0) {
            // The body type is chosen only from the first attachment: an "amr" suffix makes every
            // attachment a voice bubble, and any other suffix makes all of them images.
            if (TextUtils.equals(c.attachments.get(0).fileSuffix, "amr")) { // 显示语音
                for (int i = 0; i < c.attachments.size(); i++) {
                    View gView = LayoutInflater.from(mContext).inflate(R.layout.include_experts_say_sound, null);
                    // 选中播放的时候，更新状态和进度条。
                    final BubbleView bv = (BubbleView) gView.findViewById(R.id.mbubble); // 语音消息体
                    bv.setStyle(BubbleView.BubbleStyle.CIRCULAR);// 设置为圆形样式
                    // 设置语音消息的时长，时长格式不对时不设置
                    if (sounds != null && sounds.length == c.attachments.size()) {
                        try {
                            // Seconds are rounded up and split into minutes and seconds; "75.2"
                            // becomes 76 and shows "1'16''", while "42" shows "0'42''". An
                            // unparsable entry is skipped and the bubble keeps its default time.
                            int duration = (int) Math.ceil(Double.parseDouble(sounds[i]));
                            int d = duration % 60;
                            StringBuffer sb = new StringBuffer();
                            if (duration >= 60) {
                                sb.append(duration / 60);
                            } else {
                                sb.append(0);
                            }
                            sb.append("'" + d + "''");
                            bv.setTime(sb.toString());
                        } catch (NumberFormatException e) {
                        }

                    }
                    // 设置语音消息的当前状态
                    bv.setState(BubbleView.PlayState.STATE_READY);

                    // 设置当前语音消息播放的地址
                    bv.setTag(c.attachments.get(i).webAddr);
                    // A recycled row can be rebound while its clip is still playing. In that case
                    // the new bubble copies the selected bubble's state. Every 100 ms it also
                    // copies the progress and time on the main thread, and it stops copying once
                    // the progress drops back to 0.
                    if (selectbv != null && mMediaHelper != null
                            && mMediaHelper.mediaPlayer != null && mMediaHelper.mediaPlayer.isPlaying()
                            && TextUtils.equals((String) selectbv.getTag(),
                            c.attachments.get(i).webAddr)) {
                        // The new bubble takes the playing bubble's state so its play or pause
                        // toggle works as it does on the selected bubble.
                        bv.setState(selectbv.getState());
                        // Each rebind of a row that matches the playing clip starts its own timer
                        // thread.
                        final Timer timer = new Timer();// 定时器
                        // The first copy runs after 1 ms and then every 100 ms.
                        timer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                // Timer tasks run on a background thread, so the view updates are
                                // posted to the UI thread.
                                mTg.runOnUiThread(() -> {
                                    bv.setmProgress(selectbv.getProgress());
                                    bv.setTime(selectbv.getTime());
                                    // The timer keeps running while the clip is paused and stops
                                    // only when the selected bubble's progress returns to exactly
                                    // 0.
                                    if (selectbv.getProgress() == 0.0f) {
                                        timer.cancel();
                                    }
                                });
                            }
                        }, 1, 100);
                    }
                    // The listener receives the bubble's own current state, which the switch below
                    // acts on.
                    bv.setOnClickListener(new BubbleView.StateClickListener() {

                        @Override
                        public void onStateClick(BubbleView.PlayState state) {
                            // Paid content that is not yet bought never plays; it opens the order
                            // screen with the price and the row position under "key_postion".
                            if (c.rechargeable == 1 && c.isPay == 0) {
                                /**
                                 * 检查用户有没有权限查看
                                 */
                                Bundle bundle = new Bundle();
                                bundle.putString(AppConstants.keyDoctorId,
                                        c.doctorId);
                                bundle.putString(AppConstants.keyExpertsId,
                                        c.expertsSayId);
                                bundle.putString("title", c.subject);
                                bundle.putString("text", MinoVioApplication.getInstance()
                                        .getGson().toJson(c.doctorInfo));
                                bundle.putString(AppConstants.keyPrice,
                                        c.amount);
                                bundle.putInt("key_postion", b);
                                Intent intent = new Intent(a,
                                        ExpertsSayCreateOrderActivity.class);
                                intent.putExtras(bundle);
                                a.startActivity(intent);
                            } else {
                                // The shared player is created on the first playable tap, so there
                                // is nothing old to stop at that point.
                                if (mMediaHelper == null) {
                                    mMediaHelper = new AudioPlayer();
                                } else {
                                    // The old bubble is stopped and reset only when a bubble of
                                    // another clip is tapped. Tapping the same bubble, or the one a
                                    // redrawn row copied from it, falls through to the switch,
                                    // which toggles pause and resume.
                                    if (selectbv != null && selectbv != bv && !TextUtils.equals((String) selectbv.getTag(), (String) bv.getTag())) {
                                        // Stopping the old clip and resetting its bubble keeps
                                        // only one bubble showing progress.
                                        mMediaHelper.stop();
                                        selectbv.setState(BubbleView.PlayState.STATE_READY);
                                        selectbv.setmProgress(0);
                                    }
                                }
                                // From here on the player callbacks update this bubble.
                                selectbv = bv;
                                // The bubble's tag holds the attachment's web address, set when
                                // the row was bound.
                                String audioUrl = (String) bv.getTag();
                                switch (state) {
                                    case STATE_READY:

                                        // An empty address shows a toast and returns, but selectbv
                                        // already points at this bubble.
                                        if (TextUtils.isEmpty(audioUrl)) {
                                            Toast.makeText(a, "未找到音频文件", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // The name keeps its leading slash; for example
                                        // ".../voice/a.amr" gives "/a.amr", which File still
                                        // resolves as a child of the audio directory.
                                        String aduioName = audioUrl.substring(audioUrl.lastIndexOf("/"));
                                        File mFile = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(mContext, AppConstants.audioDir)), aduioName);
                                        // A copy that is already stored plays at once; otherwise
                                        // it is downloaded, and onFinish starts playback.
                                        if (mFile.exists()) {
                                            selectbv.setState(BubbleView.PlayState.STATE_PLAYYING);
                                            mMediaHelper.play(mFile.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                        } else {
                                            DownLoadFile(audioUrl, audioUrl.substring(audioUrl.lastIndexOf("/")), bv, b);
                                        }
                                        break;
                                    // Tapping a playing bubble pauses it, and the next tap resumes
                                    // it.
                                    case STATE_PLAYYING:
                                        mMediaHelper.pause();
                                        selectbv.setState(BubbleView.PlayState.STATE_PAUSE);
                                        break;
                                    case STATE_PAUSE:

                                        mMediaHelper.resume();
                                        selectbv.setState(BubbleView.PlayState.STATE_PLAYYING);
                                        break;
                                    // A completed clip is replayed the same way as a ready one,
                                    // from the stored copy or after a new download.
                                    case STATE_COMPLETE:

                                        String mPath = audioUrl.substring(audioUrl.lastIndexOf("/"));
                                        File mFile1 = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(mContext, AppConstants.audioDir)), mPath);
                                        if (mFile1.exists()) {
                                            selectbv.setState(BubbleView.PlayState.STATE_PLAYYING);
                                            mMediaHelper.play(mFile1.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                        } else {
                                            DownLoadFile(audioUrl, audioUrl.substring(audioUrl.lastIndexOf("/")), bv, b);
                                        }
                                        break;
                                    // Taps while the clip is downloading reach here and do nothing
                                    // beyond the selection change above.
                                    default:
                                        break;
                                }
                            }
                        }
                    });
                    // Bubbles are added in attachment order, so bubble i plays attachment i.
                    holder.container.addView(gView);
                }
            } else { // 显示图片
                // Image body: the text plus three fixed slots; slots are cleared first because the
                // inflated layout may already hold views.
                View gView = LayoutInflater.from(mContext)
                        .inflate(R.layout.include_experts_say_text_pic, null);
                TextView content = (TextView) gView.findViewById(R.id.content);
                content.setText(c.content);
                RelativeLayout containerOne = (RelativeLayout) gView.findViewById(R.id.containerOne);
                RelativeLayout containerTwo = (RelativeLayout) gView.findViewById(R.id.containerTwo);
                RelativeLayout containerThree = (RelativeLayout) gView.findViewById(R.id.containerThree);
                containerOne.removeAllViews();
                containerTwo.removeAllViews();
                containerThree.removeAllViews();
                new com.android.volley.extra.ImageDisplayOptions(4.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
                // Holds the full address of every attachment, including those past the third, and
                // is shared by all three tap handlers so the browser opens at the tapped index.
                final ArrayList<String> bigs = new ArrayList<String>();
                for (int i = 0; i < c.attachments.size(); i++) {
                    View imageviewItem = LayoutInflater.from(mContext).inflate(R.layout.include_group_letter_image09, null);
                    bigs.add(ApiUrls.FILE_BASE_URL + c.attachments.get(i).miniImageUrl);
                    // Only indexes 0 to 2 get a visible slot; later attachments are inflated but
                    // never added.
                    switch (i) {
                        case 0:
                            ImageView imageView01 = (ImageView) imageviewItem.findViewById(R.id.zivType01);
                            // Each slot shows a blurred, center-cropped thumbnail with a large
                            // default placeholder.
                            ImageUtils.loadBlurCenterCrop(a,
                                    ImageUtils.getFullUrl(c.attachments.get(0).miniImageUrl), imageView01, R.drawable.default_large);
                            containerOne.addView(imageviewItem);
                            imageView01.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    CommonUtil.imageBrower(a, 0, bigs);
                                }
                            });
                            break;
                        case 1:
                            ImageView imageView02 = (ImageView) imageviewItem.findViewById(R.id.zivType01);
                            ImageUtils.loadBlurCenterCrop(a,
                                    ImageUtils.getFullUrl(c.attachments.get(1).miniImageUrl), imageView02, R.drawable.default_large);
                            containerTwo.addView(imageviewItem);
                            imageView02.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    CommonUtil.imageBrower(a, 1, bigs);
                                }
                            });
                            break;
                        case 2:
                            ImageView imageView03 = (ImageView) imageviewItem.findViewById(R.id.zivType01);
                            ImageUtils.loadBlurCenterCrop(a,
                                    ImageUtils.getFullUrl(c.attachments.get(2).miniImageUrl), imageView03, R.drawable.default_large);
                            containerThree.addView(imageviewItem);
                            imageView03.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    CommonUtil.imageBrower(a, 2, bigs);
                                }
                            });
                            break;
                    }

                }
                holder.container.addView(gView);
            }
        } else {
            // With no attachments only the text is shown, and the image strip is hidden.
            View gView = LayoutInflater.from(mContext).inflate(R.layout.include_experts_say_text_pic, null);
            TextView content = (TextView) gView.findViewById(R.id.content);
            LinearLayout tvContainer = (LinearLayout) gView.findViewById(R.id.tvContainer);
            tvContainer.setVisibility(View.GONE);
            content.setText(c.content);
            holder.container.addView(gView);
        }
    }

    /**
     * Downloads FILE_BASE_URL plus the relative address into the audio directory under fileDst,
     * with the row position as the request id; the listener drives the tapped bubble.
     */
    private void DownLoadFile(String audioUrl, String fileDst, final BubbleView bv, final int position) {

        HttpUtil.sendRequest(ApiUrls.FILE_BASE_URL + audioUrl,
                CommonUtil.getFilesDirPath(mContext, AppConstants.audioDir),
                fileDst, position, new DownloadListener() {

                    @Override
                    public void onProgress(int what, int progress, long fileCount) {
                        Log.d("DownLoadFile", "onProgress: " + "what=" + what + "progress" + progress);
                        // Download progress arrives as a percentage, so 45 fills the bubble's bar
                        // to 0.45; the playback bar also serves as the download indicator.
                        bv.setmProgress(progress / 100f);
                    }

                    @Override
                    public void onFinish(int what, String file) {
                        Log.d("DownLoadFile", "onFinish: " + file);
                        // The downloaded file plays right away, and the player is created if none
                        // exists yet.
                        bv.setState(BubbleView.PlayState.STATE_PLAYYING);
                        if (mMediaHelper == null) {
                            mMediaHelper = new AudioPlayer();
                        }
                        mMediaHelper.play(file, mDurationGetter, mMediaDuration);
                    }

                    @Override
                    public void onDownloadError(int what, Exception e) {
                        // A failed download puts the bubble back to ready so another tap can retry
                        // it.
                        bv.setState(BubbleView.PlayState.STATE_READY);
                        Toast.makeText(mTg, "音频文件下载失败", Toast.LENGTH_LONG).show();
                    }

                    // A cancelled download leaves the bubble in the downloading state.
                    @Override
                    public void onCancel(int what) {
                    }

                    @Override
                    public void onStart(int what, boolean isResume, long rangeSize,
                                        HttpResponse2 response, long allCount) {
                        // While the bubble is in the downloading state, taps fall through to the
                        // switch's default case.
                        bv.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
                    }
                });

    }
}
