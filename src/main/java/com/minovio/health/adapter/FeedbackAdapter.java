/*
 * Binds feedback entries into list rows. Each row shows the text, the date, an unread marker,
 * thumbnails in up to three rows, and a reply list that opens on tap. setDatas resets the recycled
 * holder and parses the item's JSON image list through bindImageList and showImages. It also sets
 * three click handlers. Tapping the row marks the item read and lowers the stored unread count;
 * when the row opens, it also fetches replies over HTTP, and showReplies puts them into a
 * FeedbackChildAdapter. The reply list's view tag links each holder to the item it currently
 * shows.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.FeedbackReplyActivity;
import com.minovio.health.adapter.viewholder.FeedbackListViewHolder;
import com.minovio.health.protocol.model.FeedbackRepalyResult;
import com.minovio.health.protocol.model.FeedbackRepalyResult.ReplayerData;
import com.minovio.health.protocol.model.FeedbackResult.FeedbackData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastHelper2;

import network.RequestError;
import json.JsonParser;
import app.download.LogUtil;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends BaseAdapter3<FeedbackData, FeedbackListViewHolder> {
    /**
     * Activity used as the context for image loading, the image browser, the HTTP request and
     * starting FeedbackReplyActivity; only the two-argument constructor sets it.
     */
    private FragmentActivity fragment;
    boolean loaded = false;

    public FeedbackAdapter(FragmentActivity fragment, List<FeedbackData> listDatas) {
        super(listDatas);
        this.fragment = fragment;
    }

    public FeedbackAdapter(List<FeedbackData> listDatas) {
        super(listDatas);
    }

    /**
     * Fills the nine image views from a list of URLs. Index i goes to view i + 1, which is loaded
     * with ImageUtils.loadCirclePlaceholder and the default_large placeholder, and gets a click
     * that opens CommonUtil.imageBrower at index i over the whole list. Entries past index 8 match
     * no case, so they get no view. Example: 4 URLs make mIv01 to mIv04 visible and leave mIv05 to
     * mIv09 hidden.
     */
    private void showImages(ArrayList<String> images, FeedbackListViewHolder holder) {
        com.android.volley.extra.ImageDisplayOptions round = new com.android.volley.extra.ImageDisplayOptions(0.0f, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
        round.loadingImage(R.drawable.default_large);
        round.failImage(R.drawable.default_large);

        hideImages(holder);

        // All nine views are hidden before the loop, so a recycled holder that showed more images
        // for an earlier item keeps none of them.
        holder.mIv01.setVisibility(View.GONE);
        holder.mIv02.setVisibility(View.GONE);
        holder.mIv03.setVisibility(View.GONE);
        holder.mIv04.setVisibility(View.GONE);
        holder.mIv05.setVisibility(View.GONE);
        holder.mIv06.setVisibility(View.GONE);
        holder.mIv07.setVisibility(View.GONE);
        holder.mIv08.setVisibility(View.GONE);
        holder.mIv09.setVisibility(View.GONE);

        for (int i = 0; i < images.size(); i++) {
            switch (i) {
                case 0: {
                    holder.mIv01.setVisibility(View.VISIBLE);

                    ImageUtils.loadCirclePlaceholder(fragment, ImageUtils.getFullUrl(images.get(i)), R.drawable.default_large, holder.mIv01);

                    holder.mIv01.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            // The listener captures both the tapped index and the full list and
                            // passes both to the browser.
                            CommonUtil.imageBrower(fragment, 0, images);
                        }
                    });

                    break;
                }
                case 1: {
                    holder.mIv02.setVisibility(View.VISIBLE);

                    ImageUtils.loadCirclePlaceholder(fragment, ImageUtils.getFullUrl(images.get(i)), R.drawable.default_large, holder.mIv02);

                    holder.mIv02.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(fragment, 1, images);
                        }
                    });

                    break;
                }
                case 2: {
                    holder.mIv03.setVisibility(View.VISIBLE);

                    ImageUtils.loadCirclePlaceholder(fragment, ImageUtils.getFullUrl(images.get(i)), R.drawable.default_large, holder.mIv03);

                    holder.mIv03.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(fragment, 2, images);
                        }
                    });

                    break;
                }
                case 3: {
                    holder.mIv04.setVisibility(View.VISIBLE);

                    ImageUtils.loadCirclePlaceholder(fragment, ImageUtils.getFullUrl(images.get(i)), R.drawable.default_large, holder.mIv04);

                    holder.mIv04.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(fragment, 3, images);
                        }
                    });

                    break;
                }
                case 4: {
                    holder.mIv05.setVisibility(View.VISIBLE);

                    ImageUtils.loadCirclePlaceholder(fragment, ImageUtils.getFullUrl(images.get(i)), R.drawable.default_large, holder.mIv05);

                    holder.mIv05.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(fragment, 4, images);
                        }
                    });

                    break;
                }
                case 5: {
                    holder.mIv06.setVisibility(View.VISIBLE);

                    ImageUtils.loadCirclePlaceholder(fragment, ImageUtils.getFullUrl(images.get(i)), R.drawable.default_large, holder.mIv06);

                    holder.mIv06.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(fragment, 5, images);
                        }
                    });

                    break;
                }
                case 6: {
                    holder.mIv07.setVisibility(View.VISIBLE);

                    ImageUtils.loadCirclePlaceholder(fragment, ImageUtils.getFullUrl(images.get(i)), R.drawable.default_large, holder.mIv07);

                    holder.mIv07.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(fragment, 6, images);
                        }
                    });

                    break;
                }
                case 7: {
                    holder.mIv08.setVisibility(View.VISIBLE);

                    ImageUtils.loadCirclePlaceholder(fragment, ImageUtils.getFullUrl(images.get(i)), R.drawable.default_large, holder.mIv08);

                    holder.mIv08.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(fragment, 7, images);
                        }
                    });

                    break;
                }
                case 8: {
                    holder.mIv09.setVisibility(View.VISIBLE);

                    ImageUtils.loadCirclePlaceholder(fragment, ImageUtils.getFullUrl(images.get(i)), R.drawable.default_large, holder.mIv09);

                    holder.mIv09.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            CommonUtil.imageBrower(fragment, 8, images);
                        }
                    });

                    break;
                }
            }
        }
    }

    /**
     * Parses imageListString as a JSON array of strings, prefixes each entry with
     * ApiUrls.IMAGE_BASE_URL, opens as many rows as the count needs and passes the prefixed list
     * to showImages. All three rows are hidden first, so an empty array leaves every row hidden.
     */
    private void bindImageList(String imageListString, FeedbackListViewHolder holder) {
        holder.mLL01.setVisibility(View.GONE);
        holder.mLL02.setVisibility(View.GONE);
        holder.mLL03.setVisibility(View.GONE);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> images = gson.fromJson(imageListString, type);
        // The loaders and the browser both receive these prefixed strings, not the raw entries.
        ArrayList<String> fullimages = new ArrayList();
        for (int i = 0; i < images.size(); i++) {
            fullimages.add(ApiUrls.IMAGE_BASE_URL + images.get(i));
        }

        if (images.size() > 0) {
            // Rows come from size / 3 capped at 3, plus one row when there is a remainder. 1 or 2
            // images give row one; 3 gives one row and 4 or 5 give two; 6 gives two and 7 or 8
            // give three. Example: 7 images give 7 / 3 = 2 and 7 % 3 = 1, so all three rows show.
            switch (Math.min(images.size() / 3, 3)) {
                case 0: {
                    holder.mLL01.setVisibility(View.VISIBLE);
                    showImages(fullimages, holder);
                    break;
                }
                case 1: {
                    holder.mLL01.setVisibility(View.VISIBLE);

                    if (images.size() % 3 > 0) {
                        holder.mLL02.setVisibility(View.VISIBLE);
                    }
                    showImages(fullimages, holder);
                    break;
                }
                case 2: {
                    holder.mLL01.setVisibility(View.VISIBLE);
                    holder.mLL02.setVisibility(View.VISIBLE);

                    if (images.size() % 3 > 0) {
                        holder.mLL03.setVisibility(View.VISIBLE);
                    }
                    showImages(fullimages, holder);
                    break;
                }
                // Reached for 9 or more images. All rows are shown, but showImages fills only the
                // first nine.
                case 3: {
                    holder.mLL01.setVisibility(View.VISIBLE);
                    holder.mLL02.setVisibility(View.VISIBLE);
                    holder.mLL03.setVisibility(View.VISIBLE);

                    showImages(fullimages, holder);
                    break;
                }
            }

        }
    }

    /**
     * Replaces the reply list's adapter with a new FeedbackChildAdapter over the given list; an
     * empty list clears any replies shown before.
     */
    private void showReplies(List<ReplayerData> replayerDatas,
                             FeedbackListViewHolder holder) {
        FeedbackChildAdapter listAdapter = new FeedbackChildAdapter(replayerDatas);
        holder.repalyMyListView.setAdapter(listAdapter);
    }

    private void hideImages(FeedbackListViewHolder holder) {
        holder.mIv01.setVisibility(View.GONE);
        holder.mIv01.setVisibility(View.GONE);
        holder.mIv03.setVisibility(View.GONE);
        holder.mIv04.setVisibility(View.GONE);
        holder.mIv05.setVisibility(View.GONE);
        holder.mIv06.setVisibility(View.GONE);
        holder.mIv07.setVisibility(View.GONE);
        holder.mIv08.setVisibility(View.GONE);
        holder.mIv09.setVisibility(View.GONE);
    }

    @Override
    protected FeedbackListViewHolder createHolder(View convertView) {
        return new FeedbackListViewHolder(convertView);
    }

    @Override
    protected void setDatas(final Context context, int position, final FeedbackListViewHolder holder) {
        final FeedbackData data = getItem(position);
        // Unread items get the funread drawable on the left of the text; read items get no
        // drawable.
        if (!data.readState) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.funread);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.feedbackContent.setCompoundDrawables(drawable, null, null,
                    null);
            // 设置图片在文字的哪个方向 (x,y,宽度,高度)
        } else {
            holder.feedbackContent.setCompoundDrawables(null, null, null, null);
        }
        // A recycled row starts closed with an empty reply list, whatever the previous item
        // showed.
        holder.IvFlagBar.setSelected(false);
        holder.repalyMyListView.setVisibility(View.GONE);
        showReplies(new ArrayList<ReplayerData>(), holder);
        // The tag is set on each bind, and onResponse compares it with == against its captured
        // item, so the check is by object identity, not by feedBackId.
        holder.repalyMyListView.setTag(data);
        holder.feedbackContent.setText(data.content);// 反馈内容

        holder.createDate.setText(data.createDate);

        holder.feedbackAnswer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens FeedbackReplyActivity with the item's feedBackId under the extra key "ID".
                Intent intent = new Intent(fragment, FeedbackReplyActivity.class);
                Bundle b = new Bundle();
                b.putString("ID", data.feedBackId);
                intent.putExtras(b);
                fragment.startActivity(intent);

            }

        });

        // Images are bound only when the item has an image list. Without one, the image rows are
        // hidden.
        String imageList = data.imageList;
        if (imageList != null) {
            bindImageList(imageList, holder);
        } else {
            holder.mLL01.setVisibility(View.GONE);
            holder.mLL02.setVisibility(View.GONE);
            holder.mLL03.setVisibility(View.GONE);
        }

        //点击父item后取消气泡效果,显示点击详细后的信息
        HttpUtil.ResultCallback httpResult = new HttpUtil.ResultCallback() {
            public void onErrorResponse(String key, RequestError error) {
                // Errors with a null or empty message are dropped without a toast.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    ToastHelper2.showString(context, error.getMessage());
                }
            }

            public void onResponse(String key, String result) {
                LogUtil.log("link", result);
                // The callback captures this bind's holder, so replies are put into that holder
                // when the response arrives, only while it still shows this item.
                FeedbackRepalyResult feedbackRepalyResult = new JsonParser(result).parse(FeedbackRepalyResult.class);
                // Replies replace the list only when the parsed response reports success and
                // carries a non-null list; otherwise the empty list set at bind time stays.
                if (holder.repalyMyListView.getTag() == data && feedbackRepalyResult.isResponseOk() && feedbackRepalyResult.getReplayerDatas() != null) {
                    showReplies(feedbackRepalyResult.getReplayerDatas(), holder);
                }
            }
        };
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read bookkeeping runs once per item: readState is set to true even when the
                // stored count is already 0, so later taps and later binds skip this block.
                if (!data.readState) {// 未读数减一
                    // Example: a stored count of 3 becomes 2, the per-item "feedbackId" key is set
                    // to an empty string, and a broadcast limited to this app's package is sent.
                    int unReadNum = SharedPrefUtils.getPreferences().getInt(AppConstants.keyFeedbackNum, 0);
                    if (unReadNum > 0) {
                        SharedPrefUtils.putValue(context, AppConstants.keyFeedbackNum, --unReadNum);
                        SharedPrefUtils.putValue(context, "feedbackId" + data.feedBackId, "");
                        context.sendBroadcast(new Intent("push_feedback_action").setPackage("com.minovio.health"));
                    }
                    data.readState = true;
                }
                holder.feedbackContent.setCompoundDrawables(null, null, null,
                        null);// 有子item不显示气泡
                // The selected state of IvFlagBar serves as the open flag: each tap toggles
                // between closed and open, and only opening sends a request.
                if (holder.IvFlagBar.isSelected()) {
                    holder.IvFlagBar.setSelected(false);
                    holder.repalyMyListView.setVisibility(View.GONE);
                } else {
                    holder.IvFlagBar.setSelected(true);
                    holder.repalyMyListView.setVisibility(View.VISIBLE);

                    // The request carries the user token and the item's feedBackId, and httpResult
                    // handles the reply when it arrives.
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("token", CommonUtil.getToken());
                    requestParams.put("feedBackId", data.feedBackId);
                    // 网络请求
                    HttpUtil.getWithParams(ApiUrls.FEEDBACK_REPLY_LIST_URL, requestParams, fragment, httpResult);
                }
            }

        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_feedback_parent;
    }
}
