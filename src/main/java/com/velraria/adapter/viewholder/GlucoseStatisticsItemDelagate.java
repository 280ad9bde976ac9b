/*
 * Binds one list row whose showType is 1 into eight reading slots, each keyed by a short string
 * such as "fpg" or "wsthbs" and backed by a DataBean getter of the same name. For every slot,
 * convert writes the row's date and a fixed label. If the getter returns a reading, it shows the
 * reading's value, with a red up arrow or a blue arrow chosen from the reading's status; if the
 * getter returns null, it hides those views and shows the add-new view. Taps on four views per
 * slot go to the ItemInvoker given to the constructor, as a GlsBloodSugarStatisticsBean built from
 * the slot key, the row's date and id, and the reading's own date.
 */
package com.velraria.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velraria.bean.DataBean;
import com.velraria.bean.GlsBloodSugarStatisticsBean;
import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

/**
 * Holds no per-row state: the only fields are the two set in the constructor, so one instance can
 * bind any number of rows.
 */
public class GlucoseStatisticsItemDelagate implements ItemViewDelegate<DataBean> {
    /**
     * Used only as the source for ContextCompat.getDrawable when convert picks a status arrow; it
     * is never reassigned after construction.
     */
    private Context mContext;
    /**
     * Receives every tap from every slot of every row. The click lambdas call it with no null
     * check, so the constructor expects a non-null invoker.
     */
    private ItemInvoker<GlsBloodSugarStatisticsBean> mLisener;
    public GlucoseStatisticsItemDelagate(Context mContext,ItemInvoker<GlsBloodSugarStatisticsBean> invoker){
        this.mLisener=invoker;
        this.mContext=mContext;
    }

    @Override
    public boolean isForViewType(DataBean item, int position) {
        // Matches only rows whose showType is exactly 1 and returns false for any other value,
        // including 0. The item is dereferenced directly, so the list must not contain null
        // entries.
        return item.showType == 1;
    }

    @Override
    public int getItemViewLayoutId() {
        // The layout must define every id that convert references: a time, label, value, state
        // arrow and add-new view for each of the eight slots, forty ids in all.
        return R.layout.layout_glucose_statistics_item;
    }

    /**
     * Handles the eight slots in a fixed order with the same logic. Slots differ only in the
     * getter, the id suffix, the label string and the key passed to the click bean. Every branch
     * sets the visibility of the value, arrow and add-new views explicitly, so a holder bound
     * again for a different item keeps nothing from its previous item.
     */
    @Override
    public void convert(NormalViewHolder holder, DataBean item, int position) {
        // Every slot shows the same formatted date, taken from the row; the individual reading's
        // date is used only in the click payload.
        holder.setText(R.id.timeChildFpg,item.getDateFormat());
        holder.setText(R.id.typeChildFpg, "空腹");
        // A null reading means this slot has no value yet, and the else branch shows the add-new
        // view in place of the value.
        if(item.getFpg()!=null){
            holder.setVisible(R.id.valueChildFpg,true);
            holder.setVisible(R.id.addNewStateFpg,false);
            // The value string is shown as given, so any rounding or units must already be part of
            // it.
            holder.setText(R.id.valueChildFpg,item.getFpg().value);
            // TextUtils.equals accepts null and is case-sensitive. Status "high" gives the red up
            // arrow and "low" gives the blue arrow; null, "normal" and "HIGH" all fall through to
            // the hidden arrow below.
            if (TextUtils.equals("high",item.getFpg().status))
            {
                holder.setVisible(R.id.valueStateFpg, true);
                holder.setImageDrawable(R.id.valueStateFpg, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if(TextUtils.equals("low",item.getFpg().status))
            {
                holder.setVisible(R.id.valueStateFpg, true);
                holder.setImageDrawable(R.id.valueStateFpg, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else
            {
                // Hiding the arrow here matters when a holder is bound again: a holder that last
                // showed a high reading would otherwise keep its red arrow next to a normal value.
                holder.setVisible(R.id.valueStateFpg, false);
            }
        }else{
            // Example: when getFpg() returns null, the add-new view is shown and both the value
            // text and the arrow are hidden. The time and label set above stay visible.
            holder.setVisible(R.id.addNewStateFpg,true);
            holder.setVisible(R.id.valueChildFpg,false);
            holder.setVisible(R.id.valueStateFpg,false);
        }
        // The lambda calls item.getFpg() when tapped, not when bound, so the payload reflects the
        // item's fields at click time. Position is the value passed to this bind. With no reading,
        // the last argument is the empty string rather than null, giving ("fpg", dateFormat,
        // fhrId, "").
        holder.setOnClickListener(R.id.timeChildFpg,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("fpg",item.getDateFormat(),item.getFhrId(),item.getFpg()==null?"":item.getFpg().date),position));
        holder.setOnClickListener(R.id.typeChildFpg,v ->mLisener.invoke(new GlsBloodSugarStatisticsBean("fpg",item.getDateFormat(),item.getFhrId(),item.getFpg()==null?"":item.getFpg().date),position));
        holder.setOnClickListener(R.id.valueChildFpg,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("fpg",item.getDateFormat(),item.getFhrId(),item.getFpg()==null?"":item.getFpg().date),position));
        // The add-new view sends exactly the same bean as the other three views. The only thing in
        // the payload that separates adding from editing is whether the reading-date field is
        // empty.
        holder.setOnClickListener(R.id.addNewStateFpg,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("fpg",item.getDateFormat(),item.getFhrId(),item.getFpg()==null?"":item.getFpg().date),position));



        // This block repeats the first slot using getAbthbs and the Abthbs-suffixed ids. A change
        // to how one slot is displayed has to be copied into all eight blocks.
        holder.setText(R.id.timeChildAbthbs,item.getDateFormat());
        holder.setText(R.id.typeChildAbthbs, "早餐后");
        if(item.getAbthbs()!=null){
            holder.setVisible(R.id.valueChildAbthbs,true);
            holder.setVisible(R.id.addNewStateAbthbs,false);
            holder.setText(R.id.valueChildAbthbs,item.getAbthbs().value);
            if (TextUtils.equals("high",item.getAbthbs().status))
            {
                holder.setVisible(R.id.valueStateAbthbs, true);
                holder.setImageDrawable(R.id.valueStateAbthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if(TextUtils.equals("low",item.getAbthbs().status))
            {
                holder.setVisible(R.id.valueStateAbthbs, true);
                holder.setImageDrawable(R.id.valueStateAbthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else
            {
                holder.setVisible(R.id.valueStateAbthbs, false);
            }
        }else{
            holder.setVisible(R.id.addNewStateAbthbs,true);
            holder.setVisible(R.id.valueChildAbthbs,false);
            holder.setVisible(R.id.valueStateAbthbs,false);
        }
        // The key "abthbs" has to agree with the getter used for the date argument. A listener
        // line copied from another slot with only one of the two changed would report a mismatched
        // key and date.
        holder.setOnClickListener(R.id.timeChildAbthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("abthbs",item.getDateFormat(),item.getFhrId(),item.getAbthbs()==null?"":item.getAbthbs().date),position));
        holder.setOnClickListener(R.id.typeChildAbthbs,v ->mLisener.invoke(new GlsBloodSugarStatisticsBean("abthbs",item.getDateFormat(),item.getFhrId(),item.getAbthbs()==null?"":item.getAbthbs().date),position));
        holder.setOnClickListener(R.id.valueChildAbthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("abthbs",item.getDateFormat(),item.getFhrId(),item.getAbthbs()==null?"":item.getAbthbs().date),position));
        holder.setOnClickListener(R.id.addNewStateAbthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("abthbs",item.getDateFormat(),item.getFhrId(),item.getAbthbs()==null?"":item.getAbthbs().date),position));


        // This block uses getApthbs. Its label string differs from the neighbouring slots, but its
        // visibility rules are the same.
        holder.setText(R.id.timeChildApthbs,item.getDateFormat());
        holder.setText(R.id.typeChildApthbs, "午餐前");
        if(item.getApthbs()!=null){
            holder.setVisible(R.id.valueChildApthbs,true);
            holder.setVisible(R.id.addNewStateApthbs,false);
            holder.setText(R.id.valueChildApthbs,item.getApthbs().value);
            if (TextUtils.equals("high",item.getApthbs().status))
            {
                holder.setVisible(R.id.valueStateApthbs, true);
                holder.setImageDrawable(R.id.valueStateApthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if(TextUtils.equals("low",item.getApthbs().status))
            {
                holder.setVisible(R.id.valueStateApthbs, true);
                holder.setImageDrawable(R.id.valueStateApthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else
            {
                holder.setVisible(R.id.valueStateApthbs, false);
            }
        }else{
            holder.setVisible(R.id.addNewStateApthbs,true);
            holder.setVisible(R.id.valueChildApthbs,false);
            holder.setVisible(R.id.valueStateApthbs,false);
        }
        // Each tap builds a new bean, so a bean kept from an earlier tap does not see later
        // changes to the item.
        holder.setOnClickListener(R.id.timeChildApthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("apthbs",item.getDateFormat(),item.getFhrId(),item.getApthbs()==null?"":item.getApthbs().date),position));
        holder.setOnClickListener(R.id.typeChildApthbs,v ->mLisener.invoke(new GlsBloodSugarStatisticsBean("apthbs",item.getDateFormat(),item.getFhrId(),item.getApthbs()==null?"":item.getApthbs().date),position));
        holder.setOnClickListener(R.id.valueChildApthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("apthbs",item.getDateFormat(),item.getFhrId(),item.getApthbs()==null?"":item.getApthbs().date),position));
        holder.setOnClickListener(R.id.addNewStateApthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("apthbs",item.getDateFormat(),item.getFhrId(),item.getApthbs()==null?"":item.getApthbs().date),position));


        // This block uses getAlthbs and has the same three possible states: value with an arrow,
        // value without an arrow, or the add-new view alone.
        holder.setText(R.id.timeChildAlthbs,item.getDateFormat());
        holder.setText(R.id.typeChildAlthbs, "午餐后");
        if(item.getAlthbs()!=null){
            holder.setVisible(R.id.valueChildAlthbs,true);
            holder.setVisible(R.id.addNewStateAlthbs,false);
            holder.setText(R.id.valueChildAlthbs,item.getAlthbs().value);
            if (TextUtils.equals("high",item.getAlthbs().status))
            {
                holder.setVisible(R.id.valueStateAlthbs, true);
                holder.setImageDrawable(R.id.valueStateAlthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if(TextUtils.equals("low",item.getAlthbs().status))
            {
                holder.setVisible(R.id.valueStateAlthbs, true);
                holder.setImageDrawable(R.id.valueStateAlthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else
            {
                holder.setVisible(R.id.valueStateAlthbs, false);
            }
        }else{
            holder.setVisible(R.id.addNewStateAlthbs,true);
            holder.setVisible(R.id.valueChildAlthbs,false);
            holder.setVisible(R.id.valueStateAlthbs,false);
        }
        // The fhrId comes from the row, not from the reading, so all eight slots of one row send
        // the same id and differ only in the key and the reading date.
        holder.setOnClickListener(R.id.timeChildAlthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("althbs",item.getDateFormat(),item.getFhrId(),item.getAlthbs()==null?"":item.getAlthbs().date),position));
        holder.setOnClickListener(R.id.typeChildAlthbs,v ->mLisener.invoke(new GlsBloodSugarStatisticsBean("althbs",item.getDateFormat(),item.getFhrId(),item.getAlthbs()==null?"":item.getAlthbs().date),position));
        holder.setOnClickListener(R.id.valueChildAlthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("althbs",item.getDateFormat(),item.getFhrId(),item.getAlthbs()==null?"":item.getAlthbs().date),position));
        holder.setOnClickListener(R.id.addNewStateAlthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("althbs",item.getDateFormat(),item.getFhrId(),item.getAlthbs()==null?"":item.getAlthbs().date),position));


        // This block uses getBdthbs and the Bdthbs-suffixed ids, with the same null check deciding
        // between the value and the add-new view.
        holder.setText(R.id.timeChildBdthbs,item.getDateFormat());
        holder.setText(R.id.typeChildBdthbs, "晚餐前");
        if(item.getBdthbs()!=null){
            holder.setVisible(R.id.valueChildBdthbs,true);
            holder.setVisible(R.id.addNewStateBdthbs,false);
            // A reading that exists but has an empty value string still counts as present: the
            // value view is shown blank and the add-new view stays hidden.
            holder.setText(R.id.valueChildBdthbs,item.getBdthbs().value);
            if (TextUtils.equals("high",item.getBdthbs().status))
            {
                holder.setVisible(R.id.valueStateBdthbs, true);
                holder.setImageDrawable(R.id.valueStateBdthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if(TextUtils.equals("low",item.getBdthbs().status))
            {
                holder.setVisible(R.id.valueStateBdthbs, true);
                holder.setImageDrawable(R.id.valueStateBdthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else
            {
                holder.setVisible(R.id.valueStateBdthbs, false);
            }
        }else{
            holder.setVisible(R.id.addNewStateBdthbs,true);
            holder.setVisible(R.id.valueChildBdthbs,false);
            holder.setVisible(R.id.valueStateBdthbs,false);
        }
        // The key is "bdthbs". If getBdthbs() returns null at tap time, the bean carries an empty
        // date even if a reading was shown when the row was bound.
        holder.setOnClickListener(R.id.timeChildBdthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("bdthbs",item.getDateFormat(),item.getFhrId(),item.getBdthbs()==null?"":item.getBdthbs().date),position));
        holder.setOnClickListener(R.id.typeChildBdthbs,v ->mLisener.invoke(new GlsBloodSugarStatisticsBean("bdthbs",item.getDateFormat(),item.getFhrId(),item.getBdthbs()==null?"":item.getBdthbs().date),position));
        holder.setOnClickListener(R.id.valueChildBdthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("bdthbs",item.getDateFormat(),item.getFhrId(),item.getBdthbs()==null?"":item.getBdthbs().date),position));
        holder.setOnClickListener(R.id.addNewStateBdthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("bdthbs",item.getDateFormat(),item.getFhrId(),item.getBdthbs()==null?"":item.getBdthbs().date),position));



        // This block uses getAdthbs. It is handled the same way as the slots above and shown with
        // its own fixed label.
        holder.setText(R.id.timeChildAdthbs,item.getDateFormat());
        holder.setText(R.id.typeChildAdthbs, "晚餐后");
        if(item.getAdthbs()!=null){
            holder.setVisible(R.id.valueChildAdthbs,true);
            holder.setVisible(R.id.addNewStateAdthbs,false);
            holder.setText(R.id.valueChildAdthbs,item.getAdthbs().value);
            // Only the exact strings "high" and "low" show an arrow. Any other status leaves the
            // value visible with no arrow.
            if (TextUtils.equals("high",item.getAdthbs().status))
            {
                holder.setVisible(R.id.valueStateAdthbs, true);
                holder.setImageDrawable(R.id.valueStateAdthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if(TextUtils.equals("low",item.getAdthbs().status))
            {
                holder.setVisible(R.id.valueStateAdthbs, true);
                holder.setImageDrawable(R.id.valueStateAdthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else
            {
                holder.setVisible(R.id.valueStateAdthbs, false);
            }
        }else{
            holder.setVisible(R.id.addNewStateAdthbs,true);
            holder.setVisible(R.id.valueChildAdthbs,false);
            holder.setVisible(R.id.valueStateAdthbs,false);
        }
        // The key is "adthbs", and the reading date comes from getAdthbs() when tapped, or is the
        // empty string when there is no reading.
        holder.setOnClickListener(R.id.timeChildAdthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("adthbs",item.getDateFormat(),item.getFhrId(),item.getAdthbs()==null?"":item.getAdthbs().date),position));
        holder.setOnClickListener(R.id.typeChildAdthbs,v ->mLisener.invoke(new GlsBloodSugarStatisticsBean("adthbs",item.getDateFormat(),item.getFhrId(),item.getAdthbs()==null?"":item.getAdthbs().date),position));
        holder.setOnClickListener(R.id.valueChildAdthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("adthbs",item.getDateFormat(),item.getFhrId(),item.getAdthbs()==null?"":item.getAdthbs().date),position));
        holder.setOnClickListener(R.id.addNewStateAdthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("adthbs",item.getDateFormat(),item.getFhrId(),item.getAdthbs()==null?"":item.getAdthbs().date),position));


        // This block uses getBsthbs, the second-to-last of the eight slots, and has the same
        // visibility rules.
        holder.setText(R.id.timeChildBsthbs,item.getDateFormat());
        holder.setText(R.id.typeChildBsthbs, "睡前");
        if(item.getBsthbs()!=null){
            holder.setVisible(R.id.valueChildBsthbs,true);
            holder.setVisible(R.id.addNewStateBsthbs,false);
            holder.setText(R.id.valueChildBsthbs,item.getBsthbs().value);
            if (TextUtils.equals("high",item.getBsthbs().status))
            {
                holder.setVisible(R.id.valueStateBsthbs, true);
                holder.setImageDrawable(R.id.valueStateBsthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if(TextUtils.equals("low",item.getBsthbs().status))
            {
                holder.setVisible(R.id.valueStateBsthbs, true);
                holder.setImageDrawable(R.id.valueStateBsthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else
            {
                holder.setVisible(R.id.valueStateBsthbs, false);
            }
        }else{
            holder.setVisible(R.id.addNewStateBsthbs,true);
            holder.setVisible(R.id.valueChildBsthbs,false);
            holder.setVisible(R.id.valueStateBsthbs,false);
        }
        // The key is "bsthbs". As in every slot, the time, label, value and add-new views all send
        // an identical bean.
        holder.setOnClickListener(R.id.timeChildBsthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("bsthbs",item.getDateFormat(),item.getFhrId(),item.getBsthbs()==null?"":item.getBsthbs().date),position));
        holder.setOnClickListener(R.id.typeChildBsthbs,v ->mLisener.invoke(new GlsBloodSugarStatisticsBean("bsthbs",item.getDateFormat(),item.getFhrId(),item.getBsthbs()==null?"":item.getBsthbs().date),position));
        holder.setOnClickListener(R.id.valueChildBsthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("bsthbs",item.getDateFormat(),item.getFhrId(),item.getBsthbs()==null?"":item.getBsthbs().date),position));
        holder.setOnClickListener(R.id.addNewStateBsthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("bsthbs",item.getDateFormat(),item.getFhrId(),item.getBsthbs()==null?"":item.getBsthbs().date),position));

        // This block uses getWsthbs and is the last slot. Adding a slot means adding a block after
        // this one and matching ids in the layout.
        holder.setText(R.id.timeChildWsthbs,item.getDateFormat());
        holder.setText(R.id.typeChildWsthbs, "凌晨");
        // Like every slot, this test runs against the item's current reading on each bind, so a
        // reading added to the item shows up the next time the row is bound.
        if(item.getWsthbs()!=null){
            holder.setVisible(R.id.valueChildWsthbs,true);
            holder.setVisible(R.id.addNewStateWsthbs,false);
            holder.setText(R.id.valueChildWsthbs,item.getWsthbs().value);
            if (TextUtils.equals("high",item.getWsthbs().status))
            {
                holder.setVisible(R.id.valueStateWsthbs, true);
                holder.setImageDrawable(R.id.valueStateWsthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if(TextUtils.equals("low",item.getWsthbs().status))
            {
                holder.setVisible(R.id.valueStateWsthbs, true);
                holder.setImageDrawable(R.id.valueStateWsthbs, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else
            {
                holder.setVisible(R.id.valueStateWsthbs, false);
            }
        }else{
            holder.setVisible(R.id.addNewStateWsthbs,true);
            holder.setVisible(R.id.valueChildWsthbs,false);
            holder.setVisible(R.id.valueStateWsthbs,false);
        }
        // Position is the value passed to convert for this bind, and it is the same for all 32
        // listeners in the row.
        holder.setOnClickListener(R.id.timeChildWsthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("wsthbs",item.getDateFormat(),item.getFhrId(),item.getWsthbs()==null?"":item.getWsthbs().date),position));
        holder.setOnClickListener(R.id.typeChildWsthbs,v ->mLisener.invoke(new GlsBloodSugarStatisticsBean("wsthbs",item.getDateFormat(),item.getFhrId(),item.getWsthbs()==null?"":item.getWsthbs().date),position));
        holder.setOnClickListener(R.id.valueChildWsthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("wsthbs",item.getDateFormat(),item.getFhrId(),item.getWsthbs()==null?"":item.getWsthbs().date),position));
        holder.setOnClickListener(R.id.addNewStateWsthbs,v -> mLisener.invoke(new GlsBloodSugarStatisticsBean("wsthbs",item.getDateFormat(),item.getFhrId(),item.getWsthbs()==null?"":item.getWsthbs().date),position));
    }
}
