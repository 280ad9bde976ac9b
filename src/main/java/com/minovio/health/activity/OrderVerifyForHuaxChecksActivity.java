/*
 * Confirms and pays for an examination order for a chosen patient card. initWeight reads the
 * intent extras. A card JSON in "ext1" fixes the card and hides the picker; otherwise initData
 * loads the user's cards into the list. A non-empty yyId starts getInspectionCheck, which builds
 * the item list and adds up the price field. The pay button either pays an existing order
 * directly, or runs saveChecksOrder, which creates an order from the selected card and price and
 * then starts WeChat payment. A "PayCallBack" EventBus event, subscribed between onCreate and
 * onDestroy, opens the detail screen and closes this one.
 */
package com.minovio.health.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.GuaHaoSeeDoctorCardAdapter;
import com.minovio.health.bean.ExtBean;
import com.minovio.health.protocol.model.InspectionCheckResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.ui.checksdetails.CheckDetail;
import com.minovio.health.ui.checksdetails.CheckMedicInfosView;
import com.minovio.health.ui.checksdetails.CheckItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ListviewForScrollView;
import com.minovio.health.widget.basetools.PaymentManager;
import com.minovio.health.widget.TipDialog;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the adapter's CardSelectListener so that a card picked in the list is reported to
 * selected().
 */
public class OrderVerifyForHuaxChecksActivity extends FinalActivity implements GuaHaoSeeDoctorCardAdapter.CardSelectListener {


    BaseTitle baseTitle;
    RelativeLayout Cardinfo;
    TextView cardName;
    TextView CardNum;
    RelativeLayout RelSelectCard;
    LinearLayout selectsSeeDoctorCardLL;
    ListviewForScrollView ListView;
    RelativeLayout addcard_rl;
    CheckMedicInfosView mCheckMedicInfosView;
    TextView id_pay_way_tv;
    TextView payPriceTV;
    TextView GoPayTV;
    private String ext;//病历卡数据 即体检用户的信息

    /**
     * Used as the suffix of the detail URL, as the "yuyue.yyid" parameter and as the prefix of the
     * order record id.
     */
    private String yyId;
    /**
     * Set from the "ext1" JSON, by the single-card preselect in initData, or by selected().
     * Creating an order needs it to be non-null.
     */
    private PartientCardResultInfo.CardInfo mSeletedCardInfo;
    GuaHaoSeeDoctorCardAdapter mAdapter;
    /**
     * isFromOrder and orderId together decide whether the pay button pays an existing order or
     * creates a new one.
     */
    private String hospitalId, doctorName, doctorId, department, isFromOrder, orderId;
    /**
     * Stays 0 when yyId is empty or the detail request returns nothing, and saveChecksOrder then
     * sends 0 as both price and amount.
     */
    private double price = 0;
    /**
     * Backs the card adapter. Selection flags are changed on these objects in place, then the
     * adapter is told to redraw.
     */
    ArrayList<PartientCardResultInfo.CardInfo> cardInfoList = new ArrayList<>();

    /**
     * Binds the views and makes this activity the click handler for back, add-card and pay. It
     * must run before any view field is read.
     */
    private void findViews() {
        baseTitle = (BaseTitle) findViewById(R.id.base_title);
        Cardinfo = (RelativeLayout) findViewById(R.id.card_info_rl);
        cardName = (TextView) findViewById(R.id.hospital_name_tv);
        CardNum = (TextView) findViewById(R.id.card_num_tv);
        RelSelectCard = (RelativeLayout) findViewById(R.id.select_card_rel);
        selectsSeeDoctorCardLL = (LinearLayout) findViewById(R.id.selectsSeeDoctorCardLL);
        ListView = (ListviewForScrollView) findViewById(R.id.ListView);
        addcard_rl = (RelativeLayout) findViewById(R.id.add_see_card_rl);
        mCheckMedicInfosView = (CheckMedicInfosView) findViewById(R.id.m_CheckMedicInfosView);
        id_pay_way_tv = (TextView) findViewById(R.id.id_pay_way_tv);
        payPriceTV = (TextView) findViewById(R.id.payPrice_TV);
        GoPayTV = (TextView) findViewById(R.id.GoPay_TV);
        this.findViewById(R.id.leftImage).setOnClickListener(this);
        addcard_rl.setOnClickListener(this);
        GoPayTV.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderverify_4huaxchecks);
        setStatusBar(-1);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWeight() {
        findViews();
        RelSelectCard.setVisibility(View.GONE);
        // Requires the launching intent to carry extras, since every value below is read from this
        // bundle.
        Bundle b = this.getIntent().getExtras();
        ext = b.getString("ext1");
        yyId = b.getString("yyId");
        hospitalId = b.getString("hospitalId");
        doctorName = b.getString("docname");
        doctorId = b.getString("docId");
        department = b.getString("department");
        // Defaults to "" so that isFromOrder is never null when onClick and onErrorResponse test
        // it.
        isFromOrder = b.getString("fromOrder", "");
        // The key comes from a string resource, and saveChecksOrder uses the same resource as its
        // record-id parameter name.
        orderId = b.getString(this.getString(R.string.orderItems0_recordId));
        if (!TextUtils.isEmpty(ext)) {
            mSeletedCardInfo = getGson().fromJson(ext, PartientCardResultInfo.CardInfo.class);
            Cardinfo.setVisibility(View.VISIBLE);
            cardName.setText(mSeletedCardInfo.patientName);
            CardNum.setText(mSeletedCardInfo.cardNo);
            selectsSeeDoctorCardLL.setVisibility(View.GONE);
            // When no hospital was passed in, the hospital stored on the card is used for the
            // order and for payment.
            if (TextUtils.isEmpty(hospitalId))
                hospitalId = mSeletedCardInfo.hospitalId;
        } else {
            Cardinfo.setVisibility(View.GONE);
            selectsSeeDoctorCardLL.setVisibility(View.VISIBLE);
            initData();
        }
        baseTitle.getTitleTv().setText("检验检查");
        // Without a reservation id, no items can be fetched, so the detail view is hidden.
        if (!TextUtils.isEmpty(yyId)) {
            getInspectionCheck();
        } else {
            mCheckMedicInfosView.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches the items reserved under yyId. On success it fills the detail view and the payable
     * total.
     */
    private void getInspectionCheck() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.INSPECTION_CHECK_DETAIL + yyId, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                Log.v("link", result);

                InspectionCheckResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(result, InspectionCheckResultInfo.class);
                // If the response is not OK or the list is empty, nothing is shown and price keeps
                // its value.
                if (info.isResponseOk() && info.data != null && info.data.size() > 0) {

                    CheckDetail mCheckDetail = new CheckDetail();
                    List<CheckItem> items = new ArrayList<>();
                    for (InspectionCheckResultInfo.InspectionCheckData infoData : info.data) {
                        CheckItem checkItem = new CheckItem();
                        // examine.ext2 serves as both price and code, the item's own ext2 as its
                        // name, and each item counts once.
                        checkItem.setPrice(infoData.examine.ext2);
                        checkItem.setName(infoData.ext2);
                        checkItem.setCode(infoData.examine.ext2);
                        checkItem.setValue("1");
                        // Adds onto the price field rather than a local, so the total is right
                        // only while this request runs once per screen, which initWeight ensures.
                        // A non-numeric examine.ext2 is logged and left out of the total.
                        try {
                            price = price + Double.parseDouble(infoData.examine.ext2);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        items.add(checkItem);
                    }
                    mCheckDetail.setItems(items);
                    mCheckDetail.setName("项目明细");
                    // The detail view gets the unrounded sum, while the pay bar shows it rounded
                    // to two places.
                    mCheckDetail.setPrice(price + "");
                    id_pay_way_tv.setText("预计:");
                    BigDecimal b = new BigDecimal(price);
                    // Rounds half-up to two decimals. For example, 0.1 + 0.2 gives
                    // 0.30000000000000004, which shows as "0.3 RMB" because double printing drops
                    // the trailing zero.
                    double f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    payPriceTV.setText(f + " RMB");
                    mCheckMedicInfosView.setData(mCheckDetail);

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("获取检查项目失败");
                // Paying an existing order does not need the item list, so the button is only
                // disabled when a new order would have to be created.
                if (TextUtils.isEmpty(isFromOrder) || TextUtils.isEmpty(orderId))
                    GoPayTV.setEnabled(false);
            }

        });
    }


    /**
     * Loads the user's patient cards at hospitalId. A failed request is ignored and the list is
     * left unchanged.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("motherId", getUserId_2());
        params.put("hospitalId", hospitalId);
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.PATIENT_CARD_LIST, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                Log.v("link", result);
                PartientCardResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(result, PartientCardResultInfo.class);
                if (info.isResponseOk() && info.data != null) {
                    cardInfoList.clear();
                    // With exactly one card, that card is selected without waiting for the user.
                    if (info.data.size() == 1) {
                        mSeletedCardInfo = info.data.get(0);
                        info.data.get(0).isSelected = true;
                    }
                    cardInfoList.addAll(info.data);
                    // Rebuilds the adapter, which also re-marks the card matching the current
                    // selection.
                    upDataUI();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

        });
    }

    private OrderSaveBean saveBean;

    /**
     * Builds the patient and doctor details as a JSON ext, posts the order with the total price,
     * and branches on the response.
     */
    private void saveChecksOrder() {
        if (mSeletedCardInfo == null) {
            showToast("请选择就诊卡");
            return;
        }
        ExtBean extBean = new ExtBean();
        extBean.patientName = mSeletedCardInfo.patientName;
        // The same name is written to both field spellings, as is the department into unitsName
        // and department below.
        extBean.patientname = extBean.patientName;
        extBean.hospitalId = hospitalId;
        extBean.patientsex = mSeletedCardInfo.gender;
        extBean.brid = mSeletedCardInfo.brid;
        extBean.cardNo = mSeletedCardInfo.cardNo;
        extBean.unitsName = extBean.department = department;
        extBean.patienttelephone = mSeletedCardInfo.phone;
        extBean.doctorName = doctorName;
        extBean.doctorId = doctorId;
        extBean.medicalCardId = mSeletedCardInfo.medicalCardId;
        extBean.motherId = mSeletedCardInfo.motherId;
        extBean.identity = mSeletedCardInfo.identity;
        extBean.ext2 = mSeletedCardInfo.ext2;

        String jsonExt = getGson().toJson(extBean);
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // For example, yyId "123" gives record id "123:examine".
        params.put(getString(R.string.orderItems0_recordId), yyId + ":examine");
        params.put(getString(R.string.orderItems0_recordName), "检验检查");
        // One unit at the full total, so the item price and the order amount are the same value.
        params.putNumber(getString(R.string.orderItems0_quantity), 1);
        params.putNumber(getString(R.string.orderItems0_price), price);
        params.put(getString(R.string.orderItems0_ext), jsonExt);
        params.putNumber(getString(R.string.amount), price);
        params.put(getString(R.string.module), "353");
        params.put(getString(R.string.currency), "RMB");
        // The whole selected card is sent again as JSON alongside the reservation id.
        params.put("yuyue.ext1", getGson().toJson(mSeletedCardInfo));
        params.put("yuyue.yyid", yyId);

        Logger2.logParams(params);
        HttpUtil.post(ApiUrls.ORDER_SAVE, params, this, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    showToast(error.getMessage());
                else
                    showToast("创建订单失败");
            }

            @Override
            public void onResponse(String url, String result) {
                Log.v(TAG, result);
                // Kept in a field because updataList later reads the new order id from it after
                // payment.
                saveBean = new Gson().fromJson(result, OrderSaveBean.class);
                if (saveBean != null && saveBean.isResponseOk()) {
                    // The product tag passed to payment is the hospital id plus ":examine", not
                    // the reservation id.
                    PaymentManager.getInstance().payWeChat(OrderVerifyForHuaxChecksActivity.this, saveBean.data.orderId, "检验检查", hospitalId + ":examine");
                } else if (saveBean != null && "100".equals(saveBean.status)) {
                    final TipDialog dialog = new TipDialog(OrderVerifyForHuaxChecksActivity.this);
                    dialog.show();
                    dialog.setTitleText(saveBean.msg);
                    dialog.hideMessage();
                    dialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {
                        @Override
                        public void Onclick(int type) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightButton("去支付", new TipDialog.ButtonClickListener() {
                        @Override
                        public void Onclick(int type) {
                            dialog.dismiss();
                            PaymentManager.getInstance().payWeChat(OrderVerifyForHuaxChecksActivity.this, saveBean.data.orderId, "检验检查", hospitalId + ":examine");
                        }
                    });
                } else {
                    // Any other outcome shows the server message, or a generic failure text when
                    // the body could not be parsed.
                    showToast(saveBean != null ? saveBean.msg : "创建订单失败");
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.leftImage:
                this.finish();
                break;
            case R.id.add_see_card_rl:
                launchActivity(AddSeeDoctorCardActivity.class);
                break;
            case R.id.GoPay_TV:
                // When the screen was opened from an existing order, payment starts at once and no
                // new order is saved.
                if (!TextUtils.isEmpty(isFromOrder) && !TextUtils.isEmpty(orderId)) {
                    PaymentManager.getInstance().payWeChat(this, orderId, "检验检查", hospitalId+":examine");
                } else if (mSeletedCardInfo != null) {
                    saveChecksOrder();
                } else {
                    showToast("请选择就诊卡");
                }
                break;

            default:
                break;
        }

    }

    /**
     * Keeps a single selection by clearing every flag and then setting the one at position, which
     * indexes cardInfoList because the adapter was built from that list.
     */
    @Override
    public void selected(PartientCardResultInfo.CardInfo info, boolean isSelected, int position) {
        mSeletedCardInfo = info;
        for (int i = 0; i < cardInfoList.size(); i++) {
            cardInfoList.get(i).isSelected = false;
        }
        cardInfoList.get(position).isSelected = true;
        mAdapter.notifyDataSetChanged();

        // A card with no identity number sends the user to edit it, passing the card as a parcel.
        // The card still stays selected here.
        if (TextUtils.isEmpty(mSeletedCardInfo.identity)) {
            Bundle b = new Bundle();
            b.putParcelable(AppConstants.keyAlterCard, mSeletedCardInfo);
            launchActivity(AddSeeDoctorCardActivity.class, b);
            showToast("身份证不能为空，请修改就诊卡");
        }

    }

    /**
     * Runs on the "PayCallBack" event. The string payload is not used.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String data) {
        // Returns the launching intent with RESULT_OK to the caller before moving on to the detail
        // screen.
        this.setResult(Activity.RESULT_OK, this.getIntent());
        Bundle bundle = new Bundle();
        // Uses the order id passed in when there is one, otherwise the id of the order created by
        // saveChecksOrder.
        bundle.putString("orderId", TextUtils.isEmpty(orderId)?saveBean.data.orderId:orderId);
        bundle.putString("yyId", yyId);
        launchActivity(HuaxChecksDetailActivity.class,bundle);
        finish();

    }

    /**
     * Marks the first card whose cardNo matches the current selection, then attaches a fresh
     * adapter and registers this activity as its listener.
     */
    private void upDataUI() {
        //初始看状态
        if (mSeletedCardInfo != null) {
            for (int i = 0; i < cardInfoList.size(); i++) {
                if (TextUtils.equals(mSeletedCardInfo.cardNo, cardInfoList.get(i).cardNo)) {
                    cardInfoList.get(i).isSelected = true;
                    break;
                }
            }
        }
        mAdapter = new GuaHaoSeeDoctorCardAdapter(cardInfoList);
        ListView.setAdapter(mAdapter);
        mAdapter.SetSelectedListener(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so no payment event reaches a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
