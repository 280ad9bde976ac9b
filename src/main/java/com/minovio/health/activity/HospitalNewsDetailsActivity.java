/*
 * Loads one hospital news item by its id and shows its title in the title bar and its HTML body in
 * a web view. onCreate inflates the binding, and initWeight then attaches the base gesture
 * detector to the scroll view, reads contentID from the extras and requests the item.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.minovio.health.R;
import com.minovio.health.protocol.model.ContlistDetails;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.HospitalNewsDetailsBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

public class HospitalNewsDetailsActivity extends FinalActivity {
    private HospitalNewsDetailsBinding mViewBinding;
    private String contentID;

    private void loadContentDetails() {
        // A new ToastUtil is built here for the listener.
        final ToastUtil mToaster = new ToastUtil(this);
        // The id is appended to the detail URL, so the parameter set is empty.
        HttpUtil.getWithParamsSimple(ApiUrls.hospitalNewsDetailUrl + contentID, new RequestParams(), this, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String url, String response) {
                ContlistDetails mPostContlist = getGson().fromJson(response, ContlistDetails.class);
                // A null parse result leaves the title and page as they were.
                if (mPostContlist != null) {
                    mViewBinding.titleBar.getTitleTv().setText(mPostContlist.title);
                    // Relative links and images in the HTML resolve against hospitalNewsBaseUrl;
                    // the last argument leaves no history URL.
                    mViewBinding.webView.loadDataWithBaseURL(ApiUrls.hospitalNewsBaseUrl, mPostContlist.content, "text/html", "utf-8", null);
                }
            }
        });
    }

    @Override
    public void initWeight() {
        // Set before the load so scrolling gestures are handled from the start.
        mViewBinding.scrollView.gestureDetector = gestureDetector;
        if (getIntent() != null) {
            Bundle mBundle = getIntent().getExtras();
            contentID = mBundle.getString(getString(R.string.contentID));
            loadContentDetails();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = HospitalNewsDetailsBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }
}
