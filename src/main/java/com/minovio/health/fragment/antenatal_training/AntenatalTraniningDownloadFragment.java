/*
 * Shows the list of finished downloads and keeps it in step with EventBus events. initWeight fills
 * datas from DownloadCache and binds it to a MusicDownLoadListAdapter, which also gets the
 * DownloadFiles DAO. Afterwards the two tagged subscribers add or drop single entries in that same
 * list and tell the adapter to redraw. refresh must bind the list view before initWeight runs, and
 * onDestroy drops the subscription.
 */
package com.minovio.health.fragment.antenatal_training;

import android.view.View;
import android.widget.ListView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.MusicDownLoadListAdapter;
import com.minovio.health.db.DownloadFiles;
import com.minovio.health.db.DownloadFilesDao;
import com.minovio.health.widget.basetools.BaseTitle;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import download.DownloadCache;

public class AntenatalTraniningDownloadFragment extends AntenatalTrainingBaseFragment{
 
	/**
	 * Backing list shared with the adapter, so edits here show up only after notifyDataSetChanged.
	 */
	public ArrayList<DownloadFiles> datas=new ArrayList<DownloadFiles>();
	private DownloadFilesDao downloadFilesDao;
	private MusicDownLoadListAdapter adapter;
	ListView	musicDownloadListview;
	BaseTitle		baseTitle;
	@Override
	public int getLayoutID() {
		return R.layout.fragment_antenatal_training_download;
	}
 
	
	
	@Override
	public void initWeight() {
		downloadFilesDao = MinoVioApplication.getInstance().getDaoSession().getDownloadFilesDao();
		datas.addAll(DownloadCache.getDownloadedFiles());
		adapter=new MusicDownLoadListAdapter(mActivity, datas, downloadFilesDao);
		musicDownloadListview.setAdapter(adapter);
		// Sticky registration also delivers add and remove events that were posted before this
		// fragment registered, so it comes once the list and its adapter exist.
		EventBus.getDefault().registerSticky(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void refresh(View root) {
		super.refresh(root);
		baseTitle=root.findViewById(R.id.baseTitle);
		musicDownloadListview=root.findViewById(R.id.music_download_listview);
	}
	
	@Subscriber(tag = "addDoneWebaddr")
	public void addDoneFile(DownloadFiles file){
		// contains relies on DownloadFiles equality, so a file already in the list is not added a
		// second time.
		if(!datas.contains(file)){
			datas.add(file);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Subscriber(tag = "removeDoneFile")
	public void removeDoneFile(DownloadFiles file){
		if(datas.contains(file)){
			datas.remove(file);
			adapter.notifyDataSetChanged();
		}
	}

}
