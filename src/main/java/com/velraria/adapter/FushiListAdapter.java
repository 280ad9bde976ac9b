/*
 * Binds SicklistBean records into list rows: BaseAdapter3 uses item_fushi_list as the row layout,
 * gets a FushiListViewHolder from createHolder and then calls setDatas for each position. setDatas
 * fills the text lines, rebuilds up to three photo slots and wires two click targets. Whether
 * selection markers show comes from one flag shared by all rows, while each marker's checked state
 * lives on its bean's add field, so it survives row recycling.
 */
package com.velraria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.velraria.adapter.viewholder.FushiListViewHolder;
import com.velraria.bean.SicklistBean;
import com.velraria.bean.Vavtar;
import com.minovio.health.R;
import com.minovio.health.adapter.BaseAdapter3;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

import listener.OnSelectedListener;

public class FushiListAdapter<T,V> extends BaseAdapter3<SicklistBean, FushiListViewHolder> {
    private LayoutInflater mInflater;
    private ItemClickListener itemLisener;
    private String type;
    /**
     * Must be set through setOnSeletedListener before any marker is tapped, since the marker click
     * handler calls it with no null check.
     */
    OnSelectedListener mListener;
    /**
     * Shared by every row; while false, every row's selection marker is hidden.
     */
    private boolean selectedVisibility=false;
    public FushiListAdapter(FragmentActivity context, List<SicklistBean> list){
        super(list);
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemListener(ItemClickListener itemLisener){
        this.itemLisener = itemLisener;
    }
    public void setOnSeletedListener(OnSelectedListener mListener){
        this.mListener = mListener;
    }
    public void setSelectedVisibility(boolean selectVisibility){
        this.selectedVisibility = selectVisibility;
        // A full refresh is needed because a bound row reads the flag only inside setDatas.
        notifyDataSetChanged();
    }

    @Override
    protected FushiListViewHolder createHolder(View convertView) {
        return new FushiListViewHolder(convertView);
    }

    @Override
    protected void setDatas(final Context context, final int position, final FushiListViewHolder holder) {
        final SicklistBean data = getItem(position);
        // A null or empty description hides the intro line instead of showing a bare label.
        if(TextUtils.isEmpty(data.getDescription())){
            holder.itemIntro.setVisibility(View.GONE);
        }else{
            holder.itemIntro.setVisibility(View.VISIBLE);
            holder.itemIntro.setText("描述:"+data.getDescription());
        }
        holder.itemName.setText("辅食:"+data.getComplementary());
        // The stored timestamp is read with the full date-time pattern and shown with HH:mm only,
        // so a record at 14:07:30 reads 14:07.
        holder.itemTime.setText(CommonUtil.ExchangeTimeformat(data.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
		// A null or empty photo list collapses the whole image container.
		if(data.getPhotoList()!=null&&data.getPhotoList().size()>0){
                holder.imageContainer.setVisibility(View.VISIBLE);
                // Slots two and three are hidden first because a recycled holder may still show
                // them from a record with more photos; the loop turns back on only slots that get
                // a photo, so with two photos slot three stays hidden.
                holder.imageTwo.setVisibility(View.GONE);
                holder.imageThree.setVisibility(View.GONE);
          // only the first three photos are shown
          for(int j=0;j<data.getPhotoList().size();j++){
             switch (j){
                case 0:
                    // Each slot gets a freshly inflated ImageView, and removeAllViews drops the
                    // one from an earlier bind, so a recycled row never stacks two images in one
                    // slot.
                    ImageView view0=(ImageView)mInflater.inflate(R.layout.include_group_letter_image09, holder.imageOne, false);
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
            holder.selectedIv.setVisibility(View.GONE);
        }
		// The marker state is taken from data.add, not from whatever the recycled view last
		// showed.
		holder.selectedIv.setSelected(data.add);
		// The bean and the view are toggled together, and the listener is called on both select
		// and deselect with the same bean.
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
		// Content taps report the position captured at bind time, and are ignored if no item
		// listener was set.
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
        return R.layout.item_fushi_list;
    }
	
	
}
