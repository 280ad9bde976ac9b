/*
 * Shows a full-screen home advertisement whose data arrives as a JSON string extra, and reveals
 * its views only once the image has loaded. The photo URL is parsed with the application's Gson
 * and stored in preferences together with a cleared first-access flag. It is then preloaded
 * through Glide. On success the same URL is loaded into zoomImg and the ad views become visible;
 * on failure a toast is shown and the screen closes. Tapping the image follows the ad link,
 * tapping the surrounding layout closes at once, and the cancel button closes through
 * runCloseAnimation.
 */
package com.minovio.health.activity;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.minovio.health.AppConstants;
import com.minovio.health.GlideHelper;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.HomeAdBinding;

public class HomeADActivity extends BaseActivity2 {
    private HomeAdBinding binding;
    private int adWidth;
    private AdHome adData;
    private int screenHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeAdBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Screen width minus 40dp. For example, 1080px at density 3 gives 1080 - 120 = 960;
        // runCloseAnimation uses this width to place the shrink pivot.
        adWidth = getResources().getDisplayMetrics().widthPixels - CommonUtil.dip2px(40,this);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Written as soon as the screen opens, whether or not the image later loads.
        SharedPrefUtils.putValue(this, AppConstants.keyFirstAccess, false);
        final String json = getIntent().getStringExtra(getString(R.string.advertisementStr));
        adData = MinoVioApplication.getInstance().getGson().fromJson(json, AdHome.class);
        // Falls back to an empty string when the parsed ad, its data or its photo is null or
        // empty, so the stored preference and the load URL are never null.
        final String photoUrl = adData!=null&&adData.data!=null&&!ViewHelper.nullToEmpty(adData.data.photo).isEmpty()? adData.data.photo :"";
        SharedPrefUtils.putValue(this, AppConstants.keyAdUrl,photoUrl);
        // preload() only fetches into Glide's cache; DiskCacheStrategy.DATA keeps the source bytes
        // on disk, so the second load in onResourceReady can be served from that cache.
        GlideHelper.withContext(this)
                .load(ImageUtils.getFullUrl(photoUrl))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // With no image there is nothing to show, so the screen is closed; the ad
                        // views stay hidden because only onResourceReady makes them visible.
                        showToast("图片加载失败");
                        finish();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        float scaling = adWidth / Float.valueOf(resource.getIntrinsicWidth());
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaling, scaling);
                        // Loads the now-cached image into zoomImg, scaled with centerInside so it
                        // fits within the view's bounds.
                        GlideHelper.withContext(HomeADActivity.this)
                                .load(ImageUtils.getFullUrl(photoUrl))
                                .centerInside()
                                .into(binding.zoomImg);
                        // The image, content layout, cancel button and line are shown together,
                        // only after a successful load.
                        binding.zoomImg.setVisibility(View.VISIBLE);
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.cancelBtn.setVisibility(View.VISIBLE);
                        binding.lineView.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .preload();
        binding.zoomImg.setOnClickListener(view -> {
            // adData.data is read at tap time; jumpByScheme routes to a destination according to
            // the link's scheme.
            final String link = adData.data.link;
            ViewHelper.getInstance().jumpByScheme(HomeADActivity.this, link);
        });
        binding.contentLayout.setOnClickListener(view -> {
            finish();
        });
        binding.cancelBtn.setOnClickListener(view -> runCloseAnimation());
    }

    /**
     * Hides the cancel button and line, then shrinks the image to nothing while sliding it upward
     * over 300 ms, and closes the screen when the animation ends.
     */
    private void runCloseAnimation()
    {
        binding.cancelBtn.setVisibility(View.GONE);
        binding.lineView.setVisibility(View.GONE);
        // Horizontal pivot as a fraction of the image's width: (adWidth - 70dp) / (adWidth -
        // 40dp). With adWidth 960 at density 3 this is (960 - 210) / (960 - 120) = 750 / 840 ≈
        // 0.89, so the image collapses toward a point near its right edge.
        final float centerX = ((float) adWidth-CommonUtil.dip2px(70,this))/((float) adWidth-CommonUtil.dip2px(40,this));
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f ,0 ,1f ,0, Animation.RELATIVE_TO_SELF, centerX,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // Moves vertically from 1px to 50dp minus half the screen height. For a 1920px screen at
        // density 3 this is 150 - 960 = -810px, which carries the image upward.
        TranslateAnimation animation = new TranslateAnimation(0,0,1,CommonUtil.dip2px(50,this) - screenHeight/2);

        // Passing true makes both child animations share the set's interpolator, and setDuration
        // on the set applies 300 ms to both.
        AnimationSet set = new AnimationSet(true);
        set.setDuration(300);
        set.addAnimation(scaleAnimation);
        set.addAnimation(animation);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fillAfter the view would be drawn at full size again once the animation
                // ends, so it is hidden before the screen closes.
                binding.zoomImg.setVisibility(View.GONE);
                finishCurrentactivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.zoomImg.startAnimation(set);
    }
}
