package com.minovio.health.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.advert.SimpleImageBean;
import com.minovio.health.ui.ad.AdContract;
import com.minovio.health.ui.ad.AdvertPresenter;
import com.minovio.health.ui.ad.AdvertPresenterContract;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * An advert strip for one advert position: it loads the position's adverts, shows the visible and
 * enabled ones with a picture as swipeable pages (turning by themselves when asked) and opens an
 * advert's link on a tap. With no advert to show it hides itself and the card around it.
 * Its height is its width divided by the max ratio (width to height, 2 unless set).
 */
public class ADShowingView extends FrameLayout implements AdContract.AdvertShowingView {

    private static final long TURN_INTERVAL = 4000;

    private final ViewPager mPager;
    private final List<AdvertiseBean> mAdverts = new ArrayList<AdvertiseBean>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdvertPresenterContract mPresenter;
    private View mCard;
    private float mMaxRatio = 2f;
    private boolean mAutoPlay;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mAdverts.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mAdverts.size(), true);
                mHandler.postDelayed(this, TURN_INTERVAL);
            }
        }
    };

    public ADShowingView(Context context) {
        this(context, null);
    }

    public ADShowingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADShowingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new AdvertAdapter());
        setVisibility(View.GONE);
    }

    /** Width-to-height ratio of the strip. */
    public void setMaxRatio(float maxRatio) {
        if (maxRatio > 0) {
            mMaxRatio = maxRatio;
            requestLayout();
        }
    }

    public void getADRequset(String position, String moduleId, View card) {
        getADRequset(position, moduleId, card, true);
    }

    /**
     * Loads the adverts of position (and of moduleId when not empty). card is the view to show
     * or hide along with the strip; autoPlay turns the pages by themselves.
     */
    public void getADRequset(String position, String moduleId, View card, boolean autoPlay) {
        mCard = card;
        mAutoPlay = autoPlay;
        if (mPresenter == null) {
            if (!(getContext() instanceof FragmentActivity)) {
                getAdvertFailed();
                return;
            }
            new AdvertPresenter((FragmentActivity) getContext(), this);
        }
        mPresenter.loadAdvert(position, moduleId);
    }

    /** The picture adverts of a position that has no module. */
    public void getImgADRequset(String position, View card, boolean autoPlay) {
        getADRequset(position, "", card, autoPlay);
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public void setPresenter(AdvertPresenterContract presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getAdvertFailed() {
        mAdverts.clear();
        mPager.getAdapter().notifyDataSetChanged();
        showStrip(false);
    }

    @Override
    public void getAdvertSuccess(List<AdvertiseBean> list) {
        mAdverts.clear();
        for (AdvertiseBean advert : list) {
            if (advert.isVisiableAdvert() && imageOf(advert) != null
                    && !Boolean.FALSE.equals(advert.getAdvertisementItem().getEnabled())) {
                mAdverts.add(advert);
            }
        }
        mPager.getAdapter().notifyDataSetChanged();
        showStrip(!mAdverts.isEmpty());
        mHandler.removeCallbacks(mTurn);
        if (mAutoPlay && mAdverts.size() > 1) {
            mHandler.postDelayed(mTurn, TURN_INTERVAL);
        }
    }

    private void showStrip(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
        if (mCard != null) {
            mCard.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private static String imageOf(AdvertiseBean advert) {
        if (advert.getAdvertisementItem() == null || advert.getAdvertisementItem().getmContent() == null) {
            return null;
        }
        List<SimpleImageBean> images = advert.getAdvertisementItem().getmContent().getImage();
        if (images == null || images.isEmpty() || TextUtils.isEmpty(images.get(0).webAddr)) {
            return null;
        }
        return images.get(0).webAddr;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width / mMaxRatio);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        if (mPresenter != null) {
            mPresenter.stop();
            mPresenter = null;
        }
        super.onDetachedFromWindow();
    }

    private class AdvertAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mAdverts.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final AdvertiseBean advert = mAdverts.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.loadBlurCenterCrop(container.getContext(), ImageUtils.getFullUrl(imageOf(advert)), image,
                    R.drawable.adlogo);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = advert.getAdvertisementItem().getLink();
                    if (!TextUtils.isEmpty(link) && getContext() instanceof Activity) {
                        ViewHelper.getInstance().jumpByScheme((Activity) getContext(), link);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
