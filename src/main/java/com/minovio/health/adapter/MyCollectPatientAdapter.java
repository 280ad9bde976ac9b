/*
 * Lists collected patient-experience entries in a single row layout. The constructor reads two
 * colours and a percent format string once, and every holder bind then uses them. Each bind fills
 * in the title, the content, the up and down counts, and a percent coloured by a 0.5 threshold.
 * Tapping a row opens ExperienceMedicalTreatmentDetailsActivity with the record id and subject.
 */
package com.minovio.health.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.activity.ExperienceMedicalTreatmentDetailsActivity;
import com.minovio.health.protocol.model.MyCollectPatientBean;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.ImageTextview;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class MyCollectPatientAdapter extends FinalBaseAdapter<MyCollectPatientBean,MyCollectPatientAdapter.PatientViewHolder>{

	public MyCollectPatientAdapter(FragmentActivity activity, List<MyCollectPatientBean> list) {
		super(activity, list, R.layout.item_mycollect_patient);
		// These are assigned after super returns, so they must not be needed by anything the
		// superclass constructor does.
		primaryColor = activity.getResources().getColor(R.color.common_green);
		tipsColor = activity.getResources().getColor(R.color.tips_color);
		percentFormat=activity.getString(R.string.kaopulv_f);
	}
	
	public class PatientViewHolder implements WeightInitListener{
		TextView titleTv,contentTv,percentTv;
		ImageTextview upTv,downTv;
		
		View itemView;
		PatientViewHolder(View view){
			titleTv=(TextView) view.findViewById(R.id.experienceTreatmentXLvItemTitleTv1);
			contentTv=(TextView) view.findViewById(R.id.experienceTreatmentXLvItemContentTv2);
			upTv=(ImageTextview) view.findViewById(R.id.experienceTreatmentXLvItemUpITv5);
			percentTv=(TextView) view.findViewById(R.id.experienceTreatmentXLvItemPercentTv7);
			downTv=(ImageTextview) view.findViewById(R.id.experienceTreatmentXLvItemDownITv6);
			itemView=view;
		}

		@Override
		public void initWeight(final int position) {
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(getContext(),ExperienceMedicalTreatmentDetailsActivity.class);
					// The record id goes under a key taken from a string resource, and the subject
					// goes under the literal key "tittle".
					intent.putExtra(getContext().getString(R.string.patientId), getItem(position).collectionRecordId);
					intent.putExtra("tittle", getItem(position).collectionSubject);
					getContext().startActivity(intent);
				}
			});
			MyCollectPatientBean patientBean=getItem(position);
			titleTv.setText(ViewHelper.nullToEmpty(patientBean.collectionSubject));
			contentTv.setText(ViewHelper.nullToEmpty(patientBean.collectionContent));
			// Concatenating with "" passes text to setText. A bare int would be read as a resource
			// id.
			upTv.setText(patientBean.up+"");
			downTv.setText(patientBean.down+"");
			try {
				// A null percent becomes "", which parseDouble rejects. The catch then skips both
				// the colour and the text, so the view keeps whatever its last bind set.
				double dou=Double.parseDouble(patientBean.percent==null?"":patientBean.percent);
				// For example, "0.5" gives primaryColor and "0.49" gives tipsColor.
				if (dou>=0.5) {
					percentTv.setTextColor(primaryColor);
				} else
					percentTv.setTextColor(tipsColor);
				percentTv.setText(String.format(percentFormat, ViewHelper.getInstance().formatPercent(dou)));
			} catch (NumberFormatException e) {
			}
		}
	}

	private int primaryColor;// colour for a percent of 0.5 or more
	private int tipsColor;// colour for a percent below 0.5
	/**
	 * Takes one argument, the value returned by formatPercent.
	 */
	private String percentFormat;
	
	@Override
	public PatientViewHolder getViewHolder(int position, View view, ViewGroup group) {
		return new PatientViewHolder(view);
	}
	
	@Override
	protected void beforSetTag(int position, View view, ViewGroup group, PatientViewHolder holder) {
	}

}
