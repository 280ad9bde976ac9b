/*
 * Shows the subscribed circles as a row of round icons with names below them, each item sized to
 * one sixth of the window width. Data arrive through setmDatas, which redraws the list. Tapping an
 * icon sends that circle and its position to the OnItemClicks callback given to the constructor.
 */
package com.minovio.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.minovio.health.R;
import com.minovio.health.mInterface.OnItemClicks;
import network.ApiUrls;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.jim.view.CircleBitmapDisplayer;

import java.util.List;

public class CircleSubscriAdapter extends RecyclerView.Adapter<CircleSubscriAdapter.SubscriHolder> {

	private OnItemClicks<CircleDataResult.CircleRealData> mLisene;
	List<CircleDataResult.CircleRealData> mDatas;
	private Context mContext;
	private DisplayImageOptions choicePicOptn;
	public CircleSubscriAdapter(Context mContext, OnItemClicks<CircleDataResult.CircleRealData> mLisene) {
		super();
		this.mContext = mContext;
		this.mLisene = mLisene;
		if (choicePicOptn == null) {
			// One options object is shared by all items: the same placeholder for loading, empty
			// and failed URIs, caching in memory and on disk, RGB_565 decoding and a circular
			// displayer.
			choicePicOptn = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.quanzi_yiyuan) // 设置图片在下载期间显示的图片
					.showImageForEmptyUri(R.drawable.quanzi_yiyuan)// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.quanzi_yiyuan) // 设置图片加载/解码过程中错误时候显示的图片
					.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true) // 设置下载的图片是否缓存在磁盘中
					.considerExifParams(true) // (是否考虑JPEG图像EXIF参数（旋转，翻转）
					.imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
					.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
					.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
					.displayer(new CircleBitmapDisplayer(Integer.valueOf(0), 1.0f))// 圆形显示
					.build(); // 创建配置过得DisplayImageOption对象
		}
	}

	private void onItemClick(int position, View v) {

		// position is the value captured at bind time and indexes mDatas directly.
		CircleDataResult.CircleRealData mCircleRealData = mDatas.get(position);
		mLisene.invoke(mCircleRealData, position);
	}

	@Override
	public int getItemCount() {
		// Reports zero items until setmDatas has been called with a non-null list.
		if (mDatas != null) {
			return mDatas.size();
		}
		return 0;
	}

	public void setmDatas(List<CircleDataResult.CircleRealData> mDatas) {
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(SubscriHolder holder, final int position) {



		// A null entry keeps the recycled icon and name, but it still gets the line count and a
		// click listener that passes null on.
		CircleDataResult.CircleRealData mCircleRealData = mDatas.get(position);
		if (mCircleRealData != null) {
			ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL + mCircleRealData.getPhotoUrl(), holder.icon, choicePicOptn);
			holder.name.setText(mCircleRealData.getCircleName());
		}
		// Two lines are kept for every name so items line up in height.
		holder.name.setLines(2);
		holder.icon.setOnClickListener(
				view -> onItemClick(position, view));
	}

	@Override
	public SubscriHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater t = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v_item = t.inflate(R.layout.item_tool_service_layout, parent, false);
		// Example: on a 1080-pixel-wide window each item is 180 pixels wide, so six fit across;
		// the height follows the content.
		v_item.getLayoutParams().width = CommonUtil.getWindowWidth(mContext) / 6;
		v_item.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		return new SubscriHolder(v_item);
	}

	public class SubscriHolder extends RecyclerView.ViewHolder {

		ImageView icon;
		TextView name;
		public SubscriHolder(View itemView) {
			super(itemView);
			this.icon = (ImageView) itemView.findViewById(R.id.toolserviceGvItemIv);
			this.name = (TextView) itemView.findViewById(R.id.toolserviceGvItemTv);
		}
	}
}
