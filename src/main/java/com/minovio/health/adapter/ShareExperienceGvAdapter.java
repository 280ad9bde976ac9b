/*
 * Binds a list of image paths to grid cells, each with a picture and a close button that reports
 * the cell's position to the supplied listener. When the last entry equals the close string
 * resource, it is drawn as an add-image button instead of a picture. Binding that entry sets
 * singleImg and passes the cell's view to the listener. Every other entry is loaded from its full
 * URL with the close button shown.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.widget.basetools.OnItemActionListener;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class ShareExperienceGvAdapter extends FinalBaseAdapter<String, ShareExperienceGvAdapter.ExperienceViewHolder> {
    private OnItemActionListener deleteListener;
    /**
     * Changed only when the last position is bound: true if that entry is the placeholder, false
     * otherwise.
     */
    private boolean singleImg = false;

    public ShareExperienceGvAdapter(FragmentActivity context, List<String> images, OnItemActionListener onItemActionListener) {
        super(context, images, R.layout.report_commiti_img_item);
        deleteListener = onItemActionListener;
    }

    public boolean isSingleImg() {
        return singleImg;
    }

    /**
     * Left empty because all per-position work happens in the holder's initWeight.
     */
    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, ExperienceViewHolder viewHolder) {

    }

    @Override
    public ExperienceViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new ExperienceViewHolder(convertView);
    }

    public class ExperienceViewHolder implements WeightInitListener {
        ImageView imageView;
        ImageView closeView;
        private View itemView;

        ExperienceViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.reportCommitGvItemIv);
            closeView = (ImageView) view.findViewById(R.id.reportCommitGvItemCloseIv);
            itemView = view;
        }

        @Override
        public void initWeight(final int position) {
            // The listener is replaced on every bind, so a reused cell reports the position it now
            // shows rather than an earlier one.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onPositionSelected(position);
                }
            });
            if (position == getCount() - 1) {
                // The last item holds a placeholder that shows the "add image" button
                if (getContext().getString(R.string.close).equals(getItem(position))) {
                    // Clears any cached close-icon bitmap before the button is hidden; the guard
                    // skips a missing or already recycled cache.
                    if (closeView.getDrawingCache() != null && !closeView.getDrawingCache().isRecycled()) {
                        closeView.destroyDrawingCache();
                        closeView.setImageDrawable(null);
                    }
                    ImageLoaderHelper.getInstance().displayDrawable(R.drawable.ic_add_image, imageView);
                    closeView.setVisibility(View.GONE);
                    singleImg = true;
                    deleteListener.onViewClicked(itemView);
                } else {
                    ImageUtils.loadUrl(getContext(), ImageUtils.getFullUrl(getItem(position)), imageView);
                    closeView.setVisibility(View.VISIBLE);
                    singleImg = false;
                }
            } else {
                ImageUtils.loadUrl(getContext(), ImageUtils.getFullUrl(getItem(position)), imageView);
                closeView.setVisibility(View.VISIBLE);
            }
        }
    }

}
