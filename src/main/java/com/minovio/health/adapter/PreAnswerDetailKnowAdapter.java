/*
 * Binds each answer row of a question's detail list and runs the delete flow for the signed-in
 * user's own answers. The delete flow passes through a chain of small classes. DeleteClickListener
 * shows a confirm dialog, and ConfirmDeleteCallback sends the delete request.
 * DeleteResponseListener then removes the same RealData from the adapter when the server accepts.
 * Each one reaches the adapter and row data through the object before it. The row body's click
 * calls the OnAnswerActionListener directly, so setLvItemClickListener must be called before any
 * row body is tapped. dateFormat is created on the first bind and reused by every later bind.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.adapter.viewholder.PreAnswerDetailKnowViewHolder;
import com.minovio.health.protocol.model.PreAnswerKnowListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridAdapter;

import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import network.Action2;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.ResultInfo;
import json.JsonParser;

public class PreAnswerDetailKnowAdapter<T, V> extends BaseAdapter3<PreAnswerKnowListResult.RealData, PreAnswerDetailKnowViewHolder> {
    private com.android.volley.extra.ImageDisplayOptions avatarOptions;

    private FragmentActivity fragment;
    private boolean flag = false;
    private SimpleDateFormat dateFormat;
    /**
     * Callback for a tap on a row body; it receives the answer id, its text and the tapped row
     * view.
     */
    public interface OnAnswerActionListener {
        void onAnswerSelected(String answerId,String content,View item);
    }
    private OnAnswerActionListener listener;

    public PreAnswerDetailKnowAdapter(FragmentActivity fragment,
                                      List<PreAnswerKnowListResult.RealData> list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_pre_answer_detail;
    }

    @Override
    protected PreAnswerDetailKnowViewHolder createHolder(View rootView) {
        return new PreAnswerDetailKnowViewHolder(rootView);
    }

    @Override
    protected void setDatas(final Context context, int position,
                            final PreAnswerDetailKnowViewHolder holder) {
        final PreAnswerKnowListResult.RealData data = getItem(position);
        // The delete control appears only when a token exists and the answer's author id equals
        // the logged-in user id. Every branch sets visibility because rows are reused.
        if(CommonUtil.getToken()!=null)
        {
            if(data.answererId.equals(CommonUtil.getLoginInfo().getUserId()))
            {
                holder.tv_del.setVisibility(View.VISIBLE);
                holder.tv_del.setOnClickListener(new DeleteClickListener(this, context, data));
            }
            else
            {
                holder.tv_del.setVisibility(View.GONE);
            }
        }else
        {
            holder.tv_del.setVisibility(View.GONE);
        }
        // gestationalAge is either one number of weeks or three colon-separated parts. Null, blank
        // or the literal text "null" leaves the label empty, as does any other part count.
        holder.tv_pre_date.setText("");
        String preDate = data.gestationalAge;
        if (preDate==null||"".equals(preDate.trim())||"null".equals(data.gestationalAge.trim())){}else {
            // Example: "1:2:15" has three parts and a non-zero first part, so it shows as 1 year 2
            // months and drops the days.
            String strDate[] = data.gestationalAge.split(":");
            // Example: "12" becomes the 12-week label, and "0" alone becomes the preparing label.
            if (strDate.length == 1) {
                try {
                    if ("0".equals(data.gestationalAge.trim())){
                        holder.tv_pre_date.setText("备孕中");
                    }else {
                        holder.tv_pre_date.setText("孕" + data.gestationalAge + "周");
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    holder.tv_pre_date.setText("备孕中");
                }
            } else if (strDate.length == 3) {
                try {
                    // Branches run from most zeros to fewest. Examples: "0:0:5" gives 5 days since
                    // birth, and "0:3:10" gives 3 months 10 days.
                    if ("0".equals(strDate[0]) && "0".equals(strDate[1]) && "0".equals(strDate[2])) {
                        holder.tv_pre_date.setText("宝宝今天出生");
                    } else if ("0".equals(strDate[0]) && "0".equals(strDate[1])) {
                        holder.tv_pre_date.setText("宝宝出生" + strDate[2] + "天");
                    } else if ("0".equals(strDate[0])) {
                        holder.tv_pre_date.setText("宝宝" + strDate[1] + "月" + strDate[2] + "天");
                    } else if (!"0".equals(strDate[0])) {
                        holder.tv_pre_date.setText("宝宝" + strDate[0] + "岁" + strDate[1] + "月");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    holder.tv_pre_date.setText("宝宝今天出生");
                }
            }
        }

        if (avatarOptions==null) {
            avatarOptions = new com.android.volley.extra.ImageDisplayOptions(12.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);
            avatarOptions.loadingImage= R.drawable.default_mother_head;
        }
        if (dateFormat==null){
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        // The answerer's avatar loads with default_mother_head as the placeholder. Tapping it
        // opens that user's personal center.
        ImageUtils.loadRoundedCornersWithPlaceholder(context,ImageUtils.getFullUrl(data.answererAvatar),holder.iv_photo,R.drawable.default_mother_head);
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // The answerer's id travels under the key motherId.
                mBundle.putString("motherId", data.answererId);
                Intent otherIntent = new Intent(context, OhterPersonalCenterActivity.class);
                otherIntent.putExtras(mBundle);
                context.startActivity(otherIntent);
            }
        });
        holder.tv_name.setText(data.answererName);
        try {
            // Parsing and formatting with the same pattern keeps only minute precision. On a
            // ParseException tv_date shows the raw answer date for this row.
            holder.tv_date.setText(dateFormat.format(dateFormat.parse(data.answerDate)));
        } catch (ParseException e1) {
            e1.printStackTrace();
            holder.tv_date.setText(data.answerDate);
        }
        holder.tv_isok.setText("有用" + data.usefulCount);
        // The tag marks which RealData this row shows. The like callback compares it by identity
        // before it updates the label.
        holder.tv_isok.setTag(data);
        holder.tv_content.setText(data.content);
        holder.answer_leve.setText(data.levelName);
        // 无图片不显示开关代码
        ArrayList<String> minPhotos = new ArrayList<String>();
        ArrayList<String> photos = new ArrayList<String>();
        // Builds two index-aligned lists: thumbnails for the grid and full photos for the browser.
        // A tapped grid position opens the matching full photo.
        for (int i = 0; i < data.answerImages.size(); i++) {
            photos.add(ApiUrls.getImageBaseUrl() + data.answerImages.get(i).photo);
            minPhotos.add(ApiUrls.getImageBaseUrl() + data.answerImages.get(i).miniPhoto);

        }
        // With no images the grid is set to GONE, so a reused row does not keep showing the grid
        // from an earlier row.
        if (minPhotos.size() > 0) {
            holder.gridview.setVisibility(View.VISIBLE);
            holder.gridview.setAdapter(new NoScrollGridAdapter(fragment,
                    minPhotos));
            holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    CommonUtil.imageBrower(context, position, photos);
                }
            });
        } else {
            holder.gridview.setVisibility(View.GONE);
        }
        // item中点击监听
        holder.rl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's answer id, its content and the rl_1 view to the listener set
                // through setLvItemClickListener.
                listener.onAnswerSelected(data.answerId,data.content,holder.rl_1);
            }
        });
        holder.tv_isok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On status "200" only the label shows usefulCount + 1, if the row still shows
                // this answer. data.usefulCount is
                // unchanged, so a later rebind shows the stored count. Error responses are
                // ignored.
                HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String requestTag,
                                           String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.getString("status");
                            if ("200".equals(status)) {
                                ToastHelper2.showString(context, "已点赞");
                                // The identity check skips the update if the holder has been
                                // rebound to another answer while the request was in flight.
                                if (holder.tv_isok.getTag() == data) {
                                    holder.tv_isok.setText("有用" + (data.usefulCount + 1));
                                }
                            } else {
                                ToastHelper2.showString(context, "点赞失败！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onErrorResponse(String requestTag,
                                                RequestError error) {
                    }
                };
                // Without a token the like tap only opens LoginActivity and sends no request.
                if (TextUtils.isEmpty(CommonUtil.getToken())) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    RequestParams params2 = new RequestParams();
                    params2.put("token", CommonUtil.getToken());
                    // The answer id is sent under the parameter name id, together with the token.
                    // The activity is passed to the request call with the callback.
                    params2.put("id", data.answerId);
                    HttpUtil.getWithParams(ApiUrls.getAnswerUsefulUrl(), params2, fragment,
                            callback);
                }
            }
        });
        // The background goes on the view three levels above tv_name. Changing the nesting in
        // item_pre_answer_detail changes which view gets the adopt colour.
        if (data.adopt) {
            showAdopted(holder.iv_prize,(View)holder.tv_name.getParent().getParent().getParent());
        } else {
            showUnadopted(holder.iv_prize,(View)holder.tv_name.getParent().getParent().getParent());
        }

    }

    /**
     * Sets the listener that every row body click calls.
     */
    public void setLvItemClickListener(OnAnswerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Gives the static ConfirmDeleteCallback the adapter's activity, which is then passed to the
     * delete request.
     */
    static FragmentActivity getFragment(PreAnswerDetailKnowAdapter adapter) {
        return adapter.fragment;
    }

    /**
     * Adopted answers show the prize icon and the adopt background colour.
     */
    private void showAdopted(ImageView prize,View content){
        prize.setVisibility(View.VISIBLE);
        content.setBackgroundResource(R.color.pre_answer_adopt);
    }
    /**
     * Hides the prize icon and applies the unadopt colour, so a reused row loses any adopted
     * styling from before.
     */
    private void showUnadopted(ImageView prize,View content){
        prize.setVisibility(View.GONE);
        content.setBackgroundResource(R.color.pre_answer_unadopt);
    }

    /**
     * First link of the delete chain; it captures the adapter, the bind context and this row's
     * data for the later steps.
     */
    static class DeleteClickListener implements View.OnClickListener{
        final PreAnswerDetailKnowAdapter adapter;
        final Context context;
        final PreAnswerKnowListResult.RealData data;

        DeleteClickListener(PreAnswerDetailKnowAdapter preAnswerDetailKnowAdapter, Context context, PreAnswerKnowListResult.RealData realData) {
            this.adapter = preAnswerDetailKnowAdapter;
            this.context = context;
            this.data = realData;
        }

        @Override
        public void onClick(View v) {
            // Confirming runs ConfirmDeleteCallback; cancelling runs CancelDeleteCallback, which
            // does nothing.
            CommonUtil.showMyDialog(context, "确认删除该回复详情?",
                    "确定", new ConfirmDeleteCallback(DeleteClickListener.this),"取消",new CancelDeleteCallback(DeleteClickListener.this));
        }
    }

    static class ConfirmDeleteCallback implements Action2 {
        final DeleteClickListener deleteClick;

        ConfirmDeleteCallback(DeleteClickListener deleteClickListener) {
            this.deleteClick = deleteClickListener;
        }

        @Override
        public void execute() {
            // Sends the token and answerId. The response is handled by DeleteResponseListener,
            // which reaches the row data back through this callback's deleteClick.
            HttpUtil.getWithParams(ApiUrls.deleteAnswerUrl, new RequestParams().put("token", CommonUtil.getToken()).put("answerId",deleteClick.data.answerId),
                    PreAnswerDetailKnowAdapter.getFragment(deleteClick.adapter),
                    new DeleteResponseListener(this));
        }
    }

    /**
     * Cancel action for the delete dialog; execute leaves the list unchanged.
     */
    static class CancelDeleteCallback implements Action2{
        final DeleteClickListener deleteClick;

        CancelDeleteCallback(DeleteClickListener deleteClickListener) {
            this.deleteClick = deleteClickListener;
        }

        @Override
        public void execute() {

        }
    }

    /**
     * Final link of the delete chain; it acts only on a parsed server response.
     */
    static class DeleteResponseListener implements HttpUtil.ResultCallback {
        final ConfirmDeleteCallback confirmCallback;

        DeleteResponseListener(ConfirmDeleteCallback confirmDeleteCallback) {
            this.confirmCallback = confirmDeleteCallback;
        }

        /**
         * Request errors are ignored, with no toast, and the row stays in the list.
         */
        @Override
        public void onErrorResponse(String tag, RequestError error) {

        }

        @Override
        public void onResponse(String tag, String response) {

            try {
                // On an OK result, removeData gets the exact RealData object that was bound when
                // the delete was tapped. Otherwise a toast shows the server message.
                ResultInfo resultInfo = new JsonParser(response).parse(ResultInfo.class);
                if (resultInfo.isResponseOk()){
                    confirmCallback.deleteClick.adapter.removeData(confirmCallback.deleteClick.data);
                }else {
                    ToastHelper2.showString(MinoVioApplication.instance,"删除失败,"+resultInfo.message);
                }
            }catch (Exception ex){
                ex.printStackTrace();
                ToastHelper2.showString(MinoVioApplication.instance,"删除失败,服务器异常");
            }
        }
    }
}
