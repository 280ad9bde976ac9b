/*
 * Shows paged comments for one video and lets the user post a comment with a star rating. Pages
 * load with pageNo and pageSize. onRefresh and addItem reset to page 1 with isSend true, so the
 * response replaces commentDatas and scrolls to the top. onLoadMore appends the next page and
 * scrolls to the end. Posting goes through onClick: VIP members and buyers (ispay) send the text
 * and score, and others see a purchase notice. A success status reloads page one, and the video id
 * survives re-creation in the saved state under "video_id".
 */
package com.minovio.health.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.VideoCommitAdapter;
import com.minovio.health.protocol.model.VideoCommitResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.CoursePayDialog;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCommentFragment extends RefreshFragment implements XListView.XListViewListener {

    /**
     * Null when the no-argument constructor is used; setParentScrollAble checks for this.
     */
    private ScrollView parentScrollView;
    private String id;
    /**
     * Set by the constructor, setIspay and the purchase broadcast in refreshFragment. It decides
     * whether non-VIP users may post.
     */
    private boolean ispay;
    @ViewBindHelper.ViewID(R.id.flag)
    private TextView flag;// 直接评论
    @ViewBindHelper.ViewID(R.id.starLayout)
    private LinearLayout starLayout;
    @ViewBindHelper.ViewID(R.id.commitRatingBar)
    private RatingBar mCommitRatingBar;
    @ViewBindHelper.ViewID(R.id.commitContent)
    private EditText commitContent;
    @ViewBindHelper.ViewID(R.id.bottomLL)
    private LinearLayout bottomLL;
    @ViewBindHelper.ViewID(R.id.sendCommit)
    private TextView sendCommit;
    /**
     * Score sent with a comment; it stays 5 until the rating bar changes.
     */
    private int numStar = 5;
    private int pageNo = 1;
    @ViewBindHelper.ViewID(R.id.listView)
    private XListView mListView;
    private VideoCommitAdapter mAdapter;

    private CoursePayDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.commit_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Here the bundle is the saved state. The current id is the default, so a first creation
        // keeps the constructor's id.
        if (bundle != null) {
            id = bundle.getString("video_id", id);
        }
        return super.onCreateView(inflater, container, bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreateView.
        outState.putString("video_id", id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // While a finger is down on the list, the parent ScrollView may not intercept; up or
        // cancel releases it.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        setParentScrollAble(true);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        setParentScrollAble(false);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
        // Registers this fragment as the XListViewListener for refresh and load-more.
        ViewHelper.setupXListView(mListView, this);
        initView();
        initEvent();
        // The first load runs with isSend true and pageNo 1, so it fills the list from the top.
        getRequest();
    }

    private void initEvent() {
        flag.setOnClickListener(this);
        sendCommit.setOnClickListener(this);
    }

    private void initView() {
        mCommitRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is rounded to whole stars, for example 3.5 becomes 4.
                numStar = Math.round(rating);
            }
        });
    }


    /**
     * A page shorter than this marks the last page and turns off load-more.
     */
    private int pageSize = 15;

    HttpUtil.ResultCallback CommitCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String tag, RequestError error) {
            Log.v("link", tag);
            showToast("网络异常:获取视频评论失败");
        }

        @Override
        public void onResponse(String tag, String response) {
            Log.v("link", response);
            VideoCommitResult result = new JsonParser(response).parse(VideoCommitResult.class);
            // onLoad stops the refresh and load-more indicators for every parsed response, before
            // the status check; the error path does not call it.
            onLoad();
            if (result.isResponseOk()) {
                List<VideoCommitResult.CommentInfo> datas = result.data.list;
                if (datas != null) {
                    // An empty page keeps the current list and only shows a toast.
                    if (datas.size() > 0) {
                        setCommitAdapter(result.data.list);
                    } else {
                        showToast("没有更多历史数据");
                    }

                }
            }

        }
    };

    /**
     * Handed to the adapter once and mutated in place afterwards.
     */
    private LinkedList<VideoCommitResult.CommentInfo> commentDatas = new LinkedList<VideoCommitResult.CommentInfo>();

    private void setCommitAdapter(List<VideoCommitResult.CommentInfo> datas) {
		// isSend true replaces the list (refresh or after posting); false appends a further page.
		if (isSend) {
			commentDatas.clear();
			commentDatas.addAll(datas);
		} else {
			for (int i = 0; i < datas.size(); i++) {
				commentDatas.add(datas.get(i));
			}
		}
        // The adapter is created on the first non-empty page and only notified after that.
        if (mAdapter == null) {
            mAdapter = new VideoCommitAdapter(commentDatas);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Example: a full page of 15 keeps load-more on, while a page of 9 turns it off.
        if (datas.size() < pageSize) {
            mListView.setPullLoadEnable(false);// 设置加载更多不可用
        } else {
            mListView.setPullLoadEnable(true);
        }
		// Posted so the selection runs after the list has taken the new data: a reload goes to the
		// top, a loaded page to the end.
		mListView.post(new Runnable() {
			@Override
			public void run() {
				if (isSend) {
					mListView.setSelection(0);
				} else {
					mListView.setSelection(commentDatas.size());
				}
			}
		});
    }

    /**
     * Shared by getRequest's callers and setCommitAdapter: true for replace-and-scroll-to-top,
     * false for append-and-scroll-to-end.
     */
    private boolean isSend = true;

    private void getRequest() {
        RequestParams params = new RequestParams();
        // pageNo starts at 1. onRefresh and addItem set it back to 1 and onLoadMore adds one before each request.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("id", id);
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.VIDEO_COMMENTS_URL, params, CommitCallBack);
    }


    /**
     * 设置父层ScrollView是否可以滑动
     */
    private void setParentScrollAble(boolean flag) {
        // The parent scroll view is absent when the fragment was built with no arguments.
        if (parentScrollView != null) {
            parentScrollView.requestDisallowInterceptTouchEvent(!flag);// 这里的parentScrollView就是父ScrollView
        }
    }

    /**
     * The id, parent scroll view and purchase flag are kept in fields, the id also in the saved
     * state. The no-argument constructor leaves all three unset.
     */
    @SuppressLint({"ValidFragment", "ValidFragment"})
    public VideoCommentFragment(ScrollView scrollView, String id, boolean ispay) {
        this.id = id;
        this.parentScrollView = scrollView;
        this.ispay = ispay;
    }

    public VideoCommentFragment() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sendCommit:

                // VIP members may post without buying; others need ispay.
                if (CommonUtil.isVipMember()) {
                    sendCommit();
                } else {
                    if (ispay) {
                        sendCommit();
                    } else {
                        ShowSignNoticeDialog();
                    }
                }


                break;
            case R.id.flag:
                // The input and stars are revealed only for a logged-in user; otherwise the login
                // screen opens.
                if (CommonUtil.getToken() != null) {
                    flag.setVisibility(View.GONE);
                    commitContent.setVisibility(View.VISIBLE);
                    starLayout.setVisibility(View.VISIBLE);
                } else {
                    launchActivity(getActivity(), LoginActivity.class);
                }
                break;
        }
    }

    private void sendCommit() {
        RequestParams params = new RequestParams();
        params.add("videoTeachingId", id);
        params.add("content", commitContent.getText().toString().trim());
        // Sends the rounded star count from the rating bar.
        params.addInt("score", numStar);
        params.add("token", CommonUtil.getToken());
        postRequest(ApiUrls.SEND_VIDEO_COMMENT_URL, params, sendCommitCallBack);
    }

    HttpUtil.ResultCallback sendCommitCallBack = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            Log.v("link", tag);
            showToast("网络异常：评论失败");
        }

        @Override
        public void onResponse(String tag, String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing "status" throws JSONException, which is only printed. The status is
                // compared as text, and any value other than "200" is shown as already commented
                // and hides the bottom bar.
                String status = jsonObject.getString("status");
                if (status.equals("200")) {
                    // A successful post reloads page one, so the new comment appears at the top.
                    addItem();
                    commitContent.setText("");
                    bottomLL.setVisibility(View.VISIBLE);
                    showToast("评论发表成功");
                } else {
                    showToast("您已经评论过了");
                    bottomLL.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Reloads the first page and replaces the list so the new comment appears.
     */
    private void addItem() {
        isSend = true;
        pageNo = 1;
        getRequest();
    }

    private void ShowSignNoticeDialog() {
        // The dialog is built once and reused. Both buttons only dismiss it.
        if (mDialog == null) {
            mDialog = new CoursePayDialog(getActivity(), R.style.MyDialog2, "", "", new CoursePayDialog.CoursePayCallback() {
                @Override
                public void onConfirm() {
                    mDialog.dismiss();
                }

                @Override
                public void cancel() {
                    mDialog.dismiss();
                }
            });
        }
        // Sized from the window, for example 1080x1920 gives 864x1152.
        mDialog.getWindow().setLayout(CommonUtil.getWindowWidth(getActivity()) * 4 / 5, CommonUtil.getWindowHeigh(getActivity()) * 3 / 5);
        mDialog.show();
        // The texts are set after show on every call.
        mDialog.setIndexText("温馨提示");
        mDialog.setContentText("购买后才能发表评论");
        mDialog.setButtonTexts("取消", "确定");

    }

    @Override
    protected void refreshFragment(Intent intent) {
        if (intent.getAction().equals("com.minovio.health.action_video_teaching")) {
            // The purchase flag defaults to true when the broadcast has no "isBought" extra.
            ispay = intent.getBooleanExtra("isBought", true);
        }
    }


    @Override
    public void onRefresh() {
        isSend = true;
        pageNo = 1;
        getRequest();
    }

    @Override
    public void onLoadMore() {
        isSend = false;
        // The page number is incremented before the request, so page 1 is followed by page 2.
        pageNo++;
        getRequest();
    }

    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(CommonUtil.getCurrentDate());

    }


    public void setIspay(boolean ispay) {
        this.ispay = ispay;
    }


}
