/*
 * Binds one comment row: the comment text, the creation time, the commenter's level and nickname,
 * a star rating parsed from the score string, and a circular avatar loaded through Volley. Each
 * bind sets every view from the bean alone, so the delegate keeps no state between rows.
 */
package com.minovio.telberex;

import com.android.volley.extra.ExpandNetworkImageView;
import com.android.volley.extra.ImageParam;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.telberex.model.CommentsBean;
import com.yalantis.ucrop.R;

public class VideoClassCommentsItemDelagate implements ItemViewDelegate<CommentsBean> {
    @Override
    public int getItemViewLayoutId() {
        return com.minovio.health.R.layout.item_video_commit;
    }

    @Override
    public boolean isForViewType(CommentsBean item, int position) {
        return true;
    }

    @Override
    public void convert(NormalViewHolder holder, CommentsBean bean, int position) {
        // content is resolved through the imported ucrop R. Every other id here is qualified with
        // com.minovio.health.R.
        holder.setText(R.id.content, bean.content);
        // 19 is the length of a yyyy-MM-dd HH:mm:ss value. A longer createTime is passed through
        // DateFormatTool.parseStr with that pattern on both sides. A null createTime, or one of 19
        // characters or fewer, is set as it is.
        if (bean.createTime != null && bean.createTime.length() > 19) {
            holder.setText(com.minovio.health.R.id.createTime, DateFormatTool.parseStr(bean.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.setText(com.minovio.health.R.id.createTime, bean.createTime);
        }

        holder.setText(com.minovio.health.R.id.mTV_Lv, bean.commenterLevelName);
        holder.setText(com.minovio.health.R.id.nickName, bean.commenterNickName);
        // The rating is parsed from a non-null score other than the literal text "null".
        // Any other score, or non-numeric text, shows a rating of 0.
        float rating = 0f;
        if (bean.score != null && !bean.score.equals("null")) {
            try {
                rating = Float.parseFloat(bean.score);
            } catch (NumberFormatException e) {
                rating = 0f;
            }
        }
        holder.setRating(com.minovio.health.R.id.commentRatingBar, rating);

        // Circular avatar; the default head image is shown both while loading and when loading
        // fails.
        ImageParam mParam = new ImageParam(0, ImageParam.Type.Circle);
        mParam.loadingImage = com.minovio.health.R.drawable.default_mother_head;
        mParam.failImage = com.minovio.health.R.drawable.default_mother_head;

        VolleyUtil.loadImageView(bean.commenterAvatarUrl, (ExpandNetworkImageView) holder.getView(com.minovio.health.R.id.photo), mParam);
    }
}
