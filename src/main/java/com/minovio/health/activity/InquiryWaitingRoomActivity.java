/*
 * Shows the waiting-room details for one appointment, whose id arrives in the keyOrderId intent
 * extra. onCreate sets up the views and then requests WAITING_ROOM with the id appended and the
 * login token as a parameter. A successful reply with data goes to upDataUI, which fills the
 * patient's avatar, name, age, gender and illness text. It also sets a status message and the
 * illness image grid. Request errors are only logged, so the screen keeps its layout defaults.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.IllnessDescImgAdapter;
import com.minovio.health.protocol.model.WaitingRoomResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;

import app.binding.InquiryWaitingRoomBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.List;

public class InquiryWaitingRoomActivity extends BaseActivity {
    private InquiryWaitingRoomBinding mViewBinding;

    private String yyId;

    private void initData() {
        // Without an id no request is sent; the screen only shows a toast and keeps its empty
        // fields.
        if (TextUtils.isEmpty(yyId)) {
            showToast("暂无数据");
            return;
        }
        RequestParams mParams = new RequestParams();
        mParams.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.WAITING_ROOM + yyId, mParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                // The reply is parsed with the application's shared Gson instance; upDataUI runs
                // only when the reply reports success and carries data.
                WaitingRoomResultInfo mWaitingRoomResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, WaitingRoomResultInfo.class);

                if (mWaitingRoomResultInfo.isResponseOk()) {
                    if (mWaitingRoomResultInfo.data != null)
                        upDataUI(mWaitingRoomResultInfo.data);
                }


            }
        });
    }


    private void initView() {
        // Keeps the grid from taking focus; together with the scroll to 0,0 in onCreate, the page
        // opens at its top.
        mViewBinding.gridView.setFocusable(false);
        setCommonBackListener(mViewBinding.baseTitle.backButton);
        mViewBinding.baseTitle.titleText.setText("候诊间");
    }

    @SuppressLint("SetTextI18n")
    private void upDataUI(WaitingRoomResultInfo.WaitingRoomData mWaitingRoomData) {
        // Uses the logged-in user's head icon when login info exists, otherwise the default
        // avatar.
        if (CommonUtil.getLoginInfo() != null) {
            ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(CommonUtil.getLoginInfo().getHeadIconUrl()), R.drawable.default_mother_head, mViewBinding.photo);
        } else
            ImageUtils.loadResource(this, R.drawable.default_mother_head, mViewBinding.photo, R.drawable.default_mother_head);
        mViewBinding.name.setText(mWaitingRoomData.userName);
        mViewBinding.age.setText(mWaitingRoomData.age + "岁");
        // Only "1" and "2" set the gender text; any other value leaves the view unchanged.
        switch (mWaitingRoomData.gender) {
            case "1":
                mViewBinding.sex.setText(" 男    ");
                break;
            case "2":
                mViewBinding.sex.setText(" 女    ");
        }
        mViewBinding.illness.setText(mWaitingRoomData.illnessDesc);

        switch (mWaitingRoomData.status) {
            case "0": // 待接诊
                mViewBinding.hintText.setVisibility(View.GONE);
                // For status "0" the appointment date is converted from yyyy-MM-dd to the
                // year/month/day Chinese format before it is shown.
                String orgDate = mWaitingRoomData.yuyueDate;
                String date = DateFormatTool.parseStr(orgDate,"yyyy-MM-dd","yyyy年MM月dd日");
                mViewBinding.beforeNumber.setText("医生将在" +date+ "开始问诊，请准时参加");
                break;
            case "1": // 等待中
                mViewBinding.hintText.setVisibility(View.VISIBLE);
                int ln = mWaitingRoomData.no.length();
                SpannableStringBuilder mBuilder = new SpannableStringBuilder("您前面还有" + mWaitingRoomData.no + "位");
                ForegroundColorSpan mSpan = new ForegroundColorSpan(Color.RED);
                // Offset 5 is the length of the five-character prefix, so only the queue number is
                // red; for no = "12" the text has 8 characters and indices 5 to 7 are colored.
                // EXCLUSIVE_INCLUSIVE also colors any text later appended at the end of the span.
                mBuilder.setSpan(mSpan, 5, ln + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mViewBinding.beforeNumber.setText(mBuilder);
                break;
            default:
                break;
        }
        List<WaitingRoomResultInfo.IllnessDescImg> illnessDescImgs = mWaitingRoomData.illnessDescImg;
        // The grid gets an adapter only when there are images; otherwise it stays empty.
        if (illnessDescImgs != null && !illnessDescImgs.isEmpty()) {
            IllnessDescImgAdapter adpter = new IllnessDescImgAdapter(mWaitingRoomData.illnessDescImg);
            mViewBinding.gridView.setAdapter(adpter);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = InquiryWaitingRoomBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

        setStatusBar(Color.WHITE);
        yyId = getIntent().getStringExtra(AppConstants.keyOrderId);
        initView();
        initData();
        mViewBinding.scrollView.smoothScrollTo(0, 0);
    }


}
