/*
 * Shows life-service entries as image tiles in a RecyclerView and opens LifeServiceActivity with a
 * web address when a tile is tapped. Type, fixed at construction, chooses between the item_img
 * layout, sized to a third of the parent's width, and the item_life_service layout, and the view
 * holder looks up its ImageView under a different id for each. Tiles load IMAGE_BASE_URL plus the
 * item's logo with rounded, cached display options, except an entry named "more", which shows a
 * local icon and opens the full service list instead of one service. setData swaps in a new list
 * and redraws every row.
 */
package com.minovio.health.ui.lifeservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.minovio.health.activity.LifeServiceActivity;
import com.minovio.health.bean.KnowledgeWikeItemBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.PlaceholderImageLoader;

import java.util.List;

public class LifeServiceAdapter extends RecyclerView.Adapter<LifeServiceAdapter.ItemViewHolder> {

    /**
     * Null until setData is called; getItemCount then reports zero, so no row is bound and
     * data.get is never reached.
     */
    private List<KnowledgeWikeItemBean> data;
    private LayoutInflater mInflater;
    /**
     * Used by every bind: a placeholder while loading, adlogo for an empty or failed URI, memory
     * and disk caching, RGB_565 bitmaps and corners rounded by 10.
     */
    private DisplayImageOptions choicePicOptn = null;
    private Context mContext;
    /**
     * 1 selects the item_img layout with image id imge; any other value selects item_life_service
     * with image id item_img.
     */
    private int Type = 1;

    public LifeServiceAdapter(Context mContext, int Type) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.Type = Type;
        if (null == choicePicOptn) {
            choicePicOptn = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image)
                    .showImageForEmptyUri(R.drawable.adlogo).showImageOnFail(R.drawable.adlogo)
                    .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
                    .displayer(new RoundedBitmapDisplayer(10)).build();
        }

    }


    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Stores the list as given and calls notifyDataSetChanged, which rebinds all rows rather than
     * animating single changes.
     */
    public void setData(List<KnowledgeWikeItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // This branch must match onCreateViewHolder's layout choice, because each layout holds
            // its image under a different id and a mismatch would leave image null.
            if (Type == 1) {
                image = (ImageView) itemView
                        .findViewById(R.id.imge);
            } else {
                TextView name = (TextView) itemView.findViewById(R.id.item_name);
                image = (ImageView) itemView.findViewById(R.id.item_img);
            }

        }

    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // position is below getItemCount, so data is non-null whenever this runs.
        final KnowledgeWikeItemBean item = data.get(position);
        Log.d("LifeServiceAdapter", "onBindViewHolder: show pic" + item);
        // TextUtils.equals accepts a null name, which is treated as an ordinary entry and loads
        // its logo from the server.
        if (!TextUtils.equals("more", item.getName())) {
            ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL + (item.getLogo()), holder.image, choicePicOptn);
        } else
            // 默认显示图片
            PlaceholderImageLoader.getInstance().displayImage(R.mipmap.icon_fast_inquiry_more, holder.image);
        // A new listener capturing item is set on every bind, so a recycled holder opens the entry
        // it currently shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.equals("more", item.getName())) {
                    // Builds the service-list address with the same parameters as
                    // LsPresenter.openMoreServices: a fixed uri and type, an empty parentId, and
                    // the token or an empty string.
                    ApiParams params = new ApiParams();
                    params.with("uri", "after/LifeServices/LifeServicesList");
                    params.with("type", "navAll");
                    params.with("parentId", "");
                    params.with("token", !TextUtils.isEmpty(CommonUtil.getToken()) ? CommonUtil.getToken() : "");
                    String webUrl = VolleyUtil.buildGetUrl(ApiUrls.LIFE_SERVICE_WEB, params);
                    Intent intent = new Intent(mContext, LifeServiceActivity.class);
                    intent.putExtra("webUrl", webUrl);
                    intent.putExtra("title", "生活服务");
                    intent.putExtra("hidbtn", true);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LifeServiceActivity.class);
                    intent.putExtra("title", item.getName());
                    // Appends token and parentId to the item's own url after '&' by plain string
                    // concatenation, unlike the "more" branch, which builds its query with
                    // buildGetUrl.
                    intent.putExtra("webUrl", item.getUrl() + "&token=" + CommonUtil.getToken()
                            + "&parentId=" + item.getId());
                    intent.putExtra("hidbtn", true);
                    mContext.startActivity(intent);
                }


            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (Type == 1) {
            View view = mInflater.inflate(R.layout.item_img, parent,
                    false);
            // Width is read from the parent when the holder is created; for example, a 1080 px
            // wide parent gives 360 px tiles, three to a row.
            int width = parent.getWidth() / 3;
            view.getLayoutParams().width = width;
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        } else {
            View view = mInflater.inflate(R.layout.item_life_service, parent,
                    false);

            ItemViewHolder holder = new ItemViewHolder(view);

            return holder;
        }
    }

}
