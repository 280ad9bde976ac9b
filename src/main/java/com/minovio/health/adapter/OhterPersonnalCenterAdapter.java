/*
 * Shows a fixed menu of icon and title pairs taken from two parallel arrays, one row per index.
 * getView reuses convertView when one is offered and keeps the row's ImageView and TextView in a
 * ViewHolder tag. Because of that, findViewById runs only when a row is first inflated.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;

public class OhterPersonnalCenterAdapter extends BaseAdapter {

    private int[] icons;
    private String[] titles;
    private LayoutInflater inflater;

    public OhterPersonnalCenterAdapter(Context context, int[] icons, String[] titles) {
        super();

        this.icons = icons;
        this.titles = titles;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count comes from icons alone, so titles must be at least as long or getView
        // throws ArrayIndexOutOfBoundsException.
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, boxed as an Integer, rather than an array entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHoder = null;
        if (convertView == null) {
            viewHoder = new ViewHolder();
            // It is inflated with a null parent, so the inflater does not apply the layout params
            // of the item's root.
            convertView = inflater.inflate(R.layout.item_other_personal_center, null);
            viewHoder.icon = (ImageView) convertView.findViewById(R.id.icon);
            viewHoder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHolder) convertView.getTag();
        }

        viewHoder.icon.setImageResource(icons[position]);
        viewHoder.title.setText(titles[position]);

        return convertView;
    }


    class ViewHolder {
        ImageView icon;
        TextView title;
    }

}
