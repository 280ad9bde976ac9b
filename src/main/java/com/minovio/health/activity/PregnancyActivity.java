/*
 * Shows the pregnancy-school screen: a two-tab pager whose pages are both PregContextFragment2
 * instances, with an ad card below. initWeight reads the hospital id from the launching intent
 * before building the views, because initFragments copies it into each page's arguments. After the
 * pager exists, a non-empty module-name extra, if present, replaces the default title.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.binding.MsgCenterBinding;

import com.minovio.health.R;
import com.minovio.health.adapter.FragmentAdapter;
import com.minovio.health.fragment.PregContextFragment2;
import com.minovio.health.widget.ADShowingView;

import java.util.ArrayList;
import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;

/*
* 孕课
*
* */

public class PregnancyActivity extends BaseMvpActivity<BasePresenter, MsgCenterBinding> {
    /**
     * Page fragments, in the same order as the tab titles built in initFragments.
     */
    private List<Fragment> fragments;
    private ADShowingView mADShowingView;
    /**
     * Index of the tab shown first; nothing here changes it from 0.
     */
    private int selection = 0;
    private FragmentAdapter PagerAdapter;
    private String hospitalId = "";
    private String titleName;

    private void findViews() {
        // Default title; initWeight may replace it with the module-name extra.
        mViewBinding.baseTitle.getTitleTv().setText("孕妇学校");
        mADShowingView = (ADShowingView) findViewById(R.id.mADShowing);
        initFragments();
    }

    private void initFragments() {
        List<String> list_Title = new ArrayList<>();
        list_Title.add(getString(R.string.pregnancy_head_left));
        list_Title.add(getString(R.string.pregnancy_head_right));
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        Bundle bundle2 = new Bundle();
        // Both pages get the same hospitalId, and only the int under "text" (1 or 2) tells the two
        // pages apart.
        bundle.putString("hospitalId", hospitalId);
        bundle.putInt("text", 1);
        bundle2.putString("hospitalId", hospitalId);
        bundle2.putInt("text", 2);
        fragments.add(PregContextFragment2.newInstance(bundle));
        fragments.add(PregContextFragment2.newInstance(bundle2));
        PagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, list_Title);
        mViewBinding.viewPager.setAdapter(PagerAdapter);

        // Called after setAdapter so the tab layout can build one tab per page from the adapter's
        // titles.
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager);
        mViewBinding.viewPager.setCurrentItem(selection);
        mADShowingView.setMaxRatio(4);
        // Requests an ad under the key "chair" and shows it in the binding's adCard.
        mADShowingView.getImgADRequset("chair",mViewBinding.adCard,false);
    }

    @Override
    public void initWeight() {
        setStatusBar(Color.WHITE);
        // Must run before findViews, since initFragments reads hospitalId when it builds the page
        // bundles.
        hospitalId = getIntent().getStringExtra("hospitalId");
        findViews();
        if (getIntent()!=null){
            titleName = getIntent().getStringExtra(getString(R.string.moduleName));
            if (!TextUtils.isEmpty(titleName)){
                // Overrides the fixed title set in findViews only when the extra is present and
                // non-empty.
                mViewBinding.baseTitle.getTitleTv().setText(titleName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public MsgCenterBinding initViewBinding() {
        return MsgCenterBinding.inflate(LayoutInflater.from(this));
    }
}
