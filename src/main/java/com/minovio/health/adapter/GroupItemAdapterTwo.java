/*
 * Binds circle (group) rows showing icon, name, subject, member, post and today's post counts, and
 * handles taps on them. Tapping a row opens that circle's screen, and tapping the join button
 * sends an exit request if the row is already joined or a join request if not. Two fields carry
 * state between binding and the network callbacks: `context` holds the last context given to
 * `setDatas`, and `positon` holds the row a response belongs to. `forPosition` wraps the two
 * shared listeners so that `positon` is restored just before either one flips `attentioned`. After
 * a flip the rows are redrawn and the handler gets message 200.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.minovio.circle.CircleGroupActivity;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.viewholder.RecommendGroupViewHolder;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ToastHelper2;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.List;

/**
 * 类描述:     群组适配器
 */
public class GroupItemAdapterTwo extends BaseAdapter3<CircleDataResult.CircleRealData, RecommendGroupViewHolder>{
    /**
     * Receives message 200 after a successful join or exit; only the first constructor sets it.
     */
    private Handler handler;
    /**
     * "1" shows the join/exit button and "2" hides it; `setDatas` checks this on every bind.
     */
    private String mode;
    public GroupItemAdapterTwo(List<CircleDataResult.CircleRealData> items, Handler handler) {
        super(items);
        this.handler=handler;
        mode="1";
    }

    /**
     * Leaves `handler` null; the listeners that use it are reached only through the join/exit
     * button, which mode "2" hides.
     */
    public GroupItemAdapterTwo(List<CircleDataResult.CircleRealData> items) {
        super(items);
        mode="2";
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recommend_group_class_member;
    }

    @Override
    protected RecommendGroupViewHolder createHolder(View parent) {
        return new RecommendGroupViewHolder(parent);
    }
    /**
     * The context from the most recent `setDatas` call; both listeners show their toasts with it.
     */
    private Context context;
    /**
     * Position of the row whose join/exit response is being handled; set just before the
     * callbacks update that row.
     */
    private int positon;
    /**
     * Puts the circle id in the "text" extra and starts the activity from the clicked view's
     * context. It then applies the slide transition through `context`, which must therefore be an
     * Activity or the cast throws.
     */
    private void openGroup(CircleDataResult.CircleRealData circleRealData,Context context,View v)
    {
        Context vcontext = v.getContext();
        Intent in = new Intent(vcontext,CircleGroupActivity.class);
        in.putExtra("text",circleRealData.getCircleId());
        vcontext.startActivity(in);
        ((Activity)context).overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }

    /**
     * With no token, it opens the login screen and sends nothing. Otherwise the current
     * `attentioned` flag picks exit or join. Both requests carry the circle id and token in the
     * URL and again as "snsId" and "token" params. `context` must be a FragmentActivity.
     */
    private void toggelAttention(final int position, final Context context, final CircleDataResult.CircleRealData realData, View v)
    {
        this.positon=position;
        if(CommonUtil.getToken()==null)
        {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        else if(realData.isAttentioned())
        {
            HttpUtil.getWithParams(ApiUrls.exitCircleUrl(realData.getCircleId(),CommonUtil.getToken()), new RequestParams()
                    .put("snsId",realData.getCircleId())
                    .put("token",CommonUtil.getToken()), (FragmentActivity) context,forPosition(position,exitGroupListener));
        }
        else
        {
            HttpUtil.getWithParams(ApiUrls.joinCircleUrl(realData.getCircleId(),CommonUtil.getToken()), new RequestParams()
                    .put("snsId",realData.getCircleId())
                    .put("token",CommonUtil.getToken()), (FragmentActivity) context,forPosition(position,joinGroupListener));
        }

    }
    /**
     * Each request gets its own position, because the two listeners are shared by all rows.
     * Example: tap row 2, then row 5 before row 2 answers. `positon` is 5 at that point, but row
     * 2's response resets it to 2 before `exitGroupListener` or `joinGroupListener` reads it.
     * Errors pass straight through and leave `positon` alone.
     */
    private HttpUtil.ResultCallback forPosition(final int position, final HttpUtil.ResultCallback target) {
        return new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                positon=position;
                target.onResponse(url,response);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                target.onErrorResponse(url,error);
            }
        };
    }
    /**
     * 退出圈子的网络监听器
     */
    HttpUtil.ResultCallback exitGroupListener =new HttpUtil.ResultCallback() {
        // Exit listener. It parses the response as ResultInfo, and only a response that is OK
        // clears the row's flag. Responses that are not OK and network errors change nothing and
        // show nothing.
        @Override
        public void onResponse(String url, String response) {
            JsonParser jsonParser=new JsonParser(response);
            ResultInfo resultInfo=jsonParser.parse(ResultInfo.class);
            if(resultInfo.isResponseOk()){
                ToastHelper2.showString(context,"成功退出圈子");
                getItem(positon).attentioned=false;
                // Redrawing makes the bind show the red "not joined" icon for this row.
                notifyDataSetChanged();
                handler.sendEmptyMessage(200);
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {

        }
    };


    /**
     * 加入圈子的网络监听器
     */
    private final HttpUtil.ResultCallback joinGroupListener=new HttpUtil.ResultCallback() {
        // Join listener; the mirror of the exit listener, setting the row's flag to true so its
        // icon turns gray.
        @Override
        public void onResponse(String url, String response) {
            JsonParser jsonParser=new JsonParser(response);
            ResultInfo resultInfo=jsonParser.parse(ResultInfo.class);
            if(resultInfo.isResponseOk()){
                ToastHelper2.showString(context,"成功加入圈子");
                getItem(positon).attentioned=true;
                notifyDataSetChanged();
                handler.sendEmptyMessage(200);
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {

        }
    };

    /**
     * Stores `context` for the listeners and reassigns both click listeners on every bind. Holders
     * are reused, so each listener must capture this row's data and position.
     */
    @Override
    protected void setDatas(final Context context, final int position, RecommendGroupViewHolder holder) {
        final CircleDataResult.CircleRealData circleRealData=getItem(position);
        this.context=context;
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(circleRealData.getPhotoUrl()), R.drawable.quanzi_yiyuan, holder.ENIV_Icon);
        holder.tilte.setText(circleRealData.getCircleName());
        holder.summary.setText(circleRealData.getSubject());
        holder.menber.setVisibility(View.VISIBLE);
        holder.topics.setVisibility(View.VISIBLE);
        holder.todaytopics.setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns the count into display text.
        holder.menber.setText(""+circleRealData.getAttentionCount());
        holder.topics.setText(""+circleRealData.getPostCount());
        holder.todaytopics.setText("今日:"+circleRealData.getTodayPostCount());

        if("1".equals(mode))
        {
            holder.addGroup.setVisibility(View.VISIBLE);
        }
        else
            holder.addGroup.setVisibility(View.GONE);
        // Gray marks a joined circle and red one not yet joined. Tapping the button sends the
        // request that matches the icon shown.
        if(circleRealData.isAttentioned())
        {
            holder.addGroup.setImageDrawable(context.getResources().getDrawable(R.drawable.guanzhu_gray));
        }
        else
        {
            holder.addGroup.setImageDrawable(context.getResources().getDrawable(R.drawable.guanzhu_red));
        }
        holder.mLL.setOnClickListener(v -> openGroup(circleRealData,context,v));
        holder.addGroup.setOnClickListener(v -> toggelAttention(position,context,circleRealData,v));
    }
}
