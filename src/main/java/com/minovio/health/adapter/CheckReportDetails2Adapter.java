/*
 * Shows a grid of images named by path strings. Each non-empty path gets "_mini" inserted before
 * its last dot, is prefixed with ApiUrls.imageBaseUrl, and is loaded through Universal Image
 * Loader. An empty path shows a local placeholder. Cell size is derived from the
 * GridLayoutManager's width and span count. Each holder's delete button is hidden, and tapping a
 * cell passes its path and position to the listener.
 */
package com.minovio.health.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.minovio.health.R;
import holder.ImageDeleteHolder;
import com.minovio.health.mInterface.OnItemClicks;
import network.ApiUrls;
import com.minovio.health.widget.basetools.PlaceholderImageLoader;

import java.util.ArrayList;

/**
 * 检测报告详情图片适配器
 */
public class CheckReportDetails2Adapter extends
        RecyclerView.Adapter<ImageDeleteHolder> {
    /**
     * Relative image paths, or null before setmList, which getItemCount treats as empty.
     */
    ArrayList<String> mList;
    OnItemClicks<String> mlisener;
    /**
     * Supplies width, padding and span count for sizing each cell at bind time.
     */
    GridLayoutManager gmlg;
    /**
     * Display settings shared by every cell, built once in the constructor.
     */
    private DisplayImageOptions choicePicOptn = null;

    public CheckReportDetails2Adapter(GridLayoutManager glm, OnItemClicks<String> pmLisener) {
        this.mlisener = pmLisener;
        this.gmlg = glm;
        // 初始化图片显示配置
        if (choicePicOptn == null) {
            // Same default image while loading, for an empty URI and on failure. The image is
            // cached on disk but not in memory and decoded at RGB_565. The view is reset before
            // loading so a recycled cell does not flash its old picture. Corners are rounded with
            // radius 6.
            choicePicOptn = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image)
                    .showImageForEmptyUri(R.drawable.ssdk_recomm_def_ad_image).showImageOnFail(R.drawable.ssdk_recomm_def_ad_image)
                    .cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(6)).build();
        }
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public ImageDeleteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageDeleteHolder(LayoutInflater.from(
                parent.getContext()).inflate(
                R.layout.item_gridview_imgdel, parent, false));
    }

    /**
     * 获取数据
     */
    public ArrayList<String> getmList() {
        return mList;
    }

    /**
     * 设置数据
     */
    public void setmList(ArrayList<String> mList) {
        // Stores the caller's list reference and refreshes all cells.
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageDeleteHolder holder, final int position) {
        ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
        // Width is the inner width split by span count, less 15px. Example: width 1000, padding 20
        // each side, 4 spans gives 960 / 4 - 15 = 225px.
        lp.width = (gmlg.getWidth() - gmlg.getPaddingStart() - gmlg.getPaddingEnd()) / gmlg.getSpanCount() - 15;
        // Height uses the full width without padding, so the same example gives 1000 / 4 = 250px.
        lp.height = gmlg.getWidth() / gmlg.getSpanCount();
        // Cells here are view-only, so the holder's delete control is always hidden.
        holder.deleteButton.setVisibility(View.GONE);
        String imgurl = mList.get(position);
        if (!TextUtils.isEmpty(imgurl)) {
            StringBuilder builder = new StringBuilder(imgurl);
            // The "_mini" suffix goes before the last dot. Example: "a/b.jpg" becomes
            // "a/b_mini.jpg". A path with no dot, or whose only dot is its first character, is
            // left unchanged.
            if (imgurl.lastIndexOf(".") > 0) {
                builder.insert(imgurl.lastIndexOf("."), "_mini");
            }
            ImageLoader.getInstance().displayImage(ApiUrls.imageBaseUrl + builder.toString(), holder.image, choicePicOptn);
        } else {
            // Empty or null path: shows the local placeholder instead of requesting a URL.
            PlaceholderImageLoader.getInstance().displayImage(R.drawable.placeholder, holder.image);
        }
        // The path is read from the list again at click time, using the position captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlisener != null) {
                    mlisener.invoke(mList.get(position), position);
                }
            }
        });
    }
}
