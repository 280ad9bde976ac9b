/*
 * Shows the details of one consultation order. onCreate sets the layout and registers for sticky
 * EventBus events. initWeight binds the views, fills status, order number and creation date from
 * the intent extras, and then requests the payment breakdown. A sticky HomeZhuanjiaInteractBean
 * event, handled by updataDetails, fills price, duration and recording date, and starts a second
 * request for the hospital name and answer time. onDestroy removes both sticky event types and
 * unregisters, so a later instance does not receive stale data.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.DurationDateBean;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.InquiryDoctorOrderDetailResult;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.protocol.model.TJZixunDeatailsBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.math.BigDecimal;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import json.JsonParser;

import logging.Logger2;

public class TjZixunDetailsActivity extends FinalActivity {

	BaseTitle baseTitle;

	TextView tjZixunDetailsOrderNumTv;
	
	TextView tjZixunDetailsOrderStatusTv;
	
	TextView tjZixunDetailsHosNameTv;
	
	TextView tjZixunDetailsPriceTv;
	
	TextView tjZixunDetailsDurationTv;
	
	TextView tjZixunDetailsRecordingDateTv;
	
	TextView tjZixunDetailsCreateDateTv;
	
	TextView tjZixunDetailsDoneDateTv;
	
	TableRow tjZixunDetailsDoneDateRow;
	
	/**
	 * Set in initWeight from the extras. The copy button reads it when clicked, so it copies
	 * whatever value is held at that moment.
	 */
	String orderNum;
	private TextView copy_Tv;
	
	TextView row2Tv2,row3Tv2,row4Tv2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taijianzx_details);
        // Sticky registration lets this activity receive the tagged event even if it was posted
        // before the activity registered.
        EventBus.getDefault().registerSticky(this);
	}

	/**
	 * Binds every view and the copy listener. It must run before any code writes to these fields,
	 * which is why initWeight calls it first.
	 */
	private void finViews(){

		baseTitle = (BaseTitle) findViewById(R.id.baseTitle);

		tjZixunDetailsOrderNumTv = (TextView) findViewById(R.id.tjZixunDetailsOrderNumTv);

		tjZixunDetailsOrderStatusTv = (TextView) findViewById(R.id.tjZixunDetailsOrderStatusTv);

		tjZixunDetailsHosNameTv = (TextView) findViewById(R.id.tjZixunDetailsHosNameTv);

		tjZixunDetailsPriceTv = (TextView) findViewById(R.id.tjZixunDetailsPriceTv);

		tjZixunDetailsDurationTv = (TextView) findViewById(R.id.tjZixunDetailsDurationTv);

		tjZixunDetailsRecordingDateTv = (TextView) findViewById(R.id.tjZixunDetailsRecordingDateTv);

		tjZixunDetailsCreateDateTv = (TextView) findViewById(R.id.tjZixunDetailsCreateDateTv);

		tjZixunDetailsDoneDateTv = (TextView) findViewById(R.id.tjZixunDetailsDoneDateTv);
		
		tjZixunDetailsDoneDateRow = (TableRow) findViewById(R.id.tjZixunDetailsDoneDateRow);
		
		row2Tv2 = (TextView)findViewById(R.id.row2_tv2);
		row3Tv2 = (TextView)findViewById(R.id.row3_tv2);
		row4Tv2 = (TextView)findViewById(R.id.row4_tv2);
		copy_Tv = (TextView) findViewById(R.id.copyBtn);
		copy_Tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String orderNumStr = orderNum;  
	    		//获取剪贴板管理器：  
	    		ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
	    		// Puts the order number on the system clipboard under the label "orderNum", then
	    		// confirms with a short toast.
	    		cm.setPrimaryClip(ClipData.newPlainText("orderNum", orderNumStr));  
	    		Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
			}
		}); 
	}
	@SuppressWarnings("deprecation")
	@Override
	public void initWeight() {

		finViews();

		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// Bundle.getString(key, default) exists only from API 12. Older devices therefore use
			// the one-argument form, which yields null for a missing key instead of "".
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1){
				tjZixunDetailsOrderStatusTv.setText(bundle.getString(getString(R.string.orderStatusStr)));
			}else{
				tjZixunDetailsOrderStatusTv.setText(bundle.getString(getString(R.string.orderStatusStr), ""));
			}

			// The status text decides whether the done-date row is shown: "等待付款" hides it and
			// "已退款" shows it. Any other status keeps the layout's own visibility.
			switch (tjZixunDetailsOrderStatusTv.getText().toString()) {
			case "等待付款":
				tjZixunDetailsDoneDateRow.setVisibility(View.GONE);
				break;
			case "已退款":
				tjZixunDetailsDoneDateRow.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
			orderNum = bundle.getString(getString(R.string.orderNum), "");
			

			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1){
				tjZixunDetailsOrderNumTv.setText(orderNum);
				tjZixunDetailsCreateDateTv.setText(bundle.getString(getString(R.string.createDate)));
			}else{
				tjZixunDetailsOrderNumTv.setText(orderNum);
				tjZixunDetailsCreateDateTv.setText(bundle.getString(getString(R.string.createDate), ""));
			}
			
			// The payment request runs only when extras exist. Without extras, rows 2–4 keep their
			// layout text.
			initOrderData(bundle.getString(AppConstants.keyOrderId));
		}

	}
	
	/**
	 * Requests the order detail by orderId and token, then writes payAmount, walletMoney and
	 * amount into rows 2–4, each with the 元 suffix. Errors are ignored.
	 */
	private void initOrderData(String orderId){
		
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		params.put("token", CommonUtil.getToken());
		getRequest(ApiUrls.ORDER_DETAIL, params, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				InquiryDoctorOrderDetailResult bean = new JsonParser(response).parse(InquiryDoctorOrderDetailResult.class);
				if(bean!=null&&bean.data!=null){
					row2Tv2.setText(bean.data.payAmount+"元");
					
					// Both an empty value and the literal text "null" count as no wallet money.
					// For example, "null" shows "0.00元" and "12.5" shows "12.5元".
					if (TextUtils.isEmpty(bean.data.walletMoney)||TextUtils.equals("null", bean.data.walletMoney)) {
						row3Tv2.setText("0.00"+"元");
					}else{
						row3Tv2.setText(bean.data.walletMoney+"元");
					}
					
					row4Tv2.setText(bean.data.amount+"元");
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				
			}
		});
	}
	
    /**
     * The tag must match the one the event was posted with. onDestroy removes the sticky event by
     * the same tag.
     */
    @Subscriber(tag = "TjZixunDetailsActivity")  
    public void updataDetails(HomeZhuanjiaInteractBean entity) {
    	// The record id starts the hospital/answer request before the local fields are filled from
    	// the event.
    	method_TaijianZxDetails(entity.recordId);
    	tjZixunDetailsPriceTv.setText(entity.price);
    	DurationDateBean bean;
    	// ext holds JSON for DurationDateBean. If the first parse throws, every backslash and
    	// newline is stripped and parsing is retried, so {\"duration\":...} becomes
    	// {"duration":...}. A second failure is not caught.
    	try {
    		bean = ViewHelper.clearNullFields(getGson().fromJson(entity.ext, DurationDateBean.class));
    	}catch(Exception e){
    		// strip escape characters and retry parsing
    		entity.ext = entity.ext.replaceAll("\\\\", "");
    		entity.ext = entity.ext.replaceAll("\\n", "");
    		bean = ViewHelper.clearNullFields(getGson().fromJson(entity.ext, DurationDateBean.class));
    	}
    	if (bean != null) {

    		// hms[0] is labelled minutes (分) and hms[1] seconds (秒). If the helper returns
    		// quotient and remainder by 60, a duration of 125 reads 2分5秒.
    		BigDecimal[] hms = ViewHelper.divideAndRemainder2(bean.duration, "60");
    		tjZixunDetailsDurationTv.setText(hms[0] +"分"+hms[1] +"秒");
    		// Keeps at most the first 16 characters; a shorter createDate is shown whole.
    		tjZixunDetailsRecordingDateTv.setText(bean.createDate.length()>16?bean.createDate.substring(0, 16):bean.createDate);
    	}
    }
	/**
	 * Fetches the consultation record by id and token, then fills the hospital name and answer
	 * time. A non-empty error message is shown as a toast.
	 */
	private void method_TaijianZxDetails(String id) {
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		params.put("id", id);

		getRequest1(ApiUrls.TAIJIAN_ZIXUN_DETAILS, params, new HttpUtil.ResultCallback() {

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
				TJZixunDeatailsBean bean = getGson().fromJson(response, TJZixunDeatailsBean.class);
				if (bean != null) {
					bean = ViewHelper.clearNullFields(bean);
					tjZixunDetailsHosNameTv.setText(bean.hospitalName);
					// An empty answer time is replaced by the placeholder "医生暂未回复".
					tjZixunDetailsDoneDateTv.setText(bean.answerDatetime.length()>0?bean.answerDatetime:"医生暂未回复");
		        }
			}
		});

	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Removes the sticky events this screen consumed, both the untagged
    	// OrderListItemDataEntity and the tagged HomeZhuanjiaInteractBean, so they are not
    	// redelivered to the next subscriber.
    	EventBus.getDefault().removeStickyEvent(OrderListItemDataEntity.class);
    	EventBus.getDefault().removeStickyEvent(HomeZhuanjiaInteractBean.class, "TjZixunDetailsActivity");
    	EventBus.getDefault().unregister(this);
    }

}
