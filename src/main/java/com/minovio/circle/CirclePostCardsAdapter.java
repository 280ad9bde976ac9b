/*
 * Drives a RecyclerView that shows an optional header row and then one card per post. The header
 * holds an ad banner, a horizontal list of subscribed circles fed into one shared
 * CircleSubscriAdapter, action buttons and sort radio buttons. Each post card shows the avatar, an
 * age label, the subject with flag icons, counts, a group link, up to three images, and delete and
 * sink controls for the listed mobiles. Taps go to the CircleListener, start detail activities, or
 * send Volley requests whose success calls onPostChanged. The setters swap the data lists and
 * redraw every row; click paths cast mContext to Activity or BaseActivity.
 */
package com.minovio.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ImageParam;
import com.android.volley.VolleyError;
import com.velraria.util.ConfirmDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.GroupDetailActivity;
import com.minovio.health.activity.LetterDetailActivity;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.mInterface.CircleListener;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.LiveStateImageSpan;
import com.minovio.health.widget.banner.BannerAdapter;
import com.minovio.health.widget.basetools.StringUtils;

import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions are laid out as header rows first, then content rows, then bottom rows; a
 * content row's index into LetterDatas is its position minus mHeaderCount.
 */
public class CirclePostCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Set to 0 by the constructor when hideheader is true, which shifts every post up so the first
     * post sits at position 0.
     */
    private int mHeaderCount = 1;//头部View个数
    /**
     * Nothing in this class changes it from 0, so getItemCount adds no bottom rows.
     */
    private int mBottomCount = 0;//底部View个数
    private static final int ITEM_TYPE_HEADER = 0;  //头部View type
    private static final int ITEM_TYPE_CONTENT = 1; //内容View type
    private static final int ITEM_TYPE_BOTTOM = 2;  //底部View type

    /**
     * The three data lists start empty and are replaced by reference in the setters, so the
     * adapter reads whatever list object the caller passed in.
     */
    private List<MarqueeResultInfo.MarqueeData> adInfoList = new ArrayList<>();
    private List<CircleDataResult.CircleRealData> subscriDataList = new ArrayList<>();
    private List<LetterResult.LetterData> LetterDatas = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private CircleListener mCircleListener;
    //可管理帖子的手机号
    private String[] phoneNumber = new String[]{"13800000001", "13800000002", "13800000003"};
    /**
     * Built lazily on the first post bind and then shared by every avatar load: circle shape, with
     * the same default head image while loading and on failure.
     */
    private ImageParam headParam;
    /**
     * A single instance is kept for the lifetime of this adapter, so a recycled header row keeps
     * showing the same subscription list object.
     */
    private CircleSubscriAdapter mCircleSubscriAdapter;

    /**
     * Passing hideheader true removes the header row entirely; passing false keeps the default of
     * one header row.
     */
    public CirclePostCardsAdapter(Context cxt, boolean hideheader, CircleListener mCircleListener) {
        super();
        this.mContext = cxt;
        if (hideheader)
            mHeaderCount = 0;
        this.mCircleListener = mCircleListener;
        mLayoutInflater = LayoutInflater.from(cxt);
    }

    /**
     * Keeps the default of one header row.
     */
    public CirclePostCardsAdapter(Context mContext, CircleListener mCircleListener) {
        super();
        this.mContext = mContext;
        this.mCircleListener = mCircleListener;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * 获取itemView的类型
     */
    @Override
    public int getItemViewType(int position) {
        // Example with one header, five posts and no bottom rows: position 0 is the header, and
        // positions 1 to 5 are content.
        int contentItemCount = getContentItemCount();
        if (mHeaderCount != 0 && position < mHeaderCount) {
            //头部View
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + contentItemCount)) {
            //底部View
            return ITEM_TYPE_BOTTOM;
        } else {
            //内容View
            return ITEM_TYPE_CONTENT;
        }
    }

    /**
     * 判断当前item是否是BottomView
     */
    public boolean isBottomView(int position) {
        // Uses the same bound as getItemViewType: a row is bottom only when it lies past every
        // header and content row.
        return mBottomCount != 0 && position >= (mHeaderCount + getContentItemCount());
    }

    /**
     * 判断当前item是否是HeadView
     */
    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    @Override
    public int getItemCount() {
        // Example: one header plus five posts plus zero bottom rows gives 6 rows.
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }

    //内容区域数据个数
    private int getContentItemCount() {
        // A null LetterDatas, which setLetterDatas(null) can produce, is counted as zero posts.
        if (LetterDatas != null)
            return LetterDatas.size();
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only header and content types get a holder; any other view type returns null.
        if (viewType == ITEM_TYPE_HEADER) {
            return new CircleHeaderHolder(mLayoutInflater.inflate(R.layout.circle_header_view_layout, parent, false));
        } else if (viewType == ITEM_TYPE_CONTENT) {
            return new CirclePostHolder(mLayoutInflater.inflate(R.layout.item_circle_content_card, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by the holder's class, which onCreateViewHolder fixed from the view
        // type.
        if (holder instanceof CircleHeaderHolder) {
            // 广告处理
            if (adInfoList != null && adInfoList.size() > 0) {
                ((CircleHeaderHolder) holder).banner.setVisibility(View.VISIBLE);
                // A fresh BannerAdapter is built on every header bind, so the banner always
                // reflects the current adInfoList.
                BannerAdapter adapter = new BannerAdapter<MarqueeResultInfo.MarqueeData>(adInfoList) {

                    @Override
                    public void bindImage(ImageView imageView, MarqueeResultInfo.MarqueeData mSzieData) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The ad image URL is IMAGE_BASE_URL with the item's photo path appended;
                        // FIT_XY stretches the image to fill the banner slot.
                        ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL + mSzieData.getPhoto(), imageView);
                    }

                    @Override
                    protected void bindTips(TextView tv, MarqueeResultInfo.MarqueeData mSzieData) {
                        tv.setVisibility(View.GONE);
                    }
                };
                ((CircleHeaderHolder) holder).banner.setBannerAdapter(adapter);
                ((CircleHeaderHolder) holder).banner.notifyDataHasChanged();
                ((CircleHeaderHolder) holder).banner.setOnBannerItemClickListener(adPosition -> openAdLink(adPosition));
            } else ((CircleHeaderHolder) holder).banner.setVisibility(View.GONE);


            ((CircleHeaderHolder) holder).headerButtonOne.setOnClickListener(view -> onPostClick(view));
            ((CircleHeaderHolder) holder).headerButtonTwo.setOnClickListener(view -> onPublishClick(view));

            ((CircleHeaderHolder) holder).circleMoreView.setOnClickListener(view -> onMoreClick(view));

            // 订阅信息
            if (mCircleSubscriAdapter == null) {
                // Created only on the first header bind and attached to any header list that does
                // not hold it yet. Later binds only push new data into it. When the list is empty
                // it keeps its old data but the whole layout is hidden.
                mCircleSubscriAdapter = new CircleSubscriAdapter(mContext, (mCircleRealData, itemPosition) -> onSubscriItemClick(mCircleRealData, itemPosition));
            }
            // Comparing the adapter by identity means a rebind of the same header view skips
            // resetting the layout manager; only a header list not yet holding the shared adapter
            // gets a horizontal LinearLayoutManager.
            if (((CircleHeaderHolder) holder).circleRecycler.getAdapter() != mCircleSubscriAdapter) {
                LinearLayoutManager commentLayoutManager = new LinearLayoutManager(mContext);
                commentLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((CircleHeaderHolder) holder).circleRecycler.setLayoutManager(commentLayoutManager);
                ((CircleHeaderHolder) holder).circleRecycler.setAdapter(mCircleSubscriAdapter);
            }
            // When there are subscriptions, the circleMoreView listener set a few lines earlier is
            // replaced with onRefreshClick; both handlers end in onMoreClick.
            if (subscriDataList != null && subscriDataList.size() > 0) {
                mCircleSubscriAdapter.setmDatas(subscriDataList);
                ((CircleHeaderHolder) holder).circleLayout.setVisibility(View.VISIBLE);
                ((CircleHeaderHolder) holder).circleMoreView.setOnClickListener(view -> onRefreshClick(view));
            } else {
                ((CircleHeaderHolder) holder).circleLayout.setVisibility(View.GONE);
            }
            ((CircleHeaderHolder) holder).sortGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onSortChanged(radioGroup, checkedId));
        } else if (holder instanceof CirclePostHolder) {

            // Example: with one header row, position 3 reads LetterDatas index 2.
            final LetterResult.LetterData letter = LetterDatas.get(position - mHeaderCount);
            if (headParam == null) {
                headParam = new ImageParam(0, ImageParam.Type.Circle);
                headParam.loadingImage = ((R.drawable.default_mother_head));
                headParam.failImage = (R.drawable.default_mother_head);
            }
            VolleyUtil.loadImageView(letter.getHeadUrl(), ((CirclePostHolder) holder).avatar, headParam);
            // 让显示的格式进行修改一下
            String gestationalAge = letter.gestationalAge;
            // Null, blank and the literal text "null" leave ageText empty. So do values that
            // split into 2 parts, or into more than 3 parts.
            ((CirclePostHolder) holder).ageText.setText("");
            // The emptiness and "null" checks use the trimmed text, but the label below is built
            // from the untrimmed gestationalAge.
            if (gestationalAge != null && !"".equals(gestationalAge.trim()) && !"null".equals(letter.gestationalAge.trim())) {
                // String.split drops trailing empty parts, so "1:2:" yields 2 parts and leaves the
                // label empty, while "1:2:3" yields 3.
                String[] split = gestationalAge.split(":");
                // A single part is read as pregnancy weeks: "0" shows the preparing-for-pregnancy
                // label, and "12" shows the text for 12 weeks pregnant.
                if (split.length == 1) {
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
                } else if (split.length == 3) {
                    // Three parts are read as years, months and days of the baby's age.
                    try {
                        // The tests run from most zero parts to fewest. Examples: "0:0:0" gives
                        // born today, "0:0:5" gives born 5 days, "0:3:5" gives 3 months 5 days,
                        // and "2:0:7" gives 2 years 0 months, with the days part dropped.
                        if ("0".equals(split[0]) && "0".equals(split[1]) && "0".equals(split[2])) {
                            ((CirclePostHolder) holder).ageText.setText("宝宝今天出生");
                        } else if ("0".equals(split[0]) && "0".equals(split[1])) {
                            ((CirclePostHolder) holder).ageText.setText("宝宝出生" + split[2] + "天");
                        } else if ("0".equals(split[0])) {
                            ((CirclePostHolder) holder).ageText.setText("宝宝" + split[1] + "月" + split[2] + "天");
                        } else if (!"0".equals(split[0])) {
                            ((CirclePostHolder) holder).ageText.setText("宝宝出" + split[0] + "岁" + split[1] + "月");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((CirclePostHolder) holder).ageText.setText("宝宝今天出生");
                    }
                }
            }

            // The subject is prefixed with one five-character placeholder per set flag, and each
            // placeholder is later drawn as an image.
            String subject = letter.getSubject();
            // 根据帖子标记在标题前插入对应图标
            StringBuffer sb = new StringBuffer();
            // Each placeholder is followed by a space. Example: with tag1 and hotPost set, the
            // text becomes "ic_hd ic_ht " followed by the subject.
            if ("1".equals(letter.tag1))
                sb.append("ic_hd ");
            if ("1".equals(letter.hotPost))
                sb.append("ic_ht ");
            if (letter.essence)
                sb.append("ic_ji ");
            if ("1".equals(letter.newPost))
                sb.append("ic_xi ");
            sb.append(subject);
            if (sb.length() > 0) {
                String str = sb.toString();
                SpannableString string = new SpannableString(str);
                // indexOf returns the first match; the placeholders come before the subject, so
                // when a flag is set its own placeholder is the one found.
                int startIndex = str.indexOf("ic_hd");
                int startIndex1 = str.indexOf("ic_ht");
                int startIndex2 = str.indexOf("ic_ji");
                int startIndex3 = str.indexOf("ic_xi");
                if (startIndex != -1) {
                    // The span covers exactly the 5 placeholder characters. In the example above
                    // the spans cover 0 to 5 and 6 to 11, and the space between them stays
                    // visible.
                    string.setSpan(new LiveStateImageSpan(mContext, R.drawable.huodong), startIndex, startIndex + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (startIndex1 != -1) {
                    string.setSpan(new LiveStateImageSpan(mContext, R.drawable.re), startIndex1, startIndex1 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (startIndex2 != -1) {
                    string.setSpan(new LiveStateImageSpan(mContext, R.drawable.jing), startIndex2, startIndex2 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (startIndex3 != -1) {
                    string.setSpan(new LiveStateImageSpan(mContext, R.drawable.xin), startIndex3, startIndex3 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ((CirclePostHolder) holder).subjectText.setVisibility(View.VISIBLE);
                ((CirclePostHolder) holder).subjectText.setText(string);
            }


            ((CirclePostHolder) holder).posterName.setText(letter.getPosterName());
            ((CirclePostHolder) holder).levelName.setText(letter.getLevelName());

            ((CirclePostHolder) holder).commentCount.setText(letter.getCommentCount() + "");

            ((CirclePostHolder) holder).readCount.setText(letter.getReadTimes());

            ((CirclePostHolder) holder).postDate.setText(letter.getPostingDate());
            // A null snsName hides groupName. A non-null one opens the group page with
            // snsId passed as the "text" extra.
            if (letter.snsName != null) {
                ((CirclePostHolder) holder).groupName.setVisibility(View.VISIBLE);
                ((CirclePostHolder) holder).groupName.setText(letter.snsName);
                ((CirclePostHolder) holder).groupName.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The group page is started from the clicked view's context, while the
                        // slide transition is applied through mContext, which must be an Activity.
                        Context context = view.getContext();
                        Intent intent = new Intent(context, GroupDetailActivity.class);
                        intent.putExtra("text", letter.snsId);
                        context.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                });
            } else {
                ((CirclePostHolder) holder).groupName.setVisibility(View.GONE);
            }

            // All three slots are first set INVISIBLE so a recycled card hides images from its
            // earlier post but keeps their space; an empty image list leaves all three invisible,
            // and a null list collapses them with GONE.
            if (letter.images != null) {
                ((CirclePostHolder) holder).imageOne.setVisibility(View.INVISIBLE);
                ((CirclePostHolder) holder).imageTwo.setVisibility(View.INVISIBLE);
                ((CirclePostHolder) holder).imageThree.setVisibility(View.INVISIBLE);
                // Holds the full URLs of the shown images, in order, for the image browser, which
                // opens at the index of the tapped slot.
                final ArrayList<String> list = new ArrayList<String>();
                int size = 0;
                ImageParam imageParam = new ImageParam(0, ImageParam.Type.Round);
                imageParam.loadingImage(R.drawable.default_large);
                imageParam.failImage(R.drawable.default_large);
                // At most three images are shown. Example: five images show slots 0 to 2, and the
                // browser list also has only those three.
                if (letter.images.size() > 3) {
                    size = 3;
                } else {
                    size = letter.images.size();
                }
                // Case i fills slot i and makes it visible, so one image shows only imageOne and
                // two images show imageOne and imageTwo.
                for (int i = 0; i < size; i++) {
                    list.add(ApiUrls.IMAGE_BASE_URL + letter.images.get(i).imageUrl);
                    switch (i) {
                        case 0:
                            ((CirclePostHolder) holder).imageOne.setVisibility(View.VISIBLE);
                            VolleyUtil.loadImageView(ApiUrls.IMAGE_BASE_URL + letter.images.get(i).imageUrl, ((CirclePostHolder) holder).imageOne,
                                    imageParam);
                            ((CirclePostHolder) holder).imageOne.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Opens the browser at the first of the collected URLs.
                                    CommonUtil.imageBrower(mContext, 0, list);
                                }
                            });
                            break;
                        case 1:
                            ((CirclePostHolder) holder).imageTwo.setVisibility(View.VISIBLE);
                            VolleyUtil.loadImageView(ApiUrls.IMAGE_BASE_URL + letter.images.get(i).imageUrl, ((CirclePostHolder) holder).imageTwo,
                                    imageParam);
                            ((CirclePostHolder) holder).imageTwo.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    CommonUtil.imageBrower(mContext, 1, list);
                                }
                            });
                            break;
                        case 2:
                            ((CirclePostHolder) holder).imageThree.setVisibility(View.VISIBLE);
                            VolleyUtil.loadImageView(ApiUrls.IMAGE_BASE_URL + letter.images.get(i).imageUrl, ((CirclePostHolder) holder).imageThree,
                                    imageParam);
                            ((CirclePostHolder) holder).imageThree.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    CommonUtil.imageBrower(mContext, 2, list);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            } else {
                ((CirclePostHolder) holder).imageOne.setVisibility(View.GONE);
                ((CirclePostHolder) holder).imageTwo.setVisibility(View.GONE);
                ((CirclePostHolder) holder).imageThree.setVisibility(View.GONE);
            }

            // The VIP badge is set both ways on every bind so a recycled card never keeps the
            // previous post's state.
            if (letter.IsCreatorVip()) {
                ((CirclePostHolder) holder).vipBadge.setVisibility(View.VISIBLE);
            } else {
                ((CirclePostHolder) holder).vipBadge.setVisibility(View.GONE);
            }

            ((CirclePostHolder) holder).itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // position is the value captured when the row was bound; each setter calls
                    // notifyDataSetChanged, which rebinds rows and refreshes it.
                    if (position < mHeaderCount) {
                        return;
                    }
                    Bundle b = new Bundle();
                    LetterResult.LetterData letterData = LetterDatas.get(position - mHeaderCount);
                    // The detail screen receives only the post id, under the "post_id" key.
                    b.putString("post_id", letterData.getId());
                    Intent intent = new Intent(mContext, LetterDetailActivity.class);
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });

            // If the first lookup returns null it is tried once more; if the second also returns
            // null, the delete and sink controls stay hidden.
            LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
            if (loginInfo == null)
                loginInfo = CommonUtil.getLoginInfo();
            // Only when logged in and the stored mobile matches an entry in phoneNumber. The
            // controls are hidden first and shown only in that case.
            ((CirclePostHolder) holder).deleteButton.setVisibility(View.GONE);
            ((CirclePostHolder) holder).sinkButton.setVisibility(View.GONE);
            if (loginInfo != null) {
                // The mobile is read from shared preferences under "mobile"; the default ""
                // matches no entry in phoneNumber.
                String mobile = SharedPrefUtils.getString(mContext, "mobile", "");
                for (String phone : phoneNumber) {
                    // The loop does not stop at a match; a duplicate entry would only set the same
                    // visibility again.
                    if (phone.equals(mobile)) {
                        ((CirclePostHolder) holder).deleteButton.setVisibility(View.VISIBLE);
                        // 如果不是自己的发表的贴子，则可以显示沉底操作
                        if (!letter.getPosterId().equals(loginInfo.getUserId())) {
                            ((CirclePostHolder) holder).sinkButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            ((CirclePostHolder) holder).deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is asked for in a confirm dialog; cancel only dismisses it.
                    final ConfirmDialog dialog = new ConfirmDialog(mContext);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("您确认要删除该帖子吗？");
                    dialog.setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onCancel(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onConfirm(final AlertDialog alertDialog) {
                            ApiParams params = new ApiParams();
                            // The request sends the login token and the post id.
                            params.with("token", CommonUtil.getToken());
                            params.with("postId", letter.getId());
                            // mContext is cast to BaseActivity for the request call, so this
                            // adapter must be created with one when the delete path is used.
                            VolleyUtil.getWithParams(ApiUrls.POST_DELETE_URL, params, (BaseActivity) mContext,
                                    new VolleyUtil.ResponseCallback() {
                                        @Override
                                        public void onErrorResponse(String tag, VolleyError error) {

                                        }

                                        @Override
                                        public void onResponse(String tag, String response) {
                                            JsonParser jsonParser = new JsonParser(response);
                                            ResultInfo resultInfo = jsonParser.parse(ResultInfo.class);
                                            // A response that is not OK returns early, so the
                                            // dialog also stays open and the list is not
                                            // refreshed.
                                            if (!resultInfo.isResponseOk()) {
                                                return;
                                            }
                                            alertDialog.dismiss();
                                            // The listener is asked to reload the posts; unlike
                                            // the header handlers, this call does not check
                                            // mCircleListener for null.
                                            mCircleListener.onPostChanged();
                                            return;
                                        }
                                    });
                        }
                    });

                    dialog.show();
                }
            });
            ((CirclePostHolder) holder).avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The poster id is passed under "motherId" to the personal center screen.
                    bundle.putString("motherId", letter.getPosterId());
                    Intent intent = new Intent(view.getContext(), OhterPersonalCenterActivity.class);
                    intent.putExtras(bundle);
                    view.getContext().startActivity(intent);

                }
            });
            ((CirclePostHolder) holder).sinkButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the same confirm-and-request flow as delete, but calls the sink
                    // endpoint.
                    final ConfirmDialog dialog = new ConfirmDialog(mContext);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("您确认要将该帖子沉底吗？");
                    dialog.setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onCancel(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onConfirm(final AlertDialog alertDialog) {
                            ApiParams params = new ApiParams();
                            params.with("token", CommonUtil.getToken());
                            params.with("postId", letter.getId());
                            // Besides the token and post id, the sink request sends disabled set
                            // to "1".
                            params.with("disabled", "1");
                            VolleyUtil.getWithParams(ApiUrls.POST_SINK_URL, params, (BaseActivity) mContext,
                                    new VolleyUtil.ResponseCallback() {
                                        @Override
                                        public void onErrorResponse(String tag, VolleyError error) {

                                        }

                                        @Override
                                        public void onResponse(String tag, String response) {
                                            JsonParser jsonParser = new JsonParser(response);
                                            ResultInfo resultInfo = jsonParser.parse(ResultInfo.class);
                                            if (!resultInfo.isResponseOk()) {
                                                return;
                                            }
                                            alertDialog.dismiss();
                                            mCircleListener.onPostChanged();
                                            return;
                                        }
                                    });
                        }
                    });

                    dialog.show();
                }
            });
        }
    }

    /**
     * The item position is dropped; only the circle data reaches the listener.
     */
    private void onSubscriItemClick(CircleDataResult.CircleRealData mCircleRealData, int position) {
        if (mCircleListener != null)
            mCircleListener.onSubscriItemClick(mCircleRealData);
    }

    /**
     * Set on circleMoreView only when subscriptions exist, and it calls the same listener method
     * as onMoreClick.
     */
    private void onRefreshClick(View v) {
        if (mCircleListener != null)
            mCircleListener.onMoreClick();
    }

    /**
     * Maps each sort button to a code for the listener: rb_new to 1, rb_hot to 0, rb_reply to 2;
     * any other id is ignored.
     */
    private void onSortChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_new:
                if (mCircleListener != null)
                    mCircleListener.upDataSourceListData(1);
                break;
            case R.id.rb_hot:
                if (mCircleListener != null)
                    mCircleListener.upDataSourceListData(0);
                break;
            case R.id.rb_reply:
                if (mCircleListener != null)
                    mCircleListener.upDataSourceListData(2);
                break;
        }
    }

    private void onMoreClick(View v) {
        if (mCircleListener != null)
            mCircleListener.onMoreClick();
    }

    private void onPublishClick(View v) {
        if (mCircleListener != null)
            mCircleListener.onPublishClick();
    }

    /**
     * headerButtonOne ends up in the same onPublishClick call as headerButtonTwo.
     */
    private void onPostClick(View v) {
        if (mCircleListener != null)
            mCircleListener.onPublishClick();
    }

    /**
     * position is the banner index into adInfoList; a link that is null or empty opens nothing.
     */
    private void openAdLink(int position) {
        String link = adInfoList.get(position).getLink();
        if (!TextUtils.isEmpty(link))
            StringUtils.getInstance().openLink((Activity) mContext, adInfoList.get(position).getLink());
    }

    /**
     * Stores the caller's list itself, so addLetterDatas later appends into that same list, which
     * must support addAll.
     */
    public void setLetterDatas(List<LetterResult.LetterData> asList) {
        LetterDatas = asList;
        notifyDataSetChanged();
    }

    /**
     * An empty or null list hides the banner on the next header bind.
     */
    public void setMarqueefoList(List<MarqueeResultInfo.MarqueeData> asList) {
        adInfoList = asList;
        notifyDataSetChanged();
    }

    /**
     * An empty or null list hides the whole subscription layout on the next header bind.
     */
    public void setSubscriDataList(List<CircleDataResult.CircleRealData> list) {
        subscriDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, or adopts the new one if there is none, and then redraws every
     * row instead of only the new ones.
     */
    public void addLetterDatas(List<LetterResult.LetterData> letterDatas) {
        if (LetterDatas == null) {
            LetterDatas = letterDatas;
        } else {
            LetterDatas.addAll(letterDatas);
        }
        notifyDataSetChanged();
    }

}
