/*
 * Loads the user's patient list on every resume and shows it in a list. Tapping a row copies that
 * patient's id, birthday, gender and name into a SeeDoctorData and returns it to the calling
 * activity with result code 500 and keyFlag 0, then finishes. Failed or empty responses leave the
 * current list untouched.
 */
package com.minovio.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.SeeDoctorListAdapter;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.List;

public class SeeDoctorFragment extends RefreshFragment {
    @ViewBindHelper.ViewID(R.id.SeeDoctorListView)
    private ListView mSeeDoctorListView;
    SeeDoctorListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_see_doctor;
    }


    /**
     * A new adapter is created for each response, and the click listener captures the same list,
     * so position indexes the rows as shown.
     */
    private void UpDataUI(final List<InquirySeeDoctorListResult.SeeDoctorInfo> seeDoctorList) {
        mAdapter = new SeeDoctorListAdapter(seeDoctorList);
        mSeeDoctorListView.setAdapter(mAdapter);
        mSeeDoctorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InquirySeeDoctorListResult.SeeDoctorInfo seeDoctorInfo = (InquirySeeDoctorListResult.SeeDoctorInfo) parent.getItemAtPosition(position);
                // Only four fields are copied into the returned object; other patient fields are
                // not passed back.
                InquirySeeDoctorListResult.SeeDoctorData seeDoctorData = new InquirySeeDoctorListResult.SeeDoctorData();
                seeDoctorData.id = seeDoctorInfo.id;
                seeDoctorData.patientBirthday = seeDoctorInfo.patientBirthday;
                seeDoctorData.patientGender = seeDoctorInfo.patientGender;
                seeDoctorData.patientName = seeDoctorInfo.patientName;
                Bundle bundle = new Bundle();
                // The patient id is also put under its own "id" key, besides the parcelable under
                // "text".
                bundle.putString("id", seeDoctorList.get(position).id);
                bundle.putParcelable("text", seeDoctorData);
                bundle.putInt(AppConstants.keyFlag, 0);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                mActivity.setResult(500, intent);
                mActivity.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.PATIENT_LIST, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                JsonParser parser = new JsonParser(response);
                InquirySeeDoctorListResult result = parser.parse(InquirySeeDoctorListResult.class);
                // Only a successful response with non-null data replaces the list.
                if (result.isResponseOk()) {
                    List<InquirySeeDoctorListResult.SeeDoctorInfo> list = result.data;
                    if (list != null) {
                        UpDataUI(list);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

}
