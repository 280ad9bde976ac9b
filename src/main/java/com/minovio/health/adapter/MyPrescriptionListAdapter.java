/*
 * Binds prescription records to rows of item_me_prescription through BaseAdapter3, which takes the
 * layout id, builds one MyPrescriptionViewHolder per view and calls setDatas for each position.
 * Each row shows a round doctor photo with a gender-based placeholder, the doctor's name and
 * office, a diagnosis line built from cld and cldSelected, and the creation time cut to minutes.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.MyPrescriptionViewHolder;
import com.minovio.health.bean.PrescriptionResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class MyPrescriptionListAdapter extends BaseAdapter3<PrescriptionResultInfo.PrescriptionData,MyPrescriptionViewHolder> {

    public MyPrescriptionListAdapter(List<PrescriptionResultInfo.PrescriptionData> datas) {
        super(datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_me_prescription;
    }

    @Override
    protected MyPrescriptionViewHolder createHolder(View view) {
        return new MyPrescriptionViewHolder(view);
    }

    @Override
    protected void setDatas(Context context, int position, MyPrescriptionViewHolder holder) {
        PrescriptionResultInfo.PrescriptionData data = getItem(position);
        int id;
        // A null gender gets the male icon; of non-null values only "1" gets the male icon, and
        // any other value gets the female one.
        if (data.gender == null) id = R.drawable.icon_male_doctor;
        else id = data.gender.equals("1") ? R.drawable.icon_male_doctor : R.drawable.icon_woman_doctor;
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(data.image), id, holder.photo);
        holder.doctor_name.setText(data.doctorName);
        holder.doctor_office.setText(data.office);
            //判断非空，且确认字符"null"
        if (TextUtils.isEmpty(data.cld) || TextUtils.equals("null", data.cld)) {
            // The checks below run in order, and later ones overwrite this text: with only
            // cldSelected usable the label is "诊断:" plus cldSelected, with only cld usable it is
            // cld, and with both it is cldSelected then cld.
            holder.cld_tv.setText("诊断:" +data.cldSelected);
        }
        if (TextUtils.isEmpty(data.cldSelected) || TextUtils.equals("null", data.cldSelected)) {
            holder.cld_tv.setText("诊断:" + data.cld);
            // The line is hidden only when both values are empty or the literal "null". For
            // example, cld empty and cldSelected "null" hide it, while a usable cldSelected takes
            // the else branch and stays visible.
            holder.cld_tv.setVisibility(TextUtils.isEmpty(data.cld) || TextUtils.equals("null", data.cld) ? View.GONE : View.VISIBLE);
        } else {
            holder.cld_tv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.cldSelected) || TextUtils.equals("null", data.cldSelected) ||
                TextUtils.isEmpty(data.cld) || TextUtils.equals("null", data.cld)) {
        } else {
            // Both values are usable here, so cldSelected "A" and cld "B" give "诊断:A,B".
            holder.cld_tv.setText("诊断:" + data.cldSelected + "," + data.cld);
        }
        // createDate is parsed with the seconds pattern and formatted again without seconds, so a
        // value in yyyy-MM-dd HH:mm:ss form becomes yyyy-MM-dd HH:mm.
        String date = CommonUtil.ExchangeTimeformat(data.createDate,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm");
        holder.create_data_tv.setText(date);
    }
}
