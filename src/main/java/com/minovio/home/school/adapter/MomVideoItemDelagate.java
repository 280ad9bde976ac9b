/*
 * Binds one row of the item_video_class layout for orders whose module is "623", filling it from
 * the JSON text in the first entry of item.items. convert first resets the title, office, time and
 * image to fixed defaults. It then overwrites them when that text parses into a TelbeRexExt. A tap
 * on the whole row is passed to the listener with the row's item and position.
 */
package com.minovio.home.school.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.mInterface.OnItemClicks;
import network.ApiUrls;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.telberex.model.TelbeRexExt;

import java.util.List;

public class MomVideoItemDelagate implements ItemViewDelegate<OrderListItemDataEntity>{
    /**
     * Can be null, in which case taps on the row do nothing.
     */
    private OnItemClicks<OrderListItemDataEntity> mlisener;

    MomVideoItemDelagate(OnItemClicks<OrderListItemDataEntity> mlisener) {
        this.mlisener = mlisener;
    }

    @Override
    public void convert(NormalViewHolder holder, final OrderListItemDataEntity item, final int position) {

        // The holder is recycled, so every view this row uses is set again here; otherwise text or
        // images from the previously bound order would remain.
        holder.setVisible(R.id.item_price, false);
        HomeZhuanjiaInteractBean bean = null;
        List<HomeZhuanjiaInteractBean> items = item.items;
        if (items != null && items.size() > 0) {
            bean = item.items.get(0);
        }
        holder.setText(R.id.item_office, "");
        holder.setText(R.id.item_time, "");
        holder.setText(R.id.item_name,"妈妈课堂");
        holder.setImageResource(R.id.item_img,R.drawable.placeholder);
        // If the first entry's ext is empty, the row keeps the fixed title and placeholder set
        // above, with empty office and time.
        if (bean != null) {
            // An empty ext leaves all four defaults unchanged, because this branch has no else.
            if (!TextUtils.isEmpty(bean.ext)) {
                // Text starting with "[" is a JSON array, which Gson cannot map onto TelbeRexExt.
                // Such rows get the fixed title and placeholder and skip parsing.
                if (bean.ext.startsWith("[")) {//老数据
                    Log.d("MomVideo", "convert: 老数据");
                    holder.setText(R.id.item_name,"妈妈课堂");
                    holder.setImageResource(R.id.item_img,R.drawable.placeholder);
                }else {
                    TelbeRexExt ext = MinoVioApplication.getInstance().getGson().
                            fromJson(bean.ext, TelbeRexExt.class);
                    if (ext != null) {
                        holder.setText(R.id.item_name, ext.getClassName());
                        // The office line joins the doctor name and position with two spaces, for
                        // example name A and position B give "A  B".
                        holder.setText(R.id.item_office, ext.getDoctorName() + "  " + ext.getDoctorPosition());
                        holder.setText(R.id.item_time, ext.getLiveStartDate());
                        if (ext.getLogoFile() != null && !TextUtils.isEmpty(ext.getLogoFile().miniImageUrl)) {
                            // miniImageUrl is a path relative to IMAGE_BASE_URL, so the two are
                            // joined to form the full address for the image loader.
                            CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + ext.getLogoFile().miniImageUrl,
                                    (ImageView) holder.getView(R.id.item_img));
                        } else {
                            holder.setImageResource(R.id.item_img,R.drawable.placeholder);
                        }
                    } else {
                        holder.setText(R.id.item_name,"妈妈课堂");
                        holder.setImageResource(R.id.item_img,R.drawable.placeholder);
                    }
                }
            }
        }else {
            holder.setText(R.id.item_name,"妈妈课堂");
            holder.setImageResource(R.id.item_img,R.drawable.placeholder);
        }
        // A new listener is set on each bind so that it captures this binding's item and position
        // and replaces the one left by the row's previous data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlisener != null)
                    mlisener.invoke(item, position);
            }
        });
    }

    @Override
    public boolean isForViewType(OrderListItemDataEntity item, int position) {
        // TextUtils.equals treats a null module as unequal, so such items are not claimed by this
        // delegate.
        if (TextUtils.equals(item.module,"623")) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_video_class;
    }
}
