/*
 * Binds chat messages to the rows of a group chat list. Each message's direction picks a left,
 * right or middle layout, its type picks the text, image or sound views, and its time and send
 * state are applied last. Image rows add their URL to a shared list, and tapping an image opens a
 * picture browser at that URL's index. Sound rows size their bubble by length and attach a
 * VoiceClickListener, which through VoiceDownloadCallback and PlayVoiceTask calls back into
 * startVoice. All rows share the adapter's state: the bubble now animating, the lazily created
 * player and the times of voice messages already tapped.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.AppConstants;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.adapter.viewholder.GroupChatViewHolder;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.bean.ChatInfo.ChatType;
import com.minovio.health.bean.ChatInfo.Direction;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.VoiceRecordPlayer;

import app.download.LogUtil;

import network.ApiUrls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupChatAdapter extends BaseAdapter3<ChatInfo, GroupChatViewHolder> {
	
	/**
	 * With playingAnimation, this tracks the single bubble that is animating now, so the next
	 * startVoice call can reset it before it animates another.
	 */
	ImageView playingImageView;//语音播放布局的显示图
	AnimationDrawable playingAnimation;
	public Context mContext;
	/**
	 * VoiceClickListener creates this on the first tap, and startVoice dereferences it, so it must
	 * exist before any playback starts.
	 */
	public VoiceRecordPlayer mediaHelper=null;
	/**
	 * This is public and is not set in this class. When it is non-null, VoiceClickListener plays
	 * it once for the newest voice message sent from the right side.
	 */
	public String currentRecordUrl=null;
	SimpleDateFormat dateTimeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm:ss");
	RetryMessageListener retryListener;
	public int minLengthWidth;
	public int maxLengthWidth;
	private Drawable redDotDrawable=null;
	/**
	 * This list is shared by all rows and holds each distinct image URL once, in the order rows
	 * were first bound. It does not follow message order.
	 */
	private ArrayList<String> imageUrls=new ArrayList<String>();
	AtPersonListener atPersonListener;
	
	/**
	 * Holds the time strings of voice messages already tapped. Entries are keyed by time, so two
	 * messages with the same time share one entry.
	 */
	private List<String> playedTimes=new ArrayList<String>();
	
	/**
	 * The bubble width limits come from the screen width. For example, a 720 px screen gives a
	 * minimum of 72 and a maximum of 504.
	 */
	public GroupChatAdapter(List<ChatInfo> mDatas,Activity cx){
		super(mDatas);
		DisplayMetrics dm = new DisplayMetrics();
		cx.getWindowManager().getDefaultDisplay().getMetrics(dm);   
		int width = dm.widthPixels;
		minLengthWidth=(int) (width*0.1f);
		maxLengthWidth=(int) (width*0.7f);
	}

	/**
	 * Called with the row's username when a left-side avatar is long-pressed. It must be set
	 * through setAtPersonListenter before such a press happens.
	 */
	public interface AtPersonListener{
		public void atPerson(String username);
	}
	/**
	 * Called when the failed-send icon is tapped, with the row's message text, its type and its
	 * adapter position.
	 */
	public interface RetryMessageListener{
		public void retryMessage(ChatInfo info,String message,ChatType type,int position);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_gooup_chat;
	}

	@Override
	protected GroupChatViewHolder createHolder(View v) {
		return new GroupChatViewHolder(v);
	}

	@Override
	protected void setDatas(final Context context, final int position,
			GroupChatViewHolder holder) {
		final ChatInfo info = getItem(position);
		TextView mTv_username = null;
		TextView mTv_content = null;//文字信息显示textview
		RelativeLayout mRl_sound=null;
		ImageView mTv_sound=null;
		TextView mTv_sound_size = null;
		RelativeLayout fl_length=null;
		ImageView mEniv_send = null;//图片
		TextView mTv_time = null;
		LogUtil.d("iindex", "--------------"+position);
		// Left and Right copy their own side's views into the locals, so later steps can work on
		// either side. Middle leaves those locals null and sets only mTv_time, which later steps
		// check to skip bubble work. Any other direction throws.
		switch (info.getDirection()) {   
		case Left:
			holder.mRl_left.setVisibility(View.VISIBLE);
			holder.mTv_time.setVisibility(View.GONE);
			holder.mTv_username_left.setVisibility(View.VISIBLE);
			holder.mRl_right.setVisibility(View.GONE);
			ImageView mEniv_head_icon_left= holder.mEniv_head_icon_left;
			mEniv_head_icon_left.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A userId that is null, empty or the text "null" makes the tap do nothing.
					// Any other value opens the profile, with the id passed under "motherId".
					if (info.userId==null||"".equals(info.userId)||"null".equals(info.userId)) {
						
					}else {
						Bundle mmextras = new Bundle();
						mmextras.putString("motherId", info.userId);
						Intent otherPersonalCenterIntent = new Intent(
								context,
								OhterPersonalCenterActivity.class);
						otherPersonalCenterIntent.putExtras(mmextras);
						context.startActivity(otherPersonalCenterIntent);
					}
				}
			});
			mEniv_head_icon_left.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					atPersonListener.atPerson(info.getUsername());
					return true;
				}
			});
			String headIconLeftUrl =info.getHeadIconUrl();
			// The text "null" is treated like a missing URL, so the default avatar placeholder is
			// shown.
			if (headIconLeftUrl==null||"null".equals(headIconLeftUrl)) {
				headIconLeftUrl = "";
			}
			ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(headIconLeftUrl), R.drawable.default_mother_head, mEniv_head_icon_left);
			mTv_username = holder.mTv_username_left;
			mTv_content = holder.mTv_content_left;
			mRl_sound = holder.mRl_sound_left;
			mTv_sound = holder.mTv_sound_left;
			fl_length = holder.fl_length_left;
			mTv_sound_size = holder.mTv_sound_size_left;
			mEniv_send=holder.mEniv_send_left;
			break;
		case Right:
			holder.mRl_left.setVisibility(View.GONE);
			holder.mTv_time.setVisibility(View.GONE);
			holder.mRl_right.setVisibility(View.VISIBLE);
			ImageView mEniv_head_icon_right= holder.mEniv_head_icon_right;
			String headIconRightUrl =info.getHeadIconUrl();
			if (headIconRightUrl==null||"null".equals(headIconRightUrl)) {
				headIconRightUrl = "";
			}
			ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(headIconRightUrl), R.drawable.default_mother_head, mEniv_head_icon_right);
			mTv_username = holder.mTv_username_right;
			mTv_content = holder.mTv_content_right;
			mRl_sound = holder.mRl_sound_right;
			mTv_sound = holder.mTv_sound_right;
			fl_length = holder.fl_length_right;
			mTv_sound_size = holder.mTv_sound_size_right;
			mEniv_send=holder.mEniv_send_right;
			break;
		case Middle:
			holder.mRl_left.setVisibility(View.GONE);
			holder.mTv_time.setVisibility(View.VISIBLE);
			holder.mRl_right.setVisibility(View.GONE);
			mTv_time = holder.mTv_time;
			break;
		default:
			throw new RuntimeException();
		}
		// These stay null for left rows, so the send-state block below changes nothing on that
		// side.
		View mImgSendState=null,mLoading03=null,sendImgRl=null,mFailed03=null;
		// For right rows, each type picks its own state, loading and failed views and shows only
		// its own bubble layout, hiding the other two.
		switch (info.getType()) {
		case Message:
			if ("Right".equals(info.getDirection().toString())) {
				mImgSendState = holder.mTextSendState;
				sendImgRl = holder.sendTextRl;
				mLoading03 = holder.mLoading01;
				mFailed03 = holder.mFailed01;
				holder.mRightMessageLL.setVisibility(View.VISIBLE);
				mImgSendState.setVisibility(View.GONE);
				holder.mRightSoundLL.setVisibility(View.GONE);
				holder.mRightImgLL.setVisibility(View.GONE);
			}
			// Middle rows skip this, because their bubble views are null.
			if (mTv_time==null) {
				mEniv_send.setVisibility(View.GONE);
				mTv_content.setVisibility(View.VISIBLE);
				mRl_sound.setVisibility(View.GONE);
				mTv_content.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						CommonUtil.showCopyContentDailog("复制此条消息", context, ""+info.getMessageInfo());
						return false;
					}
				});
			}
			break;
		case Image:
			if ("Right".equals(info.getDirection().toString())) {
				mImgSendState = holder.mImgSendState;
				sendImgRl = holder.sendImgRl;
				mLoading03 = holder.mLoading03;
				mFailed03 = holder.mFailed03;
				holder.mRightImgLL.setVisibility(View.VISIBLE);
				holder.mImgSendState.setVisibility(View.GONE);
				holder.mRightMessageLL.setVisibility(View.GONE);
				holder.mRightSoundLL.setVisibility(View.GONE);
			}
			mEniv_send.setVisibility(View.VISIBLE);
			mTv_content.setVisibility(View.GONE);
			mRl_sound.setVisibility(View.GONE);
			break;
		case Sound:
			if ("Right".equals(info.getDirection().toString())) {
				mImgSendState = holder.mSoundSendState;
				sendImgRl = holder.sendSoundRl;
				mLoading03 = holder.mLoading02;
				mFailed03 = holder.mFailed02;
				holder.mRightSoundLL.setVisibility(View.VISIBLE);
				mImgSendState.setVisibility(View.GONE);
				holder.mRightMessageLL.setVisibility(View.GONE);
				holder.mRightImgLL.setVisibility(View.GONE);
			}
			mEniv_send.setVisibility(View.GONE);
			mTv_content.setVisibility(View.GONE);
			mRl_sound.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		// Bubble content is filled only for left and right rows. Middle rows show just the time.
		if (mTv_time==null) {
			mTv_username.setText(info.getUsername());
			
			mTv_content.setText(info.getMessageInfo());
			// The size is split into thousands and remainder. For example, 75030 gives soundSize2
			// = 75 and soundSize1 = 30, which produce "1'", then "15''", then "30'''". A size of 0
			// gives an empty label.
			int soundSize1 = info.getSoundSize()%1000;
			int soundSize2=info.getSoundSize()/1000;
			String size="";
			if (soundSize2>0) {
				int minute=soundSize2/60;
				if (minute>0) {
					size+=minute+"'";
				}
				size+=soundSize2%60+"''";
			}
			
			if (soundSize1>0) {
				size+=soundSize1+"'''";
			}
			mTv_sound_size.setText(size);
			
			// For sound messages, the message text is the remote file path, and its last segment
			// names the locally cached copy.
			final String filePath = mTv_content.getText().toString();
			
			if (info.getType().equals(ChatType.Sound)) {
				
				ViewGroup.LayoutParams lp = fl_length.getLayoutParams();
				// The width grows by maxLengthWidth/60 per second: soundSize1 holds the whole
				// seconds GroupChartActivity stores (recorderTime / 1000). With min 108 and max
				// 756, soundSize1 = 30 gives 108 + 12.6 * 30 = 486; it stops at the maximum.
				lp.width=Math.min(maxLengthWidth,(int) (minLengthWidth+maxLengthWidth/60f*soundSize1));
				fl_length.setLayoutParams(lp);
				// The name keeps its leading "/", which joins it to the directory path. A path
				// with no "/" makes substring(-1) throw.
				String audioName = filePath.substring(filePath.lastIndexOf("/"));
				final String namePath = CommonUtil.getFilesDirPath(mContext, AppConstants.audioDir)+ audioName;
				final File file = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.audioDir));
				// When soundType is true, the size label shows a red dot. The drawable is loaded
				// once and reused by every row. Its bounds are set because setCompoundDrawables
				// draws with the drawable's existing bounds.
				if (info.soundType) {
					if (redDotDrawable==null) {
						redDotDrawable = context.getResources().getDrawable(R.drawable.ic_chat_red_dot);
						redDotDrawable.setBounds(0, 0, redDotDrawable.getMinimumWidth(), redDotDrawable.getMinimumHeight());
					}					
					mTv_sound_size.setCompoundDrawables(redDotDrawable, null, null, null);
				}else {
					mTv_sound_size.setCompoundDrawables(null, null, null, null);
				}
				
				// The listener receives the local cache path first and the remote path second,
				// plus the cache directory that the download is written into.
				fl_length.setOnClickListener(new VoiceClickListener(GroupChatAdapter.this, info, mTv_sound_size, mTv_sound, namePath, context, filePath, file));
				
			}
			if (info.getType()==ChatType.Image) {
				String mgsInfo = info.getMessageInfo().trim();
				
				if (!"null".equals(mgsInfo)&&!"".equals(mgsInfo)) {
					// Relative paths are prefixed with the image base URL. Any value containing
					// "http:" or "https:" is used as it is.
					if (!mgsInfo.contains("http:")&&!mgsInfo.contains("https:")) {
						mgsInfo = ApiUrls.imageBaseUrl+"/"+mgsInfo;						
					}
					CommonUtil.loadImgByImageLoad(context, mgsInfo, mEniv_send);
					// The URL's index in imageUrls is stored as the view tag. A tap then opens the
					// browser on the whole list, positioned at this picture.
					if (!imageUrls.contains(mgsInfo))
					imageUrls.add(mgsInfo);
					LogUtil.d("sendImageurl", position+":index:"+imageUrls.indexOf(mgsInfo)+"||"+mgsInfo);
					mEniv_send.setTag(imageUrls.indexOf(mgsInfo));
					mEniv_send.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							startPicBrowser(context, Integer.parseInt(v.getTag().toString()));
						}
					});
				}
				
			}
		}
		
		// This runs after the direction switch has hidden the time view, so any row with a time
		// shows it. The time must be a decimal count of milliseconds, or parseLong throws.
		if (info.getTime()!=null) {
			Date showTimeDate = new Date(Long.parseLong(info.getTime()));
			holder.mTv_time.setVisibility(View.VISIBLE);
			
			holder.mTv_time.setText(dateTimeFormat.format(showTimeDate));
		}else {
			holder.mTv_time.setVisibility(View.GONE);
		}
		
		
		// State 0 shows the loading spinner, state 1 hides the state view, and -1 only shows the
		// send row. Any other value shows the failure icon, which retries when tapped. Only right
		// rows have these views.
		if (info.msgState == 0) {
			if (null != mImgSendState) {
				mImgSendState.setVisibility(View.VISIBLE);
				mLoading03.setVisibility(View.VISIBLE);
				mFailed03.setVisibility(View.GONE);
			}
		} else if (info.msgState == 1) {
			if (null != mImgSendState) {
				mImgSendState.setVisibility(View.GONE);
				sendImgRl.setVisibility(View.VISIBLE);
			}

		} else if (info.msgState == -1) {
			if (null != sendImgRl) {
				sendImgRl.setVisibility(View.VISIBLE);
			}
		} else {
			if (null != mImgSendState) {
				mImgSendState.setVisibility(View.VISIBLE);
				mLoading03.setVisibility(View.GONE);
				mFailed03.setVisibility(View.VISIBLE);
				mFailed03.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
                       // retryListener must be set through setRetryMessageListener before a failed
                       // message is tapped.
                       retryListener.retryMessage(info, info.getMessageInfo(), info.getType(), position);
					}
				});
			}

		}

	}
	
	public void setAtPersonListenter(AtPersonListener l){
		this.atPersonListener = l;
	}
	public void setRetryMessageListener(RetryMessageListener l) {
		this.retryListener = l;

	}

	/**
	 * Passes the whole imageUrls list together with the start index, so the browser can page
	 * through every image bound so far.
	 */
	public void startPicBrowser(Context context,int index) {
		CommonUtil.imageBrower(context, index, imageUrls);

	}

	/**
	 * This is package-private so that VoiceClickListener reads and adds to the same list the
	 * adapter holds.
	 */
	List<String> getPlayedTimes() {
		return playedTimes;
	}

	// 以下是聊天语音播放
	public void startVoice(TextView mTv_sound_size, String filePath, ImageView mTv_sound ,final ChatInfo.Direction direction) {

		// The previous bubble is reset to its still image and its animation is stopped first, so
		// only one bubble animates at a time.
		if (playingImageView != null) {
			playingImageView.setImageResource(R.drawable.chat_sound_4);
		}
		if (playingAnimation != null) {
			playingAnimation.stop();
		}
		if (direction == Direction.Left) {
			mTv_sound.setImageResource(R.drawable.chat_voice_change_left);
		}else {
			mTv_sound.setImageResource(R.drawable.chat_voice_change);
		}
		playingImageView = mTv_sound;
		// The cast requires the direction's drawable resource to be an AnimationDrawable.
		// setOneShot(false) makes it loop until the next call stops it.
		playingAnimation = (AnimationDrawable) mTv_sound.getDrawable();
		playingAnimation.setOneShot(false);
		playingAnimation.start();
		mediaHelper.playVoice(filePath , mTv_sound,playingAnimation,direction);
		// Clearing the compound drawable removes the red dot once the message has been played.
		mTv_sound_size.setCompoundDrawables(null, null, null, null);
	}

}
