/*
 * Renders one course entry of a list as a row: thumbnail, title, time or view counts, doctor,
 * privilege badge, price and free badge. Clicks go to an injected listener. The delegate claims
 * every item, since isForViewType always returns true, and convert does all the binding. convert
 * calls isfGratis for the free badge and getliveStateImage for the title icon of live rows. Items
 * with type 1 are treated as live sessions whose time line depends on state, while any other type
 * shows view and purchase counts.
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
import com.minovio.health.mInterface.OnItemClicks;
import network.ApiUrls;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.IconImageSpan;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;

public class VideoClassItemDelagate implements ItemViewDelegate<SchoolClassInfoBean> {
    /**
     * Receives the item and its bound position on a row click; it may be null, in which case
     * clicks do nothing.
     */
    OnItemClicks<SchoolClassInfoBean> mlisener;

    public VideoClassItemDelagate(OnItemClicks<SchoolClassInfoBean> mlisener) {
        this.mlisener = mlisener;
    }

    /**
     * The view argument is not passed on; only the item and position reach the listener.
     */
    private void onItemClick(SchoolClassInfoBean data, int position, View v) {
        if (mlisener != null) {
            mlisener.invoke(data, position);
        }
    }


/**
 * Maps the state string to the icon drawn after a live title: "4" gives the trailer icon, "2" the
 * live icon, and every other value, null included, the ended icon, because TextUtils.equals
 * accepts null.
 */
private int getliveStateImage(String state){

        if(TextUtils.equals("4",state))
        {
        return R.drawable.icon_momv_trailer;
        }else if(TextUtils.equals("2",state))
        {
        return R.drawable.icon_momv_live;
        }

    return R.drawable.icon_momv_end;
}

    @Override
    public boolean isForViewType(SchoolClassInfoBean item, int position) {
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_video_class;
    }


    /**
     * True only when isfGratis is 1, both dates are non-empty, the start is before now and the
     * parsed end is after now. A date that fails to parse is logged and the row counts as not
     * free.
     */
    private boolean isfGratis(SchoolClassInfoBean data){
        if (data.isfGratis==1&&!TextUtils.isEmpty(data.gratisStartDate)&&!TextUtils.isEmpty(data.gratisEndDate)) {
            try {
                Date dateEnd=CommonUtil.getTimedate(data.gratisEndDate, "yyyy-MM-dd HH:mm:ss",1);
                if (CommonUtil.isGetTimebeforeNow(data.gratisStartDate, "yyyy-MM-dd HH:mm:ss")
                        &&CommonUtil.isGetTimeAfterNow(dateEnd)) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    @Override
    public void convert(NormalViewHolder holder, final SchoolClassInfoBean data, final int position) {
        // Without a logo file or a mini image path the placeholder is set, so the image view
        // always gets a value for this item.
        if (data.logoFile != null && !TextUtils.isEmpty(data.logoFile.miniImageUrl))
            CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + data.logoFile.miniImageUrl, (ImageView) holder.getView(R.id.item_img));
        else
            holder.setImageResource(R.id.item_img, R.drawable.placeholder);
        // title is rebuilt only in the live branch; other types display data.title directly.
        String title = data.title;
        // Both branches set the badge visibility explicitly, so it reflects only this item.
        if (isfGratis(data)) {
            holder.setVisible(R.id.isfgratis,true);
            holder.setImageResource(R.id.isfgratis, R.mipmap.icon_free);
        } else {
            holder.setVisible(R.id.isfgratis,false);
        }
        // Type 1 rows get a SpannableString title carrying the state icon, and their time area
        // then depends on state.
        if (data.type == 1) {//直播

            if (!TextUtils.isEmpty(data.title) && data.title.length() > 12)
                title = data.title.substring(0, 11);
            else
                title = data.title;
            IconImageSpan stateimg=new IconImageSpan(holder.itemView.getContext(),getliveStateImage(data.state));
            // A cut title gets "..icon", so a 15-char title becomes 11 chars +
            // "..icon". Any other title gets " icon". The suffix must end with the four chars
            // "icon", because the span below covers the last 4 characters.
            SpannableString span=new SpannableString(title+(!TextUtils.isEmpty(data.title)&& data.title.length()>12?"..icon":" "+"icon"));

            // the trailing "icon" placeholder is drawn as the live state image
            span.setSpan(stateimg,span.length()-4,span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.item_name)).setText(span);
            // Default for live rows is the time line alone; state "3" below swaps it for the two
            // counts.
            holder.setVisible(R.id.item_time,true);
            holder.setVisible(R.id.open_time_icon,false);
            holder.setVisible(R.id.open_time,false);
            holder.setVisible(R.id.buy_time_icon,false);
            holder.setVisible(R.id.buy_time,false);
            // State "4" shows only the start date and start time joined by a space; states other
            // than "3" and "4" add "-" and the end time.
            if(TextUtils.equals("4",data.state))
            {
                holder.setText(R.id.item_time, data.liveStartDate + " " + data.startTime);
            }else if(TextUtils.equals("3",data.state))
            {
                holder.setVisible(R.id.item_time,false);
                holder.setVisible(R.id.open_time_icon,true);
                holder.setVisible(R.id.open_time,true);
                holder.setVisible(R.id.buy_time_icon,true);
                holder.setVisible(R.id.buy_time,true);
                // Concatenating with "" turns the numeric counts into text.
                holder.setText(R.id.open_time, data.pageviews + "");
                holder.setText(R.id.buy_time, data.buyTimes + "");
            }
            else
            {
                holder.setText(R.id.item_time, data.liveStartDate + " " + data.startTime + "-" + data.endTime);
            }
        } else {

            ((TextView) holder.getView(R.id.item_name)).setText(data.title);
            // Non-live rows always hide the time line and show pageviews and purchase counts.
            holder.setVisible(R.id.item_time,false);
            holder.setVisible(R.id.open_time_icon,true);
            holder.setVisible(R.id.open_time,true);
            holder.setVisible(R.id.buy_time_icon,true);
            holder.setVisible(R.id.buy_time,true);
            holder.setText(R.id.open_time, data.pageviews + "");
            holder.setText(R.id.buy_time, data.buyTimes + "");
        }
        // Name and position are separated by four spaces; without a doctor name the field is
        // cleared.
        if (data.doctor != null && !TextUtils.isEmpty(data.doctor.doctorName))
            holder.setText(R.id.item_office, data.doctor.doctorName + "    "+data.doctor.doctorPosition);
        else
            holder.setText(R.id.item_office, "");
        // The privilege badge shows only when privilege is exactly 3.
        if (data.privilege == 3)
            holder.setVisible(R.id.item_privilege, true);
        else
            holder.setVisible(R.id.item_privilege, false);
        // A total price of exactly 0 shows the free label in green; any other value gets two
        // decimals, e.g. 12.5 becomes "¥12.50", in theme red.
        if (data.totalPrice == 0) {
            holder.setText(R.id.item_price, "免费");
            ((TextView) holder.getView(R.id.item_price)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tvColor_green));
            holder.getView(R.id.item_price).setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.custom_round_4_green));
        } else {
            holder.setText(R.id.item_price, "¥" + new DecimalFormat("0.00").format(data.totalPrice));
            ((TextView) holder.getView(R.id.item_price)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.theme_red));
            holder.getView(R.id.item_price).setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.custom_bg4));
        }
        // The lambda captures the position given to this bind, not a value read at click time.
        holder.setOnClickListener(holder.itemView, v -> onItemClick(data, position, v));
    }
}
