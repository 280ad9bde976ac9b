/*
 * Shows the blood sugar service page and routes each tapped option to another screen. onCreateView
 * attaches click handlers and requests lease info at once, since lazyLoad does nothing; the
 * response sets DevState to the returned "status" string, or "-1" on any failure. onClick uses
 * DevState to choose between the device intro screen and a web page, and onActivityResult can set
 * it to "1". The test paper options first fetch a config value and open the returned address in a
 * web screen with the token appended.
 */
package com.minovio.health.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velraria.activity.BloodSugarDevIntroActivity;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.NutritionOnlineListActivity;
import com.minovio.health.activity.NutritionSynthesizeStateActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.fragment.report_unscramble.LazyFragment;
import com.minovio.health.utils.CommonUtil;

import app.binding.BloodSugarServiceBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

//血糖服务
public class BloodSugarServicefragment extends LazyFragment {
    /**
     * "-1" means no status is known; only "1" sends the lease option to the device intro screen.
     */
    private String DevState="-1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bloodsugar_service;
    }
    private BloodSugarServiceBinding binding;
    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = BloodSugarServiceBinding.inflate(inflater, container,false);
        return binding.getRoot();
    }
    //初始化
    private void findViews(View view) {
        // Every registered view uses this fragment as its listener, so onClick dispatches on the
        // view id.
        binding.gotoFreeLeaseText.setOnClickListener(this);
        binding.buyServiceText.setOnClickListener(this);
        binding.recordText.setOnClickListener(this);
        binding.testPaperIntroLayout.setOnClickListener(this);
        binding.goTestPaperText.setOnClickListener(this);
    }


    //设置数据
    @Override
    protected void setData(Context context) {
        super.setData(context);
    }

    //获取租赁信息
    private void getLeaseInfo() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("type", "2");
        HttpUtil.getWithParamsSimple(ApiUrls.LEASE_INFO, params, getActivity(), new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String string, RequestError requestError) {
                // A failed request leaves the lease option on its web page path.
                DevState = "-1";
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("BsdPresenter", "onResponse: " + url + response);
                JSONObject object = null;
                try {
                    // A body that is not a JSON object lands in the outer catch and gives "-1".
                    object = new JSONObject(response);
                    Object status = null;
                    try {
                        // A missing "status" key is only logged here, leaving status null.
                        status = object.get("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        object.get("fhrLeaseId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // For example {"status":1} gives DevState "1" via toString, while a body
                    // without "status" gives "-1".
                    DevState = status != null ? status.toString() : "-1";
                } catch (JSONException e) {
                    e.printStackTrace();
                    DevState = "-1";
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 237 && resultCode == Activity.RESULT_OK) {
            // Sets DevState without asking the server again, so the next lease tap opens the
            // device intro screen.
            DevState = "1";
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bss_goto_free_lease:
                // The choice uses the state held at tap time, which can still be "-1" if the lease
                // request has not answered yet.
                if (TextUtils.equals("1", DevState)) {
                    Bundle bl = new Bundle();
                    bl.putString("type", "dev");
                    launchActivity(mActivity, BloodSugarDevIntroActivity.class, bl);
                } else {
                    Bundle bl = new Bundle();
                    bl.putString("title", "血糖仪");
                    bl.putBoolean("hidbtn", true);
                    // The web page gets the token as a query parameter.
                    bl.putString(this.getString(R.string.weburl), ApiUrls.BLOOD_SUGAR_DEVICE_PAGE + "?token=" + CommonUtil.getToken());
                    launchActivity(mActivity, VoteWebActivity.class, bl);
                }
                break;
            case R.id.bss_buy_service:
                Bundle bnd = new Bundle();
                bnd.putInt(AppConstants.keyFlag, 200);
                launchActivity(mActivity, NutritionSynthesizeStateActivity.class, bnd);
                break;
            case R.id.bss_record:
                launchActivity(getActivity(), NutritionOnlineListActivity.class);
                break;
            case R.id.bss_go_buy_testpaper:
            // Both test paper options share one handler.
            case R.id.bss_test_paper_introduce:
                getPaperUrl();
                break;
            default:
                break;
        }
    }

    private void getPaperUrl() {
        RequestParams params = new RequestParams();
        params.putString("configKey", "paperPrice");
        params.putString("token", CommonUtil.getToken());
        HttpUtil.getWithCheck(ApiUrls.CONFIG_VALUE, params, mActivity, false, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String string, RequestError requestError) {
                // The server's error message is shown when there is one; otherwise a fixed failure
                // text.
                if (requestError != null && !TextUtils.isEmpty(requestError.getMessage())) {
                    showToast(requestError.getMessage());
                } else {
                    showToast("获取购买链接失败");
                }
            }

            @Override
            public void onResponse(String s, String response) {
                Log.v("guanXi", response);
                Bundle bnd = new Bundle();
                bnd.putString("title", "血糖试纸购买");
                bnd.putBoolean("hidbtn", true);
                // The raw response body is used as the address, so a body of P opens
                // P?token=<token>.
                bnd.putString(BloodSugarServicefragment.this.getString(R.string.weburl), response + "?token=" + CommonUtil.getToken());
                launchActivity(mActivity, VoteWebActivity.class, bnd);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate  = super.onCreateView(inflater, container, savedInstanceState);
        findViews(inflate);
        // Lease info is asked for each time the view is created, so DevState is refreshed on every
        // view recreation.
        getLeaseInfo();
        return inflate;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
