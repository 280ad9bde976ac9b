/*
 * Binds prescription records to rows of item_private_prescription through BaseAdapter3's steps of
 * layout id, holder creation and per-position setDatas. Unlike the doctor list, the photo
 * placeholder is always the prescription icon, no name or office is shown, and when both diagnosis
 * values are present cld comes before cldSelected.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.MyPrivatePrescriptionViewHolder;
import com.minovio.health.bean.PrescriptionResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class MyPrivatePrescriptionListAdapter extends BaseAdapter3<PrescriptionResultInfo.PrescriptionData,MyPrivatePrescriptionViewHolder> {

    public MyPrivatePrescriptionListAdapter(List<PrescriptionResultInfo.PrescriptionData> datas) {
        super(datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_private_prescription;
    }

    @Override
    protected MyPrivatePrescriptionViewHolder createHolder(View view) {
        return new MyPrivatePrescriptionViewHolder(view);
    }

    @Override
    protected void setDatas(Context context, int position, MyPrivatePrescriptionViewHolder holder) {
        PrescriptionResultInfo.PrescriptionData data = getItem(position);
        int id = R.drawable.icon_me_prescription;
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(data.image), id, holder.photo);
        // Later checks overwrite this text. It survives only when cld is empty or "null" and
        // cldSelected is usable.
        if (TextUtils.isEmpty(data.cld) || TextUtils.equals("null", data.cld)) {
            holder.cld_tv.setText("诊断:" +data.cldSelected);
        }
        if (TextUtils.isEmpty(data.cldSelected) || TextUtils.equals("null", data.cldSelected)) {
            holder.cld_tv.setText("诊断:" +data.cld);
            // The line is hidden only when both fields are empty or "null". When cldSelected is
            // usable, the else branch shows it.
            holder.cld_tv.setVisibility(TextUtils.isEmpty(data.cld) || TextUtils.equals("null", data.cld) ? View.GONE : View.VISIBLE);
        } else {
            holder.cld_tv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.cldSelected) || TextUtils.equals("null", data.cldSelected) ||
                TextUtils.isEmpty(data.cld) || TextUtils.equals("null", data.cld)) {
        } else {
            // Both fields are usable here, so cld "A" and cldSelected "B" give "诊断:A,B". This is
            // the reverse of the doctor list's order.
            holder.cld_tv.setText("诊断:" + data.cld + "," + data.cldSelected);
        }
        // Drops the seconds from createDate by parsing it with the longer pattern and formatting
        // it with the shorter one.
        String date = CommonUtil.ExchangeTimeformat(data.createDate,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm");
        holder.create_data_tv.setText(date);
    }
}
