/*
 * List adapter for the music entries of a category, showing a name, a category and a round
 * download button on each row, and tracking which web addresses are already downloaded. The
 * downloaded set starts from DownloadCache and changes through the add and remove methods, each of
 * which refreshes the list so initWeight redraws the button progress. Download presses go to
 * DownloadClickListener, which runs tasks on this adapter's pool and records them in
 * downloadTasks. Its callbacks reach back through the package-private getters. Tapping a row
 * highlights it, opens AntenatalTrainingActivity and posts the entry on the event bus.
 */
package com.minovio.health.adapter;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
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
import com.minovio.health.widget.basetools.DownloadRoundBtn;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.simple.eventbus.EventBus;

import download.DownloadCache;
import download.DownloadTask;

public class ATCategoryDetilsListAdapter extends FinalBaseAdapter<MusicBean.ListEntity,ATCategoryDetilsListAdapter.ViewHolder> {

	/**
	 * Holds the highlighted row's holder keyed by its position. The click handler clears the map
	 * before putting one entry, so it holds at most one entry after each click.
	 */
	private SparseArray<ViewHolder> holders = new SparseArray<ViewHolder>();
	private int selectedPosition = -1;
	/**
	 * Addresses are compared against each item's raw webAddr in initWeight.
	 */
	private LinkedHashSet<String> doneWebAddrs = new LinkedHashSet<>();
	private LinkedHashSet<DownloadTask> downloadTasks = new LinkedHashSet<DownloadTask>();
	private DownloadFilesDao downloadFilesDao = MinoVioApplication.getInstance().getDaoSession().getDownloadFilesDao();
	private PlayListItemDao playListItemDao = MinoVioApplication.getInstance().getDaoSession().getPlayListItemDao();
	private PlayListItem playListItem;
	private ExecutorService executorService;
	public ATCategoryDetilsListAdapter(FragmentActivity context,
			List<MusicBean.ListEntity> datas) {
		super(context, datas, R.layout.item_music_category_details);
		doneWebAddrs.addAll(DownloadCache.getDownloadedWebAddrs());
		// A fixed pool of three threads, so at most three downloads run at once and further tasks
		// wait in the pool's queue.
		executorService = Executors.newFixedThreadPool(3);
	}

	private boolean isWebAddrDone(String webAddr){
		return doneWebAddrs.contains(webAddr);
	}
	public void addDoneWebaddr(String webAddr){
		doneWebAddrs.add(webAddr);
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the set from DownloadCache instead of adding one address, so the set matches the
	 * cache exactly afterwards.
	 */
	public void addDoneWebaddrs(){
		doneWebAddrs.clear();
		doneWebAddrs.addAll(DownloadCache.getDownloadedWebAddrs());
		notifyDataSetChanged();
	}

	public LinkedHashSet<DownloadTask> getDownloadTasks() {
		return downloadTasks;
	}

	public ExecutorService getExecutorService() {
		return executorService;
	}

	LinkedHashSet<String> getDoneWebAddrs() {
		return doneWebAddrs;
	}

	DownloadFilesDao getDownloadFilesDao() {
		return downloadFilesDao;
	}

	PlayListItemDao getPlayListItemDao() {
		return playListItemDao;
	}

	PlayListItem getPlayListItem() {
		return playListItem;
	}

	void setPlayListItem(PlayListItem playListItem) {
		this.playListItem = playListItem;
	}

	@Override
	protected void beforSetTag(final int position, View view, ViewGroup parent, final ViewHolder holder) {
             // Every bound row starts unselected, so a recycled view does not keep an old
             // highlight.
             holder.rowLayout.setSelected(false);
		 view.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 // Each stored row is deselected and its arrow hidden. If the stored row is the
				 // one just clicked, the click only removes the highlight and returns without
				 // opening the screen or posting the event.
				 if (holders.size() >= 1) {
					 for (int i = 0; i < holders.size(); i++) {
						 selectedPosition = holders.keyAt(i);
						 holders.get(selectedPosition).rowLayout.setSelected(false);
						 holders.get(selectedPosition).arrowView.setVisibility(View.INVISIBLE);
						 if (holders.get(selectedPosition) == holder) {
							 selectedPosition = -1;
							 holders.clear();
							 return;
						 }
					 }
					 selectedPosition = -1;
					 holders.clear();
				 }
				 // Otherwise the clicked row becomes the only stored row. Its row was reset to
				 // unselected when it was bound, so the arrow is shown and the row becomes
				 // selected.
				 selectedPosition = position;
				 holders.put(position, holder);
				 holder.arrowView.setVisibility(holder.rowLayout.isSelected() ? View.INVISIBLE : View.VISIBLE);
				 holder.rowLayout.setSelected(!holder.rowLayout.isSelected());

				 Bundle bundle = new Bundle();
				 bundle.putInt(getContext().getString(R.string.ATFragmentIndex),2);
				 launchActivity(AntenatalTrainingActivity.class,bundle);

				 // The entry is converted with PlayListItem.merge and posted under the
				 // "changePlaylistItem" tag for subscribers.
				 EventBus.getDefault().post(PlayListItem.merge(getItem(position)),"changePlaylistItem");
			 }
		 });
		 // A new listener is created on every bind, so it captures the current position and holder
		 // of a possibly recycled view.
		 holder.downloadButton.setOnClickListener(new DownloadClickListener(this,position,holder));
	}

	public void removeDoneWebaddr(String webAddr){
		if(doneWebAddrs.contains(webAddr)){
			doneWebAddrs.remove(webAddr);
			notifyDataSetChanged();
		}
	}
	
	public class ViewHolder implements WeightInitListener {
		 View arrowView;
         TextView typeView;
         TextView nameView;
         DownloadRoundBtn downloadButton;
		LinearLayout rowLayout;
		
		ViewHolder(View convertView){
			arrowView = convertView.findViewById(R.id.wike_arrow);
			nameView=(TextView) convertView.findViewById(R.id.music_name);
			typeView=(TextView) convertView.findViewById(R.id.music_type);
			downloadButton=(DownloadRoundBtn) convertView.findViewById(R.id.downloadRbtn);
			rowLayout=(LinearLayout) convertView.findViewById(R.id.relativeLayout);
		}

		@Override
		public void initWeight(int potion) {
			nameView.setText(getItem(potion).name);
			typeView.setText(getItem(potion).categoryName);
			// Downloaded items show a full button and all others show zero, which also clears
			// progress left over on a recycled view.
			if(isWebAddrDone(getItem(potion).webAddr)){
				downloadButton.setProgress(downloadButton.getMax());
			}else {
				downloadButton.setProgress(0);
			}
		}	
	}


	@Override
	public ViewHolder getViewHolder(int position, View convertView,
			ViewGroup parent) {
		return new ViewHolder(convertView);
	}
}
