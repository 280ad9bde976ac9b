package com.minovio.health.adapter;

import android.content.Intent;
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
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.InquiryOrderDetailsActivity;
import com.minovio.health.activity.OrderVerifyActivity;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.activity.lss.DoctorConsultActicity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.ImageTextview;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;
import java.util.Locale;

public class MyOrderAdapter extends FinalBaseTypeAdapter<OrderListItemDataEntity>
{
    public class ViewHolder2 extends ViewHolder
    {
        @BindView(R.id.myOrderListItemContentTv7)
        TextView         myOrderListItemContentTv7;

        @BindView(R.id.myOrderListItemContentItv5)
        ImageTextview    myOrderListItemContentItv5;

        ViewHolder2(View view)
        {
            super(view);
        }

        @Override
        public void initWeight(final int position)
        {
            super.initWeight(position);

            HomeZhuanjiaInteractBean items0 = null;
            // Only the first entry of items drives this row; an empty or null list hides the view
            // count and clears the label.
            if (getItem(position).items != null && getItem(position).items.size() > 0) items0 = getItem(position).items.get(0);

            if (items0 != null)
            {
                myOrderListItemContentItv5.setVisibility(View.VISIBLE);
                myOrderListItemContentItv5.setText(ViewHelper.nullToEmpty(items0.readTimes));// 浏览次数
                myOrderListItemContentTv7.setText(ViewHelper.nullToEmpty(items0.str1));
            }
            else
            {
                myOrderListItemContentItv5.setVisibility(View.GONE);
                myOrderListItemContentTv7.setText("");
            }
            // Tested after the text is set, so the dark backdrop only appears behind a non-empty
            // label.
            if (myOrderListItemContentTv7.length() == 0)
            {
                myOrderListItemContentTv7.setBackgroundDrawable(null);
            }
            else
            {
                myOrderListItemContentTv7.setBackgroundResource(R.drawable.button_alpha50_black);
            }

            // Set on every bind so a recycled row opens the video for its current position, not
            // the one it showed before.
            myOrderListItemLlay.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Rows without items ignore the click.
                    if (getItem(position).items != null && getItem(position).items.size() > 0)
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", getItem(position).items.get(0).id);
                        launchActivity(VideoOnDemandDetailsActivity.class, bundle);

                    }
                }
            });
        }
    }

    public class ViewHolder1 extends ViewHolder
    {
        @BindView(R.id.myOrderListItemContentItv5)
        TextView myOrderListItemContentItv5;

        ViewHolder1(View view)
        {
            super(view);
        }

        @Override
        public void initWeight(final int position)
        {
            super.initWeight(position);
            // createDate comes as "yyyy-MM-dd" and is shown as "yyyy年MM月dd日", so "2020-01-05"
            // reads "2020年01月05日".
            myOrderListItemContentItv5.setText(DateFormatTool.parseStr(getItem(position).createDate, "yyyy-MM-dd", "yyyy年MM月dd日"));

            myOrderListItemLlay.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    if (getItem(position).items != null && getItem(position).items.size() > 0 && getItem(position).items.get(0) != null)
                    {
                        Intent intent = new Intent();
                        // Type "lss" opens the interactive live screen; any other type opens the
                        // doctor consultation screen.
                        if ("lss".equals(getItem(position).items.get(0).type))
                        {
                            intent.setClass(getContext(), InteractiveLiveActivity.class);
                        }
                        else
                        {
                            intent.setClass(getContext(), DoctorConsultActicity.class);
                        }
                        intent.putExtra("id", getItem(position).items.get(0).id);
                        getContext().startActivity(intent);

                    }
                }
            });
        }
    }

    /**
     * Binds its own views through ButterKnife instead of relying on a ViewHolder base class,
     * because this row layout has its own fields.
     */
    public class ViewHolder3 implements WeightInitListener
    {
        @BindView(R.id.DoctorGood_TV)
        TextView  mDoctorGood_TV;
        @BindView(R.id.myOrderListItemLlay)
        LinearLayout  myOrderListItemLlay;
        @BindView(R.id.InquiryDoctorPhoto_ENIV)
        ImageView mInquiryDoctorPhoto_ENIV;//头像
        @BindView(R.id.CancelOrder_LL)
        LinearLayout  mCancelOrder_LL;//取消
        @BindView(R.id.GoPay_LL)
        LinearLayout  mGoPay_LL;
        @BindView(R.id.myOrderListItemRevisabilityTv5)
        TextView  myOrderListItemRevisabilityTv5;//图文咨询 图文义诊 视频咨询
        @BindView(R.id.WaitingPayMoney_TV)
        TextView  mWaitingPayMoney_TV;//订单状态
        @BindView(R.id.PayMoney_TV)
        TextView  mPayMoney_TV;//支付金额
        @BindView(R.id.DoctorName_TV)
        TextView  mDoctorName_TV;//医生名字
        @BindView(R.id.DoctorSore_TV)
        TextView  mDoctorSore_TV;//评分
        @BindView(R.id.DoctorHospitalNameAndServices_TV)
        TextView  mDoctorHospitalNameAndServices_TV;//医院及科室
        @BindView(R.id.OnceAgain_TV)
        TextView  OnceAgain_TV;//去付款 / 再次购买
        @BindView(R.id.SeeDoctorName_TV)
        TextView  mSeeDoctorName_TV;//就诊人
        @BindView(R.id.DoctorPosition_TV)
        TextView  mDoctorPosition_TV;//职称
        ViewHolder3(View view)
        {
            ButterKnife.bind(this, view);
        }

        @Override
        public void initWeight(final int position){

            final OrderListItemDataEntity item = getItem(position);
            // Unlisted module codes leave the service label untouched.
            switch (item.module){
                case "300"://图文咨询
                    myOrderListItemRevisabilityTv5.setText("图文咨询");
                    break;
                case "301"://图文义诊
                    myOrderListItemRevisabilityTv5.setText("图文义诊");
                    break;
                case "320"://视频咨询
                    myOrderListItemRevisabilityTv5.setText("视频咨询");
                    break;
                default:
                    break;
            }

            // A null status is treated as empty and matches no case.
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":// 待付款
                    mWaitingPayMoney_TV.setText(R.string.waitPay);
                    mPayMoney_TV.setText("实付款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
                        mPayMoney_TV.append("¥"+ item.payAmount);
                    } else {
                        mPayMoney_TV.append("¥"+"0.00");
                    }
                    // Only unpaid orders can be cancelled or paid; the other states hide both
                    // actions unless the session or extend checks below show the repeat-purchase
                    // button again.
                    mCancelOrder_LL.setVisibility(View.VISIBLE);
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("去付款");
                    break;
                case "1":// 已付款
                    mWaitingPayMoney_TV.setText("已付款");
                    mPayMoney_TV.setText("实付款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
                        mPayMoney_TV.append("¥"+ item.payAmount);
                    } else {
                        mPayMoney_TV.append("¥"+"0.00");
                    }
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "5":// 已取消
                    mWaitingPayMoney_TV.setText("已取消");
                    mPayMoney_TV.setText("已取消");
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "6":// 已退款
                    mWaitingPayMoney_TV.setText("已退款");
                    mPayMoney_TV.setText("已退款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
                        mPayMoney_TV.append("¥"+ item.payAmount);
                    } else {
                        mPayMoney_TV.append("¥"+"0.00");
                    }
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
            }
            // Doctor, patient and avatar fields all come from the first item; without one, those
            // views keep whatever they showed before.
            HomeZhuanjiaInteractBean homeZhuanjiaInteractBean = null;
            if (item.items != null && item.items.size() > 0) homeZhuanjiaInteractBean = item.items.get(0);
            final HomeZhuanjiaInteractBean finalBean = homeZhuanjiaInteractBean;
            if (finalBean != null)
            {
                // Runs after the status switch, so an ended session relabels a paid or refunded
                // row as completed and offers a repeat purchase; cancelled orders ("5") keep their
                // cancelled labels.
                if (ViewHelper.nullToEmpty(finalBean.sessionStatus).equals("1")&&!TextUtils.equals("5",item.status)) {// 已结束
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("再次购买");
                    mWaitingPayMoney_TV.setText("已完成");
                    mPayMoney_TV.setText("已完成");
                }
                // Checked after sessionStatus, so extend "2" or "3" has the final say on the
                // labels; cancelled orders are again left alone.
                if (!TextUtils.isEmpty(item.extend) && !TextUtils.equals("5", item.status)) {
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
                    }
                }
                mDoctorName_TV.setText(ViewHelper.nullToEmpty(finalBean.doctorName));
                // Shown again before the check because a recycled row may have hidden it for a
                // doctor without an office.
                mDoctorPosition_TV.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(finalBean.office)){
                    mDoctorPosition_TV.setVisibility(View.GONE);
                }else{
                    mDoctorPosition_TV.setText(finalBean.office);
                }
                mSeeDoctorName_TV.setText(finalBean.patientName);
                String departmentNames = "";
                if (finalBean.departments != null)
                {
                    for (DoctorDepartmentsEntity departmentsEntity : finalBean.departments)
                    {
                        // Each name gets a leading space so it can follow the hospital name
                        // directly: hospital "A" with departments "B" and "C" reads "A B C".
                        departmentNames += " " + ViewHelper.nullToEmpty(departmentsEntity.departmentName);
                    }
                }
                mDoctorGood_TV.setText("擅长:");
                mDoctorGood_TV.append(ViewHelper.nullToEmpty(finalBean.good));
                // An empty score shows "5.0分"; the literal string "null" leaves the score text as
                // it was. Locale.CHINA keeps '.' as the decimal mark, so "4.25" shows "4.3分".
                if (!TextUtils.isEmpty(finalBean.avgScore)) {
                    if (!"null".equals(finalBean.avgScore)) {
                        double d = Double.parseDouble(finalBean.avgScore);
                        mDoctorSore_TV.setText(String.format(Locale.CHINA, "%.1f", d) + "分");
                    }
                } else {
                    mDoctorSore_TV.setText("5.0分");
                }
                mDoctorHospitalNameAndServices_TV.setText(ViewHelper.nullToEmpty(finalBean.hospitalName) + departmentNames);
                String gender = finalBean.gender;
                int defaultDrawableResId = R.drawable.icon_male_doctor;
                if (gender != null && !gender.equals("1")) {
                    defaultDrawableResId = R.drawable.icon_woman_doctor;
                }
               // Gender "1" or null keeps the male placeholder; any other value switches to the
               // female one.
               ImageUtils.loadCirclePlaceholder(
                                getContext(),
                                ImageUtils.getFullUrl(finalBean.avatarUrl),
                                defaultDrawableResId
                        , mInquiryDoctorPhoto_ENIV);
            }
            mGoPay_LL.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    //判断是否要继续支付
                    if (ViewHelper.nullToEmpty(finalBean.sessionStatus).equals("1")) {// 已结束再次购买
                        Bundle bundle=new Bundle();
                        // The doctor id is the piece after the first colon of recordId, so "a:123"
                        // opens doctor "123"; recordId needs at least one colon here.
                        bundle.putString(AppConstants.keyDoctorId,finalBean.recordId.split(":")[1]);
                        launchActivity(InquiryDoctorDetailActivity.class,bundle);
                    } else {//去支付
                        Bundle bundle=new Bundle();
                        // Payment always covers one unit of this order, with its order id, list
                        // price and amount to pay.
                        bundle.putInt(getContext().getString(R.string.orderItems0_quantity),1);
                        bundle.putString(getContext().getString(R.string.orderItems0_recordId),getItem(position).orderId);
                        bundle.putDouble(getContext().getString(R.string.orderItems0_price),getItem(position).amount);
                        bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                        bundle.putString(getContext().getString(R.string.currency),getItem(position).currency);
                        // Video consultations ("320") get their own subject and description; every
                        // other module uses the text-consultation wording.
                        if (TextUtils.equals("320",item.module)){
                            bundle.putString(getContext().getString(R.string.subject), "视频咨询最有效的咨询");
                            bundle.putString(getContext().getString(R.string.description), "视频咨询是最有效的咨询");
                        } else {
                            bundle.putString(getContext().getString(R.string.subject), "图文咨询是最有效的咨询");
                            bundle.putString(getContext().getString(R.string.description), "图文咨询");
                        }
                        bundle.putString("ext",finalBean.ext);
                        launchActivity(OrderVerifyActivity.class,bundle);
                    }
                }
            });
            // The listener gets this holder and the position so the cancel action works on the
            // order currently shown.
            mCancelOrder_LL.setOnClickListener(new CancelClickListener(this, position));//取消订单
            // Only paid orders open their details; cancelled, refunded and unpaid ones just show a
            // toast, and a null status does nothing.
            myOrderListItemLlay.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (item.status!=null) {
                        if (item.status.equals("1")) {//已付款
                            switch (item.module){
                                case "320"://视频咨询
                                    if (finalBean != null) {
                                        // A paid video consultation opens details unless extend is
                                        // "3", which means it has expired.
                                        if (TextUtils.isEmpty(item.extend) || !item.extend.equals("3")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString(AppConstants.keyOrderId, item.orderId);
                                            launchActivity(InquiryOrderDetailsActivity.class, bundle);
                                        } else {
                                            showToast("已失效");
                                        }
                                    }
                                    break;
                                default:
                                    Bundle bundle1=new Bundle();
                                    bundle1.putString(AppConstants.keyOrderId,item.orderId);
                                    launchActivity(InquiryOrderDetailsActivity.class,bundle1);
                                    break;
                            }
                        } else if (item.status.equals("5")) {//已取消
                            showToast("已经取消订单");
                        } else if (item.status.equals("6")) {//已退款
                            showToast("该订单已退款");
                        } else {
                            showToast("请先支付");
                        }
                    }
                }
            });
        }
    }}
