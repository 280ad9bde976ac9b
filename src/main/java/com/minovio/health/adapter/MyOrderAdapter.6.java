package com.minovio.health.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.ExpertsSayAdmireOrderDetailActivity;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.OrderVerifyActivity;
import com.minovio.health.activity.VoiceInquiryOrderDetailsActivity;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;
import java.util.List;
import java.util.Locale;

/**
 * 我的订单适配器
 */
public class MyOrderAdapter extends FinalBaseTypeAdapter<OrderListItemDataEntity> {
    private AudioPlayer audioPlayer;

    /**
     * Binds an order row whose doctor data comes from the JSON in the first item's ext field.
     */
    public class ViewHolder11 implements WeightInitListener {
        @BindView(R.id.InquiryDoctorPhoto_ENIV)
        ImageView mInquiryDoctorPhoto_ENIV;
        @BindView(R.id.DoctorName_TV)
        TextView mDoctorName_TV;
        @BindView(R.id.DoctorPosition_TV)
        TextView mDoctorPosition_TV;
        @BindView(R.id.DoctorHospitalNameAndServices_TV)
        TextView mDoctorHospitalNameAndServices_TV;

        @BindView(R.id.WaitingPayMoney_TV)
        TextView mWaitingPayMoney_TV;
        @BindView(R.id.PayMoney_TV)
        TextView mPayMoney_TV;
        @BindView(R.id.DoctorSore_TV)
        TextView mDoctorSore_TV;

        @BindView(R.id.CancelOrder_LL)
        LinearLayout mCancelOrder_LL;
        @BindView(R.id.GoPay_LL)
        LinearLayout mGoPay_LL;

        @BindView(R.id.OnceAgain_TV)
        TextView OnceAgain_TV;
        @BindView(R.id.myOrderListItemLlay)
        LinearLayout myOrderListItemLlay;
        @BindView(R.id.rechargeable)
        TextView rechargeable;
        @BindView(R.id.subject)
        TextView subject;

        ViewHolder11(View page) {
            ButterKnife.bind(this, page);

        }

        /**
         * Rebinds all views for the row at position: first status labels and buttons, then item
         * overrides, then click handlers.
         */
        @Override
        public void initWeight(final int position) {
            // Shown on every bind; nothing in this method hides it.
            rechargeable.setVisibility(View.VISIBLE);
            final OrderListItemDataEntity item = getItem(position);
            // nullToEmpty lets a null status fall through the switch like any unlisted status. In
            // that case the labels and buttons keep whatever they showed before.
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "6":
                    mWaitingPayMoney_TV.setText("已退款");
                    mPayMoney_TV.setText("已退款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
                        mPayMoney_TV.append("¥" + item.payAmount);
                    } else {
                        mPayMoney_TV.append("¥" + " 0.00");
                    }
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "1":
                    mWaitingPayMoney_TV.setText("已付款");
                    // For modules other than "25" the paid-amount text is not set here and keeps
                    // its earlier content.
                    if (item.module.equals("25")) {
                        mPayMoney_TV.setText("实付款:");
                        if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
                            mPayMoney_TV.append("¥" + item.payAmount);
                        } else {
                            mPayMoney_TV.append("¥" + " 0.00");
                        }
                    }

                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "0":
                    mWaitingPayMoney_TV.setText(R.string.waitPay);
                    mPayMoney_TV.setText("实付款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
                        mPayMoney_TV.append("¥" + item.payAmount);

                    } else {
                        mPayMoney_TV.append("¥" + "0.00");
                    }
                    mCancelOrder_LL.setVisibility(View.VISIBLE);
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    // Only unpaid orders show the button as "去付款"; the session and extend
                    // overrides below relabel it "再次购买".
                    OnceAgain_TV.setText("去付款");
                    break;
                case "5":
                    mWaitingPayMoney_TV.setText("已取消");
                    mPayMoney_TV.setText("已取消");
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;

            }

            // Only the first entry of items is shown; further entries are ignored.
            HomeZhuanjiaInteractBean inquiryBeanList = null;
            if (item.items != null && item.items.size() > 0) {
                inquiryBeanList = item.items.get(0);
            }
            // Final copy for the click listeners below. It is null when the order has no items.
            final HomeZhuanjiaInteractBean beanCopy = inquiryBeanList;
            if (null != inquiryBeanList) {
                if (!TextUtils.isEmpty(inquiryBeanList.recordName)) {
                    subject.setText(inquiryBeanList.recordName);
                }
                //判断会诊是否结束（按照专家类型订单）
                if (ViewHelper.nullToEmpty(inquiryBeanList.sessionStatus).equals("1")&&!TextUtils.equals("5",item.status)){
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("再次购买");
                    mWaitingPayMoney_TV.setText("已完成");
                    mPayMoney_TV.setText("已完成");

                }
                if (!TextUtils.isEmpty(item.extend) &&!TextUtils.equals("5",item.status)){
                    switch (item.extend){
                        case "3":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已失效");
                            mPayMoney_TV.setText("已失效");
                            break;
                        case "2":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已完成");
                            mPayMoney_TV.setText("已完成");
                            break;
                    }
                }

                // ext holds JSON parsed into DoctorInfo. Name, office, unit, avatar and the
                // paid/free tag for this holder all come from it, not from the bean's own fields.
                if (!TextUtils.isEmpty(inquiryBeanList.ext)){
                    ExpertsSayListResutInfo.DoctorInfo info =
                            MinoVioApplication.getInstance().getGson()
                                    .fromJson(inquiryBeanList.ext, ExpertsSayListResutInfo.DoctorInfo.class);
                    // Only rechargeable == 1 shows the red "付费" tag; every other value, including
                    // 0, shows the green "免费" tag.
                    if (info.rechargeable==1){
                        rechargeable.setText("付费");
                        rechargeable.setBackgroundResource(R.drawable.shape_inquriy_theme_red_button_bg);
                        rechargeable
                                .setTextColor(ContextCompat.getColor(MyOrderAdapter.getHostActivity(MyOrderAdapter.this), R.color.theme_red));

                    }else {
                        rechargeable.setText("免费");
                        rechargeable.setBackgroundResource(R.drawable.shape_inquriy_green_button_bg);
                        rechargeable
                                .setTextColor(ContextCompat.getColor(MyOrderAdapter.getHostActivity(MyOrderAdapter.this), R.color.bottle_green));
                    }
                    if (!TextUtils.isEmpty(info.doctorName)) {
                        mDoctorName_TV.setText(ViewHelper.nullToEmpty(info.doctorName));

                    }
                    // Visible by default, hidden only when office is empty; the text is set only
                    // when it is present.
                    mDoctorPosition_TV.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(info.office)) {
                        mDoctorPosition_TV.setVisibility(View.GONE);
                    } else {
                        mDoctorPosition_TV.setText(info.office);
                    }
                    // The literal string "null" is skipped and leaves the score text unchanged. An
                    // empty score shows "5.0分". Otherwise it has one decimal: "4.26" gives "4.3分".
                    // Locale.CHINA keeps '.' as the separator.
                    if (!TextUtils.isEmpty(inquiryBeanList.avgScore)) {
                        if (!"null".equals(inquiryBeanList.avgScore)) {
                            double score = Double.parseDouble(inquiryBeanList.avgScore);
                            mDoctorSore_TV.setText(String.format(Locale.CHINA, "%.1f", score) + "分");
                        }
                    }else {
                        mDoctorSore_TV.setText("5.0"+ "分");
                    }
                    if (!TextUtils.isEmpty(info.unitsName)) {
                        mDoctorHospitalNameAndServices_TV.setText(info.unitsName);
                    }

                    String  gender =inquiryBeanList.gender;
                    // A null gender or "1" gives the male placeholder; any other value gives the
                    // female one.
                    int defaultPhoto = R.drawable.icon_male_doctor;
                    if (gender != null && !gender.equals("1")) {
                        defaultPhoto = R.drawable.icon_woman_doctor;
                    }
                    // The placeholder is chosen by gender and shown until the avatar URL loads.
                    ImageUtils.loadCirclePlaceholder(getContext(),ImageUtils.getFullUrl(info.avatarUrl),defaultPhoto,mInquiryDoctorPhoto_ENIV);

                }
            }

            mGoPay_LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A finished session ("1") opens the doctor's page. Any other state starts a
                    // new purchase through OrderVerifyActivity with quantity 1, the old orderId as
                    // record id and the old amounts.
                    if (ViewHelper.nullToEmpty(beanCopy.sessionStatus).equals("1")){
                        Bundle bundle = new Bundle();
                        // recordId is split on ':' and the second part is used as the doctor id,
                        // e.g. "a:42" gives "42".
                        bundle.putString(AppConstants.keyDoctorId, beanCopy.recordId.split(":")[1]);
                        launchActivity(InquiryDoctorDetailActivity.class, bundle);
                    }else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                        bundle1.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle1.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                        bundle1.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle1.putString(getContext().getString(R.string.module),getItem(position).module);
                        bundle1.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        // Subject and description are fixed at "赞赏" for every repurchase from this
                        // holder.
                        bundle1.putString(getContext().getString(R.string.subject), "赞赏");
                        bundle1.putString(getContext().getString(R.string.description), "赞赏");
                        // ext is passed on so the verify screen gets the same doctor info as this
                        // row.
                        bundle1.putString("ext", beanCopy.ext);
                        launchActivity(OrderVerifyActivity.class, bundle1);
                    }
                }
            });
            mCancelOrder_LL.setOnClickListener(new ViewHolder11CancelClickListener(this, position));

            myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(AppConstants.keyOrderId, item.orderId);
                    // The detail screen gets ext under the key "text", while the purchase flow
                    // uses "ext".
                    bundle1.putString("text", beanCopy.ext);
                    launchActivity(ExpertsSayAdmireOrderDetailActivity.class, bundle1);
                }
            });
        }
    }

    /**
     * Binds a phone consultation order row. Doctor data is read straight from the first item's
     * fields.
     */
    public class ViewHolder12 implements WeightInitListener {
        @BindView(R.id.InquiryDoctorPhoto_ENIV)
        ImageView mInquiryDoctorPhoto_ENIV;
        @BindView(R.id.DoctorName_TV)
        TextView mDoctorName_TV;
        @BindView(R.id.DoctorPosition_TV)
        TextView mDoctorPosition_TV;
        @BindView(R.id.DoctorHospitalNameAndServices_TV)
        TextView mDoctorHospitalNameAndServices_TV;
        @BindView(R.id.DoctorHospitalgoodat_TV)
        TextView mDoctorHospitalgoodat_TV;

        @BindView(R.id.WaitingPayMoney_TV)
        TextView mWaitingPayMoney_TV;
        @BindView(R.id.PayMoney_TV)
        TextView mPayMoney_TV;
        @BindView(R.id.DoctorSore_TV)
        TextView mDoctorSore_TV;

        @BindView(R.id.CancelOrder_LL)
        LinearLayout mCancelOrder_LL;
        @BindView(R.id.GoPay_LL)
        LinearLayout mGoPay_LL;

        @BindView(R.id.OnceAgain_TV)
        TextView OnceAgain_TV;
        @BindView(R.id.item_lay)
        LinearLayout itemLay;
        @BindView(R.id.myOrderListItemRevisabilityTv5)
        TextView myOrderListItemRevisabilityTv5;
        @BindView(R.id.subject)
        TextView subject;

        ViewHolder12(View page) {
            ButterKnife.bind(this, page);

        }

        /**
         * Same order as the other holder: status switch, then item overrides, then click handlers.
         */
        @Override
        public void initWeight(final int position) {
            // Fixed service label for every row of this type.
            myOrderListItemRevisabilityTv5.setText("电话咨询");
            // Phone consultation rows never show a score.
            mDoctorSore_TV.setVisibility(View.GONE);
            final OrderListItemDataEntity item = getItem(position);

                // Made visible on every bind because the cancelled case below hides it.
                mPayMoney_TV.setVisibility(View.VISIBLE);
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "6":
                    mWaitingPayMoney_TV.setText("已退款");
                    mPayMoney_TV.setText("已退款:");
                    mPayMoney_TV.append("¥" + item.payAmount);
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "1":
                    mWaitingPayMoney_TV.setText("已付款");
                        // Only module "310" writes the paid amount for a paid order; other modules
                        // leave the text as it was.
                        if (item.module.equals("310")){
                            mPayMoney_TV.setText("实付款:");
                            mPayMoney_TV.append("¥" + item.payAmount);

                        }

                        mCancelOrder_LL.setVisibility(View.GONE);
                        mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "0":
                    mWaitingPayMoney_TV.setText(R.string.waitPay);
                    mPayMoney_TV.setText("实付款:");
                    mPayMoney_TV.append("¥" + item.payAmount);
                    mCancelOrder_LL.setVisibility(View.VISIBLE);
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("去付款");
                    break;
                case "5":
                    mWaitingPayMoney_TV.setText("已取消");
                    // The amount text is still written for cancelled orders, but the view is
                    // hidden a few lines later.
                    mPayMoney_TV.setText("实付款:");
                    mPayMoney_TV.append("¥" + item.payAmount);
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    mPayMoney_TV.setVisibility(View.GONE);

                    break;

            }

            HomeZhuanjiaInteractBean inquiryBeanList = null;
            if (item.items != null && item.items.size() > 0) {
                inquiryBeanList = item.items.get(0);
            }
            final HomeZhuanjiaInteractBean beanCopy = inquiryBeanList;
            if (null != inquiryBeanList) {
                    // Phone consultation rows hide the subject line whenever an item is present.
                    subject.setVisibility(View.GONE);
                //判断会诊是否结束（按照专家类型订单）
                if (ViewHelper.nullToEmpty(inquiryBeanList.sessionStatus).equals("1")&&!TextUtils.equals("5",item.status)){
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("再次购买");
                    mWaitingPayMoney_TV.setText("已完成");
                    mPayMoney_TV.setText("已完成");

                }
                if (!TextUtils.isEmpty(item.extend) &&!TextUtils.equals("5",item.status)){
                    switch (item.extend){
                        case "3":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已失效");
                            mPayMoney_TV.setText("已失效");
                            break;
                        case "2":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已完成");
                            mPayMoney_TV.setText("已完成");
                            break;
                    }
                }


                mDoctorName_TV.setText(ViewHelper.nullToEmpty(inquiryBeanList.doctorName));
                mDoctorPosition_TV.setVisibility(View.VISIBLE);
                // Position is made visible first and then hidden when office is empty, so each
                // bind sets it explicitly.
                if (TextUtils.isEmpty(inquiryBeanList.office)) {
                    mDoctorPosition_TV.setVisibility(View.GONE);
                } else {
                    mDoctorPosition_TV.setText(inquiryBeanList.office);
                }

                // Hospital name followed by each department name, separated by two spaces, e.g. "A
                // B  C" for hospital A with departments B and C. A null department name adds an
                // empty part.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(inquiryBeanList.hospitalName);
                List<DoctorDepartmentsEntity> departments = inquiryBeanList.departments;
                if (departments != null) {
                    for (DoctorDepartmentsEntity info : departments) {
                        stringBuilder.append("  ").append(ViewHelper.nullToEmpty(info.departmentName));
                    }
                }
                mDoctorHospitalNameAndServices_TV.setText(stringBuilder.toString());

                // The good-at line is hidden when empty and shown again otherwise, so both
                // branches set visibility.
                if (TextUtils.isEmpty(inquiryBeanList.good)) {
                    mDoctorHospitalgoodat_TV.setVisibility(View.GONE);
                } else {
                    mDoctorHospitalgoodat_TV.setVisibility(View.VISIBLE);
                    mDoctorHospitalgoodat_TV.setText("擅长:" + inquiryBeanList.good);
                }

                String  gender =inquiryBeanList.gender;
                int defaultPhoto = R.drawable.icon_male_doctor;
                if (gender != null && !gender.equals("1")) {
                    defaultPhoto = R.drawable.icon_woman_doctor;
                }
                ImageUtils.loadCirclePlaceholder(getContext(),ImageUtils.getFullUrl(inquiryBeanList.avatarUrl),defaultPhoto,mInquiryDoctorPhoto_ENIV);

            }

            mGoPay_LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        Bundle bundle1 = new Bundle();
                        bundle1.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                        bundle1.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle1.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                        bundle1.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle1.putString(getContext().getString(R.string.module),getItem(position).module);
                        bundle1.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        // Subject and description differ here: "电话咨询" and "电话问诊".
                        bundle1.putString(getContext().getString(R.string.subject), "电话咨询");
                        bundle1.putString(getContext().getString(R.string.description), "电话问诊");
                        // ext is read again from the first item at click time rather than from
                        // beanCopy.
                        bundle1.putString("ext", getItem(position).items.get(0).ext);
                        launchActivity(OrderVerifyActivity.class, bundle1);
                }
            });
            mCancelOrder_LL.setOnClickListener(new ViewHolder12CancelClickListener(this, position));

            itemLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unpaid and cancelled orders show a toast instead of opening the detail
                    // screen.
                    if (TextUtils.equals("0",item.status)){
                        showToast("未支付订单");
                        return;
                    }
                    if (TextUtils.equals("5",item.status)){
                        showToast("订单已取消");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    String depart=beanCopy.hospitalName;
                    List<DoctorDepartmentsEntity> departments = beanCopy.departments;
                    if (departments != null) {
                        for (DoctorDepartmentsEntity info : departments) {
                            depart=depart+ "  "+ViewHelper.nullToEmpty(info.departmentName);
                        }
                    }
                    // The detail screen is opened with only the order number and order id.
                    bundle.putString(AppConstants.keyOrderNum, item.orderNum);
                    bundle.putString(AppConstants.keyOrderId,item.orderId);
                    launchActivity(VoiceInquiryOrderDetailsActivity.class, bundle);

                }
            });

            mInquiryDoctorPhoto_ENIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.items!=null&&item.items.get(0)!=null){
                        String[] ids = item.items.get(0).recordId.split(":");
                        // The doctor page opens only when recordId splits into exactly two parts;
                        // other shapes do nothing on tap.
                        if (ids.length == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.keyDoctorId, ids[1]);
                            launchActivity(InquiryDoctorDetailActivity.class, bundle);
                        }
                    }

                }
            });
        }
    }
}
