/*
 * Shows a paged, pull-to-refresh list of the user's own questions or answers, chosen by the "type"
 * argument: "question" is the default, and any other value loads answers. initWeight reads the
 * type, wires the list and adapter in findViews, then builds the presenter, whose setPresenter
 * callback stores it and requests page 1. onRefresh and onLoadMore set pageNo and call the
 * matching loader. The presenter reports back through the success and failure view methods, which
 * read the same pageNo to decide whether to replace the rows or append to them. A successful
 * delete reloads the list from page 1.
 */
package com.minovio.home.topic;

import app.home.presenter.MyQuestionPresenter;
import app.home.presenter.MyQuestionPresenterImpl;
import app.home.presenter.MyQuestionView;

import android.content.Intent;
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
import com.minovio.health.activity.PreAnswerDetailActivity;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.health.widget.DividerItemDecoration;
import com.minovio.home.topic.bean.MineQuestionListBean;

import app.binding.ListWithoutTitleBinding;

import app.publish.list.MineQuestionAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAskAndAnswerFragment extends BaseMvpFragment<MyQuestionPresenterImpl> implements OnLoadMoreListener, OnRefreshListener,MyQuestionView{
    private ListWithoutTitleBinding fViewBinding;
    private MineQuestionAdapter mAdapter;
    /**
     * The 1-based page being requested. onRefresh, onLoadMore and setPresenter share it with the
     * result callbacks, which compare it to 1 to tell a first page from an appended one.
     */
    private int pageNo = 1;
    /**
     * Null until setPresenter hands a presenter back. While it is null, refresh, load more and
     * item deletion send no request.
     */
    private MyQuestionPresenterImpl mPresenter;
    /**
     * Any value other than "question" is treated as answers. For example, "answer" gives adapter
     * mode 1 and detail flag 1.
     */
    private String Type = "question";
    private void findViews(View view) {
        fViewBinding.refreshLayout.setOnLoadMoreListener(MyAskAndAnswerFragment.this);
        fViewBinding.refreshLayout.setOnRefreshListener(MyAskAndAnswerFragment.this);
        LinearLayoutManager manage = new LinearLayoutManager(mActivity);
        fViewBinding.targetList.addItemDecoration(new DividerItemDecoration(mActivity, 1, ContextCompat.getDrawable(mActivity, R.drawable.line_divider)));
        fViewBinding.targetList.setLayoutManager(manage);
        fViewBinding.emptyLayout.setVisibility(View.GONE);
        // The adapter starts empty. "question" gives mode 0 and true, any other type gives 1 and
        // false, and the handler receives both row taps and row actions.
        mAdapter = new MineQuestionAdapter(mActivity, new ArrayList<MineQuestionListBean>(), TextUtils.equals(Type,"question")?0:1, TextUtils.equals(Type,"question")?true:false, new ItemActionHandler<MineQuestionListBean>() {
            @Override
            public void invoke(MineQuestionListBean item, int position) {
                // Opens the detail screen for the tapped row, with flag 0 for the question list or
                // 1 for the answer list.
                Intent intent = new Intent(mActivity, PreAnswerDetailActivity.class);
                intent.putExtra("questionId", item.questionId);
                intent.putExtra("flag", TextUtils.equals(Type,"question")?0:1);
                mActivity.startActivity(intent);
            }

            @Override
            public void operate(MineQuestionListBean item, int position) {
                // Only sends the delete request. The row stays until delMyQuestionSuccess reloads
                // from page 1.
                if(mPresenter!=null){
                    mPresenter.deleteQuestion(item.questionId);
                }
            }
        });
        fViewBinding.targetList.setAdapter(mAdapter);
    }
    public static MyAskAndAnswerFragment newInstance(Bundle data) {
        MyAskAndAnswerFragment instance = new MyAskAndAnswerFragment();
        instance.setArguments(data);
        return instance;
    }

    @Override
    public void delMyQuestionFailed(String msg) {
        // Shows the server message when there is one, otherwise a fixed fallback text.
        if(!TextUtils.isEmpty(msg)){
            showToast(msg);
        }else{
            showToast("删除失败");
        }
    }

    @Override
    public void delMyQuestionSuccess() {
        // Reloads from page 1 instead of removing the row locally, so the rows and pageNo restart
        // together.
        onRefresh();
    }

    @Override
    public void getMineAnswerListFailed(String msg) {
        // A failed first page shows the empty view with the message or a default text. A failed
        // later page only stops the load-more spinner and leaves pageNo at its incremented value.
        // In both cases load more stays off until onRefresh turns it back on.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if(!TextUtils.isEmpty(msg)){
                fViewBinding.emptyText.setText(msg);
            }else {
                fViewBinding.emptyText.setText("你还没有回答过问题呢");
            }
            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
        }else{
            fViewBinding.refreshLayout.setLoadingMore(false);
        }
        fViewBinding.refreshLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void getMineAnswerListSuccess(List<MineQuestionListBean> data) {
        // Page 1 replaces the adapter rows and toggles the empty view, while later pages append.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if(data!=null&&data.size()>0){
                fViewBinding.emptyLayout.setVisibility(View.GONE);
            }else{
                fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
                fViewBinding.emptyText.setText("你还没有回答过问题呢");
            }
            mAdapter.setmData(data);
        } else {
            fViewBinding.refreshLayout.setLoadingMore(false);
            mAdapter.addDatas(data);
        }
        // Fewer than 15 rows marks the last page. For example, 15 rows keep load more on, while 7
        // rows or null turn it off.
        if(data==null||data.size()<15){
            fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void getMineQuestionListFailed(String msg) {
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if(!TextUtils.isEmpty(msg)){
                fViewBinding.emptyText.setText(msg);
            }else {
                fViewBinding.emptyText.setText("你还没有提过问题呢");
            }
            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
        }else{
            fViewBinding.refreshLayout.setLoadingMore(false);
        }
        fViewBinding.refreshLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void getMineQuestionListSuccess(List<MineQuestionListBean> data) {
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if(data!=null&&data.size()>0){
                fViewBinding.emptyLayout.setVisibility(View.GONE);
            }else{
                fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
                fViewBinding.emptyText.setText("你还没有提过问题呢");
            }
            // A null first page is skipped here, so the adapter keeps its earlier rows while the
            // empty view shows.
            if(data!=null)
                mAdapter.setmData(data);
        } else {
            fViewBinding.refreshLayout.setLoadingMore(false);
            if(data!=null)
                mAdapter.addDatas(data);
        }
        if(data==null||data.size()<15){
            fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = ListWithoutTitleBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View view) {
        // Must run before findViews, because the adapter mode and the item flags are fixed from
        // Type. A missing key keeps "question".
        if(getArguments()!=null){
            Type = getArguments().getString("type","question");
        }
        // Runs before the presenter is built, so mAdapter and the refresh listeners exist when
        // setPresenter asks for the first page.
        findViews(view);
        // 构造时会通过 setPresenter 回传给本页面
        new MyQuestionPresenterImpl(mActivity, this);
    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the request so the success callback sees the new page. For
        // example, after page 1 a load more asks for page 2 and appends it.
        pageNo++;
        if (mPresenter != null) {
            if(TextUtils.equals(Type,"question")){
                mPresenter.loadMineQuestions(pageNo);
            }else{
                mPresenter.loadMineAnswers(pageNo);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 and re-enabling load more undoes any end-of-list or failure state left by
        // earlier pages.
        pageNo = 1;
        fViewBinding.refreshLayout.setLoadMoreEnabled(true);
        if (mPresenter != null) {
            if(TextUtils.equals(Type,"question")){
                mPresenter.loadMineQuestions(pageNo);
            }else{
                mPresenter.loadMineAnswers(pageNo);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_without_title;
    }

    @Override
    public void setPresenter(MyQuestionPresenter presenter) {
        // Loading here makes setPresenter the trigger for the first page. A null presenter leaves
        // mPresenter unset and nothing loads, and any MyQuestionPresenter that is not a
        // MyQuestionPresenterImpl makes the cast throw ClassCastException.
        if(presenter!=null) {
            mPresenter = (MyQuestionPresenterImpl) presenter;
            if(TextUtils.equals(Type,"question")){
                mPresenter.loadMineQuestions(pageNo);
            }else{
                mPresenter.loadMineAnswers(pageNo);
            }
        }
    }
}
