/*
 * Shows a paged list of the signed-in user's pregnancy-class appointments and lets the user open a
 * class or sign up for it. Rows come from the appoints endpoint 15 at a time. Pull-to-refresh
 * resets pageNo to 1 and load-more increments it. getDate sends that page number, and its response
 * callback branches on it to decide which spinner to stop, whether to clear the accumulated
 * mDataList, and whether to show the empty view. A sign-up tap first checks the class start time
 * against the device clock, and a successful sign-up reloads everything from page 1.
 */
package com.minovio.home.school;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.activity.PregChairDetailActivity;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.ImageActionListener;
import com.minovio.health.protocol.model.PregChairResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.DividerItemDecoration;

import app.binding.ListWithoutTitleBinding;

import app.request.RequestParams;

import order.adapter.PregChairAdapter;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * 我的课堂---孕课堂
 */
public class MyPregnancySchoolFragment extends BaseMvpFragment<BasePresenter> implements OnLoadMoreListener, OnRefreshListener {
    private ListWithoutTitleBinding fViewBinding;
    private PregChairAdapter mAdapter;
    /**
     * Page currently requested, starting at 1. onRefresh resets it, onLoadMore bumps it before the
     * request, and a failed later page rolls it back so the same page is asked for again.
     */
    private int pageNo = 1;
    /**
     * All rows loaded so far across pages. The adapter is only ever handed new copies of this
     * list, so appending here does not change what the adapter holds until the next setmData call.
     */
    private final ArrayList<PregChairResultInfo.PregChairResult.PregChairResultList> mDataList = new ArrayList<>();

    public static MyPregnancySchoolFragment newInstance(Bundle args) {
        MyPregnancySchoolFragment fragment = new MyPregnancySchoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_without_title;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup rootContainer) {
        fViewBinding = ListWithoutTitleBinding.inflate(inflater, rootContainer, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View rootView) {
        findViews(rootView);
        // Loads page 1 as soon as the views are wired, without waiting for a pull gesture.
        getDate();
    }

    private void findViews(View rootView) {
        fViewBinding.refreshLayout.setOnLoadMoreListener(this);
        fViewBinding.refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        fViewBinding.targetList.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(mActivity, R.drawable.line_divider)));
        fViewBinding.targetList.setLayoutManager(manager);
        fViewBinding.emptyLayout.setVisibility(View.GONE);
        // The adapter starts empty; rows reach it only through setmData in getDate's response
        // handler.
        mAdapter = new PregChairAdapter(mActivity, new ArrayList<PregChairResultInfo.PregChairResult.PregChairResultList>(), new ImageActionListener<PregChairResultInfo.PregChairResult.PregChairResultList>() {
            @Override
            public void invoke(PregChairResultInfo.PregChairResult.PregChairResultList entity, int position) {
                // 课程详情
                Bundle bundle = new Bundle();
                bundle.putString("id", entity.getChairId());
                bundle.putString("title", entity.getChairSubject()); // 课程标题
                launchActivity(mActivity, PregChairDetailActivity.class, bundle);
            }

            @Override
            public void operate(PregChairResultInfo.PregChairResult.PregChairResultList entity, int position) {
                // 报名
                if (CommonUtil.getToken() != null) {
                    // The start moment is built by joining the class date and start time with a
                    // space, which must match the yyyy-MM-dd HH:mm pattern that onRegister parses.
                    onRegister(entity.getChairDate() + " " + entity.getChairTimeStart(), entity.getChairId());
                }
            }
        });
        fViewBinding.targetList.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Re-enables load-more, which a short or failed earlier page may have switched off.
        fViewBinding.refreshLayout.setLoadMoreEnabled(true);
        getDate();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so getDate asks for the next page; onErrorResponse undoes
        // this if that page fails.
        pageNo++;
        getDate();
    }

    private void getDate() {
        // Requests one page of 15 rows; the same 15 is the threshold below which the response
        // handler treats a page as the last one.
        HttpUtil.getWithParams(ApiUrls.baseUrl + "/appoints", new RequestParams()
                        .put("pageNo", pageNo)
                        .put("token", CommonUtil.getToken())
                        .put("pageSize", 15), mActivity,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String TAG, String response) {
                        // Page 1 comes from a refresh or the initial load, so the refresh spinner
                        // is stopped; any other page came from load-more.
                        if (pageNo == 1) {
                            fViewBinding.refreshLayout.setRefreshing(false);
                        } else {
                            fViewBinding.refreshLayout.setLoadingMore(false);
                        }
                        PregChairResultInfo pregSchoolInfo = new JsonParser(response).parse(PregChairResultInfo.class);
                        if (pregSchoolInfo != null && pregSchoolInfo.isResponseOk()) {
                            if (pregSchoolInfo.getPregChairResult() != null
                                    && pregSchoolInfo.getPregChairResult().getPregChairResultLists() != null
                                    && pregSchoolInfo.getPregChairResult().getPregChairResultLists().size() > 0) {
                                fViewBinding.emptyLayout.setVisibility(View.GONE);
                                if (pageNo == 1) {
                                    // A fresh first page replaces the accumulated rows instead of
                                    // appending to them.
                                    mDataList.clear();
                                }
                                mDataList.addAll(pregSchoolInfo.getPregChairResult().getPregChairResultLists());
                                // Hands the adapter a new copy of the accumulated list, e.g. 15
                                // rows from page 1 plus 15 from page 2 gives the adapter 30 rows.
                                mAdapter.setmData(new ArrayList<PregChairResultInfo.PregChairResult.PregChairResultList>(mDataList));
                                // A page shorter than the requested 15 is taken as the last one:
                                // 15 rows keeps load-more on, 7 rows turns it off.
                                if (pregSchoolInfo.getPregChairResult().getPregChairResultLists().size() < 15) {
                                    fViewBinding.refreshLayout.setLoadMoreEnabled(false);
                                }
                            } else {
                                // An empty first page shows the empty view with the default
                                // message; an empty later page just means there is nothing more to
                                // load.
                                if (pageNo == 1) {
                                    fViewBinding.emptyText.setText("您尚未参加过此类活动");
                                    fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    fViewBinding.refreshLayout.setLoadMoreEnabled(false);
                                }
                            }
                        } else {
                            // A failed parse or a non-OK reply shows the server's message on page
                            // 1 when there is one, otherwise the default text; in both cases
                            // paging stops.
                            if (pregSchoolInfo != null && !TextUtils.isEmpty(pregSchoolInfo.message)) {
                                if (pageNo == 1) {
                                    fViewBinding.emptyText.setText(pregSchoolInfo.message);
                                    fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
                                }
                                fViewBinding.refreshLayout.setLoadMoreEnabled(false);

                            } else {
                                if (pageNo == 1) {
                                    fViewBinding.emptyText.setText("您尚未参加过此类活动");
                                    fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
                                }
                                fViewBinding.refreshLayout.setLoadMoreEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(String TAG, RequestError error) {
                        // A failed first page keeps the layout's current empty text unless the
                        // error carries a message.
                        if (pageNo == 1) {
                            fViewBinding.refreshLayout.setRefreshing(false);
                            if (!TextUtils.isEmpty(error.getMessage())) {
                                fViewBinding.emptyText.setText(error.getMessage());
                            }
                            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Rolls back the increment from onLoadMore, e.g. a failed page 3
                            // leaves pageNo at 2, so the next load-more requests page 3 again.
                            pageNo--;
                            fViewBinding.refreshLayout.setLoadingMore(false);
                        }
                        fViewBinding.refreshLayout.setLoadingMore(false);
                    }
                });
    }

    private void onRegister(String time, String id) {
        // Parses the joined start time and compares it with the device clock; a class whose start
        // has already passed is reported as expired and no request is sent.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date parse;
        try {
            parse = format.parse(time);
            Date date = new Date(System.currentTimeMillis());
            if (date.after(parse)) {
                showToast("已过期");
            } else {
                // Only a class still in the future reaches the sign-up request, which is sent with
                // the login token and answered by mApplyCallback.
                String url = ApiUrls.getApplyUrl(id);
                getRequest(url, new RequestParams().put("token", CommonUtil.getToken()), mApplyCallback);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the sign-up reply by parsing it with the same PregChairResultInfo model used for the
     * list, and relies only on its OK flag and message.
     */
    private final HttpUtil.ResultCallback mApplyCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String TAG, String response) {
            PregChairResultInfo info = new JsonParser(response).parse(PregChairResultInfo.class);
            if (info != null && info.isResponseOk()) {
                // A successful sign-up reloads from page 1 so the list shows the new state, then
                // confirms with a toast.
                onRefresh();
                showToast(R.string.pregnancy_item_apply_ok);
            } else if (info != null) {
                showToast(info.getMessage());
            }
        }

        @Override
        public void onErrorResponse(String TAG, RequestError error) {
            // Network errors produce a toast only when they carry a non-empty message.
            if (error != null
                    && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }
    };
}
