/*
 * Shows the user's patients (就诊人) and lets them open, add or delete one. The list is fetched with
 * the user's token in onResume, so it reloads each time the screen returns, such as after adding a
 * patient. Each OK response builds a new adapter over the returned list. Tapping a row opens its
 * details by id, and a long press asks for confirmation before PatientDeleteAction deletes that
 * entry on the server and, on success, from the same list.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.SeeDoctorListAdapter;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.utils.CommonUtil;

import app.binding.SeeDoctorListBinding;

import network.Action2;
import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.List;

import json.JsonParser;

/**
 * T and V serve only to type the no-op cancel action in the delete dialog.
 */
public class InquirySeeDoctorListActivity<T, V> extends BaseActivity {
    private SeeDoctorListBinding mViewBinding;

    SeeDoctorListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = SeeDoctorListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        mViewBinding.titleBar.titleText.setText("就诊人");
        setCommonBackListener(mViewBinding.titleBar.backButton);
        mViewBinding.titleBar.rightImage.setImageResource(R.drawable.guanzhu);
        mViewBinding.titleBar.rightImage.setVisibility(View.VISIBLE);
        mViewBinding.titleBar.rightImage.setOnClickListener((View v) -> launchActivity(InquiryAddSeeDoctorActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        RequestParams params = new RequestParams().putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.seeDoctorList, params, Callback);
    }

    HttpUtil.ResultCallback Callback = new HttpUtil.ResultCallback() {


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
            InquirySeeDoctorListResult json = new JsonParser(response).parse(InquirySeeDoctorListResult.class);
            // A non-OK response or null data keeps whatever list is already shown; network errors
            // only toast.
            if (json.isResponseOk() &&
                    json.data != null) {
                UpDataUI(json.data);
            }
        }

    };

    /**
     * The same list object is given to PatientDeleteAction, whose callback removes the deleted
     * entry and notifies mAdapter through this activity.
     */
    private void UpDataUI(final List<InquirySeeDoctorListResult.SeeDoctorInfo> list) {
        mAdapter = new SeeDoctorListAdapter(list);
        mViewBinding.patientListView.setAdapter(mAdapter);
        mViewBinding.patientListView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", list.get(position).id);
            launchActivity(InquirySeeDoctorPersonDetailsActivity.class, bundle);
        });
        mViewBinding.patientListView.setOnItemLongClickListener((parent, view, position, id) -> {
            CommonUtil.showMyDialog(this, "确认删除该就诊人?", "确定"
                    , new PatientDeleteAction(InquirySeeDoctorListActivity.this, list, position), "取消", new Action2<T, V>() {
                        @Override
                        public void execute() {
                        }
                    });
            // Returning true consumes the long press so the item click does not also fire.
            return true;
        });

    }


}
