/*
 * Shows a week's tasks in a pull-to-refresh list fed by a presenter. initWeight reads the week
 * argument, builds the list and adapter, and constructs a presenter. The presenter reference
 * arrives only through setPresenter, which stores it and starts the first load. Refresh gestures
 * and later resumes reload the same week, and the success and failure callbacks stop the spinner
 * and then either fill the adapter or show the empty layout.
 */
package com.minovio.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.member.SimpleActivity;

import app.binding.ListWithoutTitleBinding;

import java.util.ArrayList;
import java.util.List;

import com.minovio.health.ui.task.TaskListPresenter;
import com.minovio.health.ui.task.TaskListPresenterImp;
import com.minovio.health.ui.task.TasksContract;

public class TitemListFragment extends BaseMvpFragment<TaskListPresenterImp> implements OnRefreshListener, TasksContract.TaskListViews {

    private ListWithoutTitleBinding fViewBinding;
    private TaskAdapter mAdapter;
    /**
     * Week passed to every getTaskList call; it is 1 when no argument is supplied.
     */
    private int week = 1;
    /**
     * Null until setPresenter runs, so before that both refresh and resume do nothing.
     */
    private TaskListPresenterImp mPresenter;

    private void findViews(View view) {
        // Only pull-to-refresh is used; load more is turned off.
        fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        fViewBinding.refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager lm = new LinearLayoutManager(mActivity);
        fViewBinding.targetList.setLayoutManager(lm);
        fViewBinding.emptyLayout.setVisibility(View.GONE);
        // The adapter starts with an empty list that getTaskListSuccess later fills. A tap puts
        // the task id and the style "taskDetail" in the bundle and opens SimpleActivity with it.
        mAdapter = new TaskAdapter(mActivity, new ArrayList<>(), new ItemInvoker<TaskDataBean>() {
            @Override
            public void invoke(TaskDataBean bean, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("taskId", bean.id);
                bundle.putString("style", "taskDetail");
                launchActivity(mActivity, SimpleActivity.class, bundle);
            }
        });
        fViewBinding.targetList.setAdapter(mAdapter);
    }

    public static TitemListFragment newInstance(Bundle bundle) {
        TitemListFragment f = new TitemListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void getTaskListFailed(String msg) {
        fViewBinding.refreshLayout.setRefreshing(false);
        // An empty or null msg keeps the previous empty text, but the empty layout is shown either
        // way.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            fViewBinding.emptyText.setText(msg);
        }
        fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getTaskListSuccess(List<TaskDataBean> taskList) {
        fViewBinding.refreshLayout.setRefreshing(false);
        // A null or empty result shows the empty layout with a fixed message and leaves the
        // adapter's previous items in place.
        if (taskList == null || taskList.isEmpty()) {
            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
            fViewBinding.emptyText.setText("今天没有任务啦，放松一下吧");
            return;
        }
        fViewBinding.emptyLayout.setVisibility(View.GONE);

        mAdapter.setmData(taskList);
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = ListWithoutTitleBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_without_title;
    }

    @Override
    public void initWeight(View view) {
        // Without arguments the week stays at its default of 1.
        if (getArguments() != null) {
            week = getArguments().getInt("week", 1);
        }
        findViews(view);
        // The new presenter is not kept here; mPresenter is assigned only when setPresenter is
        // called.
        new TaskListPresenterImp(mActivity, this);
    }

    @Override
    public void onDestroy() {
        // Stops the presenter before the base class tears the fragment down.
        if (mPresenter != null)
            mPresenter.stop();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null)
            mPresenter.getTaskList(week);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Reloads only when opentimes is above 1 and a presenter has been set.
        if (opentimes > 1 && mPresenter != null) {
            mPresenter.getTaskList(week);
        }
    }

    @Override
    public void setPresenter(TaskListPresenter presenter) {
        if (presenter != null) {
            mPresenter = (TaskListPresenterImp) presenter;
            // Setting the presenter also triggers the first load for the current week.
            mPresenter.getTaskList(week);
        }
    }
}
