/*
 * Shows one doctor-answer record, fetched by id from the server each time the screen resumes, and
 * lets the user like it, collect it, share it and play the doctor's audio reply. The
 * "isShareAnswer" extra picks the layout: shared answer or quick consultation. getData parses the
 * response into the bean field, and updataUI and checkBubbleData map its state codes onto view
 * visibility and onto the BubbleView's play state. Later clicks read that same bean. A tap on the
 * bubble first requests storage or media permission, then BubbleStateClick offers payment or
 * sharing, plays a cached file, or downloads the file before playing. The isCollected string and
 * the bubble state are shared UI state that network callbacks and click handlers both update.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.velraria.util.FileUtil;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.mInterface.ActionCallback;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.mInterface.StringIntListener;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.BubbleView.PlayState;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridAdapter;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import download.DownloadListener;
import network.RequestError;
import json.JsonParser;
import logging.Logger2;
import network.ApiUrls;
import network.HttpUtil;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import permission.PermissionCallback;
import permission.PermissionManager;
import app.request.RequestParams;
import net.zendezo.HttpResponse2;
import share.presenter.SharePresenter;
import share.presenter.SharePresenterImpl;
import share.presenter.ShareView;

public class ShareAnswerDetailActivity extends BaseActivity implements ShareView {

    /**
     * Mother id of the logged-in user, filled in by checkBubbleData and compared with the record
     * owner to decide whether playback is unlocked.
     */
    private String UserId;
    String[] permissions_AUDIO = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    String[] permissions_AUDIO_T = {Manifest.permission.READ_MEDIA_AUDIO};

    /**
     * Scratch list reused by checkPermission(List, ItemInvoker). It is cleared at the start of
     * each call, so it only holds the permissions still missing from the latest check.
     */
    List<String> mPermissionList = new ArrayList<>();

    /**
     * Filters the given permissions down to the ones not yet granted. If none are missing, the
     * action runs at once with ("", 0). Otherwise, when the system says a rationale should be
     * shown, an explanation dialog is shown whose second button opens the app's system settings
     * page. If no rationale is needed, the missing permissions are requested with code 1002. In
     * both missing cases the action is not invoked here.
     */
    private void checkPermission(List<String> list, ItemInvoker<String> action){
        mPermissionList.clear();
        for (String p : list) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(p);
            }
        }
        if (!mPermissionList.isEmpty()) {
            // The rationale check looks at one permission chosen by SDK level: READ_MEDIA_AUDIO
            // above S_V2, READ_EXTERNAL_STORAGE otherwise. The contents of the list passed in do
            // not affect this choice.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Log.d(TAG, "shouldShowRequestPermissionRationale == true mPermissionList =" + mPermissionList);
                DialogUtil.showConfirmDialog(this, "权限说明",
                        "孕宝需要您授权内存使用权限，用以将音频问价下载至您的手机内存，然后再播放，您可以在 我的->设置图标 ->清除缓存 来删除这些文件;您也可以在 我的->设置图标->授权管理中 ->权限管理 中撤回已授权的权限",
                        "拒绝授权", "去授权",
                        new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int type) {
                                switch (type) {
                                    // Type 2 is the dialog's second button; any other type does
                                    // nothing here.
                                    case 2 ://去授权操作
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                        break;

                                }

                            }
                        }).show();
            } else {
                // 弹出系统授权框
                Log.d(TAG, "shouldShowRequestPermissionRationale == false");
                // Only the permissions still missing are requested, so a partly granted set asks
                // for the remainder only.
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[0]), 1002);
            }
        } else {// 已经有权限
            action.invoke("",0);
        }
    }

    TextView tvTitle;
    ImageView leftImage;
    ImageButton rightImage1,rightImage2;
    Button rightBtn;

    TextView tvContent,tvToAskDoc,tvListenDoc,docDisc,playTimes,tvNoAnswer,collectionTimes,tvDocGoodAt,tvDocMore;
    NoScrollGridView gridview;
    BubbleView mbubble;
    ImageView enivMother,enivDoctor;
    TextView nameMother;
    FrameLayout relDoc;
    LinearLayout linDocInfo;
    RelativeLayout relCollection,relPlaytimes,relDocAnswer,relBellalia;
    /**
     * Last record parsed by getData. It is null until the first successful response, which is why
     * the click handlers check it before reading it.
     */
    private ShareAnswerListBean bean;
    /**
     * true gives the share-answer layout with share and collect buttons. false gives the
     * consultation layout with the consult button. It is read once in onCreate from the intent.
     */
    private boolean isShareAnswer=true;//用来判断何分答详情和快速问诊详情
    /**
     * quickInquiryId identifies the record in every request made here. isCollected is "1" or "0",
     * mirrors the selected state of rightImage2, and decides whether the next tap adds or cancels
     * the collection.
     */
    private String quickInquiryId,isCollected="0";//0:未被收藏

    /**
     * Created lazily in checkBubbleData or DownLoadFile and kept across refreshes. onStop and
     * playback completion call stop on it.
     */
    private AudioPlayer mMediaHelper;


    /**
     * Assigned only in setPresenter. Every use in this class checks it for null first.
     */
    SharePresenterImpl mPresenter;
    @Override
    public void setPresenter(SharePresenter presenter) {
        // The cast requires a SharePresenterImpl. A null argument leaves the previous presenter in
        // place.
        if (presenter != null) {
            mPresenter = (SharePresenterImpl) presenter;
        }
    }

    @Override
    public void ShareSuccess(String response) {
        if (mPresenter!=null){
            mPresenter.submitRecord(quickInquiryId);
        }
        getData();
    }

    @Override
    public void ShareFailed(String response) {
    }

    /**
     * Binds every view field and routes clicks to onClick with this activity as the listener. It
     * must run before InitViews and updataUI, which use these fields.
     */
    private void findViews() {

        enivMother = (ImageView) findViewById(R.id.eniv_mother);
        nameMother = (TextView) findViewById(R.id.name_mother);
        relBellalia = (RelativeLayout) findViewById(R.id.rel_bellalia);
        tvContent = (TextView) findViewById(R.id.tv_content);
        gridview = (NoScrollGridView) findViewById(R.id.gridview);
        mbubble = (BubbleView) findViewById(R.id.mbubble);
        enivDoctor = (ImageView) findViewById(R.id.eniv_doctor);
        relDoc = (FrameLayout) findViewById(R.id.rel_doc);
        tvDocMore = (TextView) findViewById(R.id.tv_doc_more);
        docDisc = (TextView) findViewById(R.id.doc_disc);
        playTimes = (TextView) findViewById(R.id.play_times);
        relPlaytimes = (RelativeLayout) findViewById(R.id.rel_playtimes);
        collectionTimes = (TextView) findViewById(R.id.collection_times);
        relCollection = (RelativeLayout) findViewById(R.id.rel_collection);
        linDocInfo = (LinearLayout) findViewById(R.id.lin_doc_info);
        tvDocGoodAt = (TextView) findViewById(R.id.tv_doc_good_at);
        relDocAnswer = (RelativeLayout) findViewById(R.id.rel_doc_answer);
        tvNoAnswer = (TextView) findViewById(R.id.tv_no_answer);
        tvToAskDoc = (TextView) findViewById(R.id.tv_to_ask_doc);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        leftImage = (ImageView) findViewById(R.id.leftImage);
        rightImage1 = (ImageButton) findViewById(R.id.rightImage1);
        rightImage2 = (ImageButton) findViewById(R.id.rightImage2);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        tvListenDoc = (TextView) findViewById(R.id.tv_listen_doc);


        enivMother.setOnClickListener(this);
        relCollection.setOnClickListener(this);
        tvToAskDoc.setOnClickListener(this);
        tvDocMore.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        rightImage1.setOnClickListener(this);
        rightImage2.setOnClickListener(this);
        enivDoctor.setOnClickListener(this);
        tvListenDoc.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_answer_detail);
        setStatusBar(Color.WHITE);

        // Views are bound before the intent check, so they exist even on the early-finish path.
        findViews();
        if (getIntent() == null) {
            finish();
            return;
        }
        // The record id comes from the "quickInterrogationId" extra and is sent with every detail,
        // like and collection request.
        quickInquiryId = getIntent().getStringExtra("quickInterrogationId");
        isShareAnswer = getIntent().getBooleanExtra("isShareAnswer", true);
        InitViews();
        // The new presenter is not stored here. mPresenter changes only when setPresenter is
        // called.
        new SharePresenterImpl(this, this);

    }

    /**
     * Sets the toolbar for the chosen mode. Visibility that depends on the record's state is
     * applied later by updataUI. In consultation mode, the ask and listen buttons start hidden and
     * updataUI never shows them again.
     */
    private void InitViews() {
        if (isShareAnswer){
            relBellalia.setVisibility(View.GONE);
            tvTitle.setText("分答详情");
            rightImage1.setVisibility(View.VISIBLE);
            rightImage1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.share));
            rightImage2.setVisibility(View.VISIBLE);
            rightImage2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selector_collections_checks));
        }else{
            tvTitle.setText("快速问诊详情");
            rightImage1.setVisibility(View.GONE);
            rightBtn.setText("前去咨询");
            rightBtn.setVisibility(View.VISIBLE);
            tvToAskDoc.setVisibility(View.GONE);
            tvListenDoc.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the record on every resume. Returning from payment, login, sharing or settings
        // screens therefore shows the server's current state.
        getData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback once the screen is no longer visible. When the answer is shown, the
        // reload on the next resume sets the bubble state again.
        if (mMediaHelper!=null){
            mMediaHelper.stop();
        }
    }

    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        // Starts AudioPlayer's progress timer once the MediaPlayer has prepared the file.
        // mMediaHelper is non-null here because this listener is only passed to play on it.
        @Override
        public void onPrepared(MediaPlayer mp) {
            mMediaHelper.startProgressTimer();
        }
    };
    private AudioPlayer.AudioPlayerCallback mMediaDuration = new AudioPlayer.AudioPlayerCallback() {

        @Override
        public void OnCompletionListener(MediaPlayer mp) {
            // Stops the player and returns the bubble to READY, so the next tap replays the
            // now-cached file without downloading it again.
            if (mbubble != null) {
                if (mMediaHelper != null) {
                    mMediaHelper.stop();
                }
                mbubble.setState(BubbleView.PlayState.STATE_READY);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mp, int musicPosition, int musicDuration) {
            if (mbubble != null) {
                // Float division gives a 0–1 fraction, e.g. 30000 of 95000 ms gives about 0.32. A
                // zero duration yields a non-finite value instead of an exception.
                mbubble.setmProgress((float) musicPosition / musicDuration);
                // The label shows the total length, not the position. For 95000 ms: second is 95,
                // minute 1, sec 35, so the label is 1'35''. Seconds are not zero-padded, so 65000
                // ms shows 1'5''.
                int second = musicDuration / 1000;
                int minute = second / 60;
                int sec = second % 60;
                String t = minute + "\'" + sec + "\'\'";
                mbubble.setTime(t);
            }
        }
    };

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.eniv_mother:
                if (bean != null) {
                    // Only records marked non-anonymous ("0") open the asker's profile. Anonymous
                    // ones ignore the tap.
                    if (TextUtils.equals("0", bean.getAnonymity())) {
                        bundle = new Bundle();
                        bundle.putString("motherId", bean.getUserId());
                        launchActivity(OhterPersonalCenterActivity.class, bundle);
                    }
                }
                break;
            case R.id.tv_to_ask_doc:
                if (bean != null) {
                    bundle = new Bundle();
                    bundle.putString(AppConstants.keyDoctorId, bean.getDoctorId());
                    launchActivity(InquiryDoctorDetailActivity.class, bundle);
                }
                break;
            case R.id.rel_collection:
                if (bean != null) {

                    // Like and unlike are decided by the server. SupportInquiry only reacts to the
                    // message it returns.
                    SupportInquiry();
                }
                break;
            case R.id.tv_doc_more:
                if (bean != null) {
                    bundle = new Bundle();
                    bundle.putString("doctorId", bean.getDoctorId());
                    launchActivity(ShareAnswerListActivity.class, bundle);
                }
                break;

            case R.id.rightBtn:
                if (bean != null) {
                    bundle = new Bundle();
                    bundle.putString(AppConstants.keyDoctorId, bean.getDoctorId());
                    launchActivity(InquiryDoctorDetailActivity.class, bundle);
                }
                break;

            case R.id.rightImage1:
                if (bean != null) {
                    // The dialog uses the cached share content. A selection is recorded (module
                    // "1", this record's id) only when it is at position 1 and its text equals
                    // Wechat.NAME.
                    ShareDialog.create(this, "取消", getShareContent(), new StringIntListener() {
                        @Override
                        public void onTextSelected(String text, int position) {
                            if (position == 1 && TextUtils.equals(text, Wechat.NAME)) {//微信好友分享 自动记录
                                if (mPresenter != null) {
                                    RequestParams params=new RequestParams();
                                    params.put("token", getToken());
                                    params.put("module", "1");
                                    params.put("recordId", bean.getQuickInterrogationId());
                                    mPresenter.saveShare(params);
                                }
                            }
                        }
                    }).show();


                }
                break;
            case R.id.rightImage2:          //收藏
                // Collecting requires login, and a null token opens LoginActivity instead.
                // isCollected picks add or cancel. The icon only flips in the callbacks, after the
                // server confirms.
                String token = CommonUtil.getToken();
                if (token!=null){
                    if (TextUtils.equals(isCollected, "0")) {
                        //收藏
                        RequestParams params=new RequestParams();
                        params.put("token", token);
                        params.put("recordId", quickInquiryId);
                        params.put("module", "quickInterrogation");
                        getRequest(ApiUrls.COLLECTION_ADD, params, CollectCallBack);
                    } else {
                        //取消收藏
                        RequestParams params=new RequestParams();
                        params.put("token", token);
                        params.put("module", "quickInterrogation");
                        params.put("recordId", quickInquiryId);
                        getRequest(ApiUrls.COLLECTION_CANCEL, params, cancelCollectCallBack);
                    }
                }else {
                    launchActivity(LoginActivity.class);
                }

                break;

            case R.id.eniv_doctor:
                    if (bean != null) {
                        bundle = new Bundle();
                        bundle.putString(AppConstants.keyDoctorId, bean.getDoctorId());
                        launchActivity(InquiryDoctorDetailActivity.class, bundle);
                    }
                break;

            case R.id.tv_listen_doc:
                // Uses the same permission gate as the bubble, then acts as if the bubble had been
                // tapped in its current state. Denial shows a dialog pointing to the permission
                // settings.
                getPermission(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 ?
                                new String[]{Manifest.permission.READ_MEDIA_AUDIO} :
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
                        new ActionCallback() {
                            @Override
                            public void onConfirm() {
                                BubbleStateClick(mbubble.getState());
                            }

                            @Override
                            public void onCancel() {
                                DialogUtil.showPermissionDialog(ShareAnswerDetailActivity.this, "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                            }
                        });
                break;


        }

    }

    private void PayMonyBuy() {
        // Builds the order payload for paying to listen. bean and its doctorInfo must be non-null.
        // The only caller path, STATE_NOT_PAY, has already checked doctorAttachment.
        ShareAnswerListBean.DoctorInfo doctorInfo = bean.doctorInfo;
        // The introduction is cleared to an empty string on the bean's own object before
        // serialization, so the payload carries it empty.
        doctorInfo.hospitalIntroduction="";
        doctorInfo.hospitalIntroduction="";
        String jsonDoctorInfo = MinoVioApplication.getInstance().getGson().toJson(doctorInfo);
        String jsonDoctorAttach = MinoVioApplication.getInstance().getGson().toJson(bean.doctorAttachment);
        // Drops the outer braces of each serialized object so both field lists can be merged into
        // one object. For example, {"a":1} and {"b":2} with duration "90" become
        // {"a":1,"b":2,"duration":"90"}. Both values must serialize as JSON objects.
        String doctorInfoString = jsonDoctorInfo.substring(1, jsonDoctorInfo.length() - 1);
        String doctorAttachString = jsonDoctorAttach.substring(1, jsonDoctorAttach.length() - 1);
        String duration = bean.getDuration();
        String motherId = bean.getUserId();
        String recordId = bean.getQuickInterrogationId();
        String doctorId = bean.getDoctorId();
        Bundle bundle = new Bundle();
        bundle.putString("type", "fenda");
        // Joins the mother, record and doctor ids with colons, e.g. "m1:r7:d3".
        bundle.putString("recordId", motherId + ":" + recordId + ":" + doctorId);
        bundle.putString("jsonDoctorInfo", "{" + doctorInfoString + "," + doctorAttachString + ",\"duration\":\"" + duration + "\"}");
        bundle.putString("quickInterrogationId", bean.getQuickInterrogationId());
        bundle.putDouble("Price", ApiUrls.isProduction() ? 1.00 : 0.10);
        // Request code 102. Whatever the order screen changes, the reload in onResume refreshes
        // the state when this screen returns.
        launchActivityForResult(QuickInquiryComfirmOrderActivity.class, bundle, 102);
    }

    private void WechatShare() {
        // Shares straight to Wechat without the picker dialog. It sets platformName on the cached
        // ShareContent object, which getShareContent returns to later callers.
        ShareContent shareContent = getShareContent();
        shareContent.platformName = Wechat.NAME;
        ViewHelper.getInstance().shareToPlatform(shareContent, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // msg.obj must be the Platform that handled the share. arg1 carries 1 for success,
                // 2 for failure and 3 for cancel, and each appends its own text to the toast.
                Platform platform = (Platform) msg.obj;
                String text = platform.getName();
                switch (msg.arg1) {
                    case 1: // 成功
                    {
                        text += "分享成功";
                        // A successful share is recorded the same way as in the share dialog path.
                        if (mPresenter != null) {
                            RequestParams params=new RequestParams();
                            params.put("token", getToken());
                            params.put("module", "1");
                            params.put("recordId", bean.getQuickInterrogationId());
                            mPresenter.saveShare(params);
                        }
                    }
                    break;
                    case 2: // 失败
                    {
                        text += "分享失败";
                    }
                    break;
                    case 3: // 取消
                    {
                        text += "分享已取消";
                    }
                    break;
                }
                showToast(text);
                // Returning false tells Handler the message was not fully handled, so the
                // Handler's own handleMessage may also run.
                return false;
            }
        });



    }

    /**
     * Built lazily on the first share and reused by both share paths for the life of the activity.
     */
    private ShareContent shareContent;

    /**
     * 获取分享内容
     */
    private ShareContent getShareContent() {
        // Needs bean to be loaded on the first call, since the content is built from it.
        if (shareContent == null) {

            String Content = bean.getContent();
            // Parses the record's content as an HTML fragment, keeps only its text, and removes
            // all whitespace. For example, "<p>Is it safe?</p>" becomes "Isitsafe?". An empty
            // result falls back to the default title.
            String html = Jsoup.parseBodyFragment(Content).body().text().replaceAll("\\s", "");

            shareContent = new ShareContent();
            // Every URL field points at the public share page for this record's id.
            String shareUrl = ApiUrls.getShareAnswerUrl(quickInquiryId);
            shareContent.shareTitle = TextUtils.isEmpty(html) ? "分答详情" : html;
            shareContent.titleUrl = shareUrl;
            shareContent.url = shareUrl;
            shareContent.text = TextUtils.isEmpty(html) ? "分答详情" : html;
            // 自定义
            shareContent.site = "孕宝";
            shareContent.siteUrl = shareUrl;
            shareContent.text = "你纠结的问题已经解决了，快听听专家的意见！";
            shareContent.shareTitle = "专家回复免费听";
        }

        return shareContent;
    }

    private void getData() {
        // Fetches the record by id and token. Empty bodies and the literal text "null" are
        // ignored, which leaves the previous bean and views in place. Network errors are ignored
        // too.
        RequestParams params=new RequestParams();
        params.put("quickInterrogationId", quickInquiryId);
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.QUICK_INTERROGATION_DETAIL, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d("ShareAnswer", "onResponse: " + url + "response=" + response);
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    // Replaces the shared bean, so every later click reads the newest data.
                    bean = MinoVioApplication.getInstance().getGson().fromJson(response, ShareAnswerListBean.class);
                    if (bean != null) updataUI(bean);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError errorCode) {

            }
        });
    }

    private void updataUI(ShareAnswerListBean bean) {
        // The parameter hides the field of the same name. When called from getData, both refer to
        // the same object.
        tvContent.setText(bean.getContent());
        if (bean.doctorInfo!=null&&!TextUtils.isEmpty(bean.doctorInfo.good)) {
            // The label is set first and the skill text appended, so it reads as prefix plus
            // value. With no skill text, the view keeps its previous text.
            tvDocGoodAt.setText("擅长:");
            tvDocGoodAt.append(bean.doctorInfo.good);
        }
        // Keeps isCollected in step with the server flag on every reload, overriding any earlier
        // local toggle.
        if (bean.collected) {
            isCollected = "1";
            rightImage2.setSelected(true);
        } else {
            isCollected = "0";
            rightImage2.setSelected(false);
        }

        if (bean.userAttachments!=null && bean.userAttachments.size() > 0) {
            // Two parallel lists built in the same order, thumbnails from miniImageUrl and full
            // images from webAddr, both prefixed with BASE_URL. Tapping thumbnail n opens full
            // image n.
            final List<String> images = new ArrayList<>();
            final ArrayList<String> mInls = new ArrayList<>();
            for (ShareAnswerListBean.UserAttachment attachment : bean.userAttachments) {
                images.add(ApiUrls.BASE_URL + attachment.miniImageUrl);
                mInls.add(ApiUrls.BASE_URL + attachment.webAddr);
            }

            if (images.size() > 0) {
                gridview.setVisibility(View.VISIBLE);
                gridview.setAdapter(new NoScrollGridAdapter(this, images));
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        CommonUtil.imageBrower(ShareAnswerDetailActivity.this, position, mInls);
                    }
                });

            } else {
                gridview.setVisibility(View.GONE);
            }
        } else {
            gridview.setVisibility(View.GONE);
        }
        // The avatar loads whenever bellaLia is present, even for anonymous records. Anonymity
        // only changes the displayed name.
        if (bean.bellaLia != null)
            ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(bean.bellaLia.avatarUrl), R.drawable.default_mother_head, enivMother);
        // "1" shows a placeholder name. Otherwise the row is shown only when bellaLia exists, with
        // a default name if the nickname is empty. In share mode, InitViews hides the row first.
        if (TextUtils.equals("1", bean.getAnonymity())) {
            relBellalia.setVisibility(View.VISIBLE);
            nameMother.setText("匿名用户");
        } else {if (bean.bellaLia!=null){
            relBellalia.setVisibility(View.VISIBLE);
            nameMother.setText(TextUtils.isEmpty(bean.bellaLia.nickName)?"宝妈":bean.bellaLia.nickName);

        }

        }

        // Only the exact string "0" gives the gray heart. Any other value, including null, shows
        // the red one.
        if (TextUtils.equals("0", bean.getIsSupported())) {
            Drawable drawableLeft=ContextCompat.getDrawable(this,R.mipmap.btn_love_gray_h);
            // setCompoundDrawables draws nothing useful without bounds, so the bounds are set to
            // the drawable's intrinsic size first.
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            collectionTimes.setCompoundDrawables(drawableLeft, null, null, null);
        }else{
            Drawable drawableLeft=ContextCompat.getDrawable(this,R.mipmap.btn_love_red_h);
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            collectionTimes.setCompoundDrawables(drawableLeft, null, null, null);
        }

        // State codes as handled here: "1" with no doctor assigned, "4", "2" (answered), "3"
        // (overdue) and "0" (unpaid). "1" with a doctor assigned, or any other code, matches no
        // branch. In that case visibility stays as InitViews or an earlier refresh left it.
        if (TextUtils.equals("1", bean.getState()) && TextUtils.isEmpty(bean.getDoctorId())) {
            tvNoAnswer.setVisibility(View.VISIBLE);
            tvToAskDoc.setVisibility(View.GONE);
            tvListenDoc.setVisibility(View.GONE);
            relDocAnswer.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);
        } else if (TextUtils.equals("4", bean.getState())) {
            tvToAskDoc.setVisibility(View.GONE);
            tvListenDoc.setVisibility(View.GONE);
            relDocAnswer.setVisibility(View.GONE);
            tvNoAnswer.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("2", bean.getState())) {    //已回复
            // In consultation mode these buttons stay hidden.
            if (isShareAnswer){
                tvToAskDoc.setVisibility(View.VISIBLE);
                tvListenDoc.setVisibility(View.VISIBLE);
            }

            relDocAnswer.setVisibility(View.VISIBLE);

            // Only an answered record with an attachment gets a configured bubble. Without one,
            // the bubble is hidden and a not-found message is shown.
            if (bean.doctorAttachment != null) {
                tvNoAnswer.setVisibility(View.GONE);
                checkBubbleData(bean);
            } else {
                mbubble.setVisibility(View.GONE);
                tvNoAnswer.setVisibility(View.VISIBLE);
                tvNoAnswer.setText("未找到该医生的回复信息");
            }
        } else if (TextUtils.equals("3", bean.getState())) {
            tvToAskDoc.setVisibility(View.GONE);
            tvListenDoc.setVisibility(View.GONE);
            relDocAnswer.setVisibility(View.GONE);
            tvNoAnswer.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.GONE);
            tvNoAnswer.setText("已逾期");
        } else if (TextUtils.equals("0", bean.getState())) {    //未支付
            tvToAskDoc.setVisibility(View.GONE);
            tvListenDoc.setVisibility(View.GONE);
            relDocAnswer.setVisibility(View.GONE);
            tvNoAnswer.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.GONE);
            tvNoAnswer.setText("未支付");
        }
    }

    private void checkBubbleData(ShareAnswerListBean bean) {
        // Fills the doctor row and picks the bubble's starting state. A null doctorInfo falls back
        // to the default doctor image and empty name parts.
        ShareAnswerListBean.DoctorInfo doctorInfo = bean.doctorInfo;
        if (doctorInfo!=null) {
            ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(doctorInfo.avatarUrl), R.drawable.icon_male_doctor, enivDoctor);

        }else {
            ImageUtils.loadCircleResource(this, R.drawable.icon_male_doctor, enivDoctor);

        }

        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if (userInfo!=null && userInfo.getMothersData()!=null){
            UserId = userInfo.getMothersData().getMotherId();
        }
        // Starts locked (NOT_PAY). Any one of three conditions switches it to READY and relabels
        // the listen button: the record is audited ("1"), the record belongs to the current
        // mother, or the user is a VIP member. Each check only ever sets READY, so their order
        // does not matter.
        mbubble.setState(BubbleView.PlayState.STATE_NOT_PAY);
        if (TextUtils.equals(bean.getIsAudit(), "1")) {
            mbubble.setState(BubbleView.PlayState.STATE_READY);//可以直接播放
            tvListenDoc.setText("点击播放");
        }
        if (TextUtils.equals(bean.getUserId(), UserId)) {//宝妈是自己 播放按钮可点
            mbubble.setState(BubbleView.PlayState.STATE_READY);//可以直接播放
            tvListenDoc.setText("点击播放");
        }
        if (CommonUtil.isVipMember()) {   //VIP用户 播放按钮可点
            mbubble.setState(BubbleView.PlayState.STATE_READY);//可以直接播放
            tvListenDoc.setText("点击播放");
        }
        // An empty duration or the text "null" clears the label.
        if (!TextUtils.isEmpty(bean.getDuration()) && !TextUtils.equals("null", bean.getDuration())) {

            int duration = 0;
            try {
                // Fractional seconds are truncated. For example, "95.7" becomes 95, giving 1'35''.
                // A parse failure or a value under one second leaves 0, and the label stays empty.
                duration = (int) Float.parseFloat(bean.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }

            String durationString = "";
            if (duration != 0) {
                int tmp = duration / 60;
                int second = duration % 60;
                String second_tmp = second + "";
                durationString = tmp + "'" + second_tmp + "''";
            }
            mbubble.setTime(durationString);
        } else {
            mbubble.setTime("");
        }
        // The player is reused across refreshes so a reload does not discard it.
        if (mMediaHelper == null) {
            mMediaHelper = new AudioPlayer();
        }
        // The listener is replaced on every refresh. Each tap gets the permission first, then acts
        // on the state the bubble reports.
        mbubble.setOnClickListener(new BubbleView.StateClickListener() {
            @Override
            public void onStateClick(PlayState state) {//音频播放按钮
                Log.e(TAG, "mbubble.setOnClickListener ");

                getPermission(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 ?
                        new String[]{Manifest.permission.READ_MEDIA_AUDIO} :
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new ActionCallback() {
                            @Override
                            public void onConfirm() {
                                BubbleStateClick(state);
                            }

                            @Override
                            public void onCancel() {
                                //去授权操作
                                DialogUtil.showConfirmDialog(ShareAnswerDetailActivity.this, "权限说明",
                                        "孕宝需要您授权内存使用权限，用以将音频问价下载至您的手机内存，然后再播放，您可以在 我的->设置图标 ->清除缓存 来删除这些文件;您也可以在 我的->设置图标->授权管理中 ->权限管理 中撤回已授权的权限",
                                        "拒绝授权", "授权",
                                        new CommonCompleteListener() {
                                            @Override
                                            public void onCommonComplete(int type) {
                                                switch (type) {
                                                    case 2 ://去授权操作
                                                        // For one manufacturer, matched case-insensitively
                                                        // on Build.MANUFACTURER, the vendor's permission
                                                        // screen is tried first. Every other device goes to
                                                        // the app details settings page.
                                                        if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                                                            gotoHuaweiPermission();
                                                        } else {
                                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                            intent.setData(uri);
                                                            startActivity(intent);
                                                        }
                                                        break;

                                                }

                                            }
                                        }).show();
                            }
                        });

            }
        });

        // url holds the doctor's name and title the office. A null doctorInfo gives empty parts,
        // but the separators still appear.
        String url = doctorInfo != null ? doctorInfo.doctorName : "";
        String title = doctorInfo != null ? doctorInfo.office : "";

        String unitsName = bean.getUnitsName(); //单位名字
        String hospitalName = doctorInfo != null ? doctorInfo.hospitalName : "";
        docDisc.setText(url + "   " + title + "   " + unitsName + "  " + hospitalName);
        playTimes.setText(bean.getAuditCount());//听见数量
        collectionTimes.setText(bean.getSupportCount() + "");//点赞人数
    }

    private void BubbleStateClick(PlayState state) {
        // Each bubble state maps to one action: pay or share, play or download, resume, or pause.
        switch (state) {
            case STATE_NOT_PAY:

                // A locked answer requires login first, then an existing attachment, before the
                // pay-or-share dialog appears.
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity.class);
                } else {
                    if (bean.doctorAttachment==null){
                        showToast("数据异常，未找到回复信息");
                        return;
                    }
                    wayToPlayBubble();
                }
                break;
            case STATE_READY:
                // Plays the cached file if present; otherwise it downloads first. The file name is
                // the last path segment with its slash, e.g. "/upload/a/x.mp3" gives "/x.mp3",
                // which File(parent, child) resolves inside the audio directory. webAddr must
                // contain a '/'.
                if (bean.doctorAttachment!=null&&!TextUtils.isEmpty(bean.doctorAttachment.webAddr)){
                    String webAddr = bean.doctorAttachment.webAddr;
                    String substring = webAddr.substring(webAddr.lastIndexOf("/"));
                    File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(ShareAnswerDetailActivity.this, AppConstants.audioDir)), substring);

                    if (file.exists()) {
                        mbubble.setState(PlayState.STATE_PLAYYING);
                        mMediaHelper.play(file.getAbsolutePath(), mDurationGetter,mMediaDuration);

                    } else {
                        String webAddr1 = bean.doctorAttachment.webAddr;
                        checkPermission(webAddr1,webAddr1.substring(webAddr1.lastIndexOf("/")), mbubble, 0);

                    }
                }else {
                    Toast.makeText(ShareAnswerDetailActivity.this, "未找到音频文件", Toast.LENGTH_LONG).show();
                }
                break;
            case STATE_COMPLETE://下载完成
                // Same as READY, except this branch reads doctorAttachment without a null check,
                // so it must be present.
                String webAddr = bean.doctorAttachment.webAddr;
                String substring = webAddr.substring(webAddr.lastIndexOf("/"));
                File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(ShareAnswerDetailActivity.this, AppConstants.audioDir)), substring);

                if (file.exists()) {
                    mbubble.setState(PlayState.STATE_PLAYYING);
                    mMediaHelper.play(file.getAbsolutePath(), mDurationGetter,mMediaDuration);

                } else {
                    String webAddr1 = bean.doctorAttachment.webAddr;
                    checkPermission(webAddr1,webAddr1.substring(webAddr1.lastIndexOf("/")), mbubble, 0);
                }
                break;
            case STATE_PAUSE:
                // Resuming asks for permission again, and the state turns to PLAYYING only after
                // the permission is granted.
                getPermission(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 ?
                                new String[]{Manifest.permission.READ_MEDIA_AUDIO} :
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new ActionCallback() {
                            @Override
                            public void onConfirm() {
                                mMediaHelper.resume();
                                mbubble.setState(PlayState.STATE_PLAYYING);
                            }

                            @Override
                            public void onCancel() {
                                DialogUtil.showPermissionDialog(ShareAnswerDetailActivity.this, "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                            }
                        });
                break;
            case STATE_PLAYYING:
                // Pausing needs no permission and flips the bubble to PAUSE, so the next tap
                // resumes.
                mMediaHelper.pause();
                mbubble.setState(PlayState.STATE_PAUSE);
                break;
        }
    }

    // 申请存储权限后下载音频文件
    private void checkPermission(String url, String fileName, BubbleView bubbleView, int position) {
        // Downloads only after permission is granted. position is passed to the downloader as its
        // request number ("what" in the listener).
        getPermission(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 ?
                        new String[]{Manifest.permission.READ_MEDIA_AUDIO} :
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        DownLoadFile(url, fileName, bubbleView, position);
                    }

                    @Override
                    public void onCancel() {
                        DialogUtil.showPermissionDialog(ShareAnswerDetailActivity.this, "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                    }
                });
    }

    private void wayToPlayBubble() {
        // When the baby state is "1", a three-way choice appears: type 1 buys, 2 opens the VIP
        // page, 3 shares. Otherwise two choices appear: type 1 buys, 2 shares. A successful share
        // unlocks playback through ShareSuccess and the reload.
        if (TextUtils.equals(CommonUtil.getBabyState(), "1")) {
            DialogUtil.showThreeButtonDialog(this, "服务提醒",
                    "开通会员，所有分答免费听",
                    "一元购买", "开通会员", "立即分享", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int type) {
                            switch (type) {
                                case 1 ://一元购买
                                    PayMonyBuy();
                                    break;
                                case 2://开通会员
                                    CommonUtil.StartVipWebPage(ShareAnswerDetailActivity.this);
                                    break;
                                case 3: //"立即分享"
                                    WechatShare();

                                    break;
                            }

                        }
                    }, new Bundle()).show();
        } else {
            DialogUtil.showConfirmDialog(this, "温馨提示",
                    "分享该条分答到微信群即可免费收听专家建议，赶快分享吧！",
                    "一元付费", "立即分享",
                    new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int type) {
                            switch (type) {
                                case 1 ://一元付费
                                    PayMonyBuy();
                                    break;
                                case 2://立即分享
                                    WechatShare();
                                    break;

                            }

                        }
                    }, new Bundle()).show();
        }

    }

    private void getPermission(String[] permissions, final ActionCallback callback) {
        // Adapts PermissionManager to ActionCallback: onDenied calls onCancel and onGranted calls
        // onConfirm. The denied value is ignored, and a null callback is allowed.
        PermissionManager.getInstance().request(this, permissions, new PermissionCallback() {
            @Override
            public void onDenied(String value) {
                if (callback != null) {
                    callback.onCancel();
                }

            }

            @Override
            public void onGranted() {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    private void gotoHuaweiPermission() {
        // If starting the vendor component throws, for example ActivityNotFoundException when it
        // is absent, the catch opens the standard app details settings page instead.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }

    }

    HttpUtil.ResultCallback CollectCallBack = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String response) {
            ResultInfo resultInfo = new JsonParser(response).parse(ResultInfo.class);
            if (resultInfo.isResponseOk()) {
                showToast("收藏成功");
                isCollected = "1";
                rightImage2.setSelected(true);
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError errorCode) {

        }
    };

    HttpUtil.ResultCallback cancelCollectCallBack = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String response) {
            ResultInfo resultInfo = new JsonParser(response).parse(ResultInfo.class);
            if (resultInfo.isResponseOk()) {
                showToast(" 取消成功");
                rightImage2.setSelected(false);
                isCollected = "0";

            }
        }

        @Override
        public void onErrorResponse(String url, RequestError errorCode) {

        }
    };


    private void DownLoadFile(String url, final String fileName, final BubbleView mbubble, final int position) {
        // The server-relative url is prefixed with BASE_URL and saved into the audio directory
        // under fileName. The parameter mbubble hides the field of the same name, but callers pass
        // that same view.
        HttpUtil.sendRequest(ApiUrls.BASE_URL + url, CommonUtil.getFilesDirPath(ShareAnswerDetailActivity.this, AppConstants.audioDir), fileName, position, new DownloadListener() {
            @Override
            public void onFinish(int what, String filePath) {
                Log.d("DownLoadFile", "onFinish: " + filePath);
                mbubble.setState(PlayState.STATE_PLAYYING);
                if (mMediaHelper == null) {
                    mMediaHelper = new AudioPlayer();
                }
                // Plays from the path the downloader reports. The player is created here if no
                // refresh has created it yet.
                mMediaHelper.play(filePath, mDurationGetter,mMediaDuration);
            }

            @Override
            public void onStart(int what, boolean isSuccess, long costTime, HttpResponse2 response, long fileSize) {
                mbubble.setState(PlayState.STATE_DOWN_LOADING);
            }

            @Override
            public void onProgress(int what, int progress, long fileSize) {
                Log.d("DownLoadFile", "onProgress: what=" + what + "progress" + progress);
                // The percentage (0–100) is scaled to the bubble's 0–1 range, e.g. 45 becomes
                // 0.45.
                mbubble.setmProgress(progress / 100f);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // Returning to READY lets the next tap retry the download.
                mbubble.setState(PlayState.STATE_READY);//下载失败切换到播放状态
                showToast("音频文件下载失败");

            }

            @Override
            public void onCancel(int what) {
            }
        });
    }


    /**
     * 点赞或取消点赞
     */
    private void SupportInquiry() {
        // Toggles the like on the server. The response is JSON whose "status" string and "msg"
        // text decide the update. bean is non-null here because onClick checks it.
        RequestParams params=new RequestParams();
        params.put("quickInterrogationId", quickInquiryId);
        params.put("token", getToken());
        HttpUtil.getWithParams(ApiUrls.QUICK_INTERROGATION_SUPPORT, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String res) {
                try {
                    JSONObject jasonObject = new JSONObject(res);
                    // A missing "status" or "msg" key throws JSONException. It is caught below and
                    // only printed, so the UI stays unchanged.
                    String status = jasonObject.get("status").toString();
                    switch (status) {
                        case "200":
                            Object msg = jasonObject.get("msg");
                            // The message text itself picks the action. "点赞成功" adds one and turns
                            // the heart red, "取消成功" removes one and turns it gray, and any other
                            // non-empty message is only shown as a toast.
                            if (!TextUtils.isEmpty(msg.toString())) {//数据有变动
                                if (TextUtils.equals("点赞成功", msg.toString())){
                                    // The label is computed from the old count before storing, so
                                    // both show the same value. For example, 12 becomes 13.
                                    collectionTimes.setText(bean.getSupportCount()+1+"");
                                    bean.setSupportCount(bean.getSupportCount()+1);
                                    Drawable drawableLeft=ContextCompat.getDrawable(ShareAnswerDetailActivity.this, R.mipmap.btn_love_red_h);
                                    drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
                                    collectionTimes.setCompoundDrawables(drawableLeft, null, null, null);
                                }else if (TextUtils.equals("取消成功", msg.toString())){
                                    collectionTimes.setText(bean.getSupportCount()-1+"");
                                    bean.setSupportCount(bean.getSupportCount()-1);
                                    Drawable drawableLeft=ContextCompat.getDrawable(ShareAnswerDetailActivity.this, R.mipmap.btn_love_gray_h);
                                    drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
                                    collectionTimes.setCompoundDrawables(drawableLeft, null, null, null);
                                }
                                showToast(msg.toString());
                            }
                            break;

                        default:
                            msg = jasonObject.get("msg");
                            // Non-200 replies show the server message through the application
                            // context and are logged in full.
                            Toast.makeText(MinoVioApplication.getInstance(), msg.toString(), Toast.LENGTH_SHORT).show();
                            Logger2.log(res);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError errorCode) {
            }
        });
    }
}
