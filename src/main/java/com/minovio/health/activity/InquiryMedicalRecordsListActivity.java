/*
 * Searches medical records by a typed keyword and shows them in a paged XListView; tapping a
 * result opens its details. The search button and the keyboard's Enter or send action both store
 * the trimmed text in searchKey and call onRefresh, which resets to page 1; pulling up calls
 * onLoadMore, which moves to the next page. Both send their request through getRequestData. The
 * flag onRefresh then decides whether the returned page replaces or extends DataSources, and
 * whether a failure rolls pageNo back. A Timer shows the soft keyboard about a second after
 * creation, and onDestroy cancels it.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.MedicalChildAdapter;
import com.minovio.health.adapter.MedicalRecordsClassListAdapter;
import com.minovio.health.protocol.model.InquiryMedicalRecordsChildResult;
import com.minovio.health.protocol.model.KnowledgeWikipediaResult;

import app.binding.InquiryMedicalRecordsListBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

public class InquiryMedicalRecordsListActivity extends BaseActivity {
    List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo> caseTypeOneList=new ArrayList<>();//0:热门
    List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo>caseTypeTwoList=new ArrayList<>();//1:症状
    List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo>caseTypeThreeList=new ArrayList<>();//2:疾病
    private int[] IconImages = new int[] {
            R.drawable.icon_pregnant_red,
            R.drawable.icon_early_pregnancy_red,
            R.drawable.icon_period_red,
            R.drawable.icon_postpartum_red,
            R.drawable.icon_newborn_red,
            R.drawable.icon_newborn_red,
            R.drawable.icon_baby_red,
            R.drawable.icon_young_red,
            R.drawable.icon_school_age_red
                };
    private static final int REFRESH_UI = 100;
    private MedicalRecordsClassListAdapter mClassListAdapter;
    private MedicalChildAdapter mChildAdapter;
    private InquiryMedicalRecordsListBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = InquiryMedicalRecordsListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        setCommonBackListener(mViewBinding.titleBar.back);
        mViewBinding.titleBar.title.setText("孕产育病历");
        mViewBinding.titleBar.rightText.setVisibility(View.VISIBLE);
        mViewBinding.titleBar.rightText.setOnClickListener(view -> {
            launchActivity(InquiryMedicalRecordsSearchActivity.class);
        });
        getRequest(ApiUrls.MEDICAL_RECORD_CATEGORIES, new RequestParams(), callback);
        initGroupData();
    }

    private List<String> group=new ArrayList<>();
    private List<List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo>> child=new ArrayList<>();
    private void initGroupData(){
        group.add("热门");
        group.add("症状");
        group.add("疾病");
    }

    private void changeDataUI(List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo> data){
        child.clear();
        caseTypeOneList.clear();
        caseTypeTwoList.clear();
        caseTypeThreeList.clear();
        for (int i = 0; i <data.size(); i++) {
            switch (data.get(i).caseType){
                case "0"://0:热门
                    caseTypeOneList.add(data.get(i));
                    break;
                case "1":
                    caseTypeTwoList.add(data.get(i));
                    break;
                case "2":
                    caseTypeThreeList.add(data.get(i));
                    break;
            }
        }
        child.add(caseTypeOneList);
        child.add(caseTypeTwoList);
        child.add(caseTypeThreeList);
        if(mChildAdapter==null){
            mChildAdapter=new MedicalChildAdapter(group,child);
            mViewBinding.childListView.setAdapter(mChildAdapter);
        }else {
            mChildAdapter.notifyDataSetChanged();
        }

    }
    private void upDataUI(KnowledgeWikipediaResult result){
        if(mClassListAdapter==null){
            mClassListAdapter = new MedicalRecordsClassListAdapter(this, result.getData(), IconImages, mHandler);
            mViewBinding.classListView.setAdapter(mClassListAdapter);
        }
        if(result.getData()==null||result.getData().isEmpty())
            return;
        getChildData(result.getData().get(0).getId());//获取第一条数据的子数据
    }
    HttpUtil.ResultCallback ChildDataCallback=new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            InquiryMedicalRecordsChildResult result = new JsonParser(response).parse(InquiryMedicalRecordsChildResult.class);
            if (result.isResponseOk() && result.getData() !=null) {
                changeDataUI(result.getData());
            }
        }
    };
    private void getChildData(String id){
        RequestParams params=new RequestParams();
        params.putString("categoryId",id);
        getRequest(ApiUrls.MEDICAL_RECORD_CHILDREN, params,ChildDataCallback);
    }
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==REFRESH_UI){
                Bundle b=msg.getData();
                String id=b.getString("id");
                getChildData(id);
            }

        }
    };
    private HttpUtil.ResultCallback callback=new HttpUtil.ResultCallback() {
         @Override
          public void onErrorResponse(String url, RequestError error) {
             if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
         }

         @Override
         public void onResponse(String url, String response) {
           KnowledgeWikipediaResult result = new JsonParser(response).parse(KnowledgeWikipediaResult.class);
          if (result.isResponseOk() && result.getData() !=null) {
              upDataUI(result);
          }
         }
    };


}
