/*
 * Binds a list where each row shows two tooth records side by side, taken from a
 * ToothGrouthItemBean holding a pair of ToothGrouthBean entries. The first entry supplies the
 * row's age period. Each entry supplies a tooth name and a date cell showing either the teething
 * date cut to year-month-day or a placeholder when no date is set. Date cells are coloured
 * theme_red or onet_color depending on whether a record exists, and tapping a date cell hands that
 * entry to the OnItemClickListener2.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.bean.ToothGrouthBean;
import com.minovio.health.bean.ToothGrouthItemBean;
import com.minovio.health.utils.DateUtils;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class ToothgrowthListAdapter extends FinalBaseAdapter<ToothGrouthItemBean, ToothgrowthListAdapter.ViewHolder> {

    private OnItemClickListener2 listener;
    /**
     * Kept from the constructor for looking up text colours in initWeight.
     */
    private Context context;

    /**
     * Replacing or clearing the listener takes effect on the next tap, because the click handlers
     * read this field only when tapped.
     */
    public void setOnItemClickListener(OnItemClickListener2 listener){
        this.listener = listener;
    }

    public ToothgrowthListAdapter(FragmentActivity context, List<ToothGrouthItemBean> list) {
        super(context, list, R.layout.item_toothgrowth );
        this.context = context;
    }

    @Override
    public ToothgrowthListAdapter.ViewHolder getViewHolder(int position, View v, ViewGroup parent) {
        return new ToothgrowthListAdapter.ViewHolder(v);
    }

    @Override
    protected void beforSetTag(int position, View v, ViewGroup parent, ToothgrowthListAdapter.ViewHolder vh) {
    }

    public class ViewHolder implements WeightInitListener {
        TextView ageArea;

        TextView toothName1;
        TextView toothName2;
        TextView toothTime1;
        TextView toothTime2;


        ViewHolder(View v) {
            ageArea = (TextView) v.findViewById(R.id.age_area);
            toothName1 = (TextView) v.findViewById(R.id.tooth_name1);
            toothName2 = (TextView) v.findViewById(R.id.tooth_name2);
            toothTime1 = ((TextView) v.findViewById(R.id.tooth_time1));
            toothTime2 = ((TextView) v.findViewById(R.id.tooth_time2));
        }

        @Override
        public void initWeight(final int position) {
            ToothGrouthItemBean itemBean = getItem(position);
            if (itemBean == null) return;
            // A row must carry exactly two entries. A null item, a null array or any other length
            // returns before any view is touched, so the row keeps whatever it last showed.
            if (itemBean.getToothGrouthitem() == null || itemBean.getToothGrouthitem().length != 2) return;
            ageArea.setText(itemBean.getToothGrouthitem()[0].getPeriod());
            toothName1.setText(itemBean.getToothGrouthitem()[0].getTeethName());
            toothName2.setText(itemBean.getToothGrouthitem()[1].getTeethName());
            // An empty or null date shows the placeholder text. Values longer than ten characters
            // are treated as "yyyy-MM-dd HH:mm:ss" and reformatted to "yyyy-MM-dd", so a
            // 19-character timestamp shows only its 10-character date part. Values of ten
            // characters or fewer are shown as they are.
            if (TextUtils.isEmpty(itemBean.getToothGrouthitem()[0].getTeethingDate())) {
                toothTime1.setText("记录时间");
            } else {
                if (itemBean.getToothGrouthitem()[0].getTeethingDate().length() > 10)
                    toothTime1.setText(DateUtils.reformatDate(itemBean.getToothGrouthitem()[0].getTeethingDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                else
                    toothTime1.setText(itemBean.getToothGrouthitem()[0].getTeethingDate());
            }

            // The second cell follows the same rule as the first, with the text built in a local
            // variable before it is set.
            String date;
            if (!TextUtils.isEmpty(itemBean.getToothGrouthitem()[1].getTeethingDate())) {
                if (itemBean.getToothGrouthitem()[1].getTeethingDate().length() > 10)
                    date = DateUtils.reformatDate(itemBean.getToothGrouthitem()[1].getTeethingDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                else
                    date = itemBean.getToothGrouthitem()[1].getTeethingDate();
            } else {
                date = "记录时间";
            }
            toothTime2.setText(date);
            // The first cell is coloured by its teething date: theme_red when it is empty,
            // onet_color otherwise.
            if (TextUtils.isEmpty(itemBean.getToothGrouthitem()[0].getTeethingDate()) &&
                    TextUtils.isEmpty(itemBean.getToothGrouthitem()[0].getTeethingDate())) {
                toothTime1.setTextColor(ContextCompat.getColor(context, R.color.theme_red));
            } else {
                toothTime1.setTextColor(ContextCompat.getColor(context, R.color.onet_color));
            }
            // The second cell is coloured by its update and create dates rather than its teething
            // date, and turns theme_red only when both are empty.
            if (TextUtils.isEmpty(itemBean.getToothGrouthitem()[1].getUpdateDate()) &&
                    TextUtils.isEmpty(itemBean.getToothGrouthitem()[1].getCreateDate())) {
                toothTime2.setTextColor(ContextCompat.getColor(context, R.color.theme_red));
            } else {
                toothTime2.setTextColor(ContextCompat.getColor(context, R.color.onet_color));
            }

            // Each tap looks the item up again by the position bound here and passes its first or
            // second entry to match the cell that was tapped.
            toothTime1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getItem(position).getToothGrouthitem()[0]);
                    }
                }
            });

            toothTime2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getItem(position).getToothGrouthitem()[1]);
                    }
                }
            });
        }
    }

    /**
     * Receives the single ToothGrouthBean behind the tapped date cell.
     */
    public interface OnItemClickListener2{
        void onItemClick(ToothGrouthBean item);
    }
}
