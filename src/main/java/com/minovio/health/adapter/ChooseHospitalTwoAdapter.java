/*
 * Shows a list of hospitals for picking one: each row shows the hospital's logo, name and
 * distance. Tapping a row returns that hospital's name and id to the calling screen with result
 * code 1000 and closes the activity. Both constructors give the base adapter the
 * choose_hospital_item layout. getViewHolder wraps a row view, and initWeight binds one position:
 * it sets the click handler, fills the views and records the first item that reports itself as
 * selected.
 */
package com.minovio.health.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.protocol.model.HospitalResult.HospitalData;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class ChooseHospitalTwoAdapter extends
        FinalBaseAdapter<HospitalData, ChooseHospitalTwoAdapter.HospitalViewHolder2> {
    /**
     * Set only by the three-argument constructor; otherwise it stays 0.
     */
    private int itemType;
	private ImageDisplayOptions imageOptions; 
	private HospitalViewHolder2 selectedHolder = null ;
	private HospitalData selectedItem=null;
    private UpdateListener updateListener;
	/**
	 * Stores the listener; UpdateListener declares no methods.
	 */
	public void setUpdate(UpdateListener updateListener){
		this.updateListener = updateListener;
	}
	
	public interface UpdateListener{
	}

    @Override
    public HospitalViewHolder2 getViewHolder(int position, View convertView, ViewGroup parent) {
        // The holder looks up its child views once by id, so convertView must already be inflated
        // from a layout that has those ids.
        return new HospitalViewHolder2(convertView);
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent,
            HospitalViewHolder2 holder) {
    }

    public ChooseHospitalTwoAdapter(FragmentActivity context, List<HospitalData> list) {
        super(context, list, R.layout.choose_hospital_item);
    }
    
   public ChooseHospitalTwoAdapter(FragmentActivity context, List<HospitalData> list,int itemType) {
        super(context, list, R.layout.choose_hospital_item);
	    this.itemType = itemType;
	}

    public class HospitalViewHolder2 implements WeightInitListener {

        ImageView logoView;
        TextView nameView;
        TextView distanceView;
        View itemView;

        HospitalViewHolder2(View view) {
        	logoView = (ImageView) view
                    .findViewById(R.id.chooseHosplitalItemIv1);
            nameView = (TextView) view.findViewById(R.id.chooseHosplitalItemTv1);
            distanceView = (TextView) view
                    .findViewById(R.id.chooseHosplitalItemTv3);
            itemView = view;
		}


        @Override
        public void initWeight(final int position) 
        {
        	// The listener captures position, so each bind replaces the previous listener on a
        	// recycled row, and a tap reads the item at the position bound last.
        	itemView.setOnClickListener(new View.OnClickListener() { 
				
				@Override
				public void onClick(View clickView) {
					HospitalData item = getItem(position);
					Intent intent = new Intent();
		 			intent.putExtra("hospital_title", item.getHospitalName());
		 			intent.putExtra("hospital_id", item.getHospitalId());
					// The caller gets result code 1000 in onActivityResult with the extras
					// hospital_title and hospital_id, and finish() closes this screen right after.
					getContext().setResult(1000, intent);
					getContext().finish();
				}
			});
	        {
	        	HospitalData item = getItem(position);
		        // The options are created on the first bind and kept on the adapter, so every
		        // holder shares one instance.
		        if (imageOptions == null){
		        	imageOptions = new ImageDisplayOptions(-10.0F, ImageDisplayOptions.DisplayShape.Round);
		        	imageOptions.loadingImage = R.drawable.eate_default;
		        }
		    	ImageUtils.loadRoundedCorners(itemView.getContext(),ImageUtils.getFullUrl(item.getLogo()), logoView,R.drawable.default_large);
		        nameView.setText(item.getHospitalName());
		        distanceView.setText(item.getDistance());
		        
		        // Only the first selected item bound while selectedHolder is null is recorded;
		        // selected items bound later do not replace it.
		        if( ( selectedHolder == null)&&item.isSelected() ) {
		        	selectedHolder = this;
		        	selectedItem = item;
		        }
	        }
		}
    }
}
