/*
 * Shows a play list in a dialog as numbered rows, highlights one row, lets a tap select a row and
 * lets a confirmed tap on a row's icon remove it. getView inflates or reuses a row, attaches both
 * click handlers and then styles the row from selectedIndex, so every notifyDataSetChanged redraws
 * the highlight from that one field. A row tap updates the selection state, refreshes the list and
 * posts the tapped PlayListItem on the default EventBus under the tag changePlaylistItem. Removal
 * goes through upDataUI, which informs the activity and then shrinks the list.
 */
package com.minovio.health.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MusicDialogPlayListAdapter extends BaseAdapter {
	private FragmentActivity context;
	/**
	 * Replaced in the constructor by the caller's list itself, so removals made here also change
	 * that list.
	 */
	private List<PlayListItem> playList = new ArrayList<PlayListItem>();
	private PlayListItem currentItem;
	/**
	 * Row drawn in the highlighted style on each bind; -1 means no row is highlighted.
	 */
	private int selectedIndex;
	private int selectedColor;
	private int normalColor;
	private LayoutInflater inflater;
	/**
	 * Holder of the row last bound or last tapped; getView and the click handlers all overwrite
	 * this one field.
	 */
	PlayListViewHolder selectedHolder = null;
	/**
	 * Holders recorded by row taps, keyed by position; each tap clears them, so at most one entry
	 * is kept between taps.
	 */
	private SparseArray<PlayListViewHolder> selectedViews = new SparseArray<PlayListViewHolder>();
	private int selectedPosition = -1;

	public MusicDialogPlayListAdapter(FragmentActivity context, List<PlayListItem> playList, int selectedIndex) {
		this.context = context;
		this.playList = playList;
		inflater = LayoutInflater.from(context);
		this.selectedIndex = selectedIndex;
		selectedColor = context.getResources().getColor(R.color.theme_red);
		normalColor = context.getResources().getColor(R.color.white);
	}

	@Override
	public int getCount() {
		return playList.size();
	}

	@Override
	public Object getItem(int position) {
		return playList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when a row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			selectedHolder = new PlayListViewHolder();
			convertView = inflater.inflate(R.layout.item_music_paly_list, null);
			selectedHolder.itemLayout = convertView.<RelativeLayout>findViewById(R.id.playListItemRLay);
			selectedHolder.iconView = convertView.<ImageView>findViewById(R.id.groupMemberIconRIv);
			selectedHolder.playIcon = convertView.<ImageView>findViewById(R.id.paly_muscle);
			selectedHolder.orderText = convertView.<TextView>findViewById(R.id.group_member_order);
			selectedHolder.nameText = convertView.<TextView>findViewById(R.id.memberNameTv);
			selectedHolder.categoryText = convertView.<TextView>findViewById(R.id.musiclistItemCategoryNameTv);

			selectedHolder.itemLayout.setSelected(false);

			convertView.setTag(selectedHolder);
		} else {
			selectedHolder = (PlayListViewHolder) convertView.getTag();
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The holder is read back from the tapped view's tag, since selectedHolder may by
				// now belong to another row bound later.
				selectedHolder = (PlayListViewHolder) v.getTag();
				// Undo the visual selection of every recorded row; if the tapped row was among
				// them, the tap only deselects, clears the record and returns without posting an
				// event.
				if (selectedViews.size() >= 1) {
					for (int i = 0; i < selectedViews.size(); i++) {
						selectedPosition = selectedViews.keyAt(i);
						selectedViews.get(selectedPosition).itemLayout.setSelected(false);
						selectedViews.get(selectedPosition).iconView.setVisibility(View.GONE);
						if (selectedViews.get(selectedPosition) == selectedHolder) {
							// 取消选中的item项
							selectedPosition = -1;
							selectedViews.clear();
							return;
						}

					}
					selectedPosition = -1;
					selectedViews.clear();
				}
				// 重新选中新的item项
				selectedPosition = position;
				selectedViews.put(position, selectedHolder);

				// The tapped row gets the highlighted style and becomes selectedIndex unless its
				// layout is already in the selected state, in which case it gets the normal style
				// and selectedIndex becomes -1.
				if (!selectedHolder.itemLayout.isSelected()) {
					selectedIndex = position;
					selectedHolder.iconView.setVisibility(View.VISIBLE);
					selectedHolder.nameText.setTextColor(selectedColor);
					selectedHolder.categoryText.setTextColor(selectedColor);
					selectedHolder.orderText.setVisibility(View.GONE);
					selectedHolder.playIcon.setImageResource(R.drawable.delete_btn);

				} else {
					selectedIndex = -1;
					selectedHolder.iconView.setVisibility(View.GONE);
					selectedHolder.nameText.setTextColor(normalColor);
					selectedHolder.categoryText.setTextColor(normalColor);
					selectedHolder.orderText.setVisibility(View.VISIBLE);
					selectedHolder.playIcon.setImageResource(R.drawable.shanchu);

				}
				// The refresh rebinds all rows, so the styles set just above are redrawn from
				// selectedIndex.
				notifyDataSetChanged();

				EventBus.getDefault().post(getItem(position), "changePlaylistItem");

			}
		});
		selectedHolder.playIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtil.createConfirmDialog(context, "确定要删除此项?", "取消", "确定",
						new CommonCompleteListener() {
							@Override
							public void onCommonComplete(int posion) {
								// Only a dialog result of 2 removes the row; any other result
								// leaves the list as it is.
								if (posion == 2) {
									upDataUI(position);
								}
							}
						}).show();
			}
		});

		// Two-digit numbering: position 0 shows 01, position 8 shows 09 and position 9 shows 10.
		if (position < 9) {
			selectedHolder.orderText.setText("0" + (position + 1));
		} else {
			selectedHolder.orderText.setText("" + ((position + 1)));
		}

		currentItem = playList.get(position);
		selectedHolder.nameText.setText(currentItem.getName());
		selectedHolder.categoryText.setText(currentItem.getCategoryName());

		// Styling is applied on every bind so a reused view never keeps the look of the row it
		// showed before.
		if (selectedIndex == position) {
			selectedHolder.iconView.setVisibility(View.VISIBLE);
			selectedHolder.nameText.setTextColor(selectedColor);
			selectedHolder.categoryText.setTextColor(selectedColor);
			selectedHolder.orderText.setVisibility(View.GONE);
			selectedHolder.playIcon.setImageResource(R.drawable.delete_btn);


		} else {
			selectedHolder.iconView.setVisibility(View.GONE);
			selectedHolder.nameText.setTextColor(normalColor);
			selectedHolder.categoryText.setTextColor(normalColor);
			selectedHolder.orderText.setVisibility(View.VISIBLE);
			selectedHolder.playIcon.setImageResource(R.drawable.shanchu);

		}
		return convertView;
	}

	/**
	 * Only sets the highlighted row; the caller must refresh the list for it to show.
	 */
	public void setCurrentIndex(int index) {
		selectedIndex = index;
	}

	public void upDataUI(final int position) {
		// The position goes to the activity through ViewHelper under the name updataPlaylist
		// before the local removal, so it still indexes the list as it was.
		ViewHelper.getInstance().invokeMethod(context, "updataPlaylist", new Integer[]{position});
		playList.remove(position);
		notifyDataSetChanged();
	}

	class PlayListViewHolder {
		RelativeLayout itemLayout;
		ImageView iconView;
		ImageView playIcon;
		TextView orderText;
		TextView nameText;
		TextView categoryText;

	}

}
