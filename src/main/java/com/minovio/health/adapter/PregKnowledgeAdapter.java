/*
 * Shows knowledge articles as rows with a cover image, subject, summary, source name and an
 * optional attachment icon. Rows come from setData, which replaces the list, or from addData,
 * which appends for paging. Tapping a row passes the article and its position to the ItemInvoker
 * given at construction.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import holder.SourceHolder;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.PregKnowledgeResultInfo;
import com.minovio.health.utils.ImageUtils;

import app.download.LogUtil;

import java.util.List;

public class PregKnowledgeAdapter extends RecyclerView.Adapter<SourceHolder> {
    private Context context;
    private ItemInvoker<PregKnowledgeResultInfo.PregKnowledgeResult> listener;
    private List<PregKnowledgeResultInfo.PregKnowledgeResult> knowledge;
    private LayoutInflater inflater;
    public PregKnowledgeAdapter(Context context, ItemInvoker<PregKnowledgeResultInfo.PregKnowledgeResult> listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }
    private void onItemClick(int position, View view) {
        if(listener!=null){
            listener.invoke(knowledge.get(position), position);
        }
    }

    /**
     * The first call keeps the given list. Later calls add into that list, so the first caller's
     * list is changed in place.
     */
    public void addData(List<PregKnowledgeResultInfo.PregKnowledgeResult> list) {
        if (knowledge == null) {
            this.knowledge = list;
        } else {
            knowledge.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SourceHolder holder, final int position) {
        LogUtil.debug("ccc", "onBindViewHolder ");
        final PregKnowledgeResultInfo.PregKnowledgeResult result = knowledge.get(position);
        ImageDisplayOptions options =new ImageDisplayOptions(12.0F, ImageDisplayOptions.DisplayShape.Round);
        options.loadingImage = R.drawable.pregnancy_knowledge_default_image;
        PregKnowledgeResultInfo.PregKnowledgeResult.PregKnowledgeAttachments attachment = result.getAttachment();
        // The cover comes from the attachment's web address, turned into a full URL by
        // ImageUtils.getImageUrl, with R.drawable.placeholder as the fallback.
        ImageUtils.loadImage(context,ImageUtils.getImageUrl(attachment.getWebAddr()),holder.head,R.drawable.placeholder);
        holder.headTitle.setText(result.getSubject());
        holder.description.setText(result.getSummary());
        // A hospital name equal to the literal text "null" is shown as the default source label
        // instead. Any other value is shown as is.
        holder.fromText.setText(result.getHospitalName().equals("null") ? "孕宝" : result.getHospitalName());

        // The icon shows only when the attachment list has at least one element. It is then sized
        // to 30 by 30 px with a 6 px right margin. A null or empty list hides it with GONE, so it
        // takes no space.
        if (result.getKnowledgeAttachsList() != null && result.getKnowledgeAttachsList().size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,30);
            params.setMargins(0,0,6,0);
            holder.sourceIcon.setLayoutParams(params);
            holder.sourceIcon.setVisibility(View.VISIBLE);
        } else {
            holder.sourceIcon.setVisibility(View.GONE);
        }

        // The bound position decides which article is handed to the listener.
        holder.itemView.setOnClickListener(view -> PregKnowledgeAdapter.this.onItemClick(position, view));
    }

    @NonNull
    @Override
    public SourceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pregnancy_knowledge, parent,false);
        return  new SourceHolder(view);
    }

    public void setData(List<PregKnowledgeResultInfo.PregKnowledgeResult> knowledge) {
        this.knowledge = knowledge;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before any data arrives, the list shows zero rows.
        return knowledge != null ? knowledge.size() : 0;
    }
}
