/*
 * Shows the details of one membership order, whose id arrives in the fragment arguments.
 * initWeight creates a presenter with this view, and setPresenter asks the presenter passed to it
 * for the order using the current token. A non-null response is stored in result and drawn by
 * initOrderDetail through the binding made in initDataBind, while a null response closes the host
 * activity. The item section reads the first order item's JSON ext string in one of two ways:
 * module 621 is a pregnancy-stage service and module 622 is report interpretation. Amount, order
 * number, payment method and status are filled for every order.
 */
package com.minovio.member.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.member.presenter.OrderDetailPresenter;
import app.member.presenter.OrderDetailPresenter2;
import app.member.presenter.OrderDetailView;

import app.binding.VipOrderDetailBinding;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.member.ShareInfo;
import com.minovio.report.ReportExt;
import com.minovio.report.ReportExtResult;

import com.minovio.health.ui.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipOrderDetailFragment extends BaseMvpFragment<BasePresenter>  implements OrderDetailView{
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_order_detail;
    }

    /**
     * Read from the "orderId" argument, and stays null when the fragment has no arguments.
     */
    private String OrderId;
    /**
     * The last non-null order delivered; until it is set, the copy button does nothing.
     */
    private VipOrderDetails.OrderData result;
    private VipOrderDetailBinding fViewBinding;

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup group) {
        // Inflated without attaching to the parent. The root is returned to the base fragment, and
        // all later view access goes through fViewBinding.
        fViewBinding = VipOrderDetailBinding.inflate(inflater,group,false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View view) {
        if (getArguments()!=null){
            OrderId = getArguments().getString("orderId");
        }
        findViews(view);
        // A missing or empty id shows a parameter-error toast and finishes the activity, but
        // execution still continues to the presenter creation below.
        if (TextUtils.isEmpty(OrderId)){
            showToast("参数错误");
            mActivity.finish();
        }
        // The new presenter is not kept in a field. The order request is made on the instance
        // passed to setPresenter.
        new OrderDetailPresenter2(mActivity, this);
    }

    private void findViews(View view) {

        fViewBinding.copyButton.setOnClickListener(view1 -> {
            if (result == null) {
                return;
            }
            // Copies the order number to the system clipboard as plain text labelled "orderNum",
            // then shows a confirmation toast.
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("orderNum", result.orderNum);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(JMRTCInternalUse.getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void setPresenter(OrderDetailPresenter presenter) {
        // The cast means that any OrderDetailPresenter passed here must be an
        // OrderDetailPresenter2, or a ClassCastException is thrown.
        if (presenter!=null) {
            ((OrderDetailPresenter2) presenter).getOrderDetail(CommonUtil.getToken(),OrderId);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initOrderDetail(VipOrderDetails.OrderData r) {
        // Only the first item is read. With no items, the title, image and service rows keep their
        // layout defaults and itemName stays as inflated.
        if (r.items != null && !r.items.isEmpty()) {
            fViewBinding.itemName.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(r.items.get(0).ext)) {
                if (TextUtils.equals(r.module, "621")) {
                    ShareInfo shareInfo = null;
                    try {
                        // A parse failure is printed and leaves shareInfo null, which leads to the
                        // branch that hides the period and due-date rows.
                        shareInfo = MinoVioApplication.getInstance().getGson().fromJson(r.items.get(0).ext, ShareInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (shareInfo != null) {
                        fViewBinding.itemImage.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.icon_huiyuan));
                        fViewBinding.itemTitle.setText(r.items.get(0).recordName);
                        // title carries a stage code: "1" appends early pregnancy, "2" mid
                        // pregnancy, and any other value, including null, late pregnancy.
                        fViewBinding.itemTitle.append(TextUtils.equals("1", shareInfo.title) ? "孕早期" :
                                TextUtils.equals("2", shareInfo.title) ? "孕中期" :
                                        "孕晚期");
                        // content and url are used as the start and end of the service period. For
                        // content "A" and url "B", the row reads "服务周期：A 至 B".
                        fViewBinding.timeDue.setText("服务周期：" + shareInfo.content + " 至 " + shareInfo.url);
                        fViewBinding.itemTv1.setText("预产期:" + shareInfo.imageUrl);
                        fViewBinding.itemTv2.setText("服务时长:" + shareInfo.content + " 至 " + shareInfo.url);
                        // The due date reaches the screen only through itemTv1, because edc is
                        // filled and then hidden.
                        fViewBinding.edc.setText("预产期：" + shareInfo.imageUrl);
                        fViewBinding.edc.setVisibility(View.GONE);
                    } else {
                        fViewBinding.timeDue.setVisibility(View.GONE);
                        fViewBinding.timeDue.setVisibility(View.GONE);
                        fViewBinding.edc.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(r.module, "622")) {
                    fViewBinding.itemImage.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.icon_baogao));
                    ReportExt ext = null;
                    ReportExtResult reportExtResult = null;
                    try {
                        if (r.items != null && r.items.size() > 0 && !TextUtils.isEmpty(r.items.get(0).ext)) {
                            //ext 可能是报告数组或单个报告
                            if (r.items.get(0).ext.contains("[")) {
                                reportExtResult = MinoVioApplication.getInstance().getGson().fromJson(r.items.get(0).ext, ReportExtResult.class);
                            } else {
                                ext = MinoVioApplication.getInstance().getGson().fromJson(r.items.get(0).ext, ReportExt.class);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (reportExtResult != null && reportExtResult.reports != null) {
                        // Each report becomes a map holding questionText and checkDate.
                        // SimpleAdapter maps only the questionText key to R.id.name, so checkDate
                        // is stored but not displayed.
                        List<Map<String, Object>> list = new ArrayList<>();
                        for (ReportExt answerTag : reportExtResult.reports) {
                            Map<String, Object> listitem = new HashMap<>();
                            listitem.put("questionText", answerTag.questionText);
                            listitem.put("checkDate", answerTag.checkDate);
                            list.add(listitem);
                        }
                        fViewBinding.reportList.setAdapter(new SimpleAdapter(mActivity, list, R.layout.item_text_two_min, new String[]{"questionText"}, new int[]{R.id.name}));
                    } else if (ext != null) {
                        List<Map<String, Object>> list = new ArrayList<>();
                        Map<String, Object> listitem = new HashMap<>();
                        listitem.put("questionText", ext.questionText);
                        listitem.put("checkDate", ext.checkDate);
                        list.add(listitem);
                        fViewBinding.reportList.setAdapter(new SimpleAdapter(mActivity, list, R.layout.item_text_two_min, new String[]{"questionText"}, new int[]{R.id.name}));
                        fViewBinding.itemImage.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.icon_baogao));
                    }

                    // Applied to every 622 order, whether or not ext parsed, and shows the service
                    // type through edc instead of the period rows.
                    fViewBinding.itemTitle.setText("报告解读");
                    fViewBinding.edc.setVisibility(View.VISIBLE);
                    fViewBinding.edc.setText("服务类型：报告解读");
                    fViewBinding.itemTv1.setVisibility(View.GONE);
                    fViewBinding.itemTv2.setVisibility(View.GONE);
                    fViewBinding.timeDue.setVisibility(View.GONE);
                }
            }
        }
        fViewBinding.payMoney.setTextColor(ContextCompat.getColor(mActivity, R.color.second_color));
        // The amount is appended as received, with no formatting; an amount of 9.9 shows
        // "实付款：¥9.9".
        fViewBinding.payMoney.setText("实付款：¥" + r.amount);
        fViewBinding.orderCode.setText("订单编号：" + r.orderNum);
        fViewBinding.completedTime.setText("完成时间：" + r.createDate);
        fViewBinding.payMethod.setText("支付方式:");
        // Codes 1 to 6 map to Alipay, WeChat, in-app coins, Apple in-app purchase, in-app wallet
        // and cash on delivery. Any other code, including null, leaves only the label.
        if (TextUtils.equals("1", r.payType)) {
            fViewBinding.payMethod.append("支付宝");
        } else if (TextUtils.equals("2", r.payType)) {
            fViewBinding.payMethod.append("微信");
        } else if (TextUtils.equals("3", r.payType)) {
            fViewBinding.payMethod.append("孕宝金币");
        } else if (TextUtils.equals("4", r.payType)) {
            fViewBinding.payMethod.append("苹果内购");
        }else if (TextUtils.equals("5", r.payType)) {
            fViewBinding.payMethod.append("孕宝钱包");
        }else if (TextUtils.equals("6", r.payType)) {
            fViewBinding.payMethod.append("货到付款");
        }
        // A switch on a null String throws NullPointerException, so the status first passes
        // through ViewHelper.nullToEmpty. The codes 0, 1, 5 and 6 mean awaiting payment,
        // completed, cancelled and refunded. Other codes leave itemStates unchanged.
        switch (ViewHelper.nullToEmpty(r.status)){
            case "0":
                fViewBinding.itemStates.setText(R.string.waitPay);
                break;
            case "1":
                fViewBinding.itemStates.setText("已完成");
                break;
            case "5":
                fViewBinding.itemStates.setText("已取消");
                break;
            case "6":
                fViewBinding.itemStates.setText("已退款");
                break;
        }
        fViewBinding.contacts.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            Intent my_callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-55550100"));
            my_callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(my_callIntent);
        });
    }


    /**
     * The bundle is passed through unchanged, so callers must put the id under "orderId" for
     * initWeight to find it.
     */
    public static VipOrderDetailFragment newInstance(Bundle bundle){
        VipOrderDetailFragment vipOrderDetailFragment = new VipOrderDetailFragment();
        vipOrderDetailFragment.setArguments(bundle);
        return vipOrderDetailFragment;
    }


    @Override
    public void getOrderDetailFailed(String msg) {

    }

    @Override
    public void getOrderDetailSuccess(VipOrderDetails.OrderData result) {
        // A null order shows a failed-to-load toast and closes the activity, because there is
        // nothing to draw.
        if (result!=null) {
            this.result = result;
            initOrderDetail(result);
        }else {
            showToast("获取订单详情失败");
            mActivity.finish();
        }
    }

}
