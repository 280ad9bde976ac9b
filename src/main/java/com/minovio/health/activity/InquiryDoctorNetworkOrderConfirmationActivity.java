/*
 * Shows a doctor's profile and network-clinic schedule, and lets the user pick one slot and go on
 * to booking. onCreate requests the doctor detail, and its callback fills the header, the price
 * and the follow state. Every onResume reloads the schedule into a single-row grid, and the grid's
 * adapter reports taps back through chooseGuaHao. The chosen slot, its day part and its start time
 * are kept in fields and passed on when the bottom button opens the information screen with
 * request code 100; they are passed again to the success screen when that screen returns
 * RESULT_OK. Follow, unfollow and share taps do nothing until the detail load has succeeded.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.PaiBanHsvGridViewAdapter;
import com.minovio.health.protocol.model.InquiryDoctorDetailResult;
import com.minovio.health.protocol.model.PanBanResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import app.binding.InquiryDoctorOrderBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

import json.JsonParser;

public class InquiryDoctorNetworkOrderConfirmationActivity extends BaseActivity implements PaiBanHsvGridViewAdapter.GuaHaoChooseListener {

    private InquiryDoctorOrderBinding mViewBinding;
    private String mDoctorId;
    /**
     * Tracks whether the current user follows this doctor; it picks the follow icon and decides
     * whether a tap follows or unfollows.
     */
    private boolean isAttention = false;
    /**
     * Schedule entries behind the grid adapter; the same list object is cleared and refilled on
     * each schedule reload, so positions stay aligned with the adapter.
     */
    ArrayList<PanBanResultInfo.PanBanInfo> paiBanList = new ArrayList<>();
    private PaiBanHsvGridViewAdapter mAdapter;
    /**
     * Becomes true only after a detail response parses as ok with data; until then follow and
     * share taps are ignored.
     */
    private boolean isNetWorkIsOk = false;
    InquiryDoctorDetailResult.DoctorDetailData mDetailData;
    String hospitalOffice;
    String doctorName;
    String doctorPhotoURL;
    String hospitalName;
    String goodString;
    /**
     * Video consultation price from the doctor settings, passed on as a string when booking.
     */
    private double mPrice;
    private ShareContent shareContent;
    /**
     * Schedule entry of the current selection, or null when nothing is selected; its id is sent as
     * the booking date.
     */
    PanBanResultInfo.PanBanInfo selectedInfo;
    /**
     * Day part the adapter reports for the selection; chooseGuaHao handles "am", "pm" and "nt".
     */
    String time_flag;
    /**
     * Hour and minute of the selected slot, cut from the entry's start time.
     */
    String startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = InquiryDoctorOrderBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

        setStatusBar(Color.WHITE);
        setCommonBackListener(mViewBinding.doctorHead.leftImage);
        mViewBinding.docSchedule.shiftType.setVisibility(View.VISIBLE);
        mViewBinding.doctorHead.title.setText("专家介绍");

        mViewBinding.docSchedule.scheduleTitle.setText("网络门诊排班");
        // This doctor id is reused by every request and by the share link.
        mDoctorId = getIntent().getStringExtra(AppConstants.keyDoctorId);
        initEvent();
        initData();
    }

    /**
     * Shared callback for the detail request, so the reload after a follow change goes through the
     * same handling; errors show the server message only when it is non-empty.
     */
    HttpUtil.ResultCallback CallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }

        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", url);
            Log.v("link", response);
            InquiryDoctorDetailResult info = new JsonParser(response).parse(InquiryDoctorDetailResult.class);
            // A response that fails the ok check or has no data leaves the screen and the loaded
            // flag unchanged.
            if (info.isResponseOk() && info.data != null) {
                UpDataUI(info.data);
            }

        }
    };

    @SuppressLint("SetTextI18n")
    private void UpDataUI(InquiryDoctorDetailResult.DoctorDetailData data) {
        mDetailData = data;
        isNetWorkIsOk = true;
        hospitalOffice = data.office;
        doctorName = data.doctorName;
        doctorPhotoURL = data.avatarUrl;
        hospitalName = data.hospitalName;
        goodString = data.good;
        // An empty or null video price falls back to 0.01.
        if (!TextUtils.isEmpty(data.doctorZxSetting.videoPrice)) {
            mPrice = Double.parseDouble(data.doctorZxSetting.videoPrice);
        } else {
            mPrice = 0.01;
        }
        // This only raises the flag; cancelAttention is what lowers it, before it reloads the
        // detail.
        if (data.attention) {
            isAttention = true;
        }
        setAttentionBackground();
        doctorBaseInformation(data);
    }

    private void doctorBaseInformation(InquiryDoctorDetailResult.DoctorDetailData data) {
        int defaultImg;
        String sex = data.gender;
        // A null gender or "1" picks the male placeholder; every other value picks the female one.
        if (null == sex || sex.equals("1")) {
            defaultImg = R.drawable.icon_male_doctor;
        } else {
            defaultImg = R.drawable.icon_woman_doctor;

        }
        ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(data.avatarUrl), defaultImg, mViewBinding.docInfo.InquiryDoctorPhotoENIV);
        mViewBinding.docInfo.doctorNameText.setText(data.doctorName);
        if (TextUtils.isEmpty(data.office)) {
            mViewBinding.docInfo.officeText.setVisibility(View.GONE);
        } else {
            mViewBinding.docInfo.officeText.setText(data.office);
        }
        mViewBinding.docInfo.hospitalText.setText(data.hospitalName);
        // When units are present, the first unit's department name replaces the hospital name set
        // just above.
        if (data.unitsName != null && !data.unitsName.isEmpty()) {
            mViewBinding.docInfo.hospitalText.setText(data.unitsName.get(0).departmentName);
        }
    }

    private void addAttention() {
        RequestParams params = new RequestParams();
        params.put("doctorId", mDoctorId);
        params.put("token", CommonUtil.getToken());
        // On success the flag and icon change at once, then the detail is fetched again to refresh
        // the rest of the screen.
        postRequest(ApiUrls.ADD_ATTENTION, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                ResultInfo resultInfo = new JsonParser(response).parse(ResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    isAttention = true;
                    setAttentionBackground();
                    initData();
                }
            }
        });
    }

    private void cancelAttention() {
        RequestParams params = new RequestParams();
        params.put("doctorId", mDoctorId);
        params.put("token", CommonUtil.getToken());
        // Same flow as addAttention but against the cancel endpoint, and it clears the flag
        // instead.
        postRequest(ApiUrls.CANCEL_ATTENTION, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                ResultInfo resultInfo = new JsonParser(response).parse(ResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    isAttention = false;
                    setAttentionBackground();
                    initData();//刷新数据
                }
            }
        });
    }

    private void initEvent() {
        // All clicks go to this activity's onClick, which tells the views apart by reference.
        mViewBinding.doctorHead.comeAttention.setOnClickListener(this);
        mViewBinding.doctorHead.comeShared.setOnClickListener(this);
        mViewBinding.docSchedule.ruleButton.setOnClickListener(this);

        mViewBinding.bottom.setOnClickListener(this);
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("doctorId", mDoctorId);
        // The token is optional here, so signed-out users still see the profile.
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }
        getRequest(true, ApiUrls.DOCTOR_DETAIL, params, CallBack);
    }

    private void initPaibanData() {
        RequestParams params = new RequestParams();
        params.put("doctorId", mDoctorId);
        // Runs from onResume, so coming back from the booking screen reloads the schedule; errors
        // are only logged.
        getRequest(ApiUrls.DOCTOR_SCHEDULE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                PanBanResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(response, PanBanResultInfo.class);
                if (result.isResponseOk() && result.data != null) {
                    // A new list makes the old selection meaningless, so position, entry and flag
                    // are reset before the list is replaced.
                    isChoosePanBan = false;
                    selectedInfo = null;
                    prePosition = -1;
                    paiBanList.clear();
                    paiBanList.addAll(result.data);
                    fillPaiBanView();
                }
            }
        });
    }

    private void setAttentionBackground() {
        if (isAttention) {
            mViewBinding.doctorHead.comeAttention.setBackgroundResource(R.drawable.nav_focus_fill);
        } else {
            mViewBinding.doctorHead.comeAttention.setBackgroundResource(R.drawable.nav_focus_line);
        }
    }
    /** 排班数据适配 */
    private void fillPaiBanView() {
        // Sizes the grid so every entry fits in one row: the width is 67.4 dp per entry in pixels,
        // so 7 entries at density 3.0 give (int)1415.4 = 1415 px, and each column is (int)(66.8 ×
        // 3.0) = 200 px. The spacing is 2 raw pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int itemWidth = (int) (67.4 * paiBanList.size() * dm.density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mViewBinding.docSchedule.scheduleGrid.setLayoutParams(params);
        mViewBinding.docSchedule.scheduleGrid.setColumnWidth((int) (66.8 * dm.density));
        mViewBinding.docSchedule.scheduleGrid.setHorizontalSpacing(2);
        mViewBinding.docSchedule.scheduleGrid.setStretchMode(GridView.NO_STRETCH);
        mViewBinding.docSchedule.scheduleGrid.setNumColumns(paiBanList.size()); // 设置列数量=列表集合数
        // A new adapter is built on every reload, and this activity registers as its selection
        // listener.
        mAdapter = new PaiBanHsvGridViewAdapter(this, paiBanList, true);
        mAdapter.setChooseGuaHaoListener(this);
        mViewBinding.docSchedule.scheduleGrid.setAdapter(mAdapter);
    }

    /**
     * True while a slot is selected; the bottom button requires it before booking.
     */
    boolean isChoosePanBan = false;
    /**
     * List position of the selected entry, or -1 when there is none; used to clear that entry's
     * flags when another slot is picked.
     */
    int prePosition = -1;

    @Override
    public void chooseGuaHao(PanBanResultInfo.PanBanInfo info, int position, boolean isSelected, String timeFlag) {
        // On selection the previous entry's three flags are cleared first and the current entry's
        // flags are set after, so picking another day part of the same day still leaves exactly
        // one flag on.
        if (isSelected) {
            selectedInfo = info;
            time_flag = timeFlag;
            if(prePosition==-1){
                prePosition = position;
            }else{
                PanBanResultInfo.PanBanInfo tempInfo = paiBanList.get(prePosition);
                tempInfo.mooningSelected = false;
                tempInfo.afternoonSelected = false;
                tempInfo.eveningSelected = false;
                prePosition = position;
            }
            isChoosePanBan = true;
            // Flags are set on the list entry at the reported position, while start times are read
            // from the info object passed in.
            PanBanResultInfo.PanBanInfo resultInfo = paiBanList.get(position);

            // Start times need at least five characters, so "08:30:00" becomes "08:30". An unknown
            // flag sets no flag and keeps the old start time, yet the selection still counts as
            // made.
            switch (timeFlag) {
                case "am":
                    resultInfo.mooningSelected = true;
                    resultInfo.afternoonSelected = false;
                    resultInfo.eveningSelected = false;
                    startTime=info.amStartTime.substring(0,5);
                    break;
                case "pm":
                    resultInfo.mooningSelected = false;
                    resultInfo.afternoonSelected = true;
                    resultInfo.eveningSelected = false;
                    startTime=info.pmStartTime.substring(0,5);
                    break;
                case "nt":
                    resultInfo.mooningSelected = false;
                    resultInfo.afternoonSelected = false;
                    resultInfo.eveningSelected = true;
                    startTime=info.ntStartTime.substring(0,5);
                    break;
            }

            mAdapter.notifyDataSetChanged();
        } else {
            prePosition = -1;
            isChoosePanBan = false;
            selectedInfo = null;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the booking launch in onClick. The returned order id is forwarded with
        // the selection to the success screen, and this screen finishes so that back skips it.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String orderId = data.getStringExtra(AppConstants.keyOrderId);
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyDoctorName, mDetailData.doctorName);
            bundle.putString("key_yu_yue_date", selectedInfo.id);
            bundle.putString("key_day_part", time_flag);
            bundle.putString(AppConstants.keyStartTime,startTime);
            bundle.putString(AppConstants.keyDoctorOffice,mDetailData.office);

            bundle.putString(AppConstants.keyOrderId, orderId);
            launchActivity(SubscribeSuccessActivity.class, bundle);
            finish();
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mViewBinding.docSchedule.ruleButton) {
            launchActivity(SubscribeRuleActivity.class);
        } else if (v == mViewBinding.doctorHead.comeAttention) {
            if (isNetWorkIsOk) {
                if (CommonUtil.getToken() != null) {
                    if (isAttention) {
                        cancelAttention();
                    } else {
                        addAttention();
                    }
                } else {
                    // Without a token, the tap calls the inherited getToken instead of following.
                    getToken();
                }
            } else {
                return;
            }
        } else if (v == mViewBinding.doctorHead.comeShared) {
            if (isNetWorkIsOk) {
                share();
            } else {
                return;
            }
        } else if (v == mViewBinding.bottom) {
            if (mDetailData == null) {
                return;
            }
            // Department names are joined with no separator and then trimmed, so "A" and "B " give
            // "AB".
            String departments = "";
            if (mDetailData.unitsName != null && !mDetailData.unitsName.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < mDetailData.unitsName.size(); i++) {
                    stringBuilder.append(mDetailData.unitsName.get(i).departmentName);
                }
                departments = stringBuilder.toString().trim();
            }
            if (isChoosePanBan == true) {
                Bundle bundle = new Bundle();
                bundle.putString("key_yu_yue_date", selectedInfo.id);
                bundle.putString("key_day_part", time_flag);
                bundle.putString("key_department", departments);
                // The double is turned into a string by concatenation, so 0.01 gives "0.01" and
                // 120 gives "120.0".
                bundle.putString(AppConstants.keyPrice, mPrice + "");
                bundle.putString(AppConstants.keyDoctorId, mDoctorId);
                bundle.putString("hospitalId", mDetailData.hospitalId);
                bundle.putString(AppConstants.keyDoctorName, mDetailData.doctorName);
                bundle.putString(AppConstants.keyStartTime,startTime);
                bundle.putString(AppConstants.keyDoctorOffice,mDetailData.office);
                bundle.putString(AppConstants.keyHospitalName,mDetailData.hospitalName);
                // Request code 100 is the one onActivityResult checks for.
                launchActivityForResult(InquiryMedicalInformationActivity.class, bundle, 100);
            } else {
                showToast("请选择预约日期");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private ShareContent getShareContent() {
        // Built once and cached, so a later detail reload does not change the shared text.
        if (shareContent == null) {
            shareContent = new ShareContent();
            String shareURL = ApiUrls.DOCTOR_SHARE + mDoctorId;
            shareContent.shareTitle = doctorName + " " + hospitalOffice;
            shareContent.titleUrl = shareURL;
            shareContent.url = shareURL;
            if (!TextUtils.isEmpty(doctorPhotoURL)) {
                shareContent.imageUrl = ApiUrls.IMAGE_HOST + doctorPhotoURL;
            }
            // The specialty text is cut to 12 characters, and "..." is appended even when the text
            // was shorter.
            String goodSubString = goodString == null ? "" : goodString;
            if (goodSubString.length() > 12) {
                goodSubString = goodSubString.subSequence(0, 12).toString();
            }
            shareContent.text = hospitalName + "\n" + goodSubString + "...";
            shareContent.site = "孕宝";
            shareContent.siteUrl = "http://www.app.example/";
        }
        return shareContent;
    }

    public void share() {
        ShareDialog.create(this,  "取消", getShareContent()).showDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The schedule is refreshed on every resume, not only on create.
        initPaibanData();
    }
}
