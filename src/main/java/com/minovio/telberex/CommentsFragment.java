/*
 * Shows a paged list of comments for one video and lets the user post one star rating with text.
 * initWeight reads the video id and the bought and commented flags from the arguments, builds the
 * views, then constructs the presenter; setPresenter stores it and loads page 1. onRefresh and
 * onLoadMore set pageNo before asking the presenter for a page, and the result callbacks read that
 * same pageNo to choose between replacing and appending rows. Posting goes through sendComments,
 * and either a successful post or an "already commented" failure locks the input.
 */
package com.minovio.telberex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.DebouncedClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.CoursePayDialog;
import com.minovio.health.widget.DividerItemDecoration;
import com.minovio.telberex.model.CommentsBean;

import app.binding.CommentsFragmentBinding;

import app.telberex.presenter.VideoCommentPresenterImpl;
import app.telberex.presenter.VideoCommentsPresenter;
import app.telberex.presenter.VideoCommentsView;

import java.util.ArrayList;
import java.util.List;

public class CommentsFragment  extends BaseMvpFragment<VideoCommentPresenterImpl> implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnRefreshListener, VideoCommentsView {

    /**
     * Starts empty in findViews and is filled only by the comment-list callbacks.
     */
    private CommentsAdapter mAdapter;

    private boolean isComment = false;//是否已经评论过 true为已经评论，不用显示评论输入框，false则显示
    private boolean isBuy = false;//是否已经购买 true为已经购买，显示评论输入框，false则隐藏
    private String VideoId;//视频id
    private CoursePayDialog mDialog;
    /**
     * -1 marks "not rated yet", which sendComments rejects; the rating bar listener replaces it
     * with the rounded star count.
     */
    private int numStar = -1;//星星数
    /**
     * Null until setPresenter runs; until then sending, refreshing and loading more do nothing.
     */
    private VideoCommentPresenterImpl mPresenter;

    /**
     * One-based page number shared by onRefresh, onLoadMore and both list callbacks.
     */
    private int pageNo = 1;
    private CommentsFragmentBinding fViewBinding;

    /**
     * Tells a user who has not bought the course that posting needs a purchase; both buttons only
     * close the dialog.
     */
    private void ShowSignNoticeDialog(){
        // The dialog is built on the first call and reused on later calls.
        if(mDialog==null){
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
        // Sized to 4/5 of the window width and 3/5 of its height, so a window 1080 wide gives a
        // dialog 864 wide.
        mDialog.getWindow().setLayout(CommonUtil.getWindowWidth(getActivity())*4/5, CommonUtil.getWindowHeigh(mActivity)*3/5);
        mDialog.show();
        mDialog.setIndexText("温馨提示");
        mDialog.setContentText("购买后才能发表评论");
        mDialog.setButtonTexts("取消","确定");
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = CommentsFragmentBinding.inflate(inflater,container,false);
        return fViewBinding.getRoot();
    }

    /**
     * Sets up the input box, the refresh listeners and an empty adapter; it uses fViewBinding, so
     * the binding from initDataBind must already exist.
     */
    private void findViews(View view) {
        // When the user has already commented, the rating bar, tip and send button are hidden and
        // only the hint remains.
        if (isComment) {
            fViewBinding.etContent.setHint("您已发表过对此课程的点评");
            fViewBinding.commitRatingBar.setVisibility(View.GONE);
            fViewBinding.commentTip.setVisibility(View.GONE);
            fViewBinding.sendTv.setVisibility(View.GONE);
        } else {
          fViewBinding. etContent.setHint("每位观众能对课程发表一次点评");
        }
        fViewBinding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComments();
                }
                // Returning true consumes every editor action, not just SEND.
                return true;
            }
        });
        fViewBinding.refreshLayout.setOnLoadMoreListener(this);
        fViewBinding.refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        fViewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(
                mActivity, 1, ContextCompat.getDrawable(mActivity, R.drawable.line_divider)));
        fViewBinding.recyclerView.setLayoutManager(layoutManager);
        fViewBinding.sendTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View view) {
                sendComments();
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
        fViewBinding.commitRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Rounds the float rating to whole stars, so 3.5 becomes 4.
                numStar = Math.round(rating);
            }
        });
        // Stays hidden until a page-1 callback finds no comments to show.
        fViewBinding.emptyLayout.setVisibility(View.GONE);
        mAdapter = new CommentsAdapter(mActivity, new ArrayList<CommentsBean>());
        fViewBinding.recyclerView.setAdapter(mAdapter);
    }

    public static CommentsFragment newInstance(Bundle bundle) {
        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 回车键或者发表按钮按下后触发提交评论
     */
    private void sendComments() {
        // The checks run in order: rating first, then empty text, and only after both pass are VIP
        // status and purchase consulted.
        String content = fViewBinding.etContent.getText().toString();
        if (numStar == -1) {
            showToast("请给此视频打分");
            return;
        }
        if (fViewBinding.etContent.getText().length() == 0) {
            showToast("评价不能为空");
            return;
        }
        // VIP members may post without buying; everyone else needs isBuy, or they get the purchase
        // notice instead.
        if (CommonUtil.isVipMember()) {
            sendCommit(content);
            // The box is cleared right after the request is issued, before any result arrives.
            fViewBinding.etContent.setText("");
        } else {
            if (isBuy) {
                sendCommit(content);
                fViewBinding.etContent.setText("");
            } else {
                ShowSignNoticeDialog();
            }
        }

    }

    /**
     * Drops the comment without a message when no presenter has been set.
     */
    private void sendCommit(String content) {
        if (mPresenter != null) {
            mPresenter.saveVideoComment(VideoId, content, numStar);
        }
    }


    @Override
    public void getVideoCommentsFailed(String msg) {
        // On page 1 this stops the pull-to-refresh spinner and shows the empty layout only if no
        // rows are showing; on later pages it stops the load-more spinner.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if (mAdapter.getDatas() == null || mAdapter.getDatas().size() == 0) {
                fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(msg))
                fViewBinding.emptyTv.setText(msg);
        } else {
            fViewBinding.refreshLayout.setLoadingMore(false);
        }
        // Either way load-more stays off until the next onRefresh turns it back on.
        fViewBinding.refreshLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void getVideoCommentsSuccess(List<CommentsBean> recommendList) {
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            // When rows are already showing, an empty page 1 falls to the else branch and replaces
            // those rows with the empty list.
            if ((mAdapter.getDatas() == null || mAdapter.getDatas().size() == 0) && recommendList.size() == 0) {
                fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
                fViewBinding.emptyTv.setText("暂无评论，沙发还在哦");
            } else {
                fViewBinding.emptyLayout.setVisibility(View.GONE);
                mAdapter.setmData(recommendList);
            }
        } else {
            fViewBinding.refreshLayout.setLoadingMore(false);
            if (recommendList != null) {
                mAdapter.addDatas(recommendList);
            }
        }
        // 15 counts as a full page: 15 rows keep load-more on, while 14 rows or a null list turn
        // it off.
        if (recommendList == null || recommendList.size() < 15) {
            //没有更多数据
            fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comments;
    }

    @Override
    public void initWeight(View viewRoot) {
        if (getArguments() != null) {
            // A missing id becomes "", which triggers the toast below and keeps setPresenter from
            // loading.
            VideoId = getArguments().getString("id", "");
            isBuy = getArguments().getBoolean("isBuy", false);
            isComment = getArguments().getBoolean("isComment", false);
        }
        if (TextUtils.isEmpty(VideoId)) {
            showToast("参数错误，获取评论失败");
        }
        findViews(viewRoot);
        // The comment input area is visible only to buyers.
        if (isBuy) {
            fViewBinding.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            fViewBinding.bottomLayout.setVisibility(View.GONE);
        }
        // Only constructed here; this fragment keeps it only through setPresenter.
        new VideoCommentPresenterImpl(mActivity, this);
    }

    @Override
    public void onLoadMore() {
        // Advancing the page before the request makes the success callback take the append branch.
        pageNo += 1;
        if (mPresenter != null) {
            mPresenter.loadVideoComments(pageNo, VideoId);
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Turns load-more back on, since a short page or a failure turns it off.
        fViewBinding.refreshLayout.setLoadMoreEnabled(true);
        if (mPresenter != null) {
            mPresenter.loadVideoComments(pageNo, VideoId);
        }
    }

    @Override
    public void savemCommentsFailed(String msg) {
        if (!TextUtils.isEmpty(msg))
            showToast(msg);
        // Only this exact message counts as "already commented" and locks the input the same way a
        // successful post does.
        if (TextUtils.equals(msg, "你已经评论过了")) {
            fViewBinding.etContent.setText("");
            fViewBinding.etContent.setHint("你已经评论过了");
            fViewBinding.etContent.setEnabled(false);
            fViewBinding.commitRatingBar.setVisibility(View.GONE);
            fViewBinding.commentTip.setVisibility(View.GONE);
            fViewBinding.sendTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void savemCommentsSuccess() {
        showToast("评论成功");
        // Reloads page 1 so the new comment appears, then disables further posting.
        onRefresh();
        fViewBinding.etContent.setText("");
        fViewBinding.etContent.setHint("你已经评论过了");
        fViewBinding.etContent.setEnabled(false);
        fViewBinding.commitRatingBar.setVisibility(View.GONE);
        fViewBinding.commentTip.setVisibility(View.GONE);
        fViewBinding.sendTv.setVisibility(View.GONE);
    }

    /**
     * Toggles the comment area from outside; it touches fViewBinding, so the view must already
     * exist.
     */
    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
        if (isBuy) {
            fViewBinding.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            fViewBinding.bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(VideoCommentsPresenter presenter) {
        if (presenter != null) {
            mPresenter = (VideoCommentPresenterImpl) presenter;
            // Skips the first load when the id is empty.
            if (!TextUtils.isEmpty(VideoId))
                mPresenter.loadVideoComments(pageNo, VideoId);
        }
    }
}
