/*
 * Item delegate that turns a discount bean into a half-height row showing a rounded logo image and
 * an optional name, and forwards row clicks to a listener. isForViewType builds the image display
 * options once, keeps them in a field, and accepts every item, so this one delegate handles all
 * rows. convert then uses those stored options to load the logo URL.
 */
package com.minovio.member.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.minovio.health.R;
import com.minovio.health.mInterface.OnItemClicks;
import network.ApiUrls;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.PlaceholderImageLoader;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.member.bean.DiscountListResult;

public class DiscountItemDelagate implements ItemViewDelegate<DiscountListResult.DisscountBean> {

    /**
     * Click callback handed in through the constructor; it may be null, and then clicks do
     * nothing.
     */
    private OnItemClicks<DiscountListResult.DisscountBean> mLisener;
    /**
     * Stays null until the first isForViewType call builds it; after that the same options object
     * is reused for every row.
     */
    private DisplayImageOptions choicePicOptn = null;

    public DiscountItemDelagate(OnItemClicks<DiscountListResult.DisscountBean> lisener) {
        mLisener = lisener;
    }

    @Override
    public void convert(NormalViewHolder holder, DiscountListResult.DisscountBean disscountBean, int position) {
        // Converts 240 dp to pixels and then halves it with integer division; at density 2.0 that
        // is 480 px, so the row is 240 px tall.
        holder.itemView.getLayoutParams().height = CommonUtil.dp2px(holder.itemView.getContext(), 240) / 2;
        ImageView img = (ImageView) holder.getView(R.id.imge);

        // A null bean, a null logo file, or an empty miniImageUrl all show the placeholder
        // drawable, so the loader never gets a URL without a path.
        if (disscountBean == null || disscountBean.getLogoFile() == null || TextUtils.isEmpty(disscountBean.getLogoFile().miniImageUrl)) {
            PlaceholderImageLoader.getInstance().showPlaceholder(R.drawable.placeholder,img);
        } else {
            // The relative miniImageUrl is joined onto the shared image base URL before it is
            // handed to the loader.
            ImageLoader.getInstance().displayImage(ApiUrls.imageBaseUrl + disscountBean.getLogoFile().miniImageUrl, img, choicePicOptn);
        }
        // The name view is hidden instead of left showing stale text, because the holder may have
        // shown another bean's name before.
        if (disscountBean == null || TextUtils.isEmpty(disscountBean.getName())) {
            holder.setVisible(R.id.textv, false);
        } else {
            holder.setVisible(R.id.textv, true);
            holder.setText(R.id.textv, disscountBean.getName());
        }
        // The listener gets the bean and position captured when this row was bound, not the
        // position at the moment of the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLisener != null) {
                    mLisener.invoke(disscountBean, position);
                }
            }
        });
    }

    @Override
    public boolean isForViewType(DiscountListResult.DisscountBean s, int position) {
        // The options give rounded corners of radius 10 and RGB_565 bitmaps, and they cache on
        // disk but not in memory.
        if (choicePicOptn == null) {
            choicePicOptn = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image)
                    .showImageForEmptyUri(R.drawable.adlogo)
                    .showImageOnFail(R.drawable.adlogo)
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .resetViewBeforeLoading(true)
                    .displayer(new RoundedBitmapDisplayer(10))
                    .build();
        }
        // Returning true for every item makes this delegate match any position.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_img_tv;
    }
}
