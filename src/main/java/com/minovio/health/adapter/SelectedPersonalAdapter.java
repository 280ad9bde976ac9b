/*
 * Shows groups of personal-info options as list rows, each with a title and a grid of toggle
 * buttons, and reports every button tap through a SelectionListener. getView binds a row: the
 * title comes from personalData at the row's position, and the grid gets a fresh inner adapter
 * over that row's list from groupedData. Buttons start highlighted when their id is in
 * selectedIds. When type is "2" the first two rows allow one choice and the rest allow many. The
 * listener must be set before any button is tapped, because both inner adapters call it directly.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.PersonalInfoResult;
import com.minovio.health.protocol.model.PersonalInfoResult.PersonalData;
import com.minovio.health.widget.basetools.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class SelectedPersonalAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Ids shown as selected on first bind; these adapters only read it, so taps reach the caller
	 * only through the listener.
	 */
	List<String> selectedIds;
	List<List<PersonalData>> groupedData;
	ArrayList<PersonalData> personalData;
	/**
	 * When equal to "2", rows 0 and 1 become single-choice grids.
	 */
	String type;
	
	public SelectedPersonalAdapter(Activity activity,ArrayList<PersonalData> personalData,List<String> selectedIds, List<List<PersonalData>> groupedData,String type) {
		this.activity = activity;
		this.groupedData = groupedData;
		this.personalData = personalData;
		this.selectedIds = selectedIds;
		this.type = type;
	}

	@Override
	public int getCount() {
		// One row per group, so personalData must hold at least this many entries or getView fails
		// when it reads the title.
		return groupedData.size();
	}

	@Override
	public Object getItem(int position) {
		return groupedData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Linear scan using id.equals, so the id passed in must not be null; an empty selectedIds
	 * always gives false.
	 */
	private boolean containsId(String id){
		for(int i=0;i<selectedIds.size();i++){
			if(id.equals(selectedIds.get(i)))
				return true;
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonalGroupHolder holder;
		// A recycled row view keeps its holder in the tag, so inflation and view lookups happen
		// only once per view.
		if(convertView == null){
			holder = new PersonalGroupHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_personal_layout, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
			holder.gridView = (GridViewForScrollView) convertView.findViewById(R.id.personalGridView);
			convertView.setTag(holder);
		}else{
			holder = (PersonalGroupHolder) convertView.getTag();
		}
		PersonalData data = personalData.get(position);
		holder.titleView.setText(data.name);
		
		// A new grid adapter is built on every bind, so the single-choice state kept below lasts
		// only until this row is bound again.
		List<PersonalData> list = groupedData.get(position);
		if(type.equals("2") && (position==0 || position==1)){//类型为"2"时前两组为单选操作
			SingleSelectAdapter singleAdapter = new SingleSelectAdapter(list);
			holder.gridView.setAdapter(singleAdapter);
		}else{
			MultiSelectAdapter multiAdapter = new MultiSelectAdapter(list);
			holder.gridView.setAdapter(multiAdapter);
		}
		
		return convertView;
	}
	
	class PersonalGroupHolder{
		public TextView titleView;
		public GridViewForScrollView gridView;
	}
	
	/**
	 * 多选的适配器
	 */
	class MultiSelectAdapter extends BaseAdapter3<PersonalInfoResult.PersonalData, PersonalButtonViewHolder> {

		public MultiSelectAdapter(List<PersonalInfoResult.PersonalData> list) {
			super(list);
		}

		@Override
		protected PersonalButtonViewHolder createHolder(View convertView) {
			return new PersonalButtonViewHolder(convertView);
		}
		@Override
		protected void setDatas(Context context, int position,
				final PersonalButtonViewHolder holder) {
			final PersonalData data = getItem(position);
			// White text marks a selected button and tips_color an unselected one; the initial
			// state comes from selectedIds.
			if(containsId(data.id)){
				holder.bt_name.setSelected(true);
				holder.bt_name.setTextColor(getActivity().getResources().getColor(R.color.white));
			}else{
				holder.bt_name.setSelected(false);
				holder.bt_name.setTextColor(getActivity().getResources().getColor(R.color.tips_color));
			}
			holder.bt_name.setText(data.name);
			holder.bt_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips only this button and tells the listener its new state; other buttons
					// in the grid are untouched.
					if(holder.bt_name.isSelected()){
						holder.bt_name.setSelected(false);
						holder.bt_name.setTextColor(getActivity().getResources().getColor(R.color.tips_color));
						selectedListener.selectedCallback(data, false);
					}else{
						holder.bt_name.setSelected(true);
						selectedListener.selectedCallback(data, true);
						holder.bt_name.setTextColor(getActivity().getResources().getColor(R.color.white));
					}
				}
			});
		}

		@Override
		protected int getItemLayoutId() {
			return R.layout.item_personal_button;
		}
	}
	/**
	 * 单选的适配器
	 */
	class SingleSelectAdapter extends BaseAdapter3<PersonalInfoResult.PersonalData, PersonalButtonViewHolder> {

		/**
		 * Stays false until the first tap; until then each bind takes its initial state from
		 * selectedIds.
		 */
		boolean clicked = false;
		/**
		 * Holds the current choice at index 0; once it is non-empty, only the item with that id is
		 * highlighted.
		 */
		ArrayList<PersonalData> selectedItems = new ArrayList<PersonalData>();
		public SingleSelectAdapter(List<PersonalInfoResult.PersonalData> list) {
			super(list);
		}

		@Override
		protected PersonalButtonViewHolder createHolder(View convertView) {
			return new PersonalButtonViewHolder(convertView);
		}
		@SuppressWarnings("deprecation")
		@Override
		protected void setDatas(Context context, int position,
				final PersonalButtonViewHolder holder) {
			
			final PersonalData data = getItem(position);
			
			if(!clicked){
				if(containsId(data.id)){
					holder.bt_name.setSelected(true);
					holder.bt_name.setTextColor(getActivity().getResources().getColor(R.color.white));
					selectedItems.add(data);
				}else{
					holder.bt_name.setSelected(false);
					holder.bt_name.setTextColor(getActivity().getResources().getColor(R.color.tips_color));
				}
			}
            // Overrides the state set above so that at most one id in the grid is highlighted; for
            // example, with A chosen, binding B turns B off.
            if(selectedItems.size()>0) {
                if (data.id.equals(selectedItems.get(0).id)) {
                    holder.bt_name.setSelected(true);
                    holder.bt_name.setTextColor(getActivity().getResources().getColor(R.color.white));
                } else {
                    holder.bt_name.setSelected(false);
                    holder.bt_name.setTextColor(getActivity().getResources().getColor(R.color.tips_color));
                }
            }
			holder.bt_name.setText(data.name);
			holder.bt_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clicked = true;
					// Tapping B while A is chosen gives callback(A, false), then callback(B,
					// true), and leaves selectedItems as [B]; notifyDataSetChanged then redraws
					// the grid so only B stays highlighted.
					if(selectedItems.size()>0){
						outerAdapter().selectedListener.selectedCallback(selectedItems.get(0), false);
					}
					// Tapping the highlighted button clears the choice, leaving nothing selected
					// in this group.
					if(holder.bt_name.isSelected()){
						holder.bt_name.setSelected(false);
						holder.bt_name.setTextColor(getActivity().getResources().getColor(R.color.tips_color));
						selectedItems.clear();
						selectedListener.selectedCallback(data, false);
					}else{
						selectedItems.clear();
						selectedItems.add(data);
						holder.bt_name.setSelected(true);
						selectedListener.selectedCallback(data, true);
						holder.bt_name.setTextColor(getActivity().getResources().getColor(R.color.white));
					}
					notifyDataSetChanged();
				}
			});
		}

		@Override
		protected int getItemLayoutId() {
			return R.layout.item_personal_button;
		}
		
	}
	
	private Activity getActivity(){
		return activity;
	}

	/**
	 * 选中与否的回调
	 */
	
	public interface SelectionListener{
		public void selectedCallback(PersonalData data, boolean isSelected);
	}
	
	SelectionListener selectedListener;
	
	public void setSelectedListener(SelectionListener listener){
		this.selectedListener = listener;
	}

	/**
	 * Gives the inner adapters the enclosing instance; the selectedListener reached through it is
	 * the same field used unqualified elsewhere.
	 */
	final SelectedPersonalAdapter outerAdapter() {
		return SelectedPersonalAdapter.this;
	}
}
