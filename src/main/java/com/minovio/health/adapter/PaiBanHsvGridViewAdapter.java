/*
 * Renders each schedule entry as a grid cell. A cell holds a month-day date, a weekday label and
 * up to three time-slot boxes: morning "am", afternoon "pm" and evening "nt". Each box shows the
 * tickets left and the slot's start time. getView rebuilds every slot from the model on each call,
 * so the selection flags on the PanBanInfo objects are the state that drawing and clicking share.
 * When clickable is set, tapping an open slot toggles its flag and reports the change through
 * GuaHaoChooseListener, which the caller registers with setChooseGuaHaoListener. Cell width
 * depends on how many entries the list holds.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.PanBanResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.util.ArrayList;

public class PaiBanHsvGridViewAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so the click handlers write the selection flags straight into
     * the caller's PanBanInfo objects.
     */
    ArrayList<PanBanResultInfo.PanBanInfo> panBanInfos;

    /**
     * Stays null until setChooseGuaHaoListener is called; each click handler checks for null, so
     * tapping still toggles flags without a listener.
     */
    GuaHaoChooseListener chooseListener;

    /**
     * Serves as the inflater context, the source of display metrics for sizing cells, and the
     * source of colour resources.
     */
    Activity activity;

    /**
     * When false, no slot gets a click listener, so the grid only displays the schedule.
     */
    boolean clickable;

    /**
     * Stores its arguments as given; the selection listener is attached separately through
     * setChooseGuaHaoListener.
     */
    public PaiBanHsvGridViewAdapter(Activity activity, ArrayList<PanBanResultInfo.PanBanInfo> panBanInfos, boolean clickable) {
        this.panBanInfos = panBanInfos;
        this.activity = activity;
        this.clickable = clickable;
    }

    @Override
    public int getCount() {
        // Besides sizing the grid, this count drives the width rule in getView: more than five
        // entries switches cells to a fixed width.
        return panBanInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return panBanInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only stays tied to an entry while the list
        // order is unchanged.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in its tag, so only a freshly inflated view
        // looks up its five child views.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing the parent with attachToRoot false lets the item layout's params resolve
            // against the grid while the grid itself adds the row.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_paiban_layout, parent, false);
            holder.dateTv = (TextView) convertView.findViewById(R.id.date);
            holder.weekTv = (TextView) convertView.findViewById(R.id.week);
            holder.mooningContainer = (LinearLayout) convertView.findViewById(R.id.mooning_container_ll);
            holder.afternoonContainer = (LinearLayout) convertView.findViewById(R.id.afternoon_container);
            holder.eveningContainer = (LinearLayout) convertView.findViewById(R.id.evening_container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled cell still holds the slot views, listeners and borders of the position it
        // last showed. Clearing them first means a slot that is closed, or has no tickets here,
        // ends up empty, unclickable and without a border.
        holder.mooningContainer.removeAllViews();
        holder.afternoonContainer.removeAllViews();
        holder.eveningContainer.removeAllViews();
        holder.mooningContainer.setOnClickListener(null);
        holder.afternoonContainer.setOnClickListener(null);
        holder.eveningContainer.setOnClickListener(null);
        holder.mooningContainer.setBackgroundResource(0);
        holder.afternoonContainer.setBackgroundResource(0);
        holder.eveningContainer.setBackgroundResource(0);

        final PanBanResultInfo.PanBanInfo panBanInfo = panBanInfos.get(position);
        // Maps week codes "0" to "6" onto the weekday labels, Sunday first; any other code matches
        // no case and sets no text.
        switch (panBanInfo.week) {
            case "0":
                holder.weekTv.setText("星期日");
                break;
            case "1":
                holder.weekTv.setText("星期一");
                break;
            case "2":
                holder.weekTv.setText("星期二");
                break;
            case "3":
                holder.weekTv.setText("星期三");
                break;
            case "4":
                holder.weekTv.setText("星期四");
                break;
            case "5":
                holder.weekTv.setText("星期五");
                break;
            case "6":
                holder.weekTv.setText("星期六");
                break;
        }
        // The id is expected in yyyy-MM-dd form and is shown as month and day only.
        String date = DateFormatTool.parseStr(panBanInfo.id, "yyyy-MM-dd", "MM-dd");
        holder.dateTv.setText(date);

        // Display metrics are read again on every call, since they size the slots below.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int size = getCount();
        float density = dm.density;
        int gridViewWidth = dm.widthPixels;
        gridViewWidth = gridViewWidth - CommonUtil.dip2px(1, activity);
        int itemWidth;
        // With more than five entries, each slot is a fixed 85dp. With five or fewer, the screen
        // width minus 1dp is split into four. At density 3 on a 1080px screen, six entries give
        // 255px each. Four entries give about (1080 - 3) / 4 = 269px, if the 1dp conversion yields
        // 3px.
        if (size > 5) {
            itemWidth = (int) (85 * density);
        } else {
            itemWidth = (gridViewWidth / 4);
        }
        // One params object, with that width and a height of 46.4dp (139px at density 3), is
        // shared by all three containers and all three inflated slot views.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, (int) (density * 46.4));
        holder.mooningContainer.setLayoutParams(params);
        holder.afternoonContainer.setLayoutParams(params);
        holder.eveningContainer.setLayoutParams(params);
        // Each slot view is inflated on every call, but it is attached to its container only when
        // that slot is open and has tickets.
        View mooningView = LayoutInflater.from(activity).inflate(R.layout.inflater_paiban_residue_code, holder.mooningContainer, false);
        mooningView.setLayoutParams(params);
        final TextView mooningResideTv = (TextView) mooningView.findViewById(R.id.reside_tv);
        final TextView mooningStartTimeTv = (TextView) mooningView.findViewById(R.id.start_time_tv);
        final ImageView mooningSelectIv = (ImageView) mooningView.findViewById(R.id.select_iv);

        View afternoonView = LayoutInflater.from(activity).inflate(R.layout.inflater_paiban_residue_code, holder.afternoonContainer, false);
        afternoonView.setLayoutParams(params);
        final TextView afternoonResideTv = (TextView) afternoonView.findViewById(R.id.reside_tv);
        final TextView afternoonStartTimeTv = (TextView) afternoonView.findViewById(R.id.start_time_tv);
        final ImageView afternoonSelectIv = (ImageView) afternoonView.findViewById(R.id.select_iv);

        View eveningView = LayoutInflater.from(activity).inflate(R.layout.inflater_paiban_residue_code, holder.eveningContainer, false);
        eveningView.setLayoutParams(params);
        final TextView eveningResideTv = (TextView) eveningView.findViewById(R.id.reside_tv);
        final TextView eveningStartTimeTv = (TextView) eveningView.findViewById(R.id.start_time_tv);
        final ImageView eveningSelectIv = (ImageView) eveningView.findViewById(R.id.select_iv);

        // The morning box appears only when am is exactly "1" and amTickets parses to a positive
        // number; non-numeric text makes Integer.parseInt throw.
        if (TextUtils.equals("1", panBanInfo.am)) {
            if (!TextUtils.isEmpty(panBanInfo.amTickets) && Integer.parseInt(panBanInfo.amTickets) > 0) {
                final int ticketCount = Integer.parseInt(panBanInfo.amTickets);
                // An empty amUseTickets, or the literal text "null", counts as nothing used, so
                // the full total is shown.
                if (TextUtils.isEmpty(panBanInfo.amUseTickets) || panBanInfo.amUseTickets.equals("null")) {
                    mooningResideTv.setText("剩" + ticketCount + "个号");
                    holder.mooningContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
                } else {
                    // Remaining equals total minus used. With 10 total and 3 used, the box shows
                    // 剩7个号. With 10 and 10, or 10 and 12, the result is 0 or less, so it shows 已满
                    // in the muted second colour.
                    int ticketNum = ticketCount - Integer.parseInt(panBanInfo.amUseTickets);
                    if (ticketNum <= 0) {
                        mooningResideTv.setText("已满");
                        mooningResideTv.setTextColor(activity.getResources().getColor(R.color.second_color));
                        mooningStartTimeTv.setTextColor(activity.getResources().getColor(R.color.second_color));
                        holder.mooningContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
                    } else {
                        holder.mooningContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
                        mooningResideTv.setText("剩" + ticketNum + "个号");
                    }
                }
                // Keeps the first five characters of the start time, so "08:30:00" becomes
                // "08:30"; a string shorter than five characters throws.
                mooningStartTimeTv.setText("(" + panBanInfo.amStartTime.substring(0, 5) + "开始)");
                holder.mooningContainer.addView(mooningView);
                // The model's selected flag overrides the earlier colours and grey border with
                // red, so a selection survives scrolling and view recycling.
                if (panBanInfo.mooningSelected) {
                    mooningSelectIv.setVisibility(View.VISIBLE);
                    mooningResideTv.setTextColor(activity.getResources().getColor(R.color.theme_red));
                    mooningStartTimeTv.setTextColor(activity.getResources().getColor(R.color.theme_red));
                    holder.mooningContainer.setBackgroundResource(R.drawable.shape_red_rel_border);
                } else {
                    mooningSelectIv.setVisibility(View.GONE);
                }
                if (clickable) {
                    // The listener captures this position's model, ticket total and child views,
                    // and it sits on the container rather than on the inflated slot view.
                    holder.mooningContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Remaining tickets are recomputed at click time from amUseTickets,
                            // against the total captured when the cell was drawn.
                            if (!TextUtils.isEmpty(panBanInfo.amUseTickets) && !panBanInfo.amUseTickets.equals("null")) {
                                int ticketNum = ticketCount - Integer.parseInt(panBanInfo.amUseTickets);
                                // A remainder of zero or less blocks the click.
                                if (ticketNum <= 0) {
                                    return;
                                }
                            }
                            // Only the check icon changes here. The flag is written to the model,
                            // so the red text and border appear the next time getView draws this
                            // item.
                            if (!panBanInfo.mooningSelected) {
                                mooningSelectIv.setVisibility(View.VISIBLE);
                                panBanInfo.mooningSelected = true;
                                if (chooseListener != null) {
                                    // "am" tells the listener which slot changed, and the boolean
                                    // carries the new selection state.
                                    chooseListener.chooseGuaHao(panBanInfo, position, true, "am");
                                }
                            } else {
                                mooningSelectIv.setVisibility(View.GONE);
                                panBanInfo.mooningSelected = false;
                                if (chooseListener != null) {
                                    chooseListener.chooseGuaHao(panBanInfo, position, false, "am");
                                }
                            }
                        }
                    });
                }
            }
        }
        // The afternoon box follows the same rules as the morning one, using pm, pmTickets,
        // pmUseTickets and pmStartTime, and reports changes as "pm".
        if (TextUtils.equals("1", panBanInfo.pm)) {
            if (!TextUtils.isEmpty(panBanInfo.pmTickets) && Integer.parseInt(panBanInfo.pmTickets) > 0) {
                final int ticketCount = Integer.parseInt(panBanInfo.pmTickets);
                if (TextUtils.isEmpty(panBanInfo.pmUseTickets) || panBanInfo.pmUseTickets.equals("null")) {
                    afternoonResideTv.setText("剩" + ticketCount + "个号");
                    holder.afternoonContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
                } else {
                    int ticketNum = ticketCount - Integer.parseInt(panBanInfo.pmUseTickets);
                    // A remainder of zero or less shows 已满 for the afternoon.
                    if (ticketNum <= 0){
                        afternoonResideTv.setText("已满");
                        afternoonResideTv.setTextColor(activity.getResources().getColor(R.color.second_color));
                        afternoonStartTimeTv.setTextColor(activity.getResources().getColor(R.color.second_color));
                        holder.afternoonContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
                    }else {
                        afternoonResideTv.setText("剩" + ticketNum + "个号");
                        holder.afternoonContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
                    }
                }
                afternoonStartTimeTv.setText("(" + panBanInfo.pmStartTime.substring(0, 5) + "开始)");
                holder.afternoonContainer.addView(afternoonView);
                if (panBanInfo.afternoonSelected) {
                    afternoonSelectIv.setVisibility(View.VISIBLE);
                    afternoonResideTv.setTextColor(activity.getResources().getColor(R.color.theme_red));
                    afternoonStartTimeTv.setTextColor(activity.getResources().getColor(R.color.theme_red));
                    holder.afternoonContainer.setBackgroundResource(R.drawable.shape_red_rel_border);
                } else {
                    afternoonSelectIv.setVisibility(View.GONE);
                }
                if (clickable) {
                    holder.afternoonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A full afternoon returns here, before either the flag or the
                            // listener is touched.
                            if (!TextUtils.isEmpty(panBanInfo.pmUseTickets) && !panBanInfo.pmUseTickets.equals("null")) {
                                int ticketNum = ticketCount - Integer.parseInt(panBanInfo.pmUseTickets);
                                if (ticketNum <= 0) {
                                    return;
                                }
                            }
                            if (!panBanInfo.afternoonSelected) {
                                afternoonSelectIv.setVisibility(View.VISIBLE);
                                panBanInfo.afternoonSelected = true;
                                if (chooseListener != null) {
                                    chooseListener.chooseGuaHao(panBanInfo, position, true, "pm");
                                }
                            } else {
                                afternoonSelectIv.setVisibility(View.GONE);
                                panBanInfo.afternoonSelected = false;
                                if (chooseListener != null) {
                                    chooseListener.chooseGuaHao(panBanInfo, position, false, "pm");
                                }
                            }
                        }
                    });
                }
            }
        }
        // The evening box follows the same rules again, driven by the nt fields, and reports
        // changes as "nt".
        if (TextUtils.equals("1", panBanInfo.nt)) {
            if (!TextUtils.isEmpty(panBanInfo.ntTickets) && Integer.parseInt(panBanInfo.ntTickets) > 0) {
                final int ticketCount = Integer.parseInt(panBanInfo.ntTickets);
                if (TextUtils.isEmpty(panBanInfo.ntUseTickets) || panBanInfo.ntUseTickets.equals("null")) {
                    eveningResideTv.setText("剩" + ticketCount + "个号");
                    holder.eveningContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
                } else {
                    int ticketNum = ticketCount - Integer.parseInt(panBanInfo.ntUseTickets);
                    // A remainder of zero or less shows 已满 for the evening.
                    if (ticketNum <= 0){
                        eveningResideTv.setText("已满");
                        eveningResideTv.setTextColor(activity.getResources().getColor(R.color.second_color));
                        eveningStartTimeTv.setTextColor(activity.getResources().getColor(R.color.second_color));
                        holder.eveningContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
                    }else {
                        eveningResideTv.setText("剩" + ticketNum + "个号");
                        holder.eveningContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
                    }
                }
                eveningStartTimeTv.setText("(" + panBanInfo.ntStartTime.substring(0, 5) + "开始)");
                holder.eveningContainer.addView(eveningView);
                if (panBanInfo.eveningSelected) {
                    eveningSelectIv.setVisibility(View.VISIBLE);
                    eveningResideTv.setTextColor(activity.getResources().getColor(R.color.theme_red));
                    eveningStartTimeTv.setTextColor(activity.getResources().getColor(R.color.theme_red));
                    holder.eveningContainer.setBackgroundResource(R.drawable.shape_red_rel_border);
                } else {
                    eveningSelectIv.setVisibility(View.GONE);
                }
                if (clickable) {
                    holder.eveningContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A full evening returns here, before either the flag or the listener
                            // is touched.
                            if (!TextUtils.isEmpty(panBanInfo.ntUseTickets) && !panBanInfo.ntUseTickets.equals("null")) {
                                int ticketNum = ticketCount - Integer.parseInt(panBanInfo.ntUseTickets);
                                if (ticketNum <= 0) {
                                    return;
                                }
                            }
                            if (!panBanInfo.eveningSelected) {
                                eveningSelectIv.setVisibility(View.VISIBLE);
                                panBanInfo.eveningSelected = true;
                                if (chooseListener != null) {
                                    chooseListener.chooseGuaHao(panBanInfo, position, true, "nt");
                                }
                            } else {
                                eveningSelectIv.setVisibility(View.GONE);
                                panBanInfo.eveningSelected = false;
                                if (chooseListener != null) {
                                    chooseListener.chooseGuaHao(panBanInfo, position, false, "nt");
                                }
                            }
                        }
                    });
                }
            }
        }
        // Returns the recycled or newly inflated view, with its holder still stored in the tag for
        // the next reuse.
        return convertView;
    }

    /**
     * Replaces any earlier listener; passing null stops the reports while clicks still toggle the
     * model flags.
     */
    public void setChooseGuaHaoListener(GuaHaoChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * Caches the date and week labels and the three slot containers, so a recycled view skips
     * findViewById.
     */
    class ViewHolder {
        public TextView dateTv;
        public TextView weekTv;
        public LinearLayout mooningContainer;
        public LinearLayout afternoonContainer;
        public LinearLayout eveningContainer;

    }

    /**
     * Callback that the click handlers in getView invoke whenever a slot's selection changes.
     */
    public interface GuaHaoChooseListener {
        /**
         * Receives the changed model, its list position, the new selected state, and the slot code
         * t, which is "am", "pm" or "nt".
         */
        void chooseGuaHao(PanBanResultInfo.PanBanInfo panBanInfo, int position, boolean isSelected, String t);
    }

}
