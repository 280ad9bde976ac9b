/*
 * Shows one order's details and routes to the page that serves that order's product. initWeight
 * reads the order id and currency from the arguments, builds the views and creates the presenter.
 * setPresenter then keeps the presenter and requests the detail, and getMyOrderDetailSuccess hands
 * the result to the adapter and to initOrderItemList. initOrderItemList rebuilds the text rows,
 * and for some modules it asks for logistics info; when that arrives, getLogisticalInfoSuccess
 * stores it and rebuilds the rows. Taps on an item or on goDetail go through goGoodsDetail, which
 * chooses a screen by the module code. mOrderDetailData, mLogisticalInfo and orderId are the state
 * these steps share.
 */
package com.minovio.order;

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
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.ExpertsSayLetterDetailActivity;
import com.minovio.health.activity.GuaHaoDetailActivity;
import com.minovio.health.activity.InquiryPrescriptionActivity;
import com.minovio.health.activity.MedicLogisticDetailsActivity;
import com.minovio.health.activity.MedicOrderDetailsActivity;
import com.minovio.health.activity.NutritionBloodSugarOrderDetailActivity;
import com.minovio.health.activity.NutritionOnlineListActivity;
import com.minovio.health.activity.OrderChecksDetailActivity;
import com.minovio.health.activity.OrderDetailCheckActivity;
import com.minovio.health.activity.OrderDetailForOffLineDevActivity;
import com.minovio.health.activity.OrderDetailForOnLineDevActivity;
import com.minovio.health.activity.ShareAnswerDetailActivity;
import com.minovio.health.activity.TjZixunDetailsActivity;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.activity.lss.DoctorConsultActicity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.adapter.MedicSampleAdapter;
import com.minovio.health.bean.HospitalGetDrugBean;
import com.minovio.health.bean.LogisticalInfoBean;
import com.minovio.health.bean.LogisticsInfosBean;
import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.bean.TestPPExtBean;
import com.minovio.health.bean.ThridProductOrderInfo;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.ItemActionCallback;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.PrescriptionData;
import com.minovio.health.protocol.model.PrescriptionResultInfo;
import com.minovio.health.protocol.model.RecipeMedicinesData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.DividerItemDecoration;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.InquiryOrderInfoDialogFragment;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.SimpleActivity;
import com.minovio.telberex.TelberexDetailActivity;
import com.minovio.telberex.model.LeaseDevExt;
import com.minovio.telberex.model.TelbeRexExt;
import com.minovio.order.bean.TaiXinExtBean;
import com.minovio.report.ReportHomeActivity;

import app.binding.FragmentOrderDetailBinding;

import app.clinic.mvp.BasePresenter2;
import app.order.OrderDetailPresenter;
import app.order.OrderDetailView;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Acts as the MVP view for the order-detail presenter and as the pull-to-refresh listener. The
 * host activity is cast to PageNavigator on attach, so a host that does not implement it causes a
 * ClassCastException.
 */
public class OrderDetailFragment extends BaseMvpFragment<OrderDetailPresenter> implements OrderDetailView, OnRefreshListener {


    /**
     * Set in onAttach from the host. The back arrow and the argument checks use it to go back, and
     * they finish the activity instead when it is null.
     */
    private PageNavigator mFragmentChangeLisener;
    /**
     * Read from the arguments with a default of "". Every presenter request and several navigation
     * bundles use it.
     */
    private String orderId;
    /**
     * Defaults to "RMB" and is copied into the detail only when the server leaves its currency
     * empty.
     */
    private String currency;

    /**
     * Holds the latest detail from the server and stays null until the first successful load. The
     * title's right button and goDetail read it when tapped.
     */
    private OrderDetailData mOrderDetailData;
    /**
     * Assigned only in setPresenter. Until then, initOrderItemList skips its logistics requests
     * because of the null checks.
     */
    private OrderDetailPresenter mPresenter;
    private OrderDetailAdapter mAdapter;
    /**
     * Set only by getLogisticalInfoSuccess, and only when the tracking number is non-empty. While
     * it is null, modules 625, 620 and 627 may request it. Module 350 routing and the logistics
     * rows read it.
     */
    private LogisticalInfoBean mLogisticalInfo;
    /**
     * Inflated in initDataBind, which must run before findViews and every callback that touches
     * views.
     */
    private FragmentOrderDetailBinding fViewBinding;

    /**
     * Wires the refresh layout, the list, both title buttons and goDetail. Adapters are created
     * here once and reused across refreshes.
     */
    private void findViews(View view) {

        fViewBinding.refresh.setOnRefreshListener(this);
        // Only pull-to-refresh is used, because the page shows one order and has nothing to page
        // through.
        fViewBinding.refresh.setLoadMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fViewBinding.swipeTarget.setLayoutManager(linearLayoutManager);
        fViewBinding.swipeTarget.addItemDecoration(new DividerItemDecoration(mActivity, 1, ContextCompat.getDrawable(mActivity, R.drawable.line_divider)));
        // Only invoke does anything: it sends the tapped entry through the same module routing as
        // goDetail. operate and handleItem are left empty.
        mAdapter = new OrderDetailAdapter(mActivity, new ItemActionCallback<OrderDetailData>() {
            @Override
            public void operate(OrderDetailData info, int position) {

            }

            @Override
            public void invoke(OrderDetailData info, int position) {
                goGoodsDetail(info);
            }

            @Override
            public void handleItem(OrderDetailData info, int position) {

            }
        });
        // One popup adapter is created here and refilled by each getMedicsList response.
        medicAdapter = new MedicSampleAdapter(mActivity);

        fViewBinding.swipeTarget.setAdapter(mAdapter);

        fViewBinding.baseTitle.getLeftImage().setOnClickListener(null);
        // Goes back through the navigator when the host provides one and otherwise closes the
        // activity.
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(v -> {
            if (mFragmentChangeLisener != null) mFragmentChangeLisener.backLastPage();
            else mActivity.finish();
        });

        // What the click does depends on the module. 310 and 320 open the prescription page, 350
        // opens the logistics page with the extend data, and every other module gets no action.
        // Whether the button is visible is decided in initOrderItemList and in
        // getLogisticalInfoSuccess.
        fViewBinding.baseTitle.getRightBtn().setOnClickListener(v -> {
            if (TextUtils.equals(mOrderDetailData.module, "310") || TextUtils.equals(mOrderDetailData.module, "320")) {
                //查看处方
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.keyOrderId, orderId);
                launchActivity(mActivity, InquiryPrescriptionActivity.class, mBundle);
            } else if (TextUtils.equals(mOrderDetailData.module, "350")) {
                //查看物流
                Bundle mBundle = new Bundle();
                mBundle.putString("extend", mOrderDetailData.extend);
                mBundle.putString(AppConstants.keyOrderId, orderId);
                launchActivity(mActivity, MedicLogisticDetailsActivity.class, mBundle);
            }
        });

        // Routes the whole loaded order the same way an item tap does.
        fViewBinding.goDetail.setOnClickListener(v -> goGoodsDetail(mOrderDetailData));
    }

    /**
     * Shared by every prescription popup, so each response replaces the rows the popup showed
     * before.
     */
    MedicSampleAdapter medicAdapter;

    /**
     * Fetches prescriptions for the given id with the user token and shows every medicine in a
     * drop-down popup under the title. For example, two prescriptions holding 2 and 3 medicines
     * give one popup with 5 rows. A failed request is only logged.
     */
    private void getMedicsList(String yyid) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(true, ApiUrls.prescriptionUrl + yyid, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url + response);
                PrescriptionResultInfo mMedicResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PrescriptionResultInfo.class);
                // When the response has no data, nothing is shown and the user gets no message.
                if (mMedicResultInfo.data != null) {
                    List<RecipeMedicinesData> recipeMedicines = new ArrayList<>();
                    // Flattens the medicines of all prescriptions, in response order, into one
                    // list.
                    for (PrescriptionData prescriptionData : mMedicResultInfo.data) {
                        recipeMedicines.addAll(prescriptionData.recipeMedicines);
                    }
                    medicAdapter.setDatas(recipeMedicines);
                    // The popup spans the full window width.
                    PopupWindow window = DialogHelper.createListPopup(mActivity, CommonUtil.getWindowWidth(mActivity), R.drawable.custom_bg27, medicAdapter, new AdapterView.OnItemClickListener[]{null});
                    // createListPopup can return null, and then nothing is shown.
                    if (window != null)
                        window.showAsDropDown(fViewBinding.baseTitle);
                }
            }
        });
    }

    /**
     * Returns the payment label and also decides goDetail's visibility. It hides goDetail first
     * and shows it again only for status "1" when the module is not one of 25, 616, 617, 619, 620
     * or 627. For example, status "1" with payType "2" and module "350" makes goDetail visible and
     * returns "微信". A null status is treated as "" and falls to the default label.
     */
    private String getPayType(OrderDetailData detail) {
        fViewBinding.goDetail.setVisibility(View.GONE);
        String payStr = "未支付";
        switch (ViewHelper.nullToEmpty(detail.status)) {
            case "1":
                // These modules never get goDetail from this method. getMyOrderDetailSuccess can
                // still turn it on later for modules in isShowDetailBtn.
                if (!TextUtils.equals(detail.module, "25") && !TextUtils.equals(detail.module, "616")
                        && !TextUtils.equals(detail.module, "617") && !TextUtils.equals(detail.module, "619") && !TextUtils.equals(detail.module, "620")
                        && !TextUtils.equals(detail.module, "627")) {
                    fViewBinding.goDetail.setVisibility(View.VISIBLE);
                }

                // The payType codes "1" to "6" map to fixed labels, and any other code, including
                // null, gets the generic label.
                if (TextUtils.equals("1", detail.payType))
                    payStr = "支付宝";
                else if (TextUtils.equals("2", detail.payType))
                    payStr = "微信";
                else if (TextUtils.equals("3", detail.payType))
                    payStr = "孕宝金币";
                else if (TextUtils.equals("4", detail.payType))
                    payStr = "苹果内购";
                else if (TextUtils.equals("5", detail.payType))
                    payStr = "孕宝钱包";
                else if (TextUtils.equals("6", detail.payType))
                    payStr = "货到付款";
                else
                    payStr = "其他支付方式";
                break;
            case "0":
                payStr = "未支付";
                break;
            case "5":
                payStr = "已取消";
                break;
            case "6":
                payStr = "已退款";
                break;
            default:
                payStr = "其他支付方式";
                break;
        }
        return payStr;
    }

    /**
     * Opens the page for an order based on its module. Cancelled ("5") and unpaid ("0") orders
     * only get a toast. Modules without a case do nothing. Most cases read the first entry of
     * items.
     */
    private void goGoodsDetail(OrderDetailData detail) {
        Bundle b = new Bundle();

        if (TextUtils.equals("5", detail.status)) {
            showToast("订单已取消");
            return;
        }
        if (TextUtils.equals("0", detail.status)) {
            showToast("订单未支付");
            return;
        }
        switch (detail.module) {
            // Opens the letter detail with the first item's recordId. It does nothing when items
            // is empty or its first entry is null.
            case "24":
                List<HomeZhuanjiaInteractBean> mInteractBeen = detail.items;
                if (mInteractBeen != null && mInteractBeen.size() > 0 && detail.items.get(0) != null) {
                    b.putString("id", detail.items.get(0).recordId);
                    launchActivity(mActivity, ExpertsSayLetterDetailActivity.class, b);
                }
                break;
            // Shares ShareAnswerDetailActivity with 335. Here isShareAnswer is true, and in both
            // cases the order id is passed as quickInterrogationId.
            case "30":
                b.putBoolean("isShareAnswer", true);
                b.putString("quickInterrogationId", orderId);
                launchActivity(mActivity, ShareAnswerDetailActivity.class, b);
                break;
            case "100":
                b.putString("id", detail.items.get(0).id);
                launchActivity(mActivity, VideoOnDemandDetailsActivity.class, b);
                break;
            // An item of type "lss" opens the interactive live page, and any other type opens
            // doctor consult. Both get the first item's id through a plain Intent.
            case "200":
                List<HomeZhuanjiaInteractBean> mInteractBean = detail.items;
                if (mInteractBean != null && mInteractBean.size() > 0 && detail.items.get(0) != null) {

                    Intent intent = new Intent();
                    if ("lss".equals(detail.items.get(0).type)){

                        intent.setClass(mActivity, InteractiveLiveActivity.class);
                    }else {

                        intent.setClass(mActivity, DoctorConsultActicity.class);
                    }
                    intent.putExtra("id", detail.items.get(0).id);
                    mActivity.startActivity(intent);
                }

                break;
            // All consultation modules show an info dialog instead of opening a page. doctorId is
            // the second colon-separated part of recordId, so "a:b" gives "b". An empty recordId
            // leaves doctorId as "".
            case "300":
            case "301":
            case "310":
            case "320":
            case "330":
                String doctorId = "";
                if (!TextUtils.isEmpty(detail.items.get(0).recordId)) {
                    doctorId = detail.items.get(0).recordId.split(":")[1];
                }
                b.putString("title", "咨询详情");
                b.putString("patientName", detail.items.get(0).patientName);
                b.putString("doctorName", detail.items.get(0).doctorName);
                b.putString("doctorId", doctorId);
                b.putString("orderId", orderId);
                b.putString("sessionStatus", detail.items.get(0).sessionStatus);
                b.putString("module", detail.module);
                b.putString("sessionId", detail.sessionId);
                b.putString("roomId", detail.roomId);
                InquiryOrderInfoDialogFragment.newInstance(mActivity, b).showDialog();
                break;
            // Same page as module 30, but with isShareAnswer false.
            case "335"://快速咨询
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("isShareAnswer", false);
                mBundle.putString("quickInterrogationId", orderId);
                launchActivity(mActivity, ShareAnswerDetailActivity.class, mBundle);
                break;
            case "340":
                //预约挂号
                b.putString(AppConstants.keyOrderId, orderId);
                launchActivity(mActivity, GuaHaoDetailActivity.class, b);
                break;
            // After logistics info with a yyid has loaded, this shows the prescription popup.
            // Before that, it opens the medicine order page with the order number, id, extend data
            // and the first item's ext.
            case "350":
                //药品订单
                if (mLogisticalInfo != null && !TextUtils.isEmpty(mLogisticalInfo.getYyid())) {
                    getMedicsList(mLogisticalInfo.getYyid());
                    //查看处方
                } else {
                    b.putString(AppConstants.keyOrderNum, detail.orderNum);
                    b.putString(AppConstants.keyOrderId, detail.orderId);
                    b.putString("extend", detail.extend);
                    b.putString("text", detail.items.get(0).ext);
                    launchActivity(mActivity, MedicOrderDetailsActivity.class, b);
                    //查看订单
                }
                break;
            // Hospital pickup and home delivery (352) both show the prescription popup, keyed by
            // the first item's recordId.
            case "351":
                //医院取药 ,点击查看处方

                getMedicsList(detail.items.get(0).recordId);

                break;
            case "352":
                //送药到家
                getMedicsList(detail.items.get(0).recordId);

                break;
            case "353":
                //查看点检单
                b.putString(AppConstants.keyOrderId, detail.orderId);
                launchActivity(mActivity, OrderChecksDetailActivity.class, b);
                break;
            // Converts the status into a label for the consult-detail page. Its mapping is the
            // same as getPayType's except that "1" becomes "已付款" and unknown codes become "". The
            // bundle keys come from string resources.
            case "600":
                String orderStatus = "";
                switch (ViewHelper.nullToEmpty(detail.status)) {
                    case "5":
                        orderStatus = "已取消";
                        break;
                    case "0":
                        orderStatus = "未支付";
                        break;
                    case "1":
                        orderStatus = "已付款";
                        break;
                    case "6":
                        orderStatus = "已退款";
                        break;
                    default:
                        break;
                }
                b.putString(mActivity.getString(R.string.orderStatusStr), orderStatus);//订单状态
                b.putString(mActivity.getString(R.string.orderNum), detail.orderNum);
                b.putString(mActivity.getString(R.string.createDate), detail.createDate);
                b.putString(AppConstants.keyOrderId, detail.orderId);
                launchActivity(mActivity, TjZixunDetailsActivity.class, b);
                // Posted as a sticky event tagged with the page name, so the page can still
                // receive the first item if it subscribes after this post.
                EventBus.getDefault().postSticky(detail.items.get(0), "TjZixunDetailsActivity");//订单详情直接传递过去
                break;
            // An empty configureAddr on the first item opens the offline device page, and anything
            // else opens the online page. That includes a null first item, because the null check
            // sits inside the offline condition. An empty items list opens nothing.
            case "610":
            case "611":
            case "613":
            case "614":
            case "620":
                b.putString(AppConstants.keyOrderId, detail.orderId);
                if (detail.items!=null && detail.items.size()>0){
                    if (detail.items.get(0) != null && TextUtils.isEmpty(detail.items.get(0).configureAddr)){
                        //无配置信息跳转到线下
                        launchActivity(mActivity, OrderDetailForOffLineDevActivity.class, b);
                    }else {
                        //有配置信息跳转到线上
                        launchActivity(mActivity, OrderDetailForOnLineDevActivity.class, b);
                    }
                }

                break;
            // Modules 612, 616, 617 and 619 all open the nutrition list without any arguments.
            case "612":
                launchActivity(mActivity, NutritionOnlineListActivity.class);
                break;
            case "615":

                // ext is parsed only when the items list has entries. An ext4 of "2" selects the
                // offline page, and anything else, including a null parse result, selects the online one.
                ThridProductOrderInfo orderInfo = (detail.items != null && detail.items.size() > 0) ? MinoVioApplication.instance.getGson().fromJson(detail.items.get(0).ext , ThridProductOrderInfo.class) : null;
                b.putString(AppConstants.keyOrderId, detail.orderId);
                // With no items, nothing is launched, even though the order id was already put in
                // the bundle.
                if (detail.items!=null && detail.items.size()>0) {
                    if (orderInfo!= null && TextUtils.equals(orderInfo.getExt4(), "2")) {
                        launchActivity(mActivity, OrderDetailForOffLineDevActivity.class, b);
                    }else
                        launchActivity(mActivity, OrderDetailForOnLineDevActivity.class, b);
                }

                break;
            case "616" :
                launchActivity(mActivity, NutritionOnlineListActivity.class);
                break;
            case "617" :
                launchActivity(mActivity, NutritionOnlineListActivity.class);
                break;
            case "618" :
                b.putString(AppConstants.keyOrderId, detail.orderId);
                launchActivity(mActivity, OrderDetailCheckActivity.class, b);
                break;
            case "619" :
                launchActivity(mActivity, NutritionOnlineListActivity.class);
                break;
            // Both membership modules open the member center without arguments.
            case "621":
            case "626":
                launchActivity(mActivity, MemberCenterActivity.class);
                break;

            case "622":
                launchActivity(mActivity, ReportHomeActivity.class);
                break;
            // The telberex detail needs only the first item's recordId.
            case "623":
                b.putString("id", detail.items.get(0).recordId);
                launchActivity(mActivity, TelberexDetailActivity.class, b);
                break;
            // The shared container page picks its content from the "style" key and also gets the
            // record id and a fixed status-bar color.
            case "624":
                b.putString("style","offlineDetail");
                b.putString("id", detail.items.get(0).recordId);
                b.putInt("StatusBarColor", 0xfffffffe);
                launchActivity(mActivity, SimpleActivity.class, b);
                break;
        }
    }

    /**
     * Rebuilds every text row from scratch, in this order: lesson or lease rows, then order number
     * and time, then module-specific rows, then payment rows. It then replaces the adapter's
     * content. It runs after every detail load and after logistics info arrives. Logistics is
     * requested only while mLogisticalInfo is null, so the rebuild that success triggers does not
     * request again.
     */
    private void initOrderItemList(OrderDetailData detail) {
        List<String> data = new ArrayList<>();


        if (TextUtils.equals(detail.module, "623")) {
            if (detail.items != null && detail.items.size() > 0) {
                if (!TextUtils.isEmpty(detail.items.get(0).ext)) {

                    // A single lesson is listed by plain name. Several lessons are numbered from
                    // 1, so three lessons give rows "1.", "2." and "3.", each after the
                    // lesson-name prefix.
                    TelbeRexExt lessonExt = MinoVioApplication.getInstance().getGson().fromJson(detail.items.get(0).ext, TelbeRexExt.class);
                    if (lessonExt != null && lessonExt.getList() != null && lessonExt.getList().size() > 0) {
                        if (lessonExt.getList().size() == 1) {
                            data.add("课时名称：" + lessonExt.getList().get(0).getSchoolHourName());
                        } else {
                            for (int i = 0; i < lessonExt.getList().size(); i++) {
                                data.add("课时名称：" + (i + 1) + "." + lessonExt.getList().get(i).getSchoolHourName());
                            }
                        }

                    }
                }
            }
        } else if (TextUtils.equals(detail.module, "627")) {
            if (detail.items != null && detail.items.size() > 0) {
                if (!TextUtils.isEmpty(detail.items.get(0).ext)) {

                    // Adds a header, then one row per leased item as index, name, "x", quantity
                    // and the price after "¥". For example, item 1 named A with quantity 2 and
                    // price 30 gives "  1.Ax2    ¥30".
                    LeaseDevExt leaseDevExt = MinoVioApplication.getInstance().getGson().fromJson(detail.items.get(0).ext, LeaseDevExt.class);
                    if (leaseDevExt != null && leaseDevExt.getItem() != null && leaseDevExt.getItem().size() > 0) {
                        data.add("订单内容:");
                        for (int i = 0; i < leaseDevExt.getItem().size(); i++) {

                            data.add("  " + (i + 1) + "." + leaseDevExt.getItem().get(i).getRecordName() + "x" +
                                    leaseDevExt.getItem().get(i).getQuantity() + "    ¥" + leaseDevExt.getItem().get(i).getPrice());
                        }
                    }
                }
            }
        }

        // These two rows appear for every module.
        data.add("订单编号：" + detail.orderNum);
        data.add("订单时间：" + detail.createDate);

        // This chain is separate from the first one, so module 627 gets both its lease rows and
        // its logistics rows.
        if (TextUtils.equals(detail.module, "350")) {
            if (mLogisticalInfo != null) {
                // Shows the loaded tracking number, or "暂无" until logistics info arrives.
                data.add("物流单号：" + mLogisticalInfo.getLogisticsNo());
            } else {
                data.add("物流单号：暂无");
            }

            if (detail.items != null && detail.items.size() > 0 &&
                    detail.items.get(0) != null && !TextUtils.isEmpty(detail.items.get(0).ext)) {

                // ext is parsed as it is; only an ext that fails, escaped JSON text, has its
                // backslashes stripped first. The 351 and 352 branches do the same.
                LogisticsInfosBean logistic;
                try {
                    logistic = MinoVioApplication.getInstance().getGson().fromJson(detail.items.get(0).ext, LogisticsInfosBean.class);
                } catch (Exception e) {
                    logistic = MinoVioApplication.getInstance().getGson().fromJson(detail.items.get(0).ext.replace("\\", ""), LogisticsInfosBean.class);
                }
                if (logistic != null) {
                    data.add("收货人：" + logistic.getUserName());
                    data.add("邮寄地址：" + logistic.getAddress());
                }
            }
            //显示物流信息
        } else if (TextUtils.equals(detail.module, "351")) {
            //医院取药

            if (detail.items != null && detail.items.size() != 0 && !TextUtils.isEmpty(detail.items.get(0).ext)) {

                // Uses the same parse fallback as 350. The pickup place is prewindow unless it is
                // empty or the literal text "null", in which case the hospital name is used.
                HospitalGetDrugBean logistic;
                try {
                    logistic = MinoVioApplication.getInstance().getGson().fromJson(detail.items.get(0).ext, HospitalGetDrugBean.class);
                } catch (Exception e) {
                    logistic = MinoVioApplication.getInstance().getGson().fromJson(detail.items.get(0).ext.replace("\\", ""), HospitalGetDrugBean.class);
                }
                if (logistic != null) {
                if (!TextUtils.isEmpty(logistic.prewindow) && !TextUtils.equals("null", logistic.prewindow)) {
                    data.add("取药地点：" + logistic.prewindow);
                } else {
                    data.add("取药地点：" + logistic.hospitalName);
                }
                data.add("医院地址：" + logistic.address);
                }
            }
        } else if (TextUtils.equals(detail.module, "352")) {
            //送药到家
            if (detail.items != null && detail.items.size() > 0 &&
                    detail.items.get(0) != null && !TextUtils.isEmpty(detail.items.get(0).ext)) {

                LogisticsInfosBean logistic;
                try {
                    logistic = MinoVioApplication.getInstance().getGson().
                            fromJson(detail.items.get(0).ext, LogisticsInfosBean.class);
                } catch (Exception e) {
                    logistic = MinoVioApplication.getInstance().getGson().
                            fromJson(detail.items.get(0).ext.replace("\\", ""), LogisticsInfosBean.class);
                }
                if (logistic != null) {
                    data.add("收货人：" + logistic.getUserName());
                    data.add("收货地址：" + logistic.getAddress());
                }
            }
        } else if (TextUtils.equals(detail.module, "619")) {
            // The patient row appears only when a name is present.
            if (!TextUtils.isEmpty(detail.motherName)) {
                data.add("患者姓名：" + detail.motherName);
            }
        } else if (TextUtils.equals(detail.module, "616") || TextUtils.equals(detail.module, "617")) {
            if (detail.items != null && detail.items.size() > 0 &&
                    detail.items.get(0) != null && !TextUtils.isEmpty(detail.items.get(0).ext)) {
                // The ext of the first item is parsed with no fallback for escaped text.
                NutritionBloodSugarOrderDetailActivity.BloodSugarOrderExt logistic = MinoVioApplication.getInstance().getGson().
                        fromJson(detail.items.get(0).ext, NutritionBloodSugarOrderDetailActivity.BloodSugarOrderExt.class);

                if (logistic != null) {
                    String phone = "";
                    data.add("患者姓名：" + logistic.name);
                    // Only 11-character numbers are shown, masked to the first 3 and last 4
                    // characters, so "12345678901" becomes "123****8901". Numbers of any other
                    // length are left out entirely.
                    if (!TextUtils.isEmpty(logistic.phone) && logistic.phone.length() == 11) {

                        phone = logistic.phone.substring(0, 3) + "****" + logistic.phone.substring(7, 11);

                        data.add("联系电话：" + phone);
                    }
                    data.add("孕期血糖管理：(" + logistic.months + "月)");

                    // months is used for the management period, the service length and the count
                    // of family-doctor months, and reportCount gives the number of reports.
                    data.add("服务类型：" + logistic.months + "个月（包含" + logistic.months + "个月的家庭医生和" + logistic.reportCount + "次处方报告");

                    // An empty remark or the literal text "null" means no doctor has taken the
                    // order yet.
                    if (TextUtils.isEmpty(logistic.remark) || TextUtils.equals("null", logistic.remark))
                        data.add("接诊医生：" + "暂未被接诊");
                    else data.add("接诊医生：" + logistic.remark);
                }
            }
        } else if (TextUtils.equals(detail.module, "612")) {
            if (!TextUtils.isEmpty(detail.motherName)) {
                data.add("咨询人：" + detail.motherName);
            }

            // The completion row is skipped when the date is empty or the literal text "null".
            if (!TextUtils.isEmpty(detail.completeDate) && !TextUtils.equals("null", detail.completeDate)) {
                data.add("完成时间：" + detail.completeDate);
            }

        }else if (TextUtils.equals(detail.module, "625")) {

            // Adds shipping rows from the first item's ext. Then, if the order is paid and
            // logistics has not loaded yet, it asks the presenter for logistics info.
            if (detail.items != null && detail.items.size() > 0) {

                TaiXinExtBean logistic = MinoVioApplication.getInstance().getGson().
                        fromJson(detail.items.get(0).ext, TaiXinExtBean.class);

                if (logistic != null) {

                    data.add("收货人：" + logistic.getUserName());
                    data.add("联系电话：" + logistic.getUserPhone());
                    data.add("收货地址：" + logistic.getUserAddr());
                }
            }

            // 当订单的状态为1开始获取物流信息
            if (TextUtils.equals(detail.status, "1")) {
                if (mPresenter != null && mLogisticalInfo == null)
                    mPresenter.getLogisticalInfo(orderId);
            }

        } else if (TextUtils.equals(detail.module, "620")) {

                // Adds shipping rows from the first item's ext. goDetail is hidden on both paths,
                // and getPayType keeps it hidden for 620, so only the logistics button shown after
                // a successful lookup remains.
                if (detail.items != null && detail.items.size() > 0) {

                    TestPPExtBean logistic = MinoVioApplication.getInstance().getGson().
                            fromJson(detail.items.get(0).ext, TestPPExtBean.class);

                    if (logistic != null) {

                        data.add("收货人：" + logistic.userName);
                        data.add("联系电话：" + logistic.phone);
                        data.add("收货地址：" + logistic.address);
                    }
                }


                // 当订单的状态为1开始获取物流信息
                if (TextUtils.equals(detail.status, "1") && mPresenter != null && mLogisticalInfo == null) {
                    //有快递信息时再显示查看物流按钮
                    fViewBinding.goDetail.setVisibility(View.GONE);
                    mPresenter.getLogisticalInfo(orderId);
                }else {

                    fViewBinding.goDetail.setVisibility(View.GONE);
                }

            } else if (TextUtils.equals(detail.module, "627")) {
                //租赁设备获物流信息
                if (mLogisticalInfo != null){
                    // Shows the tracking number and, when ext2 holds JSON, the recipient and
                    // mailing address parsed from it.
                    data.add("物流单号：" + mLogisticalInfo.getLogisticsNo());

                    if (!TextUtils.isEmpty(mLogisticalInfo.ext2)){
                        //邮寄地址
                        LogisticalInfoBean.LogisticInfo logistic = MinoVioApplication.getInstance().getGson().fromJson(mLogisticalInfo.ext2, LogisticalInfoBean.LogisticInfo.class);
                        if (logistic != null) {

                            data.add("收货人：" + logistic.getUserName());
                            data.add("邮寄地址：" + logistic.getAddress());
                        }


                    }

                } else {
                    //没有物流单号，就去物流接口请求下
                    data.add("物流单号：暂无");
                    // With no logistics yet, a lookup is started only for paid orders and only
                    // when the presenter exists.
                    if (TextUtils.equals(detail.status , "1"))
                    if (mPresenter!=null)mPresenter.getLogisticalInfo(orderId);
                }
            }


        // The "0.00" pattern always gives two decimals, so 12.5 becomes "12.50" and 0 becomes
        // "0.00".
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        String pay = df.format(detail.payAmount);//返回的是String类型的
        String wallet = df.format(detail.walletMoney);//返回的是String类型的

        // Wallet payments (payType "5") always list both amounts. Other payment types list them
        // only when walletMoney is non-zero. getPayType runs last among the rows, so its goDetail
        // visibility replaces any visibility the module branches set earlier.
        if (TextUtils.equals("5", detail.payType)) {
            data.add("实际支付：" + "¥" + pay);
            data.add("孕宝钱包支付：" + "¥" + wallet);
            data.add("支付方式：" + getPayType(detail));
        } else {
            if (detail.walletMoney != 0) {
                data.add("实际支付：" + "¥" + pay);
                data.add("孕宝钱包支付：" + "¥" + wallet);
            }
            data.add("支付方式：" + getPayType(detail));
        }

        // Replaces the rows shown before, so repeated rebuilds never duplicate lines.
        mAdapter.setContentList(data);
        // For 310 and 320, the prescription button shows only for session status "1" or "2" and is
        // hidden otherwise. For other modules, this method leaves the button's visibility
        // unchanged.
        if ((TextUtils.equals(detail.module, "310") || TextUtils.equals(detail.module, "320")) && detail.items != null && detail.items.size() > 0 && detail.items.get(0) != null) {
            //会话状态为1或2时才显示处方按钮
            switch (ViewHelper.nullToEmpty(detail.items.get(0).sessionStatus)){

                case "1":

                    fViewBinding.baseTitle.getRightBtn().setVisibility(View.VISIBLE);
                    fViewBinding.baseTitle.getRightBtn().setText("处方");
                    break;
                case "2":
                    fViewBinding.baseTitle.getRightBtn().setVisibility(View.VISIBLE);
                    fViewBinding.baseTitle.getRightBtn().setText("处方");

                    break;
                default:
                    fViewBinding.baseTitle.getRightBtn().setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * Lists the modules whose goDetail is forced visible for paid orders in
     * getMyOrderDetailSuccess. This list differs from getPayType's exclusions: module 25 is
     * excluded there but listed here, so a paid 25 order still ends up with the button. Module 620
     * appears in neither, so its button stays hidden.
     */
    private boolean isShowDetailBtn(OrderDetailData detail) {
        return TextUtils.equals("100", detail.module) || TextUtils.equals("200", detail.module) || TextUtils.equals("301", detail.module) || TextUtils.equals("300", detail.module) || TextUtils.equals("600", detail.module)
                || TextUtils.equals("610", detail.module) || TextUtils.equals("330", detail.module) || TextUtils.equals("320", detail.module) || TextUtils.equals("350", detail.module) || TextUtils.equals("340", detail.module)
                || TextUtils.equals("351", detail.module) || TextUtils.equals("352", detail.module) || TextUtils.equals("25", detail.module) || TextUtils.equals("310", detail.module)|| TextUtils.equals("335", detail.module)
                || TextUtils.equals("30", detail.module) || TextUtils.equals("24", detail.module)|| TextUtils.equals("611", detail.module)|| TextUtils.equals("612", detail.module)|| TextUtils.equals("613", detail.module)
                || TextUtils.equals("614", detail.module)|| TextUtils.equals("615", detail.module)|| TextUtils.equals("616", detail.module)|| TextUtils.equals("617", detail.module)|| TextUtils.equals("618", detail.module)
                || TextUtils.equals("619", detail.module)|| TextUtils.equals("353", detail.module)|| TextUtils.equals("621", detail.module)|| TextUtils.equals("622", detail.module)|| TextUtils.equals("623", detail.module)
                || TextUtils.equals("624", detail.module)|| TextUtils.equals("625", detail.module)|| TextUtils.equals("626", detail.module);
    }


    /**
     * The bundle should carry the order id under AppConstants.keyOrderId and may carry "currency";
     * initWeight reads both.
     */
    public static OrderDetailFragment newInstance(Bundle bundle) {
        OrderDetailFragment mFragment = new OrderDetailFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * The string form of the success callback is ignored.
     */
    @Override
    public void getMyOrderDetailSuccess(String msg) {

    }

    /**
     * Stops the refresh spinner on every call. A null detail keeps the previously shown data.
     */
    @Override
    public void getMyOrderDetailSuccess(OrderDetailData info) {

        fViewBinding.refresh.setRefreshing(false);
        if (info != null) {

            mOrderDetailData = info;
            if (null != mAdapter){

                // Fills in the argument currency before the adapter sees the detail, so rows
                // always have a currency.
                if(TextUtils.isEmpty(info.currency)) {
                    info.currency = currency;
                }
                mAdapter.setOrderDetail(info);
                initOrderItemList(info);
            }

            // Runs after initOrderItemList, so it can only turn goDetail on for paid orders in the
            // listed modules and never hides it.
            if (isShowDetailBtn(mOrderDetailData) && TextUtils.equals(mOrderDetailData.status, "1")) {
                fViewBinding.goDetail.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Only non-empty messages are shown as a toast.
     */
    @Override
    public void getMyOrderDetailFailed(String info) {
        if (!TextUtils.isEmpty(info)) {
            showToast(info);
        }

    }

    /**
     * A response without a tracking number is ignored and the field stays null, so a later rebuild
     * may request again. Otherwise this sets the right button to the logistics action, stores the
     * bean and rebuilds the rows so the number appears.
     */
    @Override
    public void getLogisticalInfoSuccess(LogisticalInfoBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getLogisticsNo())) {

            fViewBinding.baseTitle.getRightBtn().setVisibility(View.VISIBLE);
            fViewBinding.baseTitle.getRightBtn().setText("查看物流");
            mLogisticalInfo = bean;
            initOrderItemList(mOrderDetailData);
        }
    }

    /**
     * Failures are ignored, so the rows keep showing "暂无".
     */
    @Override
    public void getLogisticalInfoFailed(String info) {

    }

    /**
     * The binding must exist before findViews and every callback, because all view access goes
     * through it.
     */
    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = FragmentOrderDetailBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    /**
     * Missing arguments or an empty order id show a toast and leave the page, but setup still
     * continues. With no id, setPresenter skips the request.
     */
    @Override
    public void initWeight(View view) {
        if (getArguments() == null) {
            showToast("参数错误");
            if (mFragmentChangeLisener != null)
                mFragmentChangeLisener.backLastPage();
            else mActivity.finish();
        } else {
            Bundle b = getArguments();
            orderId = b.getString(AppConstants.keyOrderId, "");
            currency = b.getString("currency", "RMB");
            if (TextUtils.isEmpty(orderId)) {
                showToast("参数错误");
                if (mFragmentChangeLisener != null)
                    mFragmentChangeLisener.backLastPage();
                else mActivity.finish();
            }
        }

        // Views and adapters are created before the presenter, so they are in place before any
        // result can be delivered.
        findViews(view);
        // The new presenter is not kept here; mPresenter is set only when setPresenter receives
        // it.
        new OrderDetailPresenter(mActivity, this);
    }

    /**
     * Each onAttach overload casts the host only within its own API range.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            mFragmentChangeLisener = (PageNavigator) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mFragmentChangeLisener = (PageNavigator) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    /**
     * Keeps the presenter and loads the detail right away, unless the order id is empty.
     */
    @Override
    public void setPresenter(BasePresenter2 presenter) {
        if (null != presenter) {
            mPresenter = (OrderDetailPresenter) presenter;

            if (!TextUtils.isEmpty(orderId))
                mPresenter.getOrderDetail(orderId);
        }
    }

    /**
     * Reloads the detail only. mLogisticalInfo is kept, so the rebuild that follows does not
     * request logistics again.
     */
    @Override
    public void onRefresh() {
        if (null != mPresenter) {

            mPresenter.getOrderDetail(orderId);
        }
    }
}
