/*
 * Lays out a grid of date cells from DateBean items, styling each cell's text colour and
 * background by the item's state field. The adapter itself is the click listener for every cell's
 * tv_name view. onCreateViewHolder attaches it once per holder, onBindViewHolder stores the
 * current position as the view's tag, and onClick reads that tag back and passes it to the
 * DateItemClickListener. Items can be replaced with setDatas, appended with addAllData or
 * prepended one at a time with addData, and each of these refreshes the whole grid.
 */
package com.velraria.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.bean.DateBean;
import com.minovio.health.R;

import java.util.ArrayList;
import java.util.List;

public class DateGridAdapter extends RecyclerView.Adapter<DateGridAdapter.ViewHolder> implements
        View.OnClickListener {
    private LayoutInflater mInflater;
    private ArrayList<DateBean> mDatas;
    private Context mContext;
    private DateItemClickListener mListener;
    private boolean isMySelected = false;

    public DateGridAdapter(Context context, ArrayList<DateBean> datas, boolean b) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
        this.isMySelected = b;
    }

    public void addAllData(List<DateBean> datas){
        if (mDatas==null){
            mDatas = new ArrayList<>();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addData(DateBean data){
        if (mDatas==null){
            mDatas = new ArrayList<>();
        }
        // New items go to the front, so after addData every existing item's position shifts up by
        // one; the full refresh rebinds all tags to match.
        mDatas.add(0,data);
        notifyDataSetChanged();
    }

    public ArrayList<DateBean> getDatas() {
        // Returns the live backing list, creating it lazily; changes made through it are not shown
        // until one of the notifying methods runs.
        if (mDatas==null) mDatas = new ArrayList<>();
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    @Override
    public void onClick(View v) {
        if (mListener == null)
            return;
        int resID = v.getId();
        // Only clicks on tv_name are forwarded; the tag holds the Integer position stored during
        // binding.
        if (resID == R.id.tv_name) {
            mListener.onItemSelectClick(v, (Integer) v.getTag());
        }
    }

    public void setDatas(ArrayList<DateBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(DateItemClickListener li) {
        mListener = li;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        DateBean item = mDatas.get(i);
        // A null entry leaves the cell's previous text and colours in place; only the tag below is
        // still updated.
        if (item != null) {
            viewHolder.name.setText(item.date);
            // State 0 uses theme_red on custom_bg4, state 1 uses white on custom_bg2, and any
            // other value uses second_color on custom_bg5.
            if (item.state==0){
                viewHolder.name.setTextColor(ContextCompat.getColor(mContext, R.color.theme_red));
                // View.setBackground only exists from API 16 (Jelly Bean), so older devices fall
                // back to setBackgroundResource with the same drawable.
                if (android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    viewHolder.name.setBackgroundResource(R.drawable.custom_bg4);
                }else{
                    viewHolder.name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_bg4));
                }
            }else if (item.state==1){
                viewHolder.name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                if (android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.JELLY_BEAN){
                    viewHolder.name.setBackgroundResource(R.drawable.custom_bg2);
                }else{
                    viewHolder.name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_bg2));
                }
            }else{
                viewHolder.name.setTextColor(ContextCompat.getColor(mContext, R.color.second_color));
                if (android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.JELLY_BEAN){
                    viewHolder.name.setBackgroundResource(R.drawable.custom_bg5);
                }else{
                    viewHolder.name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_bg5));
                }
            }
        }
        viewHolder.name.setTag(i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = mInflater.inflate(R.layout.item_date_grid, viewGroup, false);
        ViewHolder holder = new ViewHolder(convertView);

        // The listener is attached once per holder rather than on each bind, so the position has
        // to come from the tag rather than from a captured variable.
        holder.name.setOnClickListener(this);

        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface DateItemClickListener {
        void onItemSelectClick(View view, int position);
    }

}
