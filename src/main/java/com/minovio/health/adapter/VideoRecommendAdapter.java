/*
 * Lists recommended videos in one of two layouts, chosen by the type passed to the constructor.
 * Type 1 inflates item_img with a size derived from the parent. Any other value inflates
 * item_life_service. The inner VideoViewHolder reads the same type to decide which view IDs to
 * look up, so the holder and layout always agree. Images load through Universal Image Loader with
 * rounded corners and disk caching. Tapping an image opens VideoOnDemandDetailsActivity for that
 * video's id.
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
import com.minovio.health.protocol.model.VideoRecommendResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ImageLoaderHelper;

import network.ApiUrls;

import java.util.List;

public class VideoRecommendAdapter extends RecyclerView.Adapter<VideoRecommendAdapter.VideoViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    List<VideoRecommendResult.VideoInfo> videos;
    private DisplayImageOptions displayOptions=null;
    /**
     * Set only in the constructor. onCreateViewHolder and VideoViewHolder both branch on it, so
     * changing it later would mismatch holders and layouts.
     */
    private int type = 1;
    public class VideoViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView name;
        public VideoViewHolder(View itemView) {
            super(itemView);
            // The inner class reads the adapter's type, so only item_img's R.id.imge is looked up
            // for type 1. For type 1, name stays null.
            if(type == 1) {
                image = (ImageView) itemView.findViewById(R.id.imge);


            }else{
                name = (TextView) itemView.findViewById(R.id.item_name);
                image = (ImageView) itemView.findViewById(R.id.item_img);

            }
        }
    }


    public VideoRecommendAdapter(Context context,int type) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
        // At this point the field still holds its null initializer, so each adapter instance
        // builds its own options.
        if (displayOptions == null) {
            displayOptions=new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image)		//在加载中显示
                    .showImageForEmptyUri(R.drawable.adlogo)				//uri为空的时候默认显示图片
                    .showImageOnFail(R.drawable.adlogo)					//加载失败显示图片
                    .cacheInMemory(false)									//内存缓存
                    .cacheOnDisk(true)										//磁盘缓存
                    .considerExifParams(true)								//根据图片EXIF信息中的旋转属性来选择正确的旋转角度
                    .imageScaleType(ImageScaleType.EXACTLY)				//图片缩放方式
                    .bitmapConfig(Bitmap.Config.RGB_565)					//图片解码类型:对于不含透明通道的图片，令Bitmap.Config为RGB_565会比ARGB_8888能够节省一半的内存。
                    .resetViewBeforeLoading(true)							//true表示重置ImageView，false表示不重置，默认是false
                    .displayer(new RoundedBitmapDisplayer(10))				//设置图片圆角
                    .build(); //创建配置过得DisplayImageOption对象
        }
    }

    @Override
    public void onBindViewHolder(VideoRecommendAdapter.VideoViewHolder holder, int position) {
        final VideoRecommendResult.VideoInfo video = videos.get(position);
        Log.d("dev", "onBindViewHolder: show pic"+video.logo);
        // An empty or null logo shows the placeholder drawable. Otherwise the logo path is
        // appended to ApiUrls.IMAGE_BASE_URL.
        if(!TextUtils.isEmpty(video.logo)){
            ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL+video.logo,holder.image,displayOptions);
        }else{
            ImageLoaderHelper.getInstance().displayDrawable(R.drawable.placeholder, holder.image);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {//点击图片跳到详情界面
            @Override
            public void onClick(View v) {
                // The detail screen receives the video's id under the "id" key of the extras
                // bundle.
                Intent intent = new Intent(context, VideoOnDemandDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", video.id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoViewHolder viewHolder;
        if(type == 1){
            View view = inflater.inflate(R.layout.item_img, parent,false);
            // Sizes each type 1 cell to the parent width divided by 2.2, so about two cells fit
            // across. A 1000 px parent gives cells 454 px wide. The height is the value
            // CommonUtil.dp2px returns for 200 dp, divided by 2.2.
            view.getLayoutParams().width = (int) (parent.getWidth()/2.2);
            view.getLayoutParams().height = (int) (CommonUtil.dp2px(context,200)/2.2);

            viewHolder = new VideoRecommendAdapter.VideoViewHolder(view);
        }else{
            View view = inflater.inflate(R.layout.item_life_service, parent,false);

            viewHolder = new VideoRecommendAdapter.VideoViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }
    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setData(List<VideoRecommendResult.VideoInfo> items){
        this.videos = items;

        notifyDataSetChanged();
    }

}
