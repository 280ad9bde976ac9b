/*
 * Shows a twenty-tooth eruption chart and a list of the same teeth, two per row, for the fetusId
 * passed in the Intent, and lets the user record the date each tooth came in. onCreate wires the
 * views and the header chart, and initView fills twenty placeholder entries. Each onResume fetches
 * saved records, and initDatas merges them into one flat list. initListData regroups that list
 * into ten rows for the adapter, while the header chart receives the flat list directly. Tapping a
 * tooth in the chart or in a row opens a date picker; a confirmed date is written into the local
 * list, redrawn, then posted to the server.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.widget.WebActivity;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.ToothgrowthListAdapter;
import com.minovio.health.bean.ToothGrouthBean;
import com.minovio.health.bean.ToothGrouthItemBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.Toothgrowth;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class ToothGrouthActivity extends BaseActivity {
    /**
     * Flat list of tooth entries in tooth-number order: index k holds tooth number k+1, for twenty
     * teeth.
     */
    private List<ToothGrouthBean> mToothGrouthBeanList;
    /**
     * Ten rows, each built from two consecutive entries of the flat list.
     */
    private List<ToothGrouthItemBean> mToothGrouthItemBeanList;
    /**
     * Ten period labels, one per pair of teeth, looked up with the tooth index divided by two.
     */
    private String[] periodArr = {"6-10月龄", "8-12月龄", "9-13月龄", "10-16月龄", "13-19月龄", "14-18月龄",
            "16-22月龄", "17-23月龄", "23-31月龄", "25-33月龄"};
    /**
     * Twenty tooth names, indexed the same way as the flat list.
     */
    private String[] teethNameArr = {"下左-中切牙", "下右-中切牙", "上左-中切牙", "上右-中切牙", "上左-侧切牙", "上右-侧切牙",
            "下左-侧切牙", "下右-侧切牙", "上左第一磨牙", "上右-第一磨牙", "下左-第一磨牙", "下右-第一磨牙", "上左-尖牙",
            "上右-尖牙", "下左-尖牙", "下右-尖牙", "下左-第二磨牙", "下右-第二磨牙", "上左-第二磨牙", "上右-第二磨牙"};
    private String TAG = getClass().getSimpleName();

    Toothgrowth mToothgrowth;
    Button rightBtn;
    private ToothgrowthListAdapter mAdapter;
    private View header;
    private String fetusId;
    TextView tvTitle;
    XListView toothXlistView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tooth_grouth);
        setStatusBar(Color.WHITE);
        findViews();
        // The Toothgrowth chart inside this header is looked up before initView, which registers
        // its click listener and gives it data.
        header = LayoutInflater.from(this).inflate(R.layout.toothgrowth_header, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toothXlistView.setLayoutParams(params);
        mToothgrowth = (Toothgrowth) header.findViewById(R.id.toothgrowth);
        // The header is added as not selectable, so the adapter's item clicks never receive it.
        toothXlistView.addHeaderView(header, null, false);
        // initView reads fetusId here, so getGrouthRecode in onResume, which runs after onCreate,
        // already has it.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records are reloaded every time the screen returns to the foreground.
        getGrouthRecode();
    }

    private void getGrouthRecode() {
        // Without a fetusId a toast is shown and no request is sent, so the placeholders built in
        // initView stay on screen.
        if (TextUtils.isEmpty(fetusId)) {
            showToast("请先领取手册");
            return;
        }
        RequestParams mParams = new RequestParams();
        mParams.put("token", CommonUtil.getToken());
        mParams.put("fetusId", fetusId);
        HttpUtil.getWithParamsSimple(ApiUrls.TEETH_RECORD_LIST, mParams, this, new
                HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String requestUrl, String response) {
                        Log.d(TAG, "onResponse: " + requestUrl + "\n" + response);
                        Log.d(TAG, "onResponse: " + requestUrl + "\n" + response);
                        // The response is parsed as a JSON array; a null or empty result skips
                        // initDatas, leaving the current entries and dates unchanged.
                        List<ToothGrouthBean> toothGrouthBeens = getGson().fromJson(response, new TypeToken<ArrayList<ToothGrouthBean>>() {
                        }.getType());
                        if (toothGrouthBeens != null && toothGrouthBeens.size() > 0) {
                            initDatas(toothGrouthBeens);
                        }
                    }

                    @Override
                    public void onErrorResponse(String requestUrl, RequestError error) {
                    }
                });
    }

    private void initDatas(List<ToothGrouthBean> toothGrouthBeens) {
        // The list is rebuilt from scratch on each call, and initView's call passes null so that
        // only placeholders are built.
        mToothGrouthBeanList.clear();
        // 20 teeth; each pair shares one eruption period
        for (int i = 0; i < 20; i++) {
            ToothGrouthBean tempBean = null;
            if (toothGrouthBeens != null) {
                for (ToothGrouthBean bean : toothGrouthBeens) {
                    // Server entries are matched on the one-based tooth number as a string; for
                    // example, i = 5 matches teethNo "6", which gets periodArr[2] and
                    // teethNameArr[5]. Every matching entry is appended.
                    if (TextUtils.equals(bean.getTeethNo(), (i + 1) + "")) {
                        tempBean = bean;
                        tempBean.setPeriod(periodArr[i / 2]);
                        tempBean.setTeethName(teethNameArr[i]);
                        mToothGrouthBeanList.add(tempBean);
                    }
                }
                // No saved record for this tooth: a placeholder with period, number and name but
                // no date keeps the tooth in its slot.
                if (tempBean == null) {
                    tempBean = new ToothGrouthBean(periodArr[i / 2], (i + 1) + "", teethNameArr[i]);
                    mToothGrouthBeanList.add(tempBean);
                }
            } else {
                tempBean = new ToothGrouthBean(periodArr[i / 2], (i + 1) + "", teethNameArr[i]);
                mToothGrouthBeanList.add(tempBean);
            }

        }
        // The row list and the chart are both rebuilt from the same flat list, so they show the
        // same dates.
        initListData(mToothGrouthBeanList);
        mToothgrowth.setToothData(mToothGrouthBeanList);
    }

    /**
     * Expects at least twenty entries, because row i reads indices 2i and 2i+1; row 0 holds teeth
     * 1 and 2, and row 9 holds teeth 19 and 20.
     */
    private void initListData(List<ToothGrouthBean> mToothGrouthBeenList) {
        mToothGrouthItemBeanList.clear();
        for (int i = 0; i < 10; i++) {
            ToothGrouthBean[] beans = new ToothGrouthBean[2];
            ToothGrouthItemBean toothGrouthItemBean = new ToothGrouthItemBean();
            beans[0] = mToothGrouthBeenList.get(i * 2);
            beans[1] = mToothGrouthBeenList.get(i * 2 + 1);
            toothGrouthItemBean.setToothGrouthitem(beans);
            mToothGrouthItemBeanList.add(toothGrouthItemBean);
            // mAdapter is still null during the first call, which comes from initView before the
            // adapter is created.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        toothXlistView = (XListView) findViewById(R.id.tooth_XlistView);
        rightBtn.setOnClickListener(this);
        findViewById(R.id.leftImage).setOnClickListener(this);
    }

    private void initView() {
        if (getIntent() != null) {
            fetusId = getIntent().getStringExtra("fetusId");
        }
        tvTitle.setText("出牙顺序图");
        rightBtn.setText("护牙须知");
        rightBtn.setVisibility(View.VISIBLE);
        mToothGrouthBeanList = new ArrayList<>();
        mToothGrouthItemBeanList = new ArrayList<>();
        // Placeholders are built before any network reply, so the adapter and chart have twenty
        // teeth to show from the start; both lists must be created above first.
        initDatas(null);
        toothXlistView.setPullRefreshEnable(false);
        toothXlistView.setPullLoadEnable(false);
        mAdapter = new ToothgrowthListAdapter(this, mToothGrouthItemBeanList);
        toothXlistView.setAdapter(mAdapter);
        Log.d(TAG, "initView: toothXlistView = " + toothXlistView.getHeaderViewsCount());
        mToothgrowth.setToothClickListener(new Toothgrowth.ToothClickListener() {
            @Override
            public void onToothClick(final ToothGrouthBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.pickerDialogTitle), "记录时间");
                bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                // The picker offers a year-month-day choice. Its callback acts only when confirm
                // equals 2, and then formats the three returned parts with the year_month_day_
                // string resource.
                PickerDialogFragment.newInstance(ToothGrouthActivity.this, PickerDialogFragment.PickerType.YearMonthDayBefore, bundle, new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int confirm, String... args) {
                        if (confirm == 2) {
                            String time = String.format(getString(R.string.year_month_day_), args[0], args[1], args[2]);
                            Log.d("ToothPicker", "onCommonComplete: " + time);
                            mToothgrowth.setTime(time);
                            // The date is set on the tapped bean, and updateToothGrouth then
                            // copies it onto every flat-list entry with the same tooth number.
                            bean.setTeethingDate(time);
                            updateToothGrouth(bean);
                        }
                    }
                }).showDialog();


            }
        });
        // List rows follow the same date-picking flow as taps on the header chart.
        mAdapter.setOnItemClickListener(new ToothgrowthListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(final ToothGrouthBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.pickerDialogTitle), "记录时间");
                bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                PickerDialogFragment.newInstance(ToothGrouthActivity.this, PickerDialogFragment.PickerType.YearMonthDayBefore, bundle, new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int confirm, String... args) {
                        if (confirm == 2) {
                            String time = String.format(getString(R.string.year_month_day_), args[0], args[1], args[2]);
                            Log.d("ToothPicker", "onCommonComplete: " + time);
                            mToothgrowth.setTime(time);
                            bean.setTeethingDate(time);
                            updateToothGrouth(bean);
                        }
                    }
                }).showDialog();
            }
        });
    }

    private void updateToothGrouth(ToothGrouthBean bean) {
        // Matching uses teethNo rather than object identity, so the date reaches the list entry
        // even when the clicked bean is a different object.
        for (int i = 0; i < mToothGrouthBeanList.size(); i++) {
            if (TextUtils.equals(bean.getTeethNo(), mToothGrouthBeanList.get(i).getTeethNo())) {
                mToothGrouthBeanList.get(i).setTeethingDate(bean.getTeethingDate());
            }
        }
        initListData(mToothGrouthBeanList);
        mToothgrowth.setToothData(mToothGrouthBeanList);
        mAdapter.notifyDataSetChanged();
        // The local list and chart are updated before the token check, so the picked date shows
        // even when the user is sent to log in and nothing is posted.
        if (CommonUtil.getToken() == null) {
            launchActivity(LoginActivity.class);
            return;
        }
        final RequestParams mParams = new RequestParams();
        mParams.put("fetusId", fetusId);
        mParams.put("token", CommonUtil.getToken());
        mParams.put("teethNo", bean.getTeethNo());
        mParams.put("teethingDate", bean.getTeethingDate());
        mParams.put("teethName", bean.getTeethName());
        mParams.put("period", bean.getPeriod());
        // On success the response is only logged. On error a non-empty message is shown as a
        // toast. In both cases the locally shown date stays as picked.
        HttpUtil.postWithDialog(ApiUrls.TEETH_RECORD_SAVE, mParams, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestUrl, String response) {
                Log.e(TAG, "onResponse: " + response);
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // rightBtn opens WebActivity with a title and a page URL built from ApiUrls.BASE_URL;
        // leftImage closes this screen.
        switch (view.getId()) {
            case R.id.rightBtn:
                Bundle bundle = new Bundle();
                bundle.putString("title", "护牙须知");
                bundle.putString("webUrl", ApiUrls.BASE_URL + "/mom/api/about/14");
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.leftImage:
                finish();
                break;
            default:
                break;
        }
    }
}
