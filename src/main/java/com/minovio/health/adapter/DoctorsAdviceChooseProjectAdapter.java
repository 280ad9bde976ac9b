/*
 * Shows choosable project entries from doctorsadvice_chooseproject_item and hands the tapped one
 * back as the host activity's result. Binding sets the entry's name and shows or hides a hint view
 * by levelIndex. It also installs a click listener that puts the item's id and name into an
 * Intent, sets that Intent as the result with code 6 and finishes the activity.
 */
package com.minovio.health.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.DoctorsAdviceChooseProjectItem;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class DoctorsAdviceChooseProjectAdapter extends FinalBaseAdapter<DoctorsAdviceChooseProjectItem, DoctorsAdviceChooseProjectAdapter.DoctorsAdviceChooseProjectViewHolder> {
    private Bundle extras = new Bundle();

    public DoctorsAdviceChooseProjectAdapter(FragmentActivity context, List<DoctorsAdviceChooseProjectItem> items) {
        super(context, items, R.layout.doctorsadvice_chooseproject_item);
    }

    @Override
    public DoctorsAdviceChooseProjectViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new DoctorsAdviceChooseProjectViewHolder(convertView);
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, DoctorsAdviceChooseProjectViewHolder viewHolder) {

    }

    public class DoctorsAdviceChooseProjectViewHolder implements WeightInitListener {
        View hintView;
        TextView hintTv;
        View itemView;

        DoctorsAdviceChooseProjectViewHolder(View convertView) {
            hintView = convertView.findViewById(R.id.dACPItemHintV1);
            hintTv = (TextView) convertView.findViewById(R.id.dACPItemHintTv2);
            itemView = convertView;
        }

        @Override
        public void initWeight(int position) {
            // Replaced on every binding, so a reused row returns the entry at its current
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra(getContext().getString(R.string.clickProjectId), getItem(position).id);
                    intent.putExtra(getContext().getString(R.string.clickProjectName), getItem(position).name);
                    // setResult has to come before finish() for the id and name to reach the
                    // caller. The caller sees 6 as the result code, and the two extras are keyed
                    // by clickProjectId and clickProjectName.
                    getContext().setResult(6, intent);
                    getContext().finish();
                }
            });
            // Level 2 makes the hint view VISIBLE, and level 3 makes it INVISIBLE, which still
            // keeps its space in the layout. Any other level leaves the visibility as it was
            // before this binding.
            switch (getItem(position).levelIndex) {
                case 2:
                    hintView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    hintView.setVisibility(View.INVISIBLE);
                    break;
            }
            // The name is shown for every level, including levels the switch ignores.
            hintTv.setText(getItem(position).name);
        }
    }
}
