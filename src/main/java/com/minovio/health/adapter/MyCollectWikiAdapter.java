/*
 * Lists collected entries as rows with a single title, using the item_wiki_group layout.
 * BaseAdapter3 supplies getItem and calls createHolder and setDatas. A tap is routed by the
 * collection module: "patient" opens ExperienceMedicalTreatmentDetailsActivity with the record id
 * under a resource key, and anything else opens KnowledgeDetailActivity with the id under "id".
 * Both screens get the subject under "tittle", and then a slide transition runs.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.ExperienceMedicalTreatmentDetailsActivity;
import com.minovio.health.activity.KnowledgeDetailActivity;
import com.minovio.health.adapter.viewholder.SearchWikiViewHolder;
import com.minovio.health.protocol.model.MyCollectResult;

import java.util.List;

public class MyCollectWikiAdapter extends BaseAdapter3<MyCollectResult.MyCollectData, SearchWikiViewHolder> {


	public MyCollectWikiAdapter(List<MyCollectResult.MyCollectData> datas) {
		super(datas);
	}

	@Override
	protected SearchWikiViewHolder createHolder(View convertView) {
		return new SearchWikiViewHolder(convertView);
	}

	@Override
	protected void setDatas(final Context context, int position, SearchWikiViewHolder holder) {
		final MyCollectResult.MyCollectData data = getItem(position);
		holder.wikipedia_tittle.setText(data.getCollectionSubject());
		((View) holder.wikipedia_tittle.getParent()).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The new screen is started from the clicked view's context. The extra key and the
				// transition use the context passed to setDatas.
				Context tempContext = v.getContext();
				if ("patient".equals(data.getCollectionModule())) {
					Intent intent = new Intent(tempContext, ExperienceMedicalTreatmentDetailsActivity.class);
					intent.putExtra(context.getString(R.string.patientId), data.getCollectionRecordId());
					intent.putExtra("tittle", data.getCollectionSubject());
					tempContext.startActivity(intent);
				} else {
					Intent intent = new Intent(tempContext, KnowledgeDetailActivity.class);
					intent.putExtra("id", data.getCollectionRecordId());
					intent.putExtra("tittle", data.getCollectionSubject());
					tempContext.startActivity(intent);
				}
				// This requires the setDatas context to be an Activity. If it is not, the cast
				// fails after the new screen has already been started.
				Activity ac = (Activity) context;
				ac.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			}
		});

	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_wiki_group;
	}
}
