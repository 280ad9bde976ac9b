/*
 * Builds the expandable music list, in which group rows show a title string and child rows show a
 * track's icon, name, category and hot text. The base adapter is given both row layouts and
 * obtains holders through getGroupHolder and getChildHolder. The group hook controls header
 * visibility, and the holders' bind methods fill each row. A child tap moves the hosting activity
 * to another fragment and posts the track on the event bus. The add button dispatches an
 * add-to-playlist action, and its selected state mirrors whether the track is already in the
 * current play list.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.AntenatalTrainingActivity;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.db.PlayListItemDao;
import com.minovio.health.db.PlayLists;
import com.minovio.health.protocol.model.MusicBean;
import com.minovio.health.widget.basetools.FinalExpandableBaseAdapter;
import com.minovio.health.widget.basetools.RoundImageView;
import com.minovio.health.widget.basetools.StringUtils;
import com.minovio.health.widget.basetools.ChildViewBinder;
import com.minovio.health.widget.basetools.GroupViewBinder;
import com.minovio.health.widget.basetools.PlayListStore;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 音乐列表适配器
 */
public class MusicListExlistAdapter extends
		FinalExpandableBaseAdapter<String, MusicBean.ListEntity, MusicListExlistAdapter.GroupViewHolder, MusicListExlistAdapter.ChildViewHolder> {

	/**
	 * Origin code passed on unchanged in the bundle to the next fragment, keyed by the formWhere
	 * string resource.
	 */
	private int formWhere;
	/**
	 * Track icons fade in over 100 ms, are cached in memory and on disk, and fall back to the
	 * list_music drawable for empty URIs or failed loads.
	 */
	private DisplayImageOptions Options;
	private PlayListItemDao playListItemDao;
	private PlayLists playList;

	public MusicListExlistAdapter(Activity context, List<String> groupDatas, List<List<MusicBean.ListEntity>> childDatas, int formWhere) {
		super(context, groupDatas, childDatas, R.layout.musiclist_item_group,
				R.layout.musiclist_item_child);

		this.formWhere = formWhere;
		Options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.list_music)
				.showImageOnFail(R.drawable.list_music).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(100)).build();
		playListItemDao = MinoVioApplication.getInstance().getDaoSession().getPlayListItemDao();
		playList = PlayListStore.Companion.getCurrentPlayList();
	}


	class GroupViewHolder implements GroupViewBinder{
		View groupView;
		TextView hintText;

		GroupViewHolder(View view){
			groupView = view.findViewById(R.id.musicListGroupView);
			hintText = (TextView) view.findViewById(R.id.musiclistGroupHintTv2);
			LinearLayout hintLL = (LinearLayout) view
					.findViewById(R.id.musicListGroupHintLL1);
		}

		@Override
		public void bindGroup(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// The group's data is its title string, shown directly in the hint text.
			hintText.setText(getGroup(groupPosition));
		}
	}
	class ChildViewHolder implements ChildViewBinder {
		RoundImageView icon;
		TextView name;
		TextView categoryName;
		TextView hot;
		ImageView addButton;

		ChildViewHolder(View view){
			icon = (RoundImageView) view
					.findViewById(R.id.groupMemberIconRIv);
			name = (TextView) view
					.findViewById(R.id.memberNameTv);
			categoryName = (TextView) view
					.findViewById(R.id.musiclistItemCategoryNameTv);
			hot =  (TextView) view
					.findViewById(R.id.musiclistItemHotTv);
			ImageView imgView_PlayMusic = (ImageView) view
					.findViewById(R.id.playMuscle);// 播放
			addButton = (ImageView) view
					.findViewById(R.id.musicListItemAddIv);
		}
		@Override
		public void bindChild(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// Converts the child entry into a PlayListItem once, so that the click, the add action
			// and the selected-state check all use the same object.
			final PlayListItem item = PlayListItem.merge(getChild(groupPosition, childPosition));
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The host cast below requires the adapter's context to be an
					// AntenatalTrainingActivity; any other host fails with a ClassCastException on
					// the first tap. Switching is done with fragment index 2, an empty string and
					// this bundle.
					Bundle bundle = new Bundle();
					bundle.putInt(getContext().getString(R.string.formWhere), formWhere);
					((AntenatalTrainingActivity) getContext()).switchFragment(2, "", bundle);
					// Subscribers registered for the "changePlaylistItem" tag receive the tapped
					// track.
					EventBus.getDefault().post(item,"changePlaylistItem");
				}
			});
			addButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The track is serialized to JSON with the base adapter's Gson and passed as
					// the only argument of the "addPlayListItem" action.
					StringUtils.getInstance().dispatch(getContext(),"addPlayListItem",new String[]{getGson().toJson(item)});
				}
			});
			// Set on every bind because row views are reused; a recycled row would otherwise keep
			// the previous track's selected state.
			addButton.setSelected(PlayListStore.Companion.isInPlayList(item.getWebAddr()));
			// The logo path is appended to the image base URL; an empty or failed load shows the
			// list_music icon.
			ImageLoader.getInstance().displayImage(network.ApiUrls.IMAGE_BASE_URL + getChild(groupPosition, childPosition).logo, icon, Options);
			name.setText(getChild(groupPosition, childPosition).name);
			categoryName.setText(getChild(groupPosition, childPosition).categoryName);
			hot.setText(getChild(groupPosition, childPosition).hot);
		}
	}



	@Override
	protected void beforSetGTag(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent, GroupViewHolder holder) {
		// Only the group at position 1 shows its header view and every other group's header is
		// hidden, so the order of groups supplied by the caller decides which header is visible.
		if(groupPosition == 1){
			holder.groupView.setVisibility(View.VISIBLE);
		}else {
			holder.groupView.setVisibility(View.GONE);
		}

	}



	@Override
	protected void beforSetCTag(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent, ChildViewHolder holder) {

	}

	@Override
	public ChildViewHolder getChildHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Wraps the child row view; all view lookups happen in the holder's constructor.
		return new ChildViewHolder(convertView);
	}

	@Override
	public GroupViewHolder getGroupHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return new GroupViewHolder(convertView);
	}
}
