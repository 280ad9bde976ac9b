package com.minovio.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;
import com.minovio.health.widget.basetools.dialogs.PinchImageDialogFragment;

import network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of thumbnails for one experience post. Tapping one opens a pinch-zoom preview of the
 * full-size images.
 */
public class ExperienceImgAdapter extends FinalBaseAdapter<ExperienceMedicalTreatmentListItem.ImagesEntity, ExperienceImgAdapter.ImageViewHolder> {
	ToastHelper2 toastHelper = new ToastHelper2(getContext());
	private ArrayList<String> imageUrls = new ArrayList<String>();
	private ArrayList<Integer> previewIndexes = new ArrayList<Integer>();
	private View.OnClickListener previewClickListener;

	public ExperienceImgAdapter(FragmentActivity context, List<ExperienceMedicalTreatmentListItem.ImagesEntity> data,
			int setConvertViewResId) {
		super(context, data, setConvertViewResId);
		// The preview list is built once, here. Each entry prefers imageUrl and falls back to
		// miniImageUrl. An entry with both empty or the literal "null" is skipped; previewIndexes
		// maps each data index to its preview list index, or -1 when skipped.
		for (int i = 0; i < data.size(); i++) {
		    int before = imageUrls.size();
		    if (!TextUtils.isEmpty(data.get(i).imageUrl) && !"null".equals(data.get(i).imageUrl)){
		        imageUrls.add(ApiUrls.IMAGE_HOST + data.get(i).imageUrl);
		    }else if (!TextUtils.isEmpty(data.get(i).miniImageUrl) && !"null".equals(data.get(i).miniImageUrl)){
		        imageUrls.add(ApiUrls.IMAGE_HOST + data.get(i).miniImageUrl);
		    }
		    previewIndexes.add(imageUrls.size() > before ? before : -1);
        }
	}

	public class ImageViewHolder implements WeightInitListener {
		ImageView pinchIv = null;

		ImageViewHolder(View itemView) {
			pinchIv = (ImageView) itemView
					.findViewById(R.id.shareExperiencePinchIv);
		}

		@Override
		public void initWeight(int position) {
			// The cell always shows the mini image; the preview uses the list built above.
			ImageUtils.loadUrl(getContext(),ImageUtils.getFullUrl(getItem(position).miniImageUrl), pinchIv);
			pinchIv.setOnClickListener(previewClickListener);
		}
	}

	@Override
	protected void beforSetTag(final int position, View convertView,
			ViewGroup parent, ImageViewHolder holder) {
		// Rebuilt on every bind and captures that bind's position, whose preview list index
		// becomes the preview's starting index.
		previewClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no usable URL for this entry a "image not found" toast shows instead of the dialog.
				final int previewIndex = position < previewIndexes.size() ? previewIndexes.get(position) : -1;
				if(previewIndex >= 0){
					PinchImageDialogFragment.newInstance(getContext(),
							previewIndex,
							imageUrls.toArray(new String[imageUrls.size()]))
							.showDialog();
					return;
				}
				toastHelper.showFromString("图片不存在");
			}
		};
	}

	@Override
	public ImageViewHolder getViewHolder(int position, View convertView,
			ViewGroup parent) {
		return new ImageViewHolder(convertView);
	}

}
