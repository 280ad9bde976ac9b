package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.InquiryDoctorDetailResult;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import app.binding.InquiryCommentBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

public class InquiryCommentForDoctorActivity extends BaseActivity {
    /**
     * orderId and doctorId come from intent extras and may be null; content is refilled on each
     * submit click.
     */
    String orderId, doctorId,content;
    private InquiryCommentBinding mViewBinding;
    /**
     * Stays "5" if the rating bar is never touched; it is parsed back to a double on submit.
     */
    String numStar="5";


    HttpUtil.ResultCallback CallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // The error toast appears only when the error carries a non-empty message; otherwise
            // the failure is silent.
            if (error != null && !TextUtils.isEmpty(error.getMessage()))
                showToast(error.getMessage());
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", url);
            Log.v("link", response);
            InquiryDoctorDetailResult myResult = new JsonParser(response).parse(InquiryDoctorDetailResult.class);
            // The card is filled only when parsing succeeded, the server reports OK and data is
            // present; otherwise the screen is left as it is.
            if (myResult != null && myResult.isResponseOk() && myResult.data != null) {
                UpDataUI(myResult.data);
            }
        }
    };

    private void UpDataUI(InquiryDoctorDetailResult.DoctorDetailData data){
        if(data!=null) {
            mViewBinding.orderItemLayout.setVisibility(View.VISIBLE);

            int defaultResource;
            // A null gender or "1" picks the male icon; any other value, such as "2", picks the
            // woman icon.
            if (data.gender != null && !data.gender.equals("1")) {
                defaultResource = R.drawable.icon_woman_doctor;
            } else {
                defaultResource = R.drawable.icon_male_doctor;
            }
            ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(data.avatarUrl),
                    defaultResource, mViewBinding.doctorPhoto);
            mViewBinding.doctorName.setText(data.doctorName);
            // Made visible first so the branch below either hides it for an empty office or shows
            // the office text.
            mViewBinding.doctorPosition.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(data.office)){
                mViewBinding.doctorPosition.setVisibility(View.GONE);
            }else{
                mViewBinding.doctorPosition.setText(data.office);
            }
            if (data.unitsName != null && data.unitsName.size() > 0) {
                StringBuilder departMentNames = new StringBuilder();
                for (InquiryDoctorDetailResult.DoctorDepartments doctorDepartments : data.unitsName) {
                    // Each name is followed by a comma and the last comma is trimmed, so
                    // departments A and B give "A,B".
                    departMentNames.append(doctorDepartments.departmentName).append(",");
                }
                if (departMentNames.length() > 0)
                    departMentNames.setLength(departMentNames.length() - 1);
                mViewBinding.hospitalServices.setText(departMentNames.toString());
            } else {
                // A null or empty department list hides the services line.
                mViewBinding.hospitalServices.setVisibility(View.GONE);
            }

        }else{
            mViewBinding.orderItemLayout.setVisibility(View.GONE);
        }
    }

    private void initDocData(){
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        // Here the token is sent only when present; postCommitForOrder always adds it.
        if (CommonUtil.getToken() != null)
            params.put("token", CommonUtil.getToken());
        getRequest(true, ApiUrls.doctorDetailUrl, params, CallBack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doctorId = getIntent().getStringExtra(AppConstants.keyDoctorId);
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        mViewBinding = InquiryCommentBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        setCommonBackListener(mViewBinding.titleBar.back);
        mViewBinding.titleBar.title.setText("评价");
        mViewBinding.inquiryRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float becomes text, e.g. 3.5f gives "3.5", later parsed to 3.5.
                numStar=rating+"";
            }
        });
        mViewBinding.inquiryCommit.setOnClickListener(view -> {
            content = mViewBinding.inquiryContent.getText().toString();
            // Only an exactly empty string is blocked; text of only spaces is still submitted.
            if(!content.equals(""))
                postCommitForOrder();
            else{
                showToast("评论的内容不能为空");
            }
        });
        if(!TextUtils.isEmpty(doctorId))
            initDocData();
    }

    private void postCommitForOrder(){
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putNumber("score", Double.parseDouble(numStar));
        params.put("content", content);
        params.put("orderId", orderId);
        params.put("doctorId",doctorId);
        postRequest(ApiUrls.commitOrderCommentUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                ResultInfo  commintInfo = new JsonParser(response).parse(ResultInfo.class);
                // On success the caller gets result code 100 and the screen closes; a failed reply
                // shows the server message if it has one, else a generic failure toast.
                if(commintInfo!=null && commintInfo.isResponseOk()){
                    showToast("完成评价");
                    setResult(100);
                    finish();
                }else if(commintInfo!=null && !TextUtils.isEmpty(commintInfo.message)){
                    showToast(commintInfo.message);
                }else{
                    showToast("评论失败");
                }
            }
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
                // A network error shows the same generic failure toast as a failed reply without a
                // message.
                showToast("评论失败");
            }
        });
    }
}
