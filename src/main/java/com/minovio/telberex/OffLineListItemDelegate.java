/*
 * Binds each OffLineListBean to an event row: a thumbnail, a title that gets a sign-up icon while
 * the event date is still ahead, the address, a date and time range, a price badge and a click
 * handler. isEventUpcoming feeds both the title layout and getSignupIcon. Row taps go to the
 * listener the adapter passed in.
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
import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.CenteredImageSpan;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.telberex.model.OffLineListBean;

import java.text.DecimalFormat;
import java.text.ParseException;

import network.ApiUrls;

public class OffLineListItemDelegate implements ItemViewDelegate<OffLineListBean> {
    /**
     * May be null; taps on the row are then ignored.
     */
    private com.minovio.health.mInterface.ItemInvoker<OffLineListBean> listener;
    OffLineListItemDelegate(ItemInvoker<OffLineListBean> listener) {
        this.listener = listener;
    }

    /**
     * Red only when the event is upcoming and seats remain. For example, limitPeople 20 with
     * joinTimes 19 gives red, and joinTimes 20 gives gray.
     */
    private int getSignupIcon(OffLineListBean data) {
        if (isEventUpcoming(data) && data.limitPeople > data.joinTimes)
            return R.drawable.icon_baoming_red;
        else
            return R.drawable.icon_baoming_gray;
    }

    /**
     * An empty date, or one CommonUtil cannot parse with the day pattern, counts as not upcoming,
     * so such rows get a plain title with no icon.
     */
    private boolean isEventUpcoming(OffLineListBean data) {
        boolean flag;
        if (!TextUtils.isEmpty(data.eventDate)) {
            try {
                flag = CommonUtil.isGetTimeAfterNow(data.eventDate, "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
                flag = false;
            }
        } else
            flag = false;
        return flag;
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
    public void convert(NormalViewHolder holder, final OffLineListBean data, final int position) {

            ImageResultInfo file = data.file;
            // A missing file or an empty thumbnail path shows the placeholder; otherwise the path
            // is appended to the image base URL and loaded.
            if (file != null && !TextUtils.isEmpty(file.miniImageUrl))
                CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), ApiUrls.IMAGE_BASE_URL + data.file.miniImageUrl, (ImageView) holder.getView(R.id.item_img));
            else
                holder.setImageResource(R.id.item_img, R.drawable.placeholder);

            String title = data.title;
            // Past or undated events show the full, untruncated title with no icon.
            if (isEventUpcoming(data)) {
                if (!TextUtils.isEmpty(data.title))
                    title = data.title.length() > 12 ? data.title.substring(0, 11) : data.title;

                CenteredImageSpan span = new CenteredImageSpan(holder.itemView.getContext(), getSignupIcon(data));
                // The trailing 4 characters "icon" are replaced by the image span below. A title
                // longer than 12 is cut to 11 characters. Only a cut title gets ".." before the
                // icon, e.g. a 15-character title becomes 11 characters +
                // "..icon".
                SpannableString sb = new SpannableString((title == null ? "" : title) + (TextUtils.isEmpty(data.title) || data.title.length() <= 12 ? " icon" : "..icon"));
                // The span covers the last four characters, the literal icon text, so the image
                // shows in their place; a null title still yields " icon" and keeps the span in
                // range.
                sb.setSpan(span, sb.length() - 4, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getView(R.id.item_name)).setText(sb);
            } else {
                ((TextView) holder.getView(R.id.item_name)).setText(title);
            }

            // An empty address is written as empty text rather than skipped, so the field never
            // shows text from an earlier bind.
            if (!TextUtils.isEmpty(data.adderss)) {
                holder.setText(R.id.item_office, data.adderss);
            } else {
                holder.setText(R.id.item_office, "");
            }
            // With a date and both times, the date is cut to yyyy-MM-dd and a start-end range is
            // appended. A time longer than five characters is taken as HH:mm:ss and shortened,
            // e.g. 09:30:00 becomes 09:30, while 09:30 is used as it is. Without both times, only
            // a date longer than ten characters, one that carries a time part, is reformatted; a
            // bare date shows empty text.
            if (!TextUtils.isEmpty(data.eventDate) && !TextUtils.isEmpty(data.startTime) && !TextUtils.isEmpty(data.endTime)) {
                holder.setText(R.id.item_time, CommonUtil.ExchangeTimeformat(data.eventDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                ((TextView) holder.getView(R.id.item_time)).append(" ");
                if (data.startTime.length() > 5)
                    ((TextView) holder.getView(R.id.item_time)).append(CommonUtil.ExchangeTimeformat(data.startTime, "HH:mm:ss", "HH:mm"));
                else
                    ((TextView) holder.getView(R.id.item_time)).append(data.startTime);
                ((TextView) holder.getView(R.id.item_time)).append("-");
                if (data.endTime.length() > 5)
                    ((TextView) holder.getView(R.id.item_time)).append(CommonUtil.ExchangeTimeformat(data.endTime, "HH:mm:ss", "HH:mm"));
                else
                    ((TextView) holder.getView(R.id.item_time)).append(data.endTime);
            } else if (!TextUtils.isEmpty(data.eventDate) && data.eventDate.length() > 10)
                holder.setText(R.id.item_time, CommonUtil.ExchangeTimeformat(data.eventDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            else
                holder.setText(R.id.item_time, "");
            // Exactly zero shows the free label in green; any other price, e.g. 12.5, shows as
            // ¥12.50 in red.
            if (data.price == 0.00) {
                holder.setText(R.id.item_price, "免费");
                ((TextView) holder.getView(R.id.item_price)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tvColor_green));
                holder.getView(R.id.item_price).setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.custom_round_4_green));
            } else {
                holder.setText(R.id.item_price, "¥" + new DecimalFormat("0.00").format(data.price));
                ((TextView) holder.getView(R.id.item_price)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.theme_red));
                holder.getView(R.id.item_price).setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.custom_bg4));
            }
            // data and position are captured at bind time and passed to the listener on a tap.
            holder.setOnClickListener(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.invoke(data, position);
                }
            });

    }
}
