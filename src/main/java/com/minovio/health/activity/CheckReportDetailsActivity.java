/*
 * Shows one check report's patient fields and result items, and lets the user open an item, copy a
 * print link or ask for the report to be interpreted. initWeight wires the listeners, loads the
 * cached points rule, reads barcode, hospital id and card from the Intent, then calls
 * method_CheckReportDetails, whose response fills the header views and the list through
 * setListAdapter. Asking for interpretation goes through a dialog: paying points runs
 * PayScoreforCheck, then checkScore, then method_ReportCommit(false); sharing to WeChat runs
 * WechatShare, which commits with the share flag once sharing succeeds. barcode, hospitalId and
 * mCardInfo are shared by the load, the commit and the print link.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.CheckReportDetailsAdapter;
import com.minovio.health.bean.ChecksReadBean;
import com.minovio.health.protocol.model.CheckReportDetails;
import com.minovio.health.protocol.model.ExpInfoResult;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import app.binding.CheckReportDetailsBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查报告详情
 */
public class CheckReportDetailsActivity extends FinalActivity {
    /**
     * Report barcode from the Intent; it is sent with the detail load, as checkReportDetailId in
     * the commit, and in the print link.
     */
    private String barcode;
    private String hospitalId;
    /**
     * Last parsed detail response; it stays null until a load succeeds, and the item click refuses
     * to navigate while it is null.
     */
    private CheckReportDetails details;

    private CheckReportDetailsAdapter adapter;

    private CheckReportDetailsBinding mViewBinding;

    private String pageName = CheckReportDetailsActivity.class.getName();
    private ViewGroup.LayoutParams params;
    private ArrayList<CheckReportDetails.CheckReportDetailItemsEntity> data = new ArrayList<>();
    /**
     * One Bundle reused for every item click, so each click overwrites the keys put by the
     * previous one.
     */
    private Bundle bundle = new Bundle();
    private ShareContent shareContent;
    /**
     * Points rule read from the object cache; its JIEDUREPORT score is the cost of an
     * interpretation.
     */
    private JifenRule info;
    /**
     * True while the user details block is expanded; it starts collapsed.
     */
    private boolean isShowUserDetails = false;
    /**
     * Medical card passed in under the "text" extra; it may be null, and then no card parameters
     * are sent and the commit is refused.
     */
    PartientCardResultInfo.CardInfo mCardInfo;

    @Override
    public void initWeight() {
        // The listeners set here go through mViewBinding, so this relies on onCreate having
        // already inflated the binding.
        findViews();
        // getObjectByClass is called a second time when an object is cached; when nothing is
        // cached an empty JifenRule is used, so info itself is never null, though its data may be.
        info = ObjectCacheUtil.getObjectByClass(this, JifenRule.class) == null ? new JifenRule() : ObjectCacheUtil.getObjectByClass(this, JifenRule.class);
        Intent intent = getIntent();
        if (intent != null) {
            barcode = intent.getStringExtra("barcode");
            // The hospital id extra is read under a key taken from a string resource; the list
            // screen puts it under the same resource key.
            hospitalId=intent.getStringExtra(getString(R.string.hospitalId));
            mViewBinding.baseTitle.getTitleTv().setText(intent.getStringExtra("title"));

            /*
            添加就诊卡操作
             */
            mCardInfo = getIntent().getParcelableExtra("text");
            // The load runs only when an Intent exists and must come after the reads above,
            // because it sends barcode, hospitalId and mCardInfo.
            method_CheckReportDetails();
        }
    }


    private void findViews() {
        mViewBinding.showUserIcon.setOnClickListener(this);
        mViewBinding.baseTitle.getRightBtn().setOnClickListener(this);
        mViewBinding.readText.setOnClickListener(this);
        mViewBinding.printText.setOnClickListener(this);
        // A tapped result item opens RichMediaActivity with that item's testCode and testName,
        // plus the hospitalId from the loaded details rather than the one from the Intent.
        mViewBinding.resultListView.setOnItemClickListener((parent, view, position, id) -> {

            if (this.details != null) {
                bundle.putString("testCode", adapter.getItem(position).testCode);
                bundle.putString("testName", adapter.getItem(position).testName);
                bundle.putString("hospitalId", details.hospitalId);//医院ID
                launchActivity(RichMediaActivity.class, bundle);
            } else showToast("请重新获取数据");
        });
    }


    @Override
    public void onClick(View v) {

        // When the block is expanded, a tap collapses it to 15dp and shows an_button; otherwise it
        // expands to WRAP_CONTENT and shows closed_button. Example: on the first tap the flag is
        // false, so the block goes to WRAP_CONTENT and the flag becomes true.
        if (v == mViewBinding.showUserIcon) {
            if (isShowUserDetails) {
                mViewBinding.showUserIcon.setImageResource(R.drawable.an_button);
            } else {
                mViewBinding.showUserIcon.setImageResource(R.drawable.closed_button);
            }

            params = mViewBinding.userDetailsLayout.getLayoutParams();
            params.height = isShowUserDetails ? CommonUtil.dip2px(15, this) : ViewGroup.LayoutParams.WRAP_CONTENT;

            mViewBinding.userDetailsLayout.setLayoutParams(params);

            // The flag is flipped only after the height has been chosen from its old value.
            isShowUserDetails = !isShowUserDetails;//初始为false ,所以取反是true；

        } else if (v == mViewBinding.readText || v == mViewBinding.baseTitle.getRightBtn()) {

            //解读检查报告
            if (getToken() != null) {
            // Shown only when a token exists, so a user who is not logged in gets no response.
            // Callback value 1 leads to paying points and value 2 to sharing on WeChat; any other
            // value does nothing.
            DialogHelper.showFourTextDialog(this, "温馨提示", "分享孕宝到您的微信群即可免费解读报告，赶快分享吧",
                    "取消", "立即分享", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int num) {
                            switch (num) {
                                case 1:
                                    PayScoreforCheck();
                                        break;
                                case 2:
                                    WechatShare();
                                    break;
                            }
                        }
                    }, new Bundle()).show();
            }


        } else if (v == mViewBinding.printText) {
            // 获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("text", getPrintfLink());
// 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            // The link is already on the clipboard before this dialog appears, and the dialog's
            // callback takes no action for any choice.
            DialogHelper.showFourTextDialog(this, "温馨提示", "您已成功复制打印链接，请前往浏览器进行打印", "取消", "确认", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int num) {

                }
            }
                    , new Bundle()).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so that the root view passed in is the one
        // every later view access uses.
        mViewBinding=CheckReportDetailsBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    //确认是否支付积分提交报告解读
    private void PayScoreforCheck(){
        // The prompt shows the rule's cost, and only callback value 2 goes on to check the
        // balance.
        DialogHelper.showThreeTextDialog(this, "温馨提示" + "\n" + "是否支付" + info.data.getJIEDUREPORT().score + "积分提交到报告解读?", "取消", "确定", num -> {
            if (num == 2) {
                checkScore();
            }
        }).show();
    }
    /**
     * 查询用户当前的积分情况：积分足够则提交报告解读，积分不足则弹出提示
     */

    private void checkScore() {
        // Skipped entirely when there is no token.
        if (CommonUtil.getToken() != null) {
            RequestParams params = new RequestParams().put("token", CommonUtil.getToken());
            // GET to ApiUrls.r with the token; the ExpInfoResult it returns carries the user's
            // current score as a string.
            getRequest(ApiUrls.r,
                    params,
                    new HttpUtil.ResultCallback() {
                        @Override
                        public void onResponse(String tag, String msg) {
                            if (msg != null) {
                                ExpInfoResult expInfo = new JsonParser(msg).parse(ExpInfoResult.class);
                                if (expInfo.isResponseOk()) {
                                    // Only the part before the first dot is parsed, so "120.50"
                                    // gives 120.
                                    int score = Integer.parseInt(expInfo.data.score.split("\\.")[0]);
                                    try {
                                        // The cost is compared by absolute value and the balance
                                        // must be strictly greater: for a rule score of "-50", a
                                        // balance of 51 commits while 50 opens the
                                        // insufficient-coins dialog.
                                        if (score > Math.abs(Integer.parseInt(info.data.getJIEDUREPORT().score))) {
                                            // false marks a paid commit, so share is sent as 0.
                                            method_ReportCommit(false);
                                        } else {
                                            //积分不足，提示用户支付积分
                                            DialogHelper.showJifenDialog(CheckReportDetailsActivity.this, "温馨提示",
                                                    "您的金币不足，是否需要了解如何赚取金币",
                                                    "取消", "去了解", score);
                                        }

                                    } catch (NumberFormatException exception) {
                                        // Reached when the rule's score is not a number or the
                                        // rule data is missing.
                                        LogUtil.d(TAG, "解读报告积分规则获取失败");
                                        exception.printStackTrace();
                                        showToast("解读报告积分规则获取失败，请稍后重试");
                                    } catch (NullPointerException exception) {
                                        LogUtil.d(TAG, "解读报告积分规则获取失败");
                                        exception.printStackTrace();
                                        showToast("解读报告积分规则获取失败，请稍后重试");
                                    }

                                }
                            }

                        }

                        // Network errors are ignored, so the user sees no feedback.
                        @Override
                        public void onErrorResponse(String tag, RequestError error) {

                        }
                    });
        }


    }


    /**
     * Builds the detail request from the Intent values; barcode and hospitalId are added only when
     * present.
     */
    private void method_CheckReportDetails() {

        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        if (barcode != null)
            params.put("barcode", barcode);
        if (hospitalId!=null){
            params.put(getString(R.string.hospitalId),hospitalId);
        }


        /*
        添加就诊卡操作
         */
        if (mCardInfo != null) {
            params.put("ic", mCardInfo.cardNo);
            params.put("motherName" ,mCardInfo.patientName);
            // brid is sent as an empty string when it is empty or holds the literal text "null".
            if (!TextUtils.isEmpty(mCardInfo.brid) && !TextUtils.equals("null", mCardInfo.brid)) {
                params.put("brid", mCardInfo.brid);
            } else
                params.put("brid", "");
        }


        // POST to ApiUrls.N0; SimpleResponseListener receives mToaster for its own error display.
        postRequest1(ApiUrls.N0, params, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String tag, String msg) {
                // Cleared first so that a response that parses to null leaves details null instead
                // of keeping stale data.
                details = null;
                details = getGson().fromJson(msg, CheckReportDetails.class);
                if (details != null) {
                    mViewBinding.nameText.setText(details.name);
                    mViewBinding.sexText.setText(details.sex);
                    mViewBinding.ageText.setText(details.age);
                    mViewBinding.diagnosesText.setText(details.diagnoses);
                    mViewBinding.departmentText.setText(details.department);
                    mViewBinding.patientIdText.setText(details.patientId);
                    mViewBinding.cardNoText.setText(details.cardNo);
                    mViewBinding.specimenText.setText(details.specimen);
                    mViewBinding.doctorText.setText(details.doctor);
                    // The list is filled only after the header fields, and only when parsing
                    // produced an object.
                    setListAdapter(details.checkReportDetailItems);
                }
            }
        });
    }


    /**
     * 提交检查报告
     * @param wechat 是否已分享到微信
     */
    private void method_ReportCommit(boolean wechat) {
        // A card is required; without one the user is told to pick a card and nothing is sent.
        if (mCardInfo == null) {
            showToast("请选择就诊卡");
            return;
        }
        // The whole card is serialized with the application's Gson and sent as medicalCardExt.
        String s = MinoVioApplication.getInstance().getGson().toJson(mCardInfo);
        RequestParams params = new RequestParams()
                .put("token", CommonUtil.getToken())
                .put("questionText", mViewBinding.baseTitle.getTitleTv().getText().toString())//内容
                .put("checkReportDetailId", barcode)
                .put("medicalCardExt", s)
                .put("hospitalId", hospitalId)
                .putInt("share",wechat ? 1 : 0);
        postRequest(ApiUrls.r4, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }

            @Override
            public void onResponse(String tag, String msg) {
                ChecksReadBean bean = getGson().fromJson(msg, ChecksReadBean.class);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    // Statuses "200" and "100" fill the same keys and open
                    // ReportUnscrambleActivity; any other status does nothing.
                    if (TextUtils.equals(bean.status, "200")) {
                        bundle.putString(getString(R.string.analyzeReportId), bean.data.getAnalyzeReportId());
                        // When the read state is not true, the stored key_read_look_num counter is
                        // decremented, defaulting to 0, so a first decrement stores -1.
                        if (bean.data.getReadState() != true) {
                            int i = (Integer) SharedPrefUtils.getValue(MinoVioApplication.instance, "key_read_look_num", 0);
                            i--;
                            SharedPrefUtils.putValue(MinoVioApplication.instance, "key_read_look_num", i);
                        }
                        bundle.putString(getString(R.string.moduleName), getString(R.string.report_unscramble));
                        // The fmTag value names the fragment that ReportUnscrambleActivity is
                        // asked to show.
                        bundle.putString(getString(R.string.fmTag), "ReportListDetailsFragment4");
                        bundle.putBoolean(getString(R.string.isCheckReport), true);
                        bundle.putString(getString(R.string.hospitalId), hospitalId);
                        bundle.putString(getString(R.string.checkReportDetailId), bean.data.getCheckReportDetailId());
                        launchActivity(ReportUnscrambleActivity.class, bundle);
                    } else if (TextUtils.equals(bean.status, "100")) {
                        bundle.putString(getString(R.string.analyzeReportId), bean.data.getAnalyzeReportId());
                        if (bean.data.getReadState() != true) {
                            int i = (Integer) SharedPrefUtils.getValue(MinoVioApplication.instance, "key_read_look_num", 0);
                            i--;
                            SharedPrefUtils.putValue(MinoVioApplication.instance, "key_read_look_num", i);

                        }
                        bundle.putString(getString(R.string.moduleName), getString(R.string.report_unscramble));
                        bundle.putString(getString(R.string.fmTag), "ReportListDetailsFragment4");
                        bundle.putString(getString(R.string.hospitalId), hospitalId);
                        bundle.putBoolean(getString(R.string.isCheckReport), true);
                        bundle.putString(getString(R.string.checkReportDetailId), bean.data.getCheckReportDetailId());
                        launchActivity(ReportUnscrambleActivity.class, bundle);
                    }
                }

            }
        });
    }

    /**
     * Built once and cached in the field; WechatShare changes text and title on this same object,
     * so later callers see those values.
     */
    private ShareContent getShareContent() {
        if (shareContent == null) {
            shareContent = new ShareContent();
            shareContent.shareTitle = getResources().getString(R.string.share_title);
            shareContent.titleUrl = "http://www.share-site.example/";
            shareContent.url = "http://www.share-site.example/";
            shareContent.text = getResources().getString(R.string.share_content);
            shareContent.site = "孕宝";
            shareContent.siteUrl = "http://www.share-site.example/";
        }
        return shareContent;
    }


    private void WechatShare() {
        ShareContent share = getShareContent();
        share.platformName = Wechat.NAME;
        share.text = "看不懂报告？来孕宝专家免费为您解读。";
        share.shareTitle = "华西专家免费解读报告啦~";
        // msg.arg1 gives the outcome: 1 succeeded and commits with share=1, 2 failed, 3 was
        // cancelled. Any other value shows only the platform name. msg.obj is cast to Platform, so
        // the callback expects it to be set.
        ViewHelper.getInstance().shareToPlatform(share, (Message msg) -> {
                Object result = msg.obj;
                Platform plat = ((Platform) result);
                String platformName = plat.getName();
                String resultString = platformName;
                switch (msg.arg1) {
                    /** 成功*/
                    case 1: {
                        resultString = platformName + "分享成功";
                        method_ReportCommit(true);
                    }
                    break;
                    /** 失败 */
                    case 2: {
                        resultString = platformName + "分享失败";
                    }
                    break;
                    /** 取消 */
                    case 3: {
                        resultString = platformName + "分享已取消";
                    }
                    break;
                }
                showToast(resultString);
                return false;
        });

    }


    /**
     * A null or empty list only shows the no-data toast and leaves any existing adapter as it is.
     */
    private void setListAdapter(List<CheckReportDetails.CheckReportDetailItemsEntity> list) {

        if (list == null || list.isEmpty()) {
            showToast(getString(R.string.notData));
            return;
        }
        // The adapter is created only the first time, over a copy held in data; later calls skip
        // the copy and only call notifyDataSetChanged.
        if (adapter == null) {
            data.clear();

            data.addAll(list);

            adapter = new CheckReportDetailsAdapter(this, data);
            mViewBinding.resultListView.setAdapter(adapter);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a GET URL to the print page under ApiUrls.e, carrying the token and barcode, plus
     * card fields when a card exists. The token comes from the activity's getToken, while the
     * other requests use CommonUtil.getToken.
     */
    private String getPrintfLink() {
        String link;
        RequestParams params = new RequestParams();
        params.put("token", getToken())
                .put("barcode", barcode);
        if (mCardInfo != null) { //如果用户没有选择就诊卡，则不添加这信息。
                params.put("ic", mCardInfo.cardNo);
                params.put("motherName", mCardInfo.patientName);
                // hospitalId is taken from the card, not the Intent, and is left out when it is
                // empty or the text "null".
                if (!TextUtils.isEmpty(mCardInfo.hospitalId) && !TextUtils.equals("null",mCardInfo.hospitalId))
                params.put("hospitalId", mCardInfo.hospitalId);
        }


        link = HttpUtil.buildGetUrl(ApiUrls.e + "/yunbaoPrint/report.html", params);

        return link;
    }
}
