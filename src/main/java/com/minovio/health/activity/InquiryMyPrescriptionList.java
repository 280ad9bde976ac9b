/*
 * Lists the logged-in user's prescriptions with status "2", page by page, in an XListView. If the
 * Intent carries a doctor id under AppConstants.keyDoctorId, the list is limited to that doctor.
 * Without a stored login or user id, the screen opens LoginActivity and finishes instead. initData
 * fetches one page; its totalPages caps onLoadMore, and setAdapterData replaces or extends
 * prescriptionList depending on onRefresh. A usable doctorId selects
 * MyPrivatePrescriptionListAdapter, otherwise MyPrescriptionListAdapter. Tapping a row opens
 * InquiryPrescriptionActivity with its yyid and hospitalId.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.MyPrescriptionListAdapter;
import com.minovio.health.adapter.MyPrivatePrescriptionListAdapter;
import com.minovio.health.bean.PrescriptionResultInfo;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ActivityInquiryMyPrescriptionBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class InquiryMyPrescriptionList extends BaseActivity implements XListView.XListViewListener, AdapterView.OnItemClickListener{

    private static final String TAG="MyPrescriptionList";
	private ActivityInquiryMyPrescriptionBinding mViewBinding;
    int pageSize=15;
    int pageNo=1;
    /**
     * Copied from each successful reply and 0 until the first one; onLoadMore compares pageNo
     * against it.
     */
    int totalPages;
	private boolean onRefresh = true;
    ArrayList<PrescriptionResultInfo.PrescriptionData> prescriptionList =new ArrayList<PrescriptionResultInfo.PrescriptionData>();
    MyPrescriptionListAdapter mAdapter;
    MyPrivatePrescriptionListAdapter mPrivateAdapter;
    String userId;
    String doctorId;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding=ActivityInquiryMyPrescriptionBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
		setCommonBackListener(mViewBinding.titleBar.back);
        mViewBinding.titleBar.title.setText("我的处方");

        ViewHelper.setupXListView(mViewBinding.prescriptionListView,this);
        mViewBinding.prescriptionListView.setOnItemClickListener(this);

        Intent it=getIntent();
        // May be null. Both here and in the list code, the text "null" counts the same as no
        // doctor.
        doctorId=it.getStringExtra(AppConstants.keyDoctorId);

        LoginResultInfo resultInfo=CommonUtil.getLoginInfo();
        if(resultInfo!=null) {
            if (resultInfo.getUserId() != null) {
                userId = resultInfo.getUserId();
                initData(doctorId,userId);
            } else
            {
                launchActivity(LoginActivity.class);
                finishCurrentactivity();
            }
        }else{
            launchActivity(LoginActivity.class);
            finishCurrentactivity();
        }


	}
    /**
     * 分页加载处方列表
     */
    private void initData(String docId,String uid){
        // Token, user id and paging go with every page request; status is always "2".
        String token= CommonUtil.getToken();
        RequestParams params=new RequestParams();
        if(!TextUtils.isEmpty(docId)&&!TextUtils.equals("null",docId))
            params.put("doctorId", docId);
        params.putString("token", token);
        params.putString("userId", uid);
        params.putInt("pageSize",pageSize);
        params.putInt("pageNo",pageNo);
        params.putString("status","2");
        getRequest(ApiUrls.PRESCRIPTION_LIST, params,new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG,response);
                PrescriptionResultInfo resultInfo= MinoVioApplication.getInstance().getGson().fromJson(response,PrescriptionResultInfo.class);
                if(resultInfo.isResponseOk()){
                    // Stores the server's page count before the rows are shown, so the next
                    // load-more can check it.
                    totalPages=resultInfo.data.totalPages;
                    setAdapterData(resultInfo.data.list);
                }else{
                    // A refused page ends the refresh/load-more; the same page is asked again next time.
                    if(!onRefresh) pageNo--;
                    stopLoad();
                }
            }

            // A failed request keeps the list, ends the refresh/load-more and asks the same page again next time.
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(!onRefresh) pageNo--;
                stopLoad();
            }
        });
    }

    /**
     * 设置adapter
     * @param prescriptionList
     */
    private void setAdapterData(List<PrescriptionResultInfo.PrescriptionData> prescriptionList)
    {
		if (onRefresh) {
            this.prescriptionList.clear();
            this.prescriptionList.addAll(prescriptionList);
		} else {
            this.prescriptionList.addAll(prescriptionList);
		}
        // This only ever turns load-more off. It counts all loaded rows, not just this page: for
        // example, 15 rows then 5 more gives 20, and the setting is left as it was.
        if(this.prescriptionList.size()<pageSize)
            mViewBinding.prescriptionListView.setPullLoadEnable(false);
        // doctorId is set only in onCreate, so one adapter type is used for the whole life of the
        // screen.
        if(!TextUtils.isEmpty(doctorId)&&!TextUtils.equals("null",doctorId)){
            if(mPrivateAdapter==null){
                mPrivateAdapter=new MyPrivatePrescriptionListAdapter(this.prescriptionList);
                mViewBinding.prescriptionListView.setAdapter(mPrivateAdapter);
            }else
            {
                mPrivateAdapter.notifyDataSetChanged();
            }
        }else
            {
            if(mAdapter==null){
                mAdapter=new MyPrescriptionListAdapter(this.prescriptionList);
                mViewBinding.prescriptionListView.setAdapter(mAdapter);
            }else
            {
                mAdapter.notifyDataSetChanged();
            }
        }
		stopLoad();
	}

	private void stopLoad()
	{
		mViewBinding.prescriptionListView.stopRefresh();
		mViewBinding.prescriptionListView.stopLoadMore();
		mViewBinding.prescriptionListView.setRefreshTime(CommonUtil.getCurrentDate());
	}

	@Override
	public void onRefresh() {
		onRefresh = true;
		pageNo = 1;
        initData(doctorId,userId);
	}

	@Override
	public void onLoadMore() {
		onRefresh = false;
		pageNo++;
		// Once the last page is reached, no request is sent. For example, with totalPages 3 and
		// pageNo 3, the increment gives 4, which is more than 3, so only the toast is shown.
		if(pageNo<=totalPages)
		{
            initData(doctorId,userId);
		}else
		{
			showToast("已经是最后一页");
			stopLoad();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the XListView header views so that the tapped position maps to an index in
        // prescriptionList.
        PrescriptionResultInfo.PrescriptionData data=prescriptionList.get(position-mViewBinding.prescriptionListView.getHeaderViewsCount());
		Bundle b=new Bundle();
		b.putString(AppConstants.keyOrderId,data.yyid);
        b.putString("hospitalId",data.hospitalId);
		launchActivity(InquiryPrescriptionActivity.class,b);
	}

}
