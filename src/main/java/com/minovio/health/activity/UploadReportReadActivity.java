/*
 * Collects a report question and the images handed in by the caller, then posts them to the
 * report-commit endpoint through one of two gates. Tapping submit checks the token and that the
 * text is not empty, then opens a two-choice dialog. Choice 1 fetches the user's score and submits
 * without sharing only if the score covers the rule's cost. Choice 2 shares to WeChat and submits
 * with the share flag once the share callback reports success. Both paths end in
 * method_ReportCommit, which reads the current text and mList and closes the screen when a
 * response arrives.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.CommitForImageUrlAdapter;
import com.minovio.health.protocol.model.ExpInfoResult;
import com.minovio.health.protocol.model.ImageData;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交报告数据
 *
 */
public class UploadReportReadActivity extends BaseActivity {


    @ViewBindHelper.ViewID(R.id.reportCommitEt1)
    EditText reportCommitEt1;
    @ViewBindHelper.ViewID(R.id.tv_submit)
    TextView mSubmit;
    @ViewBindHelper.ViewID(R.id.reportCommitGv2)
    GridView mGridView;
    @ViewBindHelper.ViewID(R.id.leftImage)
    ImageView mBack;
    @ViewBindHelper.ViewID(R.id.tv_title)
    TextView mTitle;
    /**
     * Built once by getShareContent and then reused, so the WeChat text and title written into it
     * stay in place for later shares.
     */
    private ShareContent shareContent;
    /**
     * Image list from the intent extra; the grid adapter shows this same list and both submit
     * paths send it.
     */
    ArrayList<ImageData> mList;
    CommitForImageUrlAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_report_read);
        setStatusBar(0xffffffff);
        // Must be read before the adapter below is created with it; it is null if the caller sent
        // no such extra.
        mList = getIntent().getParcelableArrayListExtra(AppConstants.keyImageDataList);
        initView();
        mAdapter = new CommitForImageUrlAdapter(mList);
        mGridView.setAdapter(mAdapter);
    }

    private void initView() {
        setCommonBackListener(mBack);
        mTitle.setText("提交报告");
        mSubmit.setVisibility(View.VISIBLE);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getToken() == null)
                    return;
                if (!ViewHelper.getInstance().checkNotEmpty(reportCommitEt1, "报告内容"))
                    return;
                Bundle bundle = new Bundle();
                DialogHelper.showFourTextDialog(UploadReportReadActivity.this, "温馨提示", "分享孕宝到您的微信群即可免费解读报告，赶快分享吧", "继续提交", "立即分享"
                        , new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int index) {
                                // Index 1 takes the score-check path and index 2 the share path;
                                // any other index does nothing here.
                                if (index == 1) {
                                    checkScore();
                                } else if (index == 2) {
                                    WechatShare();
                                }
                            }
                        }, bundle).showDialog();
            }
        });
    }

    /**
     * 提交报告
     */
    private void method_ReportCommit(List<ImageData> imageUrls, boolean isShared) {
        RequestParams requestParams = new RequestParams()
                .add("token", CommonUtil.getToken())
                .add("questionText", reportCommitEt1.getText().toString());
        // Image ids and the share flag are sent only when there is at least one image, so a
        // text-only report leaves out both.
        if (imageUrls != null && imageUrls.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (ImageData imageUrl : imageUrls) {
                builder.append(",").append(imageUrl.id);
            }
            // Each id is prefixed with a comma and the first character is dropped, so ids 7 and 9
            // build ",7,9" and send "7,9".
            requestParams.add("imageId", builder.subSequence(1, builder.length()).toString());
            requestParams.addBoolean("share", isShared);
        }

        // Only onResponse is overridden, and any response, even an empty one, shows the success
        // toast and finishes the activity.
        postRequest1(ApiUrls.REPORT_COMMIT, requestParams, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                if (!TextUtils.isEmpty(response))
                    Logger2.log(response);
                showToast("提交成功");
                finish();
            }

        });
    }


    private void WechatShare() {
        ShareContent shareContent = getShareContent();
        // These assignments change the cached instance that getShareContent keeps, not a fresh
        // one.
        shareContent.platformName = Wechat.NAME;
        shareContent.text = "看不懂报告？来孕宝专家免费为您解读。";
        shareContent.shareTitle = "华西专家免费解读报告啦~";

        ViewHelper.getInstance().share(shareContent, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                String toast = ((Platform) msg.obj).getName();
                // Values 1, 2 and 3 mean success, failure and cancel, and only success submits the
                // report, with the share flag set. Any other value leaves the toast as the bare
                // platform name.
                switch (msg.arg1) {
                    case 1: {
                        // 成功
                        toast = toast + "分享成功";
                        method_ReportCommit(mList, true);
                    }
                    break;
                    case 2: {
                        // 失败
                        toast = toast + "分享失败";
                    }
                    break;
                    case 3: {
                        // 取消
                        toast = toast + "分享已取消";
                    }
                    break;
                }

                showToast(toast);
                return false;
            }
        });
    }

    private ShareContent getShareContent() {
        if (shareContent == null) {
            shareContent = new ShareContent();
            String url = ApiUrls.getShareUrl();

            shareContent.shareTitle = getResources().getString(R.string.share_title);
            shareContent.titleUrl = url;
            shareContent.url = url;
            shareContent.text = getResources().getString(R.string.share_content);
            shareContent.site = "孕宝";
            shareContent.siteUrl = "http://www.pregnancy-app.example/";
        }
        return shareContent;
    }

    /**
     * Submits without sharing only when the server-side score reaches the cost in the locally
     * stored points rule; otherwise it offers the earn-coins dialog.
     */
    private void checkScore() {

        if (CommonUtil.getToken() == null)
            return;
        RequestParams requestParams = new RequestParams().add("token", CommonUtil.getToken());
        getRequest(ApiUrls.EXP_INFO, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String url, String response) {
                if (response != null) {
                    ExpInfoResult expInfo = new JsonParser(response).parse(ExpInfoResult.class);
                    if (expInfo.isResponseOk()) {
                        // Splitting at the first dot drops any fractional part, so "120.50"
                        // becomes 120.
                        int score = Integer.parseInt(expInfo.data.score.split("\\.")[0]);
                        try {
                            // Uses the rule saved in preferences when one exists, else a new
                            // JifenRule.
                            JifenRule jifenRule = SpHelper.getObjectByClass(UploadReportReadActivity.this, JifenRule.class) == null ? new
                                    JifenRule() : SpHelper.getObjectByClass(UploadReportReadActivity.this, JifenRule.class);
                            // The cost is compared by absolute value, so a stored "-100" and "100"
                            // both require 100. A score of 120 then submits, while 80 opens the
                            // earn-coins dialog.
                            if (score >= Math.abs(Integer.parseInt(jifenRule.data.getJIEDUREPORT().score)))
                                method_ReportCommit(mList, false);
                            else
                                DialogHelper.showJifenDialog(UploadReportReadActivity.this, "温馨提示", "您的金币不足，是否需要了解如何赚取金币", "取消", "去了解", score);
                        } catch (NumberFormatException e) {
                            // A cost that fails to parse is only logged: nothing is submitted and
                            // the user sees no message.
                            Logger2.log("积分规则获取失败");
                        }

                    }
                }
            }
        });
    }
}
