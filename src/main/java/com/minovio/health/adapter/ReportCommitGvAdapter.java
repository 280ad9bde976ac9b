/*
 * Shows the images picked for a report as grid cells, each with a close button that reports its
 * position to the listener. When the last item equals the string resource R.string.close, it is
 * drawn as an add-image cell with no close button. In that case singleImg becomes true and the
 * listener's onViewClicked is called with the cell's root view.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.widget.basetools.OnItemActionListener;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class ReportCommitGvAdapter extends FinalBaseAdapter<String, ReportCommitGvAdapter.ImageItemHolder> {

    private OnItemActionListener listener;
    /**
     * Only changed when the last position is bound: true when it holds the add-image marker, false
     * when it holds a file path.
     */
    private boolean singleImg = false;

    public ReportCommitGvAdapter(FragmentActivity context,
                                 List<String> beans,
                                 OnItemActionListener listener) {
        super(context, beans, R.layout.report_commiti_img_item);
        this.listener = listener;
    }

    @Override
    protected void beforSetTag(int position, View view, ViewGroup parent, ImageItemHolder holder) {
        // Only passes the position on; the listener decides what happens to the list.
        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositionSelected(position);
            }
        });

    }

    @Override
    public ImageItemHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new ImageItemHolder(convertView);
    }

    public boolean isSingleImg() {
        return singleImg;
    }

    public class ImageItemHolder implements WeightInitListener {
        ImageView imageView;
        ImageView closeView;
        private View root;

        ImageItemHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.reportCommitGvItemIv);
            closeView = (ImageView) view.findViewById(R.id.reportCommitGvItemCloseIv);

            root = view;
        }

        @Override
        public void initWeight(int position) {
            // Only the last position is checked for the marker, so a marker string anywhere else
            // would be loaded as a file path.
            if(position==getCount()-1){
                String string = getItem(position);
                if (getContext().getString(R.string.close).equals(string)){
                    // Drops the close icon's drawing cache and image before the icon is hidden on
                    // the add-image cell.
                    if (closeView.getDrawingCache()!=null&&!closeView.getDrawingCache().isRecycled()){
                        closeView.destroyDrawingCache();
                        closeView.setImageDrawable(null);
                    }
                    ImageLoaderHelper.getInstance().displayDrawable(R.drawable.ic_add_image,imageView);
                    closeView.setVisibility(View.GONE);
                    singleImg = true;

                    // Runs on every bind of the add-image cell, not on a tap.
                    listener.onViewClicked(root);
                }else {
                    ImageLoaderHelper.getInstance().displayFile(getItem(position),imageView);
                    closeView.setVisibility(View.VISIBLE);
                    singleImg = false;
                }
            }else {
                // Items before the last are always treated as file paths, and singleImg is left as
                // it was.
                ImageLoaderHelper.getInstance().displayFile(getItem(position),imageView);
                closeView.setVisibility(View.VISIBLE);
            }

        }
    }

}
