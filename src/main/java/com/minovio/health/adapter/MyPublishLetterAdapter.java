/*
 * Lists the user's letters, either those they posted or those they replied to, chosen by a flag
 * that also decides whether the poster name is shown. Each row shows subject, date and comment
 * count, and a tap opens LetterDetailActivity. A red dot shows when the row's id is in a JSON id
 * list kept in shared preferences under SP_PUBLIC_LETTER or SP_REPLY_LETTER. Rows posted by the
 * logged-in user get a delete button. Confirming sends a delete request, and on a successful reply
 * the item is removed from the adapter and its id is cleared from both stored lists. The chain of
 * static listener classes carries the adapter and item along by reference.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.LetterDetailActivity;
import com.minovio.health.adapter.viewholder.MyPublishLetterViewHolder;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;
import network.Action2;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;
import network.RequestError;

public class MyPublishLetterAdapter<T, V> extends BaseAdapter3<LetterResult.LetterData, MyPublishLetterViewHolder> {
    public static final int FLAG_MY_PUBLISH_LETTER = 1;//我的发表
    public static final int FLAG_MY_REPLY_LETTER = 2;//我的回复


    /**
     * Set once in the constructor. createHolder throws for any value other than the two flags
     * above.
     */
    private final int flag;
    /**
     * When false, the delete button stays hidden even on the user's own letters, though its click
     * listener is still attached.
     */
    private boolean showDelete = true;
    private Activity activity;

    public MyPublishLetterAdapter(Activity activity, List<LetterResult.LetterData> dataList, int flag, boolean showDelete) {
        super(dataList);

        this.flag = flag;
        this.showDelete = showDelete;
        this.activity = activity;
    }

    /**
     * Shared by two code paths. setDatas overwrites it with each bound row's id, and the delete
     * callback sets it to the deleted item's id just before removeSavedPost reads it.
     */
    private String selectedId = "";

    //删除已存储的帖子
    private void removeSavedPost() {
        // The stored value is a JSON array of ids, and a missing key yields the empty default. The
        // contains test on the raw text only decides whether to parse and rewrite.
        String stringValue = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_PUBLIC_LETTER", "");
        if (stringValue.contains(selectedId)) {
            Gson gson = new Gson();
            // Typed as a list of strings, so Gson fills it with the string elements of the stored array.
            ArrayList<String> strings = gson.fromJson(stringValue, new TypeToken<ArrayList<String>>() {}.getType());
            // Removes the first element equal to the id, then writes the list back as JSON under
            // the same key.
            strings.remove(selectedId);
            SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_PUBLIC_LETTER", gson.toJson(strings));
        }
        // Both keys are checked whatever the flag, so the id is cleared from each list that holds
        // it.
        String replyStringValue = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_REPLY_LETTER", "");
        if (replyStringValue.contains(selectedId)) {
            Gson gson = new Gson();
            ArrayList<String> strings = gson.fromJson(replyStringValue, new TypeToken<ArrayList<String>>() {}.getType());
            strings.remove(selectedId);
            SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_REPLY_LETTER", gson.toJson(strings));
        }

    }

    @Override
    protected MyPublishLetterViewHolder createHolder(View view) {
        MyPublishLetterViewHolder holder = new MyPublishLetterViewHolder(view);
        view.getContext().getResources();
        // The poster name in mTv1 appears only in the reply list. An unknown flag fails here when
        // the first holder is built.
        if (flag == FLAG_MY_PUBLISH_LETTER) {
            holder.mTv1.setVisibility(View.GONE);
        } else if (flag == FLAG_MY_REPLY_LETTER) {
            holder.mTv1.setVisibility(View.VISIBLE);

        } else {
            throw new RuntimeException();
        }
        return holder;
    }

    @Override
    public LetterResult.LetterData getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void setDatas(final Context context, int position, final MyPublishLetterViewHolder holder) {
        final LetterResult.LetterData data = getItem(position);
        holder.mTv_subject.setText(data.getSubject());
        // Holds the id of the row bound most recently, not a user selection.
        selectedId = data.getId();
        // Delete needs a login token and a poster id equal to the logged-in user id. Every other
        // case hides the button.
        if (CommonUtil.getToken() != null) {
            if (data.getPosterId().equals(CommonUtil.getLoginInfo().getUserId())) {
                if (showDelete) {
                    holder.tv_del.setVisibility(View.VISIBLE);
                } else{
                    holder.tv_del.setVisibility(View.GONE);
                }
                // The listener is attached even when showDelete keeps the button hidden.
                holder.tv_del.setOnClickListener(new DeleteClickListener(this, context, data));
            } else {
                holder.tv_del.setVisibility(View.GONE);
            }
        } else {
            holder.tv_del.setVisibility(View.GONE);
        }
        // The two modes differ only in mTv1. A flag matching neither mode would already have
        // failed in createHolder.
        if (flag == FLAG_MY_PUBLISH_LETTER) {
            holder.mTv2.setText(data.getPostingDate());
            holder.mTv3.setText("" + data.getCommentCount());
        } else if (flag == FLAG_MY_REPLY_LETTER) {
            holder.mTv1.setText(data.getPosterName());
            holder.mTv2.setText(data.getPostingDate());
            holder.mTv3.setText("" + data.getCommentCount());
        }

        View.OnClickListener itemOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the dot view is hidden here. The stored id list is not changed by this
                // listener.
                holder.iv_reddot.setVisibility(View.GONE);//查看后设置为false
                Intent intent = new Intent(view.getContext(), LetterDetailActivity.class);
                intent.putExtra("post_id", data.getId());
                // The detail screen receives 0 for the posted list and 1 for the reply list.
                intent.putExtra("flag", flag == FLAG_MY_PUBLISH_LETTER ? 0 : 1);
                context.startActivity(intent);

            }
        };
        holder.mLl_container.setOnClickListener(itemOnClickListener);

        updateRedDot(data.getId(), holder.iv_reddot);
    }

    /**
     * The dot shows when the stored id list contains the id. The published key is the
     * fallback, but createHolder already rejects other flags.
     */
    private void updateRedDot(String id, ImageView iv_red_dot) {
        String sp = "SP_PUBLIC_LETTER";
        if (FLAG_MY_PUBLISH_LETTER == flag) {
            sp = "SP_PUBLIC_LETTER";
        } else if (FLAG_MY_REPLY_LETTER == flag) {
            sp = "SP_REPLY_LETTER";
        }

        String stringValue = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, sp, "");
        // A stored empty string parses to null, and the null check below treats that as no dot.
        List<String> ids = new Gson().fromJson(stringValue, new TypeToken<List<String>>() {}.getType());

        if (ids != null && ids.contains(id)) {
            iv_red_dot.setVisibility(View.VISIBLE);
        } else {
            iv_red_dot.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_publish_letter;
    }

    /**
     * Keeps the adapter, context and item so the confirm and response listeners can reach them
     * through this object.
     */
    static class DeleteClickListener implements View.OnClickListener {
        final MyPublishLetterAdapter adapter;
        final Context context;
        final LetterResult.LetterData data;

        DeleteClickListener(MyPublishLetterAdapter adapter, Context context, LetterResult.LetterData data) {
            this.adapter = adapter;
            this.context = context;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Asks for confirmation first. The confirm action sends the request and the cancel
            // action does nothing.
            CommonUtil.showMyDialog(context, "确认删除该帖子?", "确定", new ConfirmDeleteListener(this), "取消", new CancelDeleteListener(this));
        }
    }

    static class ConfirmDeleteListener implements Action2 {
        final DeleteClickListener clickListener;

        ConfirmDeleteListener(DeleteClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void execute() {
            // Sends the login token and post id as request parameters, with null as the third
            // argument.
            HttpUtil.getWithParams(ApiUrls.DELETE_POST,new RequestParams().put("token", CommonUtil.getToken()).put("postId", clickListener.data.getId()),
                    null,
                    new DeleteResponseListener(this));
        }
    }

    static class DeleteResponseListener implements HttpUtil.ResultCallback {
        final ConfirmDeleteListener confirmListener;

        DeleteResponseListener(ConfirmDeleteListener confirmListener) {
            this.confirmListener = confirmListener;
        }

        @Override
        public void onResponse(String url, String result) {
            try {
                ResultInfo resultInfo = new JsonParser(result).parse(ResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    // The item is removed first. Then selectedId is set to its id so that
                    // removeSavedPost clears this id, not the last bound row's, from both stored
                    // lists.
                    confirmListener.clickListener.adapter.removeData(this.confirmListener.clickListener.data);
                    confirmListener.clickListener.adapter.selectedId = confirmListener.clickListener.data.getId();
                    confirmListener.clickListener.adapter.removeSavedPost();
                } else {
                    ToastUtil.showString(MinoVioApplication.instance, "删除失败," + resultInfo.message);
                }

            } catch (Exception e) {
                // Any parse failure or runtime error in the handling above is shown as a server
                // error toast.
                e.printStackTrace();
                ToastUtil.showString(MinoVioApplication.instance, "删除失败,服务器异常");
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {

        }
    }

    static class CancelDeleteListener implements Action2 {
        final DeleteClickListener clickListener;

        CancelDeleteListener(DeleteClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void execute() {

        }
    }
}
