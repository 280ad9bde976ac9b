/*
 * Shows the paged server-side history of one single or group chat, reusing the single-chat layout
 * with the input bar hidden. initWeight reads the arguments, builds the list and then creates
 * ChatHistoryPresenter. mPresenter is only filled by setPresenter, which also requests the first
 * page. Each pull-to-refresh requests the next page. Replies come back through
 * getJ_IM_HismessageSuccess or getJ_IM_HismessageFailed, which reverse and prepend the page and
 * decide whether another pull is allowed. pageNo, pageSize and LastCTime are shared between the
 * request builder and the reply handler.
 */
package com.minovio.jim.his;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.jim.CustomMsgBean;
import com.minovio.jim.JimMsgBean;

import app.binding.JimSingleBinding;

import network.ApiUrls;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;
import appstate.ChatHistoryPresenter;
import appstate.ChatHistoryView;

public class HisJIMFragment extends BaseMvpFragment<ChatHistoryPresenter> implements OnRefreshListener, ChatHistoryView {
    private HisJimAdapter mAdapter;
    private LinearLayoutManager mLayoutM;
    private JimSingleBinding fViewBinding;
    private String Title;
    private String TargetId;
    /**
     * Null until setPresenter runs; onRefresh ignores pulls while it is null.
     */
    private ChatHistoryPresenter mPresenter;
    /**
     * Zero selects the single-chat request (tId/fId); any other value selects the group request
     * (targetId).
     */
    private long GroupId;
    private long LastCTime;
    /**
     * Starts at 1 and is incremented after every non-null reply, so the next request asks for the
     * following page.
     */
    private int pageNo=1;
    /**
     * A reply exactly this long suggests more pages may exist.
     */
    private int pageSize=20;

    /**
     * 初始化控件
     */
    private void findViews(View rootView) {
        fViewBinding.rlBottom.setVisibility(View.GONE);
        fViewBinding.baseTitle.getTitleTv().setText(Title);
        // Older messages are fetched by pulling down at the top, so load-more at the bottom stays
        // off.
        fViewBinding.mRefresh.setLoadMoreEnabled(false);
        fViewBinding.mRefresh.setOnRefreshListener(this);
        mLayoutM = new LinearLayoutManager(mActivity);
        fViewBinding.swipeTarget.setLayoutManager(mLayoutM);
        mAdapter = new HisJimAdapter(mActivity, new ArrayList<>(), new ContentClickListener<JimMsgBean>() {
            @Override
            public void onContentClick(JimMsgBean data, View itemView) {
                // Only bodies that contain "type" are parsed as custom JSON. Only the "image" type
                // reacts, opening the viewer on imageBaseUrl plus the relative url, e.g. url
                // "a/b.jpg" gives imageBaseUrl + "a/b.jpg".
                if (data != null && data.getMsgBody() != null && !TextUtils.isEmpty(data.getMsgBody().text) && data.getMsgBody().text.contains("type")) {
                    CustomMsgBean customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(data.getMsgBody().text, CustomMsgBean.class);
                    if (customMsgBean != null) {
                        if (TextUtils.equals(customMsgBean.getType(), "image")) {
                            ArrayList<String> imgUrls = new ArrayList<>();
                            imgUrls.add(ApiUrls.imageBaseUrl+customMsgBean.getUrl());
                            CommonUtil.imageBrower(mActivity, 0, imgUrls);
                        }
                    }
                }
            }

            @Override
            public void onContentLongClick(JimMsgBean data, View itemView) {

            }
        });
        fViewBinding.swipeTarget.setAdapter(mAdapter);

    }

    /**
     * Builds one page request from the current fields and hands it to the presenter. The result
     * arrives asynchronously through the view callbacks.
     */
    private void getRefreshData(){
        UserInfo myInfo =  JMessageClient.getMyInfo();
        RequestParams params =new RequestParams();
        if (GroupId==0){
            params.put("tId", TargetId);
            // fId is sent only when the client has a logged-in user; otherwise the single-chat
            // request carries only tId.
            if (myInfo!=null)
            params.put("fId",myInfo.getUserName());
        }else {
            params.put("targetId", GroupId);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("token", CommonUtil.getToken());
        params.put("lgtMsgCtime", LastCTime);
        mPresenter.loadHistory(params);
    }

    public static HisJIMFragment newInstance(Bundle args) {
        HisJIMFragment fragment = new HisJIMFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * After a failure, refresh is disabled, so the user cannot pull again to retry on this screen.
     */
    @Override
    public void getJ_IM_HismessageFailed(String errMsg) {
        fViewBinding.mRefresh.setRefreshing(false);
        fViewBinding.mRefresh.setRefreshEnabled(false);
    }

    @Override
    public void getJ_IM_HismessageSuccess(List<JimMsgBean> info) {
        fViewBinding.mRefresh.setRefreshing(false);
        if (info!=null){
            // The page is reversed, then placed ahead of the existing items. Both branches
            // prepend; only the first page also scrolls to the bottom.
            Collections.reverse(info);
            if (pageNo!=1){
                mAdapter.addDatasFront(info);
            }else {
                mAdapter.addDatasFront(info);
                setToBottom();
            }
            pageNo++;
            // Example with pageSize 20: a reply of 20 items keeps pulling enabled, while 7 items,
            // or a null reply, turns it off.
            if (info.size()==pageSize){
                fViewBinding.mRefresh.setRefreshEnabled(true);
            }else {
                fViewBinding.mRefresh.setRefreshEnabled(false);
            }
        }else {
            fViewBinding.mRefresh.setRefreshEnabled(false);
        }
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = JimSingleBinding.inflate(inflater,container,false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View rootView) {
        if (getArguments() != null) {
            // Missing keys fall back to these defaults; a groupid of 0 means a single chat.
            Title = getArguments().getString("title","专属客服");
            TargetId = getArguments().getString("targrtId", "support");
            GroupId = getArguments().getLong("groupid", 0);
            LastCTime = getArguments().getLong("LastCTime", System.currentTimeMillis());
        } else {
            showToast("参数错误");
            mActivity.finish();
        }
        findViews(rootView);
        // The presenter is created with this view; the fragment keeps no reference here and relies
        // on setPresenter to receive it.
        new ChatHistoryPresenter(mActivity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jim_single;
    }

    @Override
    public void onRefresh() {
        if (mPresenter!=null){
            getRefreshData();
        }
    }
    public void setToBottom() {
        fViewBinding.rootView.clearFocus();
        // Scrolls to the last adapter item so the newest message is in view after the first page.
        mLayoutM.scrollToPositionWithOffset(fViewBinding.swipeTarget.getAdapter().getItemCount() - 1, 0);
    }

    @Override
    public void setPresenter(BasePresenter mChatHistoryPresenter) {
        // A null presenter is ignored. A non-null one is stored and immediately triggers the first
        // page request.
        if (mChatHistoryPresenter!=null){
            mPresenter = (ChatHistoryPresenter) mChatHistoryPresenter;
            getRefreshData();
        }
    }


}
