/*
 * Shows a list of strings as single text rows, each drawn with a fixed suffix appended, and
 * recycles rows through a ViewHolder kept in the view tag. The list can be given at construction
 * or swapped later with setDates, which refreshes attached views.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minovio.health.R;

import java.util.List;

public class SimpleTvListAdapter extends BaseAdapter {
    List<String> dates;
    private LayoutInflater inflater = null;

    public SimpleTvListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView, which index the list directly, are
        // not asked for rows until a list is set.
        return dates == null ? 0 : dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, and every id is 0 while no list is set.
        return dates == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is offered; otherwise the holder in the tag avoids
        // repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_text3, null);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.item_tv2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(dates.get(position)+"个月");
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }

    public List<String> getmList() {
        return dates;
    }

    public void setDates(List<String> dates) {
        // Keeps the caller's list reference, not a copy, then notifies so attached views rebind.
        this.dates = dates;
        this.notifyDataSetChanged();
    }

    public SimpleTvListAdapter(Context context, List<String> data) {
        this.inflater = LayoutInflater.from(context);
        this.dates = data;
    }
}
