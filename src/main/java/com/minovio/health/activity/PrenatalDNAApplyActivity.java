/*
 * Collects the details needed to book a prenatal cell-free DNA test and submits them: name, ID
 * number, appointment date and half-day, phone, SMS verification code, maternal age and
 * gestational week. initWeight binds the views, creates the resend countdown, reads an optional
 * EstimateDnaBean from the intent, attaches text watchers, starts fetching bookable dates and
 * prefills stored user data. The watchers and the date picker ask isTextFillIn whether the
 * required fields are non-empty, then enable and colour the commit button. PHONENUM links the
 * async code check to submission. On commit, onClick validates the form, and saveAndCommitDatas
 * posts it and opens the success screen when the status is "200".
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.minovio.health.widget.WebActivity;
import com.velraria.util.NoticeDialog;
import com.velraria.util.NoticeDialog2;
import com.velraria.util.Util;
import com.velraria.wight.RollPickerDialog;
import com.velraria.wight.RollPickerDialog1;
import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.EstimateDnaBean;
import com.minovio.health.bean.YuYueDateBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.myimagegetter.SimpleTextWatcher;
import com.minovio.health.widget.TipDialog;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrenatalDNAApplyActivity extends FinalActivity {

	TextView tvTitle;
	Button btSave;

	EditText estimateName;
	EditText estimateIdcard;//身份证号码
	/**
	 * Date string from the picker's first wheel. It is sent as yuyueDate and also feeds the
	 * gestation-on-appointment-day check.
	 */
	private String DAYTIME;//预约时间
	/**
	 * Either "am" or "pm", taken from the picker's second wheel.
	 */
	private String DAYPART;//预约时间上下午参数
	/**
	 * Set only when the server accepts a verification code, and cleared on every edit of the code
	 * field. Commit requires it to equal the phone text at that moment.
	 */
	private String PHONENUM;//验证码手机号

	/**
	 * Bookable dates, built as the server's include list minus its exclude list. It stays null
	 * until the date request succeeds, and the time picker refuses to open while it is null.
	 */
	ArrayList<String> dateList=null;
	/**
	 * Half-day slots handed to the picker so it can exclude them.
	 */
	ArrayList<String> excludeDayPart=null;//需要排除的时段

	TextView estimateNoticeIdcard;
	TextView estimateTime;//预约时间
	EditText estimatePhone;
	EditText estimateMomage;//预产期年龄
	EditText estimateBabyyunzhou;//宝宝孕周
	TextView estimateCommit;
	TextView estimateMsgPhone;//发送验证码
	EditText estimateVerifi;//验证码
	TextView estimateNoticeVerifi;

	/**
	 * Stored user info loaded by initDefaultInfo for prefilling.
	 */
	private MothersResultInfo bellaLia;
	TipDialog mdialog;
	private NoticeDialog2 noticeDialog2;
	private NoticeDialog onekeydialog;
	/**
	 * Resend countdown. It is started when a code is requested and cancelled in onDestroy.
	 */
	private VerifyCodeTimer timeCount;//倒计时
	/**
	 * Optional extra questionnaire data from the intent under "data". When it is null, those
	 * request parameters are simply left out.
	 */
	private EstimateDnaBean mEstimateDnaBean;
	RollPickerDialog NormalPickerDialog;
	RollPickerDialog1 rollPickerDialog;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Views are not looked up here; findViews runs from initWeight.
		setContentView(R.layout.activity_prenatal_dna_apply);
		setStatusBar(-1);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from touching views after the screen is gone.
		if(timeCount!=null){
			timeCount.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void initWeight() {
		findViews();
		tvTitle.setText("个人信息");
		btSave.setText("填写指南");
		btSave.setVisibility(View.VISIBLE);

		// Runs for 60 seconds with one tick per second, so onTick shows whole seconds left. For
		// example, 45000 ms remaining shows "重新发送 45 s". The commit button starts disabled until a
		// watcher finds every required field filled.
		timeCount = new VerifyCodeTimer(60000, 1000);
		estimateCommit.setEnabled(false);

		Bundle bundle=getIntent().getExtras();
		// Extras are absent when the screen is launched without a bundle.
		if(bundle!=null){
			mEstimateDnaBean=(EstimateDnaBean)bundle.getSerializable("data");
		}
		// Watchers are attached before initDefaultInfo, so its prefilled text runs through them. A
		// prefilled gestation of "25" would therefore raise the over-23 dialog at once.
		setTextWatcher();

		// The request is asynchronous, so dateList may still be null if the user taps the time
		// field right away.
		getYuyueDatesList();
		initDefaultInfo();
	}

	private void findViews() {
		tvTitle=(TextView)findViewById(R.id.tv_title);
		btSave=(Button)findViewById(R.id.bt_save);
		estimateName = (EditText) findViewById(R.id.estimate_name);
		estimateIdcard = (EditText) findViewById(R.id.estimate_idcard);
		estimateNoticeIdcard = (TextView) findViewById(R.id.estimate_notice_idcard);
		estimateTime = (TextView) findViewById(R.id.estimate_time);
		estimatePhone = (EditText) findViewById(R.id.estimate_phone);
		estimateMomage = (EditText) findViewById(R.id.estimate_momage);
		estimateBabyyunzhou = (EditText) findViewById(R.id.estimate_babyyunzhou);
		estimateCommit = (TextView) findViewById(R.id.estimate_commit);
		estimateMsgPhone = (TextView) findViewById(R.id.estimate_msg_phone);
		estimateVerifi = (EditText) findViewById(R.id.estimate_verifi);
		estimateNoticeVerifi = (TextView) findViewById(R.id.estimate_notice_verifi);


		// The activity itself is the click listener; onClick dispatches on the view id.
		findViewById(R.id.leftImage).setOnClickListener(this);
		btSave.setOnClickListener(this);

		estimateTime.setOnClickListener(this);
		estimateCommit.setOnClickListener(this);
		estimateMsgPhone.setOnClickListener(this);
	}

	/**
	 * Fetches bookable dates with type "2". Errors are ignored, which leaves dateList null, so the
	 * time picker later shows a failure toast instead of opening.
	 */
	private void getYuyueDatesList(){

		RequestParams params=new RequestParams();
		params.put("type","2");

		HttpUtil.getWithParamsSimple(ApiUrls.yuyueDateListUrl, params,this,new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
                Log.d("YuyueDate", url+"onResponse: "+response);
				// An empty body or the literal text "null" leaves dateList untouched.
				if(TextUtils.isEmpty(response))return;
				if(TextUtils.equals(response,"null"))return;
				Gson gson=getGson();
				YuYueDateBean mBaseBeanList= gson.fromJson(response,YuYueDateBean.class);
				if(mBaseBeanList==null)return;
				if(mBaseBeanList.getInclude()==null)return;
				dateList=mBaseBeanList.getInclude();
				// Removes excluded dates from the included ones. For example, include [a, b, c]
				// with exclude [b] leaves [a, c].
				dateList.removeAll(mBaseBeanList.getExclude());
				excludeDayPart=mBaseBeanList.getExcludeDayPart();
			}

			@Override
			public void onErrorResponse(String url, RequestError e) {

			}
		});

	}

	/**
	 * Prefills the name whenever mothers data exists. Gestation and phone are filled only when the
	 * stored "key_babe_state" equals "1". The ID number comes from the separate "identity"
	 * preference.
	 */
	private void initDefaultInfo(){
		MothersResultInfo info=CommonUtil.getUserInfo();
		bellaLia=info;
		if(bellaLia!=null&&bellaLia.getMothersData()!=null){
			estimateName.setText(bellaLia.getMothersData().getMotherName());
			//只有状态为1时才补全手机号和孕周
			String state= PreferenceHelper.getPrefs().getString("key_babe_state","");
			if(TextUtils.equals("1",state)){
				// String concatenation turns the stored gestation value into text for the field.
				estimateBabyyunzhou.setText(""+CommonUtil.getmUserGestation());
				// The stored phone is used only if it is non-empty and not the literal "null";
				// otherwise a user name of exactly 11 characters is used as the phone.
				if(!TextUtils.isEmpty(bellaLia.getMothersData().phone)&&!TextUtils.equals("null",bellaLia.getMothersData().phone)){
					estimatePhone.setText(bellaLia.getMothersData().phone);
				}else{
					String userName=bellaLia.getMothersData().getUserName();
					if(!TextUtils.isEmpty(userName)&&userName.length()==11){
						estimatePhone.setText(userName);
					}
				}
			}
		}
		String identity = (String) PreferenceHelper.getValue(MinoVioApplication.instance, "identity", "");
		if (!TextUtils.isEmpty(identity)&&!TextUtils.equals("null",identity)) {
			estimateIdcard.setText(identity);
			// The ID hint is hidden once a stored number fills the field.
			estimateNoticeIdcard.setVisibility(View.GONE);
		}
	}

	/**
	 * Only name, code, gestation and age are watched. Editing the ID or phone field on its own
	 * does not re-evaluate the commit button.
	 */
	private void setTextWatcher(){
		//设置监听
		estimateName.addTextChangedListener(new SimpleTextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() != 0) {
					boolean fillIn = isTextFillIn();
					if (fillIn) {
						estimateCommit.setEnabled(true);
						// setBackground exists only above API 15, so older devices fall back to
						// setBackgroundResource with the same colour.
						if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
							estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_red));
						}else{
							estimateCommit.setBackgroundResource(R.color.theme_red);
						}
					} else
					{
						estimateCommit.setEnabled(false);
						if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
							estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_text_gray));
						}else{
							estimateCommit.setBackgroundResource(R.color.theme_text_gray);
						}
					}
				} else {
					estimateCommit.setEnabled(false);
					if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
						estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_text_gray));
					}else{
						estimateCommit.setBackgroundResource(R.color.theme_text_gray);
					}

				}

			}
		});

		estimateVerifi.addTextChangedListener(new SimpleTextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit invalidates an earlier successful check, so a changed code must be
				// verified again before commit passes.
				PHONENUM=null;
				if (s.length() != 0) {
					// Four or more characters trigger a server check against the current phone
					// text. Exactly three characters reset the text colour from the red error
					// state.
					if(s.length()>=4){
						CheckVerifyCode(estimatePhone.getText().toString(),estimateVerifi.getText().toString());
					}else if(s.length()==3){
						estimateVerifi.setTextColor(ContextCompat.getColor(PrenatalDNAApplyActivity.this, R.color.onet_color));
					}
					// isTextFillIn does not look at the code field; the code is enforced at commit
					// through PHONENUM.
					boolean fillIn = isTextFillIn();
					if (fillIn) {
						if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
							estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_red));
						}else{
							estimateCommit.setBackgroundResource(R.color.theme_red);
						}
						estimateCommit.setEnabled(true);
					}else{
						estimateCommit.setEnabled(false);
					}
				} else {
					estimateVerifi.setTextColor(ContextCompat.getColor(PrenatalDNAApplyActivity.this, R.color.onet_color));
					estimateCommit.setEnabled(false);
					estimateNoticeVerifi.setVisibility(View.GONE);
					if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
						estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_text_gray));
					}else{
						estimateCommit.setBackgroundResource(R.color.theme_text_gray);
					}
				}

			}
		});

		estimateBabyyunzhou.addTextChangedListener(new SimpleTextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				// Warnings run only for two or more digits, so a single digit such as "8" raises
				// no dialog.
				if (s.length() > 1) {
					// Values up to 10 warn directly. A value of 11 falls through to the date check
					// when a date is chosen: 11 passes only if the days until the appointment add
					// a whole week. Six days gives 6/7 = 0 and fails, while seven days gives 1 and
					// makes 12.
					if(Integer.parseInt(s.toString())<11){
						showDialog("您孕周<10周，建议孕12--22周进行网上预约！");
						DrawNavRight(estimateBabyyunzhou);
					}else{
						if(!TextUtils.isEmpty(DAYTIME)&&!checkIsAllowestimate(DAYTIME,estimateBabyyunzhou.getText().toString())){
							showDialog("您预约当天孕周<12周，建议孕12--22周进行网上预约！");
							DrawNavRight(estimateBabyyunzhou);
						}else{
							// 23 weeks or more raises the risk dialog. Values from 12 to 22 clear
							// the warning icon.
							if(Integer.parseInt(s.toString())>=23){
								showDialog2("您孕周超过23周，选择孕妇外周血胎儿游离DNA产前检测，存在错过最佳产前诊断时间的风险，请慎重选择本项检查并咨询专科医生！");
								DrawNavRight(estimateBabyyunzhou);
							}else{
								CancleNavRight(estimateBabyyunzhou);
							}
						}
					}

					boolean fillIn = isTextFillIn();
					if (fillIn) {
						estimateCommit.setEnabled(true);
						if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
							estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_red));
						}else{
							estimateCommit.setBackgroundResource(R.color.theme_red);
						}
					} else
					{
						estimateCommit.setEnabled(false);
						if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
							estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_text_gray));
						}else{
							estimateCommit.setBackgroundResource(R.color.theme_text_gray);
						}
					}
				}else if(s.length()>0){
					boolean fillIn = isTextFillIn();
					if (fillIn) {
						estimateCommit.setEnabled(true);
						if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
							estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_red));
						}else{
							estimateCommit.setBackgroundResource(R.color.theme_red);
						}
					} else
					{
						estimateCommit.setEnabled(false);
						if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
							estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_text_gray));
						}else{
							estimateCommit.setBackgroundResource(R.color.theme_text_gray);
						}
					}
				}else {
					estimateCommit.setEnabled(false);
					if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
						estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_text_gray));
					}else{
						estimateCommit.setBackgroundResource(R.color.theme_text_gray);
					}
				}

			}
		});

		estimateMomage.addTextChangedListener(new SimpleTextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 1) {
					// An age of 35 or more raises the risk dialog; younger ages clear the icon.
					if(Integer.parseInt(s.toString())>=35){
						showDialog2("您预产期年龄≥35岁，属于无创DNA产前检测慎用人群，请慎重选择本项监测并咨询专科医生！");
						DrawNavRight(estimateMomage);
					}else{
						CancleNavRight(estimateMomage);
					}
					boolean fillIn = isTextFillIn();
					if (fillIn) {
						estimateCommit.setEnabled(true);
						if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
							estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_red));
						}else{
							estimateCommit.setBackgroundResource(R.color.theme_red);
						}
					} else
					{
						estimateCommit.setEnabled(false);
						if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
							estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_text_gray));
						}else{
							estimateCommit.setBackgroundResource(R.color.theme_text_gray);
						}
					}
				} else {
					estimateCommit.setEnabled(false);
					if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
						estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_text_gray));
					}else{
						estimateCommit.setBackgroundResource(R.color.theme_text_gray);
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
			case R.id.estimate_commit:
					// Checks run in this order and stop at the first failure: ID format, verified
					// phone, age, gestation, and gestation below 10.
					if(!Util.isIDcard(estimateIdcard.getText().toString())){
						showToast("身份证号格式不正确");
						return;
					}
					// Requiring equality with the current phone text forces re-verification if the
					// phone was changed after its code was accepted.
					if(TextUtils.isEmpty(PHONENUM)||!TextUtils.equals(PHONENUM,estimatePhone.getText().toString())){
						showToast("验证码错误");
						return;
					}
					if(TextUtils.isEmpty(estimateMomage.getText().toString())){
						showToast("请填写孕妇年龄");
						return;
					}
					if(TextUtils.isEmpty(estimateBabyyunzhou.getText().toString())){
						showToast("请填写宝宝孕周");
						return;
					}
					// Only values below 10 are blocked here, so "10" passes this check even though
					// the watcher warned about it.
					if(Integer.parseInt(estimateBabyyunzhou.getText().toString())<10){
						showOneKeyDialog("您当前孕周<10周，建议孕12--22周进行网上预约！");
						DrawNavRight(estimateBabyyunzhou);
						return;
					}
					saveAndCommitDatas();
					break;
			case R.id.bt_save:
				Bundle bundle = new Bundle();
				bundle.putString("title", "填写指南");
				// Opens the filling guide in a web screen whose URL is built from the base URL.
				bundle.putString("webUrl", ApiUrls.baseUrl+"/mom/api/about/11");
				Intent intent=new Intent(PrenatalDNAApplyActivity.this,WebActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.estimate_msg_phone:
					String mphone=estimatePhone.getText().toString();
					if(!TextUtils.isEmpty(mphone)){
						// Numbers shorter than 11 characters are rejected before the Util.isMobile
						// check.
						if(mphone.length()<11){
							showToast("请输入正确的手机号码");
							return;
						}
						if(Util.isMobile(mphone)){
							// Clearing the code field fires its watcher, which also clears
							// PHONENUM.
							estimateVerifi.setText("");
							VerifyMoblie(mphone);
							// The countdown starts as soon as the request is sent, whatever the
							// outcome.
							timeCount.start();
						}else{
							showToast("请输入正确的手机号码");
						}
					}else{
						showToast("手机号码不能为空");
					}
				break;
			case R.id.estimate_time:
				if(dateList==null){
					showToast("获取可预约时间失败");
					return;
				}
				// The second wheel always offers morning and afternoon; DAYPART maps them to "am"
				// and "pm".
				ArrayList<String> daypartList=new ArrayList<>();
				daypartList.add("上午");
				daypartList.add("下午");
				(NormalPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
					@Override
					public void setResaultRoll(int textSize, int position, int num) {

					}

					@Override
					public void setResaultRollString(String resaultDate1, String resaultDate2, String resaultDate3) {//日期时间所选的值，第一个轮盘是日期，第二个是时间上下午
						NormalPickerDialog.setExcludeDayPart(null);
						String daytime=resaultDate1+" "+resaultDate2;
						DAYTIME=resaultDate1;
						// Any value other than "上午" becomes "pm".
						DAYPART=TextUtils.equals("上午",resaultDate2)? "am":"pm";
						estimateTime.setText(daytime);
						boolean fillIn = isTextFillIn();
						if (fillIn) {
							estimateCommit.setEnabled(true);
							if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
								estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_red));
							}else{
								estimateCommit.setBackgroundResource(R.color.theme_red);
							}
						} else
						{
							estimateCommit.setEnabled(false);
							if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
								estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAApplyActivity.this, R.color.theme_text_gray));
							}else{
								estimateCommit.setBackgroundResource(R.color.theme_text_gray);
							}
						}
						// Picking a new date re-runs the gestation-on-appointment-day check
						// against the current week value.
						if(!TextUtils.isEmpty(estimateBabyyunzhou.getText().toString())){
							if(!checkIsAllowestimate(DAYTIME,estimateBabyyunzhou.getText().toString())){
								showDialog("您预约当天孕周<12周，建议孕12--22周进行网上预约！");
							}
						}
					}
				})).setExcludeDayPart(this.excludeDayPart);
				NormalPickerDialog.SetStrDate(3, "选择预约时间", dateList, 0, daypartList, 0,
						null, 0,false);
				NormalPickerDialog.show();
				break;
			default:
				break;
		}
	}

	/**
	 * True when name, ID, time, phone, age and gestation are all non-empty. The verification code
	 * is not part of this check.
	 */
	private boolean isTextFillIn(){
		if (!TextUtils.isEmpty(estimateName.getText().toString())
				&& !TextUtils.isEmpty(estimateIdcard.getText().toString())
				&& !TextUtils.isEmpty(estimateTime.getText().toString())

				&& !TextUtils.isEmpty(estimatePhone.getText().toString())

				&& !TextUtils.isEmpty(estimateMomage.getText().toString())
				&& !TextUtils.isEmpty(estimateBabyyunzhou.getText().toString())
				) {
			return true;
		}
		return false;
	}

	/**
	 * Returns false when either input is empty. A gestation of 12 or more passes at once;
	 * otherwise whole weeks until the appointment (dayIn/7) are added before comparing with 12.
	 */
	private boolean checkIsAllowestimate(String timeString,String yunzhouString){
		if(TextUtils.isEmpty(timeString)){
			return false;
		}
		if(TextUtils.isEmpty(yunzhouString)){
			return false;
		}

		int dayIn=CommonUtil.calculateDayIn(timeString,CommonUtil.getCurrentDate("yyyy-MM-dd"),"yyyy-MM-dd");

		int jiankang=Integer.parseInt(yunzhouString);
		//距预约时间的天数折算成周，加到宝宝的孕周中去
		if(jiankang>=12){
		}else{
			jiankang+=dayIn/7;
		}
		if(jiankang<12){
			return false;
		}
		return true;
	}
	/**
	 * True only for gestation below 23. For example, "22" gives true, and "23" or empty input
	 * gives false.
	 */
	private boolean checktodayIsAllow(String yunzhouString){
		if(TextUtils.isEmpty(yunzhouString)){
			return false;
		}
		int jiankang=Integer.parseInt(yunzhouString);
		if(jiankang<23){
			return true;
		}
		return false;
	}

	/**
	 * Derives a date string with CommonUtil.curMenstruation from the appointment date. It
	 * reformats the first argument from yyyy-MM-dd to yyyy年MM月dd日 and returns the day interval
	 * between the two.
	 */
	private int getbabyYunz(String babyyunzhouString,String yuyuetimeString){

		String becomeTime= CommonUtil.curMenstruation(DateFormatTool.parseStr(yuyuetimeString,"yyyy-MM-dd"));
		String preBabytiem=CommonUtil.ExchangeTimeformat(babyyunzhouString,"yyyy-MM-dd","yyyy年MM月dd日");
		int dayIn=DateFormatTool.intervalDay(becomeTime, preBabytiem, "yyyy年MM月dd日");
		return dayIn;
	}

	/**
	 * 保存数据并开始预约
	 */
	private void saveAndCommitDatas() {
		RequestParams params = new RequestParams();
		params.put("yuyueDate", DAYTIME);
		params.put("userName", estimateName.getText().toString());
		params.put("icno", estimateIdcard.getText().toString());
		params.put("dayPart", DAYPART);
		params.put("tel", estimatePhone.getText().toString());
		params.put("age", estimateMomage.getText().toString());
		params.put("gestationalWeeks", estimateBabyyunzhou.getText().toString());
		// The form fields are always sent. The questionnaire fields below are added only when a
		// bean was passed in.
		params.put("token", getToken());
		if(mEstimateDnaBean!=null){
			params.put("weight",mEstimateDnaBean.weight);
			params.put("ivfet",mEstimateDnaBean.ivf);
			params.put("embryo",mEstimateDnaBean.babyNum);
			params.put("height",mEstimateDnaBean.hight);
			params.put("bmi",mEstimateDnaBean.bmi);
			params.put("highRisk",mEstimateDnaBean.tangshi);
			// When babyAbnormal is "2", the parent chromosome fields are sent as well; any other
			// value sends cafch alone.
			if(TextUtils.equals("2",mEstimateDnaBean.babyAbnormal)){
				params.put("cafch",mEstimateDnaBean.babyAbnormal);
				params.put("motherChr",mEstimateDnaBean.momAbnormal);
				params.put("fatherChr",mEstimateDnaBean.dadAbnormal);
			}else{
				params.put("cafch",mEstimateDnaBean.babyAbnormal);
			}
		}
		HttpUtil.post(ApiUrls.saveDnaApplyUrl, params,this, new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String url, RequestError e) {
				showToast("预约失败，请稍后重试");
			}

			@Override
			public void onResponse(String url, String response) {
				JSONObject objs;
				try {
					objs = new JSONObject(response);
					// get(...).toString() lets both a numeric 200 and the string "200" match the
					// case. A missing "status" throws JSONException, which shows the failure
					// toast.
					String status_ = objs.get("status").toString();
					switch (status_) {
						case "200":
							Object msg = objs.optString("msg");
							if (!TextUtils.isEmpty(msg.toString()) && !TextUtils.equals(msg.toString(), "null"))
								Toast.makeText(PrenatalDNAApplyActivity.this, msg.toString(), Toast.LENGTH_LONG).show();
							try {
								// The earlier estimate and protocol screens are closed first, so
								// back navigation from the success screen skips the finished flow.
								ActivityStackManager.getInstance().finishActivitiesOf(PrenatalDNAEstimateActivity.class);
								ActivityStackManager.getInstance().finishActivitiesOf(PrenatalDNAProtocolActivity.class);
							} catch (Exception e) {
							}
							try {

								Bundle bundle = new Bundle();
								bundle.putString("type","dna");
								// The success screen is told this was a "dna" booking.
								launchActivity(PrenatalSucessActivity.class,bundle);
								finish();
							}catch (Exception e){
								return;
							}
							break;
						default:
							msg = objs.optString("msg");
							// Any other status shows the server message in a one-button dialog,
							// and a generic failure toast when the message is empty or "null".
							if (!TextUtils.isEmpty(msg.toString()) && !TextUtils.equals(msg.toString(), "null"))
								showOneKeyDialog(msg.toString());
							else
								showToast("预约失败，请稍后重试");
							break;

					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("预约失败，请稍后重试");
				} catch (Exception ex) {

				}
			}
		});
	}

	/**
	 * Builds a new two-button tip dialog on each call. "取消预约" closes the exam-booking, estimate
	 * and protocol screens and this one; "继续预约" only dismisses the dialog.
	 */
	private void showDialog(String message){
		mdialog = new TipDialog(PrenatalDNAApplyActivity.this);
		mdialog.show();
		mdialog.setTitleText("温馨提示");
		mdialog.setMessageText(message);
		mdialog.setLeftButton("取消预约", new TipDialog.ButtonClickListener() {
			@Override
			public void Onclick(int which) {
				mdialog.dismiss();
				try {
					ActivityStackManager.getInstance().finishActivitiesOf(PrenatalExamBookActivity.class);
					ActivityStackManager.getInstance().finishActivitiesOf(PrenatalDNAEstimateActivity.class);
					ActivityStackManager.getInstance().finishActivitiesOf(PrenatalDNAProtocolActivity.class);
					finish();
				} catch (Exception e) {

				}
			}
		});
		mdialog.setRightButton("继续预约", new TipDialog.ButtonClickListener() {
			@Override
			public void Onclick(int which) {
				mdialog.dismiss();
			}
		});
	}
	/**
	 * Builds the risk-acknowledgement dialog. Cancelling closes the estimate and protocol screens
	 * and then this one, while confirming just dismisses it so the user can keep editing.
	 */
	private void showDialog2(String message){
		noticeDialog2=new NoticeDialog2(PrenatalDNAApplyActivity.this).setTitle("温馨提示").setMessage(message).setNotice("我已了解风险").setCancleMessage("放弃预约")
				.setComfirmMessage("继续填写");
		noticeDialog2.setOnClickAlertListener(new NoticeDialog2.OnClickAlertListener() {
			@Override
			public void cancle(AlertDialog dialog) {
				dialog.dismiss();
				try {
					ActivityStackManager.getInstance().finishActivitiesOf(PrenatalDNAEstimateActivity.class);
					ActivityStackManager.getInstance().finishActivitiesOf(PrenatalDNAProtocolActivity.class);
				} catch (Exception e) {

				}
				finish();
			}

			@Override
			public void enter(AlertDialog dialog) {
				dialog.dismiss();
			}
		});
		noticeDialog2.show();
	}
	/**
	 * Builds a one-button notice dialog. Both callbacks only dismiss it, and the cancel button is
	 * hidden after it is shown.
	 */
	private void showOneKeyDialog(String message){
		onekeydialog=new NoticeDialog(PrenatalDNAApplyActivity.this).setTitle("温馨提示").setMessage(message);
		onekeydialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
			@Override
			public void cancle(AlertDialog dialog) {
				dialog.dismiss();
			}

			@Override
			public void enter(AlertDialog dialog) {
				dialog.dismiss();
			}
		});
		onekeydialog.show();
		onekeydialog.setCancleVisiable(View.GONE);
	}

	/**
	 * Drives the resend label. The button is not clickable during the countdown and is restored to
	 * "获取验证码" at the end. Each callback skips view work when the activity is finishing.
	 */
	class VerifyCodeTimer extends CountDownTimer{

		public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if(!PrenatalDNAApplyActivity.this.isFinishing()){
				estimateMsgPhone.setText("获取验证码");
				estimateMsgPhone.setClickable(true);
			}
		}
		@Override
		public void onTick(long millisUntilFinished) {
			if(!PrenatalDNAApplyActivity.this.isFinishing()){
				estimateMsgPhone.setClickable(false);
				estimateMsgPhone.setText("重新发送 " + millisUntilFinished / 1000 + " s");
			}
		}
	}

	/**
	 * Requests an SMS code, with the phone appended to the URL path and an operation label sent as
	 * a parameter.
	 */
	private void VerifyMoblie(String mPhone){
		RequestParams params=new RequestParams();
		params.put("opreation","无创DNA检查预约");

		HttpUtil.postWithDialog(ApiUrls.sendVerifyCodeUrl + mPhone, params,this,mRegistCallback);

	}
	/**
	 * Shared callback for code requests. Success always shows "验证码已发送" without reading the body;
	 * errors show the error message only when it is non-empty.
	 */
	private final HttpUtil.ResultCallback mRegistCallback = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError e) {
			if(e!=null&&!TextUtils.isEmpty(e.getMessage())){
				showToast(e.getMessage());
			}
		}

		@Override
		public void onResponse(String url, String response) {
			showToast("验证码已发送");
		}
	};

	/**
	 * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
	 * minimum size before the warning icon is placed at the right end.
	 */
	private void DrawNavRight(TextView mtextView){
		Drawable any=ContextCompat.getDrawable(this, R.drawable.icon_prompt_yellow);
		any.setBounds(0, 0, any.getMinimumWidth(),any.getMinimumHeight());
		mtextView.setCompoundDrawables(null, null, any, null);
	}

	private void CancleNavRight(TextView mTextView){
		// Clears all four compound drawables, not just the right one.
		mTextView.setCompoundDrawables(null, null, null, null);
	}

	/**
	 * Sends phone and code as URL path segments and returns at once for an empty phone. Success
	 * stores the phone captured at call time in PHONENUM and shows a check mark; failure shows a
	 * red cross and red code text.
	 */
	private void CheckVerifyCode(final String mPhone, final String vcode){
		if(TextUtils.isEmpty(mPhone))return;
		RequestParams params=new RequestParams();
		HttpUtil.postWithDialog(ApiUrls.checkVerifyCodeUrl+mPhone+"/"+vcode,params,this, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String imcore, RequestError error) {
				estimateNoticeVerifi.setVisibility(View.VISIBLE);
				estimateNoticeVerifi.setText("×");
				estimateVerifi.setTextColor(ContextCompat.getColor(PrenatalDNAApplyActivity.this, R.color.theme_red));
				estimateNoticeVerifi.setTextColor(ContextCompat.getColor(PrenatalDNAApplyActivity.this, R.color.theme_red));
			}
			@Override
			public void onResponse(String importId, String JsonString) {
				// Only the success path checks isFinishing; the error path updates views
				// unconditionally.
				if(isFinishing())
					return;

				PHONENUM=mPhone;
				estimateNoticeVerifi.setVisibility(View.VISIBLE);
				estimateNoticeVerifi.setText("√");
				estimateNoticeVerifi.setTextColor(ContextCompat.getColor(PrenatalDNAApplyActivity.this, R.color.head_bg_color));
			}
		});
	}
}
