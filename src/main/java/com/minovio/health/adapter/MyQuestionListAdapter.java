/*
 * Lists the user's questions, either those they asked or those they answered. The constructor sets
 * flag to 0 for the reply list and 1 for the asked list. Each row shows subject, date and answer
 * count, and a tap opens PreAnswerDetailActivity with the question id and flag. A red dot shows
 * when the id is in the JSON id list stored under SP_REPLY_QUESTION or SP_PUBLIC_QUESTION. The
 * asker sees a delete button; a confirmed request that succeeds removes the item and clears its id
 * from both stored lists, and failures show a toast.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.PreAnswerDetailActivity;
import com.minovio.health.adapter.viewholder.MyQuestionListViewHolder;
import com.minovio.health.protocol.model.MyQuestionListResult;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastUtil;

import app.download.LogUtil;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;
import network.Action2;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;
import network.RequestError;

public class MyQuestionListAdapter<V, T> extends BaseAdapter3<MyQuestionListResult.MyQuestionListData, MyQuestionListViewHolder> {

    /**
     * Written by setDatas for each bound row, and by the delete callback just before
     * removeSavedQuestion reads it.
     */
    private String selectedId = "";
    private int flag = 0;//0代表我的回复，1代表我的提问

    public MyQuestionListAdapter(List<MyQuestionListResult.MyQuestionListData> dataList, boolean isReply) {
        super(dataList);
        // isReply true maps to 0 and false to 1. The same value is later passed to the detail
        // screen.
        flag = isReply ? 0 : 1;
        LogUtil.d("flagflag",""+flag);
    }

    //删除已存储的提问
    private void removeSavedQuestion() {
        LogUtil.d("sde", "dell" + flag + "::" + selectedId);
        // The stored value is a JSON array of ids. The raw text test only decides whether parsing
        // and rewriting are needed.
        String stringValue = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_PUBLIC_QUESTION", "");
        if (stringValue.contains(selectedId)) {
            Gson gson = new Gson();
            // Parsed with the raw ArrayList class instead of a TypeToken. JSON string elements
            // still come back as String, so remove matches them by equals.
            ArrayList<String> strings = gson.fromJson(stringValue, new ArrayList<String>().getClass());
            strings.remove(selectedId);
            SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_PUBLIC_QUESTION", gson.toJson(strings));
            LogUtil.d("sde111", "dell" + flag);
        }
        // Both keys are cleaned whatever the flag.
        String replyStringValue = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_REPLY_QUESTION", "");
        if (replyStringValue.contains(selectedId)) {
            Gson gson = new Gson();
            ArrayList<String> strings = gson.fromJson(replyStringValue, new ArrayList<String>().getClass());
            strings.remove(selectedId);
            SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_REPLY_QUESTION", gson.toJson(strings));
            LogUtil.d("sde2", "dell" + flag);
        }

    }

    private void updateRedDot(String id, ImageView iv_red_dot) {
        // The reply list (0) reads SP_REPLY_QUESTION and the asked list (1) reads
        // SP_PUBLIC_QUESTION. A missing key defaults to "[]", which parses to an empty list.
        String sp = flag == 0 ? "SP_REPLY_QUESTION" : "SP_PUBLIC_QUESTION";
        String stringValue = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, sp, "[]");
        LogUtil.d("SP_PUBLIC_LETTER", stringValue+"："+flag);
        LogUtil.d("id", id);
        // The stored text is parsed, so the id is matched as a whole element.
        List<String> ids = new Gson().fromJson(stringValue, new TypeToken<List<String>>() {}.getType());
        // The null check covers a stored empty string, which Gson parses to null.
        if (ids != null && ids.contains(id)) {
            iv_red_dot.setVisibility(View.VISIBLE);
        } else {
            iv_red_dot.setVisibility(View.GONE);
        }
    }

    @Override
    protected MyQuestionListViewHolder createHolder(View view) {
        return new MyQuestionListViewHolder(view);
    }

    @Override
    protected void setDatas(final Context context, int position, final MyQuestionListViewHolder holder) {
        final MyQuestionListResult.MyQuestionListData myQuestionListData = getItem(position);
        selectedId = myQuestionListData.questionId;
        // Delete appears only with a login token and when the asker id equals the logged-in user's
        // id. There is no separate switch to hide it.
        if (CommonUtil.getToken() != null) {
            if (myQuestionListData.questionAskerId.equals(CommonUtil.getLoginInfo().getUserId())) {
                holder.tv_del.setVisibility(View.VISIBLE);
                holder.tv_del.setOnClickListener(new DeleteClickListener(this, context, myQuestionListData));
            } else {
                holder.tv_del.setVisibility(View.GONE);
            }
        } else {
            holder.tv_del.setVisibility(View.GONE);
        }

        final int questionAnswerCount = myQuestionListData.questionAnswerCount;
        final String questionSbuject = myQuestionListData.questionSbuject;
        final String questionDate = myQuestionListData.questionDate;
        final String questionId = myQuestionListData.questionId;

        holder.tv_title.setText(questionSbuject);
        holder.tv_time.setText(questionDate);
        holder.tv_comm.setText("" + questionAnswerCount);
        // The listener is set on the title's parent view, so taps anywhere in that container open
        // the detail screen.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PreAnswerDetailActivity.class);
                // Only the dot view is hidden. The stored id list is left unchanged by this tap.
                holder.iv_reddot.setVisibility(View.GONE);//查看后设置为false
                intent.putExtra("questionId", questionId);
                // Passes 0 for answered questions and 1 for asked ones, the same encoding as the
                // field.
                intent.putExtra("flag", flag);
                context.startActivity(intent);
            }
        };

        ((View) holder.tv_title.getParent()).setOnClickListener(listener);

        updateRedDot(questionId, holder.iv_reddot);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_question_list;
    }

    /**
     * Carries the adapter, context and question to the confirm and response listeners.
     */
    static class DeleteClickListener implements View.OnClickListener {
        final MyQuestionListAdapter adapter;
        final Context context;
        final MyQuestionListResult.MyQuestionListData data;

        DeleteClickListener(MyQuestionListAdapter adapter, Context context, MyQuestionListResult.MyQuestionListData data) {
            this.adapter = adapter;
            this.context = context;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            CommonUtil.showMyDialog(context, "确认删除该提问?", "确定", new ConfirmDeleteListener(this), "取消", new CancelDeleteListener(this));
        }
    }

    static class ConfirmDeleteListener implements Action2 {
        final DeleteClickListener clickListener;

        ConfirmDeleteListener(DeleteClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * Sends the login token and question id, and the reply goes to DeleteResponseListener.
         */
        @Override
        public void execute() {
            //删除提问
            HttpUtil.getWithParams(ApiUrls.DELETE_QUESTION,new RequestParams().put("token", CommonUtil.getToken()).put("questionId", clickListener.data.questionId),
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
                    // selectedId is set before removal so that removeSavedQuestion clears the
                    // deleted question's id rather than the last bound row's.
                    confirmListener.clickListener.adapter.selectedId = confirmListener.clickListener.data.questionId;
                    confirmListener.clickListener.adapter.removeData(this.confirmListener.clickListener.data);
                    confirmListener.clickListener.adapter.removeSavedQuestion();
                } else {
                    ToastUtil.showString(MinoVioApplication.instance, "删除失败," + resultInfo.message);
                }
            } catch (Exception e) {
                // Parse failures and runtime errors above end in a generic server-error toast.
                e.printStackTrace();
                ToastUtil.showString(MinoVioApplication.instance, "删除失败,服务器异常");
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            // Request-level failures show a plain failure toast without the server message.
            ToastUtil.showString(MinoVioApplication.instance, "删除失败");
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
