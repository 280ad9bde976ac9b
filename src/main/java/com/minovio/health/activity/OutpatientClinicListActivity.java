/*
 * Opens a screen titled 门诊病例 and requests the outpatient case list, appending the user token to
 * the URL. The response is only written to the log, and errors are ignored.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class OutpatientClinicListActivity extends BaseActivity {

    /**
     * Fields are tied to layout ids through the ViewID annotation rather than findViewById.
     */
    @ViewBindHelper.ViewID(R.id.baseTitle)
    private BaseTitle baseTitle;
    @ViewBindHelper.ViewID(R.id.kenowledge_class_XlistView)
    private XListView mClassXListView;

    private void initData() {
        // The token is joined onto the endpoint path rather than sent as a parameter, so the
        // params object stays empty.
        getRequest(ApiUrls.OUTPATIENT_CASES+CommonUtil.getToken(), new RequestParams(), new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                Log.v("link",response);
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_class_details);
        // Tints the status bar white on every API level.
        setStatusBar(Color.WHITE);
        baseTitle.getTitleTv().setText("门诊病例");
        initData();
    }
}
