package com.minovio.indexView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.ChooseCityResult;

import java.util.List;

/**
 * All cities, sorted by sort letter (CityComparator), with the letter shown above the first city
 * of each letter. The side bar jumps with getPositionForSection.
 */
public class SetionsAdapter extends BaseAdapter implements SectionIndexer {
	private Context context;
	private List<ChooseCityResult.City> list;

	public SetionsAdapter(Context context, List<ChooseCityResult.City> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Replaces the cities and redraws the list.
	 */
	public void upDataUI(List<ChooseCityResult.City> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.area_choose_item, null);
			holder.cityIndex = (TextView) convertView.findViewById(R.id.city_index);
			holder.cityName = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChooseCityResult.City city = list.get(position);
		// The letter is shown only on the first city of its section.
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.cityIndex.setVisibility(View.VISIBLE);
			holder.cityIndex.setText(city.getSortLetter());
		} else {
			holder.cityIndex.setVisibility(View.GONE);
		}
		holder.cityName.setText(city.getCityName());
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * The first position whose uppercased sort letter is section, or -1 when no city has it.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String letter = list.get(i).getSortLetter();
			if (letter != null && letter.length() > 0 && letter.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		String letter = list.get(position).getSortLetter();
		return letter == null || letter.length() == 0 ? 0 : letter.toUpperCase().charAt(0);
	}

	class ViewHolder {
		TextView cityIndex;
		TextView cityName;
	}
}
