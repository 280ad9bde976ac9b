/*
 * Runs the chat screen for a paid inquiry session with a doctor. The screen shows either one room
 * taken from the intent or a list of private-doctor rooms the user steps through with arrows.
 * History is requested from ChatService in getChatInfo and arrives through the XmppReceiveManager
 * callbacks, which fill a SessionGroupChatAdapter. Outgoing text, voice, image, video and
 * check-report messages all go through realSendMsg, which only sends while the session status is
 * "0". myrealSendMsg then passes them to ChatService, and the message-id broadcast caught by
 * mInquiryMessageIdReceiver adds each sent item to the list. Media is uploaded over HTTP first and
 * the returned URL becomes the message body; mhandler joins a video's file and thumbnail uploads
 * before sending.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.SessionGroupChatAdapter;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.InquiryDoctorCommentResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult.SessionDoctorInfo;
import com.minovio.health.protocol.model.InquirySessionDoctorMessageResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PrescriptionPersonData;
import com.minovio.health.protocol.model.PrescriptionPersonResultInfo;
import com.minovio.health.protocol.model.PullMessageResult;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.service.MusicService;
import com.minovio.health.service.bean.PullMessageInfo;
import com.minovio.health.smack.bean.UserInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.smack.utils.XmlUtils;
import com.minovio.health.utils.AudioRecorderHelper;
import com.minovio.health.utils.ApiConfig;
import com.minovio.health.utils.ChatRecordCache;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.JsonObjectStore;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.ChatActionDialog;
import com.minovio.health.widget.basetools.AppManager;
import com.minovio.health.widget.basetools.StringUtil;
import com.minovio.health.widget.basetools.dialogs.DialogCompleteListener;
import com.minovio.health.widget.zxlv.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;

import compat.PermissionCompat;
import network.ApiUrls;
import network.DownloadUtil;
import network.ToastResponseListener;
import json.JsonParser;
import app.download.LogUtil;
import network.RequestError;
import app.xmpp.ResponseHandler;
import app.request.RequestParams;
import app.xmpp.element.MessageElement;
import app.xmpp.element.SoundSizeMessage;
import app.xmpp.ResponseHandler.MessageResult;
import permission.PermissionCallback;
import permission.PermissionManager;
import pullmessage.PullMessageParser;
import xmpp.XmppReceiveManager;

/**
 * HandlerLeak is suppressed because mhandler is an anonymous inner Handler. The class serves as
 * the XMPP receive listener, the pull-to-refresh listener of the XListView, and the adapter's
 * retry listener, so all of those callbacks land on this activity's shared fields.
 */
@SuppressLint("HandlerLeak")
public class InquirySessionChartActivity extends BaseActivity implements XmppReceiveManager.Listener,
        XListView.XListViewListener, SessionGroupChatAdapter.RetryMessageListener {

    /**
     * Shared by two launches: CheckReportListActivity and the all-files-access settings screen
     * opened from openSystemCamera. onActivityResult acts on this code only when resultCode is
     * 500, and then reads the check_report_data extra.
     */
    public static final int CHECK_REPORT_REQUEST_CODE = 200;
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_PASSWORD = "pwd";
    private XListView mListView;
    RelativeLayout mInquiryHead;
    RelativeLayout mPrivateDoctorHead;
    private SessionGroupChatAdapter mAdapter;
    ImageView mBack;
    ImageView mArrowLeft;
    ImageView mArrowRight;
    ImageButton gotoChuFang;
    ImageButton mHealthDocument;
    ImageView private_doctor_red_dot_iv;

    TextView mCurrentName;
    TextView end_time;
    RelativeLayout end_time_ll;
    /**
     * Direction of the recording volume animation: true steps mSoundImageIndex up, false steps it
     * down. It is read and written under the activity's monitor by the timer thread and by
     * stopChangeSoundImage.
     */
    private boolean mAdd;
    /**
     * Timer behind the 500 ms volume animation while recording. cancelTimer sets it back to null,
     * because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer mTimer;
    private LinearLayout mBottomTool_LL;
    private LinearLayout mChoosePicture_LL;
    private LinearLayout mTakePhoto_LL;
    private LinearLayout mTakeVideo_LL;
    private LinearLayout mSendCheckReport;
    private TextView gotoComment;
    EditText mEt_content;
    LinearLayout mLl_content;
    LinearLayout mLl_sound_change;
    Button mBt_press_talk;
    RelativeLayout mRl_bottom;
    private ImageView mIv_mike;
    private ImageView mIv_pressed_talk;
    private ImageView mIv_back;
    private ImageView mIv_volume;
    private ImageView mGroup_memeber;
    private LinearLayout ll_mike;
    ImageView cancel_hint_iv;
    private InputMethodManager imm;
    private TextView mSendMessageIV;
    private ImageView mSendImageOrVideo_IV;
    ProgressBar mPb_loading;
    private TextView mTv_title;
    TextView SessionEnd_TV;
    TextView DoctorName_TV;
    TextView DoctorOffice_TV;
    private ChatActionDialog mdialog;
    private final String PageName = getClass().getName();
    /**
     * Registered in onCreate and unregistered in onDestroy. While registered it delivers
     * onInitSuccess, executeReconnect, onReceiveMessage and both pull-result callbacks to this
     * activity.
     */
    private final XmppReceiveManager mXmppReceiveManager = new XmppReceiveManager(this);
    private String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    private String[] permissions1 = {"android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO"};
    /**
     * Checked one entry at a time in the TakePhoto branch on API levels above 32. Any entry not
     * yet granted is copied into mPermissionList and requested with code 14.
     */
    private String[] permissions2 = {"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};
    /**
     * Scratch list shared by the picker branches of onClick. Each branch clears it, fills it with
     * the missing permissions, and the confirm dialog's callback later turns it into the request
     * array. It therefore has to hold the same entries until the user answers the dialog.
     */
    private ArrayList<String> mPermissionList = new ArrayList<>();
    /**
     * targetId is the chat room id. It is the recipient of outgoing messages, the room in pull
     * requests, the value stored under KEY_ROOM_ID, and the suffix of the local chat-record cache
     * key. userid is the sender name put into pull requests.
     */
    String userid = "", targetId = "", orderId = "";

    /**
     * Tracks whether the media tool panel is open so the iv_select button can toggle it.
     */
    boolean bottomToolIsVisible = false;
    private LoginResultInfo mLoginResultInfo;
    /**
     * Timestamp in milliseconds of the last message whose time label was kept while history was
     * scanned. Later messages less than 4 minutes after it lose their label.
     */
    Long TempTime = System.currentTimeMillis();
    /**
     * Uploaded video URL and thumbnail URL. A video message is sent only when both are non-empty;
     * both are reset after sending and before a new pick with code 188, so halves from different
     * videos do not pair up.
     */
    String videoPath = "", imagePath = "";
    /**
     * True until the first history page has been shown. It decides whether the list jumps to the
     * bottom or keeps its place near the top after a page arrives, and ChoosePrivateDoctor sets it
     * to true again for the new room.
     */
    private boolean isFirstGetHistory = true;
    /**
     * Together with isFirstGetHistory this drops repeated pull results. Once one result has been
     * handled, onPullMessageResult ignores further ones until onRefresh or ChoosePrivateDoctor
     * clears this flag.
     */
    private boolean isFinishedPullMsg = false;
    // 点击消息条目的索引值
    private int index = 0;

    // 列表是否停在底部
    private boolean isButtom = true;

    /**
     * Current volume frame. It must stay within 1 to 6, because getImageResIdBySoundIndex throws
     * for any other value.
     */
    private int mSoundImageIndex = 6;
    /**
     * Taken from the key_is_private_doctor extra. It selects the private-doctor list flow instead
     * of the single-room status lookup.
     */
    private boolean isPrivateDoctorFlag = false;
    /**
     * Posted to the main thread by the animation timer, since the timer thread must not touch the
     * ImageView directly.
     */
    private final Runnable mChangeSoundImageRunnable = new Runnable() {
        @Override
        public void run() {
            mIv_volume.setImageResource(getImageResIdBySoundIndex());
        }
    };
    /**
     * 1-based page sent in the pull request. Each pull result overwrites it with the server's
     * pageNumber, and pageSize and totalResults are overwritten the same way.
     */
    private int mPageNumber = 1;
    private int mPageSize = 10;
    private int totalResults;
    /**
     * Incoming messages held back while the user has scrolled away from the bottom. They are
     * appended to the adapter once scrolling stops with the last item visible.
     */
    private List<ChatInfo> chatInfoList = new ArrayList<>();
    /**
     * Single recorder reused for every voice clip. addItem also hands it to the adapter as
     * mediaHelper so the adapter can play the clip just sent.
     */
    private AudioRecorderHelper mRecorderHelper = new AudioRecorderHelper();
    /**
     * Duration in milliseconds returned by stopRecord. Integer division by 1000 gives whole
     * seconds: 2400 ms becomes 2 s, and 800 ms becomes 0, which the release handler rejects as too
     * short.
     */
    private long recorderTime; // 录音的时间
    /**
     * Fixed file used by prepare in jumpToSoundSend and set as the adapter's currentRecordUrl.
     * startChangeSoundImage records to a fresh timestamped file instead.
     */
    private String RECORD_PATH = "";
    /**
     * Image file that uploadImg sends. The onActivityResult branches for codes 188, 190 and 191
     * set it just before calling uploadImg.
     */
    private File sendFile;
    private Handler senfFileHander = null;
    /**
     * Body and type of the most recent outgoing message. They are kept here so the id broadcast
     * that follows the send can add the item through addItem.
     */
    private String content;
    ChatInfo.ChatType messageFlag;
    /**
     * Passed to ChatService as the login_username and login_password extras of each pull request.
     */
    private String mUsername = null;
    private String mPwd = null;
    /**
     * Doctor id of the private-doctor room currently shown. It is used for the prescription list
     * and the red-dot shortcut.
     */
    private String mDoctorId;
    private String SessionId;

    /**
     * Set from the session-status response. It is used for the doctor detail screen and the
     * comment screen.
     */
    private String DoctorId;//医生ID

    private String PatientName;//患者名称

    private String OrderId;

    /**
     * Session state string. "0" is the only value that allows sending, recording and the media
     * panel; SESSION_OVER ("1") enables commenting. It stays null until a status is set, which
     * onResume checks for.
     */
    private String SessionStauts;//会话状态
    private String DoctorName;
    private TextView once_again_pay;
    RelativeLayout SessionEnd_RL;
    /**
     * Status of the selected private-doctor room. "1" hides the input bar and shows the repurchase
     * bar, both here and in showBottom.
     */
    private String privateDoctorSessionStattus;
    LinearLayout private_doctor_bottom_ll;
    /**
     * Holds only the entries whose zxType is "11", in server order. privateDoctorPosition indexes
     * into it and is moved by the arrow buttons.
     */
    private ArrayList<SessionDoctorInfo> privateDoctorList;
    public int privateDoctorPosition = 0;
    public static final String SESSION_NULL_AND_VOID = "2";//无效问诊
    /**
     * Overwritten in initInfo with a path under the app's files directory.
     */
    private String cacheFilePath = AppConstants.APP_DIR + "cacheFile";
    private TextView mHintTV;

    public static final String SESSION_DOING = "0";//咨询开始
    public static final String SESSION_OVER = "1";//咨询结束
    /**
     * Chat-only mode from the isJustChart extra. It skips the status lookup, treats the session as
     * open, and hides the doctor and report controls.
     */
    private boolean isJustChart = false;
    /**
     * Output path for the system camera. It is saved in onSaveInstanceState and restored in
     * onCreate, so the code-190 result can still find the photo if the activity was recreated
     * while the camera app was open.
     */
    private String tempfilePath = null;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT. It is a FileProvider content Uri on API 33 and
     * above, and a file Uri below that.
     */
    private Uri tempImageUri = null;

    /**
     * Result of an image upload. The first entry's URL, prefixed with FILE_BASE_URL, is sent as
     * type 3 (subject "image"). An empty or missing list only closes the upload dialog and sends
     * nothing.
     */
    private DownloadUtil.ResponseCallback callback = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String requestUrl, RequestError error) {
            DialogUtil.dismissUploadDialog();
            showToast("图片上传失败");
        }

        @Override
        public void onResponse(String requestUrl, String response) {
            DialogUtil.dismissUploadDialog();
            JsonParser jsonParser = new JsonParser(response);
            UploadFileResultInfoTwo result = jsonParser.parse(UploadFileResultInfoTwo.class);
            // The JSON parse result is used without a null check here, unlike the voice callback
            // below.
            List<UploadFileResultInfoTwo.UploadResponseData> upload = result.getUploadResponseData();
            if (upload != null && upload.size() > 0) {
                UploadFileResultInfoTwo.UploadResponseData data = upload.get(0);
                String link = data.getUrl();
                realSendMsg(ApiUrls.FILE_BASE_URL + link, ChatInfo.ChatType.from(3));
            }
        }
    };
    /**
     * Result of a voice upload. An empty body, the literal text "null", or JSON that fails to
     * parse shows the failure toast. Otherwise the first URL, prefixed with SOUND_BASE_URL, is
     * sent as type 2 (subject "sound").
     */
    private DownloadUtil.ResponseCallback mUploadSoundCallback = new ToastResponseListener(mToaster) {
        @Override
        public void onResponse(String requestUrl, String response) {
            if (TextUtils.isEmpty(response) || TextUtils.equals(response, "null")) {
                InquirySessionChartActivity.this.showToast("语音上传失败");
                return;
            }


            UploadFileResultInfoTwo resultInfo = null;
            try {
                resultInfo = new JsonParser(response).parse(UploadFileResultInfoTwo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resultInfo == null) {
                InquirySessionChartActivity.this.showToast("语音上传失败");
                return;
            }
            List<UploadFileResultInfoTwo.UploadResponseData> list = resultInfo.getUploadResponseData();
            if (list != null && list.size() > 0) {
                String link = ApiUrls.SOUND_BASE_URL + list.get(0).getUrl();
                LogUtil.verbose("link", link);
                realSendMsg(link, ChatInfo.ChatType.from(2));
            }
        }
    };

    /**
     * Set when the user resends a failed message. The next id broadcast then updates the msgId of
     * the item at index instead of adding a new item.
     */
    private boolean isRepeatSendMessage = false;

    /**
     * True once the order already has a comment. gotoComment does nothing while it is set.
     */
    private boolean isComment = false;


    private String username;
    /**
     * User info cached on the first pull result. Its lowercased user name is passed to
     * ApiConfig.toChatInfoList.
     */
    private MothersResultInfo bellaLia;

    /**
     * 切换人员
     */
    private void ChoosePrivateDoctor() {
        // Loads privateDoctorList[privateDoctorPosition], so the arrow handlers must move the
        // position first. Paging and the pull flags are reset so the new room's first page is
        // treated as a first load and scrolls to the bottom.
        SessionDoctorInfo doctorInfo = privateDoctorList.get(privateDoctorPosition);
        mDoctorId = doctorInfo.doctorId;
        // 设置RoomId
        targetId = doctorInfo.roomId;
        // Keeps the stored room id in step with targetId, the same way onCreate and
        // initFirstDoctor do.
        SharedPrefUtils.put(this, AppConstants.KEY_ROOM_ID, targetId);
        isFinishedPullMsg = false;
        isFirstGetHistory = true;
        mPageNumber = 1;
        mCurrentName.setText(doctorInfo.doctorName);
        end_time.setText(doctorInfo.zxCloseTime);
        // Both fields are written so that realSendMsg, which reads SessionStauts, and showBottom,
        // which reads privateDoctorSessionStattus, agree for the new room.
        SessionStauts = privateDoctorSessionStattus = doctorInfo.sessionStatus;
        if ("1".equals(privateDoctorSessionStattus)) {
            mRl_bottom.setVisibility(View.GONE);
            private_doctor_bottom_ll.setVisibility(View.VISIBLE);
            // The listener is set again on every switch so that it captures this doctorInfo and
            // opens the detail page of the doctor now shown.
            once_again_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.KEY_DOCTOR_ID, doctorInfo.doctorId);
                    launchActivity(InquiryDoctorDetailActivity.class, bundle);
                }
            });
        } else {
            mRl_bottom.setVisibility(View.VISIBLE);
            private_doctor_bottom_ll.setVisibility(View.GONE);
        }
        // 切换对话的人员清空对话，加载对话
        if (mAdapter != null) {
            if (mAdapter.getDatas() != null) {
                mAdapter.getDatas().clear();
                mAdapter.notifyDataSetChanged();
            }
        }
        getChatInfo();
    }

    /**
     * Runs on the main thread and joins asynchronous results. what 0 carries the video URL and
     * what 1 the thumbnail URL, and whichever arrives second sends both. what 2 is the repeating
     * send-status check, and what 3 sends a check report.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // Example: the video URL arrives first, so videoPath is set while imagePath is
                    // still empty and nothing is sent. When the thumbnail arrives in case 1,
                    // videoPath is non-empty, so "videoURL,thumbURL" is sent.
                    videoPath = ((String) msg.obj).trim();
                    if (!TextUtils.isEmpty(imagePath.trim())) {
                        LogUtil.debug("chen", "handleMessage 0: " + videoPath + "," + imagePath);
                        sendVideoMessage(videoPath + "," + imagePath);
                        DialogUtil.dismissLoadingDialog();
                    }
                    break;

                case 1:
                    imagePath = ((String) msg.obj).trim();
                    if (!TextUtils.isEmpty(videoPath.trim())) {
                        LogUtil.debug("chen", "handleMessage 1: " + videoPath + "," + imagePath);
                        sendVideoMessage(videoPath + "," + imagePath);
                        DialogUtil.dismissLoadingDialog();
                    }
                    break;

                // Every 2 s each pending item (msgState 0) loses 2000 from its millis budget, and
                // when 2000 or less remains it is set to state 2. Example: 5000 becomes 3000, then
                // 1000, and on the third tick it becomes state 2. Items acknowledged to state 1
                // are skipped.
                case 2:
                    boolean isChange = false;
                    List<ChatInfo> datas = mAdapter.getDatas();
                    if (datas != null && datas.size() > 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).msgState == 0) {
                                if (datas.get(i).millis > 2000) {
                                    datas.get(i).millis -= 2000;
                                } else {
                                    datas.get(i).msgState = 2;
                                }
                                isChange = true;
                            }
                        }
                    }
                    if (isChange) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The tick reschedules itself without end. addItem removes any queued tick
                    // before starting a new one, and onDestroy removes all messages to stop it.
                    mhandler.sendEmptyMessageDelayed(2, 2000);
                    break;

                case 3:
                    // The JSON comes from the check-report screen through onActivityResult and is
                    // sent as type 10 (subject "other").
                    String json = msg.getData().getString("check_report_data");
                    realSendMsg(json, ChatInfo.ChatType.from(10));
                    break;

                default:
                    break;
            }
        }
    };

    private void cancelTimer() {
        // Does nothing when no timer exists. Setting the field to null makes startChangeSoundImage
        // create a fresh Timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Status lookup by order id, used after the room-based lookup fails. Unlike
     * getZXSessionStatues it also copies roomId into targetId, which launchXmpp and getChatInfo
     * need to be non-empty.
     */
    private void getZXSessionStatuesByOrderId() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("orderId", OrderId);
        getRequest(ApiUrls.SESSION_STATUS_URL, params, new DownloadUtil.ResponseCallback() {

            @Override
            public void onResponse(String requestUrl, String response) {
                LogUtil.verbose("link", requestUrl);
                LogUtil.verbose("link", response);
                JsonParser jsonParser = new JsonParser(response);
                InquirySessionDoctorMessageResult result = jsonParser.parse(InquirySessionDoctorMessageResult.class);
                if (result.isResponseOk()) {
                    if (result.data != null) {
                        DoctorId = result.data.doctorId;
                        DoctorName = result.data.doctorName;
                        SessionStauts = result.data.sessionStatus;
                        PatientName = result.data.patientName;
                        OrderId = result.data.orderId;
                        targetId = result.data.roomId;
                        SessionId = result.data.sessionId;
                        userid = PatientName;
                        // Order matters: the prescription lookup starts first, then initInfo
                        // starts the history pull through launchXmpp, and showBottom hides the
                        // progress bar and shows the input bar.
                        getYuYueDetails(OrderId);
                        initInfo();
                        showBottom();
                        // "1" hides text and voice input and loads the comment state. "2" hides
                        // text input only. Any other status outside private mode hides the mike
                        // row.
                        if (SessionStauts.equals(SESSION_OVER)) {
                            mEt_content.setVisibility(View.GONE);
                            mHintTV.setVisibility(View.VISIBLE);
                            mIv_mike.setVisibility(View.GONE);
                            getOrderComment();
                        } else if ("2".equals(SessionStauts)) {
                            mEt_content.setVisibility(View.GONE);
                            mHintTV.setVisibility(View.VISIBLE);
                        } else if (!isPrivateDoctorFlag) {
                            ll_mike.setVisibility(View.GONE);
                        }
                        mTv_title.setText(DoctorName);
                        DoctorName_TV.setText(DoctorName);
                        DoctorOffice_TV.setText(result.data.office);
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                showToast("获取咨询信息失败，请重试");
            }
        });
    }

    /**
     * Status lookup by room id. On a network error it shows a toast and tries once more by order
     * id when one is known. It never overwrites targetId.
     */
    private void getZXSessionStatues() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("roomId", targetId);
        getRequest(ApiUrls.SESSION_STATUS_URL, params, new DownloadUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                showToast("获取咨询信息失败，请重试");
                if (!TextUtils.isEmpty(OrderId)) {
                    getZXSessionStatuesByOrderId();
                }
            }

            @Override
            public void onResponse(String requestUrl, String response) {
                LogUtil.verbose("link", requestUrl);
                LogUtil.verbose("link", response);
                JsonParser jsonParser = new JsonParser(response);
                InquirySessionDoctorMessageResult result = jsonParser.parse(InquirySessionDoctorMessageResult.class);
                if (result.isResponseOk()) {
                    if (result.data != null) {
                        DoctorId = result.data.doctorId;
                        DoctorName = result.data.doctorName;
                        SessionStauts = result.data.sessionStatus;
                        PatientName = result.data.patientName;
                        OrderId = result.data.orderId;
                        SessionId = result.data.sessionId;
                        userid = PatientName;
                        getYuYueDetails(OrderId);
                        initInfo();
                        showBottom();
                        if (SessionStauts.equals(SESSION_OVER)) {
                            mEt_content.setVisibility(View.GONE);
                            mHintTV.setVisibility(View.VISIBLE);
                            mIv_mike.setVisibility(View.GONE);
                            getOrderComment();
                        } else if (SESSION_NULL_AND_VOID.equals(SessionStauts)) {
                            mEt_content.setVisibility(View.GONE);
                            mHintTV.setVisibility(View.VISIBLE);
                        } else if (!isPrivateDoctorFlag) {
                            ll_mike.setVisibility(View.GONE);
                        }
                        mTv_title.setText(DoctorName);
                        DoctorName_TV.setText(DoctorName);
                        DoctorOffice_TV.setText(result.data.office);
                    }
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path so a photo taken before the activity was recreated can
        // still be uploaded.
        if (savedInstanceState != null) {
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        targetId = getIntent().getStringExtra(AppConstants.KEY_ROOM_ID);
        // A missing doctor name becomes an empty string so later setText calls never receive null.
        if (getIntent().getStringExtra(AppConstants.KEY_DOCTOR_NAME) == null) {
            DoctorName = "";
        } else {
            DoctorName = getIntent().getStringExtra(AppConstants.KEY_DOCTOR_NAME);
        }

        OrderId = getIntent().getStringExtra(AppConstants.KEY_ORDER_ID);
        isPrivateDoctorFlag = getIntent().getBooleanExtra("key_is_private_doctor", false);
        isJustChart = getIntent().getBooleanExtra("isJustChart", false);
        // Only the single-room flow requires a room id from the intent. The private-doctor flow
        // can start without one and takes a room from the fetched list.
        if (!isPrivateDoctorFlag) {
            if (TextUtils.isEmpty(targetId)) {
                showToast("未获取到房间号");
                finishCurrentactivity();
            }
        }

        // Stores the room id in preferences and in the room-id file. onDestroy writes an empty
        // value back to that file.
        SharedPrefUtils.put(this, AppConstants.KEY_ROOM_ID, targetId);
        XmlUtils.saveRoomId(this, AppConstants.ROOM_ID_FILE, AppConstants.ROOM_ID_KEY, targetId, getGson());
        // Fixed recording path inside the app's record directory. It is used by prepare and by the
        // adapter after a voice send.
        RECORD_PATH = CommonUtil.getFilesDirPath(this, AppConstants.RECORD_DIR) + "/record_audio.amr";
        setContentView(R.layout.activity_inquiry_session_chart);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
        findViews();
        // Private-doctor flow: the back arrow saves unconfirmed messages before closing, the
        // private header replaces the inquiry header, and the doctor list request picks the room.
        if (isPrivateDoctorFlag) {
            mBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setChatRecord();
                    finish();
                    overridePendingTransition(0, R.anim.slide_out_to_right);
                }
            });
            mInquiryHead.setVisibility(View.GONE);
            mPrivateDoctorHead.setVisibility(View.VISIBLE);
            mArrowLeft.setVisibility(View.GONE);
            end_time_ll.setVisibility(View.VISIBLE);

            if (isJustChart) {
                mSendCheckReport.setVisibility(View.GONE);
            }

            // The red dot reflects a stored flag, which the prescription broadcast sets and
            // clicking the dot clears.
            if (SharedPrefUtils.getPrefs().getBoolean(AppConstants.KEY_PRESCRIPTION_RED_DOT, false)) {
                private_doctor_red_dot_iv.setVisibility(View.VISIBLE);
            } else private_doctor_red_dot_iv.setVisibility(View.GONE);
            getPrivateDoctorList();

        } else {
            // Chat-only mode starts the XMPP history pull at once and marks the session open
            // without a status request.
            if (isJustChart) {
                initInfo();
                SessionStauts = "0";
                end_time_ll.setVisibility(View.GONE);
                mGroup_memeber.setVisibility(View.GONE);
                mPrivateDoctorHead.setVisibility(View.GONE);
            } else {
                mInquiryHead.setVisibility(View.VISIBLE);
                mPrivateDoctorHead.setVisibility(View.GONE);
                SessionEnd_RL.setVisibility(View.VISIBLE);
                // The status lookup later calls initInfo, so the history pull in this flow starts
                // only after the status response arrives.
                getZXSessionStatues();
            }
        }

        // Registered before any history request can return, so pull results have a listener.
        mXmppReceiveManager.register(this);
        initEvent();
        mListView.gestureDetector = gestureDetector;
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeKeyboard();
                return false;
            }
        });
        mTv_title.setText(DoctorName);
        // When scrolling stops, isButtom is set to false unless the last visible position equals
        // the adapter's data count. In that case any buffered incoming messages are appended and
        // the buffer is emptied.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {// 列表显示在底部
                    // 获取最后一个可见view的位置
                    int lastVisiblePosition = view.getLastVisiblePosition();
                    // 手指离开的时候就不显示在底部
                    isButtom = false;
                    if (mAdapter != null && mAdapter.getDatas() != null
                            && lastVisiblePosition == mAdapter.getDatas().size()) {
                        isButtom = true;
                        mAdapter.getDatas().addAll(chatInfoList);
                        chatInfoList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // On API 32 and above the receivers are registered with RECEIVER_NOT_EXPORTED, so only
        // broadcasts sent from inside the app reach them.
        IntentFilter ifs = new IntentFilter("action_finsih_activity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2)
            registerReceiver(mFinishactivityReceiver, ifs, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mFinishactivityReceiver, ifs);
        IntentFilter ift = new IntentFilter(AppConstants.ACTION_INQUIRY_MESSAGE_ID);
        ift.addAction(AppConstants.ACTION_PRESCRIPTION_RED_DOT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2)
            registerReceiver(mInquiryMessageIdReceiver, ift, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mInquiryMessageIdReceiver, ift);
        setCommonBackListener(mIv_back);
        // Press-to-talk. Finger down stops any voice item that is playing, asks MusicService to
        // pause, and starts recording and the animation. Finger up stops recording and uploads the
        // file. ACTION_CANCEL stops recording without sending.
        mBt_press_talk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mAdapter != null && mAdapter.mediaHelper != null && mAdapter.mediaHelper.player != null && mAdapter.mediaHelper.player.isPlaying()) {
                        mAdapter.mediaHelper.stopPlay();
                        mAdapter.mediaHelper.playingDrawable.stop();
                    }
                    //录音时暂停音乐播放
                    Intent intent = new Intent();
                    intent.setAction("pauseMusicfromChat");
                    intent.setClass(InquirySessionChartActivity.this, MusicService.class);
                    intent.setPackage("com.minovio.health");
                    startService(intent);
                    startChangeSoundImage();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    String path = stopChangeSoundImage();
                    // isPressed turns false when the finger slides off the button before release,
                    // and the clip is then dropped.
                    if (mBt_press_talk.isPressed()) {
                        //停止录音

                        if (recorderTime / 1000 < 1) {
                            ToastUtil.show(InquirySessionChartActivity.this, "请您发送的语音时长至少大于1s");
                            return false;
                        }
                        if (new File(path).exists()) {
                            sendSoundToServer(path);
                        } else {
                            showToast("无效录音");
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopChangeSoundImage();
                }
                return false;
            }
        });

        mListView.setXListViewListener(this);
        mListView.mHeaderView.isUpdate = true;
        mEt_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int arg1, KeyEvent event) {
                // Only an Enter key-down event sends. A null event, which IME actions can deliver,
                // returns false and falls through to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mEt_content != null && !TextUtils.isEmpty(mEt_content.getText())) {
                        realSendMsg(mEt_content.getText().toString(), ChatInfo.ChatType.from(1));
                    } else {
                        ToastUtil.show(InquirySessionChartActivity.this, MinoVioApplication.appContext.getResources().getString(R.string.context_not_null));
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The draft is written to preferences on every change. Clearing the box after a send
        // therefore also clears the stored draft, and the send button replaces the media button
        // whenever the text is non-empty.
        mEt_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s 输入框中的内容
                SharedPrefUtils.put(InquirySessionChartActivity.this, AppConstants.KEY_CHAT_DRAFT, mEt_content.getText());
                if (s.length() > 0) {
                    mSendMessageIV.setVisibility(View.VISIBLE);
                    mSendImageOrVideo_IV.setVisibility(View.GONE);
                } else {
                    mSendImageOrVideo_IV.setVisibility(View.VISIBLE);
                    mSendMessageIV.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // The draft is restored after the watcher is attached, so setText also re-saves it and
        // sets the send/media button state to match.
        String tempString = SharedPrefUtils.getPrefs().getString(AppConstants.KEY_CHAT_DRAFT, "");
        mEt_content.setText(tempString);
        cancel_hint_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                end_time_ll.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setChatRecord();
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void finishCurrentactivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop the animation timer, remove every pending handler message (this
        // ends the send-status loop and any queued video or report send), unregister listeners and
        // receivers, blank the room-id file, then stop the recorder.
        cancelTimer();
        mhandler.removeCallbacksAndMessages(null);
        mXmppReceiveManager.unregister(this);
        unregisterReceiver(mFinishactivityReceiver);
        unregisterReceiver(mInquiryMessageIdReceiver);
        JsonObjectStore.save(this, AppConstants.ROOM_ID_FILE, "");
        if (null != mRecorderHelper) {
            mRecorderHelper.stopRecord();
        }
        super.onDestroy();
    }

    @Override
    public void onInitSuccess() {
        if (!DownloadUtil.isNetworkConnected(MinoVioApplication.getInstance()))
            return;
        getChatInfo();
    }

    @Override
    public void executeReconnect() {
        if (!DownloadUtil.isNetworkConnected(MinoVioApplication.getInstance()))
            return;
        startXmppService();
    }

    private void startXmppService() {
        Intent intent = new Intent(this, ChatService.class).setAction("com.xmpp.action_re_login");
        intent.setPackage("com.minovio.health");
        startService(intent);
    }

    @Override
    protected boolean registLoginReceiver() {
        return true;
    }

    /**
     *
     */
    private void findViews() {
        // Must run after setContentView and before any code that touches these fields. The lambdas
        // connect the mike, cancel, send and comment buttons to their methods.
        mInquiryHead = (RelativeLayout) findViewById(R.id.inquiry_doctor_head);
        mPrivateDoctorHead = (RelativeLayout) findViewById(R.id.private_doctor_head);
        cancel_hint_iv = (ImageView) findViewById(R.id.cancel_hint_iv);
        mBack = (ImageView) findViewById(R.id.id_back_img);
        mArrowLeft = (ImageView) findViewById(R.id.id_arrow_left);
        mArrowRight = (ImageView) findViewById(R.id.id_arrow_right);
        private_doctor_red_dot_iv = (ImageView) findViewById(R.id.private_doctor_red_dot_iv);
        mCurrentName = (TextView) findViewById(R.id.id_current_private_doctor_name);
        gotoChuFang = (ImageButton) findViewById(R.id.goto_chu_fang_ib);
        mHealthDocument = (ImageButton) findViewById(R.id.id_health_document_img);
        private_doctor_bottom_ll = (LinearLayout) findViewById(R.id.private_doctor_bottom);
        once_again_pay = (TextView) findViewById(R.id.id_once_again_pay);
        end_time_ll = (RelativeLayout) findViewById(R.id.end_time_ll);
        end_time = (TextView) findViewById(R.id.end_time);
        SessionEnd_TV = (TextView) findViewById(R.id.SessionEnd_TV);
        SessionEnd_RL = (RelativeLayout) findViewById(R.id.SessionEnd_RL);
        DoctorName_TV = (TextView) findViewById(R.id.DoctorName_TV);
        DoctorOffice_TV = (TextView) findViewById(R.id.DoctorOffice_TV);
        mBt_press_talk = (Button) findViewById(R.id.bt_press_talk);
        mEt_content = (EditText) findViewById(R.id.et_content);
        mLl_content = (LinearLayout) findViewById(R.id.ll_content);
        mLl_sound_change = (LinearLayout) findViewById(R.id.ll_sound_change);
        mRl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        mPb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        mHintTV = (TextView) findViewById(R.id.Hint_TV);
        mTv_title = (TextView) findViewById(R.id.title_tv);
        mIv_back = (ImageView) findViewById(R.id.back_tv);
        mIv_volume = (ImageView) findViewById(R.id.iv_volume);
        mGroup_memeber = (ImageView) findViewById(R.id.iv_group_member);
        ll_mike = (LinearLayout) findViewById(R.id.ll_mike);
        mIv_mike = (ImageView) findViewById(R.id.iv_mike);
        mIv_pressed_talk = (ImageView) findViewById(R.id.iv_pressed_talk);
        mSendMessageIV = (TextView) findViewById(R.id.iv_send);
        gotoComment = (TextView) findViewById(R.id.goto_comment_tv);
        mSendImageOrVideo_IV = (ImageView) findViewById(R.id.iv_select);
        mBottomTool_LL = (LinearLayout) findViewById(R.id.BottomTool_LL);
        mChoosePicture_LL = (LinearLayout) findViewById(R.id.ChoosePicture_LL);
        mTakePhoto_LL = (LinearLayout) findViewById(R.id.TakePhoto_LL);
        mTakeVideo_LL = (LinearLayout) findViewById(R.id.TakeVideo_LL);
        mSendCheckReport = (LinearLayout) findViewById(R.id.SendCheckReport_LL);
        mListView = (XListView) findViewById(R.id.lv);
        mIv_mike.setOnClickListener(v -> jumpToSoundSend(v));
        mIv_pressed_talk.setOnClickListener(v -> cancelTalk(v));
        mSendMessageIV.setOnClickListener(v -> send(v));
        gotoComment.setOnClickListener(view -> gotoComment(view));

    }

    /**
     *
     */
    private void initEvent() {
        // Sends the remaining clicks to this activity's onClick(View), which switches on the view
        // id.
        mSendImageOrVideo_IV.setOnClickListener(this);
        mChoosePicture_LL.setOnClickListener(this);
        mTakePhoto_LL.setOnClickListener(this);
        mTakeVideo_LL.setOnClickListener(this);
        mGroup_memeber.setBackgroundResource(R.drawable.nav_personal);
        mGroup_memeber.setVisibility(View.VISIBLE);
        mGroup_memeber.setOnClickListener(this);
        // Chat-only mode hides the doctor-detail button even though it was just made visible.
        if (isJustChart) {
            mGroup_memeber.setVisibility(View.GONE);
        }
        SessionEnd_TV.setOnClickListener(this);
        mArrowLeft.setOnClickListener(this);
        mArrowRight.setOnClickListener(this);
        mHealthDocument.setOnClickListener(this);
        mSendCheckReport.setOnClickListener(this);
        gotoChuFang.setOnClickListener(this);
        private_doctor_red_dot_iv.setOnClickListener(this);
    }

    private void initFirstDoctor(SessionDoctorInfo doctorInfo) {
        // Sets up the starting private-doctor room without reloading chat, because the caller runs
        // initInfo next. Unlike ChoosePrivateDoctor it prefixes the end-time label, its repurchase
        // button opens order confirmation, and an open status leaves the input bar for showBottom
        // to reveal.
        targetId = doctorInfo.roomId;
        mDoctorId = doctorInfo.doctorId;
        // 设置RoomId
        SharedPrefUtils.put(this, AppConstants.KEY_ROOM_ID, targetId);
        mCurrentName.setText(doctorInfo.doctorName);
        end_time.setText("截止时间:" + doctorInfo.zxCloseTime);
        SessionStauts = privateDoctorSessionStattus = doctorInfo.sessionStatus;
        if ("1".equals(privateDoctorSessionStattus)) {
            mRl_bottom.setVisibility(View.GONE);
            private_doctor_bottom_ll.setVisibility(View.VISIBLE);
            once_again_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchActivity(InquiryPrivateDoctorOrderConfirmationActivity.class);
                }
            });
        } else {
            private_doctor_bottom_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 获取私人医生列表
     */
    private void getPrivateDoctorList() {
        // Keeps only entries with zxType "11". The entry whose roomId matches targetId sets the
        // starting position. When no room id was given, the first kept entry is used, and a room
        // id that matches nothing leaves position 0 with nothing initialized.
        privateDoctorList = new ArrayList<>();
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.PRIVATE_DOCTOR_LIST_URL, params, new DownloadUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                LogUtil.verbose("link", requestUrl);
            }

            @Override
            public void onResponse(String requestUrl, String response) {
                LogUtil.verbose("link", requestUrl);
                LogUtil.verbose("link", response);
                JsonParser jsonParser = new JsonParser(response);
                InquirySessionDoctorListResult result = jsonParser.parse(InquirySessionDoctorListResult.class);
                if (result.isResponseOk()) {
                    if (result.data != null && result.data.size() > 0) {
                        for (int i = 0; i < result.data.size(); i++) {
                            SessionDoctorInfo sessionDoctorInfo = result.data.get(i);
                            if ("11".equals(sessionDoctorInfo.zxType)) {
                                privateDoctorList.add(sessionDoctorInfo);
                                if (sessionDoctorInfo.roomId != null && sessionDoctorInfo.roomId.equals(targetId)) {
                                    privateDoctorPosition = privateDoctorList.size() - 1;
                                    //赋值第一次的信息
                                    initFirstDoctor(sessionDoctorInfo);
                                }
                            }
                        }
                        if (targetId == null && !privateDoctorList.isEmpty()) {
                            SessionDoctorInfo doctorInfo = privateDoctorList.get(0);
                            initFirstDoctor(doctorInfo);
                        }
                        // History starts only after the room is chosen, because initInfo needs
                        // targetId.
                        initInfo();
                        showBottom();
                        // Arrow state follows the position. Example with 3 doctors: position 0
                        // shows right only, position 1 shows both, position 2 shows left only. One
                        // doctor shows neither, and an empty list matches no branch and leaves the
                        // arrows unchanged.
                        if (privateDoctorList.size() == 1) {
                            mArrowLeft.setVisibility(View.GONE);
                            mArrowRight.setVisibility(View.GONE);
                        } else if ((privateDoctorList.size() - 1) > privateDoctorPosition && privateDoctorPosition > 0) {
                            mArrowLeft.setVisibility(View.VISIBLE);
                            mArrowRight.setVisibility(View.VISIBLE);
                        } else if ((privateDoctorList.size() > 0 && privateDoctorPosition == 0)) {
                            mArrowLeft.setVisibility(View.GONE);
                            mArrowRight.setVisibility(View.VISIBLE);
                        } else if (privateDoctorPosition == privateDoctorList.size() - 1) {
                            mArrowLeft.setVisibility(View.VISIBLE);
                            mArrowRight.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

    /**
     * login/jump
     */
    public void initInfo() {
        // Any stored login info leads to launchXmpp, whether or not user info exists; with no
        // login info the login check runs instead. The adapter list is cleared afterwards so the
        // incoming history is not appended to old messages.
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.APP_DIR) + "/cacheFile";
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
            LogUtil.info("xxxxxxxxxxxx", "所有信息都存在");
            launchXmpp(loginInfo);
        } else if (CommonUtil.getLoginInfo() != null) {
            LogUtil.info("xxxxxxxxxxxx", "只有用户信息存在");
            launchXmpp(loginInfo);
        } else {
            LogUtil.info("xxxxxxxxxxxx", "所有信息都不存在");
            jump2LoginIfNeed2();
        }
        if (mAdapter != null) {
            List<ChatInfo> list = mAdapter.getDatas();
            list.clear();
        }
    }

    /**
     * XMPP
     */
    private void launchXmpp(LoginResultInfo mLoginInfo) {
        // Shows the progress bar, which showBottom later hides once loading finishes. The sender
        // name comes from the mother profile when present, or else the stored userName. Without a
        // sender name or room id the screen closes.
        mLoginResultInfo = mLoginInfo;
        mPb_loading.setVisibility(View.VISIBLE);
        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null) {
            userid = (String) SharedPrefUtils.get(this, "userName", "");
        } else {
            userid = CommonUtil.getUserInfo().getMothersData().getMotherName();
        }
        if (StringUtil.nullToEmpty(userid).isEmpty() || StringUtil.nullToEmpty(targetId).isEmpty()) {
            ToastUtil.show(this, "未获取，用户信息，以及房间id");
            finish();
            return;
        }
        getChatInfo();
    }

    private void showBottom() {
        // Acts only while the progress bar is visible, so the first call after loading reveals the
        // input bar and later calls do nothing. In the private flow a status of "1" keeps the bar
        // hidden.
        if (mPb_loading.getVisibility() == View.VISIBLE) {
            mPb_loading.setVisibility(View.GONE);
            if (!isPrivateDoctorFlag) {
                mRl_bottom.setVisibility(View.VISIBLE);
            } else {
                if ("1".equals(privateDoctorSessionStattus)) {
                    mRl_bottom.setVisibility(View.GONE);
                } else {
                    mRl_bottom.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void getChatInfo() {
        // Sets the isLive preference to "2" and resolves the sender name again. It then asks
        // ChatService for page mPageNumber of mPageSize messages in room targetId. The answer
        // arrives later in onPullMessageResult or onPullMessageOriginalResult.
        LogUtil.info("getChatInfo", "进来了");
        SharedPrefUtils.put(this, "isLive", "2");
        // With user info present, the login username replaces the sender name only when the stored
        // login result has a username. Otherwise the stored userName preference is used.
        if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
            if (mLoginResultInfo != null && mLoginResultInfo.getUsername() != null) {
                userid = mLoginResultInfo.getMUsername();
            }
        } else {
            userid = (String) SharedPrefUtils.get(this, "userName", "");
        }
        LogUtil.info("groupchart", targetId);
        if (userid.equals("") || targetId.equals("")) {
            ToastUtil.show(this, "未获取，用户信息，以及房间id");
            finish();
            return;
        }
        PullMessageInfo info = new PullMessageInfo(userid, targetId, "2", mPageNumber, mPageSize);
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_chat_info");
        intent.putExtra("login_username", mUsername);
        intent.putExtra("login_password", mPwd);
        intent.putExtra("pull_message", info);
        intent.setPackage("com.minovio.health");
        startService(intent);
        showBottom();
    }

    /**
     * 获取订单处方详情
     *
     * @param orderId
     */
    private void getYuYueDetails(final String orderId) {
        // The order id is appended to the prescription-detail URL. A prescription with status "2"
        // reveals the button that opens InquiryPrescriptionActivity. Failed responses change
        // nothing.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.PRESCRIPTION_DETAIL_URL + orderId, params, new DownloadUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                LogUtil.verbose("link", requestUrl);
            }

            @Override
            public void onResponse(String requestUrl, String response) {
                LogUtil.verbose("link", response);
                PrescriptionPersonResultInfo mPrescriptionPersonResultInfo =
                        MinoVioApplication.getInstance().getGson().fromJson(response, PrescriptionPersonResultInfo.class);
                if (!mPrescriptionPersonResultInfo.isResponseOk()) {
                    return;
                }
                PrescriptionPersonData data = mPrescriptionPersonResultInfo.data;
                if (data != null) {
                    if (TextUtils.equals(data.status, "2")) {
                        SessionEnd_TV.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAdapter != null) {
            if (mAdapter.mediaHelper != null) {
                mAdapter.mediaHelper.release();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdapter != null) {
            if (mAdapter.mediaHelper != null) {
                mAdapter.mediaHelper.stopPlay();
                if (mAdapter.mediaHelper.playingDrawable != null) {
                    mAdapter.mediaHelper.playingDrawable.stop();
                }

                if (null != mAdapter.mediaHelper.playingView) {
                    mAdapter.mediaHelper.playingView.setImageResource(R.drawable.chat_sound_1);
                }
                mAdapter.mediaHelper = null;
            }
        }
    }

    /**
     * 选择图片
     *
     * @param view
     */
    public void selectImage(View view) {
        // Hides the keyboard first so the choice dialog is not covered.
        closeKeyboard();
        String[] lists = {"打开照相机", "手机图库"};
        CommonUtil.alertShow6(this, "图片选择", lists);

    }

    public void send(View view) {
        // An empty box is ignored here without a toast, unlike the Enter key path.
        if (mEt_content != null && !TextUtils.isEmpty(mEt_content.getText())) {
            realSendMsg(mEt_content.getText().toString(), ChatInfo.ChatType.from(1));
        }
    }

    /**
     *
     */
    private void myrealSendMsg(final String mmContent,
                               final ChatInfo.ChatType type) {
        // content and messageFlag are stored before anything else so the id broadcast can build
        // the list item even though the send itself happens in ChatService.
        content = mmContent;
        messageFlag = type;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String from = mLoginResultInfo.getMUsername();
        String to = targetId;
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_inquiry_group_chat");
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        // Every send carries a fresh random id.
        intent.putExtra("id", UUID.randomUUID().toString());
        intent.putExtra("body", content);
        // Maps the type value to the XMPP subject: 1 message, 2 sound, 3 image, 0 divider, 5
        // svideo, 10 other. Any other value keeps "message".
        String subject = "message";
        if (type.value == 1) {
            subject = "message";
        } else if (type.value == 2) {
            subject = "sound";
        } else if (type.value == 3) {
            subject = "image";
        } else if (type.value == 0) {
            subject = "divider";
        } else if (type.value == 5) {
            subject = "svideo";
        } else if (type.value == 10) {
            subject = "other";
        }
        intent.putExtra("subject", subject);
        // Voice messages also carry their length in whole seconds, for example 3 for a 3400 ms
        // clip.
        if (type.value == 2) {
            intent.putExtra("sound", recorderTime / 1000);
        }
        intent.putExtra("user_info", new UserInfo(mLoginResultInfo
                .getHeadIconUrl(), mLoginResultInfo.getName(), null, null, null));
        intent.setPackage("com.minovio.health");
        startService(intent);
        // Clearing the box also clears the saved draft through the text watcher.
        mEt_content.setText("");
    }

    /**
     * 点击语音
     *
     * @param view
     */
    public void jumpToSoundSend(View view) {
        // Allowed only while the session status is "0". After the permissions are granted, the
        // recorder is prepared and the text input is swapped for the press-to-talk button.
        if (SessionStauts.equals(SESSION_DOING)) {
            final String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};
            PermissionManager.getInstance().requestPermissions(this, permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    mRecorderHelper.prepare(RECORD_PATH);
                    mIv_mike.setVisibility(View.GONE);
                    mIv_pressed_talk.setVisibility(View.VISIBLE);
                    mBt_press_talk.setVisibility(View.VISIBLE);
                    mLl_content.setVisibility(View.GONE);
                }

                @Override
                public void onDenied(String permission) {
                    LogUtil.error("chen", "onDenied: Write Storage: " + permission);
                    showToast("麦克风被拒绝访问， 请检查是否已拒绝相关权限");
                }
            });
        } else {
            showToast("咨询已经结束");
        }

    }

    public void cancelTalk(View view) {
        // Undoes jumpToSoundSend's view swap without touching the recorder.
        mIv_mike.setVisibility(View.VISIBLE);
        mIv_pressed_talk.setVisibility(View.GONE);
        mBt_press_talk.setVisibility(View.GONE);
        mLl_content.setVisibility(View.VISIBLE);
    }

    public void startChangeSoundImage() {

        //初始化录音文件名称
        String recoarderName = System.currentTimeMillis() + ".amr";
        LogUtil.debug("chen", "startChangeSoundImage: name ============" + recoarderName);
        if (!mRecorderHelper.isPrepared()) {
            mRecorderHelper.prepare(CommonUtil.getFilesDirPath(InquirySessionChartActivity.this, AppConstants.RECORD_DIR) + "/" + recoarderName);
        }
        mRecorderHelper.startRecord(CommonUtil.getFilesDirPath(InquirySessionChartActivity.this, AppConstants.RECORD_DIR) + "/" + recoarderName, new AudioRecorderHelper.ErrorListener() {
            @Override
            public void onError(int errorId) {
                //如果出现异常
                //清除的语音播放项目
                String path = stopChangeSoundImage();
                if (errorId == 1) {
                    DialogUtil.showPermissionDialog(InquirySessionChartActivity.this, "您拒绝了录音权限，无法正常使用此功能,请打开应用权限管理开启此权限");
                } else {
                    DialogUtil.showPermissionDialog(InquirySessionChartActivity.this, "录音错误，无法正常使用此功能,请确认应用已获取录音权限");
                }
            }
        });
        mLl_sound_change.setVisibility(View.VISIBLE);
        cancelTimer();
        mTimer = new Timer();
        // Every 500 ms the index bounces between 6 and 1. Starting at 6 the frames shown are 5, 4,
        // 3, 2, 1, 2, 3, 4, 5, 6, 5 and so on, so one full sweep takes 5 s.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The index and direction are changed under the activity's monitor, because
                // stopChangeSoundImage resets them from the UI thread.
                synchronized (InquirySessionChartActivity.this) {
                if (mSoundImageIndex == 6) {
                    mAdd = false;
                } else if (mSoundImageIndex == 1) {
                    mAdd = true;
                }
                if (mAdd) {
                    mSoundImageIndex = mSoundImageIndex + 1;
                } else {
                    mSoundImageIndex = mSoundImageIndex - 1;
                }
                }
                ThreadUtil.runOnMainThread(mChangeSoundImageRunnable);
            }
        }, 0, 500);
    }

    private String stopChangeSoundImage() {
        // Returns the path the helper recorded to, and keeps the duration in recorderTime for the
        // length check and the sound extra. The index is reset to 6 so the next recording starts
        // its animation from the same frame.
        recorderTime = mRecorderHelper.stopRecord();
        String path = mRecorderHelper.getRecordPath();
        cancelTimer();
        synchronized (this) {
            mSoundImageIndex = 6;
            mAdd = false;
        }
        mLl_sound_change.setVisibility(View.GONE);
        mIv_volume.setImageResource(R.drawable.ic_volume_6);
        return path;
    }

    private int getImageResIdBySoundIndex() {
        // Maps frames 1 to 6 to the volume drawables. Any other value throws.
        switch (mSoundImageIndex) {
            case 6:
                return R.drawable.ic_volume_6;
            case 5:
                return R.drawable.ic_volume_5;
            case 4:
                return R.drawable.ic_volume_4;
            case 3:
                return R.drawable.ic_volume_3;
            case 2:
                return R.drawable.ic_volume_2;
            case 1:
                return R.drawable.ic_volume_1;
            default:
                throw new RuntimeException();
        }
    }


    /**
     * 发送语音　文件
     * @param filePath
     */
    private void sendSoundToServer(String filePath) {
        // The clip is uploaded under the multipart key "files", and the result goes to
        // mUploadSoundCallback.
        mToaster.show("正在发送语音.....");
        Map<String, File> filesMap = new HashMap<String, File>();
        File file = new File(filePath);
        filesMap.put("files", file);
        DownloadUtil.uploadSound(filesMap, this, mUploadSoundCallback);
    }

    /* 根据type 将已发送的消息加入列表 */
    private void addItem(String mmContent, ChatInfo.ChatType type, String msgId) {

        // Called for each id broadcast about our own send. It creates the adapter if no history
        // has arrived yet, so the first message can still be shown.
        if (mAdapter == null) {
            List<ChatInfo> infos = new ArrayList<>();
            mAdapter = new SessionGroupChatAdapter(infos, this);
            mAdapter.setRetryMessageListener(this);
            mListView.setAdapter(mAdapter);
        }

        List<ChatInfo> mmInfos = mAdapter.getDatas();
        ChatInfo messageInfo = new ChatInfo();
        if (type.value == 2) {
            // The cast binds before the division, so the long duration becomes an int and is then
            // divided. Example: 2400 ms gives 2.
            messageInfo.setSoundSize((int) recorderTime / 1000);
            // Hands the recorder to the adapter so the clip just sent can be played, then asks
            // MusicService to resume music.
            mAdapter.mediaHelper = mRecorderHelper;
            mAdapter.currentRecordUrl = RECORD_PATH;
            //录音发送后恢复音乐播放
            Intent intent = new Intent();
            intent.setAction("rePlayMusicfromChat");
            intent.setClass(InquirySessionChartActivity.this, MusicService.class);
            intent.setPackage("com.minovio.health");
            startService(intent);
        }
        if (type.value == 5) {
            // 记录当前视频地址
            mAdapter.currentVideoUrl = mmContent;
        }
        // 设置消息编号
        messageInfo.msgId = msgId;
        // A new item starts in state 0 (pending). A sendReply acknowledgment moves it to 1, and
        // the handler's timeout moves it to 2.
        messageInfo.msgState = 0;
        messageInfo.setType(type);
        messageInfo.setDirection(type.equals(ChatInfo.ChatType.Divider) ?
                ChatInfo.Direction.Divider : ChatInfo.Direction.Right);
        messageInfo.setHeadIconUrl(mLoginResultInfo.getHeadIconUrl());
        messageInfo.setMessageInfo(mmContent);
        mmInfos.add(messageInfo);
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(mmInfos.size() - 1);
        // 定时检查消息发送状态
        mhandler.removeMessages(2);
        mhandler.sendEmptyMessageDelayed(2, 1000);
    }


    /**
     *
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(mEt_content.getWindowToken(), 0);
    }

    /**
     * 打开本地系统照相机
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private void openSystemCamera() {
        // On API 30 and above, a missing all-files access shows a dialog whose second choice opens
        // the settings screen with code 200. The dialog does not block, so the camera is launched
        // right away.
        if (!Environment.isExternalStorageManager()) {
            DialogUtil.showConfirmDialog(this, "权限操作", "我们需要您授权我们文件管理权限？", "取消", "授权", "", new DialogCompleteListener() {
                @Override
                public void onCommonComplete(int caseType) {
                    if (caseType == 2) {
                        //启动权限设置
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:com.minovio.health"));
                        startActivityForResult(intent, CHECK_REPORT_REQUEST_CODE);
                    }
                }
            });
        }
        // A timestamped file in the cache directory gets the photo. The parent folder is created
        // and any old file of that name is deleted first, and the result returns with code 190.
        tempfilePath = getCacheDir() + File.separator + "output_image_" + System.currentTimeMillis() + ".jpg";
        File file = new File(tempfilePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists())
            file.delete();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            tempImageUri = FileProvider.getUriForFile(this, "com.minovio.health.fileprovider", file);
        else
            tempImageUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
        startActivityForResult(intent, 190);
    }

    private void openSystemVideoChooser() {
        // The result returns with code 192, handled in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        startActivityForResult(intent, 192);
    }

    private void openSystemImageChooser() {
        // API 33 and above use the system photo picker. Both branches return with code 191.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            startActivityForResult(intent, 191);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 191);
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ChoosePicture_LL:
                mPermissionList.clear();
                // Above SDK 32 the READ_MEDIA_IMAGES permission and the system picker (code 191)
                // are used. Older versions go through PermissionManager and PictureSelector (code
                // 188).
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    if (PermissionCompat.checkPermission(this, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add("android.permission.READ_MEDIA_IMAGES");
                        // The dialog returns right away. The permission request with code 15
                        // happens only when the user picks the second choice, and
                        // onRequestPermissionsResult continues from there.
                        DialogUtil.createConfirmDialog(this, "当前功能需要访问相册权限，是否授权？", "取消", "授权",
                                new DialogCompleteListener() {
                                    @Override
                                    public void onCommonComplete(int caseType) {
                                        if (caseType == 2) {
                                            String[] perms = mPermissionList.toArray(new String[mPermissionList.size()]);
                                            ActivityCompat.requestPermissions(InquirySessionChartActivity.this, perms, 15);
                                        }
                                    }
                                }).show();
                        break;
                    }
                    openSystemImageChooser();
                    break;
                }
                PermissionManager.getInstance().requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
                    @Override
                    public void onDenied(String permission) {
                        LogUtil.error("chen", "onDenied: Write Storage: " + permission);
                        showToast("内存图片被拒绝访问， 请检查是否已拒绝相关权限");
                    }

                    @Override
                    public void onGranted() {
                        // Older API levels use PictureSelector for a single compressed image. Its
                        // result returns with code 188.
                        PictureSelector.create(InquirySessionChartActivity.this).openGallery(PictureMimeType.ofImage())
                                .selectionMode(2).previewImage(true).compress(true).imageSpanCount(3).isCamera(true)
                                .previewEggs(true).maxSelectNum(1).selectionMode(2).minimumCompressSize(100)
                                .previewEggs(true).forResult(188);
                    }
                });
                break;
            case R.id.SendCheckReport_LL: {
                // The report picker returns its JSON through the code-200 result, and the handler
                // then sends it.
                Bundle reportBundle = new Bundle();
                reportBundle.putBoolean("isComeFormChat", true);
                launchActivityForResult(CheckReportListActivity.class, reportBundle, CHECK_REPORT_REQUEST_CODE);
                break;
            }
            case R.id.SessionEnd_TV:
                bundle.putString(AppConstants.KEY_ORDER_ID, OrderId);
                launchActivity(InquiryPrescriptionActivity.class, bundle);
                break;
            case R.id.TakePhoto_LL:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    mPermissionList.clear();
                    for (int i = 0; i < permissions2.length; i++) {
                        if (PermissionCompat.checkPermission(this, permissions2[i]) != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(permissions2[i]);
                        }
                    }
                    if (!mPermissionList.isEmpty()) {
                        // The prompt picks its text from the missing list. Only READ_MEDIA_IMAGES
                        // missing gives the album text; CAMERA missing, alone or with the other,
                        // gives the camera text.
                        DialogUtil.createConfirmDialog(this,
                                mPermissionList.size() != 2 && !mPermissionList.contains("android.permission.CAMERA")
                                        ? "当前功能需要访问相册权限，是否授权？"
                                        : "当前功能需要使用相机权限，是否授权？",
                                "取消", "授权",
                                new DialogCompleteListener() {
                                    @Override
                                    public void onCommonComplete(int caseType) {
                                        if (caseType == 2) {
                                            String[] perms = mPermissionList.toArray(new String[mPermissionList.size()]);
                                            ActivityCompat.requestPermissions(InquirySessionChartActivity.this, perms, 14);
                                        }
                                    }
                                }).show();
                        break;
                    }
                    // With every permission granted the system camera opens directly. Its
                    // RequiresApi level is met because this branch runs only above API 32.
                    openSystemCamera();
                    break;
                }
                PermissionManager.getInstance().requestPermissions(this,
                        new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"},
                        new PermissionCallback() {
                            @Override
                            public void onDenied(String permission) {
                                LogUtil.error("chen", "onDenied: Write Storage: " + permission);
                                showToast("相机被拒绝访问， 请检查是否已拒绝相关权限");
                            }

                            @Override
                            public void onGranted() {
                                PictureSelector.create(InquirySessionChartActivity.this).openCamera(PictureMimeType.ofImage())
                                        .selectionMode(2).previewImage(true).compress(true).imageSpanCount(3).isCamera(true)
                                        .previewEggs(true).maxSelectNum(1).selectionMode(2).minimumCompressSize(100)
                                        .previewEggs(true).forResult(188);
                            }
                        });
                break;
            case R.id.TakeVideo_LL:
                // API levels above 32 need READ_MEDIA_VIDEO, requested with code 16, and then use
                // the system video chooser. Older levels pick through PictureSelector, which
                // returns with code 188.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    mPermissionList.clear();
                    if (PermissionCompat.checkPermission(this, "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add("android.permission.READ_MEDIA_VIDEO");
                        DialogUtil.createConfirmDialog(this, "当前功能需要访问视屏相册权限，是否授权？", "取消", "授权",
                                new DialogCompleteListener() {
                                    @Override
                                    public void onCommonComplete(int caseType) {
                                        if (caseType == 2) {
                                            String[] perms = mPermissionList.toArray(new String[mPermissionList.size()]);
                                            ActivityCompat.requestPermissions(InquirySessionChartActivity.this, perms, 16);
                                        }
                                    }
                                }).show();
                        break;
                    }
                    openSystemVideoChooser();
                    break;
                }
                PermissionManager.getInstance().requestPermissions(this,
                        new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"},
                        new PermissionCallback() {
                            @Override
                            public void onDenied(String permission) {
                                LogUtil.error("chen", "onDenied: Write Storage: " + permission);
                                showToast("相机被拒绝访问， 请检查是否已拒绝相关权限");
                            }

                            @Override
                            public void onGranted() {
                                // PictureSelector limits its video to quality 1 and 10 seconds.
                                PictureSelector.create(InquirySessionChartActivity.this).openGallery(PictureMimeType.ofVideo())
                                        .videoQuality(1).recordVideoSecond(10).maxSelectNum(1).forResult(188);
                            }
                        });
                break;
            case R.id.goto_chu_fang_ib:
                bundle.putString(AppConstants.KEY_DOCTOR_ID, mDoctorId);
                launchActivity(InquiryMyPrescriptionList.class, bundle);
                break;
            case R.id.id_arrow_left:
                // The position is decremented before the check, so the left arrow hides on
                // reaching 0. Example with 3 doctors at position 1: a left click lands on 0, hides
                // the left arrow and shows the right one.
                if (--privateDoctorPosition == 0) {
                    mArrowLeft.setVisibility(View.GONE);
                }
                mArrowRight.setVisibility(View.VISIBLE);
                ChoosePrivateDoctor();
                break;
            case R.id.id_arrow_right:
                // The position is incremented before the check, so the right arrow hides on
                // reaching the last index, size - 1.
                if (++privateDoctorPosition == privateDoctorList.size() - 1) {
                    mArrowRight.setVisibility(View.GONE);
                }
                mArrowLeft.setVisibility(View.VISIBLE);
                ChoosePrivateDoctor();
                break;
            case R.id.id_health_document_img:
                launchActivity(HealthFileManagementActivity.class);
                break;
            case R.id.iv_group_member:
                bundle.putString(AppConstants.KEY_DOCTOR_ID, DoctorId);
                launchActivity(InquiryDoctorDetailActivity.class, bundle);
                break;
            case R.id.iv_select:
                // Toggles the media panel only while the session status is "0"; otherwise a toast
                // is shown.
                if (TextUtils.equals(SESSION_DOING, SessionStauts)) {
                    if (bottomToolIsVisible) {
                        mBottomTool_LL.setVisibility(View.GONE);
                        bottomToolIsVisible = false;
                        break;
                    }
                    mBottomTool_LL.setVisibility(View.VISIBLE);
                    bottomToolIsVisible = true;
                    break;
                }
                showToast("咨询已经结束");
                break;
            case R.id.private_doctor_red_dot_iv:
                // Clears the stored red-dot flag and opens the prescription list. The dot view is
                // not hidden here, so it stays visible until onCreate reads the cleared flag
                // again.
                SharedPrefUtils.put(this, AppConstants.KEY_PRESCRIPTION_RED_DOT, Boolean.FALSE);
                bundle.putString(AppConstants.KEY_DOCTOR_ID, mDoctorId);
                launchActivity(InquiryMyPrescriptionList.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        // Codes 13 to 16 are requested directly: 13 recording, 14 camera, 15 images, 16 video. All
        // other codes came through PermissionManager and are handed back to it.
        if (requestCode == 13) {
            // For each direct code, showRationale ends up holding the answer for the last denied
            // permission only. False with nothing denied continues the action, false with denials
            // does nothing, and true shows a dialog pointing to settings.
            List<String> denied = new ArrayList<>();
            boolean showRationale = false;
            for (int i = 0; i < perms.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                    showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, perms[i]);
                }
            }
            if (!showRationale) {
                Log.d(TAG, "onGranted: 有权限");
                if (denied.isEmpty()) {
                    mRecorderHelper.prepare(RECORD_PATH);
                    mIv_mike.setVisibility(View.GONE);
                    mIv_pressed_talk.setVisibility(View.VISIBLE);
                    mBt_press_talk.setVisibility(View.VISIBLE);
                    mLl_content.setVisibility(View.GONE);
                }
            } else {
                DialogUtil.showPermissionDialog(this,
                        "录音相关权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
            }
        } else if (requestCode == 14) {
            List<String> denied = new ArrayList<>();
            boolean showRationale = false;
            for (int i = 0; i < perms.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                    showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, perms[i]);
                }
            }
            if (!showRationale) {
                Log.d(TAG, "onGranted: 有权限");
                // The API check repeats openSystemCamera's RequiresApi level, since this code can
                // in principle run on any version.
                if (denied.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    openSystemCamera();
                }
            } else {
                DialogUtil.showPermissionDialog(this,
                        "相机相关权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
            }
        } else if (requestCode == 15) {
            List<String> denied = new ArrayList<>();
            boolean showRationale = false;
            for (int i = 0; i < perms.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                    showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, perms[i]);
                }
            }
            if (!showRationale) {
                Log.d(TAG, "onGranted: 有权限");
                if (denied.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    openSystemImageChooser();
                }
            } else {
                DialogUtil.showPermissionDialog(this,
                        "相册访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
            }
        } else if (requestCode == 16) {
            List<String> denied = new ArrayList<>();
            boolean showRationale = false;
            for (int i = 0; i < perms.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                    showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, perms[i]);
                }
            }
            if (!showRationale) {
                Log.d(TAG, "onGranted: 有权限");
                if (denied.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    openSystemVideoChooser();
                }
            } else {
                DialogUtil.showPermissionDialog(this,
                        "相册访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
            }
        } else {
            PermissionManager.getInstance().onRequestPermissionsResult(perms, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //根据返回值，判断启动拍摄的相机是否完成拍摄
        if (requestCode == 6 && resultCode == 500) {
            DialogUtil.showUploadDialog(this, "", "正在上传视频，请稍候!", this, "确定");
            // The video path comes from the videoUrl extra. A frame that cannot be extracted for
            // the thumbnail stops the branch with a toast.
            final String videoUrl = data.getExtras().getString("videoUrl");  //得到返回的视频文件路径
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoUrl,
                    MediaStore.Video.Thumbnails.MINI_KIND);  //使用android自带的类生成视频预览图
            if (bitmap == null) {
                showToast("无效视频");
                return;
            }
            File file = CommonUtil.saveMyBitmap(this, bitmap);
            //上传生成的预览图
            DownloadUtil.uploadFile(file, this, ApiUrls.UPLOAD_IMAGE_URL,
                    new DownloadUtil.ResponseCallback() {

                        @Override
                        public void onResponse(String requestUrl, String response) {
                            JsonParser jsonParser = new JsonParser(response);
                            UploadFileResultInfoTwo result = jsonParser.parse(UploadFileResultInfoTwo.class);
                            List<UploadFileResultInfoTwo.UploadResponseData> upload = result.getUploadResponseData();
                            if (upload != null && upload.size() > 0) {
                                UploadFileResultInfoTwo.UploadResponseData data = upload.get(0);
                                String link = data.getUrl();
                                Message message = new Message();
                                message.what = 1;
                                message.obj = ApiUrls.FILE_BASE_URL + link.trim();
                                mhandler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onErrorResponse(String requestUrl, RequestError error) {

                        }
                    });

            //准备上传该视频文件
            Map<String, File> filesMap = new HashMap<String, File>();
            File file2 = new File(videoUrl);  //将文件路径转换为文件
            // Videos are uploaded under the multipart key "movieFile".
            filesMap.put("movieFile", file2);

            DownloadUtil.uploadVideo(filesMap, this, new DownloadUtil.ResponseCallback() {

                @Override
                public void onResponse(String requestUrl, String response) {
                    LogUtil.verbose("link", requestUrl);
                    LogUtil.verbose("link", response);
                    JsonParser jsonParser = new JsonParser(response);
                    UploadFileResultInfoTwo result = jsonParser.parse(UploadFileResultInfoTwo.class);
                    if (result.isResponseOk()) {
                        DialogUtil.dismissUploadDialog();
                        List<UploadFileResultInfoTwo.UploadResponseData> upload = result.getUploadResponseData();
                        if (upload != null && upload.size() > 0) {
                            UploadFileResultInfoTwo.UploadResponseData data = upload.get(0);
                            String link = data.getUrl();
                            LogUtil.verbose("link", ApiUrls.FILE_BASE_URL + link);
                            Message message = new Message();
                            message.what = 0;
                            message.obj = (ApiUrls.FILE_BASE_URL + link).trim();
                            mhandler.sendMessage(message);
                        }

                    }
                }

                @Override
                public void onErrorResponse(String requestUrl, RequestError error) {
                    LogUtil.verbose("link", requestUrl);
                    showToast("上传失败");
                }
            });
        } else if (requestCode == 8 && resultCode == 100) {
            // A comment was submitted: the status becomes "1" and every input control is hidden,
            // so realSendMsg refuses further sends.
            SessionStauts = "1";
            mSendImageOrVideo_IV.setVisibility(View.GONE);
            mIv_mike.setVisibility(View.GONE);
            mEt_content.setVisibility(View.GONE);
            mHintTV.setVisibility(View.VISIBLE);
        } else if (requestCode == CHECK_REPORT_REQUEST_CODE && resultCode == 500) {
            if (data != null) {
                String json = data.getExtras().getString("check_report_data");
                Message message = new Message();
                message.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("check_report_data", json);
                message.setData(bundle);
                // The report JSON goes to the handler as what 3 after 500 ms and is then sent
                // through realSendMsg.
                mhandler.sendMessageDelayed(message, 500);
            }

        } else if (188 == requestCode) {
            if (resultCode == RESULT_OK) {
                // Both URLs are reset before a new pick so a half-finished earlier video cannot
                // pair with this upload.
                videoPath = "";
                imagePath = "";
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    // getMimeType returning 1 takes the image path. The compressed file is
                    // preferred, and the original path is used when there is none.
                    if (PictureMimeType.getMimeType(media.getMimeType()) == 1) {
                        if (media.getCompressPath() != null) {
                            sendFile = new File(media.getCompressPath());

                        } else if (media.getPath() != null) {
                            sendFile = new File(media.getPath());
                        }
                        uploadImg();
                    } else {
                        LogUtil.debug(TAG, "onActivityResult: " + media.getPath() + media.getAndroidQToPath() + media.getCompressPath());
                        DialogUtil.showLoadingDialog(this);
                        // API 29 and above read getAndroidQToPath instead of getPath. When no
                        // frame can be extracted, the launcher icon is used as the thumbnail, so
                        // the thumbnail half of the pair can still be uploaded.
                        String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? media.getAndroidQToPath() : media.getPath();
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path,
                                MediaStore.Video.Thumbnails.MINI_KIND);  //使用android自带的类生成视频预览图
                        File file = null;
                        if (bitmap != null) {
                            file = CommonUtil.saveMyBitmap(this, bitmap);
                        } else {
                            Drawable drawable = PermissionCompat.getDrawable(this, R.drawable.ic_launcher);
                            bitmap = CommonUtil.drawableToBitmap(drawable);
                            file = CommonUtil.saveMyBitmap(this, bitmap);
                        }

                        if (file != null) {
                            DownloadUtil.uploadFile(file, this, ApiUrls.UPLOAD_IMAGE_URL,
                                    new DownloadUtil.ResponseCallback() {

                                        @Override
                                        public void onResponse(String requestUrl, String response) {
                                            JsonParser jsonParser = new JsonParser(response);
                                            UploadFileResultInfoTwo result = jsonParser.parse(UploadFileResultInfoTwo.class);
                                            List<UploadFileResultInfoTwo.UploadResponseData> upload = result.getUploadResponseData();
                                            if (upload != null && upload.size() > 0) {
                                                UploadFileResultInfoTwo.UploadResponseData data = upload.get(0);
                                                String link = data.getUrl();
                                                Message message = new Message();
                                                message.what = 1;
                                                message.obj = ApiUrls.FILE_BASE_URL + link.trim();
                                                mhandler.sendMessage(message);
                                            }
                                        }

                                        @Override
                                        public void onErrorResponse(String requestUrl, RequestError error) {
                                            DialogUtil.dismissLoadingDialog();
                                        }
                                    });
                        } else {
                            DialogUtil.dismissLoadingDialog();
                        }
                        Map<String, File> filesMap = new HashMap<String, File>();
                        File file2 = new File(path);  //将文件路径转换为文件
                        filesMap.put("movieFile", file2);

                        DownloadUtil.uploadVideo(filesMap, this, new DownloadUtil.ResponseCallback() {

                            @Override
                            public void onResponse(String requestUrl, String response) {
                                LogUtil.verbose("link", requestUrl);
                                LogUtil.verbose("link", response);
                                JsonParser jsonParser = new JsonParser(response);
                                UploadFileResultInfoTwo result = jsonParser.parse(UploadFileResultInfoTwo.class);
                                if (result.isResponseOk()) {
                                    DialogUtil.dismissUploadDialog();
                                    List<UploadFileResultInfoTwo.UploadResponseData> upload = result.getUploadResponseData();
                                    if (upload != null && upload.size() > 0) {
                                        UploadFileResultInfoTwo.UploadResponseData data = upload.get(0);
                                        String link = data.getUrl();
                                        LogUtil.verbose("link", ApiUrls.FILE_BASE_URL + link);
                                        Message message = new Message();
                                        message.what = 0;
                                        message.obj = (ApiUrls.FILE_BASE_URL + link).trim();
                                        mhandler.sendMessage(message);
                                    }

                                }
                            }

                            @Override
                            public void onErrorResponse(String requestUrl, RequestError error) {
                                LogUtil.verbose("link", requestUrl);
                                showToast("上传失败");
                                DialogUtil.dismissLoadingDialog();
                            }
                        });
                    }

                }
            }
        } else if (requestCode == 190 && resultCode == RESULT_OK) {
            // Uses the path chosen in openSystemCamera, which onCreate restores if the activity
            // was recreated.
            sendFile = new File(tempfilePath);
            uploadImg();
        } else if (requestCode == 191 && resultCode == RESULT_OK && data != null) {
            // The picked item's file path is read from its DATA column and uploaded like a camera
            // photo.
            Uri uri = data.getData();
            if (uri == null)
                return;
            ContentResolver contentResolver = this.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);

            if (cursor.moveToFirst()) {
                File file = null;
                int nameId = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int typeId = cursor.getColumnIndex("mime_type");
                int dataId = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String name = cursor.getString(nameId);
                String type = cursor.getString(typeId);
                String fileName = cursor.getString(dataId);
                file = new File(fileName);
                cursor.close();
                sendFile = file;
                uploadImg();
            } else {
                cursor.close();
            }
        } else if (requestCode == 192 && resultCode == RESULT_OK && data != null) {
            // Same lookup as code 191, followed by the thumbnail and video uploads that the other
            // video branches use.
            Uri uri = data.getData();
            if (uri == null)
                return;
            ContentResolver contentResolver = this.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                int nameId = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int typeId = cursor.getColumnIndex("mime_type");
                int dataId = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String name = cursor.getString(nameId);
                String type = cursor.getString(typeId);
                String filePath = cursor.getString(dataId);
                cursor.close();
                File file = new File(filePath);
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
                        MediaStore.Video.Thumbnails.MINI_KIND);  //使用android自带的类生成视频预览图
                File previewFile = null;
                if (bitmap != null) {
                    previewFile = CommonUtil.saveMyBitmap(this, bitmap);
                } else {
                    Drawable drawable = PermissionCompat.getDrawable(this, R.drawable.ic_launcher);
                    bitmap = CommonUtil.drawableToBitmap(drawable);
                    previewFile = CommonUtil.saveMyBitmap(this, bitmap);
                }

                if (previewFile != null) {
                    DownloadUtil.uploadFile(previewFile, this, ApiUrls.UPLOAD_IMAGE_URL,
                            new DownloadUtil.ResponseCallback() {

                                @Override
                                public void onResponse(String requestUrl, String response) {
                                    JsonParser jsonParser = new JsonParser(response);
                                    UploadFileResultInfoTwo result = jsonParser.parse(UploadFileResultInfoTwo.class);
                                    List<UploadFileResultInfoTwo.UploadResponseData> upload = result.getUploadResponseData();
                                    if (upload != null && upload.size() > 0) {
                                        UploadFileResultInfoTwo.UploadResponseData data = upload.get(0);
                                        String link = data.getUrl();
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = ApiUrls.FILE_BASE_URL + link.trim();
                                        mhandler.sendMessage(message);
                                    }
                                }

                                @Override
                                public void onErrorResponse(String requestUrl, RequestError error) {
                                    DialogUtil.dismissLoadingDialog();
                                }
                            });
                } else {
                    DialogUtil.dismissLoadingDialog();
                }
                Map<String, File> filesMap = new HashMap<String, File>();
                filesMap.put("movieFile", file);

                DownloadUtil.uploadVideo(filesMap, this, new DownloadUtil.ResponseCallback() {

                    @Override
                    public void onResponse(String requestUrl, String response) {
                        LogUtil.verbose("link", requestUrl);
                        LogUtil.verbose("link", response);
                        JsonParser jsonParser = new JsonParser(response);
                        UploadFileResultInfoTwo result = jsonParser.parse(UploadFileResultInfoTwo.class);
                        if (result.isResponseOk()) {
                            DialogUtil.dismissUploadDialog();
                            List<UploadFileResultInfoTwo.UploadResponseData> upload = result.getUploadResponseData();
                            if (upload != null && upload.size() > 0) {
                                UploadFileResultInfoTwo.UploadResponseData data = upload.get(0);
                                String link = data.getUrl();
                                LogUtil.verbose("link", ApiUrls.FILE_BASE_URL + link);
                                Message message = new Message();
                                message.what = 0;
                                message.obj = (ApiUrls.FILE_BASE_URL + link).trim();
                                mhandler.sendMessage(message);
                            }

                        }
                    }

                    @Override
                    public void onErrorResponse(String requestUrl, RequestError error) {
                        LogUtil.verbose("link", requestUrl);
                        showToast("上传失败");
                        DialogUtil.dismissLoadingDialog();
                    }
                });
            } else {
                cursor.close();
            }
        } else {
            DialogUtil.dismissUploadDialog();
        }
    }

    /**
     * 关闭Activity时提交保存对话
     */
    private void setChatRecord() {
        // Saves our own messages that were never acknowledged (direction Right and msgState not
        // 1). They are set to state 2 in place and stored as JSON under "chat_cord" plus the room
        // id, and getChatRecord adds them back to page 1.
        if (mAdapter != null) {
            List<ChatInfo> list = mAdapter.getDatas();
            if (list != null) {
                List<ChatInfo> temp = new ArrayList<>();
                for (ChatInfo info : list) {
                    if (info.getDirection() == ChatInfo.Direction.Right && info.msgState != 1) {
                        info.msgState = 2;
                        temp.add(info);
                    }
                }
                ChatRecordCache.put("chat_cord" + targetId, MinoVioApplication.getInstance().getGson().toJson(temp));
            }
        }
    }

    //获取Chat对话界面的记录信息
    private List<ChatInfo> getChatRecord() {
        // Returns the saved list for the current room, or an empty list when nothing is stored or
        // the JSON parses to null.
        String value = ChatRecordCache.get("chat_cord" + targetId, "");
        if (!TextUtils.isEmpty(value)) {
            List<ChatInfo> list = MinoVioApplication.getInstance().getGson().fromJson(value, new TypeToken<ArrayList<ChatInfo>>() {
            }.getType());
            if (list != null) {
                return list;
            } else {
                return new ArrayList<ChatInfo>();
            }
        } else {
            return new ArrayList<ChatInfo>();
        }
    }

    @Override
    public void onReceiveMessage(final String message) {
        LogUtil.verbose("link", message);
        if (isFinishing()) {
            return;
        }
        if (message.contains("<subject>msg:sendReply</subject>") && mAdapter != null) {
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        String msgId = DocumentHelper.parseText(message).getRootElement().element("body").getTextTrim();
                        LogUtil.debug("chen", "onReceiveMessage: id=" + msgId);
                        List<ChatInfo> datas = mAdapter.getDatas();
                        for (ChatInfo chatInfo : datas) {
                            if (msgId.equals(chatInfo.msgId)) {
                                chatInfo.msgState = 1;
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }

                }
            }, 500);
        } else {
            // The subject is found by substring search in the raw XML. An unrecognized subject
            // stays empty, matches no switch case, and leaves the item's type unset.
            String subject;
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
            } else {
                subject = "";
            }

            MessageResult messageForChat = new ResponseHandler().parse(message);
            // Only message stanzas with a body become list items. The adapter is created here if
            // none exists yet.
            if (messageForChat.getElementName().equals("message")) {// 接收到对方消息
                MessageElement result = new SoundSizeMessage();
                result.parse(messageForChat);
                if (result.getBody() != null) {
                    if (mAdapter == null) {
                        List<ChatInfo> infos = new ArrayList<>();
                        mAdapter = new SessionGroupChatAdapter(infos, this);
                        mAdapter.setRetryMessageListener(this);
                        mListView.setAdapter(mAdapter);
                    }
                    final List<ChatInfo> datas = mAdapter.getDatas();
                    final ChatInfo chatInfo = new ChatInfo();
                    switch (subject) {
                        case "sound":
                            // The voice length is taken from any grandchild element named "size"
                            // and parsed as whole seconds.
                            try {
                                org.dom4j.Document document =
                                        DocumentHelper.parseText(message);
                                org.dom4j.Element root = document.getRootElement();
                                List<org.dom4j.Element> element2Items = root.elements();
                                for(org.dom4j.Element element2 : element2Items){
                                    List<org.dom4j.Element> element3Items = element2.elements();
                                    for(org.dom4j.Element element3 : element3Items){
                                        if(element3!=null&&"size".equals(element3.getName())){
                                            String text = element3.getText();
                                            chatInfo.setSoundSize(Integer.parseInt(text));
                                        }
                                    }
                                }
                            } catch (DocumentException ex) {
                                ex.printStackTrace();
                            }
                            chatInfo.setType(ChatInfo.ChatType.from(2));
                            chatInfo.soundType = true;
                            break;
                        case "image":
                            chatInfo.setType(ChatInfo.ChatType.from(3));
                            break;
                        case "message":
                            chatInfo.setType(ChatInfo.ChatType.from(1));
                            break;
                        case "svideo":
                            chatInfo.setType(ChatInfo.ChatType.from(5));
                            break;
                        // A divider means the session has closed. All input is hidden and the
                        // status is fetched again to show the comment button.
                        case "divider":
                            chatInfo.setType(ChatInfo.ChatType.from(0));
                            mEt_content.setVisibility(View.GONE);
                            mHintTV.setVisibility(View.VISIBLE);
                            mBottomTool_LL.setVisibility(View.GONE);
                            isComment = false;

                            mIv_mike.setVisibility(View.GONE);
                            mBt_press_talk.setVisibility(View.GONE);
                            getZXSessionStatuesTwo();
                            break;
                    }
                    chatInfo.setDirection(subject.equals("divider") ? ChatInfo.Direction.Divider : ChatInfo.Direction.Left);
                    if (result.getAvatar() != null && !"".equals(result.getAvatar())) {
                        chatInfo.setHeadIconUrl(result.getAvatar());
                    }
                    chatInfo.setMessageInfo(result.getBody());
                    chatInfo.setUsername(result.getName());
                    chatInfo.userId = result.getUserId();
                    // When the user is at the bottom, the item is added through runOnUiThread so
                    // the adapter list changes on the UI thread. Otherwise it waits in
                    // chatInfoList until scrolling returns to the bottom.
                    if (isButtom) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                datas.add(chatInfo);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        chatInfoList.add(chatInfo);
                    }
                }
            }
        }
    }

    // 重新获取会话状态
    private void getZXSessionStatuesTwo() {
        // Runs after a divider arrives. It refreshes status and order id by room: "1" resets
        // isComment and shows the comment button, and "2" hides it. Errors are ignored.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("roomId", targetId);
        getRequest(ApiUrls.SESSION_STATUS_URL, params, new DownloadUtil.ResponseCallback() {

            @Override
            public void onResponse(String requestUrl, String response) {
                LogUtil.verbose("link", requestUrl);
                LogUtil.verbose("link", response);
                JsonParser jsonParser = new JsonParser(response);
                InquirySessionDoctorMessageResult result = jsonParser.parse(InquirySessionDoctorMessageResult.class);
                if (result.isResponseOk()) {
                    if (result.data != null) {
                        SessionStauts = result.data.sessionStatus;
                        OrderId = result.data.orderId;
                        if (SESSION_OVER.equals(SessionStauts)) {
                            isComment = false;
                            mEt_content.setVisibility(View.GONE);
                            mHintTV.setVisibility(View.VISIBLE);
                            gotoComment.setVisibility(View.VISIBLE);
                        } else if (SESSION_NULL_AND_VOID.equals(SessionStauts)) {
                            mEt_content.setVisibility(View.GONE);
                            mHintTV.setVisibility(View.VISIBLE);
                            gotoComment.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {

            }
        });
    }

    // 获取订单详情做评论的网络请求
    private void getOrderComment() {
        // A successful response with data means the order already has a comment: the button shows
        // the done label and isComment blocks a second comment. Any other response leaves the
        // button open, and network errors change nothing.
        RequestParams params = new RequestParams();
        params.put("orderId", OrderId);
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.ORDER_COMMENT_URL, params, new DownloadUtil.ResponseCallback() {

            @Override
            public void onResponse(String requestUrl, String response) {
                LogUtil.verbose("link", requestUrl);
                LogUtil.verbose("link", response);
                JsonParser jsonParser = new JsonParser(response);
                InquiryDoctorCommentResult result = jsonParser
                        .parse(InquiryDoctorCommentResult.class);
                if (result.isResponseOk() && result.data != null) {
                    gotoComment.setVisibility(View.VISIBLE);
                    gotoComment.setText("已评价");
                    gotoComment.setBackgroundResource(R.color.line_background);
                    isComment = true;
                } else {
                    gotoComment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {

            }
        });
    }

    public void gotoComment(View view) {
        // Opens the comment screen only while the status is "1" and no comment exists. The code-8
        // result with resultCode 100 locks the input.
        if (SessionStauts.equals(SESSION_OVER) && !isComment) {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.KEY_DOCTOR_ID, DoctorId);
            bundle.putString(AppConstants.KEY_ORDER_ID, OrderId);
            launchActivityForResult(InquiryCommentForDoctorActivity.class,
                    bundle, 8);
        }
    }

    @Override
    protected void onResume() {
        // Checks the comment state again on each return to the screen, so the button label is
        // current after the comment screen closes.
        super.onResume();
        if (SessionStauts != null) {
            if (SessionStauts.equals(SESSION_OVER)) {
                mEt_content.setVisibility(View.GONE);
                mHintTV.setVisibility(View.VISIBLE);
                getOrderComment();
            }
        }
    }

    @Override
    public void retryMessage(final ChatInfo info, final String content,
                             final ChatInfo.ChatType type, final int position) {
        mdialog = new ChatActionDialog(this);
        mdialog.show();
        mdialog.setItems(new String[]{"删除此消息", "重新发送"});
        mdialog.setOnItemClickListener(new ChatActionDialog.OnItemClickListener() {
            @Override
            public void Onclick(int which) {
                if (which == 1) {
                    List<ChatInfo> datas = mAdapter.getDatas();
                    for (int i = 0; i < datas.size(); i++) {
                        if (info.msgId.equals(datas.get(i).msgId)) {
                            datas.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (which == 2) {
                    isRepeatSendMessage = true;
                    index = position;
                    realSendMsg(content, type);
                }
                mdialog.dismiss();
            }
        });
    }

    /**
     * 发送信息到服务器
     *
     * @param mmContent
     * @param type
     */
    private void realSendMsg(final String mmContent,
                             final ChatInfo.ChatType type) {
        // Gate for every outgoing message: sending is refused unless the status is "0". The actual
        // send is posted 200 ms later on the list view's thread.
        if (SESSION_DOING.equals(SessionStauts)) {
            if (mmContent == null || type == null) {
                ToastUtil.show(this, "消息异常");
            } else {
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 延迟发送消息
                        myrealSendMsg(mmContent, type);
                    }

                }, 200);
            }
        } else {
            showToast("咨询已经结束");
        }

    }

    @Override
    public void onRefresh() {
        if (NotChatHistory) {
            ToastUtil.show(this, "没有历史数据");
            onLoadMore();
            return;
        }
        if ((mPageNumber * mPageSize) > totalResults) {
            ToastUtil.show(this, "数据加载完毕");
            onLoadMore();
        } else {
            mPageNumber++;
            // Clearing both flags lets the next pull result through the guard in
            // onPullMessageResult and keeps the list from jumping to the bottom.
            isFirstGetHistory = false;
            isFinishedPullMsg = false;
            getChatInfo();
        }
    }

    @Override
    public void onLoadMore() {
        // Ends both the refresh and load-more indicators and stamps the refresh time. Every pull
        // path calls it to close the spinner.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Set once a pull returns no messages. After that, pull-downs only stop the spinner.
     */
    private boolean NotChatHistory = false;

    @Override
    public void onPullMessageResult(String from, String to, MessageResult message) {
        if (isFinishing()) {
            return;
        }
        // Drops a repeated result once one has been handled, unless this is the first load.
        if (isFinishedPullMsg && !isFirstGetHistory) {
            return;
        }
        isFinishedPullMsg = true;
        LogUtil.info("onPullMessageResult","获取历史记录");
        showBottom();
        PullMessageParser discoverResult = new PullMessageParser();
        discoverResult.parse(message);
        PullMessageResult result = new JsonParser(discoverResult.getJson()).parse(PullMessageResult.class);
        mPageSize = result.pageSize;
        mPageNumber = result.pageNumber;
        totalResults = result.totalResults;

        if (bellaLia == null)
            bellaLia = CommonUtil.getUserInfo();
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            username = bellaLia.getMothersData().getUserName().toLowerCase();
        }
        String myName = (String) SharedPrefUtils.get(MinoVioApplication.appContext, "nickName", "未命名");//动态获取用户设置的昵称
        List<ChatInfo> mOriginDatas = ApiConfig.toChatInfoList(myName, result.getResults(), "", username);
        Collections.reverse(mOriginDatas);
        if (mOriginDatas.size() <= 0)
            NotChatHistory = true;
        //获取本地缓存数据,第一次时候显示
        if (mPageNumber == 1) {
            mOriginDatas.addAll(getChatRecord());
        }
        // Time labels within 4 minutes of the last kept label are removed. Example: 10:00 is kept,
        // 10:02 is cleared (2 min), and 10:05 is kept (5 min) and becomes the new reference. Items
        // without a time are skipped and leave the reference unchanged.
        for (int i = 0; i < mOriginDatas.size(); i++) {
            ChatInfo messageData = mOriginDatas.get(i);
            if (!TextUtils.isEmpty(messageData.getTime())) {
                long date = new Date(Long.parseLong(messageData.getTime())).getTime();
                if (i == 0) {
                    TempTime = date;
                } else {
                    if (((date - TempTime) / 1000 / 60) < 4) {
                        mOriginDatas.get(i).setTime(null);
                    } else {
                        TempTime = date;
                    }
                }
            }
        }

        if (mAdapter == null) {
            mAdapter = new SessionGroupChatAdapter(mOriginDatas, this);
            mAdapter.setRetryMessageListener(this);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.addReverseDatas(mOriginDatas);
        }
        // The first load jumps to the end. Later pages put the selection at header count + 10,
        // which equals the default page size, so the view stays near where the user was.
        if (isFirstGetHistory) {
            isFirstGetHistory = false;
            mListView.setSelection(mListView.getBottom());
        } else {
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    // 指定位置
                    mListView.requestFocusFromTouch();
                    mListView.setSelection(mListView.getHeaderViewsCount() + 10);
                }
            });
        }
        onLoadMore();
        mListView.removemFooterView();
    }

    @Override
    public void onPullMessageOriginalResult(String from, String to, String chatInfo) {
        int b = chatInfo.indexOf("<![CDATA[");
        int c = chatInfo.lastIndexOf("]]>");
        String cdataChatInfo = "";
        if (b < 0 || c < 0) {
            b = chatInfo.indexOf("<messagesJson>");
            c = chatInfo.lastIndexOf("</messagesJson>");
            cdataChatInfo = chatInfo.substring(b + "<messagesJson>".length(), c);
        } else {
            cdataChatInfo = chatInfo.substring(b + "<![CDATA[".length(), c);
        }
        Log.d(TAG, "onPullMessageOriginalResult" + cdataChatInfo);
        PullMessageResult result = new JsonParser(cdataChatInfo).parse(PullMessageResult.class);
        mPageSize = result.pageSize;
        mPageNumber = result.pageNumber;
        totalResults = result.totalResults;
        //获取本地用户昵称
        if (bellaLia == null)
            bellaLia = CommonUtil.getUserInfo();
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            username = bellaLia.getMothersData().getUserName().toLowerCase();
        }
        String myName = (String) SharedPrefUtils.get(MinoVioApplication.appContext, "nickName", "未命名");//动态获取用户设置的昵称
        List<ChatInfo> mOriginDatas = ApiConfig.toChatInfoList(myName, result.getResults(), "", username);
        Collections.reverse(mOriginDatas);
        if (mOriginDatas.size() <= 0)
            NotChatHistory = true;
        //获取本地缓存数据,第一次时候显示
        if (mPageNumber == 1) {
            mOriginDatas.addAll(getChatRecord());
        }
        // Same 4-minute time-label thinning as in onPullMessageResult; items without a time are
        // skipped.
        for (int i = 0; i < mOriginDatas.size(); i++) {
            ChatInfo messageData = mOriginDatas.get(i);
            if (TextUtils.isEmpty(messageData.getTime()))
                continue;
            long date = new Date(Long.parseLong(messageData.getTime())).getTime();
            if (i == 0) {
                TempTime = date;
            } else {
                if (((date - TempTime) / 1000 / 60) < 4) {
                    mOriginDatas.get(i).setTime(null);
                } else {
                    TempTime = date;
                }
            }
        }

        if (mAdapter == null) {
            mAdapter = new SessionGroupChatAdapter(mOriginDatas, this);
            mAdapter.setRetryMessageListener(this);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.addReverseDatas(mOriginDatas);
        }
        if (isFirstGetHistory) {
            isFirstGetHistory = false;
            mListView.setSelection(mListView.getBottom());
        } else {
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    // 指定位置
                    mListView.requestFocusFromTouch();
                    mListView.setSelection(mListView.getHeaderViewsCount() + 10);
                }
            });
        }
        onLoadMore();
        mListView.removemFooterView();
    }

    /**
     * The body is "videoURL,thumbURL", sent as type 5 (subject "svideo"). Both URLs are cleared so
     * the next video pair starts empty.
     */
    private void sendVideoMessage(String path) {
        // 发送视频，图片地址【路径,分隔】
        realSendMsg(path.trim(), ChatInfo.ChatType.from(5));
        videoPath = "";
        imagePath = "";
    }

    /**
     * Uploads sendFile to the image endpoint. The shared callback closes the dialog and sends the
     * URL as an image message.
     */
    public void uploadImg() {
        DialogUtil.showUploadDialog(this, "", "正在上传图片，请稍候!", this, "确定");
        DownloadUtil.uploadFile(sendFile, this, ApiUrls.UPLOAD_IMAGE_URL, callback);
    }

    /**
     * The message-id action carries the id of a message just sent. A pending retry updates the
     * item at index; otherwise the stored content and type are added through addItem. The red-dot
     * action shows the dot and stores the flag.
     */
    BroadcastReceiver mInquiryMessageIdReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConstants.ACTION_INQUIRY_MESSAGE_ID.equals(action)) {
                String id = intent.getStringExtra(AppConstants.KEY_MESSAGE_ID);
                if (isRepeatSendMessage) {
                    isRepeatSendMessage = false;
                    ChatInfo chatInfo = mAdapter.getItem(index);
                    chatInfo.msgId = id;
                } else if (content != null && messageFlag != null && id != null) {
                    addItem(content, messageFlag, id);
                }
            } else if (AppConstants.ACTION_PRESCRIPTION_RED_DOT.equals(action)) {
                private_doctor_red_dot_iv.setVisibility(View.VISIBLE);
                SharedPrefUtils.put(InquirySessionChartActivity.this, AppConstants.KEY_PRESCRIPTION_RED_DOT, true);
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempfilePath", tempfilePath);
    }
}
