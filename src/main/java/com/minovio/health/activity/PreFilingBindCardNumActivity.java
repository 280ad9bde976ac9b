/*
 * Verifies a patient card with the server and then, depending on the module id, binds a handbook
 * to a hospital or opens a follow-up screen. onCreate reads the card and the hospital and module
 * extras, saves the card fields locally and, except for module "11", sends the card check.
 * checkCardcallback parses the reply into PreFilingNewInfo and hands it to
 * processData(PreFilingNewInfo), which branches on module id and nested status. Module "10"
 * follows getBindManual, module "11" follows setManualBindHospital, bindHospital and
 * getCurrentManual, and other modules open the edit screen or, under the bind-card action, a
 * report or doctor screen. The hId, moduleId, hospitalName, fetusId and mCardInfo fields set in
 * onCreate feed every later request, so they must be filled before any request goes out.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.velraria.util.Util;
import com.google.gson.Gson;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.bean.PreFilingNewInfo;
import com.minovio.health.protocol.model.CheckReportDetails;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.zxing.MipcaActivityCapture;
import com.minovio.health.widget.BarcodeInputDialog;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;

/***
 * 获取就诊卡
 *
 */
public class PreFilingBindCardNumActivity extends BaseActivity
{
	private String pageName = PreFilingBindCardNumActivity.class.getName();
	BaseTitle baseTitle;
	private ImageButton rightImage;
	private TextView infosTv;
	/**
	 * Set only when the starting intent carries the bind-card action; when true, a nested status
	 * of "100" or "200" goes to switchToActivity and finishes instead of binding or opening the
	 * edit screen.
	 */
	private boolean checkNotice=false;
	//传值携带参数
	private Bundle bundle = new Bundle();
	
	private String titleName;//模块名称
	/**
	 * Hospital id from the extras; sent with the card check and with every bind request, and
	 * copied into hospitalId before the popup is built.
	 */
	private String hId;//医院ID
	private String moduleId;//模块的id
    private String hospitalName;
    /**
     * Copy of hId handed to the barcode dialog and the scanner screen; it is assigned only in the
     * default user-state branch of onCreate, just before initPopup.
     */
    private String hospitalId;
	private PopupWindow popupView;
	private HashMap<String, Object> popupItemData;
	private String[] popupTitles;//标题
	/**
	 * Icons pair with popup titles by index, so both must keep the order the click handler
	 * expects: scan at position 0, manual entry at position 1.
	 */
	private int[] popupIcons = {R.drawable.scanning, R.drawable.search};
	private ArrayList<HashMap<String, Object>> popupData = new ArrayList<HashMap<String, Object>>();
	private BarcodeInputDialog mDialog;


	protected static final int TO_HOSPITAL = 1;

	/**
	 * Card read from the "text" parcelable extra; it may be null, and each request adds card
	 * fields only when this object is present.
	 */
	PartientCardResultInfo.CardInfo mCardInfo;
	/**
	 * Handbook id from the extras; setManualBindHospital sends nothing while it is empty.
	 */
	private String fetusId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_finsih_activity");
		// The level check picks the registerReceiver overload that takes the not-exported flag,
		// which keeps broadcasts from other apps out of the receiver; lower levels use the
		// two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
			registerReceiver(mFinishactivityReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mFinishactivityReceiver, filter);
		}
		// The bind-card action changes nothing here but where a successful check leads.
		if("action_is_bind_card".equals(getIntent().getAction())){
			checkNotice=true;
		}
		setContentView(R.layout.activity_pre_filing_bind_card_num);
		setStatusBar(-1);
		findViews();
		// This fixed title is replaced by the module name whenever the intent carries extras.
		baseTitle.getTitleTv().setText(R.string.prebindcardnumtitle);
		mCardInfo = this.getIntent().getParcelableExtra("text");


		//得到所需模块的名字
		if (getIntent() != null)
		{
			// Replaces the field's empty bundle with the intent's extras, which can be null.
			bundle = getIntent().getExtras();
			if (bundle != null)
			{
				// From HONEYCOMB_MR1 on, getString with a default turns missing keys into empty
				// strings; below that level they stay null, and the later TextUtils checks treat
				// null and empty alike.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
				{
					titleName   = bundle.getString(getString(R.string.moduleName), "");
					hId         = bundle.getString("hospitalId", "");
					moduleId    = bundle.getString("moduleId", "");
					hospitalName = bundle.getString("hospitalname", "");
					fetusId = bundle.getString("fetusId", "");//绑定医院，绑定手册参数 fetusId
				} else
				{
					titleName   = bundle.getString(getString(R.string.moduleName));
					hId         = bundle.getString("hospitalId");
					moduleId    = bundle.getString("moduleId");
					hospitalName = bundle.getString("hospitalname");
					fetusId = bundle.getString("fetusId");//绑定医院，绑定手册参数 fetusId
				}
				// Shows the module name, or a blank title if that extra is missing.
				baseTitle.getTitleTv().setText(titleName);
			}
		}
		// Card fields are stored before the check request so they are saved even if the request
		// fails.
		putCardNumData();
		//模块11不先验证卡号
		if (!TextUtils.equals(moduleId, "11"))
		{
			processData();
		}
		// The in-memory cache is read first, with shared preferences as the fallback; since a
		// switch on a null String throws, the value passes through nullToEmpty before the switch.
		String userState = (String) ConfigCache.getObject("key_babe_state");
		if(TextUtils.isEmpty(userState)){
			userState = SharedPrefUtils.getPrefs().getString("key_babe_state", "");
		}
		userState=ViewHelper.nullToEmpty(userState);
		// States "2" and "3" hide the popup button; any other state shows it, and the popup is
		// built only in that branch.
		switch (userState) {
			case "2":
			case "3":
				rightImage.setVisibility(View.GONE);
				break;
			default:
				rightImage.setVisibility(View.VISIBLE);
				hospitalId = hId;
				initPopup();
				break;
		}

	}

	/**
	 * 实例化所用view
	 */
	private void findViews()
	{
		baseTitle = (BaseTitle) findViewById(R.id.baseTitle);
		rightImage = (ImageButton)findViewById(R.id.rightImage);
		infosTv=(TextView)findViewById(R.id.infos);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		cancelAllNet(null);
		DialogUtil.dismissProgressDialog();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rightImage:
				// Drops the popup down from the title bar's right button.
				popupView.showAsDropDown(baseTitle.getRightImageBtn());
				break;

			default:
				break;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// unregisterReceiver throws if the receiver is not registered, and the catch keeps
		// onDestroy from failing in that case.
		try {
			if(mFinishactivityReceiver!=null){
				unregisterReceiver(mFinishactivityReceiver);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void refreshActivity()
	{
		// Only re-saves and re-labels the card data; no new check request is sent.
		putCardNumData();
	}

	/**
	 * 处理数据
	 */
	protected void processData()
	{
		// The token is always sent; each card field is added only when non-empty. For example, a
		// card with number "A1" and an empty phone gives token and ic only.
		RequestParams params = new RequestParams();
		params.put("token", getToken());

		if(mCardInfo != null){//获取就诊卡,验证
			if (!TextUtils.isEmpty(mCardInfo.cardNo))
				params.put("ic", mCardInfo.cardNo);
			if (!TextUtils.isEmpty(mCardInfo.phone))
				params.put("phone", mCardInfo.phone);
			if(mCardInfo.patientName != null && !"".equals(mCardInfo.patientName)){
				params.put("fullName", mCardInfo.patientName);
			}
			if(mCardInfo.identity != null && !"".equals(mCardInfo.identity)){
				params.put("identity", mCardInfo.identity);
			}
		}
		if(!TextUtils.isEmpty(hId)){
			params.put("hospitalId", hId);
		}
		if(!TextUtils.isEmpty(moduleId)){
			// pass is the constant "1" whenever any module id is present, whatever its value.
			params.put("pass", "1");
		}
		// This progress dialog is dismissed at the top of checkCardcallback.onResponse.
		DialogUtil.showCancellableProgressDialog(PreFilingBindCardNumActivity.this, "",
				"正在验证建档卡号，请稍候哒!", PreFilingBindCardNumActivity.this);
		postRequest(ApiUrls.CHECK_CARD, params, checkCardcallback);

	}

	/**
	 * Handles the card-check reply: an error only shows its message, while a body is parsed and,
	 * on top-level status "200", passed to processData(PreFilingNewInfo).
	 */
	HttpUtil.ResultCallback checkCardcallback = new HttpUtil.ResultCallback() {
		@Override
		public void onErrorResponse(String url, RequestError error) {
			if(error != null){
				if(!TextUtils.isEmpty(error.getMessage())){
					showToast(error.getMessage());
				}
			}
		}

		@Override
		public void onResponse(String url, String response) {
			LogUtil.info("checkCard", "onResponse: "+url+"\n " + response );

			DialogUtil.dismissProgressDialog();
			// A null body and the literal text "null" are both treated as an inner error.
			if (response == null || "null".equals(response)) {
				showInnerError();
			} else {
				LogUtil.debug("response2", response);
				try {
					JsonParser parser = new JsonParser(response);
					PreFilingNewInfo preFilingInfo = parser.parse(PreFilingNewInfo.class);
					// Only a top-level status of "200" goes on to processing; a parse exception is
					// printed and shows the inner error.
					if (!"200".equals(preFilingInfo.status)) {
						ToastHelper2.showString(PreFilingBindCardNumActivity.this,
								"验证失败，错误信息:" + preFilingInfo.message);
					} else {
						processData(preFilingInfo);
					}
				} catch (Exception e) {
					e.printStackTrace();
					showInnerError();
				}
			}
		}
	};

	/**
	 * 处理回调数据
	 * @param preFilingInfo
	 */
	private void processData(PreFilingNewInfo preFilingInfo) {
		//保存就诊卡身份证号
		if (mCardInfo != null) {
			// Identity is saved only when a card was supplied; the routing below does not read it
			// back.
			SharedPrefUtils.putValue(PreFilingBindCardNumActivity.this, "identity", mCardInfo.identity);
		}
		// With no data object, modules "10" and "11" still start their bind request with an empty
		// card id, and the inner error is shown in every case, those two modules included.
		if (preFilingInfo.data == null) {
			if (!TextUtils.isEmpty(moduleId)) {
				if (TextUtils.equals(moduleId, "10")) {//绑定医院
					getBindManual("");//就诊卡Id
				} else if (TextUtils.equals(moduleId, "11")) {//绑定医院的手册
					setManualBindHospital("");//就诊卡Id
				}
			}

			showInnerError();
		} else {
			// When the nested status is empty, module "10" or "11" binds with the returned
			// patientId and any other module shows the failure toast with data.msg.
			if (TextUtils.isEmpty(preFilingInfo.data.status)) {
				if ("200".equals(preFilingInfo.status)) {
					if(TextUtils.isEmpty(preFilingInfo.data.status)){
						if (TextUtils.equals(moduleId, "10")) {//绑定医院
							getBindManual(preFilingInfo.data.patientId);//就诊卡Id
						} else if (TextUtils.equals(moduleId, "11")) {//绑定医院的手册
							setManualBindHospital(preFilingInfo.data.patientId);//就诊卡Id
						} else {
							ToastHelper2.showString(PreFilingBindCardNumActivity.this,
									"验证失败，错误信息:" + preFilingInfo.data.msg);
						}
					}else{
						ToastHelper2.showString(PreFilingBindCardNumActivity.this,
								"验证失败，错误信息:" + preFilingInfo.data.msg);
					}
				} else {
					ToastHelper2.showString(PreFilingBindCardNumActivity.this,
							"验证失败，错误信息:" + preFilingInfo.data.msg);
				}
			} else {
				// Nested statuses "100" and "200" both count as success; they differ only in the
				// extras given to PreFilingEditInfoTwoActivity.
				if ("100".equals(preFilingInfo.data.status)) {

					if(checkNotice){
						switchToActivity();
						finish();
					}else {
						if (TextUtils.equals(moduleId, "10")) {//绑定医院
							getBindManual(preFilingInfo.data.patientId);//就诊卡Id
						} else if (TextUtils.equals(moduleId, "11")) {//绑定医院的手册
							setManualBindHospital(preFilingInfo.data.patientId);//就诊卡Id
						} else {
							Intent intent = new Intent(PreFilingBindCardNumActivity.this, PreFilingEditInfoTwoActivity.class);//需要填写信息界面；
							Bundle bundle = new Bundle();
							bundle.putParcelableArrayList("model", preFilingInfo.data.fieldMap);
							if(mCardInfo != null){
								bundle.putString("hospitalId", mCardInfo.hospitalId);
							}
							intent.putExtras(bundle);
							// The "100" path passes flag=false and the card's hospital id, while
							// the "200" path below passes flag=true plus the audit state and
							// motherArchiveId.
							intent.putExtra("flag", false);
							intent.putExtra("msg", preFilingInfo.data.msg);
							startActivity(intent);
							finish();
						}
					}

				} else if ("200".equals(preFilingInfo.data.status)) {
					if(checkNotice){
						switchToActivity();
						finish();
					}else{
						if (TextUtils.equals(moduleId, "10")) {//绑定医院
							getBindManual(preFilingInfo.data.patientId);//就诊卡Id
						} else if (TextUtils.equals(moduleId, "11")) {//绑定医院的手册
							setManualBindHospital(preFilingInfo.data.patientId);//就诊卡Id
						} else {
							Intent intent = new Intent(PreFilingBindCardNumActivity.this, PreFilingEditInfoTwoActivity.class);
							Bundle bundle = new Bundle();
							bundle.putParcelableArrayList("model", preFilingInfo.data.fieldMap);
							intent.putExtras(bundle);
							intent.putExtra("flag", true);
							intent.putExtra("msg", preFilingInfo.data.msg);//提示信息
							intent.putExtra("audit", preFilingInfo.data.audit);//表单审核状态
							intent.putExtra("motherArchiveId", preFilingInfo.data.motherArchiveId);//建档卡号
							startActivity(intent);
							finish();
						}
					}
				}else if(TextUtils.equals("500", preFilingInfo.data.status)){
					if(!TextUtils.isEmpty(preFilingInfo.data.msg)){
						ToastHelper2.showString(PreFilingBindCardNumActivity.this,
								"验证失败，错误信息:" + preFilingInfo.data.msg);
					}else{
						ToastHelper2.showString(PreFilingBindCardNumActivity.this,
								"验证失败，错误信息:" + preFilingInfo.data.status);
					}
				} else{
					ToastHelper2.showString(PreFilingBindCardNumActivity.this,
							"验证失败，错误信息:" + preFilingInfo.data.msg);
				}
			}
		}
	}

	/**
	 * 绑定用户手册
	 * @param hisId
	 */
	private void getBindManual( String hisId)
	{
		// Binds a handbook for module "10". Nothing is sent while CommonUtil.getToken() returns
		// null; hisId is added only when non-empty.
		String url = ApiUrls.BIND_MANUAL;
		if (CommonUtil.getToken() != null)
		{
			RequestParams params = new RequestParams();
			params.put("token", CommonUtil.getToken());
			params.put("hospitalId", hId);
			params.put("hospitalName", hospitalName);
			if(!TextUtils.isEmpty(hisId)){
				params.put("hisId", hisId);
			}
            if (mCardInfo != null) {//医院Id,建档id,手机号，姓名
                // Card number, identity and name are added without an emptiness check; only the
                // phone is screened, and it must also pass Util.isMobile.
                params.put("medicalCardId", mCardInfo.cardNo);
                if (!TextUtils.isEmpty(mCardInfo.phone) && Util.isMobile(mCardInfo.phone)) {
                    params.put("phoneNo", mCardInfo.phone);
                }
                params.put("idCard", mCardInfo.identity);
                params.put("motherName", mCardInfo.patientName);
            }

			HttpUtil.postWithDialog(url, params, this, new HttpUtil.ResultCallback() {
				@Override
				public void onErrorResponse(String url, RequestError error) {
					if (error != null) {
						showToast(error.getMessage());
					}
				}

				@Override
				public void onResponse(String url, String response) {
					LogUtil.info("Manual", "onResponse: "+ url + "\n response=" + response);
					// A non-empty body is parsed as ManualInfoBean; an empty or "null" body is
					// treated as success, and the current handbook is fetched instead.
					if(!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)){
						//绑定医院的手册
						ManualInfoBean manualInfoBean = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
						if(manualInfoBean != null){
							// Stores the handbook's fetus id under the app-default key first, then
							// sends a change broadcast that setPackage limits to this app's
							// package.
							SpHelper.putStringAppDefault(AppConstants.keyManualFetusId, manualInfoBean.getFetusId());//保存手册id
							//发送手册变更广播
							Intent intent = new Intent("com.minovio.health.action_manual_change");
							intent.setPackage("com.minovio.health");
							sendBroadcast(intent);

							// Only module "10" opens the guide screen, but the screen finishes
							// whenever a bean was parsed.
							if(TextUtils.equals(moduleId, "10")){
								Bundle extras = new Bundle();
								extras.putSerializable("manual", manualInfoBean);
								extras.putString("actname", ChooseHospitalActivity.class.getSimpleName());
								Intent intent1 = new Intent(PreFilingBindCardNumActivity.this, ManualGuideActivity.class);
								intent1.putExtra("bundle", extras);
								startActivity(intent1);
							}
							finish();
						}
					}else{
						showToast("成功绑定" + hospitalName);
						getCurrentManual();
					}
				}
			});
		}

	}

	
	//获取当前手册
	private void getCurrentManual() {
		// Fetches the handbook now current for the token, stores its fetus id, broadcasts the
		// change and opens the guide screen; with no token the login screen is launched instead.
		String url = ApiUrls.CURRENT_MANUAL;
		if (CommonUtil.getToken() == null)
		{
			launchActivity(LoginActivity.class);
		} else {

			RequestParams params = new RequestParams();
			params.put("token", CommonUtil.getToken());
			HttpUtil.getWithParamsSimple(url, params, this, new HttpUtil.ResultCallback() {
				@Override
				public void onErrorResponse(String url, RequestError error) {

				}

				@Override
				public void onResponse(String url, String response) {
					LogUtil.info("Manual", "获取当前手册 onResponse: "+ url + "\n response=" + response);
					if(!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)){
						//获取当前手册
						ManualInfoBean manualInfoBean = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
						SpHelper.putStringAppDefault(AppConstants.keyManualFetusId, manualInfoBean.getFetusId());//保存手册id
						//发送手册变更广播
						Intent intent = new Intent("com.minovio.health.action_manual_change");
						intent.setPackage("com.minovio.health");
						sendBroadcast(intent);

						// The guide screen gets its data in a nested bundle under the "bundle"
						// extra, with the caller name set to ChooseHospitalActivity's simple name.
						Bundle extras = new Bundle();
						extras.putSerializable("manual", manualInfoBean);
						extras.putString("actname", ChooseHospitalActivity.class.getSimpleName());
						Intent intent1 = new Intent(PreFilingBindCardNumActivity.this, ManualGuideActivity.class);
						intent1.putExtra("bundle", extras);

						startActivity(intent1);
						finish();
					}
				}
			});
		}
	}

	/**
	 * 绑定医院的手册
	 * @param hisId
	 */
	private void setManualBindHospital(String hisId) {//绑定医院的手册 hospitalName, hospitalId, fetusId

		// Binds the handbook named by fetusId to the chosen hospital for module "11", then links
		// the hospital to the current handbook through bindHospital.
		String url = ApiUrls.MANUAL_BIND_HOSPITAL;
		if(TextUtils.isEmpty(fetusId)){
			showToast("获取手册id失败, 绑定失败");
			return;
		}
		if (CommonUtil.getToken() != null)
		{
			RequestParams params = new RequestParams();
			params.put("token", CommonUtil.getToken());
			params.put("hospitalId", hId);
			params.put("hospitalName", hospitalName);
			// hisId is left out when it is empty or the literal text "null".
			if(!TextUtils.isEmpty(hisId) && !TextUtils.equals("null", hisId))
				params.put("hisId", hisId);

			if (mCardInfo != null) {//医院Id,建档id,手机号，姓名
				params.put("medicalCardId", mCardInfo.cardNo);
				if (!TextUtils.isEmpty(mCardInfo.phone) && Util.isMobile(mCardInfo.phone)) {
					params.put("phoneNo", mCardInfo.phone);
				}
				params.put("idCard", mCardInfo.identity);
				params.put("motherName", mCardInfo.patientName);
			}
			params.put("fetusId", fetusId);//手册Id
			HttpUtil.postWithDialog(url, params, this, new HttpUtil.ResultCallback() {
				@Override
				public void onErrorResponse(String url, RequestError error) {
					if (error != null) {
						showToast(error.getMessage());
					}
				}

				@Override
				public void onResponse(String url, String response) {
					LogUtil.info("Manual", "绑定医院 onResponse: "+ url + "\n response=" + response);
					// Any response body counts as success: the toast shows and bindHospital runs
					// without reading the body.
					showToast("成功绑定" + hospitalName);

					bindHospital(hId);//绑定当前手册下的医院id
				}
			});
		}
	}

	/**
	 * The hId parameter hides the field of the same name. A GET to BIND_HOSPITAL plus "/" plus the
	 * id, e.g. id "37" gives BIND_HOSPITAL + "/37"; status "200" leads to getCurrentManual, while
	 * an error, a null body, another status or bad JSON shows the failure toast.
	 */
	private void bindHospital(String hId) {//绑定当前手册下的医院 hId

		// Checking first means no request goes out with a path ending in a bare slash.
		if(TextUtils.isEmpty(hId)){
			showToast("医院id为空");
			return;
		}
		String url = ApiUrls.BIND_HOSPITAL + "/" + hId;
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());

		HttpUtil.getWithParams(url, params, this, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				ToastHelper2.showString(PreFilingBindCardNumActivity.this, "綁定失敗");
			}

			@Override
			public void onResponse(String url, String response) {
				LogUtil.verbose("link", response);
				if (response == null) {
					ToastHelper2.showString(PreFilingBindCardNumActivity.this, "网络出错");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(response);
						// getString throws JSONException when "status" is missing, which the catch
						// below turns into the failure toast.
						if ("200".equals(jsonObject.getString("status"))) {

							getCurrentManual();//接口回调后直接获取当前手册就行

						} else {
							ToastHelper2.showString(PreFilingBindCardNumActivity.this, "綁定失敗");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastHelper2.showString(PreFilingBindCardNumActivity.this, "綁定失敗");
					}
				}
			}
		});
	}


	/**
	 * 显示验证提示并保存就诊卡信息
	 */
	private void putCardNumData() {
		// Acts only when a card was passed in; the values go under the keys ic, identity and
		// fullName, the same names processData uses as check parameters.
		if (mCardInfo != null) {
			infosTv.setText("证件信息验证中");
			SpHelper.putString(this, "ic", mCardInfo.cardNo);
			SpHelper.putString(this, "identity", mCardInfo.identity);
			SpHelper.putString(this, "fullName", mCardInfo.patientName);
		}
	}
	
	private void initPopup(){
        // The manual-entry dialog is built once with hospitalId; its listener parses the reply
        // into CheckReportDetails and, when that is non-null, opens the report details with
        // barcode, hospital id and order name.
        mDialog = new BarcodeInputDialog(this, R.style.MyDialog2, hospitalId, new SimpleResponseListener()  {
            @Override
            public void onResponse(String url, String response) {
                LogUtil.debug(TAG,url);
                LogUtil.debug(TAG,response);
    			CheckReportDetails bean = new Gson().fromJson(response, CheckReportDetails.class);
    			if (bean != null) {
    				Bundle bundle2 = new Bundle();
    				bundle2.putString("barcode", bean.barCode);
    				bundle2.putString(getString(R.string.hospitalId), bean.hospitalId);
    				bundle2.putString("title", bean.orderName);
    				launchActivity(CheckReportDetailsActivity.class, bundle2);
    			}
            }
        });
        popupTitles = getResources().getStringArray(R.array.CheckTheReportPopup);
        // The loop uses every title but the last, and index i picks both title and icon: with
        // three titles, items 0 and 1 are built. popupIcons' two entries cap the usable items at
        // two.
        for (int i = 0; i < popupTitles.length - 1 ; i++)
        {
            popupItemData = new HashMap<String, Object>();
            popupItemData.put("text", popupTitles[i]);
            popupItemData.put("image", popupIcons[i]);
            popupData.add(popupItemData);
        }
        // Maps each row's "text" and "image" values onto the row's text view and icon view.
        SimpleAdapter adapter = new SimpleAdapter(this, popupData, R.layout.popupview_listi_item, new String[]
                { "text", "image" }, new int[]
                { R.id.popupview_list_item_tv, R.id.popupview_list_item_iv });
        // The popup is 120 dp wide, converted to pixels for this screen.
        popupView = DialogUtil.createListPopup(this,
                CommonUtil.dip2px(120, this), R.color.theme_red,
                adapter, new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        switch (position)
                        {
                            case 0:
                                //扫码查详情
                            	Bundle bundle = new Bundle();
                            	bundle.putString("hospitalId", hospitalId);
                                launchActivity(MipcaActivityCapture.class, bundle);
                                break;
                            case 1:
                                //手动输入
                                mDialog.show();
                                break;

                            default:
                                break;
                        }
                        // The popup closes after any item click, including positions with no
                        // action.
                        popupView.dismiss();
                    }
                });
	}
	
	//建卡成功 跳转
	private void switchToActivity()
	{
		// Module "5" opens DoctorFindByIcActivity with only the module name; "4" and every other
		// value open CheckTheReportActivity with the name and hId.
		Bundle bundle = new Bundle();
		bundle.putString(getString(R.string.moduleName), titleName);
		switch (moduleId)
		{
			case "4":
				bundle.putString("hospitalId", hId);
				launchActivity(CheckTheReportActivity.class, bundle);
				break;
			case "5":
				launchActivity(DoctorFindByIcActivity.class, bundle);
				break;
			default:
				bundle.putString("hospitalId", hId);
				launchActivity(CheckTheReportActivity.class, bundle);
				break;
		}
	}

	@Override
	protected void finishCurrentactivity() {
		finish();
	}
}
