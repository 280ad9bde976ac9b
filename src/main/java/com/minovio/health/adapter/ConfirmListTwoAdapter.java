/*
 * Shows friend-request rows. SetData swaps in the list and asks the list view to redraw, and
 * getView fills a cached ViewHolder with the name, the request text and a circular avatar. The
 * state label's text and background are decided first by isFriend, then by status, then by whether
 * currentUserId sent the request. Tapping the label passes the row's bean to the ClickCallback
 * only when the request came from another user and the two are not yet friends.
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

import com.minovio.health.R;
import com.minovio.health.bean.TZFriendList;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class ConfirmListTwoAdapter extends BaseAdapter {

	/**
	 * Null until SetData is called; getCount treats a null list as empty.
	 */
	public List<TZFriendList.FriendBean> mlist;
	/**
	 * Keeps the given list itself, so later edits by the caller show up only after another
	 * notifyDataSetChanged.
	 */
	public void SetData(List<TZFriendList.FriendBean> mlist){
		this.mlist=mlist;
		notifyDataSetChanged();
	}
	com.android.volley.extra.ImageDisplayOptions imageOptions = null;
	Context context;
	ClickCallback listener;
	/**
	 * Compared with each row's requestUserId to tell requests this user sent from requests sent to
	 * them.
	 */
	String currentUserId;

	/**
	 * Receives the tapped row's bean; the rule for when it fires is in the label's click listener
	 * in getView.
	 */
	public interface ClickCallback{
		void ClickCallBack(TZFriendList.FriendBean item);
	}


	public ConfirmListTwoAdapter(Context context, ClickCallback listener, String currentUserId){
		this.context=context;
		this.listener=listener;
		inflater=LayoutInflater.from(context);
		this.currentUserId = currentUserId;
	}

	LayoutInflater inflater;
	@Override
	public int getCount() {
		return mlist==null?0:mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_f_confirm, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Branch order sets precedence: a row with isFriend true gets the first label even if its
		// status is "2", and the two sender checks run only when neither of these applies.
		if(mlist.get(position).isFriend) {
			// setBackground exists only from API 16 (JELLY_BEAN), so older devices fall back to
			// setBackgroundResource with the same drawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				holder.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg3));
			else
				holder.stateText.setBackgroundResource(R.drawable.custom_bg3);
			holder.stateText.setText("已通过");
		}else if(TextUtils.equals(mlist.get(position).status,"2")){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				holder.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg3));
			else
				holder.stateText.setBackgroundResource(R.drawable.custom_bg3);
			holder.stateText.setText("已拒绝");
		}else {
			// With no currentUserId, a pending row gets neither sender label.
			if(currentUserId != null){
				// requestUserId must be non-null here. Requests sent by the current user get the
				// waiting label on custom_bg3, and requests from others get the action label on
				// custom_bg13.
				if(mlist.get(position).requestUserId.equals(currentUserId)){
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
						holder.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg3));
					else
						holder.stateText.setBackgroundResource(R.drawable.custom_bg3);
					holder.stateText.setText("等待验证");
				}else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
						holder.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg13));
					else
						holder.stateText.setBackgroundResource(R.drawable.custom_bg13);
					holder.stateText.setText("通过验证");
				}
			}
		}
		holder.nameText.setText(mlist.get(position).nickName);
		holder.confirmText.setText(mlist.get(position).requestInfo);
		// A new listener is set on every bind, replacing the one left by a recycled row; the
		// captured position makes the tap read the current list.
		holder.stateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Fires only for rows not marked as friends whose requester is someone else;
				// status is not checked here, and a null currentUserId makes the equals test
				// false, so the callback can still fire.
				if(!mlist.get(position).requestUserId.equals(currentUserId) && !mlist.get(position).isFriend){
					if(listener!=null)
						listener.ClickCallBack(mlist.get(position));
				}
			}
		});
		// getFullUrl turns the stored avatarUrl into the address to load, and icon_girl is the
		// placeholder.
		com.minovio.health.utils.ImageUtils.loadCirclePlaceholder(context, com.minovio.health.utils.ImageUtils.getFullUrl(mlist.get(position).avatarUrl), R.drawable.icon_girl, holder.avatar);
		return convertView;
	}
	class ViewHolder {
		/**
		 * Looks up each child view once so that recycled rows skip findViewById.
		 */
		public ViewHolder(View view ){
			avatar= (ImageView) view.findViewById(R.id.item_f_phonto);
			stateText=(TextView) view.findViewById(R.id.item_f_state);
			nameText=(TextView) view.findViewById(R.id.item_f_name);
			fromText=(TextView) view.findViewById(R.id.item_f_from);
			confirmText=(TextView) view.findViewById(R.id.item_f_comfirm);
		}
		public TextView nameText;
		public TextView stateText;
		public TextView fromText;
		public TextView confirmText;
		public ImageView avatar;
	}
	

}
