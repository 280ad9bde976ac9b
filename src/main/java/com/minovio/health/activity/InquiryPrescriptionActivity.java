/*
 * Shows one prescription record and its follow-up state: whether the medicine was taken, its
 * delivery or pickup status, and any linked examination fee. Each onResume starts two request
 * chains. initData loads the prescription. getInspectionCheck loads the examination data, then
 * getYuYueDetails, which leads to getChecksOrderInfo and getLogisticalInfo. The responses are
 * stored in fields and used to set button labels, colours and flags. onClick later reads those
 * flags to decide which screen to open. The two tab fragments are created only once, when
 * getLogisticalInfo finishes.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.LogistiacalBean;
import com.minovio.health.fragment.PrescriptionFragment;
import com.minovio.health.fragment.PrescriptionMingXiFragment;
import com.minovio.health.fragment.RefreshFragment;
import com.minovio.health.protocol.model.InspectionCheckResultInfo;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.protocol.model.PrescriptionData;
import com.minovio.health.protocol.model.PrescriptionPersonResultInfo;
import com.minovio.health.protocol.model.PrescriptionResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.DateFormatTool;

import app.binding.InquiryPrescriptionBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import org.simple.eventbus.EventBus;

public class InquiryPrescriptionActivity extends BaseActivity {


    private InquiryPrescriptionBinding fViewBinding;
    /**
     * Record id read from the intent's keyOrderId extra. It is appended to the prescription,
     * appointment and inspection URLs, and passed on to child screens as "recordId" or "yyId".
     */
    private String yyId;
    PrescriptionResultInfo mResultInfo;
    PrescriptionPersonResultInfo mPersonInfo;
    /**
     * Raw JSON of the prescription response. It is kept so the fragments and the order screens
     * opened from onClick can parse it themselves.
     */
    private String preResponse;
    /**
     * Both fragments are built together in getLogisticalInfo and stay null until that response
     * arrives.
     */
    PrescriptionFragment mPF;;
    PrescriptionMingXiFragment mPMXF;
    private static final String AUDIT_STATUS_FAIL = "4";//取药审核状态：审核失败
    private String mAuditStatus;
    private String mTakeStatus;
    private InspectionCheckResultInfo mInfo;
    /**
     * Holds the int default 0 until initData answers, so a take-medicine tap before then counts as
     * expired.
     */
    private int flag;//处方签是否过期，-1 表示未过期
    private int Checkflag;//检查单是否过期，-1 表示未过期
    private OrderListItemDataEntity Checksorder;
    /**
     * True when logistics show the medicine as being delivered or waiting for pickup. It makes the
     * take-medicine button open order details instead of starting a new order.
     */
    private boolean atLineTring = false;
    /**
     * 订单号
     */
    private String orderId;
    /**
     * 支持华西配送 取药
     */
    private boolean huaXiPeiSong = false;
    /**
     * Both flags are only ever set to true, in getLogisticalInfo. onClick checks huaXiPeiSong
     * first.
     */
    private boolean huaXiQuYao = false;

    /**
     * Decides whether the check-pay button opens the fee details or the payment screen.
     */
    private boolean isChecksPaied = false;//检查服务费是否支付
    private boolean isCreatOrder = false;//订单是否已生成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fViewBinding = InquiryPrescriptionBinding.inflate(LayoutInflater.from(this));
        setContentView(fViewBinding.getRoot());
        setStatusBar(-1);
        setCommonBackListener(fViewBinding.ivBack);
        // Subscribes this activity to the default EventBus.
        EventBus.getDefault().register(this);
        // Read before onResume runs, so every request below has the id in its URL.
        yyId = getIntent().getStringExtra(AppConstants.keyOrderId);
        initEvent();
        // Each tab first resets both labels to white, then marks its own label red and swaps in
        // its fragment.
        fViewBinding.rbNavigation.setOnCheckedChangeListener(( group, checkedId) -> {
            switch (checkedId){
                case R.id.rb_one:
                    setDefaultBackground();
                    fViewBinding.rbOne.setTextColor(ContextCompat.getColor(InquiryPrescriptionActivity.this,R.color.theme_red));
                    replaceFragments(mPF);
                    break;
                case R.id.rb_two:
                    setDefaultBackground();
                    fViewBinding.rbTwo.setTextColor(ContextCompat.getColor(InquiryPrescriptionActivity.this,R.color.theme_red));
                    replaceFragments(mPMXF);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both chains restart on every resume, so returning from payment or order screens
        // refreshes the buttons. The chains are not ordered against each other.
        initData();
        getInspectionCheck();
    }
    /**
     * Guards against taps on a tab before getLogisticalInfo has created the fragments; such taps
     * do nothing.
     */
    public void replaceFragments(RefreshFragment newFragment) {
        if (newFragment != null){
            replaceFragment(R.id.container, newFragment, false);
        }
    }

    /**
     * 处方签是否已取药
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The leading true is passed to the base getRequest overload. The other requests here use
        // the overload without it.
        getRequest(true,ApiUrls.PRESCRIPTION_INFO+ yyId, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String link, RequestError error) {
                Log.v("link",link);
            }
            @Override
            public void onResponse(String link, String response) {
                Log.v("link",response);
                // Stored before parsing so that getLogisticalInfo can hand the same text to the
                // fragments.
                preResponse = response;
                mResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PrescriptionResultInfo.class);
                if (mResultInfo != null && mResultInfo.data != null && mResultInfo.data.size() > 0) {
                    PrescriptionData mData = mResultInfo.data.get(0);
                    mAuditStatus = mData.auditStatus;
                    mTakeStatus = mData.takeStatus;
                    // The expiry is the end of the creation day. The first ten characters of
                    // createDate (the yyyy-MM-dd part) get " 23:59:59" added, so a prescription
                    // created in the morning stays valid until the last second of that day.
                    String endtDateTime = mData.createDate.substring(0, 10) + " 23:59:59";
                    flag = DateFormatTool.compareDate(CommonUtil.getCurrentDateHH(), endtDateTime, "yyyy-MM-dd HH:mm:ss");
                    // takeStatus "1" or auditStatus "2" both count as already taken.
                    // getLogisticalInfo repeats this check and also removes the click listener.
                    if (TextUtils.equals("1", mData.takeStatus) || TextUtils.equals("2", mData.auditStatus)) {
                        fViewBinding.btnTakeMedicine.setText("已取药");
                        fViewBinding.btnTakeMedicine.setTextColor(ContextCompat.getColor(InquiryPrescriptionActivity.this, R.color.white));
                        fViewBinding.btnTakeMedicine.setBackgroundColor(ContextCompat.getColor(InquiryPrescriptionActivity.this, R.color.gray_mid));
                    }
                } else {
                    // With no prescription entries the whole prescription block is hidden.
                    fViewBinding.llPrescription.setVisibility(View.GONE);
                }
            }
        });
    }
    private void initEvent() {
        // All three buttons are routed to onClick, which tells them apart by view identity.
        fViewBinding.btnBindCard.setOnClickListener(this);
        fViewBinding.btnTakeMedicine.setOnClickListener(this);
        fViewBinding.btnCheckPay.setOnClickListener(this);
    }
    /**
     * 获取检查预约订单信息
     */
    private void getYuYueDetails() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.YUYUE_DETAILS + yyId, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String link, RequestError error) {
                Log.v("link", link);
            }
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String link, String response) {
                Log.v("link",response);
                mPersonInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PrescriptionPersonResultInfo.class);
                // hospitalPharmacy "1" selects the hospital-pharmacy flow used throughout
                // getLogisticalInfo and onClick.
                if (mPersonInfo.isResponseOk() && null!=mPersonInfo.data) {
                    if (TextUtils.equals("1",mPersonInfo.data.hospitalPharmacy)) {
                        fViewBinding.btnTakeMedicine.setText("缴费");
                    }
                    // A non-empty ext1 that is not the literal text "null" counts as a bound
                    // medical card.
                    if (!TextUtils.isEmpty(mPersonInfo.data.ext1) && !TextUtils.equals("null",mPersonInfo.data.ext1)){
                        fViewBinding.tvCheckTip.setText("请到"+mPersonInfo.data.hospitalName+"检查");
                        fViewBinding.btnBindCard.setText("已绑卡");//已绑定就医卡
                        // Removing the listener stops the bound-card button from reaching onClick
                        // again.
                        fViewBinding.btnBindCard.setOnClickListener(null);
                        fViewBinding.btnBindCard.setBackgroundColor(ContextCompat.getColor(InquiryPrescriptionActivity.this,R.color.gray));
                    }
                    // Only for this exact hospital name is the examination order fetched. The
                    // logistics request runs for every successful response.
                    if (TextUtils.equals(mPersonInfo.data.hospitalName,"四川大学华西第二医院")) {
                        //加载化验检查订单
                        getChecksOrderInfo(mPersonInfo.data.yyid);
                    }
                    //物流信息
                    getLogisticalInfo();
                }
            }
        });
    }

    /**
     * Relies on mPersonInfo.data from getYuYueDetails and on mAuditStatus, mTakeStatus and
     * preResponse from initData. These hold whatever initData has stored when this response
     * arrives.
     */
    private void getLogisticalInfo() {
        RequestParams params = new RequestParams();
        params.put("yyid", yyId);
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.LOGISTICAL_INFO, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String link, RequestError error) {
                Log.d(TAG, "onErrorResponse: error" + link);
            }

            @Override
            public void onResponse(String link, String response) {
                LogistiacalBean result = MinoVioApplication.getInstance().getGson().fromJson(response, LogistiacalBean.class);
                // Audit status "4" (failed) or missing logistics data both leave atLineTring
                // false, so the button starts a new order.
                if (null != result.data && !TextUtils.equals(AUDIT_STATUS_FAIL, mAuditStatus)) {
                    if (TextUtils.equals("1",mPersonInfo.data.hospitalPharmacy)) {
                        // A real logistics number means the pharmacy has dispatched or prepared
                        // the medicine. An empty ext2 then means pickup at the hospital; a filled
                        // ext2 means home delivery.
                        if (!TextUtils.isEmpty(result.data.logisticsNo) && !TextUtils.equals("null",result.data.logisticsNo)){
                            atLineTring = true;
                            if (TextUtils.isEmpty(result.data.ext2) || TextUtils.equals("null",result.data.ext2)) {//到院取药
                                huaXiQuYao = true;
                                fViewBinding.tvMedicineTip.setText("请前往四川大学华西第二医院药房取药。");
                                fViewBinding.btnTakeMedicine.setText("详情");
                            }else {
                                huaXiPeiSong = true;
                                fViewBinding.tvMedicineTip.setText("药品正在配送中，请保持手机开机");
                                fViewBinding.btnTakeMedicine.setText("详情");
                            }
                        }else {
                            // With no logistics number yet, the fragments are built and the method
                            // returns early. orderId and the already-taken check are then skipped.
                            if (mPF == null) {
                                mPF = PrescriptionFragment.newInstance(mPersonInfo.data,preResponse,atLineTring);
                                mPMXF = PrescriptionMingXiFragment.newInstance(preResponse,yyId);
                                replaceFragments(mPF);
                            }
                            return;
                        }

                    }else {
                        atLineTring = true;
                        fViewBinding.btnTakeMedicine.setText("详情");
                        fViewBinding.tvMedicineTip.setText("该处方药品正在为您配送");
                    }
                    // ext1 of the logistics data is the order id that onClick passes to the
                    // order-detail screens.
                    orderId = result.data.ext1;
                    // A taken prescription overrides the delivery state. atLineTring goes back to
                    // false, but the listener is cleared, so onClick is no longer reached.
                    if (TextUtils.equals("1", mTakeStatus) || TextUtils.equals("2", mAuditStatus)) {//代表已经取药了
                        atLineTring = false;
                        fViewBinding.btnTakeMedicine.setText("已取药");
                        fViewBinding.btnTakeMedicine.setTextColor(ContextCompat.getColor(InquiryPrescriptionActivity.this,R.color.white));
                        fViewBinding.btnTakeMedicine.setBackgroundColor(ContextCompat.getColor(InquiryPrescriptionActivity.this,R.color.gray_mid));
                        fViewBinding.btnTakeMedicine.setOnClickListener(null);
                        fViewBinding.tvMedicineTip.setText("");
                    }
                } else{
                    atLineTring = false;
                }
                // Fragments are built once, with the atLineTring value current at that moment.
                // Later resumes update only the buttons, not the fragments.
                if (mPF == null) {
                    mPF = PrescriptionFragment.newInstance(mPersonInfo.data,preResponse,atLineTring);
                    mPMXF = PrescriptionMingXiFragment.newInstance(preResponse,yyId);
                    replaceFragments(mPF);
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle mBundle = new Bundle();
        if (v == fViewBinding.btnTakeMedicine) {
            // In the hospital-pharmacy flow, delivery and pickup open the same detail screen with
            // the same extras. Delivery also shows a toast. The other flow opens the general order
            // details with extend "10".
            if (atLineTring) {
                if (TextUtils.equals("1",mPersonInfo.data.hospitalPharmacy)) {
                    if (huaXiPeiSong) {
                        showToast("该处方药品正在为您配送");
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.keyOrderId, orderId);
                        bundle.putString("recordId", yyId);
                        bundle.putBoolean("hospitalFlag", true);
                        launchActivity(HuaXiMedicOrderDetailsActivity.class, bundle);
                    } else  {
                        if (huaXiQuYao) {
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.keyOrderId, orderId);
                            bundle.putString("recordId", yyId);
                            bundle.putBoolean("hospitalFlag", true);
                            launchActivity(HuaXiMedicOrderDetailsActivity.class, bundle);
                        }
                    }
                }else {
                    mBundle.putString(AppConstants.keyOrderId, orderId);
                    mBundle.putString("extend", "10");
                    launchActivity(MedicOrderDetailsActivity.class, mBundle);
                }
            } else {
                // -1 from compareDate means not expired. Any other value, including the initial 0,
                // blocks ordering.
                if (flag != -1) {
                    showToast("该处方签已过期");
                } else if (mPersonInfo != null && mPersonInfo.data != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Collects the medicine ids of all prescriptions, each followed by a comma.
                    // For ids A and B in one prescription and C in another, the builder holds
                    // "A,B,C,".
                    for (int i = 0; i < mResultInfo.data.size(); i++) {
                        PrescriptionData mData = mResultInfo.data.get(i);
                        for (int j = 0; j < mData.recipeMedicines.size(); j++) {
                            stringBuilder.append(mData.recipeMedicines.get(j).medicineId);
                            stringBuilder.append(",");
                        }
                    }
                    // Drops the trailing comma, giving "A,B,C". An empty builder stays "" and is
                    // left alone.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.setLength(stringBuilder.length() - 1);
                    }
                    if (!TextUtils.isEmpty(mPersonInfo.data.ext1) &&!TextUtils.equals("null",mPersonInfo.data.ext1)) {
                        mBundle.putString("ext1", mPersonInfo.data.ext1);
                    }
                    mBundle.putString("key_medicine_id", stringBuilder.toString());
                    mBundle.putString(AppConstants.keyResponse, preResponse);
                    mBundle.putString("hospitalId",mPersonInfo.data.hospitalId);
                    //华西库存
                    if (TextUtils.equals("1",mPersonInfo.data.hospitalPharmacy)){
                        launchActivity(HuaXiDrugConfirmAnOrderActivity.class, mBundle);
                    }else {
                        launchActivity(DrugStoreActivity.class, mBundle);
                    }
                }
            }
        }
        // Reached only while the card is unbound, because getYuYueDetails removes this listener
        // once ext1 is set.
        if (v == fViewBinding.btnBindCard && mPersonInfo != null && mPersonInfo.data != null) {
            mBundle.putString(AppConstants.keySessionId, mPersonInfo.data.yyid);
            launchActivity(SeeDoctorCardActivity.class, mBundle);
        }
        // A paid fee opens its details. Otherwise the examination expiry is checked before going
        // to payment.
        if (v == fViewBinding.btnCheckPay) {//支付
            if (isChecksPaied) {
                mBundle.putString("yyId", yyId);
                launchActivity(HuaxChecksDetailActivity.class, mBundle);
            }else {
                if (Checkflag != -1) {
                    showToast("该处方签已过期");
                }else {
                    Bundle mPayBundle = new Bundle();
                    //华西二院订单
                    if (null!=mPersonInfo && null!=mPersonInfo.data) {
                        if (!TextUtils.isEmpty(mPersonInfo.data.ext1) &&!TextUtils.equals("null",mPersonInfo.data.ext1)) {
                            mPayBundle.putString("ext1", mPersonInfo.data.ext1);
                        }
                        mPayBundle.putString("hospitalId",mPersonInfo.data.hospitalId);
                        mPayBundle.putString("docname", mPersonInfo.data.doctorName);
                        mPayBundle.putString("docId", mPersonInfo.data.doctorId);
                        mPayBundle.putString("department",mPersonInfo.data.department);
                    }
                    mPayBundle.putString("yyId", yyId);
                    launchActivity(OrderVerifyForHuaxChecksActivity.class,mPayBundle);
                }
            }
        }
    }
    /**
     * 获取华西2院检查支付信息
     */
    private void getInspectionCheck() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The next step, getYuYueDetails, is chained only from the success callback, so if this
        // request fails, none of the later steps run on this resume.
        getRequest(ApiUrls.INSPECTION_CHECK + yyId, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String link, RequestError error) {
            }

            @Override
            public void onResponse(String link, String response) {
                Log.v("link", response);
                mInfo = MinoVioApplication.getInstance().getGson().fromJson(response, InspectionCheckResultInfo.class);
                // The check block is shown only when the response is OK and has at least one
                // entry.
                if (mInfo.isResponseOk() && mInfo.data != null && mInfo.data.size() > 0) {
                    fViewBinding.llCheck.setVisibility(View.VISIBLE);
                    // Uses the same end-of-day expiry as initData. With an empty createDate,
                    // Checkflag keeps its previous value (0 at first), which counts as expired.
                    if (!TextUtils.isEmpty(mInfo.data.get(0).createDate)) {
                        String endtDateTime = mInfo.data.get(0).createDate.substring(0, 10) + " 23:59:59";
                        Checkflag = DateFormatTool.compareDate(CommonUtil.getCurrentDateHH(), endtDateTime, "yyyy-MM-dd HH:mm:ss");
                    }
                } else {
                    fViewBinding.llCheck.setVisibility(View.GONE);
                }
                getYuYueDetails();
            }
        });
    }

    /**
     * 获取处方签华西检查订单
     */
    private void getChecksOrderInfo(String recordId) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The record id gets the suffix ":examine", so the server returns the examination order
        // for this record.
        params.put("recordId", recordId+":"+"examine");
        String mUrl = HttpUtil.buildGetUrl(ApiUrls.CHECKS_ORDER_INFO, params);
        // Unlike the other requests, this one builds the GET URL itself and calls
        // HttpUtil.getSimple directly.
        HttpUtil.getSimple(mUrl, this, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String link, RequestError error) {
                // A failed lookup is treated as no paid order. The order block still replaces the
                // check block when inspection data exists.
                isChecksPaied = false;//错误也代表未订单，未缴费
                if (mInfo.isResponseOk() && mInfo.data != null && mInfo.data.size() > 0) {
                    fViewBinding.llCheckOrder.setVisibility(View.VISIBLE);
                    fViewBinding.llCheck.setVisibility(View.GONE);
                }else {
                    fViewBinding.llCheck.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String link, String response) {
                Checksorder = getGson().fromJson(response, OrderListItemDataEntity.class);
                // mInfo comes from getInspectionCheck, which always answers before this request is
                // sent.
                if (mInfo.isResponseOk() && mInfo.data != null && mInfo.data.size() > 0) {
                    fViewBinding.llCheckOrder.setVisibility(View.VISIBLE);
                    fViewBinding.llCheck.setVisibility(View.GONE);
                    // Status "1" means paid: the button turns to "详情" and later taps open the
                    // details. Status "0" means an order exists but is unpaid. Any other status
                    // leaves both flags unchanged.
                    if (TextUtils.equals("1", Checksorder.status)) {//检查费已支付
                        isChecksPaied = true;
                        isCreatOrder = true;
                        fViewBinding.btnCheckPay.setBackgroundColor(androidx.core.content.ContextCompat.getColor(InquiryPrescriptionActivity.this, R.color.head_bg));
                        fViewBinding.btnCheckPay.setText("详情");
                    }else if (TextUtils.equals("0",Checksorder.status)) {
                        isChecksPaied = false;
                        isCreatOrder = true;
                    }
                }else {
                    fViewBinding.llCheck.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Clears both tab highlights so that only the tab just checked ends up red.
     */
    private void setDefaultBackground(){
        fViewBinding.rbOne.setTextColor(ContextCompat.getColor(InquiryPrescriptionActivity.this,R.color.white));
        fViewBinding.rbTwo.setTextColor(ContextCompat.getColor(InquiryPrescriptionActivity.this,R.color.white));


    }
}
