/*
 * Binds a list of shared question-and-answer entries into RecyclerView rows: question text, up to
 * three image thumbnails, optional play and support counters, and a doctor block with an audio
 * bubble. Tapping the bubble passes a permission check, then a switch on the bubble's state either
 * forwards a pay request, plays a cached audio file, downloads it first, or pauses and resumes.
 * One AudioPlayer and one currentBubble are shared by all rows, so only one bubble is tracked as
 * active, and download and player callbacks update that bubble. Rows appear only after setData,
 * and stopPlayback lets the host halt audio and drop the player.
 */
package com.minovio.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ImageDisplayOptions;
import com.velraria.util.FileUtil;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.BubbleView;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import permission.PermissionCallback;
import permission.PermissionManager;

import net.zendezo.HttpResponse2;

import download.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Row, avatar, support-counter, payment and audio-needed events are passed to the
 * OnAnswerActionListener; every call site checks it for null first, so the adapter also works
 * without a listener.
 */
public class ShareAnswerAdapter3 extends RecyclerView.Adapter<ShareAnswerAdapter3.AnswerViewHolder> {
    private List<ShareAnswerListBean> shareAnswers;
    private Context context;
    private OnAnswerActionListener actionListener;

    /**
     * Filled in the constructor from the logged-in user's mother data, if present;
     * onBindViewHolder compares each entry's user id with it so the author of an entry can play
     * its answer.
     */
    private String myMotherId = "";
    /**
     * Circle display options with the male-doctor drawable as loading and failure image;
     * onBindViewHolder rebuilds them if they are ever null.
     */
    private ImageDisplayOptions avatarRequest;
    /**
     * Holds the adapter position of the answer being played, or -1 when nothing plays; it is set
     * when playback starts and reset on completion or in stopPlayback.
     */
    private int playingPosition = -1;
    /**
     * Bubble of the row last tapped in any state other than not-paid; its tag holds that answer's
     * attachment web address, which lets a rebound or recycled view be told apart from the one
     * really playing.
     */
    private BubbleView currentBubble;
    /**
     * When false, onBindViewHolder hides the bottom layout with the play and support counters.
     */
    private boolean showAnswerDetails = true;

    /**
     * Callbacks the host implements; the adapter never changes counters or payment state itself.
     */
    public interface OnAnswerActionListener {
        void onShareClicked(int position, ShareAnswerListBean answer);
        void onSupportClicked(int position, ShareAnswerListBean answer);
        void onAvatarClicked(int position, ShareAnswerListBean answer);
        /**
         * Called from handlePlayState when a not-paid bubble is tapped, with the duration,
         * interrogation id and doctor id taken from the entry.
         */
        void onPayClicked(ShareAnswerListBean answer, String duration, String id, String doctorId,
                          ShareAnswerListBean.DoctorInfo doctorInfo,
                          ShareAnswerListBean.DoctorAttachment doctorAttachment);

        /**
         * Called just before a missing audio file is downloaded; count is 0 for VIP members and 1
         * otherwise, and doctorName is "" when the entry has no doctor info.
         */
        void onAudioRequired(String id, int count, String question, String doctorName);
    }


    /**
     * The context is later cast to Activity for permission requests and to FragmentActivity for
     * the VIP page, so it must be an activity of that kind.
     */
    public ShareAnswerAdapter3(Context context, boolean showAnswerDetails, OnAnswerActionListener linker) {
        this.context = context;
        this.actionListener = linker;
        this.showAnswerDetails = showAnswerDetails;
        if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
            myMotherId = CommonUtil.getUserInfo().getMothersData().getMotherId();
        }
        avatarRequest = new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Circle);
        avatarRequest.loadingImage = R.drawable.icon_male_doctor;
        avatarRequest.failImage = R.drawable.icon_male_doctor;
    }

    private void onAvatarClick(int position, ShareAnswerListBean answer, View v) {
        if (actionListener != null) {
            actionListener.onAvatarClicked(position, answer);
        }
    }


    private void onSupportClick(int position, ShareAnswerListBean answer, View v) {
        if (actionListener != null) {
            actionListener.onSupportClicked(position, answer);
        }
    }

    /**
     * Handles a bubble tap in three steps: switch the shared player to this bubble, check storage
     * or audio permissions, then run handlePlayState. If a different bubble was active, the player
     * is stopped and that bubble is reset to ready with zero progress, so two rows never both look
     * active. When the player is first created here, there is no earlier bubble to reset.
     */
    private void onBubbleClick(AnswerViewHolder holder, int position, ShareAnswerListBean shareAnswerItem, BubbleView.PlayState state) {
        if (audioPlayer != null) {
            if (currentBubble != null && currentBubble != holder.bubbleView) {
                audioPlayer.stop();
                currentBubble.setState(BubbleView.PlayState.STATE_READY);
                currentBubble.setmProgress(0);
            }
        } else {
            audioPlayer = new AudioPlayer();
        }
        // A not-paid tap does not take over currentBubble, because it only leads to a payment
        // callback and no audio plays.
        if (state != BubbleView.PlayState.STATE_NOT_PAY) {
            Log.d("tomas", "onClick: 给selectbv赋值");
            currentBubble = holder.bubbleView;
            // Tagging with the web address lets the download's onFinish and later binds check that
            // this view still shows the same answer.
            currentBubble.setTag(shareAnswers.get(position).doctorAttachment.webAddr);
        }

        // permissionList collects only the permissions not yet granted.
        List<String> permissionList = new ArrayList<>();
        String[] mPermissionList = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        //判断安卓版本
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // Above API 32 (Android 13 and later) only READ_MEDIA_AUDIO is checked. Older versions
            // check both storage permissions.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_MEDIA_AUDIO);
            }
        } else {
            for (int i = 0; i < mPermissionList.length; i++) {
                if (ContextCompat.checkSelfPermission(context, mPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(mPermissionList[i]);
                }
            }
        }

        // On Android 13 and later, playback runs at once only when nothing is missing; otherwise
        // the system request is sent with request code 100, and this branch does not call
        // handlePlayState itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (permissionList.isEmpty()) {
                handlePlayState(shareAnswerItem, state, holder.bubbleView, position);
            } else {
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                ActivityCompat.requestPermissions((Activity) context, permissions, 100);
            }

        } else {
            // On older versions the PermissionManager asks for both storage permissions and runs
            // playback from onGranted; a denial shows the permission dialog instead.
            PermissionManager.getInstance().requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    handlePlayState(shareAnswerItem, state, holder.bubbleView, position);
                }

                @Override
                public void onDenied(String permission) {
                    LogUtil.log("tomas", "onDenied: 内存使用权限被禁止" + permission);
                    DialogUtil.showPermissionDialog(context, "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                }
            });
        }

    }

    /**
     * Acts on the state the bubble had when tapped. For example, a ready bubble whose file is
     * cached starts playing at once; a ready bubble without a cached file notifies the listener
     * and downloads; a playing bubble pauses; a paused bubble resumes.
     */
    private void handlePlayState(ShareAnswerListBean shareAnswerItem, BubbleView.PlayState state, BubbleView bubbleView, int position) {
        switch (state) {
            case STATE_NOT_PAY:
                if (actionListener != null) {
                    actionListener.onPayClicked(shareAnswerItem, shareAnswerItem.getDuration(), shareAnswerItem.getQuickInterrogationId(), shareAnswerItem.getDoctorId(),
                            shareAnswerItem.doctorInfo, shareAnswerItem.doctorAttachment);
                }
                break;
            case STATE_READY:
                String webAddr = null;
                // Without an attachment address, or with one that has no slash, a toast is shown
                // and nothing plays.
                if (shareAnswerItem.doctorAttachment == null || TextUtils.isEmpty(shareAnswerItem.doctorAttachment.webAddr)) {
                    Toast.makeText(context, "未找到音频文件", Toast.LENGTH_LONG).show();
                    return;
                }
                webAddr = shareAnswerItem.doctorAttachment.webAddr;
                if (!webAddr.contains("/")) {
                    Toast.makeText(context, "未找到音频文件", Toast.LENGTH_LONG).show();
                    return;
                }
                // The name keeps its leading slash, so "a/b/c.mp3" gives "/c.mp3". java.io.File
                // with a parent still resolves that name inside the record directory.
                String audioName = webAddr.substring(webAddr.lastIndexOf("/"));
                String startPath = CommonUtil.getFilesDirPath(context, AppConstants.audioDir);
                File file = new File(FileUtil.getRecordFilePath(startPath), audioName);
                // A cached file plays directly, so each answer is downloaded only when it is not
                // yet on disk.
                if (file.exists()) {
                    playingPosition = position;
                    if (currentBubble != null)
                        currentBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                    audioPlayer.play(file.getAbsolutePath(), preparedListener, playbackListener);
                } else {
                    if (actionListener != null) {
                        actionListener.onAudioRequired(shareAnswerItem.getQuickInterrogationId(), CommonUtil.isVipMember() ? 0 : 1,
                                shareAnswerItem.getContent(),
                                shareAnswerItem.doctorInfo != null ? shareAnswerItem.doctorInfo.doctorName : "");
                    }
                    downloadAndPlay(webAddr, audioName, bubbleView, position);
                }
                break;
            // Relies on currentBubble having been set to this row's bubble by onBubbleClick, which
            // happens for every state except not-paid.
            case STATE_PLAYYING:
                audioPlayer.pause();
                currentBubble.setState(BubbleView.PlayState.STATE_PAUSE);
                break;
            // Makes this bubble current again before resuming, so progress callbacks reach the row
            // being heard.
            case STATE_PAUSE:
                currentBubble = bubbleView;
                audioPlayer.resume();
                currentBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                break;
            // Replays a finished answer with the same cache lookup as the ready case: play the
            // local file if present, otherwise notify and download.
            case STATE_COMPLETE:
                webAddr = shareAnswerItem.doctorAttachment.webAddr;
                audioName = webAddr.substring(webAddr.lastIndexOf("/"));
                startPath = CommonUtil.getFilesDirPath(context, AppConstants.audioDir);
                file = new File(FileUtil.getRecordFilePath(startPath), audioName);
                if (file.exists()) {
                    playingPosition = position;
                    currentBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                    audioPlayer.play(file.getAbsolutePath(), preparedListener, playbackListener);
                } else {
                    if (actionListener != null) {
                        actionListener.onAudioRequired(shareAnswerItem.getQuickInterrogationId(), CommonUtil.isVipMember() ? 0 : 1,
                                shareAnswerItem.getContent(),
                                shareAnswerItem.doctorInfo != null ? shareAnswerItem.doctorInfo.doctorName : "");
                    }
                    downloadAndPlay(webAddr, audioName, bubbleView, position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Downloads BASE_URL plus the attachment path into the audio directory under audioName. The
     * row position goes in as the request's "what" value, which comes back in each callback and
     * becomes playingPosition when the file finishes.
     */
    private void downloadAndPlay(String path, String audioName, BubbleView bv, int position) {
        HttpUtil.sendRequest(ApiUrls.BASE_URL + path, CommonUtil.getFilesDirPath(context, AppConstants.audioDir), audioName, position, new DownloadListener() {
            @Override
            public void onProgress(int what, int progress, long fileSize) {
                Log.d("DownLoadFile", "onProgress: what=" + what + "progress" + progress);
                // Progress is divided by 100 for the bubble, so a reported 45 draws as 0.45 of the
                // ring.
                bv.setmProgress(progress / 100f);
            }

            @Override
            public void onStart(int what, boolean rangeSupport, long fileSize, HttpResponse2 response, long beginPos) {
                bv.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
            }

            @Override
            public void onFinish(int what, String filePath) {
                Log.d("DownLoadFile", "onFinish: " + filePath);
                // Plays only when this bubble is still current and still tagged with the same
                // address. If the user tapped another row, or the view was recycled for another
                // answer during the download, the file is kept but not played.
                if (bv != currentBubble || !path.equals(currentBubble.getTag())) {
                    return;
                }
                bv.setState(BubbleView.PlayState.STATE_PLAYYING);
                playingPosition = what;
                // The player may have been dropped by stopPlayback while the download ran, so a
                // new one is made here.
                if (audioPlayer == null)
                    audioPlayer = new AudioPlayer();
                audioPlayer.play(filePath, preparedListener, playbackListener);
            }

            @Override
            public void onCancel(int what) {

            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // Puts the bubble back to ready so the user can tap again to retry, and shows the
                // exception's message in the toast when there is one.
                bv.setState(BubbleView.PlayState.STATE_READY);
                if (exception != null && !TextUtils.isEmpty(exception.getMessage()))
                    Toast.makeText(context, "音频文件下载失败" + exception.getMessage(), Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(context, "音频文件下载失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Starts the player's progress timer only once MediaPlayer has prepared, which is what drives
     * getCurrentPosition below.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            audioPlayer.startProgressTimer();
        }
    };

    public AudioPlayer audioPlayer;
    /**
     * Player callbacks always act on currentBubble, not on a particular row, since only one bubble
     * is active at a time.
     */
    private AudioPlayer.AudioPlayerCallback playbackListener = new AudioPlayer.AudioPlayerCallback() {

        @Override
        public void OnCompletionListener(MediaPlayer arg0) {
            // On completion the player is stopped and the bubble goes back to ready, so the next
            // tap takes the ready path and replays from the cached file.
            if (currentBubble != null) {
                if (audioPlayer != null)
                    audioPlayer.stop();
                playingPosition = -1;
                currentBubble.setState(BubbleView.PlayState.STATE_READY);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer arg0, int arg1, int arg2) {
            if (currentBubble != null) {
                // arg1 and arg2 are treated as elapsed and total time in milliseconds. For
                // example, 30000 of 125000 draws 0.24 progress, and 125 s shows as "2'5''", with
                // seconds not zero-padded.
                currentBubble.setmProgress((float) arg1 / arg2);
                int totalTime = arg2 / 1000;//s
                int min = totalTime / 60;
                int second = totalTime % 60;
                currentBubble.setTime(min + "'" + second + "''");
            }
        }
    };

    @Override
    public int getItemCount() {
        // Zero while setData has not been called.
        return shareAnswers != null ? shareAnswers.size() : 0;
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, final int position) {
        // A null entry returns early, leaving the row with whatever its holder last showed.
        final ShareAnswerListBean shareAnswerItem = shareAnswers.get(position);
        if (shareAnswerItem == null) {
            return;
        }
        if (showAnswerDetails) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.playTimesText.setText(shareAnswerItem.getAuditCount());
            holder.collectionTimesText.setText("" + shareAnswerItem.getSupportCount());
            // An isSupported value of "0" shows the gray heart; any other value shows the red one.
            // setBounds is needed because setCompoundDrawables draws a drawable at its own bounds.
            if (TextUtils.equals("0", shareAnswerItem.getIsSupported())) {
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.btn_love_gray_h);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.collectionTimesText.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.btn_love_red_h);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.collectionTimesText.setCompoundDrawables(drawable, null, null, null);
                }
            }

        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setLetterSpacing exists only from API 21.
            holder.describeText.setLetterSpacing(0.05f);
        }
        holder.describeText.setText(shareAnswerItem.getContent());
        if (shareAnswerItem.doctorInfo != null && shareAnswerItem.doctorAttachment != null) {
            holder.docLayout.setVisibility(View.VISIBLE);
            // The bubble's state is saved before it is reset, because the holder may be the active
            // bubble and must then keep its playing or paused look.
            BubbleView.PlayState activeState = holder.bubbleView.getState();
            // Starts from not-paid and raises to ready when the answer is audited ("1"), when the
            // entry belongs to the logged-in mother, or when the user is a VIP member; VIP members
            // also lose the free-for-VIP badge.
            holder.bubbleView.setState(BubbleView.PlayState.STATE_NOT_PAY);
            Log.d("tomas", position + "setDatas: bean.getIsAudit()" + shareAnswerItem.getIsAudit());
            if (TextUtils.equals(shareAnswerItem.getIsAudit(), "1")) {
                holder.bubbleView.setState(BubbleView.PlayState.STATE_READY);
            }
            if (TextUtils.equals(shareAnswerItem.getUserId(), myMotherId)) {
                holder.bubbleView.setState(BubbleView.PlayState.STATE_READY);
            }
            if (CommonUtil.isVipMember()) {
                holder.bubbleView.setState(BubbleView.PlayState.STATE_READY);
                holder.freeForVipView.setVisibility(View.GONE);
            }
            // If this holder's bubble is the active one and still tagged with the same address,
            // the saved state is restored. A playing row that is rebound therefore stays playing
            // instead of dropping back to ready.
            if (holder.bubbleView != currentBubble) {
                if (TextUtils.equals(shareAnswerItem.getIsAudit(), "1")) {
                    holder.bubbleView.setState(BubbleView.PlayState.STATE_READY);
                }
                if (CommonUtil.isVipMember()) {
                    holder.bubbleView.setState(BubbleView.PlayState.STATE_READY);
                }
            } else if (holder.bubbleView == currentBubble && TextUtils.equals(shareAnswerItem.doctorAttachment.webAddr, (String) currentBubble.getTag())) {
                holder.bubbleView.setState(activeState);
            }
            // Duration is parsed as seconds and cut to an int: "125.7" becomes 125 and shows
            // "2'5''". A parse failure or zero leaves the time empty, as do an empty value or the
            // text "null".
            if (!TextUtils.isEmpty(shareAnswerItem.getDuration()) && !TextUtils.equals("null", shareAnswerItem.getDuration())) {
                String time = "";
                if (!TextUtils.isEmpty(shareAnswerItem.getDuration()) && !TextUtils.equals("null", shareAnswerItem.getDuration())) {
                    int totalTime = 0;//s
                    try {
                        totalTime = (int) Float.parseFloat(shareAnswerItem.getDuration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (totalTime != 0) {
                        int min = totalTime / 60;
                        int second = totalTime % 60;
                        time = min + "'" + second + "''";
                    }
                }
                holder.bubbleView.setTime(time);
            } else {
                holder.bubbleView.setTime("");
            }
            // This tag is what onBubbleClick, onFinish and the restore check above compare
            // against.
            holder.bubbleView.setTag(shareAnswerItem.doctorAttachment.webAddr);
            // Joins doctor name, office, unit name and hospital with spaces; StringBuilder writes
            // a null field as the text null.
            StringBuilder descBuilder = new StringBuilder();
            descBuilder.append(shareAnswerItem.doctorInfo.doctorName)
                    .append("   ");
            descBuilder.append(shareAnswerItem.doctorInfo.office)
                    .append("   ");
            descBuilder.append(shareAnswerItem.getUnitsName())
                    .append("  ");
            descBuilder.append(shareAnswerItem.doctorInfo.hospitalName);
            if (descBuilder.length() > 0) {
                holder.docDescText.setVisibility(View.VISIBLE);
                holder.docDescText.setText(descBuilder.toString());
            } else {
                holder.docDescText.setVisibility(View.GONE);
            }
            holder.docDescText.setText(descBuilder.toString());
            if (avatarRequest == null) {
                avatarRequest = new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Circle);
                avatarRequest.loadingImage = R.drawable.icon_male_doctor;
                avatarRequest.failImage = R.drawable.icon_male_doctor;
            }
            // The avatar goes through ImageUtils with the male-doctor drawable as placeholder.
            ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(shareAnswerItem.doctorInfo.avatarUrl), R.drawable.icon_male_doctor, holder.avatarView);
        } else {
            // A doctor without an attachment shows that the doctor has not replied; without a
            // doctor the question has not been taken yet.
            holder.docLayout.setVisibility(View.GONE);
            if (shareAnswerItem.doctorInfo != null) {
                holder.docDescText.setVisibility(View.VISIBLE);
                holder.docDescText.setText("医生暂未回复");
            } else {
                holder.docDescText.setVisibility(View.VISIBLE);
                holder.docDescText.setText("暂未被接诊");
            }
        }
        // Listeners are set on every bind so that they capture this bind's position and entry; a
        // recycled holder thus never reports the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onShareClicked(position, shareAnswerItem);
                }
            }
        });
        // The VIP badge opens the VIP web page and needs a FragmentActivity context.
        holder.freeForVipView.setOnClickListener(v -> CommonUtil.StartVipWebPage((FragmentActivity) context));
        holder.avatarView.setOnClickListener(v -> onAvatarClick(position, shareAnswerItem, v));
        holder.collectionTimesText.setOnClickListener(v -> onSupportClick(position, shareAnswerItem, v));
        // The bubble's listener passes in its state at the moment of the tap, which decides the
        // branch in handlePlayState.
        holder.bubbleView.setOnClickListener((BubbleView.StateClickListener) state -> onBubbleClick(holder, position, shareAnswerItem, state));


        // All three thumbnails are set INVISIBLE first, and only as many as there are attachments,
        // at most three, are shown again. For five attachments count is 3; for one, two slots stay
        // invisible but keep their space. islist holds the full URLs of the shown images, and each
        // thumbnail opens the image browser at its own index.
        List<ShareAnswerListBean.UserAttachment> userAttachments = shareAnswerItem.userAttachments;
        if (userAttachments != null && userAttachments.size() > 0) {
            final ArrayList<String> islist = new ArrayList<>();
            holder.imageOne.setVisibility(View.INVISIBLE);
            holder.imageTwo.setVisibility(View.INVISIBLE);
            holder.imageThree.setVisibility(View.INVISIBLE);
            int count = userAttachments.size() > 3 ? 3 : userAttachments.size();
            for (int i = 0; i < count; i++) {
                islist.add(ApiUrls.BASE_URL + shareAnswerItem.userAttachments.get(i).webAddr);
                switch (i) {
                    case 0:
                        holder.imageOne.setVisibility(View.VISIBLE);
                        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(shareAnswerItem.userAttachments.get(i).miniImageUrl), holder.imageOne, R.drawable.default_large);
                        holder.imageOne.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CommonUtil.imageBrower(context, 0, islist);
                            }
                        });
                        break;
                    case 1:
                        holder.imageTwo.setVisibility(View.VISIBLE);
                        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(shareAnswerItem.userAttachments.get(i).miniImageUrl), holder.imageTwo, R.drawable.default_large);
                        holder.imageTwo.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CommonUtil.imageBrower(context, 1, islist);
                            }
                        });
                        break;
                    case 2:
                        holder.imageThree.setVisibility(View.VISIBLE);
                        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(shareAnswerItem.userAttachments.get(i).miniImageUrl), holder.imageThree, R.drawable.default_large);
                        holder.imageThree.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CommonUtil.imageBrower(context, 2, islist);
                            }
                        });
                        break;
                }
            }
        } else {
            // With no attachments all three slots are GONE, so the row collapses the image strip.
            holder.imageOne.setVisibility(View.GONE);
            holder.imageTwo.setVisibility(View.GONE);
            holder.imageThree.setVisibility(View.GONE);
        }
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, as RecyclerView requires.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_share_answer_new, parent, false);
        return new AnswerViewHolder(itemView);
    }

    /**
     * Looks up each child view once per inflated row so binds only set data.
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView describeText;
        public ImageView imageOne;
        public ImageView imageTwo;
        public ImageView imageThree;
        public ImageView freeForVipView;
        public BubbleView bubbleView;
        public ImageView avatarView;
        public TextView docDescText, playTimesText, collectionTimesText;
        public FrameLayout docLayout;
        public ConstraintLayout bottomLayout;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            describeText = (TextView) itemView.findViewById(R.id.describe);
            imageOne = (ImageView) itemView.findViewById(R.id.imageOne);
            imageTwo = (ImageView) itemView.findViewById(R.id.imageTwo);
            imageThree = (ImageView) itemView.findViewById(R.id.imageThree);
            freeForVipView = (ImageView) itemView.findViewById(R.id.free_for_vip);
            bubbleView = (BubbleView) itemView.findViewById(R.id.mbubble);
            avatarView = itemView.findViewById(R.id.eniv2);
            docDescText = (TextView) itemView.findViewById(R.id.doc_disc);
            playTimesText = (TextView) itemView.findViewById(R.id.play_times);
            collectionTimesText = (TextView) itemView.findViewById(R.id.collection_times);
            docLayout = (FrameLayout) itemView.findViewById(R.id.rel_doc);
            bottomLayout = (ConstraintLayout) itemView.findViewById(R.id.bottomView);
        }
    }

    /**
     * Acts only while the current bubble is playing; a paused or downloading bubble leaves the
     * player alone. The player is dropped, and onBubbleClick creates a new one on the next tap.
     */
    public void stopPlayback() {
        if (currentBubble != null && currentBubble.getState() == BubbleView.PlayState.STATE_PLAYYING) {
            if (currentBubble != null && audioPlayer != null) {
                audioPlayer.stop();
            }
            playingPosition = -1;
            currentBubble.setState(BubbleView.PlayState.STATE_READY);
            currentBubble = null;
            audioPlayer = null;
        }
    }

    /**
     * Stores the given list reference as is and redraws every row; a null list shows no rows.
     */
    public void setData(List<ShareAnswerListBean> shareAnswers) {
        this.shareAnswers = shareAnswers;
        this.notifyDataSetChanged();
    }
}
