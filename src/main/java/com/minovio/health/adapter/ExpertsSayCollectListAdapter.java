/*
 * Binds one collected expert-talk item per row. Each row gets a paid or free badge, the doctor's
 * avatar and details, a reformatted creation time and counts, and a body that is either a list of
 * voice-clip bubbles or a text block with up to three blurred thumbnails. All rows share one
 * AudioPlayer and one selected bubble. Tapping a bubble on a paid, unpaid item opens the order
 * screen; otherwise the tap pauses, resumes or plays a cached file, and downloads the file first
 * when it is missing. The player's callbacks then push progress, time and completion into the
 * selected bubble.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velraria.util.FileUtil;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.ExpertsSayCreateOrderActivity;
import com.minovio.health.adapter.viewholder.ExpertsSayViewHolder;
import com.minovio.health.bean.ExpertsSayCollectListResutInfo;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.basetools.DateFormatTool;

import network.ApiUrls;
import network.HttpUtil;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import download.DownloadListener;
import net.zendezo.HttpResponse2;

@SuppressLint("InflateParams")
public class ExpertsSayCollectListAdapter extends BaseAdapter3<ExpertsSayCollectListResutInfo.ExpertsSayCollectItem, ExpertsSayViewHolder> {

    /**
     * The hosting activity. Timer ticks use it to reach the main thread, downloads use it to find
     * the audio directory, and download errors use it to show their toast.
     */
    FragmentActivity mTg;
    /**
     * The item list goes to the base adapter, and the activity is kept for later use outside a
     * bind call.
     */
    public ExpertsSayCollectListAdapter(FragmentActivity mTg, List<ExpertsSayCollectListResutInfo.ExpertsSayCollectItem> mDatas) {
        super(mDatas);
        this.mTg = mTg;
    }

    @Override
    protected ExpertsSayViewHolder createHolder(View contentView) {
        return new ExpertsSayViewHolder(contentView);
    }


    /**
     * Fills one row from the item at position and rebuilds the row's body each time, so content
     * and listeners always match the current item.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(final Context context, final int position, ExpertsSayViewHolder holder) {
        final ExpertsSayCollectListResutInfo.ExpertsSayCollectItem bean = getItem(position);

        // A rechargeable value of 1 marks a paid item with the red badge. Any other value, 0
        // included, gets the green free badge.
        if (1 == bean.rechargeable) {
            //付费
            holder.rechargeable.setText("付费");
            holder.rechargeable.setBackgroundResource(R.drawable.shape_inquriy_theme_red_button_bg);
            holder.rechargeable.setTextColor(ContextCompat.getColor(context,R.color.theme_red));
        } else {
            //免费
            holder.rechargeable.setText("免费");
            holder.rechargeable.setBackgroundResource(R.drawable.shape_inquriy_green_button_bg);
            holder.rechargeable.setTextColor(ContextCompat.getColor(context,R.color.bottle_green));
        }


        ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(bean.doctorAvatarUrl),R.drawable.icon_male_doctor,holder.avatImageView);
        // This list shows the second time view and hides the first time view and the look block.
        holder.lookLL.setVisibility(View.GONE);
        holder.creteTime.setVisibility(View.GONE);
        holder.creteTime2.setVisibility(View.VISIBLE);

        // Turns a full timestamp in "yyyy-MM-dd HH:mm:ss" form into month, day, hour and minute
        // only, dropping the year and seconds.
        holder.creteTime2.setText(DateFormatTool.parseStr(bean.createDate, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        holder.doctor_name.setText(bean.doctorInfo.doctorName);
        holder.doctor_office.setText(bean.doctorInfo.office);
        holder.doctor_hospital_and_service.setText(bean.doctorInfo.unitsName);
        holder.subject.setText(bean.subject);
        // Clears views added by an earlier bind of this holder, so bubbles or images from a
        // previous item do not pile up.
        holder.container.removeAllViews();

        holder.tv_look.setText(bean.readTimes);
        holder.tv_reply2.setText(bean.commentCount);
        holder.dianZan.setText(bean.supportCount);

        // The durations are comma-separated seconds, one per attachment, and are read by
        // attachment index. An empty value leaves every bubble without a time.
        String[] duration = null;
        if (!TextUtils.isEmpty(bean.duration)) {
            duration = bean.duration.split(",");
        }

        if (bean.attachments != null && bean.attachments.size() > 0) {
            // The first attachment's suffix decides the whole body. If it is "amr", every
            // attachment becomes a voice bubble; otherwise the row shows the text-and-picture
            // layout.
            if (TextUtils.equals(bean.attachments.get(0).fileSuffix, "amr")) {
                //设置录音
                for (int i = 0; i < bean.attachments.size(); i++) {
                    View contentView = LayoutInflater.from(context).inflate(R.layout.include_experts_say_sound, null);

                    final BubbleView bubbleView = contentView.findViewById(R.id.mbubble);
                    bubbleView.setStyle(BubbleView.BubbleStyle.CIRCULAR);
                    bubbleView.setState(BubbleView.PlayState.STATE_READY);
                    // Seconds are rounded up before splitting into minutes and seconds. For
                    // example, "75.2" becomes 76, then min 1 and second 16, which displays as
                    // 1'16''. Each attachment index needs a matching duration entry.
                    if (duration != null) {
                        String time =duration[i];
                        int timeInt = (int) Math.ceil(Double.parseDouble(time));
                        int second = timeInt % 60;
                        int min = timeInt >= 60 ? (timeInt / 60) : 0;
                        bubbleView.setTime(min + "\'" + second + "''");
                    }
                    // The tag holds the clip's web address. It identifies the clip across rebinds,
                    // because a rebuilt row gets new bubble objects.
                    bubbleView.setTag(bean.attachments.get(i).webAddr);

                    //最后一个是否在播放
                    if (selectedBubble != null && mMediaHelper != null && mMediaHelper.mediaPlayer != null && mMediaHelper.mediaPlayer.isPlaying() && TextUtils.equals((String) selectedBubble.getTag(), bean.attachments.get(i).webAddr)) {
                        bubbleView.setState(selectedBubble.getState());
                        // This row was rebuilt while its clip is playing, so the new bubble copies
                        // progress and time from the selected bubble every 100 ms, on the main
                        // thread. It stops once progress reads 0.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mTg.runOnUiThread(() -> {
                                    bubbleView.setmProgress(selectedBubble.getProgress());
                                    bubbleView.setTime(selectedBubble.getTime());
                                    if (selectedBubble.getProgress() == 0) {
                                        timer.cancel();
                                    }
                                });
                            }
                        }, 1, 100);
                    }
                    // Receives the state the bubble was in when tapped, and decides from it
                    // whether to pay, pause, resume or start playback.
                    bubbleView.setOnClickListener(new BubbleView.StateClickListener() {
                        @Override
                        public void onStateClick(BubbleView.PlayState state) {
                            // A paid item that is not yet paid never plays. Instead it opens the
                            // order screen with the doctor id, item id, subject, the doctor info
                            // as JSON and the price.
                            if (bean.rechargeable == 1 && bean.isPay == 0) {
                                //如果是付费的，跳转界面
                                Bundle bundle = new Bundle();
                                bundle.putString(AppConstants.doctorId, bean.doctorId);
                                bundle.putString(AppConstants.keyExpertsId, bean.expertsSayId);
                                bundle.putString("title", bean.subject);
                                bundle.putString("text", MinoVioApplication.getInstance().getGson().toJson(bean.doctorInfo));
                                bundle.putString(AppConstants.keyPrice, bean.amount);
                                Intent intent = new Intent(context, ExpertsSayCreateOrderActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);

                            } else {
                                // The shared player is created on the first playable tap. Only a
                                // later tap can find an older clip to stop.
                                if (mMediaHelper == null) {
                                    mMediaHelper = new AudioPlayer();
                                } else {
                                    // Tapping a bubble of another clip stops the current clip and
                                    // resets the old bubble, so two clips never play together.
                                    if (selectedBubble != null && selectedBubble != bubbleView && !TextUtils.equals((String) selectedBubble.getTag(), (String) bubbleView.getTag())) {
                                        mMediaHelper.stop();
                                        selectedBubble.setState(BubbleView.PlayState.STATE_READY);
                                        selectedBubble.setmProgress(0);
                                    }
                                }
                                // The tapped bubble becomes the target of the player callbacks
                                // before any playback starts, so progress and completion reach
                                // this bubble.
                                selectedBubble = bubbleView;
                                String filePath = (String) bubbleView.getTag();
                                switch (state) {
                                    case STATE_PLAYYING: {

                                        mMediaHelper.pause();
                                        bubbleView.setState(BubbleView.PlayState.STATE_PAUSE);
                                    }
                                    break;
                                    case STATE_PAUSE: {
                                        mMediaHelper.resume();
                                        bubbleView.setState(BubbleView.PlayState.STATE_PLAYYING);
                                    }
                                    break;
                                    case STATE_COMPLETE: {
                                        // Handled the same way as a fresh start, but with no
                                        // empty-path check. The file name keeps its leading slash,
                                        // so "a/b/c.amr" gives "/c.amr", which java.io.File
                                        // resolves inside the audio directory.
                                        String fileName = filePath.substring(filePath.lastIndexOf("/"));
                                        // Looks for a cached copy in the record folder under the
                                        // app's audio directory, and plays it at once when found.
                                        File recFile = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(context, AppConstants.audioDir)), fileName);
                                        if (recFile.exists()) {
                                            bubbleView.setState(BubbleView.PlayState.STATE_PLAYYING);
                                            mMediaHelper.play(recFile.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                        } else {
                                            // No cached copy, so the clip is downloaded; the
                                            // download listener starts playback when it finishes.
                                            DownLoadFile(filePath, filePath.substring(filePath.lastIndexOf("/")), bubbleView, position);
                                        }
                                    }
                                    break;
                                    case STATE_READY: {
                                        // An empty tag means there is no clip address. The row
                                        // shows a long toast and the bubble stays in its ready
                                        // state.
                                        if (TextUtils.isEmpty(filePath)) {
                                            Toast.makeText(context, "未找到音频文件", Toast.LENGTH_LONG).show();
                                            break;
                                        }
                                        String fileName = filePath.substring(filePath.lastIndexOf("/"));
                                        File recFile = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(context, AppConstants.audioDir)), fileName);
                                        if (recFile.exists()) {
                                            bubbleView.setState(BubbleView.PlayState.STATE_PLAYYING);
                                            mMediaHelper.play(recFile.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                        } else {
                                            DownLoadFile(filePath, filePath.substring(filePath.lastIndexOf("/")), bubbleView, position);
                                        }

                                    }
                                    break;
                                    default:
                                        break;
                                }
                            }
                        }
                    });
                    holder.container.addView(contentView);
                }
            } else {
                // The non-audio body shows the item's text plus up to three thumbnails, one in
                // each of three fixed containers.
                View contentView = LayoutInflater.from(context).inflate(R.layout.include_experts_say_text_pic, null);
                TextView content = (TextView) contentView.findViewById(R.id.content);
                content.setText(bean.content);
                RelativeLayout containerOne = (RelativeLayout) contentView.findViewById(R.id.containerOne);
                RelativeLayout containerTwo = (RelativeLayout) contentView.findViewById(R.id.containerTwo);
                RelativeLayout containerThree = (RelativeLayout) contentView.findViewById(R.id.containerThree);
                containerOne.removeAllViews();
                containerTwo.removeAllViews();
                containerThree.removeAllViews();
                new com.android.volley.extra.ImageDisplayOptions(4.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
                // The switch has only cases 0 to 2, so attachments past the third are looped over
                // but never shown.
                for (int i = 0; i < bean.attachments.size(); i++) {
                    switch (i) {
                        case 0: {
                            View imageGridView = LayoutInflater.from(context).inflate(R.layout.include_group_letter_image09, null);
                            ImageView imageType01 = (ImageView) imageGridView.findViewById(R.id.zivType01);
                            // Loads the attachment's small image, blurred and center-cropped, with
                            // a large default image as the placeholder.
                            ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(bean.attachments.get(0).miniImageUrl), imageType01, R.drawable.default_large);
                            containerOne.addView(imageGridView);
                        }
                        break;
                        case 1: {
                            View imageGridView = LayoutInflater.from(context).inflate(R.layout.include_group_letter_image09, null);
                            ImageView imageType01 = (ImageView) imageGridView.findViewById(R.id.zivType01);
                            ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(bean.attachments.get(1).miniImageUrl), imageType01, R.drawable.default_large);
                            containerTwo.addView(imageGridView);
                        }
                        break;
                        case 2: {
                            View imageGridView = LayoutInflater.from(context).inflate(R.layout.include_group_letter_image09, null);
                            ImageView imageType01 = (ImageView) imageGridView.findViewById(R.id.zivType01);
                            ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(bean.attachments.get(2).miniImageUrl), imageType01, R.drawable.default_large);
                            containerThree.addView(imageGridView);
                        }
                        break;
                    }
                }
                holder.container.addView(contentView);
            }
        }
    }

    /**
     * The one bubble the player reports to, shared by all rows. Playback callbacks and the
     * mirroring timers read it.
     */
    private BubbleView selectedBubble;

    /**
     * One player for the whole adapter, so at most one clip plays at a time. It stays null until
     * the first playable tap or a finished download.
     */
    private AudioPlayer mMediaHelper;
    /**
     * Once the player has prepared a clip, this starts the player's progress timer.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            mMediaHelper.startProgressTimer();
        }
    };


    /**
     * Sends playback events to the selected bubble. Events are ignored while no bubble is
     * selected.
     */
    private AudioPlayer.AudioPlayerCallback mMediaDuration = new AudioPlayer.AudioPlayerCallback() {
        @Override
        public void OnCompletionListener(MediaPlayer mediaPlayer) {
            // On completion the player is stopped and the bubble returns to its ready state, so
            // the next tap plays from the start.
            if (selectedBubble != null) {
                if (mMediaHelper != null) {
                    mMediaHelper.stop();
                }
                selectedBubble.setState(BubbleView.PlayState.STATE_READY);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mediaPlayer, int currentPosition, int totalDuration) {
            if (selectedBubble != null) {
                // Progress is a fraction of the total. At 30000 of 95000 ms it is about 0.32, and
                // the time shows the total length: 95 seconds gives 1'35''.
                selectedBubble.setmProgress((float) currentPosition / totalDuration);
                int secondT = totalDuration / 1000;
                selectedBubble.setTime(secondT / 60 + "\'" + secondT % 60 + "''");
            }
        }
    };

    /**
     * Downloads the clip from the file base URL plus its path into the audio directory under the
     * given name, using the row position as the request id. The listener drives the bubble through
     * downloading, playing or ready.
     */
    private void DownLoadFile(final String voicePath, String name, final BubbleView bubbleView, int position) {
        HttpUtil.sendRequest(ApiUrls.FILE_BASE_URL + voicePath, CommonUtil.getFilesDirPath(mTg, AppConstants.audioDir), name, position, new DownloadListener() {
            @Override
            public void onFinish(int id, String filePath) {
                Log.d("DownLoadFile", "onFinish: " + filePath);
                // The bubble is marked as playing, and the downloaded file plays from the path the
                // listener reports.
                bubbleView.setState(BubbleView.PlayState.STATE_PLAYYING);
                if (mMediaHelper == null) {
                    mMediaHelper = new AudioPlayer();
                }
                mMediaHelper.play(filePath, mDurationGetter, mMediaDuration);
            }

            @Override
            public void onStart(int what, boolean isSuccess, long contentLength, HttpResponse2 response, long downloadSize) {
                // Once the download starts, the bubble switches to its downloading state and shows
                // progress.
                bubbleView.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
            }

            @Override
            public void onProgress(int id, int progress, long fileSize) {
                Log.d("DownLoadFile", "onProgress: " + "what=" + id + "progress" + progress);
                // Download progress arrives as a percentage and is scaled for the bubble, so 40
                // becomes 0.4.
                bubbleView.setmProgress(progress / 100f);
            }

            @Override
            public void onDownloadError(int id, Exception exception) {
                // A failed download puts the bubble back to ready, so the user can tap to try
                // again, and shows a long toast.
                bubbleView.setState(BubbleView.PlayState.STATE_READY);
                Toast.makeText(mTg, "音频文件下载失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(int what) {

            }
        });
    }

    /**
     * Row layout the base adapter inflates for each item.
     */
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_experts_say;
    }
}
