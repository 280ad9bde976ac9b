/*
 * Lists downloaded files, letting a tap open a play screen for one file and a confirmed delete
 * remove its record, its local file and its row. FinalBaseAdapter drives the binding:
 * getViewHolder builds a DownloadViewHolder from the row view, beforSetTag resets its selected
 * state, and initWeight fills the texts and attaches the handlers for one position. Selection is
 * shared through selectedPosition and selectedViews, which every holder's tap reads and resets.
 */
package com.minovio.health.adapter;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.activity.AntenatalTrainingActivity;
import com.minovio.health.db.DownloadFiles;
import com.minovio.health.db.DownloadFilesDao;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.FileUtils;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MusicDownLoadListAdapter extends FinalBaseAdapter<DownloadFiles, MusicDownLoadListAdapter.DownloadViewHolder> {


	/**
	 * Holders recorded by taps, keyed by position; each tap clears them, so at most one entry
	 * stays.
	 */
	SparseArray<MusicDownLoadListAdapter.DownloadViewHolder> selectedViews = new SparseArray<>();
	int selectedPosition = -1;
	private DownloadFilesDao dao;

	public MusicDownLoadListAdapter(FragmentActivity context, List<DownloadFiles> data, DownloadFilesDao dao) {
		super(context, data, R.layout.item_music_download);
		this.dao = dao;
	}

	@Override
	protected void beforSetTag(int position, View convertView, ViewGroup parent, MusicDownLoadListAdapter.DownloadViewHolder holder) {
		holder.contentLayout.setSelected(false);

	}

	@Override
	public MusicDownLoadListAdapter.DownloadViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
		return new MusicDownLoadListAdapter.DownloadViewHolder(convertView);
	}

	public class DownloadViewHolder implements WeightInitListener {
		TextView nameText;
		TextView typeText;
		ImageView deleteButton;
		View arrowView;
		View itemView;
		LinearLayout contentLayout;

		DownloadViewHolder(View itemView) {
			arrowView = itemView.findViewById(R.id.wike_arrow);
			nameText = (TextView) itemView.findViewById(R.id.music_name);
			typeText = (TextView) itemView.findViewById(R.id.music_type);
			deleteButton = (ImageView) itemView.findViewById(R.id.delete_music_download);
			contentLayout = (LinearLayout) itemView.findViewById(R.id.relativeLayout);
			this.itemView = itemView;
		}

		@Override
		public void initWeight(final int position) {
			nameText.setText(getItem(position).getName());
			typeText.setText(getItem(position).getCategoryName());
			// Only the row matching selectedPosition is bound as selected with its arrow shown;
			// other rows hide the arrow but keep its space.
			boolean selected = position == selectedPosition;
			contentLayout.setSelected(selected);
			arrowView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The fragment switch and the changePlaylistItem post happen first, so they
					// run even when the tap below ends up deselecting the row; getContext must be
					// an AntenatalTrainingActivity for the cast to succeed.
					Bundle bundle = new Bundle();
					((AntenatalTrainingActivity) getContext()).switchFragment(2, "", bundle);
					EventBus.getDefault().post(
							PlayListItem.doneFileToPlaylistItem(getItem(position), null),
							"changePlaylistItem");
					// Clear every recorded row; tapping the row already recorded only deselects it
					// and stops here.
					if (selectedViews.size() >= 1) {
						for (int i = 0; i < selectedViews.size(); i++) {
							selectedPosition = selectedViews.keyAt(i);
							selectedViews.get(selectedPosition).contentLayout.setSelected(false);
							selectedViews.get(selectedPosition).arrowView.setVisibility(View.INVISIBLE);
							if (selectedViews.get(selectedPosition) == DownloadViewHolder.this) {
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
					selectedViews.put(position, DownloadViewHolder.this);
					// The arrow is set from the state before the toggle on the next line, so it
					// ends up shown exactly when the layout becomes selected.
					arrowView.setVisibility(contentLayout.isSelected() ? View.INVISIBLE : View.VISIBLE);
					contentLayout.setSelected(!contentLayout.isSelected());
					notifyDataSetChanged();

				}
			});
			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				   DialogUtil.createConfirmDialog(getContext(), "确定要删除此项以及本地文件?", "取消", "确定",
							new CommonCompleteListener() {
								@Override
								public void onCommonComplete(int posion) {
								// On result 2 the removal is announced under removeDoneFile and
								// the database record deleted before the file and the row go.
								if (posion == 2) {
									EventBus.getDefault().post(getItem(position), "removeDoneFile");
									dao.delete(getItem(position));
									// The runnable reads the file path from getItem(position)
									// before removing that entry, since after the removal the same
									// position names another file or none.
									deleteButton.post(new Runnable() {
										@Override
										public void run() {
											FileUtils.deleteFile(new File(getItem(position).getFilePath()));
											getData().remove(position);
											notifyDataSetChanged();
										}
									});
								}
								}
							}).show();
				}
			});
		}
	}

}
