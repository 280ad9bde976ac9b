/*
 * Fetches outpatient clinic entries for one hospital and date string and shows them in a list, or
 * an empty image when no usable data comes back. onCreateView sends the request once the base
 * class has built the view. mChangeCallBack hands a good result to UpdataUI, which binds a new
 * adapter.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovio.health.R;
import com.minovio.health.adapter.OutpatientClinicAdapter;
import com.minovio.health.protocol.model.OutpatentClinicResult;
import com.minovio.health.utils.CommonUtil;

import app.binding.OutpatientClinicBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class OutpatientFragment extends BaseFragment {

    private String mToken;
    private String datestr;
    private View view;
    private List<OutpatentClinicResult.OutpatentClinicData> datas = new ArrayList<OutpatentClinicResult.OutpatentClinicData>();

    private String hospitalId;

    private OutpatientClinicBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_outpatient_clinic;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = OutpatientClinicBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The arguments must carry key_pre_time and hospitalId; every view creation sends a fresh
     * request, and only those two values go with it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        datestr = getArguments().getString("key_pre_time");
        hospitalId = getArguments().getString("hospitalId");
        Log.v("link", "datestr=" + datestr);
        Log.v("link", "hospitalId=" + hospitalId);
        mToken = CommonUtil.getToken();
        getRequest(ApiUrls.GET_OUTPATIENT_CLINIC, new RequestParams().put("hospitalId", hospitalId).put("datestr", datestr), mChangeCallBack);
        return view;
    }

    /**
     * A response fills the list only when it parses to data that is non-null with an OK status;
     * otherwise the list is pointed at the empty image.
     */
    private final HttpUtil.ResultCallback mChangeCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            Log.v("link", "mChangeCallBack=" + response);
            JsonParser jsonParser = new JsonParser(response);
            // 解析成对象
            OutpatentClinicResult result = jsonParser.parse(OutpatentClinicResult.class);
            // 是否从后台获取到数据
            if (result.getData() != null && result.isResponseOk()) {
                UpdataUI(result);
            } else {
                binding.listView.setEmptyView(binding.emptyImage);
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            // Errors without a message are dropped silently, and the list keeps what it showed.
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

    };

    /**
     * 更新界面
     */
    public void UpdataUI(OutpatentClinicResult result) {

        // Replaces the datas reference with the result's list and binds a new adapter each time
        // instead of updating the old one.
        datas = result.getData();
        binding.listView.setAdapter(new OutpatientClinicAdapter(datas));

    }
}
