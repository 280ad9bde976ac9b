/*
 * Shows the signed-in mother's friend requests and friends in a pull-to-refresh XListView. She can
 * accept a request through the adapter callback or delete a row with a long press. initWeight
 * sends the user to LoginActivity when the cached user info or its mother data is missing;
 * otherwise it builds the adapter with the mother id and loads the list. getNewFriendsData fetches
 * the list with the token and reorders it through orderTheList before handing it to the adapter.
 * Every network callback returns early when the activity is finishing, and onDestroy cancels this
 * activity's requests.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.velraria.util.NoticeDialog;
import com.minovio.health.AppConstants;
import com.minovio.health.adapter.ConfirmListAdapter;
import com.minovio.health.bean.FriendsListBean;
import com.minovio.health.bean.FriendsListResault;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ConfirmFriendsListBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class ConfirmFriendsListActivity extends FinalActivity implements XListView.XListViewListener, ConfirmListAdapter.ClickCallback, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    ConfirmListAdapter mAdapter;
    private List<FriendsListBean> data=new ArrayList<FriendsListBean>();
    /**
     * Cached user info; its mother id decides in orderTheList which unaccepted entries she sent
     * herself.
     */
    private MothersResultInfo bellaLia;
    private ConfirmFriendsListBinding mViewBinding;

    /**
     * On success it shows a toast and reloads the whole list, so the accepted entry moves into the
     * friends group.
     */
    private void ConfirmFriendAsk(String targetId) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("targetId", targetId);
        requestParams.putString("token", getToken());
        // The activity passed here is also the argument given to HttpUtil.cancelRequests in
        // onDestroy.
        HttpUtil.getWithCheck(ApiUrls.CONFIRM_FRIEND, requestParams, this, false, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                if (ConfirmFriendsListActivity.this.isFinishing()) {
                    return;
                }
                showToast("添加成功");
                getNewFriendsData();
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (ConfirmFriendsListActivity.this.isFinishing()) {
                    return;
                }
                showToast(error.getMessage());
            }
        }
        );
    }

    private void DelFriendsAsk(String targetId) {
        // Unlike ConfirmFriendAsk, this checks the stored token first and opens the login screen
        // when there is none.
        if (CommonUtil.getToken() == null) {
            launchActivity(LoginActivity.class);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.putString("targetId", targetId);
        requestParams.putString("token", getToken());
        HttpUtil.getWithCheck(ApiUrls.DELETE_FRIEND, requestParams, this, false, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                if (ConfirmFriendsListActivity.this.isFinishing()) {
                    return;
                }
                showToast("删除成功");
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (ConfirmFriendsListActivity.this.isFinishing()) {
                    return;
                }
                showToast(error.getMessage());
            }
        }
        );
    }

    private void findViews() {
        mViewBinding.baseTitle.backView.setOnClickListener(v -> ActivityStackManager.getInstance().finishTopActivity());
    }

    private void getNewFriendsData() {
        if (CommonUtil.getToken() == null) {
            launchActivity(LoginActivity.class);
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("token", getToken());
        HttpUtil.getWithCheck(ApiUrls.NEW_FRIENDS, params, this, false, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                if (ConfirmFriendsListActivity.this.isFinishing()) {
                    return;
                }
                // A null parse result skips the block below, so the current data is reordered and
                // shown again.
                FriendsListResault resault=getGson().
                        fromJson(response,
                                FriendsListResault.class);
                if (resault!=null){
                    // Clears the cached new-friend count whenever a result is parsed, even if it
                    // has no entries.
                    ObjectCacheUtil.putIntAppDefault(AppConstants.keyNumNewFriends,0);
                    if (resault.friends!=null&&!resault.friends.isEmpty()) {
                        data =resault.friends;
                    }else{
                        // A null or empty friends list becomes a fresh empty list, so the adapter
                        // shows no rows.
                        data =new ArrayList<FriendsListBean>();
                    }
                }
                // data holds the ordered list given to the adapter, and the click handlers index
                // into this same list.
                data=orderTheList(data);
                mAdapter.SetData(data);
                Log.d("dev", "onResponse: "+url+response);
                if (data.size() >= 0) {
                    mViewBinding.listView.removemFooterView();
                } else {
                    mViewBinding.listView.addmFooterView();
                }
                // Both the success and error paths stop the refresh and load-more indicators.
                onLoad();
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (ConfirmFriendsListActivity.this.isFinishing()) {
                    return;
                }
                onLoad();
            }
        }
        );
    }

    private void onLoad() {
        mViewBinding.listView.stopRefresh();
        mViewBinding.listView.stopLoadMore();
        mViewBinding.listView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Splits entries into requests from others, requests she sent and friends, keeping the input
     * order within each group. For example, [friend A, request from B, request sent to C] becomes
     * [B, C, A]. When the user info or its mother data is null, every non-friend entry is dropped.
     */
    private List<FriendsListBean> orderTheList(List<FriendsListBean> friendsData) {
        List<FriendsListBean> bb=new ArrayList<FriendsListBean>();
        List<FriendsListBean> cc=new ArrayList<FriendsListBean>();
        List<FriendsListBean> aa=new ArrayList<FriendsListBean>();
        List<FriendsListBean> efriendsList=new ArrayList<FriendsListBean>();
        List<FriendsListBean> cfriendsList=new ArrayList<FriendsListBean>();
        for (FriendsListBean friendsListBean : friendsData) {
            if (!friendsListBean.isFriend()) {
                if (bellaLia!=null&&bellaLia.getMothersData()!= null) {
                    // A request whose requesting user id equals her mother id is one she sent.
                    if (friendsListBean.getRequestUserId().equals(bellaLia.getMothersData(). getMotherId())) {
                        bb.add(friendsListBean);	//		已申请记录列表
                    }else{
                        cc.add(friendsListBean);//		待确认列表
                    }
                }
            }else {
                aa.add(friendsListBean);//		好友列表
            }
        }
        efriendsList.addAll(cc);
        efriendsList.addAll(bb);
        efriendsList.addAll(aa);
        return  efriendsList;

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        getNewFriendsData();
    }

    @Override
    public void ClickCallBack(FriendsListBean bean) {
        // Called by the adapter when a pending request is accepted.
        ConfirmFriendAsk(bean.getTargetId());
    }

    @Override
    public void initWeight() {
        findViews();
        mViewBinding.baseTitle.titleText.setText("验证信息");
        mViewBinding.listView.setPullLoadEnable(true);
        mViewBinding.listView.setPullRefreshEnable(true);
        mViewBinding.listView.setXListViewListener(this);
        bellaLia=CommonUtil.getUserInfo();
        // A missing user or missing mother data leaves the adapter and item listeners unset before
        // the activity finishes.
        if (bellaLia==null) {
            showToast("数据缺失请重新登录");
            launchActivity(LoginActivity.class);
            finish();
        }else if (bellaLia.getMothersData()==null) {
            showToast("数据缺失请重新登录");
            launchActivity(LoginActivity.class);
            finish();
        }else {
            mAdapter =new ConfirmListAdapter(this,this,bellaLia.getMothersData().getMotherId());
            mViewBinding.listView.setAdapter(mAdapter);
            getNewFriendsData();
            mViewBinding.listView.setOnItemClickListener(this);
            mViewBinding.listView.setOnItemLongClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ConfirmFriendsListBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(mViewBinding.getRoot());
    }

    @Override
    protected void onDestroy() {
        HttpUtil.cancelRequests(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Bundle bundle=new Bundle();
        bundle.putInt("comminType", 202);
        // List positions include header views, so the header count is subtracted; with one header,
        // position 3 maps to data index 2.
        bundle.putString("motherId", data.get(arg2-mViewBinding.listView.getHeaderViewsCount()).getMotherId());
        bundle.putString("friendid", data.get(arg2-mViewBinding.listView.getHeaderViewsCount()).getFriendId());
        launchActivity(OhterPersonalCenterActivity.class,bundle);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        NoticeDialog noticeDialog=new NoticeDialog(this).setTitle("温馨提示").setMessage("是否删除此好友请求？");
        noticeDialog.setComfirmMessage("删除");
        noticeDialog.show();
        noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {

            @Override
            public void enter(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
                // The target id is read before the row is removed, and the row leaves data at once
                // without waiting for the server reply.
                DelFriendsAsk(((FriendsListBean)mAdapter.getItem(arg2-mViewBinding.listView.getHeaderViewsCount())).getTargetId());
                data.remove(arg2-mViewBinding.listView.getHeaderViewsCount());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
            }
        });
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the screen returns to the foreground.
        getNewFriendsData();
    }
}
