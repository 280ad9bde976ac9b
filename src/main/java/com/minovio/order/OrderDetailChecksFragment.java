/*
 * Shows the detail page of one order whose module code is "353", "600" or "618", loaded by the
 * order id passed in the fragment arguments. initWeight checks the id and calls getOrderById,
 * whose response stores the order in a shared field and then branches on the module. It either
 * fills the header and bottom list at once and then requests an itemised list, or it first fetches
 * the consultation record and fills the header from that callback. Item rows go into
 * checkMedicList and order facts into bottomList; both are cleared before refilling, so a
 * pull-to-refresh, which just repeats getOrderById, rebuilds the page. Any failure of the order
 * request leaves the page through the host navigator, or by finishing the activity when there is
 * none.
 */
package com.minovio.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.velraria.activity.ReportActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.OrderVerifyCheckPaiedActivity;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.ExtBean;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.DurationDateBean;
import com.minovio.health.protocol.model.InspectionCheckResultInfo;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.protocol.model.TJZixunDeatailsBean;
import com.minovio.health.ui.checksdetails.CheckDetail;
import com.minovio.health.ui.checksdetails.CheckDetailData;
import com.minovio.health.ui.checksdetails.CheckItem;
import com.minovio.health.ui.checksdetails.CheckMedicInfosView;
import com.minovio.health.ui.checksdetails.TreatmentImpleView;
import com.minovio.health.ui.checksdetails.TreatmentInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.OrderDetailChecksBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import com.minovio.health.ui.basemvp.BasePresenter;

import network.RequestError;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心-订单详情-检查缴费、胎监咨询类订单详情展示界面
 */
public class OrderDetailChecksFragment extends BaseMvpFragment<BasePresenter> implements OnRefreshListener {
    /**
     * Order from the last successful getOrderById response; null until then, so the header click
     * returns early before the first load. It is replaced on every refresh and read by the later
     * callbacks of the second requests.
     */
    private OrderListItemDataEntity Order;
    /**
     * Written only by loadTaijianZxDetails, before it calls initView. A failed request does not
     * reset it, and while it is null the reply rows in initView are skipped.
     */
    private TJZixunDeatailsBean mTaijianInfo;//胎监记录详情
    private CheckDetailData mCheckDetailModel;//门诊缴费详情
    /**
     * Required key of the page: an empty or missing id ends the page in initWeight before any
     * listener or request is set up. onRefresh reuses it.
     */
    private String mOrderId;
    /**
     * First part of the first item's recordId, up to the first ":", sent as the path suffix of the
     * inspection-expenses request.
     */
    private String yyId;
    /**
     * Defaults to "RMB" when the arguments lack it; any other value makes the header price use the
     * coin label instead of the yuan sign.
     */
    private String currency;

    /**
     * Created in initDataBind and reached by every fill method and callback; all views of the page
     * are accessed through it.
     */
    private OrderDetailChecksBinding fViewBinding;

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = OrderDetailChecksBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View view) {
        // With no arguments at all, mOrderId stays null and the check below treats it like an
        // empty id.
        if (getArguments() != null) {
            mOrderId = getArguments().getString(AppConstants.keyOrderId, "");
            currency = getArguments().getString("currency", "RMB");
        }
        if (TextUtils.isEmpty(mOrderId)) {
            showToast("参数错误");
            if (mFragmentChangeLisener != null) {
                mFragmentChangeLisener.backLastPage();
            } else {
                mActivity.finish();
            }
            return;
        }
        // Listeners are installed before the request starts, so the refresh layout and the header
        // click are ready when the response arrives.
        findViews(view);
        getOrderById(mOrderId);
    }

    private void findViews(View view) {
        fViewBinding.baseTitle.getTitleTv().setText("订单详情");
        // Only pull-to-refresh is used, because the page shows a single order and has nothing to
        // page through.
        fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        fViewBinding.refreshLayout.setOnRefreshListener(this);

        // Leaves the page the same way the error paths do: through the host navigator when
        // attached, otherwise by finishing the activity.
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(view1 -> {
            if (mFragmentChangeLisener != null) {
                mFragmentChangeLisener.backLastPage();
            } else {
                mActivity.finish();
            }
        });

        //联系助手
        fViewBinding.contacts.setOnClickListener(view1 -> {
            // ACTION_DIAL only opens the dialer with the fixed number filled in; the user still
            // has to place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "000-00000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        // What the header opens depends on the module of the loaded order and, for "618", on the
        // payment list having loaded.
        fViewBinding.topItem.setOnClickListener(view1 -> {
            if (Order == null) {
                return;
            }
            //胎监咨询
            if (TextUtils.equals(Order.module, "600")) {//未支付也点击
                // For "600", the first item's recordId is passed to the report page as "fhrId";
                // with no items or an empty recordId the click falls through and does nothing.
                if (Order != null && Order.items != null && Order.items.size() > 0 && !TextUtils.isEmpty(Order.items.get(0).recordId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fhrId", Order.items.get(0).recordId);
                    launchActivity(mActivity, ReportActivity.class, bundle);
                    return;
                }
            }
            //门诊缴费
            if (TextUtils.equals(Order.module, "618")) {
                // For "618", the click works only after fillChecksList has stored the payment
                // detail and its pay status is exactly "2"; the first item's recordId is then
                // passed as "id".
                if (mCheckDetailModel != null && TextUtils.equals(mCheckDetailModel.getPayStatus(), "2")) {
                    if (Order != null && Order.items != null && Order.items.size() > 0 && !TextUtils.isEmpty(Order.items.get(0).recordId)) {
                        String mhmId = Order.items.get(0).recordId;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mhmId);
                        launchActivity(mActivity, OrderVerifyCheckPaiedActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * 获取门诊，或者放射等等的缴费清单
     */
    private void getCheckandMedicList(String mhmId) {
        // The record id is appended to the URL path and the token goes as a parameter. An empty
        // body, the literal "null" or a result that is not OK is dropped without a toast; only
        // request errors show one.
        HttpUtil.getWithParams(ApiUrls.OUTPATIENT_PAY_DETAIL + mhmId, new RequestParams()
                .put("token", CommonUtil.getToken()), mActivity, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String requestUrl, String response) {
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    Type type = new TypeToken<BaseResult<CheckDetailData>>() {
                    }.getType();
                    BaseResult<CheckDetailData> detailModel = MinoVioApplication.getInstance()
                            .getGson().fromJson(response, type);
                    if (detailModel != null && detailModel.isResponseOk()) {
                        fillChecksList(detailModel.data);
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                } else {
                    showToast("获取缴费明细失败");
                }
            }
        });
    }


    /**
     * 判断是哪种检查，拼接数据显示到UI
     */
    private void fillChecksList(CheckDetailData detailModel) {
        // Rows are added in a fixed order, and each appears only when its field is non-empty, so a
        // sparse response gives a short list rather than blank labels.
        if (detailModel == null) {
            return;
        }
        // Stored before the views are built, so the header click sees the latest pay status even
        // if building the rows below fails.
        mCheckDetailModel = detailModel;//存储起来供点击时判断缴费状态
        fViewBinding.checkMedicList.setVisibility(View.VISIBLE);
        fViewBinding.checkMedicList.removeAllViews();
        List<String> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(detailModel.getClinicId())) {
            dataList.add("门诊ID:" + detailModel.getClinicId());
        }
        String statusStr;
        if (!TextUtils.isEmpty(detailModel.getPayStatus())) {
            // Maps "0" to unpaid, "1" to paid, "2" to refunded; any other non-empty code, for
            // example "3", shows the expired label.
            statusStr = "缴费状态:" + (TextUtils.equals("0", detailModel.getPayStatus()) ? "未缴费" :
                    (TextUtils.equals("1", detailModel.getPayStatus()) ? "已缴费" :
                            (TextUtils.equals("2", detailModel.getPayStatus()) ? "已退款" : "已失效")));
            dataList.add(statusStr);
        }
        if (!TextUtils.isEmpty(detailModel.getPatientName())) {
            dataList.add("病人姓名:" + detailModel.getPatientName());
        }
        if (!TextUtils.isEmpty(detailModel.getPatientAge())) {
            dataList.add("病人年龄:" + detailModel.getPatientAge());
        }
        if (!TextUtils.isEmpty(detailModel.getPatientSex())) {
            dataList.add("病人性别:" + detailModel.getPatientSex());
        }
        if (!TextUtils.isEmpty(detailModel.getCardNo())) {
            dataList.add("就诊卡号:" + detailModel.getCardNo());
        }

        if (!TextUtils.isEmpty(detailModel.getAdviceDate())) {
            dataList.add("医嘱日期:" + detailModel.getAdviceDate());
        }

        // Each comma-separated code gets its own row: "A,B,C" gives "条码数据:A", then "条码数据:\tB" and
        // "条码数据:\tC", the tab indenting the follow-on codes.
        if (!TextUtils.isEmpty(detailModel.getBarcode()) && !TextUtils.equals("null", detailModel.getBarcode())) {
            String[] tempArray = detailModel.getBarcode().split(",");
            if (tempArray.length == 1) {
                dataList.add("条码数据:" + tempArray[0]);
            } else {
                dataList.add("条码数据:" + tempArray[0]);
                for (int i = 1; i < tempArray.length; i++) {
                    dataList.add("条码数据:" + "\t" + tempArray[i]);
                }
            }
        }


        // Every collected string becomes one inflated item_order_detail_content row, the same row
        // layout the bottom list uses.
        for (int i = 0; i < dataList.size(); i++) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_order_detail_content, null, false);
            TextView tv = itemView.findViewById(R.id.tv);
            tv.setText(dataList.get(i));
            fViewBinding.checkMedicList.addView(itemView);
        }
        //导诊信息
        if (!TextUtils.isEmpty(detailModel.getTreatmentInfo()) && !TextUtils.equals("null", detailModel.getTreatmentInfo())) {
            Gson gson = MinoVioApplication.getInstance().getGson();
            Type listType = new TypeToken<ArrayList<TreatmentInfo>>() {
            }.getType();
            List<TreatmentInfo> treatmentInfos = gson.fromJson(detailModel.getTreatmentInfo(), listType);
            if (treatmentInfos != null) {
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_order_detail_content, null, false);
                TextView tvItem = itemView.findViewById(R.id.tv);
                tvItem.setText("导诊信息:");
                fViewBinding.checkMedicList.addView(itemView);
                for (int i = 0; i < treatmentInfos.size(); i++) {
                    TreatmentImpleView impleView = new TreatmentImpleView(mActivity);
                    impleView.setData(treatmentInfos.get(i).getTitle(), treatmentInfos.get(i).getItems());
                    fViewBinding.checkMedicList.addView(impleView);
                }
            }
        }

        // Medicine and check groups are appended last, one CheckMedicInfosView per entry, below
        // the text rows and the treatment info.
        if (detailModel.medicInfos != null) {
            for (int i = 0; i < detailModel.medicInfos.size(); i++) {
                CheckMedicInfosView infosView = new CheckMedicInfosView(mActivity);
                infosView.setData(detailModel.medicInfos.get(i));
                fViewBinding.checkMedicList.addView(infosView);
            }
        }
    }

    /**
     * 底部订单信息列表
     */
    private void fillBottomlistView(List<String> dataList) {
        // Cleared first so a refresh replaces the rows instead of appending a second copy.
        fViewBinding.bottomList.setVisibility(View.VISIBLE);
        fViewBinding.bottomList.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_order_detail_content, null, false);
            TextView tv = itemView.findViewById(R.id.tv);
            tv.setText(dataList.get(i));
            fViewBinding.bottomList.addView(itemView);
        }
    }


    /**
     * 初始化订单基本信息
     */
    private void initView(final OrderListItemDataEntity Order) {
        List<String> dataList = new ArrayList<>();
        // A non-zero amount is formatted to two decimals: 12.5 becomes "¥12.50" for RMB, or
        // "金币12.50" for any other currency. Exactly zero shows the free label.
        if (Order.amount != 0) {
            DecimalFormat format = new DecimalFormat("0.00");
            String price = format.format(Order.amount);
            if (!TextUtils.equals("RMB", currency)) {
                fViewBinding.itemPrice.setText("金币");
                fViewBinding.itemPrice.append(price);
            } else {
                fViewBinding.itemPrice.setText("¥");
                fViewBinding.itemPrice.append(price);
            }
        } else {
            fViewBinding.itemPrice.setText("免费");
        }
        // The order number is always the first bottom row, whatever the module.
        dataList.add("订单编号：" + Order.orderNum);
        if (TextUtils.equals(Order.module, "353")) {
            fViewBinding.itemImage.setImageResource(R.mipmap.icon_jiaofei);
            fViewBinding.itemName.setText("检验检查缴费");
            fViewBinding.itemState.setText("订单状态：");
            fViewBinding.itemState.append(getPaystate(Order, false));
            // For "353", department and doctor come from the JSON in the first item's ext field;
            // without items or ext, these rows are left out.
            if (Order.items != null && Order.items.size() > 0 && !TextUtils.isEmpty(Order.items.get(0).ext)) {
                ExtBean extBean = MinoVioApplication.getInstance().getGson().fromJson(Order.items.get(0).ext, ExtBean.class);
                dataList.add("科室：" + extBean.department);
                dataList.add("医生：" + extBean.doctorName);
            }
        } else if (TextUtils.equals(Order.module, "600")) {
            fViewBinding.itemImage.setImageResource(R.mipmap.icon_order_taijianzixun);
            fViewBinding.itemName.setText("胎监咨询");
            fViewBinding.itemState.setText("订单状态：");
            fViewBinding.itemState.append(getPaystate(Order, false));
            // For "600", the reply rows need the consultation record; a missing answer time shows
            // the not-yet-replied text instead.
            if (mTaijianInfo != null) {
                dataList.add("回复医院：" + mTaijianInfo.hospitalName);
                dataList.add("完成时间：" + (mTaijianInfo.answerDatetime != null && mTaijianInfo.answerDatetime.length() > 0 ? mTaijianInfo.answerDatetime : "医生暂未回复"));
                DurationDateBean dateBean = null;
                // The first attempt parses ext as it is. If that throws, backslashes and newline
                // characters are stripped and the cleaned text is parsed again, and only this
                // second parse can fail outward.
                try {
                    dateBean = MinoVioApplication.getInstance().getGson().fromJson(Order.items.get(0).ext, DurationDateBean.class);
                    dateBean = ViewHelper.clearNullFields(dateBean);
                } catch (Exception ex) {
                    String tempExt = Order.items.get(0).ext.replaceAll("\\\\", "");
                    tempExt = tempExt.replaceAll("\\n", "");
                    dateBean = MinoVioApplication.getInstance().getGson().fromJson(tempExt, DurationDateBean.class);
                    dateBean = ViewHelper.clearNullFields(dateBean);
                }

                if (dateBean != null) {
                    // The duration is divided by "60", and the two parts returned are shown as the
                    // minute and second values.
                    BigDecimal[] dec = ViewHelper.divideAndRemainder2(dateBean.duration, "60");
                    dataList.add("录制时长：" + dec[0] + "分" + dec[1] + "秒");
                    // Keeps at most the first 16 characters of the creation date, so the value is
                    // shown down to the minute. A shorter string is shown as is.
                    dataList.add("录制时间：" + (dateBean.createDate.length() > 16 ? dateBean.createDate.substring(0, 16) : dateBean.createDate));
                }

            }
        } else if (TextUtils.equals(Order.module, "618")) {
            fViewBinding.itemImage.setImageResource(R.mipmap.icon_jiaofei);
            fViewBinding.itemName.setText("门诊缴费");
            fViewBinding.itemState.setText("订单状态：");
            fViewBinding.itemState.append(getPaystate(Order, false));
        }


        // Order time and the payment rows follow the module-specific rows, so the bottom list
        // keeps the same order for every module.
        dataList.add("订单时间：" + Order.createDate);
        DecimalFormat format = new DecimalFormat("0.00");
        String paySting = format.format(Order.payAmount);
        String paySting2 = format.format(Order.walletMoney);
        // Pay type "5" always lists the actual amount and the wallet amount. Other types list them
        // only when walletMoney is non-zero, so payAmount 20 and walletMoney 5 give "¥20.00" and
        // "¥5.00".
        if (TextUtils.equals("5", Order.payType)) {//孕宝钱包
            dataList.add("实际支付：¥" + paySting);
            dataList.add("孕宝钱包支付：¥" + paySting2);
            dataList.add("支付方式：" + getPaystate(Order, true));

        } else {//其他
            if (Order.walletMoney != 0) {
                dataList.add("实际支付：¥" + paySting);
                dataList.add("孕宝钱包支付：¥" + paySting2);
            }
            dataList.add("支付方式：" + getPaystate(Order, true));
        }
        fillBottomlistView(dataList);
    }

    /**
     * With detail false, it returns the payment state used in the header; with detail true, it
     * returns the payment method used in the bottom list. Status codes other than "0", "1", "5"
     * and "6" give an empty string.
     */
    private String getPaystate(OrderListItemDataEntity Order, boolean detail) {
        String state = "";
        // Order.status must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch ((Order.status)) {
            case "0":
                state = ("未支付");
                break;
            case "1":
                // Only status "1" depends on the flag; for the other codes both callers receive
                // the same text.
                if (!detail) {
                    state = ("已付款");
                } else {
                    if (TextUtils.equals("1", Order.payType)) {
                        state = ("支付宝");
                    } else if (TextUtils.equals("2", Order.payType)) {
                        state = ("微信");
                    } else if (TextUtils.equals("3", Order.payType)) {
                        state = ("孕宝金币");
                    } else if (TextUtils.equals("4", Order.payType)) {
                        state = ("苹果内购");
                    } else if (TextUtils.equals("5", Order.payType)) {
                        state = ("孕宝钱包");
                    } else if (TextUtils.equals("6", Order.payType)) {
                        state = ("货到付款");
                    } else {
                        state = ("其他方式");
                    }
                }
                break;
            case "5":
                state = ("已取消");
                break;
            case "6":
                state = ("已退款");
                break;

        }
        return state;
    }

    /**
     * 获取胎监回复记录详情
     */
    private void loadTaijianZxDetails(String recordId) {
        // initView is called in both callbacks after mTaijianInfo has been updated or left
        // unchanged, so the header and bottom list of a "600" order appear even when this request
        // fails.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("id", recordId);
        HttpUtil.getWithParams(ApiUrls.FETAL_MONITOR_DETAIL, params, mActivity, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String requestUrl, String response) {
                // Any non-OK result shows the server message when present, otherwise a default
                // toast, before the page is filled.
                Type type = new TypeToken<BaseResult<TJZixunDeatailsBean>>() {
                }.getType();
                BaseResult<TJZixunDeatailsBean> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                if (result != null && result.isResponseOk()) {
                    mTaijianInfo = result.data;
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    showToast(result.msg);
                } else {
                    showToast("未获取到胎监详情");
                }
                initView(Order);
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                } else {
                    showToast("未获取到胎监详情");
                }
                initView(Order);//详情失败了也显示信息
            }
        });
    }

    /**
     * 获取检验检测项目明细
     */
    private void getInspectionCheck(String barCode) {
        // The barcode goes into the URL path. On an OK result with at least one entry, all entries
        // are merged into a single CheckDetail that is shown through fillTreatmentMedicList.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.INSPECTION_EXPENSES + barCode, params, mActivity, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String requestUrl, String response) {
                Log.v("link", response);
                InspectionCheckResultInfo checkResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, InspectionCheckResultInfo.class);
                if (checkResultInfo.isResponseOk()) {
                    if (checkResultInfo.data != null && checkResultInfo.data.size() > 0) {
                        List<CheckDetail> detailList = new ArrayList<>();
                        CheckDetail checkDetail = new CheckDetail();
                        List<CheckItem> checkItems = new ArrayList<>();
                        // Each returned entry becomes one CheckItem: its price and code both take
                        // examine.ext2, its name takes the entry's own ext2, and its value is
                        // fixed at "1".
                        for (InspectionCheckResultInfo.InspectionCheckData checkData : checkResultInfo.data) {
                            CheckItem item = new CheckItem();
                            item.setPrice(checkData.examine.ext2);
                            item.setName(checkData.ext2);
                            item.setCode(checkData.examine.ext2);
                            item.setValue("1");
                            checkItems.add(item);
                        }
                        checkDetail.setItems(checkItems);
                        checkDetail.setName("项目明细");
                        // The group total is the order's payAmount turned into text without
                        // formatting, so 30.0 shows as "30.0" rather than "30.00".
                        checkDetail.setPrice("" + Order.payAmount);
                        detailList.add(checkDetail);
                        fillTreatmentMedicList(detailList);
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                } else {
                    showToast("获取项目明细失败");
                }
            }
        });
    }

    /**
     * 填充检查项目明细
     */
    private void fillTreatmentMedicList(List<CheckDetail> checkDetails) {
        // Shares checkMedicList with fillChecksList. Which of the two fills it depends on the
        // module: "353" uses this one and "618" uses fillChecksList. Each view here also gets
        // hidRedLine(true).
        fViewBinding.checkMedicList.setVisibility(View.VISIBLE);
        fViewBinding.checkMedicList.removeAllViews();
        for (int i = 0; i < checkDetails.size(); i++) {
            CheckMedicInfosView medicInfosView = new CheckMedicInfosView(mActivity);
            medicInfosView.setData(checkDetails.get(i));
            medicInfosView.hidRedLine(true);
            fViewBinding.checkMedicList.addView(medicInfosView);
        }
    }


    /**
     * The arguments should carry the order id under AppConstants.keyOrderId and may carry
     * "currency"; initWeight reads both.
     */
    public static OrderDetailChecksFragment newInstance(Bundle args) {
        OrderDetailChecksFragment fragment = new OrderDetailChecksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 根据orderId网络请求订单详情数据，onresponse中填充数据到界面
     */
    public void getOrderById(String orderId) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("token", CommonUtil.getToken());
        // Both callbacks stop the refresh indicator first, so it stops on every outcome, including
        // the exits that leave the page.
        HttpUtil.getWithParams(ApiUrls.ORDER_BY_ID, params, mActivity, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String requestUrl, String response) {
                fViewBinding.refreshLayout.setRefreshing(false);
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    showToast("获取订单详情失败");
                    if (mFragmentChangeLisener != null) {
                        mFragmentChangeLisener.backLastPage();
                    } else {
                        mActivity.finish();
                    }
                    return;
                }
                Type type = new TypeToken<BaseResult<OrderListItemDataEntity>>() {
                }.getType();
                BaseResult<OrderListItemDataEntity> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                if (result != null && result.isResponseOk()) {
                    Order = result.data;
                    // Dispatches on the module code; an OK result with any other code fills
                    // nothing and leaves the page as it was.
                    if (TextUtils.equals(Order.module, "353")) {
                        initView(Order);
                        if (Order.items != null && Order.items.size() > 0) {
                            // Keeps the part before the first ":", so "X:Y" sends "X" and a value
                            // without a colon is sent whole; only the first item is used.
                            yyId = Order.items.get(0).recordId.split(":")[0];
                            getInspectionCheck(yyId);//挂号详情只兼容一条记录的列表
                        }

                    } else if (TextUtils.equals(Order.module, "600")) {

                        // For "600", the header is not filled here; loadTaijianZxDetails calls
                        // initView once the consultation record has been fetched or has failed.
                        loadTaijianZxDetails(Order.items.get(0).recordId);
                    } else if (TextUtils.equals(Order.module, "618")) {
                        initView(Order);
                        // For "618", the header is shown right away, and the payment list follows
                        // only when the first item has a non-empty recordId.
                        if (Order.items != null && Order.items.size() > 0 && Order.items.get(0) != null && !TextUtils.isEmpty(Order.items.get(0).recordId)) {
                            String orderId = Order.items.get(0).recordId;
                            getCheckandMedicList(orderId);
                        }
                    }
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    showToast(result.msg);
                    if (mFragmentChangeLisener != null) {
                        mFragmentChangeLisener.backLastPage();
                    } else {
                        mActivity.finish();
                    }
                } else {
                    showToast("获取订单详情失败");
                    if (mFragmentChangeLisener != null) {
                        mFragmentChangeLisener.backLastPage();
                    } else {
                        mActivity.finish();
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                fViewBinding.refreshLayout.setRefreshing(false);
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                } else {
                    showToast("获取订单详情失败");
                }
                if (mFragmentChangeLisener != null) {
                    mFragmentChangeLisener.backLastPage();
                } else {
                    mActivity.finish();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail_checks;
    }

    /**
     * Host activity cast to PageNavigator in onAttach; the cast throws ClassCastException if the
     * host does not implement it. When it is null, every exit finishes the activity instead.
     */
    private PageNavigator mFragmentChangeLisener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The SDK check makes exactly one of the two onAttach overloads assign the navigator on a
        // given device, whichever of them the framework calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh repeats the full load, including the module-specific second request.
        // The fill methods clear their containers, so rows are rebuilt rather than duplicated.
        getOrderById(mOrderId);
    }
}
