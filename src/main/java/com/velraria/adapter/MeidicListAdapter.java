/*
 * Binds BabyMedicsListBean records into list rows using the same FushiListViewHolder as the food
 * list, with item_meidic_list as the row layout. That layout must therefore supply every view the
 * holder exposes: intro, name and time text, the image container with three slots, the selection
 * marker and the content area. setDatas fills the text, rebuilds up to three photo slots, and
 * drives the selection marker from the shared selectedVisibility flag and each bean's add field.
 * Marker taps go to the OnSelectedListener with the bean; content taps go to the ItemClickListener
 * with the row position.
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
import com.velraria.bean.BabyMedicsListBean;
import com.velraria.bean.Vavtar;
import com.minovio.health.R;
import com.minovio.health.adapter.BaseAdapter3;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

import listener.OnSelectedListener;

public class MeidicListAdapter<T> extends BaseAdapter3<BabyMedicsListBean,FushiListViewHolder> {
    private LayoutInflater mInflater;
    private ItemClickListener itemLisener;
    private String type;
    /**
     * Must be set before any marker is tapped; the marker click handler calls it directly.
     */
    OnSelectedListener mListener;
    /**
     * One flag for all rows; turning it off also clears each bean's add flag as rows are rebound.
     */
    private boolean selectedVisibility=false;
    private ImageDisplayOptions imageOptions;
    public MeidicListAdapter(FragmentActivity context, List<BabyMedicsListBean> list){
        super(list);
        mInflater = LayoutInflater.from(context);
        // Round display shape with a 4.0 corner value; loading and failure both fall back to
        // default_large.
        imageOptions = new ImageDisplayOptions(4.0F, ImageDisplayOptions.DisplayShape.Round);
		imageOptions.loadingImage = R.drawable.default_large;
		imageOptions.failImage = R.drawable.default_large;
    }

    public void setOnItemListener(ItemClickListener itemLisener){
        this.itemLisener = itemLisener;
    }
    public void setOnSeletedListener(OnSelectedListener mListener){
        this.mListener = mListener;
    }
    public void setSelectedVisibility(boolean selectVisibility){
        this.selectedVisibility = selectVisibility;
        // Rows only read the flag while binding, so all of them must be rebound for it to take
        // effect.
        notifyDataSetChanged();
    }

    @Override
    protected FushiListViewHolder createHolder(View convertView) {
        return new FushiListViewHolder(convertView);
    }

    @Override
    protected void setDatas(final Context context, final int position, final FushiListViewHolder holder) {
        final BabyMedicsListBean data = getItem(position);

        // A null or empty description hides the intro line rather than leaving a label with no
        // text.
        if(TextUtils.isEmpty(data.getDescription())){
            holder.itemIntro.setVisibility(View.GONE);
        }else{
            holder.itemIntro.setVisibility(View.VISIBLE);
            holder.itemIntro.setText("描述:"+data.getDescription());
        }
        // The name line shows the medicine name with a fixed prefix.
        holder.itemName.setText("药品:"+data.getMedicineName());
        // Only the clock part of the stored timestamp is shown; a record at 09:30:00 reads 09:30.
        holder.itemTime.setText(CommonUtil.ExchangeTimeformat(data.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
		// No photos, or a null list, hides the whole image container.
		if(data.getPhotoList()!=null&&data.getPhotoList().size()>0){
                holder.imageContainer.setVisibility(View.VISIBLE);
                // Slots two and three are reset to hidden because a recycled holder may still show
                // them from an earlier record; a record with one photo ends with only slot one
                // visible.
                holder.imageTwo.setVisibility(View.GONE);
                holder.imageThree.setVisibility(View.GONE);
          // only the first three photos are shown
          for(int j=0;j<data.getPhotoList().size();j++){
             switch (j){
                case 0:
                    // The new ImageView is inflated against its slot without attaching, then added
                    // by hand after the slot is emptied, so one image per slot is kept.
                    ImageView view0=(ImageView) mInflater.inflate(R.layout.include_group_letter_image09, holder.imageOne, false);
                    holder.imageOne.setVisibility(View.VISIBLE);
                    holder.imageOne.removeAllViews();
                    ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(data.getPhotoList().get(0).miniImageUrl),view0,R.drawable.default_large);
                    holder.imageOne.addView(view0);
                    break;
                case 1:
                    ImageView view1=(ImageView) mInflater.inflate(R.layout.include_group_letter_image09, holder.imageTwo, false);
                    holder.imageTwo.setVisibility(View.VISIBLE);
                    holder.imageTwo.removeAllViews();
                    ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(data.getPhotoList().get(1).miniImageUrl),view1,R.drawable.default_large);
                    holder.imageTwo.addView(view1);
                    break;
                case 2:
                    ImageView view2=(ImageView) mInflater.inflate(R.layout.include_group_letter_image09, holder.imageThree, false);
                    holder.imageThree.setVisibility(View.VISIBLE);
                    holder.imageThree.removeAllViews();
                    ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(data.getPhotoList().get(2).miniImageUrl),view2,R.drawable.default_large);
                    holder.imageThree.addView(view2);
                    break;
            }
        }
		}else{
                holder.imageContainer.setVisibility(View.GONE);
            }

        if(selectedVisibility){
            holder.selectedIv.setVisibility(View.VISIBLE);
        }else{
            // While markers are hidden the bean is forced to unselected, so no record stays marked
            // as added once selection mode is left.
            data.add=false;
            holder.selectedIv.setVisibility(View.GONE);
        }
		// Marker state follows data.add, so a recycled row never keeps another record's selection.
		holder.selectedIv.setSelected(data.add);
		// Each tap flips both the view and the bean and reports the bean on select and deselect
		// alike.
		holder.selectedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中状态
                if (v.isSelected()) {
                    v.setSelected(false);
                    data.add=false;
                    mListener.ItemSelecter(data);

                }
                else {
                    v.setSelected(true);
                    data.add=true;
                    mListener.ItemSelecter(data);
                }
            }
        });




		// The position passed on is the one captured at bind time; without an item listener the
		// tap does nothing.
		holder.itemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemLisener!=null){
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
