/*
 * Lists hospitals for selection and sends the chosen one back to the screen that opened this one.
 * Each row shows a hospital name. Binding a row in initWeight also attaches a click listener,
 * which puts the hospital id and name into a result Intent, sets result code 5 and finishes the
 * activity.
 */
package com.minovio.health.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.ChooseHosForOrder2Bean;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class ChooseHosForOrder2Adapter extends FinalBaseAdapter<ChooseHosForOrder2Bean, ChooseHosForOrder2Adapter.ChooseHosForOrder2ViewHolder> {

    private ChooseHosForOrder2ViewHolder viewHolder=null;

    public ChooseHosForOrder2Adapter(FragmentActivity context, List<ChooseHosForOrder2Bean> list) {
        super(context, list, R.layout.item_choosehos_for_order2);
    }

    @Override
    public ChooseHosForOrder2ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new ChooseHosForOrder2ViewHolder(convertView);
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, ChooseHosForOrder2ViewHolder holder) {

    }

    public class ChooseHosForOrder2ViewHolder implements WeightInitListener {
        TextView hospitalNameView;
        View itemView;
        /**
         * Keeps the whole row view so that the click listener covers the entire row, not only the
         * name text.
         */
        ChooseHosForOrder2ViewHolder(View view){
            hospitalNameView= (TextView) view.findViewById(R.id.chooseHosForOrder2ItemTv1);
            itemView=view;
        }

        @Override
        public void initWeight(final int position) {
            hospitalNameView.setText(getItem(position).hospitalName);

            // Return the chosen hospital to the calling activity and close this screen
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent();
                    // The extra keys come from string resources, so the receiving activity must
                    // use the same resources to read the id and name back.
                    intent.putExtra(getContext().getString(R.string.clickHospitalId),getItem(position).hospitalId);
                    intent.putExtra(getContext().getString(R.string.clickHospitalName),getItem(position).hospitalName);
                    // The caller must check for result code 5 to pick up this Intent, and finish
                    // closes the screen right after the result is set.
                    getContext().setResult(5,intent);
                    getContext().finish();
                }
            });

        }

    }
}
