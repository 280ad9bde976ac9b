/*
 * Fills each row of a statistics list with a date, a gestation label and one measured value taken
 * from a DataBean. The type passed to the constructor picks which field fills the value column.
 * The holder built by getViewHolder writes a row each time the base adapter calls initWeight with
 * that row's position.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.DataBean;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseViewHolder;
import com.minovio.health.widget.basetools.FinalBaseAdapter;

import java.util.List;

public class StatisticsDetailsAdapter extends FinalBaseAdapter<DataBean, StatisticsDetailsAdapter.StatisticsViewHolder> {

    /**
     * Chooses the value column for every row: 0 shows the analysis score, 1 the weight with a KG
     * suffix, 2 the girth with a cm suffix. It is fixed for the adapter's lifetime.
     */
    private int type;

    public StatisticsDetailsAdapter(FragmentActivity ctxt, List<DataBean> datas, int type) {
        super(ctxt, datas, R.layout.item_statistics_details);
        this.type = type;
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, StatisticsViewHolder holder) {

    }

    @Override
    public StatisticsViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new StatisticsViewHolder(convertView);
    }

    public class StatisticsViewHolder implements BaseViewHolder {
        TextView dateTv;
        TextView gestationTv;
        TextView valueTv;

        StatisticsViewHolder(View view) {
            dateTv = view.findViewById(R.id.itemStatisticsTv1);
            gestationTv = view.findViewById(R.id.itemStatisticsTv2);
            valueTv = view.findViewById(R.id.itemStatisticsTv3);
        }

        @Override
        public void initWeight(int position) {
            dateTv.setText(getItem(position).getDateFormat());
            // Gestation is stored as a comma-separated weeks,days pair, so "12,3" becomes a label
            // for week 12, day 3. With fewer than two parts the label is not set.
            String[] strings = getItem(position).getGestation().split(",");
            if (strings.length > 1) {
                gestationTv.setText("孕" + strings[0] + "周" + strings[1] + "天");
            }
            switch (type) {
                case 0:
                    valueTv.setText(getItem(position).getAnalysisScore());
                    break;
                case 1:
                    // An empty weight is shown as it is, so a row never shows a bare KG with no
                    // number.
                    if (getItem(position).getWeight().isEmpty()) {
                        valueTv.setText(getItem(position).getWeight());
                    } else
                        valueTv.setText(new StringBuffer(getItem(position).getWeight()).append("KG"));
                    break;
                case 2:
                    valueTv.setText(new StringBuffer(getItem(position).getGirth()).append("cm"));
                    break;
            }
        }
    }
}
