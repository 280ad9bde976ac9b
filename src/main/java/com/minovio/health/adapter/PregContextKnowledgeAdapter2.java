/*
 * Binds a list of knowledge results to item_pregnancy_knowledge cards in a RecyclerView and
 * forwards taps to an OnItemClicks listener. setDate replaces the backing list and addDate appends
 * to it, and both trigger a full redraw. getItemCount treats a null list as empty, so nothing
 * binds until a list is supplied. Each bind loads the cover image through VolleyUtil, fills three
 * text views, and shows an attachment icon only when the item has attachments.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ExpandNetworkImageView;
import com.android.volley.extra.ImageParam;
import com.minovio.health.R;
import com.minovio.health.adapter.PregContextKnowledgeAdapter2.PregKnowledgeViewHolder;
import com.minovio.health.mInterface.OnItemClicks;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.model.PregKnowledgeResultInfo;
import com.minovio.health.widget.zxmultipdownfile.DebugLog;

import java.util.List;

public class PregContextKnowledgeAdapter2 extends RecyclerView.Adapter<PregKnowledgeViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list; it is null until setDate or addDate supplies one, and it may be the caller's
     * own list object.
     */
    private List<PregKnowledgeResultInfo.PregKnowledgeResult> mDate;
    private OnItemClicks<PregKnowledgeResultInfo.PregKnowledgeResult> mlisener;

    public PregContextKnowledgeAdapter2(Context mContext, OnItemClicks<PregKnowledgeResultInfo.PregKnowledgeResult> onItemClicks) {
        this.mContext = mContext;
        this.mlisener = onItemClicks;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Looks up the item at the bound position and passes it, with that position, to the listener;
     * with a null listener, taps do nothing.
     */
    private void dispatchItemClick(int position, View view) {
        if (mlisener != null) {
            mlisener.invoke(mDate.get(position), position);
        }
    }

    public void addDate(List<PregKnowledgeResultInfo.PregKnowledgeResult> mlist) {
        if (mDate == null) {
            // The first call keeps the caller's list itself, so later addDate calls append into
            // that same object.
            mDate = mlist;
        } else {
            mDate.addAll(mlist);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDate != null ? mDate.size() : 0;
    }

    public void setDate(List<PregKnowledgeResultInfo.PregKnowledgeResult> mlist) {
        this.mDate = mlist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PregKnowledgeViewHolder holder, int position) {
        DebugLog.debug("ccc", "onBindViewHolder ");
        final PregKnowledgeResultInfo.PregKnowledgeResult item = mDate.get(position);
        // Covers use the Round type with 12.0F, and show the default knowledge image while
        // loading.
        ImageParam iparam = new ImageParam(12.0F, ImageParam.Type.Round);
        iparam.loadingImage = R.drawable.pregnancy_knowledge_default_image;
        PregKnowledgeResultInfo.PregKnowledgeResult.PregKnowledgeAttachments attachments = item.getAttachment();
        if (attachments != null) {
            VolleyUtil.loadImageView(ApiUrls.IMAGE_HOST + attachments.getWebAddr(), holder.coverImage, iparam);
        } else {
            // Without an attachment, only ApiUrls.IMAGE_HOST is requested, with no path appended.
            VolleyUtil.loadImageView(ApiUrls.IMAGE_HOST, holder.coverImage, iparam);
        }
        holder.subjectText.setText(item.getSubject());
        holder.summaryText.setText(item.getSummary());
        // A hospital name that is the literal text "null" is replaced with a fixed label.
        holder.hospitalText.setText(item.getHospitalName().equals("null") ? "孕宝" : item.getHospitalName());
        if (item.getKnowledgeAttachsList() != null && item.getKnowledgeAttachsList().size() > 0) {
            //通过代码的方式给布局设置外边距:基本单位是像素px，布局参数对应的类：layoutParams
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            // The icon gets new params each time it is shown: 30 by 30 px with a 6 px right
            // margin, replacing whatever the layout gave it.
            params.setMargins(0, 0, 6, 0);
            holder.attachmentIcon.setLayoutParams(params);
            holder.attachmentIcon.setVisibility(View.VISIBLE);
        } else {
            // Holders are recycled, so this branch must hide an icon left over from an earlier
            // item; GONE also frees the icon's space.
            holder.attachmentIcon.setVisibility(View.GONE);
        }


        // The listener captures the position passed to this bind call.
        holder.itemView.setOnClickListener(view -> {
            dispatchItemClick(position, view);
        });
    }

    @NonNull
    @Override
    public PregKnowledgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_pregnancy_knowledge, parent, false);
        return new PregKnowledgeViewHolder(view);
    }

    /**
     * One card of item_pregnancy_knowledge, on the same view ids as the list adapter's holder.
     */
    public static class PregKnowledgeViewHolder extends RecyclerView.ViewHolder {
        public ExpandNetworkImageView coverImage;
        public TextView subjectText;
        public TextView summaryText;
        public TextView hospitalText;
        public ImageView attachmentIcon;

        /**
         * Resolves each view once per holder, so binding does not repeat findViewById lookups.
         */
        public PregKnowledgeViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.tv_head);
            subjectText = view.findViewById(R.id.tv_head_title);
            summaryText = view.findViewById(R.id.tv_description);
            hospitalText = view.findViewById(R.id.tv_from);
            attachmentIcon = view.findViewById(R.id.iv_source);
        }
    }
}
