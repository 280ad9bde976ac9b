/*
 * Binds notice entries to list rows, showing each notice's subject, its creation date and a read
 * or unread icon. The overridden hooks give BaseAdapter3 the row layout and a
 * MySuggestionViewHolder for it. A tap opens MyNoticeDetailActivity with the notice id as the
 * noticeid extra. When the notice was unread, the tap first stores the preference unread counter
 * minus one.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.MyNoticeDetailActivity;
import com.minovio.health.adapter.viewholder.MySuggestionViewHolder;
import com.minovio.health.protocol.model.NoticeResultInfo;
import com.minovio.health.utils.PreferenceHelper;

import app.download.LogUtil;

import java.util.List;

public class MyNoticeAdapter extends BaseAdapter3<NoticeResultInfo.NoticeResponseData, MySuggestionViewHolder> {

    public MyNoticeAdapter(List<NoticeResultInfo.NoticeResponseData> mListData) {
        super(mListData);
    }

    @Override
    protected MySuggestionViewHolder createHolder(View convertView) {
        return new MySuggestionViewHolder(convertView);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_notice;
    }

    @Override
    protected void setDatas(Context context, int position, MySuggestionViewHolder holder) {
        final NoticeResultInfo.NoticeResponseData noticeData = getItem(position);
        String noticeTitle = noticeData.getSubject();
        holder.mTv_my_suggestion_name.setText(noticeTitle);
        holder.mTv_my_suggestion_time.setText(noticeData.getCreateDate());

        if (noticeData.getReadState()) {
            holder.mTv_suggestion_mark.setImageResource(R.drawable.read);
        } else {
            holder.mTv_suggestion_mark.setImageResource(R.drawable.unread);
        }
        // The read state is captured at bind time, so the click handler acts on the value seen
        // when this row was last bound, not on any later change to the item.
        final Boolean readState = noticeData.getReadState();
        LogUtil.d("readState", "" + readState);
        ((View) holder.mTv_my_suggestion_time.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening an unread notice lowers the stored unread count
                if (!readState) {
                    int unReadmsgnum = PreferenceHelper.getPrefs().getInt("key_notice_un_read_num", 0);
                    PreferenceHelper.putValue(v.getContext(), "key_notice_un_read_num", unReadmsgnum - 1);
                }
                Context context = v.getContext();
                String noticeId = noticeData.getNoticeId();
                Intent intent = new Intent(context, MyNoticeDetailActivity.class);
                intent.putExtra("noticeid", noticeId);
                context.startActivity(intent);
            }
        });
    }
}
