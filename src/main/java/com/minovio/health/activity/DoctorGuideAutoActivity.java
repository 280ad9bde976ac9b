/*
 * Shows service categories as ViewPager pages under a tab strip. initWeight wires the back button,
 * reads navigateId, hospitalId and the title from the intent extras, and calls loadCategories.
 * Every category reply, empty or not, ends in initViewPager. That method builds one
 * DoctorGuideFragment per category, or a single fragment keyed by navigateId when there are none,
 * and attaches the adapter. The tab strip is shown and bound only when categories exist. Selecting
 * a page calls resolveListState on that page's fragment.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.binding.DoctorGuideAutoBinding;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.CategoryFragmentAdapter;
import com.minovio.health.fragment.DoctorGuideFragment;
import com.minovio.health.protocol.model.Category;
import com.minovio.health.widget.basetools.FinalActivity;

import network.ApiUrls;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.ArrayList;

public class DoctorGuideAutoActivity extends FinalActivity {
    private String titleName;
    private String navigateId;
    private String hospitalId = "";
    private ArrayList<Category> titles = new ArrayList<>();
    private CategoryFragmentAdapter adapter;
    private DoctorGuideAutoBinding mVewBinding;
    /**
     * An opaque ARGB value that changeColor passes to the tab strip as its indicator color.
     */
    private int currentColor = 0xFFFD787F;


    /**
     * Only the indicator color comes from the argument. Normal and selected text colors are always
     * the gray and theme_red resources.
     */
    private void changeColor(int newColor) {
        mVewBinding.tabStrip.setIndicatorColor(newColor);

        mVewBinding.tabStrip.setTextColorResource(R.color.gray);
        mVewBinding.tabStrip.setSelectedTextColorResource(R.color.theme_red);

    }
    /**
     * Pages for the pager. With categories, index i matches titles.get(i). Otherwise it holds one
     * fallback page.
     */
    ArrayList<DoctorGuideFragment> fragments = new ArrayList<>();

    private void initViewPager() {
        // This runs before any adapter is set.
        mVewBinding.viewPager.setCurrentItem(0);

        changeColor(currentColor);
        for (int i = 0; i < titles.size(); i++) {
            // The tab strip is made visible only inside the loop, so it stays hidden when there
            // are no categories.
            mVewBinding.tabStrip.setVisibility(View.VISIBLE);
            // Fragments are appended without clearing the list, so each call adds a full set.
            fragments.add(DoctorGuideFragment.newInstance(titles.get(i).id, hospitalId));
        }
        if (titles.isEmpty()) {
            // With no categories, one page is created using navigateId in place of a category id.
            fragments.add(DoctorGuideFragment.newInstance(navigateId, hospitalId));
        }
        mVewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // position indexes fragments directly, which relies on page order matching list
                // order.
                fragments.get(position).resolveListState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter = new CategoryFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mVewBinding.viewPager.setAdapter(adapter);
        // Tabs are bound only when categories exist. The single fallback page has no tab strip.
        if (!titles.isEmpty()) {

            mVewBinding.tabStrip.setViewPager(mVewBinding.viewPager);
        }
        // The limit equals the page count, so every page stays in memory. For example, 3
        // categories give a limit of 3.
        mVewBinding.viewPager.setOffscreenPageLimit(fragments.size());


    }

    private void loadCategories() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("navigateId", navigateId);//服务导航栏id
        requestParams.put("hospitalId", hospitalId);//医院id
        getRequest1(ApiUrls.CATEGORY_LIST, requestParams, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String url, String data) {
                //获取类型数组
                ArrayList<Category> tcg = MinoVioApplication.getInstance().getGson().fromJson(data,
                        new TypeToken<ArrayList<Category>>() {
                        }.getType());
                // Both branches call initViewPager. An empty, null or single-item reply still
                // yields a usable pager.
                if (tcg != null && tcg.size() > 0) {
                    titles.clear();
                    titles.addAll(tcg);
                    initViewPager();
                } else {
                    initViewPager();
                }
            }
        });
    }

    @Override
    public void initWeight() {
        // The back listener is attached before the intent is read, so it works even without
        // extras.
        setCommonBackListener(mVewBinding.titleLayout.backButton);
        if (this.getIntent() != null) {
            Bundle bundle=getIntent().getExtras();
            navigateId = bundle.getString(getString(R.string.navigateId));//用于向服务器获取分类列表的类型id
            hospitalId = bundle.getString(getString(R.string.hospitalId));//医院id
            titleName = getIntent().getStringExtra(getString(R.string.moduleName));
            mVewBinding.titleLayout.titleText.setText(titleName);
            loadCategories();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVewBinding = DoctorGuideAutoBinding.inflate(LayoutInflater.from(this));
        setContentView(mVewBinding.getRoot());
    }


}
