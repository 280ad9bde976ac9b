/*
 * Binds each record to a row showing an optional description, a state label, a time, up to three
 * image thumbnails and a selection toggle. It overrides three hooks of its base: the row layout
 * id, holder creation, and setDatas, which fills a holder for a position. Selection lives in each
 * record's add flag, so it survives row reuse, and every toggle is passed to the selection
 * listener. Row clicks are reported by position to the item listener, if one is set.
 */
package com.velraria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.extra.ImageDisplayOptions;
import com.velraria.adapter.viewholder.FushiListViewHolder;
import com.velraria.bean.BabyBabaListBean;
import com.velraria.bean.Vavtar;
import com.minovio.health.R;
import com.minovio.health.adapter.BaseAdapter3;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

import listener.OnSelectedListener;

public class BabyBabaListAdapter<T, V> extends BaseAdapter3<BabyBabaListBean, FushiListViewHolder> {

    private ItemClickListener itemLisener;
    OnSelectedListener mListener;
    /**
     * When false, the selection toggle is hidden on every row. setSelectedVisibility changes it
     * and then rebinds all rows.
     */
    private boolean selectedVisibility = false;
    private LayoutInflater mInflater;
    private ImageDisplayOptions imageConfig;
    private String type;


    public BabyBabaListAdapter(FragmentActivity context, List<BabyBabaListBean> list) {
        super(list);
        mInflater = LayoutInflater.from(context);
        imageConfig = new ImageDisplayOptions(4.0F, ImageDisplayOptions.DisplayShape.Round);
        imageConfig.loadingImage = R.drawable.default_large;
        imageConfig.failImage = R.drawable.default_large;

    }

    public void setOnItemListener(ItemClickListener l) {
        itemLisener = l;
    }

    public void setOnSeletedListener(OnSelectedListener l) {
        this.mListener = l;
    }

    public void setSelectedVisibility(boolean mSelectedVisibility) {
        selectedVisibility = mSelectedVisibility;
        notifyDataSetChanged();
    }

    @Override
    protected FushiListViewHolder createHolder(View convertView) {
        return new FushiListViewHolder(convertView);
    }

    @Override
    protected void setDatas(final Context context, final int position, FushiListViewHolder holder) {
        final BabyBabaListBean data = getItem(position);

        // A null or empty description hides the intro line entirely, instead of showing only the
        // label prefix.
        if (TextUtils.isEmpty(data.getDescription())) {
            holder.itemIntro.setVisibility(View.GONE);
        } else {
            holder.itemIntro.setVisibility(View.VISIBLE);
            holder.itemIntro.setText("描述:" + data.getDescription());
        }
        holder.itemName.setText("状态:" + data.getShape());
        holder.itemTime.setText(data.getTime());


        if (data.getImgObj() != null && data.getImgObj().size() > 0) {
            // Slots two and three are hidden first, so a reused row that showed more images does
            // not keep them. Only the slots for images this record has are shown again in the
            // loop.
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.imageTwo.setVisibility(View.GONE);
            holder.imageThree.setVisibility(View.GONE);
            // Only indexes 0 to 2 have a case, so a record with five images shows the first three
            // and skips the rest.
            for (int i = 0; i < data.getImgObj().size(); i++) {
                switch (i) {
                    case 0:
                        // The image is inflated with the slot as its layout parent but not
                        // attached. It is added only after the slot is emptied, so each slot ends
                        // up holding exactly one image.
                        ImageView view = (ImageView) mInflater.inflate(R.layout.include_group_letter_image09, holder.imageOne, false);
                        holder.imageOne.setVisibility(View.VISIBLE);
                        holder.imageOne.removeAllViews();
                        // The image loader gets the full URL built from the image's miniImageUrl,
                        // with the default drawable as its placeholder.
                        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(data.getImgObj().get(0).miniImageUrl), view, R.drawable.default_large);
                        holder.imageOne.addView(view);
                        break;
                    case 1:
                        ImageView view1 = (ImageView) mInflater.inflate(R.layout.include_group_letter_image09, holder.imageTwo, false);
                        holder.imageTwo.setVisibility(View.VISIBLE);
                        holder.imageTwo.removeAllViews();
                        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(data.getImgObj().get(1).miniImageUrl), view1, R.drawable.default_large);
                        holder.imageTwo.addView(view1);
                        break;
                    case 2:
                        ImageView view2 = (ImageView) mInflater.inflate(R.layout.include_group_letter_image09, holder.imageThree, false);
                        holder.imageThree.setVisibility(View.VISIBLE);
                        holder.imageThree.removeAllViews();
                        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(data.getImgObj().get(2).miniImageUrl), view2, R.drawable.default_large);
                        holder.imageThree.addView(view2);
                        break;
                }
            }
        } else {
            // With no images the whole image container is hidden.
            holder.imageContainer.setVisibility(View.GONE);
        }
        // setSelectedVisibility rebinds every row, so this check runs again for each row when the
        // mode changes.
        if (selectedVisibility) {
            holder.selectedIv.setVisibility(View.VISIBLE);

        } else {
            holder.selectedIv.setVisibility(View.GONE);
        }
        // The toggle is restored from the record's add flag on every bind, because this view may
        // last have shown another record.
        holder.selectedIv.setSelected(data.add);
        holder.selectedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click flips both the view and the record's add flag, then passes the record to
                // the selection listener. The listener is called without a null check, so
                // setOnSeletedListener must run before any toggle can be clicked.
                if (v.isSelected()) {
                    v.setSelected(false);
                    data.add = false;
                    mListener.ItemSelecter(data);
                } else {
                    v.setSelected(true);
                    data.add = true;
                    mListener.ItemSelecter(data);
                }
            }
        });
        holder.itemContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clicks are ignored until an item listener is set. The position sent is the one
                // captured when this row was bound.
                if (itemLisener != null) {
                    itemLisener.onItemClickLisener(position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_meidic_list;
    }
}
