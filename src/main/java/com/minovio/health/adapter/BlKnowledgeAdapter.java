/*
 * Shows knowledge articles as rows with a cover image, title and summary, and reports each row tap
 * by its position to an optional ItemClickListener. Each KnowledgeHolder finds its views once, and
 * initWeight fills them from the item at that position. The logo is loaded through ImageUtils,
 * with adlogo as the fallback image.
 */
package com.minovio.health.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.minovio.health.R;
import com.minovio.health.bean.KnowledgeWikeItemBean;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class BlKnowledgeAdapter extends FinalBaseAdapter<KnowledgeWikeItemBean, BlKnowledgeAdapter.KnowledgeHolder> {
	/**
	 * Kept for image loading in initWeight.
	 */
	private FragmentActivity context;
	private ItemClickListener listener;
	/**
	 * Universal Image Loader options built once in the constructor; RGB_565 stores two bytes per
	 * pixel and has no alpha channel.
	 */
	public DisplayImageOptions choicePicOptn = null;
	public BlKnowledgeAdapter(FragmentActivity context, List<KnowledgeWikeItemBean> data) {
		super(context, data, R.layout.item_knowledge_layout);
		this.context = context;
		choicePicOptn = new DisplayImageOptions.Builder()
				// * 加载图片时的图片。
				.showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image)
				// * 没有图片资源或图片资源找不到时的图片。
				.showImageForEmptyUri(R.drawable.adlogo)
				// * 加载失败时的图片。
				.showImageOnFail(R.drawable.adlogo).cacheInMemory(true)
				// 缓存在SD卡中
				.cacheOnDisk(true)
				// bitmap中包含exif 信息
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).build();// 构造完成
	}
	/**
	 * Only delegates to the base class, with no extra handling.
	 */
	@Override
	public  void  setData(List<KnowledgeWikeItemBean> data){
		super.setData(data);
	}
	/**
	 * May be set or replaced at any time; while it is null, row taps do nothing.
	 */
	public void setOnclickLesener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public KnowledgeHolder getViewHolder(int position, View convertView, ViewGroup parent) {
		return new KnowledgeHolder(convertView);
	}
	
	@Override
	protected void beforSetTag(int position, View convertView, ViewGroup parent, KnowledgeHolder holder) {
		
	}
	public class KnowledgeHolder implements WeightInitListener {
		ImageView image;
		TextView title,content;
		RelativeLayout itemLayout;
		KnowledgeHolder(View itemView){
			image = (ImageView) itemView.findViewById(R.id.item_img);
			title =(TextView) itemView.findViewById(R.id.item_title);
			content =(TextView) itemView.findViewById(R.id.item_content);
			itemLayout =(RelativeLayout) itemView.findViewById(R.id.item_lay);
		}

		
		@Override
		public void initWeight(final int position) {
			// Turns the item's logo path into a full URL before loading; adlogo is passed as the
			// fallback resource.
			ImageUtils.loadBlurCenterCrop(context,  ImageUtils.getFullUrl(getItem(position).getLogo()), image,R.drawable.adlogo);
			title.setText(getItem(position).getTitle());
			content.setText(getItem(position).getSummary());
			// A new listener is set on each bind, so a recycled row reports its current position.
			itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener !=null) {
						listener.onItemClickLisener(position);
					}
				}
			});
		}
		
	}
}
