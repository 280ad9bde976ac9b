/*
 * Shows the message-center notice tab: a header list of unread friend requests sits above a paged
 * notice list. Each load first fetches the unread friend requests and then chains into the notice
 * request, on success or failure alike. pageNo and isOnfresh are shared by refresh, load-more and
 * the notice response handler, so page 1 replaces the list and later pages append to it.
 * Confirming a friend from the header posts the confirmation, marks the entry and reloads both
 * lists.
 */
package com.minovio.health.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.ConfirmFriendsListActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.MessageCenterNoticeDetailsActivity;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.adapter.ConfirmListTwoAdapter;
import com.minovio.health.adapter.MCNoticeInfoAdapter;
import com.minovio.health.bean.TZFriendList;
import com.minovio.health.protocol.model.MCNoticeBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.CustomListView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心-》通知
 */
public class MCNoticeFragment extends RefreshFragment implements XListView.XListViewListener, ConfirmListTwoAdapter.ClickCallback {

    @ViewBindHelper.ViewID(R.id.id_notice_list_view)
    XListView mNoticeXListView;
    @ViewBindHelper.ViewID(R.id.confirm_lin)
    LinearLayout confirmLin;
    MCNoticeInfoAdapter mAdapter;
    /**
     * Also marks the last page: a response shorter than 15 items turns pull-to-load off.
     */
    int pageSize = 15;
    int pageNo = 1;
    CustomListView headListView;
    ConfirmListTwoAdapter mConfirmAdapter;
    View view;
    /**
     * Holds the latest parsed friend-request response; the confirm callback reads it, so it is
     * null until the first response arrives.
     */
    TZFriendList friendList;
    /**
     * The notice adapter is built on this exact list, so it is only cleared and refilled in place;
     * replacing it would detach the adapter.
     */
    private ArrayList<MCNoticeBean.MCNoticeData> noticeDataList = new ArrayList<>();
    /**
     * True makes the next notice response replace the list; false makes it append.
     */
    private boolean isOnfresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mc_notice;
    }

    @Override
    public void refresh() {
        super.refresh();
        confirmLin.setOnClickListener(this);
        ViewHelper.setupXListView(mNoticeXListView, this);
        // The confirm adapter gets the stored motherId, or the string "null" when none is stored.
        String motherId = SharedPrefUtils.getPreferences().getString("motherId", "null");
        view = LayoutInflater.from(getActivity()).inflate(R.layout.inflate_mc_notice_head, null);
        headListView = (CustomListView) view.findViewById(R.id.id_notice_head_list_view);
        mConfirmAdapter = new ConfirmListTwoAdapter(getActivity(), this, motherId);
        headListView.setAdapter(mConfirmAdapter);
        // Adding this header shifts notice positions in the outer list, which the notice click
        // handler corrects for.
        mNoticeXListView.addHeaderView(view);
    }

    @SuppressLint("InflateParams")
    private void addListViewHeadView(final TZFriendList friendList) {
        // The click listener captures this friendList, so header positions index its friends list
        // directly.
        mConfirmAdapter.SetData(friendList.data.friends);
        headListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position comes from the inner header list, which has no header views, so no
                // offset is needed.
                TZFriendList.FriendBean bean = friendList.data.friends.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("comminType", 202);
                bundle.putString("motherId", bean.motherId);
                bundle.putString("friendid", bean.friendId);
                launchActivity(getActivity(), OhterPersonalCenterActivity.class, bundle);
            }
        });
    }

    private void ConfirmFriendAsk(final String id) {
        final RequestParams params = new RequestParams();
        params.add("targetId", id);
        params.add("token", CommonUtil.getToken());
        HttpUtil.sendRequest(ApiUrls.CONFIRM_FRIEND, params, getActivity(), false, new HttpUtil.HttpCallback() {

            @Override
            public void onResponse(String tag, String response) {
                // Skips UI work once the hosting activity is finishing.
                if (getActivity().isFinishing()) {
                    return;
                }
                showToast("添加成功");
                // Every entry whose targetId equals the confirmed id is marked status "1" before
                // the adapter redraws.
                for (int i = 0; i < friendList.data.friends.size(); i++) {
                    if (friendList.data.friends.get(i).targetId.equals(id)) {
                        friendList.data.friends.get(i).status = "1";
                    }
                }
                mConfirmAdapter.notifyDataSetChanged();
                // Reloading unread requests also resets paging and reloads the first notice page.
                getNotReadGoodFriendsInfo();
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (mActivity.isFinishing()) {
                    return;
                }
                showToast(error.getMessage());
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more moves to the next page in append mode, e.g. after page 1 the request asks for
        // pageNo 2 and adds its items below.
        pageNo++;
        isOnfresh = false;
        getNoticeInfoList();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        isOnfresh = true;
        // Clears at once; the friend-request call below resets page and mode again before chaining
        // the notice request.
        noticeDataList.clear();
        getNotReadGoodFriendsInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so both lists reload each time the tab returns; without a token
        // the login screen opens instead.
        if (CommonUtil.getToken() != null) {
            getNotReadGoodFriendsInfo();
        } else {
            launchActivity(getActivity(),LoginActivity.class);
        }
    }

    /**
     * 获取所有未读的加好友请求
     */
    private void getNotReadGoodFriendsInfo() {
        // Reset so the chained notice request always fetches page 1 and replaces the list.
        pageNo = 1;
        isOnfresh = true;
        RequestParams params = new RequestParams();
        params.put("readState", "0");
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.UNREAD_FRIEND_REQUESTS, params, new HttpUtil.HttpCallback() {

            @Override
            public void onResponse(String tag, String response) {
                Log.v("link", response);

                friendList = MinoVioApplication.getInstance().getGson()
                        .fromJson(response, TZFriendList.class);
                if (friendList.isResponseOk()) {
                    List<TZFriendList.FriendBean> friends = friendList.data.friends;
                    if (null != friends && friends.size() > 0) {
                        // A non-empty result refills the header; an empty or null one clears the
                        // adapter's existing rows so stale requests disappear.
                        addListViewHeadView(friendList);
                    } else {
                        if (mConfirmAdapter != null) {
                            List<TZFriendList.FriendBean> mlist = mConfirmAdapter.mlist;
                            if (mlist != null) {
                                mlist.clear();
                                mConfirmAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
                //获取好友请求后需要去请求通知列表
                getNoticeInfoList();
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                //获取好友请求后需要去请求通知列表
                getNoticeInfoList();
            }

        });
    }

    private void getNoticeInfoList() {
        RequestParams params = new RequestParams();
        params.put("noticeType", "3");
        params.put("token", CommonUtil.getToken());
        // Paging values are sent as strings built from the current fields.
        params.put("pageSize", pageSize+"");
        params.put("pageNo", pageNo+"");

        getRequest(ApiUrls.NOTICE_LIST, params, new HttpUtil.HttpCallback() {

            @Override
            public void onResponse(String tag, String response) {
                Log.v("link", response);
                MCNoticeBean infoList = MinoVioApplication.getInstance().getGson()
                        .fromJson(response, MCNoticeBean.class);
                if (infoList.isResponseOk()) {
                    if (infoList.data != null && infoList.data.size() > 0) {
                        // An empty or missing data list is passed as null, which setNoticeAdapter
                        // treats as the last page.
                        setNoticeAdapter(infoList.data);
                    } else {
                        setNoticeAdapter(null);
                    }
                } else {
                    // A non-OK response only stops the refresh indicators; the shown list stays as
                    // it was.
                    onLoad();
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                onLoad();
                showToast(error.getMessage());
            }
        });
    }

    private void setNoticeAdapter(List<MCNoticeBean.MCNoticeData> datalist) {
        // Refresh mode clears before adding, so a null page on refresh leaves an empty list;
        // append mode only adds.
        if (isOnfresh){
            noticeDataList.clear();
            if (datalist != null) {
                noticeDataList.addAll(datalist);
            }
        } else {
            if (datalist != null) {
                noticeDataList.addAll(datalist);
            }
        }
        // The adapter and click listener are created on the first response only; later responses
        // just notify the same adapter.
        if (mAdapter == null) {
            mAdapter = new MCNoticeInfoAdapter(mActivity, noticeDataList);
            mNoticeXListView.setAdapter(mAdapter);
            mNoticeXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Subtracts the header count to map list position to data index, e.g. with one
                    // header a tap at position 1 opens index 0.
                    MCNoticeBean.MCNoticeData mcNoticeData = noticeDataList.get(position-mNoticeXListView.getHeaderViewsCount());
                    Bundle bundle = new Bundle();
                    // A stored key of noticeId plus "notice" marks an unread notice; only then is
                    // the stored unread count lowered, e.g. 3 becomes 2, and a broadcast is sent
                    // so listeners can update.
                    if (SharedPrefUtils.contains(MinoVioApplication.instance, mcNoticeData.noticeId+"notice")) {
                        SharedPrefUtils.remove(MinoVioApplication.instance, mcNoticeData.noticeId+"notice");
                        int i = SharedPrefUtils.getPreferences().getInt("key_notice_un_read_num", 0);
                        i = i - 1;
                        SharedPrefUtils.putInt(MinoVioApplication.instance, "key_notice_un_read_num", i);
                        MinoVioApplication.getInstance().sendBroadcast(new Intent("action_notify_new_friends_result"));
                    }
                    // The detail screen opens only for notices with an id.
                    if (mcNoticeData.noticeId != null) {
                        bundle.putString("noticeId", mcNoticeData.noticeId);

                        launchActivity(getActivity(), MessageCenterNoticeDetailsActivity.class, bundle);
                    }
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // For example, 15 items keep pull-to-load on, while 7 items or null turn it off.
        if (datalist == null || datalist.size() < pageSize) {
            mNoticeXListView.setPullLoadEnable(false);
        } else {
            mNoticeXListView.setPullLoadEnable(true);
        }
        // Every successful response ends by stopping both indicators.
        onLoad();
    }

    private void onLoad() {
        mNoticeXListView.stopRefresh();
        mNoticeXListView.stopLoadMore();
        // Stamps the header with the current date as the last refresh time.
        mNoticeXListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm_lin:
                // The confirm row opens the full confirmation list screen.
                launchActivity(mActivity,ConfirmFriendsListActivity.class);
                break;
        }
    }

    @Override
    public void ClickCallBack(TZFriendList.FriendBean data) {
        // The header adapter reports the tapped friend; its targetId is what the confirm request
        // sends.
        ConfirmFriendAsk(data.targetId);
    }
}
