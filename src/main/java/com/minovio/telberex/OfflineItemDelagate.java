/*
 * Binds one offline-event row: a cover image, a title, an address, a date and time range, a price
 * tag and a click action. isForViewType accepts every item, so an adapter that uses this delegate
 * gets this layout for every row. convert runs on each bind. It calls ifAfterNowTime to decide
 * whether the title gets a trailing icon span, and getliveStateImage picks that icon from the same
 * date check plus the signup counts. The listener given to the constructor is kept for the
 * delegate's lifetime and receives the bound bean and position when the row is clicked.
 */
package com.minovio.telberex;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.mInterface.OnItemClicks;
import network.ApiUrls;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.LiveStateImageSpan;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.telberex.model.OffLineListBean;

import java.text.DecimalFormat;
import java.text.ParseException;

public class OfflineItemDelagate implements ItemViewDelegate<OffLineListBean>{
    /**
     * May be null; clicks are then ignored.
     */
    private OnItemClicks<OffLineListBean> mlisener;

    /**
     * Package-private, so only code in this package can create it.
     */
    OfflineItemDelagate(OnItemClicks<OffLineListBean> l) {
        this.mlisener = l;
    }

    /**
     * Red only when the event date is still ahead and limitPeople exceeds joinTimes, e.g. a limit
     * of 30 with 29 joined. A full event (30 of 30) or a past or unparseable date gives gray.
     */
    private int getliveStateImage(OffLineListBean bean) {
        if (ifAfterNowTime(bean)) {
            if (bean.limitPeople > bean.joinTimes) {
                return R.drawable.icon_baoming_red;
            } else {
                return R.drawable.icon_baoming_gray;
            }

        } else {
            return R.drawable.icon_baoming_gray;
        }

    }

    /**
     * True only when eventDate is non-empty and parses as yyyy-MM-dd to a time after now. An empty
     * date or a ParseException yields false, so such an event is treated as past.
     */
    private boolean ifAfterNowTime(OffLineListBean bean) {
        if (!TextUtils.isEmpty(bean.eventDate)) {
            try {
                return CommonUtil.isGetTimeAfterNow(bean.eventDate, "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_video_class;
    }

    @Override
    public boolean isForViewType(OffLineListBean item, int position) {
        return true;
    }

    @Override
    public void convert(NormalViewHolder holder, final OffLineListBean bean, final int position) {
        // Without a non-empty miniImageUrl the placeholder is set explicitly, replacing any image
        // from an earlier bind of this view.
        if (bean.file != null && !TextUtils.isEmpty(bean.file.miniImageUrl)) {
            CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + bean.file.miniImageUrl, (ImageView) holder.getView(R.id.item_img));
        } else {
            holder.setImageResource(R.id.item_img, R.drawable.placeholder);
        }
        String title = bean.title;
        // Future events get a shortened title and an appended icon; past ones show the full title
        // as plain text. A title longer than 12 characters keeps only its first 11.
        if (ifAfterNowTime(bean)) {
            if (!TextUtils.isEmpty(bean.title)) {
                if (bean.title.length() > 12) {
                    title = bean.title.substring(0, 11);
                } else {
                    title = bean.title;
                }
            }
            LiveStateImageSpan imageSpan = new LiveStateImageSpan(holder.itemView.getContext(), getliveStateImage(bean));
            // A cut title gets ".." before the icon placeholder. Any other title gets a single
            // space.
            SpannableString spannableString = new SpannableString(title + (!TextUtils.isEmpty(bean.title) && bean.title.length() > 12 ? "..icon" : " icon"));
            // The span covers the last four characters, the literal icon text, so the drawable
            // replaces them. Example: a 14-character title becomes 11 characters plus "..icon", 17
            // in all, spanned from 13 to 17.
            spannableString.setSpan(imageSpan, spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.item_name)).setText(spannableString);
        } else {
            ((TextView) holder.getView(R.id.item_name)).setText(title);
        }

        // An empty address still sets an empty string, so the view shows no text from an earlier
        // bind.
        if (!TextUtils.isEmpty(bean.adderss)) {
            holder.setText(R.id.item_office, bean.adderss);
        } else {
            holder.setText(R.id.item_office, "");
        }
        // With date, start and end all present, the text is built as date, space, start, dash,
        // end. Times longer than 5 characters are read as HH:mm:ss and cut to HH:mm, e.g. 09:30:00
        // becomes 09:30. Shorter ones are appended as given.
        if (!TextUtils.isEmpty(bean.eventDate) && !TextUtils.isEmpty(bean.startTime) && !TextUtils.isEmpty(bean.endTime)) {
            holder.setText(R.id.item_time, CommonUtil.ExchangeTimeformat(bean.eventDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            ((TextView) holder.getView(R.id.item_time)).append(" ");
            if (bean.startTime.length() > 5) {
                ((TextView) holder.getView(R.id.item_time)).append(CommonUtil.ExchangeTimeformat(bean.startTime, "HH:mm:ss", "HH:mm"));
            } else {
                ((TextView) holder.getView(R.id.item_time)).append(bean.startTime);
            }

            ((TextView) holder.getView(R.id.item_time)).append("-");
            if (bean.endTime.length() > 5) {
                ((TextView) holder.getView(R.id.item_time)).append(CommonUtil.ExchangeTimeformat(bean.endTime, "HH:mm:ss", "HH:mm"));
            } else {
                ((TextView) holder.getView(R.id.item_time)).append(bean.endTime);
            }

        } else if (!TextUtils.isEmpty(bean.eventDate) && bean.eventDate.length() > 10) {
            // Only a date longer than 10 characters, one that carries a time part, is reformatted
            // to yyyy-MM-dd. Otherwise the time view is cleared.
            holder.setText(R.id.item_time, CommonUtil.ExchangeTimeformat(bean.eventDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        } else {
            holder.setText(R.id.item_time, "");
        }
        // A price of exactly 0 shows 免费 on a green background. Any other price shows ¥ with two
        // decimals in the theme red, e.g. 12.5 as ¥12.50.
        if (bean.price == 0) {
            holder.setText(R.id.item_price, "免费");
            ((TextView) holder.getView(R.id.item_price)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tvColor_green));
            holder.getView(R.id.item_price).setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.custom_round_4_green));
        } else {
            holder.setText(R.id.item_price, "¥" + new DecimalFormat("0.00").format(bean.price));
            ((TextView) holder.getView(R.id.item_price)).setTextColor(ContextCompat
                    .getColor(holder.itemView.getContext(), R.color.theme_red));
            holder.getView(R.id.item_price).setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.custom_bg4));
        }
        // bean and position are captured at bind time, so a click reports the item this view was
        // last bound to.
        holder.setOnClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlisener != null) {
                    mlisener.invoke(bean, position);
                }
            }
        });
    }
}
