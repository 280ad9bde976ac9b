/*
 * Binds one discount entry into a list row: it sets a fixed row height, loads the entry's logo
 * with rounded corners, shows or hides its name, and passes row taps with the item and position to
 * the given ItemInvoker. The image options that convert reads are built lazily inside
 * isForViewType. isForViewType returns true for every item, so this delegate claims every row of
 * the adapter it is added to.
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
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.member.bean.DiscountListResult;

import network.ApiUrls;

public class DiscountItemDelegate implements ItemViewDelegate<DiscountListResult.DisscountBean> {
    /**
     * May be null, in which case taps on rows are ignored.
     */
    private ItemInvoker<DiscountListResult.DisscountBean> listener;
    public DiscountItemDelegate(ItemInvoker<DiscountListResult.DisscountBean> listener){
        this.listener = listener;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_img_tv;
    }

    @Override
    public void convert(NormalViewHolder holder, final DiscountListResult.DisscountBean item, final int position) {
        // Reset on every bind: the pixel value of 240dp is halved with integer division, so for
        // example 481 pixels gives a height of 240.
        holder.itemView.getLayoutParams().height = CommonUtil.dp2px(holder.itemView.getContext(),240.0F)/2;
        ImageView imageview = (ImageView) holder.getView(R.id.imge);
        // The relative miniImageUrl is prefixed with ApiUrls.IMG_BASE_URL. A null item, a missing
        // logo file or an empty URL shows the local placeholder instead.
        if(item!=null&&item.getLogoFile()!=null&&!TextUtils.isEmpty(item.getLogoFile().miniImageUrl)) {
            ImageLoader.getInstance().displayImage(ApiUrls.IMG_BASE_URL + item.getLogoFile().miniImageUrl, imageview, options);
        }else {
            ImageLoaderHelper.getInstance().displayDrawable(R.drawable.placeholder,imageview);
        }
        // Visibility is set in both branches so a recycled row never keeps the previous entry's
        // name.
        if(item!=null&&!TextUtils.isEmpty(item.getName())) {
            holder.setVisible(R.id.textv,true);
            holder.setText(R.id.textv, item.getName());
        }else{
            holder.setVisible(R.id.textv,false);
        }
        // A fresh listener per bind captures this bind's item and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.invoke(item,position);
                }
            }
        });
    }
    /**
     * Shared by all rows bound through this delegate, and null until isForViewType first runs.
     */
    private DisplayImageOptions options = null;
    @Override
    public boolean isForViewType(DiscountListResult.DisscountBean disscountBean, int position) {

        if (options == null) {
            // Built once. Images are cached on disk only, decoded as RGB_565, cleared before each
            // load and drawn with a 10-pixel corner radius. Empty URIs and failed loads show
            // adlogo.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image)
                    .showImageForEmptyUri(R.drawable.adlogo)
                    .showImageOnFail(R.drawable.adlogo)
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
                    .displayer(new RoundedBitmapDisplayer(10))
                    .build();
        }
        return true;

    }

}
