package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.LetterDetailActivity;
import com.minovio.health.adapter.viewholder.MyPublishLetterViewHolder;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter list with two modes: the user's own published letters, or the reply mode, which also
 * shows the poster's name.
 */
public class OntherPersonPublishLetterAdapter<T, V> extends BaseAdapter3<LetterResult.LetterData, MyPublishLetterViewHolder> {
    public static final int FLAG_MY_PUBLISH_LETTER = 1;
    public static final int FLAG_MY_REPLY_LETTER = 2;
    private boolean enabled = true;
    /**
     * Must be FLAG_MY_PUBLISH_LETTER or FLAG_MY_REPLY_LETTER. Any other value makes createHolder
     * throw.
     */
    private final int flagType;

    private Activity activity;
    private String currentId = "";

    public OntherPersonPublishLetterAdapter(Activity activity, List<LetterResult.LetterData> list, int flagType, boolean enabled) {
        super(list);
        this.flagType = flagType;
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_publish_letter;
    }

    @Override
    protected MyPublishLetterViewHolder createHolder(View itemView) {
        MyPublishLetterViewHolder holder = new MyPublishLetterViewHolder(itemView);
        Resources r = itemView.getContext().getResources();

        // mTv1 visibility is set once per holder, since flagType is final for this adapter.
        switch (flagType) {
            case FLAG_MY_PUBLISH_LETTER:
                holder.mTv1.setVisibility(View.GONE);
                break;
            case FLAG_MY_REPLY_LETTER:
                holder.mTv1.setVisibility(View.VISIBLE);
                break;
            default:
                throw new RuntimeException();
        }

        return holder;
    }

    @Override
    protected void setDatas(final Context context, int position, final MyPublishLetterViewHolder holder) {
        final LetterResult.LetterData data = getItem(position);

        holder.mTv_subject.setText(data.getSubject());
        // Holds the id of the last bound row. The delete flow overwrites it through setCurrentId
        // before stored ids are removed.
        currentId = data.getId();
        // Delete is offered only with a token present and when the logged-in user posted this
        // letter. getPosterId must not be null here.
        if (CommonUtil.getToken() != null) {
            if (data.getPosterId().equals(CommonUtil.getLoginInfo().getUserId())) {
                holder.tv_del.setVisibility(View.VISIBLE);
                // A new listener on each bind captures this row's data, so a reused view never
                // deletes the previous item.
                holder.tv_del.setOnClickListener(new DeleteClickListener(this, context, data));
            } else {
                holder.tv_del.setVisibility(View.GONE);
            }
        } else {
            holder.tv_del.setVisibility(View.GONE);
        }

        // Reply mode also fills mTv1, which createHolder made visible only in that mode.
        switch (flagType) {
            case FLAG_MY_PUBLISH_LETTER:
                holder.mTv2.setText(data.getPostingDate());
                holder.mTv3.setText(data.getCommentCount() + "");
                break;
            case FLAG_MY_REPLY_LETTER:
                holder.mTv1.setText(data.getPosterName());
                holder.mTv2.setText(data.getPostingDate());
                holder.mTv3.setText(data.getCommentCount() + "");

                break;
        }

        holder.mLl_container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dot is hidden at once on tap. The stored ids are not changed here.
                holder.iv_reddot.setVisibility(View.GONE);

                Bundle bundle = new Bundle();
                bundle.putString("post_id", data.getId());
                Intent intent = new Intent(getActivity(), LetterDetailActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });

        updateRedDot(data.getId(), holder.iv_reddot);
    }

    private void updateRedDot(String postId, ImageView iv) {
        // Reply mode reads SP_REPLY_LETTER. Every other mode reads SP_PUBLIC_LETTER.
        String uri = FLAG_MY_REPLY_LETTER == flagType ? "SP_REPLY_LETTER" : "SP_PUBLIC_LETTER";
        String savedIds = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, uri, "");
        // The stored text is parsed, so the id is matched as a whole element.
        List<String> ids = new Gson().fromJson(savedIds, new TypeToken<List<String>>() {}.getType());
        if (ids != null && ids.contains(postId)) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    @Override
    public LetterResult.LetterData getItem(int i) {
        return super.getItem(i);
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Static helpers let DeleteResponseListener in this package reach private state.
     */
    static void setCurrentId(OntherPersonPublishLetterAdapter adapter, String id) {
        adapter.currentId = id;
    }

    static void refreshSavedLetters(OntherPersonPublishLetterAdapter adapter) {
        adapter.removeSavedLetter();
    }

    /**
     * Drops currentId from both stored id lists. Each list is parsed and rewritten only when its
     * text contains the id.
     */
    private void removeSavedLetter() {

        String publicSP = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_PUBLIC_LETTER", "");
        if (publicSP.contains(currentId)) {
            Gson gson = new Gson();
            // The class literal is the raw ArrayList, so Gson takes element types from the JSON.
            // String elements come back as String.
            List<String> ids = gson.fromJson(publicSP, new ArrayList<String>().getClass());
            ids.remove(currentId);
            SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_PUBLIC_LETTER", gson.toJson(ids));
        }

        String replySP = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_REPLY_LETTER", "");
        if (replySP.contains(currentId)) {
            Gson gson = new Gson();
            List<String> ids = gson.fromJson(replySP, new ArrayList<String>().getClass());
            ids.remove(currentId);
            SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_REPLY_LETTER", gson.toJson(ids));
        }
    }

    /**
     * Delete tap handler for one row. It keeps the adapter and that row's data so the confirm path
     * removes exactly this item once the server replies.
     */
    static class DeleteClickListener implements View.OnClickListener {
            final OntherPersonPublishLetterAdapter adapter;
            final Context context;
            final LetterResult.LetterData data;

            DeleteClickListener(OntherPersonPublishLetterAdapter adapter, Context context, LetterResult.LetterData data) {
                this.adapter = adapter;
                this.context = context;
                this.data = data;
            }

            @Override
            public void onClick(View v) {
                //这里对删除作出进一步的确认
                CommonUtil.showMyDialog(context, "确认删除该帖子?", "确定",
                        new ConfirmDeleteCallback(this), "取消",
                        new CancelDeleteCallback(this));
            }
        }
}
