/*
 * Shows a user's collected items in rows and opens the matching detail screen when a row is
 * tapped. BaseAdapter3 supplies the layout and holder through getItemLayoutId and createHolder,
 * and setDatas fills one row: collector name with a fallback, date, subject, an optional level
 * name and a title line hidden for hotKnowledge entries. The tap handler picks the detail activity
 * from the item's collection module string and passes the record id under that screen's own extra
 * keys.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.activity.HotKnowledgeDetailActivity;
import com.minovio.health.activity.LetterDetailActivity;
import com.minovio.health.activity.PreAnswerDetailActivity;
import com.minovio.health.activity.PregKnowledgeDetailActivity;
import com.minovio.health.adapter.viewholder.MyCollectViewHolder;
import com.minovio.health.protocol.model.MyCollectResult;

import network.ApiUrls;

import java.util.List;

public class MyCollectAdapter extends BaseAdapter3<MyCollectResult.MyCollectData, MyCollectViewHolder> {

    public MyCollectAdapter(List<MyCollectResult.MyCollectData> listData) {
        super(listData);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_collect;
    }

    @Override
    protected MyCollectViewHolder createHolder(View rootView) {

        MyCollectViewHolder myCollectViewHolder = new MyCollectViewHolder(rootView);
        return myCollectViewHolder;
    }

    @Override
    protected void setDatas(final Context parentContext, int index, MyCollectViewHolder viewHolder) {

        final MyCollectResult.MyCollectData item = getItem(index);
        String name = item.getCollectorFullName();
        // A missing name, an empty one or the literal text null all fall back to the default
        // display name.
        if (name == null || "null".equals(name) || name.length() == 0)
            name = "孕宝";
        if (TextUtils.equals("hotKnowledge", item.getCollectionModule())) {
            viewHolder.linItemTitle.setVisibility(View.GONE);
        } else {
            viewHolder.linItemTitle.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_mycollect_adapter_title.setText(name);
        viewHolder.tv_mycollect_adapter_date.setText(item.getCollectionDate());
        viewHolder.tv_mycollect_adapter_name.setText(item.getCollectionSubject());
        // The level label is shown only when a level name exists; null hides it.
        if (item.getLevelName() != null) {
            viewHolder.tv_collect_levelname.setText(item.getLevelName());
            viewHolder.tv_collect_levelname.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_collect_levelname.setVisibility(View.GONE);

        }
        ImageDisplayOptions displayOptions = new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Circle);
        displayOptions.loadingImage = R.drawable.default_mother_head;
        String collectorAvatarUrl = item.getCollectorAvatarUrl();
        // A missing or empty avatar path becomes BASE_URL alone; a path such as /uploads/a.png
        // becomes BASE_URL followed by that path; any other value, such as a full URL, is kept as
        // it is.
        if (collectorAvatarUrl == null || collectorAvatarUrl.length() == 0) {
            collectorAvatarUrl = ApiUrls.BASE_URL;
        } else {
            if (collectorAvatarUrl.length() > 0 && collectorAvatarUrl.startsWith("/uploads")) {
                collectorAvatarUrl = ApiUrls.BASE_URL + collectorAvatarUrl;
            }
        }


        ((View) viewHolder.mycollectRlay.getParent()).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener sits on the parent of mycollectRlay so the whole row responds. The
                // module values below are distinct, so at most one screen starts; an unknown
                // module starts none but still runs the transition.
                Context context = v.getContext();
                if ("post".equals(item.getCollectionModule())) {//跳转到帖子详情
                    Intent intent = new Intent(context, LetterDetailActivity.class);
                    intent.putExtra("post_id", item.getCollectionRecordId());
                    intent.putExtra("isAdded", true);
                    intent.putExtra("isFromMycollect", true);
                    context.startActivity(intent);
                }
                if ("question".equals(item.getCollectionModule())) {
                    Intent intent = new Intent(context, PreAnswerDetailActivity.class);
                    intent.putExtra("questionId", item.getCollectionRecordId());
                    context.startActivity(intent);
                }
                if ("knowledge".equals(item.getCollectionModule())) {
                    Intent intent = new Intent(context, PregKnowledgeDetailActivity.class);
                    intent.putExtra("id", item.getCollectionRecordId());
                    intent.putExtra("title", item.getCollectionSubject());
                    context.startActivity(intent);
                }
                if (TextUtils.equals("hotKnowledge", item.getCollectionModule())) {
                    Bundle b = new Bundle();
                    b.putString("title", item.getCollectionSubject());
                    b.putString("title_id", item.getCollectionRecordId());
                    Intent intent = new Intent(context, HotKnowledgeDetailActivity.class);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
                // parentContext must be an Activity or this cast fails; the transition is set
                // after startActivity so it applies to the screen just started.
                Activity mActivity = (Activity) parentContext;
                mActivity.overridePendingTransition(R.anim.push_right_out,
                        R.anim.push_right_in);

            }
        });

    }

}
