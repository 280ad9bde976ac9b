/*
 * Runs a group chat screen. It fetches the room's history a page at a time from ChatService, shows
 * incoming XMPP stanzas as chat bubbles, and sends text, image and voice messages by starting
 * ChatService with Intents. onCreate wires the listeners and receivers, then initInfo leads
 * through launchXmpp to getChatInfo; that pull request comes back in onPullMessageResult, which
 * merges each page into the GroupChatAdapter. A send first stores its body and type in the content
 * and messageFlag fields. The service's message-id broadcast then makes addItem show the outgoing
 * bubble, and a send receipt in onReceiveMessage marks it delivered. Images and voice clips are
 * uploaded through DownloadUtil first, and the returned URL becomes the message body; outgoing
 * messages still unconfirmed on leaving are cached per room by setChatRecord and re-added to the
 * first history page.
 */
package com.minovio.health.activity;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import xmpp.XmppReceiveManager;

import com.google.gson.reflect.TypeToken;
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
import com.minovio.health.service.MusicService;
import com.minovio.health.service.bean.PullMessageInfo;
import com.minovio.health.smack.bean.UserInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.AudioRecorderHelper;
import com.minovio.health.utils.ChatMessageUtil;
import com.minovio.health.utils.ChatRecordCache;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.JsonObjectStore;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.AppCache;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.AppManager;
import com.minovio.health.widget.basetools.StringUtil;
import com.minovio.health.widget.basetools.dialogs.DialogCompleteListener;
import com.minovio.health.widget.myimagegetter.ImageGetter;
import com.minovio.health.widget.ChatActionDialog;
import com.minovio.health.widget.zxlv.XListView;

import compat.PermissionCompat;

import app.xmpp.element.MessageElement;
import app.xmpp.element.SoundSizeMessage;

import pullmessage.PullMessageParser;

import network.RequestError;

import listener.ConnectionListener;
import listener.PullMessageListener;

import appstate.ImManager;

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

import json.JsonParser;

import notification.NotificationHelper;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import app.xmpp.ResponseHandler;

import permission.PermissionCallback;
import permission.PermissionManager;

import network.ApiUrls;
import network.DownloadUtil;
import network.ToastResponseListener;

/**
 * The implemented interfaces route several callbacks to this one activity: XMPP stanzas, history
 * pull results, connection events, the adapter's retry and @-mention taps, pull-to-refresh, and
 * clicks in the image-source chooser. All of them read and write the shared fields below, so a
 * change to one callback's use of a field can affect the others.
 */
public class GroupChartActivity extends BaseActivity implements XmppReceiveManager.Listener,
        PullMessageListener,
        ConnectionListener,
        GroupChatAdapter.AtPersonListener,
        XListView.IXListViewListener,
        GroupChatAdapter.RetryMessageListener, OnItemClickListener2, OnDismissListener {
    private final static int DEFAULT_DISTANCE_Y = 20;
    public final static String KEY_MOBILE = "mobile";
    public final static String KEY_PASSWORD = "pwd";
    /**
     * Request code for the member picker launched when the input becomes a lone "@".
     * onActivityResult matches it to write the picked nicknames back into the input field.
     */
    public static final int RQUEST_CODE = 1100;
    private static final String TAG = "GroupChartActivity";
    /**
     * Default recording target. initInfo replaces it with a path under the app files directory.
     * The permission paths prepare the recorder with it, and addItem hands it to the adapter as
     * the current record URL for voice bubbles.
     */
    public String RECORD_PATH = AppConstants.AUDIO_DIR + "/record_audio.amr";
    /**
     * Reassigned in initInfo to a path from CommonUtil.getFilesDirPath. The ImageGetter success
     * callback passes it to compressPictureByHandler as the location for the compressed picture.
     */
    private String cacheFilePath = AppConstants.CACHE_DIR + "cacheFile";
    @ViewBindHelper.ViewID(2131299012)
    private ImageView mIv_back;
    private final String PageName = this.getClass().getName();
    /**
     * Built with this activity as its listener. onCreate registers it and onDestroy unregisters
     * it, so stanzas and init callbacks reach onReceiveMessage and onInitSuccess only while the
     * screen exists.
     */
    private final XmppReceiveManager mXmppReceiveManager = new XmppReceiveManager(this);
    /**
     * Sender and room ids, filled by launchXmpp and again by getChatInfo, either from the mother
     * data or from saved preferences. targetId is used as the "to" address of sends and as the
     * suffix of the per-room record cache key.
     */
    String userid = "";
    String targetId = "";
    private GroupChatAdapter mAdapter;
    /**
     * These two flags together gate onPullMessageResult. The first result is always processed.
     * After that, results are dropped while isFinishedPullMsg is true, and onRefresh clears it
     * right before it asks for the next page.
     */
    private boolean isFirstGetHistory = true;
    private boolean isFinishedPullMsg = false;
    private int index = 0;
    private InputMethodManager imm;
    /**
     * Adapter position of the message being resent. mGroupChatMessageIdReceiver reads it to give
     * that existing item the new id instead of adding a new bubble.
     */
    private int messagePosition = 0;
    @ViewBindHelper.ViewID(2131301391)
    private TextView mTv_title;
    private String realtitle;
    /**
     * True while the list was last seen settled at its final item. When it is false,
     * onReceiveMessage queues incoming bubbles in chatInfoList so the list does not jump while the
     * user reads older messages.
     */
    private boolean isButtom = true;
    private ImageGetter mImageGetter = null;
    /**
     * Millisecond timestamp of the message that last kept its visible time. onPullMessageResult
     * compares each following message against it to decide whether to hide that message's time.
     */
    Long TempTime = System.currentTimeMillis();
    @ViewBindHelper.ViewID(R.id.bt_press_talk)
    Button mBt_press_talk;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.iv_pressed_talk, methodName = "cancelTalk")
    private ImageView mIv_pressed_talk;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.iv_send, methodName = "send")
    private ImageView mIv_send;
    @ViewBindHelper.ViewID(R.id.et_content)
    EditText mEt_content;
    @ViewBindHelper.ViewID(R.id.ll_content)
    LinearLayout mLl_content;
    @ViewBindHelper.ViewID(R.id.rl_bottom)
    RelativeLayout mRl_bottom;
    @ViewBindHelper.ViewID(R.id.pb_loading)
    ProgressBar mPb_loading;
    @ViewBindHelper.ViewID(R.id.ll_sound_change)
    LinearLayout mLl_sound_change;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.iv_mike, methodName = "jumpToSoundSend")
    private ImageView mIv_mike;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.iv_select_image, methodName = "selectImage")
    private ImageView mIv_select_image;
    @ViewBindHelper.ViewID(R.id.iv_volume)
    private ImageView mIv_volume;
    private Timer mTimer;
    /**
     * Frame number 1..6 of the recording volume animation. getImageResIdBySoundIndex throws for
     * any other value, which is why stopChangeSoundImage puts it back to 6.
     */
    private int mSoundImageIndex = 6;
    /**
     * Direction of the animation's bounce: true counts frames up, false counts down.
     */
    private boolean mAdd;
    /**
     * The Timer task posts this through ThreadUtil instead of setting the image itself from the
     * Timer's own background thread.
     */
    private final Runnable mChangeSoundImageRunnable = new Runnable() {
        @Override
        public void run() {
            mIv_volume.setImageResource(getImageResIdBySoundIndex());
        }
    };
    // 分页
    private int mPageNumber = 1;//第几页
    private int mPageSize = 10;//几条
    private int totalResults;
    @ViewBindHelper.ViewID(R.id.lv)
    private XListView mListView;
    private boolean isfirstLoad = true;
    /**
     * Holds incoming messages that arrived while the list was scrolled up. The scroll listener
     * appends them to the adapter and empties this list once the list settles at the bottom.
     */
    private List<ChatInfo> chatInfoList = new ArrayList<>();
    private AudioRecorderHelper mRecorderHelper = new AudioRecorderHelper();
    private LoginResultInfo mLoginResultInfo;
    /**
     * Recording length in milliseconds, captured by stopChangeSoundImage. Dividing by 1000 gives
     * whole seconds, e.g. 3400 becomes 3, for the send Intent and for the voice bubble's size.
     */
    private long recorderTime;
    /**
     * Receives the compressed picture as msg.obj from CommonUtil.compressPictureByHandler and
     * uploads it through uploadImg.
     */
    private Handler senfFileHander = null;
    /**
     * Set by the resend action. It tells the message-id receiver to update the item at
     * messagePosition rather than append a new bubble, and the receiver resets it after one use.
     */
    private boolean isRepeatSendMessage = false;
    /**
     * The file that uploadImg sends. The camera result, the gallery result or the compression
     * handler sets it immediately before each upload.
     */
    private File sendFile;
    private View kefuView;
    private String title;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    @ViewBindHelper.ViewID(R.id.iv_group_member)
    private ImageView mGroup_memeber;
    /**
     * Permission groups checked on API 33 and above. The first covers recording, the second
     * gallery access, and the third camera capture together with gallery access.
     */
    String[] permissions1 = {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO};
    String[] permissions2 = {Manifest.permission.READ_MEDIA_IMAGES};
    String[] permissions3 = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
    /**
     * Rebuilt before each check so that it holds only the permissions still missing. The dialog
     * callback turns it into the array for requestPermissions. Every feature shares this one list,
     * so a callback reads whatever the most recent check left in it.
     */
    private ArrayList<String> mPermissionList = new ArrayList<>();
    /**
     * Set by openSystemCamera. onActivityResult reads tempfilePath for request 190 to build the
     * file it uploads.
     */
    private String tempfilePath = null;
    private Uri tempImageUri = null;

    /**
     * Shows one outgoing (right-side) bubble with pending state 0 and the id the service assigned.
     * It creates and attaches the adapter if none exists yet. Voice messages, type value 2, also
     * record their length in seconds and send MusicService the rePlayMusicfromChat action.
     */
    private void addItem(String content, ChatInfo.ChatType messageFlag, String msgId) {
        if (mAdapter == null) {
            mAdapter = new GroupChatAdapter(new ArrayList<ChatInfo>(), this);
            mAdapter.setRetryMessageListener(this);
            mAdapter.setAtPersonListenter(this);
            mListView.setAdapter(mAdapter);
        }
        final List<ChatInfo> infos = mAdapter.getDatas();
        final ChatInfo chatInfo = new ChatInfo();
        // A null type returns here after the adapter has been created, so nothing is added.
        if (messageFlag == null)
            return;
        if (messageFlag.value == 2) {
            // The cast applies before the division, so for example 2500 ms gives 2.
            chatInfo.setSoundSize((int) recorderTime / 1000);
            mAdapter.mediaHelper = mRecorderHelper;
            mAdapter.currentRecordUrl = RECORD_PATH;
            final Intent intent = new Intent();
            intent.setAction("rePlayMusicfromChat");
            intent.setClass(this, MusicService.class);
            intent.setPackage("com.minovio.health");
            CommonUtil.GoogleStartService(this, intent);
        }

        chatInfo.setType(messageFlag);
        chatInfo.msgId = msgId;
        chatInfo.msgState = 0;
        chatInfo.setDirection(ChatInfo.Direction.Right);
        chatInfo.setHeadIconUrl(mLoginResultInfo.getHeadIconUrl());
        chatInfo.setMessageInfo(content);
        chatInfo.setUsername((String) SharedPrefUtils.get(MinoVioApplication.appContext, "nickName", "未命名"));
        // The broadcast receiver that calls this runs on the main thread, and runOnUiThread runs
        // the block at once there. So the item is already in the list when setSelection reads the
        // size below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infos.add(chatInfo);
                mAdapter.notifyDataSetChanged();
            }

        });
        mListView.setSelection(infos.size() - 1);
        // Removing any pending sweep before posting a new one keeps a single DELAYED_MESSAGE chain
        // alive. The handler reposts itself every 2 seconds after this first 1-second delay.
        mHandler.removeMessages(DELAYED_MESSAGE);
        mHandler.sendEmptyMessageDelayed(DELAYED_MESSAGE, 1000);

    }

    /**
     * Builds a list footer that shows the text stored under yunbaokefuWx and copies it to the
     * clipboard when its button is tapped. If the value is empty, ImManager is asked to load it,
     * but this footer keeps the empty text it was built with.
     */
    private void addWxKF() {
        kefuView = getLayoutInflater().inflate(R.layout.kefu_view_item, null);
        TextView tv = (TextView) kefuView.findViewById(R.id.item_tv);
        TextView btn = (TextView) kefuView.findViewById(R.id.item_btn);
        final String wx = JsonObjectStore.getString(MinoVioApplication.getInstance(), "yunbaokefuWx");
        if (TextUtils.isEmpty(wx)) {
            ImManager.getInstance().loadKefuWeixin();
        }
        tv.setText(getResources().getString(R.string.wei_kf, wx));
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (myClipboard == null)
                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The value is read again at click time, so a value loaded after the footer was
                // built is still the one that gets copied.
                final String wx = JsonObjectStore.getString(MinoVioApplication.getInstance(), "yunbaokefuWx");
                String text = wx;
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                DialogUtil.showDialog(GroupChartActivity.this, true, "复制成功", "快去打开微信添加为好友吧！", getResources().getString(R.string.confirm), null);
            }
        });
        // onPullMessageResult calls removemFooterView just before this on every page, and then
        // this adds a freshly built footer.
        mListView.addFooterView(kefuView);
    }

    /**
     * Safe to call repeatedly. Setting mTimer to null lets startChangeSoundImage tell that no
     * timer is running.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(mEt_content.getWindowToken(), 0);
    }

    /**
     * Reads the JSON that setChatRecord stored under "chat_cord" plus the room id. It returns an
     * empty list when nothing is stored or when the JSON parses to null, so callers can addAll
     * without a null check.
     */
    private List<ChatInfo> getChatRecord() {
        final String cordStr = ChatRecordCache.get("chat_cord" + targetId, "");
        if (TextUtils.isEmpty(cordStr)) {
            return new ArrayList<>();
        }
        final List<ChatInfo> chatInfos = MinoVioApplication.getInstance().getGson().fromJson(cordStr, new TypeToken<ArrayList<ChatInfo>>() {
        }.getType());
        if (chatInfos != null) {
            return chatInfos;
        } else return new ArrayList<>();
    }

    /**
     * Called when the XMPP layer reports it is initialised. With a network it fetches history
     * again through getChatInfo; offline it does nothing.
     */
    @Override
    public void onInitSuccess() {
        if (!DownloadUtil.isNetworkConnected(MinoVioApplication.getInstance())) {
            return;
        }
        getChatInfo();
    }

    /**
     * Handles two kinds of stanza. A send receipt carries a message id in its body and marks the
     * matching outgoing item as delivered (state 1). Every other stanza is parsed as a possible
     * incoming message and becomes a left-side bubble.
     */
    @Override
    public void onReceiveMessage(String xml) {
        Log.v("link", xml);
        if (isFinishing())
            return;
        // The kind is found by a plain substring test on the raw XML, not by reading the parsed
        // subject element.
        if (xml.contains("<subject>msg:sendReply</subject>")) {
            Document document = null;
            try {
                document = DocumentHelper.parseText(xml);
                Element root = document.getRootElement();

                // For example, a body of "abc" yields the id "abc", which is then compared with
                // the msgId of each adapter item.
                String id = root.element("body").getTextTrim();
                Log.d("sam", "onReceiveMessage: id=" + id);
                // Stops at the first matching item, so only one bubble changes state per receipt.
                for (ChatInfo chatInfo : mAdapter.getDatas()) {
                    if (id.equals(chatInfo.msgId)) {
                        chatInfo.msgState = 1;
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        } else {
            // flage stays null for any other subject. The switch below maps null to "", so such a
            // message keeps ChatInfo's default type.
            String flage = null;
            if (xml.contains("<subject>sound</subject>")) {
                flage = "sound";
            } else if (xml.contains("<subject>image</subject>"))// 图片消息
            {
                flage = "image";
            } else if (xml.contains("<subject>message</subject>"))// 文字消息
            {
                flage = "message";
            }
            ResponseHandler xmlMessageReader = new ResponseHandler();
            final ResponseHandler.MessageResult xmlMessage = xmlMessageReader.parse(xml);
            // Only elements named "message" become bubbles; any other top-level element is
            // ignored.
            if (xmlMessage.getElementName().equals("message")) {
                // SoundSizeMessage parses every message kind here, not only voice, to read the
                // body, name, avatar and user id.
                MessageElement receivedMessageParser = new SoundSizeMessage();
                receivedMessageParser.parse(xmlMessage);
                if (receivedMessageParser.getBody() != null) {
                    // A message can arrive before any history page has created the adapter, so the
                    // adapter is created here in that case.
                    if (mAdapter == null) {
                        final ArrayList<ChatInfo> chatInfos = new ArrayList<>();
                        mAdapter = new GroupChatAdapter(chatInfos, this);
                        mAdapter.setRetryMessageListener(this);
                        mAdapter.setAtPersonListenter(this);
                        mListView.setAdapter(mAdapter);
                    }
                    final List<ChatInfo> infos = mAdapter.getDatas();
                    final ChatInfo chatInfo = new ChatInfo();
                    // Subjects map to ChatType values: message to 1, image to 3, sound to 2.
                    switch (flage == null ? "" : flage) {
                        case "message":
                            chatInfo.setType(ChatInfo.ChatType.from(1));
                            break;
                        case "image":
                            chatInfo.setType(ChatInfo.ChatType.from(3));
                            break;
                        case "sound":
                            Document document;
                            try {
                                document = DocumentHelper.parseText(xml);
                                Element root = document.getRootElement();
                                // Scans every grandchild of the root element. Any element named
                                // "size" sets the sound size, e.g. <size>7</size> gives 7, and a
                                // later size element overwrites an earlier one.
                                for (Iterator iter = root.elements().iterator(); iter.hasNext(); ) {
                                    Element element = (Element) iter.next();
                                    for (Iterator iterator2 = element.elements().iterator(); iterator2.hasNext(); ) {
                                        Element element2 = (Element) iterator2.next();
                                        if (element2 == null)
                                            continue;
                                        if ("size".equals(element2.getName())) {
                                            String size = element2.getText();
                                            chatInfo.setSoundSize(Integer.parseInt(size));
                                        }
                                    }

                                }

                            } catch (DocumentException e) {
                                e.printStackTrace();
                            }

                            chatInfo.setType(ChatInfo.ChatType.from(2));
                            chatInfo.soundType = true;
                            break;
                        default:
                            break;
                    }
                    chatInfo.setDirection(ChatInfo.Direction.Left);
                    // The avatar is set only when it is non-empty, so the ChatInfo default stays
                    // otherwise.
                    if (receivedMessageParser.getAvatar() != null && !"".equals(receivedMessageParser.getAvatar()))
                        chatInfo.setHeadIconUrl(receivedMessageParser.getAvatar());
                    chatInfo.setMessageInfo(receivedMessageParser.getBody());
                    chatInfo.setUsername(receivedMessageParser.getName());
                    chatInfo.userId = receivedMessageParser.getUserId();
                    // At the bottom the bubble is shown at once. Otherwise it waits in
                    // chatInfoList until the scroll listener sees the list settle at its last
                    // item.
                    if (isButtom) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                infos.add(chatInfo);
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
     * Resolves the user and room ids, records the room as the open one, and asks ChatService for
     * the current history page. The answer arrives later in onPullMessageResult. It finishes the
     * activity when either id is empty, and after starting the request it reveals the input bar
     * and stops the list's refresh indicators.
     */
    private void getChatInfo() {
        Log.e("getChatInfo", "进来了");
        SharedPrefUtils.put(this, "isLive", "3");
        if (!(CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null)) {
            userid = (String) SharedPrefUtils.get(this, "userName", "");
            targetId = (String) SharedPrefUtils.get(this, "groupRoomId", "");
        } else {
            MothersResultInfo.MothersData info2 = CommonUtil.getUserInfo().getMothersData();
            // This overwrites the user id launchXmpp took from getMotherName, so the login
            // username is the one sent. mLoginResultInfo must already be set, which launchXmpp
            // does before calling here.
            userid = mLoginResultInfo.getUsername();
            targetId = info2.getGroupRoomId();
        }
        // Holds the room id while this screen is open; onDestroy resets it to "".
        JsonObjectStore.putString(this, AppConstants.KEY_CURRENT_GROUP_ROOM_ID, targetId);
        Log.e("groupchart", targetId);
        if (userid.equals("") || targetId.equals("")) {
            ToastUtil.show(this, "未获取，用户信息，以及房间id");
            finish();
            return;
        }
        // Uses the current mPageNumber and mPageSize; onRefresh raises mPageNumber before it calls
        // here to load an older page.
        PullMessageInfo pullInfo = new PullMessageInfo(userid,
                targetId, "2", mPageNumber, mPageSize);
        final Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_chat_info");
        intent.putExtra("login_username", mUsername);
        intent.putExtra("login_password", mPwd);
        intent.putExtra("pull_message", pullInfo);
        CommonUtil.GoogleStartService(this, intent);
        showBottom();
        onLoadMore();
    }

    /**
     * Maps animation frames 1..6 to the six volume drawables. Any other index throws a
     * RuntimeException, so the frame counter must stay in that range.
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
     * Prepares the screen. It sets the cache path, chooses between the chat and the login jump
     * from the stored login info, clears any bubbles, resets the unread counter and cancels a
     * notification. RECORD_PATH is set only after launchXmpp has run.
     */
    private void initInfo() {
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.CACHE_DIR) + "/cacheFile";

        // 获取用户信息
        LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
        // Both non-null login branches call launchXmpp with the same object. Only a missing login
        // result leads to jump2LoginIfNeed2.
        if (CommonUtil.getUserInfo() != null && loginResultInfo != null) {
            Log.e("xxxxxxxxxxxx", "所有信息都存在");
            launchXmpp(loginResultInfo);
        } else if (CommonUtil.getLoginInfo() != null) {
            Log.e("xxxxxxxxxxxx", "只有用户信息存在");
            launchXmpp(loginResultInfo);
        } else {
            Log.e("xxxxxxxxxxxx", "所有信息都不存在");
            jump2LoginIfNeed2();
        }
        // Clears bubbles left in an existing adapter so that history is rebuilt from the fetch
        // started above.
        if (mAdapter != null)
            mAdapter.getDatas().clear();
        // The screen is now showing the group, so its unread count key is set back to 0.
        SharedPrefUtils.put(this, "key_group_chat_un_read_num", 0);
        NotificationHelper.cancel(this, 23);
        RECORD_PATH = CommonUtil.getFilesDirPath(this, AppConstants.AUDIO_DIR) + "/record_audio.amr";
    }


    /**
     * Stores the login result for later sends, picks the title from the cached baby state, and
     * shows the loading spinner while hiding the input bar. It then resolves the ids and hands off
     * to getChatInfo, which resolves them again.
     */
    private void launchXmpp(LoginResultInfo loginResultInfo) {
        Log.d(TAG, "launchXmpp: ");
        // 根据用户信息 获取聊天信息
        mLoginResultInfo = loginResultInfo;
        String babyState = (String) AppCache.get("key_babe_state");
        String ttitle = "";
        if (babyState != null) {
            if (babyState.equals("1")) {
                ttitle = JsonObjectStore.getString(this, "anttime", "");
            } else if (babyState.equals("2")) {
                ttitle = AppCache.getString("key_brith");
            }
        }

        if (!TextUtils.isEmpty(ttitle)) {
            // The text before the first "月" is kept and the group suffix is added, so for example
            // "3月ABC" gives "3月群".
            String splitTitle[] = ttitle.split("月");
            mTv_title.setText(splitTitle[0] + "月群");
        }
        // State "3" uses the room name from the mother data instead of the split title. This line
        // assumes getUserInfo and its mother data are present in that state.
        if ("3".equals(babyState)) {
            String title = CommonUtil.getUserInfo().getMothersData().groupRoomName;
            if (title != null && !"".equals(title))
                mTv_title.setText(title);
        }
        // showBottom reverses this pair of visibility changes once loading has started.
        mPb_loading.setVisibility(View.VISIBLE);
        mRl_bottom.setVisibility(View.GONE);
        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null) {
            userid = (String) SharedPrefUtils.get(this, "userName", "");
            targetId = (String) SharedPrefUtils.get(this, "groupRoomId", "");
        } else {
            MothersResultInfo.MothersData info2 = CommonUtil.getUserInfo().getMothersData();
            userid = info2.getMotherName();
            targetId = info2.getGroupRoomId();
        }
        // Trimming first means whitespace-only ids count as missing as well as empty ones.
        if (StringUtil.trim(userid).isEmpty() || StringUtil.trim(targetId).isEmpty()) {
            ToastUtil.show(this, "未获取，用户信息，以及房间id");
            finish();
            return;
        }
        getChatInfo();
    }

    /**
     * Saves outgoing messages that have no receipt (state other than 1) so they reappear when the
     * room is opened again. It sets them to state 2 on the live items too, so they show as failed
     * and can be retried through retryMessage.
     */
    private void setChatRecord() {
        if (mAdapter != null) {
            final List<ChatInfo> infos = mAdapter.getDatas();
            if (infos != null) {
                List<ChatInfo> canRecordInfo = new ArrayList<>();
                for (ChatInfo chatInfo : infos) {
                    // Only right-side items, the ones sent from this device, are considered;
                    // received messages are never cached.
                    if (chatInfo.getDirection() == ChatInfo.Direction.Right) {
                        if (chatInfo.msgState != 1) {
                            chatInfo.msgState = 2;
                            canRecordInfo.add(chatInfo);
                        }
                    }
                }
                // The list is stored even when it is empty, which replaces any earlier record for
                // this room.
                ChatRecordCache.put("chat_cord" + targetId, MinoVioApplication.getInstance().getGson().toJson(canRecordInfo));

            }

        }
    }

    /**
     * 消息监听
     */
    BroadcastReceiver mGroupChatMessageIdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receives the id ChatService assigned to the message just sent. A normal send becomes
            // a bubble through addItem; a resend instead gets the new id on its existing item, so
            // no duplicate bubble appears.
            final String action = intent.getAction();
            if (AppConstants.ACTION_GROUP_CHAT_MESSAGE_ID.equals(action)) {
                final String msgId = intent.getStringExtra(AppConstants.KEY_MESSAGE_ID);
                // content and messageFlag are the values written by the most recent myrealSendMsg,
                // which is why that method stores them before it starts the service.
                if (!isRepeatSendMessage)
                    addItem(content, messageFlag, msgId);
                else {
                    // The flag is reset first, so only the next id after a resend goes to the
                    // existing item.
                    isRepeatSendMessage = false;
                    final ChatInfo chatInfo = mAdapter.getItem(messagePosition);
                    chatInfo.msgId = msgId;
                }
            }

        }
    };


    /**
     * 重试点击监听
     */
    private ChatActionDialog mdialog;

    /**
     * Shows a two-action dialog for a message that failed to send. Callback value 1 removes the
     * first item with the same msgId, and value 2 sends the same content again. The dialog closes
     * after either action.
     */
    @Override
    public void retryMessage(final ChatInfo chatInfo, final String content, final ChatInfo.ChatType messageFlag, final int position) {

        mdialog = new ChatActionDialog(this);
        mdialog.show();
        String[] strings = {"删除此消息", "重新发送"};
        mdialog.setItems(strings);
        mdialog.setOnActionClickListener(new ChatActionDialog.ActionClickListener() {
            @Override
            public void Onclick(int which) {
                if (which == 1) {
                    // 删除此消息
                    final List<ChatInfo> infos = mAdapter.getDatas();
                    for (int i = 0; i < infos.size(); i++) {
                        if (chatInfo.msgId.equals(infos.get(i).msgId)) {
                            infos.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                } else if (which == 2) {
                    // 重新发送
                    isRepeatSendMessage = true;
                    // Setting isRepeatSendMessage and messagePosition before sending makes the id
                    // broadcast that follows update this item instead of appending a new one.
                    messagePosition = position;
                    realSendMsg(content, messageFlag);
                }
                mdialog.dismiss();
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void atPerson(String nick) {
        // The trim drops trailing spaces, so for example "hi " plus the nick "Ann" becomes "hi@Ann
        // ", and the cursor then moves to the end.
        String d = mEt_content.getText().toString().trim();
        mEt_content.setText(d + "@" + nick + " ");
        Editable etext = mEt_content.getText();
        Selection.setSelection(etext, etext.length());
    }


    /**
     * Switches the bottom bar back from hold-to-talk to the text input layout; it is the reverse
     * of the switch in jumpToSoundSend.
     */
    public void cancelTalk(View v) {
        mIv_mike.setVisibility(View.VISIBLE);
        mIv_pressed_talk.setVisibility(View.GONE);
        mBt_press_talk.setVisibility(View.GONE);
        mLl_content.setVisibility(View.VISIBLE);
    }

    /**
     * Asks ChatService to log in again, but only when a network is connected and the activity is
     * not finishing.
     */
    @Override
    public void executeReconnect() {
        if (!DownloadUtil.isNetworkConnected(MinoVioApplication.getInstance())) {
            return;
        }
        if (!isFinishing()) {
            final Intent intent = new Intent(this, ChatService.class);
            intent.setAction("com.xmpp.action_re_login");
            CommonUtil.GoogleStartService(this, intent);
        }
    }

    @Override
    protected void finishCurrentactivity() {
        finish();
    }


    // 弹出入口
    public void jumpToSoundSend(View view) {
        // Switches to hold-to-talk mode. On API 33 and above, missing audio permissions lead to an
        // explanation dialog and request code 13, whose result handler performs the same switch.
        // Older versions go through PermissionManager and switch in onGranted. Both permission
        // paths return early, so the lines at the end run only on API 33 and above with every
        // permission already granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            mPermissionList.clear();
            for (int i = 0; i < permissions1.length; i++) {
                if (PermissionCompat.checkSelfPermission(GroupChartActivity.this, permissions1[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions1[i]);
                }
            }
            if (!mPermissionList.isEmpty()) {
                DialogUtil.showPermissionDialog(GroupChartActivity.this, "当前功能需要使用录音权限，是否授权？", "取消", "授权", new DialogCompleteListener() {
                    @Override
                    public void onCommonComplete(int what) {
                        // Only callback value 2 leads to the system permission request; any other
                        // value leaves the screen unchanged.
                        if (what == 2) {
                            String[] premArr = new String[mPermissionList.size()];
                            premArr = mPermissionList.toArray(premArr);
                            ActivityCompat.requestPermissions(GroupChartActivity.this, premArr, 13);
                        }
                    }
                }).show();
                return;
            }
        } else {
            // Below API 33 the request also includes the external storage permissions.
            PermissionManager.getInstance().request(this,
                    new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionCallback() {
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
                            DialogUtil.showAlertDialog(GroupChartActivity.this, "录音相关权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");

                        }
                    });
            return;
        }
        // Reached only on API 33 and above when nothing was missing.
        mRecorderHelper.prepare(RECORD_PATH);
        mIv_mike.setVisibility(View.GONE);
        mIv_pressed_talk.setVisibility(View.VISIBLE);
        mBt_press_talk.setVisibility(View.VISIBLE);
        mLl_content.setVisibility(View.GONE);

    }

    /**
     * Hides the keyboard and offers two sources. onItemClick opens the camera for position 0 and
     * the gallery for position 1, which matches the order of these options.
     */
    public void selectImage(View view) {
        closeKeyboard();
        CommonUtil.alertShow6(this, "图片选择", new String[]{"打开照相机", "手机图库"});

    }

    /**
     * 发送
     *
     * @param view
     */
    public void send(View view) {
        // Empty input is ignored here without a message, unlike the keyboard send action, which
        // shows a toast.
        if (mEt_content != null && !TextUtils.isEmpty(mEt_content.getText())) {
            realSendMsg(mEt_content.getText().toString(), ChatInfo.ChatType.from(1));
        }
    }


    /**
     * The body and type of the most recent send, read later by mGroupChatMessageIdReceiver when
     * the service's id broadcast arrives.
     */
    String content;

    ChatInfo.ChatType messageFlag;

    /**
     * Every send path goes through here: text, resend, image URL and voice URL.
     */
    private void realSendMsg(String content, ChatInfo.ChatType messageFlag) {
        myrealSendMsg(content, messageFlag);
    }


    private void myrealSendMsg(String content, ChatInfo.ChatType messageFlag) {
        // These are stored before the empty check, so an empty call still replaces the values the
        // id receiver will use.
        this.content = content;
        this.messageFlag = messageFlag;
        if (TextUtils.isEmpty(content))
            return;
        final String from = mLoginResultInfo.getMUsername();
        final String to = targetId;
        String subject = "message";
        // Type values with no case here, for example 4, keep the "message" subject, while 3 for
        // example becomes "image".
        switch (messageFlag.value) {
            case 0:
                subject = "divider";
                break;
            case 1:
                subject = "message";
                break;
            case 2:
                subject = "sound";
                break;
            case 3:
                subject = "image";
                break;
            case 5:
                subject = "svideo";
                break;
            case 10:
                subject = "other";
                break;
        }
        final Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_group_chat");
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        intent.putExtra("body", content);
        intent.putExtra("subject", subject);
        // Only voice sends carry a length, in whole seconds taken from recorderTime, which
        // stopChangeSoundImage set.
        if (messageFlag.value == 2) {
            intent.putExtra("sound", recorderTime / 1000);
        }
        // Only the avatar URL and nickname go with the message; the other UserInfo fields are
        // null.
        intent.putExtra("user_info", new UserInfo(mLoginResultInfo.getHeadIconUrl(), mLoginResultInfo.getNickname(), null, null, null));
        CommonUtil.GoogleStartService(this, intent);
        // Clearing the field also fires afterTextChanged, which stores the now-empty text as the
        // draft. For image and voice sends it also erases any typed text.
        mEt_content.setText("");
    }

    /**
     * Starts camera capture into a new JPEG file in the app's internal files directory. On API 33
     * and above the camera receives a FileProvider content URI for that file; on older versions it
     * receives a file URI. The result comes back to onActivityResult as request 190, which uploads
     * tempfilePath.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {
        // The current time in the name gives every capture its own file; a file with the same path
        // is deleted first.
        tempfilePath = getFilesDir() + File.separator + "output_image_" + System.currentTimeMillis() + ".jpg";
        File tempfFile = new File(tempfilePath);
        if (!tempfFile.getParentFile().exists()) {
            tempfFile.getParentFile().mkdirs();
        }
        if (tempfFile.exists()) {
            tempfFile.delete();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            tempImageUri = FileProvider.getUriForFile(this, "com.minovio.health.fileprovider", tempfFile);
        } else {
            tempImageUri = Uri.fromFile(tempfFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
        startActivityForResult(intent, 190);
    }

    /**
     * Opens an image picker with request code 191. API 33 and above uses the system photo picker;
     * older versions use ACTION_PICK limited to one image.
     */
    private void openSystemImageChooser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            startActivityForResult(intent, 191);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            startActivityForResult(intent, 191);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold; a cancelled member picker that returns no data falls through
        // to the ImageGetter branch.
        if (RQUEST_CODE == requestCode && data != null) {
            mEt_content.setText("");
            StringBuilder content = new StringBuilder();
            ArrayList<String> name = data.getStringArrayListExtra("nickNameList");
            if (name != null) {
                // Each name becomes a line, so ["A","B"] gives "@A\n@B\n". The text is never a
                // lone "@", so the TextWatcher does not reopen the picker.
                for (int i = 0; i < name.size(); i++) {
                    content.append("@").append(name.get(i)).append("\n");
                }
            }
            mEt_content.setText(content.toString());
            Editable etext = mEt_content.getText();
            Selection.setSelection(etext, etext.length());
        } else if (requestCode == 190 && resultCode == Activity.RESULT_OK) {
            //sendFile需要的是File类型
            sendFile = new File(tempfilePath);
            uploadImg();
        } else if (requestCode == 191 && resultCode == Activity.RESULT_OK && data != null) {
            // The picked content URI is resolved through the content resolver to the file path in
            // the MediaStore DATA column of the first row.
            Uri uri = data.getData();
            if (uri == null) return;
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            // Only the first row is read; the display name and MIME type are fetched but not used.
            if (cursor.moveToFirst()) {
                int indexName = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                int indexType = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
                int indexPath = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String displayName = cursor.getString(indexName);
                String mimeType = cursor.getString(indexType);
                String filepath = cursor.getString(indexPath);
                File file = new File(filepath);
                cursor.close();
                sendFile = file;
                uploadImg();
            }
        } else {
            // ImageGetter handles its own camera and album requests from the older-version
            // permission paths.
            mImageGetter.onActivityResult(requestCode, resultCode, data);
            DialogUtil.dismissLoading();
        }
    }

    /**
     * What value shared by addItem and the handler below for the sweep that expires pending
     * messages.
     */
    private static final int DELAYED_MESSAGE = 2;
    /**
     * Runs every 2 seconds once addItem starts it. For each pending item (state 0) it takes 2000
     * off millis while millis is above 2000, and otherwise marks the item failed (state 2). For
     * example, millis 5000 becomes 3000, then 1000, and the item fails on the third tick. The list
     * is redrawn only when at least one pending item was touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELAYED_MESSAGE:
                    boolean isUpadta = false;
                    final List<ChatInfo> infos = mAdapter.getDatas();
                    if (infos != null && infos.size() > 0) {
                        for (int i = 0; i < infos.size(); i++) {
                            if (infos.get(i).msgState == 0) {
                                // A receipt that arrives before the countdown ends sets state 1,
                                // so the item drops out of this sweep.
                                if (infos.get(i).millis > 2000) {
                                    infos.get(i).millis -= 2000;
                                } else {
                                    infos.get(i).msgState = 2;
                                }
                                isUpadta = true;

                            }

                        }
                    }
                    if (isUpadta) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Reposts itself every time, even with nothing pending; onDestroy removes the
                    // pending message to end the chain.
                    mHandler.sendEmptyMessageDelayed(DELAYED_MESSAGE, 2000);


                    break;
            }
        }
    };

    /**
     * Shows a loading dialog and uploads sendFile. The callback below sends the uploaded picture's
     * URL as an image message.
     */
    public void uploadImg() {
        DialogUtil.showLoading(this, "", "正在上传图片，请稍候!", GroupChartActivity.this, "确定");
        DownloadUtil.uploadFile(this.sendFile, this, ApiUrls.UPLOAD_URL, callback);
    }

    /**
     * On success it takes the first returned entry, adds IMAGE_URL_PREFIX to its trimmed URL and
     * sends the result as type 3. An empty or missing list closes the dialog without sending
     * anything. On error it shows a toast.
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
            JsonParser jsonParser = new JsonParser(response);
            final UploadFileResultInfoTwo uploadFileResultInfo = jsonParser.parse(UploadFileResultInfoTwo.class);
            // getUploadResponseData is read without a null check on the parsed result itself.
            List<UploadFileResultInfoTwo.UploadResponseData> list = uploadFileResultInfo.getUploadResponseData();
            if (list != null && list.size() > 0) {
                UploadFileResultInfoTwo.UploadResponseData data = list.get(0);
                realSendMsg(ApiUrls.IMAGE_URL_PREFIX + data.getUrl().toString().trim(), ChatInfo.ChatType.from(3));
            }
        }
    };


    /**
     * Wires views and listeners, registers both broadcast receivers, starts loading through
     * initInfo, restores the draft, and asks up front for recording permission. On API 33 and
     * above, missing permissions end onCreate at the dialog; the result handler for request code
     * 12 prepares the recorder later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        // Registered here and unregistered in onDestroy.
        mXmppReceiveManager.register(this);
        mGroup_memeber.setVisibility(View.VISIBLE);
        // Opens the group detail screen and passes the current title shown in the header.
        mGroup_memeber.setOnClickListener((view) -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", mTv_title.getText().toString().trim());
            launchActivity(GroupChatDetailActivity.class, bundle);
        });
        mListView.gestureDetector = gestureDetector;
        //关闭键盘事件
        mListView.setOnTouchListener((view, motionEvent) -> {
            // Returning false lets the list keep handling the touch for scrolling after the
            // keyboard is hidden.
            closeKeyboard();
            return false;
        });
        // Only an idle scroll state is handled, so isButtom changes once per settled scroll, not
        // on every frame.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = view.getLastVisiblePosition();
                    isButtom = false;
                    // The list counts as at the bottom only when the last visible position equals
                    // the data size exactly, for example position 20 with 20 items. Queued
                    // messages are then appended and the queue is emptied.
                    if (mAdapter != null && mAdapter.getDatas() != null && lastVisibleItemPosition == mAdapter.getDatas().size()) {
                        isButtom = true;
                        mAdapter.getDatas().addAll(chatInfoList);
                        chatInfoList.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Resets the "pull_message" preference to 0 each time the screen is created.
        SharedPrefUtils.put(MinoVioApplication.appContext, "pull_message", 0);

        IntentFilter filter = new IntentFilter("action_finsih_activity");
        // From API 32 onward the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(mFinishactivityReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mFinishactivityReceiver, filter);
        }


        // 注册广播
        final IntentFilter infilter = new IntentFilter();
        infilter.addAction(AppConstants.ACTION_GROUP_CHAT_MESSAGE_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(mGroupChatMessageIdReceiver, infilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGroupChatMessageIdReceiver, infilter);
        }
        // The header back arrow saves unconfirmed outgoing messages, then closes only this screen
        // with a slide-out animation.
        mIv_back.setOnClickListener(v -> {
            setChatRecord();
            finish();
            overridePendingTransition(0, R.anim.slide_out_to_right);
        });

        // Builds the handler and the ImageGetter only once. The ImageGetter's single-picture
        // callback compresses the bitmap and hands the file to senfFileHander for upload; its
        // multi-picture callback does nothing.
        if (mImageGetter == null) {
            if (senfFileHander == null)
                senfFileHander = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        sendFile = (File) msg.obj;
                        uploadImg();
                        super.handleMessage(msg);
                    }
                };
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
        // Hold-to-talk. Pressing stops any voice playback, pauses MusicService, checks permissions
        // and starts recording. Releasing stops the animation and sends the clip when the button
        // is still pressed, the clip is at least one second long and the file exists. Returning
        // false lets the button run its own touch handling, which clears its pressed state when
        // the finger slides off before release.
        mBt_press_talk.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A voice bubble that is playing is stopped first so its audio does not mix
                    // with the new recording.
                    if (null != mAdapter && null != mAdapter.mediaHelper && null != mAdapter.mediaHelper.player
                            && mAdapter.mediaHelper.player.isPlaying()) {
                        mAdapter.mediaHelper.stopPlaying();
                        mAdapter.mediaHelper.player.stop();
                    }
                    Intent intent = new Intent();
                    intent.setAction("pauseMusicfromChat");
                    intent.setClass(GroupChartActivity.this, MusicService.class);
                    intent.setPackage("com.minovio.health");
                    CommonUtil.GoogleStartService(this, intent);
                    // On API 33 and above, missing permissions stop here without recording; the
                    // result for request code 11 starts recording later if everything is granted.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        mPermissionList.clear();
                        for (int i = 0; i < permissions1.length; i++) {
                            if (PermissionCompat.checkSelfPermission(GroupChartActivity.this, permissions1[i]) != PackageManager.PERMISSION_GRANTED) {
                                mPermissionList.add(permissions1[i]);
                            }
                        }
                        if (!mPermissionList.isEmpty()) {
                            DialogUtil.showPermissionDialog(GroupChartActivity.this, "当前功能需要使用录音权限，是否授权？", "取消", "授权", new DialogCompleteListener() {
                                @Override
                                public void onCommonComplete(int what) {
                                    if (what == 2) {
                                        String[] premArr = new String[mPermissionList.size()];
                                        premArr = mPermissionList.toArray(premArr);
                                        ActivityCompat.requestPermissions(GroupChartActivity.this, premArr, 11);
                                    }
                                }
                            }).show();
                            // Returning false here means nothing is recorded for this press.
                            return false;
                        }
                    } else {
                        // On older versions recording starts inside onGranted, and this press
                        // returns false straight after the request.
                        PermissionManager.getInstance().request(this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO},
                                new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        startChangeSoundImage();
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        DialogUtil.showAlertDialog(GroupChartActivity.this, "录音权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");

                                    }
                                });
                        return false;
                    }
                    // Reached only on API 33 and above with every permission already granted.
                    startChangeSoundImage();
                    break;
                case MotionEvent.ACTION_UP:
                    String filePath = stopChangeSoundImage();
                    // isPressed is false when the finger left the button, so sliding off before
                    // release discards the clip.
                    if (mBt_press_talk.isPressed()) {
                        // The length is taken in whole seconds, so 800 ms gives 0 and is refused,
                        // while 1500 ms gives 1 and is sent.
                        if (recorderTime / 1000 < 1) {
                            ToastUtil.show(this, "请您发送的语音时长至少大于1s");
                        } else if (new File(filePath).exists()) {
                            sendSoundToServer(filePath);
                        } else {
                            this.showToast("无效录音");
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        });
        mListView.setXListViewListener(this);
        mListView.mHeaderView.isUpdate = true;
        Log.d(TAG, "onCreate: ");
        // Runs only after the list, touch and refresh listeners are in place, because loading
        // calls onLoadMore and fills the list.
        initInfo();

        // The keyboard's send action or Enter sends non-empty text, and empty input shows a toast.
        // Returning true consumes the key so no newline is inserted.
        mEt_content.setOnEditorActionListener((v, actionId, event) -> {
            EditText editText = mEt_content;
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (editText != null && !TextUtils.isEmpty(editText.getText())) {
                    realSendMsg(mEt_content.getText().toString(), ChatInfo.ChatType.from(1));
                } else {
                    // 内容为空
                    ToastUtil.show(this, MinoVioApplication.appContext.getResources().getString(R.string.context_not_null));

                }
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
            public void afterTextChanged(Editable s) {
                // Only an input that is exactly "@" opens the member picker, for example typing
                // "@" into an empty box. "hi @" is saved as a draft instead.
                if (s.length() == 1 && "@".equals(s.toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isComeFormChatRoom", true);
                    bundle.putString(KEY_MOBILE, mUsername);
                    bundle.putString(KEY_PASSWORD, mPwd);
                    bundle.putString("title", mTv_title.getText().toString());
                    bundle.putString(AppConstants.KEY_GROUP_ROOM_ID, targetId);
                    launchActivityForResult(ChatRoomMembersActivity.class, bundle, RQUEST_CODE);
                } else {
                    // Every other change is stored as the draft, which the next onCreate reads
                    // back into the field.
                    SharedPrefUtils.put(GroupChartActivity.this, AppConstants.KEY_GROUP_CHAT_DRAFT, mEt_content.getText());
                }

            }
        });

        SharedPreferences preferences = SharedPrefUtils.getPreferences();

        // Restores the last draft; this setText fires the TextWatcher above, which stores it
        // again.
        mEt_content.setText(preferences.getString(AppConstants.KEY_GROUP_CHAT_DRAFT, ""));
        // On API 33 and above, a missing permission ends onCreate at the dialog, and the result
        // for request code 12 prepares the recorder. With nothing missing, the recorder is
        // prepared here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            mPermissionList.clear();
            for (int i = 0; i < permissions1.length; i++) {
                if (PermissionCompat.checkSelfPermission(GroupChartActivity.this, permissions1[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions1[i]);
                }
            }
            if (!mPermissionList.isEmpty()) {
                DialogUtil.showPermissionDialog(GroupChartActivity.this, "当前功能需要使用录音权限，是否授权？", "取消", "授权", new DialogCompleteListener() {
                    @Override
                    public void onCommonComplete(int what) {
                        if (what == 2) {
                            String[] premArr = new String[mPermissionList.size()];
                            premArr = mPermissionList.toArray(premArr);
                            ActivityCompat.requestPermissions(GroupChartActivity.this, premArr, 12);
                        }
                    }
                }).show();
                return;
            }
            mRecorderHelper.prepare(RECORD_PATH);
        } else {
            // Below API 33, PermissionManager asks for audio and storage together and prepares the
            // recorder when granted.
            PermissionManager.getInstance().request(this, new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            //表示该权限申请成功!
                            mRecorderHelper.prepare(RECORD_PATH);
                        }

                        @Override
                        public void onDenied(String permission) {
                            Log.i("sam", "onDenied: Write Storage: " + permission);
                            showToast("麦克风权限被拒绝");
                        }
                    });
        }
    }

    /**
     * Shows a toast and closes the screen.
     */
    @Override
    public void onCloseActivity() {
        ToastUtil.show(this, "登录异常，退出聊天界面");
        finish();
    }

    /**
     * Cleanup order matters. The timer and the expiry sweep stop before the receivers and the XMPP
     * listener are removed, so no late tick or broadcast reaches a destroyed screen. The open room
     * id is then cleared.
     */
    @Override
    protected void onDestroy() {


        cancelTimer();
        // Removing every message and callback ends the 2-second DELAYED_MESSAGE chain.
        mHandler.removeCallbacksAndMessages(null);
        // Unregistered unconditionally because onCreate always registers it.
        unregisterReceiver(mFinishactivityReceiver);
        if (mGroupChatMessageIdReceiver != null)
            unregisterReceiver(mGroupChatMessageIdReceiver);
        if (mRecorderHelper != null) {
            mRecorderHelper.getRecordDuration();
        }
        if (mXmppReceiveManager != null) {
            mXmppReceiveManager.unregister(this);
        }
        JsonObjectStore.putString(this, AppConstants.KEY_CURRENT_GROUP_ROOM_ID, "");//讲群id。删掉
        super.onDestroy();
    }

    /**
     * Group member pull results are not used by this screen.
     */
    @Override
    public void onPullMessageResult2(final String url, String tag,
                                     ArrayList<PullGroupMemberResult1> result1s) {
    }

    /**
     * Turns one history page into bubbles. The stanza is parsed into a PullMessageResult, the
     * server's paging values are adopted, and a chat list is built for the current user and
     * reversed. On page 1 the cached unconfirmed messages are appended. Times closer than 4
     * minutes to the run's first time are hidden, and the page is merged into the adapter before
     * the list scrolls and the footer is rebuilt.
     */
    @Override
    public void onPullMessageResult(String url, String tag,
                                    final ResponseHandler.MessageResult message) {

        // Drops results once a page has been handled, except the first one, until onRefresh clears
        // isFinishedPullMsg for the next page.
        if (isFinishedPullMsg && !isFirstGetHistory)
            return;
        isFinishedPullMsg = true;
        Log.e("onPullMessageResult", "获取历史记录");
        showBottom();
        PullMessageParser pullParser = new PullMessageParser();
        pullParser.parse(message);
        String content = pullParser.getJson();
        final PullMessageResult pullMessageResult = new JsonParser(content).parse(PullMessageResult.class);
        // The server's page number and size replace the local ones, and onRefresh compares their
        // product with totalResults.
        mPageSize = pullMessageResult.pageSize;
        mPageNumber = pullMessageResult.pageNumber;
        totalResults = pullMessageResult.totalResults;

        // Starts from the stored UserName; the mother data's user name, lowercased, replaces it
        // when present.
        String uname = (String) SharedPrefUtils.get(MinoVioApplication.appContext, "UserName", "未命名");
        {
            MothersResultInfo mothersResultInfo = CommonUtil.getUserInfo();
            if (mothersResultInfo != null && mothersResultInfo.getMothersData() != null) {
                uname = mothersResultInfo.getMothersData().getUserName().toLowerCase();
            }
        }
        // buildChatList receives the current user's name together with the raw results.
        final List<ChatInfo> data = ChatMessageUtil.buildChatList(uname, pullMessageResult.getResults());
        // Reversed before the time pass, so that pass walks the messages in the order the adapter
        // receives them.
        Collections.reverse(data);// 反转

        // Only the first page gets the cached unconfirmed messages, placed after the fetched ones.
        if (mPageNumber == 1) {
            data.addAll(getChatRecord());
        }


        // Each item's time is hidden when it is less than 4 whole minutes after the time that
        // started its run. For example, messages at minutes 0, 2, 5 and 8 show times only at 0 and
        // 5. Integer division means 3 minutes 59 seconds counts as 3 and is hidden, while exactly
        // 4 minutes is shown.
        for (int i = 0; i < data.size(); i++) {
            ChatInfo info = data.get(i);
            // getTime must hold a millisecond value as a numeric string; the Date wrapper returns
            // the same number.
            long messageTime = new Date(Long.parseLong(info.getTime())).getTime();
            if (i == 0) {
                TempTime = messageTime;
            } else {
                // The gap is measured from the run's start in TempTime, not from the previous
                // message, so a steady 3-minute pace still shows a time every second message.
                if ((messageTime - TempTime) / (1000 * 60) < 4) {
                    //满足4分钟时间
                    data.get(i).setTime(null);
                } else {
                    TempTime = messageTime;
                }
            }
        }

        // A new adapter takes the page as its data. If an adapter already exists from an earlier
        // page, addItem or onReceiveMessage, the page is merged through addReverseDatas.
        if (mAdapter == null) {
            mAdapter = new GroupChatAdapter(data, this);
            mAdapter.setRetryMessageListener(this);
            mAdapter.setAtPersonListenter(this);
            mListView.setAdapter(mAdapter);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.addReverseDatas(data);
                }

            });
        }
        // A non-empty hospitalName preference is copied into realtitle.
        String hospitalName = (String) SharedPrefUtils.get(this, "hospitalName", "");
        if (!"".equals(hospitalName))
            realtitle = hospitalName;
        // The first load jumps toward the end. Later pages keep the view near the seam by
        // selecting a fixed offset of 10 rows past the headers, posted so it runs after the list
        // has laid out the new rows.
        if (isFirstGetHistory) {
            isFirstGetHistory = false;
            mListView.setSelection(mListView.getBottom());// 滚动条最小化
        } else {
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    mListView.requestFocusFromTouch();
                    mListView.setSelection(mListView.getHeaderViewsCount() + 10);// 滚动条显示在列表中部
                }
            });
        }

        // Stops the pull-to-refresh indicators; onLoadMore itself does not fetch anything.
        onLoadMore();
        mListView.removemFooterView();
        addWxKF();

    }

    /**
     * Pull-down loads the next older page. It stops when pageSize times pageNumber exceeds
     * totalResults: with size 10 and total 25, page 3 (30) stops, while page 2 (20) fetches page
     * 3. An exact fit such as 20 of 20 still asks for another page.
     */
    @Override // 下拉刷新
    public void onRefresh() {
        if (mPageSize * mPageNumber > totalResults) {
            ToastUtil.show(this, "数据加载完毕");
            onLoadMore();
        } else {
            // Clearing isFinishedPullMsg lets the coming result pass the gate in
            // onPullMessageResult.
            mPageNumber++;
            isFirstGetHistory = false;
            isFinishedPullMsg = false;
            getChatInfo();
        }
    }

    /**
     * Only ends the list's refresh and load-more indicators and stamps the refresh time; it loads
     * nothing.
     */
    @Override
    public void onLoadMore() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Chooser callback: position 0 takes a photo and position 1 picks from the gallery. API 33 and
     * above checks the media permissions and uses request codes 14 and 15 when some are missing.
     * Older versions use PermissionManager with ImageGetter's own camera and album. Other
     * positions do nothing.
     */
    @Override
    public void onItemClick(Object item, int position) {
        switch (position) {
            case 0:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    mPermissionList.clear();
                    for (int i = 0; i < permissions3.length; i++) {
                        if (PermissionCompat.checkSelfPermission(GroupChartActivity.this, permissions3[i]) != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(permissions3[i]);
                        }
                    }
                    if (!mPermissionList.isEmpty()) {
                        String tipText = "";
                        // The camera text is shown when the camera permission is missing or both
                        // permissions are missing. A missing image permission on its own gets the
                        // gallery text.
                        if (mPermissionList.size() == 2 || mPermissionList.contains(Manifest.permission.CAMERA)) {
                            tipText = "当前功能需要使用相机权限，是否授权？";
                        } else {
                            tipText = "当前功能需要访问相册权限，是否授权？";
                        }
                        DialogUtil.showPermissionDialog(GroupChartActivity.this, tipText, "取消", "授权", new DialogCompleteListener() {
                            @Override
                            public void onCommonComplete(int what) {
                                if (what == 2) {
                                    String[] premArr = new String[mPermissionList.size()];
                                    premArr = mPermissionList.toArray(premArr);
                                    ActivityCompat.requestPermissions(GroupChartActivity.this, premArr, 14);
                                }
                            }
                        }).show();
                        return;
                    }
                } else {
                    // Below API 33 the photo goes through ImageGetter, whose result reaches the
                    // ImageGetter branch of onActivityResult rather than request 190.
                    PermissionManager.getInstance().request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    mImageGetter.takePicture();
                                }

                                @Override
                                public void onDenied(String permission) {
                                    DialogUtil.showAlertDialog(GroupChartActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");

                                }
                            });
                    return;
                }
                // Reached only on API 33 and above with both permissions granted, which also meets
                // openSystemCamera's API 30 requirement.
                openSystemCamera();
                break;
            case 1:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    mPermissionList.clear();

                    for (int i = 0; i < permissions2.length; i++) {
                        if (PermissionCompat.checkSelfPermission(GroupChartActivity.this, permissions2[i]) != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(permissions2[i]);
                        }
                    }
                    if (!mPermissionList.isEmpty()) {
                        DialogUtil.showPermissionDialog(GroupChartActivity.this, "当前功能需要访问相册权限，是否授权？", "取消", "授权", new DialogCompleteListener() {
                            @Override
                            public void onCommonComplete(int what) {
                                if (what == 2) {
                                    String[] premArr = new String[mPermissionList.size()];
                                    premArr = mPermissionList.toArray(premArr);
                                    ActivityCompat.requestPermissions(GroupChartActivity.this, premArr, 15);

                                }
                            }
                        }).show();
                        return;
                    }
                } else {
                    PermissionManager.getInstance().request(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    mImageGetter.openAlbum(0);
                                }

                                @Override
                                public void onDenied(String permission) {
                                    DialogUtil.showAlertDialog(GroupChartActivity.this, "访问内存权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");

                                }
                            });
                    return;
                }
                // Reached only on API 33 and above with image access granted.
                openSystemImageChooser();
                break;
        }
    }

    @Override
    public void onDismiss(Object item) {

    }

    @Override
    protected boolean registLoginReceiver() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Rebuilds the title on every resume with the same rules as launchXmpp. A null baby state is
     * treated as "" so the comparisons below cannot throw.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String babyState = (String) AppCache.get("key_babe_state");
        String ttitle = "";
        if (babyState == null)
            babyState = "";
        if (babyState.equals("1")) {
            ttitle = JsonObjectStore.getString(this, "anttime", "");
        } else if (babyState.equals("2")) {
            ttitle = (String) AppCache.get("key_brith");
        }
        if (!TextUtils.isEmpty(ttitle)) {
            String splitTitle[] = ttitle.split("月");
            mTv_title.setText(splitTitle[0] + "月群");
        }
        // State "3" sets the room name from the mother data directly, without the empty check used
        // in launchXmpp.
        if ("3".equals(babyState)) {
            mTv_title.setText(CommonUtil.getUserInfo().getMothersData().groupRoomName);
        }
    }

    /**
     * The hardware back key saves unconfirmed outgoing messages and then closes every activity
     * through AppManager, unlike the header arrow, which closes only this one. Returning true
     * stops the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setChatRecord();
            AppManager.getInstance().finishAll();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Uploads a recorded clip under the form key "files"; mUploadSoundCallback sends the resulting
     * URL as a voice message. A missing file shows a toast instead.
     */
    private void sendSoundToServer(String localFilePath) {//发送语音信息
        mToaster.showLoading("正在发送语音.....");
        final Map<String, File> map = new HashMap<String, File>();
        final File file = new File(localFilePath);
        if (file.exists()) {
            showToast("正在发送语音.....");
            map.put("files", file);
            DownloadUtil.uploadFiles(map, this, mUploadSoundCallback);
        } else
            showToast("语音录制失败");
    }


    /**
     * On success it sends the first returned URL, with SOUND_URL_PREFIX in front, as type 2.
     * myrealSendMsg and addItem then read recorderTime, which still holds the length
     * stopChangeSoundImage captured for this clip. An empty or "null" response shows a toast and
     * sends nothing.
     */
    private DownloadUtil.ResponseCallback mUploadSoundCallback = new ToastResponseListener(mToaster) {
        @Override
        public void onResponse(String url, String response) {
            Log.d(TAG, "onResponse: url=" + url + " response=" + response);

            // The literal string "null" is treated the same as an empty response.
            if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                showToast("语音上传失败");
                return;
            }
            JsonParser parser = new JsonParser(response);
            final UploadFileResultInfoTwo responseInfo = parser.parse(UploadFileResultInfoTwo.class);
            List<UploadFileResultInfoTwo.UploadResponseData> list = responseInfo.getUploadResponseData();
            if (list != null && list.size() > 0) {
                UploadFileResultInfoTwo.UploadResponseData data = list.get(0);
                // Unlike the image path, the returned URL is not trimmed here.
                String link = ApiUrls.SOUND_URL_PREFIX + data.getUrl();
                Log.v("link", link);
                realSendMsg(link, ChatInfo.ChatType.from(2));

            }

        }
    };

    private String mUsername = null;
    private String mPwd = null;

    /**
     * Passes every result to PermissionManager first, then handles this activity's own codes. Code
     * 11 starts recording for the hold-to-talk button, 12 prepares the recorder at startup, 13
     * enters voice mode, 14 opens the camera and 15 opens the gallery.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        if (requestCode == 11) {
            ArrayList<String> premists = new ArrayList<>();
            // isAlert keeps the rationale answer of the last denied permission only. When it is
            // false, the action runs only if nothing was denied; a denial marked "don't ask again"
            // also gives false and so does nothing silently. For example, RECORD_AUDIO granted and
            // READ_MEDIA_AUDIO denied with rationale true gives the toast.
            boolean isAlert = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    premists.add(permissions[i]);
                    //如果拒绝授权，查看用户之前是不是点击了你拒绝的那个不提示，如果点击了，在请求权限时是没有弹窗的 ，返回值都为false
                    isAlert = ActivityCompat.shouldShowRequestPermissionRationale(GroupChartActivity.this, permissions[i]);
                }
            }
            if (!isAlert) {
                Log.d(TAG, "onGranted: 有权限");
                if (premists.isEmpty()) {
                    startChangeSoundImage();
                }

            } else {
                showToast("请确认授权");
            }
        } else if (requestCode == 12) {
            // Same scheme for the startup request; success only prepares the recorder at
            // RECORD_PATH.
            ArrayList<String> premists = new ArrayList<>();
            boolean isAlert = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    premists.add(permissions[i]);
                    //如果拒绝授权，查看用户之前是不是点击了你拒绝的那个不提示，如果点击了，在请求权限时是没有弹窗的 ，返回值都为false
                    isAlert = ActivityCompat.shouldShowRequestPermissionRationale(GroupChartActivity.this, permissions[i]);
                }
            }
            if (!isAlert) {
                Log.d(TAG, "onGranted: 有权限");

                if (premists.isEmpty()) {
                    mRecorderHelper.prepare(RECORD_PATH);
                }
            } else {
                showToast("请确认授权");
            }
        } else if (requestCode == 13) {
            // Same scheme for voice mode; success prepares the recorder and switches the bar the
            // same way jumpToSoundSend does.
            ArrayList<String> premists = new ArrayList<>();
            boolean isAlert = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    premists.add(permissions[i]);
                    //如果拒绝授权，查看用户之前是不是点击了你拒绝的那个不提示，如果点击了，在请求权限时是没有弹窗的 ，返回值都为false
                    isAlert = ActivityCompat.shouldShowRequestPermissionRationale(GroupChartActivity.this, permissions[i]);
                }
            }
            if (!isAlert) {
                Log.d(TAG, "onGranted: 有权限");

                if (premists.isEmpty()) {
                    mRecorderHelper.prepare(RECORD_PATH);
                    mIv_mike.setVisibility(View.GONE);
                    mIv_pressed_talk.setVisibility(View.VISIBLE);
                    mBt_press_talk.setVisibility(View.VISIBLE);
                    mLl_content.setVisibility(View.GONE);
                }
            } else {
                DialogUtil.showAlertDialog(this, "录音相关权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
            }
        } else if (requestCode == 14) {
            // Same scheme for the camera; a denial with rationale shows an alert instead of a
            // toast.
            ArrayList<String> premists = new ArrayList<>();
            boolean isAlert = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    premists.add(permissions[i]);
                    //如果拒绝授权，查看用户之前是不是点击了你拒绝的那个不提示，如果点击了，在请求权限时是没有弹窗的 ，返回值都为false
                    isAlert = ActivityCompat.shouldShowRequestPermissionRationale(GroupChartActivity.this, permissions[i]);
                }
            }
            if (!isAlert) {
                Log.d(TAG, "onGranted: 有权限");

                // The version check satisfies openSystemCamera's API 30 requirement; in practice
                // this code comes only from the API 33 and above path.
                if (premists.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    openSystemCamera();
                }
            } else {
                DialogUtil.showAlertDialog(this, "相机相关权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
            }
        } else if (requestCode == 15) {
            // Same scheme for the gallery; success opens the system image chooser.
            ArrayList<String> premists = new ArrayList<>();
            boolean isAlert = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    premists.add(permissions[i]);
                    //如果拒绝授权，查看用户之前是不是点击了你拒绝的那个不提示，如果点击了，在请求权限时是没有弹窗的 ，返回值都为false
                    isAlert = ActivityCompat.shouldShowRequestPermissionRationale(GroupChartActivity.this, permissions[i]);
                }
            }
            if (!isAlert) {
                Log.d(TAG, "onGranted: 有权限");

                if (premists.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    openSystemImageChooser();
                }
            } else {
                DialogUtil.showAlertDialog(this, "相册访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
            }
        }
    }

    /**
     * Starts a recording into a new AMR file and shows the volume overlay. A Timer then steps the
     * frame every 500 ms in a bounce, 6 then 5, 4, 3, 2, 1, 2 and so on up to 6, which keeps it
     * within 1..6. A recorder error stops the animation and shows an alert whose text depends on
     * whether the error code is 1.
     */
    private void startChangeSoundImage() {//渲染录音缩放图片
        // The current-time name gives every press its own file. stopChangeSoundImage later reads
        // the path back from the helper.
        String name = System.currentTimeMillis() + ".amr";
        Log.d("sam", "startChangeSoundImage: name ============" + name);
        // The recorder is prepared only when it is not already recording.
        if (!mRecorderHelper.isRecording())
            mRecorderHelper.prepare(CommonUtil.getFilesDirPath(this, AppConstants.AUDIO_DIR) + "/" + name);
        mRecorderHelper.startRecording(CommonUtil.getFilesDirPath(this, AppConstants.AUDIO_DIR) + "/" + name, new AudioRecorderHelper.ErrorListener() {
            @Override
            public void onError(int what) {
                stopChangeSoundImage();
                if (what == 1) {
                    DialogUtil.showAlertDialog(GroupChartActivity.this, "您拒绝了录音权限，无法正常使用此功能,请打开应用权限管理开启此权限");//用户如果要正常使用此功能，需要去手机系统app设置页面手动给予权限
                } else {
                    DialogUtil.showAlertDialog(GroupChartActivity.this, "录音错误，无法正常使用此功能,请确认应用已获取录音权限");//用户如果要正常使用此功能，需要去手机系统app设置页面手动给予权限

                }
            }
        });
        mLl_sound_change.setVisibility(View.VISIBLE);
        cancelTimer();
        mTimer = new Timer();
        // cancelTimer just above guarantees at most one animation timer runs.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Direction changes only at the ends 6 and 1, so the step after a change always
                // moves back inside the range.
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
                ThreadUtil.post(mChangeSoundImageRunnable);
            }
        }, 0, 500);
    }

    private void startXmppService() {
        CommonUtil.GoogleStartService(this, new Intent(this, ChatService.class).setAction("com.xmpp.action_re_login"));
    }

    /**
     * Must run before recorderTime or the file path is used. It captures both from the helper,
     * stops the animation and resets it to frame 6, so getImageResIdBySoundIndex cannot meet a
     * value outside 1..6 on the next start.
     */
    private String stopChangeSoundImage() {
        // The hold-to-talk release reads recorderTime right after this call to enforce the
        // one-second minimum.
        recorderTime = mRecorderHelper.getRecordDuration();
        final String filePath = mRecorderHelper.getRecordFilePath();
        cancelTimer();
        mSoundImageIndex = 6;
        mAdd = false;
        mLl_sound_change.setVisibility(View.GONE);
        mIv_volume.setImageResource(R.drawable.ic_volume_6);
        return filePath;
    }


    /**
     * Acts only while the loading spinner is visible. It then hides the spinner, shows the bottom
     * bar and disables the text field, send, mic, talk and image controls, with a new hint. Later
     * calls do nothing until launchXmpp shows the spinner again.
     */
    private void showBottom() {
        if (mPb_loading.getVisibility() == View.VISIBLE) {
            mPb_loading.setVisibility(View.GONE);
            mRl_bottom.setVisibility(View.VISIBLE);
            // The hint and the disabled state are applied together, so the bar appears but accepts
            // no input or taps.
            mEt_content.setHint("此功能已下线");
            mEt_content.setEnabled(false);
            mIv_send.setOnClickListener(null);
            mIv_send.setEnabled(false);
            mIv_mike.setEnabled(false);
            mIv_pressed_talk.setEnabled(false);
            mIv_select_image.setEnabled(false);
        }
    }
}
