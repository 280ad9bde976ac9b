package com.minovio.health.adapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.DiabetesDetectionCreateOrderActivity;
import com.minovio.health.activity.DiabetesDetectionOrderDetailActivity;
import com.minovio.health.activity.MyOrderActivity;
import com.minovio.health.activity.NutritionBloodSugarOrderCreateActivity;
import com.minovio.health.activity.NutritionBloodSugarOrderDetailActivity;
import com.minovio.health.activity.NutritionManageOrderDetailActivity;
import com.minovio.health.activity.NutritionOrderCreateActivity;
import com.minovio.health.activity.OrderVerifyActivity;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

/**
 * Order list adapter with three row holders, one per order kind. Each holder binds an order's
 * status to its labels and buttons and routes taps to payment, cancellation or the detail screen.
 */
public class MyOrderAdapter extends FinalBaseTypeAdapter<OrderListItemDataEntity> {
    private BubbleView bubbleView;
    private MyOrderActivity activity;
    private AudioPlayer audioPlayer;
    public class ViewHolder18 implements WeightInitListener {
        @BindView(R.id.item_619_states)
        TextView stateTv;

        @BindView(R.id.item_619_patientName)
        TextView pnameTv;

        @BindView(R.id.id_pay_ll)
        LinearLayout PayInfoLL;

        @BindView(R.id.GoPay_LL)
        LinearLayout GoPayLL;

        @BindView(R.id.CancelOrder_LL)
        LinearLayout CancelOrderLL;
        @BindView(R.id.PayMoney_TV)
        TextView PayMoney_TV;

        @BindView(R.id.myOrder_619_ItemLlay)
        RelativeLayout orderItemLayout;


        /**
         * Binds the annotated views from the inflated row; fields stay null until this runs.
         */
        ViewHolder18(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * A non-empty extend on an order that is not cancelled ("5") starts a new order instead of
         * paying this one. Otherwise the order goes to OrderVerifyActivity for payment.
         */
        private void goToPay(final OrderListItemDataEntity item, final int position, View v) {
            if (!TextUtils.isEmpty(item.extend)&&!TextUtils.equals("5",item.status)) {
                launchActivity(DiabetesDetectionCreateOrderActivity.class);
                return;
            }


                Bundle bundle_Result=new Bundle();

            // Keys come from string resources so sender and receiver read the same names. Quantity
            // is always 1, and the recordId key carries the orderId.
            bundle_Result.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
            bundle_Result.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
            // Price is the order amount; amount is payAmount, the figure shown on the row.
            bundle_Result.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
            bundle_Result.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
            bundle_Result.putString(getContext().getString(R.string.module), getItem(position).module);
            bundle_Result.putString(getContext().getString(R.string.currency), getItem(position).currency);
            bundle_Result.putString(getContext().getString(R.string.subject), "妊娠期糖尿病检测");
            // Reads items.get(0), so the order must have at least one item here.
            bundle_Result.putString(getContext().getString(R.string.description), item.items.get(0).recordName);
            bundle_Result.putString("ext", getItem(position).items.get(0).ext);

                bundle_Result.putString(AppConstants.keyExpertsId, getItem(position).items.get(0).recordId);
            launchActivity(OrderVerifyActivity.class, bundle_Result);


        }

        /**
         * Only result 2 sends the cancel request; any other result from the dialog does nothing.
         * The item is looked up by position when the dialog answers, not when it opened.
         */
        private void cancelOrder(final int pos, int result) {
            if (result == 2) {
                cancelOrderRequest(MyOrderAdapter.this, CommonUtil.getToken(), getItem(pos).orderId);
            }
        }

        private void showCancelDialog(final int pos, View v) {
            DialogUtil.showThreeTextDialog(getContext(), "取消订单?", "取消", "确定", (result) -> cancelOrder(pos, result)).show();
        }

        /**
         * Unpaid ("0") and cancelled ("5") orders have no detail page and show a toast instead.
         */
        private void openOrderDetail(OrderListItemDataEntity item, View v) {
            if (TextUtils.equals("0", item.status)) {
                showToast("未支付订单");
                return;
            } else if (TextUtils.equals("5", item.status)) {
                showToast("已取消订单");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyOrderId, item.orderId);
            launchActivity(DiabetesDetectionOrderDetailActivity.class, bundle);
        }

        /**
         * Rows are recycled, so every view this holder changes must be set again for each
         * position.
         */
        @Override
        public void initWeight(final int position) {
            OrderListItemDataEntity item = getItem(position);
            pnameTv.setText("姓名:" + item.motherName);
            // Reset before the switch so a recycled row never keeps the pay button from an earlier
            // order.
            GoPayLL.setVisibility(View.GONE);


            // Status codes: "0" awaiting payment, "1" paid, "5" cancelled, "6" refunded. A null
            // status becomes "" and, like any other code, matches no case, leaving the views as
            // they were.
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":
                    stateTv.setText(R.string.waitPay);
                    // payAmount is concatenated as a double, so 99.0 shows as "实付款：¥99.0".
                    PayMoney_TV.setText("实付款：¥" + item.payAmount);
                    PayInfoLL.setVisibility(View.VISIBLE);
                    CancelOrderLL.setVisibility(View.VISIBLE);
                    GoPayLL.setVisibility(View.GONE);
                    break;
                case "1":
                    stateTv.setText("已付款");
                    PayMoney_TV.setText("实付款：¥" + item.payAmount);
                    CancelOrderLL.setVisibility(View.GONE);
                    GoPayLL.setVisibility(View.GONE);
                    break;
                case "5":
                    stateTv.setText("已取消");
                    PayMoney_TV.setText("已取消");
                    CancelOrderLL.setVisibility(View.GONE);
                    GoPayLL.setVisibility(View.GONE);
                    break;
                case "6":
                    stateTv.setText("已退款");
                    PayMoney_TV.setText("已退款:¥" + item.payAmount);
                    CancelOrderLL.setVisibility(View.GONE);
                    GoPayLL.setVisibility(View.GONE);
                    break;
            }

            // Listeners capture this bind's item and position and are replaced on every bind.
            GoPayLL.setOnClickListener((v) -> goToPay(item, position, v));
            CancelOrderLL.setOnClickListener((v) -> showCancelDialog(position, v));
            orderItemLayout.setOnClickListener(v ->  openOrderDetail(item,v));
        }
    }

    public class ViewHolder17 implements WeightInitListener {
        @BindView(R.id.stateTv)
        TextView stateTv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.doctorName)
        TextView doctorName;
        @BindView(R.id.gotoPay)
        TextView gotoPay;
        @BindView(R.id.cancelOrderTv)
        TextView cancelOrderTv;

        @BindView(R.id.moneyAmount)
        TextView moneyAmount;
        @BindView(R.id.moneyFlag)
        TextView moneyFlag;
        @BindView(R.id.orderItemLayout)
        RelativeLayout orderItemLayout;


        ViewHolder17(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * hinfo is the order's first item, passed in from initWeight. With extend set on an order
         * that is not cancelled, this starts a fresh blood-sugar order instead.
         */
        private void goToVerify(OrderListItemDataEntity item, int position, HomeZhuanjiaInteractBean hinfo, View v) {
            if (!TextUtils.isEmpty(item.extend)&&!TextUtils.equals("5",item.status)) {
                launchActivity(NutritionBloodSugarOrderCreateActivity.class);
                return;
            }


                Bundle bundle_Result=new Bundle();

            bundle_Result.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
            bundle_Result.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
            bundle_Result.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
            bundle_Result.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
            bundle_Result.putString(getContext().getString(R.string.module), getItem(position).module);
            bundle_Result.putString(getContext().getString(R.string.currency), getItem(position).currency);
            bundle_Result.putString(getContext().getString(R.string.subject), "孕期血糖管理");
            bundle_Result.putString(getContext().getString(R.string.description), item.items.get(0).recordName);
            // ext and the experts id come from the first item rather than from the order itself.
            bundle_Result.putString("ext", hinfo.ext);

                bundle_Result.putString(AppConstants.keyExpertsId, hinfo.recordId);

            launchActivity(OrderVerifyActivity.class, bundle_Result);


        }

        private void showCancelDialog(int position, View v) {


            DialogUtil.showThreeTextDialog(getContext(), "取消订单?", "取消", "确定", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int result) {
                    // Only result 2 cancels; the order is fetched by position at the time of the
                    // answer.
                    if (result == 2) {
                        cancelOrderRequest(MyOrderAdapter.this, CommonUtil.getToken(), getItem(position).orderId);
                    }
                }
            }).show();
        }

        /**
         * Same rule as the other holders: unpaid and cancelled orders show a toast, not a detail
         * page.
         */
        private void openOrderDetail(OrderListItemDataEntity item, View v) {
            if (TextUtils.equals("0", item.status)) {
                showToast("未支付订单");
                return;
            } else if (TextUtils.equals("5", item.status)) {
                showToast("已取消订单");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyOrderId, item.orderId);
            launchActivity(NutritionBloodSugarOrderDetailActivity.class, bundle);
        }

        /**
         * Status sets the base labels first; the extend block below may then override them.
         */
        @Override
        public void initWeight(final int position) {
            OrderListItemDataEntity item = getItem(position);

            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":
                    stateTv.setText(R.string.waitPay);
                    // With payAmount 99.0 this shows "¥99.0".
                    moneyAmount.setText("¥" + item.payAmount);
                    cancelOrderTv.setVisibility(View.VISIBLE);
                    gotoPay.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    stateTv.setText("已付款");
                    moneyAmount.setText("¥" + item.payAmount);
                    cancelOrderTv.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.GONE);
                    break;
                case "5":
                    stateTv.setText("已取消");
                    moneyFlag.setText("已取消");
                    moneyAmount.setText("");
                    cancelOrderTv.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.GONE);
                    break;
                case "6":
                    stateTv.setText("已退款");
                    moneyFlag.setText("已退款:");
                    moneyAmount.setText("¥" + item.payAmount);
                    cancelOrderTv.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.GONE);
                    break;
            }
            // Runs after the status switch so its texts win. Cancelled orders are skipped and keep
            // the "已取消" label. extend "2" marks the order completed, "3" expired; both offer buy
            // again, which leads to a new order. Other values change nothing.
            if (!TextUtils.isEmpty(item.extend)&&!TextUtils.equals("5",item.status)) {
                switch (item.extend) {
                    case "2":
                        gotoPay.setVisibility(View.VISIBLE);
                        gotoPay.setText("再次购买");
                        stateTv.setText("已完成");
                        moneyFlag.setText("已完成");
                        break;
                    case "3":
                        gotoPay.setVisibility(View.VISIBLE);
                        gotoPay.setText("再次购买");
                        stateTv.setText("已失效");
                        moneyFlag.setText("已失效");
                        break;
                }

            }


            // The first item holds the service details. Its ext is a JSON string parsed into
            // ExpertsSayListResutInfo.Info for the service and doctor names.
            HomeZhuanjiaInteractBean hinfo = null;
            if (item.items != null && item.items.size() > 0) {
                hinfo = item.items.get(0);
            }
            // With no items the name fields are not touched and hinfo stays null.
            if (hinfo != null) {
                ExpertsSayListResutInfo.Info data = MinoVioApplication.getInstance().getGson().fromJson(hinfo.ext, ExpertsSayListResutInfo.Info.class);
                nameTv.setText(data.name);
                doctorName.setText(data.doctorName);
            }
            // hinfo is assigned twice, so the lambda needs this effectively final copy.
            HomeZhuanjiaInteractBean finalHinfo = hinfo;
            gotoPay.setOnClickListener(v -> goToVerify(item, position, finalHinfo, v));
            cancelOrderTv.setOnClickListener(v -> showCancelDialog(position, v));

            orderItemLayout.setOnClickListener(v -> openOrderDetail(item, v));
        }
    }

    public class ViewHolder16 implements WeightInitListener {
        @BindView(R.id.stateTv)
        TextView stateTv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.doctorName)
        TextView doctorName;
        @BindView(R.id.gotoPay)
        TextView gotoPay;
        @BindView(R.id.cancelOrderTv)
        TextView cancelOrderTv;

        @BindView(R.id.moneyAmount)
        TextView moneyAmount;
        @BindView(R.id.moneyFlag)
        TextView moneyFlag;
        @BindView(R.id.orderItemLayout)
        RelativeLayout orderItemLayout;
        ViewHolder16(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Cancels only on result 2, using the order at pos when the dialog answers.
         */
        private void cancelOrder(final int pos, int result) {
            if (result == 2) {
                cancelOrderRequest(MyOrderAdapter.this, CommonUtil.getToken(), getItem(pos).orderId);
            }
        }

        private void showCancelDialog(final int pos, View v) {
            DialogUtil.showThreeTextDialog(getContext(), "取消订单?", "取消", "确定", (result) -> cancelOrder(pos, result)).show();
        }

        /**
         * Unlike the other holders, this opens the detail screen for every status.
         */
        private void openOrderDetail(OrderListItemDataEntity item, View v) {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyOrderId, item.orderId);
            launchActivity(NutritionManageOrderDetailActivity.class, bundle);
        }

        @Override
        public void initWeight(final int position) {
            OrderListItemDataEntity item = getItem(position);

            // Same status codes as the other holders; unknown or null codes leave the views
            // unchanged.
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":
                    stateTv.setText(R.string.waitPay);
                    moneyAmount.setText("¥" + item.payAmount);
                    cancelOrderTv.setVisibility(View.VISIBLE);
                    gotoPay.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    stateTv.setText("已付款");
                    moneyAmount.setText("¥" + item.payAmount);
                    cancelOrderTv.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.GONE);
                    break;
                case "5":
                    stateTv.setText("已取消");
                    moneyFlag.setText("已取消");
                    moneyAmount.setText("");
                    cancelOrderTv.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.GONE);
                    break;
                case "6":
                    stateTv.setText("已退款");
                    moneyFlag.setText("已退款:");
                    moneyAmount.setText("¥" + item.payAmount);
                    cancelOrderTv.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.GONE);
                    break;
            }

            HomeZhuanjiaInteractBean hinfo = null;
            if (item.items != null && item.items.size() > 0) {
                hinfo = item.items.get(0);
            }
            if (hinfo != null) {
                ExpertsSayListResutInfo.Info data = MinoVioApplication.getInstance().getGson().fromJson(hinfo.ext, ExpertsSayListResutInfo.Info.class);
                nameTv.setText(data.name);
                doctorName.setText(data.doctorName);
            }

            // Runs after the status switch and overrides its labels for completed ("2") and
            // expired ("3") orders. Cancelled orders are skipped.
            if (!TextUtils.isEmpty(item.extend)&&!TextUtils.equals("5",item.status)) {
                switch (item.extend) {
                    case "2":
                        gotoPay.setVisibility(View.VISIBLE);
                        gotoPay.setText("再次购买");
                        stateTv.setText("已完成");
                        moneyFlag.setText("已完成");
                        break;
                    case "3":
                        gotoPay.setVisibility(View.VISIBLE);
                        gotoPay.setText("再次购买");
                        stateTv.setText("已失效");
                        moneyFlag.setText("已失效");
                        break;
                }

            }

            // Effectively final copy of hinfo for use inside the anonymous listener.
            HomeZhuanjiaInteractBean finalHinfo1 = hinfo;
            gotoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked on each tap using the bound item: with extend set on an order that
                    // is not cancelled, this starts a new nutrition order instead of paying.
                    if (!TextUtils.isEmpty(item.extend)&&!TextUtils.equals("5",item.status)) {
                        launchActivity(NutritionOrderCreateActivity.class);
                        return;
                    }
                    Bundle bundle_Result=new Bundle();
                    // Same payment bundle as the other holders. Quantity is 1, the recordId key
                    // carries the orderId, price is amount and the paid figure is payAmount.
                    bundle_Result.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                    bundle_Result.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                    bundle_Result.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                    bundle_Result.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                    bundle_Result.putString(getContext().getString(R.string.module), getItem(position).module);
                    bundle_Result.putString(getContext().getString(R.string.currency), getItem(position).currency);
                    bundle_Result.putString(getContext().getString(R.string.subject), "营养定制");
                    // Needs a first item; both the description and finalHinfo1 come from it.
                    bundle_Result.putString(getContext().getString(R.string.description), item.items.get(0).recordName);
                    bundle_Result.putString("ext", finalHinfo1.ext);

                        bundle_Result.putString(AppConstants.keyExpertsId, finalHinfo1.recordId);
                    launchActivity(OrderVerifyActivity.class, bundle_Result);


                }
            });

            cancelOrderTv.setOnClickListener(v -> showCancelDialog(position, v));

            orderItemLayout.setOnClickListener(v -> openOrderDetail(item, v));
        }
    }

}
