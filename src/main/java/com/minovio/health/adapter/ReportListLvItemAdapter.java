/*
 * Lists report items styled by their state code: "1", "2" and "3" each get their own label, color
 * and hint text. Strings and colors are resolved once in the constructor. For each state, the
 * first item bound after a data refresh "claims" the hint layout: its stateN flag is set and it
 * shows the hint. Other items show the hint only if their own flag is already set.
 * notifyDataSetChanged resets the three per-state flags so a new claim can happen, but it leaves
 * the item flags as they are.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class ReportListLvItemAdapter extends FinalBaseAdapter<ReportUnscrambleListItem, ReportListLvItemAdapter.ReportItemHolder> {

    private String nonInhouseHint;
    private String readHint;
    private String analyzingHint;
    private String analyzingText;
    private String readText;
    private String problemText;
    private int colorState3;
    private int colorState2;
    private int colorRed;
    /**
     * True means the next item bound with that state will claim the visible hint; the claim sets
     * it back to false.
     */
    private boolean flag1 = true;
    private boolean flag2 = true;
    private boolean flag3 = true;

    public ReportListLvItemAdapter(FragmentActivity context,
                                   List<ReportUnscrambleListItem> beans) {
        super(context, beans, R.layout.report_list_lvitem2);
        analyzingText = context.getString(R.string.jieduzhong1);
        readText = context.getString(R.string.yijiedu2);
        problemText = context.getString(R.string.wentibaogao3);
        analyzingHint = context.getString(R.string.hint_zhengzaiJieda1);
        readHint = context.getString(R.string.hint_yijieda2);
        nonInhouseHint = context.getString(R.string.hint_feiChanjianBaogao3);
        colorRed = context.getResources().getColor(R.color.theme_red);
        colorState2 = context.getResources().getColor(R.color.reportListColor1);
        colorState3 = context.getResources().getColor(R.color.reportListColor2);
    }

    @Override
    public void notifyDataSetChanged() {
        // The flags are reset before the base refresh so that the rebind that follows can claim
        // again. Item flags stay set, so an item that claimed before keeps its hint. If item 0
        // claimed first and item 4 is bound first after a refresh, both show the hint.
        setState1(true);
        setState2(true);
        setState3(true);
        super.notifyDataSetChanged();
    }

    /**
     * Calling setState1(false) stops any new claim for state "1" until the next
     * notifyDataSetChanged.
     */
    public void setState1(boolean state) {
        this.flag1 = state;
    }

    public void setState2(boolean state) {
        this.flag2 = state;
    }

    public void setState3(boolean state) {
        this.flag3 = state;
    }

    /**
     * No per-view setup is needed before the tag is set.
     */
    @Override
    protected void beforSetTag(int position, View view, ViewGroup parent, ReportItemHolder holder) {
    }

    @Override
    public ReportItemHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new ReportItemHolder(convertView);
    }

    public class ReportItemHolder implements WeightInitListener {
        ImageView redPoint;
        TextView titleView;
        TextView hintView;
        TextView dateView;

        View hintLine;
        TextView hintText;
        LinearLayout hintLayout;


        ReportItemHolder(View view) {
            redPoint = (ImageView) view.findViewById(R.id.reportListLvItemRedPoint1);
            titleView = (TextView) view.findViewById(R.id.reportListLvItemTitleTv1);
            hintView = (TextView) view.findViewById(R.id.reportListLvItemHintTv3);
            dateView = (TextView) view.findViewById(R.id.reportListLvItemDateTv3);

            hintLine = view.findViewById(R.id.reportListLvItemHintV1);
            hintText = (TextView) view.findViewById(R.id.reportListLvItemHintTv2);
            hintLayout = (LinearLayout) view.findViewById(R.id.reportListLvItemHintLL1);
        }

        @Override
        public void initWeight(int position) {
            // A state outside "1" to "3" matches no case, so the red point, hint style and hint
            // visibility left over from the recycled view remain; only the title and date are
            // updated.
            switch (getItem(position).state) {
                case "1":
                    redPoint.setVisibility(View.INVISIBLE);
                    hintLine.setBackgroundColor(colorRed);
                    hintText.setText(analyzingText);
                    hintText.setTextColor(colorRed);
                    hintView.setText(analyzingHint);
                    // The first item bound with this state claims the hint, and its flag keeps the
                    // hint shown on later binds.
                    if (flag1) {
                        hintLayout.setVisibility(View.VISIBLE);
                        flag1 = false;
                        getItem(position).state1 = true;
                    } else {
                        if (getItem(position).state1) {
                            hintLayout.setVisibility(View.VISIBLE);
                        } else {
                            hintLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "2":
                    // State "2" is the only state that shows the red point, and only while the
                    // item is unread.
                    if(getItem(position).readState) {
                        redPoint.setVisibility(View.INVISIBLE);
                    } else {
                        redPoint.setVisibility(View.VISIBLE);
                    }

                    hintLine.setBackgroundColor(colorState2);
                    hintText.setText(readText);
                    hintText.setTextColor(colorState2);
                    hintView.setText(readHint);
                    if (flag2) {
                        hintLayout.setVisibility(View.VISIBLE);
                        flag2 = false;
                        getItem(position).state2 = true;
                    } else {
                        if (getItem(position).state2) {
                            hintLayout.setVisibility(View.VISIBLE);
                        } else {
                            hintLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "3":
                    redPoint.setVisibility(View.INVISIBLE);
                    hintLine.setBackgroundColor(colorState3);
                    hintText.setText(problemText);
                    hintText.setTextColor(colorState3);
                    hintView.setText(nonInhouseHint);
                    if (flag3) {
                        hintLayout.setVisibility(View.VISIBLE);
                        flag3 = false;
                        getItem(position).state3 = true;
                    } else {
                        if (getItem(position).state3) {
                            hintLayout.setVisibility(View.VISIBLE);
                        } else {
                            hintLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
            // Set for every state, after the switch.
            titleView.setText(getItem(position).digest);
            dateView.setText(getItem(position).createDate);
        }
    }
}
