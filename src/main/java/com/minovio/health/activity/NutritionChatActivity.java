/*
 * Runs a chat screen for one room, whose id arrives in the launch intent, and handles text, voice,
 * image, video and check-report messages. Every outgoing message goes through realSendMsg, which
 * waits 200 ms and then asks ChatService to send it. The row only appears once the service
 * broadcasts a message id. It starts as pending, and a repeating two-second handler tick turns it
 * to failed unless an incoming "msg:sendReply" carrying that id marks it sent first. History
 * arrives page by page in onPullMessageResult and is merged with locally cached unconfirmed
 * messages. Incoming messages are appended at once when the list sits at its end, or held in
 * chatInfoList until the user scrolls back down.
 */
package com.minovio.health.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.SessionGroupChatAdapter;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PullMessageResult;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.service.MusicService;
import com.minovio.health.service.bean.PullMessageInfo;
import com.minovio.health.smack.bean.UserInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.smack.utils.XmlUtils;
import com.minovio.health.utils.ApiConfig;
import com.minovio.health.utils.ChatRecordCache;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.JsonObjectStore;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.AudioRecorderHelper;
import com.minovio.health.widget.ChatActionDialog;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.StringUtil;
import com.minovio.health.widget.myimagegetter.ImageGetter;
import com.minovio.health.widget.zxlv.XListView;

import network.RequestError;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import app.xmpp.element.MessageElement;
import app.xmpp.element.SoundSizeMessage;
import pullmessage.PullMessageParser;
import json.JsonParser;
import network.ApiUrls;
import network.DownloadUtil;
import network.ToastResponseListener;
import app.xmpp.ResponseHandler;
import permission.PermissionCallback;
import permission.PermissionManager;
import xmpp.XmppReceiveManager;

/**
 * 聊天页面
 */
public class NutritionChatActivity extends BaseActivity implements
        XmppReceiveManager.Listener, XListView.IXListViewListener,
        SessionGroupChatAdapter.RetryMessageListener
{
    /**
     * Request code for CheckReportListActivity. A result code of 500 with a "check_report_data"
     * extra is sent as a type-10 message through handler what 3, after a 500 ms delay.
     */
    public static final int CHECK_REPORT_REQUEST_CODE = 200;
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_PASSWORD = "pwd";
    /**
     * The bound click method jumpToSoundSend asks for the recording permissions and then swaps the
     * text box for the hold-to-talk button.
     */
    @ViewBindHelper.ViewBindInfo(viewId = R.id.iv_mike, methodName = "jumpToSoundSend")
    private ImageView mIv_mike;
    /**
     * The bound click method send sends the typed text as a type-1 message and does nothing when
     * the box is empty.
     */
    @ViewBindHelper.ViewBindInfo(viewId = R.id.iv_send, methodName = "send")
    private ImageView mSendMessageIV;
    @ViewBindHelper.ViewID(R.id.et_content)
    EditText mEt_content;
    @ViewBindHelper.ViewID(R.id.bt_press_talk)
    Button mBt_press_talk;
    @ViewBindHelper.ViewID(R.id.ll_content)
    LinearLayout mLl_content;
    /**
     * The bound click method cancelTalk leaves hold-to-talk mode and brings the text input back.
     */
    @ViewBindHelper.ViewBindInfo(viewId = R.id.iv_pressed_talk, methodName = "cancelTalk")
    private ImageView mIv_pressed_talk;

    @ViewBindHelper.ViewID(R.id.SendCheckReport_LL)
    private LinearLayout mSendCheckReport;
    @ViewBindHelper.ViewID(R.id.iv_select)
    private ImageView mSendImageOrVideo_IV;
    @ViewBindHelper.ViewID(R.id.TakePhoto_LL)
    private LinearLayout mTakePhoto_LL;
    @ViewBindHelper.ViewID(R.id.TakeVideo_LL)
    private LinearLayout mTakeVideo_LL;
    @ViewBindHelper.ViewID(R.id.ChoosePicture_LL)
    private LinearLayout mChoosePicture_LL;
    @ViewBindHelper.ViewID(R.id.BottomTool_LL)
    private LinearLayout mBottomTool_LL;
    @ViewBindHelper.ViewID(R.id.rl_bottom)
    RelativeLayout mRl_bottom;
    @ViewBindHelper.ViewID(R.id.pb_loading)
    ProgressBar mPb_loading;
    @ViewBindHelper.ViewID(R.id.iv_back)
    private ImageView mIv_back;
    @ViewBindHelper.ViewID(R.id.tv_title)
    private TextView mTv_title;
    @ViewBindHelper.ViewID(R.id.iv_volume)
    private ImageView mIv_volume;
    @ViewBindHelper.ViewID(R.id.ll_sound_change)
    LinearLayout mLl_sound_change;
    @ViewBindHelper.ViewID(R.id.lv)
    private XListView mListView;

    /**
     * Drives the volume animation while recording; startChangeSoundImage creates it and
     * cancelTimer stops it and sets it back to null.
     */
    private Timer mTimer;
    private LoginResultInfo mLoginResultInfo;
    private String content;
    private MothersResultInfo bellaLia;
    private SessionGroupChatAdapter mAdapter;
    private InputMethodManager imm;
    private String mDoctorId;
    private String PatientName;
    private String DoctorId;
    private String DoctorName;
    private String username;

    /**
     * Starts out on external storage but is replaced in onCreate by a path in the app's audio
     * directory. addItem hands it to the adapter for voice rows, and jumpToSoundSend prepares the
     * recorder with it.
     */
    private String RECORD_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/health/Session/Audio/record_audio.amr";

    /**
     * Folder that compressed images are written to before upload; initInfo replaces this first
     * value with one under the app's files directory.
     */
    private String cacheFilePath = AppConstants.CACHE_DIR + "cacheFile";

    private final String PageName = getClass().getName();
    /**
     * Account name used when pulling history. getChatInfo finishes the screen when it is empty.
     */
    String userid = "";
    /**
     * Chat room id from the launch intent. It is also the suffix of the "chat_cord" cache key, so
     * each room keeps its own unconfirmed messages.
     */
    String targetId = "";
    boolean bottomToolIsVisible = false;// 按钮是否显示
    //绘制时间屏障的标记
    Long TempTime = System.currentTimeMillis();
    /**
     * Built with this activity as its listener and active between register in onCreate and
     * unregister in onDestroy, so callbacks such as onReceiveMessage and onPullMessageResult
     * arrive only in that window.
     */
    private final XmppReceiveManager mXmppReceiveManager = new XmppReceiveManager(this);
    /**
     * Type of the last message handed to myrealSendMsg; the id broadcast reads it, together with
     * content, to build the new row.
     */
    ChatInfo.ChatType messageFlag;
    /**
     * Uploaded video link and thumbnail link, filled by handler what 0 and what 1. Whichever
     * upload finishes second sends both; sendVideoMessage then clears them.
     */
    String videoPath = "";
    String imagePath = "";
    /**
     * Used with isFinishedPullMsg to accept one history result per request. The first result
     * passes, sets isFinishedPullMsg and clears isFirstGetHistory, so further results are ignored
     * until onRefresh resets both.
     */
    private boolean isFirstGetHistory = true;// 是否首次从底下拉去历史数据
    private boolean isFinishedPullMsg = false;
    /**
     * Total number of history records reported by the server. onRefresh stops paging once
     * mPageSize * mPageNumber is larger than it; for example 10 * 3 = 30 > 25 means the last page
     * is loaded.
     */
    private int totalResults;
    /**
     * Adapter position of the row being resent; the next id broadcast writes the new message id
     * into that row.
     */
    private int index = 0;// 单条数据的索引，重发消息的位置
    /**
     * Duration in milliseconds returned by stopRecording. Divided by 1000 it becomes the whole
     * seconds sent as the "sound" extra and shown on the row, so 3500 ms becomes 3.
     */
    private long recorderTime;
    private ChatActionDialog mdialog;
    /**
     * True when the last idle scroll left the list at its end. onReceiveMessage then appends
     * incoming rows directly instead of buffering them.
     */
    private boolean isButtom = true;
    private ImageGetter mImageGetter = null;
    /**
     * Current volume frame, kept within 1..6 by the timer's bounce. getImageResIdBySoundIndex
     * throws for any other value, and the value is guarded by the activity's lock together with
     * mAdd.
     */
    private int mSoundImageIndex =6;

    /**
     * Bounce direction of mSoundImageIndex: true counts up toward 6, false counts down toward 1.
     */
    private boolean mAdd;
    /**
     * Posted through ThreadUtil from the timer thread, so the ImageView is updated outside the
     * timer thread.
     */
    private final Runnable mChangeSoundImageRunnable = new Runnable() {
        @Override
        public void run() {
            mIv_volume.setImageResource(getImageResIdBySoundIndex());
        }
    };
    /**
     * Changed locally by onRefresh and overwritten by the values each history response reports.
     */
    private int mPageNumber = 1;// 当前页列表的编号
    private int mPageSize = 10;// 每一页最大的记录数
    /**
     * Incoming messages received while the user is scrolled up; the scroll listener moves them
     * into the adapter once the list reaches its end again.
     */
    private List<ChatInfo> chatInfoList = new ArrayList<>();
    private AudioRecorderHelper mRecorderHelper = new AudioRecorderHelper();
    /**
     * Receives the compressed image File from CommonUtil.compressPictureByHandler, stores it in
     * sendFile and starts uploadImg.
     */
    private Handler senfFileHander = null;
    /**
     * Passed to ChatService as the login_username and login_password extras in getChatInfo.
     */
    private String mUsername = null;
    private String mPwd = null;
    private boolean isPrivateDoctorFlag = false;
    /**
     * Image upload result. Only the first uploaded file is used, and its link is sent as type 3. A
     * failed upload closes the dialog and says so.
     */
    private DownloadUtil.ResponseCallback callback = new DownloadUtil.ResponseCallback() {
        @Override
        public void onResponse(String url, String body) {

            // Dismissed before parsing, so the upload dialog closes even when no file data comes
            // back.
            DialogUtil.dismissMessageDialog();
            JsonParser jsonParser = new JsonParser(body);
            UploadFileResultInfoTwo resultInfo = jsonParser.parse(UploadFileResultInfoTwo.class);
            List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseData = resultInfo.getUploadResponseData();
            if (uploadResponseData != null && uploadResponseData.size() > 0) {
                UploadFileResultInfoTwo.UploadResponseData data = uploadResponseData.get(0);
                // The server returns a relative path; prefixing FILE_BASE_URL turns it into the
                // link that becomes the message body.
                String link = ApiUrls.FILE_BASE_URL + data.getUrl();
                realSendMsg(link, ChatInfo.ChatType.from(3));
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            DialogUtil.dismissMessageDialog();
            showToast("图片上传失败");
        }
    };
    private File sendFile;

    /**
     * Voice upload result. An empty body or the literal text "null" counts as failure, and so does
     * a parse error, which is caught and leaves result null. On success the first file's link,
     * prefixed with SOUND_BASE_URL, is sent as a type-2 message.
     */
    private DownloadUtil.ResponseCallback mUploadSoundCallback = new ToastResponseListener(
            mToaster) {
        @Override
        public void onResponse(String url, String body) {
            if (!TextUtils.isEmpty(body) && !TextUtils.equals(body, "null")) {
                UploadFileResultInfoTwo result = null;
                try {
                    result = new JsonParser(
                            body).parse(UploadFileResultInfoTwo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result == null) {
                    showToast("语音上传失败");
                    return;
                }
                List<UploadFileResultInfoTwo.UploadResponseData> data = result
                        .getUploadResponseData();
                if (data != null && data.size() > 0) {
                    String link = ApiUrls.SOUND_BASE_URL + data.get(0).getUrl();
                    Log.v("link", link);
                    realSendMsg(link, ChatInfo.ChatType.from(2));
                }

            } else {
                showToast("语音上传失败");
            }
        }

    };
    /**
     * Set by retryMessage just before a resend and cleared by the next id broadcast, which then
     * updates the row at index instead of adding a new one.
     */
    private boolean isRepeatSendMessage = false;//是否是消息重发操作的标志
    /**
     * Built on the thread that creates the activity. what 0 and 1 carry the two halves of a video
     * message, what 2 is the pending-message countdown, and what 3 carries check-report data.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Keeps the video link. The message is sent only if the thumbnail link is already
                // here; otherwise case 1 sends it later.
                case 0:
                    videoPath = (String) msg.obj;
                    videoPath = videoPath.trim();
                    if (!TextUtils.isEmpty(imagePath.trim())) {
                        Log.d("chen",
                                "handleMessage 0: " + videoPath + ","
                                        + imagePath);
                        sendVideoMessage(videoPath + "," + imagePath);
                        DialogUtil.dismissProgressDialog();
                    }
                    break;
                // Mirror of case 0: the thumbnail link is kept and the pair is sent only once the
                // video link is present.
                case 1:
                    imagePath = (String) msg.obj;
                    imagePath = imagePath.trim();
                    if (!TextUtils.isEmpty(videoPath.trim())) {
                        Log.d("chen",
                                "handleMessage 1: " + videoPath + ","
                                        + imagePath);
                        sendVideoMessage(videoPath + "," + imagePath);
                        DialogUtil.dismissProgressDialog();
                    }
                    break;
                // Countdown for every row still pending (state 0). Each tick takes 2000 ms off
                // millis, and a row with 2000 or less left becomes failed (2). For example 5000
                // becomes 3000, then 1000, then failed on the third tick. Confirmed rows (state 1)
                // are skipped.
                case 2:
                    List<ChatInfo> chatInfos = mAdapter.getDatas();
                    boolean needRefreshUI = false;
                    if (chatInfos != null && chatInfos.size() > 0) {
                        for (int i = 0; i < chatInfos.size(); i++) {
                            if (chatInfos.get(i).msgState == 0) {
                                if (chatInfos.get(i).millis > 2000) {
                                    chatInfos.get(i).millis = chatInfos.get(i).millis - 2000;
                                } else {
                                    chatInfos.get(i).msgState = 2;
                                }
                                needRefreshUI = true;
                            }
                        }
                    }
                    if (needRefreshUI) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Re-posts itself every time, so the loop keeps running until onDestroy
                    // removes all handler messages; addItem restarts it with a 1 s first delay.
                    mhandler.sendEmptyMessageDelayed(2, 2000);
                    break;
                case 3:// 处理检查报告的消息
                    // The report text is read from the message bundle, not from obj, because the
                    // launching code stores it there.
                    String check_report_data = msg.getData().getString("check_report_data");
                    realSendMsg(check_report_data, ChatInfo.ChatType.from(10));
                    break;
                default:
                    break;
            }
        }
    };

    //监听问诊信息key广播接收者
    BroadcastReceiver mInquiryMessageIdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConstants.ACTION_INQUIRY_MESSAGE_ID.equals(action)){
                String msgId = intent.getStringExtra(AppConstants.EXTRA_MESSAGE_ID);
                if(!isRepeatSendMessage){//如果不是重发消息的操作
                    // On a first send the row is created only now, with the id, content and type
                    // saved by myrealSendMsg; if any of the three is null nothing is added.
                    if (content != null && messageFlag != null && msgId != null) {
                        //消息第一次发送的操作，需要将消息数据在adapter中正确填充
                        addItem(content, messageFlag, msgId);
                    }
                }else {
                    //是消息重发的操作，则将相关信息在此处直接正确填充
                    isRepeatSendMessage=false;
                    // For a resend no row is added; the existing row at index takes the new id, so
                    // a later sendReply can match it.
                    ChatInfo retryChatInfo = mAdapter.getItem(index);
                    retryChatInfo.msgId=msgId;
                }
            }else if(AppConstants.ACTION_PRESCRIPTION_UPDATE.equals(action)){
                // Only raises the prescription red-dot flag in preferences; the
                // private_doctor_red_dot_iv click clears it again.
                SharedPrefUtils.put(NutritionChatActivity.this, AppConstants.KEY_PRESCRIPTION_RED_DOT, true);
            }
        }
    };
    /**
     * Set when a history page comes back empty; onRefresh then only shows the "no history" toast
     * and stops loading.
     */
    private boolean NotChatHistory = false;

    /**
     * 添加Item
     */
    private void addItem(String content, ChatInfo.ChatType messageFlag, String msgId) {
        // Creates the adapter if no history has arrived yet, so a first message can still be
        // shown.
        if (mAdapter == null) {
            mAdapter = new SessionGroupChatAdapter(
                    new ArrayList<ChatInfo>(), this);
            mAdapter.setRetryMessageListener(this);
            mListView.setAdapter(mAdapter);
        }
        List<ChatInfo> chatInfos = mAdapter.getDatas();
        ChatInfo item = new ChatInfo();
        // For voice rows the duration in seconds is stored, the adapter gets the recorder helper
        // and file path for playback, and MusicService is asked to resume, undoing the pause sent
        // when recording started.
        if (messageFlag.value == 2) {
            item.setSoundSize((int) recorderTime / 1000);
            mAdapter.mediaHelper = mRecorderHelper;
            mAdapter.currentRecordUrl = RECORD_PATH;
            Intent intent = new Intent();
            intent.setAction("rePlayMusicfromChat");
            intent.setClass(NutritionChatActivity.this, MusicService.class);
            intent.setPackage("com.minovio.health") ;
            CommonUtil.GoogleStartService(NutritionChatActivity.this,intent) ;
        }
        if (messageFlag.value == 5) {
            mAdapter.currentVideoUrl = content;
        }
        item.msgId = msgId;
        item.setType(messageFlag);
        // New rows start pending (0) and on the right, except dividers; the handler countdown then
        // decides when an unconfirmed row turns failed.
        item.msgState = 0;
        item.setDirection(messageFlag.equals(ChatInfo.ChatType.Divider) ? ChatInfo.Direction.Divider : ChatInfo.Direction.Right);
        item.setHeadIconUrl(mLoginResultInfo.getHeadIconUrl());
        item.setMessageInfo(content);
        chatInfos.add(item);
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(chatInfos.size() - 1);
        // Removes any queued tick before posting a new one, so only one countdown chain runs and
        // the new row is checked after 1 s.
        mhandler.removeMessages(2);
        mhandler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * The null check means it can be called when no timer is running; setting the field to null
     * lets startChangeSoundImage create a fresh Timer.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 关闭软键盘
     */
    private void closeKeyboard() {
        // Hides the soft keyboard using the input box's window token, with no flags.
        imm.hideSoftInputFromWindow(mEt_content.getWindowToken(),
                0); // 强制隐藏键盘
    }

    /**
     * xmpp 初始化数据
     */
    private void getChatInfo() {
        // Sets "isLive" to "2" in preferences on every call, before the user ids are checked.
        Log.e("getChatInfo", "进来了");
        SharedPrefUtils.put(this, "isLive", "2");
        // Uses the stored "userName" when there is no mother data, otherwise the login username
        // when present; if neither applies, userid keeps the value launchXmpp gave it.
        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null) {
            userid = (String) SharedPrefUtils.get(NutritionChatActivity.this, "userName", "");
        } else if (mLoginResultInfo != null && mLoginResultInfo.getUsername() != null) {
            userid = mLoginResultInfo.getUsername();
        }
        Log.e("groupchart", targetId);
        if (!userid.equals("") && !targetId.equals("")) {
            // Requests the current page (mPageNumber, mPageSize) from ChatService; the answer
            // comes back through onPullMessageResult. onRefresh raises mPageNumber before calling
            // here to fetch older pages.
            PullMessageInfo info = new PullMessageInfo(userid,
                    targetId, "2", mPageNumber, mPageSize);
            Intent intent = new Intent(this, ChatService.class);
            intent.setAction("com.xmpp.action_chat_info");
            intent.putExtra("login_username", this.mUsername);
            intent.putExtra("login_password", this.mPwd);
            intent.putExtra("pull_message", info);
            CommonUtil.GoogleStartService(this, intent);
            showBottom();
        } else {
            ToastUtil.show(this, "未获取，用户信息，以及房间id");
            finish();
        }
    }

    /**
     * 获取当前用户的聊天记录
     * @return
     */
    private List<ChatInfo> getChatRecord(){
        String json = ChatRecordCache.getString("chat_cord" + targetId, "");
        if(TextUtils.isEmpty(json)){
            return new ArrayList<>();
        }
        List<ChatInfo> result = MinoVioApplication.getInstance().getGson().fromJson(json, new TypeToken<ArrayList<ChatInfo>>(){}.getType());
        if (result != null){

            return result;
        }
        return new ArrayList<>();
    }

    /**
     * Maps the bouncing index 1..6 to a volume drawable; any other value throws.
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
            default:
                throw new RuntimeException();

        }

    }

    /**
     * 初始化监听
     */
    private void initEvent() {
        mSendImageOrVideo_IV.setOnClickListener(this);
        mChoosePicture_LL.setOnClickListener(this);
        mTakePhoto_LL.setOnClickListener(this);
        mTakeVideo_LL.setOnClickListener(this);

        mSendCheckReport.setOnClickListener(this);
    }

    /**
     * Keeps the login result for later sends and shows the loading bar, which showBottom hides
     * once history or chat info is requested.
     */
    private void launchXmpp(LoginResultInfo result) {
        mLoginResultInfo = result;
        mPb_loading.setVisibility(View.VISIBLE);

        // Uses the mother's name as the user id when user info has mother data, otherwise the
        // stored "userName"; if it or the room id is empty the screen finishes.
        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null) {
            userid = (String) SharedPrefUtils.get(this, "userName", "");
        } else {
            userid = CommonUtil.getUserInfo().getMothersData().getMotherName();
        }
        if (StringUtil.nullToEmpty(userid).isEmpty() || StringUtil.nullToEmpty(targetId)
                .isEmpty()) {
            ToastUtil.show(this, "未获取，用户信息，以及房间id");
            finish();

        } else {
            getChatInfo();
        }

    }

    /**
     * Saves content and type for the id broadcast before the empty check, then starts a
     * ChatService group-chat send.
     */
    private void myrealSendMsg(String content, ChatInfo.ChatType msgType) {
        this.content = content;
        this.messageFlag = msgType;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String from = mLoginResultInfo.getMUsername();
        String to = targetId;
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_inquiry_group_chat");
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        // A random UUID goes out as the "id" extra; rows are matched by the id from the later
        // broadcast.
        intent.putExtra("id", UUID.randomUUID().toString());
        intent.putExtra("body", this.content);
        String subject = "message";
        // Subject by type: 0 is "divider", 2 "sound", 3 "image", 5 "svideo", 10 "other", and any
        // other value keeps "message".
        if (msgType.value == 0) {
            subject = "divider";
        } else {
            if (msgType.value == 2) {
                subject = "sound";
            } else if (msgType.value == 3) {
                subject = "image";
            } else if (msgType.value == 5) {
                subject = "svideo";
            } else if (msgType.value == 10) {
                subject = "other";
            }
        }
        intent.putExtra("subject", subject);
        if (msgType.value == 2) {
            intent.putExtra("sound", recorderTime / 1000);
        }
        UserInfo user = new UserInfo(mLoginResultInfo.getHeadIconUrl(),
                mLoginResultInfo.getName(), null, null, null);
        intent.putExtra("user_info", user);
        CommonUtil.GoogleStartService(this, intent);
        // Clears the input box after every send, whatever the type, which also clears the saved
        // draft through the text watcher.
        mEt_content.setText("");

    }

    private void realSendMsg(final String content, final ChatInfo.ChatType msgType) {

        // Null content or type is rejected with a toast; empty content passes here and is dropped
        // in myrealSendMsg.
        if (content == null || msgType == null) {
            ToastUtil.show(this, "消息异常");
            return;
        }
        // Sends after 200 ms on the list view's message queue, so every sender, including upload
        // callbacks, reaches myrealSendMsg by the same route.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                myrealSendMsg(content, msgType);
            }
        }, 200);
    }

    /**
     * Uploads the recorded file under the multipart key "files"; mUploadSoundCallback sends the
     * link once the upload finishes.
     */
    private void sendSoundToServer(String path) {

        mToaster.showLoading("正在发送语音.....");
        Map<String, File> params = new HashMap<String, File>();
        params.put("files", new File(path));
        DownloadUtil.uploadSound(params, this, mUploadSoundCallback);
    }

    /**
     * The body is "videoLink,thumbnailLink" with a comma. Both paths are cleared so the next video
     * starts with an empty pair.
     */
    private void sendVideoMessage(String imgAndvideoUrl) {
        realSendMsg(imgAndvideoUrl.trim(), ChatInfo.ChatType.from(5));
        videoPath = "";
        imagePath = "";
    }

    /**
     * 保存自己发送但未确认成功的消息
     */
    private void setChatRecord(){
        // Only rows sent from this side (Right) that were never confirmed (state not 1) are kept.
        // They are changed to failed in place so they show as failed when reloaded. The cache
        // entry is overwritten, so an empty list removes older entries.
        if(mAdapter != null){
            List<ChatInfo> datas = mAdapter.getDatas();
            if (datas != null){
                List<ChatInfo> savedataChatInfos = new ArrayList<>();
                for (ChatInfo mainbean : datas) {
                    ChatInfo chatInfo = mainbean;
                    if (chatInfo.getDirection() == ChatInfo.Direction.Right) {//只保存自己发送且未成功的消息
                        if (chatInfo.msgState != 1) {
                            chatInfo.msgState = 2; //设置为失败状态
                            savedataChatInfos.add(chatInfo);
                        }
                    }

                }
                ChatRecordCache.putString("chat_cord" + targetId, MinoVioApplication.getInstance().getGson().toJson(savedataChatInfos));
            }
        }
    }

    /**
     * 显示底部
     */
    private void showBottom() {
        // Acts only while the loading bar is visible, so repeated calls after the first change
        // nothing.
        if (mPb_loading.getVisibility() == View.VISIBLE) {
            mPb_loading.setVisibility(View.GONE);
            mRl_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新登录聊天服务
     */
    private void startXmppService() {
        // Asks ChatService to log in again; executeReconnect calls it only when the network is
        // available.
        Intent SERVICE_ACTION_RE_LOGIN = new Intent(this,
                ChatService.class).setAction("com.xmpp.action_re_login");
        CommonUtil.GoogleStartService(this, SERVICE_ACTION_RE_LOGIN);
    }

    // 停止录音
    private String stopChangeSoundImage() {
        // Stopping the recorder returns the duration, which the ACTION_UP check and later sends
        // read from recorderTime.
        recorderTime = mRecorderHelper.stopRecording();
        String path = mRecorderHelper.getRecordFilePath();
        cancelTimer();
        // Uses the same lock as the timer task, so the reset cannot mix with a tick that is
        // changing the index.
        synchronized (NutritionChatActivity.this) {
            mSoundImageIndex = 6;
            mAdd = false;
        }
        mLl_sound_change.setVisibility(View.GONE);
        mIv_volume.setImageResource(R.drawable.ic_volume_6);
        return path;
    }

    /**
     * Undoes jumpToSoundSend's layout swap; the recorder itself is not touched.
     */
    public void cancelTalk(View view) {
        mIv_mike.setVisibility(View.VISIBLE);
        mIv_pressed_talk.setVisibility(View.GONE);
        mBt_press_talk.setVisibility(View.GONE);
        mLl_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void executeReconnect() {
        // Does nothing without a network connection.
        if (!DownloadUtil.isNetworkAvailable(MinoVioApplication.getInstance())) {
            return;
        }

        startXmppService();
    }

    @Override
    protected void finishCurrentactivity() {
        finish();
    }

    public void initInfo() {
        // The image cache folder is placed under the app's files directory before any image can be
        // picked.
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.CACHE_DIR) + "/cacheFile";
        LoginResultInfo loginResult = CommonUtil.getLoginInfo();
        // Both branches start the chat the same way, so only the presence of login info matters;
        // without it jump2LoginIfNeed2 handles the login.
        if ((CommonUtil.getUserInfo() != null) && (CommonUtil.getLoginInfo() != null)) {
            Log.e("xxxxxxxxxxxx", "所有信息都存在");
            launchXmpp(loginResult);
        } else if (CommonUtil.getLoginInfo() != null) {
            Log.e("xxxxxxxxxxxx", "只有用户信息存在");
            launchXmpp(loginResult);
        } else {
            Log.e("xxxxxxxxxxxx", "所有信息都不存在");
            jump2LoginIfNeed2();
        }

        // Empties rows already in the adapter; in onCreate the adapter is normally still null.
        if(mAdapter != null){
            List<ChatInfo> chatInfos = mAdapter.getDatas();
            chatInfos.clear();
        }
    }

    public void jumpToSoundSend(View view) {
        // Recording and storage permissions must be granted before the recorder is prepared at
        // RECORD_PATH and the hold-to-talk button replaces the text box.
        PermissionManager.getInstance().request(this,
                new String[]{"android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
                    @Override
                    public void onGranted() {

                        mRecorderHelper.initRecorder(RECORD_PATH);
                        mIv_mike.setVisibility(View.GONE);
                        mIv_pressed_talk.setVisibility(View.VISIBLE);
                        mBt_press_talk.setVisibility(View.VISIBLE);
                        mLl_content.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDenied(String permission) {
                        Log.i("chen", "onDenied: Write Storage: "
                                + permission);
                        // The denial toast fills the permission name into the message_denied text.
                        String message = String.format(Locale.getDefault(), getString(R.string.message_denied), permission);
                        showToast(message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Video returned by another screen with result 500. Its thumbnail and the video itself are
        // uploaded at the same time, and their links are joined by the handler.
        if (requestCode == 6 && resultCode == 500) {
            DialogUtil
                    .showMessageDialog(this, "", "正在上传视频，请稍候!", this,"确定");
            String videoPath = data.getExtras().getString("videoUrl");
            // A null thumbnail means the file could not be decoded, so the method returns before
            // anything is uploaded.
            Bitmap materBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
            if (materBitmap == null) {

                showToast("无效视频");
                return;
            }
            // The thumbnail link is posted as what 1. Whether it arrives before or after the video
            // link, the handler sends the pair only once both are set.
            DownloadUtil
                    .uploadImage(CommonUtil.saveMyBitmap(this, materBitmap), this,
                            ApiUrls.UPLOAD_IMAGE_URL,
                            new DownloadUtil.ResponseCallback() {

                                @Override
                                public void onResponse(
                                        String url,
                                        String body) {

                                    JsonParser jsonParser = new JsonParser(
                                            body);
                                    UploadFileResultInfoTwo resultInfo = jsonParser
                                            .parse(UploadFileResultInfoTwo.class);
                                    List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseData = resultInfo
                                            .getUploadResponseData();
                                    if (uploadResponseData != null
                                            && uploadResponseData
                                            .size() > 0) {
                                        String path = uploadResponseData.get(0).getUrl();
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = ApiUrls.FILE_BASE_URL
                                                + path.trim();
                                        mhandler.sendMessage(message);

                                    }

                                }

                                @Override
                                public void onErrorResponse(
                                        String url,
                                        RequestError error) {

                                }
                            });

            Map<String, File> params = new HashMap<String, File>();
            params.put("movieFile", new File(videoPath));
            DownloadUtil.uploadVideo(params, this,
                    new DownloadUtil.ResponseCallback() {

                        @Override
                        public void onErrorResponse(String url,
                                                    RequestError error) {

                            Log.v("link", url);
                            showToast("上传失败");
                        }

                        @Override
                        public void onResponse(String url,
                                               String body) {

                            Log.v("link", url);
                            Log.v("link", body);

                            JsonParser jsonParser = new JsonParser(
                                    body);
                            UploadFileResultInfoTwo resultInfo = jsonParser
                                    .parse(UploadFileResultInfoTwo.class);
                            // Only a response reported as OK closes the dialog and posts the video
                            // link as what 0.
                            if (resultInfo.isResponseOk()) {

                                DialogUtil.dismissMessageDialog();
                                List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseData = resultInfo
                                        .getUploadResponseData();
                                if (uploadResponseData != null
                                        && uploadResponseData.size() > 0) {
                                    String path = uploadResponseData.get(
                                            0)
                                            .getUrl();
                                    String link = ApiUrls.FILE_BASE_URL
                                            + path;
                                    Log.v("link", link);
                                    Message message = new Message();
                                    message.what = 0;
                                    message.obj = link.trim();
                                    mhandler.sendMessage(message);

                                }
                            }

                        }

                    });

        } else if (requestCode == 8
                && resultCode == 100) {
            // Result 100 for request 8 hides the attachment button, the microphone and the text
            // box.
            mSendImageOrVideo_IV.setVisibility(View.GONE);
            mIv_mike.setVisibility(View.GONE);
            mEt_content.setVisibility(View.GONE);
        } else if (requestCode == CHECK_REPORT_REQUEST_CODE && resultCode == 500) {

            // The report is sent through the handler after 500 ms rather than directly.
            if (data != null) {
                String check_report_data = data.getExtras().getString("check_report_data");
                Message message = new Message();
                message.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("check_report_data", check_report_data);
                message.setData(bundle);
                mhandler.sendMessageDelayed(message, 500);
            }
        }  else if (188 == requestCode) {// 发送视频
             if(resultCode  == Activity.RESULT_OK){
                 // Both halves are cleared first, so a half left from an earlier attempt cannot
                 // pair with this upload.
                 videoPath = "";
                 imagePath = "";
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if(selectList!=null && selectList.size()>0){
                    LocalMedia localMedia = selectList.get(0);
                    Log.d(TAG, "onActivityResult: " + localMedia.getPath());
                    DialogUtil.showProgressDialog(NutritionChatActivity.this);
                    String localVideoPath = "";
                    // From Android 10 (Q) on, the selector's Q path is used instead of getPath.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        localVideoPath = localMedia.getAndroidQToPath();
                    } else {
                        localVideoPath = localMedia.getPath();
                    }
                    Bitmap imageFile = ThumbnailUtils.createVideoThumbnail(localVideoPath, 1);
                    DownloadUtil
                            .uploadImage(CommonUtil.saveMyBitmap(NutritionChatActivity.this, imageFile), NutritionChatActivity.this,
                                    ApiUrls.UPLOAD_IMAGE_URL,
                                    new DownloadUtil.ResponseCallback() {

                                        @Override
                                        public void onResponse(
                                                String url,
                                                String body) {

                                            JsonParser jsonParser = new JsonParser(
                                                    body);
                                            UploadFileResultInfoTwo resultInfo = jsonParser
                                                    .parse(UploadFileResultInfoTwo.class);
                                            List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseData = resultInfo
                                                    .getUploadResponseData();
                                            if (uploadResponseData != null
                                                    && uploadResponseData
                                                    .size() > 0) {
                                                String path = uploadResponseData.get(0).getUrl();
                                                Message message = new Message();
                                                message.what = 1;
                                                message.obj = ApiUrls.FILE_BASE_URL
                                                        + path.trim();
                                                mhandler.sendMessage(message);

                                            }

                                        }

                                        @Override
                                        public void onErrorResponse(
                                                String url,
                                                RequestError error) {

                                            // A failed thumbnail upload closes the progress
                                            // dialog, so no video message is sent for this pick.
                                            DialogUtil.dismissProgressDialog();
                                        }
                                    });

                    Map<String, File> params = new HashMap<String, File>();
                    params.put("movieFile", new File(localVideoPath));
                    DownloadUtil.uploadVideo(params, NutritionChatActivity.this,
                            new DownloadUtil.ResponseCallback() {

                                @Override
                                public void onErrorResponse(String url,
                                                            RequestError error) {

                                    Log.v("link", url);
                                    showToast("上传失败");
                                    DialogUtil.dismissProgressDialog();
                                }

                                @Override
                                public void onResponse(String url,
                                                       String body) {

                                    Log.v("link", url);
                                    Log.v("link", body);

                                    JsonParser jsonParser = new JsonParser(
                                            body);
                                    UploadFileResultInfoTwo resultInfo = jsonParser
                                            .parse(UploadFileResultInfoTwo.class);
                                    if (resultInfo.isResponseOk()) {

                                        DialogUtil.dismissMessageDialog();
                                        List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseData = resultInfo
                                                .getUploadResponseData();
                                        if (uploadResponseData != null
                                                && uploadResponseData.size() > 0) {
                                            String path = uploadResponseData.get(
                                                    0)
                                                    .getUrl();
                                            String link = ApiUrls.FILE_BASE_URL
                                                    + path;
                                            Log.v("link", link);
                                            Message message = new Message();
                                            message.what = 0;
                                            message.obj = link.trim();
                                            mhandler.sendMessage(message);

                                        }
                                    }

                                }

                            });
                }

            }
        } else {
            // All other request codes belong to ImageGetter (camera or album). It calls
            // onGetImageSuccess, which leads through compression to uploadImg.
            mImageGetter.onActivityResult(requestCode, resultCode, data);
            DialogUtil.dismissMessageDialog();
        }

    }

    @Override
    public void onClick(View v) {
        // Shared by the doctor, prescription and red-dot cases to pass the doctor id.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case  R.id.SendCheckReport_LL:
                Bundle data = new Bundle();
                data.putBoolean("isComeFormChat", true);
                launchActivityForResult(CheckReportListActivity.class, data, CHECK_REPORT_REQUEST_CODE);
                break;
            case R.id.TakeVideo_LL: {// 拍摄视频
                // 打开选择,本次回调是成功之后的回调,调取图片选择器
                PermissionManager.getInstance().request(this,
                        new String[]{"android.permission.RECORD_AUDIO",
                                "android.permission.CAMERA"}, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Opens PictureSelector in video mode, with recording capped at 10
                                // seconds and one pick allowed; the pick returns with request code
                                // 188.
                                PictureSelector.create(NutritionChatActivity.this)
                                        .openGallery(PictureMimeType.ofVideo())
                                        .videoQuality(1)// 视频质量 0 or 1
                                        .recordVideoSecond(10)
                                        .maxSelectNum(1)
                                        .forResult(188);
                            }

                            @Override
                            public void onDenied(String permission) {
                                Log.i("chen", "onDenied: Write Storage: "
                                        + permission);
                                String message = String.format(Locale.getDefault(), getString(R.string.message_denied), permission);
                                showToast(message);
                            }
                        });
            }
            break;
            case R.id.TakePhoto_LL: { // 拍照
                PermissionManager.getInstance()
                        .request(this,
                                new String[]{
                                        "android.permission.RECORD_AUDIO",
                                        "android.permission.CAMERA",
                                        "android.permission.READ_EXTERNAL_STORAGE",}, new PermissionCallback() {
                            @Override
                            public void onGranted() {

                                mImageGetter.takePicture();
                            }

                            @Override
                            public void onDenied(String permission) {
                                Log.i("chen", "onDenied: Write Storage: "
                                        + permission);
                                String message = String.format(Locale.getDefault(), getString(R.string.message_denied), permission);
                                showToast(message);
                            }
                        });

            }

            break;
            case R.id.ChoosePicture_LL: {// 从相册获取
                PermissionManager.getInstance().request(this,
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
                            @Override
                            public void onGranted() {

                                mImageGetter.openAlbum(0);
                            }

                            @Override
                            public void onDenied(String permission) {
                                Log.i("chen", "onDenied: Write Storage: "
                                        + permission);
                                String message = String.format(Locale.getDefault(), getString(R.string.message_denied), permission);
                                showToast(message);
                            }
                        });

            }

            break;
            // 显示或隐藏底部工具栏
            case R.id.iv_select:
                // bottomToolIsVisible mirrors the toolbar's visibility, so each tap flips it.
                if (bottomToolIsVisible) {
                    mBottomTool_LL.setVisibility(View.GONE);
                    bottomToolIsVisible = false;
                } else {
                    mBottomTool_LL.setVisibility(View.VISIBLE);
                    bottomToolIsVisible = true;
                }
                break;
            case R.id.goto_chu_fang_ib:// 处方
                bundle.putString(AppConstants.EXTRA_DOCTOR_ID, mDoctorId);
                launchActivity(InquiryMyPrescriptionList.class, bundle);
                break;
            case R.id.iv_group_member:// 查看医生信息
                bundle.putString(AppConstants.EXTRA_DOCTOR_ID, DoctorId);
                launchActivity(InquiryDoctorDetailActivity.class, bundle);
                break;
            case R.id.id_health_document_img:// 检查报告以及健康档案
                launchActivity(HealthFileManagementActivity.class);
                break;
            // Clears the prescription red-dot flag before opening the same list as the
            // prescription button.
            case R.id.private_doctor_red_dot_iv://点击处方图标，数字消失
                SharedPrefUtils.put(this, AppConstants.KEY_PRESCRIPTION_RED_DOT, false);
                bundle.putString(AppConstants.EXTRA_DOCTOR_ID, mDoctorId);
                launchActivity(InquiryMyPrescriptionList.class, bundle);
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The room id must be read first: preferences, the room-id file and every later request
        // depend on it.
        targetId = intent.getStringExtra(AppConstants.keyInquiryChatRoomId);
        // A missing doctor name becomes an empty string and is shown as the title.
        String temp = intent.getStringExtra(AppConstants.EXTRA_DOCTOR_NAME) == null ? "" : intent.getStringExtra(AppConstants.EXTRA_DOCTOR_NAME);
        DoctorName = temp;
        SharedPrefUtils.put(this, AppConstants.EXTRA_TARGET_ID, targetId);
        SharedPrefUtils.put(this, AppConstants.KEY_CHAT_TARGET_ID, targetId);
        setContentView(R.layout.activity_nutrition_chat);
        setStatusBar(-1);
        XmlUtils.saveRoomId(this, AppConstants.ROOM_ID_FILE, AppConstants.ROOM_ID_KEY, targetId, getGson());
        mXmppReceiveManager.register(this);
        initEvent();
        mListView.gestureDetector = gestureDetector;
        // Any touch on the list hides the keyboard; returning false lets the list still scroll.
        mListView.setOnTouchListener((v, event) -> {

            closeKeyboard();
            return false;
        });
        //只显示医生的名字
        mTv_title.setText(DoctorName);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops (state 0), the list counts as at its end if the last
                // visible position equals the row count; messages buffered while scrolled up are
                // then added.
                if (scrollState == 0) {
                    int end = view.getLastVisiblePosition();
                    isButtom = false;
                    if (mAdapter != null&&mAdapter.getDatas()!=null) {
                        if (end == mAdapter.getDatas().size()) {
                            isButtom = true;
                            mAdapter.getDatas().addAll(chatInfoList);
                            chatInfoList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        IntentFilter filter = new IntentFilter(
                "action_finsih_activity");
        IntentFilter ftf = new IntentFilter(AppConstants.ACTION_INQUIRY_MESSAGE_ID);
        ftf.addAction(AppConstants.ACTION_PRESCRIPTION_UPDATE);
        /*添加 RECEIVER_EXPORTED, RECEIVER_NOT_EXPORTED 两个标记位。
         * 需要接收系统广播的接收器可以设置为 RECEIVER_EXPORTED
         * （表示允许接收其他 App 的广播），不需要的可以设置为 Receiver_NOT_EXPORTED。
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(mFinishactivityReceiver,filter,RECEIVER_NOT_EXPORTED);
            registerReceiver(mInquiryMessageIdReceiver, ftf,RECEIVER_NOT_EXPORTED);

        }else {
            registerReceiver(mFinishactivityReceiver,filter);
            registerReceiver(mInquiryMessageIdReceiver, ftf);

        }
        setCommonBackListener(mIv_back);
        // 初始化图片选择与压缩后的上传
        if (mImageGetter == null) {
            if (senfFileHander == null) {
                senfFileHander = new Handler() {

                    public void handleMessage(android.os.Message msg) {
                        sendFile = (File) msg.obj;
                        uploadImg();
                        super.handleMessage(msg);
                    }

                };
            }
            mImageGetter = new ImageGetter(this) {
                @Override
                protected void onGetImageSuccess(Bitmap bitmap, String fileName) {
                    CommonUtil.compressPictureByHandler(cacheFilePath,
                            bitmap, fileName, senfFileHander);
                }
                // The overload with a picture count is left empty, so only the single-image
                // overload starts an upload.
                @Override
                protected void onGetImageSuccess(Bitmap bitmap, String fileName, int picCount) {
                }
            };
        }
        // Hold-to-talk: pressing stops any voice row that is playing, pauses MusicService and
        // starts recording. Releasing stops the recording and uploads it; a cancel event stops it
        // without sending. Returning false leaves the button's own press handling in place.
        mBt_press_talk.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mAdapter != null && mAdapter.mediaHelper != null) {
                        MediaPlayer m = mAdapter.mediaHelper.player;
                        if (m != null && m.isPlaying()) {
                            mAdapter.mediaHelper.stopPlaying();
                            mAdapter.mediaHelper.playingDrawable.stop();
                        }
                    }

                    Intent pauseIntent = new Intent();
                    pauseIntent.setAction("pauseMusicfromChat");
                    pauseIntent.setClass(NutritionChatActivity.this, MusicService.class);
                    pauseIntent.setPackage("com.minovio.health") ;
                    CommonUtil.GoogleStartService(NutritionChatActivity.this,pauseIntent) ;
                    startChangeSoundImage();
                    break;
                case MotionEvent.ACTION_UP:
                    String recordFile = stopChangeSoundImage();
                    // The button clears its pressed state when the finger slides off it, so
                    // releasing outside throws the recording away.
                    if (mBt_press_talk.isPressed()) {

                        long stoptime = recorderTime / 1000;
                        // Recordings shorter than one whole second are refused; for example 800 ms
                        // gives 0.
                        if (stoptime < 1) {
                            ToastUtil.show(this, "请您发送的语音时长至少大于1s");
                        } else {
                            if (new File(recordFile).exists()) {
                                sendSoundToServer(recordFile);
                            } else {
                                showToast("无效录音");
                            }
                        }
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopChangeSoundImage();
                    break;
                default:
                    break;
            }
            return false;
        });
        mListView.setXListViewListener(this);
        mListView.mHeaderView.isUpdate = true;
        mEt_content.setOnEditorActionListener((v, actionId, event) -> {

            // Action id 4 or the Enter key sends the text; an empty box gives the context_not_null
            // toast. Returning true marks the event as handled.
            if (actionId == 4
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                if (mEt_content != null
                        && !TextUtils.isEmpty(mEt_content.getText())) {
                    realSendMsg(mEt_content.getText().toString(), ChatInfo.ChatType.from(1));
                } else {
                    // 提示
                    ToastUtil.show(
                            NutritionChatActivity.this,
                            MinoVioApplication.appContext.getResources().getString(
                                    R.string.context_not_null));
                }
                return true;
            }
            return false;
        });
        // 监听输入框
        mEt_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every change saves the text as the draft and shows either the send button (text
                // present) or the attachment button (empty).
                SharedPrefUtils.put(NutritionChatActivity.this, AppConstants.KEY_CHAT_DRAFT,
                        mEt_content.getText());
                if (s.length() > 0) {
                    mSendMessageIV.setVisibility(View.VISIBLE);
                    mSendImageOrVideo_IV.setVisibility(View.GONE);
                } else {
                    mSendImageOrVideo_IV.setVisibility(View.VISIBLE);
                    mSendMessageIV.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Restoring the saved draft also fires the watcher above, which sets the buttons for the
        // restored text.
        String last = SharedPrefUtils.getPreferences().getString(AppConstants.KEY_CHAT_DRAFT,
                "");
        mEt_content.setText(last);

        // Asks for recording permissions when the screen opens, so the recorder can be prepared
        // before the user first holds the button.
        PermissionManager.getInstance().request(this,
                new String[]{"android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
                    @Override
                    public void onGranted() {

                        mRecorderHelper.initRecorder(RECORD_PATH);
                    }

                    @Override
                    public void onDenied(String permission) {
                        Log.i("chen", "onDenied: Write Storage: "
                                + permission);
                        String message = String.format(Locale.getDefault(), getString(R.string.message_denied), permission);
                        showToast(message);
                    }
                });
        // From here on RECORD_PATH points into the app's audio directory, and addItem and
        // jumpToSoundSend use this value.
        RECORD_PATH = CommonUtil.getFilesDirPath(this,
                AppConstants.AUDIO_DIR) + "/record_audio.amr";
        // Starts the login check and the history request.
        initInfo();
        showBottom();
    }


    @Override
    protected void onDestroy() {
        // Stopping the timer and removing every handler message also ends the two-second countdown
        // loop.
        cancelTimer();
        mhandler.removeCallbacksAndMessages(null);
        mXmppReceiveManager.unregister(this);
        unregisterReceiver(mFinishactivityReceiver);
        unregisterReceiver(mInquiryMessageIdReceiver);

        // Clears the stored room id; onCreate saved it with XmlUtils.
        JsonObjectStore.put(this,AppConstants.ROOM_ID_KEY,"");
        if (mRecorderHelper != null) {
            mRecorderHelper.stopRecording();
        }
        super.onDestroy();

    }

    /**
     * xmpp 初始化成功
     */
    @Override
    public void onInitSuccess() {
        if (!DownloadUtil.isNetworkAvailable(MinoVioApplication.getInstance())) {
            return;
        }
        getChatInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves unconfirmed outgoing messages before leaving, so the next page-1 load can show
        // them as failed; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setChatRecord();
            ActivityStackManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMore() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback and resets the playing icon, then drops the helper; addItem hands it back
        // on the next voice send.
        if (mAdapter != null && mAdapter.mediaHelper != null) {
            mAdapter.mediaHelper.stopPlaying();
            if (mAdapter.mediaHelper.playingDrawable != null)
                mAdapter.mediaHelper.playingDrawable.stop();
            if (mAdapter.mediaHelper.playingView != null)
                mAdapter.mediaHelper.playingView
                        .setImageResource(R.drawable.chat_sound_1);
            mAdapter.mediaHelper = null;
        }
    }

    @Override
    public void onPullMessageOriginalResult(final String userName, final String roomName, final String data) {

    }

    /**
     * 获取历史数据
     */
    @Override
    public void onPullMessageResult(final String userName, final String roomName,
                                    final ResponseHandler.MessageResult data) {
        if (isFinishing()) {
            return;
        }
        // Ignores any further result once one page has been handled for the current request.
        if (isFinishedPullMsg && !isFirstGetHistory) {
            return;
        }
        isFinishedPullMsg = true;
        Log.e("onPullMessageResult", "获取历史记录");
        showBottom();
        PullMessageParser extension = new PullMessageParser();
        extension.parse(data);
        String json = extension.getJson();

        JsonParser jsonParser = new JsonParser(json);
        PullMessageResult response = jsonParser
                .parse(PullMessageResult.class);
        // The server's page size, page number and total replace the local values used by
        // onRefresh.
        mPageSize = response.pageSize;
        mPageNumber = response.pageNumber;
        totalResults = response.totalResults;
        if (bellaLia == null) {
            bellaLia = CommonUtil.getUserInfo();
        }
        // The account name is lowercased before being passed to ApiConfig.toChatInfoList.
        if (bellaLia != null && bellaLia.getMothersData() != null) {
        	username = bellaLia.getMothersData().getUserName()
                    .toLowerCase();
		}
        
        // Shown as the sender name when no nickname is stored.
        String nameString = (String) SharedPrefUtils.get(MinoVioApplication.appContext, "nickName", "未命名");
        List<ChatInfo> chatInfos = ApiConfig.toChatInfoList(
        		nameString,
                response.getResults(), "",username);
        // The page's rows are reversed in place before the cached rows are added and time labels
        // are set.
        Collections.reverse(chatInfos);
        if(chatInfos.size()<=0){
            NotChatHistory = true;
        }
        // Cached unconfirmed rows are added only with page 1, so they appear once, after the
        // newest history.
        if (mPageNumber == 1) {
            List<ChatInfo> chatInfos1 = getChatRecord();
            chatInfos.addAll(chatInfos1);
        }
        // Keeps a time label only when at least 4 minutes have passed since the last kept one. For
        // example, rows at 10:00, 10:02 and 10:05: 10:00 sets the mark, 10:02 (2 minutes) loses
        // its label, and 10:05 (5 minutes) keeps it and becomes the new mark. Each row's time must
        // be a numeric millisecond string.
        for (int i = 0; i < chatInfos.size(); i++) {
            ChatInfo chatInfo = chatInfos.get(i);
            Date time = new Date(Long.parseLong(chatInfo.getTime()));
            long now=time.getTime();
            if(i==0){//如果是第一条记录
                TempTime=now;
            }else {
                long TimeMinu=(now-TempTime)/(1000*60);
                if(TimeMinu<4){//相差时间小于4分钟，间隔消息
                    chatInfos.get(i).setTime(null);
                }else {//相差时间大于4分钟，重新赋予屏障时间
                    TempTime=now;
                }
            }
        }
        // The first page creates the adapter; later pages go through addReverseDatas into the
        // existing data.
        if (mAdapter == null) {
            mAdapter = new SessionGroupChatAdapter(
                    chatInfos, this);
            mAdapter.setRetryMessageListener(this);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.addReverseDatas(chatInfos);
        }
        // The first load jumps toward the end. Later pages select the row ten past the header
        // views after layout, posted so the new rows are already laid out.
        if (isFirstGetHistory) {
            isFirstGetHistory = false;
            mListView.setSelection(mListView.getBottom());
        } else {
            mListView.post(() -> {

                mListView.requestFocusFromTouch();
                mListView.setSelection(mListView.getHeaderViewsCount() + 10);
            });

        }
        // Ends the pull-to-refresh indicator and removes the footer once a page is shown.
        onLoadMore();
        mListView.removemFooterView();
    }

    @Override
    public void onReceiveMessage(final String message) {
        Log.v("link", message);
        if (isFinishing()) {
            return;
        }
        // A send receipt: after 500 ms its body text is read as a message id, and the matching row
        // is marked sent (1), which ends its countdown.
        if (message.contains("<subject>msg:sendReply</subject>")
                && mAdapter != null) {
            mListView.postDelayed(new Runnable() {

                public void run() {

                    try {
                        Document doc = DocumentHelper.parseText(message);
                        Element roots = doc.getRootElement();

                        Element inquiryElement = roots.element("body");
                        String id = inquiryElement.getTextTrim();
                        Log.d("chen", "onReceiveMessage: id=" + id);
                        List<ChatInfo> chatInfos = mAdapter.getDatas();
                        for (ChatInfo temp : chatInfos) {
                            if (id.equals(temp.msgId)) {
                                temp.msgState = 1; //设置为成功状态
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                }
            }, 500);

            return;
        }
        // The subject is found by substring match. A subject not listed here, such as "other",
        // leaves the row's type unset while the row is still added.
        String subject = "";
        if (message.contains("<subject>sound</subject>")) {
            subject = "sound";
        } else if (message.contains("<subject>image</subject>")) {
            subject = "image";
        } else if (message.contains("<subject>message</subject>")) {
            subject = "message";
        } else if (message.contains("<subject>svideo</subject>")) {
            subject = "svideo";
        } else if (message.contains("<subject>divider</subject>")) {
            subject = "divider";
        }
        ResponseHandler.MessageResult presence = new ResponseHandler()
                .parse(message);
        if (presence.getElementName().equals("message")) {
            MessageElement mSendReceive =
                    new SoundSizeMessage();
            mSendReceive.parse(presence);
            if (mSendReceive.getBody() != null) {

                if (mAdapter == null) {
                    List<ChatInfo> chatInfos = new ArrayList<ChatInfo>();
                    mAdapter = new SessionGroupChatAdapter(
                            chatInfos, NutritionChatActivity.this);
                    mAdapter.setRetryMessageListener(NutritionChatActivity.this);
                    mListView.setAdapter(mAdapter);
                }
                List<ChatInfo> chatInfos = mAdapter.getDatas();

                final ChatInfo mChatInfo = new ChatInfo();
                switch (subject) {
                    case "message":
                        mChatInfo.setType(ChatInfo.ChatType.from(1));
                        break;
                    // A divider from the other side hides the text box, toolbar, microphone and
                    // hold-to-talk button.
                    case "divider":
                        mChatInfo.setType(ChatInfo.ChatType.from(0));
                        mEt_content.setVisibility(View.GONE);
                        mBottomTool_LL.setVisibility(View.GONE);
                        mIv_mike.setVisibility(View.GONE);
                        mBt_press_talk.setVisibility(View.GONE);
                        break;
                    // The duration comes from any grandchild element named "size"; if the XML
                    // cannot be parsed it keeps its default.
                    case "sound":
                        Document doc;
                        try {
                            doc = DocumentHelper
                                    .parseText(message);
                            Element roots = doc.getRootElement();
                            List<Element> childList = roots.elements();
                            for (Element element : childList) {
                                List<Element> elements = element
                                        .elements();
                                for (Element e : elements) {
                                    if (e != null) {
                                        if ("size".equals(e
                                                .getName())) {
                                            int sound = Integer
                                                    .parseInt(e
                                                            .getText());
                                            mChatInfo.setSoundSize(sound);
                                        }
                                    }

                                }
                            }
                        } catch (DocumentException e) {
                            e.printStackTrace();
                        }
                        mChatInfo.setType(ChatInfo.ChatType.from(2));
                        mChatInfo.soundType = true;
                        break;
                    case "image":
                        mChatInfo.setType(ChatInfo.ChatType.from(3));
                        break;
                    case "svideo":
                        mChatInfo.setType(ChatInfo.ChatType.from(5));
                        break;

                }

                // Incoming rows sit on the left unless they are dividers; a blank avatar keeps the
                // row's default icon.
                mChatInfo.setDirection(subject.equals("divider") ? ChatInfo.Direction.Divider
                        : ChatInfo.Direction.Left);
                if (mSendReceive.getAvatar() != null&&!"".equals(mSendReceive.getAvatar())) {
                    mChatInfo.setHeadIconUrl(mSendReceive
                            .getAvatar());
                }
                mChatInfo.setMessageInfo(mSendReceive.getBody());
                mChatInfo.setUsername(mSendReceive.getName());
                mChatInfo.userId = mSendReceive.getUserId();
                // At the list's end the row is added on the UI thread; otherwise it waits in
                // chatInfoList until the scroll listener adds it.
                if (isButtom) {
                    runOnUiThread(() -> {

                        chatInfos.add(mChatInfo);
                        mAdapter.notifyDataSetChanged();
                    });
                } else {
                    chatInfoList.add(mChatInfo);
                }
            }

        }
    }

    @Override
    public void onRefresh() {
        // 拉取历史消息
        if(NotChatHistory){
            ToastUtil.show(NutritionChatActivity.this,"没有历史数据");
            onLoadMore();
        }else{
            if (mPageSize * mPageNumber > totalResults){
                ToastUtil.show(NutritionChatActivity.this,"数据加载完毕");
                onLoadMore();
            }else {
                mPageNumber++;
                isFirstGetHistory = false;
                isFinishedPullMsg = false;
                getChatInfo();
            }
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the answer to PermissionManager so the waiting onGranted or onDenied callback
        // runs.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }



    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onStop() {
        super.onStop();

        // Releases the adapter's player resources when the screen leaves view.
        if (mAdapter != null && mAdapter.mediaHelper != null) {
            mAdapter.mediaHelper.release();
        }
    }

    @Override
    protected boolean registLoginReceiver() {
        return true;
    }

    @Override
    public void retryMessage(final ChatInfo chatInfo, final String content, final ChatInfo.ChatType messageFlag, int index) {

        // Shows a two-item dialog. Choice 1 removes every row with that msgId from the list view
        // only; choice 2 resends the message and marks the row at index to take the new id.
        mdialog = new ChatActionDialog(this);
        mdialog.show();
        mdialog.setItems(new String[]{"删除此消息", "重新发送"});
        mdialog.setOnItemClickListener(which -> {

            if (which == 1) {
                List<ChatInfo> chatInfos = mAdapter.getDatas();
                for (int i = 0; i < chatInfos.size(); i++) {
                    // The first row whose msgId equals the chosen row's is removed, and the loop
                    // stops there.
                    if (chatInfo.msgId.equals(chatInfos.get(i).msgId)) {
                        chatInfos.remove(i);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else if (which == 2) {
                isRepeatSendMessage=true;
                NutritionChatActivity.this.index = index;
                // Goes through the normal send path; the flag set above makes the id broadcast
                // update this row instead of adding another.
                realSendMsg(content, messageFlag);
            }
            mdialog.dismiss();
        });


    }

    public void selectImage(View view) {
        // Hides the keyboard before showing a two-option image source chooser.
        closeKeyboard();
        CommonUtil.alertShow6(
                NutritionChatActivity.this, "图片选择",
                new String[]{"打开照相机", "手机图库"});
    }

    public void send(View view) {
        // Empty input is ignored without a toast, unlike the keyboard send action.
        if (mEt_content != null
                && !TextUtils.isEmpty(mEt_content.getText())) {
            realSendMsg(mEt_content.getText().toString(), ChatInfo.ChatType.from(1));
        }
    }

    // 开始录音并更换录音图片
    public void startChangeSoundImage() {
        // Each recording gets a file name from the current milliseconds, so a new recording does
        // not write over an older file.
        String name = System.currentTimeMillis() + ".amr";
        Log.d("chen", "startChangeSoundImage: name ============" + name);
        // The recorder is prepared only if it is not ready yet, then told to record into the new
        // file.
        if (!mRecorderHelper.isRecorderReady()) {

            mRecorderHelper.initRecorder(CommonUtil
                    .getFilesDirPath(
                            NutritionChatActivity.this,
                            AppConstants.AUDIO_DIR)
                    + "/" + name);
        }
        mRecorderHelper.startRecording(
                CommonUtil.getFilesDirPath(NutritionChatActivity.this,
                        AppConstants.AUDIO_DIR) + "/" + name,
                new AudioRecorderHelper.OnRecordErrorListener() {

                    @Override
                    public void onError(int code) {
                        // On a recorder error the animation stops, and code 1 shows the permission
                        // message while any other code shows the general recording-error message.
                        stopChangeSoundImage();
                        if (code == 1) {
                            DialogUtil.showAlertDialog(NutritionChatActivity.this, "您拒绝了录音权限，无法正常使用此功能,请打开应用权限管理开启此权限");
                        } else {
                            DialogUtil.showAlertDialog(NutritionChatActivity.this, "录音错误，无法正常使用此功能,请确认应用已获取录音权限");
                        }

                    }
                });
        mLl_sound_change.setVisibility(View.VISIBLE);
        cancelTimer();
        mTimer = new Timer();
        // Every 500 ms, starting at once, the index bounces 6, 5, 4, 3, 2, 1, 2 … 6. The change is
        // made under the activity lock, and the image is updated by posting
        // mChangeSoundImageRunnable.
        mTimer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {

                synchronized (NutritionChatActivity.this) {
                    if (mSoundImageIndex == 6) {/**声音最大了，从大到小*/
                        mAdd = false;
                    } else if (mSoundImageIndex == 1) {
                        mAdd = true;
                    }
                    if (mAdd) {
                        mSoundImageIndex++;
                    } else {
                        mSoundImageIndex--;
                    }
                }


                ThreadUtil
                        .post(mChangeSoundImageRunnable);
            }
        }, 0L, 500L);
    }

    public void uploadImg() {
        // The dialog stays open until callback either sends the link or reports the failure;
        // sendFile must already be set by senfFileHander.
        DialogUtil.showMessageDialog(this, "", "正在上传图片，请稍候!", this,"确定");

        DownloadUtil.uploadImage(sendFile, this,
                ApiUrls.UPLOAD_IMAGE_URL, callback);
    }




}
