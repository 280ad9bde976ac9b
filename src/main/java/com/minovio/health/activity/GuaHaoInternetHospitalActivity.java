/*
 * Loads a list of internet hospitals from the server in one request and shows it in a list view.
 * On a tap it remembers the chosen hospital and opens the network doctor list for it. onCreate
 * builds the views, then initData fetches page one. The response goes to setAdapterData, which
 * fills hospitalList; the adapter and onItemClick both read that same list.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.NetHospitalAdapter;
import com.minovio.health.bean.InternetHospitalBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.PreferenceHelper;

import app.binding.InternetHospitalBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择互联网医院
 */
public class GuaHaoInternetHospitalActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private InternetHospitalBinding mViewBinding;
    private static final String TAG = "InternetHospital";

    NetHospitalAdapter mAdapter;
    /**
     * One request asks for up to 300 entries, so the single page requested normally holds the
     * whole list.
     */
    int pageSize = 300; // 本页分页数量
    int pageNo = 1; // 本页
    int totalPage; // 总页数
    /**
     * Stays true in this class, so each delivered page replaces the list contents rather than
     * appending to them.
     */
    boolean onRefresh = true; // 是否从头加载
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place
     * instead of being reassigned.
     */
    private ArrayList<InternetHospitalBean.NetHospitalData> hospitalList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = InternetHospitalBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        initView();
        initData();
    }

    private void initData() {
        // Created before the request so that setAdapterData always finds a list to fill.
        hospitalList = new ArrayList<InternetHospitalBean.NetHospitalData>();
        RequestParams params = new RequestParams();
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNo);
        params.putString("token",CommonUtil.getToken());
        getRequest(ApiUrls.NET_HOSPITAL_LIST, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Failures are only logged; the list stays empty and no message is shown.
                Log.v(TAG, url);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                InternetHospitalBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, InternetHospitalBean.class);
                // totalPage is taken only from an OK response, even when its list turns out to be
                // empty.
                if (bean.isResponseOk())
                    totalPage = bean.data.totalPages;
                // An empty list skips setAdapterData, so the adapter is never created and the list
                // view stays blank.
                if (bean.isResponseOk() && !bean.data.list.isEmpty())
                    setAdapterData(bean.data.list);

            }
        });
    }


    private void initView() {
        setCommonBackListener(mViewBinding.baseTitle.backBtn);
        mViewBinding.baseTitle.titleTv.setText("互联网医院");

    }


    /**
     * Merges a page into hospitalList, then either attaches a new adapter and the click listener
     * on the first call or tells the existing adapter to redraw.
     */
    private void setAdapterData(List<InternetHospitalBean.NetHospitalData> list) {
        if (onRefresh) {
            hospitalList.clear();
            hospitalList.addAll(list);
        } else {
            hospitalList.addAll(list);
        }

        // Adapter and item listener are set up once; later calls only notify, because the adapter
        // already holds this same list.
        if (mAdapter == null) {
            mAdapter = new NetHospitalAdapter(hospitalList);
            mViewBinding.hospitalListView.setAdapter(mAdapter);
            mViewBinding.hospitalListView.setOnItemClickListener(this);
        } else {
            mAdapter.notifyDataSetChanged();

        }
    }





    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count any header views, so those are subtracted: with one header, tapping
        // position 3 reads hospitalList index 2.
        InternetHospitalBean.NetHospitalData data = hospitalList.get(position - mViewBinding.hospitalListView.getHeaderViewsCount());
        Bundle bundle = new Bundle();
        bundle.putString("hospitalId", data.nethsptId);
        bundle.putString(AppConstants.keyHospitalName, data.name);
        // Id and name are saved in preferences as well as passed in the bundle, so they stay
        // available after this screen.
        PreferenceHelper.putValue(MinoVioApplication.instance, AppConstants.keyNetHospitalId, data.nethsptId);
        PreferenceHelper.putValue(MinoVioApplication.instance, AppConstants.keyNetHospitalName, data.name);


        launchActivity(InquiryNetworkDoctorListActivity.class, bundle);

    }
}
