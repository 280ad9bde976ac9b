/*
 * Shows one outpatient-payment order, which arrives either whole as the serialized "order" extra
 * or as an id under AppConstants.keyOrderId. With a whole order, onCreate shows its number and
 * payment label at once, and the first item's recordId drives loadCheckList. With only an id,
 * loadOrderDetail runs first, and getMyOrderDetailSuccess rebuilds the order before loading the
 * check list. setCheckList then fills the check rows, pay time and price. onStop cancels pending
 * HTTP work, and onStart reissues it through setPresenter when no check data has arrived.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.ui.checkpaymentorder.OrderDetailPresenter;
import com.minovio.health.ui.checkpaymentorder.OrderDetailPresenterImpl;
import com.minovio.health.ui.checkpaymentorder.OrderDetailView;
import com.minovio.health.ui.checksdetails.CheckDetail;
import com.minovio.health.ui.checksdetails.CheckDetailData;
import com.minovio.health.ui.checksdetails.CheckMedicInfosView;

import network.HttpUtil;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailCheckActivity extends BaseActivity implements OrderDetailView {
	
	/**
	 * Set from the intent or, on the id path, from the fetched detail; initView and the copy
	 * button both read it.
	 */
	private OrderListItemDataEntity order;

	TextView orderFooterOrderNum;
	TextView orderFooterOrderPayTime;
	TextView orderTotalPrice;
	TextView orderFooterOrderOffice;
	TextView orderFooterOrderDoctorName;
	TextView orderFooterOrderPayType;
    TextView tvTitle,tvName;

	TableRow tabrowExpress;
	LinearLayout linCheckMedicList;
    TextView copyBtn;

	/**
	 * The recordId of the order's first item, used as the key passed to loadCheckList.
	 */
	private String TreatmentId;
	
	/**
	 * The last check data delivered to setCheckList; null means nothing has loaded yet, which
	 * onStart uses to decide whether to resend requests.
	 */
	private CheckDetailData data;
	
	private OrderDetailPresenter mPresenter;
	private String orderId;
	/**
	 * Set by onStop after cancelling and cleared in onStart, so each stop leads to at most one
	 * resend.
	 */
	private boolean requestsCancelled;
			
	@SuppressWarnings("deprecation")
	private void fillTreatmentMedicList(List<CheckDetail> medicInfos) {
		linCheckMedicList.setVisibility(View.VISIBLE);
		linCheckMedicList.removeAllViews();
		for (int i = 0; i < medicInfos.size(); i++) {
			CheckMedicInfosView checkMedicInfosview = new CheckMedicInfosView(this);
			checkMedicInfosview.setData(medicInfos.get(i));
			linCheckMedicList.addView(checkMedicInfosview);
		}
	}
	
	private void findViews() {
        tvTitle=(TextView)findViewById(R.id.tv_title);
        tvName=(TextView)findViewById(R.id.tv_name);
		linCheckMedicList = (LinearLayout) findViewById(R.id.lin_check_medic_list);
		orderTotalPrice = (TextView) findViewById(R.id.order_total_price);
		orderFooterOrderNum = (TextView) findViewById(R.id.order_footer_order_num);
        tabrowExpress = (TableRow) findViewById(R.id.tabrow_express);
		orderFooterOrderPayTime = (TextView) findViewById(R.id.order_footer_order_pay_time);
        orderFooterOrderPayType = (TextView) findViewById(R.id.order_footer_order_pay_type);
		orderFooterOrderDoctorName = (TextView) findViewById(R.id.order_footer_order_doctor_name);
		orderFooterOrderOffice = (TextView) findViewById(R.id.order_footer_order_office);
        copyBtn = (TextView) findViewById(R.id.copyBtn);
		findViewById(R.id.leftImage).setOnClickListener(this);
		findViewById(R.id.order_footer_connect).setOnClickListener(this);
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The order number goes to the clipboard as plain text labelled orderNum.
                ClipData clip = ClipData.newPlainText("orderNum", order.orderNum);
                cmb.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
            }
        });
	}
	
	private void initView() {
		orderFooterOrderNum.setText(order.orderNum);
        copyBtn.setVisibility(View.VISIBLE);

		// 支付方式
		switch (order.status) {

		case "0":
			orderFooterOrderPayType.setText("未支付");
			break;

		case "1":
			// payType codes 1 to 6 each map to a channel name; an unlisted code writes nothing, so
			// status 1 with payType 7 leaves the field unchanged.
			if (TextUtils.equals("1", order.payType))
				orderFooterOrderPayType.setText("支付宝");
			else if (TextUtils.equals("2", order.payType))
				orderFooterOrderPayType.setText("微信");
			else if (TextUtils.equals("3", order.payType))
				orderFooterOrderPayType.setText("孕宝金币");
			else if (TextUtils.equals("4", order.payType))
				orderFooterOrderPayType.setText("苹果内购");
			else if (TextUtils.equals("5", order.payType))
				orderFooterOrderPayType.setText("孕宝钱包");
            else if (TextUtils.equals("6", order.payType))
                orderFooterOrderPayType.setText("货到付款");
			else
				break;
			break;

		case "5":
			orderFooterOrderPayType.setText("已取消");
			break;

		case "6":
			orderFooterOrderPayType.setText("已退款");
			break;

		default:
			break;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftImage:
			finish();
			break;
		case R.id.order_footer_connect:// 联系客服
			// ACTION_DIAL opens the dialer with the number filled in instead of placing the call.
			Intent telIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000"));
			telIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(telIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail_checkpayment);

		findViews();
		order = (OrderListItemDataEntity) getIntent().getSerializableExtra("order");
		orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
		// An id without an order falls through with nothing shown yet, and the order is fetched
		// once setPresenter runs. If neither extra is present, there is nothing to show.
		if(order == null && !TextUtils.isEmpty(orderId)){

		}else if (order == null) {
			showToast("数据错误");
			finish();
			return;
		}
		else {
			initView();
			TreatmentId = order.items.get(0).recordId;
			tabrowExpress.setVisibility(View.GONE);
		}
		// The instance is not kept here; mPresenter is assigned only in setPresenter, which also
		// issues the first request.
		new OrderDetailPresenterImpl(this, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (requestsCancelled) {
			requestsCancelled = false;
			// Requests cancelled in onStop are sent again when nothing has been loaded yet.
			if (mPresenter != null && data == null)
				setPresenter(mPresenter);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pending requests for this activity are cancelled through HttpUtil, and the flag below
		// lets onStart send them again.
		HttpUtil.cancelRequests(this);
		requestsCancelled = true;
	}


	@Override
	public void setCheckList(CheckDetailData resultDatas, boolean isMoreData) {
		// A null result is ignored, so data stays null and the next onStart may request again.
		if(resultDatas == null) return;
		data = resultDatas;
		if(resultDatas.checkDetails!=null){
			fillTreatmentMedicList(resultDatas.checkDetails);
		}else{
			linCheckMedicList.setVisibility(View.GONE);
		}

		orderFooterOrderPayTime.setText(resultDatas.getPayTime());
		// The price gets a prefix and a unit suffix; for example, getPrice() of 25.00 gives
		// 实付款:25.00元.
		orderTotalPrice.setText("实付款:"+resultDatas.getPrice());
		orderTotalPrice.append("元");
        tvName.setText("门诊缴费");
        tvTitle.setText("订单详情");
	}

	@Override
	public void setPresenter(OrderDetailPresenter presenter) {
		mPresenter = presenter;
		// The order path wins: with a known record id the check list loads directly, and otherwise
		// an order id triggers loadOrderDetail. After getMyOrderDetailSuccess has set order and
		// TreatmentId, a resend from onStart goes straight to loadCheckList.
		if(order != null && !TextUtils.isEmpty(TreatmentId)) {
			mPresenter.loadCheckList(TreatmentId, true);
		}else if(!TextUtils.isEmpty(orderId)){
			mPresenter.loadOrderDetail(orderId);
		}

	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void noCheckInfo(String message) {
		// Only the list is hidden; the header, pay time and price fields keep whatever they last
		// showed.
		linCheckMedicList.setVisibility(View.GONE);
		showToast(message);
	}

	@Override
	public void getMyOrderDetailSuccess(OrderDetailData results) {
		// The fetched detail holds the order's fields under the same names.
		order = getGson().fromJson(getGson().toJson(results), OrderListItemDataEntity.class);
		// Repeats the onCreate steps for a whole order, now using the rebuilt one.
		initView();
		TreatmentId = order.items.get(0).recordId;
		tabrowExpress.setVisibility(View.GONE);
		// The check list is requested only if a presenter has been set and the record id is
		// non-empty.
		if(mPresenter!=null&&!TextUtils.isEmpty(TreatmentId))
			mPresenter.loadCheckList(TreatmentId,true);

	}

	@Override
	public void getMyOrderDetailFailed(String message) {
		showToast(message);
		// Without the detail there is nothing to display, so the screen closes after the message.
		finish();
	}
}
