/*
 * A LinearLayout that inflates a clinic panel with a "more" link and a one-item RecyclerView, and
 * acts as the view side of a ClinicPresenter. Every constructor casts the context to
 * FragmentActivity and then calls initView. Outside code calls getCurrentClinic to ask for the
 * current clinic. The presenter answers through getCurrentClinicSuccess or getCurrentClinicFail,
 * which fill the list or hide the whole layout. mPresenter is set only through setPresenter, so
 * requests made before that call are dropped.
 */
package com.minovio.clinic.clinicbean;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.clinic.ClinicDocAdapter;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.member.SimpleActivity;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;
import app.clinic.mvp.ClinicPresenter;
import com.minovio.health.ui.clinic.FreeClinicConstract;

/**
 * 资讯页面  --- “我的问诊”灰色横条
 */
public class ClinicViewLayout extends LinearLayout implements  FreeClinicConstract.FreeClinicDocView {
    private View view; //用于初始化view
    private FragmentActivity mContext;
    private ClinicPresenter mPresenter;
    private ClinicDocAdapter recentlyAdapter;

    public ClinicViewLayout(Context context) {
        super(context);
        Log.d("ClinicViewLayout", "Context");
        // The cast throws ClassCastException when the layout is created with a context that is not
        // a FragmentActivity.
        this.mContext = (FragmentActivity) context;
        initView();
    }

    public ClinicViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Log.d("ClinicViewLayout", "Context AttributeSet");
        this.mContext = (FragmentActivity) context;
        initView();
    }

    public ClinicViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.d("ClinicViewLayout", "Context AttributeSet defStyleAttr");
        this.mContext = (FragmentActivity) context;
        initView();
    }

    private void initView() {
        // Clears any existing children so the layout holds only the freshly inflated panel.
        this.removeAllViews();

        // Inflating with a null parent means the root layout params from the XML are not applied;
        // the panel gets default params when added below.
        this.view = (LayoutInflater.from(mContext).inflate(R.layout.layout_clinic_view, null));
        TextView mMore= view.findViewById(R.id.item_more);

        mMore.setOnClickListener(v -> {//跳转问诊大厅
            Intent intent = new Intent(mContext, SimpleActivity.class);
            intent.putExtra("style", "ClinicDoc");
            mContext.startActivity(intent);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled by getCurrentClinicSuccess. Tapping an item opens
        // SimpleActivity in "ClinicQuestion" style with that item's freeClinicId as "id".
        recentlyAdapter = new ClinicDocAdapter(mContext, new ArrayList<>(), (bean, position) -> {
            Intent intent = new Intent(mContext, SimpleActivity.class);
            intent.putExtra("style", "ClinicQuestion");
            intent.putExtra("id", bean.freeClinicId);
            mContext.startActivity(intent);
        });
        mRecyclerView.setAdapter(recentlyAdapter);

        this.addView(view);
        Log.d("ClinicViewLayout", "initView");
        // The new presenter is not kept here; mPresenter is only filled if setPresenter is called
        // with it.
        new ClinicPresenter(mContext, this);
    }

    //获取我的问诊
    //在外面调用
    public void getCurrentClinic() {
        Log.d("ClinicViewLayout", "getCurrentClinic");
        RequestParams params = new RequestParams();
        // The token is sent only when one exists.
        if (CommonUtil.getToken() != null) {
            params.putString("token", CommonUtil.getToken());
        }
        params.putString("source", "mom");
        params.putString("type", "1");
        // Page 1 with page size 1, sorted by startDateAsc, asks for a single entry.
        params.putInt("pageNo", 1);
        params.putInt("pageSize", 1);
        params.putString("sort", "startDateAsc");

        // Without a presenter the request is silently skipped and the layout keeps its current
        // visibility.
        if (mPresenter != null)  mPresenter.getCurrentClinic(params);
    }

    //获取全部问诊,还没有做好
    @Override
    public void getHisClinicSuccess(List<ClinicDocBean> ret) {

    }

    @Override
    public void getHisClinicFail(String ret) {

    }

    //获取我的问诊成功
    @Override
    public void getCurrentClinicSuccess(List<ClinicDocBean> ret) {
        // A null or empty result hides the whole layout. A non-empty one shows it and replaces the
        // adapter data.
        if (ret!=null && ret.size() > 0) {
            this.setVisibility(VISIBLE);
            recentlyAdapter.setmData(ret);
        } else {
            this.setVisibility(GONE);
        }
    }

    //获取我的问诊失败
    @Override
    public void getCurrentClinicFail(String ret) {
        this.setVisibility(GONE);
    }

    //设置ClinicPresenter
    @Override
    public void setPresenter(BasePresenter presenter) {
        // Only the first presenter is kept and later calls are ignored. The cast fails if the
        // presenter is not a ClinicPresenter.
        if (mPresenter == null) {
            Log.d("ClinicViewLayout", "setPresenter");
            mPresenter = (ClinicPresenter) presenter;
        }
    }


}
