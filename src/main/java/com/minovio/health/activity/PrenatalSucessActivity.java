/*
 * Shows the result of a prenatal booking whose kind ("amf" or "dna") comes from the intent extras.
 * It fetches that booking from the matching endpoint, then shows either the booked state with a
 * cancel button or the cancelled state. Cancelling goes through a confirmation dialog. The flow
 * runs initWeight, then getYuyueDatesList, then initDataViews. That last step stores the fetched
 * booking in date and its day string in YuyueDate, and cancleYuyue relies on both. Until the fetch
 * succeeds, a cancel request is never sent.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.bean.YuyueData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.FinalActivity;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

public class PrenatalSucessActivity extends FinalActivity {
	TextView tvTitle,tvState,tvStateTips,linkDetail,linkYyDetail;
	Button btSave;
	ImageView imgState;
	/**
	 * Booking returned by the fetch; it stays null until a non-empty response arrives, and
	 * cancleYuyue needs it.
	 */
	private YuyueData date = null;
	TipDialog mdialog;
	/**
	 * type selects the amf or dna endpoints and texts; YuyueDate is copied in initDataViews so the
	 * cancel-success text can reuse it.
	 */
	private String type,YuyueDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prenatal_sucess);
		setStatusBar(Color.WHITE);
	}

	@Override
	public void initWeight() {
		// View fields must be bound here before anything below or in the callbacks touches them.
		findViews();
		if(getIntent()!=null){
		 type = getIntent().getExtras().getString("type");
		}
		tvTitle.setText("预约成功");
		// finish() only schedules closing, so the visibility lines below still run when type is
		// empty.
		if(TextUtils.isEmpty(type)){
			finish();
		}else{
			getYuyueDatesList(type);
		}
		// The pre-operation notes link is hidden for "dna" and shown for every other type.
		if(TextUtils.equals(type, "dna")){
			linkDetail.setVisibility(View.GONE);
		}else{
			linkDetail.setVisibility(View.VISIBLE);
		}
		linkYyDetail.setVisibility(View.GONE);//取消预约详情
	}

	@Override
	public void onClick(View v) {
		Bundle bundle=null;
		switch (v.getId()) {
		case R.id.leftImage:
			finish();
			break;
		case R.id.btn_comfirm:
			// The cancel button is visible only while the booking is active (status "1"). So an
			// active amf booking first prompts the user to read the notes, and any other case
			// simply closes.
			if(btSave.getVisibility()==View.VISIBLE &&TextUtils.equals("amf", type)){
			insureReadNoticeDialog();
			}else{
				finish();
			}
			break;
		case R.id.bt_save://取消预约
			insureCancleDialog();
			break;
		case R.id.link_detail:
			bundle = new Bundle();
			// The page address is passed under the key held in R.string.weburl for VoteWebActivity
			// to read.
			bundle.putString(getString(R.string.weburl), "http://www.prenatal-care.example:8686/shuqiannotes");
			bundle.putString("title", "术前须知");
			launchActivity(VoteWebActivity.class, bundle);
			break;
		case R.id.link_yy_detail:
			bundle = new Bundle();
			bundle.putString(getString(R.string.weburl), "http://www.prenatal-care.example:8686/chanqianyuyue");
			launchActivity(VoteWebActivity.class, bundle);
			break;
		}
	}
	private void findViews() {
		tvTitle=(TextView) findViewById(R.id.tv_title);
		btSave=(Button) findViewById(R.id.bt_save);
		imgState=(ImageView) findViewById(R.id.img_state);
		tvState=(TextView) findViewById(R.id.tv_state);
		tvStateTips=(TextView) findViewById(R.id.tv_state_tips);
		linkDetail=(TextView) findViewById(R.id.link_detail);
		linkYyDetail=(TextView) findViewById(R.id.link_yy_detail);
		findViewById(R.id.leftImage).setOnClickListener(this);
		findViewById(R.id.btn_comfirm).setOnClickListener(this);
		btSave.setOnClickListener(this);
		linkDetail.setOnClickListener(this);
		linkYyDetail.setOnClickListener(this);

	}

	private void getYuyueDatesList(String type){
		RequestParams params=new RequestParams();
		params.put("token", getToken());
		// Exactly "amf" picks the AMF dates endpoint; any other type, including "dna", uses the
		// DNA one.
		HttpUtil.getWithParamsSimple(TextUtils.equals(type, "amf")? ApiUrls.AMF_YUYUE_DATES:ApiUrls.DNA_YUYUE_DATES, params, this, new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String urls, String response) {
				Log.d("YuyueDate", urls + "onResponse: " + response);
				// Skips UI work once the activity is closing. An empty response leaves the screen
				// unchanged and date stays null.
				if (!isFinishing() && !TextUtils.isEmpty(response)) {
					date = getGson().fromJson(response,YuyueData.class);
					initDataViews(date);
				}
			}

			@Override
			public void onErrorResponse(String urls, RequestError error) {
				Toast.makeText(PrenatalSucessActivity.this, "预约信息加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}
	private void cancleYuyue(){
		// Without a loaded booking id there is nothing to append to the cancel URL, so the method
		// returns without any request or message.
		if(date==null || TextUtils.isEmpty(date.getId())) {
			return ;
		}
		RequestParams params=new RequestParams();
		params.put("token", getToken());
		// The booking id is appended directly to the type-specific cancel endpoint.
		HttpUtil.getWithParamsSimple((TextUtils.equals(type, "amf")? ApiUrls.AMF_CANCEL_YUYUE:ApiUrls.DNA_CANCEL_YUYUE)+date.getId(), params, this, new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String urls, String response) {
				Log.d("cancleYuyueDate", urls + "onResponse: " + response);
				if (!isFinishing() && !TextUtils.isEmpty(response)) {
					imgState.setImageDrawable(ContextCompat.getDrawable(PrenatalSucessActivity.this, R.mipmap.icon_cancel));
					tvState.setText(Html.fromHtml("<font color=#646464 >取消成功</font><br><br>"));
					// YuyueDate is the value saved by initDataViews, converted from yyyy-MM-dd
					// into the year/month/day character pattern.
					tvStateTips.setText(Html.fromHtml("成功取消<font color=#FC787F >" + CommonUtil.ExchangeTimeformat(YuyueDate,"yyyy-MM-dd","yyyy年MM月dd日")
							+ "</font>" + (TextUtils.equals(type, "dna")? "无创DNA产前监测":"羊膜腔穿刺手术")));
					// Hiding the button blocks a second cancel. It also makes the confirm check
					// fall through to finish().
					btSave.setVisibility(View.GONE);
					btSave.setEnabled(false);
					tvTitle.setText("取消成功");
				}
			}

			@Override
			public void onErrorResponse(String urls, RequestError error) {
				Toast.makeText(PrenatalSucessActivity.this, "取消预约失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initDataViews(YuyueData json){
		if(json == null)
			return;
		YuyueDate = json.getYuyueDate();
		// Only status "1" counts as booked; any other value, including null, renders the cancelled
		// view.
		if (TextUtils.equals("1",json.getStatus())){
			imgState.setImageDrawable(ContextCompat.getDrawable(PrenatalSucessActivity.this, R.mipmap.icon_success));
			tvState.setText(Html.fromHtml("<font color=#00AB4B >恭喜您预约成功</font> "));
			// For dna, dayPart "am" appends a before-8 morning time and any other value an
			// afternoon time; amf always shows a fixed morning window.
			tvStateTips.setText(Html.fromHtml("我们将在24小时内通过短信的方式把术前注意事项发送到您的手机请注意查收,并仔细阅读。 <br>请于<font color=#FC787F >"
					+ CommonUtil.ExchangeTimeformat(json.getYuyueDate(), "yyyy-MM-dd", "yyyy年MM月dd日")
					+ (TextUtils.equals(type, "dna") ? (TextUtils.equals("am", json.getDayPart()) ? " 上午8点前" : " 下午2点") : "上午7:30-11:00")
					+ "</font>前往示范妇产中心取号完成" + (TextUtils.equals(type, "dna")?
							"无创DNA产前监测 <br>收到预约短信不代表就可直接抽血进行无创产前检测，仍需带上您孕期所有检查检验报告单（尤其是唐氏筛查报告单），并按短信提示内容在规定时间内于相应专科门诊医生处进行咨询并签署知情同意书。":"羊膜腔穿刺门诊及手术")));
			btSave.setVisibility(View.VISIBLE);
			btSave.setEnabled(true);
			btSave.setText("取消预约");
			tvTitle.setText("预约成功");

		}else{
			imgState.setImageDrawable(ContextCompat.getDrawable(PrenatalSucessActivity.this, R.mipmap.icon_cancel));
			tvState.setText(Html.fromHtml("<font color=#646464 >取消成功</font><br>"));
			tvStateTips.setText(Html.fromHtml("成功取消<font color=#FC787F >" + CommonUtil.ExchangeTimeformat(json.getYuyueDate(),"yyyy-MM-dd","yyyy年MM月dd日")
					+ (TextUtils.equals(type, "dna")?  (TextUtils.equals("am",json.getDayPart())? " 上午":" 下午"):"") + "</font>" + (TextUtils.equals(type, "dna")? "无创DNA产前监测":"羊膜腔穿刺手术")));
			btSave.setVisibility(View.GONE);
			btSave.setEnabled(false);
			tvTitle.setText("取消成功");
		}
	}

	private void insureCancleDialog() {
		// Each call replaces mdialog, so the listeners below dismiss the dialog created in this
		// call.
		mdialog = new TipDialog(this);
		mdialog.show();
		mdialog.setTitleText("温馨提示");
		mdialog.setMessageText("请确认是否取消当前预约？");
		mdialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {

			@Override
			public void Onclick(int index) {
				mdialog.dismiss();
			}
		});
		mdialog.setRightButton("确认", new TipDialog.ButtonClickListener() {

			@Override
			public void Onclick(int index) {
				// Cancel is sent before dismissing; its result arrives later through the request
				// callback.
				cancleYuyue();
				mdialog.dismiss();
			}
		});
	}
	private void insureReadNoticeDialog() {
		mdialog = new TipDialog(this);
		mdialog.show();
		mdialog.setTitleText("温馨提示");
		mdialog.setMessageText("请务必仔细阅读术前注意事项");
		mdialog.setLeftButton("已阅读", new TipDialog.ButtonClickListener() {

			@Override
			public void Onclick(int index) {
				mdialog.dismiss();
				// "Already read" closes both the dialog and this screen.
				finish();
			}
		});
		mdialog.setRightButton("去阅读", new TipDialog.ButtonClickListener() {

			@Override
			public void Onclick(int index) {
				mdialog.dismiss();
				Bundle bundle=new Bundle();
				bundle.putString(getString(R.string.weburl), "http://www.prenatal-care.example:8686/shuqiannotes");
				// "Go read" opens the notes page but leaves this screen open beneath it.
				launchActivity(VoteWebActivity.class, bundle);
			}
		});
	}
}
