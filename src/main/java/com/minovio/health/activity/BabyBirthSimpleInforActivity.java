/*
 * Collects a baby's birth weight and height and posts them with the mother's section id. On
 * success it opens either the weight record screen or the height record screen, then closes. Which
 * screen follows is decided by an intent flag read in onCreate. The start button runs checkDate
 * and then saveBabyBirthInfo.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import com.minovio.health.Constants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;

import app.binding.BabyBirthSimpleInforBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

public class BabyBirthSimpleInforActivity extends BaseActivity{
    //true时代表录入宝宝体重 -false 时代表宝宝身高
    boolean isGotoRecodeWeight = true;
    private BabyBirthSimpleInforBinding mViewBinding;
    /**
     * Checks weight before height and stops at the first empty one with a toast; the text is not
     * trimmed, so spaces count as input.
     */
    private boolean checkDate(){
        String weight = mViewBinding.babyBirthWeightTv.getText().toString();
        String height = mViewBinding.babyBirthHeightTv.getText().toString();
        if(TextUtils.isEmpty(weight)){
            showToast("体重不能为空");
            return false;
        }
        if(TextUtils.isEmpty(height)){
            showToast("身高不能为空");
            return false;
        }
        return true;
    }

    /**
     * Sends section 2, the stored mother's sectionId and both measurements as entered.
     */
    private void saveBabyBirthInfo(){
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putInt("section",2);
        params.put("sectionId",CommonUtil.getUserInfo().getMothersData().sectionId);
        params.put("motherSection.babyHeight",mViewBinding.babyBirthHeightTv.getText().toString());
        params.put("motherSection.babyWeight",mViewBinding.babyBirthWeightTv.getText().toString());
        postRequest(ApiUrls.b0, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link",response);
                BaseResultInfo resultInfo=MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (resultInfo.isResponseOk()){
                    // The flag chooses the next screen, and finish follows the launch so that
                    // going back from the record screen does not return to this form.
                    if(isGotoRecodeWeight){
                        launchActivity(BabyWeightRecodeActivity.class);
                    }else{
                        launchActivity(BabyHeightRecodeActivity.class);
                    }
                    finish();
                }
            }

            @Override
            public void onErrorResponse(String url, network.RequestError error) {
                // A network error shows a retry toast, while an unsuccessful server result shows
                // nothing and leaves the form open.
                showToast("保存失败，请稍后重试");
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding=BabyBirthSimpleInforBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        // A missing extra reads as false, so the height screen follows unless the caller passes
        // true; this replaces the field's default of true.
        isGotoRecodeWeight=getIntent().getBooleanExtra(Constants.keyFlag,false);
        setCommonBackListener(mViewBinding.title.backView);
        mViewBinding.title.titleText.setText("宝宝出生信息");
        mViewBinding.startRecodeTv.setOnClickListener(view -> {
            if(checkDate()){
                saveBabyBirthInfo();
            }
        });
    }
}
