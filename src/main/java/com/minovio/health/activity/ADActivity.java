/*
 * Splash advert screen: it parses an advert list passed in the launching Intent as JSON, shows the
 * first advert whose first image has an address, and, once the image loads, runs a 6-second
 * progress countdown. When the countdown ends, or the user taps the progress view or the loaded
 * image, it moves on to the introduction screen on first launch. Otherwise it moves on to the home
 * screen only if isSaveSection finds the stored baby-state profile complete. With no usable advert
 * it goes straight home; an incomplete profile sends the user to BabyState1Activity, and a result
 * for request code 200 then leads home.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.advert.SimpleImageBean;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.home.HomeActivity;

import app.binding.AdBinding;

import java.lang.reflect.Type;
import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;

public class ADActivity extends BaseMvpActivity<BasePresenter, AdBinding> {

    /**
     * Read from preferences in initWeight, defaulting to true when nothing is stored; every
     * navigation branch checks it first.
     */
    private boolean isFirst_enter;

    private int recLen = 4;

    /**
     * Created only in onResourceReady, so it stays null when the image never loads.
     */
    private CountDownTimer timer;

    /**
     * Raw JSON from the Intent; advertisement holds the advert chosen from it and is read by the
     * image click handler.
     */
    private String advertisementStr;
    private AdvertiseBean advertisement;

    private void findViews() {
        // Until the image loads, taps on it reach onClick, which ignores them; onResourceReady
        // later replaces the image's listener with its own.
        mViewBinding.adImage.setOnClickListener(this);
        mViewBinding.progress.setOnClickListener(this);
    }

    private void setAdvertisement() {
        if (getIntent() != null) {
            advertisementStr = getIntent().getStringExtra(getString(R.string.advertisementStr));
            Type type = new TypeToken<BaseResult<List<AdvertiseBean>>>() {
            }.getType();
            // Gson returns null for a null string, in which case the loop below never runs and the
            // screen goes home.
            BaseResult<List<AdvertiseBean>> baseResult = MinoVioApplication.getInstance().getGson().fromJson(advertisementStr, type);

            AdvertiseBean advertiseBean = null;
            // Picks the first advert whose first image has a non-empty webAddr. Items without
            // content or images are skipped.
            for (int i = 0; baseResult != null && baseResult.data != null && i < baseResult.data.size(); i++) {
                AdvertiseBean item = baseResult.data.get(i);
                if (item == null || item.getAdvertisementItem() == null || item.getAdvertisementItem().getmContent() == null
                        || item.getAdvertisementItem().getmContent().getImage() == null
                        || item.getAdvertisementItem().getmContent().getImage().size() == 0) {
                    continue;
                }
                if (!TextUtils.isEmpty(item.getAdvertisementItem().getmContent().getImage().get(0).webAddr)) {
                    advertiseBean = baseResult.data.get(i);
                    break;
                }
            }
            // advertiseBean is only set by an item that passed the loop's checks, so this branch
            // is reached when no item qualified.
            if (advertiseBean == null || advertiseBean.getAdvertisementItem() == null ||
                    advertiseBean.getAdvertisementItem().getmContent() == null ||
                    advertiseBean.getAdvertisementItem().getmContent().getImage() == null ||
                    advertiseBean.getAdvertisementItem().getmContent().getImage().size() == 0) {
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                return;
            }
            advertisement = advertiseBean;
            mViewBinding.adImage.setVisibility(View.VISIBLE);
            Log.e(TAG, "setAdvertisement: imageUrl = " + ImageUtils.getFullUrl(advertiseBean.getAdvertisementItem().getmContent().getImage().get(0).webAddr));
            ImageUtils.loadWithListener(this,
                    ImageUtils.getFullUrl(advertiseBean.getAdvertisementItem().getmContent().getImage().get(0).webAddr),
                    mViewBinding.adImage, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d(TAG, "onLoadFailed 加载失败" + e.getMessage());
                            // A failed load does not start the countdown: the first launch goes to
                            // the introduction screen, a complete profile goes home, and an
                            // incomplete one leaves this screen open because isSaveSection has
                            // already opened the profile screen; returning false lets Glide carry
                            // on with its own failure handling.
                            if (isFirst_enter) {
                                startActivity(new Intent(ADActivity.this, IntroduceActivity.class));
                            } else if (isSaveSection()) {
                                startActivity(new Intent(ADActivity.this, HomeActivity.class));
                            } else {
                                return false;
                            }
                            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                            finish();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d(TAG, "onResourceReady 加载成功");
                            // The progress view is shown only here, just before startTimer, so by
                            // the time a user can tap it the timer exists for onClick to cancel.
                            mViewBinding.progress.setVisibility(View.VISIBLE);
                            mViewBinding.adImage.setOnClickListener(view -> {
                                // With a link present, the screen first navigates as usual and
                                // then also opens the link through jumpByScheme; for example, on
                                // first launch the introduction screen starts, this screen
                                // finishes, and the link is opened as well.
                                if (advertisement != null && !TextUtils.isEmpty(advertisement.getAdvertisementItem().getLink())) {
                                    if (isFirst_enter) {
                                        timer.cancel();
                                        startActivity(new Intent(ADActivity.this, IntroduceActivity.class));
                                        finish();
                                    } else {
                                        if (isSaveSection()) {
                                            timer.cancel();
                                            startActivity(new Intent(ADActivity.this, HomeActivity.class));
                                            finish();
                                        }
                                    }
                                    // 跳转广告连接
                                    ViewHelper.getInstance().jumpByScheme(ADActivity.this, advertisement.getAdvertisementItem().getLink());
                                } else {
                                    if (isFirst_enter) {
                                        timer.cancel();
                                        startActivity(new Intent(ADActivity.this, IntroduceActivity.class));
                                        finish();
                                    } else {
                                        if (isSaveSection()) {
                                            timer.cancel();
                                            startActivity(new Intent(ADActivity.this, HomeActivity.class));
                                            finish();
                                        }
                                    }
                                }
                            });
                            // The countdown starts only after the image is displayed, so the full
                            // 6 seconds count from when the advert is visible.
                            startTimer();
                            return false;
                        }
                    });
        }

    }

    private void startTimer() {
        // Counts down 6000 ms in 10 ms ticks; the progress fraction is elapsed time over 6000,
        // e.g. 4500 ms left gives 1500 / 6000 = 0.25.
        timer = new CountDownTimer(6000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                mViewBinding.progress.setPro(((float) (6000 - millisUntilFinished)) / ((float) 6000));
            }

            @Override
            public void onFinish() {
                // When the profile is incomplete, isSaveSection opens the profile screen and this
                // screen stays open after the countdown ends.
                if (isFirst_enter) {
                    startActivity(new Intent(ADActivity.this, IntroduceActivity.class));
                    finish();
                } else {
                    if (isSaveSection()) {
                        startActivity(new Intent(ADActivity.this, HomeActivity.class));
                        finish();
                    }
                }
            }
        };
        timer.start();
    }

    @Override
    public void initWeight() {
        StatusBarUtil.setStatusBarDarkFont(this, false);
        StatusBarUtil.setTransparentStatusBar(this);
        findViews();
        // Must be read before setAdvertisement, whose load callbacks and click handlers branch on
        // it.
        isFirst_enter = (Boolean) SharedPrefUtils.getValue(this,
                getString(R.string.isFirstEnter), true);
        setAdvertisement();
    }

    /**
     * 是否填写过信息
     */
    public boolean isSaveSection() {

        // Returns true only when a state is stored and every field that state needs is non-empty;
        // each false return has already started BabyState1Activity, so callers only skip their own
        // navigation. Any state other than 1, 2 or 3 counts as complete.
        SharedPreferences mPrefs = SharedPrefUtils.getPrefs();
        if (TextUtils.isEmpty(mPrefs.getString("key_babe_state", ""))) {
            // Started without a result, so onActivityResult does not fire for this case and the
            // screen stays behind the profile screen.
            startActivity(new Intent(this, BabyState1Activity.class));
            return false;
        } else {
            String state = "" + SharedPrefUtils.getPrefs().getString("key_babe_state", "");
            Log.d("chen", "isSaveSection: state=" + state);
            // State 1 needs an anttime value; the profile screen also gets the isFormBabyState2
            // flag and section 1.
            if ("1".equals(state)) {
                String antTime = "";
                try {
                    antTime = SharedPrefUtils.getPrefs().getString("anttime", "");
                } catch (Exception e) {

                }
                if (antTime.isEmpty()) {
                    Bundle container = new Bundle();
                    container.putBoolean(getString(R.string.isFormBabyState2), true);
                    container.putString("section", "1");
                    launchActivityForResult(BabyState1Activity.class, container, 200);
                    return false;
                }
            } else if ("2".equals(state)) {
                // State 2 needs both a birth value and a gender value, either being empty reopens
                // section 2.
                String brith = "" + SharedPrefUtils.getPrefs().getString("key_brith", "");
                String gender = "";
                try {
                    gender = "" + SharedPrefUtils.getPrefs().getString("key_gender", "");
                } catch (Exception e) {

                }
                if ("".equals(brith) || "".equals(gender)) {
                    Bundle container = new Bundle();
                    container.putString("section", "2");
                    launchActivityForResult(BabyState1Activity.class, container, 200);
                    return false;
                }

            } else if ("3".equals(state)) {
                String menstrualContinued = SharedPrefUtils.getPrefs().getString("menstrualContinued", "");
                String menstruationStartDate = SharedPrefUtils.getPrefs().getString("menstruationStartDate", "");
                String menstrualCycle = SharedPrefUtils.getPrefs().getString("menstrualCycle", "");
                // State 3 needs the cycle length, duration and start date; any one empty reopens
                // section 3.
                if ("".equals(menstrualCycle) || "".equals(menstrualContinued) || "".equals(menstruationStartDate)) {
                    Bundle container = new Bundle();
                    container.putString("section", "3");
                    launchActivityForResult(BabyState1Activity.class, container, 200);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the profile screen with code 200 goes home, whatever the result code.
        if (requestCode == 200) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // 启动页面广告点击
        if (view == mViewBinding.progress) {
            // The progress view is visible only after onResourceReady has started the timer, so
            // timer is set here.
            timer.cancel();
            if (isFirst_enter) {
                startActivity(new Intent(ADActivity.this, IntroduceActivity.class));
                finish();
            } else {
                if (isSaveSection()) {
                    startActivity(new Intent(ADActivity.this, HomeActivity.class));
                    finish();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The timer is null when the image never loaded, hence the check.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public AdBinding initViewBinding() {
        return AdBinding.inflate(LayoutInflater.from(this));
    }
}
