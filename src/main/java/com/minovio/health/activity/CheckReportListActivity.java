/*
 * Lists the user's check reports, fetched from ApiUrls.j5 with the token, and routes a tapped
 * report by two tests: whether the screen was opened from chat, and whether the item has a
 * reportId. From chat, the item is returned to the caller as JSON with result code 500. Otherwise,
 * items with a reportId open HandlerUploadCheckReportDetailsActivity, and items without one open
 * CheckReportDetailsActivity by barcode. In both modes, an item without a reportId whose state is
 * "未出报告" only shows a toast.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.HealthManagerCheckReportAdapter;
import com.minovio.health.bean.CheckReportBean;
import com.minovio.health.utils.CommonUtil;

import app.binding.CheckReportListBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

/**
 * 检查报告列表
 */
public class CheckReportListActivity extends BaseActivity {
    //创建是否来自聊天
    boolean isComeFromChat=false;
    private CheckReportListBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding=CheckReportListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setCommonBackListener(mViewBinding.baseTitle.backIcon);
        // The extra is read under the key "isComeFormChat"; callers must use this exact key, and a
        // missing extra counts as false.
        isComeFromChat=getIntent().getBooleanExtra("isComeFormChat",false);
        mViewBinding.baseTitle.titleText.setText("检查报告");
        // The status bar call runs only above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(-1);
        }
        // Runs from onCreate, so each new instance fetches the list again.
        getCheckReportData();
    }

    private void getCheckReportData() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.j5, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                // Failures are only logged under the "link" tag, and the list stays empty.
                Log.v("link", tag);
            }

            @Override
            public void onResponse(String tag, String msg) {
                Log.v("link", msg);
                CheckReportBean bean = MinoVioApplication.getInstance().getGson().fromJson(msg, CheckReportBean.class);
                // The adapter and click listener are set only for an OK response with at least one
                // item; otherwise the list stays empty.
                if (bean.isResponseOk()) {
                    if (bean.data != null && bean.data.size() > 0) {
                        HealthManagerCheckReportAdapter adapter = new HealthManagerCheckReportAdapter(CheckReportListActivity.this, bean.data);
                        mViewBinding.reportListView.setAdapter(adapter);
                        // The listener reads the same bean.data list that backs the adapter, so
                        // position indexes the tapped row.
                        mViewBinding.reportListView.setOnItemClickListener((parent, view, position, id) -> {
                            Bundle bundle = new Bundle();
                            CheckReportBean.CheckReportData data = bean.data.get(position);
                            //来自bot：true;不来自bot：false
                            if(isComeFromChat){
                                //来自bot
                                if (data.reportId == null) {
                                    if("未出报告".equals(data.state)){
                                        showToast("未出报告,亲~");
                                    }else {
                                        String chatReportData= MinoVioApplication.getInstance().getGson().toJson(data);
                                        Intent intent=new Intent();
                                        intent.putExtra("check_report_data",chatReportData);
                                        // Result code 500 carries the item under
                                        // "check_report_data", so the caller has to test for 500.
                                        setResult(500,intent);
                                        finish();
                                    }
                                } else {

                                    String chatReportData= MinoVioApplication.getInstance().getGson().toJson(data);
                                    Intent intent=new Intent();
                                    intent.putExtra("check_report_data",chatReportData);
                                    setResult(500,intent);
                                    finish();
                                }
                            }else {
                                //不来自bot
                                if (data.reportId == null) {
                                    if("未出报告".equals(data.state)){
                                        showToast("未出报告,亲~");
                                    }else {
                                        // These keys match what CheckReportDetailsActivity reads:
                                        // barcode, the hospitalId resource key (filled from the
                                        // login info) and title (filled from the order).
                                        bundle.putString("barcode", data.barcode);
                                        bundle.putString(getString(R.string.hospitalId), CommonUtil.getLoginInfo().getHospitalId());
                                        bundle.putString("title", data.order);
                                        launchActivity(CheckReportDetailsActivity.class, bundle);
                                    }
                                } else {
                                    // Reports with a reportId open a different details screen,
                                    // keyed by reportId only.
                                    bundle.putString("reportId", data.reportId);
                                    launchActivity(HandlerUploadCheckReportDetailsActivity.class, bundle);
                                }
                            }

                        });

                    }
                }
            }
        });
    }
}
