/*
 * Binds forum post rows for a group detail list: setDatas fills each
 * CircleDetailOtherLetterViewHolder from a LetterData, building a stage label from gestationalAge,
 * a subject with inline badge icons, up to three blurred thumbnails, and links to the poster and
 * the group. Users whose stored mobile matches an entry in adminPhones also get delete and sink
 * buttons. Those buttons open DeleteClickListener or SinkClickListener, whose confirm and response
 * classes call back into this adapter's dataSourceListener with the row position once the server
 * reports success. Most view states are reset at the start of each bind so a previous row's values
 * do not carry over.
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
import android.util.Log;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.GroupDetailActivity;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.adapter.viewholder.CircleDetailOtherLetterViewHolder;
import com.minovio.health.protocol.model.LetterResult.LetterData;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.CenteredImageSpan;

import network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailBbsAdapter extends BaseAdapter3<LetterData, CircleDetailOtherLetterViewHolder> {
    private Handler handler;

    /**
     * The list's owner implements this; it is called with a row position after a delete or sink
     * succeeds, so the owner can change its data for that row.
     */
    public interface DataSourceListener{
       public void upDataSourceListData(int position);
    }

    private String token = CommonUtil.getToken();

    /**
     * Each entry is compared during every bind with the mobile stored in shared preferences; a
     * match shows the delete button and, on other users' posts, the sink button.
     */
    String[] adminPhones = new String[]{"13800000001", "13800000002", "13800000003"}; //添加可删除权限的手机号码
    public GroupDetailBbsAdapter(List<LetterData> list, Handler handler) {
        super(list);
        this.handler = handler;
    }

    public GroupDetailBbsAdapter(List<LetterData> list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_circle;
    }

    @Override
    protected CircleDetailOtherLetterViewHolder createHolder(View convertView) {
        return new CircleDetailOtherLetterViewHolder(convertView);
    }

    /**
     * Fills one row. Later code casts context to Activity for the group link and to BaseActivity
     * for delete and sink. The click listeners keep position and pass it back through
     * DataSourceListener.
     */
    @Override
    protected void setDatas(final Context context, int position, CircleDetailOtherLetterViewHolder holder) {
        final LetterData data = getItem(position);
        //处理类型
        holder.flowLayoutTitle.removeAllViews();
        //处理头像
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(data.getHeadUrl()), R.drawable.default_mother_head, holder.headAver);
        //孕期
        String age = data.gestationalAge;
        // Cleared first so the row shows no stale label when gestationalAge is missing or has a
        // form that is not handled.
        holder.stateType.setText("");
        // Null, blank and the literal text null are skipped. One field gives weeks pregnant, and
        // three colon-separated fields give the baby's years, months and days. Any other count,
        // for example 1:2, leaves the label empty.
        if (age != null && !"".equals(age.trim()) && !"null".equals(data.gestationalAge.trim())) {
            String[] dates = data.gestationalAge.split(":");
            if (dates.length == 1) {
                //孕期
                try {
                    // For example, 0 shows 备孕中 and 12 shows 孕12周.
                    if ("0".equals(data.gestationalAge.trim())) {
                        holder.stateType.setText("备孕中");
                    } else {
                        holder.stateType.setText("孕" + data.gestationalAge + "周");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    holder.stateType.setText("备孕中");
                }
            } else if (dates.length == 3) {
                try {
                    // The cases are checked from most to least specific: 0:0:0 is born today,
                    // 0:0:5 gives days only, 0:3:5 gives months and days, and 1:2:3 gives years
                    // and months, dropping the days.
                    if ("0".equals(dates[0]) && "0".equals(dates[1]) && "0".equals(dates[2])) {
                        holder.stateType.setText("宝宝今天出生");
                    } else if ("0".equals(dates[0]) && "0".equals(dates[1])) {
                        holder.stateType.setText("宝宝出生" + dates[2] + "天");
                    } else if ("0".equals(dates[0])) {
                        holder.stateType.setText("宝宝" + dates[1] + "月" + dates[2] + "天");
                    } else if (!"0".equals(dates[0])) {
                        holder.stateType.setText("宝宝出" + dates[0] + "岁" + dates[1] + "月");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.stateType.setText("宝宝今天出生");
                }
            }
        }
        //主题
        String topic = data.getSubject();
        // Each set flag adds a five-letter marker and a space ahead of the subject; image spans
        // later cover these markers.
        StringBuffer sb = new StringBuffer();
        if ("1".equals(data.tag1)) {
            sb.append("ic_hd ");
        }
        if ("1".equals(data.hotPost)) {
            sb.append("ic_ht ");
        }
        if (data.essence) {
            sb.append("ic_ji ");
        }
        if ("1".equals(data.newPost)) {
            sb.append("ic_xi ");
        }
        sb.append(topic == null ? "" : topic);
        // This is empty only when no flag is set and the subject is null or empty.
        if (sb.length() > 0) {
            topic = sb.toString();
            SpannableString spanString = new SpannableString(topic);
            // indexOf finds the first match, so the markers must stay before the subject text. For
            // example, tag1 and newPost set with subject Hi give ic_hd ic_xi Hi, so posHuodong is
            // 0 and posXin is 6.
            int posHuodong = topic.indexOf("ic_hd");
            int posHot = topic.indexOf("ic_ht");
            int posJing = topic.indexOf("ic_ji");
            int posXin = topic.indexOf("ic_xi");
            if (posHuodong != -1) {
                CenteredImageSpan span = new CenteredImageSpan(context, R.drawable.huodong);
                // The span covers the five marker letters, here 0 to 5, and leaves the trailing
                // space as a gap before the next icon.
                spanString.setSpan(span, posHuodong, posHuodong + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 指定哪个位置用表情替换

            }
            if (posHot != -1) {
                CenteredImageSpan span = new CenteredImageSpan(context,
                        R.drawable.re);
                spanString.setSpan(span, posHot, posHot + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 指定哪个位置用表情替换
            }
            if (posJing != -1) {
                CenteredImageSpan span = new CenteredImageSpan(context,
                        R.drawable.jing);
                spanString.setSpan(span, posJing, posJing + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 指定哪个位置用表情替换
            }
            if (posXin != -1) {
                CenteredImageSpan span = new CenteredImageSpan(context,
                        R.drawable.xin);
                spanString.setSpan(span, posXin, posXin + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 指定哪个位置用表情替换
            }
            holder.topicSub.setVisibility(View.VISIBLE);
            holder.topicSub.setText(spanString);
        } else {
            holder.topicSub.setText("");
        }
        holder.userName.setText(data.getPosterName());
        holder.Lv.setText(data.getLevelName());

        holder.comment.setText(data.getCommentCount() + "");
        holder.dianzan.setText(data.getReadTimes());
        holder.refreshTime.setText(data.getPostingDate());

        // The group link shows only when the post names a group; tapping it opens that group's
        // detail page.
        if (data.snsName != null) {
            holder.alikeCircle.setVisibility(View.VISIBLE);
            holder.alikeCircle.setText(data.snsName);
            holder.alikeCircle.setOnClickListener((view) -> {
                openGroupDetail(data, context, view);
            });
        } else {
            holder.alikeCircle.setVisibility(View.GONE);
        }
        // All three thumbnails start hidden. With an images list they become INVISIBLE, which
        // keeps their space, and only the first min(size, 3) turn VISIBLE, so with two images the
        // third slot is blank but still takes room.
        holder.imageOne.setVisibility(View.GONE);
        holder.imageTwo.setVisibility(View.GONE);
        holder.imageThree.setVisibility(View.GONE);
        if (data.images != null) {
            ArrayList<String> imageList = new ArrayList<>();
            int n = data.images.size();
            n = Math.min(n, 3);
            holder.imageOne.setVisibility(View.INVISIBLE);
            holder.imageTwo.setVisibility(View.INVISIBLE);
            holder.imageThree.setVisibility(View.INVISIBLE);
            for (int i = 0; i < n; i++) {
                // imageList gets the base-URL form for the full-screen browser, while the
                // thumbnail loads through getFullUrl. The click lambdas read the list after the
                // loop has filled it, so each one opens the browser at its own index.
                imageList.add(ApiUrls.IMAGE_BASE_URL + data.images.get(i).imageUrl);
                switch (i) {
                    case 0:
                        holder.imageOne.setVisibility(View.VISIBLE);
                        ImageUtils.loadBlur(context, ImageUtils.getFullUrl(data.images.get(i).imageUrl), holder.imageOne, 8);
                        holder.imageOne.setOnClickListener((view) -> {
                            browseFirstImage(context, imageList, view);
                        });
                        break;
                    case 1:
                        holder.imageTwo.setVisibility(View.VISIBLE);
                        ImageUtils.loadBlur(context, ImageUtils.getFullUrl(data.images.get(i).imageUrl), holder.imageTwo, 8);
                        holder.imageTwo.setOnClickListener((view) -> {
                            browseSecondImage(context, imageList, view);
                        });
                        break;
                    case 2:
                        holder.imageThree.setVisibility(View.VISIBLE);
                        ImageUtils.loadBlur(context, ImageUtils.getFullUrl(data.images.get(i).imageUrl), holder.imageThree, 8);
                        holder.imageThree.setOnClickListener((view) -> {
                            browseThirdImage(context, imageList, view);
                        });
                        break;
                }
            }
        } else {
            holder.imageOne.setVisibility(View.GONE);
            holder.imageTwo.setVisibility(View.GONE);
            holder.imageThree.setVisibility(View.GONE);
        }
        // Both buttons are hidden by default and shown below only for a matching admin mobile.
        holder.delete_letter.setVisibility(View.GONE);
        holder.go_bottom_letter.setVisibility(View.GONE);
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            loginInfo = CommonUtil.getLoginInfo();
        }
        if (loginInfo != null) {
            String userPhone = SharedPrefUtils.getPrefs().getString("mobile", "");
            for (String phone : adminPhones) {  //查找是否管理员，
                if (phone.equals(userPhone)) {
                    holder.delete_letter.setVisibility(View.VISIBLE);
                    // An admin sees the sink button only on posts whose poster id differs from
                    // their own user id.
                    if (!data.getPosterId().equals(loginInfo.getUserId())) {
                        holder.go_bottom_letter.setVisibility(View.VISIBLE);
                    }
                }
            }
            ;
        }

        if (data.IsCreatorVip()){
            holder.vipHat.setVisibility(View.VISIBLE);
        }else {
            holder.vipHat.setVisibility(View.GONE);
        }
        // Both listeners are attached on every bind, even while their buttons are hidden, and
        // carry this row's data and position into the confirm flow.
        holder.delete_letter.setOnClickListener(new DeleteClickListener(this, context, data, position));

        holder.headAver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // motherId carries the poster id to the personal center page.
                bundle.putString("motherId", data.getPosterId());
                Intent intent = new Intent(view.getContext(), OhterPersonalCenterActivity.class);
                intent.putExtras(bundle);
                view.getContext().startActivity(intent);
            }
        });

        holder.go_bottom_letter.setOnClickListener(new SinkClickListener(this, context, data, position));
    }


    /**
     * Opens the image browser at the given index within the list.
     */
    private void showImageBrowser(Context context, int position, ArrayList<String> list) {
        CommonUtil.imageBrower(context, position, list);
    }

    /**
     * The activity is started from the view's context, but the slide transition needs the passed
     * context to be an Activity; any other context throws ClassCastException at the cast.
     */
    private static void openGroupDetail(LetterData data, Context context, View view) {
        Context viewContext = view.getContext();
        Intent infoIntent = new Intent(viewContext, GroupDetailActivity.class);
        infoIntent.putExtra("text", data.snsId);
        viewContext.startActivity(infoIntent);
        Activity act = (Activity) context;
        act.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Each of these three helpers fixes the start index, 0, 1 or 2, to match its thumbnail slot.
     */
    private void browseFirstImage(Context context, ArrayList list, View view) {
        showImageBrowser(context, 0, list);
    }

    private void browseSecondImage(Context context, ArrayList list, View view) {
        showImageBrowser(context, 1, list);
    }

    private void browseThirdImage(Context context, ArrayList list, View view) {
        showImageBrowser(context, 2, list);
    }

    /**
     * Must be called before any delete or sink succeeds, because both response callbacks read
     * dataSourceListener directly.
     */
    public void setUpDataSourceListDataListener(DataSourceListener listener){
        dataSourceListener = listener;
    }
    /**
     * Package-private so the response callbacks in this package can reach it.
     */
    DataSourceListener dataSourceListener;


    /**
     * Logs every call and passes only non-null observers to the superclass.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        Log.e("base1adapter3","msg:"+observer);
        if (null != observer)
        super.unregisterDataSetObserver(observer);

    }

}
