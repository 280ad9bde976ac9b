/*
 * List adapter that shows each CategoryContlist.ListEntity as a row built from the
 * doctor_guide_item layout. FinalBaseAdapter gets a view holder for each row through
 * getViewHolder. The holder looks up the row's views once, and fills the title and creation time
 * from the list entry when initWeight is called with a position.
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

public class HospitalNewsAdapter  extends FinalBaseAdapter<CategoryContlist.ListEntity, HospitalNewsAdapter.NewsViewHolder>
{

    /**
     * Passes the activity, the backing list and the row layout to FinalBaseAdapter, which uses
     * them to supply and inflate rows.
     */
    public HospitalNewsAdapter(FragmentActivity fragment, List<CategoryContlist.ListEntity> list)
    {
        super(fragment, list, R.layout.doctor_guide_item);
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, NewsViewHolder holder)
    {
    }

    @Override
    public NewsViewHolder getViewHolder(int position, View convertView, ViewGroup parent)
    {
        return new NewsViewHolder(convertView);
    }

    /**
     * An inner, non-static class, so initWeight can call the enclosing adapter's getItem to reach
     * the entry for a position.
     */
    public class NewsViewHolder implements WeightInitListener
    {
        TextView titleView;
        ImageView photoView;
        TextView dateView;

        NewsViewHolder(View view)
        {
            titleView = (TextView) view.findViewById(R.id.doctor_guide_itemTitle);
            photoView = (ImageView) view.findViewById(R.id.doctor_guide_itemIv);
            dateView = (TextView) view.findViewById(R.id.doctor_guide_itemDate);
        }

        @Override
        public void initWeight(int position)
        {
            // Each getItem call reads the same list entry, so the title and the date always come
            // from one item.
            titleView.setText(getItem(position).title);
            dateView.setText(getItem(position).createTime);
        }
    }
}
