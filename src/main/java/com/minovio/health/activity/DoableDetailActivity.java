/*
 * Shows the detail of one daily activity: onCreate reads the item id from the intent and posts a
 * request for it, and the reply fills a photo, a name and up to four stage sections.
 * setImageViewAndTextViewColor turns each section's status code into an icon, a colour and a
 * label, or the section is hidden. Share content is built lazily from the on-screen title and
 * name, so it holds whatever the reply has already filled in.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.binding.DoableDetailBinding;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.protocol.model.DoableDetailResult;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import json.JsonParser;

/**
 * Description: 日常可做详情页面
 */
public class DoableDetailActivity extends BaseActivity {

    /**
     * Read from the "enable_food_id" extra in onCreate; it is used both in the request path and in
     * the share link.
     */
    private String foodId;

    private DoableDetailResult.DoableDetailData data = null;

    private HttpUtil.ResultCallback callback;

    private DoableDetailBinding mViewBinding;


    /**
     * Built once, on the first processed reply, with a 2.0 factor and a round shape.
     */
    private ImageDisplayOptions param;// 图片显示的参数设置


    private void findViews() {
        // The share dialog takes its content from getShareContent at tap time.
        mViewBinding.titleBar.ivShare.setOnClickListener(v -> ShareDialog.create(DoableDetailActivity.this,
                "取消", getShareContent()).show());
    }


    private ShareContent shareContent;

    private ShareContent getShareContent() {
        // Built once and cached, so the title and name are captured at the first share and later
        // changes to those views are not picked up.
        if (shareContent == null) {
            shareContent = new ShareContent();

            // The same link fills both titleUrl and url.
            String url = ApiUrls.DOABLE_SHARE_URL + foodId; // 分享链接
            shareContent.shareTitle = mViewBinding.titleBar.tvTitle.getText().toString();

            shareContent.titleUrl = url;

            shareContent.url = url;
            String companyStr = mViewBinding.tvName.getText().toString();

            // All whitespace is removed and the text is cut to 20 characters; for example "  Slow
            // Walk " becomes "SlowWalk", and a 25-character name keeps its first 20.
            companyStr = companyStr.trim().replaceAll("\\s", "");
            if (companyStr.length() > 20) {
                companyStr = companyStr.substring(0, 20);
            }
            shareContent.text = companyStr;

            shareContent.site = "健康助手";

            shareContent.siteUrl = "http://www.health-helper.example/";
        }
        return shareContent;
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Created once and reused by any later call.
        if (callback == null) {
            callback = new SimpleResponseListener(mToaster) {
                @Override
                    public void onResponse(String tag, String response) {
                        DialogHelper.dismissProgressDialog();
                        Log.d("link", response);
                        // An empty or null reply is not parsed, and the toast is skipped once the
                        // activity is finishing or destroyed.
                        if(TextUtils.isEmpty(response)){
                            //如果没有数据依然空白，特殊处理
                            if(!isFinished() && !isDestroyed()){
                                showToast("未获取到数据");
                            }
                            return;
                        }

                        DoableDetailResult eatableResult = new JsonParser(response).parse(DoableDetailResult.class);

                        // A refused reply leaves every section with its layout defaults.
                        if (eatableResult.isResponseOk()) {
                            data = eatableResult.getData();
                            processData(data);
                    }
                }
            };
        }


        // The item id is appended as a path segment and no parameters are sent, so foodId must be
        // set before this call.
        postRequest(ApiUrls.DOABLE_LIST_URL + "/" + foodId, null, callback);

    }

    /**
     * 处理可做详情数据
     */
    private void processData(DoableDetailResult.DoableDetailData data) {
        Log.i("ss", "data:" + data);

        // param is set only once, on the first reply.
        if (param == null) {
            param = new ImageDisplayOptions(2.0f, ImageDisplayOptions.DisplayShape.Round);
            param.loadingImage = R.drawable.eate_default;
        }
        ImageUtils.loadBlurCenterCrop(this, ImageUtils.getFullUrl(data.getDoingPhoto()), mViewBinding.ivPhoto, R.drawable.placeholder);
        mViewBinding.tvName.setText(data.getNickName());

        // Sections follow different hide rules: pregnancy hides only on an empty note; puerpera
        // and lactation hide when the status is 0 or the note is empty; baby hides only when the
        // status is 0.
        if (data.getPregnancyNote().equals("")) {
            mViewBinding.layout01.setVisibility(View.GONE);

        } else {
            // A pregnancy status outside 1 to 3 leaves the icon and label as laid out, while the
            // note is still filled.
            setImageViewAndTextViewColor(mViewBinding.ivPregnancy, mViewBinding.tvPregnancyStatus, data.getPregnancy());
            mViewBinding.tvPregnancyNote.setText(data.getPregnancyNote());

        }

        if (data.getPuerpera() == 0 || data.getPuerperaNote().equals("")) {
            mViewBinding.puerperaLayout.setVisibility(View.GONE);

        } else {
            setImageViewAndTextViewColor(mViewBinding.ivPuerpera, mViewBinding.tvPuerperaStatus, data.getPuerpera());
            mViewBinding.tvPuerperaNote.setText(data.getPuerperaNote());

        }

        if (data.getLactation() == 0 || data.getLactationNote().equals("")) {
            mViewBinding.lactationLayout.setVisibility(View.GONE);

        } else {
            setImageViewAndTextViewColor(mViewBinding.ivLactation, mViewBinding.tvLactationStatus, data.getLactation());
            mViewBinding.tvLactationNote.setText(data.getLactationNote());

        }

        if (data.getBaby() == 0) {
            mViewBinding.babyLayout.setVisibility(View.GONE);

        } else {
            setImageViewAndTextViewColor(mViewBinding.ivBaby, mViewBinding.tvBabyStatus, data.getBaby());
            mViewBinding.tvBabyNote.setText(data.getBabyNote());

        }


    }

    /**
     * 设置图片以及文本的颜色
     *
     * @param whetherOk 判断禁忌的标记
     */
    private void setImageViewAndTextViewColor(ImageView imageView, TextView textView, int whetherOk) {
        // Codes 1, 2 and 3 map to allowed in green, forbidden in red and caution in yellow; any
        // other value, including 0, changes nothing.
        switch (whetherOk) {
            case 1: // 能做:绿色
                imageView.setImageResource(R.drawable.enable_ok);
                textView.setTextColor(ContextCompat.getColor(this, R.color.green));
                textView.setText("能做");
                break;

            case 2: // 禁做:红色
                imageView.setImageResource(R.drawable.enable_stop);
                textView.setTextColor(ContextCompat.getColor(this, R.color.red));
                textView.setText("禁做");
                break;

            case 3: // 慎做:黄色
                imageView.setImageResource(R.drawable.enable_watch);
                textView.setTextColor(ContextCompat.getColor(this, R.color.outpatient_yellow));
                textView.setText("慎做");
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView((mViewBinding = DoableDetailBinding.inflate(LayoutInflater.from(this))).getRoot());
        setStatusBar(Color.WHITE);

        // Needs the binding inflated above, since it attaches the share listener to ivShare.
        findViews();

        mViewBinding.contentLayout.gestureDetector = gestureDetector;

        mViewBinding.titleBar.ivBack.setVisibility(View.VISIBLE);
        mViewBinding.titleBar.tvTitle.setText(getIntent().getStringExtra("title_id"));

        // Read before initData, because the request URL depends on it.
        foodId = getIntent().getStringExtra("enable_food_id");

        initData();
        setCommonBackListener(mViewBinding.titleBar.ivBack);
        // The share icon keeps the listener attached in findViews, but it cannot be tapped while
        // it is GONE.
        mViewBinding.titleBar.ivShare.setVisibility(View.GONE);
        ((ViewGroup.MarginLayoutParams)mViewBinding.titleBar.ivShare.getLayoutParams()).setMargins(0, 0, 10, 0);
        // setMargins takes pixels, here 10 on the right; requestLayout applies the changed params.
        mViewBinding.titleBar.ivShare.requestLayout();
    }

}
