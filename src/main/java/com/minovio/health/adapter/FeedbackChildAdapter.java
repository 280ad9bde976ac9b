/*
 * Binds the replies to one feedback entry into rows of the nested list that FeedbackAdapter opens.
 * Each row shows the reply date, the replier name, the content reduced to plain text, and up to
 * nine thumbnails. setDatas parses the reply's JSON image list in bindImageList, which opens image
 * rows and passes prefixed URLs to showImages. Each thumbnail opens the image browser at its
 * index. The adapter sends no requests and only renders the list it was built with.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.FeedbackChildViewHolder;
import com.minovio.health.protocol.model.FeedbackRepalyResult.ReplayerData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.ViewHelper;

import network.ApiUrls;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FeedbackChildAdapter extends BaseAdapter3<ReplayerData, FeedbackChildViewHolder> {

    public FeedbackChildAdapter(List<ReplayerData> listDatas) {
        super(listDatas);
    }

    /**
     * Hides all nine views, then makes view i + 1 visible for each index i. Each view is loaded
     * with ImageUtils.loadBlurCenterCrop and the default_large placeholder, and gets a click that
     * opens CommonUtil.imageBrower at i over the full list. Entries past index 8 match no case and
     * are not shown. Example: 2 URLs show mIv01 and mIv02 only.
     */
    private void showImages(final Context context, final ArrayList<String> images, FeedbackChildViewHolder holder) {
        com.android.volley.extra.ImageDisplayOptions round = new com.android.volley.extra.ImageDisplayOptions(0.0f, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
        round.loadingImage(R.drawable.default_large);
        round.failImage(R.drawable.default_large);

        // Hiding first clears thumbnails that a recycled holder kept from a reply with more
        // images.
        hideImages(holder);

        for (int i = 0; i < images.size(); i++) {
            switch (i) {
                case 0: {
                    holder.mIv01.setVisibility(View.VISIBLE);
                    // The context passed in from setDatas is used both for loading and for the
                    // browser, so this adapter keeps no activity of its own.
                    ImageUtils.loadBlurCenterCrop(context,ImageUtils.getFullUrl(images.get(i)), holder.mIv01,R.drawable.default_large);

                    holder.mIv01.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(context, 0, images);
                        }
                    });

                    break;
                }
                case 1: {
                    holder.mIv02.setVisibility(View.VISIBLE);
                    ImageUtils.loadBlurCenterCrop(context,ImageUtils.getFullUrl(images.get(i)), holder.mIv02,R.drawable.default_large);

                    holder.mIv02.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(context, 1, images);
                        }
                    });

                    break;
                }
                case 2: {
                    holder.mIv03.setVisibility(View.VISIBLE);
                    ImageUtils.loadBlurCenterCrop(context,ImageUtils.getFullUrl(images.get(i)), holder.mIv03,R.drawable.default_large);

                    holder.mIv03.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(context, 2, images);
                        }
                    });

                    break;
                }
                case 3: {
                    holder.mIv04.setVisibility(View.VISIBLE);
                    ImageUtils.loadBlurCenterCrop(context,ImageUtils.getFullUrl(images.get(i)), holder.mIv04,R.drawable.default_large);

                    holder.mIv04.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(context, 3, images);
                        }
                    });

                    break;
                }
                case 4: {
                    holder.mIv05.setVisibility(View.VISIBLE);
                    ImageUtils.loadBlurCenterCrop(context,ImageUtils.getFullUrl(images.get(i)), holder.mIv05,R.drawable.default_large);

                    holder.mIv05.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(context, 4, images);
                        }
                    });

                    break;
                }
                case 5: {
                    holder.mIv06.setVisibility(View.VISIBLE);
                    ImageUtils.loadBlurCenterCrop(context,ImageUtils.getFullUrl(images.get(i)), holder.mIv06,R.drawable.default_large);

                    holder.mIv06.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(context, 5, images);
                        }
                    });

                    break;
                }
                case 6: {
                    holder.mIv07.setVisibility(View.VISIBLE);
                    ImageUtils.loadBlurCenterCrop(context,ImageUtils.getFullUrl(images.get(i)), holder.mIv07,R.drawable.default_large);

                    holder.mIv07.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(context, 6, images);
                        }
                    });

                    break;
                }
                case 7: {
                    holder.mIv08.setVisibility(View.VISIBLE);
                    ImageUtils.loadBlurCenterCrop(context,ImageUtils.getFullUrl(images.get(i)), holder.mIv08,R.drawable.default_large);

                    holder.mIv08.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(context, 7, images);
                        }
                    });

                    break;
                }
                case 8: {
                    holder.mIv09.setVisibility(View.VISIBLE);
                    ImageUtils.loadBlurCenterCrop(context,ImageUtils.getFullUrl(images.get(i)), holder.mIv09,R.drawable.default_large);

                    holder.mIv09.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(context, 8, images);
                        }
                    });

                    break;
                }
            }
        }
    }

    /**
     * Resets all three rows, parses the string as a JSON array of strings and prefixes each entry
     * with ApiUrls.IMAGE_BASE_URL. Rows and thumbnails are shown only for a non-empty array, so an
     * empty array leaves every row hidden.
     */
    private void bindImageList(Context context, String imageListString, FeedbackChildViewHolder holder) {
        holder.mLL01.setVisibility(View.GONE);
        holder.mLL02.setVisibility(View.GONE);
        holder.mLL03.setVisibility(View.GONE);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> images = gson.fromJson(imageListString, type);
        // The loaders and the browser both receive this prefixed list.
        ArrayList<String> fullimages = new ArrayList();
        for (int i = 0; i < images.size(); i++) {
            fullimages.add(ApiUrls.IMAGE_BASE_URL+images.get(i));
        }
        // Here rows depend only on size / 3. 1–2 images show row one, 3–5 show two rows, and 6 or
        // more show all three.
        if (images.size() > 0) {
            // Example: 4 images give 4 / 3 = 1, so rows one and two show. 9 or more images are
            // capped at 3 by Math.min.
            switch (Math.min(images.size() / 3, 3)) {
                case 0: {
                    holder.mLL01.setVisibility(View.VISIBLE);

                    showImages(context, fullimages, holder);

                    break;
                }
                case 1: {
                    holder.mLL01.setVisibility(View.VISIBLE);
                    holder.mLL02.setVisibility(View.VISIBLE);

                    showImages(context, fullimages, holder);
                    break;
                }
                // Case 2 falls through to case 3, so 6 to 8 images and 9 or more images all open
                // the three rows.
                case 2:
                case 3: {
                    holder.mLL01.setVisibility(View.VISIBLE);
                    holder.mLL02.setVisibility(View.VISIBLE);
                    holder.mLL03.setVisibility(View.VISIBLE);

                    showImages(context, fullimages, holder);
                    break;
                }
            }

        }
    }

    private void hideImages(FeedbackChildViewHolder holder) {
        holder.mIv01.setVisibility(View.GONE);
        holder.mIv02.setVisibility(View.GONE);
        holder.mIv03.setVisibility(View.GONE);
        holder.mIv04.setVisibility(View.GONE);
        holder.mIv05.setVisibility(View.GONE);
        holder.mIv06.setVisibility(View.GONE);
        holder.mIv07.setVisibility(View.GONE);
        holder.mIv08.setVisibility(View.GONE);
        holder.mIv09.setVisibility(View.GONE);
    }

    @Override
    protected FeedbackChildViewHolder createHolder(View convertView) {
        return new FeedbackChildViewHolder(convertView);
    }

    /**
     * The single-argument Html.fromHtml is deprecated on newer Android versions, and the
     * suppression covers that call.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void setDatas(Context context, int position, FeedbackChildViewHolder holder) {
        ReplayerData data = getItem(position);

        // The content passes through ViewHelper.nullToEmpty before Html.fromHtml, and toString
        // keeps only the text, so markup that fromHtml parsed leaves no styling behind.
        String content = Html
                .fromHtml(ViewHelper.nullToEmpty(data.content)).toString();
        holder.createDate.setText(data.replayDate);
        holder.name.setText(data.replayerName);
        holder.feedbackContent.setText(content);

        // When the reply has no image list, the image rows are hidden.
        String imageList = data.imageList;
        if (imageList != null) {
            bindImageList(context, imageList, holder);
        } else {
            holder.mLL01.setVisibility(View.GONE);
            holder.mLL02.setVisibility(View.GONE);
            holder.mLL03.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_feedback_child;
    }
}
