/*
 * Fragment counterpart of the experience list. It shows entries in a RecyclerView inside a
 * swipe-to-load layout and leaves loading to a TreatmentPresenter. initWeight reads the hospital
 * and creator ids from the arguments and then creates the presenter. The presenter calls back
 * setPresenter, which stores it and loads page 1. Refresh and load-more call loadTreatmentList
 * with pageNo. The success and failure callbacks read the same pageNo to decide between replacing
 * rows, appending them, or showing the empty layout. Row taps open the details screen, and the
 * row's operate action asks the presenter for an up/down change.
 */
package com.minovio.health.activity;

import app.home.presenter.TreatmentPresenter;
import app.home.presenter.ExperienceTreatmentPresenter;
import app.home.presenter.ExperienceTreatmentView;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.DividerItemDecoration;

import app.binding.ListWithoutTitleBinding;

import app.publish.list.ExperienceAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExperienceMedicalTreatmentFragment extends BaseMvpFragment<TreatmentPresenter> implements ExperienceTreatmentView, com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnRefreshListener {
    private ListWithoutTitleBinding fViewBinding;
    private ExperienceAdapter mAdapter;
    /**
     * 1-based page. onLoadMore advances it before requesting, onRefresh resets it to 1, and a
     * failed later page steps it back.
     */
    private int pageNo = 1;
    private String hospitalId;
    private String createUserId;
    String motherId;
    /**
     * Null until setPresenter runs. Until then onLoadMore, onRefresh and the row's operate action
     * do nothing.
     */
    private TreatmentPresenter mPresenter;
    /**
     * The bundle should carry the hospitalId and motherId keys that initWeight reads.
     */
    public static ExperienceMedicalTreatmentFragment newInstance(Bundle bundle) {
        ExperienceMedicalTreatmentFragment fragment = new ExperienceMedicalTreatmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_without_title;
    }

    private void findViews(View view) {
        fViewBinding.refreshLayout.setOnLoadMoreListener(this);
        fViewBinding.refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        fViewBinding.targetList.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL,
                ContextCompat.getDrawable(mActivity, R.drawable.line_divider)));
        fViewBinding.targetList.setLayoutManager(layoutManager);
        fViewBinding.emptyLayout.setVisibility(View.GONE);
        // The adapter starts empty and is filled by the success callback. invoke sends the row's
        // patientId and position to the details screen. operate forwards the same patientId and
        // position to the presenter.
        mAdapter = new ExperienceAdapter(mActivity, new ArrayList<ExperienceMedicalTreatmentListItem>(), new ItemActionHandler<ExperienceMedicalTreatmentListItem>() {
            @Override
            public void invoke(ExperienceMedicalTreatmentListItem info, int i) {
                Bundle bundle = new Bundle();
                bundle.putString(mActivity.getString(R.string.patientId), info.patientId);
                bundle.putInt(mActivity.getString(R.string.position),i);
                // Request code 16 matches the onActivityResult branch, which reads the position
                // back to find the row.
                launchActivityForResult(mActivity, ExperienceMedicalTreatmentDetailsActivity.class, 16, bundle);
            }

            @Override
            public void operate(ExperienceMedicalTreatmentListItem info, int position) {
                if (mPresenter != null)
                    mPresenter.loadUpDownTreatment(info.patientId, position);
            }
        });
        fViewBinding.targetList.setAdapter(mAdapter);
    }
    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        // Not attached to the container. The root is returned for the base fragment to use.
        fViewBinding = ListWithoutTitleBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View view) {
        Log.d("topic","initWeight: exper");
        findViews(view);
        if (getArguments() != null) {
            hospitalId = getArguments().getString(getString(R.string.hospitalId));
            // The motherId key holds the creator whose entries are listed, which is compared below
            // with the signed-in mother.
            createUserId = getArguments().getString(getString(R.string.motherId));
        }
        // the presenter registers itself through setPresenter
        new TreatmentPresenter(mActivity, this);
        // Visible by default, then hidden unless the creator is the signed-in mother. When there
        // is no user info it is hidden as well.
        fViewBinding.experienceSharedImage.setVisibility(View.VISIBLE);//分享
        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if (userInfo != null && userInfo.getMothersData() != null) {
            motherId = userInfo.getMothersData().getMotherId();
            if (!TextUtils.equals(createUserId, motherId)) {
                fViewBinding.experienceSharedImage.setVisibility(View.GONE);
            }
        } else {
            fViewBinding.experienceSharedImage.setVisibility(View.GONE);
        }
        fViewBinding.experienceSearchImage.setVisibility(View.VISIBLE);//搜索
        fViewBinding.experienceSearchImage.setOnClickListener(this);
        fViewBinding.experienceSharedImage.setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same row update as in the activity: "1" adds one to up and "2" adds one to down on the
        // row at the returned position. The edited list is then passed back through setmData to
        // redraw.
        if (requestCode == 16) {
            if (data != null && data.getIntExtra(getString(R.string.position), -1) != -1) {
                int position = data.getIntExtra(getString(R.string.position), -1);
                List<ExperienceMedicalTreatmentListItem> datas = mAdapter.getDatas();
                datas.get(position).opreationType = data.getStringExtra(getString(R.string.opreationType));
                switch (data.getStringExtra(getString(R.string.opreationType))) {
                    case "1":
                        int up = Integer.parseInt(datas.get(position).up);
                        datas.get(position).up = String.valueOf(up + 1);
                        break;
                    case "2":
                        int down = Integer.parseInt(datas.get(position).down);
                        datas.get(position).down = String.valueOf(down + 1);
                        break;
                }
                mAdapter.setmData(datas);
            }
        } else if (requestCode == 17) {
            // 17 is the code used to start ExperienceCommitActivity in onClick, so a return from
            // it reloads page 1.
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle for each click, holding only the hospital id.
        Bundle bundle = new Bundle();
        if (v == fViewBinding.experienceSearchImage) {
            bundle.putString(getString(R.string.hospitalId), hospitalId);
            launchActivity(mActivity, ExperienceTreatmentSearchActivity.class, bundle);
        } else if (v == fViewBinding.experienceSharedImage) {
            bundle.putString(getString(R.string.hospitalId), hospitalId);
            Intent intent = new Intent(mActivity, ExperienceCommitActivity.class);
            intent.putExtras(bundle);
            // Started from the host activity rather than the fragment, with request code 17.
            mActivity.startActivityForResult(intent, 17);
        }
    }

    @Override
    public void onLoadMore() {
        // Pre-increment, so the page after the last loaded one is requested. For example, after
        // page 1 this asks for page 2.
        if (mPresenter != null)
            mPresenter.loadTreatmentList(++pageNo, hospitalId, createUserId);
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            // Set to 1 before the call so the success callback replaces the rows instead of
            // appending.
            pageNo = 1;
            mPresenter.loadTreatmentList(pageNo, hospitalId, createUserId);
        }
        Log.d("topic","onRefresh: exper");
    }

    @Override
    public void setPresenter(ExperienceTreatmentPresenter presenter) {
        if (presenter != null) {
            mPresenter = (TreatmentPresenter) presenter;
            // The first load happens as soon as the presenter registers. It uses the ids that
            // initWeight reads before creating the presenter, which is why the arguments are read
            // first.
            mPresenter.loadTreatmentList(pageNo, hospitalId, createUserId);
        }
    }


    @Override
    public void getExperienceTreatmentListFailed(String message) {
        // On page 1 the empty layout is shown, using the server message when there is one. On
        // later pages load-more stops, pageNo steps back and the existing rows stay.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if (!TextUtils.isEmpty(message))
                fViewBinding.emptyText.setText(message);
            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            fViewBinding.refreshLayout.setLoadingMore(false);
            pageNo--;
        }
    }

    @Override
    public void getExperienceTreatmentListSuccess(List<ExperienceMedicalTreatmentListItem> datas) {
        // An empty first page shows the empty layout with its default text and leaves the
        // adapter's rows as they were. A non-empty first page hides the empty layout and replaces
        // all rows.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if (datas == null || datas.size() == 0) {
                fViewBinding.emptyText.setText("还没有就医经验呢");
                fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                fViewBinding.emptyLayout.setVisibility(View.GONE);
                mAdapter.setmData(datas);
            }
        } else {
            // Later pages append. A null list adds nothing and only stops the load-more indicator.
            fViewBinding.refreshLayout.setLoadingMore(false);
            if (datas != null)
                mAdapter.addDatas(datas);
        }
    }

    @Override
    public void getExperienceTreatmentUpDownSuccess(ExperienceMedicalTreatmentListItem data) {
        // Redraws the list after the presenter reports a successful up/down action.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getExperienceTreatmentUpDowntFailed(String message) {
        // Shows a toast only when the message is non-empty.
        if (!TextUtils.isEmpty(message))
            showToast(message);
    }
}
