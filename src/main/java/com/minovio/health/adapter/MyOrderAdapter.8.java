package com.minovio.health.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.InquiryOrderDetailsActivity;
import com.minovio.health.activity.MedicLogisticDetailsActivity;
import com.minovio.health.activity.MedicOrderDetailsActivity;
import com.minovio.health.activity.OrderVerifyActivity;
import com.minovio.health.bean.LogisticsInfosBean;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;
import java.util.List;
import java.util.Locale;

/**
 * 已购
 */
public class MyOrderAdapter extends FinalBaseTypeAdapter<OrderListItemDataEntity> {

	//在线咨询
	public class ViewHolder6 implements WeightInitListener {

		@BindView(R.id.WaitingPayMoney_TV)
		TextView mWaitingPayMoney_TV;
		@BindView(R.id.PayMoney_TV)
		TextView mPayMoney_TV;
		@BindView(R.id.InquiryDoctorPhoto_ENIV)
		ImageView mInquiryDoctorPhoto_ENIV;
		@BindView(R.id.DoctorName_TV)
		TextView mDoctorName_TV;
		@BindView(R.id.DoctorPosition_TV)
		TextView mDoctorPosition_TV;
		@BindView(R.id.DoctorHospitalNameAndServices_TV)
		TextView mDoctorHospitalNameAndServices_TV;
		@BindView(R.id.DoctorSore_TV)
		TextView mDoctorSore_TV;
		@BindView(R.id.CancelOrder_LL)
		LinearLayout mCancelOrder_LL;
		@BindView(R.id.GoPay_LL)
		LinearLayout mGoPay_LL;
		@BindView(R.id.OnceAgain_TV)
		TextView OnceAgain_TV;
		@BindView(R.id.linearLayout_one)
		LinearLayout linearLayout_one;
		@BindView(R.id.relativelayout_one)
		RelativeLayout relativelayout_one;
		@BindView(R.id.doctor_service_long_time_tv)
		TextView doctor_service_long_time;

		@BindView(R.id.myOrderListItemLlay)
		LinearLayout myOrderListItemLlay;


		ViewHolder6(View view) {
			ButterKnife.bind(this, view);
		}

		@Override
		public void initWeight(final int position) {
			final OrderListItemDataEntity item = getItem(position);
			switch (ViewHelper.nullToEmpty(item.status)) {
				case "0":  //未支付
					mWaitingPayMoney_TV.setText(R.string.waitPay);
					mPayMoney_TV.setText("实付款:");
					if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
						mPayMoney_TV.append("¥" + item.payAmount);
					} else {
						mPayMoney_TV.append("¥" + "0.00");

					}
					mCancelOrder_LL.setVisibility(View.VISIBLE);//取消订单
					mGoPay_LL.setVisibility(View.VISIBLE);//支付
					OnceAgain_TV.setText("去付款");
					break;
				case "1":  //已支付
					mWaitingPayMoney_TV.setText("已付款");
					if (item.module.equals("330")) {
						mPayMoney_TV.setText("实付款:");
						if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
							mPayMoney_TV.append("¥" + item.payAmount);
						} else {
							mPayMoney_TV.append("¥" + "0.00");
						}
					}
					mCancelOrder_LL.setVisibility(View.GONE);//取消订单
					mGoPay_LL.setVisibility(View.GONE);//再次购买
					break;
				case "5":  //已取消
					mWaitingPayMoney_TV.setText("已取消");
					mPayMoney_TV.setText("已取消");
					mCancelOrder_LL.setVisibility(View.GONE);//取消订单
					mGoPay_LL.setVisibility(View.GONE);//再次购买
					break;
			}
			List<HomeZhuanjiaInteractBean> items = item.items;
			HomeZhuanjiaInteractBean bean = null;
			if (items != null && items.size() > 0) {
				bean = item.items.get(0);
			}
			final HomeZhuanjiaInteractBean doctorBean = bean;
			if (doctorBean != null) {
				// This runs after the status switch so a finished session overrides the paid or
				// cancelled labels with "已完成" and shows the rebuy button again.
				if (ViewHelper.nullToEmpty(doctorBean.sessionStatus).equals("1")) {
					mGoPay_LL.setVisibility(View.VISIBLE);//再次购买
					OnceAgain_TV.setText("再次购买");
					mWaitingPayMoney_TV.setText("已完成");
					mPayMoney_TV.setText("已完成");
				}
				mDoctorName_TV
						.setText(ViewHelper.nullToEmpty(doctorBean.doctorName));
				// Reset to visible first, because a recycled row may still be hidden from an
				// earlier item without an office.
				mDoctorPosition_TV.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(doctorBean.office)) {
					mDoctorPosition_TV.setVisibility(View.GONE);
				} else {
					mDoctorPosition_TV.setText(doctorBean.office);
				}
				String departmentNamesStr = "";
				List<DoctorDepartmentsEntity> departments = doctorBean.departments;
				if (departments != null) {
					for (DoctorDepartmentsEntity departmentsEntity : departments) {
						// Each department name is prefixed with a space, so hospital "H" with
						// departments "A" and "B" displays "H A B".
						departmentNamesStr += " "
								+ ViewHelper.nullToEmpty(departmentsEntity.departmentName);
					}
				}
				// An empty score shows the default "5.0分"; the literal text "null" leaves the view
				// untouched; otherwise one decimal, e.g. "4.66" becomes "4.7分". Locale.CHINA keeps
				// the decimal point a dot.
				if (!TextUtils.isEmpty(doctorBean.avgScore)) {
					if (!"null".equals(doctorBean.avgScore)) {
						double avgScore = Double.parseDouble(doctorBean.avgScore);
						mDoctorSore_TV.setText(String.format(Locale.CHINA, "%.1f", avgScore) + "分");
					}
				} else {
					mDoctorSore_TV.setText("5.0" + "分");
				}
				mDoctorHospitalNameAndServices_TV
						.setText(ViewHelper.nullToEmpty(doctorBean.hospitalName)
								+ departmentNamesStr);

				doctor_service_long_time.setText(doctorBean.serviceEndDate);

				// 未知性别时使用男医生默认头像
				int defaultImg;
				// Only a non-null gender other than "1" picks the female avatar; "1" and null both
				// fall back to the male one.
				if (doctorBean.gender != null && !doctorBean.gender.equals("1")) {
					defaultImg = R.drawable.icon_woman_doctor;
				} else {
					defaultImg = R.drawable.icon_male_doctor;
				}
				ImageUtils.loadCirclePlaceholder(getContext(),
						ImageUtils.getFullUrl(doctorBean.avatarUrl),
						defaultImg, mInquiryDoctorPhoto_ENIV);
				// Overdue items show the view-details bar instead of the regular action bar.
				if ("1".equals(doctorBean.overdued)) {
					relativelayout_one.setVisibility(View.VISIBLE);
					linearLayout_one.setVisibility(View.GONE);
				} else {
				 	relativelayout_one.setVisibility(View.GONE);
				 	linearLayout_one.setVisibility(View.VISIBLE);
				}
			}

			mGoPay_LL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ViewHelper.nullToEmpty(doctorBean.sessionStatus).equals(
							"1")) {
						Bundle bundle = new Bundle();
						// The doctor id is the second ":"-separated segment of recordId, e.g.
						// "a:b:c" gives "b"; a recordId without ":" throws here.
						bundle.putString(AppConstants.keyDoctorId,
								doctorBean.recordId.split(":")[1]);
						launchActivity(InquiryDoctorDetailActivity.class,
								bundle);
					} else {
						// Order verification gets quantity 1, the order id as the item record id,
						// amount as the unit price and payAmount as the total; values are read
						// from the adapter at click time, not from the bound item.
						Bundle bundle = new Bundle();
						bundle.putInt(
								getContext().getString(R.string.orderItems0_quantity),
								1);
						bundle.putString(
								getContext().getString(R.string.orderItems0_recordId),
								getItem(position).orderId);
						bundle.putDouble(
								getContext().getString(R.string.orderItems0_price),
								getItem(position).amount);
						bundle.putDouble(
								getContext().getString(R.string.amount),
								getItem(position).payAmount);
						bundle.putString(
								getContext().getString(R.string.module),
								getItem(position).module);
						bundle.putString(
								getContext().getString(R.string.currency),
								getItem(position).currency);
						// 商品名
						bundle.putString(
								getContext().getString(R.string.subject),
								"家庭医生是最好的孕儿服务");
						// 商品描述
						bundle.putString(
								getContext().getString(R.string.description),
								"家庭医生是最好的孕儿服务");
						launchActivity(OrderVerifyActivity.class, bundle);
					}

				}
			});


			mCancelOrder_LL
					.setOnClickListener(new CancelClickListener(this, position));

			myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only paid orders open details; any other non-null status asks the user to
					// pay, and a null status does nothing.
					if (item.status != null) {
						if (item.status.equals("1")) {
							Bundle bundle = new Bundle();
							bundle.putString(AppConstants.keyOrderId, item.orderId);
							launchActivity(InquiryOrderDetailsActivity.class, bundle);
						} else {
							showToast("请先支付");
						}
					}
				}
			});

			// 查看详情进入订单详情界面
			relativelayout_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString(AppConstants.keyOrderId, item.orderId);
					launchActivity(InquiryOrderDetailsActivity.class, bundle);
				}
			});
		}
	}

	//在线配送
	public class ViewHolder7 implements WeightInitListener {
		@BindView(R.id.item_7_m_name)
		TextView item7MName;//药品名
		@BindView(R.id.item_7_user_name)
		TextView item7UserName;//收货人
		@BindView(R.id.item_7_addr)
		TextView item7Addr;//地址
		@BindView(R.id.item_7_states)
		TextView item7States;//订单状态
		@BindView(R.id.item_7_logistical)
		TextView item7Logistical;//物流信息
		@BindView(R.id.item_7_state_image)
		ImageView item7StateImage;//已收货
		@BindView(R.id.CancelOrder_LL)
		LinearLayout mCancelOrder_LL;//取消订单
		@BindView(R.id.GoPay_LL)
		LinearLayout mGoPay_LL;
		@BindView(R.id.OnceAgain_TV)
		TextView OnceAgain_TV;//去付款
		@BindView(R.id.wuLiuLL)
		LinearLayout wuLiuLL;//物流信息
		@BindView(R.id.gotoPayLL)
		LinearLayout gotoPayLL;//去付款
		@BindView(R.id.PayMoney_TV)
		TextView PayMoney_TV;//实付款
		@BindView(R.id.myOrderListItemLlay)
		RelativeLayout myOrderListItemLlay;//item点击进入订单详情


		ViewHolder7(View view) {
			ButterKnife.bind(this, view);
		}

		@Override
		public void initWeight(final int position) {
			final OrderListItemDataEntity item = getItem(position);
			LogisticsInfosBean logisticsInfosBean = null;
			// The first item's ext holds the delivery info as JSON; backslashes are stripped
			// before parsing. items must be non-null here.
			if (item.items.size() != 0 && !TextUtils.isEmpty(item.items.get(0).ext)) {
				logisticsInfosBean = getGson().fromJson(item.items.get(0).ext.replace("\\",""), LogisticsInfosBean.class);
			}
			if (logisticsInfosBean != null) {
				// Names longer than 10 characters are cut to their first 9, e.g. a 12-character
				// name shows 9; a name of exactly 10 is kept whole.
				item7MName.setText(logisticsInfosBean.getMedicineName().length() > 10 ? logisticsInfosBean.getMedicineName().substring(0, 9) : logisticsInfosBean.getMedicineName());
				item7UserName.setText("收货人：" + logisticsInfosBean.getUserName());
				item7Addr.setText(logisticsInfosBean.getAddress());
			}
			switch (ViewHelper.nullToEmpty(item.status)) {
				case "0"://未支付
					item7States.setText(R.string.waitPay);
					PayMoney_TV.setText("未支付");
					mCancelOrder_LL.setVisibility(View.VISIBLE);//取消订单
					mGoPay_LL.setVisibility(View.VISIBLE);
					OnceAgain_TV.setText("去付款");
					wuLiuLL.setVisibility(View.GONE);//物流
					gotoPayLL.setVisibility(View.VISIBLE);
					break;
				case "1"://已支付
					item7States.setText("已付款");
					PayMoney_TV.setText("实付款:");
					if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
						// Unlike the consultation row, the paid amount has no "¥" prefix here.
						PayMoney_TV.append("" + item.payAmount);
					} else {
						PayMoney_TV.append("0.00");
					}
					mCancelOrder_LL.setVisibility(View.GONE);//取消订单
					mGoPay_LL.setVisibility(View.GONE);
					wuLiuLL.setVisibility(View.VISIBLE);//物流
					gotoPayLL.setVisibility(View.GONE);
					// Hidden first so that, on a recycled row, the received icon appears only for
					// extend "2".
					item7StateImage.setVisibility(View.GONE);
					// For paid orders extend refines the label: "1" submitted, "2" received, "3"
					// prescription review failed, "4" trade failed, anything else processing.
					switch (ViewHelper.nullToEmpty(item.extend)) {
						case "1":
							item7States.setText("已提交");
							break;
						case "2":
							item7States.setText("已收货");
							item7StateImage.setVisibility(View.VISIBLE);
							break;
						case "3":
							item7States.setText("审方失败");
							break;
						case "4":
							item7States.setText("交易失败");
							break;
						default:
							item7States.setText("处理中");
							break;
					}
					break;
				case "5"://已取消
					item7States.setText("已取消");
					PayMoney_TV.setText("已取消");
					mCancelOrder_LL.setVisibility(View.GONE);//取消订单
					mGoPay_LL.setVisibility(View.GONE);
					wuLiuLL.setVisibility(View.GONE);//物流
					gotoPayLL.setVisibility(View.GONE);
					break;
			}
			mGoPay_LL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
					bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
					// Here amount is sent both as unit price and as total, while the consultation
					// row sends payAmount as the total.
					bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
					bundle.putDouble(getContext().getString(R.string.amount), getItem(position).amount);
					bundle.putString(getContext().getString(R.string.module), getItem(position).module);
					bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
					// 商品名
					bundle.putString(getContext().getString(R.string.subject), "在线配送药品");
					// 商品描述
					bundle.putString(getContext().getString(R.string.description), "在线配送药品");
					launchActivity(OrderVerifyActivity.class, bundle);
				}
			});

			mCancelOrder_LL.setOnClickListener(new CancelClickListener(this, position));

			// 在线配送
			myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancelled and unpaid orders only show a toast; every other status opens the
					// medicine order details.
					if (TextUtils.equals("5", item.status)) {
						showToast("订单已取消");
					}else if (TextUtils.equals("0", item.status)) {
						showToast("订单未支付");
					} else {
						Bundle bundle = new Bundle();
						bundle.putString(AppConstants.keyOrderNum, item.orderNum);
						bundle.putString(AppConstants.keyOrderId, item.orderId);
						bundle.putString("extend", item.extend);
						// The raw ext JSON is passed on unparsed under "text"; this needs at least
						// one item in the order.
						bundle.putString("text", item.items.get(0).ext);
						launchActivity(MedicOrderDetailsActivity.class, bundle);
					}
				}
			});

			// Logistics details open regardless of status, though the logistics bar is only
			// visible for paid orders.
			item7Logistical.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString(AppConstants.keyOrderId, item.orderId);
					bundle.putString("extend", item.extend);
					launchActivity(MedicLogisticDetailsActivity.class, bundle);
				}
			});
		}
	}


}
