package com.minovio.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.R;
import com.minovio.health.adapter.BloodSugarHorzontalAdapter;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.fragment.report_unscramble.LazyFragment;
import com.minovio.health.utils.CommonUtil;
import com.velraria.activity.gls_spec.GlsBloodSugarActivity;
import com.velraria.bean.DataBean;

import java.lang.reflect.Type;
import java.util.List;

import app.binding.BloodSugarDataBinding;
import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;

//血糖数据
/**
 * The data page of the blood sugar service: the user's daily records (BLOOD_SUGAR_RECORDS), one
 * cell per day with its eight readings, side by side. Without records the no-data block shows;
 * both record buttons open the recording screen with the current time, as the title's add button
 * does.
 */
public class BloodSugarDatafragment extends LazyFragment {

    private BloodSugarDataBinding binding;
    private BloodSugarHorzontalAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bloodsugar_data;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = BloodSugarDataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mAdapter = new BloodSugarHorzontalAdapter(mActivity, null);
        binding.mRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        binding.mRecycle.setAdapter(mAdapter);
        binding.bsdRecordBtn.setOnClickListener(this);
        binding.nodataAddRecord.setOnClickListener(this);
        return view;
    }

    /** Loads on create and again each time the screen shows again (back from the recording screen). */
    @Override
    public void onResume() {
        super.onResume();
        loadRecords();
    }

    /** Reloads each time the page is shown again. */
    @Override
    protected void lazyLoad() {
        if (binding != null && isVisible) {
            loadRecords();
        }
    }

    private void loadRecords() {
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            showNoData(true);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putValue("pageNo", 1);
        params.putValue("pageSize", 1000);
        HttpUtil.getWithParams(ApiUrls.BLOOD_SUGAR_RECORDS, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (binding != null) {
                    showNoData(mAdapter.getItemCount() == 0);
                }
            }

            @Override
            public void onResponse(String url, String json) {
                if (binding == null) {
                    return;
                }
                Type type = new TypeToken<BaseResult<List<DataBean>>>() {
                }.getType();
                BaseResult<List<DataBean>> result = null;
                try {
                    result = MinoVioApplication.getInstance().getGson().fromJson(json, type);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (result == null || !result.isResponseOk() || result.data == null || result.data.isEmpty()) {
                    showNoData(true);
                } else {
                    mAdapter.setDate(result.data);
                    showNoData(false);
                }
            }
        });
    }

    private void showNoData(boolean noData) {
        binding.bossNodata.setVisibility(noData ? View.VISIBLE : View.GONE);
        binding.mRecycle.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.bsdRecordBtn || v == binding.nodataAddRecord) {
            Intent intent = new Intent(mActivity, GlsBloodSugarActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("BSS_RECORD_TIME", CommonUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
