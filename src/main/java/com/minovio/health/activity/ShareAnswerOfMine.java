/*
 * Shows a paged list of quick-consultation answers, optionally limited to one doctor, and lets the
 * user like, open, pay for or view the doctor of each one. Every list request goes through
 * initData, which sends the current pageNo. The shared callBack replaces DataSources on page 1 and
 * appends to it on later pages. The adapter shares DataSources and reports row actions back
 * through the listener set in Initview. Scrolling and onStop tell the adapter to stop playback.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ShareAnswerAdapter;
import com.minovio.health.bean.ShareAnswerBean;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

// 分答列表页
public class ShareAnswerOfMine extends BaseActivity implements
        XListView.XListViewListener, AbsListView.OnScrollListener {

    /**
     * Read from the "doctorId" intent extra. When it is non-empty, every list request carries it
     * so that only that doctor's answers are loaded.
     */
    private String doctorId;

    TextView tvTitle;// 页面标题

    ImageView leftImage;

    XListView shareAnswerXListView;
    LinearLayout shareAnswerEmpty;
    private ShareAnswerAdapter mAdapter;
    /**
     * Never reassigned in this class, so initData never adds the "content" search parameter.
     */
    private String searchKeywd = "";

    private String TAG = ShareAnswerOfMine.class.getSimpleName();

    /**
     * The same list instance is given to the adapter, so it is only changed in place (clear,
     * addAll, supportCount edits) and then notifyDataSetChanged is called. Assigning a new list
     * here would leave the adapter showing the old one.
     */
    private List<ShareAnswerListBean> DataSources = new ArrayList<>();
    /**
     * The 1-based page the next request asks for. onResume and onRefresh reset it to 1, onLoadMore
     * raises it, and a failed request rolls it back. callBack reads it when a reply arrives to
     * decide between replacing and appending rows.
     */
    private int pageNo = 1;
    private final int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_answer_mine);
        setStatusBar(Color.WHITE);
        findViews();
        // Must follow findViews, because Initview uses the views it looks up.
        Initview();
    }

    private void Initview() {
        tvTitle.setText("分答");
        if (getIntent() != null) {
            doctorId = getIntent().getStringExtra("doctorId");
        }
        mAdapter = new ShareAnswerAdapter(this, DataSources);
        ViewHelper.setupXListView(shareAnswerXListView, this);
        shareAnswerXListView.setAdapter(mAdapter);
        shareAnswerXListView.setOnScrollListener(this);
        mAdapter.setClickListenner(new ShareAnswerAdapter.OnAnswerActionListener() {

            @Override
            public void onCollectionClick(int index,ShareAnswerListBean bean) {
                // The same call both likes and unlikes. The server's reply message decides whether
                // the row's count goes up or down.
                SupportInquiry(bean.getQuickInterrogationId());
            }

            @Override
            public void onItemClick(int index, ShareAnswerListBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("quickInterrogationId", bean.getQuickInterrogationId());
                launchActivity(ShareAnswerDetailActivity.class, bundle);
            }

            @Override
            public void onPayClick(ShareAnswerListBean bean, String quickPrice,
                                   String quickInterrogationId, String answerId, ShareAnswerListBean.DoctorInfo doctorinfo,
                                   ShareAnswerListBean.DoctorAttachment doctorAttachment) {
                // Without a token the user is sent to log in instead of the order screen.
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity.class);
                } else {
                    if (doctorAttachment != null) {
                        MothersResultInfo userResultInfo = CommonUtil.getUserInfo();
                        String motherId = null;
                        if (userResultInfo != null && userResultInfo.getMothersData() != null) {
                            motherId = userResultInfo.getMothersData().getMotherId();
                        }
                        // Changes the caller's doctorinfo object itself, so hospitalIntroduction
                        // goes out empty in the serialized JSON.
                        doctorinfo.hospitalIntroduction = "";
                        String docInfo = MinoVioApplication.getInstance().getGson().toJson(doctorinfo);
                        // 去掉首尾大括号，以便拼接成一个 JSON 对象
                        String attachment = MinoVioApplication.getInstance().getGson().toJson(doctorAttachment);
                        if (docInfo != null) {
                            // Cuts the first and last character of each Gson object so the fields
                            // can be joined. For example, {"a":1} and {"b":2} with quickPrice "30"
                            // become {"a":1,"b":2,"duration":"30"}.
                            docInfo = docInfo.substring(1, docInfo.length() - 1);
                        }
                        if (attachment != null) {
                            attachment = attachment.substring(1, attachment.length() - 1);
                        }

                        String bellaLiaKey = bean.getUserId();

                        Bundle bundle = new Bundle();
                        bundle.putString("type", "fenda");
                        // Joins the answer's userId, the interrogation id and the answer id with
                        // colons, in that order.
                        bundle.putString("recordId", bellaLiaKey + ":" + quickInterrogationId + ":" + answerId);
                        bundle.putString("jsonDoctorInfo", "{" + docInfo + "," + attachment + ",\"duration\":\"" + quickPrice + "\"" + "}");
                        bundle.putString("quickInterrogationId", quickInterrogationId);
                        // 1 in full-price mode, otherwise 0.1.
                        bundle.putDouble("Price", ApiUrls.isFullPriceMode() ? 1 : 0.1);

                        // When the order screen closes, onResume runs again and reloads page 1, so
                        // the list reflects any change.
                        launchActivityForResult(QuickInquiryComfirmOrderActivity.class, bundle, 102);
                    } else {
                        showToast("数据异常，未找到回复信息");
                    }
                }
            }

            @Override
            public void onAvatarClick(int position, ShareAnswerListBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyDoctorId, bean.getDoctorId());
                launchActivity(InquiryDoctorDetailActivity.class, bundle);
            }
        });
    }
    /**
     * Sends the like toggle with the token. A JSON reply without "status" or "msg" makes get throw
     * JSONException, which is only printed, so nothing on screen changes. Any status other than
     * "200" shows the server message and logs the raw reply.
     */
    private void SupportInquiry(final String quickInterrogationId) {
        RequestParams params = new RequestParams();
        params.putString("quickInterrogationId", quickInterrogationId);
        params.putString("token", getToken());
        HttpUtil.getWithParams(ApiUrls.SUPPORT_ANSWER, params, this, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    String status = object.get("status").toString();
                    switch (status) {
                        case "200": {
                            Object msg = object.get("msg");
                            if (!TextUtils.isEmpty(msg.toString())) {
                                // Matches the server's exact message texts. Any other 200 message
                                // is only shown as a toast, and no count changes. Every row with
                                // the same quickInterrogationId is adjusted, not just the first.
                                if (TextUtils.equals("点赞成功", msg.toString())) {
                                    for (int i = 0; i < DataSources.size(); i++) {
                                        if (TextUtils.equals(DataSources.get(i).getQuickInterrogationId(), quickInterrogationId)) {
                                            DataSources.get(i).setSupportCount(DataSources.get(i).getSupportCount() + 1);
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else if (TextUtils.equals("取消成功", msg.toString())) {
                                    for (int i = 0; i < DataSources.size(); i++) {
                                        if (TextUtils.equals(DataSources.get(i).getQuickInterrogationId(), quickInterrogationId)) {
                                            DataSources.get(i).setSupportCount(DataSources.get(i).getSupportCount() - 1);
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }

                                showToast(msg.toString());
                            }

                            break;

                        }
                        default:
                            Object msg = object.get("msg");
                            // Uses the application context, so the toast does not depend on this
                            // activity still being shown.
                            Toast.makeText(MinoVioApplication.getInstance(), msg.toString(), Toast.LENGTH_SHORT).show();
                            Logger2.log(response);

                            break;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }



    private void findViews() {
        tvTitle= (TextView) findViewById(R.id.tv_title);
        leftImage = (ImageView) findViewById(R.id.leftImage);
        shareAnswerXListView = (XListView) findViewById(R.id.share_answer_XListView);
        shareAnswerEmpty = (LinearLayout) findViewById(R.id.share_answer_empty);

        // The back arrow closes the page.
        findViewById(R.id.leftImage).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * One callback serves every list request. It checks pageNo when the reply arrives, so it
     * always acts on the page most recently asked for.
     */
    HttpUtil.ResultCallback callBack = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String response) {
            // Stops both the refresh and load-more spinners first, whatever the reply holds.
            onLoad();
            // An empty body or the literal text "null" counts as no data. On page 1 this shows the
            // empty view and turns off load-more, but unlike the branch below it does not clear
            // rows that are already shown.
            if (TextUtils.isEmpty(response) || TextUtils.equals(response, "null")) {
                if (pageNo == 1) {
                    shareAnswerXListView.setEmptyView(shareAnswerEmpty);
                    shareAnswerXListView.setPullLoadEnable(false);
                }
                return;
            }
            Log.d(TAG, "onResponse: url=" + url + "response=" + response);
            ShareAnswerBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, ShareAnswerBean.class);
            if (bean != null) {
                // On the first page a reply whose list is missing or empty clears the rows and shows
                // the empty view; on later pages it leaves the rows already shown untouched.
                if (bean.list != null && bean.list.size() > 0) {
                    setXListViewAdapter(bean.list);
                } else if (pageNo == 1) {
                    DataSources.clear();
                    mAdapter.notifyDataSetChanged();
                    shareAnswerXListView.setEmptyView(shareAnswerEmpty);
                    shareAnswerXListView.setPullLoadEnable(false);
                }
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            onLoad();
            // Undoes the increment made by onLoadMore. For example, 2 goes to 3, the request
            // fails, and pageNo returns to 2, so the next pull asks for page 3 again.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    };

    private void initData() {
        RequestParams params = new RequestParams();
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNo);
        // The state filter is always the fixed set 1 to 5.
        params.putString("state", "1,2,3,4,5");
        if (!TextUtils.isEmpty(searchKeywd)) {
            params.putString("content", searchKeywd);
        }
        // The token is sent only when the user is logged in, so the list also loads anonymously.
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.putString("token", getToken());
        }
        if (!TextUtils.isEmpty(doctorId)) {
            params.putString("doctorId", doctorId);
        }

        getRequest1(ApiUrls.SHARE_ANSWER_LIST, params, callBack);
    }

    /**
     * Also stamps the current date as the refresh time. It is called at the start of every reply
     * and again after rows are merged.
     */
    private void onLoad() {
        shareAnswerXListView.stopRefresh();
        shareAnswerXListView.stopLoadMore();
        shareAnswerXListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    private void setXListViewAdapter(List<ShareAnswerListBean> list) {
        // Page 1 replaces all rows and later pages append. For example, three full pages of 10
        // give 30 rows.
        if (pageNo == 1) {
            DataSources.clear();
            DataSources.addAll(list);
            // Initview normally creates the adapter already. This only covers the case where it is
            // still null.
            if (mAdapter == null) {
                mAdapter = new ShareAnswerAdapter(this, DataSources);
                shareAnswerXListView.setAdapter(mAdapter);
            }
        } else {
            DataSources.addAll(list);
        }
        // This compares the rows of this page with pageSize. A page with fewer than 10 rows
        // turns load-more off.
        if (list.size() < pageSize) {
            shareAnswerXListView.setPullLoadEnable(false);
            shareAnswerXListView.stopLoadMore();
        } else {
            // A full page keeps load-more on, because the next page might still have rows.
            shareAnswerXListView.setPullLoadEnable(true);
        }
        mAdapter.notifyDataSetChanged();
        onLoad();
    }

    // 上拉加载更多
    @Override
    public void onLoadMore() {
        // Requests the next page. If the request fails, callBack lowers pageNo again.
        pageNo++;
        initData();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        // Turns load-more back on, because a short page or an empty result may have switched it
        // off.
        shareAnswerXListView.setPullLoadEnable(true);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so the first load happens here. Each return to the
        // foreground reloads from page 1 and drops the later pages that were shown.
        pageNo = 1;
        initData();

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        /**
         * 停止滑动时
         */
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Stays -1 only when there is no adapter.
            int activityItemId = -1;
            if (mAdapter != null) {
                // 正在播放的条目在列表中的位置（XListView 含头部，需加一）
                activityItemId = mAdapter.getPlayingPosition() + 1;
            }
            // True when the playing row lies wholly above or below the visible range once
            // scrolling stops.
            boolean isPlayItemActivity = (activityItemId != -1
                    && (view.getFirstVisiblePosition() > activityItemId
                    || view.getLastVisiblePosition() < activityItemId));
            if (isPlayItemActivity && mAdapter != null) {
                // Stops playback whose row is no longer visible.
                mAdapter.setPlayingstop();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected void onStop() {
        if (mAdapter != null) {
            // Lets the adapter stop its own work before the activity stops.
            mAdapter.onStop();
        }
        super.onStop();
    }
}
