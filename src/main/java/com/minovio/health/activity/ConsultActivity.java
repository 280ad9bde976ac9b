/*
 * Runs the consult chat screen for one chat room. It works out the user and the room id from the
 * stored login and user info, or else from preferences. It sends start-service intents to
 * ChatService to pull history pages and to send messages, and gets results back through a page
 * listener registered with the session manager; that listener posts its view work to the
 * main-looper handler senfFileHander. Each outgoing text, image or voice message is first shown on
 * the right side under a random UUID id, and a later reply whose body equals that id marks it
 * delivered. Images from the camera or a picker, and voice clips recorded while the record button
 * is held, are uploaded over HTTP and the returned URL is sent as the message body. Camera and
 * voice permissions go through checkPermission, which picks a request dialog or a settings dialog
 * and ends in one of the permission launchers.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ChatAdapter;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.bean.ConsultBean;
import com.minovio.health.protocol.model.ExpInfoResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PullMessageResult;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.service.bean.PullMessageInfo;
import com.minovio.health.smack.bean.UserInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.smack.smack.ConversationSessionEventImp;
import com.minovio.health.smack.smack.OnCustomBroadCastListener;
import com.minovio.health.smack.utils.XmlUtils;
import com.minovio.health.utils.ChatInfoMapper;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageCompressor;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.VoiceRecordPlayer;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.myimagegetter.ImageGetter2;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ConsultBinding;

import app.xmpp.element.MessageElement;
import app.xmpp.element.SoundSizeMessage;

import appstate.ImManager;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import notification.NotificationHelper;

import permission.PermissionCallback;
import permission.PermissionManager;

import app.request.RequestParams;

import app.xmpp.ResponseHandler;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

/**
 * 专家咨询
 */
public class ConsultActivity extends BaseActivity implements OnItemClickListener2,
        OnDismissListener, XListView.XListViewListener {
    private static final String TAG = "ConsultActivity";
    /**
     * Same key text that getChatInfo reads literally from preferences for the login name and
     * password it passes to ChatService.
     */
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_PASSWORD = "pwd";

    private static final int DEFAULT_DISTANCE_Y = 20;

    private ConsultBinding mViewBinding;
    /**
     * Screen title, used as the greeting's sender name in handlePullResult only when realtitle is
     * null; the default title is replaced by an empty string there.
     */
    private String title;
    /**
     * Hospital name from the login info, set to an empty string rather than null when the login
     * info has no name; it becomes the greeting's sender name.
     */
    private String realtitle;
    /**
     * Whole-number score parsed by checkScore; sending there needs at least 5, and addItem shows
     * this value minus 5 after a send.
     */
    private int mscore;
    private InputMethodManager imm;
    private ChatAdapter mAdapter;
    /**
     * True until the first history page has been handled; it decides whether the greeting is added
     * and lets handlePullResult run even when isFinishedPullMsg is already set.
     */
    private boolean isFirstGetHistory = true;
    private LoginResultInfo mLoginResultInfo;
    /**
     * Copied from each pull result; onRefresh compares it with mPageNumber * mPageSize to decide
     * whether older pages remain.
     */
    private int totalResults; // 总记录
    /**
     * Set once a pull result is handled so repeats of the same result are dropped;
     * onConnectSuccess and onRefresh clear it before asking for a new page.
     */
    private boolean isFinishedPullMsg = false;

    private String[] permissions2 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA,
    };
    /**
     * Voice-input permissions checked below API 33, under request code 1.
     */
    private String[] permissionArr = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Camera permissions checked below API 33, under request code 3.
     */
    private String[] cameraPerArr = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Voice-input permissions for API 33 and up; the lint suppression covers the media permission
     * constant, which is newer than the minimum API.
     */
    @SuppressLint("InlinedApi")
    private String[] permissionTu = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_AUDIO,
    };
    /**
     * Camera permissions for API 33 and up, checked under request code 3.
     */
    @SuppressLint("InlinedApi")
    private String[] cameraPerTu = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
    };

    private String[] permissionPicArr = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @SuppressLint("InlinedApi")
    private String[] cameraPerPicTu = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES
    };

    /**
     * Filled by checkPermission with the permissions the system dialog can still ask for. The
     * confirm lambdas read it when the user taps, not when the dialog is built, so they launch
     * whatever the field holds at that moment.
     */
    private ArrayList<String> mPermissionList = new ArrayList<>();

    /**
     * Path of the file the camera writes into. createImageFile or getImageUri sets it before the
     * camera starts, and it is saved in onSaveInstanceState and restored in onCreate so
     * mCameraLauncher can find the file after the activity is recreated.
     */
    private String tempfilePath = null;
    /**
     * Builds one message from every denied permission, with a full-width comma before each denied
     * entry after the first. If anything was denied it shows the settings dialog with the appended
     * hint; if the map holds no denials it switches the bottom bar to voice input. Example:
     * RECORD_AUDIO denied and READ_MEDIA_AUDIO granted gives a single phrase and no separator.
     */
    ActivityResultLauncher<String[]> AudioPermissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> {
        StringBuilder errorPerStr = new StringBuilder();
        // Map.forEach is used only on the newer API branch; older versions walk entrySet and also
        // name the two storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            map.forEach((s, aBoolean) -> {
                if(!aBoolean){
                    if(errorPerStr.length()>0){
                        errorPerStr.append("，");
                    }
                    if(Objects.equals(s, Manifest.permission.RECORD_AUDIO)){
                        errorPerStr.append("您拒绝了录音权限");
                    }
                    else if(Objects.equals(s, Manifest.permission.READ_MEDIA_AUDIO)){
                        errorPerStr.append("您拒绝了访问录音的权限");
                    }
                }
            });
        }
        else{
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                if(!entry.getValue()){
                    if(errorPerStr.length()>0){
                        errorPerStr.append("，");
                    }
                    if(Objects.equals(entry.getKey(), Manifest.permission.RECORD_AUDIO)){
                        errorPerStr.append("您拒绝了录音权限");
                    }
                    else if(Objects.equals(entry.getKey(), Manifest.permission.READ_EXTERNAL_STORAGE)){
                        errorPerStr.append("您拒绝了访问内存的权限");
                    }
                    else if(Objects.equals(entry.getKey(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        errorPerStr.append("您拒绝了写入内存的权限");
                    }
                }
            }
        }
        // An empty builder means no requested permission came back denied.
        if(errorPerStr.length()>0){
            DialogHelper.showPermissionSettingDialog(ConsultActivity.this, errorPerStr.append(", 暂无法使用录音功能，若要使用此功能请点击确认至权限管理页面开启此权限").toString());
        }
        else {
            jumpToSoundSend();
        }
    });
    /**
     * Reports only the denied gallery permissions; when everything is granted this callback starts
     * nothing, so the picker opens only when the user asks again.
     */
    ActivityResultLauncher<String[]> PicPermissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> {
        StringBuilder errorPerStr = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            map.forEach((s, aBoolean) -> {
                if(!aBoolean){
                    if(errorPerStr.length()>0){
                        errorPerStr.append("，");
                    }
                    if(Objects.equals(s, Manifest.permission.READ_MEDIA_IMAGES)){
                        errorPerStr.append("您拒绝了访问图库的权限");
                    }
                }
            });
        }
        else{
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                if(!entry.getValue()){
                    if(errorPerStr.length()>0){
                        errorPerStr.append("，");
                    }
                    if(Objects.equals(entry.getKey(), Manifest.permission.READ_EXTERNAL_STORAGE)){
                        errorPerStr.append("您拒绝了访问内存的权限");
                    }
                }
            }
        }
        if(errorPerStr.length()>0){
            DialogHelper.showPermissionSettingDialog(ConsultActivity.this, errorPerStr.append(", 暂无法使用图片选择功能，若要使用此功能请点击确认至权限管理页面开启此权限").toString());
        }
    });
    /**
     * When every camera permission is granted it goes straight on to jumpToTakePhoto; any denial
     * shows the settings dialog instead.
     */
    ActivityResultLauncher<String[]> CameraPermissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> {
        StringBuilder errorPerStr = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            map.forEach((s, aBoolean) -> {
                if(!aBoolean){
                    if(errorPerStr.length()>0){
                        errorPerStr.append("，");
                    }
                    if(Objects.equals(s, Manifest.permission.CAMERA)){
                        errorPerStr.append("您拒绝了相机访问权限");
                    }
                    else if(Objects.equals(s, Manifest.permission.READ_MEDIA_IMAGES)){
                        errorPerStr.append("您拒绝了访问图片的权限");
                    }
                }
            });
        }
        else{
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                if(!entry.getValue()){
                    if(errorPerStr.length()>0){
                        errorPerStr.append("，");
                    }
                    if(Objects.equals(entry.getKey(), Manifest.permission.CAMERA)){
                        errorPerStr.append("您拒绝了相机访问权限");
                    }
                    else if(Objects.equals(entry.getKey(), Manifest.permission.READ_EXTERNAL_STORAGE)){
                        errorPerStr.append("您拒绝了访问内存的权限");
                    }
                    else if(Objects.equals(entry.getKey(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        errorPerStr.append("您拒绝了写入内存的权限");
                    }
                }
            }
        }
        if(errorPerStr.length()>0){
            DialogHelper.showPermissionSettingDialog(ConsultActivity.this, errorPerStr.append(", 暂无法使用录音功能，若要使用此功能请点击确认至权限管理页面开启此权限").toString());
        }
        else {
            jumpToTakePhoto();
        }
    });
    /**
     * Only a RESULT_OK result is used. Then whatever is at tempfilePath is used, which
     * createImageFile or getImageUri set before launching.
     */
    ActivityResultLauncher<Intent> mCameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
       Log.d(TAG, "图片选择Uri = " +result);
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        // tempfilePath is the path set before launch, or the value restored from the saved state
        // after recreation.
        File file = new File(tempfilePath);
        if(!file.exists()) {
            ToastHelper2.showString(this, "拍照出错了");
        }else{
            Log.e(TAG, "压缩开始${file.length()}B");
            // Both outcomes end in uploadImg, which reads sendFile. On success the compressed
            // output is sent; on error the original photo is sent, so a failed compression never
            // drops the picture.
            ImageCompressor.INSTANCE.compress(this, file, new ImageCompressor.CompressCallback() {
                @Override
                public void onSuccess(@Nullable File input) {
                    sendFile = input;
                    uploadImg();
                }
                @Override
                public void onError(@NonNull Throwable error) {
                    sendFile = file;
                    uploadImg();
                }
            });
        }
    });
    /**
     * Index of the volume image shown while recording. The timer bounces it between 1 and 6, and
     * stopChangeSoundImage puts it back to 6 at rest.
     */
    private int mSoundImageIndex = 6;

    /**
     * One-based history page to request; handlePullResult overwrites it with the page number the
     * server returns.
     */
    private int mPageNumber = 1;
    private int mPageSize = 10;
    /**
     * Direction of the volume animation: true counts up, false counts down.
     */
    private boolean mAdd;
    private boolean isfirstLoad = true;
    private Timer mTimer;
    /**
     * Records the voice clips; addItem also hands it to the adapter as mediaHelper when a sound
     * message is added.
     */
    private VoiceRecordPlayer mRecorderHelper = new VoiceRecordPlayer();
    /**
     * Length in milliseconds returned by stopRecording for the last clip; divided by 1000 it gives
     * the whole seconds used for the one-second minimum and for the sent sound length.
     */
    private long recorderTime;
    /**
     * The sound upload sends only the first returned file, prefixed with soundBaseUrl, as type 2.
     * The duration sent comes from recorderTime, which sendSoundToServer sets to the uploaded
     * clip's length while this runs.
     */
    private HttpUtil.ResultCallback mUploadSoundCallback = new SimpleResponseListener(mToaster) {
        @Override
        public void onResponse(String url, String response) {
            // Parses the upload response; only the first entry of the returned list is used.
            List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseDatas = new JsonParser(response).parse(UploadFileResultInfoTwo.class).getUploadResponseData();
            // A missing or empty list ends here, so nothing is sent and no error is shown.
            if (uploadResponseDatas == null || uploadResponseDatas.size() <= 0) {
                return;
            }
            UploadFileResultInfoTwo.UploadResponseData uploadData = uploadResponseDatas.get(0);
            String SoundUrl = ApiUrls.soundBaseUrl + uploadData.getUrl();

            realSendMsg(SoundUrl, ChatInfo.ChatType.from(2));
        }
    };
    /**
     * Starts from the constant audio folder; initInfo replaces it with a path under the app files
     * directory before the recorder is prepared with it in onCreate.
     */
    private String RECORD_PATH = AppConstants.audioDir + "/record_audio.amr";
    /**
     * File that uploadImg sends. The camera compression callback sets it, and so does
     * senfFileHander when the image getter delivers a compressed file.
     */
    private File sendFile;
    /**
     * Main-looper handler created once in onCreate. Its handleMessage treats msg.obj as a File and
     * uploads it, and the rest of the class also uses it to post listener callbacks and list
     * updates onto the main thread.
     */
    private Handler senfFileHander = null;
    /**
     * Image upload callback. Both outcomes dismiss the loading dialog; on success the first
     * returned path is trimmed, prefixed with imageBaseUrl and sent as a type 3 message.
     */
    private HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            DialogHelper.dismissLoading();
            ToastHelper2.showString(ConsultActivity.this, "图片上传失败");
        }
        @Override
        public void onResponse(String url, String response) {
            DialogHelper.dismissLoading();
            List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseDatas = new JsonParser(response).parse(
                    UploadFileResultInfoTwo.class).getUploadResponseData();
            if (uploadResponseDatas == null || uploadResponseDatas.size() <= 0) {
                return;
            }
            UploadFileResultInfoTwo.UploadResponseData uploadData = uploadResponseDatas.get(0);
            String imgUrl = ApiUrls.imageBaseUrl + uploadData.getUrl().toString().trim();
            realSendMsg(imgUrl, ChatInfo.ChatType.from(3));
        }
    };
    /**
     * Built once in onCreate; onImageReady passes each bitmap, the cache path and the key to
     * CommonUtil.compressPictureByHandler along with senfFileHander, whose handleMessage expects a
     * File in msg.obj.
     */
    private ImageGetter2 mImageGetter = null;
    /**
     * Replaced in initInfo by a path under the app files directory.
     */
    private String cacheFilePath = AppConstants.healthDir + "cacheFile";
    /**
     * 获取当前用户正在聊天的会话管理器
     */
    private final ConversationSessionEventImp mSessionManager = ConversationSessionEventImp.Companion.get();
    /**
     * Registered under the key "ConsultActivity" in onCreate and removed in onDestroy. Callbacks
     * that touch the list or the views post their work to senfFileHander.
     */
    private OnCustomBroadCastListener pageListner = new OnCustomBroadCastListener() {
        @Override
        public void onReceiveReplyMsg(@NonNull String reply) {
            senfFileHander.post(() -> handleReplyMsg(reply));
        }

        @Override
        public void onPullMsgListResult(@NonNull PullMessageResult data) {
            senfFileHander.post(() -> handlePullResult(data));
        }

        @Override
        public void onPullConversationResult(@Nullable String isLive, @Nullable String userName, @NonNull ConsultBean data) {
            Log.d("HomeFragment_1", "收到通过接口回传的会话信息 onPullConversationResult: +ConsultBeanResult1s" + data);
        }

        @Override
        public void needReConnect() {
            //此处需要检查网络状态是否可用
            boolean networkAvailable = HttpUtil.isNetworkAvailable(MinoVioApplication.getInstance());
            if (!networkAvailable) {
                return;
            }
            // Sends the re-login action to ChatService.
            startXmppService();
        }

        @Override
        public void onConnectSuccess() {
            //此处需要检查网络状态是否可用
            boolean networkAvailable = HttpUtil.isNetworkAvailable(MinoVioApplication.getInstance());
            if (!networkAvailable) {
                return;
            }
            // A new connection restarts history from page 1 with an empty list and clears the
            // finished flag, so the result of the following pull is accepted and shown as fresh
            // data.
            mPageNumber = 1;
            isFinishedPullMsg = false;
            if (mAdapter != null) {
                mAdapter.setDatas(new ArrayList<>());
            }
            getChatInfo();
        }

        /**
         * 统一处理拉去历史记录
         */
        private void handlePullResult(PullMessageResult data) {
            // Drops a result once one has been handled, unless this is still the first history
            // load. onRefresh and onConnectSuccess clear isFinishedPullMsg to let the next page
            // through.
            if(isFinishedPullMsg && !isFirstGetHistory) {
                return;
            }
            isFinishedPullMsg = true;
            Log.e("onPullMessageResult", "获取历史记录");
            // Swaps the loading layout for the input bar the first time any history arrives.
            showBottom();
            // The server's page values replace the local ones, so onRefresh's end test works with
            // what was actually returned.
            mPageSize = data.pageSize;
            mPageNumber = data.pageNumber;
            totalResults = data.totalResults;
            String localUserName = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "UserName", "未命名");
            // Results are mapped with the locally stored user name, then reversed before they
            // reach the adapter. On the first page they become the adapter's data; later pages are
            // merged by addReverseDatas.
            List<ChatInfo> chatInfos = ChatInfoMapper.toChatInfosIgnoreCase(localUserName, data.getResults());
            Collections.reverse(chatInfos);
            if (mAdapter == null) {
                    mAdapter = new ChatAdapter(chatInfos, ConsultActivity.this);
                    mViewBinding.chatListView.setAdapter(mAdapter);
            } else {
                mAdapter.addReverseDatas(chatInfos);
            }

            if(CommonUtil.getLoginInfo() != null){
                realtitle = CommonUtil.getLoginInfo().getHospitalName()==null?"" : CommonUtil.getLoginInfo().getHospitalName();
            }

            // The greeting is added only once, on the first page and only when login info exists.
            // It is a left-side text addressed to the user's nickname, with the hospital name, or
            // the title when realtitle is null, as the sender label.
            if (mLoginResultInfo != null && isFirstGetHistory) {
                if(realtitle!=null){
                    String name = realtitle;
                    String nickName=mLoginResultInfo.getNickname();
                    String content= nickName+"，您好！请问现在有什么问题我可以帮您吗？";
                    initTipMsg(content,"",""+name+"咨询人员");

                }else {
                    if (title.equals("专家咨询")){
                        title="";
                    }
                    String name = title;
                    String nickName=mLoginResultInfo.getNickname();
                    String content= nickName+"，您好！请问现在有什么问题我可以帮您吗？";
                    initTipMsg(content,"",""+name+"咨询人员");
                }

                isFirstGetHistory = false;
            }

            // The greeting block above has already cleared the flag, so this bottom-scroll branch
            // runs only on a first page without login info. Every other page selects size + 1; for
            // example, 10 new rows select position 11.
            if (isFirstGetHistory) {
                isFirstGetHistory = false;
                mViewBinding.chatListView.setSelection(mViewBinding.chatListView.getBottom());
            } else {
                if(chatInfos != null) {
                    Log.e("onPullMessageResult", "第二次 加载数据,");
                    mViewBinding.chatListView.setSelection(chatInfos.size() + 1 >= 1 ? chatInfos.size() + 1 : 0);
                }
            }

            // onLoadMore here only stops the pull-to-refresh header and stamps the refresh time;
            // it does not request data.
            onLoadMore();
            mViewBinding.chatListView.removemFooterView();
        }

        /**
         * 统一处理收到的信息
         */
        private void handleReplyMsg(String reply) {
            // The reply's body text is the id of a message sent from here. The first local item
            // with that msgId is set to msgState 1 and the token is synced; a malformed reply is
            // only logged.
            try {
                Document parse = parseXml(reply);
                Element rootElement = parse.getRootElement();
                Element body = rootElement.element("body");
                String id = body.getTextTrim();
                Log.d("dev", "onReceiveMessage: id=" + id);
                List<ChatInfo> datas = mAdapter.getDatas();
                for (ChatInfo data : datas) {
                    if (id.equals(data.msgId)) {
                        data.msgState = 1;
                        ImManager.getInstance().syncToken();
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }

        // Runs on the main thread through senfFileHander, because it changes the adapter's list
        // and redraws.
        private void appendMessage(List datas, ChatInfo chatInfo) {
            datas.add(chatInfo);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onReceiveMessage(@NonNull String v) {
            // The subject is found by plain substring checks on the raw XML, in the order sound,
            // image, message. Any other subject leaves null, and the message is then ignored
            // below.
            String soundUrl;
            if (v.contains("<subject>sound</subject>")) {
                soundUrl = "sound";
            } else if (v.contains("<subject>image</subject>")) {
                soundUrl = "image";
            } else if (v.contains("<subject>message</subject>")) {
                soundUrl = "message";
            } else {
                soundUrl = null;
            }

            ResponseHandler handler = new ResponseHandler();
            ResponseHandler.MessageResult parse = handler.parse(v);
            // Only stanzas parsed as "message" elements can become chat items.
            if (parse.getElementName().equals("message")) {

                MessageElement instance = new SoundSizeMessage();
                instance.parse(parse);
                // Skips stanzas with no body and stanzas with an unrecognised subject.
                if (instance.getBody() != null && soundUrl != null) {
                // Creates an adapter so there is a list to append to; this adapter is set on the
                // list view on the main thread.
                if (mAdapter == null) {
                        List<ChatInfo> chatInfos = new ArrayList<>();
                        mAdapter = new ChatAdapter(chatInfos, ConsultActivity.this);
                        senfFileHander.post(() -> mViewBinding.chatListView.setAdapter(mAdapter));
                }
                // The list is captured now, but the item is added later on the main thread by
                // appendMessage.
                final List datas = mAdapter.getDatas();
                ChatInfo chatInfo = new ChatInfo();
                switch (soundUrl) {
                    case "image":
                        chatInfo.setType(ChatInfo.ChatType.from(3));

                        break;
                    case "sound":
                        // Walks every child of the root and each of their children looking for a
                        // "size" element; its text is parsed as an int and the last match wins. If
                        // the XML does not parse, only a log is written and the size keeps its
                        // default.
                        Document parse1 = null;
                        try {
                            parse1 = parseXml(v);
                            Element rootElement = parse1.getRootElement();
                            Iterator iterator = rootElement.elements().iterator();
                            while (iterator.hasNext()) {
                                Element next = (Element) iterator.next();
                                List<Element> elements = next.elements();
                                for (Element element : elements) {
                                    if (element != null && "size".equals(element.getName())) {
                                        int soundSize = Integer.parseInt(element.getText());
                                        chatInfo.setSoundSize(soundSize);
                                    }
                                }
                            }
                        } catch (DocumentException e) {
                            e.printStackTrace();
                        }
                        chatInfo.setType(ChatInfo.ChatType.from(2));
                        chatInfo.soundType = true;

                        break;
                    case "message":
                        chatInfo.setType(ChatInfo.ChatType.from(1));

                        break;
                }
                // Incoming items always go on the left; the avatar is replaced only when the
                // message carries a non-empty one.
                chatInfo.setDirection(ChatInfo.Direction.Left);
                if (instance.getAvatar() != null && !"".equals(instance.getAvatar())) {
                    chatInfo.setHeadIconUrl(instance.getAvatar());
                }
                chatInfo.setMessageInfo(instance.getBody());
                chatInfo.setUsername(instance.getName());
                chatInfo.userId = instance.getUserId();
                senfFileHander.post(()->appendMessage(datas,chatInfo));
                }
            }
        }

    };
    /**
     * Set in launchXmpp and set again in getChatInfo; targetId is the room id used as the "to"
     * address for every send.
     */
    String userid = "";
    String targetId = "";
    /**
     * Login name and password read from preferences in getChatInfo and passed to ChatService with
     * each pull.
     */
    private String mUsername = null;
    private String mPwd = null;

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path so a photo result that arrives after recreation can
        // still find its file.
        if (savedInstanceState != null) {
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        mViewBinding = ConsultBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        mViewBinding.chatListView.gestureDetector = gestureDetector;
        // Hidden until checkScore receives a score.
        mViewBinding.scoreText.setVisibility(View.GONE);
        // Touching the list hides the keyboard; returning false keeps the list's own scrolling and
        // paging gestures working.
        mViewBinding.chatListView.setOnTouchListener((v, event) -> {
            closeKeyboard();
            return false;
        });
        mViewBinding.closeTipButton.setOnClickListener(v-> mViewBinding.tipLayout.setVisibility(View.GONE));
        mViewBinding.scoreText.setOnClickListener(this);
        mViewBinding.sendButton.setOnClickListener(this);
        mViewBinding.keyboardButton.setOnClickListener(this);
        mViewBinding.imageButton.setOnClickListener(this);
        mViewBinding.voiceButton.setOnClickListener(this);
        // From here on, pull results, receipts and incoming messages reach pageListner.
        mSessionManager.startPageListener("ConsultActivity",pageListner);
        imm =  (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Resets the stored pull counter to 0 each time the screen opens.
        SharedPrefUtils.putValue(MinoVioApplication.instance, "pull_message", 0);
        // Lets other parts of the app close this screen by broadcasting this action; on newer APIs
        // the receiver is registered as not exported.
        IntentFilter timerFilter = new IntentFilter("action_finsih_activity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(mFinishactivityReceiver, timerFilter, RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(mFinishactivityReceiver, timerFilter);
        }
        setCommonBackListener(mViewBinding.titleBar.backButton);
        // The handler and the image getter are created together, once, because the getter's
        // compression step reports back through the handler.
        if (mImageGetter == null) {
            if (senfFileHander == null) {
                senfFileHander = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        sendFile = (File) msg.obj;
                        uploadImg();
                        super.handleMessage(msg);
                    }
                };
            }
            mImageGetter = new ImageGetter2(this) {
                @Override
                protected void onImageReady(Bitmap bitmap, String calledKey) {

                    CommonUtil.compressPictureByHandler(cacheFilePath, bitmap, calledKey, senfFileHander);
                }
            };
        }

        // Pressing down stops any clip the adapter is playing and starts recording and the volume
        // animation. On release recording stops, and the clip is sent only if the button is still
        // pressed and lasted a full second: 900 ms gives 0 and shows a toast, 1500 ms gives 1 and
        // uploads. A cancel stops without sending.
        mViewBinding.recordButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:

                    String soundPath = stopChangeSoundImage();

                    // The button's own touch handling clears its pressed state when the finger
                    // slides off it, so releasing outside the button discards the clip.
                    if (mViewBinding.recordButton.isPressed()) {
                        if (recorderTime / 1000 < 1) {
                            ToastHelper2.showString(ConsultActivity.this, "请您发送的语音时长至少大于1s");
                        } else {
                            sendSoundToServer(soundPath);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopChangeSoundImage();
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (mAdapter != null
                            && mAdapter.mediaHelper != null
                            && mAdapter.mediaHelper.player != null
                            && mAdapter.mediaHelper.player.isPlaying()) {
                        mAdapter.mediaHelper.stopPlayer();
                        mAdapter.mediaHelper.playingDrawable.stop();
                    }
                    startChangeSoundImage();

                    break;
            }
            return false;
        });
        mViewBinding.chatListView.setXListViewListener(this);
        // Marks the list header for refresh-time updates.
        mViewBinding.chatListView.mHeaderView.isUpdate = true;
        initInfo();
        // Action id 4 is the IME send action; the Enter key also sends. Empty text is consumed
        // without sending.
        mViewBinding.inputEdit.setOnEditorActionListener((c, d, keyEvent) -> {
          if(d!=4&&(keyEvent== null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)){
              return false;
          }
          if(mViewBinding.inputEdit.length()>0) {
              realSendMsg(mViewBinding.inputEdit.getText().toString(), ChatInfo.ChatType.from(1));
          }
          return true;
        });

        // Saves the draft to preferences on every change; the draft is restored just below, and
        // sending clears it by emptying the field.
        mViewBinding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                SharedPrefUtils.putValue(ConsultActivity.this, AppConstants.keyConsultCharContent, mViewBinding.inputEdit.getText());
            }
        });
        String localCache = SharedPrefUtils.getPrefs().getString(AppConstants.keyConsultCharContent, "");
        mViewBinding.inputEdit.setText(localCache);

        // Asks for the microphone at startup and prepares the recorder at RECORD_PATH, which
        // initInfo has already set, once it is granted.
        PermissionManager.getInstance().request(this,new String[]{Manifest.permission.RECORD_AUDIO},new PermissionCallback(){
            @Override
            public void onGranted() {
                mRecorderHelper.prepareRecorder(RECORD_PATH);
            }

            @Override
            public void onDenied(String perName) {
                Log.i("dev", "onDenied: Write Storage: "+perName);
                showToast("麦克风相关权限被拒绝");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the volume timer and removes the page listener so no later callback posts work for
        // this closed screen.
        cancelTimer();
        mSessionManager.stopPageListener("ConsultActivity");
        super.onDestroy();
    }


    public void initInfo() {


        // The cache path is resolved against the app files directory before any image can be
        // picked.
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.healthDir) + "/cacheFile";

        // Login info is required and user info is optional; both known cases go through
        // launchXmpp, and with no login info the user is sent to sign in.
        LoginResultInfo mLoginInfo = CommonUtil.getLoginInfo();
        if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
            Log.e("xxxxxxxxxxxx", "所有信息都存在");
            launchXmpp(mLoginInfo);
        } else {
            if (CommonUtil.getLoginInfo() != null) {
                Log.e("xxxxxxxxxxxx", "只有用户信息存在");
                launchXmpp(mLoginInfo);
            } else {
                Log.e("xxxxxxxxxxxx", "所有信息都不存在");
                jump2LoginIfNeed2();
            }
        }
        if (this.mAdapter != null) {
            this.mAdapter.getDatas().clear();
        }
        // Clears the stored unread count and cancels notification 22 while the chat is open.
        SharedPrefUtils.putValue(this, "key_chat_un_read_num", 0);
        NotificationHelper.cancel(this, 22);
        RECORD_PATH = CommonUtil.getFilesDirPath(this, AppConstants.audioDir) + "/record_audio.amr";

    }


    /**
     * Switches the bottom bar to voice mode; the keyboard button in onClick switches back.
     */
    public void jumpToSoundSend() {
        mViewBinding.voiceButton.setVisibility(View.GONE);
        mViewBinding.keyboardButton.setVisibility(View.VISIBLE);
        mViewBinding.recordButton.setVisibility(View.VISIBLE);
        mViewBinding.textInputLayout.setVisibility(View.GONE);
    }
    /**
     * Flag 0 is the camera option and flag 1 the gallery option of the chooser opened from
     * onClick.
     */
    @Override
    public void onItemClick(Object data, int flag) {
        if (flag == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if(checkPermission(cameraPerTu, 3)){
                    jumpToTakePhoto();
                }
            }else {
                if (checkPermission(cameraPerArr, 3)) {
                    jumpToTakePhoto();
                }
            }
        } else if (flag == 1) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                // On API 33 and up the picker is the system chooser, with request code 101 used
                // for both the permission request and the pick. Older versions use PictureSelector
                // for a single compressed image, returned under request code 188.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2){
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        List<String> permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                        ActivityCompat.requestPermissions(ConsultActivity.this, permissionList.toArray(new String[1]), 101);
                    } else {
                        openSystemImageChooser(101);
                    }
                }
                else {
                    PermissionManager.getInstance().request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            PictureSelector.create(ConsultActivity.this).openGallery(PictureMimeType.ofImage()).selectionMode(2).previewImage(true)
                                    .compress(true).imageSpanCount(3).isCamera(true).previewEggs(true).maxSelectNum(1).selectionMode(2).minimumCompressSize(100).previewEggs(true)
                                    .forResult(188);
                        }

                        @Override
                        public void onDenied(String perName) {
                            DialogHelper.showPermissionSettingDialog(ConsultActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }
                    });
                }
            }
            else{
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(2).previewImage(true)
                        .compress(true).imageSpanCount(3).isCamera(true).previewEggs(true).maxSelectNum(1).selectionMode(2).minimumCompressSize(100).previewEggs(true)
                        .forResult(188);
            }

        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    public void jumpToTakePhoto() {
        // Starts only if some app can handle the capture intent. createImageFile sets tempfilePath
        // first, and the FileProvider URI with this authority lets the camera app write into that
        // private file.
        Intent intentCamera = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        if (intentCamera.resolveActivity(getPackageManager()) != null) {
            File file = null;
            try {
                file = createImageFile();
            } catch (IOException ex) {
                ToastHelper2.showString(ConsultActivity.this, "文件创建失败");
            }
            if (file != null) {
                Uri tempUri = FileProvider.getUriForFile(ConsultActivity.this, "com.minovio.health.fileprovider", file);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                mCameraLauncher.launch(intentCamera);
            }
        }
    }

    /**
     * Creates a unique empty .jpg with a timestamp prefix in the app's external Downloads folder
     * and records its path in tempfilePath for mCameraLauncher. If that folder is unavailable,
     * createTempFile falls back to the default temp directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File file= File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)      /* directory */
        );
        tempfilePath = file.getAbsolutePath();
        return file;
    }

    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(mViewBinding.inputEdit.getWindowToken(), 0);
    }

    /**
     * Parses XML text without resolving external entities.
     */
    private static Document parseXml(String text) throws DocumentException {
        // Each call builds its own reader, so calls from different listener callbacks share no
        // parser state.
        SAXReader reader = new SAXReader();
        reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return reader.read(new StringReader(text));
    }

    /**
     * Uploads the clip under the multipart key "files"; a path that does not exist only shows a
     * toast.
     */
    private void sendSoundToServer(String soundPath) {
        Map<String, File> fileMap = new HashMap<>();
        File file = new File(soundPath);

        if (file.exists()) {
            mToaster.show("正在发送语音.....");
            fileMap.put("files",file);
            // Captures this clip's length now. On response recorderTime is briefly set back to it,
            // so the shared callback sends this clip's seconds. Example: clip A is 3000 ms and
            // clip B of 5000 ms finishes before A's response; A is sent as 3 seconds and
            // recorderTime returns to 5000.
            final long duration = recorderTime;
            HttpUtil.uploadAudio(fileMap, this, new SimpleResponseListener(mToaster) {
                @Override
                public void onResponse(String url, String response) {
                    long latest = recorderTime;
                    recorderTime = duration;
                    mUploadSoundCallback.onResponse(url, response);
                    recorderTime = latest;
                }
            });

        }else{
            mToaster.show("无效语音.....");
        }
    }



    private void getChatInfo() {
        // Stores isLive as "3" and reads it straight back, so the value is always "3" at this
        // point.
        SharedPrefUtils.putValue(ConsultActivity.this, "isLive", "3");
        String isLive = (String) SharedPrefUtils.getValue(this, "isLive", "3");
        Log.e("getChatInfo","进来了");

        // With mothers data, the login username and the mother's room are used; otherwise both
        // come from preferences. It expects launchXmpp to have set mLoginResultInfo first.
        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null) {
            userid = (String) SharedPrefUtils.getValue(this, "userName", "");
            targetId = (String) SharedPrefUtils.getValue(this, "roomId", "");
        } else {
            MothersResultInfo.MothersData mothersData = CommonUtil.getUserInfo().getMothersData();
            userid = mLoginResultInfo.getUsername();
            targetId = mothersData.getRoomId();
        }
        XmlUtils.saveRoomId(this, AppConstants.guideChatRoomIdCurrent, AppConstants.guideChatRoomIdList, targetId, getGson());

            // Without a user and a room there is nothing to pull, so the screen closes.
            if (userid.equals("") || targetId.equals("")) {
                ToastHelper2.showString(this, "未获取，用户信息，以及房间id");
                finish();
                return;
            }
        // Requests the current page and page size; the result comes back through
        // pageListner.onPullMsgListResult.
        PullMessageInfo mPullMessageInfo = new PullMessageInfo(userid, targetId, "2", mPageNumber, mPageSize);
        mUsername = (String) SharedPrefUtils.getValue(this, "mobile", "");
        mPwd = (String) SharedPrefUtils.getValue(this, "pwd", "");
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_chat_info");
        intent.putExtra("login_username", mUsername);
        intent.putExtra("login_password", mPwd);
        intent.putExtra("pull_message", mPullMessageInfo);
        intent.setPackage("com.minovio.health");
        startService(intent);

    }

    private void realSendMsg(String message, ChatInfo.ChatType type) {
        myrealSendMsg(message, type);
    }

    private void myrealSendMsg(String message,ChatInfo.ChatType type){
        // Empty or null text is dropped before any id or item is created.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The same id goes on the local item and on the outgoing message, so the delivery receipt
        // handled in handleReplyMsg can find the item.
        String id = UUID.randomUUID().toString();
        if (message != null && type != null) {
            addItem(message,type,id);
        }
        String from = mLoginResultInfo.getMUsername();
        String to = targetId;
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_group_chat");
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        intent.putExtra("id", id);
        intent.putExtra("body", message);
        String subject;
        // Type 1 maps to "message" and 3 to "image"; every other type is sent as "sound".
        switch (type.value) {
            case 1:
                subject = "message";
                break;
            case 3:
                subject = "image";
                break;
            default:
                subject = "sound";
        }
        intent.putExtra("subject", subject);
        if (type.value == 2) {
            // Whole seconds as a long, which ChatService reads with getLongExtra: 2600 ms gives 2.
            intent.putExtra("sound", recorderTime / 1000);

        }
        intent.putExtra("user_info", new UserInfo(mLoginResultInfo.getHeadIconUrl(), mLoginResultInfo.getNickname(), null, null, null));
        intent.setPackage("com.minovio.health");
        startService(intent);
        // Clears the input after every kind of send, which also clears the saved draft through the
        // text watcher.
        mViewBinding.inputEdit.setText("");

    }
    /**
     * Creates and attaches an adapter if none exists yet. For sound items it stores the length in
     * whole seconds (2600 ms gives 2) and gives the adapter the recorder and RECORD_PATH for
     * playback.
     */
    private void addItem(String msg,ChatInfo.ChatType type,String id) {
        if (mAdapter == null) {
            List<ChatInfo> chatInfos = new ArrayList<>();
            mAdapter = new ChatAdapter(chatInfos, ConsultActivity.this);
            mViewBinding.chatListView.setAdapter(mAdapter);
        }
        final List datas = mAdapter.getDatas();
        ChatInfo chatInfo = new ChatInfo();
        if(type.value==2) {
            chatInfo.setSoundSize((int) recorderTime /1000);
            mAdapter.mediaHelper = mRecorderHelper;
            mAdapter.currentRecordUrl = RECORD_PATH;
        }
        chatInfo.setType(type);
        chatInfo.setDirection(ChatInfo.Direction.Right);
        chatInfo.msgId = id;
        chatInfo.setHeadIconUrl(mLoginResultInfo.getHeadIconUrl());
        chatInfo.setMessageInfo(msg);
        String localUserName = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "nickName", "未命名");
        chatInfo.setUsername(localUserName);

            // List changes and scrolling run on the main thread, because callers include upload
            // callbacks.
            senfFileHander.post(() -> {
                datas.add(chatInfo);
                mAdapter.notifyDataSetChanged();
                mViewBinding.chatListView.setSelection(datas.size() - 1);
                mViewBinding.scoreText.setText(mscore-5 + "");
            });
    }
    /**
     * Reads the user's score and only sends when it is at least 5; otherwise it shows the
     * earn-score dialog. A missing token returns at once, and network errors are ignored.
     */
    private void checkScore(String msg,ChatInfo.ChatType type) {

        Bundle bundle = new Bundle();
        bundle.putBoolean(getString(R.string.isShowDialog), false);

        String token;
        if (CommonUtil.getToken() != null) {
            token = CommonUtil.getToken();
        } else {
            return;
        }
        RequestParams params = new RequestParams().add("token=", token);

        getRequest(ApiUrls.expInfoUrl, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                if (response != null) {
                    ExpInfoResult info = new JsonParser(response).parse(ExpInfoResult.class);
                    if (info.isResponseOk()) {
                            // Keeps the part before the decimal point: "12.50" becomes 12.
                            String score = info.data.score.split("\\.")[0];
                            mscore=Integer.parseInt(score);
                        mViewBinding.scoreText.setText(mscore + "");
                        mViewBinding.scoreText.setVisibility(View.VISIBLE);
                        if(mscore>=5){
                            myrealSendMsg(msg,type);
                        }else {
                            String title = "温馨提示";
                            String body = "您的金币不足，是否需要了解如何赚取金币";
                            DialogHelper.showScoreDialog(ConsultActivity.this, title, body, "取消", "去了解",mscore);
                        }
                        }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {


            }
        }, bundle);
    }
    /**
     * Adds a left-side text item directly, without posting, so it has to run on the main thread.
     * handlePullResult creates and attaches the adapter before calling it, and only a null url
     * leaves the avatar unset.
     */
    public void initTipMsg(String msg,String url,String name) {
        if (mAdapter == null) {
            List<ChatInfo> chatInfos = new ArrayList<ChatInfo>();
            mAdapter = new ChatAdapter(chatInfos, ConsultActivity.this);
        }
        List<ChatInfo> infos = mAdapter.getDatas();
        ChatInfo info = new ChatInfo();
        info.setType(ChatInfo.ChatType.from(1));
        info.setDirection(ChatInfo.Direction.Left);
        if(url != null) {
            info.setHeadIconUrl(url);
        }
        info.setMessageInfo(msg);
        info.setUsername(name);
        infos.add(info);

        mAdapter.notifyDataSetChanged();
        mViewBinding.chatListView.setSelection(mViewBinding.chatListView.getBottom());
    }

    @Override
    public void onClick(View v) {
        // Send requires non-empty text. The image button opens the chooser that reports back to
        // onItemClick, and the voice button switches modes only after checkPermission passes.
        if (v == mViewBinding.sendButton) {
            if(mViewBinding.inputEdit.length()>0) {
                realSendMsg(mViewBinding.inputEdit.getText().toString(), ChatInfo.ChatType.from(1));
            } else {
                ToastHelper2.showString(this, MinoVioApplication.instance.getResources().getString(R.string.context_not_null));
            }
        } else if (v == mViewBinding.keyboardButton) {
            mViewBinding.voiceButton.setVisibility(View.VISIBLE);
            mViewBinding.keyboardButton.setVisibility(View.GONE);
            mViewBinding.recordButton.setVisibility(View.GONE);
            mViewBinding.textInputLayout.setVisibility(View.VISIBLE);
        } else if (v == mViewBinding.imageButton) {
            closeKeyboard();
            CommonUtil.alertShow6(ConsultActivity.this, "图片选择", new String[]{"打开照相机", "手机图库"});
        } else if (v == mViewBinding.voiceButton) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
             if(checkPermission(permissionTu,1)){
                  jumpToSoundSend();
              }
            }else {
                if (checkPermission(permissionArr, 1)) {
                    jumpToSoundSend();
                }
            }
        } else if (v == mViewBinding.scoreText) {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.jifen),mViewBinding.scoreText.getText().toString());
            launchActivity(JifenZhuyeActivity.class,bundle);
        }
    }
    /**
     * Returns true only when every permission is granted. Otherwise each missing one is sorted: it
     * can still be requested (below API 23, never asked before according to the stored flag, or
     * the system still shows a rationale) or it is blocked (asked before with no rationale). A
     * dialog is then shown and false is returned, so the caller acts later through a launcher
     * callback.
     */
    private boolean checkPermission(String[] permissionArray, int requestCode) {
        mPermissionList.clear();
        List<String> permissionShouldShow = new ArrayList<>();
        for (String permissionItm : permissionArray) {
            if (ContextCompat.checkSelfPermission(this, permissionItm) !=
                    PackageManager.PERMISSION_GRANTED) {
                // The stored flag is written when the user confirms a request dialog. Example:
                // RECORD_AUDIO asked once and refused with no rationale shown lands in
                // permissionShouldShow.
                boolean hasRequestPermission = SpHelper.getBoolean2(this, "isChecked_"+permissionItm, false);
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !hasRequestPermission||ActivityCompat.shouldShowRequestPermissionRationale(this, permissionItm)){
                    mPermissionList.add(permissionItm);
                }
                else{
                    permissionShouldShow.add(permissionItm);
                }
            }
        }
        if (permissionShouldShow.isEmpty() && mPermissionList.isEmpty()) {
            return true;
        } else {
            switch (requestCode) {
                case 1: {
                    if(!permissionShouldShow.isEmpty()){
                        // With only blocked permissions the system dialog cannot help, so the user
                        // is sent to the settings page.
                        if (mPermissionList.isEmpty()) {
                            DialogHelper.showConfirmDialog(this, "温馨提示", "此功能需要您授权录音相关权限,但您已经拒绝授权，请前往设备系统设置中打开权限", "取消", "去授权", which -> {
                                if (which == 2) {
                                    // On one vendor's devices, matched through Build.MANUFACTURER,
                                    // a vendor-specific permission page is opened; all others get
                                    // the app details screen.
                                    if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                                        CommonUtil.gotoHuaweiPermission(ConsultActivity.this);
                                    } else {
                                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(localIntent);
                                    }
                                }
                            });
                        } else {
                            // When both lists have entries, only the requestable ones are
                            // launched; blocked ones stay denied until changed in settings.
                            DialogHelper.showConfirmDialog(this, "温馨提示", "此功能需要您授权录音相关权限", "拒绝授权", "授权", which -> {
                                if (which == 2) {
                                    // Button 2 is the confirm button; each permission is flagged
                                    // as asked before the launch so the next check can tell a
                                    // refusal from a first request.
                                    for (String per:mPermissionList){
                                        SpHelper.putBoolean(ConsultActivity.this, "isChecked_"+per, true);
                                    }
                                    AudioPermissionsLauncher.launch(mPermissionList.toArray(new String[0]));
                                }
                            });
                        }

                    }
                    else {

                        DialogHelper.showConfirmDialog(this, "温馨提示", "此功能需要您授权录音相关权限", "拒绝授权", "授权", which -> {
                            if (which == 2) {
                                for (String per:mPermissionList){
                                    SpHelper.putBoolean(ConsultActivity.this, "isChecked_"+per, true);
                                }
                                AudioPermissionsLauncher.launch(mPermissionList.toArray(new String[0]));
                            }
                        });

                    }
                    break;
                }
                case 2: {
                    if(!permissionShouldShow.isEmpty()) {
                        if (mPermissionList.isEmpty()) {
                            DialogHelper.showConfirmDialog(this, "温馨提示", "此功能需要您授权相册访问权限,但您已经拒绝授权，请前往设备系统设置中打开权限", "取消", "去授权", which -> {
                                if (which == 2) {
                                    if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                                        CommonUtil.gotoHuaweiPermission(ConsultActivity.this);
                                    } else {
                                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(localIntent);
                                    }
                                }
                            });
                        } else {
                            // Same flow as the voice case, but the results go to
                            // PicPermissionsLauncher.
                            DialogHelper.showConfirmDialog(this, "温馨提示", "此功能需要您授权相册访问权限", "拒绝授权", "授权", which -> {
                                if (which == 2) {
                                    for (String per:mPermissionList){
                                        SpHelper.putBoolean(ConsultActivity.this, "isChecked_"+per, true);
                                    }
                                    PicPermissionsLauncher.launch(mPermissionList.toArray(new String[0]));
                                }
                            });
                        }
                    }
                    else {
                        DialogHelper.showConfirmDialog(this, "温馨提示", "此功能需要您授权相册访问权限", "拒绝授权", "授权", which -> {
                                if (which == 2) {
                                    for (String per:mPermissionList){
                                        SpHelper.putBoolean(ConsultActivity.this, "isChecked_"+per, true);
                                    }
                                    PicPermissionsLauncher.launch(mPermissionList.toArray(new String[0]));
                                }
                            });
                    }
                    break;
                }
                case 3: {
                    if(!permissionShouldShow.isEmpty()) {
                        if (mPermissionList.isEmpty()) {
                            DialogHelper.showConfirmDialog(this, "温馨提示", "此功能需要您授权拍照相关权限,但您已经拒绝授权，请前往设备系统设置中打开权限", "取消", "去授权", which -> {
                                if (which == 2) {
                                    if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                                        CommonUtil.gotoHuaweiPermission(ConsultActivity.this);
                                    } else {
                                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(localIntent);
                                    }
                                }
                            });
                        } else {
                            // Same flow again, with results handled by CameraPermissionsLauncher,
                            // which opens the camera when everything is granted.
                            DialogHelper.showConfirmDialog(this, "温馨提示", "此功能需要您授权拍照相关权限", "拒绝授权", "授权", which -> {
                                if (which == 2) {
                                    for (String per:mPermissionList){
                                        SpHelper.putBoolean(ConsultActivity.this, "isChecked_"+per, true);
                                    }
                                    CameraPermissionsLauncher.launch(mPermissionList.toArray(new String[0]));
                                }
                            });
                        }
                    }
                    else {
                        DialogHelper.showConfirmDialog(this, "温馨提示", "此功能需要您授权拍照相关权限", "拒绝授权", "授权", which -> {
                                if (which == 2) {
                                    for (String per:mPermissionList){
                                        SpHelper.putBoolean(ConsultActivity.this, "isChecked_"+per, true);
                                    }
                                    CameraPermissionsLauncher.launch(mPermissionList.toArray(new String[0]));
                                }
                            });
                    }
                    break;
                }
            }
            return false;
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Above S_V2 request codes 101 and 100 are handled here; every other result goes to
        // PermissionManager.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                // Any denied entry in the gallery request shows a toast; a full grant opens the
                // system picker under the same code.
                if(requestCode == 101) {
                    List<String> per = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            per.add(permissions[i]);
                        }
                    }
                    if (per.isEmpty()) {
                        openSystemImageChooser(101);
                    } else {
                        Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(requestCode == 100) {
                    List<String> per = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            per.add(permissions[i]);
                        }
                    }
                    if (per.isEmpty()) {
                        openSystemCamera();
                    } else {
                        Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                    }
                }
                else PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);

        }
        else PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    private void startXmppService() {
        // Asks ChatService to log in again; onConnectSuccess then reloads history.
        Intent authIntent = new Intent(this, ChatService.class).setAction("com.xmpp.action_re_login");
        authIntent.setPackage("com.minovio.health");
        startService(authIntent);
    }

    public void selectImage(View view) {
    }

    private void openSystemImageChooser(int requestCode) {
        // API 33 and up uses the photo picker action, older versions the generic pick action; both
        // ask for a single image and return under the given request code.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            Intent chooseImgIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            chooseImgIntent.setType("image/*");
            chooseImgIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            startActivityForResult(chooseImgIntent, requestCode);
        }
        else{
            Intent chooseImgIntent = new Intent(Intent.ACTION_PICK);
            chooseImgIntent.setType("image/*");
            chooseImgIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            startActivityForResult(chooseImgIntent,requestCode);
        }

    }
    @RequiresApi(Build.VERSION_CODES.R)
    private void openSystemCamera(){
        // Without all-files access the dialog's confirm button opens that settings page under
        // request code 102. With access, the camera writes to the URI from getImageUri and returns
        // under code 100.
        if(!Environment.isExternalStorageManager()){
            DialogHelper.createConfirmDialog(this, "我们需要您授权我们访问您的相机权限？", "取消", "授权", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int which) {
                    Intent astIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    astIntent.setData(Uri.parse("package:com.minovio.health"));
                    startActivityForResult(astIntent, 102);
                }
            }).show();
        }
        else{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
            startActivityForResult(intent,100);
        }
    }

    /**
     * The file is named by current milliseconds in the Pictures folder, and tempfilePath is set for
     * the result. From N a MediaStore row pointing at that path provides the URI, and insert may
     * return null.
     */
    public Uri getImageUri(){
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),System.currentTimeMillis() + ".jpg");
        // Creates the Pictures folder if it is missing, so the camera has somewhere to write.
        if(!file.getParentFile().exists())
        {
            file.getParentFile().mkdirs();
        }
        tempfilePath = file.getPath();
        Uri imageUri;
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.N){
            imageUri=Uri.fromFile(file);
        }else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA,tempfilePath);
            imageUri= getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
        }
        return imageUri;
    }

    public void uploadImg() {

        // The loading dialog stays up until callback dismisses it on success or on error; sendFile
        // has to be set before this call.
        DialogHelper.showLoadingDialog(this, "", "正在上传图片，请稍候!", this, "确定");

        HttpUtil.uploadFileToUrl(sendFile, this, ApiUrls.uploadUrl, callback);
    }


    private void showBottom() {
        // Only the first call does anything, because launchXmpp shows the loading layout and this
        // hides it.
        if(mViewBinding.loadingLayout.getVisibility() == View.VISIBLE){
            mViewBinding.loadingLayout.setVisibility(View.GONE);
            mViewBinding.bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted from the timer thread through ThreadUtil, so the image change happens on the UI
     * thread.
     */
    private final Runnable mChangeSoundImageRunnable = new Runnable() {

        @Override
        public void run() {
            mViewBinding.volumeImage.setImageResource(getImageResIdBySoundIndex());
        }
    };

    private void startChangeSoundImage() {
        // Each clip gets a timestamped name in the audio folder; the recorder is prepared only
        // when it is idle and then started with the same path. Error code 1 shows the permission
        // dialog; any other code shows the general recording error.
        String suffix = System.currentTimeMillis() + ".amr";
        Log.d("dev", "startChangeSoundImage: name ============" + suffix);
        if(!mRecorderHelper.isRecording()) mRecorderHelper.prepareRecorder(CommonUtil.getFilesDirPath(this,AppConstants.audioDir) + "/" + suffix);
        mRecorderHelper.startRecording(CommonUtil.getFilesDirPath(this,AppConstants.audioDir) + "/" + suffix, new VoiceRecordPlayer.OnRecordErrorListener() {
            @Override
            public void onError(int code) {
                stopChangeSoundImage();
                if (code == 1) {
                    DialogHelper.showPermissionSettingDialog(ConsultActivity.this,"您拒绝了录音权限，无法正常使用此功能,请打开应用权限管理开启此权限");
                } else {
                    DialogHelper.showPermissionSettingDialog(ConsultActivity.this,"录音错误，无法正常使用此功能,请确认应用已获取录音权限");
                }
            }
        });
        mViewBinding.recordingLayout.setVisibility(View.VISIBLE);
        // A Timer cannot be restarted after cancel, so any old one is cancelled and a new one is
        // created for each recording.
        cancelTimer();
        mTimer = new Timer();

        // Ticks every 500 ms from the start. From 6 the index counts down to 1, then up to 6
        // again, so one full cycle takes 10 ticks or 5 seconds.
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Locked together with the reset in stopChangeSoundImage, so a tick and a reset
                // never interleave on the index and direction.
                synchronized (ConsultActivity.this) {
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

        }, 0, 500);
    }

    private String stopChangeSoundImage() {
        // The recorded length and path are read before the timer is cancelled and the views reset;
        // callers use the returned path for the upload.
        recorderTime = mRecorderHelper.stopRecording();
        String path = mRecorderHelper.getRecordPath();

        cancelTimer();
        synchronized (this) {
            // Puts the animation back at rest: image 6, counting down on the next start.
            mSoundImageIndex = 6;
            mAdd = false;
        }
        mViewBinding.recordingLayout.setVisibility(View.GONE);
        mViewBinding.volumeImage.setImageResource(R.drawable.ic_volume_6);
        return path;
    }


    private void cancelTimer() {
        // The field is cleared so onDestroy and the next recording see that no timer is running.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }



    /**
     * Maps index 1 to 6 to the matching drawable; any other value throws, and the timer's bounce
     * keeps the index inside that range.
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

    @Override
    public void onRefresh() {

        // Ends paging once the pages already loaded cover the total. With page 3 and size 10, a
        // total of 25 gives 30 >= 25, so loading is finished. A total of 30 gives 30 >= 30, so it
        // is finished too.
        if (mPageNumber * mPageSize >= totalResults) {
            ToastHelper2.showString(ConsultActivity.this, "数据加载完毕");
            onLoadMore();
        } else {
            // Asks for the next older page; clearing both flags makes handlePullResult accept the
            // result and treat it as a later page.
            mPageNumber++;
            isFirstGetHistory = false;
            isFinishedPullMsg = false;
            getChatInfo();
        }
    }

    @Override
    public void onLoadMore() {
        mViewBinding.chatListView.stopRefresh();
        mViewBinding.chatListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    @Override
    public void onDismiss(Object data) {

    }
    @Override
    public void onPause(){
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Keeps the login info for sends and greetings and shows the loading layout until the first
     * history arrives. userid is the mother's name when user info exists, otherwise the stored
     * user name; an empty name or room closes the screen before any pull.
     */
    private void launchXmpp(LoginResultInfo mLoginInfo) {
        mLoginResultInfo = mLoginInfo;
        mViewBinding.loadingLayout.setVisibility(View.VISIBLE);
        mViewBinding.bottomLayout.setVisibility(View.GONE);

                if (CommonUtil.getUserInfo() == null) {
                   userid = (String)SharedPrefUtils.getValue(this,"userName", "");
                   targetId = (String) SharedPrefUtils.getValue(this, "roomId", "");
                } else {

                    MothersResultInfo.MothersData mothersData = CommonUtil.getUserInfo().getMothersData();
                  userid = mothersData.getMotherName();
                  targetId = mothersData.getRoomId();
                }
        String finalName = ViewHelper.nullToEmpty(userid);
        String roomId = ViewHelper.nullToEmpty(targetId);
                if (finalName.isEmpty() || roomId.isEmpty()) {
                    ToastHelper2.showString(this, "未获取，用户信息，以及房间id");
                    finish();
                    return;
                }
        getChatInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path so it survives recreation while the camera app is in front.
        outState.putString("tempfilePath", tempfilePath);
    }
}
