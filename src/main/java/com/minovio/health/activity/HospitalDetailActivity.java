/*
 * Shows a hospital's introduction page. The title and address come from intent extras; the logo,
 * grade and HTML introduction come from a details request keyed by "hospital_id". The logo is
 * shown blurred and center-cropped, and the introduction is rendered in a WebView with JavaScript
 * enabled. The request carries the user's token only when one exists.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ToastHelper2;

import app.binding.HospitalDetailBinding2;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医院详情
 *
 */
public class HospitalDetailActivity extends BaseActivity {
    private HospitalDetailBinding2 mViewBinding;
    protected ImageDisplayOptions param;
    private String hospitalId;
    private String hospital_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = HospitalDetailBinding2.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // Gives the scroll view the gesture detector inherited from the base activity.
        mViewBinding.scrollView.gestureDetector = gestureDetector;
        mViewBinding.head.backView.setVisibility(View.VISIBLE);
        mViewBinding.head.titleView.setText(getIntent().getStringExtra("hospital_title"));
        hospital_address = getIntent().getStringExtra("hospital_address");
        hospitalId = getIntent().getStringExtra("hospital_id");
        setCommonBackListener(mViewBinding.head.backView);
        // JavaScript must be enabled before initData loads the introduction HTML for scripts in it
        // to run.
        mViewBinding.webContent.getSettings().setJavaScriptEnabled(true);
        initData();
    }

    private void initData() {
        String url = ApiUrls.HOSPITAL_INFO + "/" + hospitalId;

        HttpUtil.ResultCallback detailCallback = new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                ToastHelper2.showString(HospitalDetailActivity.this, "网络出错");
            }

            @Override
            public void onResponse(String url, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.getJSONObject("data");

                    String img = data.getString("logo");
                    ImageUtils.loadBlurCenterCrop(HospitalDetailActivity.this, ImageUtils.getFullUrl(img), mViewBinding.icon,
                            R.drawable.preg_detail_default);
                    String contactPhone = data.getString("contactPhone");
                    if (contactPhone == null || "null".equals(contactPhone)) {
                        contactPhone = "";
                    }
                    // The title line shows the address passed in by the caller, not a value from
                    // this response.
                    mViewBinding.titleText.setText(hospital_address);
                    String grade = data.getString("grade");
                    mViewBinding.subtitleText.setText(grade);
                    String introduction = data.getString("introduction");
                    // A null base URL means relative links and images in the HTML have no base to
                    // resolve against; the HTML is decoded as UTF-8.
                    mViewBinding.webContent.loadDataWithBaseURL(null, introduction, "text/html", "utf-8", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastHelper2.showString(HospitalDetailActivity.this, "数据加载失败");
                }
            }
        };
        RequestParams params = new RequestParams();
        // A signed-out user still gets the details; the token is added only when one exists.
        if (CommonUtil.getToken() != null) {
            params.add("token", CommonUtil.getToken());
        }
        HttpUtil.getWithParams(url, params, this, detailCallback);
    }

}
