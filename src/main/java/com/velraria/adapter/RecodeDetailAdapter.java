/*
 * Shows DataBean records as two text lines in a list built on FinalBaseAdapter with the
 * item_recode_detail layout. getViewHolder wraps a row view in a ViewHolder that looks up both
 * TextViews once, and the holder's initWeight fills them from getItem(position).
 */
package com.velraria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.DataBean;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class RecodeDetailAdapter extends FinalBaseAdapter<DataBean, RecodeDetailAdapter.ViewHolder> {
    private Context mContext;
    private String Type;

    public RecodeDetailAdapter(FragmentActivity activity, List<DataBean> params) {
        super(activity, params, R.layout.item_recode_detail);
        this.mContext = activity;
    }

    /**
     * Hands the new list to the superclass, then calls notifyDataSetChanged so the rows are
     * redrawn from it.
     */
    @Override
    public void setData(List<DataBean> params) {
        super.setData(params);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, ViewHolder holder) {
    }


    public class ViewHolder implements WeightInitListener {

        TextView itemFirst;
        TextView itemSecend;

        public ViewHolder(View convertView) {
            itemFirst = (TextView) convertView.findViewById(R.id.item_first);
            itemSecend = (TextView) convertView.findViewById(R.id.item_secend);
        }

        @Override
        public void initWeight(int position) {
            // A null record leaves both text lines as they were.
            DataBean dataBean = RecodeDetailAdapter.this.getItem(position);
            if (dataBean != null) {
                itemFirst.setText("测量日期：" + dataBean.getDateFormat());
                // The type chooses the second line: "7" shows value in cm, "6" shows value with a
                // dmp suffix, and "1" shows girth in cm; any other type leaves that line
                // untouched.
                if (TextUtils.equals(dataBean.getType(), "7")) {
                    itemSecend.setText("宫高：" + dataBean.getValue() + " cm");
                } else if (TextUtils.equals(dataBean.getType(), "6")) {
                    itemSecend.setText("心率：" + dataBean.getValue() + " dmp");
                } else if (TextUtils.equals(dataBean.getType(), "1")) {
                    itemSecend.setText("腹围：" + dataBean.getGirth() + " cm");
                }
            }
        }
    }

}
