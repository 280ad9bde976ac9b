/*
 * Shows online tool entries as icon-and-title cells sized from the window width. Each icon tap
 * reports the tool at that position to the OnItemClicks listener, and setmDatas replaces the whole
 * list and refreshes.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import holder.ToolServiceHolder;
import com.minovio.health.bean.ToolsMoudleBean;
import com.minovio.health.mInterface.OnItemClicks;
import network.ApiUrls;
import com.minovio.health.utils.CommonUtil;

import java.util.ArrayList;

public class OnlineToolsAdapter extends RecyclerView.Adapter<ToolServiceHolder> {

	ArrayList<ToolsMoudleBean> mDatas;

	private Context mContext;

	private OnItemClicks<ToolsMoudleBean> mClickLisen;

	public OnlineToolsAdapter(Context context, ArrayList<ToolsMoudleBean> t, OnItemClicks<ToolsMoudleBean> mClickLisen) {
		this.mContext = context;
		mDatas = t;
		this.mClickLisen = mClickLisen;
	}

	@Override
	public int getItemCount() {
		// The list given to the constructor must be non-null, since the count is read from it
		// directly.
		return mDatas.size();
	}

	public void setmDatas(ArrayList<ToolsMoudleBean> t) {
		this.mDatas = t;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(ToolServiceHolder holder, final int arg1) {
		ToolsMoudleBean tb = mDatas.get(arg1);
        // A null entry leaves the recycled holder's previous icon and title in place but still
        // gets a click handler.
        if(tb!=null){
            ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL + tb.getLogoUrl(), holder.icon);
            holder.title.setText(tb.getName());
        }
        holder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickLisen != null) {
					// The entry is read again at tap time, so after setmDatas the listener gets
					// whatever now sits at the bound position.
					mClickLisen.invoke(mDatas.get(arg1), arg1);
				}
			}
		});
	}

	@Override
	public ToolServiceHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View converView = mInflater.inflate(R.layout.item_tool_service_layout, arg0, false);
		// Cells are one sixth of the window wide and one fifth of it tall; if getWindowWidth
		// returns 1080, a cell is 180 by 216 pixels.
		converView.getLayoutParams().width = CommonUtil.getWindowWidth(mContext) / 6;
		converView.getLayoutParams().height = CommonUtil.getWindowWidth(mContext) / 5;
		return new ToolServiceHolder(converView);
	}

}
