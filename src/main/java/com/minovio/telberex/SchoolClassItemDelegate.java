/*
 * Fills one row of the item_video_class layout from a class record and wires taps to an optional
 * callback. convert picks the title, badge and time area from the record's type and state. Type 1
 * rows get a clipped title with a state icon drawn inline, then either a schedule line or view and
 * purchase counts. Other rows get the plain title and the counts. Price, doctor line and privilege
 * label are set for every row, and each branch sets visibility both ways so recycled rows keep no
 * state from earlier data.
 */
package com.minovio.telberex;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.CenteredImageSpan;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.telberex.model.SchoolClassInfoBean;

import network.ApiUrls;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;

public class SchoolClassItemDelegate implements ItemViewDelegate<SchoolClassInfoBean> {
    ItemInvoker<SchoolClassInfoBean> clickListener;

    public SchoolClassItemDelegate(ItemInvoker<SchoolClassInfoBean> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * State "4" gives the trailer icon and "2" the live icon. Any other state, including null
     * (TextUtils.equals accepts null), gives the end icon.
     */
    private int iconResForState(String state) {
        if (TextUtils.equals("4", state))
            return com.minovio.health.R.drawable.icon_momv_trailer;
        if (TextUtils.equals("2", state))
            return R.drawable.icon_momv_live;
        return R.drawable.icon_momv_end;
    }

    /**
     * A row is free only when the flag is 1, both dates are non-empty, CommonUtil reports the
     * start before now and the end after now. A ParseException from either date helper gives
     * false.
     */
    private boolean isFreeNow(SchoolClassInfoBean bean) {
        if (bean.isfGratis == 1 && !TextUtils.isEmpty(bean.gratisStartDate) && !TextUtils.isEmpty(bean.gratisEndDate)) {
            try {
                Date endTime = CommonUtil.getTimedate(bean.gratisEndDate, "yyyy-MM-dd HH:mm:ss", 1);
                if (CommonUtil.isGetTimebeforeNow(bean.gratisStartDate, "yyyy-MM-dd HH:mm:ss")
                        && CommonUtil.isGetTimeAfterNow(endTime))
                    return true;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * itemView is not used. With a null clickListener a tap does nothing.
     */
    private void onItemClick(SchoolClassInfoBean bean, int position, View itemView) {
        if (clickListener != null) clickListener.invoke(bean, position);
    }

    @Override
    public void convert(NormalViewHolder holder, SchoolClassInfoBean bean, int position) {
        // The thumbnail URL is IMAGE_BASE_URL joined with the relative miniImageUrl. With no file
        // or an empty path the placeholder is set, so the recycled row drops the previous image.
        if (bean.logoFile != null && !TextUtils.isEmpty(bean.logoFile.miniImageUrl)) {
            CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), ApiUrls.IMAGE_BASE_URL+bean.logoFile.miniImageUrl, (ImageView) holder.getView(R.id.item_img));
        } else {
            holder.setImageResource(R.id.item_img,R.drawable.placeholder);
        }

        // title starts as the full title; only type 1 rows shorten it below.
        String title = bean.title;
        if (isFreeNow(bean)) {
            holder.setVisible(R.id.isfgratis, true);
            holder.setImageResource(R.id.isfgratis, R.mipmap.icon_free);
        } else {
            holder.setVisible(R.id.isfgratis, false);
        }
        if (bean.type == 1) {
            if (!TextUtils.isEmpty(bean.title)) {
                // A title over 12 characters keeps its first 11 and gets ".." before the icon. For
                // example, 15 characters become 11 plus "..icon". A title of exactly 12 characters
                // stays whole and gets " icon".
                if (bean.title.length() > 12) {
                    title = bean.title.substring(0, 11);
                } else {
                    title = bean.title;
                }
            }
            // The span holds the state icon and is attached to the last four characters, which
            // both suffix choices end with.
            CenteredImageSpan span = new CenteredImageSpan(holder.itemView.getContext(), iconResForState(bean.state));
            SpannableString ss = new SpannableString(title + (!TextUtils.isEmpty(bean.title) && bean.title.length() > 12 ? "..icon" : " icon"));
            // the trailing "icon" placeholder is replaced by the state image
            ss.setSpan(span, ss.length() - 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.item_name)).setText(ss);

            holder.setVisible(R.id.item_time, true);

            // All four count views are hidden first, so the state branches below only need to
            // reveal what they use.
            holder.setVisible(R.id.open_time_icon, false);
            holder.setVisible(R.id.open_time, false);
            holder.setVisible(R.id.buy_time_icon, false);
            holder.setVisible(R.id.buy_time, false);


            // State "4" shows the date and start time. State "3" swaps the time line for view and
            // purchase counts. Any other state shows the date with a start-end range.
            if (TextUtils.equals("4", bean.state)) {
                holder.setText(R.id.item_time, bean.liveStartDate + " " + bean.startTime);
            } else if (TextUtils.equals("3", bean.state)) {
                holder.setVisible(R.id.item_time, false);

                holder.setVisible(R.id.open_time_icon, true);
                holder.setVisible(R.id.open_time, true);
                holder.setVisible(R.id.buy_time_icon, true);
                holder.setVisible(R.id.buy_time, true);
                // Concatenating with "" turns the int counts into Strings for setText.
                holder.setText(R.id.open_time, "" + bean.pageviews);
                holder.setText(R.id.buy_time, "" + bean.buyTimes);
            } else {
                holder.setText(R.id.item_time, bean.liveStartDate + " " + bean.startTime + "-" + bean.endTime);
            }
        } else {
            ((TextView) holder.getView(R.id.item_name)).setText(title);
            holder.setVisible(R.id.item_time, false);

            holder.setVisible(R.id.open_time_icon, true);
            holder.setVisible(R.id.open_time, true);
            holder.setVisible(R.id.buy_time_icon, true);
            holder.setVisible(R.id.buy_time, true);
            holder.setText(R.id.open_time, "" + bean.pageviews);
            holder.setText(R.id.buy_time, "" + bean.buyTimes);
        }
        // Name and position are joined by four spaces. Without a doctor name the view is cleared,
        // so a recycled row does not show the previous doctor.
        if (bean.doctor != null && !TextUtils.isEmpty(bean.doctor.doctorName)) {
            holder.setText(R.id.item_office, bean.doctor.doctorName + "    " + bean.doctor.doctorPosition);
        } else {
            holder.setText(R.id.item_office, "");
        }
        // The privilege label shows only when privilege is exactly 3.
        if (bean.privilege == 3) {
            holder.setVisible(R.id.item_privilege, true);
        } else {
            holder.setVisible(R.id.item_privilege, false);
        }
        // A total of exactly 0.0 shows the free label in green on a green rounded background. Any
        // other amount shows in red with two decimals; for example, 12.5 becomes "¥12.50".
        if (bean.totalPrice == 0.0) {
            holder.setText(R.id.item_price, "免费");
            ((TextView) holder.getView(R.id.item_price)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tvColor_green));
            holder.getView(R.id.item_price).setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.custom_round_4_green));
        } else {
            holder.setText(R.id.item_price, "¥" + new DecimalFormat("0.00").format(bean.totalPrice));
            ((TextView) holder.getView(R.id.item_price)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.theme_red));
            holder.getView(R.id.item_price).setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.custom_bg4));
        }
        // The listener is set again on every bind, so the captured bean and position always match
        // the row's current data.
        holder.setOnClickListener(holder.itemView, (view) -> onItemClick(bean, position, view));
    }

    @Override
    public boolean isForViewType(SchoolClassInfoBean item, int position) {
        // Always true, so this delegate handles every item in the adapter it joins.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_video_class;
    }
}
