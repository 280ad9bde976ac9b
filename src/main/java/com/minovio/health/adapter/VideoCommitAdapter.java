/*
 * Binds video comments into item_video_commit rows, showing the text, time, commenter level and
 * nickname, score as a rating, and avatar. createHolder wraps a row view in a
 * VideoCommitViewHolder, and setDatas fills it for one position.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.VideoCommitViewHolder;
import com.minovio.health.protocol.model.VideoCommitResult;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.util.List;

public class VideoCommitAdapter extends BaseAdapter3<VideoCommitResult.CommentInfo, VideoCommitViewHolder> {

	public VideoCommitAdapter(List<VideoCommitResult.CommentInfo> datas) {
		super(datas);
	}

	@Override
	protected VideoCommitViewHolder createHolder(View view) {
		return new VideoCommitViewHolder(view);
	}


	@Override
	protected void setDatas(Context context, int pos, VideoCommitViewHolder holder) {
		VideoCommitResult.CommentInfo info = getItem(pos);
		holder.content.setText(info.content);
		// A value longer than the 19 characters of "yyyy-MM-dd HH:mm:ss" goes through
		// DateFormatTool.parseStr, using that pattern for both input and output. A null or shorter
		// value is shown as it is.
		if (info.createTime != null && info.createTime.length() > 19) {
			holder.createTime.setText(DateFormatTool.parseStr(info.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
		} else {
			holder.createTime.setText(info.createTime);
		}
		holder.lv.setText(info.commenterLevelName);
		holder.nickName.setText(info.commenterNickName);
		// A missing, "null", empty or non-numeric score clears the rating.
		if (info.score != null && !info.score.equals("null") && !info.score.isEmpty()) {
			float f = 0;
			try {
				f = Float.parseFloat(info.score);
			} catch (NumberFormatException e) {
				f = 0;
			}
			holder.commentRatingBar.setRating(f);
		} else {
			holder.commentRatingBar.setRating(0);
		}
		// The avatar URL is built from commenterAvatarUrl, with default_mother_head as the
		// fallback image.
		ImageUtils.loadImage(context, ImageUtils.buildImageUrl(info.commenterAvatarUrl),
				R.drawable.default_mother_head, holder.photo);

	}


	@Override
	protected int getItemLayoutId() {
		return R.layout.item_video_commit;
	}

}
