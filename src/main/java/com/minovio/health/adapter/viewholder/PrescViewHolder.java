/*
 * Caches twelve child views of one row: a linear layout, nine texts, an image and a
 * ListviewForScrollView. Each is found by id once in the constructor and exposed as a public field
 * for binding code.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;
import com.minovio.health.widget.basetools.ListviewForScrollView;

public class PrescViewHolder extends ViewBindingHolder {
    public LinearLayout TwoDimensionalBar_LL;
    public TextView hospital_name_tv;
    public TextView name;
    public TextView sex;
    public TextView age;
    public TextView service;
    public TextView time;
    public TextView diagnose_type_tv;
    public ListviewForScrollView child_listView;
    public TextView doctor_name_tv;
    public ImageView doctor_name_iv;
    public TextView item_doctor_name_tv;
    public PrescViewHolder(View view) {
        super(view);
        // Field names mirror the ids here, so a renamed id in the layout must be renamed in its
        // lookup too.
        TwoDimensionalBar_LL = (LinearLayout) view.findViewById(R.id.TwoDimensionalBar_LL);
        hospital_name_tv = (TextView) view.findViewById(R.id.hospital_name_tv);
        name = (TextView) view.findViewById(R.id.name);
        sex = (TextView) view.findViewById(R.id.sex);
        age = (TextView) view.findViewById(R.id.age);
        service = (TextView) view.findViewById(R.id.service);
        time = (TextView) view.findViewById(R.id.time);
        diagnose_type_tv = (TextView) view.findViewById(R.id.diagnose_type_tv);
        // The cast requires the project's ListviewForScrollView or a subclass under this id. A
        // plain ListView would throw ClassCastException when the holder is built.
        child_listView = (ListviewForScrollView) view.findViewById(R.id.child_listView);
        doctor_name_tv = (TextView) view.findViewById(R.id.doctor_name_tv);
        doctor_name_iv = (ImageView) view.findViewById(R.id.doctor_name_iv);
        item_doctor_name_tv = (TextView) view.findViewById(R.id.item_doctor_name_tv);
    }
}
