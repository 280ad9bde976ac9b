/*
 * Shows recommended videos as thumbnails in a RecyclerView, using one of two item layouts chosen
 * by the type passed to the constructor. setData swaps in a list and refreshes it.
 * onCreateViewHolder inflates and sizes the item for the type, and VideoViewHolder looks up the
 * image view that exists in that layout. onBindViewHolder loads the logo and wires a tap that
 * opens the video details screen with the video id. The type field is read by both the adapter and
 * its holder, so it must not change after views are created.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.minovio.health.R;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import network.ApiUrls;
import com.minovio.health.protocol.model.VideoRecommendResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.PlaceholderImageLoader;

import java.util.List;

public class HospitalVideoAdapter extends RecyclerView.Adapter<HospitalVideoAdapter.VideoViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    List<VideoRecommendResult.VideoInfo> data;

    /**
     * Shared image options for every logo load: a loading drawable, a fallback drawable for empty
     * or failed URIs, disk-only caching, RGB_565 bitmaps and corners rounded by 10.
     */
    private DisplayImageOptions choicePicOptn = null;
    /**
     * Layout selector: 1 picks the compact image item, and any other value picks the life-service
     * item.
     */
    private int Type = 1;

    public HospitalVideoAdapter(Context context, int type) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        Type = type;
        if (choicePicOptn == null) {
            choicePicOptn = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image) // 设置图片在下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.adlogo)
                    .showImageOnFail(R.drawable.adlogo) // 设置图片加载/解码过程中错误时候显示的图片
                    .cacheInMemory(false)// 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true) // 是否考虑JPEG图像EXIF参数(旋转,翻转)
                    .imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .resetViewBeforeLoading(true) // 是否在图片加载前就重置View （适用于ListView等）
                    .displayer(new RoundedBitmapDisplayer(10)) // 是否设置为圆角，弧度为多少
                    .build();// 构建完成
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is first called, shows zero items.
        return data != null ? data.size() : 0;
    }

    public void setData(List<VideoRecommendResult.VideoInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoViewHolder holder = null;
        if (Type == 1) {
            View itemView = mInflater.inflate(R.layout.item_img, parent, false);
            // Type 1 items are sized from the parent so about 2.2 fit across; a 1080 px wide
            // parent gives a width of 490 px after truncation. The height is 200 dp divided by the
            // same factor, so if dp2px gives 600 the height is 272.
            itemView.getLayoutParams().width = (int) (parent.getWidth() / 2.2);
            itemView.getLayoutParams().height = (int) (CommonUtil.dp2px(mContext, 200.0F) / 2.2);
            holder = new VideoViewHolder(itemView);
        } else {
            View itemView = mInflater.inflate(R.layout.item_life_service, parent, false);
            holder = new VideoViewHolder(itemView);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Relies on data being non-null here, which holds because getItemCount returns zero while
        // it is null.
        final VideoRecommendResult.VideoInfo info = data.get(position);
        Log.d("video_debug", "onBindViewHolder: show pic"+info.logo);
        // A logo path is appended to the image base URL; an empty or null logo shows the local
        // placeholder instead of starting a request.
        if (!TextUtils.isEmpty(info.logo))
            ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL + info.logo, holder.image, choicePicOptn);
        else
            PlaceholderImageLoader.getInstance().displayResource(R.drawable.placeholder, holder.image);
        // The listener captures this row's info, so a tap opens details for the item bound at that
        // moment, with its id sent under the "id" extra.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoOnDemandDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", info.id);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Inner class so it can read the adapter's Type and look up the image view id that exists in
     * the layout inflated for that type.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public VideoViewHolder(View itemView) {
            super(itemView);
            if (Type == 1) {
                image = itemView.findViewById(R.id.imge);
            } else {
                TextView name = itemView.findViewById(R.id.item_name);
                image = itemView.findViewById(R.id.item_img);
            }
        }
    }
}
