/*
 * Shows an explanatory HTML page for one of three services, chosen by the integer flag in the
 * launching intent: 100, 200, or any other value. onCreate reads the flag and sets the title and
 * buttons. Every onResume reloads the HTML from that flag's declaration endpoint into the web
 * view. For flags 100 and 200 it also asks the server for the user's doctor sessions and hides the
 * buy button when one of the matching consultation type is found. The buy button opens an order or
 * list screen picked by the same flag.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.DeclareBean;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.CommonUtil;

import app.binding.NutritionSynthesizeStateBinding;

import json.JsonParser;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

public class NutritionSynthesizeStateActivity extends BaseActivity {
    private NutritionSynthesizeStateBinding mViewBinding;
    /**100营养定制   200控血糖服务*/
    int flagType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding=NutritionSynthesizeStateBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(0XFFFFFFFF);
        // Without the extra, the flag defaults to 100, so the page behaves as the nutrition
        // variant.
        flagType= getIntent().getIntExtra(AppConstants.keyFlag,100);
        initView();
    }
    private void initData(){
        // Any flag other than 100 or 200, not just one specific value, falls through to the
        // gestational diabetes endpoint; all three requests share the same callback.
        if(flagType==100) {
            getRequest(ApiUrls.NUTRITION_DECLARE, null, callback);
        }else if(flagType==200){
            getRequest(ApiUrls.BLOOD_SUGAR_DECLARE, null, callback);
        }else{
            getRequest(ApiUrls.GESTATIONAL_DIABETES_DECLARE,null,callback);
        }
    }
    private void initView(){
        setCommonBackListener(mViewBinding.topBar.backImage);
        if(flagType==100) {
            mViewBinding.topBar.titleText.setText("营养定制说明页");
        }else if(flagType==200){
            mViewBinding.topBar.titleText.setText("血糖管理说明页");
        }else{
            mViewBinding.topBar.titleText.setText("妊娠期糖尿病简介");
            // For the third variant only the list entry button is hidden; the buy button stays and
            // leads to a detection list instead of an order screen.
            mViewBinding.gotoNutritionList.setVisibility(View.GONE);
        }
        mViewBinding.gotoNutritionList.setOnClickListener(this);
        mViewBinding.gotoBuyTv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v==mViewBinding.gotoNutritionList){
            launchActivity(NutritionOnlineListActivity.class);
        }else if(v==mViewBinding.gotoBuyTv){
            Bundle bundle=new Bundle();
            if(flagType==100){
                // The type string passed to the order screen is "10" for flag 100 and "9" for flag
                // 200; the third branch passes no bundle at all.
                bundle.putString(AppConstants.keyType,"10");
                launchActivity(NutritionOrderCreateActivity.class,bundle);
            }else if(flagType==200){
                bundle.putString(AppConstants.keyType,"9");
                launchActivity(NutritionBloodSugarOrderCreateActivity.class,bundle);
            }else{
                launchActivity(DiabetesDetectionListActivity.class);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the declaration and the session check both
        // run again each time the user returns to this screen.
        initData();
        if(flagType==100 || flagType==200){
            getInquritingData();
        }
    }
    /**
     * Errors are only logged, so a failed load leaves the web view empty with no message to the
     * user.
     */
    HttpUtil.ResultCallback callback=new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            Log.v("Kestrel",url);
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("Kestrel",url+response);
            DeclareBean bean= MinoVioApplication.getInstance().getGson().fromJson(response,DeclareBean.class);
            if(bean.isResponseOk()){
                // The data field holds HTML that is rendered with the API base URL as its base, so
                // relative links and images in it resolve against the server.
                mViewBinding.declareWebView.loadDataWithBaseURL(ApiUrls.BASE_URL, bean.data,
                        "text/html", "utf-8", null);
            }
        }
    };
    /**查询有无在询问状态的医生*/
    private  void getInquritingData(){
        RequestParams params=new RequestParams();
        params.put("token",CommonUtil.getToken());
        // Only sessions with status 0 are requested, identified by the user's token.
        params.putInt("sessionStatus",0);
        getRequest(ApiUrls.INQUIRY_SESSION_DOCTORS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(error!=null && !TextUtils.isEmpty(error.getMessage())){
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link",url);
                Log.v("link",response);
                InquirySessionDoctorListResult bean=new JsonParser(response).parse(InquirySessionDoctorListResult.class);
                if(bean.isResponseOk() && bean.data!=null){
                    for(int i=0;i<bean.data.size();i++){
                        InquirySessionDoctorListResult.SessionDoctorInfo doctorInfo=bean.data.get(i);
                        // Nothing in this class shows the buy button again, so once hidden it
                        // stays hidden while the activity lives, even if a later resume finds no
                        // matching session. For flag 100 a session of type "15" hides it. The
                        // other branch is only reached with flag 200, because onResume skips this
                        // request for other flags, and it matches type "14".
                        if(flagType==100) {
                            if (TextUtils.equals("15", doctorInfo.zxType)) {//15
                                mViewBinding.gotoBuyTv.setVisibility(View.GONE);
                            }
                        }else{//200
                            if(TextUtils.equals("14", doctorInfo.zxType)){//14
                                mViewBinding.gotoBuyTv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }
}
