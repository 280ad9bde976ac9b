/*
 * Looks up four text views and two containers of a row once by id and keeps them in public fields
 * for the code that fills it.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MyCollectViewHolder extends ViewBindingHolder {
    public TextView tv_mycollect_adapter_title;
    public TextView tv_mycollect_adapter_date;
    public TextView tv_mycollect_adapter_name;
    public TextView tv_collect_levelname;
    public RelativeLayout mycollectRlay;
    public LinearLayout linItemTitle;

    public MyCollectViewHolder(View itemView) {
        super(itemView);

        tv_mycollect_adapter_title = (TextView) itemView.findViewById(R.id.tv_mycollect_adapter_title);
        tv_mycollect_adapter_date = (TextView) itemView.findViewById(R.id.tv_mycollect_adapter_date);
        tv_mycollect_adapter_name = (TextView) itemView.findViewById(R.id.tv_mycollect_adapter_name);
        tv_collect_levelname = (TextView) itemView.findViewById(R.id.tv_collect_levelname);
        // The two containers are of different classes, RelativeLayout here and LinearLayout below.
        // Each cast throws if the layout declares that id with another view class.
        mycollectRlay = (RelativeLayout) itemView.findViewById(R.id.mycollectRlay);
        // The field is camel-case linItemTitle, while the id it reads is lin_item_title.
        linItemTitle = (LinearLayout) itemView.findViewById(R.id.lin_item_title);
    }
}
