/*
 * Shows one fetal-movement record and mirrors a monitoring session that FetalQuickenService2 is
 * running. On create it decides what to load from the intent: a record id is fetched directly;
 * otherwise the date extra, or today's date, is used to look up the first note's id, which then
 * goes to getQuickeningById. The fetched record fills the statistics table and, through message 1
 * on mhandler, the date and weighted count. A broadcast receiver registered in onCreate and
 * removed in onDestroy turns service broadcasts into messages 2 to 5, so all text and visibility
 * updates pass through the handler.
 */
package com.velraria.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.R;

import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.velraria.bean.QuickenResault;
import com.velraria.service.FetalQuickenService2;
import com.velraria.wight.FetalStatisticsTable;
import com.google.gson.Gson;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;
import com.minovio.health.widget.WebActivity;

public class FetalResultsActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {


    TextView title;
    Toolbar toolBar;
    TextView tvTimeToday;
    TextView tvTdTimes;
    TextView tvTdState;
    FetalStatisticsTable mFetalStatisricsTable;
    TextView fetalClickTimes;
    TextView tvLeftTime;
    LinearLayout fetalLinHome;
    /**
     * Dispatches on msg.what: 1 record summary, 2 accepted-count update, 3 running-session time
     * and count, 4 session stopped, 5 save finished. It is built during field initialisation on
     * the activity's thread, so handleMessage runs on that thread.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理结果数据及服务回调的数据
            switch (msg.what) {
                case 1:
                    QuickenResault bean = (QuickenResault) msg.getData().getSerializable("bean");
                    int amTimes = 0; // 上午点击数
                    int pmTimes = 0; // 下午点击数
                    int niTimes = 0; //晚上点击数
                    // Each period that is present overwrites tvTimeToday, so the shown date comes
                    // from the last non-null one in am, pm, night order. A missing period counts
                    // as 0.
                    if (bean.getAm() != null) {
                        tvTimeToday.setText(bean.getAm().getDateFormat());
                        amTimes = bean.getAm().getEffectiveTimes();
                    }
                    if (bean.getPm() != null) {
                        tvTimeToday.setText(bean.getPm().getDateFormat());
                        pmTimes = bean.getPm().getEffectiveTimes();

                    }
                    if (bean.getNight() != null) {
                        tvTimeToday.setText(bean.getNight().getDateFormat());
                        niTimes = bean.getNight().getEffectiveTimes();
                    }

                    int evaluationResult = 0;
                    // The sum is scaled by how many periods have counts. All three give ×4 (2+3+4
                    // → 36), exactly one zero gives ×6 (3+0+2 → 30), and two or three zeros give
                    // ×12 (4+0+0 → 48).
                    if (amTimes == 0 || pmTimes == 0 || niTimes == 0) {
                        if ((amTimes == 0 && pmTimes != 0 && niTimes != 0) || (amTimes != 0 && pmTimes == 0 && niTimes != 0) || (amTimes != 0 && pmTimes != 0 && niTimes == 0)) {
                            evaluationResult = (amTimes + pmTimes + niTimes) * 6;
                        } else {
                            evaluationResult = (amTimes + pmTimes + niTimes) * 12;
                        }
                    } else {
                        evaluationResult = (amTimes + pmTimes + niTimes) * 4;
                    }
                    tvTdTimes.setText("" + evaluationResult);

                    break;
                case 2:
                    // Shows arg2, which the receiver fills with the accepted count from the
                    // service broadcast.
                    fetalClickTimes.setText("" + msg.arg2);
                    break;
                case 3:
                    // The first running update reveals the session panel; message 4 hides it
                    // again.
                    if (fetalLinHome.getVisibility() == View.GONE) {
                        fetalLinHome.setVisibility(View.VISIBLE);
                    }
                    Bundle bundle = msg.getData();
                    int acceptTimes = bundle.getInt("acceptTimes");
                    int time = bundle.getInt("Residualtime");
                    // Residualtime is in seconds and is shown as zero-padded minutes and seconds,
                    // for example 125 → "02:05" and 605 → "10:05".
                    tvLeftTime.setText("" + (time / 60 > 9 ? (time / 60) : ("0" + time / 60)) + ":" + (time % 60 > 9 ? (time % 60) : ("0" + time % 60)));
                    fetalClickTimes.setText("" + acceptTimes);
                    break;
                case 4:
                    if (fetalLinHome.getVisibility() == View.VISIBLE) {
                        fetalLinHome.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    showToast("记录完成");
                    break;
                default:
                    break;
            }
        }
    };

    private void findViews() {
        title = (TextView) findViewById(R.id.title);
        toolBar = (Toolbar) findViewById(com.minovio.health.R.id.toolBar);
        tvTimeToday = (TextView) findViewById(com.minovio.health.R.id.tv_time_today);
        tvTdTimes = (TextView) findViewById(com.minovio.health.R.id.tv_td_times);
        tvTdState = (TextView) findViewById(com.minovio.health.R.id.tv_td_state);
        mFetalStatisricsTable = (FetalStatisticsTable) findViewById(com.minovio.health.R.id.m_fetal_statisrics_table);
        fetalClickTimes = (TextView) findViewById(com.minovio.health.R.id.fetal_click_times);
        tvLeftTime = (TextView) findViewById(com.minovio.health.R.id.tv_left_time);
        fetalLinHome = (LinearLayout) findViewById(com.minovio.health.R.id.fetal_lin_home);
        // A tap on the session panel is forwarded to FetalQuickenService2 as an intent with action
        // "click_action" through CommonUtil.GoogleStartService.
        fetalLinHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FetalResultsActivity.this, FetalQuickenService2.class);
                intent.setAction("click_action");
                CommonUtil.GoogleStartService(FetalResultsActivity.this, intent);
            }
        });
    }

    private String fhrId;
    private String fhrDate;

    private void initView() {
        title.setText("胎动监测");
        toolBar.setNavigationIcon(com.minovio.health.R.drawable.activity_head_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolBar.inflateMenu(com.minovio.health.R.menu.fetal_tips);
        toolBar.setOnMenuItemClickListener(this);
        // The source is chosen by precedence: the fhrId extra first, then the Date extra, then
        // today's date as yyyy-MM-dd. Both date routes go through the note list to get an id.
        if (!TextUtils.isEmpty(fhrId)) {
            getQuickeningById(fhrId);
        } else if (!TextUtils.isEmpty(fhrDate)) {
            getNoteList(fhrDate);
        } else {
            getNoteList(CommonUtil.getCurrentDate("yyyy-MM-dd"));
        }


    }

    // 获取胎监笔记列表，取到 fhrId 后调用 getQuickeningById 加载详情
    private void getNoteList(String fhrDate) {
        // Requests page 1 with up to three notes of type 2 for the given day; only the first entry
        // is used below.
        RequestParams requestParams = new RequestParams().put("token", CommonUtil.getToken()).
                put("pageSize", "3").put("pageNo", "1")
                .put("dateFormat", fhrDate).put("type", "2");
        HttpUtil.getWithParamsTwo(DeviceUrlConfig.NoteListUrl, requestParams, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String key, String res) {
                Logger2.log(key);
                Logger2.log(res);
                // An empty body or the literal text "null" is treated as no data for the day.
                if (TextUtils.isEmpty(res)||TextUtils.equals("null", res)) {
                    showToast("今天暂无胎动数据");
                    return;
                }
                Gson gson = new Gson();
                NoteListBean mResult = gson.fromJson(res, NoteListBean.class);
                if (mResult == null) {
                    showToast("今天暂无胎动数据");
                    return;
                }
                // Any status other than "200" ends here silently, with no toast.
                if (TextUtils.equals(mResult.getStatus(),"200")){
                    if (mResult.getData() == null || mResult.getData().size() == 0) {
                        showToast("今天暂无胎动数据");
                    } else {
                        // The first note must carry a non-empty fhrId, which then drives the
                        // detail request.
                        if (!TextUtils.isEmpty(mResult.getData().get(0).getFhrId())) {
                            getQuickeningById(mResult.getData().get(0).getFhrId());
                        } else {
                            showToast("今天暂无胎动数据");
                        }

                    }
                }



            }

            @Override
            public void onErrorResponse(String key, RequestError error) {
                showToast("获取数据失败");
            }
        });
    }

    private void getQuickeningById(String fhrId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("fhrId", fhrId);
        requestParams.put("token", getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.QUICKEN_DETAIL_URL, requestParams, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String key, String res) {
                Log.d("response", "onResponse: " + key + res);
                // Parsed with the application's shared Gson. A null result, or an activity that is
                // already finishing, leaves the screen untouched.
                QuickenResault result = MinoVioApplication.getInstance().getGson().fromJson(res, QuickenResault.class);
                if(result == null||isFinishing()){
                    return;
                }
                // The table takes the record directly, while the date and count text go through
                // message 1 with the record passed as a Serializable in the bundle.
                mFetalStatisricsTable.setData(result);
                Message message = Message.obtain();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", result);
                message.setData(bundle);
                mhandler.sendMessage(message);
            }

            @Override
            public void onErrorResponse(String key, RequestError error) {
                if (!isFinishing()) {
                    showToast("获取数据失败");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.minovio.health.R.layout.activity_fetal_results);
        // Reads both extras before initView, which uses them to choose what to load.
        if (getIntent() != null) {
            fhrId = getIntent().getStringExtra("fhrId");
            fhrDate = getIntent().getStringExtra("Date");
        }
        findViews();
        initView();
        //修改状态栏的颜色
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Above KitKat the status bar is set to white to match the light toolbar.
            setStatusBar(Color.WHITE);
        }
        // Registered after the views exist, because each broadcast posts a handler message that
        // writes to them. This is paired with the unregister in onDestroy.
        registerLocalReceiver(myClickReceiver);
    }

    private BroadcastReceiver myClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The actions are checked independently, and each matching action posts its own
                // message code.
                if (TextUtils.equals(intent.getAction(), "service_click_callback_action")) {
                    Bundle bundle = intent.getExtras();
                    int fhrClickTimes = bundle.getInt("clickTimes");
                    int fhrAcceptTimes = bundle.getInt("acceptTimes");
                    //更新点击次数
                    Message message = Message.obtain();
                    message.what = 2;
                    message.arg1 = fhrClickTimes;
                    message.arg2 = fhrAcceptTimes;
                    mhandler.sendMessage(message);
                }

                // The whole extras bundle is forwarded, and message 3 reads acceptTimes and
                // Residualtime from it.
                if (TextUtils.equals(intent.getAction(), "service_running_action")) {
                    Bundle bundle = intent.getExtras();
                    Message message = Message.obtain();
                    message.what = 3;
                    message.setData(bundle);
                    mhandler.sendMessage(message);
                }

                if (TextUtils.equals(intent.getAction(), "service_stop_callback_action")) {
                    Message message = Message.obtain();
                    message.what = 4;
                    mhandler.sendMessage(message);
                }
                if (TextUtils.equals(intent.getAction(), "service_save_success_action")) {
                    Bundle bundle = intent.getExtras();
                    Message message = Message.obtain();
                    message.what = 5;
                    message.setData(bundle);
                    mhandler.sendMessage(message);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterLocalReceiver(myClickReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only explain_menu opens the usage page in WebActivity, with the URL built from
        // ApiUrls.BASE_URL. Returning true marks any menu click as handled.
        if (item.getItemId() == com.minovio.health.R.id.explain_menu) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "胎动监测使用说明");
            bundle.putString(getString(com.minovio.health.R.string.weburl),ApiUrls.BASE_URL + "/api/about/5");
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        return true;
    }


    /**
     * 注册监测广播
     */
    public void registerLocalReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter("service_running_action");
        filter.addAction("service_click_callback_action");
        filter.addAction("service_stop_callback_action");
        filter.addAction("service_save_success_action");
        // From S_V2 up, RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out; older releases use
        // the two-argument registration.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S_V2) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            registerReceiver(receiver, filter);
        }
    }

    /**
     * 解除监测广播
     */
    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }
}
