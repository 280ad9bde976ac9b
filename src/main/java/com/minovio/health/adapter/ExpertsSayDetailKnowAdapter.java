/*
 * Binds comment rows on an expert-talk detail screen: the author's avatar, nickname, level and
 * pregnancy or baby-age label, plus the comment's time, text and floor. The gestation string is
 * split on "+", and the number of parts picks the label's wording. The date formatter is created
 * on the first bind and reused for later rows. Tapping the avatar opens that mother's personal
 * page.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.adapter.viewholder.ExpertsSayCommentViewHolder;
import com.minovio.health.bean.ExpertsSayComment;
import com.minovio.health.utils.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ExpertsSayDetailKnowAdapter extends BaseAdapter3<ExpertsSayComment.CommentData, ExpertsSayCommentViewHolder> {

    private ItemClickListener mItemClickListener;
    private FragmentActivity mFragment;

    /**
     * The comment list goes to the base adapter, and the activity is kept in a field.
     */
    public ExpertsSayDetailKnowAdapter(FragmentActivity mFragment, List<ExpertsSayComment.CommentData> mDatas) {
        super(mDatas);
        this.mFragment =mFragment;
    }

    private com.android.volley.extra.ImageDisplayOptions mCircleConfig;
    /**
     * One formatter for both parsing and printing, built on the first bind with the default
     * locale.
     */
    private SimpleDateFormat mDateFormat;

    @Override
    protected ExpertsSayCommentViewHolder createHolder(View contentView) {
        return new ExpertsSayCommentViewHolder(contentView);
    }

    /**
     * Fills one comment row from the item at position. Every text view is set on each call,
     * including to empty, so no text is left over from an earlier item.
     */
    @Override
    protected void setDatas(final Context context, int position, ExpertsSayCommentViewHolder holder) {
        final ExpertsSayComment.CommentData item = getItem(position);


        ExpertsSayComment.BellaLia bellaLia = item.bellaLia;
        String date = bellaLia.gestation;
        // Gestation is "+"-separated. "N" is weeks of pregnancy, "W+D" is pregnancy shown by weeks
        // only, and "Y+M+D" is the baby's age. Empty, blank or the literal "null" clears the text.
        if (date != null && !"".equals(date.trim()) && !"null".equals(date.trim())) {
            // The "+" is escaped because split takes a regular expression. With four or more parts
            // the label is not set at all.
            String[] temp = bellaLia.gestation.split("\\+");
            if (temp.length == 1) {//X周
                try {
                    // A lone "0" means the mother is preparing for pregnancy. Any other single
                    // value is shown as that many weeks.
                    if ("0".equals(bellaLia.gestation.trim())){
                        holder.tv_pre_date.setText("备孕中");
                    }else {
                        holder.tv_pre_date.setText("孕" + bellaLia.gestation + "周");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tv_pre_date.setText("备孕中");
                }
            } else if (temp.length == 2) {
                // Two parts show only the weeks. For example, "12+3" is labelled week 12, and the
                // 3 days are dropped.
                holder.tv_pre_date.setText("孕" + temp[0] + "周");
            } else if (temp.length == 3) {
                try {
                    // For example, "0+5+12" shows 5 months 12 days, and "3+2+10" shows 3 years 2
                    // months with the days dropped. The first part decides how many units are
                    // shown.
                    if ("0".equals(temp[0]) && "0".equals(temp[1]) && "0".equals(temp[2])) {
                        holder.tv_pre_date.setText("宝宝今天出生");
                    } else if ("0".equals(temp[0]) && "0".equals(temp[1])) {
                        holder.tv_pre_date.setText("宝宝出生" + temp[2] + "天");
                    } else if ("0".equals(temp[0])) {
                        holder.tv_pre_date.setText("宝宝" + temp[1] + "月" + temp[2] + "天");
                    } else if (!"0".equals(temp[0])) {
                        holder.tv_pre_date.setText("宝宝" + temp[0] + "岁" + temp[1] + "月");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tv_pre_date.setText("宝宝今天出生");
                }
            }
        } else {
            holder.tv_pre_date.setText("");
        }
        if (mCircleConfig == null) {
            mCircleConfig = new com.android.volley.extra.ImageDisplayOptions(12.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);
            mCircleConfig.loadingImage = R.drawable.default_mother_head;
        }
        if (mDateFormat == null) {
            mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(bellaLia.avatarUrl),R.drawable.default_mother_head,holder.iv_photo);
        // Opens the author's personal page, passing the comment's motherId as the only extra.
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("motherId", item.motherId);
                Intent intent = new Intent(context, OhterPersonalCenterActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.tv_name.setText(bellaLia.nickName);
        try {
            // Parsing reads only the leading "yyyy-MM-dd HH:mm" part and ignores the rest, so a
            // time with seconds is shown without them. If parsing fails, the date text is cleared.
            holder.tv_date.setText(mDateFormat.format(mDateFormat.parse(item.createDate)));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tv_date.setText("");
        }
        holder.tv_content.setText(item.content);
        // Rows without a level clear the level text.
        if (bellaLia.level != null) {
            holder.answer_leve.setText(bellaLia.level.levelName);
        } else {
            holder.answer_leve.setText("");
        }
        // The floor text comes from the item as it is.
        holder.tv_isok.setText(item.floor);
    }

    /**
     * Stores the callback given by the caller.
     */
    public void setLvItemClickListener(ItemClickListener callBack) {
        mItemClickListener = callBack;
    }


    public interface ItemClickListener {
    }

    /**
     * Row layout the base adapter inflates for each comment.
     */
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_experts_say_commint_detail;
    }
}
