/*
 * Shows four full-screen intro images in a ViewPager and then opens AntenatalTrainingActivity.
 * Both a tap on the last image and the skip button do this, forwarding the incoming storyFlag and
 * ATFragmentIndex extras, with an index of 0 when none was given, and then finish this screen.
 * onCreate inflates the binding and writes a preference flag. initWeight reads the extras and
 * builds the pager, so it needs mViewBinding, which only onCreate assigns.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.minovio.health.R;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ImageLoaderHelper;

import app.binding.IntroduceMusicBinding;

import java.util.ArrayList;
import java.util.List;

public class IntroduceMusicActivity extends FinalActivity {
    private List<View> introViews = new ArrayList<>();
    private IntroduceMusicBinding mViewBinding;
    /**
     * -1 means no index arrived in the intent; it is never forwarded as -1 but replaced with 0
     * when the training screen is opened.
     */
    private int ATFragmentIndex = -1;
    private boolean storyFlag = false;
    @Override
    public void initWeight() {

        if (getIntent() != null) {
            // The index extra's key comes from a string resource, while storyFlag uses a literal
            // key; the same two keys are used again when forwarding.
            ATFragmentIndex = getIntent().getIntExtra(getString(R.string.ATFragmentIndex), -1);
            storyFlag = getIntent().getBooleanExtra("storyFlag", false);
        }

        // Pager order follows insertion order, so the fourth image is the last page and the only
        // one that gets the click handler.
        introViews.add(getIv(R.drawable.interduce_music_01));
        introViews.add(getIv(R.drawable.interduce_music_02));
        introViews.add(getIv(R.drawable.interduce_music_03));
        introViews.add(getIv(R.drawable.interduce_music_04));
        // The adapter creates no views; it hands out the same View objects stored in introViews,
        // adding them to the container on instantiate and removing them on destroy.
        mViewBinding.introducePager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView((View) object);
            }

            @Override
            public int getCount() {
                return introViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = introViews.get(position);
                // A last-page check against the list size, e.g. position 3 of 4 pages; the
                // listener is set again each time this page is instantiated, replacing the
                // previous one.
                if (position == introViews.size() - 1) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转胎教训练界面
                            Intent intent = new Intent(IntroduceMusicActivity.this, AntenatalTrainingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("storyFlag", storyFlag);
                            // Example: no extra gives -1, so 0 is sent; an extra of 2 is sent as
                            // 2.
                            if (ATFragmentIndex == -1) {
                                bundle.putInt(getString(R.string.ATFragmentIndex), 0);
                            } else {
                                bundle.putInt(getString(R.string.ATFragmentIndex), ATFragmentIndex);
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing removes the intro from the back stack, so Back from the
                            // training screen does not return here.
                            finish();
                        }
                    });
                }
                ((ViewPager) container).addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // A limit equal to the page count (4) keeps every page attached, so the pager does not
        // destroy and re-add the shared views while swiping.
        mViewBinding.introducePager.setOffscreenPageLimit(introViews.size());

        // Same navigation as tapping the last page, so skipping and finishing the intro behave
        // identically.
        mViewBinding.skipButton.setOnClickListener(v -> {
            //跳转胎教训练界面
            Intent intent = new Intent(IntroduceMusicActivity.this, AntenatalTrainingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("storyFlag", storyFlag);
            if (ATFragmentIndex == -1) {
                bundle.putInt(getString(R.string.ATFragmentIndex), 0);
            } else {
                bundle.putInt(getString(R.string.ATFragmentIndex), ATFragmentIndex);
            }
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = IntroduceMusicBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // Stores Boolean.FALSE under "isFisetMusic" every time this screen is created, before any
        // page is shown.
        PreferenceHelper.putValue(this, "isFisetMusic", Boolean.FALSE);
    }

    /**
     * The image is stretched to the full pager size with FIT_XY, ignoring aspect ratio; the
     * drawable itself is loaded through ImageLoaderHelper.
     */
    private ImageView getIv(int resId) {//定义一个加载介绍图片的函数
        ImageView iv = new ImageView(this);//定义一个ImageView控件
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//设置大小
        iv.setScaleType(ImageView.ScaleType.FIT_XY);//设置图片缩放方式
        ImageLoaderHelper.getInstance().displayDrawable(resId, iv, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }
        });
        return iv;
    }
}
