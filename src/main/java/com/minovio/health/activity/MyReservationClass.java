/*
 * Shows the classes the signed-in user has reserved as a paged, pull-to-refresh list. asyncRequest
 * fetches one page of pageSize rows for the current pageno. mChairCallback then works on the UI
 * thread: it fires a detail request per class through getSignState and hands the page to
 * populateDataChair. populateDataChair builds or updates the adapter, recomputes totalpages and
 * shows or hides the load-more footer, while each detail reply may later set a row's sign flag.
 * Refresh resets pageno to 1 and load-more advances it, so pageno, totalpages and mChairAdapter
 * are shared by all these paths.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import app.binding.MyReservationBinding;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.PregContextChiarAdapter;
import com.minovio.health.protocol.model.PregChairDeatilResultInfo;
import com.minovio.health.protocol.model.PregChairResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil.ResultCallback;

import app.request.RequestParams;

import network.RequestError;

import java.util.List;

import json.JsonParser;

public class MyReservationClass extends BaseActivity implements XListView.XListViewListener {
    private MyReservationBinding mViewBinding;
    /**
     * One-based number of the page last requested; onRefresh resets it to 1 and onLoadMore raises
     * it.
     */
    private int pageno = 1;
    private int total;
    private boolean isrefresh;
    public boolean isFirst = true;
    private int pageSize = 15;
    /**
     * Recomputed from the server's total in populateDataChair; its starting value of 2 lets a
     * first load-more go ahead before any response has set it.
     */
    private int totalpages = 2;
    private  List< PregChairResultInfo.PregChairResult.PregChairResultList> list = null;
    private PregContextChiarAdapter mChairAdapter;
    /**
     * Page-list callback. On error it only toasts a non-empty message, and it leaves the list and
     * footer as they were.
     */
    private final ResultCallback mChairCallback = new ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
           if (error!=null&&!TextUtils.isEmpty(error.getMessage()))
            showToast(error.getMessage());
        }

        @Override
        public void onResponse(String url, String response) {
            final PregChairResultInfo result = new JsonParser(response).parse(PregChairResultInfo.class);
            if (result.getPregChairResult()!=null){
                // 逐个查询课堂详情,更新签到状态
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the page's list is null, the loop runs zero times and
                        // populateDataChair still runs.
                        for (int i=0;result.getPregChairResult().getPregChairResultLists()!=null&&i<result.getPregChairResult().getPregChairResultLists().size();i++){
                        getSignState(result.getPregChairResult().getPregChairResultLists(),result.getPregChairResult().getPregChairResultLists().get(i).getChairId());
                        }
                        populateDataChair(result);
                    }
                });
            }
        }
    };

    /**
     * 请求我预约过的 课堂
     *
     * @param token
     */
    private void asyncRequest(String token) {
        // Sends the token, pageNo and pageSize. Every reply goes to mChairCallback, which uses
        // pageno to decide between replacing and appending.
        getRequest(ApiUrls.BASE_URL+"/mom/api/chair/appoints",new RequestParams().put("token",token).putValue("pageNo", pageno).putValue("pageSize", pageSize), mChairCallback);
    }


    /**
     * Looks up one class's detail. If the reply is ok and marks it appointed, every row in chairs
     * whose id equals chairId gets its sign flag set, and the adapter redraws after each match.
     * With no token the request is sent without one, and a failed or not-ok reply changes nothing.
     */
    private void getSignState(final List< PregChairResultInfo.PregChairResult.PregChairResultList> chairs, final String chairId) {
        String token=CommonUtil.getToken();
        RequestParams params=new RequestParams();
        if (token!=null)
            params.put("token", token);
        getRequest(ApiUrls.getChairDetailUrl(chairId), params, new ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error!=null&&!TextUtils.isEmpty(error.getMessage()))
                    showToast(error.getMessage());
            }

            @Override
            public void onResponse(String url, String response) {
                PregChairDeatilResultInfo pregChairResultInfo = new JsonParser(response).parse(PregChairDeatilResultInfo.class);
                if (pregChairResultInfo.isResponseOk()) {
                    if (pregChairResultInfo.getPregDeatilResult().isAppoint) {
                        for (PregChairResultInfo.PregChairResult.PregChairResultList pregChairResultList : chairs) {
                            if (pregChairResultList.getChairId().equals(chairId)) {
                                pregChairResultList.setisSign(true);
                                mChairAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops both the pull-down and load-more indicators and stamps the current date as the last
     * refresh time. It is called at the end of populateDataChair and from onLoadMore and
     * onRefresh.
     */
    private void onLoad() {
        mViewBinding.lvMyReservationList.stopRefresh();
        mViewBinding.lvMyReservationList.stopLoadMore();
        mViewBinding.lvMyReservationList.setRefreshTime(CommonUtil.getCurrentDate());
    }


    private void populateDataChair(PregChairResultInfo pregChairResultInfo) {
        list = pregChairResultInfo.getPregChairResult().getPregChairResultLists();
        if (list!=null) {
            // Ceiling division of the server's total by pageSize: 31 results give (15 + 31 - 1) /
            // 15 = 3 pages, 30 give 2 and 0 give 0. getTotalResults must be numeric text, because
            // parseInt throws otherwise.
            totalpages = (pageSize + Integer.parseInt(pregChairResultInfo.getPregChairResult().getTotalResults()) - 1) / pageSize;
            // The first response creates the adapter. Later ones replace the data on page 1 and
            // append it on later pages; a later page beyond totalpages is not shown.
            if (mChairAdapter==null){
                mChairAdapter = new PregContextChiarAdapter(list);
                mViewBinding.lvMyReservationList.setAdapter(mChairAdapter);
                mChairAdapter.notifyDataSetChanged();
            }else {
                if (pageno<=totalpages || pageno == 1) {
                    if (pageno == 1) {
                        mChairAdapter.updataDatas(list);
                    }else {
                        mChairAdapter.addDatas(list);
                    }
                }
            }
            // Rebound on every response with the adapter's whole list, so clicks index into the
            // rows shown.
            mViewBinding.lvMyReservationList.setOnItemClickListener(new ChairItemClickListener(mChairAdapter.getDatas()));
        }
        // The footer stays only while pages remain: on page 2 of 3 it is added, and on page 3 of 3
        // it is removed.
        if (pageno>=totalpages)mViewBinding.lvMyReservationList.removemFooterView();
        else mViewBinding.lvMyReservationList.addmFooterView();
        onLoad();
    }

    public void initWeight() {
        mViewBinding.lvMyReservationList.setPullLoadEnable(true);
        mViewBinding.lvMyReservationList.setXListViewListener(this);
        // Loads page 1 at once; the refresh from onResume then requests page 1 again after its
        // delay.
        asyncRequest(CommonUtil.getToken());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = MyReservationBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        mViewBinding.titleLayout.backButton.setVisibility(View.VISIBLE);
        setCommonBackListener(mViewBinding.titleLayout.backButton);
        mViewBinding.titleLayout.titleText.setText(getText(R.string.reservation_classes));
        mViewBinding.lvMyReservationList.gestureDetector=gestureDetector;
        initWeight();
    }


    /**
     * Opens the detail screen for a tapped class and passes its id and subject as "id" and
     * "title".
     */
    class ChairItemClickListener implements AdapterView.OnItemClickListener {
        private List< PregChairResultInfo.PregChairResult.PregChairResultList> chairs;
        public ChairItemClickListener( List< PregChairResultInfo.PregChairResult.PregChairResultList> chairList) {
            chairs = chairList;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.v("position", position + "");
            Bundle bundle = new Bundle();
            // Positions run one ahead of chairs indexes, so tapped position 1 reads chairs.get(0).
            bundle.putString("id", chairs.get(position - 1).getChairId());
            bundle.putString("title", chairs.get(position - 1).getChairSubject());
            launchActivity(PregChairDetailActivity.class, bundle);

        }

    }

    @Override
    public void onLoadMore() {
        // After 200 ms it either toasts that nothing more is left and stops the indicators, or
        // advances pageno and requests that page. For example, with totalpages 3, pageno 1 becomes
        // 2.
        MinoVioApplication.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageno>= totalpages) {
                    showToast(R.string.nodatamycollect);
                    onLoad();
                }else{
                    pageno++;
                    asyncRequest(CommonUtil.getToken());
                }

            }
        }, 200);
    }

    @Override
    public void onRefresh() {
        // pageno is reset at once, so populateDataChair treats the next reply as page 1 and
        // replaces the data rather than appending it.
        pageno=1;
        MinoVioApplication.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                asyncRequest(CommonUtil.getToken());
                // Runs right after the request is sent, so the refresh indicator stops without
                // waiting for the reply.
                onLoad();
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads the list from page 1.
        onRefresh();
    }
}
