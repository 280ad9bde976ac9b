/*
 * Shows a check order's details: order number, payment state and date, department and doctor, and
 * a list of checked items. The order comes from the serialized "order" extra or is fetched by ID
 * in getOrderById. In both cases initView fills the footer, then getInspectionCheck loads the item
 * list for the claim ID taken from the first order item. The order and orderId fields are shared
 * by the callbacks and lifecycle methods: onStop cancels pending requests and onRestart restarts
 * whichever load is still unfinished. The copy button puts the order number on the clipboard.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.ExtBean;
import com.minovio.health.protocol.model.InspectionCheckResultInfo;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.ui.checksdetails.CheckDetail;
import com.minovio.health.ui.checksdetails.CheckItem;
import com.minovio.health.ui.checksdetails.CheckMedicInfosView;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderChecksDetailActivity extends BaseActivity {
	TextView tvTitle,tvName;
	LinearLayout linCheckMedicList;
	TextView orderTotalPrice, orderFooterOrderNum, orderFooterOrderPayTime, orderFooterOrderPayType, orderFooterOrderOffice, orderFooterOrderDoctorName;
	TableRow tabrowExpress,trDoctor,trOffice;
	TextView copyBtn;
	/**
	 * Set from the intent extra or from the order-detail response; it stays null while a lookup by
	 * ID is pending.
	 */
	private OrderListItemDataEntity order;
	/**
	 * Read from the intent but used only when no order object was passed, and kept so onRestart
	 * can retry the lookup.
	 */
	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail_checkpayment);
		setStatusBar(-1);
		findViews();
		// A passed order takes priority over the ID, so no network lookup is made when both are
		// present.
		order=(OrderListItemDataEntity)getIntent().getSerializableExtra("order");
		orderId=getIntent().getStringExtra(AppConstants.keyOrderId);
		// With neither source there is nothing to show, so the page closes after a toast; the
		// return keeps the rest of onCreate from running on a finishing activity.
		if (order==null&&TextUtils.isEmpty(orderId)){
			showToast("数据错误");
			finish();
			return;
		}
		if (order!=null){
			initView();
			if (order.items != null && order.items.size() > 0) {
				// The claim ID is the text before the first colon of the first item's recordId:
				// "8812:3" gives "8812", and a recordId without a colon is used whole.
				getInspectionCheck(order.items.get(0).recordId.split(":")[0]);
			}
		}else{
			getOrderById(orderId);
		}
	}

	/**
	 * Rebuilds the container from scratch, so calling it again does not duplicate rows. Each
	 * CheckDetail gets one CheckMedicInfosView with its red line hidden; in this class the list
	 * always holds a single group.
	 */
	private void fillTreatmentMedicList(List<CheckDetail> treatmentMedicList) {
		linCheckMedicList.setVisibility(View.VISIBLE);
		linCheckMedicList.removeAllViews();
		for (int i = 0; i < treatmentMedicList.size(); i++) {
			CheckMedicInfosView mTreatmentMedicInfosView = new CheckMedicInfosView(this);
			mTreatmentMedicInfosView.setData(treatmentMedicList.get(i));
			mTreatmentMedicInfosView.hidRedLine(true);
			linCheckMedicList.addView(mTreatmentMedicInfosView);
		}
	}
	/**
	 * Must run before initView or any callback touches the view fields, which is why onCreate
	 * calls it before reading the extras.
	 */
	private void findViews(){
		tvTitle= (TextView) findViewById(R.id.tv_title);
		tvName= (TextView) findViewById(R.id.tv_name);
		linCheckMedicList=(LinearLayout) findViewById(R.id.lin_check_medic_list);
		orderTotalPrice=(TextView)findViewById(R.id.order_total_price);
		orderFooterOrderNum=(TextView)findViewById(R.id.order_footer_order_num);
		tabrowExpress=(TableRow)findViewById(R.id.tabrow_express);
		orderFooterOrderPayTime=(TextView)findViewById(R.id.order_footer_order_pay_time);
		orderFooterOrderPayType=(TextView)findViewById(R.id.order_footer_order_pay_type);
		orderFooterOrderDoctorName=(TextView)findViewById(R.id.order_footer_order_doctor_name);
		orderFooterOrderOffice=(TextView)findViewById(R.id.order_footer_order_office);
		trDoctor=(TableRow)findViewById(R.id.tr_doctor);
		trOffice=(TableRow)findViewById(R.id.tr_office);
		copyBtn=(TextView)findViewById(R.id.copyBtn);
		findViewById(R.id.leftImage).setOnClickListener(this);
		findViewById(R.id.order_footer_connect).setOnClickListener(this);
		copyBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
				// Reads order at tap time, so it copies the number of whichever order is currently
				// held.
				cmb.setPrimaryClip(ClipData.newPlainText("orderNum",order.orderNum));
				Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Requests check results with the claim ID appended to the URL path and the token as a
	 * parameter. A successful response with at least one entry is folded into one CheckDetail
	 * group, each entry becoming a CheckItem with value "1". An OK response with no data leaves
	 * the list as it was.
	 */
	private void getInspectionCheck(String claimId) {
		RequestParams params = new RequestParams();
		params.put("token",CommonUtil.getToken());
		getRequest(ApiUrls.inspectionCheckUrl+claimId,params, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				Log.v("link", response);
				InspectionCheckResultInfo inspectionCheckResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, InspectionCheckResultInfo.class);
				if (inspectionCheckResultInfo.isResponseOk()) {
					if (inspectionCheckResultInfo.data != null && inspectionCheckResultInfo.data.size() > 0) {
						List<CheckDetail> mCheckInfosList = new ArrayList<CheckDetail>();
						CheckDetail mCheckInfo = new CheckDetail();
						List<CheckItem> mCheckItem = new ArrayList<CheckItem>();
						for (InspectionCheckResultInfo.InspectionCheckData mInspectionCheckData : inspectionCheckResultInfo.data) {
							CheckItem itemInfo = new CheckItem();
							itemInfo.setPrice(mInspectionCheckData.examine.ext2);
							itemInfo.setName(mInspectionCheckData.ext2);
							itemInfo.setCode(mInspectionCheckData.examine.ext2);
							itemInfo.setValue("1");
							mCheckItem.add(itemInfo);
						}
						mCheckInfo.setItems(mCheckItem);
						mCheckInfo.setName("项目明细");
						// The group's price comes from the order field, so order must be set
						// before this request; both callers run initView on a non-null order
						// first.
						mCheckInfo.setPrice(""+order.payAmount);
						mCheckInfosList.add(mCheckInfo);
						fillTreatmentMedicList(mCheckInfosList);
					}
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {

			}
		});

	}

	/**
	 * Fills the footer from order, which must be non-null. Status "0", "5" and "6" each map to a
	 * fixed label. Status "1" takes its label from payType "1" to "6", e.g. payType "2" shows the
	 * second label. Any other status, or a payType outside that range, leaves the pay-type text
	 * unchanged.
	 */
	private void initView(){
		orderFooterOrderNum.setText(order.orderNum);
		copyBtn.setVisibility(View.VISIBLE);
		switch (order.status) {
		case "0":
			orderFooterOrderPayType.setText("未支付");
			break;
		case "1":
			if (TextUtils.equals("1",order.payType)) {
				orderFooterOrderPayType.setText("支付宝");
			}else if (TextUtils.equals("2",order.payType)) {
				orderFooterOrderPayType.setText("微信");
			}else if (TextUtils.equals("3",order.payType)) {
				orderFooterOrderPayType.setText("孕宝金币");
			}else if (TextUtils.equals("4",order.payType)) {
				orderFooterOrderPayType.setText("苹果内购");
			}else if (TextUtils.equals("5",order.payType)) {
				orderFooterOrderPayType.setText("孕宝钱包");
			}else if (TextUtils.equals("6",order.payType)) {
				orderFooterOrderPayType.setText("货到付款");
			}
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
		if(order!= null) {
			// The first item's ext holds JSON parsed into ExtBean. The department and doctor rows,
			// and the name text, are set and shown only when ext is non-empty.
			if (order.items != null && order.items.size() > 0 && !TextUtils.isEmpty(order.items.get(0).ext)) {
				ExtBean extBean = MinoVioApplication.getInstance().getGson().fromJson(order.items.get(0).ext, ExtBean.class);
				orderFooterOrderOffice.setText(extBean.department);
				orderFooterOrderDoctorName.setText(extBean.doctorName);
				trDoctor.setVisibility(View.VISIBLE);
				trOffice.setVisibility(View.VISIBLE);
				tvName.setText(order.items.get(0).recordName);
			}
		}
		if(tvTitle!=null){
			tvTitle.setText("订单详情");
		}
		orderFooterOrderPayTime.setText(order.paymentDate);
		// The total row stays hidden; the amount appears instead as the price of the group built
		// in getInspectionCheck.
		orderTotalPrice.setVisibility(View.GONE);
	}

	/**
	 * A request error, an empty or literal "null" body, or a non-OK result closes the page after a
	 * toast, using the server message when there is one. Success stores the order, fills the view
	 * and starts the check-list request just as onCreate does.
	 */
	public void getOrderById(String orderId) {
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		params.put("token", CommonUtil.getToken());
		HttpUtil.getWithParams(ApiUrls.orderDetailUrl, params,this, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					showToast(error.getMessage());
					finish();
				} else {
					showToast("获取订单详情失败");
					finish();
				}
			}

			@Override
			public void onResponse(String url, String response) {
				if (!TextUtils.isEmpty(response)&&!TextUtils.equals("null", response)) {
					// The TypeToken keeps the generic argument, so Gson parses data as an
					// OrderListItemDataEntity rather than a map.
					Type mType = new TypeToken<BaseResult<OrderListItemDataEntity>>() {}.getType();
					BaseResult<OrderListItemDataEntity> mResult = MinoVioApplication.getInstance().getGson().fromJson(response, mType);
					if (mResult != null && mResult.isResponseOk()) {
						order = mResult.data;
						initView();
						if (order.items != null && order.items.size() > 0) {
							String claimId=order.items.get(0).recordId.split(":")[0];
							getInspectionCheck(claimId);
						}
					} else if (mResult != null && !TextUtils.isEmpty(mResult.msg)) {
						showToast(mResult.msg);
						finish();
					} else {
						showToast("获取订单详情失败");
						finish();
					}
				} else {
					showToast("获取订单详情失败");
					finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftImage:
			finish();
			break;
		case R.id.order_footer_connect:
			// ACTION_DIAL only opens the dialer with the number filled in and does not place the
			// call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-12345678"));  
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts whichever load onStop may have cut off. With no order it repeats the lookup;
		// with an order but an empty list container it refetches only the check list, so a list
		// already shown is not loaded again.
		if (order == null && !TextUtils.isEmpty(orderId)) {
			getOrderById(orderId);
		} else if (order != null && linCheckMedicList.getChildCount() == 0 && order.items != null && order.items.size() > 0) {
			getInspectionCheck(order.items.get(0).recordId.split(":")[0]);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels requests tagged with this activity. An order lookup or check list cancelled here
		// is started again in onRestart.
		HttpUtil.cancelRequests(this);
	}
}
