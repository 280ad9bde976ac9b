/*
 * Shows friend requests with an avatar, a nickname, the request message and a state button; taps
 * on that button are reported through ClickCallback. SetData replaces the list and refreshes the
 * view, and getCount treats a null list as empty. getView reuses a ConfirmViewHolder stored in the
 * row's tag, and picks the state text and background from isFriend, getStatus and whether the
 * current user sent the request.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.bean.FriendsListBean;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class ConfirmListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	List<FriendsListBean> friends;
	ImageDisplayOptions imageOptions = null;
	String currentUserId;
	ClickCallback callback;

	/**
	 * currentUserId is compared with each request's getRequestUserId to tell requests this user
	 * sent from requests they received.
	 */
	public ConfirmListAdapter(Context c, ClickCallback callback,String currentUserId) {
		context = c;
		this.callback = callback;
		inflater = LayoutInflater.from(c);
		this.currentUserId = currentUserId;
	}

	/**
	 * The list is kept by reference, and notifyDataSetChanged makes the view rebind from it.
	 */
	public void SetData(List<FriendsListBean> data) {
		friends = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (friends == null)
			return 0;
		else
			return friends.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no null check here, so callers should ask for items only when getCount is above
		// zero.
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ConfirmViewHolder {
		public ImageView photoView;
		public TextView stateView;
		public TextView nameView;
		public TextView fromView;
		public TextView confirmView;

		public ConfirmViewHolder(View v) {
			photoView = (ImageView) v.findViewById(R.id.item_f_phonto);
			stateView = (TextView) v.findViewById(R.id.item_f_state);
			nameView = (TextView) v.findViewById(R.id.item_f_name);
			fromView = (TextView) v.findViewById(R.id.item_f_from);
			confirmView = (TextView) v.findViewById(R.id.item_f_comfirm);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ConfirmViewHolder viewHolder;
		// Inflates the row and builds its holder only for a new row; a reused row gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_f_confirm, null);
			viewHolder = new ConfirmViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConfirmViewHolder) convertView.getTag();
		}
		// Choosing the state: a friend gives 已通过 on custom_bg3. Otherwise status "2" gives 已拒绝 on
		// custom_bg3. Otherwise, when currentUserId is set, a request sent by the current user
		// gives 等待验证 on custom_bg3, and any other request gives 通过验证 on custom_bg13.
		if(friends.get(position).isFriend()){
			// setBackground needs API 16 (JELLY_BEAN); older versions fall back to
			// setBackgroundResource.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				viewHolder.stateView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg3));
			} else {
				viewHolder.stateView.setBackgroundResource(R.drawable.custom_bg3);
			}
			viewHolder.stateView.setText("已通过");
		}else{
			if(TextUtils.equals(friends.get(position).getStatus(),"2")){
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					viewHolder.stateView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg3));
				} else {
					viewHolder.stateView.setBackgroundResource(R.drawable.custom_bg3);
				}
				viewHolder.stateView.setText("已拒绝");
			}else if(currentUserId!=null){
				// getRequestUserId must not be null on this path.
				if(friends.get(position).getRequestUserId().equals(currentUserId)){
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						viewHolder.stateView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg3));
					} else {
						viewHolder.stateView.setBackgroundResource(R.drawable.custom_bg3);
					}
					viewHolder.stateView.setText("等待验证");
				}else{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						viewHolder.stateView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg13));
					} else {
						viewHolder.stateView.setBackgroundResource(R.drawable.custom_bg13);
					}
					viewHolder.stateView.setText("通过验证");
				}
			}
		}
		viewHolder.nameView.setText(friends.get(position).getNickName());
		viewHolder.confirmView.setText(friends.get(position).getRequestInfo());
		// The callback runs only for a request not sent by the current user whose sender is not
		// yet a friend. When currentUserId is null, equals returns false, so every non-friend row
		// triggers it. Nothing happens if no callback was given.
		viewHolder.stateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!friends.get(position).getRequestUserId().equals(currentUserId)) {
					if (!friends.get(position).isFriend()) {
						if (callback != null) {
							callback.ClickCallBack(friends.get(position));
						}
					}
				}
			}
		});
		if(friends.get(position).getAvatarUrl()!=null)
		{
			ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(friends.get(position).getAvatarUrl()),R.drawable.default_mother_head,viewHolder.photoView);
		}else {
			ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(friends.get(position).getAvatarUrl()),R.drawable.default_mother_head,viewHolder.photoView);
		}
		
		return convertView;
	}

	/**
	 * 验证回调接口
	 */
	public interface ClickCallback{
		/**
		 * Receives the bean of the tapped row, so the receiver can act on that request.
		 */
		public void ClickCallBack(FriendsListBean friend);
	}
	
}
