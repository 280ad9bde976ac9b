/*
 * Shows one prescription's medicines and its inspection/check results in two list views. The
 * prescription JSON comes in as a fragment argument string and is parsed in refresh(), which
 * RefreshFragment calls once the view exists. refresh() flattens every prescription's medicines
 * into one adapter list and then starts a network request keyed by yyId to fill the check list.
 * Both list views are injected through ViewBindHelper annotations rather than looked up by hand.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.minovio.health.Constants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.InspectionCheckAdapter;
import com.minovio.health.adapter.YaoPingAdapter;
import com.minovio.health.protocol.model.InspectionCheckResultInfo;
import com.minovio.health.protocol.model.PrescriptionData;
import com.minovio.health.protocol.model.PrescriptionResultInfo;
import com.minovio.health.protocol.model.RecipeMedicinesData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;

import app.request.RequestParams;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * 处方明细
 */

public class PrescriptionMingXiFragment extends RefreshFragment{
    private String response;
    private String yyId;
    private PrescriptionResultInfo mResultInfo;
    @ViewBindHelper.ViewID(R.id.yao_ping_list_view)
    private ListView yaoPingListView;
    @ViewBindHelper.ViewID(R.id.check_list_view)
    private ListView checkListView;
    /**
     * Stores the raw prescription JSON under ARG_PARAM1 and the id under ARG_PARAM2; onCreate
     * reads them back, so a fragment built any other way keeps both fields null.
     */
    public static PrescriptionMingXiFragment newInstance(String response, String yyID){
        Bundle args = new Bundle();
        args.putString(Constants.ARG_PARAM1, response);
        args.putString(Constants.ARG_PARAM2, yyID);
        PrescriptionMingXiFragment fragment = new PrescriptionMingXiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null){
            this.response = args.getString(Constants.ARG_PARAM1);
            this.yyId = args.getString(Constants.ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_presc_ming_xi;
    }

    @Override
    public void refresh() {
        super.refresh();
        // A null response string makes Gson return null, which the guard below turns into an empty
        // medicine list while the check request still runs.
        mResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PrescriptionResultInfo.class);
        ArrayList<RecipeMedicinesData> data = new ArrayList<>();
        if(mResultInfo != null && mResultInfo.data != null && mResultInfo.data.size() > 0){
            for(int i=0; i<mResultInfo.data.size(); i++){
                // Prescriptions with no medicine list add nothing, but the adapter is still set as
                // long as at least one prescription exists, possibly with an empty list.
                if(mResultInfo.data.get(i).recipeMedicines == null) continue;
                // Copies the parent prescription's auditStatus and takeStatus onto each medicine
                // so every flattened row keeps its own status; e.g. prescriptions with 2 and 3
                // medicines give 5 rows, each with its parent's status.
                for(int j=0; j<mResultInfo.data.get(i).recipeMedicines.size(); j++){
                    mResultInfo.data.get(i).recipeMedicines.get(j).auditStatus = mResultInfo.data.get(i).auditStatus;
                    mResultInfo.data.get(i).recipeMedicines.get(j).takeStatus = mResultInfo.data.get(i).takeStatus;
                }
                data.addAll(mResultInfo.data.get(i).recipeMedicines);
            }
            yaoPingListView.setAdapter(new YaoPingAdapter(data));

        }
        // Runs whether or not the prescription JSON parsed, so the check list can fill on its own.
        getInspectionCheck();
    }

    private void getInspectionCheck(){
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The id is appended straight onto the INSPECTION_CHECK path and the token goes as a
        // parameter.
        getRequest(ApiUrls.INSPECTION_CHECK + yyId, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String data) {
                Log.v("link", data);
                InspectionCheckResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(data, InspectionCheckResultInfo.class);
                // The check list gets an adapter only for a successful reply with at least one
                // item; an empty or failed reply leaves whatever the list already showed.
                if(info.isResponseOk()){
                    if(info.data != null && info.data.size() > 0){
                        checkListView.setAdapter(new InspectionCheckAdapter(info.data));
                    }

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

}
