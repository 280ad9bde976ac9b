/*
 * Lists pregnancy weight records, one row each with a short date, the gestational age, the weight
 * and the added value. setDatas reformats the stored date, splits the gestation string, rounds
 * addValue to at most three decimals, and adds a red or blue arrow depending on flag.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.MotherWeightHistoryViewHolder;
import com.minovio.health.bean.PregnancyWeightBean;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.text.NumberFormat;
import java.util.List;

public class MotherWeightHistoryAdapter extends BaseAdapter3<PregnancyWeightBean,MotherWeightHistoryViewHolder> {

    public MotherWeightHistoryAdapter(List<PregnancyWeightBean> mDatas) {
        super(mDatas);
    }

    @Override
    protected MotherWeightHistoryViewHolder createHolder(View itemView) {
        return new MotherWeightHistoryViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context context, int position, MotherWeightHistoryViewHolder viewHolder) {
        PregnancyWeightBean item=getItem(position);
        // The stored date must be in yyyy-MM-dd form, and it is shown as month and day only.
        viewHolder.formatDate.setText(DateFormatTool.parseStr(item.dataFormat,"yyyy-MM-dd","MM-dd"));
        // gestation holds weeks and days separated by a comma, so "12,3" shows as 孕12周3天. A value
        // without a comma leaves gestation[1] out of range.
        String gestation[]=item.gestation.split(",");
        viewHolder.gestationTv.setText("孕"+gestation[0]+"周"+gestation[1]+"天");
        viewHolder.weightTv.setText(item.weight+"kg");

        // The number format follows the device locale, so the separators may vary. With at most
        // three fraction digits, 1.23456 becomes 1.235 and 2.0 becomes 2.
        NumberFormat nf = NumberFormat.getNumberInstance();
        //保留3位小数
        nf.setMaximumFractionDigits(3);
        viewHolder.addValueTv.setText(nf.format(item.addValue)+"kg");

        // The drawables are cleared first because a recycled row may still carry the arrow of an
        // earlier item whose flag was 2 or 3.
        viewHolder.addValueTv.setCompoundDrawables(null, null, null, null);
        switch (item.flag){
            case 1: break;
            case 2:
                Drawable rightDrawable = ContextCompat.getDrawable(context,R.drawable.icon_arrow_red);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());//必须设置图片大小，否则不显示
                viewHolder.addValueTv.setCompoundDrawables(null, null, rightDrawable, null);
                break;
            case 3:
                Drawable downDrawable = ContextCompat.getDrawable(context,R.drawable.icon_arrow_blue);
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());//必须设置图片大小，否则不显示
                viewHolder.addValueTv.setCompoundDrawables(null, null, downDrawable, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_history_weight;
    }
}
