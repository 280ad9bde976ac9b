/*
 * Holds the child views of one class list row so an adapter can fill them without looking them up
 * again. The constructor finds each view by id in the row it is given and stores it in a public
 * field for callers to set.
 */
package com.minovio.telberex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

public class ClassViewHolder extends RecyclerView.ViewHolder {
    public ImageView itemImg;
    public TextView itemPrice;
    public TextView itemName;
    public TextView itemOffice;
    public TextView itemTime;
    public ImageView freeIcon;
    public ImageView buyTimeIcon;
    public TextView buyTime;
    public ImageView openTimeIcon;
    public TextView openTime;
    public TextView itemPrivilege;

    /**
     * convertView must be the inflated row layout. findViewById returns null for any id the layout
     * lacks, and that field then stays null.
     */
    public ClassViewHolder(View convertView) {
        super(convertView);
        itemImg = (ImageView) convertView.findViewById(R.id.item_img);
        itemPrice = (TextView) convertView.findViewById(R.id.item_price);
        itemName = (TextView) convertView.findViewById(R.id.item_name);
        itemOffice = (TextView) convertView.findViewById(R.id.item_office);
        itemTime = (TextView) convertView.findViewById(R.id.item_time);
        // The free badge uses the isfgratis id, the same id the class row delegate shows and
        // hides.
        freeIcon = (ImageView) convertView.findViewById(R.id.isfgratis);
        buyTimeIcon= (ImageView) convertView.findViewById(R.id.buy_time_icon);
        buyTime= (TextView) convertView.findViewById(R.id.buy_time);
        openTimeIcon= (ImageView) convertView.findViewById(R.id.open_time_icon);
        openTime= (TextView) convertView.findViewById(R.id.open_time);
        itemPrivilege = (TextView) convertView.findViewById(R.id.item_privilege);
    }
}
