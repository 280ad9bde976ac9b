/*
 * Lists online nutrition-clinic doctors in a pull-to-refresh list driven by a presenter.
 * initWeight sets up the title, the list and an empty adapter, then creates the presenter, and
 * setPresenter stores it and loads the first page. Refresh calls loadDoctors(true) and load-more
 * calls loadDoctors(false). The presenter answers through three view callbacks. Each callback
 * first ends the list's refresh state, then turns load-more on when rows arrive or off when
 * loading fails or a page comes back empty.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.adapter.NesListAdapter;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.OnlineNutritionListBinding;

import app.clinic.mvp.BasePresenter2;
import inquiry.session.DoctorListPresenterImpl;
import inquiry.session.DoctorListView;

import java.util.ArrayList;
import java.util.List;

public class NutritionOnlineListActivity extends FinalActivity implements DoctorListView, XListView.IXListViewListener {

    private OnlineNutritionListBinding mViewBinding;
    /**
     * Assigned only in setPresenter. The refresh and load-more handlers depend on it being set
     * before the user can pull.
     */
    private DoctorListPresenterImpl mPresenter;
    private NesListAdapter mAdapter;

    private void findViews() {
        // Both title views send clicks to onClick, but only the back layout acts on them.
        mViewBinding.baseTitle.titleText.setOnClickListener(this);
        mViewBinding.baseTitle.backLayout.setOnClickListener(this);
    }

    @Override
    public void initWeight() {
        findViews();
        mViewBinding.baseTitle.titleText.setText("在线营养门诊");
        ViewHelper.setupXListView(mViewBinding.nutriXlistView, this);
        // The adapter starts with an empty list, so showONesNodata can tell a first empty load
        // apart from running out of pages.
        mAdapter = new NesListAdapter(this, new ArrayList<>());
        mViewBinding.nutriXlistView.setAdapter(mAdapter);
        // 构造时会通过 setPresenter 回调注册自身
        new DoctorListPresenterImpl(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v == mViewBinding.baseTitle.backLayout) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = OnlineNutritionListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadDoctors(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadDoctors(true);
    }

    @Override
    public void responseONesResult(List<InquirySessionDoctorListResult.SessionDoctorInfo> results) {
        ViewHelper.finishListViewRefresh(mViewBinding.nutriXlistView);
        mAdapter.setData(results);
        // Load-more is switched back on here after an error or no-data callback had turned it off.
        mViewBinding.nutriXlistView.setPullLoadEnable(true);
        mViewBinding.tvNodata.setVisibility(View.GONE);
    }

    @Override
    public void showONesLoadError() {
        ViewHelper.finishListViewRefresh(mViewBinding.nutriXlistView);
        mViewBinding.nutriXlistView.setPullLoadEnable(false);
    }

    @Override
    public void showONesNodata() {
        ViewHelper.finishListViewRefresh(mViewBinding.nutriXlistView);
        mViewBinding.nutriXlistView.setPullLoadEnable(false);
        // The empty-state text appears only when no rows were ever loaded. A last empty page after
        // earlier results keeps the existing list.
        if (mAdapter.getData().isEmpty()) {
            mViewBinding.tvNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(BasePresenter2 presenters) {
        // A null argument keeps any earlier presenter. The first-page load then runs on whichever
        // presenter is stored.
        if (presenters != null) {
            this.mPresenter = (DoctorListPresenterImpl) presenters;
        }
        mPresenter.loadDoctors(true);
    }
}
