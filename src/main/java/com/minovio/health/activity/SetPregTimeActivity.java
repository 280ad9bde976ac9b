/*
 * Lets the user set the pregnancy due date, either by picking it directly or by picking the last
 * menstrual period and having a due date computed from it. The two tabs toggle isInputPregTime,
 * which decides which text view doSaveEdc reads. A valid date is then saved locally when no token
 * exists, or returned to the caller when saveOrNot is set. Otherwise it goes through a chain of
 * server calls: UPDATE_EDC (mCallBack), then UPDATE_SECTION (mBabeStateCallback), then the profile
 * fetch (mBellaLiaCallback). That last callback refreshes cached user data and finishes the
 * screen. A picker for the due date also opens automatically once, 500 ms after the first resume.
 */
package com.minovio.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.fragment.HomeFragment;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.home.HomeActivity;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;

/**
 * 设置账号_预产期
 */
public class SetPregTimeActivity extends BaseActivity {
	/**
	 * Each annotated field receives the view with the given id through ViewBindHelper; onCreate
	 * uses them right after setContentView, so they must be bound by then.
	 */
	@ViewBindHelper.ViewID(R.id.tv_title)
	private TextView mTv_title;
	@ViewBindHelper.ViewID(R.id.leftImage)
	private ImageView mIv_back;
	@ViewBindHelper.ViewID(R.id.tv_caculate)
	private TextView mTv_caculate;
	@ViewBindHelper.ViewID(R.id.bt_save)
	private Button mBt_save;
	@ViewBindHelper.ViewID(R.id.tv_date)
	private TextView mTv_date;
	@ViewBindHelper.ViewID(R.id.tv_caculate_date)
	private TextView mTv_caculateDate;
	@ViewBindHelper.ViewID(R.id.lin_date)
	private LinearLayout mLin_date;

	/**
	 * The typeOne views form the direct due-date tab and the typeTwo views the
	 * last-menstrual-period tab; onClick shows one content block and hides the other.
	 */
	@ViewBindHelper.ViewID(R.id.typeOneRl)
	private RelativeLayout typeOneRl;
	@ViewBindHelper.ViewID(R.id.typeOneTv)
	private TextView typeOneTv;
	@ViewBindHelper.ViewID(R.id.typeOneContent)
	LinearLayout typeOneContent;
	@ViewBindHelper.ViewID(R.id.typeOneLine)
	View typeOneLine;

	@ViewBindHelper.ViewID(R.id.typeTwoRl)
	RelativeLayout typeTwoRl;
	@ViewBindHelper.ViewID(R.id.typeTwoTv)
	TextView typeTwoTv;
	@ViewBindHelper.ViewID(R.id.typeTwoContent)
	LinearLayout typeTwoContent;
	@ViewBindHelper.ViewID(R.id.typeTwoLine)
	View typeTwoLine;
	@ViewBindHelper.ViewID(R.id.tv_date_two)
	private TextView tv_date_two;
	/**
	 * Profile snapshot taken once in onCreate; setBabySection later reads the mother name and
	 * section ids from it, so a server change made after onCreate is not seen here.
	 */
	MothersResultInfo mri;
	/**
	 * pregTimeStr holds the date doSaveEdc last validated, in tagFormat; tempDate holds the latest
	 * due-date picker result.
	 */
	private String pregTimeStr, tempDate;
	/**
	 * Last step of the server chain: it parses the refreshed mother profile and copies its fields
	 * into the shared preference stores and ConfigCache.
	 */
	private final HttpUtil.ResultCallback mBellaLiaCallback=new HttpUtil.ResultCallback() {

		@Override
		public void onResponse(String requestUrl, String response) {
			try{
				MothersResultInfo info=getGson().fromJson(response,MothersResultInfo.class);
				// Caches are written only when the response carries mother data and reports
				// success; otherwise nothing is stored, but the broadcast and finish below still
				// run.
				if(info.getMothersData()!=null&&info.isResponseOk()){
					showToast(R.string.prompt_action_had_done);
					// anttime is derived from the server edc with the same call onCreate uses, so
					// the next open of this screen shows the server value.
					SpHelper.putString(SetPregTimeActivity.this,"anttime",CommonUtil.calculatePreDate(info.getMothersData().getEdc()));
					SpHelper.putString(SetPregTimeActivity.this,"edc",info.getMothersData().getEdc());
					CommonUtil.setUserInfo(info);
					ConfigCache.putObject("preg_week", info.getMothersData().getGestation());
					SharedPrefUtils.putValue(SetPregTimeActivity.this, "key_babe_state", info.getMothersData().section);
					ConfigCache.putObject("key_babe_state", info.getMothersData().section);
					SharedPrefUtils.putValue(getApplicationContext(), "mobile", info.getMothersData().userName);
					SharedPrefUtils.putValue(getApplicationContext(), "pwd", info.getMothersData().getPassword());

					setResult(32);
					boolean isAddState = getIntent().getBooleanExtra(AppConstants.keyAddState, false);
					boolean isHomeChageState = getIntent().getBooleanExtra(AppConstants.keyHomeChangeState, false);
					// MainActivity is refreshed only when the intent marked this as an add-state
					// or home-state change flow.
					if (isAddState || isHomeChageState){
						MainActivity.mInstance.refreshActivity();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				DialogHelper.dismissProgressDialog();
			}
			// The broadcast and finish run after success, after a non-ok response and after a
			// parse exception alike, so the screen always closes once this callback fires.
			sendBroadcast(new Intent("com.minovio.health.action_login").setPackage("com.minovio.health"));
			finish();
		}
		
		@Override
		public void onErrorResponse(String reason, RequestError error) {
			showToast("获取孕妇档案信息失败,预产期修改失败!");
			DialogHelper.dismissProgressDialog();
			sendBroadcast(new Intent("com.minovio.health.action_login").setPackage("com.minovio.health"));
			finish();
		}
		
	};
	
	/**
	 * Handles the UPDATE_EDC reply; despite the parameter names, the second argument is the body
	 * that gets parsed.
	 */
	private final HttpUtil.ResultCallback mCallBack = new HttpUtil.ResultCallback() {

		@Override
		public void onResponse(final String response, final String reason) {
			try {
				Log.e("response", reason);
				JsonParser parser = new JsonParser(reason);
				ResultInfo info = parser.parse(ResultInfo.class);

				if (info.isResponseOk()) {
					// With a token the chain continues to the section update; if the token is gone
					// by now, the user is sent to HomeActivity instead.
					if (CommonUtil.getToken() != null) {
						setBabySection();
					} else {
						launchActivity(HomeActivity.class);
					}
				} else {
					showToast(R.string.prompt_save_fail);
					DialogHelper.dismissProgressDialog();
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogHelper.dismissProgressDialog();
			}
		}

		@Override
		public void onErrorResponse(final String response, final RequestError error) {
			// The error text is shown only if non-empty, but the progress dialog is always
			// dismissed.
			if (error != null && !TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
			}
			DialogHelper.dismissProgressDialog();
		}

	};

	/**
	 * Set from the launching intent; in that flow doSaveEdc ignores saveOrNot and always saves, to
	 * the server or locally.
	 */
	private boolean isComeFromBabyState2 = false;
	/**
	 * Every date shown or compared here uses this pattern, so picker results are converted to it
	 * before display.
	 */
	private String tagFormat="yyyy年MM月dd日";

	private boolean isInputPregTime=true;//是否是填写预产期，否则为输入末次月经时间
	boolean isHomeChageState = false;
	/**
	 * Any non-empty value makes a logged-in save return the date to the caller instead of posting
	 * it.
	 */
	private String saveOrNot=null;//是否保存预产期到服务器
	private Runnable mPickerRunnable;
	/**
	 * Guards onResume so the automatic picker appears at most once per activity instance.
	 */
	private boolean mPickerShown = false;

	/**
	 * 返回当前日期的字符串
	 */
	private String getTimeNow() {

		// Uses the same pattern as tagFormat, so the fallback date in onCreate matches what
		// doSaveEdc parses.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日",
				Locale.CHINA);
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_preg_time);
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT)setStatusBar(-1);
		mTv_title.setText(getText(R.string.set_preg_time));
		mri = CommonUtil.getUserInfo();
		mBt_save.setVisibility(View.VISIBLE);
		if(mri!=null&&mri.getMothersData()!=null){
			// Refreshes anttime from the cached profile before it is read below, so a logged-in
			// user sees the stored due date.
			SpHelper.putString(this, "anttime",CommonUtil.calculatePreDate(mri.getMothersData().getEdc()));
			String curDate = DateFormatTool.parseStr(mri.getMothersData().curMenstruation, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
			tv_date_two.setText(curDate);
		}
		// Falls back to today when no anttime is stored; both date views start with the same
		// value, so either tab has a date to save.
		String preDate = SpHelper.getStringOr(this,"anttime", getTimeNow());
		mTv_date.setText(preDate);
		mTv_caculateDate.setText(preDate);
		// All extras are optional; without any, the back button keeps its layout default and
		// saveOrNot stays null.
		if (getIntent().getExtras()!=null){
			isComeFromBabyState2  = getIntent().getExtras().getBoolean(getString(R.string.isFormBabyState2),
					false);
			if (getIntent().getExtras().getBoolean(HomeFragment.class.getSimpleName() + "_isFromHome",false)){
				mIv_back.setVisibility(View.VISIBLE);
			}else {
				mIv_back.setVisibility(View.GONE);
			}
			if (getIntent().hasExtra("saveOrNot")){
				saveOrNot=getIntent().getStringExtra("saveOrNot");
			}
		}
		initEvent();
		
	}
	
	private void initEvent(){
		setCommonBackListener(mIv_back);
		mTv_date.setOnClickListener(this);
		mTv_caculate.setOnClickListener(this);
		mBt_save.setOnClickListener(this);
		typeOneRl.setOnClickListener(this);
		typeTwoRl.setOnClickListener(this);
		typeOneContent.setOnClickListener(this);
		typeTwoContent.setOnClickListener(this);
        mLin_date.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles shared clicks first; the ids below are specific to this screen.
		super.onClick(v);
        Bundle bundle;
		switch (v.getId()) {

			case R.id.tv_date://预产期
                bundle=new Bundle();
				bundle.putString(getString(R.string.pickerDialogTitle), "设置预产期");
				bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
				PickerDialogFragment.newInstance(this,
						PickerDialogFragment.PickerType.YearMonthDayAfter3, bundle,new CommonCompleteListener2() {

							@Override
							public void onCommonComplete(int from, String... msg) {
								// Only callbacks with from equal to 2 change the field; other
								// values are ignored.
								if (from==2){
									// The three parts are formatted into yyyy-MM-dd by the
									// resource pattern, then converted to tagFormat to match
									// doSaveEdc.
									tempDate=String.format(getString(R.string.year_month_day_),msg[0],msg[1],msg[2]);
									tempDate=DateFormatTool.parseStr(tempDate,"yyyy-MM-dd","yyyy年MM月dd日");
									long days = DateFormatTool.intervalDay(DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(),tagFormat),tempDate,tagFormat);
									// A gap of 280 days from today is accepted and a gap of 281 is
									// rejected, the same limit doSaveEdc enforces.
									if (days<281) {
										mTv_date.setText(tempDate);
									}else {
										Toast.makeText(SetPregTimeActivity.this, "预产期不得超过280天", Toast.LENGTH_SHORT).show();
									// Clearing the field makes doSaveEdc reject the save with the
									// empty-date prompt.
									mTv_date.setText("");
									}
								}

							}
						}
				).showDialog();
				break;
			case R.id.bt_save:
				doSaveEdc();
				break;
            case R.id.lin_date://末次月经
                bundle=new Bundle();
				bundle.putString(getString(R.string.pickerDialogTitle), "末次月经");
				bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
				PickerDialogFragment.newInstance(this,
						PickerDialogFragment.PickerType.YearMonthDayBefore, bundle,new CommonCompleteListener2() {

							@Override
							public void onCommonComplete(int from, String... msg) {
								if (from==2){
									String curDate=String.format(getString(R.string.year_month_day_),msg[0],msg[1],msg[2]);
									curDate=DateFormatTool.parseStr(curDate,"yyyy-MM-dd","yyyy年MM月dd日");
									tv_date_two.setText(curDate);
									// The due date computed from the period date goes into
									// mTv_caculateDate, the view doSaveEdc reads when the second
									// tab is active.
									String caculatePregTime = CommonUtil.caulatePregTime(DateFormatTool.parseStr(curDate,"yyyy年MM月dd日"));
									mTv_caculateDate.setText(caculatePregTime);
								}

							}
						}
				).showDialog();
				break;
			case R.id.typeOneRl:
				typeOneTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
				typeOneLine.setVisibility(View.VISIBLE);
				typeTwoTv.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
				typeTwoLine.setVisibility(View.GONE);
				typeOneContent.setVisibility(View.VISIBLE);
				typeTwoContent.setVisibility(View.GONE);
				// Switching tabs only changes which view is read; the date already entered in the
				// other tab is kept.
				isInputPregTime=true;
                break;
			case R.id.typeTwoRl:
				typeOneTv.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
				typeOneLine.setVisibility(View.GONE);
				typeTwoTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
				typeTwoLine.setVisibility(View.VISIBLE);
				typeOneContent.setVisibility(View.GONE);
				typeTwoContent.setVisibility(View.VISIBLE);
				isInputPregTime=false;
                break;
		// The calculate link opens the same state as tapping the second tab.
		case R.id.tv_caculate://计算预产期
				typeOneTv.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
				typeOneLine.setVisibility(View.GONE);
				typeTwoTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
				typeTwoLine.setVisibility(View.VISIBLE);
				typeOneContent.setVisibility(View.GONE);
				typeTwoContent.setVisibility(View.VISIBLE);
				isInputPregTime=false;
				break;

		}
	}
	
	/**
	 * 已经选定预产期，点击确定按钮
	 */
	private void doSaveEdc() {
		// The active tab decides the source view, so a date typed in the hidden tab is ignored.
		pregTimeStr=(isInputPregTime?mTv_date:mTv_caculateDate).getText().toString();
		if (pregTimeStr.length() > 0) {
			// The same 280-day limit as the picker is checked again here, since the initial or
			// returned date never went through the picker.
			long days = DateFormatTool.intervalDay(DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(),tagFormat),pregTimeStr,tagFormat);
			if (days<281){
				if (isComeFromBabyState2){
					if (!"".equals(pregTimeStr)) {
						if(CommonUtil.getToken() != null){
							setPregTime(pregTimeStr);
						}else{
							setSaveNativePregTime(pregTimeStr);
						}

					} else {
						showToast("请选择预产期");

					}
				}else if(!"".equals(pregTimeStr)){
					if(CommonUtil.getToken() != null){
						//根据参数saveOrNot判断是否保存到服务器
						if (!TextUtils.isEmpty(saveOrNot)){
							showSaveDialog(pregTimeStr);
						}else {
							setPregTime(pregTimeStr);

						}
					}else{//未登录，保存到本地
						setSaveNativePregTime(pregTimeStr);
					}
				} else {
					showToast("请选择预产期");
				}
			}else {
				showToast("预产期不得超过280天");
			}
		} else {
			showToast("请选择预产期");
		}
	}
	
	private void setPregTime(String date) {
		// The server expects yyyy-MM-dd; the converted value is also kept under key_edc_date
		// before the request starts.
		String edcDate = DateFormatTool.parseStr(date,
				"yyyy年MM月dd日", "yyyy-MM-dd");
		SpHelper.putStringAppDefault("key_edc_date", edcDate);

		RequestParams params = new RequestParams();
		params.put("edc", edcDate);
		params.put("token",CommonUtil.getToken());
		postRequest(ApiUrls.UPDATE_EDC, params, mCallBack);
	}

	/**
	 * 保存预产期到本地
	 * @param date 预产期
	 */
	private void setSaveNativePregTime(String date) {
		// Offline path: the display-format date is stored as anttime, so onCreate shows it next
		// time when no profile exists.
		SpHelper.putString(this, "anttime", date);
		String curDate = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(),tagFormat);
		// Here the arguments run from the chosen date to today, the reverse of the order doSaveEdc
		// uses; the resulting count is stored as a string under edc.
		long days = DateFormatTool.intervalDay(
				date,
				curDate, tagFormat);
		String edc = Integer.toString((int) days);
		SharedPrefUtils.putValue(this, "edc", edc);

		SharedPrefUtils.putValue(this,"key_babe_state","1");

		setResult(32);
		// A hidden back button means the screen was not opened from home, so MainActivity is
		// launched before this one closes.
		if(mIv_back.getVisibility()!=View.VISIBLE){
			launchActivity(MainActivity.class);
		}
		finish();
	}

	/**
	 * 把预产期作为结果返回给调用方，不保存到服务器
	 * @param pregTime 预产期
	 */
	private void showSaveDialog(String pregTime) {
		String edcDate = DateFormatTool.parseStr(pregTime,
				"yyyy年MM月dd日", "yyyy-MM-dd");
		// The date is converted to yyyy-MM-dd and attached to the launching intent, which goes
		// back as the result with RESULT_OK.
		getIntent().putExtra("edc",edcDate);
		setResult(Activity.RESULT_OK,getIntent());
		finish();
	}

	/**
	 * Second step of the server chain: it always sends section 1 and adds previous-section ids
	 * depending on the intent flags and the cached profile.
	 */
	private void setBabySection() {
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		if(mri!=null&&mri.getMothersData()!=null){
			if(mri.getMothersData()!=null)
				params.put("motherName", mri.getMothersData().getMotherName());
			// The current sectionId is sent only when the cached profile's section is already 1.
			if(TextUtils.equals(mri.getMothersData().section,"1"))
			{
				params.put("sectionId", mri.getMothersData().sectionId);
			}
			if(getIntent().getBooleanExtra(AppConstants.keyPreviousSection,false))
			{
				params.put("motherSection.previousSectionId", mri.getMothersData().sectionId);
			}
		}
		// In the home change flow the previous section id comes from the intent extra rather than
		// from the cached profile.
		boolean isHomeChageState = getIntent().getBooleanExtra(AppConstants.keyHomeChangeState, false);
		if (isHomeChageState){
			params.put("motherSection.previousSectionId", getIntent().getStringExtra(AppConstants.keySectionId));
		}
		params.put("section", "1");
		postRequest(ApiUrls.UPDATE_SECTION, params, mBabeStateCallback);
	}

	private HttpUtil.ResultCallback mBabeStateCallback=new HttpUtil.ResultCallback() {
		@Override
		public void onErrorResponse(String requestUrl, RequestError error) {
			showToast("更新宝宝状态网络出错");
		}

		@Override
		public void onResponse(String requestUrl, String response) {
			try {
				JSONObject jsonObject=new JSONObject(response);
				// Only a status string equal to 200 continues to the profile fetch; any other
				// status shows the server's msg text and leaves the screen open.
				if ("200".equals(jsonObject.getString("status"))){
                	getRequest(ApiUrls.getBellaLiaUrl(),new RequestParams().put("token",CommonUtil.getToken()),mBellaLiaCallback);
				}else {

					ToastHelper2.showString(SetPregTimeActivity.this,jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				DialogHelper.dismissProgressDialog();
				showToast(R.string.prompt_save_fail);
			}


		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result is used only when both the request and result codes are 110 and it carries a
		// non-empty time string, which replaces the displayed due date.
		if(requestCode==110&&resultCode==110 && data!=null){
			String time = data.getStringExtra("time");
			if(time!=null&&time.length()>0){
				mTv_date.setText(time);
			}
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
		// After the first run sets mPickerShown, later resumes skip this block, so returning from
		// another screen does not reopen the picker.
		if (mPickerShown) return;
        // The picker opens after a 500 ms delay on the main handler; its confirm logic is the same
        // as the tv_date click and applies the same 280-day limit.
        MinoVioApplication.mainHandler.postDelayed(mPickerRunnable = new Runnable() {
                @Override
                public void run() {
                    mPickerShown = true;
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.pickerDialogTitle), mTv_title.getText().toString());
                    bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                    PickerDialogFragment.newInstance(SetPregTimeActivity.this,
                            PickerDialogFragment.PickerType.YearMonthDayAfter3, bundle,new CommonCompleteListener2() {

                                @Override
                                public void onCommonComplete(int from, String... msg) {
                                    if (from==2){
                                        tempDate=String.format(getString(R.string.year_month_day_),msg[0],msg[1],msg[2]);
                                        tempDate=DateFormatTool.parseStr(tempDate,"yyyy-MM-dd","yyyy年MM月dd日");
                                        long days = DateFormatTool.intervalDay(DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(),tagFormat),tempDate,tagFormat);
                                        if (days<281) {
                                            mTv_date.setText(tempDate);
                                        }else {
                                            Toast.makeText(SetPregTimeActivity.this, "预产期不得超过280天", Toast.LENGTH_SHORT).show();
                                            mTv_date.setText("");
                                        }
                                    }

                                }
                            }
                    ).showDialog();
                }
        }, 500);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removing the pending runnable keeps the picker from opening after the activity has
		// paused; if that happens before it ran, mPickerShown stays false and the next resume
		// schedules it again.
		MinoVioApplication.mainHandler.removeCallbacks(mPickerRunnable);
	}
}
