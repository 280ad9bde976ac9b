/*
 * Shows an intro page for one of two offerings, chosen by the "type" intent extra: "dev" (the
 * default) or "ser". It loads a long asset image in a WebView and sets the title and bottom button
 * text to match. At startup it sends one request for that type: device info for "dev", or a
 * one-item session list for anything else. The callbacks store what they parse in devbean or
 * result and relabel the button when the user already has the offer. The button handler reads
 * those same fields to show a toast, open an existing record or start an order, and
 * onActivityResult closes this screen after a successful order.
 */
package com.velraria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.minovio.health.AppConfig;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.NESActivity;
import com.minovio.health.activity.NutritionOnlineListActivity;
import com.minovio.health.activity.OrderVerifyActivity4;
import com.minovio.health.activity.OrderVerifyActivity5;
import com.minovio.health.bean.MyDevInfoBean;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import java.util.List;

public class BloodSugarDevIntroActivity extends BaseActivity {
    WebView mwebview;
    TextView tvTitle;
    /**
     * Defaults to "dev", so a missing intent or extra behaves as the device page. Any value other
     * than "dev" or "ser" keeps the layout's title, image and button text, still requests session
     * data, and makes the button do nothing.
     */
    String Type="dev";
    /**
     * Stays null until the device-info response arrives; onClick treats null as not rented, so a
     * tap before then starts the rental order.
     */
    MyDevInfoBean devbean=null;
    TextView next;
    /**
     * Set by the session-list callback; while it is null, a "ser" tap goes straight to
     * openNewBloodService.
     */
    InquirySessionDoctorListResult result=null;
    private void InitView() {
        mwebview = (WebView) findViewById(R.id.mwebview);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(this);
        findViewById(R.id.leftImage).setOnClickListener(this);
        if(getIntent()!=null){
            Bundle bundle = getIntent().getExtras();
            if(bundle!=null){
                Type=bundle.getString("type","dev");
            }
        }

        // Only "dev" asks for device info; every other type, including unknown ones, asks for the
        // session list.
        if(TextUtils.equals("dev",Type)){
            getMyDevInfos("2");
        }else {
            getSessionsData();
        }
        WebSettings settings = mwebview.getSettings();
        settings.setBuiltInZoomControls(true);//显示放大缩小
        settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);
        //隐藏webview缩放按钮
        settings.setDisplayZoomControls(false);
        initWebView();
        mwebview.getSettings().setSupportZoom(true);
        mwebview.setBackgroundColor(Color.TRANSPARENT);
        if(TextUtils.equals("dev",Type)){
            tvTitle.setText("免费租赁血糖仪");
            // The JPEG is loaded as a page, so the wide-viewport and overview settings above fit
            // the long image to the screen width and allow zooming.
            mwebview.loadUrl("file:///android_asset/long_pic_bs_dev.jpg");
            next.setText("免费租赁");
        }else if(TextUtils.equals("ser",Type)){
            tvTitle.setText("在线营养门诊");
            mwebview.loadUrl("file:///android_asset/long_pic_bs_ser.jpg");
            next.setText("前去购买");
        }

    }

    /**
     * Only "2" is passed here. The token and type are sent only when present. The parsed bean is
     * kept in devbean whatever its status, but only status "1" with type "2" relabels the button
     * as rented. A failure shows a toast and leaves devbean null.
     */
    private void getMyDevInfos(final String type) {
        RequestParams params = new RequestParams();
        if (null != CommonUtil.getToken()) {
            params.putString("token", getToken());
        }
        if (!TextUtils.isEmpty(type)) {
            params.putString("type", type);
        }
        getRequest1(ApiUrls.DEVICE_INFO, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("请求设备信息失败");
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("trace", "onResponse: url" + response);
                if (!TextUtils.isEmpty(response)) {
                    devbean = MinoVioApplication.getInstance().getGson().fromJson(response,MyDevInfoBean.class);
                    if(devbean!=null && TextUtils.equals("1",devbean.getStatus())){
                        if(TextUtils.equals("2",type)){
                            next.setText("已租赁");
                        }

                    }
                }
            }
        });
    }

    /**
     * Asks for page 1 of size 1 of sessions with status 0 and zxType "13"; one entry is enough
     * because onClick only looks at data.get(0). Errors are ignored and leave result as it was.
     */
    private void  getSessionsData(){
        RequestParams params = new RequestParams();
        params.putInt("sessionStatus", 0);
        params.putString("zxType", "13");
        params.putString("pageNo", "1");
        params.putString("pageSize", "1");
        params.putString("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.SESSION_LIST, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                JsonParser parser = new JsonParser(response);
                result = parser.parse(InquirySessionDoctorListResult.class);
                if(result.isResponseOk()){
                    if(result.data!=null && result.data.size()>0){
                        next.setText("已购买");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }


    /**
     * On Android 9 and later, a process other than the main package process gets its own name as
     * the WebView data-directory suffix, because the platform does not let two processes share one
     * directory. Exceptions are only printed.
     */
    private void initWebView() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            try {
                String processName = CommonUtil.getCurrentProcessName(this);
                String packageName = MinoVioApplication.getInstance().getPackageName();
                if (processName != null && !TextUtils.equals(packageName, processName)) {
                    // 如果不相等，是不同的进程
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception o) {
                o.printStackTrace();
            }
        }
    }

    /**
     * 237 comes from the rental order started in onClick and 234 from openNewBloodService. For
     * 234, the order id returned under OrderVerifyActivity5's simple name plus "_orderId" is
     * passed on to NESActivity. Results other than RESULT_OK only reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode== 237 && resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }else if(requestCode==234 && resultCode== RESULT_OK){
            final String orderId = data.getStringExtra(OrderVerifyActivity5.class.getSimpleName() + "_orderId");
            Bundle bundle = new Bundle();
            bundle.putString("orderId",orderId);
            launchActivity(NESActivity.class,bundle);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            // For "dev", status "1" in devbean means already rented; otherwise
            // OrderVerifyActivity4 starts with module "611" for request code 237.
            case R.id.next:
                if(TextUtils.equals("dev",Type)){
                    if(devbean!=null && TextUtils.equals("1",devbean.getStatus())){
                        showToast("您已经租赁了血糖仪");
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(getString(R.string.fromActivity), 1);
                        bundle.putString(getString(R.string.module), "611");
                        bundle.putString(getString(R.string.description), "血糖仪租赁");
                        bundle.putString(getString(R.string.module), "611");
                        launchActivityForResult(OrderVerifyActivity4.class, bundle,237);
                    }
                }else if(TextUtils.equals("ser",Type)){
                    // The first session decides. filled "1" with a report URL that is neither
                    // empty nor the text "null" starts a new purchase, and filled "1" without one
                    // opens the nutrition list. filled "0" opens NESActivity for that session's
                    // orderId. Any other filled value, an empty list, or a missing or failed
                    // response starts a new purchase.
                    if(result!=null && result.isResponseOk()){
                        if(result.data!=null && result.data.size()>0){
                            if(TextUtils.equals("1",result.data.get(0).filled)){
                                if(!TextUtils.isEmpty(result.data.get(0).reportUrl) && !TextUtils.equals("null",result.data.get(0).reportUrl)){
                                    openNewBloodService();
                                }else {
                                    next.setText("已购买");
                                    launchActivity(NutritionOnlineListActivity.class);
                                }
                            }else {
                                if(TextUtils.equals("0",result.data.get(0).filled)){
                                    next.setText("已购买");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId",result.data.get(0).orderId);
                                    Intent intent = new Intent(BloodSugarDevIntroActivity.this,NESActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }else {
                                    openNewBloodService();
                                }
                            }
                        }else {
                            openNewBloodService();
                        }
                    }else {
                        openNewBloodService();
                    }
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloodsuagar_dev_intro);
        // The white status bar is set only above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            setStatusBar(Color.WHITE);
        }
        InitView();
    }

    /**
     * Builds a one-item RMB order whose amount equals the unit price, 100.0 in release builds and
     * 0.5 otherwise. It is stamped with the current time and opens OrderVerifyActivity5 for
     * request code 234.
     */
    public void openNewBloodService() {
        Double price = AppConfig.IS_RELEASE?100.0:0.5;
        Bundle bundle = new Bundle();
        bundle.putInt(getString(R.string.fromActivity),1);
        bundle.putInt(getString(R.string.orderItems0_quantity), 1);
        bundle.putString(getString(R.string.currency), "RMB");
        bundle.putDouble(getString(R.string.amount), price);
        bundle.putDouble(getString(R.string.orderItems0_price), price);
        bundle.putString(getString(R.string.module), "612");
        bundle.putString(getString(R.string.createDate), CommonUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        launchActivityForResult(OrderVerifyActivity5.class, bundle,234);
    }
}
