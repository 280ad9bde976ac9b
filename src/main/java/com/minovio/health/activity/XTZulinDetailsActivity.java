/*
 * Shows the details of a glucose meter lease order, using intent extras and two server requests.
 * onCreate sets the layout and registers this activity as a sticky EventBus subscriber. initWeight
 * binds the views, reads the record id, status text, logistics number, deposit and a type code
 * from the extras, and may show a one-button notice. It then starts the lease details request and
 * the payment breakdown request, both keyed by the same record id. The status badge is chosen
 * partly by comparing the status text, which was set from the extras, against string resources.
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

import androidx.core.content.ContextCompat;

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
import network.HttpUtil.ResultCallback;

import app.request.RequestParams;

import network.RequestError;

import java.math.BigDecimal;

import org.simple.eventbus.EventBus;

/**
 * 血糖仪租赁订单的详情页
 */
public class XTZulinDetailsActivity extends FinalActivity {
	BaseTitle baseTitle;
	
	/**
	 * Filled from the intent extras and from the lease details response.
	 */
	TextView tjZulinDetailsOrderNumTv,				// 订单编号
		tjZulinDetailsOrderStatusTv,				// 订单状态
		tjZulinDetailsHosNameTv,					// 医院名称
		tjZulinDetailsIsPullTv,
		tjZulinDetailsPriceTv,						// 租赁单价
		tjZulinDetailsDepositTv,					// 押金
		tjZulinDetailsBeginEndDateTv,				// 租赁开始结束日期
		tjZulinDetailsCreateDateTv,					// 订单生成日期
		tjZulinDetailsLogisticsNoTv;				// 物流编号
	TableRow tjZulinDetailsLogisticsNoRow;			// 物流编号行
	ImageView tjZulinDetailsIsPullIv;				// 状态图标
	/**
	 * recordId is sent as "id" to the lease details request and as "orderId" to the payment
	 * breakdown request.
	 */
	private String recordId,
		configureAddr,								// 配置地址
		logisticsNo;								// 物流编号
	/**
	 * Stays at the field default until the extras are read; -1.0 there means no deposit was
	 * passed.
	 */
	private double deposit_price = 0.0;				// 押金
	/**
	 * Chooses which notice dialog opens on entry; it is -1 when the extra is absent.
	 */
	private int detailsType;						// 详情类型
	/**
	 * Format string and status labels are loaded in findViews; paddingPay and refunded are
	 * compared against the displayed status text.
	 */
	String _endDate;								// 结束日期
	String paddingPay;								// 待支付
	String refunded;
	/**
	 * The row*Tv2 views receive the amounts from the payment breakdown response.
	 */
	TextView row2Tv1,row2Tv2,row3Tv1,row3Tv2,row4Tv1, row4Tv2,
	nameModle, getDevPlace;
	ImageView iconModle;

	@Override
	public void initWeight() {
		// Must run first, because every later line here uses the bound views or the cached
		// strings.
		findViews();

		baseTitle.getLeftImage().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tjZulinDetailsDepositTv.setText(AppConstants.payAmount+"元");
		iconModle.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.icon_glucose_meter));
		nameModle.setText("血糖仪");
		
		Bundle thisBundle = getIntent().getExtras();
		// Without extras no request is made, so the page keeps the layout text plus this default
		// deposit.
		if(thisBundle != null){
			// The getString overload with a default needs API 12, so the older branch can store
			// null for a missing key.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1){
				tjZulinDetailsOrderStatusTv.setText(thisBundle.getString(getString(R.string.orderStatusStr), ""));
				recordId = thisBundle.getString(getString(R.string.recordId), "");
				configureAddr = thisBundle.getString(getString(R.string.configureAddr), "");
				// The key is the class simple name plus "_logisticsNo", giving
				// "XTZulinDetailsActivity_logisticsNo".
				logisticsNo = thisBundle.getString(XTZulinDetailsActivity.class.getSimpleName() + "_logisticsNo", "");
			} else{
				tjZulinDetailsOrderStatusTv.setText(thisBundle.getString(getString(R.string.orderStatusStr)));
				recordId = thisBundle.getString(getString(R.string.recordId));
				configureAddr = thisBundle.getString(getString(R.string.configureAddr));
				logisticsNo = thisBundle.getString(XTZulinDetailsActivity.class.getSimpleName() + "_logisticsNo");
			}
			
			// -1.0 is the sentinel for "not passed"; a real 0.0 deposit is still shown, as "0.0元".
			deposit_price = thisBundle.getDouble(getString(R.string.deposit_price), -1.0d);
			if(deposit_price != -1.0d){
				tjZulinDetailsDepositTv.setText(deposit_price+"元");
			}
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1){
				tjZulinDetailsOrderStatusTv.setText(thisBundle.getString(getString(R.string.orderStatusStr), ""));
			} else{
				tjZulinDetailsOrderStatusTv.setText(thisBundle.getString(getString(R.string.orderStatusStr)));
			}
			detailsType = thisBundle.getInt(XTZulinDetailsActivity.class.getSimpleName() + "_type", -1);
			
			// 1 shows a renewal-success notice, 2 a mailing notice and 3 a hospital pickup notice;
			// the listeners do nothing, and any other value shows no dialog.
			switch (detailsType) {
			case 1: {
				DialogUtil.showSingleButtonDialog(this,"您已续租成功，可以继续使用设备。", "确定", true, new CommonCompleteListener() {
					@Override
					public void onCommonComplete(int position) {
					}
				}).show();
			}
				break;
			case 2: {
				DialogUtil.showSingleButtonDialog(this,"设备将在两个工作日内寄出，寄出后可在订单详情页查看物流编号，请注意查收。", "确定", true, new CommonCompleteListener() {
					@Override
					public void onCommonComplete(int position) {
						
					}
				}).show();
			}
				break;
				
			case 3: {
				DialogUtil.showSingleButtonDialog(this,"请前往租赁医院领取设备", "确定", true, new CommonCompleteListener() {
					@Override
					public void onCommonComplete(int position) {
					}
				}).show();
			}
				break;

			default:
				break;
			}
			
			// Both requests start at once, so their responses can arrive in any order; they write
			// to different views.
			method_TaijianZlDetails();
			initData(recordId);
		}
	}

	/**
	 * Binds the views by id and caches the three string resources used when the response arrives.
	 */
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
		
		row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
		row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
		row4Tv1= (TextView) findViewById(R.id.row4_tv1);

		iconModle = (ImageView) findViewById(R.id.icon_modle);
		nameModle = (TextView) findViewById(R.id.name_modle);
	}
	/**
	 * Loads the payment breakdown for the order into the row2, row3 and row4 value views.
	 */
	private void initData(final String orderId)
	{
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		params.put("token", CommonUtil.getToken());
		getRequest(ApiUrls.ADMIRE_ORDER_DETAILS, params, new ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				Log.v("link", url);
				Log.v("link", response);
				AdmireOrderDetailsInfo bean = MinoVioApplication.getInstance().getGson().fromJson(response, AdmireOrderDetailsInfo.class);
				// Views are written only when the response reports success and carries a data
				// object.
				if(bean.isResponseOk()&&bean.data!=null)
				{
					row2Tv2.setText(bean.data.payAmount+"元");
					// An empty wallet value, or the literal text "null", is shown as "0.00元".
					if(TextUtils.isEmpty(bean.data.walletMoney)||TextUtils.equals("null", bean.data.walletMoney))
					{
						row3Tv2.setText("0.00元");
					}else
					{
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
	 * 租赁详情跟踪请求方法
	 */
	private void method_TaijianZlDetails() {
		// Requests the lease record, then fills the address, logistics row, status badge, order
		// number, dates and price.
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", CommonUtil.getToken());
		requestParams.put("id", recordId);

		getRequest1(true, ApiUrls.LEASE_DETAILS, requestParams, new ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				TJZulinDetailsBean tjZulinDetailsBean = getGson().fromJson(response, TJZulinDetailsBean.class);
				if (tjZulinDetailsBean != null) {
					tjZulinDetailsBean = ViewHelper.clearNullFields(tjZulinDetailsBean);
					
					// A non-empty configureAddr in the response means delivery, so the label reads
					// as a shipping address; otherwise ext2 is shown as the pickup hospital.
					if (!TextUtils.isEmpty(tjZulinDetailsBean.configureAddr)) {
						getDevPlace.setText("收货地址：");
						tjZulinDetailsHosNameTv.setText(tjZulinDetailsBean.configureAddr);
					} else {
						getDevPlace.setText("领取医院：");
						tjZulinDetailsHosNameTv.setText(tjZulinDetailsBean.ext2);
					}
					
					// The logistics number comes from the intent extras, not from this response;
					// an empty one hides the whole row.
					if (TextUtils.isEmpty(logisticsNo))	tjZulinDetailsLogisticsNoRow.setVisibility(View.GONE);
					else {
						tjZulinDetailsLogisticsNoRow.setVisibility(View.VISIBLE);
						tjZulinDetailsLogisticsNoTv.setText(logisticsNo);
					}
					
					// overdueDays is parsed as a BigDecimal and truncated by intValue, so "0.5"
					// gives 0 (not overdue) and "2" shows the overdue icon; text that is not a
					// number throws NumberFormatException.
					if(new BigDecimal(tjZulinDetailsBean.overdueDays).intValue() > 0){
						ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_be_overdue, tjZulinDetailsIsPullIv);
					}else {
						// The refund check reads the status text that was set from the extras,
						// before any status field of the response is looked at.
						if(refunded.equals(tjZulinDetailsOrderStatusTv.getText().toString())){
							tjZulinDetailsIsPullTv.setVisibility(View.GONE);
							tjZulinDetailsIsPullIv.setVisibility(View.VISIBLE);
							ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_refund, tjZulinDetailsIsPullIv);
						} else{
							
							// Status "1" hides the icon and shows the text label unless the order
							// awaits payment; "2" shows the receive icon, "3" the return icon, and
							// any other value leaves the views unchanged.
							switch (tjZulinDetailsBean.status) {
							case "1":
								{
									tjZulinDetailsIsPullIv.setVisibility(View.GONE);
									if(paddingPay.equals(tjZulinDetailsOrderStatusTv.getText().toString())){
										tjZulinDetailsIsPullTv.setVisibility(View.GONE);
									} else{
										tjZulinDetailsIsPullTv.setVisibility(View.VISIBLE);
									}
								}
								break;
								
							case "2":
								{
									tjZulinDetailsIsPullIv.setVisibility(View.VISIBLE);
									tjZulinDetailsIsPullTv.setVisibility(View.GONE);
									ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_receive, tjZulinDetailsIsPullIv);
								}
								break;
								
							case "3":
								{
									tjZulinDetailsIsPullIv.setVisibility(View.VISIBLE);
									tjZulinDetailsIsPullTv.setVisibility(View.GONE);
									ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return, tjZulinDetailsIsPullIv);
								}
								break;
								
							default:
								break;
							}
						}
					}

					tjZulinDetailsOrderNumTv.setText(tjZulinDetailsBean.ext1);
					// Cuts the creation time to 19 characters, the length of "yyyy-MM-dd
					// HH:mm:ss", which drops any fractional seconds.
					tjZulinDetailsCreateDateTv.setText(tjZulinDetailsBean.createTime.length() > 19 ? tjZulinDetailsBean.createTime.substring(0, 19) : tjZulinDetailsBean.createTime);
					tjZulinDetailsPriceTv.setText(tjZulinDetailsBean.leasePrice + "元");
					// The _endDate format receives leaseDays first and endTime second, so its
					// placeholders must follow that order.
					tjZulinDetailsBeginEndDateTv.setText(String.format(_endDate, tjZulinDetailsBean.leaseDays, tjZulinDetailsBean.endTime));
				}
			}
			
			@Override
			public void onErrorResponse(String url, RequestError error) {
				// A toast is shown only when the error carries a non-empty message.
				if(error != null && !TextUtils.isEmpty(error.getMessage()))
					showToast(error.getMessage());
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taijianzl_details);
		setStatusBar(-1);
		
		// Sticky registration means any sticky event already posted is delivered to this activity
		// right away.
		EventBus.getDefault().registerSticky(this);
	}
}
