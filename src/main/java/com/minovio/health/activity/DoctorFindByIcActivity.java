/*
 * Shows the records found for a medical card in a pull-to-refresh list. initWeight reads the page
 * title and a parcelable card from the launching intent, sets up the XListView and calls
 * findMedicalsByIc. That method posts the token and the card fields, and setListAdapter parses the
 * JSON array reply into the shared data list behind the adapter. Pull-to-refresh and load-more
 * both re-run the same request after a delay, so each reply replaces the rows and never appends to
 * them. initWeight uses mViewBinding, which onCreate assigns.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import app.binding.DoctorFindByIcBinding;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.DoctorFindByIcAdapter;
import com.minovio.health.protocol.model.DoctorFindByIcItem;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class DoctorFindByIcActivity extends FinalActivity implements XListView.XListViewListener {
    private DoctorFindByIcBinding mViewBinding;
    /**
     * Shared by reference with the adapter. It is cleared and refilled in place and never
     * reassigned, so notifyDataSetChanged is enough to show new rows.
     */
    private List<DoctorFindByIcItem> data = new ArrayList<>();
    private DoctorFindByIcAdapter adapter;
    private String titleName;//页标题
    //医院医疗卡数据
    PartientCardResultInfo.CardInfo mCardInfo;


    /**
     * 获取查询到的医疗卡绑定的患者ID信息
     */
    private void findMedicalsByIc() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        // mCardInfo must already be set by initWeight. An empty brid, or the literal text "null",
        // is sent as "", so a brid of "null" goes out as brid="".
        if (!TextUtils.isEmpty(mCardInfo.brid) && !TextUtils.equals("null", mCardInfo.brid))
            requestParams.put("brid", mCardInfo.brid);
        else
            requestParams.put("brid", "");
        requestParams.put("hospitalId", mCardInfo.hospitalId);
        requestParams.put("motherName", mCardInfo.patientName);
        requestParams.put("ic", mCardInfo.cardNo);
        // The reply body goes straight to setListAdapter. Errors are passed to
        // SimpleResponseListener, which reports them through mToaster.
        HttpUtil.postWithDialog(ApiUrls.FIND_MEDICALS_BY_IC, requestParams, this, new SimpleResponseListener(mToaster) {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                super.onErrorResponse(url, error);
            }

            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                setListAdapter(response);
            }
        });
    }

    private void setListAdapter(String response) {

        Log.d("DoctorFindByIc", "setListAdapter: response=" + response);
        TypeToken<List<DoctorFindByIcItem>> typeToken = new TypeToken<List<DoctorFindByIcItem>>() {
        };
        // The body is read as a JSON array of items. A null body gives a null list.
        List<DoctorFindByIcItem> tempList = getGson().fromJson(response, typeToken.getType());

        // A null or empty result leaves the rows already shown unchanged.
        if (tempList != null && !tempList.isEmpty()) {
            //如果对象为空，就创建，
            if (adapter == null) {
                data.clear();
                data.addAll(tempList);
                adapter = new DoctorFindByIcAdapter(this, data);
                mViewBinding.listView.setAdapter(adapter);
            } else {
                data.clear();
                data.addAll(tempList);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs whether or not the rows changed, so the pull or load-more indicator stops after
        // every successful reply.
        ViewHelper.finishListViewRefresh(mViewBinding.listView);
    }


    @Override
    public void initWeight() {
        //获取传递参数
        if (getIntent() != null) {
            titleName = getIntent().getStringExtra(getString(R.string.moduleName));
            mViewBinding.titleBar.getTitleTv().setText(titleName);
            // The card comes from the extra "text". findMedicalsByIc reads its brid, hospitalId,
            // patientName and cardNo.
            mCardInfo = getIntent().getParcelableExtra("text");
        }
        ViewHelper.setupXListView(mViewBinding.listView, this);
        //更新列表
        findMedicalsByIc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DoctorFindByIcBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    /***************************************************
     * 实现下拉刷新
     */
    @Override
    public void onRefresh() {
        // Waits 1000 ms and then reloads the whole list.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {

            public void run() {
                findMedicalsByIc();

            }
        }, 1000);
    }

    /**
     * 实现加载更多
     */
    @Override
    public void onLoadMore() {
        // Waits 200 ms and then repeats the same full request. No page offset is sent, so "load
        // more" reloads the current rows.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            public void run() {
                findMedicalsByIc();
            }
        }, 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
