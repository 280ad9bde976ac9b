/*
 * Runs a one-to-one chat screen. Outgoing text, voice, image and video messages are uploaded where
 * needed and then handed to ChatService as intents, while history pages and incoming XMPP messages
 * arrive through the XmppReceiveManager callbacks and are merged into the SingleChatAdapter's
 * list. A sent message appears as a row only when a broadcast carrying its message id comes back.
 * From then on, mHandler's what-2 tick counts down its 10000 ms budget until a sendReply receipt
 * marks it delivered (state 1), or the budget runs out and it becomes failed (state 2). Video
 * sends need two uploads, the file and its thumbnail, whose URLs meet in mHandler cases 0 and 1.
 * Unconfirmed own messages and the input draft are stored per target on back and restored on the
 * next open. The initWeight override wires views, reads intent extras and starts login, history,
 * permission and broadcast setup in that order.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import xmpp.XmppReceiveManager;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.SingleChatAdapter;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.protocol.model.PullMessageResult;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.service.MusicService;
import com.minovio.health.service.bean.PullMessageInfo;
import com.minovio.health.smack.bean.UserInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.ChatRecordCache;
import com.minovio.health.utils.ChatUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.JsonObjectStore;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.AudioRecorderHelper;
import com.minovio.health.widget.ChatActionDialog;
import com.minovio.health.widget.NoticeDialog;
import com.minovio.health.widget.basetools.ActivityStack;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.myimagegetter.ImageGetter;
import com.minovio.health.widget.zxlv.XListView;

import compat.PermissionCompat;

import pullmessage.PullMessageParser;

import network.RequestError;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import json.JsonParser;

import appstate.ImManager;

import notification.NotificationHelper;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import app.download.LogUtil;

import network.ApiUrls;
import network.DownloadUtil;

import app.xmpp.ResponseHandler;

import app.request.RequestParams;

import app.xmpp.element.SoundSizeMessage;
import app.xmpp.element.MessageElement;

import permission.PermissionCallback;
import permission.PermissionManager;

/**
 * 单人对话聊天
 */

public class ChartActivity extends FinalActivity implements XListView.XListViewListener, XmppReceiveManager.Listener, SingleChatAdapter.RetryMessageListener {
    /**
     * View references bound in findViews; they stay null until initWeight calls it, so no method
     * touching them may run earlier.
     */
    ImageButton btnBack;
    TextView tvTitle;
    XListView mListView;
    ImageView ivVolume;
    LinearLayout llSoundChange;
    ImageView ivMike;
    ImageView ivPressedTalk;
    Button btPressTalk;
    EditText etContent;
    ImageView ivSend;
    ImageView ivSelect;
    LinearLayout linSendMore;
    RelativeLayout rlBottom;
    ImageButton btnTitleRight;
    ProgressBar pbLoading;
    ImageView ivSelectPic;
    ConstraintLayout kefuItem;
    TextView kefuItemTv;
    TextView kefuItemBtn;
    /**
     * Permission sets chosen in initWeight by SDK level: exactly 33 uses tirVersionPermission,
     * above 33 uses higVersionPermission, and anything lower uses lowVersionPermission. The choice
     * is stored in permissionArr.
     */
    private String[] tirVersionPermission = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO};
    private String[] higVersionPermission = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
    private String[] lowVersionPermission = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private String[] permissions_VIDEO = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private String[] permissions_VIDEO_R = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
    private String[] permissions_VIDEO_T = new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
    /**
     * Starts empty and is replaced in initWeight; the mike button and the hold-to-talk touch both
     * request whatever set it holds at that moment.
     */
    private String[] permissionArr = {};
    private LoginResultInfo mLoginResultInfo;
    private String mUsername = null;
    private String mPwd = null;
    private ImageGetter mImageGetter = null;
    /**
     * Default only; onCreate replaces it with a path under the app's files directory before
     * ImageGetter compresses into it.
     */
    private String cacheFilePath = AppConstants.CACHE_DIR + "cacheFile";
    /**
     * Replaced in initWeight with a files-directory path; addItem also hands it to the adapter as
     * currentRecordUrl for voice rows.
     */
    private String RECORD_PATH = AppConstants.RECORD_DIR + "/record_audio.amr";
    /**
     * Image file that uploadImg sends. It is set by the 188, 192 and 194 results or by
     * senfFileHander, and must be non-null before uploadImg runs.
     */
    private File sendFile;
    /**
     * Receives the compressed File from CommonUtil.compressPictureByHandler and immediately
     * uploads it through uploadImg.
     */
    private Handler senfFileHander = null;
    private SingleChatAdapter mAdapter;
    /**
     * Paging state for history. onPullMessageResult overwrites all three with the server's values,
     * and onRefresh compares pageNumber * pageSize with totalResults to decide whether an older
     * page exists.
     */
    private int mPageNumber = 1;
    private int mPageSize = 10;
    private int totalResults;//返回结果数量
    /**
     * Together these gate onPullMessageResult. The first result always passes and clears
     * isFirstGetHistory. Later results are dropped once isFinishedPullMsg is set, until onRefresh
     * clears it for the next page.
     */
    private boolean isFirstGetHistory = true;
    private boolean isFinishedPullMsg = false;
    /**
     * Registered in initWeight and again in onResume, unregistered in onStop, so XMPP callbacks
     * reach this screen only while it is started.
     */
    private final XmppReceiveManager mXmppReceiveManager = new XmppReceiveManager(this);
    /**
     * Type of the last message passed to myrealSendMsg. The message-id broadcast reads it to give
     * the new row in addItem its type, so it must be set before that broadcast arrives.
     */
    ChatInfo.ChatType messageFlag;
    private AudioRecorderHelper mRecorderHelper = new AudioRecorderHelper();
    /**
     * Duration in milliseconds of the last recording, taken in stopChangeSoundImage. Callers
     * divide by 1000 with integer division, so 2500 becomes 2 seconds.
     */
    private long recorderTime;
    /**
     * Volume frame 1 to 6 and its direction flag. The timer thread changes them, so both are read
     * and written only inside synchronized blocks on the activity.
     */
    private int mSoundImageIndex = 6;
    private boolean mAdd;
    /**
     * Starts true and is updated only by a literal "true" or "false" from getIsfriend. realSendMsg
     * refuses to send while it is false.
     */
    private boolean isfriends = true;
    NoticeDialog mNoticedialog = null;
    ChatActionDialog mdialog = null;
    private String tempfilePath = null;
    private Uri tempImageUri = null;
    String userid = "";// 当前用户
    String targetId = "";// 聊天对象
    String fmotherId = "";// 好友的母亲id
    String Friendname = "";//好友名字
    long recentlymsgTime = 0;// 最近一次消息的发送时间
    String hadbeanremoved = "";// 1代表会话双方已经不是好友
    String iservice = "0";//是否是客服
    /**
     * Adapter position of the message being resent. retryMessage sets it, and the id broadcast
     * writes the new msgId into that row.
     */
    private int index;//集合顺序
    /**
     * Fetched in initWeight; closeKeyboard dereferences it, so the keyboard must not be closed
     * before initWeight.
     */
    private InputMethodManager imm;
    private ClipData myClip;
    private ClipboardManager myClipboard;

    /**
     * Created on the main thread while the activity is constructed, so every case runs on the UI
     * thread. what 0 carries the video URL, 1 the thumbnail URL, 2 is the send-state tick and 12
     * starts a video upload.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Stores the video URL and sends only if the thumbnail URL already arrived;
                    // otherwise case 1 sends when it comes. The body is "videoUrl,thumbUrl".
                    videoPath = msg.obj.toString().trim();
                    if (!TextUtils.isEmpty(imagePath.trim())) {
                        LogUtil.d("chen", "handleMessage 0: " + videoPath + "," + imagePath);
                        DialogUtil.dismissLoading();
                        sendVideoMessage(videoPath + "," + imagePath);
                    }
                    break;
                case 1:
                    // Mirror of case 0 for the thumbnail URL. Whichever of the two arrives second
                    // sends the combined message, after calling DownloadUtil.cancelUpload and
                    // dismissing the loading dialog.
                    imagePath = msg.obj.toString().trim();
                    if (!TextUtils.isEmpty(videoPath.trim())) {
                        LogUtil.d("chen", "handleMessage 1: " + videoPath + "," + imagePath);
                        DownloadUtil.cancelUpload();
                        DialogUtil.dismissLoading();
                        sendVideoMessage(videoPath + "," + imagePath);
                    }
                    break;
                case 2:
                    // Each tick takes 2000 ms from every pending row (state 0), and a row with
                    // 2000 ms or less left turns failed (state 2). Starting at 10000 ms, the row
                    // goes 8000, 6000, 4000, 2000 and fails on the fifth tick. Delivered and
                    // failed rows are left alone.
                    List<ChatInfo> datas = mAdapter.getDatas();
                    boolean isRefresh = false;
                    if (datas != null && datas.size() > 0) {
                        for (int j = 0; j < datas.size(); j++) {
                            if (datas.get(j).msgState == 0) {
                                isRefresh = true;
                                if (datas.get(j).millis > 2000L) {
                                    datas.get(j).millis -= 2000L;
                                } else {
                                    datas.get(j).msgState = 2;
                                }
                            }
                        }
                    }
                    if (isRefresh) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The tick reschedules itself every 2000 ms whatever it found, so once started
                    // it runs until onDestroy removes all of mHandler's messages.
                    mHandler.sendEmptyMessageDelayed(2, 2000L);
                    break;
                case 12:
                    // Builds a MINI_KIND thumbnail from the local video, saves it through
                    // CommonUtil.saveMyBitmap and starts both uploads. This runs on the UI thread.
                    String mVideoPath = msg.obj.toString();
                    Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(mVideoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                    File file = CommonUtil.saveMyBitmap(ChartActivity.this, videoThumbnail);
                    UploadVideo(mVideoPath, file);
                    break;


            }
        }


    };
    private boolean isButtom = true;
    private List<ChatInfo> chatInfoList = new ArrayList<>();

    /**
     * Maps the frame index 1 to 6 onto the volume drawables; any other value throws, so the timer
     * must keep the index inside that range.
     */
    private int getImageResIdBySoundIndex() {
        switch (mSoundImageIndex) {
            case 1:
                return R.drawable.ic_volume_1;
            case 2:
                return R.drawable.ic_volume_2;
            case 3:
                return R.drawable.ic_volume_3;
            case 4:
                return R.drawable.ic_volume_4;
            case 5:
                return R.drawable.ic_volume_5;
            case 6:
                return R.drawable.ic_volume_6;
        }
        throw new RuntimeException();
    }

    /**
     * Posted from the timer thread through ThreadUtil.post so that ivVolume is only changed off
     * the timer thread.
     */
    private final Runnable mChangeSoundImageRunnable = new Runnable() {
        @Override
        public void run() {
            ivVolume.setImageResource(getImageResIdBySoundIndex());
        }
    };

    /**
     * Binds every view and routes their clicks to this activity's onClick; all later view access
     * depends on this running first.
     */
    private void findViews() {

        btnBack = (ImageButton) findViewById(R.id.btn_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mListView = (XListView) findViewById(R.id.lv);
        ivVolume = (ImageView) findViewById(R.id.iv_volume);
        llSoundChange = (LinearLayout) findViewById(R.id.ll_sound_change);
        ivMike = (ImageView) findViewById(R.id.iv_mike);
        ivPressedTalk = (ImageView) findViewById(R.id.iv_pressed_talk);
        btPressTalk = (Button) findViewById(R.id.bt_press_talk);
        etContent = (EditText) findViewById(R.id.et_content);
        ivSend = (ImageView) findViewById(R.id.iv_send);
        ivSelect = (ImageView) findViewById(R.id.iv_select);
        linSendMore = (LinearLayout) findViewById(R.id.lin_send_more);
        rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        btnTitleRight = (ImageButton) findViewById(R.id.btn_title_right);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        ivSelectPic = (ImageView) findViewById(R.id.iv_select_pic);
        kefuItem = (ConstraintLayout) findViewById(R.id.kefuItem);
        kefuItemTv = (TextView) findViewById(R.id.item_tv);
        kefuItemBtn = (TextView) findViewById(R.id.item_btn);
        btnBack.setOnClickListener(this);
        btnTitleRight.setOnClickListener(this);
        ivMike.setOnClickListener(this);
        ivPressedTalk.setOnClickListener(this);
        ivSend.setOnClickListener(this);
        ivSelectPic.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        findViewById(R.id.iv_mike_white).setOnClickListener(this);
        findViewById(R.id.select_img).setOnClickListener(this);
        findViewById(R.id.select_phonto).setOnClickListener(this);
        findViewById(R.id.select_video).setOnClickListener(this);
    }

    /**
     * 获取聊天联系人信息
     */
    private void getChatInfo() {
        // Stores an empty string under "isLive" before any history request is made.
        SharedPrefUtils.put(this, "isLive", "");
        // Both ids are required, and a targetId of the literal string "null" counts as missing;
        // without them the screen closes instead of requesting history.
        if (userid.equals("") || TextUtils.isEmpty(targetId) || targetId.equals("null")) {
            ToastUtil.show(this, "未获取，用户信息，以及房间id");
            finish();
            return;
        }
        // Forwards the stored mobile and password, plus a PullMessageInfo for page mPageNumber of
        // size mPageSize, to ChatService with action com.xmpp.action_chat_info. The page comes
        // back through onPullMessageResult.
        String username = (String) SharedPrefUtils.get(MinoVioApplication.context, "mobile", "");
        String password = (String) SharedPrefUtils.get(MinoVioApplication.context, "pwd", "");
        mUsername = username;
        mPwd = password;
        PullMessageInfo mPullMessage = new PullMessageInfo(userid, targetId, "1", mPageNumber, mPageSize);
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_chat_info");
        intent.putExtra("login_username", mUsername);
        intent.putExtra("login_password", mPwd);
        intent.putExtra("pull_message", mPullMessage);
        CommonUtil.GoogleStartService(this, intent);
        // On the first call after launchXmpp this swaps the loading spinner for the input bar.
        showBottom();
    }

    /**
     * Posts targetUserName and token to CHECK_FRIEND_URL. Without a token it opens LoginActivity
     * and finishes every activity in ActivityStack instead.
     */
    private void getIsfriend() {
        if (CommonUtil.getToken() == null) {
            launchActivity(LoginActivity.class);
            ActivityStack.getInstance().finishAll();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("targetUserName", targetId);
        params.put("token", CommonUtil.getToken());
        DownloadUtil.post(ApiUrls.CHECK_FRIEND_URL, params, ChartActivity.this, false, new DownloadUtil.ResponseCallback() {

            @Override
            public void onResponse(String url, String response) {
                LogUtil.d("chen", "onResponse: " + url + response);
                // Ignores replies arriving after the screen began closing. Bodies other than
                // "true" or "false", and errors, leave isfriends unchanged.
                if (isFinishing()) {
                    return;
                }
                if (response != null) {
                    if ("true".equals(response)) {
                        isfriends = true;
                    } else if ("false".equals(response)) {
                        isfriends = false;
                    }
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Customer-service chats (iservice "1") hide the more panel and show the send and picture
     * buttons, while other chats hide the picture button.
     */
    private void showBottom() {
        if (TextUtils.equals("1", iservice)) {
            ivSelect.setVisibility(View.GONE);
            linSendMore.setVisibility(View.GONE);
            ivSend.setVisibility(View.VISIBLE);
            ivSelectPic.setVisibility(View.VISIBLE);
        } else {
            ivSelectPic.setVisibility(View.GONE);
        }
        // Only runs while the spinner shown by launchXmpp is visible, so the input bar is
        // revealed, and the removed-friend lock applied, once per load.
        if (pbLoading.getVisibility() == View.VISIBLE) {
            pbLoading.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
            // When hadbeanremoved is "1", every send control is disabled and the hint explains the
            // removal.
            if ("1".equals(hadbeanremoved)) {
                ivSend.setClickable(false);
                ivMike.setClickable(false);
                ivPressedTalk.setClickable(false);
                ivSelect.setClickable(false);
                linSendMore.setVisibility(View.GONE);
                etContent.setEnabled(false);
                etContent.setHint("你已被对方移出好友列表");
            }
        }
    }

    /**
     * Appends an outgoing row once ChatService has reported its message id. The row starts pending
     * (state 0) with a 10000 ms budget and is shown on the right with the logged-in user's avatar
     * and nickname. The adapter is created lazily if missing.
     */
    private void addItem(String msg, ChatInfo.ChatType messageFlag, String msgId) {
        if (mAdapter == null) {
            mAdapter = new SingleChatAdapter(new ArrayList<>(), ChartActivity.this);
            mAdapter.setRetryMessageListener(ChartActivity.this);
            mListView.setAdapter(mAdapter);
        }
        List<ChatInfo> chatInfoList = mAdapter.getDatas();
        final ChatInfo chatInfo = new ChatInfo();
        // With no message type recorded yet, nothing is added, although the adapter may already
        // have been created above.
        if (messageFlag == null) return;
        if (messageFlag.value == 2) {
            // The cast applies to recorderTime before the division, so 3400 ms gives 3 seconds.
            // Voice rows also get the recorder helper and path, and the music paused at press-time
            // is asked to resume through MusicService.
            chatInfo.setSoundSize((int) recorderTime / 1000);
            mAdapter.mediaHelper = mRecorderHelper;
            mAdapter.currentRecordUrl = RECORD_PATH;
            Intent intent2 = new Intent();
            intent2.setAction("rePlayMusicfromChat");
            intent2.setClass(this, MusicService.class);
            CommonUtil.GoogleStartService(this, intent2);
        }
        chatInfo.setType(messageFlag);
        chatInfo.msgId = msgId;
        chatInfo.msgState = 0;
        chatInfo.millis = 10000L;
        chatInfo.setDirection(ChatInfo.Direction.Right);
        chatInfo.setHeadIconUrl(mLoginResultInfo.getHeadIconUrl());
        chatInfo.setMessageInfo(msg);
        chatInfo.setUsername((String) SharedPrefUtils.get(MinoVioApplication.context, "nickName", "未命名"));
        // The list change and refresh are posted to the UI thread with runOnUiThread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                chatInfoList.add(chatInfo);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Scrolls to the last row of the adapter's list.
        mListView.setSelection(chatInfoList.size() - 1);
        // Restarts the single countdown tick 1000 ms after this send.
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * Login info must exist for the chat to load. When the stored mother info also exists, userid
     * is first read from preferences, but launchXmpp then overwrites it with the login info's
     * username.
     */
    private void initInfo() {
        LoginResultInfo mLoginResultInfo = CommonUtil.getLoginInfo();
        MothersResultInfo mMothersResultInfo = CommonUtil.getUserInfo();
        if (mMothersResultInfo != null && CommonUtil.getLoginInfo() != null) {
            LogUtil.v("xxxxxxxxxxxx", "所有信息都存在");

            userid = (String) SharedPrefUtils.get(this, "userName", "");
            launchXmpp(mLoginResultInfo);

        } else if (CommonUtil.getLoginInfo() != null) {
            LogUtil.v("xxxxxxxxxxxx", "只有用户信息存在");
            launchXmpp(mLoginResultInfo);

        } else {
            LogUtil.v("xxxxxxxxxxxx", "所有信息都不存在");
            // No stored login info, so jump2LoginIfNeed2 runs and no history is requested.
            jump2LoginIfNeed2();
        }
        // Clears rows left in the adapter so the history about to be requested is not merged with
        // stale items.
        if (mAdapter != null) {
            List<ChatInfo> list = mAdapter.getDatas();
            list.clear();
        }
        NotificationHelper.cancel(this, 23);
    }

    /**
     * Stores the login info that addItem and myrealSendMsg read for avatar, nickname and sender.
     * The input bar is hidden behind the spinner until showBottom swaps them back.
     */
    private void launchXmpp(LoginResultInfo mLoginResultInfo) {
        this.mLoginResultInfo = mLoginResultInfo;
        userid = mLoginResultInfo.getMUsername();
        pbLoading.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.GONE);
        getChatInfo();

    }

    /**
     * For non-service chats, typed text swaps the more button for the send button and closes the
     * more panel; an empty box swaps them back. Service chats keep the layout set by showBottom.
     */
    private void SetTextWatcher() {
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.equals("1", iservice)) {
                    if (s.length() > 0) {
                        ivSelect.setVisibility(View.GONE);
                        ivSend.setVisibility(View.VISIBLE);
                        if (linSendMore.getVisibility() == View.VISIBLE) {
                            linSendMore.setVisibility(View.GONE);
                        }
                    } else {
                        ivSelect.setVisibility(View.VISIBLE);
                        ivSend.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 上传视频及其缩略图
     */
    private void UploadVideo(String VideoPath, File file) {

        // Starts two independent uploads. The video's URL goes to mHandler as what 0 and the
        // thumbnail's as what 1, and mHandler sends once both are stored. An empty VideoPath skips
        // the video upload, and a null file skips the thumbnail.
        showToast("正在发送视频.....");
        if (!TextUtils.isEmpty(VideoPath)) {
            Map<String, File> map = new HashMap<String, File>();
            map.put("movieFile", new File(VideoPath));

            DownloadUtil.uploadVideoFiles(map, this, new DownloadUtil.ResponseCallback() {

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    LogUtil.i("link", url);
                    DialogUtil.dismissLoading();
                    showToast("上传失败");
                }

                @Override
                public void onResponse(String url, String response) {
                    LogUtil.i("link", url);
                    LogUtil.i("link", response);
                    JsonParser jsonParser = new JsonParser(response);
                    UploadFileResultInfoTwo upfileInfo = jsonParser.parse(UploadFileResultInfoTwo.class);
                    if (upfileInfo.isResponseOk()) {
                        List<UploadFileResultInfoTwo.UploadResponseData> uploadData = upfileInfo.getUploadResponseData();
                        if (uploadData != null && uploadData.size() > 0) {
                            // The server returns a relative url, which is prefixed with
                            // FILE_BASE_URL; only the first entry of the response list is used.
                            String path = ApiUrls.FILE_BASE_URL + uploadData.get(0).getUrl();
                            LogUtil.i("link", path);
                            Message message = new Message();
                            message.what = 0;
                            message.obj = (path.trim());
                            mHandler.sendMessage(message);
                        }
                    }
                }
            });
        }

        if (file != null) {
            DownloadUtil.uploadFile(file, this, ApiUrls.UPLOAD_URL, new DownloadUtil.ResponseCallback() {

                @Override
                public void onResponse(String url, String response) {
                    JsonParser jsonParser = new JsonParser(response);
                    UploadFileResultInfoTwo upfileInfo = jsonParser.parse(UploadFileResultInfoTwo.class);
                    // Unlike the video callback, this one does not check isResponseOk; any
                    // non-empty data list yields the thumbnail URL.
                    List<UploadFileResultInfoTwo.UploadResponseData> uploadData = upfileInfo.getUploadResponseData();
                    if (uploadData != null && uploadData.size() > 0) {
                        String path = uploadData.get(0).getUrl();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = (ApiUrls.FILE_BASE_URL + path.trim());
                        mHandler.sendMessage(message);
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    DialogUtil.dismissLoading();
                }
            });
        }

        // Only a hint to the runtime to collect garbage after the thumbnail bitmap work.
        System.gc();
    }

    /**
     * Inverse of jumpToSoundSend: shows the mike icon and text box again and hides the
     * hold-to-talk controls.
     */
    public void cancelTalk() {
        ivMike.setVisibility(View.VISIBLE);
        ivPressedTalk.setVisibility(View.GONE);
        btPressTalk.setVisibility(View.GONE);
        etContent.setVisibility(View.VISIBLE);
    }

    /**
     * Stores own messages not yet delivered (any state but 1) as JSON under "chat_cord" plus
     * targetId, replacing what was saved before. They are marked failed (state 2) because no tick
     * will run after the screen closes. The live rows are changed too, since they are the same
     * objects.
     */
    private void setChatRecord() {
        if (mAdapter != null) {
            List<ChatInfo> chatInfoList = mAdapter.getDatas();
            if (chatInfoList != null) {
                List<ChatInfo> saveList = new ArrayList<>();
                for (ChatInfo cinfo : chatInfoList) {
                    LogUtil.d("chen", "setChatRecord: cinfo.msgState" + cinfo.msgState + "msg=" + cinfo.getMessageInfo());
                    // Only right-side (sent) rows are saved; received messages always come back
                    // from the server history.
                    if (cinfo.getDirection() == ChatInfo.Direction.Right) {
                        if (cinfo.msgState != 1) {
                            cinfo.msgState = 2;
                            saveList.add(cinfo);
                        }
                    }
                }
                // getChatRecord reads this key back when page 1 of the history loads.
                ChatRecordCache.putString("chat_cord" + targetId, getGson().toJson(saveList));
            }
        }
    }

    /**
     * Keeps a time label only on a message at least 5 minutes (300000 ms) away from the last label
     * kept; the others get a null time. Example: times 0, 120000, 310000 clear the second and keep
     * the third, because 310000 - 0 >= 300000. Times, when present, must be numeric strings. An
     * empty list leaves recentlymsgTime at 0.
     */
    private List<ChatInfo> setChatTimes(List<ChatInfo> mList) {
        // The first message's time sets the baseline without being cleared; if it has no time, the
        // baseline stays 0 for the following messages.
        long lastTime = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (i == 0 && mList.get(0).getTime() != null) {
                lastTime = new Date(Long.parseLong(mList.get(0).getTime())).getTime();
            } else {
                if (mList.get(i).getTime() != null) {
                    Date date = new Date(Long.parseLong(mList.get(i).getTime()));
                    long times = date.getTime();
                    // Uses the absolute gap, so the 5-minute rule works whichever order the two
                    // times are in.
                    if (Math.abs(lastTime - times) < (300 * 1000)) {
                        mList.get(i).setTime(null);
                    } else {
                        lastTime = times;
                    }
                }
            }
        }
        // The last kept label becomes the baseline that getChatTime compares live incoming
        // messages against.
        recentlymsgTime = lastTime;
        return mList;
    }

    /**
     * Records the type for the id broadcast, then asks ChatService (action com.xmpp.action_chat)
     * to send the body with a fresh random id and the user's avatar and nickname.
     */
    private void myrealSendMsg(String msg, ChatInfo.ChatType messageFlag) {
        this.messageFlag = messageFlag;
        // The type is stored even when the body is empty, so a later id broadcast still uses it.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        String from = mLoginResultInfo.getMUsername();
        String to = targetId;
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_chat");
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        // The row in the adapter takes its id from the EXTRA_MSG_ID of the id broadcast, and
        // sendReply receipts are matched against that id.
        intent.putExtra("id", UUID.randomUUID().toString());
        intent.putExtra("body", msg);
        String subject = "";
        // The subject tells the receiver how to show the body: type 0 divider, 2 sound, 3 image, 5
        // svideo, 10 other, and every other type plain message.
        if (messageFlag.value == 0) {
            subject = "divider";// 分割线
        } else if (messageFlag.value == 2) {
            subject = "sound";
        } else if (messageFlag.value == 3) {
            subject = "image";
        } else if (messageFlag.value == 5) {
            subject = "svideo";// 视频
        } else if (messageFlag.value == 10) {
            subject = "other";
        } else {
            subject = "message";
        }
        intent.putExtra("subject", subject);
        if (messageFlag.value == 2) {
            // Voice messages also carry their length in whole seconds as a long, for example 4200
            // ms gives 4.
            intent.putExtra("sound", recorderTime / 1000);
        }
        // Only the avatar and nickname are filled in; the other three UserInfo fields are null.
        UserInfo userInfo = new UserInfo(mLoginResultInfo.getHeadIconUrl(), mLoginResultInfo.getNickname(), null, null, null);
        intent.putExtra("user_info", userInfo);
        CommonUtil.GoogleStartService(this, intent);
    }

    /**
     * Uploads the recording under the form key "files"; mUploadSoundCallback then sends the
     * returned URL as a voice message.
     */
    private void sendSoundToServer(String path) {
        Map<String, File> map = new HashMap<String, File>();
        showToast("正在发送语音.....");
        map.put("files", new File(path));
        DownloadUtil.uploadSoundFiles(map, this, mUploadSoundCallback);
    }

    /**
     * Failures only show the error's message. On success the first returned url is prefixed with
     * SOUND_BASE_URL and sent as type 2.
     */
    private DownloadUtil.ResponseCallback mUploadSoundCallback = new DownloadUtil.ResponseCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            showToast(error.getMessage());
        }

        @Override
        public void onResponse(String url, String response) {
            LogUtil.i("link", "response=" + response);
            JsonParser parser = new JsonParser(response);
            UploadFileResultInfoTwo info = parser.parse(UploadFileResultInfoTwo.class);
            List<UploadFileResultInfoTwo.UploadResponseData> uploadData = info.getUploadResponseData();
            if (uploadData != null && uploadData.size() > 0) {
                UploadFileResultInfoTwo.UploadResponseData uploadResponseData = uploadData.get(0);
                String path = ApiUrls.SOUND_BASE_URL + uploadResponseData.getUrl();
                LogUtil.i("link", path);
                realSendMsg(path.trim(), ChatInfo.ChatType.from(2));
            }
        }
    };

    /**
     * Central send gate used by text, voice, image, video and resend. While not friends it shows a
     * dialog instead of sending, and that dialog can open the target's profile.
     */
    private void realSendMsg(String msg, ChatInfo.ChatType messageFlag) {
        if (isfriends) {
            if (!isFinishing()) {
                // Clears the input box for every message type, not only text, as long as the
                // screen is not closing.
                etContent.setText("");
            }
            myrealSendMsg(msg, messageFlag);

        } else {
            // The dialog is rebuilt on each blocked send, and its buttons dismiss it before
            // acting.
            mNoticedialog = new NoticeDialog(this);
            mNoticedialog.show();
            mNoticedialog.setMessage("你们已经不是好友，请添加好友后再聊天");
            mNoticedialog.setupButtons();
            mNoticedialog.setNegativeButton("取消", new NoticeDialog.ButtonClickListener() {
                @Override
                public void Onclick(int which) {
                    mNoticedialog.dismiss();
                }
            });
            mNoticedialog.setPositiveButton("添加好友", new NoticeDialog.ButtonClickListener() {
                @Override
                public void Onclick(int which) {
                    mNoticedialog.dismiss();
                    // Same profile rules as the title button: without a mother id the page opens
                    // with comminType 204, with one it opens with 203 and passes motherId.
                    if (targetId != null && !"".equals(targetId) && !"null".equals(targetId)) {
                        Bundle bundle = new Bundle();
                        if (TextUtils.isEmpty(fmotherId)) {
                            bundle.putInt("comminType", 204);
                            bundle.putString("username", targetId);
                        } else {
                            bundle.putInt("comminType", 203);
                            bundle.putString("username", targetId);
                            bundle.putString("motherId", fmotherId);
                        }
                        Intent intent = new Intent(ChartActivity.this, OhterPersonalCenterActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Sends the typed text as type 1; an empty box does nothing.
     */
    public void send() {
        if (etContent != null && !TextUtils.isEmpty(etContent.getText())) {
            realSendMsg(etContent.getText().toString(), ChatInfo.ChatType.from(1));
        }

    }

    /**
     * Body is "videoUrl,thumbUrl". Both paths are cleared afterwards so the next video pair starts
     * empty and cannot reuse an old URL.
     */
    private void sendVideoMessage(String msg) {
        realSendMsg(msg.trim(), ChatInfo.ChatType.from(5));
        videoPath = "";
        imagePath = "";
    }

    /**
     * sendFile must be set before the call. A missing file only shows a toast; an existing one is
     * uploaded under a tip dialog that the callback dismisses.
     */
    public void uploadImg() {
        if (sendFile.exists()) {
            DialogUtil.showTipDialog(ChartActivity.this, "", "正在上传图片，请稍候!", ChartActivity.this, "确定");
            DownloadUtil.uploadFile(sendFile, ChartActivity.this, ApiUrls.UPLOAD_URL, callback);
        } else {
            showToast("图片获取失败");
        }
    }

    /**
     * On success the first returned url, prefixed with FILE_BASE_URL, is sent as an image message
     * (type 3).
     */
    private DownloadUtil.ResponseCallback callback = new DownloadUtil.ResponseCallback() {

        @Override
        public void onResponse(String url, String response) {
            DialogUtil.dismissTipDialog();
            JsonParser jsonParser = new JsonParser(response);
            UploadFileResultInfoTwo upfileInfo = jsonParser.parse(UploadFileResultInfoTwo.class);
            List<UploadFileResultInfoTwo.UploadResponseData> data = upfileInfo.getUploadResponseData();
            if (data != null && data.size() > 0) {
                UploadFileResultInfoTwo.UploadResponseData uploadData = data.get(0);
                // Only the first element of the upload response is sent; any further entries are
                // ignored.
                realSendMsg(ApiUrls.FILE_BASE_URL + uploadData.getUrl().toString().trim(), ChatInfo.ChatType.from(3));

            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            DialogUtil.dismissTipDialog();
            showToast("上传失败");
        }
    };

    /**
     * Dispatches clicks for every view that findViews wired to this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Saves the typed draft under "cg" plus targetId, or clears it when the box is empty,
            // and stores unconfirmed messages. It then finishes every activity in ActivityStack,
            // not only this one.
            case R.id.btn_back:
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    JsonObjectStore.putString("cg" + targetId, "");
                } else {
                    JsonObjectStore.putString("cg" + targetId, etContent.getText().toString());
                }
                setChatRecord();
                ActivityStack.getInstance().finishAll();
                break;
            // Opens the target's profile with comminType 204, or 203 plus motherId once fmotherId
            // is known.
            case R.id.btn_title_right: {
                if (targetId != null && !"".equals(targetId) && !"null".equals(targetId)) {
                    Bundle bundle = new Bundle();
                    if (TextUtils.isEmpty(fmotherId)) {
                        bundle.putInt("comminType", 204);
                        bundle.putString("username", targetId);
                    } else {
                        bundle.putInt("comminType", 203);
                        bundle.putString("username", targetId);
                        bundle.putString("motherId", fmotherId);
                    }
                    Intent intent = new Intent(ChartActivity.this, OhterPersonalCenterActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
            break;
            // After the permissions in permissionArr are granted, the recorder is prepared at
            // RECORD_PATH and the bottom bar switches to hold-to-talk.
            case R.id.iv_mike:
                PermissionManager xxPermissionUtil = PermissionManager.getInstance();
                xxPermissionUtil.request(this, permissionArr, new PermissionCallback() {
                    @Override
                    public void onDenied(String permission) {
                        DialogUtil.showPermissionDeniedDialog(ChartActivity.this, "麦克风权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                    }

                    @Override
                    public void onGranted() {
                        mRecorderHelper.prepare(RECORD_PATH);
                        jumpToSoundSend();
                    }
                });

                break;
            // Returns from voice mode to the text box.
            case R.id.iv_pressed_talk:
                cancelTalk();
                break;
            case R.id.iv_select_pic:
            case R.id.select_img: {
                // On SDK 33 and up READ_MEDIA_IMAGES is checked directly and requested with code
                // 101, handled in onRequestPermissionsResult. Lower versions go through
                // PermissionManager and the PictureSelector gallery, with result 188.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    List<String> toApplyList = new ArrayList<String>();
                    String permission = Manifest.permission.READ_MEDIA_IMAGES;
                    int perm = PermissionCompat.check(ChartActivity.this, permission);
                    if (perm != PackageManager.PERMISSION_GRANTED) {
                        toApplyList.add(permission);
                    }
                    if (toApplyList.isEmpty()) {
                        openSystemImageChooser();
                    } else {
                        DialogUtil.createConfirmDialog(ChartActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", (which) -> {
                            if (which == 2) {
                                // The list holds exactly one entry here, so the one-slot array
                                // fits. Only a dialog result of 2 sends the request; any other
                                // value sends none.
                                ActivityCompat.requestPermissions(ChartActivity.this, toApplyList.toArray(new String[1]), 101);
                            }
                        }).showDialog();
                    }

                } else {
                    // Below SDK 33 the gallery needs only READ_EXTERNAL_STORAGE, requested through
                    // PermissionManager.
                    PermissionManager xxPermissionUtil5 = PermissionManager.getInstance();
                    xxPermissionUtil5.request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onDenied(String permission) {
                            DialogUtil.showPermissionDeniedDialog(ChartActivity.this, "访问内存权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }

                        @Override
                        public void onGranted() {

                            // Single image, with camera entry and compression; the pick comes back
                            // to onActivityResult under request 188.
                            PictureSelector.create(ChartActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .selectionMode(2)
                                    .previewImage(true)
                                    .compress(true)
                                    .imageSpanCount(3)//每行显示个数
                                    .isCamera(true)
                                    .previewEggs(true)
                                    .maxSelectNum(1)
                                    .selectionMode(2)
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .previewEggs(true)
                                    .forResult(188);
                        }
                    });


                }
                break;
            }
            case R.id.iv_send:
                send();
                break;
            case R.id.select_phonto: {
                // Taking a photo on SDK 33 and up needs both READ_MEDIA_IMAGES and CAMERA. Only
                // the missing ones are requested, with code 100, and the camera opens once nothing
                // is missing.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    List<String> toApplyList = new ArrayList<String>();
                    String[] tmpList = {Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.CAMERA};
                    for (String permission : tmpList) {
                        int perm = PermissionCompat.check(ChartActivity.this, permission);
                        if (perm != PackageManager.PERMISSION_GRANTED) {
                            toApplyList.add(permission);
                        }
                    }
                    if (toApplyList.isEmpty()) {
                        openSystemCamera();
                    } else {
                        DialogUtil.createConfirmDialog(ChartActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", (which) -> {
                            if (which == 2) {
                                // Sized to the list, so one or both missing permissions are
                                // requested together.
                                ActivityCompat.requestPermissions(ChartActivity.this, toApplyList.toArray(new String[toApplyList.size()]), 100);
                            }
                        }).showDialog();
                    }

                } else {
                    // Below SDK 33 the camera needs CAMERA plus both storage permissions; the shot
                    // comes back under 188 like a gallery pick.
                    PermissionManager xxPermissionUtil1 = PermissionManager.getInstance();
                    xxPermissionUtil1.request(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onDenied(String permission) {
                            // The denial message depends on whether the denied permission string
                            // contains CAMERA; every other denial is reported as storage.
                            if (permission.contains(Manifest.permission.CAMERA)) {
                                DialogUtil.showPermissionDeniedDialog(ChartActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");

                            } else {
                                DialogUtil.showPermissionDeniedDialog(ChartActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");

                            }
                        }

                        @Override
                        public void onGranted() {
                            PictureSelector.create(ChartActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .selectionMode(2)
                                    .previewImage(true)
                                    .compress(true)
                                    .imageSpanCount(3)//每行显示个数
                                    .isCamera(true)
                                    .previewEggs(true)
                                    .maxSelectNum(1)
                                    .selectionMode(2)
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .previewEggs(true)
                                    .forResult(188);
                        }
                    });
                }
                break;
            }
            case R.id.select_video: {
                // Video picking on SDK 33 and up checks the video and camera permissions;
                // request code 103, result 193.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    List<String> toApplyList = new ArrayList<String>();
                    String[] tmpList = {Manifest.permission.READ_MEDIA_VIDEO,Manifest.permission.CAMERA};
                    for (String permission : tmpList) {
                        int perm = PermissionCompat.check(ChartActivity.this, permission);
                        if (perm != PackageManager.PERMISSION_GRANTED) {
                            toApplyList.add(permission);
                        }
                    }
                    if (toApplyList.isEmpty()) {
                        openSystemVideoChooser();
                    } else {
                        DialogUtil.createConfirmDialog(ChartActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", (which) -> {
                            if (which == 2) {
                                ActivityCompat.requestPermissions(ChartActivity.this, toApplyList.toArray(new String[toApplyList.size()]), 103);
                            }
                        }).showDialog();
                    }

                } else {
                    // Below SDK 33 video also needs RECORD_AUDIO. A denial names camera first,
                    // then microphone, and otherwise storage.
                    PermissionManager xxPermissionUtil2 = PermissionManager.getInstance();
                    xxPermissionUtil2.request(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onDenied(String permission) {
                            if (permission.contains(Manifest.permission.CAMERA)) {
                                DialogUtil.showPermissionDeniedDialog(ChartActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");

                            } else if (permission.contains(Manifest.permission.RECORD_AUDIO)) {
                                DialogUtil.showPermissionDeniedDialog(ChartActivity.this, "麦克风权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");

                            } else {
                                DialogUtil.showPermissionDeniedDialog(ChartActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");

                            }
                        }

                        @Override
                        public void onGranted() {
                            // One video of quality 1, with recording capped at 10 seconds. It
                            // returns under 188, where the mime check sends it down the video
                            // route.
                            PictureSelector.create(ChartActivity.this)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .videoQuality(1)// 视频质量 0 or 1
                                    .recordVideoSecond(10)//视频秒数限制10秒
                                    .maxSelectNum(1)
                                    .forResult(188);
                        }
                    });
                }
                break;
            }
            // Toggles the more panel, hiding the keyboard whenever the panel opens.
            case R.id.iv_select:
                if (linSendMore.getVisibility() == View.VISIBLE) {
                    linSendMore.setVisibility(View.GONE);
                } else {
                    linSendMore.setVisibility(View.VISIBLE);
                    closeKeyboard();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Depends on imm set in initWeight and on etContent's window token.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);// 隐藏软键盘
    }

    /**
     * Switches the bottom bar to hold-to-talk and hides the keyboard; cancelTalk undoes it.
     */
    public void jumpToSoundSend() {
        ivMike.setVisibility(View.GONE);
        ivPressedTalk.setVisibility(View.VISIBLE);
        btPressTalk.setVisibility(View.VISIBLE);
        etContent.setVisibility(View.GONE);
        closeKeyboard();
    }

    /**
     * Hold-to-talk handling. Pressing stops any voice playback, pauses music and starts recording
     * after a permission check. Lifting stops the recording and uploads it if it qualifies, and a
     * cancel stops it without sending.
     */
    private void initSundTuch() {

        btPressTalk.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Playback is stopped before recording starts so the recorder and player
                        // of the shared helper are not active at once.
                        if (mAdapter != null && mAdapter.mediaHelper != null && mAdapter.mediaHelper.player != null && mAdapter.mediaHelper.player.isPlaying()) {
                            mAdapter.mediaHelper.stopPlaying();
                            mAdapter.mediaHelper.recorder.stop();
                        }
                        // Music is paused through MusicService; addItem asks it to resume once a
                        // voice row is added.
                        Intent i = new Intent();
                        i.setAction("pauseMusicfromChat");
                        i.setClass(ChartActivity.this, MusicService.class);
                        CommonUtil.GoogleStartService(ChartActivity.this, i);
                        PermissionManager xxPermissionUtil = PermissionManager.getInstance();
                        xxPermissionUtil.request(ChartActivity.this, permissionArr, new PermissionCallback() {
                            @Override
                            public void onDenied(String permission) {
                                if (permission.contains(Manifest.permission.RECORD_AUDIO)) {
                                    DialogUtil.showPermissionDeniedDialog(ChartActivity.this, "录音相关权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                } else {
                                    DialogUtil.showPermissionDeniedDialog(ChartActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                }
                            }

                            @Override
                            public void onGranted() {
                                startChangeSoundImage();
                            }
                        });

                        break;
                    // The recording is always stopped on lift, before any check on whether to send
                    // it.
                    case MotionEvent.ACTION_UP:
                        String path = stopChangeSoundImage();
                        // The listener returns false, so the button's own touch handling still
                        // runs and runs after this listener. isPressed is therefore still true at
                        // lift time only when the finger stayed on the button, and lifting
                        // elsewhere discards the recording.
                        if (btPressTalk.isPressed()) {
                            // Whole seconds must be at least 1, so 800 ms is rejected and 1000 ms
                            // is sent.
                            if (recorderTime / 1000 < 1) {
                                ToastUtil.show(ChartActivity.this, "语音时长至少大于1s");
                            } else {
                                File file = new File(path);
                                if (file.exists()) {
                                    sendSoundToServer(path);
                                } else {
                                    showToast("无效录音");
                                }

                            }
                        }
                        break;
                    // A cancelled gesture stops recording and the volume animation and sends
                    // nothing.
                    case MotionEvent.ACTION_CANCEL:
                        stopChangeSoundImage();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the button so its pressed state keeps
                // tracking the finger.
                return false;
            }
        });
    }


    /**
     * Each recording goes to a new file named after the current milliseconds with an .amr
     * extension, in the files-directory record folder.
     */
    private void startChangeSoundImage() {
        String name = System.currentTimeMillis() + ".amr";
        LogUtil.d("chen", "startChangeSoundImage: name ============" + name);
        // The recorder is prepared only when not already recording; startRecording is then given
        // the same path.
        if (!mRecorderHelper.isRecording()) {
            mRecorderHelper.prepare(CommonUtil.getFilesDirPath(this, AppConstants.RECORD_DIR) + "/" + name);
        }
        // Error callback: state 1 reports a refused recording permission, and any other state a
        // general recording error; both first stop the animation.
        mRecorderHelper.startRecording(CommonUtil.getFilesDirPath(this, AppConstants.RECORD_DIR) + "/" + name, errorState -> {
            stopChangeSoundImage();
            if (errorState == 1) {
                DialogUtil.showPermissionDeniedDialog(this, "您拒绝了录音权限，无法正常使用此功能,请打开应用权限管理开启此权限");
            } else {
                DialogUtil.showPermissionDeniedDialog(this, "录音错误，无法正常使用此功能,请确认应用已获取录音权限");
            }
        });
        llSoundChange.setVisibility(View.VISIBLE);
        // Any previous timer is cancelled first, so only one animation timer runs at a time.
        cancelTimer();
        mTimer = new Timer();
        // Every 100 ms the frame bounces between 6 and 1: from 6 it counts down 5, 4, 3, 2, 1,
        // then back up to 6, a full cycle taking 1000 ms.
        mTimer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                synchronized (ChartActivity.this) {
                if (mSoundImageIndex == 6) {
                    mAdd = false;
                } else if (mSoundImageIndex == 1) {
                    mAdd = true;
                }
                if (mAdd) {
                    mSoundImageIndex += 1;
                } else {
                    mSoundImageIndex -= 1;
                }
                }
                ThreadUtil.post(mChangeSoundImageRunnable);
            }
        }, 0, 100);
    }

    /**
     * Created per recording by startChangeSoundImage and cancelled and nulled by cancelTimer.
     */
    private Timer mTimer;

    /**
     * Only ends the list's refresh and load-more indicators and stamps the refresh time; onRefresh
     * and onPullMessageResult use it as their finish step.
     */
    @Override
    public void onLoadMore() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Asks ChatService to log in again, but only while a network connection is present.
     */
    @Override
    public void executeReconnect() {
        if (!DownloadUtil.isNetworkConnected(MinoVioApplication.getContext())) {
            return;
        }
        startXmppService();
    }

    /**
     * Reports a login error and closes this screen.
     */
    @Override
    public void onCloseActivity() {
        ToastUtil.show(this, "登录异常，退出聊天界面");
        finish();
    }

    /**
     * Refetches history only when the adapter exists, is still empty and a network is available,
     * so an already loaded chat is not reloaded.
     */
    @Override
    public void onInitSuccess() {
        if (mAdapter != null && mAdapter.getCount() == 0) {
            if (!DownloadUtil.isNetworkConnected(MinoVioApplication.getContext())) {//没有网络，不执行刷新
                return;
            }
            getChatInfo();
        }
    }

    /**
     * Starts ChatService with action com.xmpp.action_re_login.
     */
    private void startXmppService() {
        CommonUtil.GoogleStartService(this, new Intent(this, ChatService.class).setAction("com.xmpp.action_re_login"));
    }


    /**
     * Pull-down handler that loads the next older page of history.
     */
    @Override
    public void onRefresh() {
        // There are no more pages once pageNumber * pageSize reaches the total. With size 10 and
        // total 15, page 2 gives 20 >= 15 and stops. With total 20, 20 >= 20 also stops.
        if (mPageNumber * mPageSize >= totalResults) {
            ToastUtil.show(this, "数据加载完毕");
            onLoadMore();
        } else {
            // Moves to the next page and reopens the result gate so the next onPullMessageResult
            // is handled. Clearing isFirstGetHistory makes that result keep the scroll near the
            // top instead of jumping to the bottom.
            mPageNumber++;
            isFirstGetHistory = false;
            isFinishedPullMsg = false;
            getChatInfo();
        }
    }

    /**
     * Turns one history page into rows. It parses the IQ result to JSON, builds ChatInfo rows for
     * the local user, merges saved unconfirmed messages on page 1, thins the time labels and hands
     * the rows to the adapter. A null or empty parse leaves everything unchanged.
     */
    @Override
    public void onPullMessageResult(String json, String from, ResponseHandler.MessageResult iq) {
        // Drops duplicate results once a page has been handled, until onRefresh reopens the gate.
        if (isFinishedPullMsg && !isFirstGetHistory) {
            return;
        }
        isFinishedPullMsg = true;
        Log.e("onPullMessageResult", "获取历史记录");
        // The json and from arguments are not read; only the IQ result is parsed.
        PullMessageParser pullParser = new PullMessageParser();
        pullParser.parse(iq);
        String xmlResult = pullParser.getJson();
        PullMessageResult result = null;
        if (!TextUtils.isEmpty(xmlResult)) {
            JsonParser parser = new JsonParser(xmlResult);
            result = parser.parse(PullMessageResult.class);
        }
        if (result == null) {
            return;
        }
        // The server's paging values replace the local ones, so onRefresh's next-page test uses
        // the real total.
        mPageSize = result.pageSize;
        mPageNumber = result.pageNumber;
        totalResults = result.totalResults;
        final String userName = (String) SharedPrefUtils.get(MinoVioApplication.context, "UserName", "未命名");
        MothersResultInfo info = CommonUtil.getUserInfo();
        // The local user name comes from the mother info, in lower case, when available, and
        // otherwise from the "UserName" preference, defaulting to "未命名".
        String mUserName = info != null && info.getMothersData() != null ? info.getMothersData().getUserName().toLowerCase() : userName;
        List<ChatInfo> chatInfoList = ChatUtil.buildChatInfos(mUserName, result.getResults());
        // Fills a missing fmotherId from the first row sent by the target; each row's sender must
        // be non-null for this comparison.
        if (TextUtils.isEmpty(fmotherId)) {
            for (ChatInfo cinfo : chatInfoList) {
                if (cinfo.sender.equals(targetId)) {
                    fmotherId = cinfo.userId;
                    break;
                }
            }
        }

        // Reverses the order of the list returned by ChatUtil.buildChatInfos before the saved
        // messages are appended and the time labels are applied.
        Collections.reverse(chatInfoList);
        if (mPageNumber == 1) {
            // Saved unconfirmed own messages are added once, at the end of page 1 only.
            chatInfoList.addAll(getChatRecord());
        }
        // Thins the time labels and sets recentlymsgTime for live messages that follow.
        chatInfoList = setChatTimes(chatInfoList);
        if (mAdapter == null) {
            mAdapter = new SingleChatAdapter(chatInfoList, this);
            mAdapter.setRetryMessageListener(this);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.addReverseDatas(chatInfoList);
        }

        // The first load scrolls to the bottom. Later pages scroll, on the next frame, to the row
        // 10 positions below the list headers.
        if (isFirstGetHistory) {
            isFirstGetHistory = false;
            mListView.setSelection(mListView.getBottom());
        } else {
            // Posted so the selection is applied after the list lays out the new rows.
            mListView.post(new Runnable() {

                @Override
                public void run() {
                    mListView.requestFocusFromTouch();
                    mListView.setSelection(mListView.getHeaderViewsCount() + 10);
                }
            });
        }
        showBottom();
        onLoadMore();
        mListView.removemFooterView();


    }

    /**
     * Returns the messages saved by setChatRecord for this target, or an empty list when nothing
     * is stored or the JSON parses to null.
     */
    private List<ChatInfo> getChatRecord() {
        String sharedPreferencesName = "chat_cord" + targetId;
        String json = ChatRecordCache.getString(sharedPreferencesName, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<ChatInfo>();
        }
        List<ChatInfo> list = getGson().fromJson(json, new TypeToken<ArrayList<ChatInfo>>() {
        }.getType());
        if (list != null) {
            return list;
        }
        return new ArrayList<ChatInfo>();
    }

    /**
     * Left empty, so results delivered through this callback are ignored by this screen.
     */
    @Override
    public void onPullMessageResult2(String json, String json2, ArrayList<PullGroupMemberResult1> personalZone) {

    }

    /**
     * Handles two kinds of stanza: delivery receipts for own messages and new messages from the
     * chat partner. Messages from anyone else are dropped, and nothing is done once the screen is
     * closing.
     */
    @Override
    public void onReceiveMessage(String xml) {
        if (isFinishing()) {
            return;
        }
        String from;
        Document document = null;

        // A receipt's body is the message id; every row with that id becomes delivered (state 1),
        // so the countdown stops changing it.
        if (xml.contains("<subject>msg:sendReply</subject>")) {
            String msgID = "";
            try {
                document = DocumentHelper.parseText(xml);
                Element root = document.getRootElement();
                Element message = root.element("body");
                msgID = message.getTextTrim();
                Log.d("chen", "onReceiveMessage: id=" + msgID);
                // Assumes the adapter already exists when a receipt arrives.
                List<ChatInfo> datas = mAdapter.getDatas();
                for (ChatInfo chatInfo : datas) {
                    if (msgID.equals(chatInfo.msgId)) {
                        Log.d("chen", "onReceiveMessage: datas info=" + chatInfo.getMessageInfo());
                        chatInfo.msgState = 1;
                    }
                }
                mAdapter.notifyDataSetChanged();
            } catch (DocumentException e1) {
                e1.printStackTrace();
            }


        } else {
            // Only the part of the from attribute before "@" is compared with targetId. A parse
            // failure leaves from empty, which never matches the non-empty targetId that
            // getChatInfo requires.
            Log.v("link", xml);
            from = "";
            try {
                document = DocumentHelper.parseText(xml);
                Element root = document.getRootElement();
                from = root.attribute("from").getValue();
                from = from.split("@")[0];  //去掉服务器返回的@域名后缀
            } catch (DocumentException e1) {
                e1.printStackTrace();
            }
            if (!from.equals(targetId)) {
                return;
            }

            // Subjects are found by substring match in the raw XML. Anything unmatched stays
            // "message" and is shown as text, and "svideo" maps to the "video" case.
            String subject = "message";
            if (xml.contains("<subject>sound</subject>")) {
                subject = "sound";
            } else if (xml.contains("<subject>image</subject>")) {
                subject = "image";
            } else if (xml.contains("<subject>message</subject>")) {
                subject = "message";
            } else if (xml.contains("<subject>svideo</subject>")) {
                subject = "video";
            } else if (xml.contains("<subject>divider</subject>")) {
                subject = "divider";
            } else if (xml.contains("<subject>patient</subject>")) {
                subject = "patient";
            } else if (xml.contains("<subject>other</subject>")) {
                subject = "other";
            }
            // Only stanzas whose element name is "message" and that have a body produce a row.
            ResponseHandler p = new ResponseHandler();
            ResponseHandler.MessageResult pp = p.parse(xml);

            if (pp.getElementName().equals("message")) {
                MessageElement messageParser = new SoundSizeMessage();
                messageParser.parse(pp);

                if (messageParser.getBody() != null) {

                    if (mAdapter == null) {
                        List<ChatInfo> list = new ArrayList<ChatInfo>();
                        mAdapter = new SingleChatAdapter(list, this);
                    }
                    final List<ChatInfo> chatInfoList = mAdapter.getDatas();
                    ChatInfo chatInfo = new ChatInfo();
                    switch (subject) {
                        case "image":
                            chatInfo.setType(ChatInfo.ChatType.from(3));
                            break;
                        case "message":
                            chatInfo.setType(ChatInfo.ChatType.from(1));
                            break;
                        case "sound":
                            // Voice messages are parsed again to find a <size> element among the
                            // root's grandchildren, whose text is taken as the length in seconds.
                            try {
                                document = DocumentHelper.parseText(xml);
                                Element root = document.getRootElement();
                                List list = root.elements();
                                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                                    Element stu = (Element) iterator.next();
                                    List elementlist = stu.elements();
                                    for (Iterator ite = elementlist.iterator(); ite.hasNext(); ) {
                                        Element element = (Element) ite.next();
                                        if (element != null && "size".equals(element.getName())) {
                                            chatInfo.setSoundSize(Integer.parseInt(element.getText()));
                                        }
                                    }
                                }
                            } catch (DocumentException e) {
                                e.printStackTrace();
                            }
                            chatInfo.setType(ChatInfo.ChatType.from(2));
                            chatInfo.soundType = true;
                            break;
                        case "video":
                            chatInfo.setType(ChatInfo.ChatType.from(5));
                            break;
                        case "divider":
                            chatInfo.setType(ChatInfo.ChatType.from(0));
                            break;
                        case "patient":
                            chatInfo.setType(ChatInfo.ChatType.from(8));
                            break;
                        case "other":
                            chatInfo.setType(ChatInfo.ChatType.from(10));
                            break;
                        default:
                            break;

                    }
                    // Incoming rows are left-aligned; the avatar is set only when the stanza has a
                    // non-empty one.
                    chatInfo.setDirection(ChatInfo.Direction.Left);
                    if (!TextUtils.isEmpty(messageParser.getAvatar()) && !"".equals(messageParser.getAvatar())) {
                        chatInfo.setHeadIconUrl(messageParser.getAvatar());
                    }
                    chatInfo.setMessageInfo(messageParser.getBody());
                    chatInfo.setUsername(messageParser.getName());
                    chatInfo.userId = messageParser.getUserId();
                    // For regular chats (iservice "0") a still-missing fmotherId is taken from the
                    // first incoming message's user id.
                    if (TextUtils.isEmpty(fmotherId) && TextUtils.equals("0", iservice)) {//更新fmotherId
                        fmotherId = chatInfo.userId;
                    }
                    // Hides the time label when it is within 5 minutes of the last shown label.
                    chatInfo = getChatTime(chatInfo);
                    chatInfo.userId = messageParser.getUserId();
                    final ChatInfo cinfo = chatInfo;
                    // isButtom chooses the target list: true appends to the adapter's rows and
                    // refreshes; false stores the row in this activity's chatInfoList field
                    // without a refresh.
                    if (isButtom) {
                        chatInfoList.add(cinfo);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        this.chatInfoList.add(cinfo);
                    }

                }

            }
        }

    }

    /**
     * Applies setChatTimes' 5-minute rule to one live message against recentlymsgTime. With a
     * baseline of 1000000, a message at 1200000 (200000 ms later) loses its label; one at 1400000
     * keeps it and becomes the new baseline. Times must be numeric strings.
     */
    private ChatInfo getChatTime(ChatInfo chatInfo) {
        if (chatInfo.getTime() != null) {
            Date date = new Date(Long.parseLong(chatInfo.getTime()));
            long times = date.getTime();
            // Absolute difference, so a message timed before the baseline is judged the same way
            // as one after it.
            if (Math.abs(recentlymsgTime - times) < (300 * 1000)) {
                chatInfo.setTime(null);
            } else {
                recentlymsgTime = times;
            }
        }
        return chatInfo;
    }

    /**
     * Reads the recording's duration and path from the helper before stopping the animation, and
     * returns the path for the lift handler to upload.
     */
    private String stopChangeSoundImage() {
        recorderTime = mRecorderHelper.getRecordDuration();
        String path = mRecorderHelper.getRecordFilePath();
        cancelTimer();
        // Reset under the same lock the timer uses, so a last tick cannot leave the frame between
        // 1 and 6 mid-change.
        synchronized (this) {
            mSoundImageIndex = 6;
            mAdd = false;
        }
        llSoundChange.setVisibility(View.GONE);
        ivVolume.setImageResource(R.drawable.ic_volume_6);
        return path;
    }

    /**
     * Safe to call repeatedly: a null timer is skipped, and a cancelled one is nulled.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Restores the draft that back handling saved under "cg" plus targetId.
     */
    private void initDraft() {
        String draft = JsonObjectStore.getString("cg" + targetId, "");
        if (!TextUtils.isEmpty(draft)) {
            etContent.setText(draft);
        }
    }

    /**
     * Only restores saved state, sets the layout and fixes cacheFilePath; the rest of the setup is
     * in initWeight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tempfilePath is the camera output path from getImageUri; it must survive recreation so
        // the 194 result can find the photo.
        if (savedInstanceState != null) {
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        setContentView(R.layout.activity_chart);
        setStatusBar(-1);
        // Moves the image compression cache into the app's files directory.
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.CACHE_DIR) + "/cacheFile";
    }

    /**
     * Setup. Views are bound first, extras read, unread counters adjusted and the adapter
     * attached; then recording, history loading, draft restore, permissions and the id broadcast
     * receiver are set up in that order.
     */
    @Override
    public void initWeight() {
        findViews();
        SharedPrefUtils.put(this, "isLive", "");
        int sdk = Build.VERSION.SDK_INT;
        Log.d("chen", "initWeight: Build.VERSION.SDK_INT=" + sdk);
        // Any missing key yields null. The iservice checks use TextUtils.equals, which accepts
        // null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            targetId = getIntent().getExtras().getString("targetId");
            Friendname = getIntent().getExtras().getString("fname");
            fmotherId = getIntent().getExtras().getString("motherId");
            iservice = getIntent().getExtras().getString("iservice");

        }
        // Subtracts this chat's unread count from the overall single-chat total, zeroes it and
        // records this target as the open chat. A total of 7 with 3 for this chat leaves 4.
        if (!TextUtils.isEmpty(targetId)) {
            int single_chart_wd_read = SharedPrefUtils.getPrefs().getInt(AppConstants.KEY_SINGLE_CHAT_UNREAD_TOTAL, 0);
            single_chart_wd_read = single_chart_wd_read - JsonObjectStore.getInt("single_chart" + targetId, 0);
            SharedPrefUtils.put(this, AppConstants.KEY_SINGLE_CHAT_UNREAD_TOTAL, single_chart_wd_read);
            JsonObjectStore.putInt("single_chart" + targetId, 0);
            JsonObjectStore.putString(this, AppConstants.KEY_CURRENT_CHAT_TARGET, targetId);
        }
        tvTitle.setText(Friendname);
        btnBack.setVisibility(View.VISIBLE);
        mXmppReceiveManager.register(this);
        // Customer-service chats hide the profile button and reset the KEY_KEFU_UNREAD counter to
        // 0.
        if (TextUtils.equals("1", iservice)) {
            btnTitleRight.setVisibility(View.GONE);
            SharedPrefUtils.put(this, AppConstants.KEY_KEFU_UNREAD, 0);
        } else {
            btnTitleRight.setVisibility(View.VISIBLE);
        }

        // Touching the list hides the keyboard; returning false lets the list still scroll.
        mListView.gestureDetector = gestureDetector;
        mListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeKeyboard();
                return false;
            }
        });
        // The adapter wraps this activity's chatInfoList field and is created before initInfo, so
        // initInfo's clear empties it.
        mAdapter = new SingleChatAdapter(chatInfoList, this);
        mAdapter.setRetryMessageListener(this);
        mListView.setAdapter(mAdapter);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Picked images are compressed into cacheFilePath, and the resulting File is posted to
        // senfFileHander, which uploads it.
        if (mImageGetter == null) {
            if (senfFileHander == null) {
                senfFileHander = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        File file = (File) msg.obj;
                        sendFile = file;
                        uploadImg();

                        super.handleMessage(msg);
                    }

                };
            }
            mImageGetter = new ImageGetter(this) {
                @Override
                protected void onGetImageSuccess(Bitmap bitmap, String path) {
                    CommonUtil.compressPictureByHandler(cacheFilePath, bitmap, path, senfFileHander);
                }
                @Override
                protected void onGetImageSuccess(Bitmap bitmap, String path, int picCount) {
                }
            };
        }
        mListView.setXListViewListener(this);
        mListView.mHeaderView.isUpdate = true;

        // Recomputed so the default record path lives under the app's files directory.
        RECORD_PATH = CommonUtil.getFilesDirPath(this, AppConstants.RECORD_DIR) + "/record_audio.amr";
        // initDraft runs after SetTextWatcher, so a restored draft triggers the watcher and shows
        // the send button.
        initSundTuch();
        initInfo();
        SetTextWatcher();
        initDraft();
        // Exactly SDK 33 gets one set, higher levels another, lower levels the storage-based set.
        // A grant prepares the recorder; a denial only shows a toast.
        if (sdk == 33) {
            permissionArr = tirVersionPermission;
        } else if (sdk > 33) {
            permissionArr = higVersionPermission;
        } else {
            permissionArr = lowVersionPermission;
        }
        PermissionManager xxPermissionUtil = PermissionManager.getInstance();
        xxPermissionUtil.request(this, permissionArr, new PermissionCallback() {
            @Override
            public void onDenied(String permission) {
                Log.i("chen", "onDenied: Write Storage: " + permission);
                showToast("\"录音权限\"被拒绝，请到\"应用权限管理\"里面打开");
            }

            @Override
            public void onGranted() {
                mRecorderHelper.prepare(RECORD_PATH);
            }
        });

        // Receives the id of each sent message from outside this screen; from SDK 32 it is
        // registered as not exported.
        IntentFilter filter = new IntentFilter(AppConstants.ACTION_SINGLE_CHAT_MSG_ID);
        if (sdk >= 32) {
            registerReceiver(mSingleChatMessageIdReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mSingleChatMessageIdReceiver, filter);
        }
        // Only the target "appcon" shows the contact card with the copy button.
        if (TextUtils.equals("appcon", targetId)) {
            addWxKF();
        }

    }

    /**
     * Shows the contact handle stored under "yunbaokefuWx". When none is stored, ImManager is
     * asked to load it; meanwhile the text shows whatever is stored, possibly empty.
     */
    private void addWxKF() {
        kefuItem.setVisibility(View.VISIBLE);
        String wxName = JsonObjectStore.getString(MinoVioApplication.getContext(), "yunbaokefuWx");
        if (TextUtils.isEmpty(wxName)) {
            ImManager.getInstance().loadKefuWeixin();
        }
        // The copy button reads the handle again at click time, so a handle loaded after the
        // screen opened is still copied.
        kefuItemTv.setText(getResources().getString(R.string.wei_kf, wxName));
        kefuItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String wxName = JsonObjectStore.getString(MinoVioApplication.getContext(), "yunbaokefuWx");
                if (TextUtils.isEmpty(wxName)) {
                    ImManager.getInstance().loadKefuWeixin();
                    return;
                }
                // The clipboard service is fetched on first use and reused on later clicks.
                if (myClipboard == null) {
                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                }
                myClip = ClipData.newPlainText("text", wxName);
                myClipboard.setPrimaryClip(myClip);
                showToast("复制成功,快去打开微信添加为好友吧！");
            }
        });

    }

    /**
     * Turns the id broadcast into a visible row. Normally it adds a new pending row of type
     * messageFlag; during a resend it updates the existing row instead. The string under
     * EXTRA_TARGET_ID is passed to addItem as the row's text.
     */
    BroadcastReceiver mSingleChatMessageIdReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConstants.ACTION_SINGLE_CHAT_MSG_ID.equals(action)) {
                String msgID = intent.getStringExtra(AppConstants.EXTRA_MSG_ID);
                String sender = intent.getStringExtra(AppConstants.EXTRA_TARGET_ID);
                // isRepeatSendMessage decides between adding a row and updating the resent one.
                if (!isRepeatSendMessage) {
                    addItem(sender, messageFlag, msgID);
                } else {
                    // Resend path: the row at index gets the new id and a fresh 10000 ms budget,
                    // and the tick restarts 100 ms later.
                    isRepeatSendMessage = false;
                    mAdapter.getItem(index).msgId = msgID;
                    mAdapter.getItem(index).millis = 10000L;
                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessageDelayed(2, 100);
                }
            }
        }
    };
    /**
     * True from choosing resend in retryMessage until the next id broadcast is consumed.
     */
    private boolean isRepeatSendMessage = false;

    /**
     * Back key does the same as the back button: saves the draft and unconfirmed messages, then
     * finishes every activity in ActivityStack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (TextUtils.isEmpty(etContent.getText().toString())) {
                JsonObjectStore.putString("cg" + targetId, "");
            } else {
                JsonObjectStore.putString("cg" + targetId, etContent.getText().toString());
            }
            setChatRecord();
            ActivityStack.getInstance().finishAll();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * URLs of the video and its thumbnail. Both must be non-empty before a video message is sent;
     * they are cleared after sending and when a new 188 result arrives.
     */
    String videoPath = "";
    String imagePath = "";

    /**
     * On SDK 33 and up, codes 101, 100 and 103 reopen the image chooser, camera or video chooser
     * only when every requested permission was granted. Below that, results go to PermissionManager.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.d("chen", "onRequestPermissionsResult: requestCode=" + requestCode + "permissions.size=" + permissions.length + "grantResults.size=" + grantResults.length);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (requestCode == 101) {
                // Each entry of grantResults matches the permission at the same index, and any
                // non-granted entry blocks the open. For 101 the toast also lists the denied
                // permissions.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        list.add(permissions[i]);
                    }
                }
                if (list.isEmpty()) {
                    openSystemImageChooser();
                } else {
                    Toast.makeText(ChartActivity.this, "您已拒绝授权" + list.toString(), Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 100) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        list.add(permissions[i]);
                    }
                }
                if (list.isEmpty()) {
                    openSystemCamera();
                } else {
                    Toast.makeText(ChartActivity.this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 103) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        list.add(permissions[i]);
                    }
                }
                if (list.isEmpty()) {
                    openSystemVideoChooser();
                } else {
                    Toast.makeText(ChartActivity.this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        }

    }

    /**
     * Opens a video picker; the result returns under 193.
     */
    private void openSystemVideoChooser() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        startActivityForResult(intent, 193);
    }

    /**
     * From TIRAMISU the system photo picker is used, and below that a plain image pick; both
     * return under 192.
     */
    private void openSystemImageChooser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            startActivityForResult(intent, 192);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 192);
        }
    }

    /**
     * Needs API R for isExternalStorageManager.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private void openSystemCamera() {
        // With all-files access the camera writes straight to a new file from getImageUri and
        // returns under 194.
        boolean isGranted = Environment.isExternalStorageManager();
        if (isGranted) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    getImageUri());
            startActivityForResult(intent, 194);
            return;
        }
        // Without all-files access, a dialog result of 2 opens the app's all-files settings under
        // request 102. That code has no branch of its own in onActivityResult, so it reaches
        // ImageGetter.
        DialogUtil.createConfirmDialog(ChartActivity.this, "我们需要您授权我们访问您的相机权限？", "取消", "授权", (which) -> {
            if (which == 2) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:com.minovio.health"));
                startActivityForResult(intent, 102);
            }
        }).showDialog();
    }

    /**
     * Routes every returned activity result: 99 with result code 500, 188, 192, 193 and 194 are
     * handled here, and everything else goes to ImageGetter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 99 with result code 500 carries a local "videoUrl". Its thumbnail and the video
        // are uploaded separately and meet in mHandler cases 1 and 0.
        if (requestCode == 99 && resultCode == 500) {
            String tips = "正在上传视频，请稍候!";
            DialogUtil.showTipDialog(ChartActivity.this, "", tips, this, "确定");
            // Assumes the result intent has extras containing "videoUrl".
            String videoUrl = data.getExtras().getString("videoUrl");
            Bitmap bitmap;
            // A video that yields no thumbnail is rejected before either upload starts.
            bitmap = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                showToast("无效视频");
                return;
            }
            DownloadUtil.uploadFile(CommonUtil.saveMyBitmap(this, bitmap), ChartActivity.this, ApiUrls.UPLOAD_URL, new DownloadUtil.ResponseCallback() {
                @Override
                public void onResponse(String url, String response) {
                    JsonParser jsonParser = new JsonParser(response);
                    UploadFileResultInfoTwo upfileInfo = jsonParser.parse(UploadFileResultInfoTwo.class);
                    List<UploadFileResultInfoTwo.UploadResponseData> uploadData = upfileInfo.getUploadResponseData();
                    if (uploadData != null && uploadData.size() > 0) {
                        String path = uploadData.get(0).getUrl();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = (ApiUrls.FILE_BASE_URL + path.trim());
                        mHandler.sendMessage(message);
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    DialogUtil.dismissTipDialog();
                    showToast("上传失败");
                }
            });
            // The video goes up under the form key "movieFile"; only a response with isResponseOk
            // leads to the what-0 message.
            Map<String, File> map = new HashMap<String, File>();
            map.put("movieFile", new File(videoUrl));

            DownloadUtil.uploadVideoFiles(map, this, new DownloadUtil.ResponseCallback() {

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    LogUtil.i("link", url);
                    showToast("上传失败");
                }

                @Override
                public void onResponse(String url, String response) {
                    LogUtil.i("link", url);
                    LogUtil.i("link", response);
                    JsonParser jsonParser = new JsonParser(response);
                    UploadFileResultInfoTwo upfileInfo = jsonParser.parse(UploadFileResultInfoTwo.class);
                    if (upfileInfo.isResponseOk()) {
                        DialogUtil.dismissTipDialog();
                        List<UploadFileResultInfoTwo.UploadResponseData> uploadData = upfileInfo.getUploadResponseData();
                        if (uploadData != null && uploadData.size() > 0) {
                            String path = ApiUrls.FILE_BASE_URL + uploadData.get(0).getUrl();
                            LogUtil.i("link", path);
                            Message message = new Message();
                            message.what = 0;
                            message.obj = (path.trim());
                            mHandler.sendMessage(message);
                        }
                    }
                }
            });
            return;
        }
        // PictureSelector result (188): -1 is Activity.RESULT_OK. Old video paths are cleared so
        // the new pair cannot mix with a previous one.
        if (188 == requestCode) {
            if (resultCode == -1) {
                videoPath = "";
                imagePath = "";
                // Only the first selected item is used.
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias != null && localMedias.size() > 0) {
                    LocalMedia localMedia = localMedias.get(0);
                    // A mime value of 1 takes the image route; any other value takes the video
                    // route. For images the compressed path is preferred over the original.
                    if (PictureMimeType.getMimeType(localMedia.getMimeType()) == 1) {
                        if (localMedia.getCompressPath() != null) {
                            sendFile = new File(localMedia.getCompressPath());
                        } else if (localMedia.getPath() != null) {
                            sendFile = new File(localMedia.getPath());
                        }
                        uploadImg();
                    } else {
                        LogUtil.d(TAG, "onActivityResult: " + localMedia.getPath());
                        String mVideoPath = localMedia.getPath();
                        // From Android Q the selector's getAndroidQToPath is used instead of
                        // getPath.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            mVideoPath = localMedia.getAndroidQToPath();
                        }
                        DialogUtil.showLoading(ChartActivity.this);
                        Message wh = Message.obtain();
                        wh.obj = mVideoPath;
                        wh.what = 12;
                        mHandler.sendMessage(wh);
                    }
                }
            }

        } else if (requestCode == 192) {
            // Image picker result: only ClipData items are read. Each item's file path is looked
            // up through the MediaStore DATA column, and each one found is uploaded separately.
            if (resultCode == Activity.RESULT_OK) {
                if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                    List<Uri> uriList = new ArrayList<>();
                    // 声明字符数组
                    String[] proj = {MediaStore.Images.Media.DATA};
                    int count = data.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        Uri uri = item.getUri();
                        if (uri != null) {
                            uriList.add(uri);
                        }

                    }
                    // Items whose cursor is null or empty are skipped; a found row's cursor is
                    // closed after its upload starts.
                    for (int i = 0; i < uriList.size(); i++) {
                        // 获得游标
                        Cursor cursor = getContentResolver().query(uriList.get(i), proj, null, null, null);
                        // 判空处理
                        if (cursor != null && cursor.moveToFirst()) {
                            // 获取指定列的索引
                            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

                            // 根据索引值获取对应的图片路径
                            String picPath = cursor.getString(column_index);
                            sendFile = new File(picPath);
                            uploadImg();
                            cursor.close();
                        }
                    }

                }

            }
        } else if (requestCode == 193) {
            // Video picker result: ClipData items are used, or the single data Uri when ClipData
            // is absent or empty.
            if (resultCode == Activity.RESULT_OK) {
                if ((data.getClipData() != null && data.getClipData().getItemCount() > 0) || data.getData() != null) {
                    List<Uri> uriList = new ArrayList<>();
                    // 声明字符数组
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // The Images DATA constant is the shared MediaStore data column, so the same
                    // lookup also gives a video's file path.
                    int count = data.getClipData() != null ? data.getClipData().getItemCount() : 0;
                    if (count == 0) {
                        uriList.add(data.getData());
                    }
                    for (int i = 0; i < count; i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        Uri uri = item.getUri();
                        if (uri != null) {
                            uriList.add(uri);
                        }

                    }
                    // Each video found shows the loading dialog and goes through mHandler case 12
                    // for thumbnail and upload.
                    for (int i = 0; i < uriList.size(); i++) {
                        // 获得游标
                        Cursor cursor = getContentResolver().query(uriList.get(i), proj, null, null, null);
                        // 判空处理
                        if (cursor != null && cursor.moveToFirst()) {
                            // 获取指定列的索引
                            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

                            // 根据索引值获取对应的数据
                            String videoPath = cursor.getString(column_index);
                            DialogUtil.showLoading(ChartActivity.this);
                            Message msg = Message.obtain();
                            msg.obj = videoPath;
                            msg.what = 12;
                            mHandler.sendMessage(msg);
                            cursor.close();

                        }
                    }

                }

            }

        } else if (requestCode == 194) {
            // Camera result: the photo is at tempfilePath, either set by getImageUri or restored
            // in onCreate.
            if (resultCode == Activity.RESULT_OK) {
                sendFile = new File(tempfilePath);
                uploadImg();
            }
        } else {
            // Any other request goes to ImageGetter, and the loading dialog is dismissed
            // afterwards.
            mImageGetter.onActivityResult(requestCode, resultCode, data);
            DialogUtil.dismissLoading();
        }
    }

    /**
     * Offers delete or resend for a message row. Choice 1 removes the first row with the same
     * msgId; choice 2 sends the message again and marks the next id broadcast as belonging to this
     * row.
     */
    @Override
    public void retryMessage(final ChatInfo chatInfo, final String msg, final ChatInfo.ChatType messageFlag, final int position) {

        mdialog = new ChatActionDialog(this);
        mdialog.show();
        String[] itemStrings = new String[]{"删除此消息", "重新发送"};

        mdialog.setItems(itemStrings);
        mdialog.setOnItemClickListener(new ChatActionDialog.ItemClickListener() {

            @Override
            public void Onclick(int which) {
                // chatInfo.msgId must be non-null for the comparison.
                if (which == 1) {
                    List<ChatInfo> mlList = mAdapter.getDatas();
                    for (int i = 0; i < mlList.size(); i++) {
                        if (chatInfo.msgId.equals(mlList.get(i).msgId)) {
                            mlList.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (which == 2) {
                    // index and isRepeatSendMessage are set before sending, so the id broadcast
                    // updates this row instead of adding a new one.
                    index = position;
                    isRepeatSendMessage = true;
                    realSendMsg(msg, messageFlag);
                }
                mdialog.dismiss();
            }
        });

    }

    /**
     * Unregisters the id receiver and clears the open-chat marker set in initWeight. Removing all
     * of mHandler's messages also ends the 2000 ms tick loop.
     */
    @Override
    protected void onDestroy() {
        if (mSingleChatMessageIdReceiver != null) {
            unregisterReceiver(mSingleChatMessageIdReceiver);// 解除内部监听广播
        }
        JsonObjectStore.putString(this, AppConstants.KEY_CURRENT_CHAT_TARGET, "");
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Releases the adapter's media helper if any and stops XMPP callbacks; onResume registers them
     * again.
     */
    @Override
    protected void onStop() {
        if (mAdapter.mediaHelper != null) {
            mAdapter.mediaHelper.release();
        }
        if (mXmppReceiveManager != null) {
            mXmppReceiveManager.unregister(this);
        }
        super.onStop();
    }

    /**
     * Creates a timestamped .jpg path under the public Pictures folder, making the folder if
     * needed, and records it in tempfilePath for the 194 result.
     */
    public Uri getImageUri() {
        Uri imageUri = null;
        File outputImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        if (!outputImage.getParentFile().exists()) {
            outputImage.getParentFile().mkdirs();
        }
        tempfilePath = outputImage.getPath();
        // Before Android N a file Uri is returned. From N a MediaStore row with this DATA path is
        // inserted and its content Uri returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(outputImage);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
            imageUri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return imageUri;
    }

    /**
     * Service chats are always treated as friends; other chats ask the server again on each
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mXmppReceiveManager.register(this);
        if (TextUtils.equals("1", iservice)) {
            isfriends = true;
        } else {
            getIsfriend();
        }

    }

    /**
     * Keeps the pending camera output path across recreation; onCreate reads it back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempfilePath", tempfilePath);
    }
}
