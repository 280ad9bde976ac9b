/*
 * Lists the doctors the user has inquiry sessions with, one row per doctor, and opens a doctor's
 * detail screen on tap. onActivityCreated turns off pull-to-refresh and load-more and makes this
 * fragment the click listener. Each resume either shows the empty view when no token is stored or
 * calls initData. Its response goes through setSessionListAdapter, which deduplicates the entries
 * into DataSources. The adapter is created once over DataSources and is only notified afterwards;
 * onLoad then resets the list's refresh state.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.adapter.InquiryLookListAdapter;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.CommonUtil;

import app.binding.InquiryLookBinding;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InquiryLookFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Root of the binding, kept so the empty view can be found.
     */
    private View view;
    InquiryLookListAdapter mAdapter;
    List<InquirySessionDoctorListResult.SessionDoctorInfo> DataSources = new ArrayList<InquirySessionDoctorListResult.SessionDoctorInfo>();

    // one entry per doctor, keyed by doctorId
    Map<String, InquirySessionDoctorListResult.SessionDoctorInfo> deleteChongfu = new HashMap<String, InquirySessionDoctorListResult.SessionDoctorInfo>();

    private InquiryLookBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.listView.setPullRefreshEnable(false);
        binding.listView.setPullLoadEnable(false);
        binding.listView.setOnItemClickListener(this);
    }


    /**
     * Clicked positions are one ahead of DataSources, so row 1 reads index 0. A zxType of "13"
     * opens the detail screen only when roomId is neither empty nor the text "null"; otherwise a
     * toast is shown. Any other zxType always opens it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        InquirySessionDoctorListResult.SessionDoctorInfo info = DataSources.get
                (position - 1);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.keyDoctorId, info.doctorId);
        if (TextUtils.equals("13", info.zxType)) {
            if (TextUtils.isEmpty(info.roomId)||TextUtils.equals("null",info.roomId)){
                showToast("尚无医生接诊");
            }else {
                launchActivity(getActivity(), InquiryDoctorDetailActivity.class,
                        bundle);
            }
        } else {
            launchActivity(getActivity(), InquiryDoctorDetailActivity.class,
                    bundle);
        }
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = InquiryLookBinding.inflate(inflater, container, false);
        view = binding.getRoot();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a token no request is sent, and the empty view is attached so that an empty list
        // shows it.
        if (CommonUtil.getToken() == null) {
            binding.listView.setEmptyView(view.findViewById(R.id.InquiryLookEmpty));
        } else {
            initData();
        }
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.SESSION_DOCTOR_LIST, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                InquirySessionDoctorListResult entity = new json.JsonParser(response).parse(InquirySessionDoctorListResult.class);
                // An empty data list still goes through setSessionListAdapter, so earlier rows are
                // cleared before the empty view is attached.
                if (entity.isResponseOk() && entity.data != null) {
                    if (entity.data.size() > 0) {
                        setSessionListAdapter(entity.data);
                    } else {
                        setSessionListAdapter(entity.data);
                        binding.listView.setEmptyView(view.findViewById(R.id.InquiryLookEmpty));
                    }
                } else {
                    binding.listView.setEmptyView(view.findViewById(R.id.InquiryLookEmpty));
                }
            }
        });
    }

    /**
     * deleteChongfu is rebuilt on each load, so only doctors from the latest response are listed. A
     * later entry with the same doctorId replaces the earlier one.
     */
    private void setSessionListAdapter(List<InquirySessionDoctorListResult.SessionDoctorInfo> list) {
        DataSources.clear();
        deleteChongfu.clear();
        for (int i = 0; i < list.size(); i++) {
            InquirySessionDoctorListResult.SessionDoctorInfo info = list.get(i);
            deleteChongfu.put(info.doctorId, info);
        }
        // Rows follow the HashMap's iteration order, not the response order; for example, doctors
        // A, B, A in a response give two rows in either order.
        for (String key : deleteChongfu.keySet()) {
            DataSources.add(deleteChongfu.get(key));
        }

        if (mAdapter == null) {
            mAdapter = new InquiryLookListAdapter(DataSources);
            binding.listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        onLoad();
    }

    /**
     * Called after every successful load even though pulling is disabled, and stamps the list with
     * the current date as its refresh time.
     */
    private void onLoad() {
        binding.listView.stopRefresh();
        binding.listView.stopLoadMore();
        binding.listView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inquiry_look;
    }
}
