/*
 * Binds one comment to a row of the item_video_commit layout. The content, creation time, level
 * name and nickname are shown as text, the score drives a rating bar, and the avatar loads as a
 * circle with a default head placeholder. isForViewType always returns true, so once registered
 * this delegate claims every item.
 */
package com.minovio.telberex;

import android.widget.ImageView;

import com.lxj.xpopup.R;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.telberex.model.CommentsBean;

public class CommentItemDelegate implements ItemViewDelegate<CommentsBean> {

    @Override
    public void convert(NormalViewHolder holder, final CommentsBean bean, int position) {

        // R here is the imported xpopup library resource class, so the content id resolves through
        // it; the other ids are written with the app's full R path.
        holder.setText(R.id.content, bean.content);
        // Times longer than 19 characters, the length of "yyyy-MM-dd HH:mm:ss", go through
        // DateFormatTool.parseStr with that pattern as both input and output format. Shorter or
        // null times are shown as they are.
        if (bean.createTime!=null&&bean.createTime.length()>19){
            holder.setText(com.minovio.health.R.id.createTime, DateFormatTool.parseStr(bean.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        }
        else holder.setText(com.minovio.health.R.id.createTime, bean.createTime);
        holder.setText(com.minovio.health.R.id.mTV_Lv,bean.commenterLevelName);
        holder.setText(com.minovio.health.R.id.nickName,bean.commenterNickName);
        // A missing, "null", empty or non-numeric score clears the rating.
        float rating = 0;
        if (bean.score!=null&&!bean.score.equals("null")&&!bean.score.isEmpty())
            try { rating = Float.parseFloat(bean.score); } catch (NumberFormatException e) { rating = 0; }
        holder.setRating(com.minovio.health.R.id.commentRatingBar,rating);

        // The avatar path is turned into a full URL first; default_mother_head is the placeholder
        // the circle loader is given.
        ImageUtils.loadCirclePlaceholder(holder.itemView.getContext(), ImageUtils.getFullUrl(bean.commenterAvatarUrl), com.minovio.health.R.drawable.default_mother_head, (ImageView) holder.getView(com.minovio.health.R.id.photo));
    }

    @Override
    public boolean isForViewType(CommentsBean item, int position) {
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return com.minovio.health.R.layout.item_video_commit;
    }
}
