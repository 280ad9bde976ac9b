/*
 * Shows the delivery details of one order, taken from the order id and the "extend" status code in
 * the intent. initWeight maps the status code to a label and, when an order id is present,
 * requests the logistics record. The reply fills in the carrier, tracking number and phone, and
 * loads the tracking URL into the WebView. Links inside the page open in the same WebView, and
 * Back moves through its history before closing the screen.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minovio.health.AppConstants;
import com.minovio.health.bean.LogisticalInfoBean;
import com.minovio.health.protocol.model.PrescriptionResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.StringUtil;

import app.binding.MedicLogisticDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class MedicLogisticDetailsActivity extends FinalActivity {

    /**
     * Order id from the intent extra; no logistics request is made when it is empty.
     */
    String OrderId;
    String extend;
    private MedicLogisticDetailBinding mViewBinding;

    private PrescriptionResultInfo mResultInfo;


    @Override
    public void initWeight() {
        OrderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        extend = getIntent().getStringExtra("extend");
        if (!TextUtils.isEmpty(OrderId))
            getLogisticalInfo();
        // JavaScript is turned on for the tracking page that the reply may load.
        WebSettings settings = mViewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        mViewBinding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                mViewBinding.webView.loadUrl(str);
                return true;
            }
        });
        // nullToEmpty keeps the String switch from throwing on a missing extra; that case and any
        // unknown code get the default label.
        switch (StringUtil.nullToEmpty(extend)){
            case "1":
                mViewBinding.logisticState.setText("已提交");
                break;
            case "2":
                mViewBinding.logisticState.setText("已收货");
                break;
            case "3":
                mViewBinding.logisticState.setText("审方失败");
                break;
            case "4":
                mViewBinding.logisticState.setText("交易失败");
                break;
            default:
                mViewBinding.logisticState.setText("处理中");
                break;
        }
    }

    /**
     * Sends the order id as ext1 together with the user token, and the reply is parsed as a
     * LogisticalInfoBean.
     */
    private void getLogisticalInfo() {

        RequestParams params = new RequestParams();
        params.addString("ext1", OrderId);
        params.addString("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.logisticalInfo, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                // Gson returns null for an empty body, and the null check skips that case.
                LogisticalInfoBean logisticalInfoBean = getGson().fromJson(response, LogisticalInfoBean.class);
                if (logisticalInfoBean != null) {
                    mViewBinding.logisticTransporters.setText(logisticalInfoBean.getLogisticsCompany());
                    mViewBinding.logisticNumber.setText(logisticalInfoBean.getLogisticsNo());
                    // Shows a placeholder when the reply has no phone number.
                    mViewBinding.logisticTel.setText(TextUtils.isEmpty(logisticalInfoBean.getLogisticsMobile())?"暂无":logisticalInfoBean.getLogisticsMobile());
                    // The WebView is loaded only when the reply includes a tracking URL.
                    if (!TextUtils.isEmpty(logisticalInfoBean.getLogisticsUrl())){
                        mViewBinding.webView.loadUrl(logisticalInfoBean.getLogisticsUrl());
                    }

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = MedicLogisticDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // Sets the status bar to white after the layout is in place.
        setStatusBar(Color.WHITE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back first steps through the WebView's history and only
        // finishes the activity when there is none.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        if (!mViewBinding.webView.canGoBack()) {
            finish();
            return false;
        }
        mViewBinding.webView.goBack();
        return true;
    }
}
