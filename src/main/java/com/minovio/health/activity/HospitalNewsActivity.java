/*
 * Shows a news screen for one navigation entry and one hospital, with the title bar text taken
 * from the launching intent. onCreate inflates the view binding and sets it as the content view.
 * initWeight reads the two ids and the title from the intent extras, sets the title and then
 * requests the category list. It relies on the binding that onCreate has already created. The
 * category response replaces the titles list only when it holds at least one entry.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.adapter.FragmentListPagerAdapter;
import com.minovio.health.fragment.DoctorGuideFragment;
import com.minovio.health.protocol.model.Category;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.TabIndicator;

import app.binding.HospitalNewsBinding;

import network.ApiUrls;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.ArrayList;

import logging.Logger2;

public class HospitalNewsActivity extends FinalActivity {
    private HospitalNewsBinding mViewBinding;
    private String navigateId;
    /**
     * Starts as an empty string, but initWeight overwrites it with the extra's value, and that
     * value is null when the extra is absent.
     */
    private String hospitalId = "";
    private String titleName;

    /**
     * Holds the last non-empty category list; a null or empty response keeps the previous entries.
     */
    private ArrayList<Category> titles = new ArrayList<Category>();
    private ArrayList<DoctorGuideFragment> mFragments = new ArrayList<DoctorGuideFragment>();
    private DoctorGuideFragment fragment;
    private FragmentListPagerAdapter fragmentPagerAdapter;
    private TabIndicator listenerForIndicator;

    private void loadCategories() {
        RequestParams params = new RequestParams();
        params.put("navigateId", navigateId);
        params.put("hospitalId", hospitalId);
        // Sends navigateId and hospitalId as request parameters; the listener is built with the
        // mToaster that FinalActivity provides.
        getRequest1(ApiUrls.hospitalNewsCategoryUrl, params, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                // The TypeToken gives Gson the element type Category, which the generic list type
                // loses at runtime; the local name shadows the field, hence the qualified field
                // access below.
                ArrayList<Category> titles = getGson().fromJson(response, new TypeToken<ArrayList<Category>>() {
                }.getType());
                if (titles != null && titles.size() > 0) {
                    // Clearing and refilling keeps the same list instance, so any holder of the
                    // field's reference sees the new content.
                    HospitalNewsActivity.this.titles.clear();
                    HospitalNewsActivity.this.titles.addAll(titles);
                }
            }
        });
    }

    private void initFragment() {
    }

    @Override
    public void initWeight() {
        if (getIntent() != null) {
            Bundle mBundle = getIntent().getExtras();
            // Extra keys are string resources, so the launching screen must put the ids under the
            // same resource strings.
            navigateId = mBundle.getString(getString(R.string.navigateId));
            hospitalId = mBundle.getString(getString(R.string.hospitalId));
            titleName = getIntent().getStringExtra(getString(R.string.moduleName));
            mViewBinding.titleBar.getTitleTv().setText(titleName);
            loadCategories();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = HospitalNewsBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }
}
