/*
 * Family-doctor landing screen: it shows an advertising banner, a button that opens the order
 * confirmation screen, and a grid of recommended doctors. The grid is filled from a doctor-list
 * request flagged for private recommendation, keeping at most four entries. Tapping a grid cell
 * opens that doctor's detail page with the doctor id.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.AppConstants;
import com.minovio.health.adapter.PrivateDoctorRecommendAdapter;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.MarqueeResultInfo;

import app.binding.InquiryPrivateDoctorBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

//family_doctor
@SuppressLint("HandlerLeak")
public class InquiryPrivateDoctorActivity extends BaseActivity{
    private InquiryPrivateDoctorBinding mViewBinding;
    private List<MarqueeResultInfo.MarqueeData> adInfoList = new ArrayList<>();
    public List<View> mL_views;
    /**
     * Backs both the grid adapter and the item click listener, so a tapped position maps to the
     * same doctor that is shown in that cell.
     */
    List<InquiryDoctorListResult.DoctorInfo> RecommendDoctors = new ArrayList<InquiryDoctorListResult.DoctorInfo>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = InquiryPrivateDoctorBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        setCommonBackListener(mViewBinding.baseTitle.backButton);
        mViewBinding.baseTitle.titleText.setText("家庭医生");
        mViewBinding.adShowing.setMaxRatio(2.60f);
        mViewBinding.adShowing.getADRequset("private_doctor", "", mViewBinding.adCard);//广告
        openPrivateDoctor();
        // The banner and the doctor request start together; only the doctor response touches the
        // grid.
        getRecommendPrivateDoctor();
    }

    private void getRecommendPrivateDoctor() {
        RequestParams params = new RequestParams();
        // privateRecommend=1 asks the list endpoint for doctors recommended for the family-doctor
        // service; sort carries the literal value "sort".
        params.put("sort","sort");
        params.put("privateRecommend","1");
        getRequest(ApiUrls.INQUIRY_DOCTOR_LIST, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link",url);

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link",url);
                Log.v("link",response);
                final InquiryDoctorListResult result = new JsonParser(response).parse(InquiryDoctorListResult.class);
                // The grid is built only when the response is OK and both data and its list are
                // present; otherwise it stays empty.
                if(result.isResponseOk() && result.data!=null && result.data.list!=null){
                    setRecommendDoctorAdapter(result.data.list);
                }
            }
        });
    }

    private void openPrivateDoctor(){
        mViewBinding.openPrivateDoctorService.setOnClickListener(v -> {
            launchActivity(InquiryPrivateDoctorOrderConfirmationActivity.class);
        });
    }


    /**
     * The list is cleared first, so a repeated response replaces the grid contents instead of
     * appending to them.
     */
    private void setRecommendDoctorAdapter(List<InquiryDoctorListResult.DoctorInfo> list) {
        RecommendDoctors.clear();
        // The cap is four: a list of 3 is copied whole, a list of 4 is also copied whole, and a
        // list of 7 keeps only its first four entries.
        if (list.size() < 5) {
            RecommendDoctors.addAll(list);
        } else {
            for (int i = 0; i < 4; i++) {
                RecommendDoctors.add(list.get(i));
            }
        }
        PrivateDoctorRecommendAdapter recommendDoctorAdapter = new PrivateDoctorRecommendAdapter(this, RecommendDoctors);
        mViewBinding.recommendGrid.setAdapter(recommendDoctorAdapter);
        // The listener reads from RecommendDoctors rather than the response list, which keeps
        // positions aligned with the adapter's data.
        mViewBinding.recommendGrid.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyDoctorId, RecommendDoctors.get(position).doctorId);
            launchActivity(InquiryDoctorDetailActivity.class, bundle);
        });
    }

}
