/*
 * Binds one user question row: the subject after an inline icon, the asker's nickname and level, a
 * pregnancy or baby-age line built from gestationalAge, and up to nine thumbnail slots for the
 * attached images. Each bind resets or overwrites every part a reused row might carry: the level
 * tag, the state text and each image slot. Tapping an image slot opens an image browser at that
 * index over the full list of image URLs.
 */
package com.minovio.telberex;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.UserQuestionItemBean;
import com.minovio.health.protocol.model.UserQuestionItemImageBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.CenteredImageSpan;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

import java.util.ArrayList;
import java.util.List;

import network.ApiUrls;

public class QuestionItemDelegate implements ItemViewDelegate<UserQuestionItemBean> {
    /**
     * Accepts every item regardless of its content or position.
     */
    @Override
    public boolean isForViewType(UserQuestionItemBean item, int position) {
        return true;
    }

    @Override
    public void convert(NormalViewHolder holder, final UserQuestionItemBean bean, final int position) {
        CenteredImageSpan imgSpan = new CenteredImageSpan(holder.itemView.getContext(), R.drawable.icon_q);
        SpannableString spannableString = new SpannableString("icon  " + bean.subject);
        // The span covers characters 0 to 4, the placeholder word, so the image replaces it and
        // the two spaces remain as a gap before the subject.
        spannableString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) holder.getView(R.id.item_question)).setText(spannableString);

        holder.setText(R.id.item_name, bean.askerNickName);
        // A blank level name hides the tag, so a reused row does not show the previous asker's
        // level.
        if (TextUtils.isEmpty(ViewHelper.nullToEmpty(bean.askerLevelName))) {
            holder.setVisible(R.id.item_leve, false);
        } else {
            holder.setVisible(R.id.item_leve, true);
            holder.setText(R.id.item_leve, bean.askerLevelName);
        }

        // A missing value, a blank value or the literal text "null" leaves the state line blank.
        holder.setText(R.id.item_state, "");
        // The blank text set just above keeps a recycled row from showing the previous item's
        // state when this check fails or the part count is neither 1 nor 3.
        if (bean.gestationalAge != null && !"".equals(bean.gestationalAge.trim())
                && !"null".equals(bean.gestationalAge.trim())) {

            // One part is a gestational week count. Three colon-separated parts are years, months
            // and days of the baby's age. Any other part count leaves the state text blank.
            String temp[] = bean.gestationalAge.split(":");

            // A single part of 0 means preparing for pregnancy. Any other value is shown untrimmed
            // as the week count, so 12 becomes 孕12周.
            if (temp.length == 1) {
                try {
                    String itemState;
                    if ("0".equals(bean.gestationalAge.trim())) {
                        itemState = "备孕中";
                    } else {
                        itemState = "孕" + bean.gestationalAge + "周";
                    }
                    holder.setText(R.id.item_state, itemState);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.setText(R.id.item_state, "备孕中");
                }

            } else if (temp.length == 3) {
                try {
                    String itemState;
                    // Parts are compared as written, without trimming. Zero leading parts are
                    // dropped: 0:0:0 reads as born today, 0:0:5 as born 5 days ago and 0:3:5 as 3
                    // months 5 days. A non-zero year such as 1:2:20 shows years and months only,
                    // dropping the days.
                    if ("0".equals(temp[0]) && "0".equals(temp[1])
                            && "0".equals(temp[2])) {
                        itemState = "宝宝今天出生";
                    } else if ("0".equals(temp[0]) && "0".equals(temp[1])) {
                        itemState = "宝宝出生" + temp[2] + "天";
                    } else if ("0".equals(temp[0])) {
                        itemState = "宝宝" + temp[1] + "月" + temp[2] + "天";
                    } else if (!"0".equals(temp[0])) {
                        itemState = "宝宝出" + temp[0] + "岁" + temp[1] + "月";
                    } else {
                        itemState = "";
                    }
                    holder.setText(R.id.item_state, itemState);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If building the baby-age text throws, the line falls back to the born-today
                    // text.
                    holder.setText(R.id.item_state, "宝宝今天出生");
                }
            }
        }
        // The URLs are the image host plus each relative path, collected in order so that list
        // index i matches slot i and the browser opens at the tapped image.
        final List<UserQuestionItemImageBean> mImage = bean.images;
        if (null != mImage && mImage.size() > 0) {
            final List<String> list = new ArrayList<>();
            for (int i = 0; i < bean.images.size(); i++) {
                String imgUrl = ApiUrls.imageHost;
                list.add(imgUrl + bean.images.get(i).imageUrl);
                // Each case shows slot i and hides every later slot. Because i rises, the last
                // pass leaves exactly the first N slots visible. With 3 images, pass 0 shows slot
                // 1 and hides 2 to 9, pass 1 shows slot 2, and pass 2 shows slot 3 and hides 4 to
                // 9. Images past the ninth are still added to the URL list but get no slot.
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
                        CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), imgUrl
                                        + bean.images.get(i).imageUrl
                                , (ImageView) holder.getView(R.id.imageOne));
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
                        CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), imgUrl
                                        + bean.images.get(i).imageUrl
                                , (ImageView) holder.getView(R.id.imageTwo));
                        break;
                    case 2:
                        holder.setVisible(R.id.imageThree, true);
                        holder.setVisible(R.id.imageFour, false);
                        holder.setVisible(R.id.imageFive, false);
                        holder.setVisible(R.id.imageSix, false);
                        holder.setVisible(R.id.imageSeven, false);
                        holder.setVisible(R.id.imagEight, false);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), imgUrl
                                        + bean.images.get(i).imageUrl
                                , (ImageView) holder.getView(R.id.imageThree));
                        break;
                    case 3:
                        holder.setVisible(R.id.imageFour, true);
                        holder.setVisible(R.id.imageFive, false);
                        holder.setVisible(R.id.imageSix, false);
                        holder.setVisible(R.id.imageSeven, false);
                        holder.setVisible(R.id.imagEight, false);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), imgUrl
                                        + bean.images.get(i).imageUrl
                                , (ImageView) holder.getView(R.id.imageFour));
                        break;
                    case 4:
                        holder.setVisible(R.id.imageFive, true);
                        holder.setVisible(R.id.imageSix, false);
                        holder.setVisible(R.id.imageSeven, false);
                        holder.setVisible(R.id.imagEight, false);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), imgUrl
                                        + bean.images.get(i).imageUrl
                                , (ImageView) holder.getView(R.id.imageFive));
                        break;
                    case 5:
                        holder.setVisible(R.id.imageSix, true);
                        holder.setVisible(R.id.imageSeven, false);
                        holder.setVisible(R.id.imagEight, false);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), imgUrl
                                        + bean.images.get(i).imageUrl
                                , (ImageView) holder.getView(R.id.imageSix));
                        break;
                    case 6:
                        holder.setVisible(R.id.imageSeven, true);
                        holder.setVisible(R.id.imagEight, false);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), imgUrl
                                        + bean.images.get(i).imageUrl
                                , (ImageView) holder.getView(R.id.imageSeven));
                        break;
                    case 7:
                        holder.setVisible(R.id.imagEight, true);
                        holder.setVisible(R.id.imageNine, false);
                        CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), imgUrl
                                        + bean.images.get(i).imageUrl
                                , (ImageView) holder.getView(R.id.imagEight));
                        break;
                    case 8:
                        holder.setVisible(R.id.imageNine, true);
                        CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), imgUrl
                                        + bean.images.get(i).imageUrl
                                , (ImageView) holder.getView(R.id.imageNine));
                        break;
                }
            }

            // Listeners go on all nine slots, hidden ones included. Each passes its fixed index
            // into the shared URL list, which is an ArrayList, so the cast holds.
            holder.setOnClickListener(R.id.imageOne, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The browser receives every collected URL, not only those with a visible
                    // slot.
                    CommonUtil.imageBrower(holder.itemView.getContext(), 0, (ArrayList<String>) list);
                }
            });
            holder.setOnClickListener(R.id.imageTwo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 1, (ArrayList<String>) list);
                }
            });
            holder.setOnClickListener(R.id.imageThree, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 2, (ArrayList<String>) list);
                }
            });
            holder.setOnClickListener(R.id.imageFour, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 3, (ArrayList<String>) list);
                }
            });
            holder.setOnClickListener(R.id.imageFive, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 4, (ArrayList<String>) list);
                }
            });
            holder.setOnClickListener(R.id.imageSix, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 5, (ArrayList<String>) list);
                }
            });
            holder.setOnClickListener(R.id.imageSeven, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 6, (ArrayList<String>) list);
                }
            });
            holder.setOnClickListener(R.id.imagEight, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 7, (ArrayList<String>) list);
                }
            });
            holder.setOnClickListener(R.id.imageNine, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.imageBrower(holder.itemView.getContext(), 8, (ArrayList<String>) list);
                }
            });

        } else {
            // With no images, all nine slots are hidden, so a recycled row drops the previous
            // item's thumbnails.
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

    /**
     * Layout inflated for each question row. The convert method looks up its text views and the
     * nine image slots by id.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_mschool_question;
    }

}
