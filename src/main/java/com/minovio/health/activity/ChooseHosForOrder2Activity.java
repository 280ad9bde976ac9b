/*
 * Shows the hospital list fetched from ZULIN_HOS_LIST with the user's token, through a
 * ChooseHosForOrder2Adapter over the datas list. onCreate inflates the binding, and initWeight
 * sends the request and wires the back arrow; initWeight reads mViewBinding, so the binding must
 * be set first. Each response is parsed by Gson as a JSON array: the first non-empty one creates
 * the adapter, later ones refill datas in place and notify it, and an empty or unparseable one
 * shows a toast.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.adapter.ChooseHosForOrder2Adapter;
import com.minovio.health.protocol.model.ChooseHosForOrder2Bean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.ChooseHospitalBinding2;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院Activity
 *
 */
public class ChooseHosForOrder2Activity extends FinalActivity {

    private ChooseHosForOrder2Adapter adapter;
    /**
     * Given to the adapter once, so later responses refill this same list instead of replacing it.
     */
    private List<ChooseHosForOrder2Bean> datas = new ArrayList<>();
    private ChooseHospitalBinding2 mViewBinding;
    @Override
    public void initWeight() {
        method_ZulinHosList();
        mViewBinding.baseTitle.getLeftImage().setOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ChooseHospitalBinding2.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    public void method_ZulinHosList() {
        RequestParams params = new RequestParams();
        params.add("token", CommonUtil.getToken());
        getRequest1(ApiUrls.ZULIN_HOS_LIST, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // An error toast appears only when the error carries a non-empty message.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                ArrayList<ChooseHosForOrder2Bean> dd = null;
                try {
                    // A JSON syntax error leaves dd null, which leads to the failure toast below.
                    dd = getGson().fromJson(response, new TypeToken<ArrayList<ChooseHosForOrder2Bean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (dd != null && dd.size() > 0) {
                    if (adapter == null) {
                        datas.clear();
                        datas.addAll(dd);
                        adapter = new ChooseHosForOrder2Adapter(ChooseHosForOrder2Activity.this, datas);
                        mViewBinding.chooseHosListView.setAdapter(adapter);
                    } else {
                        datas.clear();
                        datas.addAll(dd);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast("获取失败");
                }
            }
        });
    }
}
