/*
 * Finds four text views of one row once by id in the constructor and holds them in public fields
 * for the code that fills the row.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MuscleAndStoreSearchListViewHolder extends ViewBindingHolder {
    public TextView muscle_order;
    public TextView memberNameTv;
    public TextView musiclistItemCategoryNameTv;
    public TextView playCountTv;

    public MuscleAndStoreSearchListViewHolder(View itemView) {
        super(itemView);
        // Each field name equals its id, so renaming an id in the layout changes the R.id constant
        // and this line stops compiling until it is updated.
        muscle_order = (TextView) itemView.findViewById(R.id.muscle_order);
        memberNameTv = (TextView) itemView.findViewById(R.id.memberNameTv);
        musiclistItemCategoryNameTv = (TextView) itemView.findViewById(R.id.musiclistItemCategoryNameTv);
        playCountTv = (TextView) itemView.findViewById(R.id.playCountTv);
    }
}
