/*
 * Shows one image full-screen, taking its source from the fragment arguments and loading it with
 * Universal Image Loader into a gesture-enabled view. onCreate reads the arguments, then
 * onCreateView binds the views and starts the load, so the fields are set before startLoadImage
 * reads them. While the main load runs, the same address is also loaded into a small preview view
 * with its own options and a progress bar is shown. The preview is hidden once a bitmap arrives.
 * Tapping either image finishes the host activity through the activity stack manager.
 */
package com.minovio.health.activity.lss;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.minovio.health.R;
import com.minovio.health.protocol.model.UserQuestionItemImageBean;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.gesture.GestureImageView;

import network.ApiUrls;

/**
 * 显示单个图片fragment
 * 
 * @ClassName: ImageDetailFragment
 * 
 */
public class ImageDetailFragment extends Fragment {
	private UserQuestionItemImageBean item;
	private GestureImageView imageView;
	private ProgressBar progressBar;
	private ImageView miniImageView;
	private DisplayImageOptions imageOptions;
	private DisplayImageOptions miniImageOptions;
	private Uri uri;
	private String remotePath;
	private String chatFrom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// item is null when there are no arguments, and startLoadImage then falls back to the uri
		// or the remote path.
		item = getArguments() != null ? (UserQuestionItemImageBean) getArguments().getSerializable("item") : null;
		uri = getArguments().getParcelable("uri");
		remotePath = getArguments().getString("remotepath");
		// A missing "chatfrom" entry becomes an empty string, so chatFrom is never null.
		chatFrom = getArguments().getString("chatfrom") == null ? "" : getArguments().getString("chatfrom");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.activity_image_detail, container, false);
		initViews(view);
		startLoadImage();
		return view;
	}

	private void initViews(View view) {
		imageView = (GestureImageView) view.findViewById(R.id.image_detail_image);
		progressBar = (ProgressBar) view.findViewById(R.id.image_detail_rangeBar);
		miniImageView = (ImageView) view.findViewById(R.id.mini_image);
		// Both the full image and the preview close the whole screen on tap.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityStackManager.getInstance().finishActivity(getActivity());
			}
		});

		miniImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityStackManager.getInstance().finishActivity(getActivity());
			}
		});
	}

	private void startLoadImage() {
		// Source priority is the item's relative imageUrl appended to the base URL, then the uri
		// as a string, then remotePath. For example, an item with imageUrl "a.jpg" loads BASE_URL
		// followed by "a.jpg", and any uri or path is ignored.
		final String imageUrl = item != null ? ApiUrls.BASE_URL + item.imageUrl : (uri != null ? uri.toString() : remotePath);
		ImageLoader.getInstance().displayImage(imageUrl, imageView, imageOptions, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// The same address is shown in the small view as soon as the main load starts, so
				// something is visible before the large bitmap is ready.
				ImageLoader.getInstance().displayImage(imageUrl,
						miniImageView, miniImageOptions);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// On failure only the spinner is removed, so the preview stays visible.
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				imageView.setVisibility(View.VISIBLE);
				// The preview is kept when no bitmap came back, so the view is not left empty.
				if (loadedImage != null) {
					miniImageView.setVisibility(View.GONE);

				}
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				progressBar.setVisibility(View.GONE);
			}
		});
	}
}
