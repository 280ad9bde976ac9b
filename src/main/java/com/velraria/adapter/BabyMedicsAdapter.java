/*
 * Shows an editable list of medication entries, each with a name field, a dosage field and a
 * selection toggle. Edits are written straight back into the records of the list it was given.
 * Each bind tags both fields with the row position and swaps in new text watchers, which update a
 * record only while the field's tag still matches their position. Selection is kept in each
 * record's add flag and reported to the selection listener. getData returns that same list, so a
 * caller reads the edited values from it.
 */
package com.velraria.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.velraria.bean.BabyMedicsBean;
import com.minovio.health.R;

import java.util.List;

import listener.OnSelectedListener;

public class BabyMedicsAdapter extends BaseAdapter {

    OnSelectedListener mListener;
    private Context mContext;
    private LayoutInflater inflater;
    private boolean selectedVisibility = false;
    /**
     * The list is shared with the caller, not copied; edits and selection flags are written into
     * its records.
     */
    List<BabyMedicsBean> mlist;

    public BabyMedicsAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public BabyMedicsAdapter(Context context, List<BabyMedicsBean> List) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mlist = List;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as left by the one-argument constructor until setData is called, shows as
        // zero rows.
        if (mlist == null) {
            return 0;
        }

        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }
    
    public List<BabyMedicsBean> getData(){
    	return mlist;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<BabyMedicsBean> list) {
        mlist = list;
        this.notifyDataSetChanged();
    }

    public void setOnSeletedListener(OnSelectedListener l) {
        this.mListener = l;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // The record is read before the row view is built, so position must be below the count
        // given by getCount.
        final BabyMedicsBean babyMedicsBean = mlist.get(position);
        if (convertView == null) {
            // Inflated with no parent, so the layout parameters on the row's root in the XML are
            // not applied.
            convertView = inflater.inflate(R.layout.item_baby_medic_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // setSelectedVisibility rebinds every row, so the toggle is shown or hidden again on each
        // bind.
        if (selectedVisibility) {
            holder.selectedIv.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIv.setVisibility(View.GONE);
        }
        // Selection is restored from the record's add flag on each bind, since a reused row may
        // last have shown another record.
        holder.selectedIv.setSelected(mlist.get(position).add);
        holder.selectedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the view and the record's add flag together, then calls the listener
                // without a null check; setOnSeletedListener must run before any toggle is
                // clicked.
                if (v.isSelected()) {
                    v.setSelected(false);
                    mlist.get(position).add = false;
                    mListener.ItemSelecter(mlist.get(position));
                } else {
                    v.setSelected(true);
                    mlist.get(position).add = true;
                    mListener.ItemSelecter(mlist.get(position));
                }
            }
        });
        // Each field carries the position it was last bound to, and the watchers compare their own
        // position against this tag.
        holder.edtMedicName.setTag(position);
        holder.edtMedicUsage.setTag(position);

        final EditText tempEditName = holder.edtMedicName;
        final EditText tempEditUsage = holder.edtMedicUsage;

        final TextWatcher nWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Skips the write if the list has shrunk so that this position is now past its
                // end.
                if (position <= (mlist.size() - 1)) {
                    int pos = (Integer) tempEditName.getTag();
                    // A write happens only while the field is still bound to this position. For
                    // example, a field bound at 3 and then rebound at 9 carries tag 9, so a
                    // watcher made for 3 does nothing.
                    if (pos == position) {
                        mlist.get(position).setName(s.toString());
                    }
                }
            }
        };
        final TextWatcher uWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same guards as the name watcher; this one writes the dosage.
                if (position <= (mlist.size() - 1)) {
                    int pos = (Integer) tempEditUsage.getTag();
                    if (pos == position) {
                        mlist.get(position).setDosage(s.toString());
                    }
                }
            }
        };

        // Each holder keeps the exact watcher objects it attached, which is what lets them be
        // removed here before the new ones go on.
        holder.edtMedicName.removeTextChangedListener(holder.nameWatcher);
        holder.edtMedicUsage.removeTextChangedListener(holder.usageWatcher);
        // The watchers of the row this field showed before are replaced by this row's watchers.
        holder.nameWatcher = nWatcher;
        holder.usageWatcher = uWatcher;
        holder.edtMedicName.addTextChangedListener(nWatcher);
        holder.edtMedicUsage.addTextChangedListener(uWatcher);
        // On every bind the watchers are already attached, so filling the field writes the value
        // back to the bean, and a null name becomes "".
        if (!TextUtils.isEmpty(mlist.get(position).getName())) {
            holder.edtMedicName.setText(mlist.get(position).getName());
        } else {
            holder.edtMedicName.setText("");
        }
        if (!TextUtils.isEmpty(mlist.get(position).getDosage())) {
            holder.edtMedicUsage.setText(mlist.get(position).getDosage());
        } else {
            holder.edtMedicUsage.setText("");
        }

        return convertView;
    }

    /**
     * Changes the mode and then rebinds all rows, which shows or hides every toggle.
     */
    public void setSelectedVisibility(boolean mSelectedVisibility) {
        selectedVisibility = mSelectedVisibility;
        notifyDataSetChanged();
    }

    /**
     * One per row view, stored in its tag. It also holds the watchers currently attached to the
     * two fields.
     */
    public class ViewHolder {
        EditText edtMedicName;
        EditText edtMedicUsage;
        ImageView selectedIv;
        TextWatcher nameWatcher;
        TextWatcher usageWatcher;

        ViewHolder(View convertView) {
            edtMedicName = (EditText) convertView.findViewById(R.id.edt_medic_name);
            edtMedicUsage = (EditText) convertView.findViewById(R.id.edt_medic_usage);
            selectedIv = (ImageView) convertView.findViewById(R.id.selected_iv);
        }

    }
}
