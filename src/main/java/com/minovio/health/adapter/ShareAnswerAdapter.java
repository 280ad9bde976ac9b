/*
 * Binds each shared-answer item to a list row and manages playback of the doctor's audio reply.
 * setDatas fills a row, picks the bubble's starting state from the audit flag, ownership and VIP
 * status, and wires the row's click handlers. A bubble tap goes to onBubbleClick, which stops any
 * other bubble that is playing, checks storage or media permissions, and passes the tapped state
 * to handleStateClick. That method asks the listener to pay, plays a cached file, or posts a share
 * record and downloads the file before playing. playingBubble, playingPosition and mMediaHelper
 * are shared by these paths, the download and player callbacks, onStop and setPlayingstop.
 */
package com.minovio.health.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.extra.ImageDisplayOptions;
import com.velraria.util.FileUtil;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.ShareAnswerListViewHolder;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridAdapter;

import app.download.LogUtil;
import app.request.RequestParams;
import network.RequestError;
import permission.PermissionCallback;
import permission.PermissionManager;
import network.ApiUrls;
import network.HttpUtil;
import net.zendezo.HttpResponse2;
import download.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows are ShareAnswerListBean items shown through ShareAnswerListViewHolder; the class overrides
 * createHolder, getItemLayoutId and setDatas from the base adapter.
 */
public class ShareAnswerAdapter extends BaseAdapter3<ShareAnswerListBean, ShareAnswerListViewHolder> {
    private FragmentActivity fragment;
    private OnAnswerActionListener clickListener;
    /**
     * Created lazily on the first bubble tap or download finish, so it can be null until audio is
     * first requested.
     */
    public AudioPlayer mMediaHelper;
    private ImageDisplayOptions displayOptions;
    /**
     * Stays null when no user or mothers data exists; setDatas compares it with each item's user
     * id to unlock the reply for the asker.
     */
    private  String motherId;
    /**
     * Set to the item position when playback starts and reset to -1 on completion or
     * setPlayingstop.
     */
    private int playingPosition=-1;
    /**
     * The bubble last tapped in a non-unpaid state; its tag holds the audio web address it was
     * tapped for.
     */
    private BubbleView playingBubble;
    /**
     * Mirrors the state last set on playingBubble by the play, pause, resume and stop paths.
     */
    private BubbleView.PlayState playState;

    public  int getPlayingPosition(){
        return playingPosition;
    }

    /**
     * Forwards to the listener only when one was set through setClickListenner; otherwise the tap
     * is ignored.
     */
    private  void  onItemClick(int position,ShareAnswerListBean bean,View view){
        if(clickListener!=null){
            clickListener.onItemClick(position,bean);
        }
    }
    private  void  onVipClick(View view){
        CommonUtil.StartVipWebPage(fragment);
    }
    private  void onAvatarClick(int position,ShareAnswerListBean bean,View view){
        if(clickListener!=null){
            clickListener.onAvatarClick(position,bean);
        }
    }
    private  void onCollectionClick(int position,ShareAnswerListBean bean,View view){
        if(clickListener!=null){
            clickListener.onCollectionClick(position,bean);
        }
    }
    /**
     * Runs for every bubble tap with the bubble's current state, then hands off to
     * handleStateClick once permissions allow.
     */
    private  void  onBubbleClick(ShareAnswerListViewHolder holder,ShareAnswerListBean bean,Context context,int position,BubbleView.PlayState state){
        if (mMediaHelper != null) {
            // Tapping a different bubble stops the current audio and resets the old bubble to
            // ready with empty progress, so only one bubble plays at a time.
            if (playingBubble != null && playingBubble != holder.mbubble) {
                mMediaHelper.stop();
                playingBubble.setState(BubbleView.PlayState.STATE_READY);
                playingBubble.setmProgress(0f);
            }
        }else {
            mMediaHelper = new AudioPlayer();
        }
        // An unpaid tap does not become the tracked bubble, so a pay prompt never takes over the
        // bubble that is playing.
        if (state != BubbleView.PlayState.STATE_NOT_PAY) {
            playingBubble = holder.mbubble;
            // The tag lets the download callback check that the finished file still belongs to the
            // bubble the user tapped.
            playingBubble.setTag(bean.doctorAttachment.webAddr);
        }
        //判断存储卡访问权限，
        List<String> permissionsToRequest = new ArrayList<String>();
        String[] REQUEST_PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Above S_V2, which is Android 13 and later, audio access is checked through
        // READ_MEDIA_AUDIO; older versions check the two external storage permissions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(fragment,
                    "android.permission.READ_MEDIA_AUDIO")
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(
                        Manifest.permission.READ_MEDIA_AUDIO);
            }
        } else {
            for (int i = 0; i < REQUEST_PERMISSIONS.length; i++) {
                if (ContextCompat.checkSelfPermission(fragment,
                        REQUEST_PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(
                            REQUEST_PERMISSIONS[i]);
                }
            }
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {

            // On newer versions the tap is handled only when nothing is missing; if a permission
            // is missing, the request is sent with code 100 and handleStateClick is not called on
            // this path.
            if (permissionsToRequest.isEmpty()) {
                handleStateClick(context, bean, state, holder.mbubble, position);
            } else {
                String[] permissions = permissionsToRequest.toArray(
                        new String[permissionsToRequest.size()]);
                ActivityCompat.requestPermissions(
                        fragment,
                        permissions,
                        100);
            }

        } else {

            // On older versions PermissionManager is asked for both storage permissions, and
            // playback continues from onGranted; a denial logs the permission and shows a dialog
            // leading to the settings page.
            PermissionManager.getInstance()
                    .requestPermissions(fragment,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    handleStateClick(context, bean, state, holder.mbubble, position);
                                }

                                @Override
                                public void onDenied(String permission) {
                                    LogUtil.d("dev", "ShareAnswerAdapter 内存使用权限被禁 " + permission);
                                    DialogHelper.showPermissionDeniedDialog(fragment,
                                            "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                }

                            });

        }

    }
    /**
     * Opens the image browser at the tapped index over the full-size URL list built in setDatas.
     */
    private  static  void  onImageItemClick(Context context,ArrayList json,AdapterView<?> parent, View view, int position, long id){
        CommonUtil.imageBrower(context, position,
                json);
    }
    /**
     * Chooses the action from the bubble's state when tapped: pay prompt, start, pause, resume, or
     * restart after completion.
     */
    private void handleStateClick(Context context, ShareAnswerListBean bean, BubbleView.PlayState state,
                                  BubbleView mBubble, int position) {
        String webAddr;
        String fileName;
        switch (state) {
            case STATE_NOT_PAY:
                // The listener receives the item's duration, interrogation id, doctor id, doctor
                // info and attachment for the payment flow.
                if (clickListener != null)
                    clickListener.onPayClick(bean, bean.getDuration(), bean.getQuickInterrogationId(), bean.getDoctorId(), bean.doctorInfo, bean.doctorAttachment);
                break;

            case STATE_READY:
                if (bean.doctorAttachment == null || TextUtils.isEmpty(bean.doctorAttachment.webAddr)) {
                    Toast.makeText(context, "未找到音频文件", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // The address must contain a slash because the cached file name is taken from
                    // its last segment; an address without one shows the not-found toast.
                    if (bean.doctorAttachment.webAddr.contains("/")) {
                        webAddr = bean.doctorAttachment.webAddr;
                        // The substring keeps the leading slash, so "a/b/c.mp3" gives "/c.mp3",
                        // which File appends under the record directory.
                        fileName = webAddr.substring(webAddr.lastIndexOf("/"));

                        File file2 = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(fragment, AppConstants.audioDir)), fileName);
                        // A cached file plays at once; otherwise a share record is posted and the
                        // file is downloaded, and playback starts from the download callback.
                        if (file2.exists()) {
                            playingPosition = position;
                            playingBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                            playState = BubbleView.PlayState.STATE_PLAYYING;
                            mMediaHelper.play(file2.getAbsolutePath(), mDurationGetter, playProgressListener);
                        } else {
                            // theWay is 0 for a VIP member and 1 otherwise; the doctor's name is
                            // sent as presenter when doctor info exists.
                            saveShareaAnswer(CommonUtil.getToken(), bean.getQuickInterrogationId(), CommonUtil.isVipMember() ? 0 : 1, bean.getContent(), bean.doctorInfo != null ? bean.doctorInfo.doctorName : "");
                            webAddr = bean.doctorAttachment.webAddr;
                            fileName = webAddr.substring(webAddr.lastIndexOf("/"));
                            DownLoadFile(webAddr, fileName, mBubble, position);
                        }
                    } else {
                        Toast.makeText(context, "未找到音频文件", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case STATE_PLAYYING:

                // Pausing and resuming keep the same file and position in the player, so only the
                // bubble state changes here.
                mMediaHelper.pause();
                playingBubble.setState(BubbleView.PlayState.STATE_PAUSE);
                playState = BubbleView.PlayState.STATE_PAUSE;
                break;
            case STATE_PAUSE:
                mMediaHelper.resume();
                playingBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                playState = BubbleView.PlayState.STATE_PLAYYING;
                break;
            // A completed bubble, as set by onStop, restarts playback from the file instead of
            // resuming it, and downloads the file if the cache is gone.
            case STATE_COMPLETE:
                webAddr = bean.doctorAttachment.webAddr;
                fileName = webAddr.substring(webAddr.lastIndexOf("/"));
                File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(fragment, AppConstants.audioDir)), fileName);
                if (file.exists()) {
                    playingPosition = position;
                    playingBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                    playState = BubbleView.PlayState.STATE_PLAYYING;
                    mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, playProgressListener);
                } else {
                    saveShareaAnswer(CommonUtil.getToken(), bean.getQuickInterrogationId(), CommonUtil.isVipMember() ? 0 : 1, bean.getContent(), bean.doctorInfo != null ? bean.doctorInfo.doctorName : "");
                    webAddr = bean.doctorAttachment.webAddr;
                    fileName = webAddr.substring(webAddr.lastIndexOf("/"));
                    DownLoadFile(webAddr, fileName, mBubble, position);
                }
                break;
            default:
                break;
        }
    }
    /**
     * The toast appears when either storage permission is missing, but the request for both is
     * sent in every case.
     */
    private void requestStoragePermission() {
        //先判断有没有权限
        if ((ContextCompat.checkSelfPermission(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)||(ContextCompat.checkSelfPermission(fragment, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(fragment,"没有下载权限",Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(fragment,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }
    @Override
    protected ShareAnswerListViewHolder createHolder(View view) {
        return new ShareAnswerListViewHolder(view);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_share_answer;
    }
    /**
     * The third argument is the file name from handleStateClick, and the position is passed as the
     * request code, which comes back in onFinish as the new playing position.
     */
    private void DownLoadFile(final String webAddr,final String absPath, final BubbleView mBubble,final int position) {
        HttpUtil.sendRequest(ApiUrls.RESOURCE_HOST+webAddr, CommonUtil.getFilesDirPath(fragment, AppConstants.audioDir),absPath,position, new DownloadListener(){
            @Override
            public void onFinish(int requestCode,String filePath) {
                Log.d("DownLoadFile", "onFinish: "+filePath);
                // The download is dropped if the user has since tapped another bubble or this
                // bubble was rebound to a different address, so stale downloads never start
                // playback.
                if (mBubble != playingBubble || !webAddr.equals(playingBubble.getTag())) {
                    return;
                }
                mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                playingPosition = requestCode;
                // The player may not exist yet when the download finishes, so it is created here
                // as well.
                if (mMediaHelper == null) {
                    mMediaHelper = new AudioPlayer();
                }
                mMediaHelper.play(filePath, mDurationGetter, playProgressListener);

            }

            @Override
            public void onStart(int requestCode,boolean isResume, long contentLength, HttpResponse2 response,long lastModify) {

                // The bubble shows the downloading state from the first callback until finish or
                // error.
                mBubble.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
            }

            @Override
            public void onProgress(int what , int progress, long infolen) {
                Log.d("DownLoadFile", "onProgress: what="+what+"progress"+progress);
                // Progress is divided by 100, so a value of 40 shows as 0.4 of the bubble.
                mBubble.setmProgress(progress /100f);
            }



            @Override
            public void onDownloadError(int what, Exception exception) {

                // On failure the bubble returns to ready so the user can tap again, and storage
                // permission is requested again.
                mBubble.setState(BubbleView.PlayState.STATE_READY);
                Toast.makeText(fragment,"音频文件下载失败",Toast.LENGTH_LONG).show();
                requestStoragePermission();
            }


            @Override
            public void onCancel( int requestCode) {

            }

        });
    }

    public ShareAnswerAdapter(FragmentActivity fragment, List<ShareAnswerListBean> paList) {
        super(paList);
        this.fragment = fragment;
        // Circular display with no corner radius; the male doctor icon is used while loading and
        // on failure.
        displayOptions = new ImageDisplayOptions(0f, ImageDisplayOptions.DisplayShape.Circle);
        displayOptions.loadingImage = R.drawable.icon_male_doctor;
        displayOptions.failImage = R.drawable.icon_male_doctor;
        MothersResultInfo user=CommonUtil.getUserInfo();
        if(user!=null&&user.getMothersData()!=null){
            motherId=user.getMothersData().getMotherId();
        }
    }
    /**
     * Posts a share record for the quickInterrogation module; both callbacks are empty, so the
     * result does not affect playback or download.
     */
    public void saveShareaAnswer(String token,String recordId,int theWay,String title,String presenter) {
        RequestParams params = new RequestParams();
        params.putString("token", token);
        params.putString("recordId", recordId);
        params.putInt("theWay", theWay);
        params.putString("title", title);
        params.putString("module", "quickInterrogation");
        // presenter is sent only when it is not empty, so a reply without doctor info posts no
        // presenter field.
        if (!TextUtils.isEmpty(presenter)) {
            params.putString("presenter", presenter);
        }
        HttpUtil.post(ApiUrls.SAVE_SHARE_RECORD, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {

            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
    }
    /**
     * Callbacks for actions that need screens or requests outside the adapter; playback itself is
     * handled inside the adapter.
     */
    public interface OnAnswerActionListener{
        void onPayClick(ShareAnswerListBean bean,String duration, String quickInterrogationId, String doctorId, ShareAnswerListBean.DoctorInfo doctorInfo, ShareAnswerListBean.DoctorAttachment doctorAttachment);
        void onItemClick(int position,ShareAnswerListBean bean);
        void onAvatarClick(int position,ShareAnswerListBean bean);
        void onCollectionClick(int position,ShareAnswerListBean bean);
    }
    public void setClickListenner(OnAnswerActionListener listenner)
    {
        clickListener=listenner;
    }

    /**
     * Runs for each bound row, so every view and listener is reset here for the current item on
     * recycled holders.
     */
    @Override
    protected void setDatas(Context context, int position, ShareAnswerListViewHolder holder) {
        final ShareAnswerListBean bean=getItem(position);
        if (bean==null) return;
        // An isSupported value of "0" shows the gray heart and any other value shows the red one;
        // bounds are set because setCompoundDrawables uses the drawable's bounds as given.
        if(TextUtils.equals("0",bean.getIsSupported())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.btn_love_gray_h);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.collectionTimes.setCompoundDrawables(drawable, null, null, null);
        }else{
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.btn_love_red_h);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.collectionTimes.setCompoundDrawables(drawable, null, null, null);
        }
        holder.describe.setText(bean.getContent());
        // The reply block is shown only when both doctor info and an attachment exist.
        if(bean.doctorInfo != null && bean.doctorAttachment != null){
            holder.linDocReply.setVisibility(View.VISIBLE);
            // The reply starts as unpaid and becomes ready if the answer is audited ("1"), the
            // item belongs to the current user, or the user is a VIP.
            holder.mbubble.setState(BubbleView.PlayState.STATE_NOT_PAY);
            Log.d("dev", position+"setDatas: bean.getIsAudit()"+bean.getIsAudit());
            if(TextUtils.equals(bean.getIsAudit(), "1")){
                holder.mbubble.setState(BubbleView.PlayState.STATE_READY);
            }
            if (TextUtils.equals(bean.getUserId(),motherId)){
                holder.mbubble.setState(BubbleView.PlayState.STATE_READY);
            }
            if(CommonUtil.isVipMember()){
                holder.mbubble.setState(BubbleView.PlayState.STATE_READY);
                holder.freeForVip.setVisibility(View.GONE);
            }else {
                holder.freeForVip.setVisibility(View.VISIBLE);
            }

            if(holder.mbubble==playingBubble) {
                if (holder.mbubble == playingBubble&&TextUtils.equals(bean.doctorAttachment.webAddr, (String) playingBubble.getTag())){
                    holder.mbubble.setState(playingBubble.getState());
                }
            }else{
                // For any bubble other than the tracked one, the audit and VIP checks are applied
                // again so a recycled bubble does not keep another item's state.
                if(TextUtils.equals(bean.getIsAudit(), "1")){
                    holder.mbubble.setState(BubbleView.PlayState.STATE_READY);
                }
                if (CommonUtil.isVipMember()){
                    holder.mbubble.setState(BubbleView.PlayState.STATE_READY);
                }
            }

            if(!TextUtils.isEmpty(bean.getDuration())&&!TextUtils.equals("null", bean.getDuration())) {
                // The duration is read as a float and truncated to seconds; unparseable text
                // leaves zero, which shows no time. For example, "125.7" gives 125 seconds and
                // shows 2'5''.
                int time = 0;try {time=(int)Float.parseFloat(bean.getDuration());} catch (Exception e) {e.printStackTrace();}
                int minutes = time / 60; int second = time % 60;
                String showTime =  time == 0 ? "" : minutes + "'" + second +"''";
                holder.mbubble.setTime(showTime);
            }else{ holder.mbubble.setTime("");}

            // The tag is compared with playingBubble's tag when a later bind or download needs to
            // match audio to this row.
            holder.mbubble.setTag(bean.doctorAttachment.webAddr);
            String name = bean.doctorInfo.doctorName;
            String office = bean.doctorInfo.office;
            String speciality = bean.getUnitsName();
            String hospital = bean.doctorInfo.hospitalName;
            // Name, office, unit name and hospital are joined with spaces, and a null part appears
            // as "null".
            holder.docDisc.setText(name + "   "  + office + "   "  + speciality + "  " +hospital);
            ImageUtils.loadImage(context,ImageUtils.formatUrl(bean.doctorInfo.avatarUrl),R.drawable.icon_male_doctor,holder.eniv2);
        }else {
            holder.linDocReply.setVisibility(View.GONE);
            // A doctor without an attachment shows that the doctor has not replied; without a
            // doctor the question has not been taken yet.
            if(bean.doctorInfo !=null ){
                holder.docDisc.setText("医生暂未回复");
            }else {
                holder.docDisc.setText("暂未被接诊");
            }
        }

        holder.playTimes.setText(bean.getAuditCount());
        holder.collectionTimes.setText(bean.getSupportCount()+"");
        // Listeners are set on every bind so each one captures the current position and bean
        // rather than those of an earlier item.
        holder.linItem.setOnClickListener(view -> onItemClick(position, bean,view));//item点击
        holder.freeForVip.setOnClickListener(view-> onVipClick(view));//跳会员点击
        holder.eniv2.setOnClickListener(view->onAvatarClick(position,bean,view));//头像点击
        holder.relCollection.setOnClickListener(view->onCollectionClick(position,bean,view));//点击喜欢
        holder.mbubble.setOnClickListener((BubbleView.StateClickListener) state -> {
            onBubbleClick(holder,bean,context,position,state);

        });
        // At most three attachments are used; thumbnail and full-size URLs are added in pairs, so
        // index i in the grid opens the i-th full image.
        List<ShareAnswerListBean.UserAttachment> attachmentList = bean.userAttachments;
        if(attachmentList != null && attachmentList.size()>0){
            ArrayList miniList = new ArrayList<>();  ArrayList json = new ArrayList<>();
            for(ShareAnswerListBean.UserAttachment attachment:attachmentList){
                miniList.add(ApiUrls.RESOURCE_HOST+attachment.miniImageUrl); json.add(ApiUrls.RESOURCE_HOST+attachment.webAddr);
                if (miniList.size() == 3) { break; }
            }
            if (miniList.size() > 0) {
                holder.gridview.setVisibility(View.VISIBLE);
                holder.gridview.setAdapter(new NoScrollGridAdapter(fragment,miniList));
                holder.gridview.setOnItemClickListener((parent, view, position1, id) -> onImageItemClick(context,json,parent,view,position1,id));
            } else {
                holder.gridview.setVisibility(View.GONE);
            }
        }else{
            holder.gridview.setVisibility(View.GONE);
        }

    }
    public void onStop() {
        // Only a bubble that is playing or paused is reset. It is marked COMPLETE with zero
        // progress, so the next tap restarts it instead of resuming it.
        if (playingBubble!=null&&(playingBubble.getState()== BubbleView.PlayState.STATE_PLAYYING||playingBubble.getState()== BubbleView.PlayState.STATE_PAUSE)) {
            playingBubble.setmProgress(0f);
            playingBubble.setState(BubbleView.PlayState.STATE_COMPLETE);
        }
        // The player is stopped even when no bubble was playing or paused.
        if (mMediaHelper != null) {
            mMediaHelper.stop();
        }
    }
    /**
     * The progress timer is started only after the player reports it is prepared, when the
     * duration is known.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mMediaHelper.startProgressTimer();
        }
    };
    private AudioPlayer.AudioPlayerCallback playProgressListener = new AudioPlayer.AudioPlayerCallback() {
        @Override
        public void OnCompletionListener(MediaPlayer mp) {
            if (playingBubble != null) {
                if (mMediaHelper != null) {
                    mMediaHelper.stop();
                }
                playingPosition = -1;
                playingBubble.setState(BubbleView.PlayState.STATE_READY);
                playState = BubbleView.PlayState.STATE_READY;
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mp, int i, int duration) {
            if (playingBubble != null) {
                playingBubble.setmProgress((float)i / duration);
                int dur=duration / 1000;
                String showTime =  dur / 60 + "'" + dur % 60 +"''";
                playingBubble.setTime(showTime);
            }
        }
    };
    /**
     * Stops the player and marks the bubble ready rather than complete, unlike onStop, so the next
     * tap plays the item again from the ready state.
     */
    public void setPlayingstop(){
        if (mMediaHelper != null) {
            mMediaHelper.stop();
        }
        playingPosition = -1;
        if(playingBubble !=null) {
            playingBubble.setState(BubbleView.PlayState.STATE_READY);
            playState = BubbleView.PlayState.STATE_READY;
        }
    }
}
