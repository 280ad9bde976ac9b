/*
 * Binds search result rows, each showing a patient title and a badge with the item's percent. The
 * constructor resolves the green and tips colors once. SearchViewHolder looks up the two text
 * views, and initWeight colors and fills the badge from the percent string, then sets the title.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class ExperienceTreatmentSearchAdapter
		extends
		FinalBaseAdapter<ExperienceMedicalTreatmentListItem, ExperienceTreatmentSearchAdapter.SearchViewHolder> {
    private int tipsColor;
    private int greenColor;

    public ExperienceTreatmentSearchAdapter(
			FragmentActivity context,
			List<ExperienceMedicalTreatmentListItem> data) {
		super(context, data, R.layout.experience_treatment_search_lvitem);
        greenColor = context.getResources().getColor(R.color.common_green);
        tipsColor = context.getResources().getColor(R.color.tips_color);
	}

	public class SearchViewHolder implements WeightInitListener {
		TextView percentView;
		TextView titleView;

		SearchViewHolder(View item) {
			percentView = (TextView) item
					.findViewById(R.id.experienceTreatmentSearchLvItemTv1);
			titleView = (TextView) item
					.findViewById(R.id.experienceTreatmentSearchLvItemTv2);
		}

		@Override
		public void initWeight(int position) {
			// 0.5 or above gives a green badge, anything lower gray. If the percent can't be
			// parsed, the badge is shown gray with no text.
			try {
				// Null is swapped for an empty string so that it fails parsing with
				// NumberFormatException and reaches the catch, rather than escaping as a different
				// exception.
				double percent = Double.parseDouble(getItem(position).percent==null?"":getItem(position).percent);
				if (percent >= 0.5) {
					percentView.setBackgroundColor(greenColor);
				} else {
					percentView.setBackgroundColor(tipsColor);
				}
				// The badge text is ViewHelper's formatted percent alone, without the format
				// string that the treatment list wraps around it.
				percentView.setText(ViewHelper.getInstance().formatPercent(
						percent));
			} catch (NumberFormatException e) {
				percentView.setBackgroundColor(tipsColor);
				percentView.setText("");
			}
			// The title is set outside the try, so it shows even when the percent cannot be read.
			titleView.setText(getItem(position).patientTitle);
		}
	}

	@Override
	protected void beforSetTag(int position, View convertView,
			ViewGroup parent, SearchViewHolder holder) {
	}

	@Override
	public SearchViewHolder getViewHolder(int position, View convertView,
			ViewGroup parent) {
		return new SearchViewHolder(convertView);
	}

}
