/*
 * Backs an ExpandableListView of glucose readings grouped by date: each GlucoseExtendResult is a
 * group whose date becomes the header and whose list holds the GlucoseBean children. Views are
 * inflated only when no recycled view is offered, and are rebound on every call. Child rows show
 * the reading time cut to hours and minutes, the meal label, a scaled concentration with its unit,
 * and an arrow that marks values above or below a range chosen by the meal flag. Data arrives
 * through a constructor, setDate or addDate, and group and child counts are read straight from
 * that list.
 */
package com.velraria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velraria.bean.GlucoseBean;
import com.velraria.bean.GlucoseExtendResult;
import com.velraria.util.ByteUtil;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;

import app.download.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ExtendableGlucoseAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Starts as an empty list so the one-argument constructor can serve counts before any data
     * arrives; setDate or the two-argument constructor replaces it.
     */
    private List<GlucoseExtendResult> mDate = new ArrayList<>();
    private int groupLayout;
    private int childLayout;
    private LayoutInflater mInflater;

    public ExtendableGlucoseAdapter(Context context) {
        this.mContext = context;
        // The two constructors differ only in the group header layout; bindGroupView looks up
        // item_tv and item_image in whichever one is used.
        groupLayout = R.layout.layout_glucose_group;
        childLayout = R.layout.layout_glucose_item;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ExtendableGlucoseAdapter(Context context, List<GlucoseExtendResult> data) {
        this.mDate = data;
        this.mContext = context;
        groupLayout = R.layout.item_text;
        childLayout = R.layout.layout_glucose_item;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addDate(List<GlucoseExtendResult> date) {
        if (mDate == null) {
            // With no list yet, the passed list itself becomes the backing list, so later calls
            // append into the caller's list.
            this.mDate = date;
        } else
            mDate.addAll(date);
        notifyDataSetChanged();
    }

    private void bindChildView(View view, GlucoseBean data) {
        TextView time = (TextView) view.findViewById(R.id.timeChild);
        TextView type = (TextView) view.findViewById(R.id.typeChild);
        TextView value = (TextView) view.findViewById(R.id.valueChild);
        ImageView valuestate = (ImageView)view.findViewById(R.id.valueState);
        time.setText(CommonUtil.ExchangeTimeformat(data.time, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        type.setText(data.getyunBaoMealStr());
        // The shown number is the concentration passed through ByteUtil.mul with 1000.0F, and the
        // unit text gets an m prefix; the same scaled value drives the arrow below.
        value.setText(ByteUtil.mul(data.ConcentrationValue, 1000.0F)+"(m"+data.ConcentrationUnits+")");
        // Flag 0 uses the band 3.3 to 5.3 and any other flag uses 4.4 to 6.7, with the bounds
        // themselves counting as in range; for example, a scaled 6.0 gets the up arrow under flag
        // 0 but no arrow under flag 1.
        if (data.yunBaoMealFlag == 0){
            if (ByteUtil.mul(data.ConcentrationValue, 1000.0F)>5.3) {
                setBackgroundState(valuestate, 1);
            } else if (ByteUtil.mul(data.ConcentrationValue, 1000.0F)<3.3) {
                setBackgroundState(valuestate, 2);
            } else{
                setBackgroundState(valuestate, 3);
            }
        }else{
            if (ByteUtil.mul(data.ConcentrationValue, 1000.0F)>6.7) {
                setBackgroundState(valuestate, 1);
            } else if (ByteUtil.mul(data.ConcentrationValue, 1000.0F)<4.4) {
                setBackgroundState(valuestate, 2);
            } else{
                setBackgroundState(valuestate, 3);
            }
        }
    }

    private void bindGroupView(View view, List<GlucoseExtendResult> data, int groupPosition, boolean isShow) {
        TextView title = (TextView) view.findViewById(R.id.item_tv);
        ImageView arrow = (ImageView) view.findViewById(R.id.item_image);
        title.setText(data.get(groupPosition).date);
        if (isShow)
            arrow.setBackgroundResource(R.mipmap.btn_arrow_gray_up_h);
        else
            arrow.setBackgroundResource(R.mipmap.btn_arrow_gray_down_h);

    }

    @Override
    public GlucoseBean getChild(int groupPosition, int childPosition) {
        // Expects both positions in range; the list view derives them from getGroupCount and
        // getChildrenCount.
        return mDate.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LogUtil.log("ExtendableGlucoseAdapter", "getChildView");
        View v = null;
        if (convertView != null)
            v = convertView;
        else
            v = newChildView(isLastChild, parent);
        bindChildView(v, mDate.get(groupPosition).list.get(childPosition));
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mDate.get(groupPosition).list.size();
    }

    public List<GlucoseExtendResult> getDate() {
        return mDate;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDate.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mDate.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LogUtil.log("ExtendableGlucoseAdapter", "getGroupView");
        View view = null;
        if (convertView != null)
            view = convertView;
        else
            view = newGroupView(isExpanded, parent);
        // The arrow icon follows isExpanded on every bind, so a recycled header is redrawn for its
        // current state.
        bindGroupView(view, mDate, groupPosition, isExpanded);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View newChildView(boolean isLastChild, ViewGroup parent) {
        return mInflater.inflate(childLayout, parent, false);

    }

    private View newGroupView(boolean isExpanded, ViewGroup parent) {
        return mInflater.inflate(groupLayout, parent, false);
    }

    public void setDate(List<GlucoseExtendResult> date) {
        mDate = date;
        LogUtil.log("ExtendableGlucoseAdapter", "setDate");
        notifyDataSetChanged();
    }

    /**
     * @param type 0、3:隐藏 1:向上 2:向下
     */
    private void setBackgroundState(ImageView view, int type) {
        // Cases 0 and 3 hide the arrow with INVISIBLE rather than GONE, so the row keeps its
        // space; any unlisted value leaves the view unchanged.
        switch (type) {
            case 0:
            case 3:
                view.setVisibility(View.INVISIBLE);
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                view.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_arrow_up_red));
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                view.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_arrow_blue));
                break;
            default:
                break;
        }
    }
}
