/*
 * Shows one row per DataBean: a short date plus four value columns. Each column shows its value
 * text with a red up arrow for status "high", a blue arrow for "low", or no arrow otherwise. When
 * a column has no value, a no-data view takes its place. The holder's initWeight fills a row for a
 * given position and sets tap handlers on the four column layouts. Each tap reports the row
 * position and the column number (1–4) to the listener given to SetLisener, if one is set. setData
 * swaps the list and refreshes the rows.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.DataBean;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class BsdAdapter extends FinalBaseAdapter<DataBean, BsdAdapter.BsdViewHolder> {

    /**
     * Kept only to load the arrow drawables while binding rows.
     */
    private FragmentActivity context;
    /**
     * Null until SetLisener is called; while it is null, column taps do nothing.
     */
    private OnValueClickListener listener;

    public BsdAdapter(FragmentActivity context, List<DataBean> list) {
        // Each row view is built from this layout, and BsdViewHolder looks up its seventeen views
        // inside it.
        super(context, list, R.layout.item_bloodsugar_servce);
        this.context = context;
    }

    @Override
    public BsdViewHolder getViewHolder(int position, View view, ViewGroup parent) {
        return new BsdViewHolder(view);
    }

    @Override
    protected void beforSetTag(int i, View view, ViewGroup viewGroup, BsdViewHolder bsdViewHolder) {

    }

    /**
     * values is the column number: 1 to 4, matching valueLayout1 to valueLayout4.
     */
    public interface OnValueClickListener {
        void onValueClick(int position, int values);
    }

    /**
     * The tap handlers read this field when the tap happens, so a new listener also applies to
     * rows that are already bound, without binding them again.
     */
    public void SetLisener(OnValueClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(List<DataBean> data) {
        super.setData(data);
        // Called after the base class stores the new list, so the rows are redrawn from the new
        // data.
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one row, so their lookups run once per row view rather than on every
     * bind.
     */
    public class BsdViewHolder implements WeightInitListener {

        TextView timeView, value1View, noData1View, value2View, noData2View, value3View, noData3View, value4View, noData4View;
        ImageView flag1View, flag2View, flag3View, flag4View;
        RelativeLayout valueLayout1, valueLayout2, valueLayout3, valueLayout4;

        /**
         * Finds the time view and, for each of the four columns, its value text, arrow image,
         * no-data text and clickable layout.
         */
        BsdViewHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.item_bsd_time);
            value1View = (TextView) view.findViewById(R.id.item_bsd_value1);
            flag1View = (ImageView) view.findViewById(R.id.item_bsd_flag1);
            noData1View = (TextView) view.findViewById(R.id.item_no_data1);
            valueLayout1 = (RelativeLayout) view.findViewById(R.id.item_rel_value1);
            value2View = (TextView) view.findViewById(R.id.item_bsd_value2);
            flag2View = (ImageView) view.findViewById(R.id.item_bsd_flag2);
            noData2View = (TextView) view.findViewById(R.id.item_no_data2);
            valueLayout2 = (RelativeLayout) view.findViewById(R.id.item_rel_value2);
            value3View = (TextView) view.findViewById(R.id.item_bsd_value3);
            flag3View = (ImageView) view.findViewById(R.id.item_bsd_flag3);
            noData3View = (TextView) view.findViewById(R.id.item_no_data3);
            valueLayout3 = (RelativeLayout) view.findViewById(R.id.item_rel_value3);
            value4View = (TextView) view.findViewById(R.id.item_bsd_value4);
            flag4View = (ImageView) view.findViewById(R.id.item_bsd_flag4);
            noData4View = (TextView) view.findViewById(R.id.item_no_data4);
            valueLayout4 = (RelativeLayout) view.findViewById(R.id.item_rel_value4);
        }

        @Override
        public void initWeight(final int position) {
            DataBean model = getItem(position);
            // Turns a date string in yyyy-MM-dd form into MM-dd for the narrow time column.
            timeView.setText(CommonUtil.ExchangeTimeformat(model.getDateFormat(), "yyyy-MM-dd", "MM-dd"));
            // A column counts as empty when its bean is null, its value is empty, or its value is
            // the literal text "null". Then the no-data view replaces the value and the arrow is
            // hidden.
            if (model.getFpg() == null || TextUtils.isEmpty(model.getFpg().value) || TextUtils.equals("null", model.getFpg().value)) {
                value1View.setVisibility(View.GONE);
                noData1View.setVisibility(View.VISIBLE);
                flag1View.setVisibility(View.GONE);
            } else {
                value1View.setVisibility(View.VISIBLE);
                noData1View.setVisibility(View.GONE);
                value1View.setText(model.getFpg().value);
                flag1View.setVisibility(View.GONE);
                // Flags 2–4 are hidden here as well, but each of the following three blocks sets
                // its own flag again on every path, so their final state comes from those blocks.
                flag2View.setVisibility(View.GONE);
                flag3View.setVisibility(View.GONE);
                flag4View.setVisibility(View.GONE);
                // TextUtils.equals accepts null, so a null status takes the last branch and hides
                // the arrow, just like any status other than "high" or "low".
                if (TextUtils.equals("high", model.getFpg().status)) {
                    flag1View.setVisibility(View.VISIBLE);
                    flag1View.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_arrow_up_red));
                } else if (TextUtils.equals("low", model.getFpg().status)) {
                    flag1View.setVisibility(View.VISIBLE);
                    flag1View.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_arrow_blue));
                } else {
                    flag1View.setVisibility(View.GONE);
                }
            }
            // Second column, with the same empty test and arrow rules as the first.
            if (model.getAbthbs() == null || TextUtils.isEmpty(model.getAbthbs().value) || TextUtils.equals("null", model.getAbthbs().value)) {
                value2View.setVisibility(View.GONE);
                noData2View.setVisibility(View.VISIBLE);
                flag2View.setVisibility(View.GONE);
            } else {
                value2View.setVisibility(View.VISIBLE);
                noData2View.setVisibility(View.GONE);
                value2View.setText(model.getAbthbs().value);
                if (TextUtils.equals("high", model.getAbthbs().status)) {
                    flag2View.setVisibility(View.VISIBLE);
                    flag2View.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_arrow_up_red));
                } else if (TextUtils.equals("low", model.getAbthbs().status)) {
                    flag2View.setVisibility(View.VISIBLE);
                    flag2View.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_arrow_blue));
                } else {
                    flag2View.setVisibility(View.GONE);
                }
            }
            // Third column, with the same empty test and arrow rules.
            if (model.getAlthbs() == null || TextUtils.isEmpty(model.getAlthbs().value) || TextUtils.equals("null", model.getAlthbs().value)) {
                value3View.setVisibility(View.GONE);
                noData3View.setVisibility(View.VISIBLE);
                flag3View.setVisibility(View.GONE);
            } else {
                value3View.setVisibility(View.VISIBLE);
                noData3View.setVisibility(View.GONE);
                value3View.setText(model.getAlthbs().value);
                if (TextUtils.equals("high", model.getAlthbs().status)) {
                    flag3View.setVisibility(View.VISIBLE);
                    flag3View.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_arrow_up_red));
                } else if (TextUtils.equals("low", model.getAlthbs().status)) {
                    flag3View.setVisibility(View.VISIBLE);
                    flag3View.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_arrow_blue));
                } else {
                    flag3View.setVisibility(View.GONE);
                }
            }
            // Fourth column, with the same empty test and arrow rules.
            if (model.getAdthbs() == null || TextUtils.isEmpty(model.getAdthbs().value) || TextUtils.equals("null", model.getAdthbs().value)) {
                value4View.setVisibility(View.GONE);
                noData4View.setVisibility(View.VISIBLE);
                flag4View.setVisibility(View.GONE);
            } else {
                value4View.setVisibility(View.VISIBLE);
                noData4View.setVisibility(View.GONE);
                value4View.setText(model.getAdthbs().value);
                if (TextUtils.equals("high", model.getAdthbs().status)) {
                    flag4View.setVisibility(View.VISIBLE);
                    flag4View.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_arrow_up_red));
                } else if (TextUtils.equals("low", model.getAdthbs().status)) {
                    flag4View.setVisibility(View.VISIBLE);
                    flag4View.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_arrow_blue));
                } else {
                    flag4View.setVisibility(View.GONE);
                }
            }
            // Handlers are set again on every bind because row views are reused for other
            // positions. The final position captured here is the one bound last, so a tap always
            // reports the row now shown.
            valueLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onValueClick(position, 1);
                    }
                }
            });
            valueLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onValueClick(position, 2);
                    }
                }
            });
            valueLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onValueClick(position, 3);
                    }
                }
            });
            valueLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onValueClick(position, 4);
                    }
                }
            });
        }
    }
}
