/*
 * Shows notification entries in one list with two row kinds: entries that have a noticeId use the
 * detail row and all others use a title-only row. getViewType picks the kind, createViewHolder
 * builds the matching holder around the row view, and each holder's initWeight reads
 * getItem(position) to fill its views. Both kinds format createDate with DateFormatTool into
 * yyyy-MM-dd.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.MCNoticeBean.MCNoticeData;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

/**消息通知*/
public class MCNoticeInfoAdapter extends FinalBaseTypeAdapter<MCNoticeData> {
    private Activity activity;
    /**
     * Supplies both row layouts to the type-aware base adapter along with the list.
     */
    public MCNoticeInfoAdapter(FragmentActivity fragment, List<MCNoticeData> list) {
        super(fragment, list, R.layout.item_mc_notice_type_one,R.layout.item_mc_notice_type_two);
        activity = fragment;
    }
    /**
     * Returns 0 when noticeId is present and 1 otherwise. createViewHolder handles exactly these
     * two values and returns null for any other.
     */
    @Override
    protected int getViewType(int position) {
        if(getItem(position).noticeId!=null)
            return 0;
        return 1;
    }

    @Override
    protected WeightInitListener createViewHolder(int viewType,int pos, View convertView,
                                                  ViewGroup parent) {
        switch (viewType) {
            case 0:
                return new NoticeDetailViewHolder(convertView);
            case 1:
                return new NoticeTitleViewHolder(convertView);
        }
        return null;
    }
    /**
     * The title row is used for entries without a noticeId and shows only the subject and creation
     * date.
     */
    class NoticeTitleViewHolder implements WeightInitListener{
        TextView titleText;
        TextView timeText;
        NoticeTitleViewHolder(View parentView) {
            titleText = (TextView) parentView.findViewById(R.id.title);
            timeText = (TextView) parentView.findViewById(R.id.create_time);
        }
        @Override
        public void initWeight(int position) {
            MCNoticeData item=getItem(position);
            titleText.setText(item.subject);
            timeText.setText(DateFormatTool.srcFormat(item.createDate, "yyyy-MM-dd"));
        }
    }
    /**
     * The detail row adds the sender name and a read-state icon to the subject and date.
     */
    class NoticeDetailViewHolder implements WeightInitListener{
        TextView titleText;
        TextView timeText;
        TextView fromText;
        ImageView stateImage;

        NoticeDetailViewHolder(View parentView) {
            titleText = (TextView) parentView.findViewById(R.id.subject_tv);
            timeText = (TextView) parentView.findViewById(R.id.create_time_tv);
            fromText = (TextView) parentView.findViewById(R.id.come_form_tv);
            stateImage = (ImageView) parentView.findViewById(R.id.notice_state_iv);
        }
        @Override
        public void initWeight(int position) {
            MCNoticeData item=getItem(position);
            titleText.setText(item.subject);
            timeText.setText(DateFormatTool.srcFormat(item.createDate, "yyyy-MM-dd"));
            fromText.setText(item.createUserName);
            // readState true shows the gray icon and false shows the yellow one. Both branches set
            // the image, so the row never keeps another entry's icon.
            if(item.readState){
                stateImage.setImageResource(R.drawable.icon_notice_gray);
            }else{
                stateImage.setImageResource(R.drawable.icon_notice_yellow);
            }
        }
    }
}
