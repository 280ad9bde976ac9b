/*
 * Shows the account balance and a paged list of income records, with pull-to-refresh and load-more
 * from XListView. Every load, whether from resume, refresh or load-more, calls getData, which
 * fires two independent requests: one for the balance and one for the current page of records.
 * pageNo is the shared cursor. Refresh and resume reset it to 1, load-more increments it before
 * requesting, and a failed page request steps it back. Both detail callbacks end in onLoad, which
 * stops the list's indicators.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.WalletAdapter;
import com.minovio.health.bean.IncomeRecodeBean;
import com.minovio.health.bean.MyWalletBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

//钱包，收益明细

public class WalletActivity extends BaseActivity implements XListView.XListViewListener {

    TextView tvWalletTot;//总金额
    TextView allMoney;
    TextView tvWalletDetail;
    XListView lvWalletDetail;//收益明细
    TextView tvTitle;


    private IncomeRecodeBean bean;
    /**
     * Backing list handed to WalletAdapter. It is cleared and refilled in place rather than
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<IncomeRecodeBean.recodeListData> data = new ArrayList<IncomeRecodeBean.recodeListData>();
    private WalletAdapter mAdapter;
    /**
     * 1-based page cursor sent as pageNo; onRefresh and onLoadMore move it.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    MyWalletBean walletBean;


    private void getData() {
        // The balance is requested again on every page load, including load-more, not only on
        // refresh.
        getWalletInfo();
        getDetailData();
    }

    private void getDetailData() {
        RequestParams params = new RequestParams();
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNo);
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(network.ApiUrls.WALLET_DETAIL_LIST, params, WalletActivity.this,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String uri, RequestError requestError) {
                        // Undoes the increment made by onLoadMore so the next pull asks for the
                        // same page again; for example, a failed page 3 sets pageNo back to 2.
                        // Page 1 is never decremented.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        onLoad();
                    }

                    @Override
                    public void onResponse(String uri, String s) {
                        Log.d("WalletActivity", "onResponse: " + uri + "\n" + s);
                        if (!TextUtils.isEmpty(s) && !TextUtils.equals("null", s)) {
                            bean = MinoVioApplication.getInstance().getGson().fromJson(s, IncomeRecodeBean.class);
                            if (bean != null && bean.list != null) {
                                // Page 1 replaces the whole list so a refresh drops old rows;
                                // later pages append to it.
                                if (pageNo == 1) {
                                    data.clear();
                                    data.addAll(bean.list);
                                } else {
                                    data.addAll(bean.list);
                                }
                                // A short page marks the end: 7 records on page 3 turns load-more
                                // off, while exactly 10 keeps it on, so one more request follows a
                                // full final page.
                                if (bean.list.size() < 10) {//数据小于10加载结束
                                    lvWalletDetail.setPullLoadEnable(false);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Reached even when the body is blank or the literal "null", so the
                        // indicators stop in those cases too.
                        onLoad();
                    }
                });
    }


    private void getWalletInfo() {
        RequestParams params = new RequestParams();
        // Without a token no request is sent; the login screen is launched and this activity does
        // not finish itself.
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
            HttpUtil.getWithParamsSimple(network.ApiUrls.WALLET_INFO, params, this,
                    new HttpUtil.ResultCallback() {
                        @Override
                        public void onErrorResponse(String uri, RequestError requestError) {
                            // A failed request, a null body or a "null" body all show a balance of
                            // "0".
                            allMoney.setText("0");
                        }

                        @Override
                        public void onResponse(String uri, String s) {
                            Log.d("TakeCashActivity", "onResponse: " + s);
                            if (null != s && !"null".equals(s)) {
                                walletBean = MinoVioApplication.getInstance().getGson().fromJson(s, MyWalletBean.class);
                                // View updates from a parsed body are skipped once the activity is
                                // finishing.
                                if (!isFinishing()) {
                                    if (walletBean != null) {
                                        allMoney.setText("" + walletBean.getBalance());
                                    } else {
                                        allMoney.setText("0");
                                    }
                                }
                            } else {
                                allMoney.setText("0");
                            }

                        }
                    });

        } else {
            launchActivity(LoginActivity.class);
            Log.d("TakeCashActivity", "未登录");
        }


    }

    /**
     * Binds views and attaches the adapter but loads nothing; the first load comes from onResume.
     */
    private void initView() {
        tvWalletTot = (TextView) findViewById(R.id.tv_wallet_tot);
        allMoney = (TextView) findViewById(R.id.all_money);
        tvWalletDetail = (TextView) findViewById(R.id.tv_wallet_detail);
        lvWalletDetail = (XListView) findViewById(R.id.lv_wallet_detail);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("余额");
        mAdapter = new WalletAdapter(data);
        ViewHelper.setupXListView(lvWalletDetail, this);
        lvWalletDetail.setPullRefreshEnable(true);
        lvWalletDetail.setPullLoadEnable(true);
        lvWalletDetail.setPullRefreshEnable(true);
        lvWalletDetail.setAdapter(mAdapter);
        // The back button is the only view given this activity as its click listener here, so
        // onClick finishes without checking the id.
        findViewById(R.id.leftImage).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_wallet);
        setStatusBar(0xFFFFFFFF);
        initView();
    }


    /**
     * Stops both indicators whichever was active and stamps the refresh time with the current
     * date.
     */
    private void onLoad() {
        lvWalletDetail.stopRefresh();
        lvWalletDetail.stopLoadMore();
        lvWalletDetail.setRefreshTime(CommonUtil.getCurrentDate());
    }


    @Override
    public void onLoadMore() {
        // Incremented before the request; the error callback reverts it.
        pageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Load-more is turned back on because an earlier short page may have disabled it.
        lvWalletDetail.setPullLoadEnable(true);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs on every resume, not only on creation. It restarts from page 1.
        onRefresh();
    }
}
