/*
 * Fills a hospital home grid in which each tile is a banner entry or a module entry, depending on
 * whether moduleId is empty. Banner tiles load a remote logo from under ApiUrls.IMAGE_BASE_URL and
 * show the banner name. Module tiles load a drawable resource through the same image loader and
 * show the module name. After binding, the tile's red-dot view and its banner or module id go to
 * an optional ImageLoadListener so the caller can set the red dot.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.protocol.model.HospitalHomeGvItem;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import network.ApiUrls;

import java.util.List;

public class HospitalHomeGvAdapter extends FinalBaseAdapter<HospitalHomeGvItem, HospitalHomeGvAdapter.GridViewHolder> {
    public interface ImageLoadListener{
        /**
         * Receives a tile's red-dot ImageView together with the banner or module id that
         * identifies that tile.
         */
        void loadImage(ImageView redPointView, String bannerMoudleId);
    }
    private ImageLoadListener listener;
    public HospitalHomeGvAdapter(FragmentActivity fragment, List<HospitalHomeGvItem> datas,ImageLoadListener listener) {
        super(fragment, datas, R.layout.hospitalhome_gridview_item);
        this.listener = listener;
    }

    /**
     * Leaves the listener null, so tiles bind without the red-dot callback; the null check in
     * initWeight allows this.
     */
    public HospitalHomeGvAdapter(FragmentActivity fragment, List<HospitalHomeGvItem> datas) {
        super(fragment, datas, R.layout.hospitalhome_gridview_item);
    }

    @Override
    public GridViewHolder getViewHolder(int position, View convertview, ViewGroup parent) {
        return new GridViewHolder(convertview);
    }

    @Override
    protected void beforSetTag(int position, View convertview, ViewGroup parent, GridViewHolder holder) {
    }


    public class GridViewHolder implements WeightInitListener {
        ImageView iconView;
        TextView nameView;
        ImageView redPointView;

        GridViewHolder(View v) {
            iconView = (ImageView) v.findViewById(R.id.hospitalHomeGridviewIv);
            nameView = (TextView) v.findViewById(R.id.hospitalHomeGridviewTv);
            redPointView = (ImageView) v.findViewById(R.id.hospitalHomeGvItemRedPoint);
        }

        @Override
        public void initWeight(int position) {
            HospitalHomeGvItem item = getItem(position);
            String bannerMoudleId;
            // Only an empty string selects the banner branch. A null moduleId goes to the module
            // branch, because "".equals(null) is false.
            if ("".equals(item.moduleId)) {
                bannerMoudleId = item.bannerId;
                ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL + item.bannerLogo, iconView);
                nameView.setText(item.bannerName);
            } else {
                bannerMoudleId  = item.moduleId;
                ImageLoader.getInstance().displayImage("drawable://" + item.moduleLogo, iconView);
                nameView.setText(item.moduleName);
            }

            // The listener receives the banner id or the module id, whichever branch was taken
            // above.
            if (listener!=null) {
                listener.loadImage(redPointView,bannerMoudleId);
            }
        }
    }
}
