/*
 * Binds one question row: the subject with a leading icon, the asker's nickname and optional
 * level, a pregnancy or baby-age label derived from gestationalAge, and a grid of up to nine
 * images. convert sets every view it touches on each bind, hiding unused image slots and an empty
 * level view, so nothing is left over from a previous item. Image URLs are collected into one list
 * that is shared by the nine click listeners. Each listener opens the image browser at its own
 * slot index.
 */
package com.minovio.telberex;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import network.ApiUrls;
import com.minovio.health.protocol.model.UserQuestionItemBean;
import com.minovio.health.protocol.model.UserQuestionItemImageBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.LiveStateImageSpan;
import com.minovio.health.widget.basetools.StringUtils;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so one instance can bind every row.
 */
public class QuestionItemDelagate implements ItemViewDelegate<UserQuestionItemBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_mschool_question;
    }

    @Override
    public boolean isForViewType(UserQuestionItemBean item, int position) {
        // Accepts every item, so it is the only row type its adapter renders.
        return true;
    }

    @Override
    public void convert(final NormalViewHolder holder, UserQuestionItemBean bean, int position) {
        LiveStateImageSpan imageSpan = new LiveStateImageSpan(holder.itemView.getContext(), R.drawable.icon_q);
        // The text starts with the literal icon, followed by two spaces and then the subject, so
        // the span range below is fixed at 0 to 4 whatever the subject's length.
        SpannableString spannableString = new SpannableString("icon" + "  " + bean.subject);

        // The four characters of icon are drawn as the icon_q drawable instead of text.
        spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) holder.getView(R.id.item_question)).setText(spannableString);
        // The nickname is set as given, with no empty check.
        holder.setText(R.id.item_name, bean.askerNickName);

        // The level view is hidden when the checked name is empty and shown with the name
        // otherwise, so it never keeps a level from an earlier bind.
        if (TextUtils.isEmpty(StringUtils.nullToEmpty(bean.askerLevelName))) {
            holder.setVisible(R.id.item_leve, false);
        } else {
            holder.setVisible(R.id.item_leve, true);
            holder.setText(R.id.item_leve, bean.askerLevelName);
        }

        String gestationalAge = bean.gestationalAge;
        // Cleared first, so any branch below that sets nothing leaves the view empty.
        holder.setText(R.id.item_state, "");
        // Null, blank and the literal text "null" are skipped. Splitting on ":" then picks the
        // format. Any part count other than 1 or 3 leaves item_state empty.
        if (gestationalAge != null && !"".equals(gestationalAge.trim()) && !"null".equals(bean.gestationalAge.trim())) {
            String[] s = bean.gestationalAge.split(":");
            // A single part is a week count: "0" shows 备孕中, and any other value, e.g. 12, shows
            // 孕12周. The catch falls back to 备孕中.
            if (s.length == 1) {
                try {
                    if ("0".equals(bean.gestationalAge.trim())) {
                        holder.setText(R.id.item_state, "备孕中");
                    } else {
                        holder.setText(R.id.item_state, "孕" + bean.gestationalAge + "周");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.setText(R.id.item_state, "备孕中");
                }
            } else if (s.length == 3) {
                // Three parts are read as years:months:days. The comparisons are by exact text, so
                // a part such as 00 does not count as zero. The catch falls back to 宝宝今天出生.
                try {
                    // All three parts zero, as in 0:0:0, shows 宝宝今天出生.
                    if ("0".equals(s[0]) && "0".equals(s[1]) && "0".equals(s[2])) {
                        holder.setText(R.id.item_state, "宝宝今天出生");
                    } else if ("0".equals(s[0]) && "0".equals(s[1])) {
                        // Zero years and months, e.g. 0:0:5, shows days only: 宝宝出生5天.
                        holder.setText(R.id.item_state, "宝宝出生" + s[2] + "天");
                    } else if ("0".equals(s[0])) {
                        // Zero years, e.g. 0:3:4, shows months and days: 宝宝3月4天.
                        holder.setText(R.id.item_state, "宝宝" + s[1] + "月" + s[2] + "天");
                    } else if (!"0".equals(s[0])) {
                        // A non-zero first part, e.g. 1:2:3, shows years and months as 宝宝出1岁2月,
                        // and the days part is dropped.
                        holder.setText(R.id.item_state, "宝宝出" + s[0] + "岁" + s[1] + "月");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.setText(R.id.item_state, "宝宝今天出生");
                }
            }
        }
        // A null or empty image list goes to the else branch, which hides all nine slots.
        final List<UserQuestionItemImageBean> images = bean.images;
        if (images != null && images.size() > 0) {
            //设置图片
            final ArrayList<String> imageUrls = new ArrayList<String>();
            // The loop reads bean.images, the same list as the images local.
            for (int i = 0; i < bean.images.size(); i++) {
                imageUrls.add(ApiUrls.IMAGE_BASE_URL + bean.images.get(i).imageUrl);
                // Each case shows slot i and hides every slot after it, so when the loop ends
                // exactly the first n slots are visible. Example with 3 images: case 0 shows
                // imageOne and hides Two to Nine, case 1 shows imageTwo and hides Three to Nine,
                // and case 2 shows imageThree and hides Four to Nine.
                switch (i) {
                    case 0:
                        holder.setVisible(R.id.imageOne, true);
                        holder.setVisible(R.id.imageTwo, false);
                        holder.setVisible(R.id.imageThree, false);
                        holder.setVisible(R.id.imageFour, false);
                        holder.setVisible(R.id.imageFive, false);
                        holder.setVisible(R.id.imageSix, false);
                        holder.setVisible(R.id.imageSeven, false);
                        holder.setVisible(R.id.imagEight, false);
                        holder.setVisible(R.id.imageNine, false);
                        // Each case loads the same base-prefixed URL that was stored in imageUrls
                        // into its own slot.
                        CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + bean.images.get(i).imageUrl, (ImageView) holder.getView(R.id.imageOne));
                        break;
                    case 1:
                        holder.setVisible(R.id.imageTwo, true);
                        holder.setVisible(R.id.imageThree, false);
                        holder.setVisible(R.id.imageFour, false);
                        holder.setVisible(R.id.imageFive, false);
                        holder.setVisible(R.id.imageSix, false);
                        holder.setVisible(R.id.imageSeven, false);
                        holder.setVisible(R.id.imagEight, false);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + bean.images.get(i).imageUrl, (ImageView) holder.getView(R.id.imageTwo));
                        break;
                    case 2:
                        holder.setVisible(R.id.imageThree, true);
                        holder.setVisible(R.id.imageFour, false);
                        holder.setVisible(R.id.imageFive, false);
                        holder.setVisible(R.id.imageSix, false);
                        holder.setVisible(R.id.imageSeven, false);
                        holder.setVisible(R.id.imagEight, false);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + bean.images.get(i).imageUrl, (ImageView) holder.getView(R.id.imageThree));
                        break;
                    case 3:
                        holder.setVisible(R.id.imageFour, true);
                        holder.setVisible(R.id.imageFive, false);
                        holder.setVisible(R.id.imageSix, false);
                        holder.setVisible(R.id.imageSeven, false);
                        holder.setVisible(R.id.imagEight, false);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + bean.images.get(i).imageUrl, (ImageView) holder.getView(R.id.imageFour));
                        break;
                    case 4:
                        holder.setVisible(R.id.imageFive, true);
                        holder.setVisible(R.id.imageSix, false);
                        holder.setVisible(R.id.imageSeven, false);
                        holder.setVisible(R.id.imagEight, false);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + bean.images.get(i).imageUrl, (ImageView) holder.getView(R.id.imageFive));
                        break;
                    case 5:
                        holder.setVisible(R.id.imageSix, true);
                        holder.setVisible(R.id.imageSeven, false);
                        holder.setVisible(R.id.imagEight, false);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + bean.images.get(i).imageUrl, (ImageView) holder.getView(R.id.imageSix));
                        break;
                    case 6:
                        holder.setVisible(R.id.imageSeven, true);
                        holder.setVisible(R.id.imagEight, false);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + bean.images.get(i).imageUrl, (ImageView) holder.getView(R.id.imageSeven));
                        break;
                    case 7:
                        holder.setVisible(R.id.imagEight, true);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + bean.images.get(i).imageUrl, (ImageView) holder.getView(R.id.imagEight));
                        break;
                    case 8:
                        holder.setVisible(R.id.imageNine, true);
                        CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + bean.images.get(i).imageUrl, (ImageView) holder.getView(R.id.imageNine));
                        break;
                }
            }
            // Listeners are set on all nine slots whatever the image count. Each passes its fixed
            // index with the full URL list, so tapping imageThree opens the browser at index 2.
            holder.setOnClickListener(R.id.imageOne, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 0, imageUrls);
                }
            });
            holder.setOnClickListener(R.id.imageTwo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 1, imageUrls);
                }
            });
            holder.setOnClickListener(R.id.imageThree, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 2, imageUrls);
                }
            });
            holder.setOnClickListener(R.id.imageFour, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 3, imageUrls);
                }
            });
            holder.setOnClickListener(R.id.imageFive, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 4, imageUrls);
                }
            });
            holder.setOnClickListener(R.id.imageSix, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 5, imageUrls);
                }
            });
            holder.setOnClickListener(R.id.imageSeven, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 6, imageUrls);
                }
            });
            holder.setOnClickListener(R.id.imagEight, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 7, imageUrls);
                }
            });
            holder.setOnClickListener(R.id.imageNine, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 8, imageUrls);
                }
            });

        } else {
            // With no images every slot is hidden, clearing any slots shown by an earlier bind.
            holder.setVisible(R.id.imageOne, false);
            holder.setVisible(R.id.imageTwo, false);
            holder.setVisible(R.id.imageThree, false);
            holder.setVisible(R.id.imageFour, false);
            holder.setVisible(R.id.imageFive, false);
            holder.setVisible(R.id.imageSix, false);
            holder.setVisible(R.id.imageSeven, false);
            holder.setVisible(R.id.imagEight, false);
            holder.setVisible(R.id.imageNine, false);
        }


    }
}
