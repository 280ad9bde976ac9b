/*
 * Runs a group chat room screen that loads a page of history, shows live room messages and sends
 * text, image and voice messages. On creation it reads the room's name, notice, favorite flag and
 * draft from shared preferences, and starts ChatService with the stored login and a pull request;
 * history pages come back through onPullMessageResult, and live stanzas come back through
 * onReceiveMessage. Images and voice clips are uploaded first, and the returned URL is then sent
 * as the message body. A sent item is added as pending only when a broadcast delivers its message
 * id; a two-second handler tick then counts it down to failed, unless a sendReply stanza marks it
 * delivered first. The fields content, messageFlag, isRepeatSendMessage and messagePosition carry
 * the latest send to that id broadcast, so they must be set before the broadcast arrives.
 */
package com.minovio.health.activity;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import xmpp.XmppReceiveManager;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ChatRoomMessageAdapter;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.protocol.model.PullMessageResult;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.service.MusicService;
import com.minovio.health.service.bean.PullMessageInfo;
import com.minovio.health.smack.bean.UserInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.AudioRecorderHelper;
import com.minovio.health.utils.ChatMessageUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.JsonObjectStore;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.ChatActionDialog;
import com.minovio.health.widget.basetools.StringUtil;
import com.minovio.health.widget.basetools.dialogs.DialogCompleteListener;
import com.minovio.health.widget.myimagegetter.ImageGetter;
import com.minovio.health.widget.zxlv.XListView;

import network.RequestError;

import app.request.RequestParams;
import compat.PermissionCompat;
import app.xmpp.element.MessageElement;
import app.xmpp.element.SoundSizeMessage;
import pullmessage.PullMessageParser;
import listener.ConnectionListener;
import listener.PullMessageListener;
import json.JsonParser;
import app.xmpp.ResponseHandler;
import permission.PermissionCallback;
import permission.PermissionManager;
import network.ApiUrls;
import network.DownloadUtil;
import network.ToastResponseListener;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

public class ChatRoomActivity extends BaseActivity implements XmppReceiveManager.Listener, ConnectionListener,
        PullMessageListener, ChatRoomMessageAdapter.RetryMessageListener, XListView.XListViewListener,
        ChatRoomMessageAdapter.AtPersonListener, OnItemClickListener2, OnDismissListener {

    /**
     * Bundle key under which the stored mobile login is passed to the room settings screen and to
     * the member picker.
     */
    public static final String KEY_MOBILE = "mobile";

    /**
     * Bundle key under which the stored password is passed along with KEY_MOBILE to the same two
     * screens.
     */
    public static final String KEY_PASSWORD = "pwd";

    /**
     * Shared request code for the settings screen and the member picker. In onActivityResult, a
     * result with data is read as picked nicknames, and result code 500 without data closes this
     * screen.
     */
    public static final int RQUEST_CODE = 1100;

    /**
     * Default voice file. initInfo moves it under the app's files directory, the recorder is
     * prepared with it when microphone permission is granted, and addItem hands it to the adapter
     * for sent voice items.
     */
    private String RECORD_PATH = AppConstants.RECORD_DIR + "/record_audio.amr";

    /**
     * Target for compressing images picked through ImageGetter; initInfo reassigns it under the
     * app's files directory.
     */
    private String cacheFilePath = AppConstants.CACHE_DIR + "cacheFile";
    @ViewBindHelper.ViewID(R.id.chat_room_management)
    private ImageView mGroup_memeber;
    private final String PageName = getClass().getName();
    /**
     * The activity passes itself as listener; it is registered in onCreate and unregistered in
     * onDestroy, so events stop once the screen is destroyed.
     */
    private final XmppReceiveManager mXmppReceiveManager = new XmppReceiveManager(this);
    @ViewBindHelper.ViewID(R.id.left_image)
    private ImageView mIv_back;
    /**
     * Room title view, filled in onCreate from the preference keyed by targetId plus
     * "chat_room_name", and forwarded as "title" to the settings and member screens.
     */
    @ViewBindHelper.ViewID(2131301391)
    private TextView mTv_title;
    /**
     * Sender id for the history request; it is resolved in launchXmpp and again in getChatInfo,
     * and an empty value finishes the activity in either place.
     */
    String userid = "";
    /**
     * Room id from the launching intent. It prefixes the preference keys for notice, name and
     * favorite flag, and by itself it is the key of the unsent draft text.
     */
    String targetId = "";
    String notice = "";
    @ViewBindHelper.ViewID(R.id.collect)
    private ImageView collect;
    @ViewBindHelper.ViewID(R.id.lv)
    private XListView mListView;
    /**
     * Favorite flag as read once in onCreate; isLike is the copy that later clicks toggle and that
     * decides between collecting and uncollecting.
     */
    boolean isFavorited = false;
    /**
     * True until the first history page is handled. That page jumps to the end of the list, while
     * later pages keep the view just below the rows they prepend.
     */
    private boolean isFirstGetHistory = true;

    /**
     * Together with isFirstGetHistory this drops repeated history results: once a page is handled,
     * further results are ignored until onRefresh clears this flag for the next page.
     */
    private boolean isFinishedPullMsg = false;

    @ViewBindHelper.ViewID(R.id.et_content)
    EditText mEt_content;

    @ViewBindHelper.ViewID(R.id.ll_sound_change)
    LinearLayout mLl_sound_change;
    private ChatRoomMessageAdapter mAdapter;
    @ViewBindHelper.ViewID(R.id.pb_loading)
    ProgressBar mPb_loading;
    @ViewBindHelper.ViewID(R.id.rl_bottom)
    RelativeLayout mRl_bottom;
    /**
     * Type of the most recent message passed to myrealSendMsg; the message id receiver reads it to
     * build the pending item, so it always reflects the latest send.
     */
    ChatInfo.ChatType messageFlag;
    /**
     * Body of the most recent message passed to myrealSendMsg, paired with messageFlag for the
     * same purpose.
     */
    String content;
    @ViewBindHelper.ViewID(R.id.bt_press_talk)
    Button mBt_press_talk;// 按住说话
    @ViewBindHelper.ViewID(R.id.iv_volume)
    private ImageView mIv_volume;
    /**
     * Length of the last recording, treated as milliseconds. It is divided by 1000 for the sound
     * extra and the item's sound size, and a clip under 1000 is rejected when the talk button is
     * released.
     */
    private long recorderTime;
    @ViewBindHelper.ViewID(R.id.ll_content)
    LinearLayout mLl_content;
    /**
     * Timer that animates the volume icon while recording; only one runs at a time because
     * cancelTimer is called before a new one is made.
     */
    private Timer mTimer;
    private InputMethodManager imm;
    private LoginResultInfo mLoginResultInfo;
    /**
     * Adapter position of a message being resent; retryMessage sets it, and the id receiver writes
     * the new message id into the item at this position.
     */
    private int messagePosition = 0;
    /**
     * True while the list sits at its last row. Incoming messages go straight into the adapter
     * when true and wait in chatInfoList otherwise; it starts true so early messages show at once.
     */
    private boolean isButtom = true;
    /**
     * Created once in onCreate. It handles camera and album on the pre-Android-13 paths, and
     * receives any activity result not matched by the other branches.
     */
    private ImageGetter mImageGetter = null;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.iv_select_image, methodName = "selectImage")
    private ImageView mIv_select_image;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.iv_send, methodName = "send")
    private ImageView mIv_send;
    /**
     * Image file handed over by senfFileHander just before uploadImg uploads it.
     */
    private File sendFile;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.iv_mike, methodName = "jumpToSoundSend")
    private ImageView mIv_mike;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.iv_pressed_talk, methodName = "cancelTalk")
    private ImageView mIv_pressed_talk;
    private ChatActionDialog mdialog;
    boolean isLike;
    /**
     * 录音Index
     */
    private int mSoundImageIndex = 6;
    /**
     * Direction of the volume animation: true counts up toward 6, false counts down toward 1.
     */
    private boolean mAdd;
    /**
     * Posted through ThreadUtil from the timer task, so that each tick repaints the volume icon
     * for the current step.
     */
    private final Runnable mChangeSoundImageRunnable = new Runnable() {
        @Override
        public void run() {
            mIv_volume.setImageResource(getImageResIdBySoundIndex());
        }
    };
    /**
     * Total message count reported by the last history page; onRefresh compares it with pageSize
     * times pageNumber to decide if older pages remain.
     */
    private int totalResults;
    /**
     * History page to request, starting at 1. Each result overwrites it with the server's page
     * number, and onRefresh increments it before asking for the next page.
     */
    private int mPageNumber = 1;
    /**
     * Messages per history page; 10 until the first result replaces it with the server's page
     * size.
     */
    private int mPageSize = 10;

    private boolean isfirstLoad = true;

    /**
     * Incoming messages held back while the list is scrolled away from its last row; they are
     * flushed into the adapter when scrolling stops at the bottom.
     */
    private List<ChatInfo> chatInfoList = new ArrayList<>();
    private AudioRecorderHelper mRecorderHelper = new AudioRecorderHelper();
    /**
     * Created in onCreate. Each message it handles carries a File in obj, which it stores in
     * sendFile before calling uploadImg, so camera, gallery and compression results all end in the
     * same upload.
     */
    private Handler senfFileHander = null;

    /**
     * Set by retryMessage. It makes the next message id broadcast update the existing item at
     * messagePosition instead of adding a new item, and that broadcast clears it again.
     */
    private boolean isRepeatSendMessage = false;

    /**
     * Permissions checked before opening the camera on Android 13 and later; any that are missing
     * are requested with code 100.
     */
    private String[] permissions2 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA,
    };

    /**
     * Path of the photo file the camera writes to. getImageUri sets it, and it is saved and
     * restored with instance state so the camera result can still find the file after the activity
     * is recreated.
     */
    private String tempfilePath = null;// 临时照片的路径

    /**
     * Stored login mobile, read in getChatInfo; it is sent to ChatService and passed to the
     * settings and member screens.
     */
    private String mUsername = null;
    /**
     * Stored login password, read and passed along with mUsername.
     */
    private String mPwd = null;

    @Override
    protected boolean registLoginReceiver() {
        return true;
    }


    /**
     * Stops and drops the volume timer; calling it when no timer exists does nothing.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Hides the soft keyboard from the message box; it runs on every list touch and before the
     * image choice dialog opens.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(mEt_content.getWindowToken(), 0);
    }

    /**
     * Builds the favorite URL from the room id and the token. On success it sets isLike, shows the
     * filled icon and stores the flag under targetId plus "collected_chat_room", which onCreate
     * reads next time; a server refusal shows the server's message.
     */
    private void collectChatRoom() {
        RequestParams params = new RequestParams();
        getRequest(ApiUrls.COLLECT_URL + targetId + "/" + CommonUtil.getToken(), params, new DownloadUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
                showToast("收藏失败");
            }

            @Override
            public void onResponse(String url, String response) {
                JsonParser parser = new JsonParser(response);
                ResultInfo result = parser.parse(ResultInfo.class);
                if (result.isResponseOk()) {
                    isLike = true;
                    collect.setImageResource(R.drawable.ic_collected);
                    SharedPrefUtils.put(ChatRoomActivity.this, targetId + "collected_chat_room", true);
                } else {
                    showToast(result.getMessage());

                }
            }
        });

    }

    /**
     * Asks ChatService for one history page. It resolves the user id, packs a PullMessageInfo with
     * the current mPageNumber and mPageSize, and sends it with the stored credentials under the
     * "com.xmpp.action_chat_info" action. onRefresh calls it again for older pages.
     */
    private void getChatInfo() {
        Log.e("getChatInfo", "进来了");
        SharedPrefUtils.put(this, "isLive", "3");
        // With user info that has mother data, the login result's username is used; otherwise the
        // stored "userName" preference is used.
        if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
            userid = mLoginResultInfo.getUsername();
        } else {
            userid = (String) SharedPrefUtils.get(this, "userName", "");
        }
        Log.e("groupchart", targetId);
        // Without a user id or a room id no request is made and the screen closes.
        if (userid.equals("") || targetId.equals("")) {
            ToastUtil.show(this, "未获取，用户信息，以及房间id");
            finish();
            return;
        }

        // The request carries the user id, the room id, the fixed type "2", the page number and
        // the page size, in that order.
        PullMessageInfo info = new PullMessageInfo(userid, targetId, "2",
                mPageNumber, mPageSize);

        mUsername = (String) SharedPrefUtils.get(MinoVioApplication.context, "mobile", "");
        mPwd = (String) SharedPrefUtils.get(MinoVioApplication.context, "pwd", "");
        Intent mIntent = new Intent(this, ChatService.class);
        mIntent.setAction("com.xmpp.action_chat_info");
        mIntent.putExtra("login_username", mUsername);
        mIntent.putExtra("login_password", mPwd);
        mIntent.putExtra("pull_message", info);
        mIntent.setPackage("com.minovio.health");
        startService(mIntent);
    }

    /**
     * 根据录音Index获取音量图片id
     */
    private int getImageResIdBySoundIndex() {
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

    @Override
    protected void finishCurrentactivity() {
        finish();
    }


    /**
     * Called last in onCreate. It moves the cache path and the record path under the app's files
     * directory, and opens the chat whenever login info exists; the first two branches do the same
     * thing, and only a missing login falls through to jump2LoginIfNeed2.
     */
    private void initInfo() {
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.CACHE_DIR) + "/cacheFile";
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
            Log.e("xxxxxxxxxxxx", "所有信息都存在");
            launchXmpp(loginInfo);
        } else if (CommonUtil.getLoginInfo() != null) {
            Log.e("xxxxxxxxxxxx", "只有用户信息存在");
            launchXmpp(loginInfo);
        } else {
            Log.e("xxxxxxxxxxxx", "所有信息都不存在");
            jump2LoginIfNeed2();
        }
        // Empties any existing adapter list so a fresh history load does not append to stale rows.
        if (mAdapter != null) mAdapter.getDatas().clear();
        RECORD_PATH = CommonUtil.getFilesDirPath(this, AppConstants.RECORD_DIR) + "/record_audio.amr";
    }

    /**
     * 打开xmpp连接
     *
     * @param loginResultInfo 登录返回信息
     */
    private void launchXmpp(LoginResultInfo loginResultInfo) {
        mLoginResultInfo = loginResultInfo;
        mPb_loading.setVisibility(View.VISIBLE);
        mRl_bottom.setVisibility(View.GONE);
        // The user id is the mother's name when user info with mother data exists, and the stored
        // "userName" otherwise.
        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null) {
            userid = (String) SharedPrefUtils.get(this, "userName", "");
        } else {
            userid = CommonUtil.getUserInfo().getMothersData().getMotherName();
        }


        // Ids that are empty after trimming also close the screen, so ids made only of spaces are
        // rejected here.
        if (StringUtil.trim(userid).isEmpty() || StringUtil.trim(targetId).isEmpty()) {
            ToastUtil.show(this, "未获取，用户信息，以及房间id");
            finish();
            return;
        }

        getChatInfo();

    }

    /**
     * Sends one message through ChatService under the "com.xmpp.action_group_chat" action with a
     * fresh random UUID as id. The content and flag are stored before the empty check, so the id
     * receiver always sees the latest attempt. Flag 1 maps to subject "message" and 3 to "image",
     * and anything else maps to "sound". Only flag 2 adds the duration, so recorderTime 3400 sends
     * sound 3.
     */
    private void myrealSendMsg(String content, ChatInfo.ChatType flag) {
        this.content = content;
        this.messageFlag = flag;
        if (TextUtils.isEmpty(content))
            return;
        String from = mLoginResultInfo.getMUsername();
        String to = targetId;
        Intent intent = new Intent(ChatRoomActivity.this, ChatService.class);
        intent.setAction("com.xmpp.action_group_chat");
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        intent.putExtra("id", UUID.randomUUID().toString());
        intent.putExtra("body", this.content);
        String subject;
        if (flag.value == 1) {
            subject = "message";
        } else if (flag.value == 3) {
            subject = "image";
        } else {
            subject = "sound";
            if (flag.value == 2) {
                intent.putExtra("sound", recorderTime / 1000);
            }
        }
        intent.putExtra("subject", subject);
        // Sender details for the stanza: avatar URL, nickname, two empty slots, and the mother id
        // when user info with mother data exists, otherwise null.
        intent.putExtra("user_info", new UserInfo(
                mLoginResultInfo.getHeadIconUrl(),
                mLoginResultInfo.getNickname(),
                null,
                null,
                CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null
                        ? CommonUtil.getUserInfo().getMothersData().getMotherId() : null));

        intent.setPackage("com.minovio.health");
        startService(intent);
        // Clearing the box also runs the text watcher, which stores the now-empty draft for this
        // room.
        mEt_content.setText("");
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private void openSystemCamera() {
        if (!Environment.isExternalStorageManager()) {
            // 需要申请获取权限MANAGE_EXTERNAL_STORAGE
            DialogUtil.showConfirm(ChatRoomActivity.this, "我们需要您授权我们访问您的相机权限？", "取消", "授权", new DialogCompleteListener() {
                @Override
                public void onCommonComplete(int which) {
                    if (which == 2) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:com.minovio.health"));
                        startActivityForResult(intent, 102);
                    }
                }
            }).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 将sd卡中用于存储图片的file转换成uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        startActivityForResult(intent, 100);
    }

    /**
     * Opens the system photo picker on Android 13 and later and ACTION_PICK before that. Both
     * return under rqCode, which callers pass as 101 so that onActivityResult reads the picked
     * file's path.
     */
    private void openSystemImageChooser(int rqCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            startActivityForResult(intent, rqCode);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, rqCode);
        }
    }

    /**
     * Single entry point for text, image and voice sends; it simply delegates to myrealSendMsg.
     */
    private void realSendMsg(String content, ChatInfo.ChatType flag) {
        myrealSendMsg(content, flag);
    }

    /**
     * Uploads the clip under the form key "files"; mUploadSoundCallback then sends the returned
     * URL as a voice message.
     */
    private void sendSoundToServer(String path) {
        mToaster.show("正在发送语音.....");
        Map<String, File> files = new HashMap<>();
        files.put("files", new File(path));
        DownloadUtil.uploadFiles(files, this, mUploadSoundCallback);
    }

    /**
     * Acts only while the spinner is visible, so in practice just the first history page swaps the
     * spinner for the input bar.
     */
    private void showBottom() {
        if (mPb_loading.getVisibility() == View.VISIBLE) {
            mPb_loading.setVisibility(View.GONE);
            mRl_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a clip in a new file named after the current time in milliseconds with the .amr
     * suffix, preparing the recorder first unless it is already recording. It shows the volume
     * overlay and restarts the timer at 500 ms. Starting from 6, the steps run
     * 5,4,3,2,1,2,3,4,5,6,5 and so on, because the direction flips only at the ends.
     */
    private void startChangeSoundImage() {
        String name = System.currentTimeMillis() + ".amr";
        Log.d("chen", "startChangeSoundImage: name ============" + name);
        if (!mRecorderHelper.isRecording()) {
            mRecorderHelper.prepare(CommonUtil.getFilesDirPath(this, AppConstants.RECORD_DIR) + "/" + name);
        }

        mRecorderHelper.startRecording(CommonUtil.getFilesDirPath(this, AppConstants.RECORD_DIR) + "/" + name, new AudioRecorderHelper.RecordListener() {
            @Override
            public void onRecordError(int status) {
                stopChangeSoundImage();
                if (status == 1) {
                    DialogUtil.showAlert(ChatRoomActivity.this, "您拒绝了录音权限，无法正常使用此功能,请打开应用权限管理开启此权限");
                } else {
                    DialogUtil.showAlert(ChatRoomActivity.this, "录音错误，无法正常使用此功能,请确认应用已获取录音权限");
                }

            }
        });
        mLl_sound_change.setVisibility(View.VISIBLE);
        cancelTimer();
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() { // 开启任务

            @Override
            public void run() {
                // The step and the direction change together under this lock, so
                // stopChangeSoundImage cannot reset them halfway through a tick.
                synchronized (ChatRoomActivity.this) {
                if (mSoundImageIndex == 6) {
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
                ThreadUtil.post(mChangeSoundImageRunnable);
            }
        }, 0, 500);// 0.5秒改变一次
    }

    /**
     * Asks ChatService to log in again with the "com.xmpp.action_re_login" action.
     */
    private void startXmppService() {
        Intent intent = new Intent(this, ChatService.class).setAction("com.xmpp.action_re_login");
        intent.setPackage("com.minovio.health");
        startService(intent);
    }

    /**
     * Stops recording, keeps the returned length in recorderTime and returns the recorder's file
     * path. It also stops the timer, puts the step back to 6 counting down, hides the overlay and
     * restores the full volume icon.
     */
    private String stopChangeSoundImage() {
        recorderTime = mRecorderHelper.stopRecording();
        String path = mRecorderHelper.getFilePath();
        cancelTimer();
        synchronized (this) {
            mSoundImageIndex = 6;
            mAdd = false;
        }
        mLl_sound_change.setVisibility(View.GONE);
        mIv_volume.setImageResource(R.drawable.ic_volume_6);
        return path;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void atPerson(String nickName) {
        String content = mEt_content.getText().toString().trim();
        mEt_content.setText(content + "@" + nickName + " ");
        Editable etext = mEt_content.getText();

        Selection.setSelection(etext, etext.length());
    }

    /**
     * Returns from push-to-talk mode to the text layout: the mic icon and the content row are
     * shown again, and the talk controls are hidden.
     */
    public void cancelTalk(final View view) {

        mIv_mike.setVisibility(View.VISIBLE);
        mIv_pressed_talk.setVisibility(View.GONE);
        mBt_press_talk.setVisibility(View.GONE);
        mLl_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void executeReconnect() {
        if (!DownloadUtil.isNetworkConnected(MinoVioApplication.getAppContext())) {
            return;
        }
        startXmppService();
    }


    /**
     * Creates a time-named .jpg path in the public Pictures directory, making the folder if
     * needed, and records the path in tempfilePath. Below Android 7 it returns a file URI; from 7
     * on it inserts a MediaStore row holding that path, and that insert returns null if it fails.
     */
    public Uri getImageUri() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = null;
        tempfilePath = file.getPath();// 获取file的路径

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 从文件中创建uri
            imageUri = Uri.fromFile(file);
        } else {
            // 兼容Android 7.0的方式 7.0及以上
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
            imageUri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return imageUri;
    }

    /**
     * Requests the microphone permission. Once granted it prepares the recorder at RECORD_PATH and
     * switches to push-to-talk mode by hiding the mic icon and the text row.
     */
    public void jumpToSoundSend(final View view) {

        PermissionManager.getInstance().request(this,
                new String[]{
                        Manifest.permission.RECORD_AUDIO},
                new PermissionCallback() {
                    @Override
                    public void onDenied(String permission) {
                        Log.i("chen", "onDenied: Write Storage: " + permission);
                        showToast("录音权限被拒绝");
                    }

                    @Override
                    public void onGranted() {
                        mRecorderHelper.prepare(RECORD_PATH);

                        mIv_mike.setVisibility(View.GONE);
                        mIv_pressed_talk.setVisibility(View.VISIBLE);
                        mBt_press_talk.setVisibility(View.VISIBLE);
                        mLl_content.setVisibility(View.GONE);
                    }
                }
        );
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RQUEST_CODE && data != null) {
            mEt_content.setText("");
            StringBuilder sb = new StringBuilder();
            ArrayList<String> stringArrayList = data.getStringArrayListExtra("nickNameList");
            for (int i = 0; i < stringArrayList.size(); i++) {
                sb.append("@");
                sb.append(stringArrayList.get(i));
            }
            mEt_content.setText(sb.toString() + " ");
            Editable etext = mEt_content.getText();
            Selection.setSelection(etext, etext.length());
        } else if (requestCode == RQUEST_CODE && resultCode == 500) {
            finish();
        } else {

            // The camera wrote its photo to tempfilePath, which onCreate restores if the activity
            // was recreated meanwhile.
            if (requestCode == 100) {
                if (resultCode == RESULT_OK) {
                    File file = new File(tempfilePath);
                    Message msg = Message.obtain();
                    msg.obj = file;
                    senfFileHander.sendMessage(msg);//发送给handler对象，异步操作上传

                }


            } else if (requestCode == 101) {
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // The picked URI is resolved to a file path by reading its MediaStore DATA
                    // column from the first row.
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);

                    // Only the first row is used, and the cursor is closed whether or not a row
                    // was found.
                    if (cursor != null && cursor.moveToFirst()) {
                        // 通过索引位找到资源路径的数据
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        String filePath = cursor.getString(columnIndex);
                        File file = new File(filePath);
                        Message msg = Message.obtain();
                        msg.obj = file;
                        senfFileHander.sendMessage(msg);//启用handler异步上传
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                mImageGetter.onActivityResult(requestCode, resultCode, data);
                DialogUtil.dismissLoading();
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_room_management:
                Bundle bundle = new Bundle();
                bundle.putString("title", mTv_title.getText().toString().trim());
                bundle.putString("notice", notice);
                bundle.putString(KEY_MOBILE, mUsername);
                bundle.putString(KEY_PASSWORD, mPwd);
                bundle.putString(AppConstants.keyChatRoomId, targetId);
                launchActivityForResult(ChatRoomSetActivity.class, bundle, RQUEST_CODE);
                break;
            case R.id.left_image:
                finish();
                break;
            case R.id.collect:
                if (isLike) {
                    cancelCollectChatRoom();
                } else {
                    collectChatRoom();
                }
                break;
        }
    }

    /**
     * Mirror of collectChatRoom: on success it clears isLike, shows the empty icon and stores
     * false under the same preference key.
     */
    private void cancelCollectChatRoom() {
        RequestParams params = new RequestParams();
        getRequest(ApiUrls.CANCEL_COLLECT_URL + targetId + "/" + CommonUtil.getToken(), params, new DownloadUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("取消收藏失败");
            }

            @Override
            public void onResponse(String url, String response) {
                JsonParser parser = new JsonParser(response);
                ResultInfo result = parser.parse(ResultInfo.class);
                if (result.isResponseOk()) {
                    isLike = false;
                    collect.setImageResource(R.drawable.ic_collect);
                    SharedPrefUtils.put(ChatRoomActivity.this, targetId + "collected_chat_room", false);
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onCloseActivity() {
        ToastUtil.show(this, "登录异常，退出聊天界面");
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path so a photo taken before recreation can still be
        // uploaded.
        if (savedInstanceState != null) {
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        setContentView(R.layout.activity_chat_room);
        setStatusBar(Color.WHITE);
        targetId = getIntent().getStringExtra(AppConstants.EXTRA_ROOM_ID);
        notice = SharedPrefUtils.getPreferences().getString(targetId + "chat_room_notice", "");
        // Records this room as the open one; onDestroy saves an empty id in its place.
        JsonObjectStore.save(this, AppConstants.KEY_CHAT_ROOM_ID, targetId);
        SharedPrefUtils.put(this, targetId + "chat_roomId", targetId);


        // The stored favorite flag picks both the icon and the starting value of isLike.
        isFavorited = SharedPrefUtils.getPreferences().getBoolean(targetId + "collected_chat_room", false);
        if (!isFavorited) {
            collect.setImageResource(R.drawable.ic_collect);
            isLike = false;
        } else {
            collect.setImageResource(R.drawable.ic_collected);
            isLike = true;
        }
        String chat_room_name = SharedPrefUtils.getPreferences().getString(targetId + "chat_room_name", "");
        mTv_title.setText(chat_room_name);

        mXmppReceiveManager.register(this);
        mGroup_memeber.setVisibility(View.VISIBLE);
        mGroup_memeber.setOnClickListener(this);
        mIv_back.setOnClickListener(this);
        collect.setOnClickListener(this);


        mListView.gestureDetector = gestureDetector;
        // Any touch on the list hides the keyboard; returning false leaves scrolling and clicks
        // working.
        mListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeKeyboard();
                return false;
            }
        });

        //监听滚动条到达底部
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE: //滚动停止
                        int lastVisibleItem = view.getLastVisiblePosition();
                        isButtom = false;
                        if (mAdapter != null && mAdapter.getDatas() != null && lastVisibleItem == mAdapter.getDatas().size()) {
                            isButtom = true;
                            mAdapter.getDatas().addAll(chatInfoList);
                            chatInfoList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Both receivers are unregistered in onDestroy. The message id receiver is the one that
        // turns a send into a pending list item.
        IntentFilter intentFilter = new IntentFilter("action_finsih_activity");
        registerReceiver(mFinishactivityReceiver, intentFilter);

        IntentFilter filter = new IntentFilter(AppConstants.ACTION_CHAT_MESSAGE_ID);
        registerReceiver(mGroupChatMessageIdReceiver, filter);

        // The upload handler and the image getter are created once, and the handler exists before
        // the getter that needs it.
        if (mImageGetter == null) {
            if (senfFileHander == null) {

                senfFileHander = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        sendFile = (File) msg.obj;
                        uploadImg();
                        super.handleMessage(msg);
                    }
                };
            }

            mImageGetter = new ImageGetter(ChatRoomActivity.this) {
                @Override
                protected void onGetImageSuccess(Bitmap b, String imagePath) {
                    // A picked or taken bitmap is compressed into cacheFilePath, and
                    // senfFileHander is given to the compression helper as the path back to the
                    // upload.
                    CommonUtil.compressPictureByHandler(cacheFilePath, b, imagePath, senfFileHander);
                }
                @Override
                protected void onGetImageSuccess(Bitmap b, String imagePath, int picCount) {
                }
            };
        }


        // Push-to-talk. A press stops any clip the adapter is playing, asks MusicService to pause
        // and starts recording once permissions are granted. A release stops recording and sends
        // the clip, and a cancel stops it without sending. Returning false lets the button keep
        // its own pressed-state handling.
        mBt_press_talk.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                // 按下
                case MotionEvent.ACTION_DOWN:
                    if (null != mAdapter) {
                        if (null != mAdapter.mediaHelper && null != mAdapter.mediaHelper.player) {
                            if (mAdapter.mediaHelper.player.isPlaying()) {
                                mAdapter.mediaHelper.stopPlayback();
                                mAdapter.mediaHelper.player.stop();
                            }
                        }
                    }

                    Intent intent = new Intent();
                    intent.setAction("pauseMusicfromChat");
                    intent.setClass(ChatRoomActivity.this, MusicService.class);
                    intent.setPackage("com.minovio.health");
                    startService(intent);

                    PermissionManager.getInstance().request(ChatRoomActivity.this,
                            new String[]{
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            },
                            new PermissionCallback() {
                                @Override
                                public void onDenied(String permission) {
                                    DialogUtil.showAlert(ChatRoomActivity.this, "录音相关权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                }

                                @Override
                                public void onGranted() {
                                    startChangeSoundImage();
                                }
                            }
                    );
                    break;
                //松开
                case MotionEvent.ACTION_UP:
                    // The button is still pressed only if the finger was released over it, so
                    // sliding off before release discards the clip. A length of 800 gives 800 /
                    // 1000 = 0, which shows the at-least-one-second toast.
                    String path = stopChangeSoundImage();
                    if (mBt_press_talk.isPressed()) {//松开手指时还是按下状态
                        if (recorderTime / 1000 < 1) {
                            ToastUtil.show(this, "请您发送的语音时长至少大于1s");
                            break;
                        }
                        if (new File(path).exists()) {
                            sendSoundToServer(path);
                        } else {
                            showToast("无效录音");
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

        // The keyboard's send action or an Enter key sends non-empty text as type 1 and shows a
        // toast for empty text; returning true consumes either key.
        mEt_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (mEt_content != null && !TextUtils.isEmpty(mEt_content.getText()))
                    realSendMsg(mEt_content.getText().toString(), ChatInfo.ChatType.from(1));
                else
                    ToastUtil.show(ChatRoomActivity.this
                            , MinoVioApplication.application.getResources().getString(R.string.context_not_null));
                return true;
            }
            return false;
        });
        mEt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable email) {
                // Text that is exactly "@" opens the member picker, whose result replaces the text
                // with @names; any other text is saved as this room's draft under the targetId
                // key.
                if (1 == email.length() && "@".equals(email.toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isComeFormChatRoom", true);
                    bundle.putString(KEY_MOBILE, mUsername);
                    bundle.putString(KEY_PASSWORD, mPwd);
                    bundle.putString("title", mTv_title.getText().toString());
                    bundle.putString(AppConstants.keyChatRoomId, targetId);
                    launchActivityForResult(ChatRoomMembersActivity.class, bundle, RQUEST_CODE);

                } else {
                    SharedPrefUtils.put(ChatRoomActivity.this, targetId, mEt_content.getText());
                }
            }
        });


        // Restoring the draft runs the watcher once, so a saved draft of just "@" opens the member
        // picker right away.
        String context = SharedPrefUtils.getPreferences().getString(targetId, "");
        mEt_content.setText(context);


        // Asks for microphone and storage permissions up front and prepares the recorder at
        // RECORD_PATH when they are granted.
        PermissionManager.getInstance().request(this,
                new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                },
                new PermissionCallback() {
                    @Override
                    public void onDenied(String permission) {
                        Log.i("chen", "onDenied: Write Storage: " + permission);
                        showToast("麦克风相关权限被拒绝");
                    }

                    @Override
                    public void onGranted() {
                        mRecorderHelper.prepare(RECORD_PATH);
                    }
                }
        );
        initInfo();
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        mHandler.removeCallbacksAndMessages(null);
        JsonObjectStore.save(this, AppConstants.KEY_CHAT_ROOM_ID, "");
        unregisterReceiver(mFinishactivityReceiver);
        if (mGroupChatMessageIdReceiver != null) {
            unregisterReceiver(mGroupChatMessageIdReceiver);
        }
        if (mRecorderHelper != null)
            mRecorderHelper.stopRecording();
        mXmppReceiveManager.unregister(this);
        super.onDestroy();
    }


    BroadcastReceiver mGroupChatMessageIdReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConstants.ACTION_CHAT_MESSAGE_ID.equals(action)) {
                String msgId = intent.getStringExtra(AppConstants.EXTRA_MSG_ID);
                if (!isRepeatSendMessage) {
                    if (content != null && messageFlag != null && msgId != null) {
                        addItem(content, messageFlag, msgId);
                    }
                    return;
                }
                isRepeatSendMessage = false;
                ChatInfo item = mAdapter.getItem(messagePosition);
                item.msgId = msgId;
            }
        }
    };

    @Override
    public void onItemClick(Object params, int position) {
        switch (position) {
            case 0:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    List<String> permissions = new ArrayList<>();


                    for (String permission : permissions2) {
                        // PermissionCompat.check returns 0 for a granted permission, so only
                        // permissions that are not granted are collected for the request with code
                        // 100.
                        if (0 != PermissionCompat.check(ChatRoomActivity.this, permission))
                            permissions.add(permission);
                    }

                    if (permissions.isEmpty()) {
                        openSystemCamera();
                    } else {
                        DialogUtil.showConfirm(ChatRoomActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限"
                                , "拒绝", "授权", (which) -> {
                                    if (which == 2) {
                                        ActivityCompat.requestPermissions(ChatRoomActivity.this, permissions.toArray(new String[1]), 100);
                                    }
                                }).show();
                    }

                } else {
                    PermissionManager.getInstance().request(ChatRoomActivity.this,
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            },
                            new PermissionCallback() {
                                @Override
                                public void onDenied(String permission) {
                                    DialogUtil.showAlert(ChatRoomActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限"
                                    );
                                }

                                @Override
                                public void onGranted() {
                                    mImageGetter.takePicture();
                                }
                            }
                    );

                }

                break;
            case 1:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    List<String> permissions = new ArrayList<>();

                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES);

                    // An ungranted READ_MEDIA_IMAGES is requested with code 101, and
                    // onRequestPermissionsResult opens the picker once it is granted.
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ChatRoomActivity.this, permissions.toArray(new String[1]), 101);

                    } else {
                        openSystemImageChooser(101);
                    }
                } else {
                    PermissionManager.getInstance().request(ChatRoomActivity.this,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,

                            },
                            new PermissionCallback() {
                                @Override
                                public void onDenied(String permission) {
                                    DialogUtil.showAlert(ChatRoomActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限"
                                    );
                                }

                                @Override
                                public void onGranted() {
                                    mImageGetter.openAlbum(0);
                                }
                            }
                    );
                }

                break;
        }
    }

    @Override
    public void onDismiss(Object params) {

    }

    @Override
    public void onInitSuccess() {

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
    }

    /**
     * What 2 is a tick that repeats every 2000 ms until onDestroy removes it. Each pending item
     * (state 0) loses 2000 from millis while it holds more than 2000, and otherwise becomes state
     * 2. So millis 5000 goes to 3000, then 1000, then state 2 on the third tick. The list is
     * redrawn only when a pending item was seen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    boolean isSetError = false;
                    List<ChatInfo> infos = mAdapter.getDatas();
                    if (infos != null && infos.size() > 0) {
                        for (int i = 0; i < infos.size(); i++) {
                            if (infos.get(i).msgState == 0) {
                                isSetError = true;
                                if (infos.get(i).millis > 2000) {
                                    infos.get(i).millis = infos.get(i).millis - 2000;

                                } else {
                                    infos.get(i).msgState = 2;
                                }
                            }
                        }
                    }
                    if (isSetError) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mHandler.sendEmptyMessageDelayed(2, 2000);
                    break;
            }
        }
    };

    /**
     * Time of the last row that kept its time label; the history loop compares each following
     * message against it.
     */
    Long TempTime = System.currentTimeMillis();

    @Override
    public void onPullMessageResult2(String userId, String targetId, ArrayList<PullGroupMemberResult1> datas) {

    }

    @Override
    public void onPullMessageResult(String userId, String targetId, ResponseHandler.MessageResult response) {
        if (isFinishing()) {
            return;
        }

        // After a page is handled, further results are dropped until onRefresh resets
        // isFinishedPullMsg for the next page.
        if (isFinishedPullMsg && !isFirstGetHistory) {
            return;
        }

        isFinishedPullMsg = true;
        Log.e("onPullMessageResult", "获取历史记录");
        showBottom();

        PullMessageParser parser = new PullMessageParser();
        parser.parse(response);
        JsonParser mParser = new JsonParser(parser.getJson());
        PullMessageResult result = mParser.parse(PullMessageResult.class);

        mPageSize = result.pageSize;
        mPageNumber = result.pageNumber;
        totalResults = result.totalResults;

        List<ChatInfo> infos = ChatMessageUtil.buildChatInfos((String) SharedPrefUtils.get(MinoVioApplication.application, "UserName", "未命名"), result.getResults());
        // Results are reversed so the loop below compares each message with the one before it in
        // time order.
        Collections.reverse(infos);
        for (int i = 0; i < infos.size(); i++) {

            ChatInfo chatInfo = infos.get(i);
            String time = chatInfo.getTime();
            // The Date round trip leaves the millisecond value unchanged; a non-numeric time
            // throws a NumberFormatException from parseLong.
            Date d = new Date(Long.parseLong(time));
            time = d.getTime() + "";
            if (i == 0) {
                TempTime = Long.parseLong(time);
            } else {

                // Whole minutes are compared after integer division, so a gap of 3 minutes 59
                // seconds hides the label. With 10:00, 10:03 and 10:05, the 10:03 label is hidden,
                // and 10:05 is kept because it is 5 minutes after 10:00.
                if (((Long.parseLong(time)) - TempTime) / 60000 < 4) {
                    infos.get(i).setTime(null);
                } else {
                    TempTime = Long.parseLong(time);
                }
            }
        }
        if (mAdapter == null) {

            mAdapter = new ChatRoomMessageAdapter(infos, this);

            mAdapter.setRetryMessageListener(this);
            mAdapter.setAtPersonListenter(this);

            mListView.setAdapter(mAdapter);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.addReverseDatas(infos);
                }
            });

        }

        if (isFirstGetHistory) {
            isFirstGetHistory = false;
            mListView.setSelection(mListView.getBottom());
        } else {

            mListView.post(new Runnable() {
                @Override
                public void run() {
                    mListView.requestFocusFromTouch();
                    // Later pages place the view ten rows past the header, the default page size,
                    // so the reader stays near the rows just prepended.
                    mListView.setSelection(mListView.getHeaderViewsCount() + 10);
                }
            });

        }
        // Ends the refresh indicators and removes the list footer after every handled page.
        onLoadMore();
        mListView.removemFooterView();
    }

    /**
     * 解析xml，不加载外部实体
     */
    private static Document parseXml(String xml) throws DocumentException {
        SAXReader reader = new SAXReader();
        reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return reader.read(new StringReader(xml));
    }

    @Override
    public void onReceiveMessage(final String message) {
        Log.v("link", message);

        if (isFinishing()) {
            return;
        }
        if (message.contains("<subject>msg:sendReply</subject>")) {
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Document document;
                    try {
                        document = parseXml(message);
                        Element rootElement = document.getRootElement();
                        // The reply body is the id of a sent message; the first item with that
                        // msgId becomes state 1, which stops the pending countdown from turning it
                        // into a failure.
                        String textTrim = rootElement.element("body").getTextTrim();
                        Log.d("chen", "onReceiveMessage: id=" + textTrim);
                        List<ChatInfo> datas = mAdapter.getDatas();
                        for (ChatInfo chatInfo : datas) {
                            if (textTrim.equals(chatInfo.msgId)) {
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

            return;
        }

        String subject = null;
        if (message.contains("<subject>sound</subject>")) {
            subject = "sound";
        } else if (message.contains("<subject>image</subject>")) {
            subject = "image";
        } else if (message.contains("<subject>message</subject>")) {
            subject = "message";
        }
        if (subject == null) {
            return;
        }

        ResponseHandler.MessageResult parse = new ResponseHandler().parse(message);
        String subject2 = parse.getElementName();

        // Only a root element named "message" is shown, even when the text matched a subject tag.
        if (!subject2.equals("message")) {
            return;
        }

        MessageElement parser = new SoundSizeMessage();
        parser.parse(parse);

        // A message with no body is dropped.
        if (parser.getBody() == null) {
            return;
        }

        if (mAdapter == null) {
            List<ChatInfo> datas = new ArrayList<>();
            mAdapter = new ChatRoomMessageAdapter(datas, this);
            mAdapter.setRetryMessageListener(this);
            mAdapter.setAtPersonListenter(this);
            mListView.setAdapter(mAdapter);
        }

        final List<ChatInfo> datas = mAdapter.getDatas();

        final ChatInfo i = new ChatInfo();
        switch (subject) {
            case "image":
                i.setType(ChatInfo.ChatType.from(3));
                break;
            case "sound":
                try {
                    Document document = parseXml(message);
                    Element rootElement = document.getRootElement();
                    List<Element> elements = rootElement.elements();
                    // Looks for a "size" element two levels down, so
                    // <message><x><size>5</size></x></message> gives sound size 5; only
                    // DocumentException is caught here.
                    for (Element element : elements) {
                        List<Element> elements2 = element.elements();
                        for (Element e : elements2) {
                            if (null == e) {
                                continue;
                            }
                            if ("size".equals(e.getName())) {
                                i.setSoundSize(Integer.parseInt(e.getText()));
                            }
                        }
                    }
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                i.setType(ChatInfo.ChatType.from(2));
                i.soundType = true;
                break;
            case "message":
                i.setType(ChatInfo.ChatType.from(1));
                break;
        }

        i.setDirection(ChatInfo.Direction.Left);

        if (null != parser.getAvatar() && !"".equals(parser.getAvatar())) {
            i.setHeadIconUrl(parser.getAvatar());
        }
        i.setMessageInfo(parser.getBody());

        i.setUsername(parser.getName());
        i.userId = parser.getUserId();

        // At the bottom the row is added on the UI thread; otherwise it waits in chatInfoList
        // until scrolling stops at the last row.
        if (isButtom) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    datas.add(i);
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            chatInfoList.add(i);
        }
    }


    @Override
    public void onRefresh() {
        if (mPageSize * mPageNumber > totalResults) {
            ToastUtil.show(this, "数据加载完毕");
            onLoadMore();
            return;
        }
        mPageNumber++;
        isFirstGetHistory = false;
        isFinishedPullMsg = false;
        getChatInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果获取权限后的回调
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {

            if (requestCode == 101) {
                List<String> permissions2 = new ArrayList<>();

                for (int i = 0; i < grantResults.length; i++) {
                    int result = grantResults[i];
                    if (0 != result) {
                        permissions2.add(permissions[i]);
                    }
                }
                if (permissions2.isEmpty()) {
                    openSystemImageChooser(101);
                } else {
                    Toast.makeText(ChatRoomActivity.this, "您已拒绝授权", Toast.LENGTH_SHORT).show();

                }
            } else if (requestCode == 100) {
                List<String> permissions2 = new ArrayList<>();

                for (int i = 0; i < grantResults.length; i++) {
                    int result = grantResults[i];
                    if (0 != result) {
                        permissions2.add(permissions[i]);
                    }
                }
                if (permissions2.isEmpty()) {
                    openSystemCamera();
                } else {
                    Toast.makeText(ChatRoomActivity.this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            }


        } else {
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void retryMessage(final ChatInfo chatInfo, final String content, final ChatInfo.ChatType msgType,
                             final int position) {
        mdialog = new ChatActionDialog(this);
        mdialog.show();

        mdialog.setItems(new String[]{"删除此消息", "重新发送"});
        mdialog.setOnActionListener(new ChatActionDialog.OnActionListener() {
            @Override
            public void Onclick(int id) {
                if (id == 1) {
                    List<ChatInfo> infos = mAdapter.getDatas();
                    for (int i = 0; i < infos.size(); i++) {
                        if (chatInfo.msgId.equals(infos.get(i).msgId)) {
                            infos.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (id == 2) {
                    isRepeatSendMessage = true;
                    messagePosition = position;
                    realSendMsg(content, msgType);
                }
                mdialog.dismiss();
            }
        });

    }

    /**
     * Hides the keyboard and shows the two-choice image dialog with camera and gallery, whose
     * choice is handled by onItemClick.
     */
    public void selectImage(final View view) {
        closeKeyboard();
        CommonUtil.alertShow6(ChatRoomActivity.this, "图片选择", new String[]{"打开照相机", "手机图库"});

    }

    /**
     * Sends non-empty text as a type 1 message; empty text does nothing here.
     */
    public void send(View view) {
        if (mEt_content != null && !TextUtils.isEmpty(mEt_content.getText()))
            realSendMsg(mEt_content.getText().toString(), ChatInfo.ChatType.from(1));
    }

    /**
     * Adds one of this user's messages as pending on the right side, creating the adapter if none
     * exists yet. For a voice item the size in seconds comes from recorderTime, so 3400 gives 3.
     * The adapter also gets the recorder and RECORD_PATH, and MusicService is asked to resume. The
     * countdown starts one second later unless a tick is already queued.
     */
    private void addItem(final String msg, final ChatInfo.ChatType msgType, final String msgId) {
        if (mAdapter == null) {
            mAdapter = new ChatRoomMessageAdapter(new ArrayList<>(), this);

            mAdapter.setRetryMessageListener(this);
            mAdapter.setAtPersonListenter(this);

            mListView.setAdapter(mAdapter);
        }
        final List<ChatInfo> infos = mAdapter.getDatas();


        final ChatInfo info = new ChatInfo();
        if (msgType.value == 2) {
            info.setSoundSize((int) recorderTime / 1000);
            mAdapter.mediaHelper = mRecorderHelper;
            mAdapter.currentRecordUrl = RECORD_PATH;
            Intent intent = new Intent();
            intent.setAction("rePlayMusicfromChat");
            intent.setClass(this, MusicService.class);
            intent.setPackage("com.minovio.health");
            startService(intent);
        }
        info.setType(msgType);

        info.msgId = msgId;
        info.msgState = 0;

        info.setDirection(ChatInfo.Direction.Right);
        info.setHeadIconUrl(mLoginResultInfo.getHeadIconUrl());
        info.setMessageInfo(msg);
        info.setUsername((String) SharedPrefUtils.get(MinoVioApplication.application, "nickName", "未命名"));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infos.add(info);
                mAdapter.notifyDataSetChanged();
            }
        });
        mListView.setSelection(infos.size() - 1);

        // This starts the countdown one second after a sent message is shown as pending, unless a
        // tick is already queued.
        if (!mHandler.hasMessages(2)) {
            mHandler.sendEmptyMessageDelayed(2, 1000);
        }
    }

    /**
     * Shows a loading dialog and uploads sendFile; callback dismisses the dialog and sends the
     * image link.
     */
    public void uploadImg() {
        DialogUtil.showLoading(ChatRoomActivity.this, "", "正在上传图片，请稍候!", ChatRoomActivity.this, "确定");
        DownloadUtil.uploadFile(sendFile, ChatRoomActivity.this, ApiUrls.UPLOAD_FILE_URL, callback);
    }

    /**
     * On success it dismisses the loading dialog, trims the first returned URL and prefixes it
     * with IMAGE_BASE_URL, then sends it as a type 3 message. An empty result sends nothing, and a
     * failure shows a toast.
     */
    private DownloadUtil.ResponseCallback callback = new DownloadUtil.ResponseCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            DialogUtil.dismissLoading();
            showToast("图片上传失败");
        }

        @Override
        public void onResponse(String url, String response) {
            DialogUtil.dismissLoading();
            JsonParser parser = new JsonParser(response);
            UploadFileResultInfoTwo result = parser.parse(UploadFileResultInfoTwo.class);
            List<UploadFileResultInfoTwo.UploadResponseData> data = result.getUploadResponseData();
            if (data != null && data.size() > 0) {
                UploadFileResultInfoTwo.UploadResponseData upData = data.get(0);
                String trim = upData.getUrl().toString().trim();
                String link = ApiUrls.IMAGE_BASE_URL + trim;
                realSendMsg(link, ChatInfo.ChatType.from(3));
            }
        }


    };

    /**
     * Errors are left to ToastResponseListener. On success the first returned URL, prefixed with
     * SOUND_BASE_URL, is sent as a type 2 voice message.
     */
    private DownloadUtil.ResponseCallback mUploadSoundCallback = new ToastResponseListener(mToaster) {

        @Override
        public void onResponse(String url, String response) {
            JsonParser parser = new JsonParser(response);
            UploadFileResultInfoTwo result = parser.parse(UploadFileResultInfoTwo.class);
            List<UploadFileResultInfoTwo.UploadResponseData> data = result.getUploadResponseData();
            if (data != null && data.size() > 0) {
                UploadFileResultInfoTwo.UploadResponseData upData = data.get(0);
                String link = ApiUrls.SOUND_BASE_URL + upData.getUrl();
                Log.v("link", link);
                realSendMsg(link, ChatInfo.ChatType.from(2));
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempfilePath", tempfilePath);
    }
}
