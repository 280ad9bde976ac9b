/*
 * Lists treatment items with one check box each and keeps the user's choices inside the items
 * themselves. An item whose status starts with "1" is shown checked, locked and on a gray
 * background; any other item can be toggled, and each toggle writes "1" or "0" into that item's
 * selected field, which callers read back through getData. SetData swaps in a list and redraws,
 * and SelectAll changes status on every item.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.ui.checksdetails.TreatmentModle;

import java.util.ArrayList;

public class DocComplyConfirmAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null until SetData is called; getCount and getItem treat null as an empty list.
     */
    ArrayList<TreatmentModle> treatments;
    private LayoutInflater inflater;

    public DocComplyConfirmAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<TreatmentModle> getData() {
        return treatments;
    }

    //重新设置数据
    public void SetData(ArrayList<TreatmentModle> datas) {
        // The list is stored by reference, so the writes made by row listeners and SelectAll are
        // seen by whoever passed it in.
        this.treatments = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (treatments != null) {
            return treatments.size();
        } else {
            return 0;
        }
    }

    @Override
    public TreatmentModle getItem(int position) {
        if (treatments != null) {
            return treatments.get(position);
        } else {
            return null;
        }
    }

    /**
     * Counts items whose status equals "1"; if all of them do, nothing changes. Otherwise count is
     * at least 0 and below the size, so every item gets status "1" and the list redraws; for
     * example, with 2 of 5 marked, all 5 end up marked.
     */
    public void SelectAll() {
        int count = 0;
        for (int i = 0; i < treatments.size(); i++) {
            if (TextUtils.equals(treatments.get(i).getStatus(), "1")) {
                count++;
            }
        }
        if (count == treatments.size()) {
            return;
        }
        for (int i = 0; i < treatments.size(); i++) {
            if (count >= 0 && count < treatments.size()) {
                treatments.get(i).setStatus("1");
            } else {
                treatments.get(i).setStatus("0");
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The item is looked up here and again by position inside the listener, both against the
        // list that SetData supplied.
        TreatmentModle info = treatments.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_doc_comply_confirm, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(info.getName());
        // drop the listener of a recycled row before its checked state changes
        holder.checkBox.setOnCheckedChangeListener(null);
        // Only the first character of status is compared, so a status such as "10" also counts as
        // already confirmed, while a null or empty status falls to the editable branch.
        if (!TextUtils.isEmpty(treatments.get(position).getStatus()) && TextUtils.equals("1",
                treatments.get(position).getStatus().substring(0, 1))) {//已选择
            holder.checkBox.setChecked(true);
            // Locked rows get no new listener, so once the old one is dropped above, a reused
            // holder cannot write into this item.
            holder.checkBox.setClickable(false);
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray));
        } else {
            // The checked state is set before the listener is attached, so this call does not
            // write back into the item.
            holder.checkBox.setChecked(TextUtils.equals("1", info.getSelected()));
            holder.checkBox.setClickable(true);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Writes the choice into the item at this row's position; the check box
                        // only mirrors that field.
                        treatments.get(position).setSelected("1");
                    } else {
                        treatments.get(position).setSelected("0");
                    }
                }
            });
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView nameView;
        public CheckBox checkBox;

        ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.item_tv_name);
            checkBox = (CheckBox) view.findViewById(R.id.item_img_type);
        }
    }

}
