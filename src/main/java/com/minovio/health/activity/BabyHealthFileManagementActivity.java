/*
 * Shows one baby's health file as a fragment: header details, allergy and family history, height,
 * weight and temperature charts, recent inquiry sessions and today's care notes. Loading starts in
 * refresh(), which reads the arguments, wires the click handlers and calls RefreshData, and
 * onResume repeats the detail, inquiry and note requests. The detail response is stored in
 * babyDetailInfo and drives the growth charts: it fills the header, then each chart gets a
 * growth-range request, and when that succeeds the baby's own chart points are requested. Clicks
 * go through one onClick that compares the view with binding fields and launches the matching
 * screen, while previous and next file navigation is handed to the host through FileViewListener.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velraria.activity.BabyBabaDetailActivity;
import com.velraria.activity.BabyBabaListActivity;
import com.velraria.activity.BabyMedicListActivity;
import com.velraria.activity.BabyMedicsDetailActivity;
import com.velraria.activity.CompleFeedActivity;
import com.velraria.activity.CompleFeedListActivity;
import com.velraria.activity.FeedActivity;
import com.velraria.activity.SickActivity;
import com.velraria.activity.SickListActivity;
import com.velraria.activity.SleepActivity;
import com.velraria.bean.ChildToolsInfosBean;
import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.AppConstants;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.bean.BabyTempInfo;
import com.minovio.health.bean.FormatCodeIdAndValue;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.fragment.RefreshFragment;
import com.minovio.health.mInterface.FileViewListener;
import com.minovio.health.protocol.model.BabyChartDataInfo;
import com.minovio.health.protocol.model.BabyWeightRangeInfo;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.BabyCommonChartView;
import com.minovio.health.widget.BabyHeightChartView;
import com.minovio.home.HomeActivity;

import app.binding.BabyHealthFileBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.download.LogUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A fragment that keeps the section being shown, the last baby detail response and the shared
 * growth-range state. It implements both chart callbacks, so age-group changes made inside the
 * height and weight charts come back here as changeHeightStateCallBack and changeStateCallBack.
 */
@SuppressLint("SimpleDateFormat")
public class BabyHealthFileManagementActivity extends RefreshFragment implements BabyHeightChartView.ChangeStateListener, BabyCommonChartView.ChangeStateListener {

    /**
     * Holds the last detail response whose status was OK and whose data was non-null. It stays
     * null until the first such response, and the range requests and history buttons return early
     * while it is null.
     */
    private BabyDetailInfo babyDetailInfo;
    /**
     * Host screen that receives previous and next file requests. onAttach sets it by casting the
     * host, so the host must be a HealthFileManagementActivity or the cast throws.
     */
    FileViewListener HealthFileManagerCallback;
    /**
     * Section currently shown. Its sectionId goes with most requests, and when it is null the
     * mother's section from the stored user info is used instead.
     */
    StateListInfo.SectionData mSectionData;
    /**
     * Filtered growth-range points shared by the height and weight range callbacks. Each
     * successful non-empty response clears and refills it before handing it to a chart.
     */
    private List<BabyWeightRangeInfo.WeightRangerBean> mRangerList = new ArrayList<>();
    /**
     * Allergy and family history id/value pairs. upDataPersonalUI refills the list, and every
     * click's bundle carries it under KEY_ID_AND_VALUE.
     */
    private ArrayList<FormatCodeIdAndValue> formatCodeIdAndValueList = new ArrayList<>();
    /**
     * Most recent growth-range response. Whichever height or weight range request answers last
     * overwrites it.
     */
    private BabyWeightRangeInfo babyWeightAddGroupRangeInfo;
    /**
     * View binding assigned in initDataBind. Every UI method reads through it, so they all expect
     * the view to have been created.
     */
    private BabyHealthFileBinding binding;

    /**
     * Builds the fragment with its section and the two navigation flags stored as arguments.
     * refresh() reads them back under the same keys, so the key strings in both places must match.
     */
    public static BabyHealthFileManagementActivity newInstance(StateListInfo.SectionData mSectionData , boolean haveLast,boolean haveNext) {
        BabyHealthFileManagementActivity healthFileManagerFragment = new BabyHealthFileManagementActivity();
        Bundle arguments = new Bundle();
        arguments.putParcelable("SectionData", mSectionData);
        arguments.putBoolean("haveLast", haveLast);
        arguments.putBoolean("haveNext", haveNext);
        healthFileManagerFragment.setArguments(arguments);
        return healthFileManagerFragment;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        // The root is returned to the caller rather than attached to the container here.
        binding = BabyHealthFileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Navigation flags taken from the arguments or from RefreshData. Both default to false when
     * the argument is absent.
     */
    boolean haveLast = false;
    boolean haveNext = false;
    /**
     * Time in milliseconds of the tap that started a double-tap on the height chart, with 0
     * meaning none yet. weihgtBackTime does the same for the weight chart.
     */
    long heightBackTime = 0;
    long weihgtBackTime = 0;

    /**
     * Reloads everything for a section. It rebinds the chart listeners and fetches temperatures
     * (initRecodeView), then baby details and inquiries (initData), then today's notes, with the
     * note date being today formatted as yyyy-MM-dd.
     */
    public void RefreshData(StateListInfo.SectionData mSectionData, boolean haveLast, boolean haveNext) {
        this.mSectionData = mSectionData;
        this.haveLast = haveLast;
        this.haveNext = haveNext;
        // Must run after the fields are set, because each request below reads mSectionData for its
        // sectionId.
        initRecodeView();
        initData();
        getNoteList(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    /**
     * Runs on every return to the screen, so details, inquiries and notes are requested again each
     * time. This picks up records added on the screens launched from onClick.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resets only the history text colors; upDataPersonalUI sets the text later.
        initView();
        initData();
        getNoteList(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    /**
     * On API M and above, this overload receives the host and stores it as the file-navigation
     * callback.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // Throws ClassCastException if the host is any other type.
            HealthFileManagerCallback = (HealthFileManagementActivity) context;
        }
    }

    /**
     * Deprecated overload. The SDK check limits it to devices below M, so on any device only one
     * of the two overloads assigns the callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activity != null) {
                HealthFileManagerCallback = (HealthFileManagementActivity) activity;
            }
        }
    }

    /**
     * Entry point from the base class. Arguments, when present, replace the current section and
     * flags, and otherwise the fields keep their values. Click handlers are set before any data
     * loads.
     */
    @Override
    public void refresh() {
        if (getArguments() != null) {
            mSectionData = getArguments().getParcelable("SectionData");
            haveLast = getArguments().getBoolean("haveLast", false);
            haveNext = getArguments().getBoolean("haveNext", false);
        }
        // Registers this fragment as click listener for the header, history, record and care-note
        // views. The growth-chart views are wired separately in initRecodeView.
        initEvent();
        RefreshData(mSectionData, haveLast, haveNext);
    }

    @Override
    public void refresh(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_health_file_mangement;
    }

    /**
     * Both requests run independently, and their responses can arrive in either order.
     */
    private void initData() {
        getCurrentStateInfo();
        getInquiryRecodeData();
    }

    /**
     * Loads the user's inquiry sessions. Only the token is sent, so the list is not narrowed to
     * the current section.
     */
    private void getInquiryRecodeData() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.INQUIRY_SESSION_LIST, params, new HttpUtil.ResultCallback() {


            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Shows a toast only when the error carries a non-empty message; any other error
                // is dropped silently.
                if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    showToast(error.getMessage());
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                // The check below treats a non-OK status, a null list and an empty list the same
                // way.
                InquirySessionDoctorListResult result = new JsonParser(response).parse(InquirySessionDoctorListResult.class);
                if (result.isResponseOk() && null != result.data && !result.data.isEmpty()) {
                    // Shows the strip and the list link and hides the placeholder, and the else
                    // branch does the reverse. After each response exactly one of the two states
                    // is visible.
                    binding.inquiryRecode.noDataVisibility.setVisibility(View.GONE);
                    binding.inquiryRecode.gotoInquiry.setVisibility(View.VISIBLE);
                    binding.inquiryRecode.inquiryScrollView.setVisibility(View.VISIBLE);
                    setHorizontalScrollViewData(result.data);
                } else {
                    binding.inquiryRecode.gotoInquiry.setVisibility(View.GONE);
                    binding.inquiryRecode.inquiryScrollView.setVisibility(View.GONE);
                    binding.inquiryRecode.noDataVisibility.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * @param list 数据信息
     */
    private void setHorizontalScrollViewData(List<InquirySessionDoctorListResult.SessionDoctorInfo> list) {
        // Clears earlier cards first, so the repeated loads on resume and refresh do not duplicate
        // doctors.
        binding.inquiryRecode.container.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final InquirySessionDoctorListResult.SessionDoctorInfo doctor = list.get(i);
            // One card per session, in the order the server returned them.
            View view = View.inflate(mActivity, R.layout.item_health_management_inquiry_recode, null);
            ImageView doctor_photo = (ImageView) view.findViewById(R.id.doctor_photo);
            TextView doctor_name = (TextView) view.findViewById(R.id.doctor_name);
            // Each card puts its whole session into the bundle and picks a screen from zxType and
            // sessionStatus.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.keyInquiryChatRoomId, doctor.roomId);
                    bundle.putString(AppConstants.keyDoctorId, doctor.doctorId);
                    bundle.putString(AppConstants.keyDoctorName, doctor.doctorName);
                    bundle.putString(AppConstants.keySessionEnd, doctor.sessionStatus);
                    bundle.putString(AppConstants.keyOrderId, doctor.orderId);
                    bundle.putString(AppConstants.keyDoctorOffice, doctor.office);
                    bundle.putString(AppConstants.keyPatientName, doctor.patientName);
                    bundle.putString(AppConstants.keySessionId, doctor.sessionId);
                    bundle.putString("hospitalId", doctor.hospitalId);
                    bundle.putString(AppConstants.keyHospitalName, doctor.hospitalName);
                    // Example: zxType "11" opens the chat with key_is_private_doctor set. zxType
                    // "9" with sessionStatus "0" opens the waiting room, "1" the prescription
                    // screen, "2" only shows a toast, and any other status does nothing. Every
                    // other zxType opens the chat without the flag.
                    if ("11".equals(doctor.zxType)) {
                        bundle.putBoolean("key_is_private_doctor", true);
                        launchActivity(mActivity, InquirySessionChartActivity.class, bundle);
                    } else {
                        if ("9".equals(doctor.zxType)) {
                            // sessionStatus must be non-null here, because a switch on a null
                            // String throws NullPointerException.
                            switch (doctor.sessionStatus) {
                                // 进入等待界面
                                case "0":
                                    launchActivity(mActivity, InquiryWaitingRoomActivity.class, bundle);
                                    break;
                                // 进入处方界面
                                case "1":
                                    launchActivity(mActivity, InquiryPrescriptionActivity.class, bundle);
                                    break;
                                case "2":
                                    showToast("已失效");
                                    break;
                                default:
                                    break;
                            }
                        } else
                            launchActivity(mActivity, InquirySessionChartActivity.class, bundle);
                    }
                }
            });
            TextView create_time = (TextView) view.findViewById(R.id.create_time);
            doctor_name.setText(doctor.doctorName);
            // Reformats the server time from yyyy-MM-dd HH:mm:ss to MM-dd, keeping only month and
            // day.
            create_time.setText(CommonUtil.ExchangeTimeformat(doctor.createDate, "yyyy-MM-dd HH:mm:ss", "MM-dd"));
            // Placeholder avatar is male by default and for gender "1", and female for any other
            // non-empty gender.
            int defaultRes = R.drawable.icon_male_doctor;
            if (!TextUtils.isEmpty(doctor.gender) && null != doctor.gender) {
                if (doctor.gender.equals("1")) {
                    defaultRes = R.drawable.icon_male_doctor;
                } else {
                    defaultRes = R.drawable.icon_woman_doctor;
                }
            }
            // The chosen placeholder shows while the avatar loads.
            ImageUtils.loadCirclePlaceholder(mActivity,ImageUtils.getFullUrl(doctor.avatarUrl), defaultRes, doctor_photo);
            binding.inquiryRecode.container.addView(view);
        }
    }

    /**
     * Wires the growth charts and their age-group buttons, and fetches today's temperature list.
     * RefreshData calls it on each refresh, and the click and checked-change setters replace
     * earlier listeners instead of adding more.
     */
    private void initRecodeView() {
        getlBabyTemperatureList(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // These history views go through this fragment's onClick.
        binding.babyHeight.lookHeightHistoryRecode.setOnClickListener(this);
        binding.babyAnimal.lookHistoryRecodeTv.setOnClickListener(this);
        binding.babyWeight.lookHistoryText.setOnClickListener(this);
        // The charts report age-group changes back through changeHeightStateCallBack and
        // changeStateCallBack.
        binding.babyHeight.heightChartView.setChangeStateCallBackListener(this);
        binding.babyWeight.weightChartView.setChangeStateCallBackListener(this);

        // Double tap: the first tap records its time and shows a hint, and a tap within 500 ms
        // opens the large chart. Example: taps at 1000 and 1300 ms differ by 300, so the second
        // opens it, while taps at 1000 and 1600 differ by 600 and restart the hint. The stored
        // time does not change when the chart opens.
        binding.babyHeight.heightChartView.setOnClickListener(view -> {
            long temp = System.currentTimeMillis();
            if (temp - heightBackTime > 500) {
                showToast("连续点击两次可看大图");
                heightBackTime = temp;
            } else {
                launchActivity(mActivity, BabyHeightBigChartActivity.class);
            }

        });
        // Same double-tap rule as the height chart, tracked with its own timestamp.
        binding.babyWeight.weightChartView.setOnClickListener(view -> {
            long temp = System.currentTimeMillis();
            if (temp - weihgtBackTime > 500) {
                showToast("连续点击两次可看大图");
                weihgtBackTime = temp;
            } else {
                launchActivity(mActivity, BabyWeightBigChartActivity.class);
            }
        });
        // Switching age group resets all three buttons, highlights the chosen one, clears the
        // chart and resets isBack, then requests the ranges for group 1, 2 or 3. Ids outside these
        // three only reset the styles.
        binding.babyHeight.heightRG.setOnCheckedChangeListener((group, checkedId) -> {
            setHeightRadioGroupDefalut();
            switch (checkedId) {
                case R.id.heightRbOne:// 0 - 12
                    binding.babyHeight.heightChartView.isBack = false;
                    binding.babyHeight.heightChartView.clearData();
                    binding.babyHeight.heightRbOne.setBackgroundResource(R.drawable.shape_border_with_red_background);
                    binding.babyHeight.heightRbOne.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    getBabyHeightAddGroupRange(1);
                    break;
                case R.id.heightRbTwo:// 1 - 3
                    binding.babyHeight.heightChartView.isBack = false;
                    binding.babyHeight.heightChartView.clearData();
                    binding.babyHeight.heightRbTwo.setBackgroundResource(R.drawable.shape_border_with_red_background);
                    binding.babyHeight.heightRbTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    getBabyHeightAddGroupRange(2);
                    break;
                case R.id.heightRbThree:// 3 - 7
                    binding.babyHeight.heightChartView.isBack = false;
                    binding.babyHeight.heightChartView.clearData();
                    binding.babyHeight.heightRbThree.setBackgroundResource(R.drawable.shape_border_with_red_background);
                    binding.babyHeight.heightRbThree.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    getBabyHeightAddGroupRange(3);
                    break;
            }
        });
        // Mirror of the height group listener for the weight chart, with its own buttons and range
        // request.
        binding.babyWeight.weightRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setWeightRadioGroupDefalut();
                switch (checkedId) {
                    case R.id.weightRBOne:// 0 - 12
                        binding.babyWeight.weightChartView.isBack = false;
                        binding.babyWeight.weightChartView.clearData();
                        binding.babyWeight.weightRadioOne.setBackgroundResource(R.drawable.shape_border_with_red_background);
                        binding.babyWeight.weightRadioOne.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                        getBabyWeightAddGroupRange(1);
                        break;
                    case R.id.weightRBTwo:// 1 - 3
                        binding.babyWeight.weightChartView.isBack = false;
                        binding.babyWeight.weightChartView.clearData();
                        binding.babyWeight.weightRadioTwo.setBackgroundResource(R.drawable.shape_border_with_red_background);
                        binding.babyWeight.weightRadioTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                        getBabyWeightAddGroupRange(2);
                        break;
                    case R.id.weightRBThree:// 3 - 7
                        binding.babyWeight.weightChartView.isBack = false;
                        binding.babyWeight.weightChartView.clearData();
                        binding.babyWeight.weightRadioThree.setBackgroundResource(R.drawable.shape_border_with_red_background);
                        binding.babyWeight.weightRadioThree.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                        getBabyWeightAddGroupRange(3);
                        break;
                }
            }
        });
    }

    /**
     * 描述 : 初始化事件
     */
    private void initEvent() {

        // Each view registered here is handled by the single onClick below, which compares
        // identity against the binding fields.
        binding.headLayout.backBtn.setOnClickListener(this);

        binding.headLay.lastFileIv.setOnClickListener(this);
        binding.headLay.nextFileIv.setOnClickListener(this);

        binding.inquiryRecode.gotoInquiry.setOnClickListener(this);
        binding.inquiryRecode.inquiryNowTv.setOnClickListener(this);

        binding.babyInfro.allergyHistoryLay.setOnClickListener(this);
        binding.babyInfro.familyHistoryLay.setOnClickListener(this);

        binding.babyHeight.recodeHeightTv.setOnClickListener(this);
        binding.babyWeight.recodeWeightText.setOnClickListener(this);
        binding.babyAnimal.recodeTempTv.setOnClickListener(this);

        binding.managerLay.feedLay.setOnClickListener(this); // 喂养
        binding.managerLay.compleFeedLay.setOnClickListener(this); // 辅食
        binding.managerLay.babaLay.setOnClickListener(this); // 大小便
        binding.managerLay.sickLay.setOnClickListener(this); // 患病
        binding.managerLay.medicLay.setOnClickListener(this); // 用药
        binding.managerLay.sleepLay.setOnClickListener(this); // 睡觉
        binding.managerLay.addFeedBtn.setOnClickListener(this); // 喂养+
        binding.managerLay.addCompleFeedBtn.setOnClickListener(this); // 辅食+
        binding.managerLay.addBabaBtn.setOnClickListener(this); // 大小便+
        binding.managerLay.addSickBtn.setOnClickListener(this); //患病
        binding.managerLay.addMedicBtn.setOnClickListener(this); // 用药
        binding.managerLay.addSleepBtn.setOnClickListener(this); // 睡觉+


    }

    /**
     * All branches share one bundle that already carries the history id/value pairs, and each
     * branch adds its own keys. A view that matches no branch gets only the base class handling.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The bundle is built before any branch runs, so even screens that ignore it receive the
        // list.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("KEY_ID_AND_VALUE", formatCodeIdAndValueList);
        // Allergy and family history open the same selector and differ only in category id ("3" or
        // "4"), title and key_index (2 or 3). Both read mSectionData.sectionId directly, so a
        // section must be set before these views are tapped.
        if (view == binding.babyInfro.allergyHistoryLay) { // 过敏史
            bundle.putString("enable_category_id", "3");
            bundle.putString("title", "过敏史");
            bundle.putInt("key_index", 2);
            bundle.putBoolean("text", true);
            bundle.putString("sectionId", mSectionData.sectionId);

            launchActivity(mActivity, SelectedPersonalActivity.class, bundle);
        } else if (view == binding.babyInfro.familyHistoryLay) { // 家族史
            bundle.putString("enable_category_id", "4");
            bundle.putString("title", "家族史");
            bundle.putInt("key_index", 3);
            bundle.putBoolean("text", true);
            bundle.putString("sectionId", mSectionData.sectionId);
            launchActivity(mActivity, SelectedPersonalActivity.class, bundle);

        } else if (view == binding.headLayout.backBtn) {// 返回按钮
            mActivity.finish();
        } else if (view == binding.babyHeight.recodeHeightTv) {
            // Recording height, weight or temperature first requests the baby details again, then
            // picks the screen in getCurrentStateInfo(int). The values 1, 2 and 3 select height,
            // weight and temperature.
            getCurrentStateInfo(1);
        } else if (view == binding.babyWeight.recodeWeightText) {
            getCurrentStateInfo(2);
        } else if (view == binding.babyAnimal.recodeTempTv) {
            getCurrentStateInfo(3);
        } else if (view == binding.babyAnimal.lookHistoryRecodeTv) {
            // The temperature history receives today's date as yyyy-MM-dd under "text".
            bundle.putString("text", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            launchActivity(mActivity, BabyAinmalHeatDetailsRecodeActivity.class, bundle);
        } else if (view == binding.babyHeight.lookHeightHistoryRecode) {
            // The height and weight history screens need the current value from the loaded
            // details, so taps before the first successful detail response do nothing.
            if (babyDetailInfo == null || babyDetailInfo.data == null) return;
            bundle.putString("text", babyDetailInfo.data.babyHeight);
            launchActivity(mActivity, BabyHeightRecodeForHistoryActivity.class, bundle);
        } else if (view == binding.babyWeight.lookHistoryText) {
            if (babyDetailInfo == null || babyDetailInfo.data == null) return;
            bundle.putString("text", babyDetailInfo.data.babyWeight);
            launchActivity(mActivity, BabyWeightRecodeForHistoryActivity.class, bundle);
        } else if (view == binding.managerLay.addFeedBtn) {// 喂养+
            // Most add and view buttons pass today's date under "time". The illness buttons and
            // the medicine detail open without a bundle.
            bundle.putString("time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
            launchActivity(mActivity, FeedActivity.class, bundle);

        } else if (view == binding.managerLay.addCompleFeedBtn) {// 辅食+
            bundle.putString("time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
            launchActivity(mActivity, CompleFeedListActivity.class, bundle);

        } else if (view == binding.managerLay.addSleepBtn) {// 睡觉+
            bundle.putString("time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
            launchActivity(mActivity, SleepActivity.class, bundle);

        } else if (view == binding.managerLay.addBabaBtn) {// 大小便+
            bundle.putString("time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
            launchActivity(mActivity, BabyBabaListActivity.class, bundle);

        } else if (view == binding.managerLay.addSickBtn) {// 患病+
            launchActivity(mActivity, SickListActivity.class);

        } else if (view == binding.managerLay.addMedicBtn) {// 用药+
            bundle.putString("time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
            launchActivity(mActivity, BabyMedicListActivity.class, bundle);

        } else if (view == binding.managerLay.feedLay) {// 喂养
            bundle.putString("time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
            launchActivity(mActivity, FeedActivity.class, bundle);

        } else if (view == binding.managerLay.compleFeedLay) {// 辅食
            bundle.putString("time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
            launchActivity(mActivity, CompleFeedActivity.class, bundle);

        } else if (view == binding.managerLay.sleepLay) {// 睡觉
            bundle.putString("time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
            launchActivity(mActivity, SleepActivity.class, bundle);

        } else if (view == binding.managerLay.babaLay) {// 大小便
            bundle.putString("time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
            launchActivity(mActivity, BabyBabaDetailActivity.class, bundle);

        } else if (view == binding.managerLay.sickLay) {// 患病
            launchActivity(mActivity, SickActivity.class);

        } else if (view == binding.managerLay.medicLay) {// 用药
            launchActivity(mActivity, BabyMedicsDetailActivity.class);

        } else if (view == binding.inquiryRecode.inquiryNowTv) { // 立即问诊
            // Closes this screen and switches the home screen's tab, if it exists.
            mActivity.finish();
            if (HomeActivity.mInstance != null)
                HomeActivity.mInstance.changgeHomeTable(2);
        } else if (view == binding.inquiryRecode.gotoInquiry) { // 跳转到问诊列表
            mActivity.finish();
            if (HomeActivity.mInstance != null)
                HomeActivity.mInstance.changgeHomeTable(2);
        } else if (view == binding.headLay.lastFileIv) { // 上一个档案
            // The host resolves the previous and next files from the current sectionId, or from an
            // empty string when no section is set. Nothing happens before the host has attached.
            if (HealthFileManagerCallback != null)
                HealthFileManagerCallback.ShowLashFile(mSectionData != null ? mSectionData.sectionId : "");
        } else if (view == binding.headLay.nextFileIv) { // 下一个档案
            if (HealthFileManagerCallback != null)
                HealthFileManagerCallback.ShoeNextFile(mSectionData != null ? mSectionData.sectionId : "");
        }

    }

    /**
     * 描述 : 初始化
     * <p/>
     */

    private void initView() {
        // Both history texts use the tips color, and upDataPersonalUI changes only their text.
        binding.babyInfro.familyHistoryTv.setTextColor(ContextCompat.getColor(mActivity, R.color.tips_color));
        binding.babyInfro.allergyHistoryTv.setTextColor(ContextCompat.getColor(mActivity, R.color.tips_color));
    }

    /**
     * Loads the baby's details for the current section, and on an OK response with data stores and
     * renders them. This starts the chart chain, because drawBabyDetailInfo requests the growth
     * ranges. Errors are ignored, which keeps the earlier details on screen.
     */
    private void getCurrentStateInfo() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        // With no section set, falls back to the mother's section from the stored user info.
        params.putString("sectionId", mSectionData != null ? mSectionData.sectionId : CommonUtil.getUserInfo().getMothersData().sectionId);
        getRequest(ApiUrls.BABY_DETAIL_INFO, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("BabyDetailInfo", response);
                // Kept only when OK, and assigned before drawing because drawBabyDetailInfo, the
                // range requests and the history buttons in onClick all read babyDetailInfo.
                BabyDetailInfo info = MinoVioApplication.getInstance().getGson().fromJson(response,
                        BabyDetailInfo.class);

                if (info.isResponseOk() && info.data != null) {
                    babyDetailInfo = info;
                    drawBabyDetailInfo(babyDetailInfo.data);
                    upDataPersonalUI(babyDetailInfo.data);
                }
            }
        });
    }

    // 查询宝宝信息后，按类型跳转到体温、体重、身高记录或出生信息填写界面
    private void getCurrentStateInfo(int type) {
        // Fetches fresh details instead of reusing babyDetailInfo, so the choice below uses the
        // server's current height and weight.
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("sectionId", mSectionData != null ? mSectionData.sectionId : CommonUtil.getUserInfo().getMothersData().sectionId);
        HttpUtil.getWithParams(ApiUrls.BABY_DETAIL_INFO, params, mActivity, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                BabyDetailInfo info = MinoVioApplication.getInstance().getGson().fromJson(response,
                        BabyDetailInfo.class);
                if (info.isResponseOk() && info.data != null) {
                    Intent intent = new Intent();
                    // Temperature (type 3) always opens its record screen with the birthday. For
                    // height and weight, both values must be present and not the text "null" to
                    // open the matching record screen; otherwise birth information is asked for
                    // first, with keyIsWeightRecord false for height and true for weight. Example:
                    // type 2 with babyHeight "null" opens the birth info screen with the flag
                    // true.
                    if (type == 3) {
                        intent.putExtra("key_brith", info.data.birthday);
                        intent.setClass(mActivity, BabyAnimalHeatRecodeActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(info.data.babyHeight)
                            && !TextUtils.equals("null", info.data.babyHeight)
                            && !TextUtils.isEmpty(info.data.babyWeight)
                            && !TextUtils.equals("null", info.data.babyWeight)) {
                        if (type == 2) {
                            intent.setClass(mActivity, BabyWeightRecodeActivity.class);
                            startActivity(intent);
                        } else {
                            // Any type other than 2 and 3 arrives here, so type 1 opens the height
                            // record screen.
                            intent.setClass(mActivity, BabyHeightRecodeActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        intent.setClass(mActivity, BabyBirthSimpleInforActivity.class);
                        if (type == 1) {
                            intent.putExtra(AppConstants.keyIsWeightRecord, false);
                        } else if (type == 2) {
                            intent.putExtra(AppConstants.keyIsWeightRecord, true);
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the id/value list, allergy first and family second, and both history texts from the
     * details.
     */
    private void upDataPersonalUI(BabyDetailInfo.BabyDetailData data) {
        formatCodeIdAndValueList.clear();
        FormatCodeIdAndValue ahIdAndValue = new FormatCodeIdAndValue(data.ahId, data.ahValue);
        FormatCodeIdAndValue fhIdAndValue = new FormatCodeIdAndValue(data.fhId, data.fhValue);
        formatCodeIdAndValueList.add(ahIdAndValue);
        formatCodeIdAndValueList.add(fhIdAndValue);
        // Each text is the value followed by the free text, joined by a comma only when both are
        // present. Empty strings and the literal "null" count as absent. Example: value "A" with
        // text "B" gives "A,B", text alone gives "B", and neither gives an empty line.
        StringBuilder stringBuilder = new StringBuilder();
        // 展示 过敏史
        if (!TextUtils.isEmpty(data.ahValue) && !TextUtils.equals("null", data.ahValue)) {
            stringBuilder.append(data.ahValue);
        }
        if (!TextUtils.isEmpty(data.ahText) && !TextUtils.equals("null", data.ahText)) {
            if (!TextUtils.isEmpty(data.ahValue) && !TextUtils.equals("null", data.ahValue)) {
                stringBuilder.append(",");
            }
            stringBuilder.append(data.ahText);
        }
        binding.babyInfro.allergyHistoryTv.setText(stringBuilder.toString());
        // Emptied so the family history starts from a blank builder.
        stringBuilder.delete(0, stringBuilder.length());
        if (!TextUtils.isEmpty(data.fhValue) && !TextUtils.equals("null", data.fhValue)) {
            stringBuilder.append(data.fhValue);
        }
        if (!TextUtils.isEmpty(data.fhText) && !TextUtils.equals("null", data.fhText)) {
            if (!TextUtils.isEmpty(data.fhValue) && !TextUtils.equals("null", data.fhValue)) {
                stringBuilder.append(",");
            }
            stringBuilder.append(data.fhText);
        }
        binding.babyInfro.familyHistoryTv.setText(stringBuilder.toString());
        stringBuilder.delete(0, stringBuilder.length());
    }

    /**
     * Fills the header from the details and starts both growth charts on age group 1. Empty fields
     * leave the text the view already had.
     */
    private void drawBabyDetailInfo(BabyDetailInfo.BabyDetailData babyDetailData) {

        // The avatar comes from the section, not from the details, so it is skipped when no
        // section is set.
        if (mSectionData != null) {
            ImageUtils.loadCirclePlaceholder(mActivity, ImageUtils.getFullUrl(mSectionData.photoUrl), R.drawable.default_mother_head, binding.headLay.idMyPhoto);
        }
        // 设置性别
        if (!TextUtils.isEmpty(babyDetailData.gender)) {
            // Gender "1" and "2" set the label; any other value leaves it unchanged.
            switch (babyDetailData.gender) {
                case "1":
                    binding.headLay.idSex.setText("性别:男");
                    break;
                case "2":
                    binding.headLay.idSex.setText("性别:女");
                    break;
            }
        }

        // 展示生日信息
        if (!TextUtils.isEmpty(babyDetailData.birthday)) {
            binding.headLay.idSetBirthday.setText(babyDetailData.birthday);
        }

        // 宝宝姓名
        if (!TextUtils.isEmpty(babyDetailData.childName)) {
            binding.headLayout.titleTv.setText(babyDetailData.childName);
        }

        // 体重
        if (!TextUtils.isEmpty(babyDetailData.babyWeight)) {
            // Values are shown as returned with a unit added, so "3500" becomes "3500g" and "50"
            // becomes "50cm".
            binding.babyInfro.babyWeightTv.setText(babyDetailData.babyWeight + "g");
        }
        // 身高
        if (!TextUtils.isEmpty(babyDetailData.babyHeight)) {
            binding.babyInfro.babyHeightTv.setText(babyDetailData.babyHeight + "cm");
        }

        // Loads both charts for the first age group without changing the button styles.
        getBabyHeightAddGroupRange(1);
        getBabyWeightAddGroupRange(1);
    }

    /**
     * Sets the height chart's group and axis bounds. Once details are loaded, it requests the
     * normal growth range for the baby's gender over the group's day span. A successful response
     * is filtered into mRangerList for the chart, then the baby's own height points are requested.
     */
    private void getBabyHeightAddGroupRange(int state) {


        binding.babyHeight.heightChartView.setCurrentState(state);
        // Axis bounds by group are 30 to 90 for 1, 60 to 110 for 2 and 70 to 140 for 3. Any other
        // value keeps the earlier bounds.
        switch (state) {
            case 1:
                binding.babyHeight.heightChartView.setmMaxValue(90);
                binding.babyHeight.heightChartView.setmMinValue(30);
                break;
            case 2:
                binding.babyHeight.heightChartView.setmMaxValue(110);
                binding.babyHeight.heightChartView.setmMinValue(60);
                break;
            case 3:
                binding.babyHeight.heightChartView.setmMaxValue(140);
                binding.babyHeight.heightChartView.setmMinValue(70);
                break;
        }
        // Reads babyDetailInfo, which is set only by the detail response. Until that response has
        // arrived, only the axis bounds above are applied.
        if (babyDetailInfo == null || babyDetailInfo.data == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("gender", babyDetailInfo.data.gender);
        // Day spans are 0 to 365 for group 1, 365 to 1095 for group 2 and 1095 to 2555 for group
        // 3. A state outside 1 to 3 sends no day bounds.
        switch (state) {
            case 1:
                params.putInt("day1", 0);
                params.putInt("day2", state * 365);
                break;
            case 2:
                params.putInt("day1", 365);
                params.putInt("day2", 3 * 365);
                break;
            case 3:
                params.putInt("day1", state * 365);
                params.putInt("day2", 7 * 365);
                break;
        }

        getRequest(ApiUrls.BABY_GROWTH_RANGE, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("WeightRange", url + response);
                // Stored in the field shared with the weight range, so that field holds the last
                // response of either kind.
                babyWeightAddGroupRangeInfo = MinoVioApplication.getInstance().getGson().fromJson(response,
                        BabyWeightRangeInfo.class);
                if (babyWeightAddGroupRangeInfo.isResponseOk()) {
                    if (babyWeightAddGroupRangeInfo.data != null && babyWeightAddGroupRangeInfo.data.size() > 0) {
                        mRangerList.clear();
                        List<BabyWeightRangeInfo.WeightRangerBean> dataList = babyWeightAddGroupRangeInfo.data;
                        // The reversal changes the response list itself. The loop then starts at
                        // index 1, so the entry that came last in the response is left out.
                        Collections.reverse(dataList);
                        for (int i = 1; i < dataList.size(); i++) {
                            BabyWeightRangeInfo.WeightRangerBean ranger = dataList.get(i);
                            // Keeps points 30 days apart, counted from the group's first day. For
                            // group 2, day 395 is kept because 395 minus 365 is 30, and day 400 is
                            // dropped. For group 3 the base is 1095, so day 1125 is kept.
                            switch (state) {
                                case 1:// 0 - 12
                                    if (ranger.day % 30 == 0) {
                                        mRangerList.add(ranger);
                                    }
                                    break;
                                case 2:// 1 - 3
                                    if ((ranger.day - 365) % 30 == 0) {
                                        mRangerList.add(ranger);
                                    }
                                    break;
                                case 3:// 3 - 7
                                    if ((ranger.day - 3 * 365) % 30 == 0) {
                                        mRangerList.add(ranger);
                                    }
                                    break;
                            }
                        }
                        // The chart's normal range updates only when the response had entries; an
                        // empty list leaves the earlier range in place.
                        binding.babyHeight.heightChartView.calculateNormalAange(mRangerList);
                    }
                    // Runs on any OK response, even an empty one, so the baby's own points are
                    // still fetched.
                    getChartBabyHeight(state);
                }

            }
        });
    }

    /**
     * Weight counterpart of the height range request. It uses the same day spans, filter and
     * chain, ending in getChartBabyWeight.
     */
    private void getBabyWeightAddGroupRange(int state) {
        binding.babyWeight.weightChartView.setCurrentState(state);
        // Weight axis bounds by group are 1 to 16 for 1, 6 to 21 for 2 and 10 to 50 for 3.
        switch (state) {
            case 1:
                binding.babyWeight.weightChartView.setmMaxValue(16);
                binding.babyWeight.weightChartView.setmMinValue(1);
                break;
            case 2:
                binding.babyWeight.weightChartView.setmMaxValue(21);
                binding.babyWeight.weightChartView.setmMinValue(6);
                break;
            case 3:
                binding.babyWeight.weightChartView.setmMaxValue(50);
                binding.babyWeight.weightChartView.setmMinValue(10);
                break;
        }
        if (babyDetailInfo == null || babyDetailInfo.data == null) {
            return;
        }
        // Only nullness is checked here. A birthday that does not parse as yyyy-MM-dd returns null
        // and stops the request, so only the bounds above apply.
        List<Date> list = calculatorHorizontalData();
        if (null == list) {
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("gender", babyDetailInfo.data.gender);
        switch (state) {
            case 1:
                params.putInt("day1", 0);
                params.putInt("day2", state * 365);
                break;
            case 2:
                params.putInt("day1", 365);
                params.putInt("day2", 3 * 365);
                break;
            case 3:
                params.putInt("day1", state * 365);
                params.putInt("day2", 7 * 365);
                break;
        }

        getRequest(ApiUrls.BABY_GROWTH_RANGE, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("WeightRange", url + response);
                babyWeightAddGroupRangeInfo = MinoVioApplication.getInstance().getGson().fromJson(response,
                        BabyWeightRangeInfo.class);
                if (babyWeightAddGroupRangeInfo.isResponseOk()) {
                    if (babyWeightAddGroupRangeInfo.data != null && babyWeightAddGroupRangeInfo.data.size() > 0) {
                        mRangerList.clear();
                        List<BabyWeightRangeInfo.WeightRangerBean> dataList = babyWeightAddGroupRangeInfo.data;
                        // Same reversal and skipped first element as for height.
                        Collections.reverse(dataList);
                        for (int i = 1; i < dataList.size(); i++) {
                            BabyWeightRangeInfo.WeightRangerBean ranger = dataList.get(i);
                            switch (state) {
                                case 1:// 0 - 12
                                    if (ranger.day % 30 == 0) {
                                        mRangerList.add(ranger);
                                    }
                                    break;
                                case 2:// 1 - 3
                                    if ((ranger.day - 365) % 30 == 0) {
                                        mRangerList.add(ranger);
                                    }
                                    break;
                                case 3:// 3 - 7
                                    if ((ranger.day - 3 * 365) % 30 == 0) {
                                        mRangerList.add(ranger);
                                    }
                                    break;
                            }
                        }
                        // Shares mRangerList with the height callback. Each callback clears and
                        // refills it before passing it on, so whichever response arrives last sets
                        // its contents.
                        binding.babyWeight.weightChartView.calculateNormalAange(mRangerList);
                    }

                    getChartBabyWeight(state);
                }
            }
        });
    }

    /**
     * Turns the birthday and today's date into a day-by-day list. Any parse failure, including a
     * null birthday, returns null.
     */
    @SuppressLint("SimpleDateFormat")
    private List<Date> calculatorHorizontalData() {


        String birthdayStr = babyDetailInfo.data.birthday;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // 出生日期
            Date birthdayDate = format.parse(birthdayStr);
            // 当前系统时间
            String currentTimeStr = CommonUtil.getCurrentDate("yyyy-MM-dd");
            // Today's date is parsed back from its formatted text, so both dates fall at midnight
            // and differ by whole days.
            Date currentDate = format.parse(currentTimeStr);
            return dateSplit(birthdayDate, currentDate);

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Returns start plus one entry per day, up to the number of whole days between the two dates.
     * Example: a birthday three days before today gives a step of 3 and four dates. When end is
     * before start, the step is negative and only start is returned.
     */
    private List<Date> dateSplit(Date start, Date end) {

        Long spi = end.getTime() - start.getTime();//时间差
        // A day is 86,400,000 ms, and integer division drops any partial day.
        Long step = spi / (24 * 60 * 60 * 1000);//相隔天数
        List<Date> dateList = new ArrayList<>();
        dateList.add(start);

        for (int i = 1; i <= step; i++) {
            // Each date is the previous one plus a fixed 24 hours.
            dateList.add(new Date(dateList.get(i - 1).getTime() + (24 * 60 * 60 * 1000)));// 比上一天+1
        }
        return dateList;
    }

    // 体重图表切换年龄段
    @Override
    public void changeStateCallBack(int index) {
        // A chart calls this when its age group changes. It restyles the weight buttons and
        // reloads the weight ranges, but unlike the radio-group listener it does not clear the
        // chart or check a radio button.
        setWeightRadioGroupDefalut();
        switch (index) {
            case 1:
                binding.babyWeight.weightRadioOne.setBackgroundResource(R.drawable.shape_border_with_red_background);
                binding.babyWeight.weightRadioOne.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                getBabyWeightAddGroupRange(1);
                break;
            case 2:
                binding.babyWeight.weightRadioTwo.setBackgroundResource(R.drawable.shape_border_with_red_background);
                binding.babyWeight.weightRadioTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                getBabyWeightAddGroupRange(2);
                break;
            case 3:
                binding.babyWeight.weightRadioThree.setBackgroundResource(R.drawable.shape_border_with_red_background);
                binding.babyWeight.weightRadioThree.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                getBabyWeightAddGroupRange(3);
                break;
        }

    }

    @Override
    public void changeHeightStateCallBack(int index) {
        // Height counterpart, restyling the height buttons and reloading the height ranges for
        // groups 1 to 3. Other indexes only reset the styles.
        setHeightRadioGroupDefalut();
        switch (index) {
            case 1:
                binding.babyHeight.heightRbOne.setBackgroundResource(R.drawable.shape_border_with_red_background);
                binding.babyHeight.heightRbOne.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                getBabyHeightAddGroupRange(1);
                break;
            case 2:
                binding.babyHeight.heightRbTwo.setBackgroundResource(R.drawable.shape_border_with_red_background);
                binding.babyHeight.heightRbTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                getBabyHeightAddGroupRange(2);
                break;
            case 3:
                binding.babyHeight.heightRbThree.setBackgroundResource(R.drawable.shape_border_with_red_background);
                binding.babyHeight.heightRbThree.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                getBabyHeightAddGroupRange(3);
                break;
        }
    }

    /**
     * Requests the baby's own records for an age group, with type 1 selecting height. Non-empty OK
     * data is plotted from offset 0, and anything else leaves the chart unchanged.
     */
    private void getChartBabyHeight(int index) {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putInt("ageGroup", index);
        params.putString("sectionId", mSectionData != null ? mSectionData.sectionId : CommonUtil.getUserInfo().getMothersData().sectionId);
        params.putInt("type", 1);

        getRequest(ApiUrls.BABY_CHART_DATA, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("BabyHeightWeight", response);
                BabyChartDataInfo chartDataInfo = MinoVioApplication.getInstance().getGson().fromJson(response,
                        BabyChartDataInfo.class);
                if (chartDataInfo.isResponseOk()) {
                    if (chartDataInfo.data != null && chartDataInfo.data.size() > 0) {
                        binding.babyHeight.heightChartView.calculateCoordinate(chartDataInfo.data, 0);
                    }
                }

            }
        });
    }

    /**
     * Weight version of getChartBabyHeight, sent with type 2 and plotted on the weight chart.
     */
    private void getChartBabyWeight(int index) {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putInt("ageGroup", index);
        params.putString("sectionId", mSectionData != null ? mSectionData.sectionId : CommonUtil.getUserInfo().getMothersData().sectionId);
        params.putInt("type", 2);

        getRequest(ApiUrls.BABY_CHART_DATA, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("BabyHeightWeight", response);
                BabyChartDataInfo chartDataInfo = MinoVioApplication.getInstance().getGson().fromJson(response,
                        BabyChartDataInfo.class);
                if (chartDataInfo.isResponseOk()) {
                    if (chartDataInfo.data != null && !chartDataInfo.data.isEmpty()) {
                        binding.babyWeight.weightChartView.calculateCoordinate(chartDataInfo.data, 0);
                    }
                }

            }
        });
    }

    /**
     * Loads temperature readings for the given day with way 1 and plots them when the list is
     * non-empty. Errors and empty lists leave the chart unchanged.
     */
    private void getlBabyTemperatureList(String curresntDate) {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("measuredDate", curresntDate);
        params.putInt("way", 1);
        params.putString("sectionId", mSectionData != null ? mSectionData.sectionId : CommonUtil.getUserInfo().getMothersData().sectionId);

        getRequest(ApiUrls.BABY_TEMPERATURE_LIST, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("tempList", response);
                BabyTempInfo babyTempInfo = MinoVioApplication.getInstance().getGson().fromJson(response,
                        BabyTempInfo.class);
                if (babyTempInfo.isResponseOk() && babyTempInfo.data != null && babyTempInfo.data.list != null && babyTempInfo.data.list.size() > 0) {
                    binding.babyAnimal.heatChartView.calculateCoordinate(babyTempInfo.data.list);
                }
            }
        });
    }


    /**
     * Returns all height buttons to the unselected look, with no border and theme-red text.
     * Callers then highlight one button.
     */
    private void setHeightRadioGroupDefalut() {
        binding.babyHeight.heightRbOne.setBackgroundResource(R.drawable.shape_border_no_stroke);
        binding.babyHeight.heightRbTwo.setBackgroundResource(R.drawable.shape_border_no_stroke);
        binding.babyHeight.heightRbThree.setBackgroundResource(R.drawable.shape_border_no_stroke);
        binding.babyHeight.heightRbOne.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
        binding.babyHeight.heightRbTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
        binding.babyHeight.heightRbThree.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
    }

    /**
     * Weight counterpart; callers highlight the selected button afterwards.
     */
    private void setWeightRadioGroupDefalut() {
        binding.babyWeight.weightRadioOne.setBackgroundResource(R.drawable.shape_border_no_stroke);
        binding.babyWeight.weightRadioTwo.setBackgroundResource(R.drawable.shape_border_no_stroke);
        binding.babyWeight.weightRadioThree.setBackgroundResource(R.drawable.shape_border_no_stroke);
        binding.babyWeight.weightRadioOne.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
        binding.babyWeight.weightRadioThree.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
        binding.babyWeight.weightRadioTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
    }

    /**
     * Placeholder state used when the notes request fails or returns nothing. The feeding and
     * sleeping panels follow the stored start times: a nonzero value means one is in progress, and
     * its panel stays visible.
     */
    private void setDefault() {
        if (SpHelper.getLong2(mActivity, AppConstants.keyFeedingStartTime, 0L) != 0L) {
            binding.managerLay.feedingLay.setVisibility(View.VISIBLE);
        } else {
            binding.managerLay.feedingLay.setVisibility(View.GONE);
            binding.managerLay.feedTypeTv.setText("方式：");
            binding.managerLay.feedDurationTv.setText("时长：");
            binding.managerLay.feedTimeTv.setText("时间:");
        }

        binding.managerLay.compleFeedTv.setText("辅食");
        binding.managerLay.compleFeedTimeTv.setText("时间:");


        if (SpHelper.getLong2(mActivity, AppConstants.keySleepStartTime, 0L) != 0L) {

            binding.managerLay.sleepingLay.setVisibility(View.VISIBLE);
        } else {
            binding.managerLay.sleepingLay.setVisibility(View.GONE);
            binding.managerLay.sleepPeriodTv.setText("时段:");
            binding.managerLay.sleepDurationTv.setText("时长:");
        }

        binding.managerLay.babaShapeTv.setText("形状:");
        binding.managerLay.babaTimeTv.setText("时间:");

        binding.managerLay.sickDescTv.setText("描述:");
        binding.managerLay.sickTimeTv.setText("时间:");

        binding.managerLay.medicNameTv.setText("药品名");
        binding.managerLay.medicTimeTv.setText("时间:");


    }

    /**
     * Fills each care-note row from the day's records, or resets it to its bare label when that
     * record is missing.
     */
    @SuppressLint("SetTextI18n")
    private void dealNoteList(ChildToolsInfosBean noteDatas) {

        if (null == noteDatas) return;
        if (noteDatas.babaRecord != null) { // 大小便
            binding.managerLay.babaShapeTv.setText("形状:" + noteDatas.babaRecord.getShape());
            binding.managerLay.babaTimeTv.setText("时间:" + noteDatas.babaRecord.getTime());
        } else {

            binding.managerLay.babaShapeTv.setText("形状:");
            binding.managerLay.babaTimeTv.setText("时间:");

        }

        if (noteDatas.babyComplementary != null) { // 辅食
            binding.managerLay.compleFeedTv.setText("辅食:" + noteDatas.babyComplementary.getComplementary());
            binding.managerLay.compleFeedTimeTv.setText("时间:" + CommonUtil.ExchangeTimeformat(noteDatas.babyComplementary.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            binding.managerLay.compleFeedTv.setText("辅食");
            binding.managerLay.compleFeedTimeTv.setText("时间:");
        }
        if (noteDatas.babyMedicine != null) { // 用药
            binding.managerLay.medicNameTv.setText("药品名:" + noteDatas.babyMedicine.getMedicineName());
            binding.managerLay.medicTimeTv.setText("时间:" + CommonUtil.ExchangeTimeformat(noteDatas.babyMedicine.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            binding.managerLay.medicNameTv.setText("药品名");
            binding.managerLay.medicTimeTv.setText("时间:");
        }

        // Illness text prefers the symptom text and falls back to the description.
        if (noteDatas.babySick != null) { // 患病
            String sickDes = "";
            if (!TextUtils.isEmpty(noteDatas.babySick.getSymptomText())) {
                sickDes = noteDatas.babySick.getSymptomText();
            } else {
                sickDes = noteDatas.babySick.getDescription();
            }
            binding.managerLay.sickDescTv.setText("描述:" + sickDes);
            binding.managerLay.sickTimeTv.setText("时间:" + CommonUtil.ExchangeTimeformat(noteDatas.babySick.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            binding.managerLay.sickDescTv.setText("描述:");
            binding.managerLay.sickTimeTv.setText("时间:");

        }

        if (noteDatas.feedRecord != null) { // 喂养
            String duration = noteDatas.feedRecord.getDuration();
            long temp = SpHelper.getLong2(mActivity, AppConstants.keyFeedingStartTime, 0L);
            boolean isContinueFeeding = temp != 0L;
            // Duration is in seconds: 45 gives "45秒", 125 gives "2分5秒", and 3725 is 62 minutes,
            // giving "1小时2分". A value that is not an integer is shown as received, and an empty or
            // "null" value becomes "0秒".
            if (!TextUtils.isEmpty(duration) && !TextUtils.equals("null", duration)) {
                try {
                    int time = Integer.parseInt(noteDatas.feedRecord.getDuration());
                    if (time < 60) {
                        duration = noteDatas.feedRecord.getDuration() + "秒";
                    } else if (time < 3600) {
                        duration = time / 60 + "分" + time % 60 + "秒";
                    } else {
                        int minute = time / 60;
                        duration = minute / 60 + "小时" + minute % 60 + "分";
                    }
                } catch (Exception e) {
                }
            } else {
                duration = "0秒";
            }
            // An ongoing feeding, marked by a stored start time, shows the in-progress panel and
            // hides the last record even when a record exists.
            if (isContinueFeeding) { // 此时进行中
                binding.managerLay.feedingLay.setVisibility(View.VISIBLE);
                binding.managerLay.feedRecordLay.setVisibility(View.GONE);
            } else { // 完成
                binding.managerLay.feedingLay.setVisibility(View.GONE);
                binding.managerLay.feedRecordLay.setVisibility(View.VISIBLE);
                // Types "1" and "2" have their own labels, and any other type is labelled as
                // formula. Only type "1" shows the duration; the others show the intake amount.
                binding.managerLay.feedTypeTv.setText("方式：" + (TextUtils.equals("1", noteDatas.feedRecord.getType()) ? "母乳喂养" : TextUtils.equals("2", noteDatas.feedRecord.getType()) ? "瓶喂母乳" : "配方奶"));
                if (TextUtils.equals("1", noteDatas.feedRecord.getType())) {
                    binding.managerLay.feedDurationTv.setText("时长：" + duration);
                } else {
                    binding.managerLay.feedDurationTv.setText("进食量：" + noteDatas.feedRecord.getIntake());
                }

                binding.managerLay.feedTimeTv.setText("时间:" + noteDatas.feedRecord.getStart());
            }


        } else { // 检查下 缓存里面是否记录了
            // With no record today, the in-progress panel still follows the stored start time.
            long temp = SpHelper.getLong2(mActivity, AppConstants.keyFeedingStartTime, 0L);
            boolean isContinueFeeding = temp != 0L;
            if (isContinueFeeding) { // 此时开始新的喂养
                binding.managerLay.feedingLay.setVisibility(View.VISIBLE);
            } else {
                binding.managerLay.feedingLay.setVisibility(View.GONE);
                binding.managerLay.feedTypeTv.setText("方式：");
                binding.managerLay.feedDurationTv.setText("时长：");
                binding.managerLay.feedTimeTv.setText("时间:");
            }
        }


        // Sleep uses the same duration formatting and in-progress rule as feeding.
        if (noteDatas.sleepRecord != null) { // 睡眠
            String duration = noteDatas.sleepRecord.getDuration();
            boolean isContinueSleeping = SpHelper.getLong2(mActivity, AppConstants.keySleepStartTime, 0L) != 0L;
            if (!TextUtils.isEmpty(duration) && !TextUtils.equals("null", duration)) {
                try {

                    int time = Integer.parseInt(noteDatas.sleepRecord.getDuration());
                    if (time < 60) {
                        duration = noteDatas.sleepRecord.getDuration() + "秒";
                    } else if (time < 3600) {
                        duration = time / 60 + "分" + time % 60 + "秒";
                    } else {
                        int minute = time / 60;
                        duration = minute / 60 + "小时" + minute % 60 + "分";
                    }
                } catch (Exception e) {
                }
            } else {
                duration = "0秒";
            }
            if (isContinueSleeping) { // 此时进行中
                binding.managerLay.sleepingLay.setVisibility(View.VISIBLE);
                binding.managerLay.sleepRecordLay.setVisibility(View.GONE);

            } else { // 完成
                binding.managerLay.sleepingLay.setVisibility(View.GONE);
                binding.managerLay.sleepRecordLay.setVisibility(View.VISIBLE);
                // The period is start and end joined by " - ", as the server returned them.
                binding.managerLay.sleepPeriodTv.setText("时段:" + noteDatas.sleepRecord.getStart() + " - " + noteDatas.sleepRecord.getEnd());
                binding.managerLay.sleepDurationTv.setText("时长:" + duration);
            }
        } else {
            long temp = SpHelper.getLong2(mActivity, AppConstants.keySleepStartTime, 0L);
            boolean isContinueSleeping = temp != 0L;
            if (isContinueSleeping) { // 此时开始新的睡眠
                binding.managerLay.sleepingLay.setVisibility(View.VISIBLE);
                binding.managerLay.sleepRecordLay.setVisibility(View.GONE);
            } else {
                // With no sleep in progress and no record, the record panel stays visible with
                // empty labels.
                binding.managerLay.sleepingLay.setVisibility(View.GONE);
                binding.managerLay.sleepRecordLay.setVisibility(View.VISIBLE);
                binding.managerLay.sleepPeriodTv.setText("时段:");
                binding.managerLay.sleepDurationTv.setText("时长:");
            }
        }
    }

    /**
     * Loads today's care notes for the section. An error, an empty body or a body that parses to
     * null resets the rows with setDefault; otherwise dealNoteList fills them.
     */
    private void getNoteList(String currentData) {

        RequestParams params = new RequestParams().putString("token", CommonUtil.getToken())
                .putString("date", currentData).putString("sectionId", mSectionData != null ? mSectionData.sectionId : CommonUtil.getUserInfo().getMothersData().sectionId);
        HttpUtil.getWithParamsSimple(ApiUrls.CHILD_TOOLS_INFO, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                setDefault();
            }

            @Override
            public void onResponse(String url, String response) {
                LogUtil.d(TAG, response);
                if (TextUtils.isEmpty(response)) {
                    setDefault();
                    return;
                }
                // Parsed with a new Gson instance rather than the application's shared one.
                ChildToolsInfosBean noteDatas = new Gson().fromJson(response, ChildToolsInfosBean.class);
                if (null == noteDatas) {
                    setDefault();
                    return;
                }
                dealNoteList(noteDatas);
            }
        });
    }

}
