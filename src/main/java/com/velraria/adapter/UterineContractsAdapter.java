/*
 * RecyclerView adapter that lists contraction entries newest first, with an optional header view
 * at position 0. When a header is set, every data row sits one position lower, and both
 * getItemCount and onBindViewHolder add or subtract that offset. Rows show only the entry's start
 * time, formatted as HH:mm. Entries come from setData or from AddItem, which inserts at the front.
 */
package com.velraria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraria.bean.UterineBean;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class UterineContractsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids: TYPE_HEADER is used only for position 0 while a header view is set.
     */
    public final int TYPE_HEADER = 0;  //说明是带有Header的
    public final int TYPE_NORMAL = 1;
    private List<UterineBean> mlist;
    private Context mContext;
    private View mHeaderView;

    public UterineContractsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Creates the list on first use and inserts at index 0, so the newest entry is shown first,
     * then redraws everything.
     */
    public void AddItem(UterineBean bean) {
        if (mlist == null) {
            mlist = new ArrayList<UterineBean>();
        }
        mlist.add(0, bean);
        notifyDataSetChanged();
    }

    /**
     * Tells the list that a row now exists at position 0 for the header.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeaderView != null) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the supplied view itself, and UterineHolder skips the child
        // lookups for it.
        if (mHeaderView != null && viewType == TYPE_HEADER) return new UterineHolder(mHeaderView);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.uterine_contracts_item, parent, false);
        return new UterineHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            UterineHolder bHolder = (UterineHolder) holder;
            // With a header, data index is position minus one, so position 1 shows mlist entry 0.
            bHolder.itemTv1.setText(CommonUtil.getTime(mlist.get(mHeaderView != null ? position - 1 : position).starttime, "HH:mm"));
        }
    }

    @Override
    public int getItemCount() {

        // One extra row for the header when it is set.
        if (mHeaderView != null) {
            return getdataCount() + 1;
        }
        return getdataCount();
    }

    class UterineHolder extends RecyclerView.ViewHolder {
        TextView itemTv1, itemTv2, itemTv3, itemTv4;


        public UterineHolder(View itemView) {
            super(itemView);
            // The header view has none of the item's text views, so lookups stop here.
            if (itemView == mHeaderView) {
                return;
            }
            itemTv1 = (TextView) itemView.findViewById(R.id.item_tv_1);
            itemTv2 = (TextView) itemView.findViewById(R.id.item_tv_2);
            itemTv3 = (TextView) itemView.findViewById(R.id.item_tv_3);
            itemTv4 = (TextView) itemView.findViewById(R.id.item_tv_4);
        }
    }

    /**
     * Keeps the caller's list by reference, so later AddItem calls insert into that same list.
     */
    public void setData(List<UterineBean> list) {
        mlist = list;
        notifyDataSetChanged();

    }

    public int getdataCount() {
        return mlist == null ? 0 : mlist.size();
    }


}
