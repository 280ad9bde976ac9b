/*
 * Shows three smart-device entries and decides, per device, whether the user may start a lease or
 * claim. The fetal-monitor and scale buttons go through getMyDevInfos, which asks the device-info
 * endpoint. A status of "1" only shows a toast; any other status opens that device's flow. The
 * blood-sugar button opens its intro screen directly, and the scale button first checks the user's
 * section. A RESULT_OK returned for request 238 is passed back to this screen's caller, which then
 * closes.
 */
package com.velraria.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.OrderVerifyActivity2;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.bean.MyDevInfoBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class DevListActivity extends BaseActivity {

    Toolbar toolBar;
    TextView title;

    private boolean isTjLeased = false;
    private boolean isXtyLeased = false;//血糖仪

    /**
     * An empty type is left out of the request. The same value picks the branch in the callback:
     * "2" for blood sugar, "4" for the scale, anything else for the fetal monitor.
     */
    private void getMyDevInfos(final String type) {
        RequestParams requestParams = new RequestParams();
        // The token is sent only when CommonUtil has one.
        if (CommonUtil.getToken() != null) {
            requestParams.put("token", getToken());
        }
        if (!TextUtils.isEmpty(type)) {
            requestParams.put("type", type);
        }
        getRequest1(ApiUrls.MY_DEV_INFO_URL, requestParams, new HttpUtil.HttpCallback() {
            @Override
            public void onResponse(String url, String jsonResult) {
                Log.d("chen", "onResponse: url" + jsonResult);
                // An empty response is ignored with no message; otherwise it is parsed with the
                // application's shared Gson.
                if (!TextUtils.isEmpty(jsonResult)) {
                    MyDevInfoBean myDevInfoBean = MinoVioApplication.getInstance().getGson().fromJson(jsonResult, MyDevInfoBean.class);
                    // Status "1" counts as already holding the device, so only a toast is shown
                    // and no screen opens.
                    if (myDevInfoBean != null && TextUtils.equals("1", myDevInfoBean.getStatus())) {//已经租赁了
                        if (TextUtils.equals("2", type)) {
                            showToast("您已经租赁了血糖仪");
                        } else if (TextUtils.equals("4", type)) {//智能体重秤
                            showToast("您已经领取了智能体重秤");
                        } else {
                            showToast("您已经租赁了胎心仪");
                        }
                    } else {
                        if (TextUtils.equals("2", type)) {
                            launchActivity(BloodSugarDevIntroActivity.class);
                        } else if (TextUtils.equals("4", type)) {//智能体重秤
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "智能体重秤");
                            bundle.putBoolean("hidbtn", true);
                            // The web page gets the current token in its query string, next to a
                            // title and a hidden-button flag.
                            bundle.putString("webUrl", ApiUrls.WEB_HOST + "/pickUp/bodyWeight.html?token=" + CommonUtil.getToken());
                            launchActivity(VoteWebActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            // Passes 1 under the key named by the fromActivity string resource.
                            bundle.putInt(DevListActivity.this.getString(R.string.fromActivity), 1);
                            launchActivity(OrderVerifyActivity2.class, bundle);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("请求设备信息失败");
            }
        });
    }

    protected void initView() {
        // The title view is looked up by androidx.core's R.id.title, not the app's own ids.
        title = (TextView) this.findViewById(androidx.core.R.id.title);
        toolBar = (Toolbar) this.findViewById(R.id.toolBar);

        this.findViewById(R.id.tj_goto_free_lease).setOnClickListener(this);
        this.findViewById(R.id.bss_goto_free_lease).setOnClickListener(this);
        this.findViewById(R.id.scale_goto_free_got).setOnClickListener(this);

        title.setText("智能设备");
        toolBar.setNavigationIcon(R.drawable.activity_head_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 238 is forwarded; other results leave the screen open.
        if (requestCode == 238) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tj_goto_free_lease:
                getMyDevInfos("");
                break;
            case R.id.bss_goto_free_lease:
                Bundle bundle = new Bundle();
                bundle.putString("type", "dev");
                launchActivity(BloodSugarDevIntroActivity.class, bundle);
                break;
            case R.id.scale_goto_free_got:
                MothersResultInfo mothersResultInfo = CommonUtil.getUserInfo();
                // The scale check runs only when user info exists and its section equals "1";
                // otherwise, including no user info at all, a toast explains the limit.
                if (mothersResultInfo != null && TextUtils.equals("1", mothersResultInfo.getMothersData().section)) {
                    getMyDevInfos("4");
                } else {
                    showToast("此活动仅怀孕的妈妈们可以参与领取");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_list);
        initView();
        setStatusBar(Color.WHITE);
    }
}
