/*
 * Hosts a titled screen with a tab strip over a pager of five child pages: posted letters,
 * replies, questions, answers and a medical experience page. initWeight reads the starting tab and
 * a hospital id from the arguments, then findViews builds the pages and wires the back button. The
 * host activity is kept as a PageNavigator for back navigation, and activity results are passed on
 * to whichever page is showing.
 */
package com.minovio.home.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.minovio.health.R;
import com.minovio.health.activity.ExperienceMedicalTreatmentFragment;
import com.minovio.health.adapter.FragmentAdapter;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.utils.PreferenceHelper;

import app.binding.MsgCenterBinding;

import java.util.ArrayList;
import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;

public class MyTopicsFragment extends BaseMvpFragment<BasePresenter> {
    private MsgCenterBinding fViewBinding;
    /**
     * Set in onAttach by casting the host, so a host that is not a PageNavigator makes the cast
     * throw ClassCastException.
     */
    private PageNavigator mFragmentChangeLisener;
    /**
     * The tab opened first, taken from the "selection" argument. It defaults to 0, the first tab.
     */
    private int selection = 0;
    private FragmentAdapter PagerAdapter;
    /**
     * Kept in the same order as the tab titles, since onActivityResult indexes it with the pager's
     * current item.
     */
    private List<Fragment> fragments;
    /**
     * Passed only to the experience page. It is an empty string when the key is missing and null
     * when there are no arguments.
     */
    private String hospitalId;

    private void findViews(final View view) {
        initFragments();
        fViewBinding.baseTitle.getTitleTv().setText("我的话题");
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes back through the host's navigator, or finishes the activity when none was
                // attached.
                if (mFragmentChangeLisener != null) {
                    mFragmentChangeLisener.backLastPage();
                } else {
                    mActivity.finish();
                }
            }
        });
    }

    private void initFragments() {
        // The titles follow the same order as the fragments, because the adapter pairs them by
        // position.
        List<String> tagsName = new ArrayList<>();
        tagsName.add("发帖");
        tagsName.add("回贴");
        tagsName.add("提问");
        tagsName.add("回答");
        tagsName.add("就医经验");

        fragments = new ArrayList<Fragment>();

        Bundle data1 = new Bundle();
        Bundle data2 = new Bundle();
        Bundle data3 = new Bundle();
        Bundle data4 = new Bundle();
        Bundle data5 = new Bundle();

        // The "type" values tell the two reused list fragments what to load: two letter lists and
        // two question or answer lists.
        data1.putString("type","publish");
        data2.putString("type","reply");
        data3.putString("type","question");
        data4.putString("type","answer");
        // The experience page gets the stored mother id, defaulting to an empty string, and
        // hospitalId, both under keys read from string resources.
        data5.putString(mActivity.getString(R.string.motherId), PreferenceHelper.getPrefs().getString(mActivity.getString(R.string.motherId),""));
        data5.putString(mActivity.getString(R.string.hospitalId), hospitalId);

        fragments.add(MyPublishLetterFragment.newInstance(data1));
        fragments.add(MyPublishLetterFragment.newInstance(data2));
        fragments.add(MyAskAndAnswerFragment.newInstance(data3));
        fragments.add(MyAskAndAnswerFragment.newInstance(data4));
        fragments.add(ExperienceMedicalTreatmentFragment.newInstance(data5));

        PagerAdapter = new FragmentAdapter(mActivity.getSupportFragmentManager(), fragments, tagsName);
        fViewBinding.viewPager.setAdapter(PagerAdapter);
        fViewBinding.tabLayout.setTabMode(1);
        // Runs after setAdapter so the tabs can take their titles from the adapter. setCurrentItem
        // comes last to open the requested tab.
        fViewBinding.tabLayout.setupWithViewPager(fViewBinding.viewPager);
        fViewBinding.viewPager.setCurrentItem(selection);
    }

    public static MyTopicsFragment newInstance(Bundle data) {
        MyTopicsFragment instance = new MyTopicsFragment();
        instance.setArguments(data);
        return instance;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = MsgCenterBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View view) {
        // Read before findViews, because initFragments uses both selection and hospitalId.
        if(getArguments()!=null){
            selection = getArguments().getInt("selection",0);
            hospitalId= getArguments().getString("hospitalId","");
        }
        findViews(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // fragments is null until initWeight has run. The current pager index matches the list
        // because the adapter was built from that list.
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转交给当前显示的子 Fragment
        fragments.get(fViewBinding.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload assigns the listener, and from API 23 on the Context overload
        // does. The version checks mean only one of the two sets it on a given device.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center;
    }
}
