package com.minovio.health.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.ExpertsSayAdmireOrderDetailActivity;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.MyOrderActivity;
import com.minovio.health.activity.OrderVerifyActivity;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import java.util.Locale;

/**
 * Order list adapter. Each row's labels, buttons and click targets depend on the order status, its
 * first item's session status and the extend field.
 */
public class MyOrderAdapter extends FinalBaseTypeAdapter<OrderListItemDataEntity> {
    private MyOrderActivity activity;
    /**
     * Row holder that binds its views once and refills them for each position it is reused for.
     */
    public class ViewHolder15 implements WeightInitListener {
        @BindView(R.id.myOrderListItemLlay)
        LinearLayout myOrderListItemLlay;
        @BindView(R.id.GoPay_LL)
        LinearLayout mGoPay_LL;
        @BindView(R.id.PayMoney_TV)
        TextView mPayMoney_TV;
        @BindView(R.id.WaitingPayMoney_TV)
        TextView mWaitingPayMoney_TV;
        @BindView(R.id.InquiryDoctorPhoto_ENIV)
        ImageView mInquiryDoctorPhoto_ENIV;
        @BindView(R.id.DoctorName_TV)
        TextView mDoctorName_TV;
        @BindView(R.id.DoctorPosition_TV)
        TextView mDoctorPosition_TV;
        @BindView(R.id.DoctorSore_TV)
        TextView mDoctorSore_TV;
        @BindView(R.id.DoctorHospitalNameAndServices_TV)
        TextView mDoctorHospitalNameAndServices_TV;
        @BindView(R.id.CancelOrder_LL)
        LinearLayout mCancelOrder_LL;
        @BindView(R.id.OnceAgain_TV)
        TextView OnceAgain_TV;
        @BindView(R.id.subject)
        TextView subject;

        /**
         * Binds the annotated fields to views inside the row layout passed in.
         */
        ViewHolder15(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * Later steps overwrite texts set earlier, so the order of these blocks decides the label
         * a row ends with.
         */
        @Override
        public void initWeight(int position) {
            OrderListItemDataEntity item = getItem(position);
            // A switch on a null String throws, so a null status is mapped to "" and falls to
            // default. Default changes no view, so a reused row keeps the previous order's labels
            // and visibility.
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0"://待付款
                    mWaitingPayMoney_TV.setText(R.string.waitPay);
                    mPayMoney_TV.setText("实付款:");
                    mPayMoney_TV.append("¥" + item.payAmount);
                    mCancelOrder_LL.setVisibility(View.VISIBLE);
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("去付款");
                    break;
                case "1"://已付款
                    mWaitingPayMoney_TV.setText("已付款");
                    // The amount is written for paid orders only when the module is "24".
                    // Otherwise the text is left as it was.
                    if(item.module.equals("24")){
                        mPayMoney_TV.setText("实付款:");
                        mPayMoney_TV.append("¥" + item.payAmount);
                    }
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "5":
                    mWaitingPayMoney_TV.setText("已取消");
                    mPayMoney_TV.setText("已取消");
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "6":
                    mWaitingPayMoney_TV.setText("已退款");
                    mPayMoney_TV.setText("已退款:");
                    mPayMoney_TV.append("¥" + item.payAmount);
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            HomeZhuanjiaInteractBean bean = null;
            // Only the first entry of the order's items feeds the doctor, score and click data.
            if (item.items != null && item.items.size() > 0) {
                bean = item.items.get(0);
            }
            if (bean != null) {
                if(!TextUtils.isEmpty(bean.recordName)) {
                    subject.setText(bean.recordName);
                }
                // Runs after the status switch, so a session status of "1" overrides its labels
                // with the completed state and offers repurchase. Cancelled orders (status "5")
                // keep their cancelled labels.
                if (ViewHelper.nullToEmpty(bean.sessionStatus).equals("1") && !TextUtils.equals("5",item.status)) {
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("再次购买");
                    mWaitingPayMoney_TV.setText("已完成");
                    mPayMoney_TV.setText("已完成");
                }
                // Checked after the session status, so extend "2" (completed) or "3" (expired)
                // wins over it. Cancelled orders are again left alone.
                if (!TextUtils.isEmpty(item.extend)&& !TextUtils.equals("5",item.status)) {
                    switch (item.extend) {
                        case "2":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已完成");
                            mPayMoney_TV.setText("已完成");
                            break;
                        case "3":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已失效");
                            mPayMoney_TV.setText("已失效");
                            break;
                        default:
                            break;
                    }
                }
                if (!TextUtils.isEmpty(bean.ext)) {
                    ExpertsSayListResutInfo.DoctorInfo item1 = MinoVioApplication.getInstance().getGson().fromJson(bean.ext, ExpertsSayListResutInfo.DoctorInfo.class);
                    if (!TextUtils.isEmpty(item1.doctorName)) {
                        mDoctorName_TV.setText(ViewHelper.nullToEmpty(item1.doctorName));
                    }

                    // Rows are reused, so visibility is reset before deciding whether to hide the
                    // office line.
                    mDoctorPosition_TV.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(item1.office)) {
                        //科室
                        mDoctorPosition_TV.setVisibility(View.GONE);
                    } else {
                        mDoctorPosition_TV.setText(item1.office);
                    }
                    // An empty score shows "5.0分". The literal text "null" leaves the view
                    // unchanged. Otherwise one decimal is shown, e.g. "4.26" gives "4.3分".
                    if (!TextUtils.isEmpty(bean.avgScore)) {
                        if (!"null".equals(bean.avgScore)) {
                            double avgScore = Double.parseDouble(bean.avgScore);
                            mDoctorSore_TV.setText(String.format(Locale.CHINA, "%.1f", avgScore) + "分");
                        }
                    } else{
                        mDoctorSore_TV.setText("5.0分");
                    }
                    if (!TextUtils.isEmpty(item1.unitsName)) {
                        mDoctorHospitalNameAndServices_TV.setText(item1.unitsName);
                    }

                    int gender = R.drawable.icon_male_doctor;
                    // A null gender or "1" keeps the male icon. Any other value uses the female
                    // icon.
                    if (bean.gender != null && !bean.gender.equals("1")) {
                        gender = R.drawable.icon_woman_doctor;
                    }
                    ImageUtils.loadCirclePlaceholder(getContext(), ImageUtils.getFullUrl(item1.avatarUrl), gender, mInquiryDoctorPhoto_ENIV);
                }
            }
            // Lambdas can capture only effectively final locals, and bean is reassigned above, so
            // the listener captures this copy.
            HomeZhuanjiaInteractBean finalBean = bean;
            mGoPay_LL.setOnClickListener(v -> {
                if (ViewHelper.nullToEmpty(finalBean.sessionStatus).equals("1")) {
                    Bundle bundle = new Bundle();
                    // The doctor id is the part after the first colon, e.g. "a:b" gives "b". The
                    // record id must contain a colon.
                    bundle.putString(AppConstants.keyDoctorId, finalBean.recordId.split(":")[1]);
                    launchActivity(InquiryDoctorDetailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                    // Values are read from the adapter when the button is clicked, not from the
                    // item captured during binding.
                    bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                    bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                    bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                    bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                    bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                    bundle.putString(getContext().getString(R.string.subject), "专家说");
                    bundle.putString(getContext().getString(R.string.description), "专家说");
                    bundle.putString("ext", finalBean.ext);
                    bundle.putString(AppConstants.keyExpertsId, finalBean.recordId);
                    launchActivity(OrderVerifyActivity.class, bundle);
                }
            });

            mCancelOrder_LL.setOnClickListener(v -> {
                DialogUtil.showThreeTextDialog(getContext(), "取消订单?", "取消", "确定", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int index) {
                        // Only index 2 sends the cancel request. Any other index sends nothing.
                        if (index == 2) {
                            cancelOrderRequest(MyOrderAdapter.this, CommonUtil.getToken(), getItem(position).orderId);
                        }
                    }
                }).show();
            });

            HomeZhuanjiaInteractBean finalBean1 = bean;
            myOrderListItemLlay.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyOrderId, item.orderId);
                bundle.putString("text", finalBean1.ext);
                launchActivity(ExpertsSayAdmireOrderDetailActivity.class, bundle);
            });
        }
    }

}
