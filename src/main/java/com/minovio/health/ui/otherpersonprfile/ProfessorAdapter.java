/*
 * List adapter that renders Professor entries as rows with a photo, a bold name, a professional
 * title and a major. Rows are recycled through a ViewHolder stored in the view tag, so child
 * lookups run once per row view rather than on every bind. The list passed in is held by
 * reference, so later changes to it show after the adapter is notified.
 */
package com.minovio.health.ui.otherpersonprfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.utils.ImageUtils;

import java.util.ArrayList;

public class ProfessorAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<Professor> items;
	private com.android.volley.extra.ImageDisplayOptions options;
	public ProfessorAdapter(Context context,ArrayList<Professor> items) {
		this.context = context;
		this.items = items;
		 options =new com.android.volley.extra.ImageDisplayOptions(1f, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
	}
	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked for a position.
		return items !=null ? items.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// First use of a row view: inflate it, look up its children once and cache them in the
		// tag.
		if (convertView==null) {
			holder =new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.professor_list_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.professor_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.professor_name);
			holder.nameView.getPaint().setFakeBoldText(true);
			holder.dutyView = (TextView) convertView.findViewById(R.id.professor_duty);
			holder.majorView = (TextView) convertView.findViewById(R.id.professor_major);
			holder.layout = convertView.findViewById(R.id.layout);
			holder.layout.setEnabled(false);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		Professor professor = items.get(position);
		// A null entry returns the row unchanged, so a recycled row keeps whatever it last showed.
		if (professor == null) {
			return convertView;
		}
		// The head path is expanded by ImageUtils.getFullUrl before it is loaded into the icon.
		ImageUtils.loadBlurCenterCrop(context,ImageUtils.getFullUrl(professor.getHeadUrl()),holder.icon,R.drawable.placeholder);
		// Null fields become empty text so a recycled row does not keep the previous professor's
		// values.
		holder.nameView.setText(professor.getName()==null?"":professor.getName());
		holder.dutyView.setText(professor.getProfessionalTitle()==null?"":professor.getProfessionalTitle());
		holder.majorView.setText(professor.getMajor() == null?"":professor.getMajor());
		return convertView;
	}
	
	@Override
	public Professor getItem(int position) {
		return items !=null ? items.get(position): null;
	}
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	private class ViewHolder {
		ImageView icon;
		TextView nameView;
		TextView dutyView;
		TextView majorView;
		View layout;
	}
}
