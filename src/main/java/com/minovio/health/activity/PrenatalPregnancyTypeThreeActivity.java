/*
 * Shows one prenatal check item: it loads the item's detail for the ids passed in the intent, then
 * shows the description, the address, tiles for related services and any report photos already
 * stored. From here the user can attach a patient card and, after a score check, submit the report
 * for interpretation. The screen also shows one shared doctor answer supplied through the
 * ShareAnswerConstract callbacks, and plays that answer's audio with AudioPlayer, downloading the
 * file first when it is not on the device. Network callbacks fill shared fields such as
 * examineDetailInfo, hospitalId, mCardInfo, bean and cardSize. onResume requests all of them
 * again, so the submission path reads whatever responses have arrived by then.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.Intent;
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

import com.android.volley.extra.ImageDisplayOptions;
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

import json.JsonParser;

import callbacks.OnItemClickListener2;

import app.clinic.mvp.BasePresenter2;
import com.minovio.health.ui.basemvp.ShareAnswerPresenter;
import com.minovio.health.ui.basemvp.ShareAnswerConstract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 孕期检查类型3
 * 孕糖
 */
public class PrenatalPregnancyTypeThreeActivity extends BaseActivity implements ShareAnswerConstract.ShareAnswerView {
    /**
     * The ViewID annotation names the layout id this field stands for; nothing in this class
     * assigns these view fields itself.
     */
    @ViewBindHelper.ViewID(R.id.mbubble)
    private BubbleView mBubble;
    @ViewBindHelper.ViewID(R.id.quick_inquiry_gridview)
    private NoScrollGridView quickInquiryGridview;
    @ViewBindHelper.ViewID(R.id.lin_quick_inquiry_del)
    private LinearLayout linQuickInquiryDel;
    @ViewBindHelper.ViewID(R.id.eniv2)
    private ImageView eniv2;
    @ViewBindHelper.ViewID(R.id.quick_inquiry_content)
    private TextView quickInquiryContent;
    @ViewBindHelper.ViewID(R.id.share_answer_more)
    private TextView shareAnswerMore;
    @ViewBindHelper.ViewID(R.id.rel_share_answer)
    private RelativeLayout relShareAnswer;
    @ViewBindHelper.ViewID(R.id.doc_disc)
    private TextView doc_disc;
    @ViewBindHelper.ViewID(R.id.container)
    LinearLayout container;
    @ViewBindHelper.ViewID(R.id.address)
    TextView address;
    @ViewBindHelper.ViewID(R.id.discussView)
    AboutDiscussView discussView;
    @ViewBindHelper.ViewID(R.id.emptyUploadImage)
    TextView emptyUploadImage;
    @ViewBindHelper.ViewID(R.id.leftImage)
    ImageView mBack;
    @ViewBindHelper.ViewID(R.id.tv_title)
    TextView title;
    @ViewBindHelper.ViewID(R.id.correlationService)
    LinearLayout correlationService;
    @ViewBindHelper.ViewID(R.id.uploadImageTv)
    TextView uploadImageTv;
    @ViewBindHelper.ViewID(R.id.look_more)
    TextView lookMore;
    @ViewBindHelper.ViewID(R.id.content)
    TextView mContent;
    @ViewBindHelper.ViewID(R.id.reportReadTv)
    TextView reportReadTv;
    @ViewBindHelper.ViewID(R.id.bindCardTv)
    TextView bindCardTv;
    @ViewBindHelper.ViewID(R.id.correlationServiceRe)
    RelativeLayout correlationServiceRe;
    @ViewBindHelper.ViewID(R.id.detailLocationRl)
    RelativeLayout detailLocationRl;
    /**
     * Assigned only in setPresenter; every use below is behind a null check or runs after an
     * answer has loaded.
     */
    private ShareAnswerPresenter mPresenter;
    /**
     * Number of report photos on screen: drawCheckReportImage sets it from the server's list, and
     * a delete in the uploadFile handler lowers it and uses it to show or hide reportReadTv.
     */
    private int mAddImageCount;
    /**
     * The answer last delivered to ShareAnswerResult; the share, pay, playback and detail handlers
     * all read their ids from it.
     */
    ShareAnswerListBean sabean;
    private PartientCardResultInfo resultInfo;
    private LoginResultInfo loginInfo;
    /**
     * One ImageData per photo, in the same order as the ImageViews in container; delete handlers
     * rely on this to remove an entry by the view's child index. It is also passed to
     * UploadReportReadActivity and serialized by saveImageId.
     */
    ArrayList<ImageData> list = new ArrayList();
    /**
     * Overwritten from the login info in onResume, from the default card in findDefaultCard and
     * from a chosen card in onActivityResult; the last one written is what method_ReportCommit
     * sends.
     */
    private String hospitalId;
    /**
     * Both ids come from the launching intent in onCreate and go into the detail request; the item
     * id also keys photo saving and the discussion view.
     */
    private String antenataExamineId;
    private String antenataExamineItemId;
    /**
     * Compared with the answer's user id in ShareAnswerResult; a match sets the bubble to the
     * playable state.
     */
    String UserId;

    /**
     * Files handed to HttpUtil.uploadImages in uploadFile, paired with the keys in mKeysList.
     */
    private ArrayList<File> mFilesList = new ArrayList<>();//上传图片
    private ArrayList<String> mKeysList = new ArrayList<>();
    private int photoLimit = 3;


    private String TAG = "TypeThreeAc";
    private ExamineDetailInfo examineDetailInfo;
    private CheckReportDetailsAdapter adapter;
    private ArrayList<CheckReportDetails.CheckReportDetailItemsEntity> data = new ArrayList<>();
    private CheckReportDetails details;
    /**
     * Created on first use, either on a bubble tap or when a download finishes, and then reused
     * for every playback.
     */
    AudioPlayer mMediaHelper;
    /**
     * The bubble that is currently playing. mDurationGetter sets it to mBubble when playback is
     * prepared, and onPause clears it. The player callbacks do nothing while it is null.
     */
    private BubbleView selectbv;


    /**
     * Full-size image URLs kept in the same order as list; the image browser receives this whole
     * list.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * The address row is made visible only when specificAddress has text; otherwise it keeps the
     * visibility it already had. The description is set in every case.
     */
    private void RanderView(ExamineDetailInfo.ExamineData info) {
        if (!TextUtils.isEmpty(info.specificAddress)) {
            address.setText(info.specificAddress);

            detailLocationRl.setVisibility(View.VISIBLE);
        }
        mContent.setText(info.description);
    }

    /**
     * Builds one tile per related service, each a third of the window wide; on a 1080 px screen
     * every tile is 360 px. A null or empty list hides the whole section.
     */
    private void RanderCorrelationServiceView(List<ExamineDetailInfo.Services> list) {
        View view = null;
        int width = CommonUtil.getWindowWidth(this);
        // Clearing the old tiles first stops them from piling up, because initData, and therefore
        // this method, runs on create, on every resume and again after the default card loads.
        correlationService.removeAllViews();
        if (list == null || list.size() == 0) {
            // This branch only hides the section; a non-empty list does not make it visible again
            // here.
            correlationServiceRe.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ExamineDetailInfo.Services services = list.get(i);
            view = LayoutInflater.from(this).inflate(R.layout.inflater_correlation_service_item, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 3, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            ImageView image = ((ImageView) view.findViewById(R.id.image));
            TextView titleText = ((TextView) view.findViewById(R.id.title));
            // An id outside these four cases keeps the layout's default icon and title, and a tap
            // on it matches no case in the listener.
            switch (services.serviceId) {
                case "67":
                    image.setImageResource(R.drawable.btn_nutrition);
                    titleText.setText("在线营养门诊");
                    break;
                case "68":
                    image.setImageResource(R.drawable.btn_paper);
                    titleText.setText("血糖试纸购买");
                    break;
                case "69":
                    image.setImageResource(R.drawable.btn_blood_sugar);
                    titleText.setText("血糖仪租赁");
                    break;
                case "70":
                    image.setImageResource(R.drawable.btn_fetal_monitoring);
                    titleText.setText("胎心监护");
                    break;
            }
            // The service id is stored as the view's tag so that the listener can choose its
            // action from the tapped view alone.
            view.setTag(services.serviceId);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Ids "67" and "69" both open BloodSugarDevIntroActivity, with type "ser" and
                    // "dev" respectively. "68" first fetches a purchase URL through getPaperUrl,
                    // and "70" opens DeviceActivity with type "1".
                    switch ((String) v.getTag()) {
                        case "67":
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "ser");
                            launchActivity(BloodSugarDevIntroActivity.class, bundle);
                            break;
                        case "68":
                            getPaperUrl();
                            break;
                        case "69":
                            bundle = new Bundle();
                            bundle.putString("type", "dev");
                            launchActivity(BloodSugarDevIntroActivity.class, bundle);
                            break;
                        case "70":
                            bundle = new Bundle();
                            bundle.putString("type", "1");
                            launchActivity(DeviceActivity.class, bundle);
                            break;

                    }


                }
            });
            correlationService.addView(view);
        }

    }

    /**
     * Compares the user's score with the cost in the cached JifenRule, falling back to an empty
     * rule when nothing is cached. A high enough score commits the report; a lower one shows the
     * score-shortage dialog. A rule that is absent or cannot be parsed is only logged.
     */
    private void checkScore() {
        final JifenRule jifenRule;
        if (SpHelper.getObjectByClass(this, JifenRule.class) == null) {
            jifenRule = new JifenRule();
        } else {
            jifenRule = SpHelper.getObjectByClass(this, JifenRule.class);
        }
        // When there is no token, nothing is requested and the tap has no effect.
        if (CommonUtil.getToken() != null) {
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            getRequest(ApiUrls.USER_EXP_INFO, params, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    if (response != null) {
                        ExpInfoResult jifenResult = new JsonParser(response).parse(ExpInfoResult.class);

                        if (jifenResult.isResponseOk()) {
                            // Only the whole-number part of the score is used: "125.50" splits at
                            // the dot into 125.
                            int jifenValue = Integer.parseInt(jifenResult.data.score.split("\\.")[0]);
                            try {
                                // The rule's score is made positive and the user's score must be
                                // strictly greater. With a rule score of "-20", a score of 20 gets
                                // the dialog and 21 goes on to commit.
                                if (jifenValue > Math.abs(Integer.parseInt(jifenRule.data.getJIEDUREPORT().score))) {
                                    if (examineDetailInfo.data.checkReport != null) {
                                        method_ReportCommit();
                                    }
                                } else {
                                    DialogHelper.showScoreShortageDialog(PrenatalPregnancyTypeThreeActivity.this, "温馨提示", "您的金币不足，是否需要了解如何赚取金币", "取消", "去了解", jifenValue);
                                }
                            } catch (NumberFormatException e) {
                                LogUtil.d(TAG, "解读报告积分规则获取失败");
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                LogUtil.d(TAG, "解读报告积分规则获取失败");
                                e.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {

                }
            });
        }
    }

    /**
     * Runs only with a token. If the loaded detail already has a check report, a confirm dialog is
     * shown, and button 2 starts checkScore. Otherwise the current photo list is passed to
     * UploadReportReadActivity. It reads examineDetailInfo, so it depends on initData's response
     * having arrived.
     */
    private void checkReportRead() {
        Bundle bundle = new Bundle();
        if (CommonUtil.getToken() != null) {
            if (examineDetailInfo.data.checkReport != null)
                DialogHelper.createTipDialog(this, "温馨提示\n是否提交到报告解读?", "取消", "确定", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int which) {
                        if (which == 2) {
                            checkScore();
                        }
                    }
                }).show();
            else {
                bundle.putParcelableArrayList(AppConstants.keyImageDataList, list);
                launchActivity(UploadReportReadActivity.class, bundle);
            }
        }
    }

    /**
     * Sends the report barcode, hospitalId and card to the commit endpoint, with medicalCardExt
     * set to mCardInfo serialized by Gson. Status "200" and status "100" both open
     * ReportUnscrambleActivity with the same extras, taken from the response. Any other status, or
     * an error, leaves the screen as it is.
     */
    private void method_ReportCommit() {
        String cardJson;
        cardJson = MinoVioApplication.getInstance().getGson().toJson(mCardInfo);
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("questionText", "糖耐量筛查");
        params.put("checkReportDetailId", examineDetailInfo.data.checkReport.barcode);
        params.put("hospitalId", hospitalId);
        // The default card's number is used when findDefaultCard returned one; otherwise the
        // number comes from mCardInfo, which is either the first patient card or the card chosen
        // in onActivityResult.
        if (bean.data == null)
            params.put("card", mCardInfo.cardNo);
        else
            params.put("card", bean.data.cardNo);
        params.put("medicalCardExt", cardJson);


        postRequest(ApiUrls.REPORT_COMMIT, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                ChecksReadBean cheackbean = getGson().fromJson(response, ChecksReadBean.class);
                if (cheackbean != null) {
                    Bundle bundle = new Bundle();
                    if (TextUtils.equals(cheackbean.status, "200")) {
                        bundle.putString(getString(R.string.analyzeReportId), cheackbean.data.getAnalyzeReportId());
                        bundle.putString(getString(R.string.moduleName), getString(R.string.report_unscramble));

                        bundle.putString(getString(R.string.fmTag), "ReportListDetailsFragment4");
                        bundle.putBoolean(getString(R.string.isCheckReport), true);
                        bundle.putString(getString(R.string.hospitalId), hospitalId);
                        bundle.putString(getString(R.string.checkReportDetailId), cheackbean.data.getCheckReportDetailId());
                        launchActivity(ReportUnscrambleActivity.class, bundle);
                    } else if (TextUtils.equals(cheackbean.status, "100")) {
                        bundle.putString(getString(R.string.analyzeReportId), cheackbean.data.getAnalyzeReportId());
                        bundle.putString(getString(R.string.moduleName), getString(R.string.report_unscramble));

                        bundle.putString(getString(R.string.fmTag), "ReportListDetailsFragment4");
                        bundle.putBoolean(getString(R.string.isCheckReport), true);
                        bundle.putString(getString(R.string.hospitalId), hospitalId);
                        bundle.putString(getString(R.string.checkReportDetailId), cheackbean.data.getCheckReportDetailId());
                        launchActivity(ReportUnscrambleActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });


    }

    /**
     * Shares a link to the current answer, built from its quick-interrogation id, to the Wechat
     * platform. The callback reads the Platform from msg.obj and the outcome from msg.arg1: 1 is
     * success, 2 failure and 3 cancel. It then shows the platform name followed by the outcome as
     * a toast.
     */
    private void WechatShare() {
        ShareContent shareContent = new ShareContent();
        String url = ApiUrls.getShareAnswerUrl(sabean.getQuickInterrogationId());
        shareContent.titleUrl = url;
        shareContent.url = url;
        shareContent.site = "孕宝";
        shareContent.siteUrl = url;
        shareContent.text = "你纠结的问题已经解决了，快听听专家的意见！";
        shareContent.shareTitle = "专家回复免费听";
        shareContent.platformName = Wechat.NAME;

        ViewHelper.getInstance().shareToPlatform(shareContent, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Platform platform = (Platform) msg.obj;
                String text = platform.getName();
                int actionState = msg.arg1;
                switch (actionState) {
                    case 1:
                        text += "分享成功";
                        // Only a successful share is reported, with module "1" and the answer id.
                        // The presenter then calls back ShareSuccess, which reloads the answer.
                        if (mPresenter != null) {
                            RequestParams params = new RequestParams();
                            params.put("token", getToken());
                            params.put("module", "1");
                            params.put("recordId", sabean.getQuickInterrogationId());
                            mPresenter.reportShare(params);
                        }
                        break;
                    case 2:
                        text += "分享失败";
                        break;
                    case 3:
                        text += "分享已取消";
                        break;
                    default:
                        break;
                }
                showToast(text);
                return false;
            }
        });
    }


    /**
     * Without login info it opens the login screen and closes this one. Otherwise it loads the
     * mother's patient cards and stores the count and the first card. An empty list, a failed
     * status or an error leaves cardSize and mCardInfo as they were.
     */
    private void getSeeDoctorCard() {
        LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();

        if (loginResultInfo == null) {
            launchActivity(LoginActivity.class);
            finishCurrentactivity();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("motherId", loginResultInfo.getUserId());
        params.put("token", CommonUtil.getToken());

        getRequest(ApiUrls.PATIENT_CARDS, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {

                Log.v("link", response);
                resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PartientCardResultInfo.class);

                if (resultInfo.isResponseOk()) {
                    if (resultInfo.data != null && resultInfo.data.size() > 0) {
                        cardSize = resultInfo.data.size();
                        mCardInfo = resultInfo.data.get(0);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    /**
     * Stays 0 until cards load; onClick treats 0, like any count above 1, as a reason to open the
     * card chooser.
     */
    int cardSize;
    /**
     * The default-card response; when its data is set, the card label stops handling taps and
     * method_ReportCommit uses its card number.
     */
    defaultCardBean bean;

    /**
     * When a default card exists, its patient name and hospital are used. Otherwise the hospital
     * from the login info is used, and if that is non-empty the mother's name is shown. Either
     * branch clears the label's click handler and reloads the detail. If both are missing, the
     * label keeps the handler that onResume set.
     */
    public void findDefaultCard() {
        String url = ApiUrls.DEFAULT_CARD;
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(url, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("findDefaultCard", response);
                bean = MinoVioApplication.getInstance().getGson().fromJson(response, defaultCardBean.class);

                if (bean.data != null) {
                    bindCardTv.setText(bean.data.patientName);
                    bindCardTv.setOnClickListener(null);
                    hospitalId = bean.data.hospitalId;
                    initData();
                } else {
                    hospitalId = CommonUtil.getLoginInfo().getHospitalId();
                    if (!TextUtils.isEmpty(hospitalId)) {
                        bindCardTv.setText(CommonUtil.getUserInfo().getMothersData().getMotherName());
                        bindCardTv.setOnClickListener(null);
                        initData();
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    PartientCardResultInfo.CardInfo mCardInfo;

    /**
     * Handles only request 1000 from the card chooser with result code 200, which carries the
     * chosen CardInfo under "text". The card becomes the submission card and the label takes taps
     * again, then the report flow continues in checkReportRead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 200) {
            PartientCardResultInfo.CardInfo cardInfo = data.getParcelableExtra("text");
            mCardInfo = cardInfo;
            hospitalId = cardInfo.hospitalId;
            bindCardTv.setText(cardInfo.patientName);
            bindCardTv.setOnClickListener(this);
            checkReportRead();
        }
    }

    /**
     * Shared handler for the views wired in initEvent, initView and onResume; each case fills its
     * own bundle before launching.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.emptyUploadImage:
                CommonUtil.alertShow6(this, "图片选择", new String[]{"打开照相机", "手机图库"});
                break;
            case R.id.uploadImageTv:
                bundle.putBoolean("upload", true);
                launchActivity(ReportHomeActivity.class, bundle);
                break;
            case R.id.reportReadTv:
                launchActivity(ReportHomeActivity.class);
                break;
            case R.id.look_more:
                bundle.putString("title", "糖耐量筛查说明");
                bundle.putString("text", examineDetailInfo.data.description);
                launchActivity(DeclareActivity.class, bundle);
                break;
            case R.id.bindCardTv:
                // With a default card there is nothing to choose, so the tap is ignored.
                if (bean != null && bean.data != null)
                    return;
                // No cards or several cards open the chooser, whose answer comes back through
                // onActivityResult. Exactly one card skips the chooser and opens
                // CheckTheReportActivity for that card.
                if (cardSize == 0 || cardSize > 1) {
                    launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class, 1000);
                } else {
                    if (CommonUtil.getLoginInfo() == null) {
                        launchActivity(LoginActivity.class);
                        return;
                    }
                    bundle.putString("hospitalId", resultInfo.data.get(0).hospitalId);
                    bundle.putParcelable("text", resultInfo.data.get(0));
                    launchActivity(CheckTheReportActivity.class, bundle);
                }
                break;
            case R.id.share_answer_more:
                // checkIds equals the item id, so the list screen is scoped to this check item.
                bundle.putString("examineItemId", checkIds);
                launchActivity(ShareAnswerListActivity.class, bundle);
                break;
        }
    }

    /**
     * Shows a progress dialog and uploads mFilesList, dismissing the dialog on success and on
     * error. For each returned image it adds an ImageData and a full URL, hides the empty layout
     * and appends a tappable ImageView. After the loop it saves the complete id list once.
     */
    private void uploadFile() {
        DialogHelper.showProgressDialog(this, "", "正在上传图片，请稍候!", this);
        if (mFilesList != null && mFilesList.size() > 0) {

            HttpUtil.uploadImages(mFilesList, mKeysList, this, new SimpleResponseListener(mToaster) {
                @Override
                public void onErrorResponse(String url, RequestError error) {
                    DialogHelper.dismissProgressDialog();
                    super.onErrorResponse(url, error);
                }

                @Override
                public void onResponse(String url, String response) {
                    DialogHelper.dismissProgressDialog();
                    UploadImageResultInfo imageResult = MinoVioApplication.getInstance().getGson().
                            fromJson(response, UploadImageResultInfo.class);

                    if (imageResult.getData() != null &&
                            imageResult.getData().size() > 0) {
                        for (int i = 0; i < imageResult.getData().size(); i++) {
                            ImageData imageData = new ImageData();
                            // The thumbnail URL goes into phoneUrl and the attachment id into id;
                            // the full URL goes only into imageUrls.
                            imageData.phoneUrl = imageResult.getData().get(i).getMiniUrl();
                            imageData.id = imageResult.getData().get(i).getAttachmentId();
                            list.add(imageData);
                            imageUrls.add(imageResult.getData().get(i).getUrl());
                            new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Round);


                            ImageView image = new ImageView(PrenatalPregnancyTypeThreeActivity.this);
                            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            Params.setMargins(0, 0, 0, 20);
                            image.setTag(list.size() - 1);
                            image.setLayoutParams(Params);
                            image.setTag(i);

                            ImageUtils.loadBlurCenterCrop(PrenatalPregnancyTypeThreeActivity.this, ImageUtils.getFullUrl(imageResult.getData().get(i).getUrl()),
                                    image, R.drawable.default_large);

                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v1) {
                                    // The tap opens an action sheet: item 0 shows the image
                                    // browser and item 1 deletes the photo.
                                    final int position = (int) v1.getTag();

                                    new AlertView("工具选择", null, "取消", null, new String[]{"查看大图", "删除图片"}, PrenatalPregnancyTypeThreeActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener2() {
                                        @Override
                                        public void onItemClick(Object o, int postion) {
                                            switch (postion) {
                                                case 0:
                                                    // The browser always opens at position 0 over all
                                                    // URLs, whatever photo was tapped.
                                                    CommonUtil.imageBrower(PrenatalPregnancyTypeThreeActivity.this, 0, imageUrls);
                                                    break;
                                                case 1:
                                                    mAddImageCount--;
                                                    // The index is read from the container before the
                                                    // view is removed; list is in the same order as the
                                                    // children, so the matching ImageData is removed.
                                                    int index = container.indexOfChild(v1);
                                                    container.removeView(v1);
                                                    list.remove(index);
                                                    // The read button stays visible only while at least
                                                    // one photo remains; then the reduced id list is
                                                    // saved.
                                                    if (mAddImageCount > 0)
                                                        reportReadTv.setVisibility(View.VISIBLE);
                                                    else
                                                        reportReadTv.setVisibility(View.GONE);
                                                    saveImageId();
                                                    break;
                                            }
                                        }
                                    }).show();
                                }
                            });

                            findViewById(R.id.emptyLayout).setVisibility(View.GONE);
                            container.addView(image);
                        }

                        saveImageId();

                    }

                }
            });

        }
    }

    /**
     * Sends the whole current photo set, not a change: each id is followed by a comma, so ids 11
     * and 12 become "11,12,". Deletions reach the server this way because a removed id is simply
     * absent. The response is only logged.
     */
    private void saveImageId() {
        StringBuilder imgaeIds = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            imgaeIds.append(list.get(i).id);
            imgaeIds.append(",");
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("photoId", imgaeIds.toString());
        params.put("antenataExamineItemId", antenataExamineItemId);
        postRequest(ApiUrls.SAVE_EXAMINE_PHOTOS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Replaces every shown photo with the server's list, clearing container, list and imageUrls so
     * the three stay aligned, and sets mAddImageCount to the list's size. webAddr is used both for
     * display and for the browser; miniImageUrl is stored as phoneUrl.
     */
    private void drawCheckReportImage(List<ExamineDetailInfo.PhotoUrl> photoUrls) {
        container.removeAllViews();
        list.clear();
        imageUrls.clear();
        mAddImageCount = photoUrls.size();
        for (int i = 0; i < photoUrls.size(); i++) {
            ExamineDetailInfo.PhotoUrl photoUrl = photoUrls.get(i);
            ImageData imageData = new ImageData();
            imageData.phoneUrl = photoUrl.miniImageUrl;
            imageData.id = photoUrl.attachmentId;
            list.add(imageData);
            imageUrls.add(photoUrl.webAddr);
            new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Round);


            ImageView image = new ImageView(PrenatalPregnancyTypeThreeActivity.this);
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            Params.setMargins(0, 0, 0, 20);
            image.setLayoutParams(Params);


            ImageUtils.loadUrl(PrenatalPregnancyTypeThreeActivity.this, ImageUtils.getFullUrl(photoUrl.webAddr),
                    image);
            image.setTag(i);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v1) {
                    final int position = (int) v1.getTag();

                    new AlertView("工具选择", null, "取消", null, new String[]{"查看大图", "删除图片"}, PrenatalPregnancyTypeThreeActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener2() {
                        @Override
                        public void onItemClick(Object o, int position1) {
                            switch (position1){
                                case 0:
                                    CommonUtil.imageBrower(PrenatalPregnancyTypeThreeActivity.this, 0, imageUrls);
                                    break;
                                case 1:
                                    // The view is removed by its current child index, so earlier
                                    // deletions are taken into account; the matching ImageData
                                    // goes at the same index before the ids are saved again.
                                    int index = container.indexOfChild(v1);
                                    container.removeViewAt(index);
                                    list.remove(index);
                                    saveImageId();
                                    break;
                            }
                        }
                    }).show();
                }
            });
            container.addView(image);
        }
    }

    /**
     * Shows the answer block and stores the bean for later handlers. The avatar falls back to the
     * default doctor icon, and the doctor line joins name, office, unit and hospital with two
     * spaces. The bubble starts in the not-paid state.
     */
    @Override
    public void ShareAnswerResult(final ShareAnswerListBean bean) {
        relShareAnswer.setVisibility(View.VISIBLE);
        sabean = bean;

        quickInquiryContent.setText(bean.getContent());

        eniv2.setScaleType(ImageView.ScaleType.FIT_XY);
        if (bean.doctorInfo != null && bean.doctorInfo.avatarUrl != null) {
            ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(bean.doctorInfo.avatarUrl), R.drawable.icon_male_doctor, eniv2);
        } else
            ImageUtils.loadCircleResource(this, R.drawable.icon_male_doctor, eniv2);


        if (bean.doctorInfo != null) {
            String doctor = bean.doctorInfo.doctorName;
            String offices = bean.doctorInfo.office;
            String majorDesc = bean.getUnitsName();
            String hospitalName = bean.doctorInfo.hospitalName;
            doc_disc.setText(doctor + "  " + offices + "  " + majorDesc + "  " + hospitalName);
        }
        String duration = "";
        // Fractional seconds are cut to whole seconds: "125.7" becomes 125 and shows as 2'5''. A
        // value that cannot be parsed, or 0, gives an empty time string, and that empty string is
        // still set.
        if (!TextUtils.isEmpty(bean.getDuration()) && !TextUtils.equals("null", bean.getDuration())) {
            float value = 0;
            int valueInt = 0;
            try {
                value = Float.parseFloat(bean.getDuration());
                valueInt = (int) value;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (valueInt != 0)
                duration = valueInt / 60 + "'" + valueInt % 60 + "''";
            mBubble.setTime(duration);
        }
        // Each later check can only raise the state to READY: an audited answer, the user's own
        // answer or a VIP member can play without paying.
        mBubble.setState(BubbleView.PlayState.STATE_NOT_PAY);

        if (TextUtils.equals(bean.getIsAudit(), "1")) {
            mBubble.setState(BubbleView.PlayState.STATE_READY);
        }
        if (TextUtils.equals(bean.getUserId(), UserId)) {
            mBubble.setState(BubbleView.PlayState.STATE_READY);
        }
        if (CommonUtil.isVipMember())
            mBubble.setState(BubbleView.PlayState.STATE_READY);
    }

    /**
     * Called after the presenter records a share; reloads the answer for this item.
     */
    @Override
    public void ShareSuccess(String message) {
        if (mPresenter != null && !TextUtils.isEmpty(checkIds)) {
            mPresenter.loadShareAnswer(checkIds);
        }
    }

    @Override
    public void ShareFailed(String message) {

    }


    /**
     * Set to the item id in onCreate; it keys answer loading and the "more answers" screen.
     */
    String checkIds;

    /**
     * When the player is prepared, mBubble becomes the selected bubble and the helper's progress
     * timer starts.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            selectbv = mBubble;
            mMediaHelper.startProgressTimer();
        }
    };
    /**
     * On completion it stops the helper and resets the selected bubble to READY with zero
     * progress. Position updates set progress as a fraction, and the time label shows the total
     * length: 95000 ms is 95 s, shown as 1'35''.
     */
    private AudioPlayer.AudioPlayerCallback mMediaDuration = new AudioPlayer.AudioPlayerCallback() {
        @Override
        public void OnCompletionListener(MediaPlayer mp) {
            if (selectbv != null) {
                if (mMediaHelper != null)
                    mMediaHelper.stop();
                selectbv.setState(BubbleView.PlayState.STATE_READY);
                selectbv.setmProgress(0);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mp, int currentPosition, int totalDuration) {
            if (selectbv != null) {
                selectbv.setmProgress((float) currentPosition / totalDuration);
                int time = totalDuration / 1000;
                selectbv.setTime(time / 60 + "'" + time % 60 + "''");
            }
        }
    };

    @Override
    public void ShareAnswerLoadError() {
        relShareAnswer.setVisibility(View.GONE);
    }

    @Override
    public void ShareAnswerNodata() {
        relShareAnswer.setVisibility(View.GONE);
    }

    /**
     * Stores the presenter and, because checkIds is already set in onCreate, loads this item's
     * answer right away.
     */
    @Override
    public void setPresenter(BasePresenter2 presenter) {
        if (presenter != null) {
            mPresenter = (ShareAnswerPresenter) presenter;
            if (!TextUtils.isEmpty(checkIds))
                mPresenter.loadShareAnswer(checkIds);
        }
    }

    /**
     * Baby state "1" offers three buttons: 1 pays, 2 opens the VIP page and 3 shares. Any other
     * state offers two: 1 pays and 2 shares.
     */
    private void wayToPlayBubble() {
        if (TextUtils.equals(CommonUtil.getBabyState(), "1"))
            DialogHelper.createThreeChoiceDialog(this, "服务提醒", "开通会员，所有分答免费听", "一元购买", "开通会员", "立即分享", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int which) {
                    if (which == 1) {
                        PayMonyBuy();
                    } else if (which == 2) {
                        CommonUtil.StartVipWebPage(PrenatalPregnancyTypeThreeActivity.this);
                    } else if (which == 3) {
                        WechatShare();
                    }
                }
            }, new Bundle()).show();
        else
            DialogHelper.createTwoChoiceDialog(this, "温馨提示", "分享该条分答到微信群即可免费收听专家建议，赶快分享吧！", "一元付费", "立即分享", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int which) {
                    if (which == 1) {
                        PayMonyBuy();
                    } else if (which == 2) {
                        WechatShare();
                    }
                }
            }, new Bundle()).show();
    }

    /**
     * Builds the order extras for QuickInquiryComfirmOrderActivity, started with request code 102.
     * recordId joins user id, answer id and doctor id with colons, for example "u1:q9:d3". The
     * price is 1 in production and 0.1 otherwise.
     */
    private void PayMonyBuy() {
        ShareAnswerListBean.DoctorInfo doctorInfo = sabean.doctorInfo;
        if (doctorInfo == null) {
            showToast("数据异常，未找到回复信息");
            return;
        }
        doctorInfo.hospitalIntroduction = "";
        doctorInfo.hospitalIntroduction = "";
        String doctorInfoStr = MinoVioApplication.getInstance().getGson().toJson(doctorInfo);
        String doctorAttachmentStr = MinoVioApplication.getInstance().getGson().toJson(sabean.doctorAttachment);
        // 去掉两段 JSON 外层的大括号，再拼成一个对象
        doctorInfoStr = doctorInfoStr.substring(1, doctorInfoStr.length() - 1);
        doctorAttachmentStr = doctorAttachmentStr.substring(1, doctorAttachmentStr.length() - 1);
        String jsonDoctorInfo = sabean.getDuration();
        String userId = sabean.getUserId();
        String quickInterrogationId = sabean.getQuickInterrogationId();
        String recordId = userId + ":" + quickInterrogationId + ":" + sabean.getDoctorId();
        Bundle bundle = new Bundle();
        bundle.putString("type", "fenda");
        bundle.putString("recordId", recordId);
        // The brace-stripped bodies are joined inside new braces and the duration is added as a
        // string, so {"a":1} and {"b":2} with duration 95 become {"a":1,"b":2,"duration":"95"}.
        bundle.putString("jsonDoctorInfo", "{" + doctorInfoStr + "," + doctorAttachmentStr + ",\"duration\":\"" + jsonDoctorInfo + "\"}");
        bundle.putString("quickInterrogationId", sabean.getQuickInterrogationId());
        bundle.putDouble("Price", ApiUrls.isProduction() ? 1 : 0.1);
        launchActivityForResult(QuickInquiryComfirmOrderActivity.class, bundle, 102);
    }


    /**
     * checkIds is assigned before the presenter is created so that setPresenter can load the
     * answer immediately; the views are wired before initData so that its response has its targets
     * ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prenatal_pregnancy_type_three);
        setStatusBar(-1);
        antenataExamineItemId = getIntent().getStringExtra("id");
        loginInfo = CommonUtil.getLoginInfo();
        antenataExamineId = getIntent().getStringExtra(AppConstants.keyAntenataExamineId);


        checkIds = antenataExamineItemId;
        new ShareAnswerPresenter(this, this);
        initView();
        initEvent();
        initData();
    }

    /**
     * Every resume refreshes all state: it re-enables the card label, reloads the answer, resets
     * hospitalId from the login info and reloads the detail, patient cards and default card.
     * findDefaultCard can then replace hospitalId and reload the detail once more.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindCardTv.setOnClickListener(this);
        if (mPresenter != null && !TextUtils.isEmpty(checkIds))
            mPresenter.loadShareAnswer(checkIds);
        LoginResultInfo currentLogin = CommonUtil.getLoginInfo();
        if (currentLogin != null)
            hospitalId = currentLogin.getHospitalId();
        initData();
        getSeeDoctorCard();
        findDefaultCard();
    }

    /**
     * Loads the discussion for the item and then the item detail. Photos are redrawn only when
     * there is no check report and the server sent a photo list; otherwise the shown photos stay
     * as they are.
     */
    private void initData() {
        discussView.getHotLetterNetRequset(antenataExamineItemId);
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("antenataExamineItemId", antenataExamineItemId);
        params.put("antenataExamineId", antenataExamineId);
        getRequest(ApiUrls.EXAMINE_DETAIL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response + url);
                examineDetailInfo = MinoVioApplication.getInstance().getGson().fromJson(response, ExamineDetailInfo.class);
                if (examineDetailInfo.isResponseOk()) {
                    if (examineDetailInfo.data != null) {
                        RanderView(examineDetailInfo.data);
                        RanderCorrelationServiceView(examineDetailInfo.data.services);
                        if (examineDetailInfo.data.checkReport == null && examineDetailInfo.data.photoUrls != null) {
                            drawCheckReportImage(examineDetailInfo.data.photoUrls);
                        }
                    }
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    /**
     * Sets the title and back button, styles the bubble and wires taps on the bubble, the answer
     * row and the doctor avatar.
     */
    private void initView() {
        setCommonBackListener(mBack);
        title.setText("孕期检查");
        shareAnswerMore.setOnClickListener(this);
        mBubble.setStyle(BubbleView.BubbleStyle.BUBBLE);//设置为气泡样式

        mBubble.setOnClickListener(new BubbleView.StateClickListener() {
            @Override
            public void onStateClick(final BubbleView.PlayState state) {

                if (mMediaHelper == null) {
                    mMediaHelper = new AudioPlayer();
                }
                // The not-paid state is handled before any permission request: without a token the
                // login screen opens, without an attachment a toast is shown, and otherwise the
                // pay-or-share dialog appears.
                if (state == BubbleView.PlayState.STATE_NOT_PAY) {
                    if (CommonUtil.getToken() == null) {
                        launchActivity(LoginActivity.class);
                        return;
                    } else {
                        if (sabean.doctorAttachment == null) {
                            showToast("数据异常，未找到回复信息");
                            return;
                        }
                        wayToPlayBubble();
                        return;
                    }
                }

                // Every other state first needs storage read and write permission; the action runs
                // only in onGranted.
                PermissionManager.getInstance().requestPermissions(PrenatalPregnancyTypeThreeActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                }, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        switch (state) {
                            case STATE_NOT_PAY:
                                if (CommonUtil.getToken() == null) {
                                    launchActivity(LoginActivity.class);
                                    return;
                                }
                                if (sabean.doctorAttachment == null) {
                                    showToast("数据异常，未找到回复信息");
                                    return;
                                }
                                PayMonyBuy();
                                break;
                            case STATE_READY:
                                if (sabean.doctorAttachment != null && !TextUtils.isEmpty(sabean.doctorAttachment.webAddr)) {
                                    // The local name is the last path segment of the URL,
                                    // including its leading slash: ".../a/b.mp3" gives "/b.mp3",
                                    // which is resolved inside the app's audio record folder.
                                    String localPath = sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/"));
                                    File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(PrenatalPregnancyTypeThreeActivity.this, AppConstants.audioDir)), localPath);
                                    // A bubble still marked as playing is moved to the complete
                                    // state before the new playback starts.
                                    if (selectbv != null && selectbv.getState() == BubbleView.PlayState.STATE_PLAYYING) {
                                        selectbv.setState(BubbleView.PlayState.STATE_COMPLETE);
                                    }
                                    // A cached file plays at once. Otherwise a listen record is
                                    // logged, with 0 for VIP members and 1 for others, and the
                                    // file is downloaded; the onDownload callbacks then continue
                                    // playback.
                                    if (file.exists()) {
                                        mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                                        mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                    } else {
                                        mPresenter.addListenRecord(
                                                CommonUtil.getToken(),
                                                sabean.getQuickInterrogationId(),
                                                CommonUtil.isVipMember() ? 0 : 1,
                                                sabean.getContent(), sabean.doctorInfo != null ? sabean.doctorInfo.doctorName : "");
                                        mPresenter.downloadFile(sabean.doctorAttachment.webAddr, sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/")));
                                    }
                                } else {
                                    showToast("未找到音频文件");
                                }
                                break;
                            // Pause and resume toggle the player and the bubble state between each
                            // other; the helper is checked for null first.
                            case STATE_PAUSE://暂停
                                if (mMediaHelper != null)
                                    mMediaHelper.resume();
                                mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                                break;
                            case STATE_PLAYYING://播放中
                                if (mMediaHelper != null)
                                    mMediaHelper.pause();
                                mBubble.setState(BubbleView.PlayState.STATE_PAUSE);
                                break;
                            case STATE_COMPLETE://播放完成
                                // Replays in the same way as STATE_READY: from the cached file if
                                // it exists, otherwise by downloading again.
                                String localPath = sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/"));
                                File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(PrenatalPregnancyTypeThreeActivity.this, AppConstants.audioDir)), localPath);
                                if (selectbv != null && selectbv.getState() == BubbleView.PlayState.STATE_PLAYYING) {
                                    selectbv.setState(BubbleView.PlayState.STATE_COMPLETE);
                                }
                                if (file.exists()) {
                                    mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                                    mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                } else {
                                    mPresenter.addListenRecord(
                                            CommonUtil.getToken(),
                                            sabean.getQuickInterrogationId(),
                                            CommonUtil.isVipMember() ? 0 : 1,
                                            sabean.getContent(), sabean.doctorInfo != null ? sabean.doctorInfo.doctorName : "");
                                    mPresenter.downloadFile(sabean.doctorAttachment.webAddr, sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/")));
                                }
                                break;
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        // A denied permission opens a dialog that points the user to the app's
                        // permission settings.
                        DialogHelper.showPermissionSettingDialog(PrenatalPregnancyTypeThreeActivity.this, "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                    }
                });

            }
        });
        // Opens the answer's detail page; taps before an answer has loaded do nothing.
        linQuickInquiryDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sabean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("quickInterrogationId", sabean.getQuickInterrogationId());
                    launchActivity(ShareAnswerDetailActivity.class, bundle);
                }
            }
        });

        // Opens the answering doctor's profile; taps before an answer has loaded do nothing.
        eniv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sabean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.keyDoctorId, sabean.getDoctorId());
                    launchActivity(InquiryDoctorDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Sends these four taps to onClick; the card label and the share-more link are wired in
     * onResume and initView.
     */
    private void initEvent() {
        uploadImageTv.setOnClickListener(this);
        lookMore.setOnClickListener(this);
        reportReadTv.setOnClickListener(this);
        emptyUploadImage.setOnClickListener(this);
    }

    /**
     * Asks the config endpoint for the "paperPrice" value. The raw response text is used as the
     * page address, with "?token=" and the current token appended, and opened in VoteWebActivity
     * with its button hidden. An error shows its message, or a default toast when there is none.
     */
    private void getPaperUrl() {
        RequestParams params = new RequestParams();
        params.put("configKey", "paperPrice");
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithCheck(ApiUrls.CONFIG_VALUE, params
                , this, false, new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String url, String response) {
                        Log.v("guanXi", response);

                        Bundle bundle = new Bundle();
                        bundle.putString("title", "血糖试纸购买");
                        bundle.putBoolean("hidbtn", true);
                        bundle.putString(getString(R.string.weburl), response + "?token=" + CommonUtil.getToken());

                        launchActivity(VoteWebActivity.class, bundle);

                    }

                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        if(error == null || TextUtils.isEmpty(error.getMessage())){
                            showToast("获取购买链接失败");
                        }else {
                            showToast(error.getMessage());
                        }

                    }
                });
    }

    /**
     * percent runs from 0 to 100 and becomes the bubble's fraction: 45 becomes 0.45.
     */
    @Override
    public void onDownloadProgress(int what, int percent, long speed) {
        Log.d("DownLoadFile", "onProgress: what=" + what + "progress" + percent);
        mBubble.setmProgress(percent / 100f);
    }

    /**
     * Creates the player if no bubble tap has done so yet, then plays the downloaded file straight
     * away.
     */
    @Override
    public void onDownloadFinish(int what, String filePath) {
        Log.d("DownLoadFile", "onFinish: " + filePath);
        mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
        if (mMediaHelper == null) {
            mMediaHelper = new AudioPlayer();
        }
        mMediaHelper.play(filePath, mDurationGetter, mMediaDuration);
    }

    /**
     * Returning to READY lets the next tap try the download again.
     */
    @Override
    public void onDownloadError(int what, Exception exception) {
        mBubble.setState(BubbleView.PlayState.STATE_READY);
    }

    @Override
    public void onDownloadStart() {
        mBubble.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
    }

    @Override
    public void onDownloadCancel(int what) {

    }

    /**
     * Stops playback only if it is running, and always clears selectbv so that player callbacks
     * arriving after the pause do not update a bubble.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMediaHelper != null && mMediaHelper.mediaPlayer != null && mMediaHelper.mediaPlayer.isPlaying()) {
            mMediaHelper.stop();
            if (selectbv != null)
                selectbv.setmProgress(0f);
            selectbv = null;
        }
        selectbv = null;
    }


}
