/*
 * Runs the order screen for renting a monitoring device or renewing a lease. It decides between a
 * new lease and a renewal, loads lease packages, add-ons and the deposit from the server, keeps a
 * running payable total, saves the order and hands the saved order id to a payment channel.
 * Control starts in initWeight, which reads the launching extras; unless fromActivity is -1 it
 * calls getMyDevInfos, whose device status picks a new lease, a renewal, or leaving for
 * DeviceActivity. Each of those branches runs initViews before getGELInfo, because the package
 * response writes into the adapters that initViews creates. The totals amount, mPrice,
 * walletPayMoney, yajin and cashPledge are shared state rewritten by the package callback, the
 * add-on callback and the wallet switch, and pay and method_OrderSave read them. A "PayCallBack"
 * event received through EventBus ends the flow by opening the lease details page.
 */
package com.minovio.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velraria.activity.DeviceActivity;
import com.velraria.util.NoticeDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.OrderVerify2AddtionalAdapter;
import com.minovio.health.adapter.OrderVerify2ListvAdapter;
import com.minovio.health.bean.MonitoringAddtionalBean;
import com.minovio.health.bean.MonitoringAddtionalExtBean;
import com.minovio.health.bean.MonitoringGelBean;
import com.minovio.health.bean.MyDevInfoBean;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.DataEntity;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.OrderVerify2ListvItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastUtils2;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ListviewForScrollView;
import com.minovio.health.widget.basetools.PaymentManager;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.OnValueChangedListener;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 设备租赁页面
 *
 */

public class OrderVerifyActivity2 extends FinalActivity implements CompoundButton.OnCheckedChangeListener {
    private static final int SDK_ALIPAY_FLAG = 1;
    private static final int SDK_WXPAY_FLAG = 2;
    private int openTimes = 0;// onResume 次数，非首次时重新获取设备信息
    BaseTitle baseTitle;
    TextView orderVerify2ChooseHosTv;
    EditText orderVerify2PhoneEt;
    CheckedTextView orderVerify2WechatChtv1;
    CheckedTextView orderVerify2AlipayChtv2;
    CheckedTextView orderVerify2ProtocolChtv3;
    TextView orderVerify2PayMoneyTv;
    TextView orderVerify2DepositTv;
    ListviewForScrollView orderVerify2Listv;
    LinearLayout orderVerify2Devlay;
    ListviewForScrollView orderVerify2AddtionalListv;
    private OrderVerify2AddtionalAdapter additionalAdapter;
    RadioButton orderVerify2Rb1;
    RadioButton radioBtnOnline;
    RadioButton radioBtnInhos;
    RadioGroup mradioGroup;
    EditText orderVerify2editName;
    EditText orderVerify2adrEdt;
    LinearLayout orderVerify2ChooseAdress;
    LinearLayout orderVerify2ChooseHosLlay;
    EditText orderVerify2EditAge;
    TextView orderVerify2ChooseEdcDateTv;
    TextView orderVerify2ChooseCurMenstruatTv;
    EditText orderVerify2editIdNo;
    EditText orderVerify2editEmergencyName;
    EditText orderVerify2editEmergencyPhone;
    EditText orderVerify2editSickHis;


    LinearLayout linDetailInfo;
    LinearLayout orderVerify2DepositLlay;
    LinearLayout orderVerify2WriteLlay;
    LinearLayout orderVerify2RentLlay;
    TextView orderVerify2TimelengthTv;
    TextView leaseRequire;
    TextView orderVerify2HaoCaiNotice;


    TextView walletMoneyTv;//钱包余额
    SwitchButton switchButton;//是否使用钱包支付开关


    /**
     * Renewal mode: prices come from renewPrice instead of price, no deposit is charged, and the
     * online/in-hospital choice is hidden. It is set in initWeight from the extras and can later
     * be overwritten by the device status in getMyDevInfos.
     */
    private boolean isRelet = false;

    /**
     * Set to true only by the package selection callback and reset by the radio handlers; pay
     * refuses to continue while it is false, unless fromActivity is -1.
     */
    private boolean isChooseDay = false;
    /**
     * Set only after a hospital comes back in onActivityResult; pay requires it when the
     * in-hospital radio is checked on a new lease.
     */
    private boolean isChooseHos = false;


    /**
     * The last parsed response of the device-info request; fillDeviceInfo copies its fields into
     * empty inputs.
     */
    private MyDevInfoBean leaseDeviceInfo = null;

    private Bundle bundle;
    /**
     * Holds -1 when the page pays an order whose recordId came in the extras, which skips the
     * device check, the detail form and order saving. getMyDevInfos sets 1 for a new lease and 2
     * for a renewal.
     */
    private int fromActivity = -1;
    private String equipmentType = "";
    /**
     * Both come from the extras: deposit_state "0" forces the shown deposit to "0.00", and both
     * values steer the type code passed on in updataList.
     */
    private String deposit_state = "", type_state = "";
    /**
     * Subtracted from amount before the wallet split and added back afterwards, so the wallet
     * never covers it. It is set to 0 on renewal and replaced by the server value when the deposit
     * request succeeds.
     */
    private double yajin = AppConfig.isRelease ? 1000 : 0.02;    //押金
    private double walletMoney;  //钱包余额
    private boolean isWalletPay = false; //是否选择使用钱包支付
    private double walletPayMoney;//使用钱包钱支付额
    private MonitoringGelBean monitoringGelBean = null;

    /**
     * 设备套餐信息
     */
    private List<DataEntity> listvDatas = new ArrayList<>();

    /**
     * 设备附加信息
     */
    private List<DataEntity> addtionDatas = new ArrayList<>();

    /**
     * 设备信息
     */
    private List<DataEntity> devDatas = new ArrayList<>();

    /**
     * 订单模块
     */
    private String module;

    /**
     * Sent as the order quantity in method_OrderSave; it defaults to 1 when the extras lack it.
     */
    private int count = 1; //订单数量
    private String currency, description;

    /**
     * Created in initViews; null before that, which is why the error callback in getGELInfo checks
     * it.
     */
    private OrderVerify2ListvAdapter listvAdapter;

    /**
     * Either an existing order to pay (fromActivity -1), or the previous lease id on renewal,
     * which is sent as parentId.
     */
    private String recordId;//订单Id

    /**
     * Kept as a field because updataList later reads saveBean.data.orderId to open the details
     * page.
     */
    private OrderSaveBean saveBean;
    /**
     * 设备统一单价
     */
    private double orderItems0_price;

    /**
     * Deposit as text: posted unchanged in method_OrderSave, shown with a "元" suffix, and parsed
     * into cashPledge.
     */
    private String deposit = AppConstants.payAmount; // 押金
    /**
     * Filled from the hospital picker result; it is cleared by the radio-group listener when the
     * lease mode changes.
     */
    private String hospitalId;

    /**
     * Total posted with the order: package price plus checked add-ons plus cashPledge, rounded to
     * two decimals. It always includes the deposit, even when part of it is paid from the wallet.
     */
    private double amount; // 押金 + 金额
    /**
     * The amount left for the external payment after the wallet share; it is the value shown in
     * orderVerify2PayMoneyTv.
     */
    private double mPrice; // 实际消费金额

    /**
     * Exact deposit added into totals; it is rebuilt from deposit in initViews and replaced when
     * the server deposit arrives.
     */
    private BigDecimal cashPledge; // 押金

    /**
     * Stays false until the deposit request succeeds; pay blocks new leases while it is false, and
     * renewals set it to true up front.
     */
    private boolean isgetDeposit = false;// 判断押金是否正确获取
    private boolean isFromHome = false;//是否从首页进入

    /**
     * Reads the launch extras, binds views, starts the lease-requirement text request, then either
     * checks the user's device (any fromActivity other than -1) or sets up the page directly for
     * paying a known order.
     */
    @Override
    public void initWeight() {
        // Falls back to an empty Bundle so every lookup below returns its default instead of
        // failing on missing extras.
        bundle = getIntent().getExtras() == null ? new Bundle()
                : getIntent().getExtras();
        fromActivity = bundle.getInt(getString(R.string.fromActivity),
                -1);
        recordId = bundle.getString(getString(R.string.orderItems0_recordId),
                "");
        count = bundle.getInt(getString(R.string.orderItems0_quantity), 1);
        module = bundle.getString(getString(R.string.module), "610");
        currency = bundle.getString(getString(R.string.currency), "RMB");
        description = bundle.getString(getString(R.string.description),
                "孕宝胎监");
        amount = bundle.getDouble(getString(R.string.amount), 0);

        isFromHome = bundle.getBoolean("isFromHome", false);

        String valId = "";
        // A renewal is assumed only when fromActivity is 2 and the valId extra is non-empty; with
        // any other value valId stays "" and isRelet stays false.
        if (fromActivity == 2) {
            //续租的时候，判断
            valId = bundle.getString(OrderVerifyActivity2.class.getSimpleName() + "_valId", "");
            isRelet = !TextUtils.isEmpty(valId);
        }

        deposit_state = bundle.getString(getString(R.string.deposit_state), "");
        type_state = bundle.getString(getString(R.string.type_state), "");

        // findViews must come before method_LeaseRequire, because that request's callback writes
        // into leaseRequire.
        findViews();
        method_LeaseRequire();
        // With a non -1 origin, the mode is decided by getMyDevInfos, which itself calls
        // initViews; the direct initViews call handles only the pay-existing-order case.
        if (fromActivity != -1) {
            getMyDevInfos();
        } else {
            initViews(valId);
        }
    }


    /**
     * Binds every view used by the page, routes the payment, protocol and hospital rows to
     * onClick, and installs the radio-group reset listener.
     */
    private void findViews() {
        baseTitle = (BaseTitle) findViewById(R.id.baseTitle);
        orderVerify2ChooseHosTv = (TextView) findViewById(R.id.orderVerify2ChooseHosTv);
        orderVerify2PhoneEt = (EditText) findViewById(R.id.orderVerify2PhoneEt);
        orderVerify2WechatChtv1 = (CheckedTextView) findViewById(R.id.orderVerify2WechatChtv1);
        orderVerify2AlipayChtv2 = (CheckedTextView) findViewById(R.id.orderVerify2AlipayChtv2);
        orderVerify2ProtocolChtv3 = (CheckedTextView) findViewById(R.id.orderVerify2ProtocolChtv3);
        orderVerify2PayMoneyTv = (TextView) findViewById(R.id.orderVerify2PayMoneyTv);
        orderVerify2DepositTv = (TextView) findViewById(R.id.orderVerify2DepositTv);
        orderVerify2Listv = (ListviewForScrollView) findViewById(R.id.orderVerify2Listv);
        orderVerify2Devlay = (LinearLayout) findViewById(R.id.orderVerify2Devlay);
        orderVerify2AddtionalListv = (ListviewForScrollView) findViewById(R.id.orderVerify2Listv2);
        orderVerify2Rb1 = (RadioButton) findViewById(R.id.orderVerify2Rb1);
        radioBtnOnline = (RadioButton) findViewById(R.id.radio_btn_online);
        radioBtnInhos = (RadioButton) findViewById(R.id.radio_btn_inhos);
        mradioGroup = (RadioGroup) findViewById(R.id.mradio_group);
        orderVerify2editName = (EditText) findViewById(R.id.orderVerify2editName);
        orderVerify2adrEdt = (EditText) findViewById(R.id.orderVerify2adrEdt);
        orderVerify2ChooseAdress = (LinearLayout) findViewById(R.id.orderVerify2ChooseAdress);
        orderVerify2ChooseHosLlay = (LinearLayout) findViewById(R.id.orderVerify2ChooseHosLlay);
        orderVerify2EditAge = (EditText) findViewById(R.id.orderVerify2editAge);
        orderVerify2ChooseEdcDateTv = (TextView) findViewById(R.id.orderVerify2ChooseEdcDateTv);
        orderVerify2ChooseCurMenstruatTv = (TextView) findViewById(R.id.orderVerify2ChooseCurMenstruatTv);
        orderVerify2editIdNo = (EditText) findViewById(R.id.orderVerify2editIdNo);
        orderVerify2editEmergencyName = (EditText) findViewById(R.id.orderVerify2editEmergencyName);
        orderVerify2editEmergencyPhone = (EditText) findViewById(R.id.orderVerify2editEmergencyPhone);
        orderVerify2editSickHis = (EditText) findViewById(R.id.orderVerify2editSickHis);
        linDetailInfo = (LinearLayout) findViewById(R.id.lin_detail_info);
        orderVerify2DepositLlay = (LinearLayout) findViewById(R.id.orderVerify2DepositLlay);
        orderVerify2WriteLlay = (LinearLayout) findViewById(R.id.orderVerify2WriteLlay);
        orderVerify2RentLlay = (LinearLayout) findViewById(R.id.orderVerify2RentLlay);
        orderVerify2TimelengthTv = (TextView) findViewById(R.id.orderVerify2TimelengthTv);
        orderVerify2HaoCaiNotice = (TextView) findViewById(R.id.orderVerify2HaoCaiNotice);
        leaseRequire = (TextView) findViewById(R.id.orderRequire);
        walletMoneyTv = (TextView) findViewById(R.id.balance_value);
        switchButton = (SwitchButton) findViewById(R.id.switchButton);

        // These rows reach onClick through this activity; the date text views get their click
        // listener later in initViews, and only for new leases.
        findViewById(R.id.orderVerify2WechatPayLlay1).setOnClickListener(this);
        findViewById(R.id.orderVerify2AlipayPayLlay2).setOnClickListener(this);
        findViewById(R.id.orderVerify2PayBtn).setOnClickListener(this);
        findViewById(R.id.orderVerify2ProtocolLlay).setOnClickListener(this);
        findViewById(R.id.orderVerify2ProtocolLlay2).setOnClickListener(this);
        orderVerify2ChooseHosLlay.setOnClickListener(this);

        // isRelet can only be true here when it came from the extras in initWeight.
        if (isRelet) {
            orderVerify2RentLlay.setVisibility(View.VISIBLE);
        }

        // Changing the lease mode turns off the wallet switch, clears the chosen hospital and
        // package, and hides the rent row, so no total from the previous mode survives. In renewal
        // mode it only keeps the rent row visible.
        mradioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            //切换租赁方式时清空已选的医院和套餐
            if (!isRelet) {
                switchButton.setChecked(false);
                isChooseHos = false;
                hospitalId = "";
                orderVerify2RentLlay.setVisibility(View.GONE);
                orderVerify2ChooseHosTv.setText("");
                if (null != listvAdapter) {
                    listvAdapter.resetChoose();
                }

            } else {
                orderVerify2RentLlay.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Configures the page for the current mode, pre-fills personal data from the cached user info,
     * and creates both list adapters with the callbacks that recompute the totals. It runs before
     * any package response arrives, because getGELInfo's callbacks use these adapters.
     */
    private void initViews(String valId) {
        // On renewal the deposit is zeroed and treated as already fetched, the renewal radio is
        // the only lease option shown, and the hospital and address rows are hidden.
        if (isRelet) {
            yajin = 0;
            deposit = "0";
            isgetDeposit = true;

            orderVerify2DepositLlay.setVisibility(View.GONE);
            orderVerify2WriteLlay.setVisibility(View.VISIBLE);
            orderVerify2Rb1.setVisibility(View.VISIBLE);
            orderVerify2Rb1.setChecked(true);

            radioBtnOnline.setVisibility(View.GONE);
            radioBtnInhos.setVisibility(View.GONE);

            orderVerify2ChooseHosLlay.setVisibility(View.GONE);
            orderVerify2ChooseAdress.setVisibility(View.GONE);
            recordId = valId;
        } else {
            // Checking online here fires the radio-group listener from findViews, but not
            // onCheckedChanged, which is attached only at the end of this method.
            radioBtnOnline.setChecked(true);
            orderVerify2ChooseEdcDateTv.setOnClickListener(this);
            orderVerify2ChooseCurMenstruatTv.setOnClickListener(this);

            // For a known order the total comes from the extras, because no package is chosen on
            // this path.
            if (fromActivity == -1) {
                Log.d("price", "197 amount = " + amount);
                orderVerify2PayMoneyTv.setText(
                        "¥" + amount);
            }
        }
        // cashPledge below is parsed from deposit, so this override also zeroes the deposit
        // included in every total.
        if (TextUtils.equals("0", deposit_state)) {
            deposit = "0.00";
        }
        orderVerify2DepositTv.setText(deposit + "元");
        cashPledge = new BigDecimal(deposit);
        // The user profile supplies phone, name and age, then the due date and last period, each
        // tried from several sources in order.
        MothersResultInfo resultInfo = CommonUtil.getUserInfo();
        if (resultInfo != null && resultInfo.getMothersData() != null) {
            MothersResultInfo.MothersData mothersData = ViewHelper.clearNullFields(resultInfo.getMothersData());
            orderVerify2PhoneEt.setText(mothersData.phone);
            orderVerify2editName.setText(mothersData.getMotherName());
            //预产期根据预产期获取
            if (!TextUtils.isEmpty(mothersData.age)) {
                orderVerify2EditAge.setText(mothersData.age);
            }
            if (!TextUtils.isEmpty(mothersData.edcDate)) {
                // A stored edcDate is used only when it is longer than 10 characters, that is,
                // when it carries a time part; it is then cut to yyyy-MM-dd.
                if (!TextUtils.isEmpty(resultInfo.getMothersData().edcDate) && resultInfo.getMothersData().edcDate.length() > 10) {
                    String edcDateText = DateFormatTool.parseStr(resultInfo.getMothersData().edcDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                    orderVerify2ChooseEdcDateTv.setText(edcDateText);
                }
            } else if (!TextUtils.isEmpty(mothersData.getEdc())) {
                String edcDate = CommonUtil.calculatePreDate(resultInfo.getMothersData().getEdc(), "yyyy-MM-dd");
                orderVerify2ChooseEdcDateTv.setText(edcDate);
            } else if (!TextUtils.isEmpty(mothersData.curMenstruation)) {
                String edcDateText = CommonUtil.caulatePregTime(DateFormatTool.parseStr(DateFormatTool.parseStr(mothersData.curMenstruation, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), "yyyy-MM-dd"), "yyyy-MM-dd");
                orderVerify2ChooseEdcDateTv.setText(edcDateText);
            }
            //末次月经根据预产期逆推
            if (!TextUtils.isEmpty(mothersData.curMenstruation)) {
                String menstruationText = DateFormatTool.parseStr(mothersData.curMenstruation, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                orderVerify2ChooseCurMenstruatTv.setText(menstruationText);

            } else if (!TextUtils.isEmpty(mothersData.edcDate)) {
                // The due date is normalised to yyyy-MM-dd and moved back 279 days to give the
                // last-period text.
                String menstruationText = DateFormatTool.addTime(DateFormatTool.parseStr(DateFormatTool.parseStr(resultInfo.getMothersData().edcDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), "yyyy-MM-dd"), "yyyy-MM-dd", 0, 0, -279);
                orderVerify2ChooseCurMenstruatTv.setText(menstruationText);
            } else if (!TextUtils.isEmpty(mothersData.getEdc())) {

                // With only getEdc, the last period is today shifted by getEdc minus 279 days; for
                // getEdc "100" that is 179 days before today. The value must parse as an integer.
                String menstruationText = DateFormatTool.addTime(DateFormatTool.parseStr(CommonUtil.getTimeFormat("yyyy-MM-dd"), "yyyy-MM-dd"), "yyyy-MM-dd", 0, 0, Integer.parseInt(mothersData.getEdc()) - 279);
                orderVerify2ChooseCurMenstruatTv.setText(menstruationText);

            }
        }

        // The detail form is hidden when paying a known order, and pay only validates it while it
        // is visible.
        if (fromActivity == -1) {
            linDetailInfo.setVisibility(View.GONE);
        } else {
            linDetailInfo.setVisibility(View.VISIBLE);
        }
        // Called when a package row is chosen; it rebuilds the whole total from that package plus
        // every checked add-on, instead of adjusting the previous total.
        listvAdapter = new OrderVerify2ListvAdapter(this, new ArrayList<>(), isRelet, new CommonCompleteListener() {
            @Override
            public void onCommonComplete(int position) {
                DataEntity entity = listvAdapter.getData().get(position);
                // Empty prices count as "0.00", so a package without a renewal price adds nothing
                // instead of failing in BigDecimal.
                String renewPrice = TextUtils.isEmpty(entity.renewPrice) ? "0.00" : entity.renewPrice;
                String price = TextUtils.isEmpty(entity.price) ? "0.00" : entity.price;
                BigDecimal price0 = new BigDecimal(!isRelet ? price : renewPrice);
                orderItems0_price = price0.doubleValue();
                List<DataEntity> adrList = additionalAdapter.getData();
                List<DataEntity> checkedPriceList = new ArrayList<>();
                Log.d("price", "0 price = " + price0.doubleValue());
                // Add-ons count only when isChecked is exactly "1", the same rule method_OrderSave
                // uses when it lists them.
                for (int i = 0; i < adrList.size(); i++) {
                    if (TextUtils.equals(adrList.get(i).isChecked, "1")) {
                        checkedPriceList.add(adrList.get(i));
                    }
                }
                if (checkedPriceList.size() > 0) {
                    for (int i = 0; i < checkedPriceList.size(); i++) {
                        String addPrice = !isRelet ? checkedPriceList.get(i).price : checkedPriceList.get(i).renewPrice;
                        price0 = price0.add(new BigDecimal(TextUtils.isEmpty(addPrice) ? "0" : addPrice));
                        Log.d("price", "1 price = " + price0.doubleValue());
                    }
                }
                // Example: package 100.00, one checked add-on 20, cashPledge 1000 gives amount
                // 1120.00; without the wallet, mPrice is also 1120.0.
                amount = price0.add(cashPledge).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                Log.d("price", "3 amount = " + amount);
                // The wallet only covers the non-deposit part. Example: amount 1120, yajin 1000,
                // walletMoney 50 leaves 120, which exceeds 50; the remainder 70 plus 1000 gives
                // mPrice 1070, walletPayMoney 50, and amount returns to 1120.
                if (isWalletPay) {
                    // 使用钱包支付时
                    amount = amount - yajin;
                    if (amount > walletMoney) {
                        NumberFormat format = NumberFormat.getNumberInstance();
                        format.setMaximumFractionDigits(2);
                        format.setGroupingUsed(false);
                        // The formatter drops grouping and keeps at most two decimals, so the text
                        // parses back with Double.parseDouble.
                        String substractMoney = format.format(amount - walletMoney).trim();
                        mPrice = Double.parseDouble(substractMoney);
                        mPrice = mPrice + yajin;
                        walletPayMoney = walletMoney;
                    } else {
                        // When the wallet covers the whole non-deposit part, only the deposit is
                        // left to pay externally and the wallet pays the rest.
                        mPrice = yajin;
                        walletPayMoney = amount;
                    }
                    amount = amount + yajin;
                } else {
                    mPrice = price0.add(cashPledge).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                }

                Log.d("price", "4 mPrice = " + mPrice);
                orderVerify2PayMoneyTv.setText(
                        "¥" + String.valueOf(mPrice));
                // Marks that a package was chosen, which pay requires before saving a non -1
                // order.
                isChooseDay = true;
            }
        });
        orderVerify2Listv.setAdapter(listvAdapter);
        // Called when one add-on is toggled; it adjusts the current amount by that add-on's price
        // instead of recomputing from the package.
        additionalAdapter = new OrderVerify2AddtionalAdapter(this, addtionDatas, isRelet, new OnValueChangedListener() {
            @Override
            public void onValueChanged(int currIndex, boolean isChecked) {
                // For a new lease with amount still 0, meaning no package chosen yet, the toggle
                // changes no total; the package callback later sums every checked add-on anyway.
                if (0 == amount) {
                    if (!isRelet) {
                        return;
                    }
                }
                Log.d("price", "5 amount = " + amount);
                // Only the entry at currIndex changes the total; all other rows are skipped.
                BigDecimal price0 = new BigDecimal(amount);
                List<DataEntity> adrList = additionalAdapter.getData();
                for (int i = 0; i < adrList.size(); i++) {
                    if (i == currIndex) {
                        BigDecimal price1 = new BigDecimal(adrList.get(i).price);
                        BigDecimal price2 = new BigDecimal("0");
                        // On renewal the add-on's renewPrice replaces its price, and an empty
                        // renewPrice counts as 0.
                        if (!TextUtils.isEmpty(adrList.get(i).renewPrice)) {
                            price2 = new BigDecimal(adrList.get(i).renewPrice);
                        }
                        if (isRelet) {
                            price1 = price2;
                        }
                        if (isChecked) {
                            price0 = price0.add(price1);
                        } else {
                            price0 = price0.subtract(price1);
                        }
                    }
                }
                Log.d("price", "6 amount = " + amount);
                // amount, mPrice and walletPayMoney follow the new total, using the same wallet
                // split as the package callback.
                amount = price0.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // Example: amount 1100, yajin 1000, walletMoney 50 gives rest 100, which exceeds
                // 50; mPrice is 50 plus cashPledge 1000, i.e. 1050, and walletPayMoney is 50.
                // Without the wallet, mPrice equals amount.
                if (isWalletPay) {
                    double rest = amount - yajin;
                    if (rest > walletMoney) {
                        mPrice = new BigDecimal(rest - walletMoney).add(cashPledge).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        walletPayMoney = walletMoney;
                    } else {
                        mPrice = yajin;
                        walletPayMoney = rest;
                    }
                } else {
                    mPrice = amount;
                }

                // The label is updated through runOnUiThread, so the displayed value follows the
                // recomputed mPrice.
                runOnUiThread(() -> {
                    Log.d("price", "293 amount = " + amount);
                    orderVerify2PayMoneyTv.setText("¥" + String.valueOf(mPrice));
                });
            }
        });
        orderVerify2AddtionalListv.setAdapter(additionalAdapter);
        // The radio listeners are attached only after both adapters exist, because their handlers
        // call getGELInfo, whose callbacks use the adapters.
        orderVerify2Rb1.setOnCheckedChangeListener(this);
        radioBtnOnline.setOnCheckedChangeListener(this);
        radioBtnInhos.setOnCheckedChangeListener(this);
    }

    /***
     * 填充设备信息
     */
    private void fillDeviceInfo() {
        // Copies the leased device's stored user data into fields the user left empty, so typed
        // text is kept. The two date fields are also refilled when their tag exists and differs
        // from "1"; the pickers in onClick set that tag to "1", so a picked date is kept.
        if (leaseDeviceInfo == null) {
            return;
        }
        //租赁信息

        if (TextUtils.isEmpty(orderVerify2PhoneEt.getText())) {
            orderVerify2PhoneEt.setText(leaseDeviceInfo.getPhone());
        }
        if (TextUtils.isEmpty(orderVerify2editName.getText())) {
            orderVerify2editName.setText(leaseDeviceInfo.getMotherName());
        }
        if (TextUtils.isEmpty(orderVerify2editIdNo.getText())) {
            orderVerify2editIdNo.setText(leaseDeviceInfo.getIdentity());
        }
        if (TextUtils.isEmpty(orderVerify2editSickHis.getText())) {
            orderVerify2editSickHis.setText(leaseDeviceInfo.getHistory());
        }
        if (TextUtils.isEmpty(orderVerify2EditAge.getText())) {
            orderVerify2EditAge.setText(leaseDeviceInfo.getAge());
        }

        if (TextUtils.isEmpty(orderVerify2ChooseEdcDateTv.getText()) ||
                (orderVerify2ChooseEdcDateTv.getTag(R.id.tag_first) != null &&
                        !TextUtils.equals("1",
                                orderVerify2ChooseEdcDateTv.getTag(R.id.tag_first).toString())))

        {
            orderVerify2ChooseEdcDateTv.setText(leaseDeviceInfo.getEdc());
        }
        if (TextUtils.isEmpty(orderVerify2editEmergencyName.getText())) {
            orderVerify2editEmergencyName.setText(leaseDeviceInfo.getEmergencyName());
        }
        if (TextUtils.isEmpty(orderVerify2editEmergencyPhone.getText())) {
            orderVerify2editEmergencyPhone.setText(leaseDeviceInfo.getEmergencyPhone());
        }
        if (TextUtils.isEmpty(orderVerify2ChooseCurMenstruatTv.getText()) ||
                (orderVerify2ChooseCurMenstruatTv.getTag(R.id.tag_second) != null &&
                        !TextUtils.equals("1", orderVerify2ChooseCurMenstruatTv.getTag(R.id.tag_second).toString()))) {
            orderVerify2ChooseCurMenstruatTv.setText(leaseDeviceInfo.getCurMenstruation());
        }
    }

    /**
     * 获取套餐信息
     */
    private void getGELInfo(boolean reset) {
        // Loads lease packages and add-ons for the current mode and, for a new lease, the deposit
        // as well; without a token it only shows a login toast.
        String token = getToken();
        if (TextUtils.isEmpty(token)) {
            showToast("请先登录");
            return;
        }
        RequestParams params = new RequestParams();
        // Packages and add-ons come back in one list, told apart below by type: "2" for packages
        // and "12" for add-ons.
        params.putString("type", "1,2,12,13");
        params.putString("token", token);
        if (isRelet) {
            params.putNumber("leaseRenewal", 1);
        } else {
            params.putNumber("leaseRenewal", 0);
        }
        // Renewals and online leases send the fixed hospitalId; an in-hospital lease sends the
        // picked hospital, or no hospitalId when none has been chosen yet.
        if (isRelet) {
            params.putString("hospitalId", "123");
        } else {
            if (radioBtnOnline.isChecked()) {
                params.putString("hospitalId", "123");
            } else {
                if (!ViewHelper.isEmptyString(hospitalId)) {
                    params.putString("hospitalId", hospitalId);
                }
            }
        }
        getRequest(ApiUrls.LEASE_PACKAGES, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                OrderVerify2ListvItem listvItem = getGson().fromJson(result, OrderVerify2ListvItem.class);
                if (listvItem.isResponseOk() && listvItem.data != null) {
                    // All three lists are cleared before refilling, so a reload after a mode or
                    // hospital change never mixes old and new entries.
                    listvDatas.clear();
                    addtionDatas.clear();
                    devDatas.clear();
                    List<DataEntity> typeList = ViewHelper.clearNullFieldsInList(listvItem.data);
                    for (DataEntity item1 : typeList) {
                        if (null != item1) {
                            // Add-ons are pre-checked with "1" for a new lease, so they count in
                            // the first total; on renewal they start unchecked.
                            if (TextUtils.equals(item1.type, "12")) {
                                if (isRelet) {
                                    addtionDatas.add(item1);
                                } else {
                                    if (TextUtils.equals(item1.type, "12")) {
                                        item1.isChecked = "1";
                                        addtionDatas.add(item1);
                                    }
                                }
                            }
                        }
                    }
                    List<DataEntity> list2 = new ArrayList<>();
                    // Renewal lists only packages that have a renewPrice; a new lease keeps every
                    // type "2" package, whichever radio is checked.
                    if (isRelet) {

                        List<DataEntity> typeList1 = ViewHelper.clearNullFieldsInList(listvItem.data);
                        for (DataEntity item1 : typeList1) {
                            if (null != item1 && TextUtils.equals(item1.type, "2")) {
                                if (!TextUtils.isEmpty(item1.renewPrice)) {
                                    list2.add(ViewHelper.clearNullFields(item1));
                                }
                            }
                        }

                    } else {
                        List<DataEntity> list = new ArrayList<>();
                        for (DataEntity entity : ViewHelper.clearNullFieldsInList(listvItem.data)) {
                            if (null != entity) {
                                if (TextUtils.equals(entity.type, "2")) {
                                    if (radioBtnOnline.isChecked()) {
                                        list.add(entity);
                                    } else {
                                        list.add(entity);
                                    }


                                }
                            }

                        }
                        list2 = ViewHelper.clearNullFieldsInList(list);

                    }

                    listvDatas.addAll(list2);
                    // The previous package choice is dropped because the list behind it has just
                    // been replaced.
                    runOnUiThread(() -> {
                        listvAdapter.resetChoose();
                    });

                    if (!isRelet) {
                        if (listvDatas.size() > 0) {
                            DataEntity dataEntity = new DataEntity("远程胎监仪租赁（带胎动功能）", "");
                            dataEntity.isChecked = "1";
                            dataEntity.id = "1";
                            devDatas.add(dataEntity);
                        }
                    }
                    // The adapters receive the new lists on the UI thread, then fillDeviceInfo
                    // runs there too, after the device info from getMyDevInfos is known.
                    runOnUiThread(() -> {
                        if (isRelet) {
                            listvAdapter.setData(listvDatas);
                            listvAdapter.notifyDataSetChanged();
                            orderVerify2TimelengthTv.setText("续租时间/金额");
                            orderVerify2TimelengthTv.setVisibility(View.VISIBLE);
                            orderVerify2TimelengthTv.setVisibility(View.GONE);
                        } else {
                            orderVerify2TimelengthTv.setVisibility(View.GONE);
                            listvAdapter.setData(listvDatas);
                            listvAdapter.notifyDataSetChanged();
                            orderVerify2RentLlay.setVisibility(View.VISIBLE);
                        }
                        String s = "温馨提示：\n" +
                                " 以上套餐内容均未包含耗材包，如有需要请在下方单独勾选购买";

                        orderVerify2HaoCaiNotice.setText(s);
                        additionalAdapter.setData(addtionDatas);
                        additionalAdapter.notifyDataSetChanged();
                        fillDeviceInfo();
                    });
                } else {
                    // A rejected response clears the chosen package, the hospital label and the
                    // totals, so pay cannot go on with stale prices; a missing msg gets a default
                    // text.
                    runOnUiThread(() -> {
                        showToast(ViewHelper.isEmptyString(listvItem.msg) ? "设备租赁档位配置不正确" : listvItem.msg);
                        orderVerify2ChooseHosTv.setText("");
                        orderVerify2PayMoneyTv.setText("");
                        orderItems0_price = 0d;
                        amount = 0.0;
                        listvDatas.clear();
                        listvAdapter.resetChoose();
                        listvAdapter.notifyDataSetChanged();
                    });
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Network failure clears the lists and labels in the same way, but leaves amount
                // and orderItems0_price untouched.
                runOnUiThread(() -> {
                    orderVerify2ChooseHosTv.setText("");
                    orderVerify2PayMoneyTv.setText("");
                    listvDatas.clear();
                    if (listvAdapter != null) {
                        listvAdapter.resetChoose();
                        listvAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        // The flag is cleared before every reload, so a stale deposit is never accepted while the
        // new request is pending or after it fails.
        isgetDeposit = false;


        // The deposit request reuses the package parameters, so it carries the same hospitalId and
        // leaseRenewal as the package list.
        if (!isRelet) {

            //获取押金
            getRequest3(ApiUrls.LEASE_DEPOSIT, params, new HttpUtil.ResultCallback() {

                @Override
                public void onResponse(String url, String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (TextUtils.equals(jsonObject.getString("status"), "200")) {
                            Object value = jsonObject.get("data");
                            String depositText;
                            // A null, JSON null, "0" or empty data value is taken as a "0.00"
                            // deposit.
                            if (value == null || JSONObject.NULL.equals(value)
                                    || TextUtils.equals("0", value.toString())
                                    || TextUtils.isEmpty(value.toString())) {
                                depositText = "0.00";
                            } else {
                                depositText = value.toString();
                            }
                            // deposit, yajin and cashPledge are updated together so that the text,
                            // the wallet split and the totals agree; isgetDeposit is set last, so
                            // any parse failure leaves it false.
                            BigDecimal depositValue = new BigDecimal(depositText);
                            deposit = depositText;
                            yajin = depositValue.doubleValue();

                            orderVerify2DepositTv.setText(deposit + "元");
                            cashPledge = depositValue;
                            isgetDeposit = true;
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onErrorResponse(String url, RequestError error) {

                }
            });
        }
    }

    /**
     * 获取我的设备
     */
    private void getMyDevInfos() {
        // Asks the server for the user's leased device and switches the page into the matching
        // mode. isRecheck captures whether this is a resume rather than the first open, before
        // onResume increments openTimes.
        final boolean isRecheck = openTimes > 0;
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.putString("token", getToken());
        }
        getRequest1(ApiUrls.MY_DEVICE_INFO, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                Log.d("devuser", "onResponse: url" + result);
                if (!TextUtils.isEmpty(result)) {
                    leaseDeviceInfo = getGson().fromJson(result, MyDevInfoBean.class);
                    if (leaseDeviceInfo == null) {
                        return;
                    }
                    // A later resume only acts on an active lease, so the page keeps its choices.
                    if (isRecheck && listvAdapter != null
                            && !TextUtils.equals("1", leaseDeviceInfo.getStatus())) {
                        return;
                    }
                    // Status "-1" starts a fresh lease, "1" sends the user to DeviceActivity, "0"
                    // with a lease id becomes a renewal, and any other status is treated as a
                    // fresh lease.
                    if (TextUtils.equals("-1", leaseDeviceInfo.getStatus())) {
                        fromActivity = 1;
                        isRelet = false;
                        initViews("");
                        getGELInfo(true);
                    } else if (TextUtils.equals("1", leaseDeviceInfo.getStatus())) {
                        // 已租赁设备，租赁未到期
                        ToastUtils2.showBottomLong("您已租赁设备且租赁未到期");
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        launchActivity(DeviceActivity.class, bundle);
                        // The page is closed, so the lease form is never shown while a lease is
                        // running.
                        finish();
                    } else if (TextUtils.equals("0", leaseDeviceInfo.getStatus())
                            && !TextUtils.isEmpty(leaseDeviceInfo.getFhrLeaseId())) {
                        // 存在租赁记录，按续租处理
                        fromActivity = 2;
                        equipmentType = leaseDeviceInfo.getEquipmentType();
                        isRelet = true;
                        deposit = "0";
                        yajin = 0;
                        orderVerify2DepositLlay.setVisibility(View.GONE);
                        orderVerify2WriteLlay.setVisibility(View.VISIBLE);
                        orderVerify2Rb1.setVisibility(View.VISIBLE);
                        orderVerify2Rb1.setChecked(true);

                        radioBtnOnline.setVisibility(View.GONE);
                        radioBtnInhos.setVisibility(View.GONE);
                        recordId = leaseDeviceInfo.getFhrLeaseId();
                        initViews(leaseDeviceInfo.getFhrLeaseId());

                        getGELInfo(true);
                    } else {

                        isRelet = false;
                        fromActivity = 1;
                        initViews("");
                        getGELInfo(true);
                    }

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError e) {
                // Without device info the mode cannot be decided, so the page closes.
                showToast("请求设备信息失败");
                finish();
            }
        });
    }


    /**
     * Loads the wallet balance into walletMoney, which the wallet split reads; the label shows ¥0
     * when there is no data or the request fails.
     */
    private void getWallet() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.WALLET_INFO, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                Log.v("wallet", result);
                WalletBean walletBean = MinoVioApplication.getInstance().getGson().fromJson(result,
                        WalletBean.class);
                if (walletBean.isResponseOk()) {
                    if (walletBean.data != null) {
                        WalletBean.WalletData data = walletBean.data;
                        walletMoney = data.balance;
                        walletMoneyTv.setText(
                                "¥" + walletMoney);
                    } else {
                        walletMoneyTv.setText("¥0");
                    }

                }

            }

            @Override
            public void onErrorResponse(String url, RequestError e) {
                walletMoneyTv.setText("¥0");
            }
        });
    }


    /**
     * Checks the form and then starts payment. The protocol box must be ticked; the detail checks
     * run only for fromActivity 1 or 2 with the detail form visible, and each failed check shows
     * one toast and stops.
     */
    private void pay() {
        if (!orderVerify2ProtocolChtv3.isChecked()) {
            showToast("请查看协议后勾选!");
            return;
        }
        if ((fromActivity == 1 || fromActivity == 2)
                && linDetailInfo.getVisibility() == View.VISIBLE) {
            // The hospital or the mailing address is required only for a new lease, depending on
            // which lease radio is checked.
            if (fromActivity == 1) {
                if (radioBtnInhos.isChecked()) {
                    if (!isChooseHos) {
                        showToast("请选择租赁医院");
                        return;
                    }
                } else if (radioBtnOnline.isChecked()) {
                    if (orderVerify2adrEdt.getText().length() == 0) {
                        showToast("请输入邮寄地址");
                        return;
                    }
                }
            }
            if (orderVerify2editName.getText().length() == 0) {
                showToast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(orderVerify2editIdNo.getText().toString())) {
                showToast("请输入证件号码");
                return;
            }
            if (TextUtils.isEmpty(orderVerify2PhoneEt.getText().toString())) {
                showToast("请输入电话号码");
                return;
            }
            if (TextUtils.isEmpty(orderVerify2EditAge.getText().toString())) {
                showToast("请输入年龄");
                return;
            } else if (TextUtils.isEmpty(orderVerify2ChooseEdcDateTv.getText().toString())) {
                showToast("请选择预产期");
                return;
            } else if (TextUtils.isEmpty(orderVerify2ChooseCurMenstruatTv.getText().toString())) {
                showToast("请选择末次月经时间");
                return;
            } else if (!ViewHelper.getInstance().checkEditTextValid(orderVerify2PhoneEt, "手机号码",
                    "^1[3-9]\\d{9}$")) {
                return;
            } else if (!(!isRelet ? isgetDeposit : true)) {
                showToast("租赁押金获取失败");

                return;
            } else if ((fromActivity != -1 && !isChooseDay)) {
                if (isRelet) {
                    showToast("请选择续租天数");
                } else {
                    showToast("请选择租赁时间");
                }
                return;
            }
        }
        // The first channel is used when its checkbox is ticked, otherwise the second. Its client
        // must report an API level at or above the fixed minimum, or the user is told payment is
        // unavailable.
        if (orderVerify2WechatChtv1.isChecked()) {
            if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345) {
                // A known order (fromActivity -1) is paid straight away with recordId; every other
                // case saves a new order first and pays from the save response.
                if (fromActivity == -1) {
                    PaymentManager.getInstance().payWeChatWithBody(this, recordId, "孕宝远程胎监仪租赁");
                } else {
                    method_OrderSave(1);
                }
            } else {
                showToast("您未有安装微信或当前微信版本不支持支付");
            }
        } else {
            if (fromActivity == -1) {
                // On the known-order path the full amount is sent as the price.
                PaymentManager.getInstance().payAlipay(this, recordId, "孕宝远程胎监仪租赁",
                        ViewHelper.nullToEmpty(description), "" + amount);
            } else {
                method_OrderSave(2);
            }
        }
    }

    /**
     * Posts the lease order with the form, package, add-on and total data, then pays the returned
     * order id through the channel given by payNow: 1 for payWeChatWithBody, 2 for payAlipay.
     */
    private void method_OrderSave(final int payNow) {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        // The wallet share is sent only when the wallet switch is on; the posted amount still
        // includes it and the deposit.
        if (isWalletPay) // 使用钱包支付的时候
        {
            params.putNumber("walletMoney", walletPayMoney);// 钱包支付金额
        }
        params.putNumber(getString(R.string.orderItems0_quantity), count);
        params.putString(getString(R.string.remoteFhrLease_phone),
                orderVerify2PhoneEt.getText().toString());
        params.putNumber(getString(R.string.orderItems0_price), orderItems0_price);
        params.putNumber(getString(R.string.amount), amount);
        params.putString(getString(R.string.module), module);
        params.putString(getString(R.string.currency), currency);


        // The in-hospital mode sends the picked hospital and its name; any other mode sends the
        // fixed hospitalId.
        if (radioBtnInhos.isChecked()) {
            params.putString("remoteFhrLease.hospitalId", hospitalId);
            params.putString("remoteFhrLease.ext2",
                    orderVerify2ChooseHosTv.getText().toString());
        } else {
            params.putString("remoteFhrLease.hospitalId", "123");
        }
        params.putNumber("remoteFhrLease.type", 1);
        // getCurOrder is read without a null check, so this relies on pay having required a chosen
        // package through isChooseDay.
        params.putString("remoteFhrLease.leaseDays", listvAdapter.getCurOrder().description);
        if (isRelet) {
            params.putString("remoteFhrLease.leasePrice", listvAdapter.getCurOrder().renewPrice);

        } else {
            params.putString("remoteFhrLease.leasePrice", listvAdapter.getCurOrder().price);

        }
        if (radioBtnOnline.isChecked()) {
            params.putString("remoteFhrLease.configureAddr",
                    orderVerify2adrEdt.getText().toString());
        }
        params.putString("deposit", deposit);

        params.putString("remoteFhrLease.userName",
                orderVerify2editName.getText().toString());

        params.putString("remoteFhrLease.age",
                orderVerify2EditAge.getText().toString());
        params.putString("remoteFhrLease.edc",
                orderVerify2ChooseEdcDateTv.getText().toString());
        params.putString("remoteFhrLease.curMenstruation",
                orderVerify2ChooseCurMenstruatTv.getText().toString());
        params.putString("remoteFhrLease.identity",
                orderVerify2editIdNo.getText().toString());
        if (!TextUtils.isEmpty(orderVerify2editEmergencyName.getText()
                .toString()))
            params.putString("remoteFhrLease.emergencyName",
                    orderVerify2editEmergencyName.getText().toString());
        if (!TextUtils.isEmpty(orderVerify2editEmergencyPhone.getText()
                .toString()))
            params.putString("remoteFhrLease.emergencyPhone",
                    orderVerify2editEmergencyPhone.getText().toString());
        if (!TextUtils
                .isEmpty(orderVerify2editSickHis.getText().toString()))
            params.putString("remoteFhrLease.history",
                    orderVerify2editSickHis.getText().toString());
        // A checked renewal radio links this order to the previous lease through recordId.
        if (orderVerify2Rb1.isChecked()) {
            params.putString("parentId", recordId);
        }

        MonitoringAddtionalExtBean monitoringAddtionalExtBean = new MonitoringAddtionalExtBean();

        List<MonitoringAddtionalBean> monitoringAddtionalBeans = new ArrayList<>();
        List<DataEntity> adrList = additionalAdapter.getData();
        List<DataEntity> checkedPriceList = new ArrayList<>();
        // Only add-ons with isChecked "1" and type "12" go into comboList, each with its
        // renewPrice on renewal or its price otherwise.
        for (int i = 0; i < adrList.size(); i++) {
            if (TextUtils.equals(adrList.get(i).isChecked, "1")) {
                checkedPriceList.add(adrList.get(i));
            }
        }
        if (checkedPriceList.size() > 0) {
            for (int i = 0; i < checkedPriceList.size(); i++) {
                if (TextUtils.equals(checkedPriceList.get(i).type, "12")) {
                    monitoringAddtionalBeans.add(new MonitoringAddtionalBean(checkedPriceList.get(i).id, checkedPriceList.get(i).type,
                            isRelet ? checkedPriceList.get(i).renewPrice : checkedPriceList.get(i).price));
                }
            }
        }
        monitoringAddtionalExtBean.equipmentType = "new";

        // comboList is left unset when nothing is checked, so the ext JSON then carries only
        // equipmentType.
        if (monitoringAddtionalBeans.size() > 0) {
            monitoringAddtionalExtBean.comboList = monitoringAddtionalBeans;
        }

        params.putString("orderItems[0].ext", MinoVioApplication.getInstance().getGson().toJson(monitoringAddtionalExtBean));
        postRequest(ApiUrls.ORDER_SAVE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                LogUtil.d(TAG, result);
                saveBean = getGson().fromJson(result, OrderSaveBean.class);
                if (saveBean != null && saveBean.isResponseOk()) {
                    // The save result is kept in saveBean, and the second channel is charged
                    // mPrice, the part left after the wallet share.
                    switch (payNow) {
                        case 1:
                            PaymentManager.getInstance().payWeChatWithBody(OrderVerifyActivity2.this, saveBean.data.orderId,
                                    "孕宝远程胎监仪租赁");
                            break;
                        case 2:
                            PaymentManager.getInstance().payAlipay(OrderVerifyActivity2.this,
                                    saveBean.data.orderId, "孕宝远程胎监仪租赁",
                                    ViewHelper.nullToEmpty(description),
                                    "" + mPrice);
                            break;
                    }
                } else if (saveBean != null && TextUtils.equals("100", saveBean.status)) {
                    TipDialog dialog = new TipDialog(OrderVerifyActivity2.this);
                    dialog.show();
                    dialog.setTitleText(saveBean.msg);
                    dialog.hideMessage();
                    dialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {

                        @Override
                        public void Onclick(int index) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightButton("去支付", new TipDialog.ButtonClickListener() {

                        @Override
                        public void Onclick(int index) {
                            dialog.dismiss();
                            switch (payNow) {
                                case 1:
                                    PaymentManager.getInstance()
                                            .payWeChatWithBody(OrderVerifyActivity2.this,
                                                    saveBean.data.orderId,
                                                    "孕宝远程胎监仪租赁");
                                    break;
                                case 2:
                                    PaymentManager.getInstance()
                                            .payAlipay(
                                                    OrderVerifyActivity2.this,
                                                    saveBean.data.orderId,
                                                    "孕宝远程胎监仪租赁",
                                                    ViewHelper.nullToEmpty(description),
                                                    ""
                                                            + saveBean.data.payAmount);
                                    break;
                            }
                        }
                    });
                } else if (saveBean != null && !TextUtils.isEmpty(saveBean.msg)) {
                    // Any other failure with a message shows it in a single-button notice; without
                    // a message a generic toast is shown.
                    NoticeDialog mNoticeDialog = new NoticeDialog(OrderVerifyActivity2.this).setMessage(saveBean.msg);
                    mNoticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void enter(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void cancle(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
                    mNoticeDialog.show();
                    mNoticeDialog.setClickCanclevisiable(View.GONE);
                    mNoticeDialog.setTitlevisiable(View.GONE);
                } else {
                    showToast("订单创建失败，请重试");

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError e) {
                showToast("订单创建失败，请重试");
            }
        });
    }

    /**
     * Loads the lease agreement, wraps it as HTML and opens it in WebActivity as rich text with
     * sharing off; an empty or failed response does nothing.
     */
    private void method_GetProtocol() {
        String url = ApiUrls.LEASE_PROTOCOL;
        getRequest1(true, url, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                LogUtil.d(TAG, result);
                if (!ViewHelper.isEmptyString(result)) {

                    String source = ViewHelper.wrapHtml(result);
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.weburl), source);
                    bundle.putBoolean(getString(R.string.isShowShare), false);
                    bundle.putBoolean(getString(R.string.isRTF), true);
                    launchActivity(WebActivity.class, bundle);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError e) {

            }
        });
    }

    /**
     * Fetches the lease requirement text and renders it as HTML into leaseRequire; failures leave
     * the view as it was.
     */
    private void method_LeaseRequire() {
        String url = ApiUrls.BASE_URL + "/mom/api/about/28";
        getRequest1(true, url, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                LogUtil.d(TAG, result);
                if (!ViewHelper.isEmptyString(result)) {
                    leaseRequire.setText(Html.fromHtml(result));
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError e) {

            }
        });
    }

    /**
     * Handles the hospital picker started from onClick with request code 16. Only result code 5
     * with data is taken; it stores the hospital, shows its name and reloads packages for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 16:// 选择医院标识
                if (resultCode == 5 && data != null) {
                    hospitalId = data.getStringExtra(getString(R.string.clickHospitalId));
                    orderVerify2ChooseHosTv.setText(data.getStringExtra(getString(R.string.clickHospitalName)));
                    getGELInfo(true);
                    // isChooseHos is set even before the package reload answers, so pay checks
                    // only that a hospital was picked.
                    isChooseHos = true;
                }
                break;
            default:
                Log.d("devuser", "onActivityResult: loginback");
        }
    }

    /**
     * Dispatches the clicks registered in findViews and initViews: channel selection, hospital
     * picker, protocol view and tick box, pay button, and the two date pickers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two channel rows act like a pair of radio buttons: choosing one unticks the
            // other.
            case R.id.orderVerify2WechatPayLlay1:
                orderVerify2WechatChtv1.setChecked(true);
                orderVerify2AlipayChtv2.setChecked(false);
                break;
            case R.id.orderVerify2AlipayPayLlay2:
                orderVerify2WechatChtv1.setChecked(false);
                orderVerify2AlipayChtv2.setChecked(true);
                break;
            case R.id.orderVerify2ChooseHosLlay:
                launchActivityForResult(ChooseHosForOrder2Activity.class, 16);
                break;
            case R.id.orderVerify2ProtocolLlay:
                method_GetProtocol();
                break;
            case R.id.orderVerify2ProtocolLlay2:
                orderVerify2ProtocolChtv3.setChecked(!orderVerify2ProtocolChtv3.isChecked());
                break;
            case R.id.orderVerify2PayBtn:
                String token = getToken();
                // pay runs only when a token exists; otherwise the tap does nothing.
                if (null != token) {
                    pay();
                }
                break;
            case R.id.orderVerify2ChooseEdcDateTv:
                String edcDate = orderVerify2ChooseEdcDateTv.getText().toString();
                // An empty field opens the picker at today's date.
                edcDate = TextUtils.isEmpty(edcDate)
                        ? CommonUtil.getTimeFormat("yyyy-MM-dd")
                        : edcDate;
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.pickerDialogTitle), "预产期");
                bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                PickerDialogFragment.newInstanceWithDate(this,
                        PickerDialogFragment.PickerType.YearMonthDayAfter, CommonUtil.getDate(edcDate,
                                "yyyy-MM-dd"), bundle,
                        (rowNumber, result) -> {
                            // Only a callback for row 2 takes the pick; it tags the view with "1",
                            // so fillDeviceInfo keeps it, and moves the last-period date 279 days
                            // earlier.
                            if (rowNumber == 2) {
                                orderVerify2ChooseEdcDateTv.setTag(R.id.tag_first, "1");
                                String pickedEdcDate
                                        = String.format(getString(R.string.year_month_day_),
                                        result[0], result[1], result[2]);
                                orderVerify2ChooseEdcDateTv
                                        .setText(pickedEdcDate);
                                String curMenstruationText = DateFormatTool.addTime(DateFormatTool.parseStr(pickedEdcDate, "yyyy-MM-dd"), "yyyy-MM-dd", 0, 0, -279);
                                orderVerify2ChooseCurMenstruatTv.setText(curMenstruationText);
                            }
                        })
                        .showDialog();
                break;
            case R.id.orderVerify2ChooseCurMenstruatTv:
                String curMenstruatDate = orderVerify2ChooseCurMenstruatTv
                        .getText().toString();
                curMenstruatDate = TextUtils.isEmpty(curMenstruatDate) ? CommonUtil
                        .getTimeFormat("yyyy-MM-dd") : curMenstruatDate;
                bundle = new Bundle();
                bundle.putString(getString(R.string.pickerDialogTitle), "末次月经");
                bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                PickerDialogFragment.newInstanceWithDate(this,
                        PickerDialogFragment.PickerType.YearMonthDayBefore, CommonUtil.getDate(curMenstruatDate, "yyyy-MM-dd"), bundle,
                        (rowNumber, result) -> {
                            // The last-period picker mirrors the due-date picker: row 2 tags the
                            // view with "1" and recomputes the due date through
                            // CommonUtil.caulatePregTime.
                            if (rowNumber == 2) {
                                orderVerify2ChooseCurMenstruatTv.setTag(R.id.tag_second, "1");
                                String pickedMenstruatDate
                                        = String.format(getString(R.string.year_month_day_),
                                        result[0], result[1], result[2]);
                                orderVerify2ChooseCurMenstruatTv
                                        .setText(pickedMenstruatDate);
                                String edcText = CommonUtil.caulatePregTime(DateFormatTool.parseStr(pickedMenstruatDate, "yyyy-MM-dd"), "yyyy-MM-dd");
                                orderVerify2ChooseEdcDateTv.setText(edcText);
                            }
                        })
                        .showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the two lease-mode radios and the wallet switch. Switching mode reloads packages and
     * zeroes the total so a new package must be picked; the switch moves part of the total onto
     * the wallet.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

            case R.id.radio_btn_inhos:
                if (isChecked) {
                    // Without a token the in-hospital choice is undone by re-checking online,
                    // which reloads that mode's packages instead.
                    String token = getToken();
                    if (null != token) {
                        orderVerify2ChooseHosLlay.setVisibility(View.VISIBLE);
                        orderVerify2ChooseAdress.setVisibility(View.GONE);
                        getGELInfo(!TextUtils.isEmpty(hospitalId));

                    } else {
                        radioBtnOnline.setChecked(true);
                    }
                    isChooseDay = false;
                }
                // This reset also runs when the radio is unchecked, so a mode change clears the
                // total twice, once for each radio.
                this.amount = 0.0;
                orderVerify2PayMoneyTv.setText("");
                break;
            case R.id.radio_btn_online:
                if (isChecked) {
                    orderVerify2ChooseHosLlay.setVisibility(View.GONE);
                    orderVerify2ChooseAdress.setVisibility(View.VISIBLE);
                    getGELInfo(true);
                    isChooseDay = false;
                }
                this.amount = 0.0;
                orderVerify2PayMoneyTv.setText("");
                break;
            case R.id.switchButton:
                // Renewals carry no deposit, so nothing is kept back from the wallet split.
                if (isRelet) {
                    yajin = 0;
                }
                // Example: amount 1120, yajin 1000, walletMoney 200 gives 120, which is within the
                // balance; mPrice becomes 1000, walletPayMoney 120, and amount returns to 1120.
                amount = amount - yajin;
                if (isChecked) {
                    isWalletPay = true;
                    // 使用钱包支付
                    if (amount > walletMoney) {
                        NumberFormat format = NumberFormat.getNumberInstance();
                        format.setMaximumFractionDigits(2);
                        format.setGroupingUsed(false);
                        String substractMoney = format.format(amount - walletMoney).trim();

                        mPrice = Double.parseDouble(substractMoney);
                        // Above the balance, the remainder rounded to two decimals plus cashPledge
                        // is left to pay externally; the whole balance goes to walletPayMoney.
                        mPrice = new BigDecimal(mPrice).add(cashPledge).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        walletPayMoney = walletMoney;
                        amount = amount + yajin;

                        Log.d("price", "447 mPrice = " + mPrice);
                        orderVerify2PayMoneyTv.setText(
                                "¥" + String.valueOf(mPrice));
                    } else {
                        mPrice = yajin;
                        walletPayMoney = amount;
                        amount = amount + yajin;

                        Log.d("price", "453 mPrice = " + mPrice);
                        orderVerify2PayMoneyTv.setText(
                                "¥" + String.valueOf(mPrice));
                    }
                } else {
                    // Turning the wallet off restores the full total, deposit included, as the
                    // external payment.
                    isWalletPay = false;
                    amount = amount + yajin;
                    mPrice = amount;

                    Log.d("price", "460 mPrice = " + mPrice);
                    orderVerify2PayMoneyTv.setText(
                            "¥" + String.valueOf(amount));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Registers for EventBus events and connects the wallet switch to onCheckedChanged.
     * switchButton must already be bound through findViews, which initWeight calls, when this line
     * runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_verify2);
        EventBus.getDefault().register(this);
        switchButton.setOnCheckedChangeListener(this);

    }

    /**
     * Unregisters from EventBus so a finished page no longer receives "PayCallBack".
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The first resume loads only the wallet balance. Later resumes re-check the device for any
     * fromActivity other than -1, so a lease started elsewhere sends the user on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (fromActivity != -1 && openTimes > 0) {
            getMyDevInfos();
        }
        openTimes++;
        getWallet();
    }

    /**
     * Runs when a "PayCallBack" event arrives: it marks the result OK, opens the lease details
     * page with the order id and rounded deposit, and closes this page.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String text) {
        setResult(Activity.RESULT_OK, getIntent());
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.orderStatusStr), "已付款");
        // The details type is 2 for online, 3 for in-hospital and -1 otherwise. type_state "3"
        // forces 3, and a renewal or a zero deposit_state overrides both with 1.
        int type = radioBtnOnline.isChecked() ? 2
                : (radioBtnInhos.isChecked() ? 3 : -1);
        if (TextUtils.equals("3", type_state)) {
            type = 3;
        }

        bundle.putInt(TjZulinDetailsActivity.class.getSimpleName() + "_type",
                isRelet || TextUtils.equals("0", deposit_state) ? 1 : type);
        if (radioBtnOnline.isChecked()) {
            bundle.putString(getString(R.string.configureAddr),
                    orderVerify2adrEdt.getText().toString());
        }
        // A known order passes its incoming recordId; any other path passes the id from the last
        // successful save, so saveBean must be set.
        if (fromActivity == -1) {
            bundle.putString(getString(R.string.recordId), recordId);
        } else {
            bundle.putString(getString(R.string.recordId), saveBean.data.orderId);
        }


        bundle.putDouble(getString(R.string.deposit_price), cashPledge.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        launchActivity(TjZulinDetailsActivity.class, bundle);


        finish();
    }

}
