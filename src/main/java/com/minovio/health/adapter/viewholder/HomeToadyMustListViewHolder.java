/*
 * Caches the logo, title, summary and content views of one list row, plus a LinearLayout found
 * under the id convertView.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class HomeToadyMustListViewHolder extends ViewBindingHolder {

    public ImageView toadyMustLogo;
    public TextView toadyMustTitle;
    public TextView toadyMustSummary;
    public TextView toadyMustContent;
    /**
     * This is whichever view carries the convertView id. That can be the row's root itself,
     * because findViewById also matches the view it is called on.
     */
    public LinearLayout mConvertView;

    public HomeToadyMustListViewHolder(View view) {
        super(view);

        toadyMustLogo=(ImageView) view.findViewById(R.id.toadyMustLogo);
        toadyMustTitle=(TextView) view.findViewById(R.id.toadyMustTitle);
        toadyMustSummary=(TextView) view.findViewById(R.id.toadyMustSummary);
        toadyMustContent=(TextView) view.findViewById(R.id.toadyMustContent);
        mConvertView= (LinearLayout) view.findViewById(R.id.convertView);
    }
}
