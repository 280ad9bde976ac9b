/*
 * Shows a pager of full-screen help images and closes when the last page is tapped. Intent extras
 * "type" and "size" pick the image set and the page count. initData creates and loads one
 * ImageView per page into introViews, and initView wraps that list in a pager adapter.
 */
package com.velraria.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.widget.basetools.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ImagesIntroActivity extends BaseActivity{
    private List<ImageView> introViews = new ArrayList<>();
    /**
     * Default page count, replaced by the "size" extra whenever an intent exists; that extra
     * itself defaults to 4.
     */
    private int size = 3;
    ImageView leftImage;
    TextView tvTitle;
    ViewPager vpIntro;
    private String type;

    /**
     * Each page fills the pager and stretches its image to the page bounds (FIT_XY).
     */
    private ImageView getPagerImage() {
        ImageView imageView = new ImageView(this);
        android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(lp);
        return imageView;
    }


    private void initData() {
        tvTitle = findViewById(R.id.tv_title);
        leftImage = findViewById(R.id.leftImage);
        vpIntro = findViewById(R.id.vp_intro);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("帮助");

        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            size = getIntent().getIntExtra("size", 4);
        }

        // Page i shows the integer resource id at one of two fixed bases plus i; "temp" picks the
        // first base and any other type the second.
        for (int i = 0;i < size;i++) {
            introViews.add(getPagerImage());
            introViews.get(i).setTag(0);
            if (TextUtils.equals("temp", type)) {
                ViewHelper.displayImageRes(ImagesIntroActivity.this, 2131624569 + i, introViews.get(i));
            } else {
                ViewHelper.displayImageRes(ImagesIntroActivity.this, 2131624576 + i, introViews.get(i));
            }
        }
    }

    private void initView() {
        vpIntro.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return introViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            // The prebuilt view is returned as the page key, so isViewFromObject can compare by
            // identity. Only the last position gets the closing click listener.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = introViews.get(position);
                // 最后一页点击后关闭
                if (position == introViews.size() - 1) {
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView((View) object);
            }
        });
        // The limit equals the page count, so once created, every page stays attached while
        // swiping.
        vpIntro.setOffscreenPageLimit(introViews.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_intr);
        setStatusBar(Color.WHITE);
        // initData must run before initView, because the adapter reads introViews.
        initData();
        initView();
    }
}
