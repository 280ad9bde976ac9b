/*
 * Lists treatment entries, each as a name with an image marker, filled through SetData, which
 * rebinds the list with notifyDataSetChanged. The marker is shown when the entry's flag string
 * starts with "1". Otherwise setIsalign chooses between hiding the marker while keeping its space
 * and removing it entirely.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.ui.checksdetails.TreatmentModle;

import java.util.List;

public class TreatmentImpAdapter extends BaseAdapter {

    /**
     * Null until SetData is called, in which case getCount reports zero rows.
     */
    List<TreatmentModle> models;

    /**
     * False keeps the image's space on unmarked rows (INVISIBLE) so the names line up; true
     * collapses that space (GONE).
     */
    private boolean isAlign = false;

    private Context context;

    private LayoutInflater inflater;

    public TreatmentImpAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference and triggers a rebind of the visible rows.
     */
    public void SetData(List<TreatmentModle> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView name;
        public ImageView image;

        ViewHolder(View v) {
            this.name = (TextView) v.findViewById(R.id.item_name);
            this.image = (ImageView) v.findViewById(R.id.item_imgv);
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        if (models != null) {
            count = models.size();
        }
        return count;
    }

    @Override
    public TreatmentModle getItem(int arg0) {
        return models.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final ViewHolder vh;
        final TreatmentModle model = models.get(position);
        // A recycled row reuses the ViewHolder stored in its tag, which skips inflation and the
        // findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_treatment_imp, null);
            vh = new ViewHolder(convertView);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.name.setText(model.getName());

        // the image is shown when the flag string starts with "1"
        if (!TextUtils.isEmpty(model.getFlag()) &&
                TextUtils.equals("1", model.getFlag().substring(0, 1))) {
            vh.image.setVisibility(View.VISIBLE);
        } else {
            // For example, a flag of "10" shows the image, while "01", "" or null reach this
            // branch.
            if (isAlign) {
                vh.image.setVisibility(View.GONE);
            } else {
                vh.image.setVisibility(View.INVISIBLE);
            }

        }

        return convertView;

    }

    /**
     * Only stores the value, which applies to rows bound by later getView calls, so call it before
     * SetData or refresh the list afterwards.
     */
    public void setIsalign(boolean align) {
        this.isAlign = align;
    }
}
