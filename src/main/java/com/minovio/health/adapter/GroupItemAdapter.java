/*
 * Binds group-summary rows: icon, name, subject, post, attention and today counts, plus a
 * recommend badge. Tapping a row opens that group's detail screen.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.activity.GroupDetailActivity;
import com.minovio.health.adapter.viewholder.CircleHomeViewHolder;
import com.minovio.health.fragment.CircleListFragment;
import com.minovio.health.protocol.model.CircleDataResult.CircleRealData;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class GroupItemAdapter extends BaseAdapter3<CircleRealData, CircleHomeViewHolder> {

    /**
     * Kept from the two-argument constructor; setDatas does not read it.
     */
    private CircleListFragment fragment;

    public GroupItemAdapter(List<CircleRealData> allListData) {
        super(allListData);
    }

    public GroupItemAdapter(List<CircleRealData> allListData, CircleListFragment fragment) {
        super(allListData);
        this.fragment = fragment;
    }

    @Override
    protected CircleHomeViewHolder createHolder(View v) {
        return new CircleHomeViewHolder(v);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_circle_letter;
    }

    @Override
    protected void setDatas(Context context, int position, CircleHomeViewHolder holder) {
        // The counts are converted to text by concatenating with an empty string, so a numeric
        // zero shows as "0".
        final CircleRealData item = getItem(position);
        ImageDisplayOptions options = new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Circle);
        options.loadingImage=R.drawable.default_mother_head;
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(item.getPhotoUrl()), R.drawable.default_mother_head, holder.mEnIv_icon);
        holder.mTv_attention_count.setText(""+item.getPostCount());
        holder.mTv_circle_name.setText(item.getCircleName());
        holder.mTv_letter_count.setText(""+item.getAttentionCount());
        holder.mTv_subject.setText(item.getSubject());
        holder.mTv_today_count.setText(""+item.getTodayPostCount());
        // Only recommended groups use the badge: it is GONE once the user follows the group and
        // visible otherwise. Non-recommended rows use INVISIBLE, so the badge keeps its space and
        // row alignment stays the same.
        if(item.isRecommend()) {
            holder.mIv_add.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_recommend));
            if(item.isAttentioned()){
              holder.mIv_add.setVisibility(View.GONE);
            }
            else{
              holder.mIv_add.setVisibility(View.VISIBLE);
            }
        }
        else {
            holder.mIv_add.setVisibility(View.INVISIBLE);
        }

        // The listener is set on every bind so a recycled row opens the group it now shows. The
        // group id goes in the "text" extra, the same key used by the post adapter, and context
        // must be an Activity for the slide transition.
        holder.mLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context vContext = v.getContext();
                Intent mIntent1 = new Intent(vContext, GroupDetailActivity.class);
                mIntent1.putExtra("text", item.getCircleId());
                vContext.startActivity(mIntent1);
                ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

    }

}
