/*
 * Collects pre-pregnancy height and weight and posts them, together with the mother's name, to a
 * weight-record endpoint. On success it updates the cached user info and moves on to
 * YunQiWeightRecodeActivity, passing the weight. The cached info is held in bellaLia; it is
 * refreshed on each resume and read again in the click handler and the response callback.
 * Submission runs from the click, through the empty checks, to setuserInfo and then the network
 * callback.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

//记录体重
public class WeightRecodeActivity extends BaseActivity {
    ImageView mBack;
    TextView title;
    EditText pregnancyHeightEt;//孕前身高
    EditText pregnancyWeightEt;//孕前体重
    TextView lookSuggest;

    /**
     * User info from CommonUtil. Its mothers data supplies the name that is sent and is the object
     * updated after a successful post.
     */
    MothersResultInfo bellaLia;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_recode);
        initView();
        setStatusBar(0xFFFFFFFF);
    }

    /**
     * User info is read again on every resume. Without it, the screen goes to login and closes.
     * The submit path reads bellaLia without a null check and relies on this.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bellaLia = CommonUtil.getUserInfo();
        if (bellaLia == null) {
            showToast("用户信息获取失败");
            launchActivity(LoginActivity.class);
            finish();
        }
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.leftImage);
        title = (TextView) findViewById(R.id.tv_title);
        pregnancyHeightEt = (EditText) findViewById(R.id.pregnancyHeightEt);
        pregnancyWeightEt = (EditText) findViewById(R.id.pregnancyWeightEt);
        lookSuggest = (TextView) findViewById(R.id.lookSuggest);

        setCommonBackListener(mBack);
        title.setText("体重记录");
        lookSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed and only checked for emptiness, then passed on as
                // entered without parsing. Height is checked first, so when both are empty only
                // the height message shows.
                String height = pregnancyHeightEt.getText().toString().trim();
                String weight = pregnancyWeightEt.getText().toString().trim();
                if (TextUtils.isEmpty(height)) {
                    showToast("孕前身高不能为空");
                    return;
                }
                if (TextUtils.isEmpty(weight)) {
                    showToast("孕前体重不能为空");
                    return;
                }
                // The name comes from the cached user data, not from an input field.
                setuserInfo(bellaLia.getMothersData().getMotherName(), weight, height);
            }
        });
    }

    /**
     * Arguments arrive as name, weight, height; the call site passes weight before height in that
     * same order.
     */
    private void setuserInfo(String name, String weight, String height) {
        RequestParams params = new RequestParams();
        params.put("motherName", name);
        params.put("token", getToken());
        params.put("pregnancyWeight", weight);
        params.put("pregnancyHeight", height);
        postRequest1(network.ApiUrls.WEIGHT_RECORD, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String s, RequestError requestError) {
                // A null error shows nothing; otherwise its message is toasted and the form stays
                // open for another try.
                if (requestError != null) {
                    showToast(requestError.getMessage());
                }
            }

            @Override
            public void onResponse(String s, String response) {
                // The response body is not read: any response updates the cached height and weight
                // and stores the info back before leaving.
                bellaLia.getMothersData().pregnancyHeight = height;
                bellaLia.getMothersData().pregnancyWeight = weight;
                CommonUtil.setUserInfo(bellaLia);
                Bundle bundle = new Bundle();
                // The weight goes to the next screen under the key "text"; this screen then
                // finishes, so going back does not return to the form.
                bundle.putString("text", weight);
                launchActivity(YunQiWeightRecodeActivity.class, bundle);
                finish();
            }
        });
    }
}
