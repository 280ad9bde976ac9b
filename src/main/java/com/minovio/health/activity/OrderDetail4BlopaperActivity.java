/*
 * Shows a goods order passed in the "order" extra: order number, payment state and date, amount,
 * goods name and quantity, and receiver details. initWeight binds the views, reads the extra and
 * fills them through initView, closing the page if the extra is missing. In onClick, the buy tap
 * fetches a purchase link from the config endpoint and opens it in VoteWebActivity. onStop cancels
 * this activity's pending requests.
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
import android.widget.TextView;
import android.widget.Toast;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.ExtBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

/**
 * 血糖试纸订单详情
 */
public class OrderDetail4BlopaperActivity extends FinalActivity {
	TextView orderFooterOrderNum, orderFooterOrderPayTime, orderFooterOrderPayType, goodsName, goodsNum, goodsAmount,receiverName,receiverAddr,receiverPhone;
	TextView copyBtn;
	/**
	 * Set only from the intent extra in initWeight; initView and the copy button both read it.
	 */
	private OrderListItemDataEntity order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blopaper_orderdetail);
		setStatusBar(-1);
	}

	/**
	 * Binds view fields and routes the back, contact, express and buy taps to this activity's
	 * onClick; it must run before initView.
	 */
	private void findViews(){
		orderFooterOrderNum=(TextView)findViewById(R.id.order_footer_order_num);
		orderFooterOrderPayTime=(TextView)findViewById(R.id.order_footer_order_pay_time);
		orderFooterOrderPayType=(TextView)findViewById(R.id.order_footer_order_pay_type);
		goodsName=(TextView)findViewById(R.id.order_footer_goods_name);
		goodsNum=(TextView)findViewById(R.id.order_footer_order_goods_num);
		goodsAmount=(TextView)findViewById(R.id.order_footer_goods_amount);
		receiverName=(TextView)findViewById(R.id.tv_receiver_name);
		receiverAddr=(TextView)findViewById(R.id.tv_receiver_addr);
		receiverPhone=(TextView)findViewById(R.id.tv_receiver_phone);
		copyBtn=(TextView)findViewById(R.id.copyBtn);
		findViewById(R.id.leftImage).setOnClickListener(this);
		findViewById(R.id.order_footer_connect).setOnClickListener(this);
		findViewById(R.id.tv_express).setOnClickListener(this);
		findViewById(R.id.tv_buy).setOnClickListener(this);
		copyBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
				cmb.setPrimaryClip(ClipData.newPlainText("orderNum",order.orderNum));
				Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * Asks the config endpoint for the "paperPrice" key. The whole response body is taken as a URL
	 * with "?token=" and the token appended, so a body B becomes B?token=T. The page opens with a
	 * fixed title and hidbtn set to true. Errors show the server message, or a default toast, and
	 * leave this page open.
	 */
	private void getPaperUrl(){
		RequestParams params=new RequestParams();
		params.put("configKey", "paperPrice");
		params.put("token", CommonUtil.getToken());
		HttpUtil.getWithCheck(ApiUrls.configUrl, params, OrderDetail4BlopaperActivity.this,false,new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					showToast(error.getMessage());
				} else {
					showToast("获取购买链接失败");
				}
			}

			@Override
			public void onResponse(String url, String response) {
				Log.v("guanXi", response);
				Bundle bundle = new Bundle();
				bundle.putString("title", "血糖试纸购买");
				bundle.putBoolean("hidbtn", true);
				bundle.putString(getString(R.string.weburl), response + "?token=" + CommonUtil.getToken());
				launchActivity(VoteWebActivity.class, bundle);
			}
		});
	}
	/**
	 * Uses the same status and payType mapping as the check-order page, except for the wording of
	 * one label. The amount gets a currency suffix, so payAmount 25 shows "25元". Goods and
	 * receiver data come only from the first item.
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
				orderFooterOrderPayType.setText("微信支付");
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
		orderFooterOrderPayTime.setText(order.paymentDate);
		goodsAmount.setText(order.payAmount+"元");
		if (order.items != null && order.items.size() > 0 &&order.items.get(0)!=null) {
			goodsName.setText(order.items.get(0).recordName);
			goodsNum.setText(order.items.get(0).quantity);
			if (!TextUtils.isEmpty(order.items.get(0).ext)) {
				ExtBean extBean = MinoVioApplication.getInstance().getGson().fromJson(order.items.get(0).ext, ExtBean.class);
				// Each label is set first and the ExtBean value appended, so the label always
				// precedes the value; these fields are filled only when ext is non-empty.
				receiverAddr.setText("收货地址:");
				receiverAddr.append(extBean.address);
				receiverName.setText("收货人:");
				receiverName.append(extBean.userName);
				receiverPhone.setText(extBean.phone);
			}
		}
	}
	/**
	 * Finds views before reading the extra so initView can use them. A missing order closes the
	 * page after a toast, and the return skips initView, which needs a non-null order.
	 */
	@Override
	public void initWeight() {
		findViews();
		order=(OrderListItemDataEntity)getIntent().getSerializableExtra("order");
		if (order==null){
			showToast("数据错误");
			finish();
			return;
		}
		
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftImage:
			finish();
			break;
		 case R.id.order_footer_connect:
	    	// ACTION_DIAL opens the dialer with the number filled in without placing the call.
	    	Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-12345678"));  
	    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	startActivity(intent);
			break;
		case R.id.tv_buy:
			getPaperUrl();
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
	protected void onStop() {
		super.onStop();
		// This class adds no retry of its own, so a purchase-link request cut off here needs
		// another tap on the buy button.
		HttpUtil.cancelRequests(this);
	}
}
