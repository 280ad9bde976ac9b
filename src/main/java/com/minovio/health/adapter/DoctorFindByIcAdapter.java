/*
 * Binds a list of DoctorFindByIcItem records to rows inflated from doctor_findbyic_item.
 * getViewHolder wraps each row view in a holder that looks up five text views once. The holder's
 * initWeight then copies the doctor, check state, sections, check room and check date of the item
 * at the given position into those views.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.DoctorFindByIcItem;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class DoctorFindByIcAdapter extends FinalBaseAdapter<DoctorFindByIcItem, DoctorFindByIcAdapter.DoctorFindByIcViewHolder> {
    public DoctorFindByIcAdapter(FragmentActivity context, List<DoctorFindByIcItem> items) {
        super(context, items, R.layout.doctor_findbyic_item);
    }

    @Override
    public DoctorFindByIcViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new DoctorFindByIcViewHolder(convertView);
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, DoctorFindByIcViewHolder viewHolder) {

    }

    class DoctorFindByIcViewHolder implements WeightInitListener {
        TextView doctorTv, stateTv, sectionsTv, checkroomTv, dateTv;

        /**
         * The lookups run once per holder, so a later binding of the same row to another position
         * only has to set text.
         */
        DoctorFindByIcViewHolder(View convertView) {
            doctorTv = (TextView) convertView.findViewById(R.id.doctorFindByIcItemDoctorTv1);
            stateTv = (TextView) convertView.findViewById(R.id.doctorFindByIcItemStateTv2);
            sectionsTv = (TextView) convertView.findViewById(R.id.doctorFindByIcItemSectionsTv3);
            checkroomTv = (TextView) convertView.findViewById(R.id.doctorFindByIcItemCheckroomTv4);
            dateTv = (TextView) convertView.findViewById(R.id.doctorFindByIcItemDateTv5);
        }

        @Override
        public void initWeight(int position) {
            // Each field is fetched again through getItem(position), and the strings go to setText
            // as they are, with no nullToEmpty step as in the advice adapter.
            doctorTv.setText(getItem(position).doctor);
            stateTv.setText(getItem(position).checkState);
            sectionsTv.setText(getItem(position).sections);
            checkroomTv.setText(getItem(position).checkroom);
            dateTv.setText(getItem(position).checkDate);
        }
    }
}
