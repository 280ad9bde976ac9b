/*
 * Shows a paged, pull-to-refresh list of the user's posted letters or replies, chosen by the
 * "type" argument: "publish" is the default, and any other value loads replies. initWeight reads
 * the type and wires the list and adapter through findViews. It then constructs the presenter,
 * whose setPresenter callback stores it and requests page 1. Refresh and load more change pageNo
 * only once a presenter is present. The presenter's result callbacks then use pageNo to replace or
 * append rows, stepping it back when a later page fails. A successful delete reloads posted
 * letters from page 1.
 */
package com.minovio.home.topic;

import app.home.presenter.MyLetterPresenter;
import com.minovio.health.ui.home.HomeContract;
import com.minovio.health.ui.home.MyLettersresenterImp;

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
import com.minovio.health.activity.LetterDetailActivity;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.health.widget.DividerItemDecoration;
import com.minovio.home.topic.bean.LetterItemBean;

import app.binding.ListWithoutTitleBinding;

import app.publish.list.LetterListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPublishLetterFragment extends BaseMvpFragment<MyLettersresenterImp> implements HomeContract.MyLettersView,OnLoadMoreListener,OnRefreshListener{
    private ListWithoutTitleBinding fViewBinding;
    private LetterListAdapter mAdapter;
    /**
     * The 1-based page of the latest request. Refresh, load more and delete change it only while
     * mPresenter is set, and the failure callbacks step it back after a failed later page.
     */
    private int pageNo = 1;
    /**
     * Null until setPresenter runs. Requests and deletes are skipped while it is null.
     */
    private MyLettersresenterImp mPresenter;
    /**
     * Any value other than "publish" selects replies. For example, "reply" gives adapter mode 2
     * and detail flag 1.
     */
    private String Type = "publish";
    private void findViews(View view) {
        fViewBinding.refreshLayout.setOnLoadMoreListener(MyPublishLetterFragment.this);
        fViewBinding.refreshLayout.setOnRefreshListener(MyPublishLetterFragment.this);
        LinearLayoutManager manage = new LinearLayoutManager(mActivity);
        fViewBinding.targetList.addItemDecoration(new DividerItemDecoration(mActivity, 1, ContextCompat.getDrawable(mActivity, R.drawable.line_divider)));
        fViewBinding.targetList.setLayoutManager(manage);
        fViewBinding.emptyLayout.setVisibility(View.GONE);
        // The adapter starts empty. "publish" gives mode 1 and true, any other type gives 2 and
        // false.
        mAdapter = new LetterListAdapter(mActivity, new ArrayList<LetterItemBean>(), TextUtils.equals(Type,"publish")?1:2, TextUtils.equals(Type,"publish")?true:false, new ItemActionHandler<LetterItemBean>() {
            @Override
            public void invoke(LetterItemBean item, int position) {
                // Opens the letter detail with the post id, passing flag 0 for posted letters or 1
                // for replies.
                Intent intent = new Intent(mActivity, LetterDetailActivity.class);
                intent.putExtra("post_id",item.postId);
                intent.putExtra("flag", TextUtils.equals(Type,"publish")?0:1);
                startActivity(intent);
            }

            @Override
            public void operate(LetterItemBean item,int position) {
                // Only sends the delete request. The list reloads in delMyLetterSuccess.
                if(mPresenter!=null){
                    mPresenter.delMyLetter(item.postId);
                }
            }
        });
        fViewBinding.targetList.setAdapter(mAdapter);
    }

    public static MyPublishLetterFragment newInstance(Bundle data) {
        MyPublishLetterFragment instance = new MyPublishLetterFragment();
        instance.setArguments(data);
        return instance;
    }

    @Override
    public void delMyLetterFailed(String msg) {
        // An empty or null message shows no toast at all.
        if(!TextUtils.isEmpty(msg)){
            showToast(msg);
        }
    }

    @Override
    public void delMyLetterSuccess() {
        // Always requests posted letters, whatever Type is. Load more is re-enabled first so an
        // earlier end-of-list state does not carry over.
        if(mPresenter!=null){
            pageNo = 1;
            fViewBinding.refreshLayout.setLoadMoreEnabled(true);
            mPresenter.getMyPublishLetters(pageNo);
        }
    }

    @Override
    public void getMyPublishLettersFailed(String msg) {
        // On page 1 the refresh spinner stops and the empty view appears, with the message when
        // one is given. Later pages stop the load-more spinner and step pageNo back so the next
        // load more retries that page. Load more stays enabled after a failure.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if(!TextUtils.isEmpty(msg)){
                fViewBinding.emptyText.setText(msg);
            }
            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
        }else{
            fViewBinding.refreshLayout.setLoadingMore(false);
            pageNo--;
        }
    }

    @Override
    public void getMyPublishLettersSuccess(List<LetterItemBean> data) {
        // On the first page the empty view follows whether any rows came back. A null list is
        // swapped for an empty one so the adapter is still cleared.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if(data!=null&&data.size()>0){
                fViewBinding.emptyLayout.setVisibility(View.GONE);
            }else{
                fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
            }
            if(data!=null)
                mAdapter.setmData(data);
            else
                mAdapter.setmData(new ArrayList<LetterItemBean>());
        } else {
            fViewBinding.refreshLayout.setLoadingMore(false);
            if(data!=null)
                mAdapter.addDatas(data);
        }
        // 15 rows is the page size. A full page of 15 keeps load more on, while 3 rows or null
        // turn it off until the next refresh.
        if(data==null||data.size()<15){
            fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void getMyReplyLettersFailed(String msg) {
        // When the message is empty, the empty view keeps its previous text. For example, a failed
        // page 3 leaves pageNo at 2, so the next load more asks for page 3 again.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if(!TextUtils.isEmpty(msg)){
                fViewBinding.emptyText.setText(msg);
            }
            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
        }else{
            fViewBinding.refreshLayout.setLoadingMore(false);
            pageNo--;
        }
    }

    @Override
    public void getMyReplyLettersSuccess(List<LetterItemBean> data) {
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            // A non-empty first page replaces the adapter contents; an empty or null one clears them.
            if(data!=null&&data.size()>0){
                fViewBinding.emptyLayout.setVisibility(View.GONE);
                mAdapter.setmData(data);
            }else{
                fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
                mAdapter.setmData(new ArrayList<LetterItemBean>());
            }
        } else {
            fViewBinding.refreshLayout.setLoadingMore(false);
            // A null later page adds nothing and only stops the spinner.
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
        if(getArguments()!=null){
            // Read before findViews, because the adapter mode and the item flags are fixed from
            // Type when the adapter is built.
            Type = getArguments().getString("type","publish");
        }
        // Runs before the presenter is built, so mAdapter and the refresh listeners exist when
        // setPresenter starts the first load.
        findViews(view);
        // 构造时会通过 setPresenter 回传给本页面
        new MyLettersresenterImp(mActivity, this);
    }

    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            // pageNo advances only inside the null check, so a load more with no presenter leaves
            // it unchanged.
            pageNo++;
            if(TextUtils.equals(Type,"publish")){
                mPresenter.getMyPublishLetters(pageNo);
            }else{
                mPresenter.getMyReplyLetters(pageNo);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Load more is re-enabled even without a presenter, but pageNo resets only when a request
        // is actually sent.
        fViewBinding.refreshLayout.setLoadMoreEnabled(true);
        if (mPresenter != null) {
            pageNo = 1;
            if(TextUtils.equals(Type,"publish")){
                mPresenter.getMyPublishLetters(pageNo);
            }else{
                mPresenter.getMyReplyLetters(pageNo);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_without_title;
    }

    @Override
    public void setPresenter(MyLetterPresenter presenter) {
        if(presenter!=null){
            // The presenter must be a MyLettersresenterImp, or the cast throws
            // ClassCastException.
            mPresenter = (MyLettersresenterImp) presenter;
            // pageNo is still 1 here, because every change to it waits for mPresenter or for a
            // request result.
            if(TextUtils.equals(Type,"publish")){
                mPresenter.getMyPublishLetters(pageNo);
            }else{
                mPresenter.getMyReplyLetters(pageNo);
            }
        }
    }
}
