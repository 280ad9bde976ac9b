/*
 * Shows the details of one device-rental order. onCreate sets the layout and registers with
 * EventBus. initWeight binds views and reads status, recordId, address, logistics number, deposit
 * and a type code from the intent extras. The type code picks a one-button dialog. initWeight then
 * starts two requests keyed by recordId: method_TaijianZlDetails fills address or hospital,
 * logistics row, status badge, order number, dates and lease price, and initData fills the payment
 * breakdown rows. The status text set from the extras is read again when the rental response
 * arrives, to choose the badge.
 */
package com.minovio.health.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.AdmireOrderDetailsInfo;
import com.minovio.health.protocol.model.TJZulinDetailsBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.math.BigDecimal;

import logging.Logger2;

import org.simple.eventbus.EventBus;

public class TjZulinDetailsActivity extends FinalActivity {

	BaseTitle baseTitle;

	TextView tjZulinDetailsOrderNumTv;

	TextView tjZulinDetailsOrderStatusTv;

	TextView tjZulinDetailsHosNameTv;

	TextView tjZulinDetailsIsPullTv;

	ImageView tjZulinDetailsIsPullIv;

	TextView tjZulinDetailsPriceTv;

	TextView tjZulinDetailsDepositTv;

	TextView tjZulinDetailsBeginEndDateTv;

	TextView tjZulinDetailsCreateDateTv;
	TableRow tjZulinDetailsLogisticsNoRow;
	TextView tjZulinDetailsLogisticsNoTv;

	/**
	 * Resource strings loaded in findViews. _endDate is a format string. paddingPay and refunded
	 * are compared with the status text to choose the badge.
	 */
	String _endDate;
	String paddingPay;
	String refunded;

	TextView row2Tv2, row3Tv2, row4Tv2;
	TextView getDevPlace;
	private String configureAddr;
	/**
	 * Taken from the extras, not from the server response. An empty value hides the logistics row.
	 */
	private String logisticsNo;
	/**
	 * -1 marks a deposit extra that was not supplied, in which case the deposit text set from
	 * AppConstants.payAmount stays.
	 */
	private double deposit_price = 0;
	/**
	 * Read from the extras with a default of -1. Only 1, 2 and 3 show a dialog.
	 */
	private int detailsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taijianzl_details);
        EventBus.getDefault().registerSticky(this);
    }
	private void findViews() {

		baseTitle = (BaseTitle) findViewById(R.id.baseTitle);

		tjZulinDetailsOrderNumTv = (TextView) findViewById(R.id.tjZulinDetailsOrderNumTv);

		tjZulinDetailsOrderStatusTv = (TextView) findViewById(R.id.tjZulinDetailsOrderStatusTv);

		tjZulinDetailsHosNameTv = (TextView) findViewById(R.id.tjZulinDetailsHosNameTv);

		tjZulinDetailsIsPullTv = (TextView) findViewById(R.id.tjZulinDetailsIsPullTv);

		tjZulinDetailsIsPullIv = (ImageView) findViewById(R.id.tjZulinDetailsIsPullIv);

		tjZulinDetailsPriceTv = (TextView) findViewById(R.id.tiajianZlDetailsPriceTv);

		tjZulinDetailsDepositTv = (TextView) findViewById(R.id.tjZulinDetailsDepositTv);

		tjZulinDetailsBeginEndDateTv = (TextView) findViewById(R.id.tjZulinDetailsBeginEndDateTv);

		tjZulinDetailsCreateDateTv = (TextView) findViewById(R.id.tjZulinDetailsCreateDateTv);

		tjZulinDetailsLogisticsNoRow = (TableRow) findViewById(R.id.tjZulinDetailsLogisticsNoRow);

		tjZulinDetailsLogisticsNoTv = (TextView) findViewById(R.id.tjZulinDetailsLogisticsNoTv);

		_endDate = getString(R.string._endDate);
		paddingPay = getString(R.string.paddingPay);
		refunded = getString(R.string.refunded);

		getDevPlace = (TextView) findViewById(R.id.get_dev_place);
		row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
		row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
		row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initWeight() {

		findViews();
		// Default deposit text, which a deposit_price extra overrides below.
		tjZulinDetailsDepositTv.setText(AppConstants.payAmount + "元");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getString with a default needs API 12, so older devices use the one-argument form
			// and may get null for missing keys.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
				tjZulinDetailsOrderStatusTv.setText(bundle.getString(getString(R.string.orderStatusStr)));
				recordId = bundle.getString(getString(R.string.recordId));
				configureAddr = bundle.getString(getString(R.string.configureAddr));
				// The key is the class's simple name plus a suffix,
				// "TjZulinDetailsActivity_logisticsNo", so the sender must build the same key.
				logisticsNo = bundle.getString(TjZulinDetailsActivity.class.getSimpleName() + "_logisticsNo");//物流编号
			} else {
				tjZulinDetailsOrderStatusTv.setText(bundle.getString(getString(R.string.orderStatusStr), ""));
				recordId = bundle.getString(getString(R.string.recordId), "");
				configureAddr = bundle.getString(getString(R.string.configureAddr), "");
				logisticsNo = bundle.getString(TjZulinDetailsActivity.class.getSimpleName() + "_logisticsNo", "");//物流编号
			}

			deposit_price = bundle.getDouble(getString(R.string.deposit_price), -1);
			if (deposit_price != -1) {

				tjZulinDetailsDepositTv.setText(deposit_price + "元");
			}

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
				tjZulinDetailsOrderStatusTv.setText(bundle.getString(getString(R.string.orderStatusStr)));
			} else {
				tjZulinDetailsOrderStatusTv.setText(bundle.getString(getString(R.string.orderStatusStr), ""));
			}

			// The key is "TjZulinDetailsActivity_type". If it is absent, -1 selects the default
			// branch and no dialog appears.
			detailsType = bundle.getInt(TjZulinDetailsActivity.class.getSimpleName() + "_type", -1);
			// 1 confirms a successful renewal, 2 says the device ships within two working days
			// with the logistics number shown here later, and 3 directs the user to collect it at
			// the hospital. Each dialog's listener does nothing on completion.
			switch (detailsType) {
				case 1:
					DialogUtil.showSingleButtonDialog(this, "您已续租成功，可以继续使用设备。", "确定", true, new CommonCompleteListener() {

						@Override
						public void onCommonComplete(int i) {

						}
					}).show();
					break;
				case 2:
					DialogUtil.showSingleButtonDialog(this, "设备将在两个工作日内寄出，寄出后可在订单详情页查看物流编号，请注意查收。", "确定", true, new CommonCompleteListener() {

						@Override
						public void onCommonComplete(int i) {

						}
					}).show();
					break;
				case 3:
					DialogUtil.showSingleButtonDialog(this, "请前往租赁医院领取设备", "确定", true, new CommonCompleteListener() {

						@Override
						public void onCommonComplete(int i) {

						}
					}).show();
					break;
				default:
					break;
			}

			// Both requests read recordId, so it must be assigned above first. initData sends it
			// as orderId.
			method_TaijianZlDetails();
			initData(recordId);
		}
	}
	private String recordId;

	/**
	 * Fetches the order's payment breakdown. Rows are filled only when isResponseOk passes and
	 * data is non-null. An error with a non-empty message is shown as a toast.
	 */
	private void initData(String orderId) {

		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		params.put("token", CommonUtil.getToken());
		getRequest(ApiUrls.ORDER_DETAIL, params, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				Log.v("link", url);
				Log.v("link", response);
				AdmireOrderDetailsInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, AdmireOrderDetailsInfo.class);
				if (info.isResponseOk()) {
					if (info.data != null) {
						row2Tv2.setText(info.data.payAmount + "元");
						// Wallet money that is empty or the literal text "null" shows "0.00元".
						// Otherwise the value is shown with 元.
						if (TextUtils.isEmpty(info.data.walletMoney) || TextUtils.equals("null", info.data.walletMoney)) {
							row3Tv2.setText("0.00元");
						} else {
							row3Tv2.setText(info.data.walletMoney + "元");
						}
						row4Tv2.setText(info.data.amount + "元");
					}

				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					showToast(error.getMessage());
				}
			}
		});
	}

	/**
	 * Fetches the rental record for recordId through getRequest1 with an extra true flag, then
	 * fills the rental fields after clearNullFields.
	 */
	private void method_TaijianZlDetails() {

		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		params.put("id", recordId);

		getRequest1(true, ApiUrls.TAIJIAN_ZULIN_DETAILS, params, new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					showToast(error.getMessage());
				}
			}

			@Override
			public void onResponse(String url, String response) {
				Logger2.log(url);
				Logger2.log(response);
				TJZulinDetailsBean bean = getGson().fromJson(response, TJZulinDetailsBean.class);
				if (bean != null) {
					bean = ViewHelper.clearNullFields(bean);
					// A non-empty configureAddr means delivery, so the label becomes the
					// delivery-address text with that address. Otherwise the pickup-hospital label
					// is used with ext2.
					if (!TextUtils.isEmpty(bean.configureAddr)) {
						getDevPlace.setText("收货地址：");
						tjZulinDetailsHosNameTv.setText(bean.configureAddr);

					} else {
						getDevPlace.setText("领取医院：");
						tjZulinDetailsHosNameTv.setText(bean.ext2);
					}
					if (TextUtils.isEmpty(logisticsNo)) {//物流编号为空时不显示
						tjZulinDetailsLogisticsNoRow.setVisibility(View.GONE);
					} else {
						tjZulinDetailsLogisticsNoRow.setVisibility(View.VISIBLE);
						tjZulinDetailsLogisticsNoTv.setText(logisticsNo);
					}
					// overdueDays is parsed as a BigDecimal and truncated to an int, so "2.5"
					// becomes 2 and "0.9" becomes 0, which is not overdue.
					int overDue = new BigDecimal(bean.overdueDays).intValue();
					// Badge precedence runs in this order: overdue icon, then the refunded icon
					// when the status text equals refunded, then bean.status.
					if (overDue > 0) {
						ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_be_overdue, tjZulinDetailsIsPullIv);
					} else {
						if (refunded.equals(tjZulinDetailsOrderStatusTv.getText().toString())) {//已退款
							tjZulinDetailsIsPullTv.setVisibility(View.GONE);
							tjZulinDetailsIsPullIv.setVisibility(View.VISIBLE);
							ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_refund, tjZulinDetailsIsPullIv);
						} else {
							// Status "1" hides the icon and shows the text unless the order is
							// pending payment. "2" shows the receive icon and "3" the return icon.
							// Other values leave the views as they are.
							switch (bean.status) {

								case "1":

									tjZulinDetailsIsPullIv.setVisibility(View.GONE);
									if (paddingPay.equals(tjZulinDetailsOrderStatusTv.getText().toString())) {//待付款
										tjZulinDetailsIsPullTv.setVisibility(View.GONE);
									} else {
										tjZulinDetailsIsPullTv.setVisibility(View.VISIBLE);
									}

									break;
								case "2":
									tjZulinDetailsIsPullIv.setVisibility(View.VISIBLE);
									tjZulinDetailsIsPullTv.setVisibility(View.GONE);
									ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_receive, tjZulinDetailsIsPullIv);
									break;
								case "3":
									tjZulinDetailsIsPullIv.setVisibility(View.VISIBLE);
									tjZulinDetailsIsPullTv.setVisibility(View.GONE);
									ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return, tjZulinDetailsIsPullIv);
									break;

								default:
									break;
							}
						}
					}

					tjZulinDetailsOrderNumTv.setText(bean.ext1);
					// Keeps the first 19 characters of a non-empty createTime. An empty value is
					// shown unchanged.
					tjZulinDetailsCreateDateTv.setText(bean.createTime.length() > 0 ? bean.createTime.substring(0, 19) : bean.createTime);

					tjZulinDetailsPriceTv.setText(bean.leasePrice + "元");
					// The _endDate format receives leaseDays first and endTime second, so its
					// placeholders must follow that order.
					tjZulinDetailsBeginEndDateTv.setText(String.format(_endDate, bean.leaseDays, bean.endTime));
				}
			}
		});

	}
}
