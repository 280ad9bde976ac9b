/*
 * Shows a list of videos as image tiles. The FinalBaseAdapter base is given the item_live_list2
 * layout, and getViewHolder wraps each row view in a VideoItemHolder. That holder's initWeight
 * loads the video's miniLogo, appended to the image URL prefix, into the row image through
 * Universal Image Loader, and hides the state icon. One DisplayImageOptions set, built in the
 * constructor, is shared by every row.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.minovio.health.R;
import com.minovio.health.protocol.model.VideoForMeResult;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import network.ApiUrls;

import java.util.List;

public class InteractiveForMeAdapter extends FinalBaseAdapter<VideoForMeResult.Video, InteractiveForMeAdapter.VideoItemHolder> {
	private Activity activity;
	/**
	 * Shared by all rows, so each image load uses the same placeholders, caching and rounding.
	 */
	private DisplayImageOptions displayOptions = null;

	public InteractiveForMeAdapter(FragmentActivity activity, List<VideoForMeResult.Video> entities) {
		super(activity, entities, R.layout.item_live_list2);
		this.activity = activity;
		// The field is still null at this point, so the options are built exactly once for each
		// adapter instance.
		if (displayOptions == null) {
			// The options give a placeholder while loading and a fallback for empty or failed
			// URIs, cache in memory and on disk, follow EXIF orientation and scale exactly to the
			// view. RGB_565 uses two bytes per pixel with no alpha, the view is reset before each
			// load so a recycled row does not show its old image, and corners are rounded with
			// radius 10.
			displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image)
					.showImageForEmptyUri(R.drawable.adlogo)
					.showImageOnFail(R.drawable.adlogo)
					.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(10)).build();
		}
	}

	@Override
	public VideoItemHolder getViewHolder(int position, View view, ViewGroup parent) {
		return new VideoItemHolder(view);
	}

	/**
	 * Nothing has to be prepared before the holder is stored as the view's tag.
	 */
	@Override
	protected void beforSetTag(int position, View view, ViewGroup parent, VideoItemHolder holder) {
	}

	/**
	 * Declared as an inner, non-static class so it can reach the adapter's getItem and
	 * displayOptions.
	 */
	public class VideoItemHolder implements WeightInitListener {
		ImageView stateIcon;
		ImageView itemImage;

		VideoItemHolder(View view) {
			stateIcon = (ImageView) view.findViewById(R.id.item_state);
			itemImage = (ImageView) view.findViewById(R.id.item_img);

		}

		@Override
		public void initWeight(int position) {
			ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_URL_PREFIX + getItem(position).miniLogo, itemImage, displayOptions);
			// The icon is hidden for every row, whatever the video's data.
			stateIcon.setVisibility(View.GONE);
		}
	}
}
