package com.minovio.health.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.minovio.health.adapter.InquiryDoctorCommitAdapter;
import com.minovio.health.protocol.model.InquiryDoctorCommitResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.InquiryDoctorAllCommentBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

import com.minovio.health.AppConstants;

public class InquiryDoctorAllCommentActivity extends BaseActivity implements XListView.XListViewListener {
    private String DoctorId;
    private InquiryDoctorAllCommentBinding mViewBinding;
    /**
     * True replaces the list with the next page, false appends it; set by onRefresh and onLoadMore
     * before each request.
     */
    private boolean onRefresh = true;
    /**
     * pageNo starts at 1; the first request uses page 1 of 15 items.
     */
    private int pageSize = 15, pageNo = 1;
    /**
     * The adapter keeps this list, so it is cleared and refilled in place rather than replaced.
     */
    List<InquiryDoctorCommitResult.CommentInfo> DataSources = new ArrayList<>();
    InquiryDoctorCommitAdapter mAdapter;

    private void initComment() {
        RequestParams params = new RequestParams();
        params.put("doctorId", DoctorId);
        params.putNumber("pageSize", pageSize);
        params.putNumber("pageNo", pageNo);
        getRequest(ApiUrls.doctorCommentListUrl, params, CommentCallBack);
    }

    HttpUtil.ResultCallback CommentCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            onLoad();
            // Undoes the increment from onLoadMore: a failed request for page 3 resets pageNo to
            // 2, so the next load-more asks for page 3 again. A failed refresh leaves pageNo at 1.
            if (!onRefresh && pageNo > 1)
                pageNo -= 1;
            showToast("哎呀，网络出错了");
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", url);
            Log.v("link", response);
            InquiryDoctorCommitResult commentResult = new JsonParser(response).parse(InquiryDoctorCommitResult.class);
            if (commentResult.isResponseOk()) {
                if (commentResult.data != null && commentResult.data.list != null) {
                    // An empty, missing or failed page stops the indicators and sets the empty view.
                    // The current list is left as is.
                    if (commentResult.data.list.size() > 0)
                        setAllCommentAdapter(commentResult.data.list);
                    else {
                        onLoad();
                        mViewBinding.inquiryDoctorAllCommentXlv.setPullLoadEnable(false);
                        mViewBinding.inquiryDoctorAllCommentXlv.setEmptyView(mViewBinding.inquiryDoctorCommentEmpty);
                    }
                } else {
                    onLoad();
                    mViewBinding.inquiryDoctorAllCommentXlv.setEmptyView(mViewBinding.inquiryDoctorCommentEmpty);
                }
            } else {
                onLoad();
                mViewBinding.inquiryDoctorAllCommentXlv.setEmptyView(mViewBinding.inquiryDoctorCommentEmpty);
            }

        }
    };

    /**
     * Stops both indicators whichever one was running and stamps the current date as the refresh
     * time.
     */
    private void onLoad() {
        mViewBinding.inquiryDoctorAllCommentXlv.stopRefresh();
        mViewBinding.inquiryDoctorAllCommentXlv.stopLoadMore();
        mViewBinding.inquiryDoctorAllCommentXlv.setRefreshTime(CommonUtil.getCurrentDate());
    }

    private void setAllCommentAdapter(List<InquiryDoctorCommitResult.CommentInfo> listComment) {
        onLoad();
        if (onRefresh) {
            DataSources.clear();
            DataSources.addAll(listComment);
            // mAdapter is built only here, on a refresh page with data; the append branch expects
            // that to have happened first.
            if (mAdapter == null) {
                mAdapter = new InquiryDoctorCommitAdapter(DataSources);
                mViewBinding.inquiryDoctorAllCommentXlv.setAdapter(mAdapter);
            }
        } else {
            DataSources.addAll(listComment);
        }
        mAdapter.notifyDataSetChanged();
        // A short page means no more data: 15 of 15 keeps load-more on, 7 of 15 turns it off.
        if (listComment.size() < pageSize)
            mViewBinding.inquiryDoctorAllCommentXlv.setPullLoadEnable(false);
        else
            mViewBinding.inquiryDoctorAllCommentXlv.setPullLoadEnable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoctorId = getIntent().getStringExtra(AppConstants.keyDoctorId);
        mViewBinding = InquiryDoctorAllCommentBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        setCommonBackListener(mViewBinding.baseTitle.back);
        mViewBinding.baseTitle.title.setText("全部评论");
        // This activity is passed as the list listener, so pull gestures reach onRefresh and
        // onLoadMore.
        ViewHelper.setupXListView(mViewBinding.inquiryDoctorAllCommentXlv, this);
        // The first load runs with the starting values: refresh mode, page 1.
        initComment();
    }

    @Override
    public void onRefresh() {
        onRefresh = true;
        pageSize = 15;
        pageNo = 1;
        initComment();
    }

    @Override
    public void onLoadMore() {
        onRefresh = false;
        pageSize = 15;
        // The page number rises before the request; CommentCallBack lowers it again if the request
        // fails.
        pageNo += 1;
        initComment();
    }
}
