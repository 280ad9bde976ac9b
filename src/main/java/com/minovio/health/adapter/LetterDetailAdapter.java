/*
 * Binds the comment list under a letter: setDatas fills each LetterDetailViewHolder row from one
 * LetterCommentData and wires its taps to private helpers. Delete confirmations hand off to
 * DeleteReplyDialogListener or DeleteCommentDialogListener, which call back into getActivity and
 * removeData. A successful like updates the item in place, refreshes the list and posts message
 * 100 to the handler supplied by the owner. Reply taps reach the host only through the
 * OnClickReplyListener set with setOnclickReplyListener.
 */
package com.minovio.health.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.adapter.viewholder.LetterDetailViewHolder;
import com.minovio.health.protocol.model.LetterCommentResult;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridAdapter;

import network.RequestError;

import network.Action2;
import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信件评论列表
 */
public class LetterDetailAdapter<T, V> extends BaseAdapter3<LetterCommentResult.LetterCommentData, LetterDetailViewHolder> {

    /**
     * Implemented by the host screen. It receives the id, floor number and author name of the
     * comment being answered, from either the reply button or the row menu.
     */
    public interface OnClickReplyListener {
        /**
         * 点击回复
         */
        void onClickReply(View view, String commentId, int floor, String motherName);
    }

    // 可删除任意回复的手机号
    String[] phones = {"13800000001", "13800000002", "13800000003"};
    /**
     * Used for the clipboard, the image grid adapter and the row menu dialog, and, through
     * getActivity, for the delete requests.
     */
    private FragmentActivity activity;
    /**
     * Owned by the caller; praise sends it an empty message with what equal to 100 after each
     * successful like.
     */
    private Handler handler;
    /**
     * Set by praise to the row position of the last like request sent.
     */
    private int position;

    public LetterDetailAdapter(List<LetterCommentResult.LetterCommentData> data,
                               FragmentActivity activity, Handler handler) {
        // The list goes to BaseAdapter3, which getItem and removeData work on.
        super(data);
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Null until setOnclickReplyListener is called; while null, the reply button and the menu's
     * reply choice do nothing.
     */
    private OnClickReplyListener replyListener;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_letter_detail;
    }

    @Override
    protected LetterDetailViewHolder createHolder(View v) {
        return new LetterDetailViewHolder(v);
    }

    public void setOnclickReplyListener(OnClickReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Package-private so the delete dialog listeners can pass this activity to HttpUtil.
     */
    FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Rebinds the holder for the item at position. Views that are shown only in some cases are
     * hidden, cleared or reset on every path, so nothing set for an earlier item stays visible.
     */
    @Override
    protected void setDatas(final Context context, final int position, final LetterDetailViewHolder holder) {
        final LetterCommentResult.LetterCommentData data = getItem(position);
        // The floor suffix is read from resources once and reused for this item's floor and the
        // quoted floor.
        String floor = context.getResources().getText(R.string.floor).toString();

        // Delete starts hidden and becomes visible only for the author of this item or when the
        // stored mobile number is found in phones.
        holder.mTv_del.setVisibility(View.GONE);
        SharedPreferences shared = PreferenceHelper.getPrefs();
        String phone = shared.getString("mobile", "");
        // The own-reply check needs a login token; with one, the answerer id is compared with the
        // logged-in user's id.
        if (CommonUtil.getToken() != null) {
            if (data.getAnswererId().equals(CommonUtil.getLoginInfo().getUserId())) {
                holder.mTv_del.setVisibility(View.VISIBLE);
                holder.mTv_del.setOnClickListener(view -> confirmDeleteReply(context, data, view));
            } else {
                holder.mTv_del.setVisibility(View.GONE);
            }
        } else {
            holder.mTv_del.setVisibility(View.GONE);
        }
        // This loop runs after the author check, so for a matching number the click listener is
        // replaced by the comment-deletion flow, even on that user's own items.
        for (String i : phones) {
            if (i.equals(phone)) {
                holder.mTv_del.setVisibility(View.VISIBLE);
                holder.mTv_del.setOnClickListener(view -> confirmDeleteComment(data, context, view));
            }
        }
        // Cleared first, so a missing, blank or literal "null" age, or a value with two or more
        // than three colon fields, leaves the label empty.
        holder.mTv_gestationalAge.setText("");
        if(data.getGestationalAge()!=null && !"".equals(data.getGestationalAge().trim()) && !"null".equals(data.getGestationalAge().trim())){
            String age=data.getGestationalAge();
            // One field is a pregnancy week count; three colon-separated fields are shown as the
            // baby's years, months and days.
            String[] ages = age.split(":");
            if(ages.length==1){
                try {
                    // A single "0" shows the preparing-for-pregnancy label; any other value, e.g.
                    // "12", shows as 孕12周.
                    if("0".equals(data.getGestationalAge().trim())){
                        holder.mTv_gestationalAge.setText("备孕中");
                    }else {
                        holder.mTv_gestationalAge.setText("孕"+data.getGestationalAge()+"周");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.mTv_gestationalAge.setText("备孕中");
                }
            }else if(ages.length==3) {
                try {
                    // Examples: "0:0:0" shows born today, "0:0:5" born 5 days, "0:3:2" 3 months 2
                    // days, "1:4:9" 1 year 4 months and "1:0:9" 1 year; days are dropped once
                    // years is not "0".
                    if ("0".equals(ages[0]) && "0".equals(ages[1]) && "0".equals(ages[2])) {
                        holder.mTv_gestationalAge.setText("宝宝今天出生");
                    } else if ("0".equals(ages[0]) && "0".equals(ages[1])) {
                        holder.mTv_gestationalAge.setText("宝宝出生" + ages[2] + "天");
                    } else if ("0".equals(ages[0])) {
                        holder.mTv_gestationalAge.setText("宝宝" + ages[1] + "月" + ages[2] + "天");
                    } else if (!"0".equals(ages[0])) {
                        if (!TextUtils.equals("0", ages[1])) {
                            holder.mTv_gestationalAge.setText("宝宝出生" + ages[0] + "岁" + ages[1] + "月");
                        } else {
                            holder.mTv_gestationalAge.setText("宝宝出生" + ages[0] + "岁");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.mTv_gestationalAge.setText("宝宝今天出生");
                }
            }
        }
        // The avatar falls back to the default mother head image, and tapping it opens that
        // answerer's personal page.
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(data.getAnswerPhotoUrl()),
                R.drawable.default_mother_head, holder.mEniv);
        holder.mEniv.setOnClickListener(v -> openPersonalCenter(data,context,v));
        holder.mTv_content.setVisibility(View.VISIBLE);
        // Content is hidden, not shown empty, when it is null or blank.
        if (TextUtils.isEmpty(data.getAnswerContent())) {
            holder.mTv_content.setVisibility(View.GONE);
        } else {
            holder.mTv_content.setText(data.getAnswerContent());
        }
        holder.mTv_floor.setText(data.getFloor() + floor);
        holder.mTv_time.setText(data.getAnswerDate());
        holder.mTv_username.setText(data.getAnswererName());
        holder.tv_letter_leve.setText(data.getLevelName());
        // Tapping the count likes this comment; on success supportCount is incremented and the
        // list redrawn.
        holder.dianzan.setText(data.supportCount+"");
        holder.dianzan.setOnClickListener(v -> {
            praise(position,data,context,v);
        });
        // The grid appears only when the item has at least one image. Thumbnails fill the grid,
        // while a tap opens the browser on the full-size list.
        if (null != data.getImageData()) {
            if (data.getImageData().size() > 0) {
                final List<LetterCommentResult.ImageData> imageDatas = data.getImageData();
                final ArrayList<String> imgUrlsZoom = new ArrayList<>();//大图地址（放大的）
                final ArrayList<String> imgUrlsShrink = new ArrayList<>();//小图地址
                for (int j = 0; j < imageDatas.size(); j++) {
                    // Both URL lists are built in the same order, so grid index i opens full-size
                    // URL i.
                    imgUrlsZoom.add(ApiUrls.IMAGE_BASE_URL + imageDatas.get(j).getImageUrl());
                    imgUrlsShrink.add(ApiUrls.IMAGE_BASE_URL + imageDatas.get(j).getMiniImageUrl());

                }
                if (imgUrlsZoom.size() > 0) {
                    holder.gridview.setVisibility(View.VISIBLE);
                    holder.gridview.setAdapter(new NoScrollGridAdapter(activity, imgUrlsShrink));
                    holder.gridview.setOnItemClickListener((parent, v, index, id) ->
                            showImageBrowser(context, imgUrlsZoom, parent, v, index, id)
                    );
                } else {
                    holder.gridview.setVisibility(View.GONE);
                }

            } else {
                holder.gridview.setVisibility(View.GONE);
            }
        } else {
            holder.gridview.setVisibility(View.GONE);
        }
        // The quoted-image slots are reset before the quote is bound; the three image views use
        // INVISIBLE, so they keep their space inside the container.
        holder.mContainer.setVisibility(View.GONE);
        holder.iv01.setVisibility(View.INVISIBLE);
        holder.iv02.setVisibility(View.INVISIBLE);
        holder.iv03.setVisibility(View.INVISIBLE);
        if (null != data.getRefComment()) {
            final LetterCommentResult.RefComment refComment = data.getRefComment();
            // A ref floor of 0 hides the quoted name, floor and text; the quoted images below are
            // handled separately from this check.
            if (refComment.getRefFloor() != 0) {
                holder.mLl_ref_comment.setVisibility(View.VISIBLE);
                holder.mTv_ref_post_name.setText(refComment.getRefPosterName());
                holder.mTv_ref_floor.setText(refComment.getRefFloor() + floor);
                holder.mTv_ref_content.setText(refComment.getRefContent());
            } else {
                holder.mLl_ref_comment.setVisibility(View.GONE);
            }
            new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Round);
            List<LetterCommentResult.ImageData> imageDatas = refComment.imageData;
            if (null != imageDatas && imageDatas.size() > 0) {
                holder.mContainer.setVisibility(View.VISIBLE);
                // Only the first three quoted images get a slot, shown as blurred thumbnails with
                // a large default placeholder; the switch ignores index 3 and above.
                for (int i = 0; i < refComment.imageData.size(); i++) {
                    switch (i) {
                        case 0:
                            ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(refComment.imageData.get(i).getMiniImageUrl())
                                    , holder.iv01, R.drawable.default_large);
                            holder.iv01.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(refComment.imageData.get(i).getMiniImageUrl())
                                    , holder.iv02, R.drawable.default_large);
                            holder.iv02.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(refComment.imageData.get(i).getMiniImageUrl())
                                    , holder.iv03, R.drawable.default_large);
                            holder.iv03.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        } else {
            holder.mLl_ref_comment.setVisibility(View.GONE);
        }

        // The reply button and the row menu's reply choice forward the same id, floor and name to
        // replyListener.
        holder.mTv_reply.setOnClickListener(v -> {
            onReplyClick(data, v);
        });
        holder.ll_item.setOnClickListener(v -> {
            showItemMenu(data, holder, v);
        });
        // The member hat shows only when a VIP record exists and its vip flag is true.
        LetterResult.MotherVIP vip = data.motherVIP;
        if (null != vip && vip.vip) {
            holder.memberHat.setVisibility(View.VISIBLE);
        } else {
            holder.memberHat.setVisibility(View.GONE);
        }
    }

    /**
     * Offered to the item's author; confirming runs DeleteReplyDialogListener, and cancelling runs
     * an action that does nothing.
     */
    private void confirmDeleteReply(Context context, LetterCommentResult.LetterCommentData data, View view) {
        CommonUtil.showMyDialog(context, "确认删除该回复?", "确定", new DeleteReplyDialogListener(this, data), "取消", new Action2<T, V>() {
            @Override
            public void execute() {
            }
        });
    }

    /**
     * Offered to the numbers in phones. It uses the same prompt as confirmDeleteReply, but
     * confirming runs DeleteCommentDialogListener, and the comment id is logged before the dialog
     * opens.
     */
    private void confirmDeleteComment(LetterCommentResult.LetterCommentData data, Context context, View view) {
        Log.e("delid", data.getCommentId());
        CommonUtil.showMyDialog(context, "确认删除该回复?", "确定", new DeleteCommentDialogListener(this, data), "取消", new Action2<T, V>() {
            @Override
            public void execute() {
            }
        });
    }

    /**
     * Opens OhterPersonalCenterActivity with the answerer's id under the key "motherId".
     */
    private static void openPersonalCenter(LetterCommentResult.LetterCommentData data,Context context, View view){
        Bundle bundle = new Bundle();
        bundle.putString("motherId", data.getAnswererId());
        Intent intent = new Intent(context, OhterPersonalCenterActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Without a token, the user is sent to LoginActivity and no request is made. context must be a
     * FragmentActivity because it is cast for HttpUtil. Only status "200" counts as success; any
     * other status shows the already-blessed toast. Network errors and unparseable bodies only
     * print a stack trace.
     */
    private void praise(int position,LetterCommentResult.LetterCommentData data,Context context, View view){
        if (CommonUtil.getToken() != null) {
            this.position = position;
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            params.put("id", data.getCommentId());
            params.put("type", "comment");
            HttpUtil.getWithParams(ApiUrls.PRAISE_URL, params, (FragmentActivity) context, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    Log.v("link", response);
                    try {
                        JSONObject json = new JSONObject(response);
                        if ("200".equals(json.getString("status"))) {
                            LetterCommentResult.LetterCommentData item = data;
                            // The count is changed on the list item itself, so the new value
                            // appears after notifyDataSetChanged without reloading data.
                            item.supportCount ++;
                            LetterDetailAdapter.this.notifyDataSetChanged();
                            LetterDetailAdapter.this.handler.sendEmptyMessage(100);
                        } else {
                            ToastUtil.showString(context, "您已经祝福过了");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {

                }
            });
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }

    }

    /**
     * Opens the image browser at the tapped index over the full-size URLs; parent, v and id are
     * not used.
     */
    private static void showImageBrowser(Context context,ArrayList imgUrlsZoom, AdapterView parent, View v, int index, long id){
        CommonUtil.imageBrower(context, index, imgUrlsZoom);
    }

    /**
     * 执行回复
     */
    private void onReplyClick(LetterCommentResult.LetterCommentData data, View v) {
        if (replyListener != null) {
            String curCommentId = data.getCommentId();
            int curFloor = data.getFloor();
            String curMotherName = data.getAnswererName();
            replyListener.onClickReply(v, curCommentId, curFloor, curMotherName);
        }
    }

    /**
     * 菜单对话框点击
     */
    private void onItemMenuClick(View v, LetterCommentResult.LetterCommentData data, LetterDetailViewHolder holder, int which) {
        // Value 1 forwards a reply exactly as onReplyClick does; 2 copies to the clipboard and
        // toasts a copied message; any other value does nothing.
        switch (which) {
            case 1:
                if (replyListener != null) {
                    String curCommentId = data.getCommentId();
                    int curFloor = data.getFloor();
                    String curMotherName = data.getAnswererName();
                    replyListener.onClickReply(v, curCommentId, curFloor, curMotherName);
                }
                break;
            case 2:
                // The copied text is read from mTv_content as currently displayed, not from the
                // item.
                ClipboardManager copy = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(holder.mTv_content.getText().toString());
                ToastUtil.showString(activity, "已复制");
                break;
        }
    }

    /**
     * 显示菜单对话框
     */
    private void showItemMenu(LetterCommentResult.LetterCommentData data, LetterDetailViewHolder holder, View v){
        // The menu offers reply, copy text and cancel; the chosen index goes to onItemMenuClick
        // together with this row's data and holder.
        DialogUtil.showPhotoDialog(activity, "回复", "复制文本信息", "取消", true, true, true, which -> onItemMenuClick(v, data, holder, which)).show();
    }
}
