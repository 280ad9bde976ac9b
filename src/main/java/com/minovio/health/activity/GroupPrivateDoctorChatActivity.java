/*
 * Runs a group chat screen that sends and shows text, voice and image messages through
 * ChatService, which it reaches only by Intents. Every outgoing path ends in myrealSendMsg, which
 * stores the content and type in fields. When the service broadcasts back the message id,
 * mGroupChatMessageIdReceiver turns those fields into a pending item on the right side. XMPP
 * events arrive through XmppReceiversManager callbacks: onPullMessageResult loads pages of
 * history, and onReceiveMessage marks sent messages delivered or appends incoming ones on the
 * left. A 2-second handler loop ages pending items, and a 500 ms timer animates the volume image
 * while a clip records.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.GroupChatAdapter;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.protocol.model.PullMessageResult;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.service.bean.PullMessageInfo;
import com.minovio.health.smack.bean.UserInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.ChatInfoMapper;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.VoiceRecordPlayer;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.myimagegetter.ImageGetter2;
import com.minovio.health.widget.ListChoiceDialog;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.GroupChatBinding;

import app.xmpp.element.MessageElement;
import app.xmpp.element.SoundSizeMessage;
import app.xmpp.receivers.XmppReceiversManager;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import network.RequestError;
import permission.PermissionCallback;
import permission.PermissionManager;
import notification.NotificationHelper;
import json.JsonParser;
import pullmessage.PullMessageParser;
import app.xmpp.ResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * The activity implements the XMPP listener, the item click and dismiss callbacks, the adapter's
 * retry hook and the pull-to-refresh list listener. All of these events land in this one object
 * and work on its shared fields.
 */
public class GroupPrivateDoctorChatActivity extends BaseActivity implements
        XmppReceiversManager.XmppEventListener, OnItemClickListener2, OnDismissListener, GroupChatAdapter.RetryMessageListener,
        XListView.XListViewListener {
    private static final String TAG = "GroupChartActivity";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_PASSWORD = "pwd";
    /**
     * Starts under AppConstants.audioDir, but initInfo replaces it with a path under the files
     * directory. onCreate calls initInfo before it prepares the recorder with this path. addItem
     * also hands this path to the adapter as currentRecordUrl for voice items.
     */
    public String RECORD_PATH = AppConstants.audioDir + "/record_audio.amr";
    /**
     * Replaced in initInfo by a path in the files directory. It is passed to
     * CommonUtil.compressPictureByHandler as the cache location for pictures coming from
     * mImageGetter.
     */
    private String cacheFilePath = AppConstants.healthDir + "cacheFile";
    private final String PageName = getClass().getName();
    private static final int DEFAULT_DISTANCE_Y = 20;
    /**
     * Set only by launchXmpp. myrealSendMsg and addItem read the sender's username, avatar and
     * nickname from it, so launchXmpp has to have run before anything is sent.
     */
    private LoginResultInfo mLoginResultInfo;
    /**
     * Created with this activity as listener. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    private final XmppReceiversManager mXmppReceiveManager = new XmppReceiversManager(this);
    /**
     * Created lazily by whichever runs first: addItem, onPullMessageResult or onReceiveMessage.
     * Each of them checks for null before building it, so any of them can be the first to fill the
     * list.
     */
    private GroupChatAdapter mAdapter;
    String userid = "";
    String targetId = "";
    /**
     * Together with isFinishedPullMsg this gates onPullMessageResult. A reply is handled while
     * nothing has been handled yet, or after onRefresh has cleared both flags to ask for an older
     * page. Replies that arrive in between are dropped.
     */
    private boolean isFirstGetHistory = true;
    private boolean isFinishedPullMsg = false;
    private int index = 0;
    /**
     * Direction of the volume animation: true counts mSoundImageIndex up and false counts it down.
     * The timer thread and stopChangeSoundImage both write it while holding the activity's
     * monitor.
     */
    private boolean mAdd;
    private Timer mTimer;
    /**
     * Adapter position of the message being resent by retryMessage. The message-id receiver writes
     * the new id into the item at this position instead of adding a new item.
     */
    private int messagePosition = 0;
    /**
     * True while the list shows its last item. Incoming messages are then appended at once;
     * otherwise they wait in chatInfoList until the scroll listener finds the bottom again.
     */
    private boolean isButtom = true;
    private String title;
    private ImageGetter2 mImageGetter = null;
    /**
     * Current volume frame, kept between 1 and 6 by the timer; getImageResIdBySoundIndex throws
     * for any other value. 6 is also the resting frame that stopChangeSoundImage restores.
     */
    private int mSoundImageIndex = 6;
    /**
     * Posted to the UI thread by the animation timer, because the TimerTask runs on a background
     * thread and cannot touch views.
     */
    private final Runnable mChangeSoundImageRunnable = new Runnable() {
        @Override
        public void run() {
            mViewBinding.volumeImage.setImageResource(getImageResIdBySoundIndex());
        }
    };
    // Every 2 seconds counts down pending messages and marks timed-out ones as failed
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Only what value 2 is handled. Each tick walks all items, and those still pending
            // (msgState 0) lose 2000 from millis. Once millis is 2000 or less, the item switches
            // to msgState 2. Example: millis 6000 becomes 4000, then 2000, and on the third tick
            // 2000 is not above 2000, so the state changes.
            if (msg.what == 2) {

                List<ChatInfo> list = mAdapter.getDatas();
                boolean isRefresh = false;
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).msgState == 0) {
                            ChatInfo ci = list.get(i);
                            if (ci.millis > 2000) {
                                ci.millis -= 2000;
                            } else {
                                ci.msgState = 2;
                            }
                            isRefresh = true;
                        }
                    }
                }

                // The list is redrawn only when some item was still pending. The message then
                // re-posts itself, so once addItem starts it, the loop runs every 2 s until
                // onDestroy removes all messages.
                if (isRefresh) {
                    mAdapter.notifyDataSetChanged();
                }
                mHandler.sendEmptyMessageDelayed(2,
                        2 * 1000);
            }
        }

    };
    /**
     * History paging state. onPullMessageResult overwrites page number and size with the server's
     * values, and onRefresh advances the page number before asking again.
     */
    private int mPageNumber = 1;
    private int mPageSize = 10;
    private boolean isfirstLoad = true;
    /**
     * Buffer for incoming messages that arrive while the user is scrolled away from the bottom.
     * The scroll listener moves its contents into the adapter in one step and then empties it.
     */
    private List<ChatInfo> chatInfoList = new ArrayList<ChatInfo>();
    private GroupChatBinding mViewBinding;
    private VoiceRecordPlayer mRecorderHelper = new VoiceRecordPlayer();
    /**
     * Length of the last recording, as returned by stopRecording. The code divides it by 1000 in
     * three places: the minimum-length check, the sound size on an outgoing item, and the sound
     * extra sent to the service.
     */
    private long recorderTime;
    /**
     * Receives the compressed picture file as msg.obj, stores it in sendFile and starts uploadImg.
     * It is bound to the main looper, so the upload always starts on the UI thread.
     */
    private Handler senfFileHander = null;
    /**
     * Content and type of the most recent send, written by myrealSendMsg. The message-id receiver
     * reads them when the service reports an id, so a second send before that broadcast replaces
     * what the first one would have added.
     */
    String content;
    ChatInfo.ChatType messageFlag;
    private File sendFile;
    /**
     * Set by retryMessage so the next message-id broadcast updates the resent item rather than
     * adding a duplicate. The receiver clears it again after one use.
     */
    private boolean isRepeatSendMessage = false;
    /**
     * Permission sets checked on SDKs above S_V2: audio for recording, images for the album, and
     * images plus camera for taking a picture.
     */
    String[] permissions1 = new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO};
    String[] permissions2 = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
    String[] permissions3 = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
    /**
     * Shared by every permission check. It is cleared and refilled before each confirm dialog and
     * read again when the dialog is confirmed, so a request always uses the list from the most
     * recent check.
     */
    private ArrayList<String> mPermissionList = new ArrayList<>();
    /**
     * Path and Uri of the file the camera app writes into. onActivityResult reads tempfilePath
     * back for request code 190.
     */
    private String tempfilePath = null;
    private Uri tempImageUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The binding must exist before any view is touched. The XMPP receivers are registered
        // right after it, before initInfo starts the first service request whose reply comes back
        // through them.
        mViewBinding = GroupChatBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        mXmppReceiveManager.registerReceivers(this);

        mViewBinding.baseTitle.rightImage.setVisibility(View.VISIBLE);
        // Opens the group detail screen and passes the current title text under the key title.
        mViewBinding.baseTitle.rightImage.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", mViewBinding.baseTitle.titleText.getText().toString().trim());
            launchActivity(GroupChatDetailActivity.class, bundle);
        });
        mViewBinding.listView.gestureDetector = gestureDetector;
        // Any touch on the list hides the keyboard. Returning false lets the list still handle the
        // touch and scroll.
        mViewBinding.listView.setOnTouchListener(((v, event) -> {
            closeKeyboard();
            return false;
        }));

        mViewBinding.listView
                .setOnScrollListener(new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view,
                                                     int scrollState) {
                        // When scrolling stops, isButtom is cleared and set again only if the last
                        // visible position equals the data size. List positions count the header
                        // view first, so with one header that position is the last message. Only
                        // then is the buffer flushed into the list.
                        if (scrollState == SCROLL_STATE_IDLE) {
                            int lastVisibleItem = view.getLastVisiblePosition();
                            isButtom = false;
                            // Back at the bottom: show the messages buffered while scrolled away
                            if (mAdapter != null && mAdapter.getDatas() != null
                                    && lastVisibleItem == mAdapter.getDatas().size()) {
                                isButtom = true;
                                mAdapter.getDatas().addAll(chatInfoList);
                                chatInfoList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {
                    }
                });

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Resets the stored pull_message value to 0 each time the screen is created.
        SharedPrefUtils.putValue(MinoVioApplication.instance, "pull_message", 0);

        // On S_V2 and newer the local flag value is passed as RECEIVER_NOT_EXPORTED, so the
        // receiver accepts only broadcasts from this app. Older SDKs use the two-argument form,
        // which has no such flag.
        IntentFilter filter = new IntentFilter("action_finsih_activity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            int RECEIVER_NOT_EXPORTED = 0x4;
            this.registerReceiver(mFinishactivityReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(mFinishactivityReceiver, filter);
        }

        // Receives the id the chat service assigns to a sent message. This broadcast is what adds
        // an outgoing item to the list; see mGroupChatMessageIdReceiver.
        IntentFilter filter2 = new IntentFilter(AppConstants.actionMessageId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            int RECEIVER_NOT_EXPORTED = 0x4;
            this.registerReceiver(mGroupChatMessageIdReceiver, filter2, RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(mGroupChatMessageIdReceiver, filter2);
        }

        mViewBinding.mikeImage.setOnClickListener(v -> {
            jumpToSoundSend(v);
        });

        mViewBinding.selectImageView.setOnClickListener(v -> {
            selectImage(v);
        });

        mViewBinding.pressedTalkImage.setOnClickListener(v -> {
            cancelTalk(v);
        });
        mViewBinding.sendImage.setOnClickListener(v -> {
            send(v);
        });
        setCommonBackListener(mViewBinding.baseTitle.leftImage);
        // mImageGetter is created only once. A picture it delivers is compressed by
        // CommonUtil.compressPictureByHandler, and the resulting file comes back through
        // senfFileHander, which uploads it.
        if (null == mImageGetter) {
            if (senfFileHander == null) {

                senfFileHander = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        sendFile = (File) msg.obj;
                        uploadImg();
                        super.handleMessage(msg);
                    }
                };
            }
            mImageGetter = new ImageGetter2(this) {
                @Override
                protected void onImageReady(Bitmap bitmap, String picturePath) {
                    CommonUtil.compressPictureByHandler(cacheFilePath, bitmap, picturePath, senfFileHander);
                }
            };
        }
        // Press-to-talk: down starts recording and the volume animation, up stops both and may
        // send, and cancel stops without sending. Returning false leaves the button's own touch
        // handling in place.
        mViewBinding.pressTalkButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startChangeSoundImage();
                    break;
                case MotionEvent.ACTION_UP:
                    String path = stopChangeSoundImage();
                    // Sends only if the button still counts as pressed at release. The clip must
                    // also last at least one second after integer division (800 gives 0 and is
                    // rejected, 1500 gives 1 and is sent), and the recorded file must exist.
                    if (mViewBinding.pressTalkButton.isPressed()) {
                        if (recorderTime / 1000 < 1) {
                            ToastHelper2.showString(this,
                                    "\u8bf7\u60a8\u53d1\u9001\u7684\u8bed\u97f3\u65f6\u957f\u81f3\u5c11\u5927\u4e8e1s");
                        } else {
                            if (new File(path).exists()) {
                                sendSoundToServer(path);
                            } else {

                                showToast("\u65e0\u6548\u5f55\u97f3");
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopChangeSoundImage();
                    break;
            }

            return false;
        });
        // This activity is the list's refresh listener, so pulling down calls onRefresh for an
        // older page.
        mViewBinding.listView.setXListViewListener(this);

        mViewBinding.listView.mHeaderView.isUpdate = true;

        // initInfo resolves the login data and starts the first history request. When the data is
        // missing it leaves the screen or redirects to login instead.
        initInfo();
        mViewBinding.contentEdit
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Only the send IME action or an Enter key event sends. Any other editor
                        // action is passed on by returning false.
                        if (actionId != EditorInfo.IME_ACTION_SEND
                                && (event == null
                                || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                            return false;
                        }
                        // Empty input shows a toast instead of sending. Either way the action is
                        // consumed by returning true.
                        if (mViewBinding.contentEdit != null
                                && !TextUtils
                                .isEmpty(mViewBinding.contentEdit.getText())) {

                            realSendMsg(mViewBinding.contentEdit.getText()
                                            .toString(),
                                    ChatInfo.ChatType.from(1));
                        } else {
                            ToastHelper2
                                    .showString(
                                            GroupPrivateDoctorChatActivity.this,
                                            MinoVioApplication.instance
                                                    .getResources().getString(
                                                            R.string.context_not_null));
                        }
                        return true;
                    }
                });

        mViewBinding.contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the draft on every edit so it survives leaving the screen. Because
                // myrealSendMsg clears the field after a send, the saved draft is cleared too.
                SharedPrefUtils.putValue(GroupPrivateDoctorChatActivity.this,
                        AppConstants.keyGroupChatContent,
                        mViewBinding.contentEdit.getText());
            }

        });
        // The watcher is already attached, so restoring the draft writes the same text back to the
        // preferences once.
        String preditText = SharedPrefUtils.getPrefs()
                .getString(AppConstants.keyGroupChatContent, "");
        mViewBinding.contentEdit.setText(preditText);
        // On SDKs above S_V2 the two audio permissions are checked directly, and missing ones are
        // requested with code 11 only when the confirm dialog returns flag 2.
        // onRequestPermissionsResult then prepares the recorder. Older SDKs ask only for
        // RECORD_AUDIO through PermissionManager.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            mPermissionList.clear();
            for (int i = 0; i < permissions1.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions1[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions1[i]);
                }
            }
            if (!mPermissionList.isEmpty()) {
                DialogHelper.showConfirmDialog(this,
                        "\u5f53\u524d\u529f\u80fd\u9700\u8981\u4f7f\u7528\u5f55\u97f3\u6743\u9650\uff0c\u662f\u5426\u6388\u6743\uff1f",
                        "\u53d6\u6d88", "\u6388\u6743", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int rsultFlag) {
                                if (rsultFlag == 2) {
                                    String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
                                    ActivityCompat.requestPermissions(GroupPrivateDoctorChatActivity.this, permissions, 11);
                                }
                            }
                        });
            } else {

                mRecorderHelper.prepareRecorder(RECORD_PATH);
            }
        } else {
            PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    mRecorderHelper.prepareRecorder(RECORD_PATH);
                }

                @Override
                public void onDenied(String permission) {
                    Log.i("chen", "onDenied: Write Storage: " + permission);
                    showToast("\u9ea6\u514b\u98ce\u88ab\u62d2\u7edd\u8bbf\u95ee\uff0c \u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u62d2\u7edd\u76f8\u5173\u6743\u9650");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 190 is the capture started by openSystemCamera. The photo already sits at
        // tempfilePath, so it is uploaded directly without going through compression.
        if (requestCode == 190) {
            if (resultCode != RESULT_OK) {
                return;
            }
            sendFile = new File(tempfilePath);
            uploadImg();
        } else if (requestCode == 191) {
            // Code 191 is openSystemImageChooser. The picked Uri is resolved through the content
            // resolver to a file path from the DATA column, and that file is uploaded; an empty
            // cursor sends nothing.
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }

            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                @SuppressLint("Range") String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                @SuppressLint("Range") String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                @SuppressLint("Range") String data1 = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                File file = new File(data1);
                cursor.close();
                sendFile = file;
                uploadImg();
            }
        } else {
            // Any other request code belongs to mImageGetter's own camera or gallery launch. Its
            // result continues through onImageReady and senfFileHander.
            mImageGetter.handleActivityResult(requestCode, resultCode, data);
            DialogHelper.dismissProgressDialog();
        }
    }

    /**
     * Called when the XMPP side reports it is ready. It requests the current history page again.
     */
    @Override
    public void onInitSuccess() {
        getChatInfo();
    }

    /**
     * Holds the retry dialog so the item click handler can dismiss it.
     */
    private ListChoiceDialog mdialog;

    @Override
    public void CloseWithError() {

    }

    @Override
    public void executeReconnect() {
        // Asks ChatService to log in again through the re-login action.
        startXmppService();
    }

    @Override
    public void QuitChatResult(String tag, String extra,
                               ResponseHandler.MessageResult messageResult) {

    }

    @Override
    public void JoinChatResult(String tag, String extra,
                               ResponseHandler.MessageResult messageResult) {

    }

    @Override
    public void AuthenticatedSuc() {

    }

    /**
     * Offers to delete or resend a message. which 1 removes the first item with the same msgId.
     * which 2 sets isRepeatSendMessage and messagePosition before calling realSendMsg, so both are
     * ready when the new id is broadcast and the receiver updates that item in place.
     */
    @Override
    public void retryMessage(final ChatInfo childItem, final String content,
                             final ChatInfo.ChatType messageFlag, int position) {
        mdialog = new ListChoiceDialog(this);
        mdialog.show();
        mdialog.setItems(new String[]{"\u5220\u9664\u6b64\u6d88\u606f", "\u91cd\u65b0\u53d1\u9001"});
        mdialog.setItemClickListener(new ListChoiceDialog.ItemClickListener() {

            @Override
            public void Onclick(int which) {
                if (which == 1) {
                    List<ChatInfo> items = mAdapter.getDatas();
                    for (int i = 0; i < items.size(); i++) {
                        ChatInfo item = items.get(i);
                        if (childItem.msgId.equals(item.msgId)) {
                            items.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (which == 2) {
                    isRepeatSendMessage = true;
                    messagePosition = position;
                    realSendMsg(content, messageFlag);

                }

                mdialog.dismiss();

            }
        });

    }

    /**
     * Starts ChatService through CommonUtil.GoogleStartService, the same helper every service call
     * in this screen uses.
     */
    private void startXmppService() {
        Intent intent = new Intent(GroupPrivateDoctorChatActivity.this,
                ChatService.class);
        intent.setAction("com.xmpp.action_re_login");
        CommonUtil.GoogleStartService(this, intent);
    }

    /**
     * Single entry point for every outgoing message, from text, voice, image and retry paths.
     */
    private void realSendMsg(String content, ChatInfo.ChatType messageFlag) {
        myrealSendMsg(content, messageFlag);
    }

    /**
     * Switches the bottom bar to press-to-talk mode once recording permission is available. On
     * newer SDKs with missing permissions it only requests them (code 11). The result handler then
     * prepares the recorder without switching the bar, so the user taps again.
     */
    public void jumpToSoundSend(View view) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            mPermissionList.clear();
            for (int i = 0; i < permissions1.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions1[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions1[i]);
                }
            }

            if (!mPermissionList.isEmpty()) {
                DialogHelper.showConfirmDialog(this,
                        "\u5f53\u524d\u529f\u80fd\u9700\u8981\u4f7f\u7528\u5f55\u97f3\u6743\u9650\uff0c\u662f\u5426\u6388\u6743\uff1f",
                        "\u53d6\u6d88", "\u6388\u6743", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int rsultFlag) {
                                if (rsultFlag == 2) {
                                    String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
                                    ActivityCompat.requestPermissions(GroupPrivateDoctorChatActivity.this, permissions, 11);
                                }
                            }
                        });
            } else {
                mRecorderHelper.prepareRecorder(RECORD_PATH);
                mViewBinding.mikeImage.setVisibility(View.GONE);
                mViewBinding.pressedTalkImage.setVisibility(View.VISIBLE);
                mViewBinding.pressTalkButton.setVisibility(View.VISIBLE);
                mViewBinding.contentLayout.setVisibility(View.GONE);
            }
        } else {
            PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    mRecorderHelper.prepareRecorder(RECORD_PATH);
                    mViewBinding.mikeImage.setVisibility(View.GONE);
                    mViewBinding.pressedTalkImage.setVisibility(View.VISIBLE);
                    mViewBinding.pressTalkButton.setVisibility(View.VISIBLE);
                    mViewBinding.contentLayout.setVisibility(View.GONE);
                }

                @Override
                public void onDenied(String permission) {
                    Log.i("chen", "onDenied: Write Storage: " + permission);
                    showToast("\u9ea6\u514b\u98ce\u6743\u9650\u88ab\u62d2\u7edd");
                }
            });
        }
    }

    /**
     * Maps the current frame, 1 to 6, onto the matching volume drawable.
     */
    private int getImageResIdBySoundIndex() {
        int resId = 0;
        switch (mSoundImageIndex) {
            case 1:
                resId = R.drawable.ic_volume_1;
                break;
            case 2:
                resId = R.drawable.ic_volume_2;
                break;
            case 3:
                resId = R.drawable.ic_volume_3;
                break;
            case 4:
                resId = R.drawable.ic_volume_4;
                break;
            case 5:
                resId = R.drawable.ic_volume_5;
                break;
            case 6:
                resId = R.drawable.ic_volume_6;
                break;
            default:
                throw new RuntimeException();
        }
        return resId;
    }

    /**
     * Each recording gets a new file named from the current time in the audio files directory. The
     * recorder is prepared for that path unless it is already recording, and then started. On
     * error the animation stops and a permission dialog appears; error 1 selects the first
     * message.
     */
    private void startChangeSoundImage() {
        String name =
                System.currentTimeMillis()
                        + ".amr";
        Log.d("chen", "startChangeSoundImage: name ============" + name);
        if (!mRecorderHelper.isRecording()) {
            mRecorderHelper.prepareRecorder(CommonUtil.getFilesDirPath(this, AppConstants.audioDir) + "/" + name);
        }
        mRecorderHelper.startRecording(CommonUtil.getFilesDirPath(this, AppConstants.audioDir) + "/" + name, new VoiceRecordPlayer.NoPermissionCallback() {
            @Override
            public void onError(int error) {
                stopChangeSoundImage();
                if (error == 1) {
                    DialogHelper.showPermissionDialog(GroupPrivateDoctorChatActivity.this, "\u60a8\u62d2\u7edd\u4e86\u5f55\u97f3\u6743\u9650\uff0c\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd,\u8bf7\u6253\u5f00\u5e94\u7528\u6743\u9650\u7ba1\u7406\u5f00\u542f\u6b64\u6743\u9650");
                } else {
                    DialogHelper.showPermissionDialog(GroupPrivateDoctorChatActivity.this, "\u5f55\u97f3\u9519\u8bef\uff0c\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd,\u8bf7\u786e\u8ba4\u5e94\u7528\u5df2\u83b7\u53d6\u5f55\u97f3\u6743\u9650");
                }
            }
        });
        mViewBinding.soundChangeLayout.setVisibility(View.VISIBLE);
        // Any earlier timer is cancelled first, so only one animation runs at a time.
        cancelTimer();
        mTimer = new Timer();
        // Animates the volume image back and forth between levels 1 and 6
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                synchronized (GroupPrivateDoctorChatActivity.this) {
                // Turning points: at 6 the direction flips to down, and at 1 it flips to up. From
                // the resting 6 the frames therefore go 5, 4, 3, 2, 1, 2 and onward, one every 500
                // ms, starting immediately.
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
                ThreadUtil.runOnUiThread(mChangeSoundImageRunnable);
            }
        }, 0, 500);
    }

    /**
     * Stops the recorder, keeps its returned length in recorderTime and returns the recorder's
     * path. It then restores the resting animation state under the monitor the timer uses, and
     * hides the volume overlay.
     */
    private String stopChangeSoundImage() {
        recorderTime = mRecorderHelper.stopRecording();
        String path = mRecorderHelper.getRecordPath();
        cancelTimer();
        synchronized (this) {
            mSoundImageIndex = 6;
            mAdd = false;
        }
        mViewBinding.soundChangeLayout.setVisibility(View.GONE);
        mViewBinding.volumeImage.setImageResource(R.drawable.ic_volume_6);
        return path;
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Uploads the clip as a multipart entry named files behind a loading indicator. The reply goes
     * to mUploadSoundCallback.
     */
    private void sendSoundToServer(String path) {
        mToaster.showLoading("\u6b63\u5728\u53d1\u9001\u8bed\u97f3.....");
        Map<String, File> files = new HashMap<>();
        files.put("files", new File(path));
        HttpUtil.uploadAudio(files, this,
                mUploadSoundCallback);
    }

    /**
     * Takes the first URL in the upload reply, prefixes ApiUrls.soundUrlPrefix and sends it as a
     * type 2 message; an empty list sends nothing. myrealSendMsg attaches recorderTime / 1000 as
     * the sound length, so that value belongs to the latest recording at the moment the reply
     * arrives.
     */
    private HttpUtil.ResultCallback mUploadSoundCallback = new SimpleResponseListener(mToaster) {
        @Override
        public void onResponse(String url, String result) {
            JsonParser parser = new JsonParser(result);
            UploadFileResultInfoTwo uploadInfo = parser.parse(UploadFileResultInfoTwo.class);
            List<UploadFileResultInfoTwo.UploadResponseData> data = uploadInfo.getUploadResponseData();
            if (data != null && data.size() > 0) {
                String realUrl = ApiUrls.soundUrlPrefix
                        + data.get(0).getUrl();
                Log.v("link", realUrl);
                realSendMsg(realUrl, ChatInfo.ChatType.from(2));
            }
        }
    };

    /**
     * Hides the keyboard first so the picture menu is not covered, then shows a two-choice menu.
     */
    public void selectImage(View view) {
        closeKeyboard();
        CommonUtil.alertShow6(GroupPrivateDoctorChatActivity.this, "\u56fe\u7247\u9009\u62e9",
                new String[]{"\u6253\u5f00\u7167\u76f8\u673a", "\u624b\u673a\u56fe\u5e93"});
    }

    private InputMethodManager imm;

    /**
     * Sends the text field as a type 1 message. An empty field does nothing, while the keyboard
     * send action shows a toast in the same case.
     */
    public void send(View view) {
        if (mViewBinding.contentEdit != null
                && !TextUtils.isEmpty(mViewBinding.contentEdit.getText())) {

            realSendMsg(
                    mViewBinding.contentEdit.getText().toString(),
                    ChatInfo.ChatType.from(1));
        }
    }

    /**
     * Reverses the view switch of jumpToSoundSend and brings back the text input bar.
     */
    public void cancelTalk(View view) {

        mViewBinding.mikeImage.setVisibility(View.VISIBLE);
        mViewBinding.pressedTalkImage.setVisibility(View.GONE);
        mViewBinding.pressTalkButton.setVisibility(View.GONE);
        mViewBinding.contentLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Passed as login extras with each history request in getChatInfo.
     */
    private String mUsername = null;
    private String mPwd = null;

    /**
     * Builds the group-chat Intent for ChatService. from is the login username, to is the room id
     * in targetId, body is the content, and subject names the type. The content and type fields
     * are written before the empty check, so even an empty call replaces what the message-id
     * receiver will use.
     */
    private void myrealSendMsg(final String content, ChatInfo.ChatType messageFlag) {
        this.content = content;
        this.messageFlag = messageFlag;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String from =
                mLoginResultInfo.getMUsername();
        String to = targetId;

        Intent intent = new Intent(GroupPrivateDoctorChatActivity.this,
                ChatService.class);
        intent.setAction("com.xmpp.action_group_chat");

        intent.putExtra("from", from);
        intent.putExtra("to", to);
        intent.putExtra("body", this.content);
        String name;
        // Type value to subject: 10 is other, 2 sound, 3 image, 0 divider, 5 svideo, and anything
        // else, including 1, is message. onReceiveMessage recognises only the sound, image and
        // message subjects.
        switch (messageFlag.value) {
            case 10:
                name = "other";
                break;
            case 2:
                name = "sound";
                break;
            case 3:
                name = "image";
                break;
            case 0:
                name = "divider";
                break;
            case 5:
                name = "svideo";
                break;
            default:
                name = "message";
                break;
        }
        intent.putExtra("subject", name);
        // Voice messages also carry their length as recorderTime / 1000; for 3500 that is 3.
        if (messageFlag.value == 2) {
            intent.putExtra("sound", recorderTime / 1000);
        }

        // The sender's avatar and nickname travel with the message. Clearing the field afterwards
        // also clears the saved draft through the watcher.
        intent.putExtra("user_info", new UserInfo(mLoginResultInfo.getHeadIconUrl(), mLoginResultInfo.getNickname(), null, null, null));
        CommonUtil.GoogleStartService(this, intent);
        mViewBinding.contentEdit.setText("");
    }

    /**
     * Turns the id broadcast into list state. A normal send adds a new pending item built from the
     * stored content and type. A resend instead gives the item at messagePosition the new id, so a
     * later receipt matches it.
     */
    BroadcastReceiver mGroupChatMessageIdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConstants.actionMessageId.equals(action)) {
                String msgId = intent.getStringExtra(AppConstants.keyMessageId);
                if (!isRepeatSendMessage) {
                    addItem(content, messageFlag, msgId);
                } else {

                    isRepeatSendMessage = false;
                    mAdapter.getItem(messagePosition).msgId = msgId;

                }

            }

        }
    };

    /**
     * Appends an outgoing item in pending state 0 on the right side and restarts the timeout loop.
     * The receiver runs on the main thread, so runOnUiThread executes at once, and items already
     * holds the new entry when setSelection scrolls to size - 1.
     */
    private void addItem(String content, ChatInfo.ChatType flag, String msgId) {
        if (mAdapter == null) {
            mAdapter = new GroupChatAdapter(new ArrayList<>(), this);
            mAdapter.setRetryMessageListener(this);
            mViewBinding.listView.setAdapter(mAdapter);
        }
        final List<ChatInfo> items = mAdapter.getDatas();

        ChatInfo chatInfo = new ChatInfo();
        // Voice items get their length in whole seconds, and the adapter receives the recorder and
        // RECORD_PATH.
        if (flag.value == 2) {
            chatInfo.setSoundSize((int) recorderTime / 1000);

            mAdapter.mediaHelper = mRecorderHelper;
            mAdapter.currentRecordUrl = RECORD_PATH;
        }
        chatInfo.setType(flag);
        chatInfo.msgId = msgId;
        chatInfo.msgState = 0;
        chatInfo.setDirection(ChatInfo.Direction.Right);
        chatInfo.setHeadIconUrl(mLoginResultInfo.getHeadIconUrl());
        chatInfo.setMessageInfo(content);
        // The shown name comes from the saved nickName, with a fixed default when none is stored.
        chatInfo.setUsername((String) SharedPrefUtils.getValue(
                MinoVioApplication.instance,
                "nickName", "\u672a\u547d\u540d"));

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                items.add(chatInfo);
                mAdapter.notifyDataSetChanged();
            }
        });

        mViewBinding.listView.setSelection(items.size() - 1);
        // Removing any queued tick first keeps a single loop running. The first tick comes after 1
        // s, later ones every 2 s.
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2, 1000);

    }

    /**
     * Requests one page of room history from ChatService. The room id comes from the user's
     * mothers data when present, otherwise from saved preferences, and an empty user or room id
     * ends the screen. The reply arrives later through onPullMessageResult.
     */
    private void getChatInfo() {
        Log.e("getChatInfo", "\u8fdb\u6765\u4e86");
        SharedPrefUtils.putValue(this, "isLive", "3");
        if (CommonUtil.getUserInfo() != null
                && CommonUtil.getUserInfo().getMothersData() != null) {
            MothersResultInfo.MothersData mothersData = CommonUtil.getUserInfo().getMothersData();
            userid = mLoginResultInfo.getUsername();
            targetId = mothersData.getGroupRoomId();
        } else {
            userid = (String) SharedPrefUtils.getValue(this, "userName", "");
            targetId = (String) SharedPrefUtils.getValue(this, "groupRoomId", "");
        }
        Log.e("groupchart", targetId);
        if (userid.equals("") || targetId.equals("")) {
            ToastHelper2.showString(this, "\u672a\u83b7\u53d6\uff0c\u7528\u6237\u4fe1\u606f\uff0c\u4ee5\u53ca\u623f\u95f4id");
            finish();
            return;
        }
        // mPageNumber starts at 1, and onRefresh increments it for each older page.
        PullMessageInfo msg = new PullMessageInfo(userid, targetId,
                "2", mPageNumber, mPageSize);
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_chat_info");
        intent.putExtra("login_username", mUsername);
        intent.putExtra("login_password", mPwd);
        intent.putExtra("pull_message", msg);
        CommonUtil.GoogleStartService(this, intent);
    }

    @Override
    public void onPullMessageResult2(String tag, String extra,
                                     ArrayList<PullGroupMemberResult1> contacts) {

    }

    @Override
    public void onDismiss(Object reason) {

    }

    private int totalResults;

    /**
     * Parses a history page, updates the paging fields from the reply and shows the page in the
     * list.
     */
    @Override
    public void onPullMessageResult(String tag, String extra,
                                    ResponseHandler.MessageResult messageResult) {

        if (isFinishedPullMsg && !isFirstGetHistory) {
            return;
        }
        isFinishedPullMsg = true;

        Log.e("onPullMessageResult", "\u83b7\u53d6\u5386\u53f2\u8bb0\u5f55");

        // The first handled reply hides the loading bar that launchXmpp showed and reveals the
        // input bar.
        showBottom();

        PullMessageParser parser = new PullMessageParser();
        parser.parse(messageResult);
        String json = parser.getJson();
        JsonParser jsonParser = new JsonParser(json);
        PullMessageResult result = jsonParser.parse(PullMessageResult.class);
        // The server's page size, page number and total drive the next check in onRefresh.
        mPageSize = result.pageSize;
        mPageNumber = result.pageNumber;

        totalResults = result.totalResults;

        // Items are mapped against the saved UserName with a fixed default, then reversed before
        // they reach the list.
        List<ChatInfo> temp = ChatInfoMapper.toChatInfosIgnoreCase(
                (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "UserName", "\u672a\u547d\u540d"),
                result.getResults());

        Collections.reverse(temp);

        // Without an adapter the page becomes its data list. Otherwise the page goes to
        // addReverseDatas on the UI thread.
        if (mAdapter == null) {
            mAdapter = new GroupChatAdapter(temp, this);
            mAdapter.setRetryMessageListener(this);
            mViewBinding.listView.setAdapter(mAdapter);
        } else {

            this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mAdapter.addReverseDatas(temp);
                }
            });
        }
        String hospitalName = (String) SharedPrefUtils.getValue(this, "hospitalName", "");
        if (!"".equals(hospitalName)) {

            realtitle = hospitalName;
        }
        // For older pages the selection is placed at header count + 10, a fixed 10 that matches
        // the default page size. The first page is handled only once, because it clears
        // isFirstGetHistory here.
        if (!isFirstGetHistory) {
            mViewBinding.listView.post(() -> {
                mViewBinding.listView.requestFocusFromTouch();
                mViewBinding.listView.setSelection(mViewBinding.listView.getHeaderViewsCount() + 10);
            });
        } else {
            isFirstGetHistory = false;
            mViewBinding.listView.setSelection(mViewBinding.listView.getBottom());
        }
        // onLoadMore here only stops the refresh and load-more indicators, ending the pull that
        // asked for this page. The footer is then removed.
        onLoadMore();
        mViewBinding.listView.removemFooterView();
    }

    private String realtitle;

    /**
     * Handles every raw incoming stanza string. Nothing is done once the activity is finishing.
     */
    @Override
    public void onReceiveMessage(String message) {

        Log.v("link", message);
        if (isFinishing()) {
            return;
        }
        // Delivery receipt: mark the sent message as delivered
        if (message.contains("<subject>msg:sendReply</subject>")) {
            try {
                Document document = DocumentHelper.parseText(message);
                Element root = document.getRootElement();

                // The receipt body holds the message id. The first item with that id becomes state
                // 1, which also takes it out of the timeout loop, since that loop ages only state
                // 0.
                String msgId = root.element("body").getTextTrim();
                Log.d("chen", "onReceiveMessage: id=" + msgId);
                for (ChatInfo item : mAdapter.getDatas()) {
                    if (msgId.equals(item.msgId)) {
                        item.msgState = 1;
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();

            } catch (DocumentException e1) {
                e1.printStackTrace();
            }
        } else {
            // The subject is detected by plain substring checks before parsing. A message with any
            // other subject keeps type null, and its item gets no setType call.
            String type = null;
            if (message.contains("<subject>sound</subject>")) {
                type = "sound";
            } else if (message.contains("<subject>image</subject>")) {
                type = "image";
            } else if (message.contains("<subject>message</subject>")) {
                type = "message";
            }
            ResponseHandler.MessageResult messageResult = new ResponseHandler().parse(message);
            // Only stanzas whose element is message and whose parsed body is non-null become
            // items.
            if (messageResult.getElementName().equals("message")) {
                MessageElement element = new SoundSizeMessage();
                element.parse(messageResult);
                if (element.getBody() != null) {
                    if (mAdapter == null) {
                        List<ChatInfo> items = new ArrayList<>();
                        mAdapter = new GroupChatAdapter(items, this);
                        mAdapter.setRetryMessageListener(this);
                        mViewBinding.listView.setAdapter(mAdapter);
                    }
                    final List<ChatInfo> items = mAdapter.getDatas();

                    final ChatInfo chatInfo = new ChatInfo();
                    switch (type == null ? "" : type) {
                        case "image":
                            chatInfo.setType(ChatInfo.ChatType.from(3));
                            break;
                        case "sound":
                            // The sound length is the text of any grandchild element named size
                            // under the root. A DocumentException only logs, leaving the size
                            // unset.
                            try {
                                Document document = DocumentHelper.parseText(message);
                                Element root = document.getRootElement();
                                for (Object object : root.elements()) {
                                    for (Iterator iterator = ((Element) object).elementIterator(); iterator.hasNext(); ) {
                                        Element element2 = (Element) iterator.next();
                                        if (element2 != null && "size".equals(element2.getName())) {
                                            chatInfo.setSoundSize(Integer.parseInt(element2
                                                    .getText()));
                                        }
                                    }
                                }
                            } catch (DocumentException e1) {
                                e1.printStackTrace();
                            }
                            chatInfo.setType(ChatInfo.ChatType.from(2));
                            chatInfo.soundType = true;
                            break;
                        case "message":
                            chatInfo.setType(ChatInfo.ChatType.from(1));
                            break;
                        default:
                            break;
                    }
                    // Incoming items are always on the left side. The avatar is set only when the
                    // stanza carries a non-empty one.
                    chatInfo.setDirection(ChatInfo.Direction.Left);

                    if (element.getAvatar() != null && !"".equals(element.getAvatar())) {
                        chatInfo.setHeadIconUrl(element.getAvatar());
                    }
                    chatInfo.setMessageInfo(element.getBody());
                    chatInfo.setUsername(element.getName());
                    chatInfo.userId = element.getUserId();
                    // At the bottom the item is shown at once. Otherwise it waits in chatInfoList
                    // until the scroll listener sees the bottom again.
                    if (isButtom) {
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                items.add(chatInfo);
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

    /**
     * Relies on imm, which onCreate sets before any listener can call this.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(mViewBinding.contentEdit.getWindowToken(),
                0);
    }

    /**
     * Recomputes the title each time the screen returns. State 1 takes the saved anttime text and
     * state 2 the cached key_brith value. Either is cut at the first separator character and gets
     * a fixed suffix; str[0] is the whole text when the separator is absent. State 3 shows the
     * room name from the user info instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String title = "";
        String babyState = (String) ConfigCache
                .getObject("key_babe_state");
        String state = babyState;
        if (state == null)
            state = "";
        switch (state) {
            case "1":

                title = SpHelper.getStringOr(this, "anttime",
                        "");

                break;
            case "2":

                title = (String) ConfigCache.getObject("key_brith");

                break;
            default:
                break;
        }
        Log.v("link", title);
        if (!TextUtils.isEmpty(title)) {
            String[] str = title.split("\u6708");
            mViewBinding.baseTitle.titleText.setText(str[0] + "\u6708\u7fa4");
        }
        if ("3".equals(babyState)) {
            mViewBinding.baseTitle.titleText.setText(CommonUtil.getUserInfo().getMothersData().groupRoomName);
        }
    }

    /**
     * Used as the finish step for both pull directions: it stops both indicators and stamps the
     * refresh time.
     */
    @Override
    public void onLoadMore() {
        mViewBinding.listView.stopRefresh();
        mViewBinding.listView.stopLoadMore();
        mViewBinding.listView.setRefreshTime(CommonUtil.getCurrentDate());

    }

    /**
     * Acts only while the loading bar is visible, so repeated history replies do not change the
     * layout again.
     */
    private void showBottom() {
        if (mViewBinding.loadingBar.getVisibility() == View.VISIBLE) {
            mViewBinding.loadingBar.setVisibility(View.GONE);
            mViewBinding.bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pull-down loads an older page unless the pages seen already cover the total. Example: size
     * 10, page 3 and total 25 give 30 > 25, so a toast appears and the indicator stops. With page
     * 2, 20 is not above 25, so page 3 is requested and both pull flags are reset. An exactly
     * equal product still requests another page.
     */
    @Override
    public void onRefresh() {
        if (mPageSize * mPageNumber > totalResults) {
            ToastHelper2.showString(this, "\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5");
            onLoadMore();
        } else {
            mPageNumber++;
            isFirstGetHistory = false;
            isFinishedPullMsg = false;
            getChatInfo();
        }

    }

    /**
     * Position 0 opens the camera and position 1 the gallery through mImageGetter. Other positions
     * are ignored.
     */
    @Override
    public void onItemClick(Object type, int position) {
        switch (position) {
            case 0:
                mImageGetter.openCamera();
                break;
            case 1:
                mImageGetter.openGallery();
                break;
            default:
                break;
        }
    }

    /**
     * Uploads sendFile to the image endpoint behind a progress dialog. The progress dialog
     * receives this activity as its listener.
     */
    public void uploadImg() {
        DialogHelper.showProgressDialog(GroupPrivateDoctorChatActivity.this, "",
                "\u6b63\u5728\u4e0a\u4f20\u56fe\u7247\uff0c\u8bf7\u7a0d\u5019!", GroupPrivateDoctorChatActivity.this, "\u786e\u5b9a");
        HttpUtil.uploadFileToUrl(sendFile,
                GroupPrivateDoctorChatActivity.this, ApiUrls.uploadImageUrl, callback);
    }

    /**
     * On success the first returned URL is trimmed, prefixed with ApiUrls.imageUrlPrefix and sent
     * as a type 3 message; an empty list only closes the dialog. On error the dialog closes and a
     * toast appears.
     */
    private HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String result) {
            DialogHelper.dismissProgressDialog();
            JsonParser parser = new JsonParser(result);
            UploadFileResultInfoTwo uploadResult = parser.parse(UploadFileResultInfoTwo.class);

            List<UploadFileResultInfoTwo.UploadResponseData> data = uploadResult
                    .getUploadResponseData();
            if (data != null && !data.isEmpty()) {
                UploadFileResultInfoTwo.UploadResponseData chatImg = data.get(0);
                String urls = ApiUrls.imageUrlPrefix
                        + chatImg.getUrl().toString().trim();
                realSendMsg(urls, ChatInfo.ChatType.from(3));
            }

        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            DialogHelper.dismissProgressDialog();
            ToastHelper2.showString(GroupPrivateDoctorChatActivity.this, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
        }
    };

    /**
     * Stops the animation timer and the 2 s handler loop, unregisters both broadcast receivers,
     * stops any recording and detaches the XMPP receivers before the base class runs.
     */
    @Override
    protected void onDestroy() {
        cancelTimer();
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mFinishactivityReceiver);

        if (mGroupChatMessageIdReceiver != null) {
            unregisterReceiver(mGroupChatMessageIdReceiver);
        }

        if (mRecorderHelper != null) {
            mRecorderHelper.stopRecording();
        }
        if (mXmppReceiveManager != null)
            mXmppReceiveManager.unregisterReceivers(this);
        super.onDestroy();

    }

    /**
     * Reads the login data. With it, launchXmpp sets the title and requests history; without it,
     * jump2LoginIfNeed2 runs. The user-info check only decides which log line is written, because
     * both of the first branches call launchXmpp.
     */
    private void initInfo() {
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.healthDir) + "/cacheFile";
        LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
        if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
            Log.e("xxxxxxxxxxxx", "\u6240\u6709\u4fe1\u606f\u90fd\u5b58\u5728");
            launchXmpp(loginResultInfo);
        } else if (CommonUtil.getLoginInfo() != null) {
            Log.e("xxxxxxxxxxxx", "\u53ea\u6709\u7528\u6237\u4fe1\u606f\u5b58\u5728");
            launchXmpp(loginResultInfo);

        } else {
            Log.e("xxxxxxxxxxxx", "\u6240\u6709\u4fe1\u606f\u90fd\u4e0d\u5b58\u5728");
            jump2LoginIfNeed2();
        }

        // Clears any existing list, resets the saved unread counter to 0 and cancels the
        // notification with the given id.
        if (mAdapter != null) {
            mAdapter.getDatas().clear();
        }
        SharedPrefUtils
                .putValue(
                        this,
                        "key_group_chat_un_read_num",
                        0);
        NotificationHelper.cancel(this, 0x17);

        // RECORD_PATH moves into the files directory here, before onCreate or any later tap
        // prepares the recorder with it.
        RECORD_PATH = CommonUtil.getFilesDirPath(this, AppConstants.audioDir) + "/record_audio.amr";
    }

    /**
     * Stores the login result used by every send and sets the title the same way onResume does. It
     * shows the loading bar in place of the input bar until the first history reply, and checks
     * the user and room ids before calling getChatInfo. Here the user id comes from the mother
     * name, while getChatInfo takes it from the login username.
     */
    private void launchXmpp(LoginResultInfo loginResultInfo) {
        mLoginResultInfo = loginResultInfo;
        String mTitle = "";
        String state = (String) ConfigCache.getObject("key_babe_state");
        switch (state == null ? "" : state) {
            case "1":
                mTitle = SpHelper.getStringOr(
                        this,
                        "anttime",
                        "");
                break;
            case "2":
                mTitle = ConfigCache.getString("key_brith");

                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(mTitle)) {
            String[] str = mTitle.split("\u6708");
            mViewBinding.baseTitle.titleText.setText(str[0] + "\u6708\u7fa4");
        }
        // State 3 replaces the title with the room name only when that name is non-empty.
        if ("3".equals(state)) {
            String hospitalName = CommonUtil.getUserInfo().getMothersData().groupRoomName;
            if (hospitalName != null && (!"".equals(hospitalName))) {
                mViewBinding.baseTitle.titleText.setText(hospitalName);
            }


        }
        mViewBinding.loadingBar.setVisibility(View.VISIBLE);
        mViewBinding.bottomLayout.setVisibility(View.GONE);
        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null) {
            userid = (String) SharedPrefUtils.getValue(this, "userName", "");
            targetId = (String) SharedPrefUtils.getValue(this, "groupRoomId",
                    "");
        } else {
            userid = CommonUtil.getUserInfo().getMothersData().getMotherName();
            targetId = CommonUtil.getUserInfo().getMothersData().getGroupRoomId();
        }
        // nullToEmpty lets a null id fail the same emptiness check as an empty one, so both end
        // the screen.
        if (ViewHelper.nullToEmpty(userid).isEmpty()
                || ViewHelper.nullToEmpty(targetId).isEmpty()) {
            ToastHelper2.showString(this,
                    "\u672a\u83b7\u53d6\uff0c\u7528\u6237\u4fe1\u606f\uff0c\u4ee5\u53ca\u623f\u95f4id");
            finish();
            return;
        }

        getChatInfo();
    }

    @Override
    protected void finishCurrentactivity() {
        GroupPrivateDoctorChatActivity.this.finish();
    }

    @Override
    protected boolean registLoginReceiver() {
        return true;
    }

    /**
     * Handles the album and camera buttons. On SDKs above S_V2 each checks its own permission set
     * and then opens the system picker or camera directly, or asks through a confirm dialog with
     * code 15 or 14. Older SDKs go through PermissionManager and mImageGetter instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_select_album:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    mPermissionList.clear();
                    for (int i = 0; i < permissions2.length; i++) {
                        if (ContextCompat.checkSelfPermission(this, permissions2[i]) != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(permissions2[i]);
                        }
                    }
                    if (!mPermissionList.isEmpty()) {
                        DialogHelper.showConfirmDialog(this,
                                "\u5f53\u524d\u529f\u80fd\u9700\u8981\u8bbf\u95ee\u76f8\u518c\u6743\u9650\uff0c\u662f\u5426\u6388\u6743\uff1f",
                                "\u53d6\u6d88", "\u6388\u6743", new CommonCompleteListener() {
                                    @Override
                                    public void onCommonComplete(int rsultFlag) {
                                        if (rsultFlag == 2) {
                                            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
                                            ActivityCompat.requestPermissions(GroupPrivateDoctorChatActivity.this, permissions, 15);
                                        }
                                    }
                                });
                    } else {
                        openSystemImageChooser();
                    }
                } else {
                    PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            mImageGetter.openGallery();
                        }

                        @Override
                        public void onDenied(String permission) {
                            DialogHelper.showPermissionDialog(GroupPrivateDoctorChatActivity.this, "\u8bbf\u95ee\u5185\u5b58\u6743\u9650\u88ab\u7981\u6b62\uff0c\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u82e5\u8981\u4f7f\u7528\u6b64\u529f\u80fd\u8bf7\u70b9\u51fb\u786e\u8ba4\u81f3\u6743\u9650\u7ba1\u7406\u9875\u9762\u5f00\u542f\u6b64\u6743\u9650");
                        }
                    });
                }
                break;
            case R.id.bt_select_camera:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    mPermissionList.clear();
                    for (int i = 0; i < permissions3.length; i++) {
                        if (ContextCompat.checkSelfPermission(this, permissions3[i]) != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(permissions3[i]);
                        }
                    }

                    if (!mPermissionList.isEmpty()) {
                        // Both entries missing means CAMERA is missing as well. So the camera
                        // prompt shows whenever CAMERA is among the missing permissions, and the
                        // album prompt only when just the images permission is absent.
                        DialogHelper.showConfirmDialog(this,
                                (mPermissionList.size() == 2 || mPermissionList.contains(Manifest.permission.CAMERA))
                                        ? "\u5f53\u524d\u529f\u80fd\u9700\u8981\u4f7f\u7528\u76f8\u673a\u6743\u9650\uff0c\u662f\u5426\u6388\u6743\uff1f"
                                        : "\u5f53\u524d\u529f\u80fd\u9700\u8981\u8bbf\u95ee\u76f8\u518c\u6743\u9650\uff0c\u662f\u5426\u6388\u6743\uff1f",
                                "\u53d6\u6d88", "\u6388\u6743", new CommonCompleteListener() {
                                    @Override
                                    public void onCommonComplete(int rsultFlag) {
                                        if (rsultFlag == 2) {
                                            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
                                            ActivityCompat.requestPermissions(GroupPrivateDoctorChatActivity.this, permissions, 14);
                                        }
                                    }
                                });
                    } else {
                        openSystemCamera();
                    }
                } else {
                    PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            mImageGetter.openCamera();
                        }

                        @Override
                        public void onDenied(String permission) {
                            DialogHelper.showPermissionDialog(GroupPrivateDoctorChatActivity.this, "\u6444\u50cf\u5934\u6743\u9650\u88ab\u7981\u6b62\uff0c\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u82e5\u8981\u4f7f\u7528\u6b64\u529f\u80fd\u8bf7\u70b9\u51fb\u786e\u8ba4\u81f3\u6743\u9650\u7ba1\u7406\u9875\u9762\u5f00\u542f\u6b64\u6743\u9650");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates a uniquely named file under getFilesDir, deleting a leftover with the same name, and
     * asks the camera app to write there. TIRAMISU and newer get a FileProvider Uri, older SDKs a
     * file Uri. The result returns as request code 190.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera(){
        tempfilePath = getFilesDir() + File.separator + "output_image_" + System.currentTimeMillis() + ".jpg";
        File file = new File(tempfilePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            tempImageUri = FileProvider.getUriForFile(this, "com.minovio.health.fileprovider", file);
        } else {
            tempImageUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
        startActivityForResult(intent, 190);
    }

    /**
     * Launches the system photo picker on TIRAMISU and newer, and the generic pick action before
     * that. Both return as request code 191.
     */
    private void openSystemImageChooser() {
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

    /**
     * PermissionManager receives every result first, for its own callbacks. For codes 11 and 12
     * the recorder is prepared, for 14 the camera opens and for 15 the picker opens, each only
     * when nothing was denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        if (requestCode == 11) {
            List<String> permission = new ArrayList<>();
            boolean shouldShowRequestPermissionRationale = false;
            // The rationale flag is overwritten for each denied entry, so it reflects the last
            // denied permission. If it is true, a toast or dialog appears; if it is false while
            // denials exist, nothing further happens.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permission.add(permissions[i]);
                    shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                }
            }

            if (!shouldShowRequestPermissionRationale) {
                Log.d(TAG, "onGranted: \u6709\u6743\u9650");
                if (permission.isEmpty()) {
                    mRecorderHelper.prepareRecorder(RECORD_PATH);
                }
            } else {
                showToast("\u8bf7\u786e\u8ba4\u6388\u6743");
            }

        } else if (requestCode == 12) {
            List<String> permission = new ArrayList<>();
            boolean shouldShowRequestPermissionRationale = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permission.add(permissions[i]);
                    shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                }
            }

            if (!shouldShowRequestPermissionRationale) {
                Log.d(TAG, "onGranted: \u6709\u6743\u9650");
                if (permission.isEmpty()) {
                    mRecorderHelper.prepareRecorder(RECORD_PATH);
                }
            } else {
                showToast("\u8bf7\u786e\u8ba4\u6388\u6743");
            }

        } else if (requestCode == 14) {
            List<String> permission = new ArrayList<>();
            boolean shouldShowRequestPermissionRationale = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permission.add(permissions[i]);
                    shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                }
            }

            if (!shouldShowRequestPermissionRationale) {
                Log.d(TAG, "onGranted: \u6709\u6743\u9650");
                if (permission.isEmpty()) {
                    // openSystemCamera is annotated as requiring SDK R, and this check keeps the
                    // call within that level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        openSystemCamera();
                    }
                }
            } else {
                DialogHelper.showPermissionDialog(this, "\u76f8\u673a\u76f8\u5173\u6743\u9650\u88ab\u7981\u6b62\uff0c\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u82e5\u8981\u4f7f\u7528\u6b64\u529f\u80fd\u8bf7\u70b9\u51fb\u786e\u8ba4\u81f3\u6743\u9650\u7ba1\u7406\u9875\u9762\u5f00\u542f\u6b64\u6743\u9650");
            }

        } else if (requestCode == 15) {
            List<String> permission = new ArrayList<>();
            boolean shouldShowRequestPermissionRationale = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permission.add(permissions[i]);
                    shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                }
            }

            if (!shouldShowRequestPermissionRationale) {
                Log.d(TAG, "onGranted: \u6709\u6743\u9650");
                if (permission.isEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        openSystemImageChooser();
                    }

                }
            } else {
                DialogHelper.showPermissionDialog(this, "\u76f8\u518c\u8bbf\u95ee\u6743\u9650\u88ab\u7981\u6b62\uff0c\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u82e5\u8981\u4f7f\u7528\u6b64\u529f\u80fd\u8bf7\u70b9\u51fb\u786e\u8ba4\u81f3\u6743\u9650\u7ba1\u7406\u9875\u9762\u5f00\u542f\u6b64\u6743\u9650");
            }

        }

    }

    /**
     * Shows a toast and leaves the chat screen.
     */
    @Override
    public void onCloseActivity() {
        ToastHelper2.showString(this, "\u767b\u5f55\u5f02\u5e38\uff0c\u9000\u51fa\u804a\u5929\u754c\u9762");
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
