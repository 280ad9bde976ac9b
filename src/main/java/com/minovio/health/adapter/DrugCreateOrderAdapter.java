/*
 * Fills drug order rows from item_drug_order with RecipeMedicinesData. setDatas walks item →
 * hospitalMedicine → medicinePublic and shows the common name when it is present. It also shows
 * the quantity with its unit and a line total formatted to at most two decimals, followed by 元.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.YaoPingOrderViewHolder;
import com.minovio.health.protocol.model.HospitalMedicineData;
import com.minovio.health.protocol.model.MedicinePublic;
import com.minovio.health.protocol.model.RecipeMedicinesData;

import java.text.NumberFormat;
import java.util.List;

public class DrugCreateOrderAdapter extends BaseAdapter3<RecipeMedicinesData, YaoPingOrderViewHolder> {
    public DrugCreateOrderAdapter(List<RecipeMedicinesData> list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_drug_order;
    }

    @Override
    protected YaoPingOrderViewHolder createHolder(View itemView) {
        return new YaoPingOrderViewHolder(itemView);
    }

    @Override
    protected void setDatas(Context context, int position, YaoPingOrderViewHolder holder) {
        RecipeMedicinesData mData = getItem(position);
        if (mData != null) {
            HospitalMedicineData medicine = mData.hospitalMedicine;
            if (medicine != null) {
                MedicinePublic publicMedicine = medicine.medicinePublic;
                if (publicMedicine != null) {
                    holder.medicineName_tv.setText(publicMedicine.normalName);
                }
                // The line total is unit price times quantity. For example, price "12.5" and
                // quantity "3" give 37.5. Both strings must parse, or parseDouble and parseInt
                // throw NumberFormatException.
                double prices = Double.parseDouble(mData.hospitalMedicine.price) * Integer.parseInt(mData.quantity);
                // getNumberInstance follows the default locale and drops trailing zeros, so 2.50
                // shows as "2.5" and, in an English locale, 1234.567 shows as "1,234.57".
                NumberFormat instance = NumberFormat.getNumberInstance();
                instance.setMaximumFractionDigits(2);
                String format = instance.format(prices);
                // Without medicinePublic the unit is empty, so only the bare quantity appears.
                holder.unit.setText(mData.quantity + (publicMedicine != null ? publicMedicine.unit : ""));
                holder.price.setText(format + "元");
            }
        }
    }
}
