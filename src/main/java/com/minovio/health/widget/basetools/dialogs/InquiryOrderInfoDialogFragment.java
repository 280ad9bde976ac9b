/*
 * Order summary dialog for an inquiry session that shows the patient and doctor names and sets up
 * to four action buttons according to the session status. initWeight reads the arguments and fills
 * the views. It then calls fetchOrderStatus, which asks the server whether the order already has a
 * doctor comment. On a reply or an error, initData sets button text and visibility for status "0",
 * "1" or "2". Taps open the waiting room, chat, comment or doctor detail screens on the host
 * activity, and every handled tap dismisses the dialog.
 */
package com.minovio.health.widget.basetools.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.InquiryCommentForDoctorActivity;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.InquirySessionChartActivity;
import com.minovio.health.activity.InquiryWaitingRoomActivity;
import com.minovio.health.activity.VoiceInquiryWaitingRoomActivity;
import com.minovio.health.protocol.model.InquiryDoctorCommentResult;
import com.minovio.health.utils.CommonUtil;

import network.RequestError;
import json.JsonParser;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class InquiryOrderInfoDialogFragment extends BaseDialogFragment implements
		View.OnClickListener {
	private String title, patientName, doctorName, doctorId, orderId,
			sessionStatus,module,sessionId,roomId;//sessionStatus:0未完结，1已完结
	/**
	 * Becomes true only when the comment query succeeds with non-null data and is never reset;
	 * initData and the button3 click both read it.
	 */
	private boolean commented = false;
	private TextView titleView, patientNameView, doctorNameView, button1View,
			button2View, button3View, button4View;

	private void findViews(View v) {
		titleView = (TextView) v.findViewById(R.id.title);
		patientNameView = (TextView) v.findViewById(R.id.patientName);
		doctorNameView = (TextView) v.findViewById(R.id.docName);
		button1View = (TextView) v.findViewById(R.id.button1);
		button2View = (TextView) v.findViewById(R.id.button2);
		button3View = (TextView) v.findViewById(R.id.button3);
		button4View = (TextView) v.findViewById(R.id.button4);
	}

	/**
	 * Both callbacks end in initData, so the buttons are set up even if the request fails; a
	 * failure leaves commented false, so the comment action still shows as open.
	 */
	private void fetchOrderStatus() {
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		params.put("token", CommonUtil.getToken());
		HttpUtil.getWithParams(ApiUrls.INQUIRY_DOCTOR_COMMENT, params, host,
				new HttpUtil.ResultCallback() {

					@Override
					public void onErrorResponse(String url, RequestError error) {
						initData();

					}

					@Override
					public void onResponse(String url, String response) {
						Log.v("link", url);
						Log.v("link", response);
						// The data object in the parsed reply is present when a comment exists for
						// this order.
						InquiryDoctorCommentResult result = new JsonParser(
								response).parse(InquiryDoctorCommentResult.class);
						if (result.isResponseOk()) {
							if (result.data != null) {
								commented = true;
							}
						}
						initData();
					}
				});

	}

	public static InquiryOrderInfoDialogFragment newInstance(FragmentActivity host,
			Bundle args) {
		InquiryOrderInfoDialogFragment f = new InquiryOrderInfoDialogFragment();
		f.host = host;
		f.setArguments(args);
		return f;
	}

	private void initData(){
		// Status "0" shows the go-to button for an open session, labelled for the waiting room
		// when module is "320" or "310". Status "1" shows the comment and buy-again buttons, and
		// "2" shows only buy-again. Any other status keeps what initViews set.
		switch (sessionStatus) {
		case "0":
			button1View.setText("咨询尚未结束");
			if(TextUtils.equals(module,"320")||TextUtils.equals(module,"310")){
				button2View.setText("候诊间");
			}else{
				button2View.setText("去咨询");
			}
			button2View.setVisibility(View.VISIBLE);
			button3View.setVisibility(View.GONE);
			button4View.setVisibility(View.GONE);
			break;
		case "1":
			button3View.setVisibility(View.VISIBLE);
			button4View.setVisibility(View.VISIBLE);
			button2View.setVisibility(View.GONE);
			button1View.setText("咨询已结束");
			// With a comment already present, button3 loses its click listener and takes the app
			// color, so it acts as a plain label.
			if (commented) {
				button3View.setText("已评价");
				button3View
						.setBackgroundResource(R.color.app_defuatColor);
				button3View.setOnClickListener(null);
			} else {
				button3View.setText("去评价");
			}
			break;
		case "2":
			button3View.setVisibility(View.GONE);
			button2View.setVisibility(View.GONE);
			button4View.setVisibility(View.VISIBLE);
			button1View.setText("咨询已结束");
			break;
		}
	}
	
	private void initViews(){
		if (TextUtils.isEmpty(title)) {
			titleView.setText("温馨提示");
		} else {
			titleView.setText(title);
		}
		patientNameView.setText("就诊人：");
		patientNameView.append(patientName);
		doctorNameView.setText("接诊医生：");
		doctorNameView.append(doctorName);
		button1View.setText("");
		button2View.setText("");
		button3View.setText("");
		// Buy-again is shown here only when a doctor id exists, but initData shows it again for
		// status "1" or "2" either way.
		if (!TextUtils.isEmpty(doctorId)) {
			button4View.setVisibility(View.VISIBLE);
		} else {
			button4View.setVisibility(View.GONE);
		}
		button4View.setText("再次购买");
		doctorNameView.setOnClickListener(this);
		button2View.setOnClickListener(this);
		button3View.setOnClickListener(this);
		button4View.setOnClickListener(this);
	}
	
	@Override
	public void initWeight() {
		// Missing keys read as empty strings because of the defaults. Without arguments only a
		// toast appears, yet the status fetch below still runs.
		if (getArguments() != null) {
			title = getArguments().getString("title", "");
			patientName = getArguments().getString("patientName", "");
			doctorName = getArguments().getString("doctorName", "");
			doctorId = getArguments().getString("doctorId", "");
			orderId = getArguments().getString("orderId", "");
			sessionStatus = getArguments().getString("sessionStatus", "");
			module = getArguments().getString("module", "");
			sessionId = getArguments().getString("sessionId", "");
			roomId = getArguments().getString("roomId", "");
			initViews();
		} else {
			Toast.makeText(host, "参数错误", Toast.LENGTH_SHORT).show();
		}
		fetchOrderStatus();
	}


	@Override
	public int getLayoutID() {
		return R.layout.inquiry_order_info_fragment;
	}

	@Override
	void bindViews(View v) {
		findViews(v);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// The bundle is built by module, and the target screen is then picked by module in a
		// separate chain. Example: module "320" falls into the final else of the first chain, so
		// the waiting room gets the full session bundle. For "310", the doctor name and order id
		// are added only while sessionStatus is "0". For "330", the private doctor flag and name
		// go to the chat screen.
		case R.id.button2:
			//私人医生
			if(TextUtils.equals("330", module)){
				bundle.putBoolean("key_is_private_doctor", true);
				bundle.putString(AppConstants.keyDoctorName, doctorName);
			}else if(TextUtils.equals("310", module)){
				if(TextUtils.equals(sessionStatus, "0")){
					bundle.putString(AppConstants.keyDoctorName, doctorName);
					bundle.putString(AppConstants.keyOrderId, orderId);
				}
			}else{
				bundle.putString(AppConstants.keyInquiryChatRoomId, roomId);
				bundle.putString(AppConstants.keyDoctorId, doctorId);
				bundle.putString(AppConstants.keySessionEnd, "0");// 未结束
				bundle.putString(AppConstants.keyPatientName, patientName);
				bundle.putString(AppConstants.keyDoctorName, doctorName);
				bundle.putString(AppConstants.keySessionId, sessionId);
				bundle.putString(AppConstants.keyOrderId, orderId);
			}
			
			if(TextUtils.equals("320", module)){
				intent = new Intent(host, InquiryWaitingRoomActivity.class);
				intent.putExtras(bundle);
				host.startActivity(intent);
			}else if(TextUtils.equals("310", module)){
				intent = new Intent(host, VoiceInquiryWaitingRoomActivity.class);
				intent.putExtras(bundle);
				host.startActivity(intent);
			}else{
				intent = new Intent(host, InquirySessionChartActivity.class);
				intent.putExtras(bundle);
				host.startActivity(intent);
			}
			break;
		case R.id.button3:
			// Once commented is true this branch opens nothing, though dismiss still runs.
			if (!commented) {
				bundle.putString(AppConstants.keyDoctorId, doctorId);
				bundle.putString(AppConstants.keyOrderId, orderId);
				intent = new Intent(host, InquiryCommentForDoctorActivity.class);
				intent.putExtras(bundle);
				host.startActivity(intent);
			}
			break;

		case R.id.docName:
			if (!TextUtils.isEmpty(doctorId)) {
				bundle.putString(AppConstants.keyDoctorId, doctorId);
				intent = new Intent(host,
						InquiryDoctorDetailActivity.class);
				intent.putExtras(bundle);
				host.startActivity(intent);
			}
			break;

		case R.id.button4:
			// Buying again opens the doctor detail screen only for a finished session; any other
			// status shows a toast instead.
			if (TextUtils.equals(sessionStatus, "1")
					|| TextUtils.equals(sessionStatus, "2")) {
				bundle.putString(AppConstants.keyDoctorId, doctorId);
				intent = new Intent(host,
						InquiryDoctorDetailActivity.class);
				intent.putExtras(bundle);
				host.startActivity(intent);
			} else {
				Toast.makeText(host, "咨询还未结束请勿重复购买",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// Every click handled here closes the dialog, including the toast-only and no-op paths.
		dismiss();
	}

    @Override
    public void onResume() {
        super.onResume();
        // The window gets 90% of the screen width with its current height kept, uses the
        // custom_bg27 background, and can be cancelled by back or an outside tap.
        if(getDialog() != null&&getDialog().getWindow() != null){
            getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(host,R.drawable.custom_bg27));
            getDialog().getWindow().setLayout((int) (CommonUtil.getWindowWidth(host) * 0.9), getDialog().getWindow().getAttributes().height);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }
    }


    public void showDialog() {
        show();
    }
}
