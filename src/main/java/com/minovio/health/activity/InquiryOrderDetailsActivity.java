/*
 * Shows one consultation order, identified by the order id passed in the launching intent. Each
 * time the screen resumes it first asks whether the order already has a comment, then loads the
 * order detail, so the comment flag is ready when the detail fills the views. upDataUI stores the
 * detail and the first item's session status in fields. onClick reads those fields to choose where
 * the comment, prescription and reorder buttons lead. Until the detail arrives, the status stays
 * empty, so those buttons do nothing or show the toast.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.InquiryDoctorCommentResult;
import com.minovio.health.protocol.model.InquiryDoctorOrderDetailResult;
import com.minovio.health.protocol.model.InquirySessionDoctorMessageResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.OrderDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.List;

import json.JsonParser;

public class InquiryOrderDetailsActivity extends BaseActivity {

    /**
     * Session status of the first order item, taken from the detail response: "0" open, "1" ended,
     * "2" ended with no comment action. It starts empty so that onClick falls through its switches
     * before any data has loaded.
     */
    String id = "";
    /**
     * Null until the detail response arrives; the copy button checks for that, and onClick reads
     * it only once the status is "0".
     */
    InquiryDoctorOrderDetailResult.OrderDetailData mOrderDetailData;
    private OrderDetailBinding mViewBinding;
    /**
     * Read once in onCreate from the intent extra; every request and every launched screen that
     * needs the order uses this value.
     */
    private String OrderId;
    /**
     * Second ':'-separated part of the first item's recordId, set in upDataUI and passed to the
     * chat, comment and doctor-detail screens.
     */
    private String DoctorId;
    /**
     * Only ever set from false to true, so once a comment is found a later resume cannot clear it.
     */
    private boolean isComment = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        OrderId = intent.getStringExtra(AppConstants.keyOrderId);

        mViewBinding = OrderDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        findViews();
        setCommonBackListener(mViewBinding.baseTitle.backButton);
        mViewBinding.baseTitle.titleText.setText("咨询订单详情");
        // The activity itself is the click listener for these three views, so every tap is routed
        // through onClick below.
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the chain here rather than in onCreate refreshes the page each time the user
        // returns. For example, after leaving a comment, the button can switch to the commented
        // state.
        getOrderComment();
    }

    private void findViews() {
        mViewBinding.copyButton.setOnClickListener(v -> {
            // The order number exists only after the detail response, so a tap before that copies
            // nothing.
            if (mOrderDetailData == null) return;
            String num = mOrderDetailData.orderNum;
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("orderNum", num);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * 获取订单是否存在评论
     */
    private void getOrderComment() {
        RequestParams params = new RequestParams();
        params.put("orderId", OrderId);
        params.put("token", CommonUtil.getToken());
        // The error callback is empty, so a failed comment check also skips the detail request and
        // the views stay unfilled.
        getRequest(ApiUrls.INQUIRY_ORDER_COMMENT, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                final InquiryDoctorCommentResult result = new JsonParser(response).parse(InquiryDoctorCommentResult.class);
                if (result.isResponseOk()) {
                    if (result.data != null) {
                        isComment = true;
                    }
                }
                // The detail is requested only after the comment check, because upDataUI reads
                // isComment for an ended order; reversing the order could label a commented order
                // as not commented.
                initData();
            }
        });
    }

    /**
     * 获取在线咨询聊天房间的状态
     */
    private void getZXSessionStatues() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("roomId", mOrderDetailData.roomId);
        getRequest(ApiUrls.INQUIRY_SESSION_STATUS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                final InquirySessionDoctorMessageResult result = new JsonParser(response).parse(InquirySessionDoctorMessageResult.class);
                if (result.isResponseOk()) {
                    if (result.data != null && "2".equals(result.data.sessionStatus)) {
                        mViewBinding.goToCommentText.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("orderId", OrderId);
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.INQUIRY_ORDER_DETAIL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                final InquiryDoctorOrderDetailResult result = new JsonParser(response).parse(InquiryDoctorOrderDetailResult.class);
                if (result.isResponseOk()) {
                    if (result.data != null) {
                        // The views are filled only when the response is OK and carries data;
                        // otherwise the page is left as it was.
                        upDataUI(result.data);
                    }
                }
            }
        });
    }

    private void initEvent() {
        mViewBinding.baseTitle.rightText.setOnClickListener(this);
        mViewBinding.goToCommentText.setOnClickListener(this);
        mViewBinding.oncePayText.setOnClickListener(this);
    }

    /**
     * Fills every view from the detail, using only the first entry of items, so it expects items
     * to be non-empty and module to be non-null. Wallet deduction falls back to 0.00 when the
     * field is empty or holds the literal text "null".
     */
    @SuppressLint("SetTextI18n")
    private void upDataUI(InquiryDoctorOrderDetailResult.OrderDetailData orderDetailData) {
        mOrderDetailData = orderDetailData;

        mViewBinding.numberText.setText("订单号:" + mOrderDetailData.orderNum);
        List<InquiryDoctorOrderDetailResult.Doctor> doctorList = orderDetailData.items;
        InquiryDoctorOrderDetailResult.Doctor doctor = doctorList.get(0);
        //支付金额
        mViewBinding.row2Text2.setText(mOrderDetailData.payAmount + "元");
        //钱包抵扣
        if (!TextUtils.isEmpty(orderDetailData.walletMoney) && !TextUtils.equals("null", mOrderDetailData.walletMoney))
            mViewBinding.row3Text2.setText(orderDetailData.walletMoney + "元");
        else
            mViewBinding.row3Text2.setText("0.00元");
        //实际付款
        mViewBinding.row4Text2.setText(orderDetailData.amount + "元");

        // The status sets the heading, the completion label and the action button. "0" offers to
        // continue the consultation; "1" offers a comment or shows it as done; "2" hides the
        // button.
        id = doctor.sessionStatus;
        switch (id) {
            case "0":
                mViewBinding.subjectText.setText("咨询尚未结束");
                // For module "320" (video), the button leads to the waiting room, and the
                // prescription entry in the title bar stays hidden while the consultation is open.
                if (orderDetailData.module.equals("320")) {
                    mViewBinding.goToCommentText.setText("候诊间");
                    mViewBinding.baseTitle.rightText.setVisibility(View.GONE);//处方入口
                } else {
                    mViewBinding.goToCommentText.setText("去咨询");
                }
                mViewBinding.isCompleteOrderText.setText("未完成");
                break;
            case "1":
                // Depends on getOrderComment having finished first; a found comment greys the
                // button, and onClick then ignores taps on it.
                if (isComment) {
                    mViewBinding.goToCommentText.setText("已评价");
                    mViewBinding.goToCommentText.setBackgroundResource(R.color.app_defuatColor);
                } else {
                    mViewBinding.goToCommentText.setText("去评价");
                }
                mViewBinding.subjectText.setText("咨询已结束");
                mViewBinding.isCompleteOrderText.setText("已完成");
                //处方入口
                if (orderDetailData.module.equals("320")) {
                    mViewBinding.baseTitle.rightText.setVisibility(View.VISIBLE);
                    mViewBinding.baseTitle.rightText.setText("处方");
                }
                break;
            case "2":
                mViewBinding.subjectText.setText("咨询已结束");
                mViewBinding.isCompleteOrderText.setText("已完成");
                mViewBinding.goToCommentText.setVisibility(View.GONE);
                //处方入口
                if (orderDetailData.module.equals("320")) {
                    mViewBinding.baseTitle.rightText.setVisibility(View.VISIBLE);
                    mViewBinding.baseTitle.rightText.setText("处方");
                }
                break;
            default:
                break;
        }
        // The price shown depends on the module. "301" always shows 0, "310" shows the paid
        // amount, and the other listed modules show the doctor's price. An unlisted module leaves
        // both module and price views unchanged.
        switch (orderDetailData.module) {
            case "300":
                mViewBinding.modelText.setText("图文咨询");
                mViewBinding.priceText.setText(doctor.price);
                break;
            case "301":
                mViewBinding.modelText.setText("义诊");
                mViewBinding.priceText.setText("0");
                break;
            case "310":
                mViewBinding.modelText.setText("电话咨询");
                mViewBinding.priceText.setText(orderDetailData.payAmount);
                break;
            case "320":
                mViewBinding.modelText.setText("视频咨询");
                mViewBinding.priceText.setText(doctor.price);
                break;
            case "330":
                mViewBinding.modelText.setText("家庭医生");
                mViewBinding.priceText.setText(doctor.price);
                break;
            default:
                break;
        }
        // Module "330" hides the two per-consultation layouts and shows the service end date
        // instead. An overdue flag of "1" shows the overtime image; any other value hides the
        // not-overdue text.
        if ("330".equals(orderDetailData.module)) {
            mViewBinding.notPrivateDoctorOneLayout.setVisibility(View.GONE);
            mViewBinding.notPrivateDoctorLayout.setVisibility(View.GONE);
            mViewBinding.serviceLongTimeText.setText("服务时长:" + doctor.serviceEndDate);
            if ("1".equals(orderDetailData.overdued)) {
                mViewBinding.overTimeImage.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.notOverTimeText.setVisibility(View.GONE);
            }
        } else {
            mViewBinding.serviceLongTimeText.setVisibility(View.GONE);
        }
        mViewBinding.seeDoctorNameText.setText("就诊人:" + doctor.patientName);
        // The doctor id is the text after the first colon, for example recordId "d:42" gives "42".
        // A recordId without a colon makes the index 1 lookup throw.
        DoctorId = doctor.recordId.split(":")[1];
        // A real null leaves the score view untouched, while the literal string "null" is shown as
        // the default 5.0 score.
        if (doctor.avgScore != null) {
            if (doctor.avgScore.equals("null"))
                mViewBinding.doctorScoresText.setText("5.0分");
            else
                mViewBinding.doctorScoresText.setText(doctor.avgScore + "分");
        }
        if (!TextUtils.isEmpty(doctor.doctorName)) {
            mViewBinding.doctorNameText.setText(doctor.doctorName);

        }
        if (TextUtils.isEmpty(doctor.office)) {
            mViewBinding.doctorOfficeText.setVisibility(View.GONE);
        } else {
            mViewBinding.doctorOfficeText.setText(doctor.office);
        }
        mViewBinding.doctorHospitalText.setText(doctor.hospitalName);
        // Each department name is appended after the hospital with a leading space, so hospital H
        // with departments A and B reads "H A B".
        if (doctor.departments != null) {
            for (int i = 0; i < doctor.departments.size(); i++) {
                mViewBinding.doctorHospitalText.append(" " + doctor.departments.get(i).departmentName);
            }
        }
        // Both timestamps are reformatted from a seconds pattern to a minutes pattern, and an
        // empty or null creation date shows an empty string.
        mViewBinding.blowTimeText.setText(ViewHelper.nullToEmpty(mOrderDetailData.createDate).isEmpty() ?
                "" : DateFormatTool.parseStr(mOrderDetailData.createDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        // A missing completion date, either null or the text "null", means the consultation is
        // still open, so the not-ended text is shown instead of a time.
        if (mOrderDetailData.completeDate == null || "null".equals(mOrderDetailData.completeDate)) {//尚未结束
            mViewBinding.completeTimeText.setText("咨询尚未结束");
        } else {
            mViewBinding.completeTimeText.setText(ViewHelper.nullToEmpty(mOrderDetailData.completeDate).isEmpty() ?
                    "" : DateFormatTool.parseStr(mOrderDetailData.completeDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        }

        ImageUtils.loadCirclePlaceholder(this,
                ImageUtils.getFullUrl(doctor.avatarUrl),
                R.drawable.icon_male_doctor, mViewBinding.doctorPhotoImage);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        // The prescription entry only needs the order id, so it works even before the detail has
        // loaded.
        if (v == mViewBinding.baseTitle.rightText) {//处方
            bundle.putString(AppConstants.keyOrderId, OrderId);
            launchActivity(InquiryPrescriptionActivity.class, bundle);
        } else if (v == mViewBinding.goToCommentText) {
            // For status "0" the order detail is already loaded, because id becomes non-empty only
            // inside upDataUI.
            if (id != null) {
                switch (id) {
                    case "0":    //尚未结束
                        // A family-doctor order ("330") passes only the private-doctor flag and
                        // doctor name. Every other module passes the room, doctor, session and
                        // order ids that the chat screen uses.
                        if ("330".equals(mOrderDetailData.module)) {// family doctor
                            bundle.putBoolean("key_is_private_doctor", true);
                            bundle.putString(AppConstants.keyDoctorName, mOrderDetailData.items.get(0).doctorName);
                        } else {
                            bundle.putString(AppConstants.keyInquiryChatRoomId, mOrderDetailData.roomId);
                            bundle.putString(AppConstants.keyDoctorId, DoctorId);
                            bundle.putString(AppConstants.keySessionEnd, "0");
                            bundle.putString(AppConstants.keyPatientName, mOrderDetailData.items.get(0).patientName);
                            bundle.putString(AppConstants.keyDoctorName, mOrderDetailData.items.get(0).doctorName);
                            bundle.putString(AppConstants.keySessionId, mOrderDetailData.sessionId);
                            bundle.putString(AppConstants.keyOrderId, OrderId);
                        }
                        // Video orders ("320") open the waiting room instead of the chat, and add
                        // the order id again because that branch may have skipped it.
                        if ("320".equals(mOrderDetailData.module)) {// video
                            bundle.putString(AppConstants.keyOrderId, OrderId);
                            launchActivity(InquiryWaitingRoomActivity.class, bundle);
                        } else {
                            launchActivity(InquirySessionChartActivity.class, bundle);
                        }
                        break;
                    case "1":    //已经结束
                        // An ended order that already has a comment does nothing here; status "2"
                        // falls to default because its button is hidden.
                        if (!isComment) {
                            bundle.putString(AppConstants.keyDoctorId, DoctorId);
                            bundle.putString(AppConstants.keyOrderId, OrderId);
                            launchActivity(InquiryCommentForDoctorActivity.class, bundle);
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (v == mViewBinding.oncePayText) {//再次下单
            // Reordering opens the doctor's page only for ended orders ("1" or "2"). An open or
            // not-yet-loaded order, whose status is still empty, gets the toast instead.
            if (id.equals("1") || id.equals("2")) {
                bundle.putString(AppConstants.keyDoctorId, DoctorId);
                launchActivity(InquiryDoctorDetailActivity.class, bundle);
            } else {
                showToast("咨询还未结束请勿重复购买");
            }
        }
    }
}
