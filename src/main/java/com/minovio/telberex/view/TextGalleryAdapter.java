/*
 * Shows a list of key/value pairs, each row putting the key in the name view and the value in the
 * message view. The list is held by reference and replaced or changed by setDatas, addAllData and
 * addData. Each of these calls notifyDataSetChanged, so the whole list redraws.
 */
package com.minovio.telberex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.telberex.model.SimpKeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class TextGalleryAdapter extends RecyclerView.Adapter<TextGalleryAdapter.TextGalleryViewHolder> {

    /**
     * May be null until data arrives; getItemCount then reports 0, and the add methods create an
     * empty list first.
     */
    private List<SimpKeyValueBean> mDatas;
    private LayoutInflater mInflater;

    public TextGalleryAdapter(Context context, List<SimpKeyValueBean> datas)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    public void addAllData(List<SimpKeyValueBean> list){
        if (mDatas==null){
            mDatas=new ArrayList<>();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }


    public void addData(SimpKeyValueBean data){
        if (mDatas==null){
            mDatas=new ArrayList<>();
        }
        // New entries go to index 0, so the latest addition becomes the first row, while
        // addAllData appends at the end.
        mDatas.add(0,data);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount()
    {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setDatas(List<SimpKeyValueBean> datas) {
        // Keeps the given list itself without copying, so later changes by the caller show after
        // the next notify.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TextGalleryViewHolder holder, final int position) {
        SimpKeyValueBean data = mDatas.get(position);
        if (data!=null){
            holder.nameView.setText(data.key);
            holder.messageView.setText(data.value);
        }
    }

    @Override
    public TextGalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View view = mInflater.inflate(
                R.layout.item_live_danmu_chart, parent, false);
        TextGalleryViewHolder viewHolder = new TextGalleryViewHolder(view);
        return viewHolder;
    }

    public class TextGalleryViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        TextView messageView;

        public TextGalleryViewHolder(View view) {
            super(view);
            nameView=(TextView)view.findViewById(R.id.name);
            messageView=(TextView)view.findViewById(R.id.message);

        }
    }
}
