/*
 * Shows one ultrasound item's detail: its text, its title and a swipeable pager of its images with
 * a row of dot indicators. initWeight reads "bscanId" and "title" from the intent extras and
 * requests the detail, closing the screen if there are no extras. The response callback fills the
 * text and title and builds the pager through initViewPager. Tapping an image opens the image
 * browser at that image.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BultrasoundDetailBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.BUltrasoundDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import com.minovio.health.widget.basetools.BannerPagerAdapter;

public class BultrasoundDetailActivity extends FinalActivity {
    private BUltrasoundDetailBinding mViewBinding;
    /**
     * One ImageView per image, in response order; the pager adapter and the dot count both use it.
     */
    private List<View> mL_views;
    private String bscanId;
    private BannerPagerAdapter vPagerAdapter;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding = BUltrasoundDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);

    }

    @Override
    public void initWeight() {
        findViews();
        mL_views = new ArrayList<>();
        // Without extras there is no id to query, so the screen shows a toast and closes itself.
        if (getIntent() != null && getIntent().getExtras() != null) {
            bscanId = getIntent().getExtras().getString("bscanId");
            title = getIntent().getExtras().getString("title");
            getData(bscanId);

        } else {
            showToast("没有此项目的详情");
            ActivityStackManager.getInstance().finishTopActivity();
        }

        // A title from the intent is shown at once, and the response's title is then used only if
        // this one is empty.
        if (!TextUtils.isEmpty(title)) {
            mViewBinding.titleBar.tvTitle.setText(title);
        }
    }

    private void findViews() {
        // The back arrow closes the top activity through the stack manager.
        mViewBinding.titleBar.leftImage.setOnClickListener(v -> ActivityStackManager.getInstance().finishTopActivity());
    }

    private void getData(String bscanId) {
        getRequest(
                true,
                ApiUrls.BSCAN_DETAIL + bscanId,
                new RequestParams(), new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        // Shows the error message only when one exists, so a null error or empty
                        // message fails silently.
                        if ((error != null) && !TextUtils.isEmpty(error.getMessage())) {
                            showToast(error.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        Log.d("BultrasoundDetail", "onResponse: " + url + response);
                        BultrasoundDetailBean bean = getGson().fromJson(response, BultrasoundDetailBean.class);
                        // A null body or null data leaves the screen as laid out.
                        if ((bean == null) || (bean.data == null)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(bean.data.getContent())) {
                            mViewBinding.tvContent.setText(bean.data.getContent());
                        }
                        // 没有传入标题时才使用接口返回的标题
                        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(bean.data.getTitle())) {
                            mViewBinding.titleBar.tvTitle.setText(bean.data.getTitle());
                        }
                        // The pager is hidden when there are no images, and shown and filled
                        // otherwise.
                        if (bean.data.getBscanImages().isEmpty()) {
                            mViewBinding.viewPager.setVisibility(View.GONE);
                        } else {
                            mViewBinding.viewPager.setVisibility(View.VISIBLE);
                            initViewPager(bean.data.getBscanImages());
                        }

                    }
                });
    }

    /**
     * Builds one view per image and collects the full URLs that the image browser gets, then adds
     * the indicator dots and the adapter.
     */
    private void initViewPager(List<BultrasoundDetailBean.BScanImages> data) {
        ArrayList<String> L_urls = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            {
                ImageView imageView = new ImageView(MinoVioApplication.instance);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                BultrasoundDetailBean.ImgAttachment attachment = data.get(i).getAttachment();

                String webAddr = attachment.getWebAddr();
                // Addresses that already contain an http or https scheme are kept as they are;
                // others are prefixed with the image host.
                if (webAddr != null && (webAddr.contains("http://") || webAddr.contains("https://"))) {
                    L_urls.add(attachment.getWebAddr());
                } else {

                    L_urls.add(ApiUrls.IMAGE_HOST + attachment.getWebAddr());
                }
                // The image is loaded only when its address is not null, using the placeholder
                // drawable meanwhile.
                if (attachment.getWebAddr() != null) {
                    ImageUtils.loadBlurCenterCrop(this, ImageUtils.getFullUrl(attachment.getWebAddr()), imageView, R.drawable.pregnancy_default_image);
                }
                // Copied into a final local so each click handler opens the browser at its own
                // image.
                final int position = i;
                imageView.setOnClickListener(v -> {
                    CommonUtil.imageBrower(this, position, L_urls);
                });

                mL_views.add(imageView);
            }
        }
        // Adds one 8 dp dot per page, each with an 8 dp right margin.
        for (int i = 0; i < mL_views.size(); i++) {
            RadioButton radioButton = new RadioButton(this);

            radioButton.setButtonDrawable(getResources().getDrawable(R.drawable.point_style3));

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(CommonUtil.dip2px(8, this), CommonUtil.dip2px(8, this));
            params.setMargins(0, 0, CommonUtil.dip2px(8, this), 0);
            radioButton.setLayoutParams(params);
            mViewBinding.radioGroup.addView(radioButton);
        }
        // The first dot is checked so the indicator matches page 0 before any swipe.
        if (mViewBinding.radioGroup.getChildCount() > 0) {
            mViewBinding.radioGroup.check(mViewBinding.radioGroup.getChildAt(0).getId());
        }
        vPagerAdapter = new BannerPagerAdapter(mL_views);
        mViewBinding.viewPager.setAdapter(vPagerAdapter);
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // arg0 is the leftmost visible page while scrolling, so the matching dot is
                // checked as the pager moves.
                mViewBinding.radioGroup.check(mViewBinding.radioGroup.getChildAt(arg0).getId());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {


            }

            @Override
            public void onPageSelected(int index) {

            }
        });
    }
}
