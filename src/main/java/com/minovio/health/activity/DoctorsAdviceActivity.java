/*
 * Lists the doctor's advice reminders and offers four type buttons that open
 * DoctorsAdviceSetActivity. Each onResume fetches the list with the user token. A non-empty reply
 * is saved as JSON through SpHelper, restarts MyAtTimeService and replaces the rows. An empty or
 * unparsable reply clears the rows. onStop stops the service.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.DoctorsAdviceBinding;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.adapter.DoctorsAdviceAlertAdapter;
import com.minovio.health.protocol.model.DoctorsAdviceListItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.TouchEffectListener;
import com.minovio.health.widget.zxserviceclock.MyAtTimeService;

import network.ApiUrls;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DoctorsAdviceActivity extends FinalActivity {
    private DoctorsAdviceBinding mViewBinding;
    /**
     * A single Intent is reused for every click. Each click overwrites its type extra before the
     * screen starts.
     */
    private Intent intent;
    private List<DoctorsAdviceListItem> datas = new ArrayList<>();
    private DoctorsAdviceAlertAdapter alertAdapter;
    /**
     * Created on the first successful load and reused for every later stop and start.
     */
    private Intent service;

    private void loadDoctorsAdviceList() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", getToken());
        // This listener is built without mToaster, unlike the other screens' requests.
        getRequest1(ApiUrls.DOCTORS_ADVICE_LIST, requestParams, new SimpleResponseListener() {

            @Override
            public void onResponse(String url, String data) {
                ArrayList<DoctorsAdviceListItem> doctorsAdviceListItems = null;
                // A JsonSyntaxException is caught and leaves the list null. The reply is then
                // handled like an empty one.
                try {
                    doctorsAdviceListItems = getGson().fromJson(data, new TypeToken<ArrayList<DoctorsAdviceListItem>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (doctorsAdviceListItems != null && doctorsAdviceListItems.size() > 0) {
                    //如果服务器上的数据不为空，就同步服务器上的数据
                    SpHelper.putString(DoctorsAdviceActivity.this, getString(R.string.doctorsAdviceAlertList)
                            , getGson().toJson(doctorsAdviceListItems));
                    //顺带启动服务
                    DoctorsAdviceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (service == null) {
                                service = new Intent(DoctorsAdviceActivity.this, MyAtTimeService.class);
                                service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // The service is stopped and then started again, so each successful
                            // load restarts it instead of leaving a running instance as it is.
                            stopService(service);
                            CommonUtil.GoogleStartService(DoctorsAdviceActivity.this, service);
                        }
                    });

                    //显示列表
                    if (alertAdapter == null) {
                        datas.clear();
                        datas.addAll(doctorsAdviceListItems);
                        alertAdapter = new DoctorsAdviceAlertAdapter(DoctorsAdviceActivity.this, datas);
                        mViewBinding.listView.setAdapter(alertAdapter);
                    } else {
                        datas.clear();
                        datas.addAll(doctorsAdviceListItems);
                        alertAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Clears the visible rows only. The saved JSON and the service are left as
                    // they were.
                    datas.clear();
                    if (alertAdapter != null) {
                        alertAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initWeight() {
        //设置监听器
        mViewBinding.adviceTypeOne.setOnClickListener(this);
        mViewBinding.adviceTypeTwo.setOnClickListener(this);
        mViewBinding.adviceTypeThree.setOnClickListener(this);
        mViewBinding.adviceTypeFour.setOnClickListener(this);
        intent = new Intent(this, DoctorsAdviceSetActivity.class);

        mViewBinding.adviceTypeOne.setOnTouchListener(new TouchEffectListener());
        mViewBinding.adviceTypeTwo.setOnTouchListener(new TouchEffectListener());
        mViewBinding.adviceTypeThree.setOnTouchListener(new TouchEffectListener());
        mViewBinding.adviceTypeFour.setOnTouchListener(new TouchEffectListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DoctorsAdviceBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //点击设置，把类型传递给下个页面，
        if (v == mViewBinding.adviceTypeOne) {
            // The buttons map to type codes 1 to 4, in order from adviceTypeOne to adviceTypeFour.
            intent.putExtra(getString(R.string.doctorsAdviceType), 1);
        } else if (v == mViewBinding.adviceTypeTwo) {
            intent.putExtra(getString(R.string.doctorsAdviceType), 2);
        } else if (v == mViewBinding.adviceTypeThree) {
            intent.putExtra(getString(R.string.doctorsAdviceType), 3);
        } else if (v == mViewBinding.adviceTypeFour) {
            intent.putExtra(getString(R.string.doctorsAdviceType), 4);
        }
        // Uses request code 16. When the setup screen closes, onResume reloads the list.
        startActivityForResult(intent, 16);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载医嘱列表
        loadDoctorsAdviceList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A new Intent for the same service class is enough to stop it. The service runs only
        // between a successful load and the next onStop.
        stopService(new Intent(this, MyAtTimeService.class));
    }

}
