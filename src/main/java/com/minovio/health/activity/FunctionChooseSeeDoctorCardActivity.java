/*
 * Shows the user's visit cards and acts on the card the user picks. The list is fetched from
 * CARD_LIST on every resume. A pick comes from a list click or from the adapter's selected
 * callback. Both store it in the shared mCardInfo field and then do one of two things. They either
 * return it to the caller with result code 200 under the "text" key, or start a chain of requests.
 * That chain runs CHECK_CARD or BIND_MANUAL, then MANUAL_BIND_HOSPITAL, then BIND_HOSPITAL, then
 * CURRENT_MANUAL, and ends by opening ManualGuideActivity. The title bar's right image opens
 * AddSeeDoctorCardActivity, and only the jianDang flow waits for its result.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.velraria.util.Util;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.SeeDoctorCardAdapter;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo.CardInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.basetools.StringTools;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import app.binding.SeeDoctorCardBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The buttons register this activity as their click listener, so View.OnClickListener comes from
 * BaseActivity or its ancestors. This class adds list item clicks and the adapter's card action
 * and selection callbacks.
 */
public class FunctionChooseSeeDoctorCardActivity extends BaseActivity implements AdapterView.OnItemClickListener, SeeDoctorCardAdapter.CardActionListener, SeeDoctorCardAdapter.SelectedListener {
    /**
     * Copy of the last loaded cards. onClick only checks whether it is empty, and it is also empty
     * before the first CARD_LIST response arrives.
     */
    ArrayList<CardInfo> mCardList = new ArrayList<>();
    private int[] colors = {R.color.red, R.color.theme_green};
    SeeDoctorCardAdapter mAdapter;
    /**
     * The card picked most recently, set by onItemClick or selected before any request starts.
     * processData and checkCardcallback read this field rather than taking a parameter, so a later
     * pick replaces what those steps use.
     */
    CardInfo mCardInfo;
    private SeeDoctorCardBinding mViewBinding;
    /**
     * Values read from intent extras. When fetusId is neither empty nor the text "null", a pick
     * binds the card to that manual; otherwise the card is simply returned.
     */
    private String fetusId,moduleId,hospitalId,hspitalName,whoCome,defaultedCard;
    /**
     * Read from the "justSelect" extra. Only onItemClick checks it; the selected callback ignores
     * it.
     */
    private boolean isJustSelect=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = SeeDoctorCardBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        // When this extra equals the literal "defaultedCard", both pick handlers return the card
        // straight away, before any login or binding checks.
        defaultedCard=getIntent().getStringExtra("text");
        initView();
        initEvent();
    }

    /**
     * onClick below only acts on the title bar's right image, so these two buttons get no handling
     * beyond super.onClick.
     */
    private void initEvent() {
        mViewBinding.addCardBtn.setOnClickListener(this);
        mViewBinding.unbindCardBtn.setOnClickListener(this);
    }

    private void initView() {
        setCommonBackListener(mViewBinding.titleBar.backBtn);

        if (getIntent()!=null)
        fetusId = getIntent().getStringExtra("fetusId");

        moduleId = getIntent().getStringExtra("moduleId");
        hospitalId=getIntent().getStringExtra("hospitalId");
        hspitalName=getIntent().getStringExtra(AppConstants.keyHospitalName);
        // whoCome decides two things: whether hospitalId filters the card list, and whether the
        // add-card screen is opened for a result.
        whoCome = getIntent().getStringExtra(AppConstants.keyWhoComeFromHer);
        isJustSelect = getIntent().getBooleanExtra("justSelect", false);
        mViewBinding.titleBar.titleText.setText("就诊卡");
        mViewBinding.titleBar.rightImage.setVisibility(View.VISIBLE);
        mViewBinding.titleBar.rightImage.setImageResource(R.drawable.guanzhu);
        mViewBinding.titleBar.rightImage.setOnClickListener(this);
        // The add button is shown and the unbind button hidden.
        mViewBinding.addCardBtn.setVisibility(View.VISIBLE);
        mViewBinding.unbindCardBtn.setVisibility(View.GONE);
    }


    /**
     * Sends the mother id, plus the token only when it is non-empty. hospitalId is added only when
     * whoCome is "guaHao" or "jianDang" and both values are present; from any other screen the
     * full card list is requested.
     */
    private void initData() {
        RequestParams mParams = new RequestParams();
        mParams.put("motherId", getUserId_2());
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            mParams.put("token", CommonUtil.getToken());
        }
        if (!TextUtils.isEmpty(hospitalId)&&!TextUtils.isEmpty(whoCome)&&(TextUtils.equals(whoCome, "guaHao")||TextUtils.equals(whoCome, "jianDang"))){
            mParams.put("hospitalId", hospitalId);
        }
        getRequest(ApiUrls.CARD_LIST, mParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                LogUtil.info("link", response);
                // Parsed with the application's shared Gson. Only a response where isResponseOk is
                // true replaces the list, so any other result leaves the previous list on screen.
                PartientCardResultInfo mPartient = MinoVioApplication.getInstance().getGson().fromJson(response, PartientCardResultInfo.class);
                if (mPartient.isResponseOk()) {
                    upDataUI(mPartient.data);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Builds a new adapter on every load and reattaches the item click and selection listeners to
     * it. mCardList gets its own copy of the data for the empty check in onClick.
     */
    private void upDataUI(ArrayList<CardInfo> data) {
        mCardList.clear();
        mCardList.addAll(data);
        mAdapter = new SeeDoctorCardAdapter(mViewBinding.cardListView, data, false);
        mAdapter.setUnbundingListener(this, false);
        mViewBinding.cardListView.setAdapter(mAdapter);
        mViewBinding.cardListView.setOnItemClickListener(this);
        mAdapter.SetSelectedListener(this);

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is loaded here rather than in onCreate, so it also loads the first time and reloads
     * after the user returns from the add-card screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void UnbundingCard(CardInfo mCardInfo) {

    }

    /**
     * Adapter callback that shows the card number in a QR code dialog built by DialogUtil.
     */
    @Override
    public void ShowCardNum(CardInfo mCardInfo) {
        DialogUtil.showQrCodeDialog(this, mCardInfo.cardNo).show();


    }

    /**
     * Request code 1001 is used only when the add-card screen is opened from jianDang. When that
     * screen ends with RESULT_OK (-1), its data is passed upward with result code 200 and this
     * screen closes, so the new card goes straight back to this screen's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==-1&&requestCode==1001){
            setResult(200,data);
            finish();
        }
    }

    /**
     * Only the title bar's right image is handled here; it opens the add-card screen with this
     * screen's hospital id and name.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mViewBinding.titleBar.rightImage) {
            Bundle mBundle = new Bundle();
            mBundle.putString("hospitalId", hospitalId);
            mBundle.putString(AppConstants.keyHospitalName, hspitalName);
            // The flag is set only when the loaded list is empty.
            if (mCardList.isEmpty()){
                mBundle.putBoolean("KEY_SET_DEFAULTED_CARD",true);
            }
            // Only jianDang waits for a result under 1001 so onActivityResult can forward the new
            // card. Other sources open the screen normally and see the new card through the reload
            // in onResume.
            if (TextUtils.equals(whoCome, "jianDang")){
                mBundle.putString(AppConstants.keyWhoComeFromHer,whoCome);
                launchActivityForResult(AddSeeDoctorCardActivity.class, mBundle, 1001);
            }else {
                launchActivity(AddSeeDoctorCardActivity.class, mBundle);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The card comes from the AdapterView rather than mCardList, and it is stored in the field
        // that the later request callbacks read.
        mCardInfo = (CardInfo) parent.getItemAtPosition(position);
        if(mCardInfo != null){

            // Checks run in a fixed order: the defaultedCard extra, then justSelect, then the
            // login-based routing below. The first match returns or starts a request.
            if (TextUtils.equals("defaultedCard", defaultedCard)) {
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("text", mCardInfo);
                Intent mIntent = new Intent();
                mIntent.putExtras(mBundle);
                setResult(200, mIntent);
                finish();
                return;
            }
    		//就诊卡选择跳过建档绑定就诊卡
    		if (isJustSelect) {
    			Bundle mBundle = new Bundle();
                mBundle.putParcelable("text", mCardInfo);
                Intent mIntent = new Intent();
                mIntent.putExtras(mBundle);
                setResult(200, mIntent);
                finish();
                return;
    		}
            // Without login info a click does nothing. With it, processData runs when the login
            // has no hospital id or moduleId is "10". Otherwise the card is bound to the manual if
            // fetusId is set and not the text "null", and returned to the caller if it is not.
            LoginResultInfo loginInfo =CommonUtil.getLoginInfo();
            if (loginInfo != null) {
                if (StringTools.nullToEmpty(loginInfo.getHospitalId()).isEmpty()){
                    processData();
    			}else if (TextUtils.equals(moduleId, "10")){
    				processData();
    			}else if (!TextUtils.isEmpty(fetusId)&&!TextUtils.equals("null",fetusId)) {
                    setManualBindHospital(mCardInfo);
    			}else {
    				Bundle mBundle = new Bundle();
    	            mBundle.putParcelable("text", mCardInfo);
    	            Intent mIntent = new Intent();
    	            mIntent.putExtras(mBundle);
    	            setResult(200, mIntent);
    	            finish();
    			}
            }
        }
    }

    /**
     * When moduleId is "10", the card goes to getBindManual with an empty hisId, so no hisId
     * parameter is sent. Otherwise the card is checked through CHECK_CARD; phone and identity are
     * sent only when non-empty, and the card number, patient name and the card's own hospitalId
     * are always sent.
     */
    protected void processData() {
        if (TextUtils.equals(moduleId, "10")){
            getBindManual("",mCardInfo);
        }else{
            RequestParams reqParams = new RequestParams();
            if (!TextUtils.isEmpty(mCardInfo.phone)){
                reqParams.put("phone",mCardInfo.phone);
            }
            if (!TextUtils.isEmpty(mCardInfo.identity)){
                reqParams.put("identity",mCardInfo.identity);
            }
            reqParams.put("token",getToken());
            reqParams.put("ic", mCardInfo.cardNo);
            reqParams.put("fullName",mCardInfo.patientName);
            reqParams.put("hospitalId",mCardInfo.hospitalId);
            // This progress dialog is closed in checkCardcallback.
            DialogUtil.showCancellableProgressDialog(this, "","正在验证建档卡号，请稍候哒!", this);
            // checkCardcallback is a single field instance, so every check uses the same handler.
            // That handler reads mCardInfo when the response arrives.
            postRequest(ApiUrls.CHECK_CARD, reqParams, checkCardcallback);
        }
    }

    /**
     * 按就诊卡查询手册，无手册时获取当前手册
     */
    private void getBindManual(String s, final CardInfo mCardInfo) {
        // Runs only when a token exists; without one nothing happens, unlike getCurrentManual,
        // which opens the login screen.
        if (CommonUtil.getToken() != null) {
            RequestParams mParams = new RequestParams();
            mParams.put("token", CommonUtil.getToken());
            // Hospital id and name come from this screen's extras here, whereas
            // setManualBindHospital takes them from the card (hospitalId and ext2).
            mParams.put("hospitalId", hospitalId);
            mParams.put("hospitalName", hspitalName);
            if (!TextUtils.isEmpty(s)){
                mParams.put("hisId", s);
            }
            mParams.put("medicalCardId", mCardInfo.medicalCardId);//关联码
            // The phone number is sent only when it is non-empty and Util.isMobile accepts it.
            if (!TextUtils.isEmpty(mCardInfo.phone)&&Util.isMobile(mCardInfo.phone))
                mParams.put("phoneNo", mCardInfo.phone);//手机号
            mParams.put("idCard", mCardInfo.identity);//身份证
            mParams.put("motherName", mCardInfo.patientName);// 孕妇名字

            HttpUtil.postWithDialog(ApiUrls.BIND_MANUAL, mParams, this, new HttpUtil.ResultCallback() {
                @Override
                public void onErrorResponse(String url, RequestError error) {
                    if (error != null) {
                        showToast(error.getMessage());
                    }
                }


                @Override
                public void onResponse(String url, String response) {
                    LogUtil.debug("Manual", "onResponse: " + url + "\n response=" + response);
                    // A body that is non-empty and not the literal "null" is read as the bound
                    // manual. The empty or "null" case shows a success toast and loads the current
                    // manual through getCurrentManual instead.
                    if (!TextUtils.isEmpty(response)&&!TextUtils.equals("null", response)){
	                    ManualInfoBean  mManualInfo = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
	                    if (mManualInfo!=null){
	                        // The manual's fetus id is cached app-wide before the broadcast, so
	                        // receivers of the change broadcast can read the new value.
	                        ObjectCacheUtil.putStringAppDefault(AppConstants.keyManualFetusId,mManualInfo.getFetusId());
	                        // setPackage limits the broadcast to receivers inside this app's
	                        // package.
	                        sendBroadcast(new Intent("com.minovio.health.action_manual_change").setPackage("com.minovio.health"));
							Bundle bundle = new Bundle();
	                        bundle.putSerializable("manual",mManualInfo);
	                        // The guide screen is told the caller was ChooseHospitalActivity, not
	                        // this class.
	                        bundle.putString("actname", ChooseHospitalActivity.class.getSimpleName());
	                        Intent it = new Intent(FunctionChooseSeeDoctorCardActivity.this, ManualGuideActivity.class);
	                        it.putExtra("bundle", bundle);
							startActivity(it);
	                        finish();
	                    }
                    }else {
	                    showToast("成功绑定"+hspitalName);
	                    getCurrentManual();
					}
                }
            });

        }
    }

    /**
     * On an OK result, the card is returned with code 200 when fetusId is empty or "null", and
     * bound to the manual otherwise. When isResponseOk is false, the server's msg is shown as a
     * toast and this screen stays open.
     */
    HttpUtil.ResultCallback checkCardcallback=new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            DialogUtil.dismissProgressDialog();
            // The error toast appears only when the error carries a non-empty message.
            if (error != null&&!TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            LogUtil.debug("checkCard", "onResponse: " + url + "\n " + response);
            // A successful response closes the dialog before it is parsed. onErrorResponse also
            // closes it.
            DialogUtil.dismissProgressDialog();
            BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
            if (info.isResponseOk()) {
                if (TextUtils.isEmpty(fetusId)||TextUtils.equals("null", fetusId)) {
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("text", mCardInfo);
                    Intent mIntent = new Intent();
                    mIntent.putExtras(mBundle);
                    setResult(200, mIntent);
                    finish();
                } else {
                    setManualBindHospital(mCardInfo);
                }
            } else {
                showToast(info.msg);
            }
        }
    };

    /**
     * 绑定医院
     */
    private void bindHospital(String s) {
		// An empty hospital id shows a toast and sends no request.
		if (TextUtils.isEmpty(s)) {
            showToast("医院id为空");
            return;
        }
    	// The hospital id is added as a path segment, and the token goes in the request
    	// parameters.
    	HttpUtil.getWithParams(ApiUrls.BIND_HOSPITAL+"/"+s, new RequestParams().put("token",CommonUtil.getToken()), this, new HttpUtil.ResultCallback() {
			
			@Override
			public void onResponse(String url, String response) {
				LogUtil.info("link", response);
				if (response==null) {
					ToastUtil.showString(FunctionChooseSeeDoctorCardActivity.this, "网络出错");
					return;
				}
				JSONObject result;
				try {
					result = new JSONObject(response);
					// The status is read as a string and compared with "200". A body without a
					// "status" key makes getString throw JSONException, which is caught and shown
					// as the same failure toast. Only status "200" continues to getCurrentManual.
					String status=result.getString("status");
					if ("200".equals(status)) {
						getCurrentManual();
					}else {
						ToastUtil.showString(FunctionChooseSeeDoctorCardActivity.this, "綁定失敗");
					}
				} catch (final JSONException e) {
					e.printStackTrace();
					ToastUtil.showString(FunctionChooseSeeDoctorCardActivity.this, "綁定失敗");
				}
			}
			
			@Override
			public void onErrorResponse(String url, RequestError error) {
				ToastUtil.showString(FunctionChooseSeeDoctorCardActivity.this, "綁定失敗");
			}
		});
	}

    /**
     * 获取当前手册并打开手册引导页
     */
    private void getCurrentManual() {
        // Without a token the login screen opens instead. With one, an error or an empty or "null"
        // body leaves the user on this screen with no message.
        if (CommonUtil.getToken() != null) {
            HttpUtil.getWithParamsSimple(ApiUrls.CURRENT_MANUAL, new RequestParams().put("token", CommonUtil.getToken()), this, new HttpUtil.ResultCallback() {
                @Override
                public void onErrorResponse(String url, RequestError error) {
                }

                @Override
                public void onResponse(String url, String response) {
                    LogUtil.debug("Manual", "获取当前手册 onResponse: " + url + "\n response=" + response);
                    if (!TextUtils.isEmpty(response)&&!TextUtils.equals("null", response)){
	                    ManualInfoBean  mManualInfo = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
	                    // The same steps as getBindManual follow: cache the fetus id, broadcast
	                    // the change inside the package, open the guide screen and close this one.
	                    ObjectCacheUtil.putStringAppDefault(AppConstants.keyManualFetusId,mManualInfo.getFetusId());
	                    sendBroadcast(new Intent("com.minovio.health.action_manual_change").setPackage("com.minovio.health"));
						Bundle bundle = new Bundle();
	                    bundle.putSerializable("manual",mManualInfo);
	                    bundle.putString("actname", ChooseHospitalActivity.class.getSimpleName());
	                    Intent it = new Intent(FunctionChooseSeeDoctorCardActivity.this, ManualGuideActivity.class);
	                    it.putExtra("bundle", bundle);
						startActivity(it);
	                    finish();
                    }
                }
            });

        } else {
            launchActivity(LoginActivity.class);
        }
    }

    /**
     * 绑定接口 绑定就诊卡关系
     * @param mCardInfo 就诊卡类
     */
    private void setManualBindHospital(final CardInfo mCardInfo) {
        // Every caller in this class reaches here only when fetusId is neither empty nor "null",
        // so this guard matters only for other call paths.
        if (TextUtils.isEmpty(fetusId)) {
            showToast("获取手册id失败, 绑定失败");
            return;
        }
        if (CommonUtil.getToken() != null) {
            RequestParams mParams = new RequestParams();
            mParams.put("token", CommonUtil.getToken());
            // Hospital id and name come from the card, with ext2 used as the name, and the fetusId
            // extra says which manual to bind.
            mParams.put("hospitalId", mCardInfo.hospitalId);
            mParams.put("hospitalName", mCardInfo.ext2);
            mParams.put("medicalCardId", mCardInfo.medicalCardId);//关联码
            if (!TextUtils.isEmpty(mCardInfo.phone)&&Util.isMobile(mCardInfo.phone))
                mParams.put("phoneNo", mCardInfo.phone);//手机号
            mParams.put("idCard", mCardInfo.identity);//身份证
            mParams.put("motherName", mCardInfo.patientName);// 孕妇名字
            mParams.put("fetusId", fetusId);// 手册号

            HttpUtil.postWithDialog(ApiUrls.MANUAL_BIND_HOSPITAL, mParams, this, new HttpUtil.ResultCallback() {
                @Override
                public void onErrorResponse(String url, RequestError error) {
                    if (error != null) {
                        showToast(error.getMessage());
                    }
                }

                @Override
                public void onResponse(String url, String response) {
                    LogUtil.debug("Manual", "绑定医院 onResponse: " + url + "\n response=" + response);
                    // The response body is only logged. Reaching onResponse leads to a success
                    // toast and then bindHospital with the card's hospital id, which in turn loads
                    // the current manual.
                    showToast("成功绑定"+mCardInfo.ext2);
                    bindHospital(mCardInfo.hospitalId);
                }

            });


        }
    }


    /**
     * Adapter selection callback that routes a pick the same way as onItemClick, with two
     * differences. It does not check justSelect, and it has an extra branch that blocks cards with
     * identityType "16" when whoCome is "jianDang".
     */
    @Override
    public void selected(CardInfo mCardInfo, boolean isSelected, int position) {
        if(mCardInfo != null){
            // Copies the picked card into the field so processData and checkCardcallback act on
            // it.
            this.mCardInfo = mCardInfo;
            if (TextUtils.equals("defaultedCard", defaultedCard)) {
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("text", mCardInfo);
                Intent mIntent = new Intent();
                mIntent.putExtras(mBundle);
                setResult(200, mIntent);
                finish();
                return;
            }
            LoginResultInfo loginInfo =CommonUtil.getLoginInfo();
            if (loginInfo != null) {
                if (StringTools.nullToEmpty(loginInfo.getHospitalId()).isEmpty()){
                    processData();
    			}else if (TextUtils.equals(moduleId, "10")){
    				processData();
    			}else if (!TextUtils.isEmpty(fetusId)&&!TextUtils.equals("null",fetusId)) {
                    setManualBindHospital(this.mCardInfo);
    			}else if (TextUtils.equals(whoCome, "jianDang")&&TextUtils.equals(mCardInfo.identityType, "16")){
                    //证件类型为16的就诊卡不能用于建档，提示重新选择
                    DialogUtil.showHtmlCommonDialog(this, "温馨提示", "当前就诊卡证件类型不符合建档要求，请重新选择或添加!", "", "", "确认", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int designatedId) {

                        }
                    }).show();
                } else {
    				Bundle mBundle = new Bundle();
    	            mBundle.putParcelable("text", mCardInfo);
    	            Intent mIntent = new Intent();
    	            mIntent.putExtras(mBundle);
    	            setResult(200, mIntent);
    	            finish();
    			}
            }
        }
    }
}
