/*
 * Looks up two images, a text view and two LinearLayout containers of a row once by id, and keeps
 * them in public fields.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MainUserNameViewHolder extends ViewBindingHolder {

    public ImageView photo;
    public TextView motherName;
    public ImageView checkedImageView;
    public LinearLayout childLL;
    public LinearLayout bindCardLL;

    public MainUserNameViewHolder(View itemView) {
        super(itemView);

        photo=(ImageView)itemView.findViewById(R.id.photo);
        motherName=(TextView)itemView.findViewById(R.id.motherName);
        checkedImageView=(ImageView)itemView.findViewById(R.id.checkedImageView);
        // childLL and bindCardLL must be LinearLayouts in the layout, or the casts throw while the
        // holder is built; if an id is absent, its field stays null.
        childLL=(LinearLayout)itemView.findViewById(R.id.childLL);
        bindCardLL=(LinearLayout)itemView.findViewById(R.id.bindCardLL);
    }
}
