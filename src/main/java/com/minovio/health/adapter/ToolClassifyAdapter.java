package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ToolClassifyGvItemBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.ImageLoaderHelper;

import java.util.List;

/**功能图标适配器
 */
public class ToolClassifyAdapter extends RecyclerView.Adapter<ToolClassifyAdapter.ToolViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener2 listener;
    private List<ToolClassifyGvItemBean> items;

	public ToolClassifyAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        // items must be set through setData first. getItemCount returns 0 while items is null, so
        // no bind happens before then.
        final ToolClassifyGvItemBean item = items.get(position);
        if (item != null){
			ImageLoaderHelper.getInstance().displayDrawable(item.drawbleId,holder.iconView);

            holder.nameView.setText(item.text);

			// 已读标记或有新的单聊/群聊消息时显示红点
			if (TextUtils.equals(context.getResources().getString(R.string.m_member_haoyun1),item.text)) {
				// The red dot appears only on the item whose text matches m_member_haoyun1. The
				// read flag is checked first; when it is set, the two stored message flags are not
				// read. Every branch sets visibility because holders are recycled.
				MothersResultInfo userinfo = CommonUtil.getUserInfo();
				if (userinfo != null && userinfo.getMothersData() != null && userinfo.getMothersData().isRead) {
					holder.redDotView.setVisibility(View.VISIBLE);
				} else {
					boolean hasNewMsg = SpHelper.getBoolean2(context, AppConstants.newSingleMsgComingAction, false) ||
							SpHelper.getBoolean2(context, AppConstants.newGroupMsgComingAction, false);
					if (hasNewMsg) {
						holder.redDotView.setVisibility(View.VISIBLE);
					} else {
						holder.redDotView.setVisibility(View.GONE);
					}
				}
			} else {
				holder.redDotView.setVisibility(View.GONE);
			}

            // items.get(position) runs at click time with the position captured at bind. Name and
            // icon report the same entry.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(items.get(position));
                    }
                }
            });
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(items.get(position));
                    }
                }
            });
        }
    }

    @Override
    public ToolClassifyAdapter.ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = inflater.inflate(R.layout.item_toolclassify_gv, parent, false);
        // Each item is one sixth of the window width, e.g. 1080 / 6 = 180px. The int division
        // drops any remainder.
        itemLayout.getLayoutParams().width = CommonUtil.getWindowWidth(context) / 6;
        ToolViewHolder toolViewHolder = new ToolViewHolder(itemLayout);
        // The icon's listener set here is replaced in onBindViewHolder. Clicks elsewhere on the
        // row reach onClick below, which takes no action.
        itemLayout.setOnClickListener(this);
        toolViewHolder.iconView.setOnClickListener(this);
        return toolViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setData(List<ToolClassifyGvItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 监听
     */
    public interface OnItemClickListener2 {
        /**
         * Receives the entry whose name or icon was tapped.
         */
        void onItemClick(ToolClassifyGvItemBean bean);
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;
		View redDotView;
        public ToolViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.toolClassifyGvItemTv);
            iconView = (ImageView) itemView.findViewById(R.id.toolClassifyGvItemIv);
			redDotView = itemView.findViewById(R.id.red_dot);
        }
    }
}
