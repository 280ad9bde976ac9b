/*
 * Lists the doctors the logged-in user follows and opens a doctor's detail screen when a row is
 * tapped. Each resume calls initData, which requests page 1 with up to 300 entries using the
 * stored token. The shared Callback then fills RecommendDoctors through setRecommendDoctorAdapter
 * or shows the empty view. Views are found through getView and findViewById rather than through a
 * binding.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.adapter.InquiryAttentionDoctorAdapter;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.utils.CommonUtil;

import app.binding.PlaceholderBinding;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class InquiryAttenationFragment extends BaseFragment {
    // never inflated: initDataBind returns null
    private PlaceholderBinding binding;
    /**
     * Holds the last loaded doctors. The click listener reads from it by row position, so it must
     * match what the adapter shows.
     */
    List<InquiryDoctorListResult.DoctorInfo> RecommendDoctors = new ArrayList<InquiryDoctorListResult.DoctorInfo>();

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a doctor followed or unfollowed elsewhere shows up here.
        initData();
    }

    /**
     * An error response only shows its message, and only when the message is non-empty; the list
     * is left as it was.
     */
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
            InquiryDoctorListResult entity = new json.JsonParser(response).parse(InquiryDoctorListResult.class);
            // For an empty list the adapter is set first and the empty view is made visible
            // afterwards, because setRecommendDoctorAdapter hides it. In the reverse order the
            // empty view would stay hidden.
            if (entity.isResponseOk() && entity.data != null) {

                if (entity.data.list.size() > 0) {
                    setRecommendDoctorAdapter(entity.data.list);
                } else {
                    setRecommendDoctorAdapter(entity.data.list);
                    if (getView() != null) {
                        getView().findViewById(R.id.InquiryAttentionEmpty).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (getView() != null) {
                    getView().findViewById(R.id.InquiryAttentionEmpty).setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private void initData() {
        RequestParams params = new RequestParams();
        params.putInt("pageSize", 300);
        params.putInt("pageNo", 1);
        params.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.ATTENTION_DOCTOR_LIST, params, Callback);
    }

    /**
     * The list is copied before the getView check, so RecommendDoctors is updated even when the
     * view is gone. Each call sets a new adapter and a new click listener.
     */
    private void setRecommendDoctorAdapter(List<InquiryDoctorListResult.DoctorInfo> list) {
        RecommendDoctors.clear();
        RecommendDoctors.addAll(list);
        if (getView() == null) {
            return;
        }
        getView().findViewById(R.id.InquiryAttentionEmpty).setVisibility(View.GONE);
        ListView listView = getView().findViewById(R.id.InquiryAttentionListView);
        listView.setAdapter(
        new InquiryAttentionDoctorAdapter(getActivity(), RecommendDoctors));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.KEY_DOCTOR_ID, RecommendDoctors.get(position).doctorId);
                launchActivity(getActivity(), InquiryDoctorDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inquiry_attation;
    }
}
