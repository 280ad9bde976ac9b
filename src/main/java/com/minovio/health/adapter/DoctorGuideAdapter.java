/*
 * Shows CategoryContlist.ListEntity entries in rows from doctor_guide_item. Each row gets a holder
 * that finds a title text, a date text and an image view. initWeight fills in the title and the
 * creation time of the item at the given position.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.CategoryContlist;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class DoctorGuideAdapter extends FinalBaseAdapter<CategoryContlist.ListEntity, DoctorGuideAdapter.DoctorGuideViewHolder> {
    public DoctorGuideAdapter(FragmentActivity context, List<CategoryContlist.ListEntity> items) {
        super(context, items, R.layout.doctor_guide_item);
    }

    @Override
    public DoctorGuideViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new DoctorGuideViewHolder(convertView);
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, DoctorGuideViewHolder viewHolder) {

    }

    /**
     * Holds the row's views. The constructor resolves them by id once, and initWeight binds them
     * by position on each call.
     */
    public class DoctorGuideViewHolder implements WeightInitListener {
        TextView titleTv, dateTv;
        ImageView imageIv;

        DoctorGuideViewHolder(View convertView) {
            titleTv = (TextView) convertView.findViewById(R.id.doctor_guide_itemTitle);
            imageIv = (ImageView) convertView.findViewById(R.id.doctor_guide_itemIv);
            dateTv = (TextView) convertView.findViewById(R.id.doctor_guide_itemDate);
        }

        @Override
        public void initWeight(int position) {
            // Only the two text views get data here, and title and createTime are passed to
            // setText unchanged.
            titleTv.setText(getItem(position).title);
            dateTv.setText(getItem(position).createTime);
        }
    }
}
