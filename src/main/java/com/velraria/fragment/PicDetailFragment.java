/*
 * Shows one image full screen from a WeightPicBean passed under the argument "item". When its key
 * is "url" the image is fetched remotely: a progress bar shows while ImageUtils fills the small
 * view and Glide loads a bitmap for the gesture view, and on success the gesture view replaces
 * them. Any other key shows the local path blurred and center-cropped in the gesture view. Tapping
 * either image finishes the host activity through ActivityStackManager.
 */
package com.velraria.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velraria.bean.WeightPicBean;
import com.minovio.health.GlideHelper;
import com.minovio.health.R;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.gesture.GestureImageView;

public class PicDetailFragment extends Fragment {
    private GestureImageView mGestureImageView;
	private ImageView mimageView;
    private ProgressBar mRangeBar;
	private WeightPicBean mArticleImageBean;
	private String remotepath;
	private String chatfrom;
	private Uri uri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// With no arguments the bean is null, and onCreateView then fails on its key, so "item"
		// must be supplied.
		mArticleImageBean = bundle != null ? (WeightPicBean) bundle.getSerializable("item") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.activity_image_detail, container, false);
		initViews(layout);
		//加载网络图片
		if (TextUtils.equals("url", mArticleImageBean.key)) {
			startLoadImage();
			//从本地显示图片
		} else {
			showlocalImage();
		}
		return layout;
	}

	private void initViews(View view) {
		mGestureImageView = view.findViewById(R.id.image_detail_image);
		mRangeBar = view.findViewById(R.id.image_detail_rangeBar);
		mimageView=view.findViewById(R.id.mini_image);
		mGestureImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityStackManager.getInstance().finishActivity(getActivity());
			}
		});

		mimageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityStackManager.getInstance().finishActivity(getActivity());
			}
		});
	}

	private void showlocalImage() {
		mGestureImageView.setVisibility(View.VISIBLE);
		mimageView.setVisibility(View.GONE);
		mRangeBar.setVisibility(View.GONE);
		Log.e("showlocalImage","showlocalImage + "+ mArticleImageBean.path);
		ImageUtils.loadBlurCenterCrop(getActivity(),  mArticleImageBean.path, mGestureImageView, R.drawable.placeholder);
	}

	private void startLoadImage(){
		mRangeBar.setVisibility(View.VISIBLE);
		mGestureImageView.setVisibility(View.GONE);
		// The small view is filled first so something is visible while the full bitmap loads.
		ImageUtils.loadImage(getActivity(), ImageUtils.getFullUrl(mArticleImageBean.url), mimageView);
		// Caches both the original and transformed data on disk and fits the bitmap inside the
		// target without cropping.
		GlideHelper.withContext(getActivity())
				.asBitmap()
				.load(ImageUtils.getFullUrl(mArticleImageBean.url))
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.centerInside()
				.into(new CustomTarget<Bitmap>() {

					@Override
					public void onLoadCleared(@Nullable Drawable placeholder) {
						// A cleared load is handled like a failure: the progress bar and gesture
						// view hide and the failed icon shows.
						mRangeBar.setVisibility(View.GONE);
						mGestureImageView.setVisibility(View.GONE);
						mimageView.setVisibility(View.VISIBLE);
						mimageView.setImageResource(R.drawable.ic_load_failed);
					}

					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
						mRangeBar.setVisibility(View.GONE);
						mGestureImageView.setVisibility(View.GONE);
						mimageView.setVisibility(View.VISIBLE);
						mimageView.setImageResource(R.drawable.ic_load_failed);
					}

					@Override
					public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
						mGestureImageView.setVisibility(View.VISIBLE);
						if (resource != null) {
							mimageView.setVisibility(View.GONE);
						}
						mRangeBar.setVisibility(View.GONE);
						// Scales the bitmap to three quarters of the screen width; with a 1080 px
						// screen and a 540 px wide bitmap, 810 / 540 gives 1.5.
						float scale = ViewHelper.getScreenWidth(getActivity())*3f/4f / resource.getWidth();
						Matrix matrix = new Matrix();
						matrix.postScale(scale, scale);
						// Creates a filtered, scaled copy with the same aspect ratio, so the 540
						// px example becomes 810 px wide.
						resource = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
						mGestureImageView.setImageBitmap(resource);
					}
				});
	}
}
