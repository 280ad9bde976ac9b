/*
 * Renders a recipe's medicine rows. Every row shows the medicine name when one is present. The
 * detail views are shown only for a status of "1" or "2": specification, quantity with unit, the
 * Sig line, usage and frequency. The constructor picks the mode. The list-only constructor judges
 * each row by its own auditStatus, and the recipe constructor judges every row by the single
 * recipeStatus it was given.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.YaoPingViewHolder;
import com.minovio.health.protocol.model.HospitalMedicineData;
import com.minovio.health.protocol.model.MedicinePublic;
import com.minovio.health.protocol.model.RecipeMedicinesData;

import java.util.List;

public class YaoPingAdapter extends BaseAdapter3<RecipeMedicinesData,YaoPingViewHolder> {
    /**
     * True only when built with the recipe constructor; it decides which status gates the detail
     * views.
     */
    private boolean prescriptionMode;
    private String recipeNo;
    private String recipeStatus;
    public YaoPingAdapter(List<RecipeMedicinesData> items) {
        super(items);
        prescriptionMode = false;
    }
    /**
     * recipeNo is stored, but nothing in the binding below reads it.
     */
    public YaoPingAdapter(List<RecipeMedicinesData> items,String recipeNo,String recipeStatus) {
        super(items);
        this.recipeNo = recipeNo;
        this.recipeStatus = recipeStatus;
        prescriptionMode =true;
    }

    @Override
    protected YaoPingViewHolder createHolder(View view) {
        return new YaoPingViewHolder(view);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_prescription_child_one;
    }

    @Override
    protected void setDatas(Context context, int positon, com.minovio.health.adapter.viewholder.YaoPingViewHolder holder) {
        final RecipeMedicinesData data = getItem(positon);
        HospitalMedicineData hospitalMedicine = data.hospitalMedicine;
        // The name is cleared first, so a recycled row shows no name when hospitalMedicine or
        // medicinePublic is null.
        holder.medicineName_tv.setText("");
        if (hospitalMedicine != null) {
            MedicinePublic medicinePublic = hospitalMedicine.medicinePublic;
            if (medicinePublic != null) {
                holder.medicineName_tv.setText(medicinePublic.normalName);//药品名字
            }
        }
        // All detail views are hidden, and specification and quantity cleared, before the status
        // check. Rows outside status "1" or "2" therefore show only the name.
        holder.subject.setVisibility(View.GONE);
        holder.unit.setVisibility(View.GONE);
        holder.subject.setText("");
        holder.unit.setText("");
        holder.sig.setVisibility(View.GONE);
        holder.type.setVisibility(View.GONE);
        holder.edible_method_tv.setVisibility(View.GONE);
        if (prescriptionMode) {
            // TextUtils.equals accepts null, so a null recipeStatus simply matches neither code
            // and the details stay hidden.
            if (TextUtils.equals("1", recipeStatus) || TextUtils.equals("2", recipeStatus)) {
                if (data.hospitalMedicine != null) {
                    if (data.hospitalMedicine.medicinePublic != null) {
                        holder.subject.setText(data.hospitalMedicine.medicinePublic.specification);//规格字段
                        // The quantity is followed directly by the unit with no separator.
                        holder.unit.setText(data.quantity + data.hospitalMedicine.medicinePublic.unit);//数量字段
                    }
                }
                // "Sig:" is followed by dosage and unitDose with no separators.
                holder.sig.setText("Sig:" + data.dosage + data.unitDose);

                holder.type.setText(data.usage);//煎法字段
                holder.edible_method_tv.setText(data.frequency);
                holder.subject.setVisibility(View.VISIBLE);
                holder.unit.setVisibility(View.VISIBLE);
                holder.sig.setVisibility(View.VISIBLE);
                holder.type.setVisibility(View.VISIBLE);
                holder.edible_method_tv.setVisibility(View.VISIBLE);
            }
        } else {
            // Same rule as above, but each row is checked against its own auditStatus.
            if (TextUtils.equals("1", data.auditStatus) || TextUtils.equals("2", data.auditStatus)) {
                if (data.hospitalMedicine != null) {
                    if (data.hospitalMedicine.medicinePublic != null) {
                        holder.subject.setText(data.hospitalMedicine.medicinePublic.specification);//规格字段
                        holder.unit.setText(data.quantity + data.hospitalMedicine.medicinePublic.unit);//数量字段
                    }
                }
                holder.sig.setText("Sig:" + data.dosage + data.unitDose);

                holder.type.setText(data.usage);//煎法字段

                holder.edible_method_tv.setText(data.frequency);
                holder.subject.setVisibility(View.VISIBLE);
                holder.unit.setVisibility(View.VISIBLE);
                holder.sig.setVisibility(View.VISIBLE);
                holder.type.setVisibility(View.VISIBLE);
                holder.edible_method_tv.setVisibility(View.VISIBLE);
            }
        }
    }
}
