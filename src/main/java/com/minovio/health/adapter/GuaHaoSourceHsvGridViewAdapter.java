/*
 * Renders a doctor's appointment schedule as one column per date, each with a date, a weekday and
 * up to three slot cells for morning, afternoon and evening. For each period whose remaining-count
 * string is present, getView inflates a fresh slot cell and shows either the count or a full
 * marker. A click on an open cell flips that period's selection flag on the shared SourceData and
 * informs the ChooseSourceListener with the code "am", "pm" or "nt". It then rebinds the whole
 * list. The constructor's period and selectedDate let the first bound matching slot with places
 * left be preselected once, guarded by defaultSelected. Selection flags live on the data items, so
 * they survive view recycling and rebinding.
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
import com.minovio.health.protocol.model.GuaHaoSourceResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class GuaHaoSourceHsvGridViewAdapter extends BaseAdapter {

    ArrayList<GuaHaoSourceResult.SourceData> sources;
    Activity activity;
    ChooseSourceListener chooseListener;
    /**
     * Set once the period-and-date preselection has fired, so later rebinds, including those
     * triggered by clicks, neither reselect nor re-notify the listener; nothing in this class sets
     * it back to false.
     */
    private boolean defaultSelected=false;
    /**
     * Compared against the three period labels in getView, while selectedDate is compared against
     * sourcedate formatted as yyyy-MM-dd.
     */
    private String period;
    private String selectedDate;

    public GuaHaoSourceHsvGridViewAdapter(Activity activity, ArrayList<GuaHaoSourceResult.SourceData> sources, String period, String selectedDate){
        this.sources=sources;
        this.activity=activity;
        this.period=period;
        this.selectedDate=selectedDate;
    }
    public interface ChooseSourceListener {
         void chooseGuaHaoSource(GuaHaoSourceResult.SourceData sourceData,int position, boolean isSelected, String time);

    }
    /**
     * district is a dash-separated list indexed by period: 0 morning, 1 afternoon, 2 evening. For
     * example, "1-2" with i 1 picks "2" and shows the second campus label. Codes other than "1"
     * and "2" leave the view's visibility and text as they are, and an index past the end, such as
     * i 2 on "1-2", changes nothing. The parenthesized suffix is appended whenever the type
     * contains its marker and the index exists, even if no campus label was set.
     */
    private void showDistrict(String district,TextView textView,int i,String type){
        if(textView==null){
            return;
        }
        if(!TextUtils.isEmpty(district)){
            String[] dis_array=district.split("-");
            if(dis_array.length>i){
                if(TextUtils.equals("1",dis_array[i])){
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("华西院区");
                }else if(TextUtils.equals("2",dis_array[i])){
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("锦江院区");
                }
                if(!TextUtils.isEmpty(type)&&type.contains("特需门诊")){
                    textView.append("(特需)");
                }
            }
        }
    }
    @Override
    public int getCount() {
        return sources.size();
    }

    @Override
    public Object getItem(int position) {
        return sources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SourceViewHolder holder;
        if (convertView == null) {
            holder = new SourceViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_paiban_layout, parent, false);
            holder.dateView=convertView.findViewById(R.id.date);
            holder.weekView=convertView.findViewById(R.id.week);
            holder.morningContainer=convertView.findViewById(R.id.mooning_container_ll);
            holder.afternoonContainer=convertView.findViewById(R.id.afternoon_container);
            holder.eveningContainer=convertView.findViewById(R.id.evening_container);
            convertView.setTag(holder);
        } else {
            holder = (SourceViewHolder) convertView.getTag();
        }
        // A recycled row still holds the previous date's slot cells, click listeners and borders,
        // so all three containers are emptied and reset before binding. Without this, cells from
        // another date would stack up or stay clickable.
        holder.morningContainer.removeAllViews();
        holder.afternoonContainer.removeAllViews();
        holder.eveningContainer.removeAllViews();
        holder.morningContainer.setOnClickListener(null);
        holder.afternoonContainer.setOnClickListener(null);
        holder.eveningContainer.setOnClickListener(null);
        holder.morningContainer.setBackgroundResource(0);
        holder.afternoonContainer.setBackgroundResource(0);
        holder.eveningContainer.setBackgroundResource(0);

        final GuaHaoSourceResult.SourceData source = sources.get(position);
        String date = DateFormatTool.strtimeToFormatStr(source.sourcedate, "MM-dd");
        holder.dateView.setText(date);
        // sourcedate must hold epoch milliseconds as a decimal string for parseLong; a non-numeric
        // value throws NumberFormatException.
        Calendar calendar= Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(source.sourcedate));
        String week=getWeek(calendar.getTime());
        holder.weekView.setText(week);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;   // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int count = getCount();
        // Cell width defaults to 86 dp in pixels, but with five or fewer dates the screen width
        // less a 7 dp margin is shared equally. For example, at density 3, 1080 px minus 21 px
        // over 3 dates gives 353 px per cell. Height is 48.4 dp, which is 145 px at density 3
        // after truncation.
        int screenWidth = dm.widthPixels-CommonUtil.dip2px(7,activity);
        int width= (int) (86*density);
        if(count<=5) {
            width=screenWidth / count;
        }
        int hight= (int) (48.4*density);
        // The same params object is applied to all three containers and all three cells, so every
        // slot in a column has one size.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,hight);
        View morningView=LayoutInflater.from(activity).inflate(R.layout.inflater_gua_hao_sourece_code,holder.morningContainer,false);
        morningView.setLayoutParams(params);
        holder.morningContainer.setLayoutParams(params);
        holder.afternoonContainer.setLayoutParams(params);
        holder.eveningContainer.setLayoutParams(params);

        final TextView morningReside= (TextView) morningView.findViewById(R.id.reside_tv);
        final TextView morningHospital= morningView.findViewById(R.id.hospital_tv);
        final ImageView morningSelect= morningView.findViewById(R.id.select_iv);

        View afternoonView=LayoutInflater.from(activity).inflate(R.layout.inflater_gua_hao_sourece_code,holder.afternoonContainer,false);

        afternoonView.setLayoutParams(params);
        final TextView afternoonReside= (TextView) afternoonView.findViewById(R.id.reside_tv);
        final TextView afternoonHospital= afternoonView.findViewById(R.id.hospital_tv);
        final ImageView afternoonSelect= afternoonView.findViewById(R.id.select_iv);
        View eveningView=LayoutInflater.from(activity).inflate(R.layout.inflater_gua_hao_sourece_code,holder.eveningContainer,false);

        eveningView.setLayoutParams(params);
        final TextView eveningReside= (TextView) eveningView.findViewById(R.id.reside_tv);
        final TextView eveningHospital= eveningView.findViewById(R.id.hospital_tv);
        final ImageView eveningSelect= eveningView.findViewById(R.id.select_iv);
        // A period is drawn only when its count string is non-empty and not "null"; otherwise its
        // container stays empty and the column shows a gap there. Past this check the count must
        // parse as an integer.
        if(!TextUtils.isEmpty(source.morningleavenum)&& !TextUtils.equals("null",source.morningleavenum)){
            // The morning campus label is resolved before the count is checked, so it also shows
            // on full slots. The afternoon does the same after the count branch, while the evening
            // resolves it only when places remain.
            showDistrict(source.district,morningHospital,0,source.doctortypename);
            if(Integer.parseInt(source.morningleavenum)>0){
                // Preselection fires only when the period label and date match the constructor
                // arguments and no earlier slot was preselected. It sets the flag and tells the
                // listener as if the cell had been tapped.
                if(TextUtils.equals("上午",period)&&TextUtils.equals(selectedDate,DateFormatTool.strtimeToFormatStr(source.sourcedate, "yyyy-MM-dd"))&&!defaultSelected){
                    morningSelect.setVisibility(View.VISIBLE);
                    source.mooningSelected=true;
                    if(null!=chooseListener){
                        chooseListener.chooseGuaHaoSource(source,position,true,"am");
                    }
                    defaultSelected=true;
                }
                // The border follows the flag on the data item, red when selected and gray
                // otherwise, so it stays correct when the row is rebound after a click.
                if(source.mooningSelected){
                    holder.morningContainer.setBackgroundResource(R.drawable.shape_red_rel_border);
                } else {
                    holder.morningContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
                }
                morningReside.setText("剩"+source.morningleavenum+"个号");
                holder.morningContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click flips the selection and changes only the check mark directly.
                        // notifyDataSetChanged then rebinds every row so the border and text color
                        // follow the new flag. Selecting one slot does not clear the flags on
                        // other slots or dates.
                        if (!source.mooningSelected){
                            morningSelect.setVisibility(View.VISIBLE);
                            source.mooningSelected=true;
                            if(null!=chooseListener){
                                chooseListener.chooseGuaHaoSource(source,position,true,"am");
                            }
                        }else {
                            morningSelect.setVisibility(View.GONE);
                            source.mooningSelected=false;
                            if(null!=chooseListener){
                                chooseListener.chooseGuaHaoSource(source,position,false,"am");
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }else{
                // With no places left, the cell shows the full marker in second_color with a gray
                // border and gets no click listener, so tapping cannot select it.
                morningReside.setText("已满");
                morningReside.setTextColor(activity.getResources().getColor(R.color.second_color));
                holder.morningContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
            }
            holder.morningContainer.addView(morningView);
            // Runs after addView for full and open cells alike; a selected cell gets the check
            // mark and theme_red count text, overriding the second_color set for full cells.
            if(source.mooningSelected){
                morningSelect.setVisibility(View.VISIBLE);
                morningReside.setTextColor(activity.getResources().getColor(R.color.theme_red));
            }else{
                morningSelect.setVisibility(View.GONE);
            }
        }
        if(!TextUtils.isEmpty(source.afternoonleavenum) && !TextUtils.equals("null",source.afternoonleavenum)){

            if(Integer.parseInt(source.afternoonleavenum)>0){
                if(TextUtils.equals("下午",period)&&TextUtils.equals(selectedDate,DateFormatTool.strtimeToFormatStr(source.sourcedate, "yyyy-MM-dd"))&&!defaultSelected){
                    afternoonSelect.setVisibility(View.VISIBLE);
                    source.afternoonSelected=true;
                    if(null!=chooseListener){
                        chooseListener.chooseGuaHaoSource(source,position,true,"pm");
                    }
                    defaultSelected=true;
                }
                afternoonReside.setText("剩"+source.afternoonleavenum+"个号");
                if(source.afternoonSelected){
                    holder.afternoonContainer.setBackgroundResource(R.drawable.shape_red_rel_border);
                } else {
                    holder.afternoonContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
                }
                final ImageView selectView=afternoonSelect;

                holder.afternoonContainer.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (!source.afternoonSelected){
                            selectView.setVisibility(View.VISIBLE);
                            source.afternoonSelected=true;
                            if(null!=chooseListener){
                                chooseListener.chooseGuaHaoSource(source,position,true,"pm");
                            }
                        }else {
                            selectView.setVisibility(View.GONE);
                            source.afternoonSelected=false;
                            if(null!=chooseListener){
                                chooseListener.chooseGuaHaoSource(source,position,false,"pm");
                            }
                        }
                        notifyDataSetChanged();
                    }});
            }else{
                afternoonReside.setText("已满");
                afternoonReside.setTextColor(activity.getResources().getColor(R.color.second_color));
                holder.afternoonContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
            }
            showDistrict(source.district,afternoonHospital,1,source.doctortypename);
            holder.afternoonContainer.addView(afternoonView);
            if(source.afternoonSelected){
                afternoonSelect.setVisibility(View.VISIBLE);

                afternoonReside.setTextColor(activity.getResources().getColor(R.color.theme_red));
            }else{
                afternoonSelect.setVisibility(View.GONE);
            }
        }
        if(!TextUtils.isEmpty(source.eveningleavenum)&& !TextUtils.equals("null",source.eveningleavenum)){
            if(Integer.parseInt(source.eveningleavenum)>0){
                showDistrict(source.district,eveningHospital,2,source.doctortypename);
                if(TextUtils.equals("晚上",period)&&TextUtils.equals(selectedDate,DateFormatTool.strtimeToFormatStr(source.sourcedate, "yyyy-MM-dd"))&&!defaultSelected){
                    eveningSelect.setVisibility(View.VISIBLE);
                    source.eveningSelected=true;
                    if(null!=chooseListener){
                        chooseListener.chooseGuaHaoSource(source,position,true,"nt");
                    }
                    defaultSelected=true;
                }
                eveningReside.setText("剩"+source.eveningleavenum+"个号");
                if(source.eveningSelected){
                    holder.eveningContainer.setBackgroundResource(R.drawable.shape_red_rel_border);
                } else {
                    holder.eveningContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
                }
                final ImageView selectView=eveningSelect;
                holder.eveningContainer.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (!source.eveningSelected){
                            selectView.setVisibility(View.VISIBLE);
                            source.eveningSelected=true;
                            if(null!=chooseListener){
                                chooseListener.chooseGuaHaoSource(source,position,true,"nt");
                            }
                        }else {
                            selectView.setVisibility(View.GONE);
                            source.eveningSelected=false;
                            if(null!=chooseListener){
                                chooseListener.chooseGuaHaoSource(source,position,false,"nt");
                            }
                        }
                        notifyDataSetChanged();
                    }});
            }else{
                eveningReside.setText("已满");
                eveningReside.setTextColor(activity.getResources().getColor(R.color.second_color));
                holder.eveningContainer.setBackgroundResource(R.drawable.shape_gray_rel_border);
            }
            holder.eveningContainer.addView(eveningView);
            if(source.eveningSelected){
                eveningSelect.setVisibility(View.VISIBLE);
                eveningReside.setTextColor(activity.getResources().getColor(R.color.theme_red));
            }else{
                eveningSelect.setVisibility(View.GONE);
            }
        }

        return convertView;
    }


    /**
     * Holds the per-row views, found once at inflation and reused through the row's tag.
     */
    class SourceViewHolder {
        public TextView dateView,weekView;
        public LinearLayout morningContainer,afternoonContainer,eveningContainer;
    }

    /**
     * Formats with the pattern EEEE in the default locale, giving the full weekday name, such as
     * Monday in an English locale; a new formatter is created on each call.
     */
    public String getWeek(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        String reDate = sdf.format(date);
        return reDate;
    }

    /**
     * Must be set before the first bind for the preselection to reach the listener;
     * defaultSelected is already true on later binds, so a missed preselection is not reported
     * again.
     */
    public void setChooseGuaHaoSourceListener(ChooseSourceListener listener){
        this.chooseListener=listener;
    }

}
