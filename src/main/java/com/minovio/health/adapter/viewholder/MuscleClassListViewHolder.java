/*
 * Keeps an image and a text view of one row, each found once by its id when the holder is built.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MuscleClassListViewHolder extends ViewBindingHolder {
    public ImageView muscle_class_iv;
    public TextView  muscle_class_name_tv;

    public MuscleClassListViewHolder(View itemView) {
        super(itemView);

        // Either field stays null if its id is absent from the layout given to the constructor.
        muscle_class_iv = (ImageView) itemView.findViewById(R.id.muscle_class_iv);
        muscle_class_name_tv = (TextView) itemView.findViewById(R.id.muscle_class_name_tv);
    }
}
