/*
 * Binds music entries into a grouped expandable list by filling holder objects that
 * createGroupHolder and createChildHolder build on each row view. Group rows show their String as
 * hint text, and only the group at position 1 shows its header view. Each child row turns its
 * MusicBean.ListEntity into a PlayListItem. Tapping the row switches the host
 * AntenatalTrainingActivity to fragment 2 and then posts that item on EventBus. Tapping the add
 * icon sends the item as JSON to the music service. Every row's logo is loaded with one options
 * object built in the constructor, which holders reach through getOptions.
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
import com.minovio.health.widget.basetools.ChildViewHolder;
import com.minovio.health.widget.basetools.GroupViewHolder;
import com.minovio.health.widget.basetools.GroupedExpandableAdapter;
import com.minovio.health.widget.basetools.ViewHelper;

import download.DownloadCache;
import network.ApiUrls;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Groups are plain Strings and children are MusicBean.ListEntity objects, each bound through one
 * of the two holder classes below.
 */
public class MusicListAdapter extends GroupedExpandableAdapter<String, MusicBean.ListEntity, MusicListAdapter.MusicGroupHolder, MusicListAdapter.MusicChildHolder> {
    private DisplayImageOptions displayOptions;
    /**
     * Origin value passed to the player fragment under the formWhere string key when a child row
     * is tapped.
     */
    private int where;
    private PlayListItemDao playListItemDao;
    private PlayLists playLists;

    public MusicListAdapter(Activity activity, List<String> groups, List<List<MusicBean.ListEntity>> childs, int where) {
        // The base class receives both data lists together with the group and child row layouts.
        super(activity, groups, childs, R.layout.musiclist_item_group, R.layout.musiclist_item_child);
        this.where = where;
        // Logos with an empty URI or a failed load fall back to list_music; loaded bitmaps are
        // cached in memory and on disk and fade in over 100 ms.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.list_music)
                .showImageOnFail(R.drawable.list_music)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();

        // Taken from the application-wide DAO session and the DownloadCache singleton when the
        // adapter is constructed.
        playListItemDao = MinoVioApplication.getInstance().getDaoSession().getPlayListItemDao();
        playLists = DownloadCache.getInstance();
    }

    // Only the second group shows its header view
    @Override
    protected void bindGroupHolder(int groupPosition, boolean isExpand, View v, ViewGroup parent, MusicGroupHolder holder) {
        // The visibility is set on every bind, so position 0 and all positions after 1 hide the
        // view even when a recycled group row had shown it.
        if (groupPosition == 1)
            holder.groupView.setVisibility(View.VISIBLE);
            else
            holder.groupView.setVisibility(View.GONE);
    }

    @Override
    protected void bindChildHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent, MusicChildHolder holder) {

    }

    @Override
    public MusicChildHolder createChildHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Each holder looks up its subviews once, from the row view it is built on.
        return new MusicChildHolder(convertView);
    }

    @Override
    public MusicGroupHolder createGroupHolder(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        return new MusicGroupHolder(convertView);
    }

    /**
     * Holds one child row's views and rebinds them, together with both click handlers, each time
     * the row shows an entity.
     */
    class MusicChildHolder implements ChildViewHolder {
        ImageView icon;
        TextView nameView;
        TextView categoryView;
        TextView hotView;
        ImageView playIcon;
        ImageView addIcon;

        MusicChildHolder(View v) {
            icon = (ImageView) v.findViewById(R.id.groupMemberIconRIv);
            nameView = (TextView) v.findViewById(R.id.memberNameTv);
            categoryView = (TextView) v.findViewById(R.id.musiclistItemCategoryNameTv);
            hotView = (TextView) v.findViewById(R.id.musiclistItemHotTv);
            playIcon = (ImageView) v.findViewById(R.id.playMuscle);
            addIcon = (ImageView) v.findViewById(R.id.musicListItemAddIv);
        }

        @Override
        public void bindChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // The entity is merged into a PlayListItem once per bind; that same object is captured
            // by both click handlers and used for the cache check below.
            final PlayListItem item = PlayListItem.merge(getChild(groupPosition, childPosition));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle carries where under the key read from the formWhere string
                    // resource. The host is then asked to show fragment 2 with an empty string
                    // argument, which requires the activity to be an AntenatalTrainingActivity.
                    Bundle b = new Bundle();
                    b.putInt(getActivity().getString(R.string.formWhere), where);
                    ((AntenatalTrainingActivity) getActivity()).switchFragment(2, "", b);
                    // Subscribers registered for the changePlaylistItem tag receive the item only
                    // after the fragment switch has been requested.
                    EventBus.getDefault().post(item, "changePlaylistItem");
                }
            });
            addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The service gets the addPlayListItem action and a one-element string array
                    // holding the item's Gson JSON.
                    ViewHelper.getInstance().startMusicService(getActivity(), "addPlayListItem", new String[]{getGson().toJson(item)});
                }
            });
            // The add icon shows as selected when DownloadCache holds the item's web address, and
            // this is reset on every bind.
            addIcon.setSelected(DownloadCache.isCached(item.getWebAddr()));
            // The entity's logo path is appended to baseUrl to form the image URL.
            ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + getChild(groupPosition, childPosition).logo, icon, getOptions(MusicListAdapter.this));
            nameView.setText(getChild(groupPosition, childPosition).name);
            categoryView.setText(getChild(groupPosition, childPosition).categoryName);
            hotView.setText(getChild(groupPosition, childPosition).hot);
        }
    }

    class MusicGroupHolder implements GroupViewHolder {
        TextView hintView;
        LinearLayout hintLayout;
        View groupView;
        MusicGroupHolder(View v) {
            groupView= v.findViewById(R.id.musicListGroupView);
            hintView = (TextView) v.findViewById(R.id.musiclistGroupHintTv2);
            hintLayout = (LinearLayout) v.findViewById(R.id.musicListGroupHintLL1);
        }

        @Override
        public void bindGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
            // The group's String itself is the hint text.
            hintView.setText(getGroup(groupPosition));
        }
    }

    /**
     * Static accessor that the holders use to reach the shared display options.
     */
    static DisplayImageOptions getOptions(MusicListAdapter adapter) {
        return adapter.displayOptions;
    }

    static int getWhere(MusicListAdapter adapter) {
        return adapter.where;
    }
}
