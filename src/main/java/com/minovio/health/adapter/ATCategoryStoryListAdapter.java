/*
 * Binds each MusicBean.ListEntity into a story row by converting it with PlayListItem.merge, and
 * lets at most one row at a time be highlighted with a visible arrow. Tapping an unhighlighted row
 * highlights it, opens AntenatalTrainingActivity with fragment index 2 and posts the item on
 * EventBus under "changePlaylistItem". Tapping the highlighted row again only clears the
 * highlight. The add icon sends the item as JSON to the music service under "addPlayListItem". A
 * set of finished-download web addresses is seeded from DownloadCache, and callers update it
 * through the add and remove methods, each of which redraws the list.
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
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.AntenatalTrainingActivity;
import com.minovio.health.db.DownloadFilesDao;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.db.PlayListItemDao;
import com.minovio.health.protocol.model.MusicBean;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.simple.eventbus.EventBus;

import download.DownloadCache;
import download.DownloadTask;

public class ATCategoryStoryListAdapter extends
		FinalBaseAdapter<MusicBean.ListEntity, ATCategoryStoryListAdapter.ViewHolder> {
	/**
	 * Holds the holder of the highlighted row, keyed by its position. The click handler empties it
	 * before storing a new entry, so it has zero or one entries between taps.
	 */
	private SparseArray<ViewHolder> holderMap = new SparseArray<>();
	/**
	 * A value of -1 means no row is highlighted. initWeight compares each bound position against
	 * this value so that a recycled row regains or loses its highlight.
	 */
	private int selectedPosition = -1;
	/**
	 * A LinkedHashSet keeps insertion order and ignores a duplicate address.
	 */
	private LinkedHashSet<String> doneWebaddrs = new LinkedHashSet<>();
	private LinkedHashSet<DownloadTask> downloadTasks = new LinkedHashSet<>();
	private ExecutorService executorService;
	private DownloadFilesDao downloadFilesDao;
	private PlayListItemDao playListItemDao;

	public ATCategoryStoryListAdapter(FragmentActivity fragment, List<MusicBean.ListEntity> list) {
		super(fragment, list, R.layout.item_music_category_storyls);

		downloadFilesDao = MinoVioApplication.getInstance().getDaoSession()
				.getDownloadFilesDao();
		playListItemDao = MinoVioApplication.getInstance().getDaoSession()
				.getPlayListItemDao();
		doneWebaddrs.addAll(DownloadCache.getDoneWebaddrs());
		// A fixed pool of three threads, handed to callers through getExecutorService.
		executorService = Executors.newFixedThreadPool(3);
	}
	/**
	 * A duplicate address leaves the set unchanged, but the list is still redrawn.
	 */
	public void addDoneWebaddr(String webAddr) {
		doneWebaddrs.add(webAddr);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the set with the current contents of DownloadCache, so addresses that were dropped
	 * from the cache also drop out here.
	 */
	public void addDoneWebaddrs() {
		doneWebaddrs.clear();
		doneWebaddrs.addAll(DownloadCache.getDoneWebaddrs());
		notifyDataSetChanged();
	}

	/**
	 * @return the downloadTasks
	 */
	public LinkedHashSet<DownloadTask> getDownloadTasks() {
		return downloadTasks;
	}

	/**
	 * @return the executorService
	 */
	public ExecutorService getExecutorService() {
		return executorService;
	}

	/**
	 * The list is redrawn only when the address was actually present.
	 */
	public void removeDoneWebaddr(String webAddr) {
		if (doneWebaddrs.contains(webAddr)) {
			doneWebaddrs.remove(webAddr);
			notifyDataSetChanged();
		}
	}

	@Override
	protected void beforSetTag(int position, View view, ViewGroup parent,
							ViewHolder holder) {
		;
	}

	/**
	 * Finds the row's views once. initWeight is then called with the position on each bind.
	 */
	public class ViewHolder implements WeightInitListener {
		ImageView playIcon, groupIcon, addIcon;
		TextView nameText, typeText;
		LinearLayout container;
		View arrowView;

		ViewHolder(View view) {
			arrowView = view.findViewById(R.id.wike_arrow);
			groupIcon = (ImageView) view.findViewById(R.id.groupMemberIconRIv);
			nameText = (TextView) view.findViewById(R.id.music_name);
			typeText = (TextView) view.findViewById(R.id.music_type);
			playIcon = (ImageView) view.findViewById(R.id.playMuscle);
			addIcon = (ImageView) view.findViewById(R.id.musicListItemAddIv);
			container = (LinearLayout) view.findViewById(R.id.relativeLayout);
		}

		@Override
		public void initWeight(final int position) {
			// Declared final so that both click listeners below capture the merged item for this
			// position.
			final PlayListItem item = PlayListItem
					.merge(ATCategoryStoryListAdapter.this.getItem(position));
			nameText.setText(item.getName());
			typeText.setText(item.getCategoryName());
			boolean selected = position == selectedPosition;
			container.setSelected(selected);
			arrowView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
			container.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Un-highlights the stored holder, setting selectedPosition to its key as it
					// goes. If that holder is this row, the tap acts as a toggle-off and returns
					// before anything is launched or posted.
					if (holderMap.size() >= 1) {
						for (int i = 0; i < holderMap.size(); i++) {
							selectedPosition = holderMap.keyAt(i);
							holderMap.get(selectedPosition).container
									.setSelected(false);
							holderMap.get(selectedPosition).arrowView
									.setVisibility(View.INVISIBLE);
							if (holderMap.get(selectedPosition) == ViewHolder.this) {

								selectedPosition = -1;
								holderMap.clear();

								return;
							}

						}
						// Another row was highlighted, so the state is reset before this row takes
						// over.
						selectedPosition = -1;
						holderMap.clear();

					}
					// For example, with row 1 highlighted, a tap on row 3 clears row 1 and stores
					// row 3 here. Row 3's container was unselected, so its arrow becomes visible
					// and the container flips to selected.
					selectedPosition = position;
					holderMap.put(position, ViewHolder.this);
					arrowView
							.setVisibility(container.isSelected() ? View.INVISIBLE: View.VISIBLE);
					container.setSelected(!container
							.isSelected());
					Bundle bundle = new Bundle();
					bundle.putInt(getContext().getString(R.string.ATFragmentIndex), 2);
					launchActivity(AntenatalTrainingActivity.class, bundle );
					// Posted after the activity launch, with the tag "changePlaylistItem".
					EventBus.getDefault().post(item,"changePlaylistItem");
				}
			});

			addIcon.setOnClickListener(new View.OnClickListener() {// 添加音乐

						@Override
						public void onClick(View v) {
								ViewHelper
										.getInstance()
										.startMusicService(
												getContext(),
												"addPlayListItem",
												new String[] { getGson().toJson(
														item) });
						}

					});
			// The icon shows as selected when DownloadCache reports this item's web address as
			// done.
			addIcon.setSelected(DownloadCache.isDone(item.getWebAddr()));
		}
	}

	/**
	 * A new ViewHolder is built for every convertView passed in.
	 */
	@Override
	public ViewHolder getViewHolder(int position, View convertView,
									   ViewGroup parent) {
		return new ViewHolder(convertView);
	}

}
