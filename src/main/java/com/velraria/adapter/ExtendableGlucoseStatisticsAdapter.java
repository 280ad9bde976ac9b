/*
 * Feeds an ExpandableListView with one group per DataBean and exactly one child per group. The
 * group header shows the bean's formatted date and an expand arrow. The child renders eight
 * glucose-reading slots from that same bean. Data arrives through a constructor, setDate or
 * addDate, and each of the two setters calls notifyDataSetChanged so the list redraws.
 * getGroupView and getChildView inflate a layout only when no recycled view is offered, then
 * always rebind it. Each slot shows its reading with a high or low arrow, or an add icon when
 * empty, and a tap on any part of the slot passes a GlsBloodSugarStatisticsBean for that slot to
 * the optional ItemInvoker.
 */
package com.velraria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velraria.bean.DataBean;
import com.velraria.bean.GlsBloodSugarStatisticsBean;
import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.utils.CommonUtil;

import app.download.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Which pair of layouts gets inflated depends only on the constructor used; binding does not
 * branch on it. So each child layout must contain every view id that bindChildView looks up, and
 * each group layout must contain item_tv and item_image, because the found views are used without
 * null checks.
 */
public class ExtendableGlucoseStatisticsAdapter extends BaseExpandableListAdapter {

    /**
     * Layout resource ids fixed by the constructor and read by newGroupView and newChildView on
     * every inflate.
     */
    private int groupLayout;
    private int childLayout;
    private LayoutInflater mInflater;
    /**
     * Backing list whose index is both the group position and the source of that group's single
     * child. It starts as an empty list, so the listener constructor shows zero groups until
     * setDate or addDate supplies data.
     */
    private List<DataBean> mDate = new ArrayList<>();
    /**
     * Used to reach the inflater service and to load the arrow drawables while binding.
     */
    private Context mContext;
    /**
     * Click callback. It is set only by the second constructor; under the first it stays null and
     * every tap in a child row does nothing.
     */
    private ItemInvoker<GlsBloodSugarStatisticsBean> mLisener;

    /**
     * Display-only form: no click callback. The caller's list is kept by reference rather than
     * copied, so later changes to that list show up here once notifyDataSetChanged runs.
     */
    public ExtendableGlucoseStatisticsAdapter(Context context, List<DataBean> data) {
        this.mDate = data;
        this.mContext = context;
        this.groupLayout = R.layout.item_text;
        this.childLayout = R.layout.layout_glucose_item;
        // The inflater is fetched once here and reused for every new group and child view.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Interactive form: slot taps reach the given ItemInvoker. Data is supplied later through
     * setDate or addDate.
     */
    public ExtendableGlucoseStatisticsAdapter(Context context, ItemInvoker<GlsBloodSugarStatisticsBean> lisener) {
        this.mContext = context;
        this.mLisener = lisener;
        this.groupLayout = R.layout.layout_glucose_group;
        this.childLayout = R.layout.layout_glucose_statistics_item;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends a page of days. When mDate is null the given list is adopted as is. Otherwise its
     * items are added into the current list, which may be the very list a caller passed in
     * earlier, so that caller sees the growth too.
     */
    public void addDate(List<DataBean> data){
        if (mDate == null){
            mDate = data;
        }else {
            mDate.addAll(data);
        }
        // Without this call the list would keep the old group count and could not show the
        // appended days.
        notifyDataSetChanged();
    }

    /**
     * Each group has only child 0, so this id is always 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are never needed to tell rows apart, because each group holds only child 0.
        return childPosition;
    }

    /**
     * One child per day: all eight slots of a DataBean are drawn inside a single child view, not
     * one child per reading.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    /**
     * childPosition is ignored; the child is the same DataBean as its group.
     */
    @Override
    public DataBean getChild(int groupPosition, int childPosition) {
        return mDate.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are simply the positions in mDate.
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDate.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count follows mDate directly, so it changes as soon as the list does, even
        // before the adapter is notified.
        return mDate.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Logs once for each child bind.
        LogUtil.log("ExtendableGlucoseAdapter", "getChildView");
        // A recycled view is reused as is. Only a missing one is inflated from childLayout.
        if (convertView == null) {
            convertView = newChildView(isLastChild, parent);
        }
        // Every call rebinds the view fully, so a recycled view never keeps another day's text,
        // icons or click targets.
        bindChildView(convertView, mDate.get(groupPosition));
        return convertView;
    }

    /**
     * Fills the eight slot blocks of one child view from the bean o. Each block repeats the same
     * steps. First the time label takes the reading's time when its date string is long enough.
     * Next, a non-empty value shows the value and its status arrow, while an empty one shows only
     * the add icon. Last, five views of the block get click listeners that report the slot's key
     * and index, from 0 for this first slot to 7 for the last.
     */
    private void bindChildView(View view, final DataBean o) {
        //空腹
        TextView timeFpg = (TextView) view.findViewById(R.id.timeChildFpg);
        // These lookups run on every bind, and each view is used without a null check.
        TextView typeFpg = (TextView) view.findViewById(R.id.typeChildFpg);
        TextView valueFpg = (TextView) view.findViewById(R.id.valueChildFpg);
        ImageView addFpg = (ImageView) view.findViewById(R.id.addNewStateFpg);
        ImageView stateFpg = (ImageView) view.findViewById(R.id.valueStateFpg);
        ConstraintLayout layFpg = (ConstraintLayout) view.findViewById(R.id.valueLayFpg);
        timeFpg.setText("");
        typeFpg.setText("空腹");
        // A time label appears only when the date string is longer than ten characters. That is
        // longer than the ten-character yyyy-MM-dd part, so a date-only string leaves the label
        // empty. Such a string is handed to CommonUtil.ExchangeTimeformat with "yyyy-MM-dd
        // HH:mm:ss" as input pattern and "HH:mm" as output pattern.
        if (o.getFpg() != null && o.getFpg().date != null && !TextUtils.isEmpty(o.getFpg().date) && o.getFpg().date.length() > 10) {
            timeFpg.setText(CommonUtil.ExchangeTimeformat(o.getFpg().date, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            timeFpg.setText("");
        }
        // TextUtils.isEmpty treats a null value and "" alike, so both fall to the add-icon branch.
        if (o.getFpg() != null && !TextUtils.isEmpty(o.getFpg().value)) {
            valueFpg.setVisibility(View.VISIBLE);
            addFpg.setVisibility(View.GONE);
            valueFpg.setText(o.getFpg().value);
            // TextUtils.equals accepts a null status. Only the exact strings "high" and "low"
            // choose the red up arrow or the blue arrow.
            if (TextUtils.equals("high", o.getFpg().status)) {
                stateFpg.setVisibility(View.VISIBLE);
                stateFpg.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if (TextUtils.equals("low", o.getFpg().status)) {
                stateFpg.setVisibility(View.VISIBLE);
                stateFpg.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else {
                // A status other than "high" or "low" uses INVISIBLE rather than GONE, so the
                // arrow's space stays reserved next to the value.
                stateFpg.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no value, the value and the arrow are removed from layout with GONE and only
            // the add icon remains.
            addFpg.setVisibility(View.VISIBLE);
            valueFpg.setVisibility(View.GONE);
            stateFpg.setVisibility(View.GONE);
        }
        // The five listeners of this block all do the same thing. Each builds a fresh
        // GlsBloodSugarStatisticsBean at tap time from o's formatted date, o's fhrId and the
        // reading's date, with "" when the reading object is null, and passes index 0. Setting
        // them on every bind replaces the previous listeners, so a recycled view always reports
        // its current day.
        timeFpg.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("fpg", o.getDateFormat(), o.getFhrId(), o.getFpg() == null ? "" : o.getFpg().date), 0); });
        typeFpg.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("fpg", o.getDateFormat(), o.getFhrId(), o.getFpg() == null ? "" : o.getFpg().date), 0); });
        valueFpg.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("fpg", o.getDateFormat(), o.getFhrId(), o.getFpg() == null ? "" : o.getFpg().date), 0); });
        addFpg.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("fpg", o.getDateFormat(), o.getFhrId(), o.getFpg() == null ? "" : o.getFpg().date), 0); });
        layFpg.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("fpg", o.getDateFormat(), o.getFhrId(), o.getFpg() == null ? "" : o.getFpg().date), 0); });

        //早餐后
        TextView timeAbthbs = (TextView) view.findViewById(R.id.timeChildAbthbs);
        TextView typeAbthbs = (TextView) view.findViewById(R.id.typeChildAbthbs);
        TextView valueAbthbs = (TextView) view.findViewById(R.id.valueChildAbthbs);
        ImageView addAbthbs = (ImageView) view.findViewById(R.id.addNewStateAbthbs);
        ImageView stateAbthbs = (ImageView) view.findViewById(R.id.valueStateAbthbs);
        ConstraintLayout layAbthbs = (ConstraintLayout) view.findViewById(R.id.valueLayAbthbs);
        // Same steps as the first block for the "abthbs" reading. Here the time label is always
        // set, either to the converted time or to "".
        if (o.getAbthbs() != null && !TextUtils.isEmpty(o.getAbthbs().date) && o.getAbthbs().date.length() > 10) {
            timeAbthbs.setText(CommonUtil.ExchangeTimeformat(o.getAbthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            timeAbthbs.setText("");
        }
        typeAbthbs.setText("早餐后");
        // Same value, arrow and add-icon rules as the first block.
        if (o.getAbthbs() != null && !TextUtils.isEmpty(o.getAbthbs().value)) {
            valueAbthbs.setVisibility(View.VISIBLE);
            addAbthbs.setVisibility(View.GONE);
            valueAbthbs.setText(o.getAbthbs().value);
            if (TextUtils.equals("high", o.getAbthbs().status)) {
                stateAbthbs.setVisibility(View.VISIBLE);
                stateAbthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if (TextUtils.equals("low", o.getAbthbs().status)) {
                stateAbthbs.setVisibility(View.VISIBLE);
                stateAbthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else {
                stateAbthbs.setVisibility(View.INVISIBLE);
            }
        } else {
            addAbthbs.setVisibility(View.VISIBLE);
            valueAbthbs.setVisibility(View.GONE);
            stateAbthbs.setVisibility(View.GONE);
        }
        // Taps in this block report the key "abthbs" and index 1.
        timeAbthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("abthbs", o.getDateFormat(), o.getFhrId(), o.getAbthbs() == null ? "" : o.getAbthbs().date), 1); });
        typeAbthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("abthbs", o.getDateFormat(), o.getFhrId(), o.getAbthbs() == null ? "" : o.getAbthbs().date), 1); });
        valueAbthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("abthbs", o.getDateFormat(), o.getFhrId(), o.getAbthbs() == null ? "" : o.getAbthbs().date), 1); });
        addAbthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("abthbs", o.getDateFormat(), o.getFhrId(), o.getAbthbs() == null ? "" : o.getAbthbs().date), 1); });
        layAbthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("abthbs", o.getDateFormat(), o.getFhrId(), o.getAbthbs() == null ? "" : o.getAbthbs().date), 1); });

        //午餐前
        TextView timeApthbs = (TextView) view.findViewById(R.id.timeChildApthbs);
        TextView typeApthbs = (TextView) view.findViewById(R.id.typeChildApthbs);
        TextView valueApthbs = (TextView) view.findViewById(R.id.valueChildApthbs);
        ImageView addApthbs = (ImageView) view.findViewById(R.id.addNewStateApthbs);
        ImageView stateApthbs = (ImageView) view.findViewById(R.id.valueStateApthbs);
        ConstraintLayout layApthbs = (ConstraintLayout) view.findViewById(R.id.valueLayApthbs);
        // The "apthbs" reading follows the same ten-character rule before its time is converted.
        if (o.getApthbs() != null && !TextUtils.isEmpty(o.getApthbs().date) && o.getApthbs().date.length() > 10) {
            timeApthbs.setText(CommonUtil.ExchangeTimeformat(o.getApthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            timeApthbs.setText("");
        }
        typeApthbs.setText("午餐前");
        // Same three visibility outcomes: value with arrow, value with reserved blank arrow space,
        // or add icon alone.
        if (o.getApthbs() != null && !TextUtils.isEmpty(o.getApthbs().value)) {
            valueApthbs.setVisibility(View.VISIBLE);
            addApthbs.setVisibility(View.GONE);
            valueApthbs.setText(o.getApthbs().value);
            if (TextUtils.equals("high", o.getApthbs().status)) {
                stateApthbs.setVisibility(View.VISIBLE);
                stateApthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if (TextUtils.equals("low", o.getApthbs().status)) {
                stateApthbs.setVisibility(View.VISIBLE);
                stateApthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else {
                stateApthbs.setVisibility(View.INVISIBLE);
            }
        } else {
            addApthbs.setVisibility(View.VISIBLE);
            valueApthbs.setVisibility(View.GONE);
            stateApthbs.setVisibility(View.GONE);
        }
        // Taps in this block report the key "apthbs" and index 2.
        timeApthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("apthbs", o.getDateFormat(), o.getFhrId(), o.getApthbs() == null ? "" : o.getApthbs().date), 2); });
        typeApthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("apthbs", o.getDateFormat(), o.getFhrId(), o.getApthbs() == null ? "" : o.getApthbs().date), 2); });
        valueApthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("apthbs", o.getDateFormat(), o.getFhrId(), o.getApthbs() == null ? "" : o.getApthbs().date), 2); });
        addApthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("apthbs", o.getDateFormat(), o.getFhrId(), o.getApthbs() == null ? "" : o.getApthbs().date), 2); });
        layApthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("apthbs", o.getDateFormat(), o.getFhrId(), o.getApthbs() == null ? "" : o.getApthbs().date), 2); });

        //午餐后
        TextView timeAlthbs = (TextView) view.findViewById(R.id.timeChildAlthbs);
        TextView typeAlthbs = (TextView) view.findViewById(R.id.typeChildAlthbs);
        TextView valueAlthbs = (TextView) view.findViewById(R.id.valueChildAlthbs);
        ImageView addAlthbs = (ImageView) view.findViewById(R.id.addNewStateAlthbs);
        ImageView stateAlthbs = (ImageView) view.findViewById(R.id.valueStateAlthbs);
        ConstraintLayout layAlthbs = (ConstraintLayout) view.findViewById(R.id.valueLayAlthbs);
        // The "althbs" block repeats the time rule.
        if (o.getAlthbs() != null && !TextUtils.isEmpty(o.getAlthbs().date) && o.getAlthbs().date.length() > 10) {
            timeAlthbs.setText(CommonUtil.ExchangeTimeformat(o.getAlthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            timeAlthbs.setText("");
        }
        typeAlthbs.setText("午餐后");
        // Same value and status handling as the blocks above.
        if (o.getAlthbs() != null && !TextUtils.isEmpty(o.getAlthbs().value)) {
            valueAlthbs.setVisibility(View.VISIBLE);
            addAlthbs.setVisibility(View.GONE);
            valueAlthbs.setText(o.getAlthbs().value);
            if (TextUtils.equals("high", o.getAlthbs().status)) {
                stateAlthbs.setVisibility(View.VISIBLE);
                stateAlthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if (TextUtils.equals("low", o.getAlthbs().status)) {
                stateAlthbs.setVisibility(View.VISIBLE);
                stateAlthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else {
                stateAlthbs.setVisibility(View.INVISIBLE);
            }
        } else {
            addAlthbs.setVisibility(View.VISIBLE);
            valueAlthbs.setVisibility(View.GONE);
            stateAlthbs.setVisibility(View.GONE);
        }
        // Taps in this block report the key "althbs" and index 3.
        timeAlthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("althbs", o.getDateFormat(), o.getFhrId(), o.getAlthbs() == null ? "" : o.getAlthbs().date), 3); });
        typeAlthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("althbs", o.getDateFormat(), o.getFhrId(), o.getAlthbs() == null ? "" : o.getAlthbs().date), 3); });
        valueAlthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("althbs", o.getDateFormat(), o.getFhrId(), o.getAlthbs() == null ? "" : o.getAlthbs().date), 3); });
        addAlthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("althbs", o.getDateFormat(), o.getFhrId(), o.getAlthbs() == null ? "" : o.getAlthbs().date), 3); });
        layAlthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("althbs", o.getDateFormat(), o.getFhrId(), o.getAlthbs() == null ? "" : o.getAlthbs().date), 3); });

        //晚餐前
        TextView timeBdthbs = (TextView) view.findViewById(R.id.timeChildBdthbs);
        TextView typeBdthbs = (TextView) view.findViewById(R.id.typeChildBdthbs);
        TextView valueBdthbs = (TextView) view.findViewById(R.id.valueChildBdthbs);
        ImageView addBdthbs = (ImageView) view.findViewById(R.id.addNewStateBdthbs);
        ImageView stateBdthbs = (ImageView) view.findViewById(R.id.valueStateBdthbs);
        ConstraintLayout layBdthbs = (ConstraintLayout) view.findViewById(R.id.valueLayBdthbs);
        timeBdthbs.setText(o.getDateFormat());
        // Whichever branch runs sets the final text of this label.
        if (o.getBdthbs() != null && !TextUtils.isEmpty(o.getBdthbs().date) && o.getBdthbs().date.length() > 10) {
            timeBdthbs.setText(CommonUtil.ExchangeTimeformat(o.getBdthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            timeBdthbs.setText("");
        }
        typeBdthbs.setText("晚餐前");
        // Same value and status handling for the "bdthbs" reading.
        if (o.getBdthbs() != null && !TextUtils.isEmpty(o.getBdthbs().value)) {
            valueBdthbs.setVisibility(View.VISIBLE);
            addBdthbs.setVisibility(View.GONE);
            valueBdthbs.setText(o.getBdthbs().value);
            if (TextUtils.equals("high", o.getBdthbs().status)) {
                stateBdthbs.setVisibility(View.VISIBLE);
                stateBdthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if (TextUtils.equals("low", o.getBdthbs().status)) {
                stateBdthbs.setVisibility(View.VISIBLE);
                stateBdthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else {
                stateBdthbs.setVisibility(View.INVISIBLE);
            }
        } else {
            addBdthbs.setVisibility(View.VISIBLE);
            valueBdthbs.setVisibility(View.GONE);
            stateBdthbs.setVisibility(View.GONE);
        }
        // Taps in this block report the key "bdthbs" and index 4.
        timeBdthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("bdthbs", o.getDateFormat(), o.getFhrId(), o.getBdthbs() == null ? "" : o.getBdthbs().date), 4); });
        typeBdthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("bdthbs", o.getDateFormat(), o.getFhrId(), o.getBdthbs() == null ? "" : o.getBdthbs().date), 4); });
        valueBdthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("bdthbs", o.getDateFormat(), o.getFhrId(), o.getBdthbs() == null ? "" : o.getBdthbs().date), 4); });
        addBdthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("bdthbs", o.getDateFormat(), o.getFhrId(), o.getBdthbs() == null ? "" : o.getBdthbs().date), 4); });
        layBdthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("bdthbs", o.getDateFormat(), o.getFhrId(), o.getBdthbs() == null ? "" : o.getBdthbs().date), 4); });

        //晚餐后
        TextView timeAdthbs = (TextView) view.findViewById(R.id.timeChildAdthbs);
        TextView typeAdthbs = (TextView) view.findViewById(R.id.typeChildAdthbs);
        TextView valueAdthbs = (TextView) view.findViewById(R.id.valueChildAdthbs);
        ImageView addAdthbs = (ImageView) view.findViewById(R.id.addNewStateAdthbs);
        ImageView stateAdthbs = (ImageView) view.findViewById(R.id.valueStateAdthbs);
        ConstraintLayout layAdthbs = (ConstraintLayout) view.findViewById(R.id.valueLayAdthbs);
        // The "adthbs" block repeats the time rule.
        if (o.getAdthbs() != null && !TextUtils.isEmpty(o.getAdthbs().date) && o.getAdthbs().date.length() > 10) {
            timeAdthbs.setText(CommonUtil.ExchangeTimeformat(o.getAdthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            timeAdthbs.setText("");
        }
        typeAdthbs.setText("晚餐后");
        // Same value and status handling as the blocks above.
        if (o.getAdthbs() != null && !TextUtils.isEmpty(o.getAdthbs().value)) {
            valueAdthbs.setVisibility(View.VISIBLE);
            addAdthbs.setVisibility(View.GONE);
            valueAdthbs.setText(o.getAdthbs().value);
            if (TextUtils.equals("high", o.getAdthbs().status)) {
                stateAdthbs.setVisibility(View.VISIBLE);
                stateAdthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if (TextUtils.equals("low", o.getAdthbs().status)) {
                stateAdthbs.setVisibility(View.VISIBLE);
                stateAdthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else {
                stateAdthbs.setVisibility(View.INVISIBLE);
            }
        } else {
            addAdthbs.setVisibility(View.VISIBLE);
            valueAdthbs.setVisibility(View.GONE);
            stateAdthbs.setVisibility(View.GONE);
        }
        // Taps in this block report the key "adthbs" and index 5.
        timeAdthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("adthbs", o.getDateFormat(), o.getFhrId(), o.getAdthbs() == null ? "" : o.getAdthbs().date), 5); });
        typeAdthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("adthbs", o.getDateFormat(), o.getFhrId(), o.getAdthbs() == null ? "" : o.getAdthbs().date), 5); });
        valueAdthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("adthbs", o.getDateFormat(), o.getFhrId(), o.getAdthbs() == null ? "" : o.getAdthbs().date), 5); });
        addAdthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("adthbs", o.getDateFormat(), o.getFhrId(), o.getAdthbs() == null ? "" : o.getAdthbs().date), 5); });
        layAdthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("adthbs", o.getDateFormat(), o.getFhrId(), o.getAdthbs() == null ? "" : o.getAdthbs().date), 5); });

        //睡前
        TextView timeBsthbs = (TextView) view.findViewById(R.id.timeChildBsthbs);
        TextView typeBsthbs = (TextView) view.findViewById(R.id.typeChildBsthbs);
        TextView valueBsthbs = (TextView) view.findViewById(R.id.valueChildBsthbs);
        ImageView addBsthbs = (ImageView) view.findViewById(R.id.addNewStateBsthbs);
        ImageView stateBsthbs = (ImageView) view.findViewById(R.id.valueStateBsthbs);
        ConstraintLayout layBsthbs = (ConstraintLayout) view.findViewById(R.id.valueLayBsthbs);
        // The "bsthbs" block repeats the time rule.
        if (o.getBsthbs() != null && !TextUtils.isEmpty(o.getBsthbs().date) && o.getBsthbs().date.length() > 10) {
            timeBsthbs.setText(CommonUtil.ExchangeTimeformat(o.getBsthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            timeBsthbs.setText("");
        }
        typeBsthbs.setText("睡前");
        // Same value and status handling as the blocks above.
        if (o.getBsthbs() != null && !TextUtils.isEmpty(o.getBsthbs().value)) {
            valueBsthbs.setVisibility(View.VISIBLE);
            addBsthbs.setVisibility(View.GONE);
            valueBsthbs.setText(o.getBsthbs().value);
            if (TextUtils.equals("high", o.getBsthbs().status)) {
                stateBsthbs.setVisibility(View.VISIBLE);
                stateBsthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if (TextUtils.equals("low", o.getBsthbs().status)) {
                stateBsthbs.setVisibility(View.VISIBLE);
                stateBsthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else {
                stateBsthbs.setVisibility(View.INVISIBLE);
            }
        } else {
            addBsthbs.setVisibility(View.VISIBLE);
            valueBsthbs.setVisibility(View.GONE);
            stateBsthbs.setVisibility(View.GONE);
        }
        // Taps in this block report the key "bsthbs" and index 6.
        timeBsthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("bsthbs", o.getDateFormat(), o.getFhrId(), o.getBsthbs() == null ? "" : o.getBsthbs().date), 6); });
        typeBsthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("bsthbs", o.getDateFormat(), o.getFhrId(), o.getBsthbs() == null ? "" : o.getBsthbs().date), 6); });
        valueBsthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("bsthbs", o.getDateFormat(), o.getFhrId(), o.getBsthbs() == null ? "" : o.getBsthbs().date), 6); });
        addBsthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("bsthbs", o.getDateFormat(), o.getFhrId(), o.getBsthbs() == null ? "" : o.getBsthbs().date), 6); });
        layBsthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("bsthbs", o.getDateFormat(), o.getFhrId(), o.getBsthbs() == null ? "" : o.getBsthbs().date), 6); });

        //凌晨
        TextView timeWsthbs = (TextView) view.findViewById(R.id.timeChildWsthbs);
        TextView typeWsthbs = (TextView) view.findViewById(R.id.typeChildWsthbs);
        TextView valueWsthbs = (TextView) view.findViewById(R.id.valueChildWsthbs);
        ImageView addWsthbs = (ImageView) view.findViewById(R.id.addNewStateWsthbs);
        ImageView stateWsthbs = (ImageView) view.findViewById(R.id.valueStateWsthbs);
        ConstraintLayout layWsthbs = (ConstraintLayout) view.findViewById(R.id.valueLayWsthbs);
        // The "wsthbs" block is the last of the eight and repeats the time rule.
        if (o.getWsthbs() != null && !TextUtils.isEmpty(o.getWsthbs().date) && o.getWsthbs().date.length() > 10) {
            timeWsthbs.setText(CommonUtil.ExchangeTimeformat(o.getWsthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            timeWsthbs.setText("");
        }
        typeWsthbs.setText("凌晨");
        // Same value and status handling as the blocks above.
        if (o.getWsthbs() != null && !TextUtils.isEmpty(o.getWsthbs().value)) {
            valueWsthbs.setVisibility(View.VISIBLE);
            addWsthbs.setVisibility(View.GONE);
            valueWsthbs.setText(o.getWsthbs().value);
            if (TextUtils.equals("high", o.getWsthbs().status)) {
                stateWsthbs.setVisibility(View.VISIBLE);
                stateWsthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red));
            } else if (TextUtils.equals("low", o.getWsthbs().status)) {
                stateWsthbs.setVisibility(View.VISIBLE);
                stateWsthbs.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue));
            } else {
                stateWsthbs.setVisibility(View.INVISIBLE);
            }
        } else {
            addWsthbs.setVisibility(View.VISIBLE);
            valueWsthbs.setVisibility(View.GONE);
            stateWsthbs.setVisibility(View.GONE);
        }
        // Taps in this block report the key "wsthbs" and index 7, the highest index reported.
        timeWsthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("wsthbs", o.getDateFormat(), o.getFhrId(), o.getWsthbs() == null ? "" : o.getWsthbs().date), 7); });
        typeWsthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("wsthbs", o.getDateFormat(), o.getFhrId(), o.getWsthbs() == null ? "" : o.getWsthbs().date), 7); });
        valueWsthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("wsthbs", o.getDateFormat(), o.getFhrId(), o.getWsthbs() == null ? "" : o.getWsthbs().date), 7); });
        addWsthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("wsthbs", o.getDateFormat(), o.getFhrId(), o.getWsthbs() == null ? "" : o.getWsthbs().date), 7); });
        layWsthbs.setOnClickListener(v -> { if (mLisener != null) mLisener.invoke(new GlsBloodSugarStatisticsBean("wsthbs", o.getDateFormat(), o.getFhrId(), o.getWsthbs() == null ? "" : o.getWsthbs().date), 7); });
    }

    /**
     * Builds the header row for one day. Like getChildView, it inflates only when nothing is
     * recycled and always rebinds.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LogUtil.log("ExtendableGlucoseAdapter", "getGroupView");
        if (convertView == null) {
            convertView = newGroupView(isExpanded, parent);
        }
        // The whole list is passed together with the position, and the bean is picked out inside
        // bindGroupView.
        bindGroupView(convertView, mDate, groupPosition, isExpanded);
        return convertView;
    }

    /**
     * Writes the day's formatted date into item_tv and sets item_image's background to match the
     * expanded state.
     */
    private void bindGroupView(View view, List<DataBean> o, int groupPosition, boolean isExpanded) {
        TextView tv = (TextView) view.findViewById(R.id.item_tv);
        ImageView iv = (ImageView) view.findViewById(R.id.item_image);
        tv.setText(o.get(groupPosition).getDateFormat());
        // The arrow points up while the group is expanded and down while it is collapsed. Both
        // cases are set every time, so a recycled header shows the right arrow.
        if (isExpanded) {
            iv.setBackgroundResource(R.mipmap.btn_arrow_gray_up_h);
        } else {
            iv.setBackgroundResource(R.mipmap.btn_arrow_gray_down_h);
        }
    }

    /**
     * Children report themselves selectable to the list itself, apart from the per-view click
     * listeners that bindChildView sets.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Inflates against the parent so the row gets its layout params, with attachToRoot false
     * because the list view adds the row itself.
     */
    private View newChildView(boolean isLastChild, ViewGroup parent) {
        return mInflater.inflate(childLayout, parent, false);
    }

    /**
     * Inflates the header layout the same way, without attaching it to the parent.
     */
    private View newGroupView(boolean isExpanded, ViewGroup parent) {
        return mInflater.inflate(groupLayout, parent, false);
    }

    /**
     * Replaces the list reference with the caller's list, without copying it, and then redraws.
     */
    public void setDate(List<DataBean> date) {
        this.mDate = date;
        LogUtil.log("ExtendableGlucoseAdapter", "setDate");
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list rather than a copy. Changes made through it show up in the
     * list only after notifyDataSetChanged.
     */
    public List<DataBean> getDate(){
        return mDate;
    }
}
