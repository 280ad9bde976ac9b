/*
 * Lists an order's add-on items as checkable rows and reports each check change. initWeight sets
 * each row's checkbox from the item's isChecked flag, fills in the title, subtitle and price, and
 * wires the clicks. Tapping the title, subtitle or price flips the checkbox. The check listener
 * then writes "1" or "0" back to the item and passes the position to the OnValueChangedListener,
 * so the item list and the caller stay in step.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.DataEntity;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;
import com.minovio.health.widget.basetools.dialogs.OnValueChangedListener;

import java.util.List;

public class OrderVerify2AddtionalAdapter extends FinalBaseAdapter<DataEntity, OrderVerify2AddtionalAdapter.ViewHolder> {

    private OnValueChangedListener listener;
    /**
     * This is fixed at construction: true shows renewPrice on every row, false shows price.
     */
    private boolean renewal;


    public OrderVerify2AddtionalAdapter(FragmentActivity context, List<DataEntity> datas, boolean renewal, OnValueChangedListener listener) {
        super(context, datas, R.layout.item_order_verify2_addtional);
        this.listener = listener;
        this.renewal = renewal;
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, ViewHolder holder) {

    }

    @Override
    public ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new ViewHolder(convertView);
    }

    /**
     * setChecked fires the change listener whenever the state flips, so a tap on a label goes
     * through onCheckChanged just like a tap on the box.
     */
    private void toggleCheck(CheckBox checkbox) {
        if (checkbox.isChecked()) {
            checkbox.setChecked(false);
        } else {
            checkbox.setChecked(true);
        }
    }

    public class ViewHolder implements WeightInitListener {
        CheckBox checkBox;
        TextView titleText;
        TextView subText;
        TextView priceText;
        View itemView;

        ViewHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.inquiry_check);
            titleText = (TextView) view.findViewById(R.id.inquiry_title);
            subText = (TextView) view.findViewById(R.id.inquiry_sub);
            priceText = (TextView) view.findViewById(R.id.inquiry_price);
            itemView = view;
        }

        private void onSubtitleClick(View v) {
            toggleCheck(checkBox);
        }

        private void onPriceClick(View v) {
            toggleCheck(checkBox);
        }

        private void onTitleClick(View v) {
            toggleCheck(checkBox);
        }

        private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
            // This flag is what initWeight reads back when the row is bound again, so a recycled
            // row shows the right state.
            getItem(position).isChecked = isChecked ? "1" : "0";
            listener.onValueChanged(position, isChecked);
        }


        @Override
        public void initWeight(int position) {
            // The listener is removed first so that setting the recycled box for this row does not
            // fire the previous row's listener, which would write into that row's item and notify
            // the caller.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(TextUtils.equals(getItem(position).isChecked, "1"));
            // For type "1", description is used as a count, so "5" gives 胎监咨询-5次, and only "10"
            // shows the subtitle. Type "12" uses a fixed title. For any other type, the title and
            // subtitle keep what the recycled row showed.
            if (TextUtils.equals(getItem(position).type, "1")) {
                titleText.setText("胎监咨询-" + getItem(position).description + "次");
                if (TextUtils.equals(getItem(position).description, "10")) {
                    subText.setText("未使用满10次按每次26元收费，若超出套餐金额不加收费");
                    subText.setVisibility(View.VISIBLE);
                } else {
                    subText.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(getItem(position).type, "12")) {
                subText.setVisibility(View.GONE);
                titleText.setText("耗材包（胎监带一副，耦合剂一支）");
            }
            if (renewal) {
                priceText.setText(getItem(position).renewPrice + "元");
            } else {
                priceText.setText(getItem(position).price + "元");
            }
            // The listeners are set again on every bind. The check listener captures this row's
            // position, and it must be attached after the setChecked call above.
            subText.setOnClickListener(v -> onSubtitleClick(v));

            titleText.setOnClickListener(v -> onTitleClick(v));

            priceText.setOnClickListener(v -> onPriceClick(v));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(position, buttonView, isChecked));
        }
    }
}
