/*
 * Shows one prenatal examination item and the extra services around it. The intent supplies the
 * item id, title and examine id. onCreate starts two card requests, and only the default-card
 * response, once a hospital id is known, calls initData to load the detail that fills the address,
 * description, related services and report photos. Separately, a ShareAnswerPresenter loads one
 * shared doctor answer into sabean. The BubbleView then plays it from a cached file, downloads it,
 * or asks for payment or a share. selectbv and mMediaHelper hold the playback state, which onPause
 * and the player callbacks both use.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.bigkoo.alertview.AlertView;
import com.velraria.activity.BloodSugarDevIntroActivity;
import com.velraria.activity.DeviceActivity;
import com.velraria.util.FileUtil;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.CheckReportDetailsAdapter;
import com.minovio.health.bean.ChecksReadBean;
import com.minovio.health.bean.ExamineDetailInfo;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.bean.defaultCardBean;
import com.minovio.health.protocol.model.CheckReportDetails;
import com.minovio.health.protocol.model.ExpInfoResult;
import com.minovio.health.protocol.model.ImageData;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.UploadImageResultInfo;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.AboutDiscussView;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;
import com.minovio.report.ReportHomeActivity;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import callbacks.OnItemClickListener2;

import json.JsonParser;

import app.clinic.mvp.BasePresenter2;
import com.minovio.health.ui.basemvp.ShareAnswerPresenter;
import com.minovio.health.ui.basemvp.ShareAnswerConstract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

/**
 * 孕前产品详情Type2
 */
public class PrenatalPregnancyTypeTwoActivity extends BaseActivity implements ShareAnswerConstract.ShareAnswerView {
    @ViewBindHelper.ViewID(R.id.address)
    TextView address;
    @ViewBindHelper.ViewID(R.id.bindCardTv)
    private TextView bindCardTv;
    @ViewBindHelper.ViewID(R.id.detailLocationRl)
    RelativeLayout detailLocationRl;
    @ViewBindHelper.ViewID(R.id.projectNameTv)
    TextView projectNameTv;
    @ViewBindHelper.ViewID(R.id.correlationService)
    LinearLayout correlationService;

    @ViewBindHelper.ViewID(R.id.correlationServiceLin)
    LinearLayout correlationServiceLin;

    @ViewBindHelper.ViewID(R.id.correlationServiceRe)
    RelativeLayout correlationServiceRe;
    @ViewBindHelper.ViewID(R.id.look_more)
    TextView look_more;
    @ViewBindHelper.ViewID(R.id.description)
    TextView description;
    @ViewBindHelper.ViewID(R.id.projectNameExpertTv)
    TextView projectNameExpertTv;
    @ViewBindHelper.ViewID(R.id.discussView)
    AboutDiscussView discussView;
    //for ShareAnser
    @ViewBindHelper.ViewID(R.id.mbubble)
    private BubbleView mBubble;
    @ViewBindHelper.ViewID(R.id.eniv2)
    private ImageView eniv2;
    @ViewBindHelper.ViewID(R.id.doc_disc)
    private TextView doc_disc;
    @ViewBindHelper.ViewID(R.id.rel_share_answer)
    private RelativeLayout relShareAnswer;
    @ViewBindHelper.ViewID(R.id.lin_quick_inquiry_del)
    private LinearLayout linQuickInquiryDel;
    @ViewBindHelper.ViewID(R.id.quick_inquiry_content)
    private TextView quickInquiryContent;
    @ViewBindHelper.ViewID(R.id.free_for_vip)
    private ImageView freeForVip;
    @ViewBindHelper.ViewID(R.id.share_answer_more)
    private TextView shareAnswerMore;
    @ViewBindHelper.ViewID(R.id.quick_inquiry_gridview)
    private NoScrollGridView quickInquiryGridview;
    /**
     * Assigned only in setPresenter, so every mPresenter call below depends on that callback
     * having run first.
     */
    private ShareAnswerPresenter mPresenter;
    /**
     * 产检项目ID
     ***/
    private String antenataExamineItemId;
    private String itemName;
    private String antenataExamineId;//用于渲染UI
    /**
     * The doctor answer last delivered to ShareAnswerResult. The bubble, sharing and payment paths
     * all read it, and it stays null until the presenter returns a result.
     */
    ShareAnswerListBean sabean;

    /**
     * Copied from antenataExamineItemId in onCreate. It is the key passed to loadShareAnswer and
     * to the answer list screen.
     */
    String checkIds;
    private CheckReportDetailsAdapter adapter;
    //for upload
    @ViewBindHelper.ViewID(R.id.tv_title)
    TextView mTitle;
    @ViewBindHelper.ViewID(R.id.leftImage)
    ImageView mBack;
    @ViewBindHelper.ViewID(R.id.container)
    LinearLayout container;
    @ViewBindHelper.ViewID(R.id.reportReadTv)
    TextView reportReadTv;
    @ViewBindHelper.ViewID(R.id.emptyUploadImage)
    TextView emptyUploadImage;

    @ViewBindHelper.ViewID(R.id.uploadImageTv)
    TextView uploadImageTv;
    /**
     * Response of the default-card request. method_ReportCommit prefers its card number over
     * mCardInfo when data is present.
     */
    defaultCardBean bean;
    /**
     * Compared with the answer's user id in ShareAnswerResult to decide whether the bubble starts
     * in the ready state.
     */
    String UserId;
    /**
     * Ids and thumbnails of the report images, kept in the same order as the image views in
     * container. saveImageId sends these ids and checkReportRead forwards the list.
     */
    ArrayList<ImageData> list = new ArrayList<>();

    private LoginResultInfo loginInfo;
    private String hospitalId;
    /**
     * The card used for report submission. It is set to the first card of the card list response
     * or to the card returned from the chooser screen.
     */
    PartientCardResultInfo.CardInfo mCardInfo;
    PartientCardResultInfo resultInfo;
    /**
     * Number of patient cards from the last card list response. It stays 0 if the request fails or
     * returns none, and the bindCardTv click branches on it.
     */
    int cardSize;
    /**
     * Files and their matching keys that uploadFile hands to HttpUtil.uploadImages. Nothing is
     * uploaded while mFilesList is empty.
     */
    private ArrayList<File> mFilesList = new ArrayList<>();
    private ArrayList<String> mKeysList = new ArrayList<>();

    private int photoLimit = 3;
    /**
     * Full-size image addresses, appended alongside list, that the image browser opens.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Built once by getShareContent and reused for every later share.
     */
    private ShareContent shareContent;
    /**
     * Image count used by the delete handler in uploadFile to hide reportReadTv when it reaches
     * zero.
     */
    private int mAddImageCount;
    private CheckReportDetails details;
    private ArrayList<CheckReportDetails.CheckReportDetailItemsEntity> data = new ArrayList<>();
    private ExamineDetailInfo examineDetailInfo;

    /**
     * Created lazily the first time the bubble is tapped or a download finishes.
     */
    AudioPlayer mMediaHelper;
    /**
     * The bubble currently playing or paused. Player callbacks update it and onPause resets it, so
     * a null value means there is nothing to stop.
     */
    private BubbleView selectbv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the annotated views can be used by initView and initEvent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prenatal_pregnancy_type_two);
        setStatusBar(Color.WHITE);
        antenataExamineItemId = getIntent().getStringExtra("id");
        itemName = getIntent().getStringExtra("title");
        antenataExamineId = getIntent().getStringExtra(AppConstants.keyExpertsId);
        loginInfo = CommonUtil.getLoginInfo();
        // The item id doubles as the key for loading shared answers.
        checkIds = antenataExamineItemId;
        //分享相关
        new ShareAnswerPresenter(this, this);
        initView();
        initEvent();
        // Both card requests run asynchronously and in parallel. The detail request itself starts
        // from findDefaultCard's response.
        getSeeDoctorCard();
        findDefaultCard();
    }

    /**
     * Routes these views to the shared onClick switch below.
     */
    private void initEvent() {
        look_more.setOnClickListener(this);
        uploadImageTv.setOnClickListener(this);
        reportReadTv.setOnClickListener(this);
        emptyUploadImage.setOnClickListener(this);
    }

    private void initView() {
        // The shared back handler is attached to the left image.
        setCommonBackListener(mBack);
        mTitle.setText("孕期检查");
        projectNameTv.setText(itemName);
        projectNameExpertTv.setText(itemName + "说明");
        shareAnswerMore.setOnClickListener(this);
        freeForVip.setOnClickListener(this);
        //分享相关
        mBubble.setStyle(BubbleView.BubbleStyle.BUBBLE);
        // Drives playback of the shared answer according to the bubble's current state.
        mBubble.setOnClickListener(new BubbleView.StateClickListener() {

            @Override
            public void onStateClick(final BubbleView.PlayState state) {
                // The player is created on first tap, so a bubble that is never tapped allocates
                // nothing.
                if (mMediaHelper == null) {
                    mMediaHelper = new AudioPlayer();
                }
                // Every state except not-paid needs storage access, because the audio is cached in
                // the app's audio directory. The not-paid path goes straight to the login and pay
                // prompts.
                if (state != BubbleView.PlayState.STATE_NOT_PAY) {
                    PermissionManager.getInstance().requestPermissions(PrenatalPregnancyTypeTwoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The not-paid case here matches the handling in the outer else
                            // branch.
                            switch (state) {
                                case STATE_NOT_PAY:
                                    if (CommonUtil.getToken() == null) {
                                        launchActivity(LoginActivity.class);
                                        return;
                                    }
                                    // Without an attachment there is nothing to buy or play, so
                                    // the prompt is skipped.
                                    if (sabean.doctorAttachment == null) {
                                        showToast("数据异常，未找到回复信息");
                                        return;
                                    }
                                    wayToPlayBubble();
                                    break;
                                // Ready means the user may listen: play the cached file if
                                // present, otherwise record the listen and download it.
                                case STATE_READY:
                                    ShareAnswerListBean.DoctorAttachment attachment = sabean.doctorAttachment;
                                    String filePath = "";
                                    if (attachment != null && !TextUtils.isEmpty(attachment.webAddr)) {
                                        filePath = sabean.doctorAttachment.webAddr;
                                    } else {
                                        showToast("未找到音频文件");
                                        return;
                                    }
                                    // lastIndexOf keeps the leading slash. For example, webAddr
                                    // "a/b/voice.mp3" gives "/voice.mp3", and the File constructor
                                    // resolves that as a child of the record directory.
                                    String fileName = filePath.substring(filePath.lastIndexOf("/"));
                                    File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(PrenatalPregnancyTypeTwoActivity.this, AppConstants.audioDir)),
                                            fileName);
                                    // Another bubble that is still playing is first marked
                                    // complete, so only one shows the playing state.
                                    if (selectbv != null && selectbv.getState() == BubbleView.PlayState.STATE_PLAYYING) {
                                        selectbv.setState(BubbleView.PlayState.STATE_COMPLETE);
                                    }

                                    // The cached copy is reused; selectbv must point at this
                                    // bubble before play so the progress callbacks update it.
                                    if (file.exists()) {
                                        selectbv = mBubble;
                                        mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                                        mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                    } else {
                                        //开始下载
                                        String doctorName = sabean.doctorInfo == null ? "" : sabean.doctorInfo.doctorName;
                                        String quickInterrogationId = sabean.getQuickInterrogationId();
                                        // The listen record carries 0 for VIP members and 1 for
                                        // everyone else. The download then reports back through
                                        // onDownloadStart, onDownloadProgress and
                                        // onDownloadFinish, and the finish callback starts
                                        // playback.
                                        mPresenter.addListenRecord(CommonUtil.getToken(), quickInterrogationId, CommonUtil.isVipMember() ? 0 : 1, sabean.getContent(), doctorName);
                                        mPresenter.downloadFile(sabean.doctorAttachment.webAddr, sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/")));
                                    }
                                    break;
                                case STATE_PLAYYING:
                                    // Pausing keeps the player and its position so the paused case
                                    // can resume.
                                    mMediaHelper.pause();
                                    mBubble.setState(BubbleView.PlayState.STATE_PAUSE);
                                    break;
                                case STATE_PAUSE:
                                    // selectbv is re-pointed at this bubble because onPause may
                                    // have cleared it while paused.
                                    selectbv = mBubble;
                                    mMediaHelper.resume();
                                    mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                                    break;
                                // After completion the same file is looked up again and replayed,
                                // or downloaded if it has been removed.
                                case STATE_COMPLETE:
                                    //播放声音
                                    String filePathStatue = sabean.doctorAttachment.webAddr;
                                    String fileNameSatue = filePathStatue.substring(filePathStatue.lastIndexOf("/"));
                                    final File fileStatue = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(PrenatalPregnancyTypeTwoActivity.this, AppConstants.audioDir)),
                                            fileNameSatue);
                                    if (selectbv != null && selectbv.getState() == BubbleView.PlayState.STATE_PLAYYING) {
                                        selectbv.setState(BubbleView.PlayState.STATE_COMPLETE);
                                    }

                                    if (fileStatue.exists()) {
                                        selectbv = mBubble;
                                        mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                                        mMediaHelper.play(fileStatue.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                    } else {
                                        //开始下载
                                        String doctorName = sabean.doctorInfo == null ? "" : sabean.doctorInfo.doctorName;
                                        String quickInterrogationId = sabean.getQuickInterrogationId();
                                        mPresenter.addListenRecord(CommonUtil.getToken(), quickInterrogationId, CommonUtil.isVipMember() ? 0 : 1, sabean.getContent(), doctorName);
                                        mPresenter.downloadFile(sabean.doctorAttachment.webAddr, sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/")));
                                    }
                                    break;
                                default:
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                            // Without storage permission nothing is played; the user is told to
                            // enable it in the permission settings.
                            DialogHelper.showPermissionDialog(PrenatalPregnancyTypeTwoActivity.this, "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }
                    });
                } else {
                    // Not paid yet: guests are sent to login first, then wayToPlayBubble offers
                    // payment or sharing.
                    if (CommonUtil.getToken() == null) {
                        launchActivity(LoginActivity.class);
                        return;
                    }
                    if (sabean.doctorAttachment == null) {
                        showToast("数据异常，未找到回复信息");
                        return;
                    }
                    wayToPlayBubble();
                }

            }
        });
        linQuickInquiryDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any answer has loaded do nothing.
                if (sabean != null) {
                    Bundle bundle = new Bundle();
                    // The detail screen is keyed by the answer's interrogation id.
                    bundle.putString("quickInterrogationId", sabean.getQuickInterrogationId());
                    launchActivity(ShareAnswerDetailActivity.class, bundle);
                }
            }

        });
        /*头像设置*/
        eniv2.setOnClickListener((v) -> {
            // Opens the answering doctor's detail page, again only once an answer is loaded.
            if (sabean != null) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyDoctorId, sabean.getDoctorId());
                launchActivity(InquiryDoctorDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Called only from findDefaultCard, after hospitalId has been chosen, so the detail is never
     * requested before a card or hospital is known.
     */
    private void initData() {
        // The discussion view loads its own hot-topic list for this item.
        discussView.getHotLetterNetRequset(antenataExamineItemId);
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("antenataExamineItemId", antenataExamineItemId);
        params.put("antenataExamineId", antenataExamineId);
        // Network errors are ignored, and the page keeps its default layout.
        getRequest(ApiUrls.EXAMINE_ITEM_DETAIL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String requestTag, RequestError e) {

            }

            @Override
            public void onResponse(String requestTag, String response) {
                // The response is parsed with the application's Gson.
                examineDetailInfo = MinoVioApplication.getInstance().getGson().fromJson(response, ExamineDetailInfo.class);
                if (examineDetailInfo.isResponseOk() && examineDetailInfo.data != null) {
                    RanderView(examineDetailInfo.data);
                    RanderCorrelationServiceView(examineDetailInfo.data.services);
                    // Stored photos are drawn only when the detail has no check report. With a
                    // report, checkReportRead submits it for interpretation instead.
                    if (examineDetailInfo.data.checkReport == null && examineDetailInfo.data.photoUrls != null) {
                        drawCheckReportImage(examineDetailInfo.data.photoUrls);
                    }
                }
            }
        });
    }

    /**
     * Fields that are empty leave their views untouched; the address row becomes visible only when
     * an address exists.
     */
    private void RanderView(ExamineDetailInfo.ExamineData data) {
        if (!TextUtils.isEmpty(data.specificAddress)) {
            address.setText(data.specificAddress);
            detailLocationRl.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.description)) {
            description.setText(data.description);
        }
    }

    private void RanderCorrelationServiceView(List<ExamineDetailInfo.Services> services) {
        // Existing rows are cleared first, so calling this again does not duplicate them.
        correlationService.removeAllViews();
        // An empty or missing list hides the whole related-service section.
        if (services == null || services.size() == 0) {
            correlationServiceLin.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < services.size(); i++) {
                ExamineDetailInfo.Services s = services.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.inflater_correlation_service_item, null);
                ImageView image = (ImageView) view.findViewById(R.id.image);
                TextView title = (TextView) view.findViewById(R.id.title);
                // Four service ids get a fixed icon and title. Any other id still gets an inflated
                // row, but it shows the layout's defaults.
                switch (s.serviceId) {
                    case "67":
                        image.setImageResource(R.drawable.btn_nutrition);
                        title.setText("在线营养门诊");
                        break;
                    case "68":
                        image.setImageResource(R.drawable.btn_paper);
                        title.setText("血糖试纸购买");
                        break;
                    case "69":
                        image.setImageResource(R.drawable.btn_blood_sugar);
                        title.setText("血糖仪租赁");
                        break;
                    case "70":
                        image.setImageResource(R.drawable.btn_fetal_monitoring);
                        title.setText("胎心监护");
                        break;
                    default:
                        break;
                }
                // The id stored in the tag is what the click handler switches on.
                view.setTag(s.serviceId);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ids "67" and "69" open the same intro screen, with type "ser" or "dev".
                        // Id "68" fetches a purchase link, and "70" opens the device screen with
                        // type "1".
                        switch ((String) v.getTag()) {
                            case "67":
                                //营养门诊
                                Bundle service_bundle = new Bundle();
                                service_bundle.putString("type", "ser");
                                launchActivity(BloodSugarDevIntroActivity.class, service_bundle);
                                break;
                            case "68":
                                //血糖试纸购买
                                getPaperUrl();
                                break;
                            case "69":
                                //血糖仪租赁
                                Bundle dev_bundle = new Bundle();
                                dev_bundle.putString("type", "dev");
                                launchActivity(BloodSugarDevIntroActivity.class, dev_bundle);
                                break;
                            case "70":
                                //胎心监护
                                Bundle jianhu_bundle = new Bundle();
                                jianhu_bundle.putString("type", "1");
                                launchActivity(DeviceActivity.class, jianhu_bundle);
                                break;
                            default:
                                break;
                        }
                    }
                });
                correlationService.addView(view);
            }
        }
    }

    /**
     * Shares the current answer to WeChat through ShareSDK, then reports a successful share to the
     * server.
     */
    private void WechatShare() {
        ShareContent content = getShareContent();
        // The platform name is written into the cached ShareContent, so every later share also
        // targets WeChat.
        content.platformName = Wechat.NAME;
        ViewHelper.getInstance().shareToPlatform(content, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The handler receives the platform in msg.obj and the outcome code in arg1.
                Platform plat = (Platform) msg.obj;
                String text = plat.getName();
                switch (msg.arg1) {
                    // Code 1 is a success, and only a success is reported back. The report carries
                    // module "1" and the answer's interrogation id as recordId.
                    case 1: {
                        text += "分享成功";
                        if (mPresenter != null) {
                            RequestParams params = new RequestParams();
                            params.put("token", getToken());
                            params.put("module", "1");
                            params.put("recordId", sabean.getQuickInterrogationId());
                            mPresenter.reportShare(params);
                        }
                    }
                    break;
                    case 2: {
                        text += "分享失败";
                    }
                    break;
                    case 3: {
                        text += "分享已取消";
                    }
                    break;
                }
                // Codes outside 1 to 3 show just the platform name.
                showToast(text);
                return false;
            }
        });
    }

    /**
     * Does nothing for guests. If the detail holds a check report it asks for confirmation before
     * scoring; otherwise it opens the upload screen with the current image list.
     */
    private void checkReportRead() {
        Bundle bundle = new Bundle();
        if (CommonUtil.getToken() != null) {
            if (examineDetailInfo != null && examineDetailInfo.data != null && examineDetailInfo.data.checkReport != null) {
                DialogHelper.showThreeTextDialog(this, "温馨提示\n是否提交到报告解读?", "取消", "确定", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int button) {
                        // Button 2 is the confirm button; any other button dismisses the dialog.
                        if (button == 2) {
                            checkScore();
                        }
                    }
                }).show();
            } else {
                bundle.putParcelableArrayList(AppConstants.keyImageDataList, list);
                launchActivity(UploadReportReadActivity.class, bundle);
            }
        }
    }


    /**
     * Checks the user's coin balance against the cost rule stored in preferences before submitting
     * the report. With no stored rule a fresh JifenRule is used.
     */
    private void checkScore() {
        JifenRule jifenRule = SpHelper.getObjectByClass(this, JifenRule.class) == null ? new JifenRule() : SpHelper.getObjectByClass(this, JifenRule.class);
        if (CommonUtil.getToken() != null) {
            getRequest(ApiUrls.EXP_INFO, new RequestParams().put("token", CommonUtil.getToken()), new HttpUtil.ResultCallback() {
                @Override
                public void onErrorResponse(String requestTag, RequestError error) {
                }

                @Override
                public void onResponse(String requestTag, String response) {
                    if (response == null) {
                        return;
                    }
                    ExpInfoResult result = new JsonParser(response).parse(ExpInfoResult.class);
                    if (result.isResponseOk()) {
                        int mExp;
                        // Only the integer part of the score is used. For example, "35.80" splits
                        // to "35", giving 35.
                        mExp = Integer.parseInt(result.data.score.split("\\.")[0]);
                        // mExp is parsed before this try, so the catches only cover reading and
                        // parsing the rule.
                        try {
                            // The rule's cost is compared as an absolute value. For example, a
                            // cost of "-30" becomes 30, so a balance of 35 passes, while a balance
                            // of exactly 30 goes to the dialog.
                            if (mExp > Math.abs(Integer.parseInt(jifenRule.data.getJIEDUREPORT().score))) {
                                if (examineDetailInfo.data.checkReport != null) {
                                    // Submission also requires the detail's check report to still
                                    // be present.
                                    method_ReportCommit();
                                }
                            } else {
                                // When the balance is too low, a dialog offers to explain how
                                // coins are earned.
                                DialogHelper.showJifenDialog(PrenatalPregnancyTypeTwoActivity.this, "温馨提示", "您的金币不足，是否需要了解如何赚取金币", "取消", "去了解", mExp);
                            }
                        } catch (NumberFormatException e) {
                            LogUtil.d(PrenatalPregnancyTypeTwoActivity.this.TAG, "解读报告积分规则获取失败");
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            LogUtil.d(PrenatalPregnancyTypeTwoActivity.this.TAG, "解读报告积分规则获取失败");
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    //渲染已上传的检查报告图片
    private void drawCheckReportImage(List<ExamineDetailInfo.PhotoUrl> photoUrls) {
        // Cleared first so that redrawing replaces the images instead of appending a second set.
        container.removeAllViews();
        // Starts the counter that the uploadFile delete handler decrements.
        mAddImageCount = photoUrls.size();
        ImageView imageView;
        for (int i = 0; i < photoUrls.size(); i++) {
            ExamineDetailInfo.PhotoUrl entity = photoUrls.get(i);
            ImageData data = new ImageData();
            data.phoneUrl = entity.miniImageUrl;
            data.id = entity.attachmentId;
            // list and imageUrls grow together here, one entry per photo in container order.
            list.add(data);
            imageUrls.add(entity.webAddr);
            new com.android.volley.extra.ImageDisplayOptions(0.0f, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
            imageView = new ImageView(this);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.setMargins(0, 0, 0, 20);
            imageView.setLayoutParams(params1);
            ImageUtils.loadBlurCenterCrop(this, ImageUtils.getFullUrl(entity.webAddr), imageView, R.drawable.placeholder);
            // Deleting uses the view's current index as the position both in container and in
            // list.
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The position is read at click time, so earlier deletions shift it in step
                    // with list.
                    final int position = container.indexOfChild(v);
                    new AlertView("工具选择", null, "取消", null, new String[]{"查看大图", "删除图片"},
                            PrenatalPregnancyTypeTwoActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener2() {
                        @Override
                        public void onItemClick(Object obj, int pos) {
                            if (pos == 0) {
                                // The browser opens at the first image, whichever image was
                                // tapped.
                                CommonUtil.imageBrower(PrenatalPregnancyTypeTwoActivity.this, 0, imageUrls);
                            } else if (pos == 1) {
                                if (container != null) {
                                    // The view and the list entry at the same index are removed
                                    // together, which keeps the two in step.
                                    container.removeViewAt(position);
                                }
                                if (list != null) {
                                    list.remove(position);
                                }
                                // The server receives the remaining ids after every deletion.
                                saveImageId();
                            }
                        }
                    }).show();

                }
            });
            // Hidden as soon as one image exists.
            findViewById(R.id.emptyLayout).setVisibility(View.GONE);
            container.addView(imageView);

        }
    }

    /**
     * Submits the check report for interpretation. It then opens the interpretation screen with
     * the returned report ids.
     */
    private void method_ReportCommit() {
        // The full card object is sent as JSON in medicalCardExt.
        String cardJson = MinoVioApplication.getInstance().getGson().toJson(mCardInfo);
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("questionText", "糖耐量筛查");
        params.put("checkReportDetailId", examineDetailInfo.data.checkReport.barcode);
        params.put("hospitalId", hospitalId);
        // The default card's number is used when one exists; otherwise the number from mCardInfo
        // is used.
        if (bean.data == null) {
            params.put("card", mCardInfo.cardNo);
        } else {
            params.put("card", bean.data.cardNo);
        }
        params.put("medicalCardExt", cardJson);
        postRequest(ApiUrls.REPORT_ANALYZE_COMMIT, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String requestTag, RequestError error) {

            }

            @Override
            public void onResponse(String requestTag, String response) {
                // The local bean hides the activity field of the same name inside this callback.
                ChecksReadBean bean = getGson().fromJson(response, ChecksReadBean.class);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    // Status "200" and status "100" both open the interpretation screen with the
                    // same extras. Any other status does nothing.
                    if (TextUtils.equals(bean.status, "200")) {
                        bundle.putString(getString(R.string.analyzeReportId), bean.data.getAnalyzeReportId());
                        bundle.putString(getString(R.string.moduleName), getString(R.string.report_unscramble));
                        bundle.putString(getString(R.string.fmTag), "ReportListDetailsFragment4");
                        bundle.putBoolean(getString(R.string.isCheckReport), true);
                        bundle.putString(getString(R.string.hospitalId), hospitalId);
                        bundle.putString(getString(R.string.checkReportDetailId), bean.data.getCheckReportDetailId());
                        launchActivity(ReportUnscrambleActivity.class, bundle);
                    } else if (TextUtils.equals(bean.status, "100")) {
                        bundle.putString(getString(R.string.analyzeReportId), bean.data.getAnalyzeReportId());
                        bundle.putString(getString(R.string.moduleName), getString(R.string.report_unscramble));
                        bundle.putString(getString(R.string.fmTag), "ReportListDetailsFragment4");
                        bundle.putBoolean(getString(R.string.isCheckReport), true);
                        bundle.putString(getString(R.string.hospitalId), hospitalId);
                        bundle.putString(getString(R.string.checkReportDetailId), bean.data.getCheckReportDetailId());
                        launchActivity(ReportUnscrambleActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Sends the ids of all current images as one comma-joined string with a trailing comma. For
     * example, ids 11 and 12 become "11,12,", and an empty list sends "".
     */
    private void saveImageId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).id).append(",");
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("photoId", sb.toString());
        params.put("antenataExamineItemId", antenataExamineItemId);
        postRequest(ApiUrls.SAVE_EXAMINE_PHOTOS, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String requestTag, RequestError error) {

            }

            @Override
            public void onResponse(String requestTag, String response) {
                // The response is only logged; no result is checked.
                Log.v("link", response);
            }
        });
    }

    private void uploadFile() {
        // The progress dialog is dismissed in both upload callbacks.
        DialogHelper.showCancellableProgressDialog(this, "", "正在上传图片，请稍候!", this);
        if (mFilesList != null && mFilesList.size() > 0) {
            HttpUtil.uploadImages(mFilesList, mKeysList, this,
                    new SimpleResponseListener(mToaster) {
                        @Override
                        public void onErrorResponse(String requestTag, RequestError error) {
                            DialogHelper.dismissProgressDialog();
                            super.onErrorResponse(requestTag, error);
                        }

                        @Override
                        public void onResponse(String requestTag, String response) {
                            DialogHelper.dismissProgressDialog();
                            // Each returned item becomes a list entry and an image view, appended
                            // after any images already shown.
                            UploadImageResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, UploadImageResultInfo.class);
                            if (resultInfo.getData() != null && resultInfo.getData().size() > 0) {
                                ImageView imageView;
                                for (int i = 0; i < resultInfo.getData().size(); i++) {
                                    ImageData data = new ImageData();
                                    data.phoneUrl = resultInfo.getData().get(i).getMiniUrl();
                                    data.id = resultInfo.getData().get(i).getAttachmentId();
                                    list.add(data);
                                    imageUrls.add(resultInfo.getData().get(i).getUrl());
                                    new com.android.volley.extra.ImageDisplayOptions(0.0f, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
                                    imageView = new ImageView(PrenatalPregnancyTypeTwoActivity.this);
                                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params1.setMargins(0, 0, 0, 20);
                                    imageView.setLayoutParams(params1);
                                    // The tag is the index within this upload batch only, not
                                    // within list as a whole.
                                    imageView.setTag(i);
                                    ImageUtils.loadBlurCenterCrop(PrenatalPregnancyTypeTwoActivity.this, ImageUtils.getFullUrl(resultInfo.getData().get(i).getUrl()), imageView, R.drawable.placeholder);
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            // The deletion index comes from the tag assigned at
                                            // upload time.
                                            final int position = (int) v.getTag();
                                            new AlertView("工具选择", null, "取消", null, new String[]{"查看大图", "删除图片"},
                                                    PrenatalPregnancyTypeTwoActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener2() {
                                                @Override
                                                public void onItemClick(Object obj, int pos) {
                                                    if (pos == 0) {
                                                        CommonUtil.imageBrower(PrenatalPregnancyTypeTwoActivity.this, 0, imageUrls);
                                                    } else if (pos == 1) {
                                                        // Positions past the end of list are ignored.
                                                        if (position >= list.size()) {
                                                            return;
                                                        }
                                                        // The counter decides whether the report-read button
                                                        // stays visible.
                                                        mAddImageCount--;
                                                        // The view is removed by reference, not by index.
                                                        container.removeView(v);
                                                        list.remove(position);
                                                        if (mAddImageCount > 0) {
                                                            reportReadTv.setVisibility(View.VISIBLE);
                                                        } else {
                                                            reportReadTv.setVisibility(View.GONE);
                                                        }
                                                        saveImageId();
                                                    }
                                                }
                                            }).show();

                                        }
                                    });
                                    findViewById(R.id.emptyLayout).setVisibility(View.GONE);
                                    container.addView(imageView);

                                }
                                // Once per batch, all image ids including the new ones are saved.
                                saveImageId();
                            }

                        }
                    });
        }

    }

    /**
     * Offers ways to unlock a paid answer. The dialog depends on the baby state returned by
     * CommonUtil.
     */
    private void wayToPlayBubble() {
        if (TextUtils.equals(CommonUtil.getBabyState(), "1")) {
            // In the five-text dialog, button 1 is the one-yuan purchase, button 2 opens the VIP
            // page and button 3 shares.
            DialogHelper.showFiveTextDialog(this, "服务提醒", "开通会员，所有分答免费听", "一元购买", "开通会员", "立即分享", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int button) {
                    if (button == 1) {
                        //一元购买
                        PayMonyBuy();
                    } else if (button == 2) {
                        CommonUtil.StartVipWebPage(PrenatalPregnancyTypeTwoActivity.this);
                    } else if (button == 3) {
                        //年够立即分享
                        WechatShare();
                    }
                }
            }, new Bundle()).show();
        } else {
            // The four-text dialog offers only a one-yuan payment as button 1 and a share as
            // button 2.
            DialogHelper.showFourTextDialog(this, "温馨提示", "分享该条分答到微信群即可免费收听专家建议，赶快分享吧！", "一元付费", "立即分享", new CommonCompleteListener() {

                @Override
                public void onCommonComplete(int button) {
                    if (button == 1) {
                        PayMonyBuy();
                    } else if (button == 2) {
                        WechatShare();
                    }
                }
            }, new Bundle()).show();
        }
    }

    /**
     * Builds the order extras for the answer purchase and opens the order screen for a result.
     */
    private void PayMonyBuy() {
        sabean.doctorInfo.hospitalIntroduction = "";
        sabean.doctorInfo.hospitalIntroduction = "";
        // The doctor info and attachment are serialised after hospitalIntroduction has been
        // blanked, which leaves it empty in the order payload.
        String doctorInfoStr = MinoVioApplication.getInstance().getGson().toJson(sabean.doctorInfo);
        String doctorAttachmentInfoStr = MinoVioApplication.getInstance().getGson().toJson(sabean.doctorAttachment);

        // The outer braces are stripped from each JSON object so the two sets of members can be
        // joined.
        String substring = doctorInfoStr.substring(1, doctorInfoStr.length() - 1);
        String substring1 = doctorAttachmentInfoStr.substring(1, doctorAttachmentInfoStr.length() - 1);

        String duration = sabean.getDuration();
        String userId = sabean.getUserId();
        String quickInterrogationId = sabean.getQuickInterrogationId();
        String doctorId = sabean.getDoctorId();
        Bundle bundle = new Bundle();
        bundle.putString("type", "fenda");
        bundle.putString("recordId", userId + ":" + quickInterrogationId + ":" + doctorId);
        // The merged object is the two member lists plus a duration string. For example, {"a":1}
        // and {"b":2} with duration 30 give {"a":1,"b":2,"duration":"30"}.
        bundle.putString("jsonDoctorInfo", "{" + substring + "," + substring1 + ",\"duration\":\"" + duration + "\"}");
        bundle.putString("quickInterrogationId", sabean.getQuickInterrogationId());
        // The price is 1 in production and 0.1 otherwise.
        bundle.putDouble("Price", ApiUrls.isProduction() ? 1 : 0.1);
        launchActivityForResult(QuickInquiryComfirmOrderActivity.class, bundle, 102);
    }

    /**
     * Fetches the purchase address for the test strips from the config service, then opens it in a
     * web screen.
     */
    private void getPaperUrl() {
        RequestParams params = new RequestParams();
        params.put("configKey", "paperPrice");
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithCheck(ApiUrls.CONFIG_VALUE, params, this, false, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String requestTag, RequestError e) {
                // The error's own message is shown when it has one; otherwise a generic failure
                // text appears.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    showToast(e.getMessage());
                } else {
                    showToast("获取购买链接失败");
                }
            }

            @Override
            public void onResponse(String requestTag, String response) {
                Log.v("guanXi", response);
                Bundle bundle = new Bundle();
                bundle.putString("title", "血糖试纸购买");
                bundle.putBoolean("hidbtn", true);
                // The whole response body is used as the address, with the token appended. A
                // response R and token T give "R?token=T".
                bundle.putString(getString(R.string.weburl), response + "?token=" + CommonUtil.getToken());
                launchActivity(VoteWebActivity.class, bundle);
            }
        });
    }

    //获取预约订单卡
    private void getSeeDoctorCard() {
        // Without login data the user is sent to login and this screen closes, so nothing below
        // runs.
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            launchActivity(LoginActivity.class);
            finishCurrentactivity();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("motherId", loginInfo.getUserId());
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.PATIENT_CARDS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String requestTag, RequestError e) {
            }

            @Override
            public void onResponse(String requestTag, String response) {
                Log.v("link", response);
                resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PartientCardResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    // The first card becomes the default choice, and the count drives the
                    // bindCardTv click branch.
                    if (resultInfo.data != null && resultInfo.data.size() > 0) {
                        cardSize = resultInfo.data.size();
                        mCardInfo = resultInfo.data.get(0);
                    }

                }
            }
        });
    }

    /**
     * 获取默认就诊卡卡号
     */
    public void findDefaultCard() {
        // Picks the hospital for the page and triggers initData. This is the only place the item
        // detail request starts.
        String url = ApiUrls.DEFAULT_CARD;
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(url, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String requestTag, RequestError e) {
            }

            @Override
            public void onResponse(String requestTag, String response) {
                Log.v("findDefaultCard", response);
                bean = MinoVioApplication.getInstance().getGson().fromJson(response, defaultCardBean.class);
                // A bound default card supplies both the displayed name and the hospital id.
                if (bean.data != null) {
                    bindCardTv.setText(bean.data.patientName);
                    // The listener is removed here, but onResume sets it again.
                    bindCardTv.setOnClickListener(null);
                    hospitalId = bean.data.hospitalId;
                    //初始化数据应该在这里
                    initData();
                } else {
                    // Without a default card, the hospital id comes from the login data, and the
                    // mother's name is shown.
                    hospitalId = CommonUtil.getLoginInfo().getHospitalId();
                    // If that hospital id is empty as well, initData is not called and the detail
                    // stays unloaded.
                    if (!TextUtils.isEmpty(hospitalId)) {
                        bindCardTv.setText(CommonUtil.getUserInfo().getMothersData().getMotherName());
                        bindCardTv.setOnClickListener(null);
                        initData();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the card chooser started from bindCardTv, and result 200 carries the
        // chosen card under "text".
        if (requestCode == 1000 && resultCode == 200) {//就诊人
            PartientCardResultInfo.CardInfo bean = data.getParcelableExtra("text");
            mCardInfo = bean;
            hospitalId = bean.hospitalId;
            bindCardTv.setText(bean.patientName);
            bindCardTv.setOnClickListener(this);
            // The card list is reloaded. When it is not empty, its response replaces mCardInfo
            // with the first card again.
            getSeeDoctorCard();
            return;
        }
    }

    private ShareContent getShareContent() {
        // Built from sabean on first use and then cached, so later answers reuse the first
        // answer's link.
        if (shareContent == null) {
            String text = Jsoup.parseBodyFragment(sabean.getContent()).body().text().replaceAll("\\s", "");
            shareContent = new ShareContent();
            // The share link, title link and site link all point to the answer's share page.
            String titleUrl = ApiUrls.getShareAnswerUrl(sabean.getQuickInterrogationId());
            shareContent.titleUrl = titleUrl;
            shareContent.url = titleUrl;
            shareContent.site = "孕宝";
            shareContent.siteUrl = titleUrl;
            shareContent.text = "你纠结的问题已经解决了，快听听专家的意见！";
            shareContent.shareTitle = "专家回复免费听";
        }
        return shareContent;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops when the screen leaves the foreground, and the playing bubble is reset to
        // ready with zero progress.
        if (mMediaHelper != null && selectbv != null) {
            if (mMediaHelper.mediaPlayer != null && mMediaHelper.mediaPlayer.isPlaying()) {
                mMediaHelper.stop();
                selectbv.setmProgress(0);
                selectbv.setState(BubbleView.PlayState.STATE_READY);
                selectbv = null;
            }
        }
        // Cleared even when nothing was playing, so a paused bubble loses its link here too.
        selectbv = null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.bindCardTv: {
                // With zero cards or several cards, the chooser opens and returns through
                // onActivityResult with request 1000. With exactly one card, the report screen
                // opens directly.
                if (cardSize == 0 || cardSize > 1) {
                    launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class, 1000);
                } else {
                    if (CommonUtil.getLoginInfo() == null) {
                        launchActivity(LoginActivity.class);
                        return;
                    }
                    // resultInfo is the card list response; cardSize 1 means data holds that
                    // single card.
                    bundle.putString("hospitalId", resultInfo.data.get(0).hospitalId);
                    bundle.putParcelable("text", resultInfo.data.get(0));
                    launchActivity(CheckTheReportActivity.class, bundle);
                }
            }
            break;
            case R.id.uploadImageTv: {
                bundle.putBoolean("upload", true);
                launchActivity(ReportHomeActivity.class, bundle);
            }
            break;
            case R.id.emptyUploadImage: {
                // The helper offers the camera or the gallery as image sources.
                CommonUtil.alertShow6(PrenatalPregnancyTypeTwoActivity.this,
                        "图片选择", new String[]{"打开照相机", "手机图库"});
            }
            break;
            case R.id.reportReadTv: {
                launchActivity(ReportHomeActivity.class);
            }
            break;
            case R.id.share_answer_more:
                // The answer list screen is filtered by the same item id used for loading answers.
                bundle.putString("examineItemId", checkIds);
                launchActivity(ShareAnswerListActivity.class, bundle);

                break;
            case R.id.free_for_vip: {
                CommonUtil.StartVipWebPage(this);
            }
            break;
            case R.id.look_more: {
                bundle.putString("title", itemName + "说明");
                // The full description is passed only once the detail has loaded; otherwise the
                // screen gets only the title.
                if (examineDetailInfo != null && examineDetailInfo.data != null) {
                    bundle.putString("text", examineDetailInfo.data.description);
                }
                launchActivity(DeclareActivity.class, bundle);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void ShareSuccess(String TAG) {
        // 刷新所有的
        if (!TextUtils.isEmpty(checkIds)) {
            // The answer is loaded again through the presenter, so the bubble state is
            // recalculated after the share.
            mPresenter.loadShareAnswer(checkIds);
        }
    }

    @Override
    public void ShareFailed(String TAG) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card click is re-enabled on every resume, which undoes the removal in
        // findDefaultCard.
        bindCardTv.setOnClickListener(this);
        // The answer is reloaded on each resume, so its state reflects purchases or shares made on
        // other screens.
        if (mPresenter != null && !TextUtils.isEmpty(checkIds)) {
            mPresenter.loadShareAnswer(checkIds);
        }
    }

    @Override
    public void setPresenter(BasePresenter2 presenter2) {
        // Stores the presenter and loads the first answer as soon as an item id is present.
        if (presenter2 != null) {
            mPresenter = (ShareAnswerPresenter) presenter2;
            if (!TextUtils.isEmpty(checkIds)) {
                mPresenter.loadShareAnswer(checkIds);
            }
        }
    }

    @Override
    public void ShareAnswerResult(ShareAnswerListBean result) {
        // The answer section is shown and sabean is replaced before any view is filled.
        relShareAnswer.setVisibility(View.VISIBLE);
        sabean = result;
        quickInquiryContent.setText(result.getContent());
        eniv2.setScaleType(ImageView.ScaleType.FIT_XY);
        if (result.doctorInfo != null) {
            ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(result.doctorInfo.avatarUrl), R.drawable.icon_male_doctor, eniv2);
        }
        if (result.doctorInfo != null) {
            String doctorName = result.doctorInfo.doctorName;
            String office = result.doctorInfo.office;
            String unitsName = result.getUnitsName();
            String hospital = result.doctorInfo.hospitalName;
            doc_disc.setText(doctorName + "  " + office + "  " + unitsName + "  " + hospital);
        }
        String text = "";
        // Empty durations and the literal text "null" leave the bubble's time unchanged.
        if (!TextUtils.isEmpty(result.getDuration()) && !TextUtils.equals("null", result.getDuration())) {
            int sc = 0;
            try {
                // The duration is read as seconds and truncated. For example, "125.6" gives 125,
                // displayed as 2'5''. A value that fails to parse stays 0 and gives an empty time.
                sc = (int) Float.parseFloat(result.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sc != 0) {
                text = (sc / 60) + "'" + (sc % 60) + "''";
            }
            mBubble.setTime(text);
        }
        // The bubble starts as not paid. Any of three conditions then makes it ready: an audit
        // flag of "1", the answer belonging to UserId, or VIP membership.
        mBubble.setState(BubbleView.PlayState.STATE_NOT_PAY);
        if (TextUtils.equals(result.getIsAudit(), "1")) {
            mBubble.setState(BubbleView.PlayState.STATE_READY);
        }
        if (TextUtils.equals(result.getUserId(), UserId)) {
            mBubble.setState(BubbleView.PlayState.STATE_READY);
        }
        if (CommonUtil.isVipMember()) {
            mBubble.setState(BubbleView.PlayState.STATE_READY);
            // VIP members also lose the free-for-VIP badge.
            freeForVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void ShareAnswerLoadError() {
        // The section is hidden when loading fails, and again below when there is no data.
        relShareAnswer.setVisibility(View.GONE);
    }

    @Override
    public void ShareAnswerNodata() {
        relShareAnswer.setVisibility(View.GONE);
    }

    /**
     * The progress timer starts only after the player is prepared, so the progress callbacks
     * arrive once playback can report position and duration.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mMediaHelper.startProgressTimer();
        }
    };

    private AudioPlayer.AudioPlayerCallback mMediaDuration = new AudioPlayer.AudioPlayerCallback() {
        @Override
        public void OnCompletionListener(MediaPlayer mp) {
            // On completion the player stops, and the bubble returns to ready at zero progress.
            if (selectbv != null) {
                if (mMediaHelper != null) {
                    mMediaHelper.stop();
                }
                selectbv.setState(BubbleView.PlayState.STATE_READY);
                selectbv.setmProgress(0);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mp, int currentPosition, int duration) {
            if (selectbv != null) {
                // Progress is the played fraction. For example, 15000 of 60000 ms gives 0.25.
                float mProgress = (float) currentPosition / (float) duration;
                selectbv.setmProgress(mProgress);
                // The label shows the total length, not the position played. For example, 60000 ms
                // gives 60 seconds, shown as 1'0''.
                int sc = duration / 1000;
                String time = (sc / 60) + "'" + (sc % 60) + "''";
                selectbv.setTime(time);
            }
        }

    };

    @Override
    public void onDownloadStart() {
        // The download state is shown while the file is fetched.
        mBubble.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
    }

    @Override
    public void onDownloadProgress(int what, int progress, long fileSize) {
        Log.d("DownLoadFile", "onProgress: what=" + what + "progress" + progress);
        // The percentage is scaled to the bubble's 0 to 1 range. For example, 40 becomes 0.4.
        mBubble.setmProgress(progress / 100f);
    }

    @Override
    public void onDownloadFinish(int what, String filePath) {
        Log.d("DownLoadFile", "onFinish: " + filePath);
        // A finished download starts playback at once from the downloaded path, creating the
        // player if the bubble never did.
        selectbv = mBubble;
        mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
        if (mMediaHelper == null) {
            mMediaHelper = new AudioPlayer();
        }
        mMediaHelper.play(filePath, mDurationGetter, mMediaDuration);
    }

    @Override
    public void onDownloadCancel(int what) {

    }

    @Override
    public void onDownloadError(int what, Exception e) {
        // A failed download returns the bubble to ready, so a new tap retries the download.
        mBubble.setState(BubbleView.PlayState.STATE_READY);
    }
}
