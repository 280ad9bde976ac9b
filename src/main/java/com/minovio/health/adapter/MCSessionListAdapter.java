/*
 * Fills each conversation row from an MCSessionData entry and uses the signed-in user's group room
 * id to choose the avatar placeholder. setDatas reads the user info through
 * CommonUtil.getUserInfo, then sets the red dot, avatar, name, last message and last reply time on
 * an MCSessionListViewHolder. createHolder and getItemLayoutId tell BaseAdapter3 which holder and
 * layout to use.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.MCSessionListViewHolder;
import com.minovio.health.bean.ConsultBean.MCSessionData;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo.MothersData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.util.List;

public class MCSessionListAdapter extends BaseAdapter3<MCSessionData, MCSessionListViewHolder>{

	public MCSessionListAdapter(List<MCSessionData> datas) {
		super(datas);
	}

	@Override
	protected MCSessionListViewHolder createHolder(View contentView) {
		return new MCSessionListViewHolder(contentView);
	}

	@Override
	protected void setDatas(Context context,int position,
			MCSessionListViewHolder holder) {
        MothersResultInfo mycenterInfo = CommonUtil.getUserInfo();
        // If the user info or its mother data is missing, the method returns before touching the
        // holder, so the row keeps its current content.
        if(mycenterInfo == null)
            return ;
        MothersData mothersData = mycenterInfo.getMothersData();
        if(mothersData == null)
            return ;
        String groupId = mothersData.getGroupRoomId();
		MCSessionData data=getItem(position);
		if(data!=null){
		    int resId;
		    // The parent head placeholder is used for the group room conversation and always for
		    // the first row. TextUtils.equals treats two nulls as equal and a single null as
		    // different.
		    if(TextUtils.equals(data.getTargetId(),groupId)||position==0){
		        resId=R.drawable.prent_head;
            }else{
                resId=R.drawable.default_mother_head;
            }
            // Extension3 equal to "1" shows the red dot; any other value, null included, hides it.
            if("1".equals(data.getExtension3())){
                holder.red_dot.setVisibility(View.VISIBLE);
            }else{
                holder.red_dot.setVisibility(View.GONE);
            }
            // Extension2 holds the avatar path, which is turned into a full URL, and resId is the
            // placeholder for the circular image.
            ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(data.getExtension2()), resId, holder.group_photo);
            holder.group_name_tv.setText(data.getExtension1());
            holder.last_message_tv.setText(data.getLastMessage());
            // lastTime must be a decimal millisecond string, since Long.parseLong throws on
            // anything else. When it is null, the reply time is cleared.
            if(data.getLastTime()!=null)
                holder.reply_time.setText(DateFormatTool.longtimeToFromatStr(Long.parseLong(data.getLastTime()), "yyyy-MM-dd"));
            else
                holder.reply_time.setText("");
		}
	}

    @Override
    public void updataDatas(List<MCSessionData> datas) {
        super.updataDatas(datas);
    }
	@Override
	protected int getItemLayoutId() {
		return R.layout.item_mc_session;
	}

}
