/*
 * Fills a side list of numbered week cells from NoticeAntWeekResultInfo items. getViewHolder wraps
 * each row view in a NoticeWeekViewHolder, and that holder's initWeight sets the whole cell from
 * its position. A cell gets a white background when its position equals choosePos. It becomes a
 * filled red circle when its item's exam id matches the user's next exam id, and it shows a check
 * mark when the item is done.
 */
package com.minovio.health.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.NoticeAntWeekResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class NoticeAntWeekSideListAdapter extends FinalBaseAdapter<NoticeAntWeekResultInfo, NoticeAntWeekSideListAdapter.NoticeWeekViewHolder> {
    /**
     * This is the position of the selected cell, and -1 matches no position, so no cell is white
     * until a caller sets it. It is read only when a cell is bound, so a change shows on the next
     * bind.
     */
    public int choosePos = -1;

    public NoticeAntWeekSideListAdapter(FragmentActivity context, List<NoticeAntWeekResultInfo> datas) {
        super(context, datas, R.layout.item_notice_ant);
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, NoticeWeekViewHolder holder) {

    }

    @Override
    public NoticeWeekViewHolder getViewHolder(int arg0, View arg1, ViewGroup arg2) {
        return new NoticeWeekViewHolder(arg1);
    }

    public class NoticeWeekViewHolder implements WeightInitListener {
        TextView tvWeek;
        LinearLayout linTextHolder;
        ImageView ivChecked;
        RelativeLayout rlWeekContext;


        NoticeWeekViewHolder(View view) {
            tvWeek = (TextView) view.findViewById(R.id.tv_week);
            linTextHolder = (LinearLayout) view.findViewById(R.id.lin_text_holder);
            ivChecked = (ImageView) view.findViewById(R.id.iv_checked);
            rlWeekContext = (RelativeLayout) view.findViewById(R.id.rl_week_context);
        }

        @Override
        public void initWeight(int position) {
            // The label is 1-based: position 0 shows 1. The + operators bind left to right, so
            // position + 1 is added before the empty string turns it into text.
            tvWeek.setText(position + 1 + "");
            // Both branches set the background, so a recycled cell never keeps the highlight of
            // its previous row.
            if (position == choosePos) {
                rlWeekContext.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            } else {
                rlWeekContext.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            }
            // TextUtils.equals is true when both sides are null, so an item with no exam id
            // matches when the user has no next exam id.
            if(TextUtils.equals(CommonUtil.getUserNextExamId(),getItem(position).antenataExamineId)){
                tvWeek.setTextColor(getContext().getResources().getColor(R.color.white));
                // setBackground exists only from API 16 (JELLY_BEAN); older devices fall back to
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    linTextHolder.setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_circle));
                } else {
                    linTextHolder.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_red_circle));
                }
            }else{
                tvWeek.setTextColor(getContext().getResources().getColor(R.color.theme_red));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    linTextHolder.setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_border));
                } else {
                    linTextHolder.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_red_border));
                }
            }
            // Visibility is set in both branches for the same recycling reason as the background.
            if (getItem(position).done) {
                ivChecked.setVisibility(View.VISIBLE);
            } else {
                ivChecked.setVisibility(View.GONE);
            }
        }

    }
}
