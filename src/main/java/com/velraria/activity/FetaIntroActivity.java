/*
 * Shows a three-page swipeable image intro and then hands off to QuickenFetalActivity. onCreate
 * stores the isFirstFetalEnter preference as false and styles the status bar. It then builds the
 * pages in initData and wires the pager in initView. initData has to run first because the adapter
 * reads introViews. Both ways out, a tap on the last page or on the skip view, start the same
 * activity and finish this one.
 */
package com.velraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.mInterface.DebouncedClickListener;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.basetools.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class FetaIntroActivity extends BaseActivity {
    /**
     * Pages in display order. The adapter hands out these same instances for each position instead
     * of creating new views.
     */
    private List<ImageView> introViews = new ArrayList<>();

    /**
     * Builds one full-size page. FIT_XY stretches the image to the pager's bounds and ignores its
     * aspect ratio.
     */
    private ImageView getPagerImage(){
        ImageView fetal = new ImageView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fetal.setScaleType(ImageView.ScaleType.FIT_XY);
        fetal.setLayoutParams(params);
        return fetal;
    }

    private void initData(){
          for (int i = 0; i<3; i++){
              // Because index i equals the list size before add, get(i) on the next line is the
              // view just appended.
              introViews.add(getPagerImage());
              introViews.get(i).setTag(0);
          }
          // 三张引导图的资源 id 是连续的
          ViewHelper.displayImageRes(this, 2131231859 +0, introViews.get(0));
          ViewHelper.displayImageRes(this, 2131231859 +1,introViews.get(1));
          ViewHelper.displayImageRes(this, 2131231859 +2,introViews.get(2));
    }
    private void initView(){
        ViewPager pager = findViewById(R.id.vp_intro);
        View skipView = findViewById(R.id.skipV);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return introViews.size();
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = introViews.get(position);
                // Only the final page (position 2 with three images) gets a click handler, so
                // earlier pages can only be swiped past.
                if(position == introViews.size()-1 ){
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(FetaIntroActivity.this, QuickenFetalActivity.class));
                            finish();
                        }
                    });
                }
                container.addView(view);
                return view;
            }
            @Override
            public boolean isViewFromObject(View view, Object o) {
                // A plain identity check works because instantiateItem returns the page view
                // itself as the key object.
                return view==o;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // With the limit equal to the page count, all three pages stay inside the retained range
        // while swiping.
        pager.setOffscreenPageLimit(introViews.size());
        skipView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(FetaIntroActivity.this, QuickenFetalActivity.class));
                finish();
            }

            // Taps that the listener treats as too fast do nothing here, so only the single-click
            // path leaves the intro.
            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        // The flag is written as false on every entry, before any page is shown.
        SharedPrefUtils.putValue(this, getString(R.string.isFirstFetalEnter),false);
        StatusBarUtil.setStatusBarDarkFont(this,false);
        StatusBarUtil.setTransparent(this);
        initData();
        initView();
    }
}
