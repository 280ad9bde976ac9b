/*
 * Lists lesson entries by title and keeps one selected entry. Tapping a row calls the listener,
 * clears the flag on every entry, marks the tapped one and redraws all rows. The Type string picks
 * the style. "black" uses one fixed background with green text for the selection. Any other value
 * colors each row by whether the entry was bought and gives the selected one its own highlight.
 */
package com.minovio.telberex.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.telberex.model.SchoolHourBean;

import java.util.List;

public class VideoItem1Adapter extends RecyclerView.Adapter<VideoItemViewHolder> {
    private Context mContext;
    private List<SchoolHourBean> mlist;
    private OnItemClicks<SchoolHourBean> mlistener;
    /**
     * Compared with "black" through TextUtils.equals, so null falls through to the default style.
     */
    private String Type;

    public VideoItem1Adapter(Context mContext, List<SchoolHourBean> mlist,String type, OnItemClicks<SchoolHourBean> mlistener) {
        this.mContext = mContext;
        this.mlist = mlist;
        this.mlistener = mlistener;
        this.Type=type;
    }

    @Override
    public VideoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_textwithdot, parent, false);
        return new VideoItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoItemViewHolder holder, final int position) {

        SchoolHourBean mData = mlist.get(position);
        holder.titleView.setText(mData.title);
        // The dot view is hidden for every row in both styles.
        holder.dotView.setVisibility(View.GONE);
        if (TextUtils.equals(Type, "black")) {
            holder.titleView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_bg12));
            holder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.fct_color));
            if(mData.isSelect){
                holder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.tvColor_green));
            }
        } else {
            if (mData.setBuy) {
                holder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.theme_green));
                holder.titleView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_bg43));
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.theme_red));
                holder.titleView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_bg4));
            }
            // Checked after the bought styling, so the selected look overrides both text color and
            // background.
            if(mData.isSelect){
                holder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.titleView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_bg2));
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flags change, so during the callback the previous
                // selection is still marked.
                if (mlistener != null) {
                    mlistener.invoke(mlist.get(position), position);
                }
                // Clearing every flag first leaves at most one entry selected;
                // notifyDataSetChanged then rebinds all rows with the new styles.
                for(int i=0;i<mlist.size();i++){
                    mlist.get(i).isSelect=false;
                }
                mlist.get(position).isSelect=true;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        if (mlist == null)
            return 0;
        return mlist.size();
    }

    public void setMlist(List<SchoolHourBean> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }
}
