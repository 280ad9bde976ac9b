/*
 * Shows a blood sugar screen with a title bar (back, add and reminder buttons) above a three-page
 * tabbed pager. onCreate inflates the view binding, findViews routes the title buttons to onClick,
 * and viewChange builds the three fragments, their titles and the pager adapter. The fragments are
 * kept in fields so onActivityResult can hand every result to all of them.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import binding.BloodSugarServiceBinding;

import com.velraria.activity.gls_spec.GlsBloodSugarActivity;
import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;
import com.minovio.health.adapter.FragmentAdapter;
import com.minovio.health.fragment.BloodSugarDatafragment;
import com.minovio.health.fragment.BloodSugarKnowledgefragment;
import com.minovio.health.fragment.BloodSugarServicefragment;
import com.minovio.health.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarServiceActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private BloodSugarServiceBinding mViewBinding;
    private FragmentAdapter mAdapter;
    /**
     * FragmentList and list_title are filled in the same order, so index i in one matches index i
     * in the other when both go to the adapter.
     */
    private List<Fragment> FragmentList;
    private List<String> list_title;
    /**
     * These are kept as fields so onActivityResult can reach them, and they stay null until
     * viewChange has run.
     */
    private BloodSugarDatafragment Datafragment;
    private BloodSugarKnowledgefragment Knowledgefragment;
    private BloodSugarServicefragment Servicefragment;

    private void findViews() {
        this.mViewBinding.baseTitle.leftImage.setOnClickListener(this);
        this.mViewBinding.baseTitle.rightImageOne.setOnClickListener(this);
        this.mViewBinding.baseTitle.rightImageTwo.setOnClickListener(this);
    }

    private void viewChange() {
        this.mViewBinding.baseTitle.titleText.setText("血糖服务");
        this.mViewBinding.baseTitle.rightImageOne.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.nav_add_white));
        this.mViewBinding.baseTitle.rightImageTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nav_ad_notice));
        this.mViewBinding.baseTitle.rightImageOne.setVisibility(View.VISIBLE);
        this.mViewBinding.baseTitle.rightImageTwo.setVisibility(View.VISIBLE);
        FragmentList = new ArrayList<>();
        Datafragment = new BloodSugarDatafragment();
        Knowledgefragment = new BloodSugarKnowledgefragment();
        Servicefragment = new BloodSugarServicefragment();
        list_title = new ArrayList<>();
        list_title.add("数据");
        list_title.add("知识");
        list_title.add("服务");
        FragmentList.add(Datafragment);
        FragmentList.add(Knowledgefragment);
        FragmentList.add(Servicefragment);
        // Fixed mode spreads the three tabs evenly across the bar instead of letting it scroll.
        this.mViewBinding.bssTab.setTabMode(TabLayout.MODE_FIXED);
        this.mViewBinding.bssTab.addTab(this.mViewBinding.bssTab.newTab().setText(list_title.get(0)));
        this.mViewBinding.bssTab.addTab(this.mViewBinding.bssTab.newTab().setText(list_title.get(1)));
        this.mViewBinding.bssTab.addTab(this.mViewBinding.bssTab.newTab().setText(list_title.get(2)));
        //给ViewPager设置适配器
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentList, list_title);
        // The adapter must be set before the tab layout is linked, because setupWithViewPager then
        // removes the tabs added above and rebuilds them from the adapter's pages, keeping tab and
        // page positions aligned.
        this.mViewBinding.bssViewPager.setAdapter(mAdapter);
        //将tabLayout与ViewPager连起来走
        this.mViewBinding.bssTab.setupWithViewPager(this.mViewBinding.bssViewPager);
        //给ViewPager设置监听事件
        this.mViewBinding.bssViewPager.addOnPageChangeListener(this);
        this.mViewBinding.bssViewPager.setCurrentItem(0);//设置默认在第几个，这里取决于上面集合中数据的排放顺序，，所在第一个
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to all three fragments, whatever its requestCode, so each fragment
        // also sees codes started by the others; the super call runs last.
        Datafragment.onActivityResult(requestCode, resultCode, data);
        Knowledgefragment.onActivityResult(requestCode, resultCode, data);
        Servicefragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v == this.mViewBinding.baseTitle.leftImage) {
            finish();
        } else if (v == this.mViewBinding.baseTitle.rightImageOne) {
            // Starts GlsBloodSugarActivity and passes the current time, formatted as
            // year-month-day and 24-hour time with seconds, under the key BSS_RECORD_TIME.
            Intent intent = new Intent(this, GlsBloodSugarActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("BSS_RECORD_TIME", CommonUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == this.mViewBinding.baseTitle.rightImageTwo) {
            //显示提醒设置
            launchActivity(BloodsugarNoticeSettingActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before findViews and viewChange run, since both read views from
        // it.
        this.mViewBinding = BloodSugarServiceBinding.inflate(LayoutInflater.from(this));
        setContentView(this.mViewBinding.getRoot());

        findViews();
        viewChange();
        setStatusBar(-1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page changes are listened for, but all three callbacks are empty, so switching tabs does
     * nothing beyond the pager's own paging.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
