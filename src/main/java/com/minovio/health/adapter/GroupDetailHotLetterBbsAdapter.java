/*
 * Binds each forum-post row in a group list: avatar, level, a pregnancy or baby-age label, a title
 * with inline badge icons, counts, date, source group, up to three thumbnails and a VIP hat.
 * setDatas does all the binding and wires click handlers to the private helpers, which open the
 * image browser, the VIP page, group detail or the poster's profile. When the stored mobile number
 * matches an entry in adminPhones, delete and sink controls appear. Confirming either dialog sends
 * a request, and its callback passes the row position to the listener set through
 * setUpDataSourceListDataListener.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.extra.ImageDisplayOptions;
import com.velraria.util.NoticeDialog;
import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.GroupDetailActivity;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.adapter.viewholder.CircleDetailOtherLetterViewHolder;
import com.minovio.health.protocol.model.LetterResult.LetterData;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.CenteredImageSpan;

import network.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AlertDialog;
import network.HttpUtil;
import app.request.RequestParams;
import com.minovio.health.protocol.model.ResultInfo;
import json.JsonParser;
import network.RequestError;

public class GroupDetailHotLetterBbsAdapter extends BaseAdapter3<LetterData, CircleDetailOtherLetterViewHolder> {
    /**
     * Numbers compared with the "mobile" preference in setDatas; a match reveals the delete
     * control and, for other users' posts, the sink control.
     */
    String[] adminPhones = {"13800000001", "13800000002", "13800000003"};

    private Handler handler;

    /**
     * Stores the handler; the shown code never reads it afterwards.
     */
    public GroupDetailHotLetterBbsAdapter(List<LetterData> allListData, Handler handler) {
        super(allListData);
        this.handler = handler;
    }

    /**
     * Calls notifyDataSetChanged right after the superclass has taken the list, so attached
     * observers refresh immediately.
     */
    public GroupDetailHotLetterBbsAdapter(List<LetterData> allListData) {
        super(allListData);
        notifyDataSetChanged();
    }

    @Override
    protected CircleDetailOtherLetterViewHolder createHolder(View v) {
        return new CircleDetailOtherLetterViewHolder(v);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_circle;
    }

    @Override
    protected void setDatas(final Context context, int position, CircleDetailOtherLetterViewHolder holder) {
        final LetterData data = getItem(position);

        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(data.getHeadUrl()), R.drawable.default_mother_head, holder.headAver);
        //显示孕育状态
        if (data.gestationalAge != null && !"".equals(data.gestationalAge.trim()) && !"null".equals(data.gestationalAge.trim())) {
            String[] result = data.gestationalAge.split(":");
            // A single field is a week count: "12" gives the 12-week label, while "0" or an empty
            // value after trimming gives the preparing label.
            if (result.length == 1) {
                try {
                    if (!TextUtils.isEmpty(data.gestationalAge.trim()) && !"0".equals(data.gestationalAge.trim())) {
                        holder.stateType.setText("孕" + data.gestationalAge + "周");
                    } else {
                        holder.stateType.setText("备孕中");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.stateType.setText("备孕中");
                }
            }
            else if (result.length == 3) { //宝宝已经出生
                try {
                    if ("0".equals(result[0]) && "0".equals(result[1]) && "0".equals(result[2])) {
                        holder.stateType.setText("宝宝今天出生");
                    }
                    else if ("0".equals(result[0]) && "0".equals(result[1])) {
                        holder.stateType.setText("宝宝出生" + result[2] + "天");
                    }
                    else if ("0".equals(result[0])) {
                        holder.stateType.setText("宝宝" + result[1] + "月" + result[2] + "天");
                    }
                    else if (!"0".equals(result[0])) {
                        holder.stateType.setText("宝宝出" + result[0] + "岁" + result[1] + "月");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.stateType.setText("宝宝今天出生");
                }
            }
            else {
                holder.stateType.setText("备孕中");
            }
        } else {
            holder.stateType.setText("备孕中");
        }

        String topic = data.getSubject();
        // Each set flag adds a five-character placeholder plus a space in front of the subject,
        // and each placeholder is later covered by an icon span. For example, tag1 plus essence
        // gives "ic_hd ic_ji Title", with spans at 0–5 and 6–11.
        StringBuffer sb = new StringBuffer();
        if ("1".equals(data.tag1)){
            sb.append("ic_hd ");
        }
        if ("1".equals(data.hotPost)){
            sb.append("ic_ht ");
        }
        if(data.essence) {
            sb.append("ic_ji ");
        }
        if ("1".equals(data.newPost )){
            sb.append("ic_xi ");
        }
        sb.append(topic == null ? "" : topic);

        // The length is zero only when no flag is set and the subject is null or empty.
        if (sb.length()>0) {
            String show = sb.toString();
            SpannableString spannableString = new SpannableString(show);
            // indexOf finds the first occurrence, so each badge is drawn at most once, over its
            // own five characters.
            int indexHD = show.indexOf("ic_hd");
            int indexHT = show.indexOf("ic_ht");
            int indexJI = show.indexOf("ic_ji");
            int indexXI = show.indexOf("ic_xi");
            if (indexHD != -1) {
                spannableString.setSpan(new CenteredImageSpan(context, R.drawable.huodong), indexHD, indexHD + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (indexHT != -1) {
                spannableString.setSpan(new CenteredImageSpan(context, R.drawable.re), indexHT, indexHT + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (indexJI != -1) {
                spannableString.setSpan(new CenteredImageSpan(context, R.drawable.jing), indexJI, indexJI + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (indexXI != -1) {
                spannableString.setSpan(new CenteredImageSpan(context, R.drawable.xin), indexXI, indexXI + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.topicSub.setVisibility(View.VISIBLE);
            holder.topicSub.setText(spannableString);
        } else {
            holder.topicSub.setText("");
        }

        holder.userName.setText(data.getPosterName());
        // An empty or null level name falls back to "LV1".
        if (!TextUtils.isEmpty(data.getLevelName())){
            holder.Lv.setText(data.getLevelName());
        }
        else{
            holder.Lv.setText("LV1");
        }
        holder.comment.setText(data.getCommentCount()+"");
        holder.dianzan.setText(data.getReadTimes());
        // Reformats the posting date from "yyyy-MM-dd HH:mm" to "yyyy-MM-dd", dropping the time.
        holder.refreshTime.setText(CommonUtil.ExchangeTimeformat(data.getPostingDate(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd"));
        // The source-group label is shown only when snsName is present; it also serves as a link
        // to that group.
        if(data.snsName != null) {
            holder.alikeCircle.setVisibility(View.VISIBLE);
            holder.alikeCircle.setText(data.snsName);
        } else {
            holder.alikeCircle.setVisibility(View.GONE);
        }

        //显示或隐藏图片
        holder.imageOne.setVisibility(View.GONE);
        holder.imageTwo.setVisibility(View.GONE);
        holder.imageThree.setVisibility(View.GONE);
        if (data.images != null && data.getImageTotal() > 0) {
            Log.d("dev", "setDatas: data.images != null  position = "+position+"data.getImageTotal()="+data.getImageTotal());
            ArrayList<String> listimages = new ArrayList<>();
            ImageDisplayOptions options = new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Round);
            options.loadingImage(R.drawable.default_large);
            options.failImage(R.drawable.default_large);
            // At most three images are shown; for example, five images yield three thumbnails, and
            // a one-image post shows only the first slot.
            int coutImages = data.images.size()>3?3:data.images.size();
            holder.imageOne.setVisibility(View.INVISIBLE);
            holder.imageTwo.setVisibility(View.INVISIBLE);
            holder.imageThree.setVisibility(View.INVISIBLE);
            // listimages collects full-size URLs built from IMAGE_BASE_URL, while the thumbnails
            // load miniImageUrl. The click lambdas capture the list itself, so by click time it
            // holds every shown image, and the tapped slot picks the starting index.
            for (int i = 0; i < coutImages; i++) {
                listimages.add(ApiUrls.IMAGE_BASE_URL+data.images.get(i).imageUrl);
                switch (i) {
                    case 0:
                        holder.imageOne.setVisibility(View.VISIBLE);
                        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(data.images.get(i).miniImageUrl), holder.imageOne, R.drawable.default_large);
                        holder.imageOne.setOnClickListener(view -> browseFirstImage(context, listimages, view));
                        break;
                    case 1:
                        holder.imageTwo.setVisibility(View.VISIBLE);
                        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(data.images.get(i).miniImageUrl), holder.imageTwo, R.drawable.default_large);
                        holder.imageTwo.setOnClickListener(view -> browseSecondImage(context, listimages, view));
                        break;
                    case 2:
                        holder.imageThree.setVisibility(View.VISIBLE);
                        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(data.images.get(i).miniImageUrl), holder.imageThree, R.drawable.default_large);
                        holder.imageThree.setOnClickListener(view -> browseThirdImage(context, listimages, view));
                        break;
                }
            }
        } else {
            Log.d("dev", "setDatas: data.images == null  position = "+position+"data.getImageTotal()="+data.getImageTotal());
            holder.imageOne.setVisibility(View.GONE);
            holder.imageTwo.setVisibility(View.GONE);
            holder.imageThree.setVisibility(View.GONE);
        }

        if (data.IsCreatorVip()) {//vip标志
            holder.vipHat.setVisibility(View.VISIBLE);
        } else {
            holder.vipHat.setVisibility(View.GONE);
        }

        //delete or sink
        LoginResultInfo resultInfo = CommonUtil.getLoginInfo();
        if(resultInfo == null) {
            resultInfo = CommonUtil.getLoginInfo();
        }
        if (resultInfo != null) {
            holder.delete_letter.setVisibility(View.GONE);
            holder.go_bottom_letter.setVisibility(View.GONE);
            String phone = PreferenceHelper.getPrefs().getString("mobile", "");
            for (String p : adminPhones) {
                if (p.equals(phone)) {
                    holder.delete_letter.setVisibility(View.VISIBLE);
                    if (!data.getPosterId().equals(resultInfo.getUserId()))
                        holder.go_bottom_letter.setVisibility(View.VISIBLE);
                }
            }
        }

        // Listeners are replaced on every bind so a recycled view acts on the current row's data
        // and position.
        holder.vipHat.setOnClickListener(view -> openVipPage(context, view));
        holder.delete_letter.setOnClickListener(view -> confirmDelete(context, data, position, view));
        holder.go_bottom_letter.setOnClickListener(view -> confirmSink(context, data, position,view));
        holder.alikeCircle.setOnClickListener(view -> openGroupDetail(data, context, view));
        holder.headAver.setOnClickListener(view -> openPersonalCenter(data, view));
    }

    /**
     * Opens the image browser at index, a 0-based position in the full-size URL list built in
     * setDatas.
     */
    private void browseImages(Context context, int index, ArrayList list){
        CommonUtil.imageBrower(context, index, list);
    }

    private void browseFirstImage(Context context, ArrayList list, View view) {
        browseImages(context, 0, list);
    }
    private void browseSecondImage(Context context, ArrayList list, View view) {
        browseImages(context, 1, list);
    }
    private void browseThirdImage(Context context, ArrayList list, View view) {
        browseImages(context, 2, list);
    }

    /**
     * Requires context to be a BaseActivity, because it is cast for the VIP web page.
     */
    private static void openVipPage(Context context, View view) {
        CommonUtil.StartVipWebPage((BaseActivity) context);
    }

    /**
     * Shows a confirmation dialog; the actual deletion happens only in
     * DeleteConfirmListener.enter.
     */
    private void confirmDelete(Context context, LetterData data, int position, View view) {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setTitle("温馨提示").setMessage("您确认要删除该帖子吗？");
        noticeDialog.setOnClickAlertListener(new DeleteConfirmListener(this, data, context, position));
        noticeDialog.show();
    }

    /**
     * Same flow as confirmDelete, but for moving the post to the bottom through
     * SinkConfirmListener.
     */
    private void confirmSink(Context context, LetterData data, int position, View view) {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setTitle("温馨提示").setMessage("您确认要将该帖子沉底吗？");
        noticeDialog.show();
        noticeDialog.setOnClickAlertListener(new SinkConfirmListener(this, data, context,position));
    }

    /**
     * Opens the post's group by passing snsId under the "text" extra, then applies a slide-in
     * transition, so context must be an Activity.
     */
    private static void openGroupDetail(LetterData data, Context context, View view) {
        Context vContext = view.getContext();
        Intent mIntent1 = new Intent(vContext, GroupDetailActivity.class);
        mIntent1.putExtra("text", data.snsId);
        vContext.startActivity(mIntent1);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Opens the poster's profile, passing the poster id under the "motherId" key.
     */
    private static void openPersonalCenter(LetterData data, View view) {
        Bundle mybundle = new Bundle();
        mybundle.putString("motherId", data.getPosterId());
        Intent xuan = new Intent(view.getContext(), OhterPersonalCenterActivity.class);
        xuan.putExtras(mybundle);
        view.getContext().startActivity(xuan);
    }

    /**
     * Receives the row position after a successful delete or sink; both response callbacks call it
     * directly, so it must be set before either action completes.
     */
    UpDataSourceListDataListener dataSourceListener;

    public void setUpDataSourceListDataListener(UpDataSourceListDataListener listener){
        dataSourceListener = listener;
    }

    public interface UpDataSourceListDataListener{
        void upDataSourceListData(int position);
    }




    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        Log.e("base1adapter3","msg:"+observer);
        if (observer!=null)
        super.unregisterDataSetObserver(observer);
    }

    /**
     * Static, so it holds the adapter, row data, context and position explicitly for use once the
     * user confirms.
     */
    static class DeleteConfirmListener implements NoticeDialog.OnClickAlertListener {
        final GroupDetailHotLetterBbsAdapter adapter;
        final LetterData data;
        final Context context;
        final int position;

        DeleteConfirmListener(GroupDetailHotLetterBbsAdapter adapter, LetterData data, Context context, int position) {
            this.adapter = adapter;
            this.data = data;
            this.context = context;
            this.position = position;
        }

        @Override
        public void cancle(AlertDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void enter(AlertDialog dialog) {
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            params.put("postId", data.getId());
            String url = ApiUrls.DELETE_POST_URL;
            HttpUtil.getWithParams(url, params, (BaseActivity) context, new DeleteResponseCallback(this, dialog));
        }
    }

    /**
     * Handles the delete reply: on success it closes the dialog and reports the position to the
     * adapter's data-source listener.
     */
    static class DeleteResponseCallback implements HttpUtil.HttpCallback {
        final DeleteConfirmListener listener;
        final AlertDialog dialog;

        DeleteResponseCallback(DeleteConfirmListener listener, AlertDialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override
        public void onResponse(String url, String arg0) {
            // If the parsed result is not OK, nothing happens and the dialog stays open.
            final ResultInfo result = new JsonParser(arg0).parse(ResultInfo.class);
            if(result.isResponseOk()){
                dialog.dismiss();
                listener.adapter.dataSourceListener.upDataSourceListData(listener.position);
            }
        }

        @Override
        public void onErrorResponse(String arg0, RequestError arg1) {
            dialog.dismiss();
            Toast.makeText(listener.context, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like DeleteConfirmListener, but its request also sends "disabled" set to "1" to the
     * sink endpoint.
     */
    static class SinkConfirmListener implements NoticeDialog.OnClickAlertListener {
        final GroupDetailHotLetterBbsAdapter adapter;
        final LetterData data;
        final Context context;
        final int position;

        SinkConfirmListener(GroupDetailHotLetterBbsAdapter adapter, LetterData data, Context context, int position) {
            this.adapter = adapter;
            this.data = data;
            this.context = context;
            this.position = position;
        }

        @Override
        public void cancle(AlertDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void enter(AlertDialog dialog) {
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            params.put("postId", data.getId());
            params.put("disabled","1");
            String url = ApiUrls.SINK_POST_URL;
            HttpUtil.getWithParams(url, params, (BaseActivity) context, new SinkResponseCallback(this, dialog));
        }
    }

    /**
     * Handles the sink reply with the same rules as DeleteResponseCallback: success closes the
     * dialog and reports the position, a non-OK result leaves the dialog open, and an error closes
     * it and shows a toast.
     */
    static class SinkResponseCallback implements HttpUtil.HttpCallback {
        final SinkConfirmListener listener;
        final AlertDialog dialog;

        SinkResponseCallback(SinkConfirmListener listener, AlertDialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override
        public void onResponse(String url, String arg0) {
            final ResultInfo result = new JsonParser(arg0).parse(ResultInfo.class);
            if(result.isResponseOk()){
                dialog.dismiss();
                listener.adapter.dataSourceListener.upDataSourceListData(listener.position);
            }
        }

        @Override
        public void onErrorResponse(String arg0, RequestError arg1) {
            dialog.dismiss();
            Toast.makeText(listener.context, "沉底失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
