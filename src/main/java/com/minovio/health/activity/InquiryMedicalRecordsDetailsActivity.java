/*
 * Loads one medical case by the "id" intent extra and shows its title, its description and one tab
 * page per case item. The response callback builds a fragment for each item holding its question
 * and answer, and hands them to a pager adapter. It also links a tab indicator that resizes the
 * pager to the selected page's height. Sharing works only after a load has succeeded, and it reads
 * the title and description from the views that load filled.
 */
package com.minovio.health.activity;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.minovio.health.R;
import com.minovio.health.fragment.InquiryMedicalRecodsDetailsFragment;
import com.minovio.health.protocol.model.InquiryMedicalRecordsDetailsResult;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.SelectableTabIndicator;
import com.minovio.health.widget.basetools.TabIndicator;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import app.binding.MedicalRecordsDetailsBinding;
import app.binding.TitleScrollBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;

import json.JsonParser;

public class InquiryMedicalRecordsDetailsActivity extends BaseActivity {
    private String id;
    private ShareContent shareContent;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MedicalRecordsDetailsBinding mViewBinding;
    /**
     * Set in the response callback; share taps are ignored while it is false.
     */
    private boolean isNetworkIsOk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        mViewBinding = MedicalRecordsDetailsBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        setCommonBackListener(mViewBinding.backButton);
        mViewBinding.titleView.setText("病例详情");
        mViewBinding.shareButton.setVisibility(View.VISIBLE);
        mViewBinding.collectionButton.setVisibility(View.GONE);
    }

    private void initEvent() {
        mViewBinding.shareButton.setOnClickListener(this);
        mViewBinding.collectionButton.setOnClickListener(this);
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("casesId", id);
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }
        getRequest(ApiUrls.CASES_DETAIL, params, Callback);
    }
    /**
     * Layout params of the pager, shared by the tab callback and the posted height change; both
     * edit this object and apply it again.
     */
    private ViewGroup.LayoutParams params;
    HttpUtil.ResultCallback Callback = new HttpUtil.ResultCallback() {
        // Failures are ignored, which leaves the screen unfilled and sharing disabled.
        @Override
        public void onErrorResponse(String url, RequestError error) {

        }

        @Override
        public void onResponse(String url, String response) {
            // Set only when the response is ok and has data, so sharing opens with loaded content.
            InquiryMedicalRecordsDetailsResult info = new JsonParser(response).parse(InquiryMedicalRecordsDetailsResult.class);
            if (info.isResponseOk() && info.data != null) {
                isNetworkIsOk = true;
                UpDataUI(info.data);
            }
        }
    };

    private void UpDataUI(InquiryMedicalRecordsDetailsResult.MedicalRecordDetailsInfo data) {

        mViewBinding.titleText.setText(data.title);
        mViewBinding.descriptionText.setText(data.content);
        ArrayList<String> titles = new ArrayList<String>();
        // Requires data.list to be non-null; each item yields one tab title and one fragment, in
        // list order.
        for (int i = 0; i < data.list.size(); i++) {
            InquiryMedicalRecordsDetailsResult.CasesItemList medicalMessage = data.list.get(i);
            titles.add(medicalMessage.name);
            InquiryMedicalRecodsDetailsFragment newFragment = new InquiryMedicalRecodsDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key_question", medicalMessage.question);
            bundle.putString("key_answer", medicalMessage.answer);
            newFragment.setArguments(bundle);
            fragments.add(newFragment);
        }
        // One title or none gives 3, otherwise the title count: 1 gives 3 and 5 gives 5.
        int pagerCount = titles.size() > 1 ? titles.size() : 3;

        params = mViewBinding.viewPager.getLayoutParams();
        TabIndicator tabIndicator ;
        TitleScrollBinding indicatorBinding = mViewBinding.indicator;
        tabIndicator = new SelectableTabIndicator(this, pagerCount, mViewBinding.viewPager,
                indicatorBinding.scrollView, indicatorBinding.tabContainer, indicatorBinding.titleBackground, position ->
                {
                    // When a tab is selected, the pager height becomes the measured height of the
                    // child at that position.
                    InquiryMedicalRecordsDetailsActivity
                            .this.params.height = mViewBinding.viewPager.getChildAt(position).getMeasuredHeight();
                    mViewBinding.viewPager.setLayoutParams(InquiryMedicalRecordsDetailsActivity.this.params);
                });

        tabIndicator.addStringTabs(titles);
        mViewBinding.viewPager.setAdapter(new com.minovio.health.activity.InquiryMedicalRecordsDetailsActivity.FragmentsPagerAdapter(getSupportFragmentManager(), fragments));
        mViewBinding.viewPager.setCurrentItem(0);
        // A limit equal to the page count keeps every fragment alive, so each child stays
        // measurable.
        mViewBinding.viewPager.setOffscreenPageLimit(titles.size());
        mViewBinding.viewPager.addOnPageChangeListener(tabIndicator);
        // The posted runnable changes the same params object after layout and applies it again.
        // setLayoutParams below runs before that runnable does.
        if (mViewBinding.viewPager.getChildCount() > 0) {
            mViewBinding.viewPager.getChildAt(0).post(() -> {
                // After child 0 is laid out, the height becomes its measured height plus 1000 px,
                // so a 600 px child gives 1600.
                params.height = 1000 + mViewBinding.viewPager.getChildAt(0).getMeasuredHeight();
                mViewBinding.viewPager.setLayoutParams(params);
            });

            mViewBinding.viewPager.setLayoutParams(params);
            mViewBinding.viewPager.postInvalidate();
        }
    }

    private ShareContent getShareContent() {
        if (shareContent == null) {
            shareContent = new ShareContent();
            String shareURL = ApiUrls.BASE_URL + "/api/cases/share/" + id;
            // The title and text come from the displayed views, so the cached content reflects the
            // load made before the first share.
            shareContent.shareTitle = "【病例详情】" + mViewBinding.titleText.getText().toString().trim();
            shareContent.titleUrl = shareURL;
            String description = mViewBinding.descriptionText.getText().toString();
            // A description longer than 10 characters is cut to 10, and "..." is always appended.
            shareContent.text = (description.length() > 10 ? description.substring(0, 10) : description) + "...";
            shareContent.url = shareURL;
            shareContent.site = "孕宝";
            shareContent.siteUrl = "http://www.app.example/";
        }
        return shareContent;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the share id is handled; the collection button is hidden in initView.
        switch (v.getId()) {
            case R.id.btn_share:
                if (isNetworkIsOk) {
                    share();
                } else {
                    return;
                }
                break;
        }
    }

    public void share() {
        ShareDialog.create(this, "取消", getShareContent()).showDialog();
    }

    /**
     * 病例分项 Fragment 的分页适配器
     *
     */
    public class FragmentsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        /**
         * Holds the activity's own list, so fragments added after construction are counted on the
         * next getCount.
         */
        private ArrayList<Fragment> fragments;

        public FragmentsPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance instead of creating a new one.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

            // A null observer is ignored instead of being passed to the base class.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }

        }
    }
}
