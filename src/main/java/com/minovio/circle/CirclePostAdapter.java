/*
 * Builds the circle feed as one optional header row followed by one card per post. The header
 * holds a banner, three buttons, a horizontal strip of circles driven by a shared
 * CircleEntryAdapter, and sort tabs. Every header interaction is only forwarded to the
 * CircleDataListener, which decides what to load. Post cards show an avatar, an age label, a
 * subject with badge images, counts, a group link and up to three images. Admin accounts also get
 * delete and sink actions that send a request and, on success, ask the listener to refresh.
 * Callers feed posts through setLetterList; post indexes are always adapter position minus
 * headerCount.
 */
package com.minovio.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ImageDisplayOptions;
import com.velraria.util.NoticeDialog;
import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.GroupDetailActivity;
import com.minovio.health.activity.LetterDetailActivity;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.mInterface.CircleDataListener;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.banner.BannerAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.CenteredImageSpan;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import json.JsonParser;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子帖子列表适配器
 */
public class CirclePostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Created on the first header bind and then shared, so every header holder displays the same
     * inner adapter and circle list.
     */
    private CircleEntryAdapter circleAdapter;
    /**
     * Built lazily on the first post bind with a circle shape and the default head image for
     * loading and failure, then kept for later binds.
     */
    private ImageDisplayOptions headImageLoader;
    /**
     * Rows before the posts: 1 normally, 0 when the constructor gets hideHeader true. Post lookups
     * subtract this value from the adapter position.
     */
    private int headerCount = 1;
    /**
     * Rows after the posts; getItemViewType returns type 2 only for positions past the posts and
     * only when this is non-zero.
     */
    private int footerCount = 0;
    private CircleDataListener listener;

    /**
     * Mobile numbers compared against the stored login mobile to decide whether a card shows the
     * delete and sink buttons.
     */
    private String[] adminPhones = {"13800000001", "13800000002", "13800000003"};
    private List<MarqueeResultInfo.MarqueeData> marqueeList = new ArrayList<>();
    private List<CircleDataResult.CircleRealData> circleList = new ArrayList<>();

    /**
     * The listener gets header events, circle taps, sort changes and refresh requests; header
     * handlers check it for null, but the delete and sink responses call it directly.
     */
    public CirclePostAdapter(Context context, boolean hideHeader, CircleDataListener listener) {
        this.context = context;
        if (hideHeader) {
            headerCount = 0;
        }
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    // 0: header, 1: post, 2: footer
    @Override
    public int getItemViewType(int position) {
        // Example with a header and 10 posts: position 0 is the header, 1 to 10 are posts, and any
        // footer rows would start at 11.
        if (headerCount != 0 && position < headerCount) {
            return 0;
        }
        int lettersCount = getLetterCount();
        if (footerCount != 0 && position >= headerCount + lettersCount) {
            return 2;
        }
        return 1;
    }

    private int getLetterCount() {
        // A null list from setLetterList counts as zero posts, so only header and footer rows
        // remain.
        return letterList != null ? letterList.size() : 0;
    }

    @Override
    public int getItemCount() {
        return getLetterCount() + headerCount + footerCount;
    }

    /**
     * Replaced whole by setLetterList; bind and click code index it with position minus
     * headerCount.
     */
    private List<LetterResult.LetterData> letterList = new ArrayList<>();

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CircleHeaderHolder) {
            // The banner is shown only when marquee data exists, and each header bind builds a
            // fresh BannerAdapter over the current list.
            if (marqueeList != null && marqueeList.size() > 0) {

                ((CircleHeaderHolder) holder).banner.setVisibility(View.VISIBLE);

                BannerAdapter bannerAdapter = new BannerAdapter<MarqueeResultInfo.MarqueeData>(marqueeList) {

                    @Override
                    public void displayImage(ImageView iv, MarqueeResultInfo.MarqueeData model) {
                        // Each banner image is stretched to fill its view and then loaded through
                        // the circle image loader.
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageUtils.loadCircle(context, ImageUtils.getFullUrl(model.getPhoto()), iv);
                    }

                    @Override
                    protected void displayTitle(TextView tv, MarqueeResultInfo.MarqueeData model) {
                        // Banner titles are hidden, so each slide is image only.
                        tv.setVisibility(View.GONE);
                    }
                };
                ((CircleHeaderHolder) holder).banner.setBannerAdapter(bannerAdapter);
                ((CircleHeaderHolder) holder).banner.notifyDataHasChanged();
                ((CircleHeaderHolder) holder).banner.setOnBannerItemClickListener(position1 -> onBannerItemClick(position1));
            } else {
                ((CircleHeaderHolder) holder).banner.setVisibility(View.GONE);
            }
            ((CircleHeaderHolder) holder).headerButtonOne.setOnClickListener( (v) -> {
                onHeaderButtonOneClick(v);
            });
            ((CircleHeaderHolder) holder).headerButtonTwo.setOnClickListener( (v) -> {
                onHeaderButtonTwoClick(v);
            });
            ((CircleHeaderHolder) holder).circleMoreView.setOnClickListener( (v) -> {
                // When the circle list is non-empty, this listener is replaced below by
                // onCircleMoreClick; both paths end in onDataLoadEnd.
                onHeaderButtonThreeClick(v);
            });

            // Created only once and attached to each header holder that does not have it yet.
            // Later binds reuse it and only push new data.
            if (circleAdapter == null) {
                circleAdapter = new CircleEntryAdapter(context, (o, pos) -> onCircleItemClick(o, pos));
            }
            // Compared by identity so a recycled header that already shows the shared adapter
            // keeps its layout manager and scroll state instead of getting a new one.
            if (((CircleHeaderHolder) holder).circleRecycler.getAdapter() != circleAdapter) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((CircleHeaderHolder) holder).circleRecycler.setLayoutManager(layoutManager);
                ((CircleHeaderHolder) holder).circleRecycler.setAdapter(circleAdapter);
            }

            // When the list is empty the strip is hidden and setCircles is skipped, so the inner
            // adapter keeps whatever list it last had.
            if (circleList != null && circleList.size() > 0) {
                circleAdapter.setCircles(circleList);
                ((CircleHeaderHolder) holder).circleLayout.setVisibility(View.VISIBLE);
                ((CircleHeaderHolder) holder).circleMoreView.setOnClickListener( (v) -> {
                    onCircleMoreClick(v);
                });
            } else {
                ((CircleHeaderHolder) holder).circleLayout.setVisibility(View.GONE);
            }

            ((CircleHeaderHolder) holder).sortGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
        } else if (holder instanceof CirclePostHolder) {
            // Example: with a header, position 3 reads letterList index 2; with hideHeader,
            // position 3 reads index 3.
            final LetterResult.LetterData letter = letterList.get(position - headerCount);
            if (headImageLoader == null) {
                headImageLoader = new ImageDisplayOptions(0.0f, ImageDisplayOptions.DisplayShape.Circle);
                headImageLoader.loadingImage = R.drawable.default_mother_head;
                headImageLoader.failImage = R.drawable.default_mother_head;
            }
            Log.e("headAver", "getHeadUrl" + letter.getHeadUrl());
            // The avatar falls back to the default head drawable while loading and on failure.
            ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(letter.getHeadUrl()), R.drawable.default_mother_head, ((CirclePostHolder) holder).avatar);
            // A null value, a blank value, or the literal text "null" leaves the age label
            // empty.
            ((CirclePostHolder) holder).ageText.setText("");
            if (letter.gestationalAge == null || "".equals(letter.gestationalAge.trim()) || "null".equals(letter.gestationalAge.trim())) {

            } else {
                // either weeks of pregnancy, or "years:months:days" since birth
                String sg[] = letter.gestationalAge.split(":");
                // Other part counts, such as two or four parts, leave the label empty. A single
                // part counts weeks of pregnancy: "0" gives the preparing label and "12" gives
                // 孕12周.
                if (sg.length == 1) {
                    try {
                        if ("0".equals(letter.gestationalAge.trim())) {
                            ((CirclePostHolder) holder).ageText.setText("备孕中");
                        } else {
                            ((CirclePostHolder) holder).ageText.setText("孕" + letter.gestationalAge + "周");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((CirclePostHolder) holder).ageText.setText("备孕中");
                    }
                } else if (sg.length == 3) {
                    try {
                        // Three parts are years:months:days, and leading zeros choose the wording.
                        // "0:0:0" means born today, "0:0:5" shows only 5 days, "0:3:5" shows
                        // months and days, and "1:3:5" shows years and months and drops the days.
                        if ("0".equals(sg[0]) && "0".equals(sg[1]) && "0".equals(sg[2])) {
                            ((CirclePostHolder) holder).ageText.setText("宝宝今天出生");
                        } else if ("0".equals(sg[0]) && "0".equals(sg[1])) {
                            ((CirclePostHolder) holder).ageText.setText("宝宝出生" + sg[2] + "天");
                        } else if ("0".equals(sg[0])) {
                            ((CirclePostHolder) holder).ageText.setText("宝宝" + sg[1] + "月" + sg[2] + "天");
                        } else if (!"0".equals(sg[0])) {
                            ((CirclePostHolder) holder).ageText.setText("宝宝出" + sg[0] + "岁" + sg[1] + "月");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((CirclePostHolder) holder).ageText.setText("宝宝今天出生");
                    }
                }
            }
            String subject = letter.getSubject();
            // placeholders that are replaced by badge images below
            StringBuffer sb = new StringBuffer();
            // Each set flag adds a five-character token and a space in the fixed order hd, ht, ji,
            // xi, ahead of the subject.
            if ("1".equals(letter.tag1)) {
                sb.append("ic_hd ");
            }
            if ("1".equals(letter.hotPost)) {
                sb.append("ic_ht ");
            }
            if (letter.essence) {
                sb.append("ic_ji ");
            }
            if ("1".equals(letter.newPost)) {
                sb.append("ic_xi ");
            }
            sb.append(subject);
            if (sb.length() > 0) {
                String words = sb.toString();
                SpannableString spannableString = new SpannableString(words);
                // indexOf finds the first occurrence of each token. Each span covers exactly the
                // five token characters and draws a centered badge over them; the trailing space
                // remains as a gap. Example: tag1 and essence set gives "ic_hd ic_ji Title", with
                // spans at 0 to 5 and 6 to 11.
                int a1 = words.indexOf("ic_hd");
                int a2 = words.indexOf("ic_ht");
                int a3 = words.indexOf("ic_ji");
                int a4 = words.indexOf("ic_xi");
                if (a1 != -1)
                    spannableString.setSpan(new CenteredImageSpan(context, R.drawable.huodong), a1, a1 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (a2 != -1) {
                    spannableString.setSpan(new CenteredImageSpan(context, R.drawable.re), a2, a2 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (a3 != -1) {
                    spannableString.setSpan(new CenteredImageSpan(context, R.drawable.jing), a3, a3 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (a4 != -1)
                    spannableString.setSpan(new CenteredImageSpan(context, R.drawable.xin), a4, a4 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((CirclePostHolder) holder).subjectText.setVisibility(View.VISIBLE);
                ((CirclePostHolder) holder).subjectText.setText(spannableString);
            }

            ((CirclePostHolder) holder).posterName.setText(letter.getPosterName());
            ((CirclePostHolder) holder).levelName.setText(letter.getLevelName());
            ((CirclePostHolder) holder).commentCount.setText(letter.getCommentCount() + "");
            ((CirclePostHolder) holder).readCount.setText(letter.getReadTimes());
            ((CirclePostHolder) holder).postDate.setText(letter.getPostingDate());
            // The group link appears only when the post names a group; tapping it opens the group
            // detail with snsId under the extra "text".
            if (letter.snsName != null) {
                ((CirclePostHolder) holder).groupName.setVisibility(View.VISIBLE);
                ((CirclePostHolder) holder).groupName.setText(letter.snsName);
                ((CirclePostHolder) holder).groupName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity is started from the view's context, but the slide
                        // transition is applied through the adapter's context, which must be an
                        // Activity.
                        Context context = v.getContext();
                        Intent intent = new Intent(context, GroupDetailActivity.class);
                        intent.putExtra("text", letter.snsId);
                        context.startActivity(intent);
                        ((Activity) CirclePostAdapter.this.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                });

            } else {
                ((CirclePostHolder) holder).groupName.setVisibility(View.GONE);
            }

            // With an image list, all three slots start INVISIBLE so the row keeps its height and
            // only the filled slots show. Without one, GONE collapses the row.
            if (letter.images != null) {
                ((CirclePostHolder) holder).imageOne.setVisibility(View.INVISIBLE);
                ((CirclePostHolder) holder).imageTwo.setVisibility(View.INVISIBLE);
                ((CirclePostHolder) holder).imageThree.setVisibility(View.INVISIBLE);
                // Holds URLs for the full-screen browser, built from ApiUrls.IMAGE_HOST.
                // Thumbnails load through ImageUtils.getFullUrl instead.
                final ArrayList<String> list = new ArrayList<String>();
                ImageDisplayOptions imageDisplayOptions = new ImageDisplayOptions(0.0f,
                        ImageDisplayOptions.DisplayShape.Round);
                imageDisplayOptions.loadingImage(R.drawable.default_large);
                imageDisplayOptions.failImage(R.drawable.default_large);
                // at most three images are shown
                int k = letter.images.size() > 3 ? 3 : letter.images.size();
                // k is capped at three, so a post with 5 images fills slots 0 to 2, and the
                // browser list holds only those three URLs.
                for (int j = 0; j < k; j++) {
                    list.add(ApiUrls.IMAGE_HOST + letter.images.get(j).imageUrl);
                    switch (j) {
                        case 0:
                            ((CirclePostHolder) holder).imageOne.setVisibility(View.VISIBLE);
                            ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(letter.images.get(j).imageUrl), ((CirclePostHolder) holder).imageOne, R.drawable.default_large);
                            ((CirclePostHolder) holder).imageOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each slot passes its own index so the browser opens at that
                                    // image; the list is complete by then because the loop
                                    // finishes during bind.
                                    CommonUtil.imageBrower(context, 0, list);
                                }
                            });
                            break;
                        case 1:
                            ((CirclePostHolder) holder).imageTwo.setVisibility(View.VISIBLE);
                            ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(letter.images.get(j).imageUrl), ((CirclePostHolder) holder).imageTwo, R.drawable.default_large);
                            ((CirclePostHolder) holder).imageTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtil.imageBrower(context, 1, list);
                                }
                            });
                            break;
                        case 2:
                            ((CirclePostHolder) holder).imageThree.setVisibility(View.VISIBLE);
                            ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(letter.images.get(j).imageUrl), ((CirclePostHolder) holder).imageThree, R.drawable.default_large);
                            ((CirclePostHolder) holder).imageThree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtil.imageBrower(context, 2, list);
                                }
                            });
                            break;
                    }
                }
            } else {
                ((CirclePostHolder) holder).imageOne.setVisibility(View.GONE);
                ((CirclePostHolder) holder).imageTwo.setVisibility(View.GONE);
                ((CirclePostHolder) holder).imageThree.setVisibility(View.GONE);
            }
            // The VIP badge is set both ways so a recycled card never keeps a stale badge.
            if (letter.IsCreatorVip()) {
                ((CirclePostHolder) holder).vipBadge.setVisibility(View.VISIBLE);
            } else {
                ((CirclePostHolder) holder).vipBadge.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time to find the post, then opens its
                    // detail screen with the id under "post_id" and the slide-in transition.
                    final int realPosition = position;
                    if (realPosition >= headerCount) {
                        LetterResult.LetterData result = letterList.get(realPosition - headerCount);
                        Bundle outState = new Bundle();
                        outState.putString("post_id", result.getId());
                        Intent intent = new Intent(context,
                                LetterDetailActivity.class);
                        intent.putExtras(outState);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.push_left_in,
                                R.anim.push_left_out);
                    }

                }
            });
            // A null result means no login, and then neither admin button appears.
            LoginResultInfo user = CommonUtil.getLoginInfo();
            if (user == null) {
                user = CommonUtil.getLoginInfo();
            }
            // admin accounts can delete posts and sink other users' posts
            ((CirclePostHolder) holder).deleteButton.setVisibility(View.GONE);
            ((CirclePostHolder) holder).sinkButton.setVisibility(View.GONE);
            // Both buttons were hidden just above so recycled cards start clean. The stored mobile
            // defaults to an empty string, which matches no admin number.
            if (user != null) {
                String mobile = SharedPrefUtils.getPrefs().getString("mobile", "");
                for (String admin : adminPhones) {
                    if (admin.equals(mobile)) {
                        ((CirclePostHolder) holder).deleteButton.setVisibility(View.VISIBLE);
                        // getPosterId must be non-null here, because equals is called on it.
                        if (!letter.getPosterId().equals(user.getUserId()))
                            ((CirclePostHolder) holder).sinkButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            ((CirclePostHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until the user confirms; the request starts only from the
                    // dialog's enter callback.
                    NoticeDialog dialog = new NoticeDialog(context).setTitle("温馨提示").setMessage("您确认要删除该帖子吗？");
                    dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void enter(final AlertDialog alertDialog) {
                            // Sends the session token and the post id; context is cast to
                            // BaseActivity for the HTTP call, so the adapter must live in one.
                            RequestParams requestParams = new RequestParams();
                            requestParams.put("token", CommonUtil.getToken());
                            requestParams.put("postId", letter.getId());
                            HttpUtil.getWithParams(ApiUrls.DELETE_POST, requestParams, (BaseActivity) context,
                                    new HttpUtil.ResultCallback() {
                                        @Override
                                        public void onResponse(String url, String response) {
                                            JsonParser parser = new JsonParser(response);
                                            ResultInfo result = parser.parse(ResultInfo.class);
                                            // The dialog closes only on a successful result; a
                                            // failed result or a request error leaves it open.
                                            // Success asks the listener to reload the data.
                                            if (result.isResponseOk()) {
                                                alertDialog.dismiss();
                                                listener.onRealDataRefreshed();
                                            }
                                        }

                                        @Override
                                        public void onErrorResponse(String url, RequestError error) {

                                        }
                                    });
                        }

                        @Override
                        public void cancle(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
            ((CirclePostHolder) holder).avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens the poster's personal page with the poster id under
                    // "motherId".
                    Bundle outState = new Bundle();
                    outState.putString("motherId", letter.getPosterId());
                    Intent intent = new Intent(v.getContext(), OhterPersonalCenterActivity.class);
                    intent.putExtras(outState);
                    v.getContext().startActivity(intent);
                }
            });
            ((CirclePostHolder) holder).sinkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeDialog dialog = new NoticeDialog(context).setTitle("温馨提示").setMessage("您确认要将该帖子沉底吗？");
                    dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void enter(final AlertDialog alertDialog) {
                            RequestParams requestParams = new RequestParams();
                            requestParams.put("token", CommonUtil.getToken());
                            requestParams.put("postId", letter.getId());
                            // Follows the same confirm, request and refresh flow as delete, but
                            // sends a disabled value of "1" to SINK_POST.
                            requestParams.put("disabled", "1");
                            HttpUtil.getWithParams(ApiUrls.SINK_POST, requestParams, (BaseActivity) context,
                                    new HttpUtil.ResultCallback() {
                                        @Override
                                        public void onResponse(String url, String response) {
                                            JsonParser parser = new JsonParser(response);
                                            ResultInfo result = parser.parse(ResultInfo.class);
                                            if (result.isResponseOk()) {
                                                alertDialog.dismiss();
                                                listener.onRealDataRefreshed();
                                            }
                                        }

                                        @Override
                                        public void onErrorResponse(String url, RequestError error) {

                                        }
                                    });
                        }

                        @Override
                        public void cancle(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the header layout and type 1 a post card; any other type returns null.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.circle_header_view_layout, parent, false);
            return new CircleHeaderHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_circle_content_card, parent, false);
            return new CirclePostHolder(view);
        }
        return null;
    }

    private void onBannerItemClick(int position) {
        // Only banners with a non-empty link navigate; the link goes to ViewHelper's scheme jump,
        // and the position indexes marqueeList directly.
        if (!TextUtils.isEmpty(marqueeList.get(position).getLink())) {
            ViewHelper.getInstance().jumpByScheme((Activity) context, marqueeList.get(position).getLink());
        }
    }

    /**
     * Header buttons one and two both signal onDataLoadStart, while button three and the more link
     * signal onDataLoadEnd.
     */
    private void onHeaderButtonOneClick(View v) {
        if (listener != null) listener.onDataLoadStart();
    }

    private void onHeaderButtonTwoClick(View v) {
        if (listener != null) listener.onDataLoadStart();
    }

    private void onHeaderButtonThreeClick(View v) {
        if (listener != null) listener.onDataLoadEnd();
    }

    private void onCircleItemClick(CircleDataResult.CircleRealData circle, int position) {
        // Passes the tapped circle on to the listener; the position is not used.
        if (listener != null) listener.onRealDataReceived(circle);
    }

    private void onCircleMoreClick(View v) {
        if (listener != null) listener.onDataLoadEnd();
    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        // The hot, new and reply tabs map to sort codes 0, 1 and 2; any other checked id is
        // ignored.
        if (checkedId == R.id.rb_hot) {
            if (listener != null) listener.upDataSourceListData(0);
        } else if (checkedId == R.id.rb_new) {
            if (listener != null) listener.upDataSourceListData(1);
        } else if (checkedId == R.id.rb_reply) {
            if (listener != null) listener.upDataSourceListData(2);
        }
    }

    public void setLetterList(List<LetterResult.LetterData> list) {
        // Keeps the caller's list by reference and rebinds every row, so the header bind logic
        // above also runs again on each update.
        letterList = list;
        notifyDataSetChanged();
    }
}
