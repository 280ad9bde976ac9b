/*
 * Binds a list of shared question answers to RecyclerView rows: question text, up to three
 * attachment thumbnails, optional play and collect counters, and the doctor's reply as an audio
 * BubbleView. All rows share one playback state, made of playingBubble, audioPlayer and
 * playingPosition. Tapping a bubble runs ItemBubbleClickListener, which asks for storage
 * permission first. After permission it passes locked audio to the listener for payment, plays a
 * cached file, or downloads it through downloadAndPlay and then plays it. playbackListener and
 * preparedListener update the active bubble's progress and reset it when playback ends.
 */
package com.minovio.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.util.FileUtil;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.BubbleView;

import app.download.LogUtil;
import network.ApiUrls;
import network.HttpUtil;
import net.zendezo.HttpResponse2;
import download.DownloadListener;
import permission.PermissionCallback;
import permission.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareAnswerAdapter2 extends RecyclerView.Adapter<ShareAnswerAdapter2.AnswerViewHolder> {

	private Context context;
	private OnAnswerActionListener actionListener;
	private com.android.volley.extra.ImageDisplayOptions avatarOptions;
	private List<ShareAnswerListBean> answers;

	/**
	 * The bubble view currently tied to playback. It refers to a recycled view, not to an item, so
	 * onBindViewHolder compares it with holder.audioBubble and with the stored URL tag.
	 */
	private BubbleView playingBubble;
	/**
	 * Created lazily on the first bubble tap or finished download. addAnswers and stopPlayback set
	 * it back to null so the next tap builds a new one.
	 */
	public AudioPlayer audioPlayer;
	/**
	 * Stays empty when no user or mother data is available. onBindViewHolder compares it with each
	 * answer's user id to unlock the user's own answers.
	 */
	private String myMotherId = "";

	/**
	 * -1 means nothing is playing. When playback starts it is set to the bound adapter position,
	 * or to the download's request id.
	 */
	private int playingPosition = -1;
	private boolean showBottomView = true;

	/**
	 * Reads the logged-in user once, so a later change of user is not reflected until a new
	 * adapter is built.
	 */
	public ShareAnswerAdapter2(Context context, boolean showBottomView, OnAnswerActionListener actionListener) {
		this.context = context;
		this.actionListener = actionListener;
		this.showBottomView = showBottomView;
		if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null)
			myMotherId = CommonUtil.getUserInfo().getMothersData().getMotherId();
		// Circle-shaped display options that use the male doctor icon as both loading and failure
		// image.
		avatarOptions = new com.android.volley.extra.ImageDisplayOptions(0, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);
		avatarOptions.loadingImage = R.drawable.icon_male_doctor;
		avatarOptions.failImage = R.drawable.icon_male_doctor;
	}

	@Override
	public int getItemCount() {
		// A list that was never set counts as zero rows.
		return answers != null? answers.size() : 0;
	}

	/**
	 * The first call keeps the caller's list itself, and later calls add into that same list.
	 * Playback is stopped and its references dropped because notifyDataSetChanged rebinds every
	 * row, and the old bubble may then show a different answer.
	 */
	public void addAnswers(List<ShareAnswerListBean> answers) {
		if (this.answers == null) {
			this.answers = answers;
		} else {
		    this.answers.addAll(answers);
		}
		if (this.audioPlayer != null) {
			this.audioPlayer.stop();
		}
		playingPosition = -1;
		this.playingBubble = null;
		this.audioPlayer = null;
		notifyDataSetChanged();
	}

	/**
	 * Acts only when the active bubble is in the playing state, so a paused bubble is left as it
	 * is. Resets the bubble to READY and drops the player.
	 */
	public void stopPlayback() {
		if (this.playingBubble != null) {
			if (this.playingBubble.getState() == BubbleView.PlayState.STATE_PLAYYING) {
				if (this.playingBubble != null) {
					if(this.audioPlayer != null) {
						audioPlayer.stop();
					}
					playingPosition = -1;
					this.playingBubble.setState(BubbleView.PlayState.STATE_READY);
					this.playingBubble = null;
					this.audioPlayer = null;
				}
			}
		}
	}

	@Override
	public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates against the parent for layout params but does not attach, as RecyclerView
		// requires.
		View view = LayoutInflater.from(context).inflate(R.layout.item_share_answer_collect, parent, false);

		return new AnswerViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final AnswerViewHolder holder, final int position) {
		final ShareAnswerListBean bean = this.answers.get(position);
		// A null entry returns early, and the holder's views stay as they were last bound.
		if (bean == null) {
			return;
		}

		if (showBottomView) {
			holder.bottomView.setVisibility(View.VISIBLE);
			holder.playTimesText.setText(bean.getAuditCount());
			holder.collectionText.setText(bean.getSupportCount() + "");

			// Only the exact value "0" shows the gray heart; any other value, including null,
			// shows the red one.
			if (TextUtils.equals("0", bean.getIsSupported())) {
				Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.btn_love_gray_h);
				if (drawable != null) {
					// setCompoundDrawables uses the drawable's bounds as given, so they are set to
					// its intrinsic size first.
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					holder.collectionText.setCompoundDrawables(drawable, null, null, null);
				}
			} else {
				Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.btn_love_red_h);
				if (drawable != null) {
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					holder.collectionText.setCompoundDrawables(drawable, null, null, null);
				}
			}
		} else {
			holder.bottomView.setVisibility(View.GONE);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			holder.describeText.setLetterSpacing(0.05f);
		}
		holder.describeText.setText(bean.getContent());

		if (bean.doctorInfo != null && bean.doctorAttachment != null) {
			holder.doctorLayout.setVisibility(View.VISIBLE);
			// Captures the live state before the following setState calls overwrite it. It is
			// restored further down only if this recycled holder is still the playing bubble and
			// is bound to the same audio URL.
			BubbleView.PlayState liveState = holder.audioBubble == playingBubble ? playingBubble.getState() : null;
			// Audio starts locked and becomes READY if it was audited ("1"), belongs to the
			// current user, or the user is a VIP. VIP also hides the badge.
			holder.audioBubble.setState(BubbleView.PlayState.STATE_NOT_PAY);

			Log.d("jordan", position + "setDatas: bean.getIsAudit()" + bean.getIsAudit());

			if (TextUtils.equals(bean.getIsAudit(), "1")) {
				holder.audioBubble.setState(BubbleView.PlayState.STATE_READY);
			}
			if (TextUtils.equals(bean.getUserId(), myMotherId)) {
				holder.audioBubble.setState(BubbleView.PlayState.STATE_READY);
			}
			if(CommonUtil.isVipMember()){
				holder.audioBubble.setState(BubbleView.PlayState.STATE_READY);
				holder.vipBadge.setVisibility(View.GONE);
			}
			if(holder.audioBubble != playingBubble){
				if (TextUtils.equals(bean.getIsAudit(), "1")) {
					holder.audioBubble.setState(BubbleView.PlayState.STATE_READY);
				}
				if(CommonUtil.isVipMember()){
					holder.audioBubble.setState(BubbleView.PlayState.STATE_READY);
				}
			}else if(holder.audioBubble == playingBubble){
				// Compares against the tag set on the previous bind, because the new URL is tagged
				// only after this block. Rebinding the same answer keeps its playing or paused
				// look.
				if(TextUtils.equals(bean.doctorAttachment.webAddr, (String) playingBubble.getTag())){
					holder.audioBubble.setState(liveState);
				}
			}

			// Example: "125.7" parses to 125 and shows 2'5''. An empty value, "null", an
			// unparseable value or 0 shows a blank time.
			if (TextUtils.isEmpty(bean.getDuration()) || TextUtils.equals("null", bean.getDuration())) {
				holder.audioBubble.setTime("");
			} else if (!TextUtils.isEmpty(bean.getDuration()) && !TextUtils.equals("null",bean.getDuration())) {
				int duration = 0;
				try{
					duration =  (int)Float.parseFloat(bean.getDuration());
				} catch (Exception e) {
					e.printStackTrace();
				}
				String time = "";
				if (!TextUtils.equals("0" , duration + "") && duration != 0) {
					time = duration / 60 + "'" + duration % 60 + "''";
				}
				holder.audioBubble.setTime(time);
			}
			// The tag holds the attachment URL. It is matched here on rebind, in onStateClick, and
			// when a download finishes.
			holder.audioBubble.setTag(bean.doctorAttachment.webAddr);

			StringBuilder builder = new StringBuilder();
			builder.append(bean.doctorInfo.doctorName)   // 医生名
					.append("   ")
					.append(bean.doctorInfo.office)   // 科室
					.append("   ")
					.append(bean.getUnitsName())
					.append("  ")
					.append(bean.doctorInfo.hospitalName);
			if (builder.length() >0) {
				holder.doctorDesc.setVisibility(View.VISIBLE);
				holder.doctorDesc.setText(builder.toString());
			} else {
				holder.doctorDesc.setVisibility(View.GONE);
			}
			holder.doctorDesc.setText(builder.toString());
			// The avatar is loaded as a circle from the full URL, with the doctor icon as
			// placeholder.
			ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(bean.doctorInfo.avatarUrl), R.drawable.icon_male_doctor, holder.doctorAvatar);

		} else {
			// Without reply audio, the text depends only on whether doctor info exists.
			holder.doctorLayout.setVisibility(View.GONE);
			if (bean.doctorInfo != null) {
				holder.doctorDesc.setVisibility(View.VISIBLE);
				holder.doctorDesc.setText("医生暂未回复");
			} else {
				holder.doctorDesc.setVisibility(View.VISIBLE);
				holder.doctorDesc.setText("暂未被接诊");
			}
		}

		// The click handlers capture position and bean at bind time. If items move without a
		// rebind, the old values are still reported.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					actionListener.onItemClick(position, bean);
				}
			}
		});

		holder.vipBadge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requires the adapter's context to be a FragmentActivity, or the cast throws.
				CommonUtil.StartVipWebPage((FragmentActivity) context);
			}
		});

		holder.doctorAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (actionListener != null) {
					actionListener.onDoctorAvatarClick(position, bean);
				}
			}
		});

		holder.collectionText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				if (actionListener != null) {
					actionListener.onCollectClick(position, bean);
				}
			}
		});

		// A fresh listener is attached on every bind so it carries this holder, position and bean.
		holder.audioBubble.setOnClickListener(new ItemBubbleClickListener(holder, position, bean));

		if (bean.userAttachments != null && bean.userAttachments.size() > 0) {
			ArrayList<String> imageUrls = new ArrayList<String>();
			// Slots start INVISIBLE so unused ones still take up space. Example: two attachments
			// show slots 0 and 1 and leave the third blank but sized. With no attachments, all
			// three are GONE instead.
			holder.firstImage.setVisibility(View.INVISIBLE);
			holder.secondImage.setVisibility(View.INVISIBLE);
			holder.thirdImage.setVisibility(View.INVISIBLE);

			com.android.volley.extra.ImageDisplayOptions options = new com.android.volley.extra.ImageDisplayOptions(0, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
			options.loadingImage(R.drawable.default_large);
			options.failImage(R.drawable.default_large);

			// at most three attachment images are shown
			int len = bean.userAttachments.size() > 3 ? 3 : bean.userAttachments.size();
			for (int i = 0; i < len; i++) {
				// The browser list holds full-size URLs built from webAddr, while the thumbnails
				// load from miniImageUrl. Each click passes its slot index into this list.
				imageUrls.add(ApiUrls.FILE_BASE_URL + bean.userAttachments.get(i).webAddr);
				switch (i) {
				case 0:
					holder.firstImage.setVisibility(View.VISIBLE);
					ImageUtils.loadImage(context, ImageUtils.getFullUrl(bean.userAttachments.get(i).miniImageUrl), holder.firstImage, R.drawable.default_large);
					holder.firstImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							CommonUtil.imageBrower(context, 0, imageUrls);
						}
					});
					break;
				case 1:
					holder.secondImage.setVisibility(View.VISIBLE);
					ImageUtils.loadImage(context, ImageUtils.getFullUrl(bean.userAttachments.get(i).miniImageUrl), holder.secondImage, R.drawable.default_large);
					holder.secondImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							CommonUtil.imageBrower(context, 1, imageUrls);
						}
					});
					break;
				case 2:
					holder.thirdImage.setVisibility(View.VISIBLE);
					ImageUtils.loadImage(context, ImageUtils.getFullUrl(bean.userAttachments.get(i).miniImageUrl), holder.thirdImage, R.drawable.default_large);
					holder.thirdImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							CommonUtil.imageBrower(context, 2, imageUrls);
						}
					});
					break;
				default:
					break;
				}
			}
		} else {
			holder.firstImage.setVisibility(View.GONE);
			holder.secondImage.setVisibility(View.GONE);
			holder.thirdImage.setVisibility(View.GONE);
		}
	}

	/**
	 * onPayClick is used for locked audio. onAudioListen fires just before a download starts, with
	 * flag 0 for VIP users and 1 for others.
	 */
	public interface OnAnswerActionListener {
		void onDoctorAvatarClick(int position, ShareAnswerListBean bean);
		void onPayClick(ShareAnswerListBean bean, String duration, String quickInterrogationId, String doctorId, ShareAnswerListBean.DoctorInfo doctor, ShareAnswerListBean.DoctorAttachment attachment);
		void onItemClick(int position, ShareAnswerListBean bean);
		void onCollectClick(int position, ShareAnswerListBean bean);
		void onAudioListen(String quickInterrogationId, int flag, String content, String doctorName);
	}

	/**
	 * Completion stops the player and resets the bubble to READY but keeps the playingBubble
	 * reference, so a later tap on another bubble still resets this one.
	 */
	private AudioPlayer.AudioPlayerCallback playbackListener = new AudioPlayer.AudioPlayerCallback() {
		@Override
		public void OnCompletionListener(MediaPlayer mp) {
			if (playingBubble != null) {
				if (audioPlayer != null) {
					audioPlayer.stop();
				}
				playingPosition = -1;
				playingBubble.setState(BubbleView.PlayState.STATE_READY);
			}
		}

		@Override
		public void getCurrentPosition(MediaPlayer mp, int position, int totalDuration) {
			if (playingBubble != null) {
				// Progress is the played fraction. The label shows the total length, for example
				// 95000 ms gives d = 95 and the label 1'35''.
				playingBubble.setmProgress((float)position / (float)totalDuration);
				int d = totalDuration / 1000;
				playingBubble.setTime(d/60 + "'" + d%60 + "''");
			}
		}
	};

	/**
	 * Handles a tap on one row's bubble. The state passed in is the bubble's state at the moment
	 * of the tap.
	 */
	class ItemBubbleClickListener implements BubbleView.StateClickListener {
		final AnswerViewHolder holder;
		final int position;
		final ShareAnswerListBean bean;

		ItemBubbleClickListener(AnswerViewHolder holder, int position, ShareAnswerListBean bean) {
			this.holder = holder;
			this.position = position;
			this.bean = bean;
		}

		@Override
		public void onStateClick(final BubbleView.PlayState state) {
			// Any other active bubble is stopped and reset before the permission request, so this
			// happens even if permission is then denied.
			if (audioPlayer != null) {
				if (playingBubble != null && playingBubble != holder.audioBubble) {
					audioPlayer.stop();
					playingBubble.setState(BubbleView.PlayState.STATE_READY);
					playingBubble.setmProgress(0);
				}
			} else {
				audioPlayer = new AudioPlayer();
			}

		    //选中非收费语音，给播放状态Bubble赋值
			if (state != BubbleView.PlayState.STATE_NOT_PAY) {
				Log.d("jordan", "onClick: 给selectbv赋值");
				playingBubble = holder.audioBubble;
				playingBubble.setTag(answers.get(position).doctorAttachment.webAddr);
			}

			// Every action, including pause and resume, runs only after both storage permissions
			// are granted.
			PermissionManager.getInstance().request((Activity) context, new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
					new PermissionCallback() {
						@Override
						public void onGranted() {
							switch (state) {
								case STATE_NOT_PAY:
									if (actionListener != null ) {
										actionListener.onPayClick(bean, bean.getDuration(), bean.getQuickInterrogationId(),
												bean.getDoctorId(),bean.doctorInfo, bean.doctorAttachment);
									}
									break;
								case STATE_READY: {
									// The URL must be non-empty and contain a slash, because the
									// file name is cut at the last slash.
									if (bean.doctorAttachment == null || TextUtils.isEmpty(bean.doctorAttachment.webAddr)) {
										Toast.makeText(context, "未找到音频文件", Toast.LENGTH_LONG).show();
										return;
									}
									if (!bean.doctorAttachment.webAddr.contains("/")) {
										Toast.makeText(context, "未找到音频文件", Toast.LENGTH_LONG).show();
										return;
									}
									// The name keeps its leading slash, for example "a/b/c.mp3"
									// gives "/c.mp3". The File(parent, child) constructor still
									// resolves it inside the audio folder.
									String audioFileName = bean.doctorAttachment.webAddr.substring(bean.doctorAttachment.webAddr.lastIndexOf
											("/"));
									File playFile = new File(FileUtil.getRecordFilePath
											(CommonUtil.getFilesDirPath(context, AppConstants.audioDir)), audioFileName);
									// A cached copy plays at once. Otherwise the listener is told
									// about the listen and the file is downloaded.
									if (playFile.exists()) {
										playingPosition = position;
										playingBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
										audioPlayer.play(playFile.getAbsolutePath(), preparedListener, playbackListener);
									} else {
										if (actionListener != null) {
											actionListener.onAudioListen(bean.getQuickInterrogationId(), CommonUtil.isVipMember() ? 0 : 1, bean.getContent(),
													bean.doctorInfo != null? bean.doctorInfo.doctorName : "");
										}
										downloadAndPlay(bean.doctorAttachment.webAddr, audioFileName, holder.audioBubble, position);
									}
									break;
								}
								case STATE_DOWN_LOADING:
									break;
								// Resumes the shared player and marks this bubble as the playing
								// one again.
								case STATE_PAUSE:
									playingBubble = holder.audioBubble;
									audioPlayer.resume();
									playingBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
									break;
								case STATE_PLAYYING:
									audioPlayer.pause();
									playingBubble.setState(BubbleView.PlayState.STATE_PAUSE);
									break;
								// Replays from the cache or downloads again, in the same way as
								// STATE_READY.
								case STATE_COMPLETE: {
									String audioFileName = bean.doctorAttachment.webAddr.substring(bean.doctorAttachment.webAddr.lastIndexOf
											("/"));
									File playFile = new File(FileUtil.getRecordFilePath
											(CommonUtil.getFilesDirPath(context, AppConstants.audioDir)), audioFileName);
									if (playFile.exists()) {
										playingPosition = position;
										playingBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
										audioPlayer.play(playFile.getAbsolutePath(), preparedListener, playbackListener);
									} else {
										if (actionListener != null) {
											actionListener.onAudioListen(bean.getQuickInterrogationId(),CommonUtil.isVipMember() ? 0 : 1, bean.getContent(),
													bean.doctorInfo != null? bean.doctorInfo.doctorName : "");
										}
										downloadAndPlay(bean.doctorAttachment.webAddr, audioFileName, holder.audioBubble, position);
									}

									break;
								}
								default:
									break;
							}
						}

						@Override
						public void onDenied(String s) {
							// A denial only logs and shows a dialog that leads to the permission
							// settings; no playback state is changed.
							LogUtil.log("jordan", "onDenied: 内存使用权限被禁止" + s);
							DialogUtil.showPermissionDialog(context, "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
						}
					});
		}
	}

	/**
	 * The adapter position is sent as the request id, and onFinish gets it back as what and stores
	 * it in playingPosition. URL is the relative address, and FILE_BASE_URL is put in front of it
	 * for the request.
	 */
	private void downloadAndPlay(String URL, String fileName , final BubbleView bubble, final int position) {
		HttpUtil.sendRequest(ApiUrls.FILE_BASE_URL + URL, CommonUtil.getFilesDirPath(context, AppConstants.audioDir),
				fileName, position, new DownloadListener() {

					@Override
					public void onProgress(int what, int progress, long sofar) {
						Log.d("DownLoadFile", "onProgress: what=" + what + "progress" + progress);
						// Progress arrives as a 0 to 100 percentage and is scaled to the bubble's
						// 0 to 1 range.
						bubble.setmProgress(progress / 100f);
					}

					@Override
					public void onStart(int what, boolean isHttpRequest, long rangeSize, HttpResponse2 response, long allCount) {
						bubble.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
					}

					@Override
					public void onFinish(int what, String filePath) {

						Log.d("DownLoadFile", "onFinish: " + filePath);
						// Playback starts only if this bubble is still the active one and still
						// tagged with this URL. A download whose row was switched away from, or
						// rebound to another answer, finishes without playing.
						if (bubble != playingBubble || !URL.equals(playingBubble.getTag())) {
							return;
						}
						bubble.setState(BubbleView.PlayState.STATE_PLAYYING);
						playingPosition = what;
						// The player may have been dropped by addAnswers or stopPlayback during
						// the download, so it is created again here.
						if (audioPlayer == null) {
							audioPlayer = new AudioPlayer();
						}
						audioPlayer.play(filePath, preparedListener, playbackListener);
					}

					@Override
					public void onCancel(int what) {

					}

					@Override
					public void onDownloadError(int what, Exception exception) {
						// On failure the bubble returns to READY so it can be tapped again.
						bubble.setState(BubbleView.PlayState.STATE_READY);
						Toast.makeText(context, "音频文件下载失败", Toast.LENGTH_LONG).show();
					}
				});
	}

	/**
	 * Starts the shared player's progress timer only once the media is prepared. This reads the
	 * audioPlayer field, so the field must still be set when preparation completes.
	 */
	public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			audioPlayer.startProgressTimer();
		}
	};

	/**
	 * Replaces the list and rebinds. Unlike addAnswers, it leaves the playback state as it is.
	 */
	public void setData(List<ShareAnswerListBean> answers) {
		this.answers = answers;
		notifyDataSetChanged();
	}

	/**
	 * Looks up each row's views once when the row is inflated, so binding does not search the view
	 * tree again.
	 */
	public class AnswerViewHolder extends RecyclerView.ViewHolder {

		public TextView describeText;
		public ImageView firstImage, secondImage, thirdImage;
		public ConstraintLayout bottomView;
		public ImageView vipBadge;
		public BubbleView audioBubble;
		public ImageView doctorAvatar;
		public TextView doctorDesc;
		public TextView playTimesText;
		public TextView collectionText;
		public FrameLayout doctorLayout;

		public AnswerViewHolder(View itemView) {
			super(itemView);
			describeText = (TextView) itemView.findViewById(R.id.describe);
			firstImage = (ImageView) itemView.findViewById(R.id.imageOne);
			secondImage = (ImageView) itemView.findViewById(R.id.imageTwo);
			thirdImage = (ImageView) itemView.findViewById(R.id.imageThree);
			vipBadge = (ImageView) itemView.findViewById(R.id.free_for_vip);
			audioBubble = (BubbleView) itemView.findViewById(R.id.mbubble);
			doctorAvatar = (ImageView) itemView.findViewById(R.id.eniv2);
			doctorDesc = (TextView) itemView.findViewById(R.id.doc_disc);
			playTimesText = (TextView) itemView.findViewById(R.id.play_times);
			collectionText = (TextView) itemView.findViewById(R.id.collection_times);
			doctorLayout = (FrameLayout) itemView.findViewById(R.id.rel_doc);
			bottomView = (ConstraintLayout) itemView.findViewById(R.id.bottomView);
		}
	}
}
