package com.minovio.health.adapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.GuaHaoOrderDetailsActivity;
import com.minovio.health.activity.HuaXiMedicOrderDetailsActivity;
import com.minovio.health.activity.OrderVerifyActivity;
import com.minovio.health.bean.GuaHaoExtBean;
import com.minovio.health.bean.HospitalGetDrugBean;
import com.minovio.health.bean.LogisticsInfosBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import network.ApiUrls;
import network.HttpUtil;
import request.RequestParams;

public class MyOrderAdapter extends FinalBaseTypeAdapter<OrderListItemDataEntity> {


    /**
     * Binds a registration order row; the booking details come from the JSON in the first line
     * item's ext.
     */
    public class ViewHolder8 implements WeightInitListener {
        @BindView(R.id.DoctorName_TV)
        TextView DoctorName_TV;
        @BindView(R.id.PayMoney_TV)
        TextView PayMoney_TV;
        @BindView(R.id.WaitingPayMoney_TV)
        TextView WaitingPayMoney_TV;
        @BindView(R.id.GoPay_LL)
        LinearLayout GoPay_LL;
        @BindView(R.id.CancelOrder_LL)
        LinearLayout CancelOrder_LL;
        @BindView(R.id.nameTV)
        TextView nameTV;
        @BindView(R.id.myOrderListItemLlay)
        LinearLayout myOrderListItemLlay;
        @BindView(R.id.payStartTv)
        TextView payStartTv;
        @BindView(R.id.cancelTv)
        TextView cancelTv;

        ViewHolder8(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Posts the order id with the current token; on success it toasts and calls onResume on
         * the host activity. A failed request shows nothing.
         */
        public void cancelOrder(String id) {
            RequestParams params = new RequestParams();
            params.put("orderId", id);
            params.put("token", CommonUtil.getToken());
            HttpUtil.postWithDialog(ApiUrls.cancelOrderUrl, params, MyOrderAdapter.getActivity(MyOrderAdapter.this), new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String json, String url) {
                    showToast("取消成功");
                    MyOrderAdapter.getActivity(MyOrderAdapter.this).onResume();
                }

                @Override
                public void onErrorResponse(String json, response.RequestError error) {

                }
            });
        }

        @Override
        public void initWeight(final int position) {
            com.android.volley.extra.a_2 options = new com.android.volley.extra.a_2(
                    0.0F,
                    com.android.volley.extra.a_2.a_3.Circle);
            options.c = R.drawable.icon_male_doctor;
            options.d = R.drawable.icon_male_doctor;

            final OrderListItemDataEntity item = getItem(position);
            // Expects at least one line item with ext holding a GuaHaoExtBean JSON object; there
            // is no guard here.
            String ext = item.items.get(0).ext;
            final GuaHaoExtBean guaHaoExt = MinoVioApplication.getInstance().getGson().fromJson(ext, GuaHaoExtBean.class);
            DoctorName_TV.setText(guaHaoExt.doctorName);

            // Patient name fallback order: patientname, then patientName, then the order's
            // motherName.
            nameTV.setText(TextUtils.isEmpty(guaHaoExt.patientname) ? (TextUtils.isEmpty(guaHaoExt.patientName) ? item.motherName : guaHaoExt.patientName) : guaHaoExt.patientname);

            //0,待支付；1，已支付；5，已取消；6已退款
            switch (ViewHelper.nullToEmpty(item.status)) {

                case "0":
                    payStartTv.setText("未支付");
                    WaitingPayMoney_TV.setText("未支付");
                    CancelOrder_LL.setVisibility(View.VISIBLE);
                    GoPay_LL.setVisibility(View.VISIBLE);
                    PayMoney_TV.setText("");
                    break;

                case "1":
                    payStartTv.setText("实付款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount)))
                        PayMoney_TV.setText("¥" + item.payAmount);
                    WaitingPayMoney_TV.setText("预约成功");
                    CancelOrder_LL.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
                case "5":
                    payStartTv.setText("已取消");
                    WaitingPayMoney_TV.setText("已取消");
                    PayMoney_TV.setText("");
                    CancelOrder_LL.setVisibility(View.GONE);  //不让再点了
                    GoPay_LL.setVisibility(View.GONE);
                    break;
                case "6":
                    WaitingPayMoney_TV.setText("已退款");
                    payStartTv.setText("已退款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount)))
                        PayMoney_TV.setText("¥" + item.payAmount);
                    else
                        PayMoney_TV.setText("¥0.00");

                    CancelOrder_LL.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
            }
            // Runs after the switch so a cancelled booking overrides the status text, whatever the
            // payment status.
            if (TextUtils.equals("1", item.extend)) {
                WaitingPayMoney_TV.setText("已取消预约");
                CancelOrder_LL.setVisibility(View.GONE);
            }
            myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unpaid rows ask for payment, cancelled or refunded rows ignore the tap, and
                    // only other rows open the booking details.
                    if (item.status.equals("0"))
                        showToast("请先支付");
                    else if (item.status.equals("5") || item.status.equals("6")) {
                        return;
                    } else if (TextUtils.equals("1", item.extend)) {
                        showToast("已取消预约");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.keyOrderId, item.orderId);
                        launchActivity(GuaHaoOrderDetailsActivity.class, bundle);
                    }
                }
            });

            // This runs last and decides the final visibility of the cancel button. With payType
            // "6" it shows even for cancelled or refunded orders. Otherwise it is always hidden
            // here.
            if (TextUtils.equals("6", item.payType)) {
                CancelOrder_LL.setVisibility(View.VISIBLE);
                cancelTv.setText("取消预约");
            } else {
                CancelOrder_LL.setVisibility(View.GONE);
            }
            CancelOrder_LL.setOnClickListener(new CancelClickListener(this, item));

            GoPay_LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pays the whole order as a single unit: quantity is 1, the order id goes in
                    // as the record id, and price and total are both the order amount.
                    Bundle bundle = new Bundle();
                    bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                    // The listener reads getItem(position) at click time, so it uses whichever
                    // item sits at that position then, not the captured item.
                    bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                    bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                    bundle.putDouble(getContext().getString(R.string.amount), getItem(position).amount);
                    bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                    bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                    bundle.putString(getContext().getString(R.string.subject), "预约挂号");
                    bundle.putString("ext", ext);
                    bundle.putString(getContext().getString(R.string.description), "预约挂号");
                    // The source tag joins the hospital id and a fixed suffix, e.g. hospitalId
                    // "12" gives "12:appointment".
                    bundle.putString("from", guaHaoExt.hospitalId + ":appointment");
                    launchActivity(OrderVerifyActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Binds a hospital medicine pickup order.
     */
    public class ViewHolder9 implements WeightInitListener {
        @BindView(R.id.item_9_m_name)
        TextView item7MName;
        @BindView(R.id.item_9_user_name)
        TextView item7UserName;
        @BindView(R.id.item_9_addr)
        TextView item7Addr;
        @BindView(R.id.id_pay_ll)
        LinearLayout id_pay_ll;
        @BindView(R.id.item_9_states)
        TextView item7States;
        @BindView(R.id.PayMoney_TV)
        TextView PayMoney_TV;
        @BindView(R.id.GoPay_LL)
        LinearLayout GoPay_LL;
        @BindView(R.id.CancelOrder_LL)
        LinearLayout CancelOrder_LL;
        @BindView(R.id.myOrderListItemLlay)
        RelativeLayout myOrderListItemLlay;

        ViewHolder9(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void initWeight(final int position) {
            final OrderListItemDataEntity item = getItem(position);
            HospitalGetDrugBean hospitalGetDrugBean = null;
            if (item.items.size() != 0 && !TextUtils.isEmpty(item.items.get(0).ext)) {
                // All backslashes are stripped before parsing, so a backslash inside any value is
                // lost too. The row stays blank when there are no items or ext is empty.
                hospitalGetDrugBean = getGson().fromJson(item.items.get(0).ext.replace("\\", ""), HospitalGetDrugBean.class);
            }

            if (hospitalGetDrugBean != null) {
                if (hospitalGetDrugBean.medicineName != null) {
                    // Names longer than 10 characters show only their first 9, e.g. a 12-character
                    // name shows 9 characters.
                    item7MName.setText(hospitalGetDrugBean.medicineName.length() > 10 ? hospitalGetDrugBean.medicineName.substring(0, 9) : hospitalGetDrugBean.medicineName);
                }
                // A literal "null" string counts as missing; the pickup place then falls back to
                // the hospital name.
                if (!TextUtils.isEmpty(hospitalGetDrugBean.prewindow) && !TextUtils.equals("null", hospitalGetDrugBean.prewindow)) {
                    item7UserName.setText("取药地点: " + hospitalGetDrugBean.prewindow);
                } else {
                    item7UserName.setText("取药地点: " + hospitalGetDrugBean.hospitalName);
                }
                item7Addr.setText(hospitalGetDrugBean.address);
            }
            // Reset before the switch because the unpaid case turns the text red and rows are
            // recycled.
            PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.onet_color));
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":
                    item7States.setText("未支付");
                    PayMoney_TV.setText("未支付");
                    PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_red));
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.VISIBLE);
                    GoPay_LL.setVisibility(View.VISIBLE);
                    break;

                case "1":
                    item7States.setText("已付款");
                    PayMoney_TV.setText("实付款:" + item.amount + "元");
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
                case "5":
                    item7States.setText("已取消");
                    PayMoney_TV.setText("已取消");
                    // Cancelled orders hide only the pay area; the cancel and pay button
                    // visibilities are left as they were.
                    id_pay_ll.setVisibility(View.GONE);
                    break;
            }

            final HospitalGetDrugBean finalHospitalGetDrugBean = hospitalGetDrugBean;
            myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("5", item.status)) {
                        showToast("订单已取消");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.keyOrderNum, item.orderNum);
                    bundle.putString(AppConstants.keyOrderId, item.orderId);
                    bundle.putString("name", item.items.get(0).hospitalName);
                    // Needs a parsed bean; reaching here with none means the address lookup has
                    // nothing to read from.
                    bundle.putString("address", finalHospitalGetDrugBean.address);
                    bundle.putString("rmb", String.valueOf(item.amount));
                    bundle.putString("recordId", item.items.get(0).recordId);
                    // Only this row type sets hospitalFlag, which separates pickup orders from
                    // delivery orders on the shared details screen.
                    bundle.putBoolean("hospitalFlag", true);
                    launchActivity(HuaXiMedicOrderDetailsActivity.class, bundle);
                }
            });
            CancelOrder_LL.setOnClickListener(new CancelClickListener(this, position));
            GoPay_LL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Parses ext again, without stripping backslashes. A parse failure is caught,
                    // and the payment then goes out without a "from" tag.
                    HospitalGetDrugBean hospitalGetDrugBean = null;
                    try {
                        hospitalGetDrugBean = MinoVioApplication.getInstance().getGson().fromJson(getItem(position).items.get(0).ext, HospitalGetDrugBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                    bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                    bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                    bundle.putDouble(getContext().getString(R.string.amount), getItem(position).amount);
                    bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                    bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                    // The total uses amount here; the delivery row uses payAmount.
                    bundle.putString(getContext().getString(R.string.subject), "医院取药");
                    if (hospitalGetDrugBean != null)
                        bundle.putString("from", hospitalGetDrugBean.hospitalId + ":recipe");
                    launchActivity(OrderVerifyActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Binds a medicine delivery order; ext holds the logistics info.
     */
    public class ViewHolder10 implements WeightInitListener {
        @BindView(R.id.item_7_m_name)
        TextView item7MName;
        @BindView(R.id.item_7_user_name)
        TextView item7UserName;
        @BindView(R.id.item_7_addr)
        TextView item7Addr;
        @BindView(R.id.id_pay_ll)
        LinearLayout id_pay_ll;
        @BindView(R.id.item_7_states)
        TextView item7States;
        @BindView(R.id.PayMoney_TV)
        TextView PayMoney_TV;
        @BindView(R.id.GoPay_LL)
        LinearLayout GoPay_LL;
        @BindView(R.id.CancelOrder_LL)
        LinearLayout CancelOrder_LL;
        @BindView(R.id.myOrderListItemLlay)
        RelativeLayout myOrderListItemLlay;

        ViewHolder10(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Kept as a field and not reset per bind. The pay click reads this field at click time,
         * while the row click uses the copy taken in initWeight.
         */
        LogisticsInfosBean logisticsInfo = null;

        @Override
        public void initWeight(final int position) {
            final OrderListItemDataEntity item = getItem(position);
            if (item.items.size() != 0 && !TextUtils.isEmpty(item.items.get(0).ext)) {
                try {
                    // Same backslash stripping as the pickup row. A parse failure is only logged,
                    // so the field keeps any value from an earlier bind.
                    logisticsInfo = getGson().fromJson(item.items.get(0).ext.replace("\\", ""), LogisticsInfosBean.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // Name, receiver and address are filled only when a medicine name is present, using
            // the same 9-of-over-10 character truncation.
            if (logisticsInfo != null && logisticsInfo.getMedicineName() != null) {
                item7MName.setText(logisticsInfo.getMedicineName().length() > 10 ? logisticsInfo.getMedicineName().substring(0, 9) : logisticsInfo.getMedicineName());
                item7UserName.setText("收货人:" + logisticsInfo.getUserName());
                item7Addr.setText("收货地址:" + logisticsInfo.getAddress());
            }

            // Reset because the unpaid case sets red and this view may be reused.
            PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.onet_color));
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":
                    item7States.setText("未支付");
                    PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_red));
                    PayMoney_TV.setText("未支付");
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.VISIBLE);
                    GoPay_LL.setVisibility(View.VISIBLE);
                    break;

                case "1":
                    item7States.setText("已付款");
                    PayMoney_TV.setText("实付款:" + item.amount + "元");
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
                case "5":
                    item7States.setText("已取消");
                    PayMoney_TV.setText("已取消");
                    id_pay_ll.setVisibility(View.GONE);
                    break;
            }

            final LogisticsInfosBean finalLogisticsInfo = logisticsInfo;
            myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelled orders only show a toast; other rows open details only when
                    // logistics info exists.
                    if (TextUtils.equals("5", item.status)) {
                        showToast("订单已取消");
                        return;
                    }

                    if (finalLogisticsInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.keyOrderNum, item.orderNum);
                        bundle.putString(AppConstants.keyOrderId, item.orderId);
                        bundle.putString("name", finalLogisticsInfo.getUserName());
                        bundle.putString("address", finalLogisticsInfo.getAddress());
                        bundle.putString("rmb", String.valueOf(item.amount));
                        bundle.putString("recordId", item.items.get(0).recordId);
                        // Unlike the pickup row, no hospitalFlag is passed.
                        launchActivity(HuaXiMedicOrderDetailsActivity.class, bundle);
                    }
                }


            });
            CancelOrder_LL.setOnClickListener(new CancelClickListener(this, position));
            GoPay_LL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                    bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                    bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                    // The unit price is the order amount but the total is payAmount, so the two
                    // may differ.
                    bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                    bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                    bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                    bundle.putString(getContext().getString(R.string.subject), "方便，快捷");
                    // Without logistics info the payment goes out with no "from" tag.
                    if (logisticsInfo != null)
                        bundle.putString("from", logisticsInfo.hospitalId + ":recipe");
                    launchActivity(OrderVerifyActivity.class, bundle);
                }

            });
        }
    }

    private AudioPlayer audioPlayer;

}
