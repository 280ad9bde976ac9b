/*
 * Shows the details of one voice-inquiry order and routes the user to follow-up screens. Each
 * onStart reads the order id from the intent and fires two requests in sequence. The comment
 * lookup runs first and sets isComment; only then, on success or error, does the detail request
 * run, so upDataUI labels the comment button with the right state. upDataUI fills the order,
 * payment and doctor views from the first item of the order and keeps the data for the click
 * handlers. onClick picks its action from the comment button's current label, not from a separate
 * state field.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.InquiryDoctorCommentResult;
import com.minovio.health.protocol.model.InquiryDoctorOrderDetailResult;
import com.minovio.health.protocol.model.InquiryDoctorOrderDetailResult.Doctor;
import com.minovio.health.protocol.model.InquiryDoctorOrderDetailResult.DoctorDepartments;
import com.minovio.health.protocol.model.InquiryDoctorOrderDetailResult.OrderDetailData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.ViewHelper;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.List;

import json.JsonParser;

public class VoiceInquiryOrderDetailsActivity extends BaseActivity {

	TextView tvTitle;
	TextView row0Tv1;
	TextView row0Tv2;
	TextView row1Tv1;
	TextView row1Tv2;
	TextView row2Tv1;
	TextView row2Tv2;
	TextView row3Tv1;
	TextView row3Tv2;
	TextView row4Tv1;
	TextView row4Tv2;
    TextView copyBtn;
	ImageView InquiryDoctorPhotoENIV;
	TextView DoctorNameTV;
	TextView DoctorPositionTV;
	TextView DoctorHospitalNameAndServicesTV;
	TextView DoctorHospitalgoodatTV;

	TextView SubjectTV;
	TextView OrderGoToCommentTV;
	TextView OrderOncePayTV;

	LinearLayout myOrderListItemLlay;
	TextView creatTime;// 下单时间
	TextView completedTime;// 完成时间
	private String orderId;
	/**
	 * Null until the detail request succeeds with data; the copy button and the click handlers
	 * read it.
	 */
	private OrderDetailData data;
	private double amount;
	private double walletMoney;
	private double payAmount;

	/**
	 * Becomes true only when the comment request returns an ok result with data, and nothing here
	 * sets it back to false.
	 */
	private boolean isComment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_inquiry_order_details);
		setStatusBar(0xffffffff);
		findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Running in onStart rather than onCreate repeats both requests whenever the screen
		// returns to the foreground, for example after the comment screen closes, so the labels
		// are refreshed.
		initViews();
	}

	private void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		row0Tv1 = (TextView) findViewById(R.id.row0_tv1);
		row0Tv2 = (TextView) findViewById(R.id.row0_tv2);

		row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
		row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
		row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
		row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
		row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
		row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
		row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
		row4Tv2 = (TextView) findViewById(R.id.row4_tv2);

        copyBtn = (TextView) findViewById(R.id.copyBtn);

		InquiryDoctorPhotoENIV = (ImageView) findViewById(R.id.InquiryDoctorPhoto_ENIV);

		DoctorNameTV = (TextView) findViewById(R.id.DoctorName_TV);
		DoctorPositionTV = (TextView) findViewById(R.id.DoctorPosition_TV);
		DoctorHospitalNameAndServicesTV = (TextView) findViewById(R.id.DoctorHospitalNameAndServices_TV);
		DoctorHospitalgoodatTV = (TextView) findViewById(R.id.DoctorHospitalgoodat_TV);

		myOrderListItemLlay = (LinearLayout) findViewById(R.id.myOrderListItemLlay);
		creatTime = (TextView) findViewById(R.id.creat_time);
		completedTime = (TextView) findViewById(R.id.completed_time);

		SubjectTV = (TextView) findViewById(R.id.Subject_TV);
		OrderGoToCommentTV = (TextView) findViewById(R.id.OrderGoToComment_TV);
		OrderOncePayTV = (TextView) findViewById(R.id.OrderOncePay_TV);

		findViewById(R.id.leftImage).setOnClickListener(this);
		OrderGoToCommentTV.setOnClickListener(this);
		OrderOncePayTV.setOnClickListener(this);

        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(
                        Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("orderNum", data.orderNum));
                Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
            }
        });
	}

	private void initViews() {
		// With no intent there is no order id, so the screen closes without sending any request.
		if (getIntent() == null) {
			finish();
			return;
		}
		tvTitle.setText("订单详情");
		orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
		getOrderComment();
	}

	/**
	 * 获取评价信息
	 */
	private void getOrderComment() {

		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		params.put("token", CommonUtil.getToken());
		getRequest(ApiUrls.INQUIRY_ORDER_COMMENT,
				params, new HttpUtil.ResultCallback() {

					@Override
					public void onErrorResponse(String url, RequestError error) {
						// 评价信息获取失败时仍加载订单详情
						initData();
					}

					@Override
					public void onResponse(String url, String response) {
						Log.v("link", url);
						Log.v("link", response);

						JsonParser jsonParser = new JsonParser(response);
						InquiryDoctorCommentResult result = jsonParser
								.parse(InquiryDoctorCommentResult.class);

						// An ok result with null data means no comment exists, so isComment stays
						// false.
						if (result.isResponseOk()) {
							if (result.data != null) {
								isComment = true;
							}

						}

						// 无论是否已评价都加载订单详情
						initData();
					}
				});
	}

	private void initData() {
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		params.put("token", CommonUtil.getToken());
		getRequest(
				ApiUrls.INQUIRY_ORDER_DETAIL,
				params, new HttpUtil.ResultCallback() {

					// A failed detail request leaves the views as the layout defined them.
					@Override
					public void onErrorResponse(String url, RequestError error) {

					}

					@Override
					public void onResponse(String url, String response) {
						Log.v("link", url);
						Log.v("link", response);
						JsonParser jsonParser = new JsonParser(response);
						InquiryDoctorOrderDetailResult result = jsonParser
								.parse(InquiryDoctorOrderDetailResult.class);

						if (result.isResponseOk()) {
							if (result.data != null) {
								upDataUI(result.data);
							}

						}

					}
				});
	}

	private void upDataUI(OrderDetailData data) {
		this.data = data;
		row0Tv1.setText("订单号：");
		row0Tv1.append(data.orderNum);
        copyBtn.setVisibility(View.VISIBLE);
		// Status "0" reads as unpaid, "1" as paid, and any other value leaves the text empty.
		row0Tv2.setText((TextUtils.equals("0", data.status)) ? "未支付" : (TextUtils
				.equals("1", data.status)) ? "已支付" : "");
		row1Tv1.setText("问诊人：");
		row1Tv1.append(data.motherName);
		// The server may send an empty string or the literal text "null". Both hide the order-time
		// row, while the completion time below simply shows an empty value.
		if (TextUtils.isEmpty(data.paymentDate)
				|| TextUtils.equals(data.paymentDate, "null")) {
			creatTime.setVisibility(View.GONE);
		} else {
			creatTime.setVisibility(View.VISIBLE);
			creatTime.setText("下单时间:");
			creatTime.append(data.paymentDate);
		}
		completedTime.setText("完成时间:");
		completedTime
				.append((TextUtils.isEmpty(data.completeDate) || TextUtils
						.equals("null", data.completeDate)) ? "" : data.completeDate);

		// Only the first item is used as the doctor. With no items the method stops here, so the
		// doctor, amount and photo views keep their layout contents and the photo gets no click
		// listener.
		Doctor doctor = null;
		if (data.items != null && data.items.size() > 0) {
			doctor = data.items.get(0);
		}
		if (doctor == null) {
			return;
		}

		// Replaces the label set above with the patient name from the first item.
		row1Tv1.setText("就诊人：");
		row1Tv1.append(doctor.patientName);
		// The labels set here decide what onClick does. "0" gives the waiting-room label; "1"
		// gives the comment or already-commented label, depending on isComment.
		switch (doctor.sessionStatus) {
			case "0":
				SubjectTV.setText("咨询尚未结束");
				OrderGoToCommentTV.setText("候诊间");
				OrderOncePayTV.setVisibility(View.GONE);
				row1Tv2.setText("未完成");
				break;
			case "1":
				if (isComment) {
					OrderGoToCommentTV.setText("已评价");
				} else {
					OrderGoToCommentTV.setText("去评价");
				}
				SubjectTV.setText("咨询已结束");
				row1Tv2.setText("已完成");
				OrderOncePayTV.setVisibility(View.VISIBLE);
				break;
			// Case "2" falls into default, which only breaks, so it ends just as a break would.
			case "2":
				SubjectTV.setText("咨询已结束");
				OrderGoToCommentTV.setText("已评价");
				OrderGoToCommentTV.setVisibility(View.VISIBLE);
				OrderOncePayTV.setVisibility(View.VISIBLE);
			default:
				break;
		}

		// Joins the hospital name and each department name with two spaces; hospital "H" with
		// departments "A" and "B" gives "H  A  B".
		StringBuilder builder = new StringBuilder();
		builder.append(doctor.hospitalName);
		List<DoctorDepartments> departments = doctor.departments;
		if (departments != null) {
			for (DoctorDepartments item : departments) {
				builder.append("  ").append(ViewHelper.nullToEmpty(item.departmentName));
			}
		}

		DoctorHospitalNameAndServicesTV.setText(builder.toString());
		if (TextUtils.isEmpty(doctor.good)) {
			DoctorHospitalgoodatTV.setVisibility(View.GONE);
		} else {
			DoctorHospitalgoodatTV.setVisibility(View.VISIBLE);
			DoctorHospitalgoodatTV.setText("擅长:" + doctor.good);
		}
		com.android.volley.extra.ImageDisplayOptions options = new com.android.volley.extra.ImageDisplayOptions(0.0F,
				com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);
		// Gender "1" picks the male placeholder; any other value, including null, keeps the female
		// one.
		int resId = R.drawable.icon_woman_doctor;
		if (TextUtils.equals(doctor.gender, "1")) {
			resId = R.drawable.icon_male_doctor;
		}
		ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(doctor.avatarUrl), resId, InquiryDoctorPhotoENIV);

		DoctorNameTV.setText(doctor.doctorName);
		DoctorPositionTV.setText(doctor.office);
		// Each amount falls back to "0 元" when empty or "null". Otherwise the raw string gets "元"
		// appended, so "12.5" shows "12.5元".
		if (TextUtils.isEmpty(data.payAmount)
				|| TextUtils.equals("null", data.payAmount)) {
			row2Tv2.setText("0 元");
		} else {
			row2Tv2.setText(data.payAmount + "元");
		}

		if (TextUtils.isEmpty(data.walletMoney)
				|| TextUtils.equals("null", data.walletMoney)) {
			row3Tv2.setText("0 元");
		} else {
			row3Tv2.setText(data.walletMoney + "元");
		}

		if (TextUtils.isEmpty(data.amount)
				|| TextUtils.equals("null", data.amount)) {
			row4Tv2.setText("0 元");
		} else {
			row4Tv2.setText(data.amount + "元");
		}

		// The listener reads the data passed to this call rather than the field, so it keeps the
		// order from this load.
		InquiryDoctorPhotoENIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (data.items != null) {
					if (data.items.get(0) != null) {
						// recordId 格式为 "前缀:医生id"
						String[] split = data.items.get(0).recordId.split(":");
						// Only a recordId with exactly one colon opens the doctor page. "x:42"
						// passes "42" as the doctor id, while "x:4:2" opens nothing.
						if (split.length == 2) {
							Bundle bundle = new Bundle();
							bundle.putString(AppConstants.keyDoctorId, split[1]);
							launchActivity(InquiryDoctorDetailActivity.class, bundle);
						}
						// Runs on every photo tap, whether or not the page opened, and puts back
						// the inquirer label with the patient name.
						row1Tv1.setText("问诊人：");
						row1Tv1.append(data.items.get(0).patientName);
					}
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
			// Here any recordId containing a colon is accepted. The doctor id is the text after
			// the first colon, up to any next colon.
			case R.id.OrderOncePay_TV:
				if (data != null && data.items != null && data.items.size() > 0
						&& data.items.get(0) != null
						&& data.items.get(0).recordId.contains(":")) {
					Bundle bundle = new Bundle();
					bundle.putString(AppConstants.keyDoctorId, data.items.get(0).recordId.split(":")[1]);
					bundle.putString(AppConstants.keyWhoComeFromHer, "4");
					launchActivity(InquiryDoctorDetailActivity.class, bundle);
				}
				break;
			case R.id.OrderGoToComment_TV:
				// The label "去评价" appears only for session status "1" without a comment, and the
				// isComment check guards it again. The comment screen gets the doctor id and this
				// order's id.
				if (TextUtils.equals("去评价", OrderGoToCommentTV.getText().toString())) {
					if (!isComment) {
						if (data.items != null && data.items.size() > 0
								&& data.items.get(0) != null
								&& data.items.get(0).recordId.contains(":")) {
							Bundle bundle2 = new Bundle();
							bundle2.putString(AppConstants.keyDoctorId,
									data.items.get(0).recordId.split(":")[1]);
							bundle2.putString(AppConstants.keyOrderId, data.orderId);
							launchActivity(
									InquiryCommentForDoctorActivity.class,
									bundle2);
						}
					}
				} else if (TextUtils.equals("候诊间", OrderGoToCommentTV.getText()
						.toString())) {
					// The waiting-room label is set only for session status "0", after a first
					// item was found, so data and that item are present here.
					Bundle bundle2 = new Bundle();
					bundle2.putString(AppConstants.keyDoctorName,
							data.items.get(0).doctorName);
					bundle2.putString(AppConstants.keyOrderId, data.orderId);

					launchActivity(VoiceInquiryWaitingRoomActivity.class,
							bundle2);

				} else if (TextUtils.equals("处方", OrderGoToCommentTV.getText()
						.toString())) {
					Bundle bundle2 = new Bundle();
					bundle2.putString(AppConstants.keyOrderId, data.orderId);
					launchActivity(InquiryPrescriptionActivity.class, bundle2);
				}
				break;

			default:
				break;
		}
	}

}
