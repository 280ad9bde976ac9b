/*
 * Shows collected consultations in two row kinds: items whose type is "lss" get view type 1 and a
 * live holder, and all others get type 0 and a plain consult holder. getViewType picks the type
 * for a position, and createViewHolder builds the matching holder for an inflated row. Both
 * holders share one base bind that loads the logo, fills in the subject, doctor, hospital,
 * departments and time, and makes the row open a detail screen by the item's id. Each subclass
 * then styles the type badge, and the live holder also styles a status badge.
 */
package com.minovio.health.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.activity.lss.DoctorConsultActicity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import network.ApiUrls;

import java.util.List;

public class MyCollectConsultAdapter extends FinalBaseTypeAdapter<HomeZhuanjiaInteractBean>{

	public MyCollectConsultAdapter(FragmentActivity activity,List<HomeZhuanjiaInteractBean> list) {
		super(activity, list, R.layout.item_mycollect_zx,R.layout.item_mycollect_zb);
	}

	@Override
	protected int getViewType(int position) {
		// Only the exact string "lss" maps to type 1. Every other value, including an empty one,
		// falls to the default case and gets type 0.
		String type=ViewHelper.nullToEmpty(getData().get(position).type);
		switch (type) {
		case "lss":
			return 1;
		default:
			return 0;
		}
	}

	@Override
	protected WeightInitListener createViewHolder(int type, int postion, View view, ViewGroup group) { 
		// The default label comes first but still covers every type except 1, so any type other
		// than 1 gets a ConsultViewHolder.
		switch (type) {
		default:
			return new ConsultViewHolder(view);
		case 1:
			return new LiveConsultViewHolder(view);
		}
	}
	
	/**
	 * Both row layouts are bound through these lookups, so each layout must contain all seven ids.
	 * A missing id leaves its field null, and the later setText calls then fail.
	 */
	public class BaseConsultViewHolder implements WeightInitListener { 
		ImageView logoIv;
		TextView subjectTv;
		TextView typeTv;
		TextView doctorNameTv;
		TextView doctorPositionTv;
		TextView hospitalNameTv;
		TextView startEndTimeTv;
		
		View itemView;
		BaseConsultViewHolder(View view) {
			logoIv=(ImageView) view.findViewById(R.id.mycollectZhuanjiaIv);
			subjectTv=(TextView) view.findViewById(R.id.mycollectZhuanjiaSubjectTv);
			typeTv=(TextView) view.findViewById(R.id.mycollectZhuanjiaTypeTv);
			doctorNameTv=(TextView) view.findViewById(R.id.mycollectZhuanjiaDoctorNameTv);
			doctorPositionTv=(TextView) view.findViewById(R.id.mycollectZhuanjiaDoctorPositionTv);
			hospitalNameTv=(TextView) view.findViewById(R.id.mycollectZhuanjiaDoctorHosNameTv);
			startEndTimeTv=(TextView) view.findViewById(R.id.mycollectZhuanjiaStartEndTimeTv);
			
			itemView=view;
		}

		@Override
		public void initWeight(final int position) { 
			ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL+getItem(position).miniLogo, logoIv);
			// The listener is set again on every bind, so a reused row opens the item at its
			// current position rather than the one it first showed.
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) { 
					Intent intent=new Intent();
					// Uses the same "lss" test as getViewType. Live items open
					// InteractiveLiveActivity, and anything else opens DoctorConsultActicity. Both
					// screens get the item id under the key "id".
					if("lss".equals(getItem(position).type))
						intent.setClass(getContext(), InteractiveLiveActivity.class);
					else
						intent.setClass(getContext(), DoctorConsultActicity.class);
					intent.putExtra("id",getItem(position).id);
					getContext().startActivity(intent);
				}
			});
			subjectTv.setText(ViewHelper.nullToEmpty(getItem(position).subject));
			// Runs on the item after the subject is set and before the doctor, hospital and time
			// fields are read.
			getItem(position).initForCollectConsult();
			doctorNameTv.setText(ViewHelper.nullToEmpty(getItem(position).doctorName));
			// Each department name is appended after a space. For example, hospital "City" with
			// departments "Cardio" and "ENT" gives "City Cardio ENT". A null list leaves just the
			// hospital name.
			String departStr="";
			if(getItem(position).doctorDepartments!=null)
				for(DoctorDepartmentsEntity departments:getItem(position).doctorDepartments)
					departStr+=" "+ViewHelper.nullToEmpty(departments.departmentName);
			hospitalNameTv.setText(ViewHelper.nullToEmpty(getItem(position).hospitalName)+departStr);
			doctorPositionTv.setText(getItem(position).doctorPosition);
			// The resource format receives sessionDate, startTime and endTime, in that order.
			startEndTimeTv.setText(String.format(getContext().getString(R.string.homeZhuanjiaHudongStartEndDate_), getItem(position).sessionDate,getItem(position).startTime,getItem(position).endTime));
		}
	}
	
	public class ConsultViewHolder extends BaseConsultViewHolder{
		ConsultViewHolder(View view){
			super(view);
		}
		
		@Override
		public void initWeight(int position) { 
			super.initWeight(position);
			// An empty typeStr clears both the background and the text. Without this, a reused row
			// would keep the previous item's badge.
			if(ViewHelper.nullToEmpty(getItem(position).typeStr).isEmpty()){
				typeTv.setBackgroundDrawable(null);
				typeTv.setText("");
			}else{
				typeTv.setBackgroundResource(R.drawable.radius_greedborder);
				typeTv.setText(getItem(position).typeStr);
			}
		}
	}
	
	public class LiveConsultViewHolder extends BaseConsultViewHolder{
		TextView statusTv;
		LiveConsultViewHolder(View view){
			super(view);
			statusTv=(TextView) view.findViewById(R.id.mycollectZhuanjiaStatusTv);
		}
		
		@Override
		public void initWeight(int position) {
			super.initWeight(position);
			// The status badge follows the same rule: it is cleared when statusStr is empty and
			// gets a yellow border otherwise.
			if(ViewHelper.nullToEmpty(getItem(position).statusStr).isEmpty()){
				statusTv.setBackgroundDrawable(null);
				statusTv.setText("");
			}else{
				statusTv.setBackgroundResource(R.drawable.radius_yellowborder);
				statusTv.setText(getItem(position).statusStr);
			}
			// A non-empty typeStr gets the theme-red border here, where plain consult rows use the
			// green one.
			if(ViewHelper.nullToEmpty(getItem(position).typeStr).isEmpty())
				typeTv.setBackgroundDrawable(null);
			else{
				typeTv.setBackgroundResource(R.drawable.radius_themered_border);
				typeTv.setText(getItem(position).typeStr);
			}
		}
	}

}
