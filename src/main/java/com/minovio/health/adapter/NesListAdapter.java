/*
 * Binds each session record into an item_nes_list row and decides what tapping the row opens.
 * ViewHolder.initWeight sets the icon, title and date from zxType, curTimes and createDate. It
 * then shows either a state icon or a prompt line, chosen by sessionStatus, filled, reportUrl and
 * rxId. The row's click listener walks the same fields to pick a report page, questionnaire, chat
 * screen, NESActivity or a toast. Every flag and id is compared as text, and most checks treat the
 * literal "null" like an empty value.
 */
package com.minovio.health.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.NESActivity;
import com.minovio.health.activity.NutritionChatActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult.SessionDoctorInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import network.ApiUrls;

import java.util.List;

public class NesListAdapter extends FinalBaseAdapter<SessionDoctorInfo, NesListAdapter.ViewHolder> {
    /**
     * The activity given to the constructor, used as the Context for ContextCompat.getDrawable and
     * getString during binding and clicks.
     */
    FragmentActivity fragment;

    public NesListAdapter(FragmentActivity mContext, List<SessionDoctorInfo> data) {
        super(mContext, data, R.layout.item_nes_list);
        fragment = mContext;
    }
    /**
     * No per-view setup is done here; all binding lives in ViewHolder.initWeight.
     */
    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, ViewHolder tag) {
    }

    @Override
    public void setData(List<SessionDoctorInfo> data) {
        // The new list is handed to the base class first, then the list is redrawn from it.
        super.setData(data);
        notifyDataSetChanged();
    }

    /**
     * Turns the session count into an int: null, "" and "null" give 0, and "3" gives 3. Any other
     * text must be a decimal integer, or Integer.parseInt throws NumberFormatException.
     */
    private static int parseTimes(String curTimes) {
        if (TextUtils.isEmpty(curTimes) || TextUtils.equals("null", curTimes))
            return 0;
        return Integer.parseInt(curTimes);
    }

    @Override
    public ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        // A holder is built around the given view each call; its constructor looks up the six
        // child views by id.
        return new ViewHolder(convertView);
    }

    /**
     * Holds the row's child views; initWeight fills them for one position and attaches the click
     * handling.
     */
    public class ViewHolder implements WeightInitListener {
        ImageView itemImage;
        TextView timeText;
        TextView titleText;
        TextView contentText;
        RelativeLayout itemLayout;
        ImageView stateImage;

        ViewHolder(View itemview) {
            itemImage = itemview.findViewById(R.id.item_img);
            titleText = itemview.findViewById(R.id.item_title);
            timeText = itemview.findViewById(R.id.item_time);
            contentText = itemview.findViewById(R.id.item_content);
            itemLayout = itemview.findViewById(R.id.item_layout);
            stateImage = itemview.findViewById(R.id.item_state_img);
        }

        @Override
        public void initWeight(final int position) {
            final SessionDoctorInfo info = getItem(position);
            // createDate is read as "yyyy-MM-dd HH:mm:ss" and only its date part is shown.
            timeText.setText(CommonUtil.ExchangeTimeformat(info.createDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            // Only zxType "15" gets the nutrition icon and title; every other value, including
            // "13" and "14", gets the blood sugar ones. The raw curTimes text goes into the title,
            // so "3" shows as 第3次, while empty or "null" shows 第0次.
            if(TextUtils.equals("15", info.zxType)){
                //营养
                itemImage.setImageResource(R.drawable.icon_nutrition_circular_big);
                if(!TextUtils.isEmpty(info.curTimes)&&!TextUtils.equals("null",info.curTimes))
                    titleText.setText("营养定制第"+ info.curTimes+ "次");
                else
                    titleText.setText("营养定制第0次");
            }else{
                itemImage.setImageResource(R.drawable.icon_blood_sugar_big);
//                zxType==13列表跟图片都是血糖的，内容和跳转的界面有区别的。==14,==13,
                if(!TextUtils.isEmpty(info.curTimes)&&!TextUtils.equals("null",info.curTimes))
                    titleText.setText("孕期血糖管理第"+ info.curTimes+ "次");
                else
                    titleText.setText("孕期血糖管理第0次");
            }
            // Both views start hidden, so a sessionStatus other than "0" or "1" shows neither the
            // state icon nor the text.
            stateImage.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            // Status "0" with filled "1" depends on reportUrl for zxType "13" and on rxId for
            // other types. Any other filled value depends on rxId, and then on a prompt chosen by
            // zxType.
            if(TextUtils.equals("0", info.sessionStatus)){
                if(TextUtils.equals("1",info.filled)){
                    if(TextUtils.equals(info.zxType,"13")){
                        // A usable reportUrl shows the icon_have_to_solve state; otherwise the row
                        // says the doctor has not yet given a report.
                        if(!TextUtils.isEmpty(info.reportUrl)&&!TextUtils.equals("null",getItem(position).reportUrl)){
                            stateImage.setVisibility(View.VISIBLE);
                            contentText.setVisibility(View.GONE);
                            stateImage.setImageDrawable(ContextCompat.getDrawable(fragment,R.mipmap.icon_have_to_solve));
                        } else {
                            contentText.setVisibility(View.VISIBLE);
                            contentText.setText("医生尚未给出报告请耐心等待");
                        }
                    }else{
                        if(!TextUtils.isEmpty(info.rxId)&&!TextUtils.equals("null",info.rxId)){
                            stateImage.setVisibility(View.VISIBLE);
                            contentText.setVisibility(View.GONE);
                            stateImage.setImageDrawable(ContextCompat.getDrawable(fragment,R.mipmap.icon_have_to_solve));
                        }else {
                            contentText.setVisibility(View.VISIBLE);
                            contentText.setText("医生尚未给出报告请耐心等待");
                        }
                    }
                }else{
                    // This branch covers filled "0", null or any value but "1". An rxId here also
                    // shows icon_have_to_solve instead of a prompt.
                    if(!TextUtils.isEmpty(info.rxId)&&!TextUtils.equals("null",info.rxId)){
                        stateImage.setVisibility(View.VISIBLE);
                        contentText.setVisibility(View.GONE);
                        stateImage.setImageDrawable(ContextCompat.getDrawable(fragment,R.mipmap.icon_have_to_solve));
                    }else {
                        contentText.setVisibility(View.VISIBLE);
                        if(TextUtils.equals("15", info.zxType)){
                            // Empty or "null" curTimes counts as 0, as in the title; other text
                            // must hold a decimal integer. Above 1 the prompt asks for
                            // follow-up questionnaire number times, e.g. 2 gives "请完善第(2)营养随访问卷".
                            // At 1 or less it asks for the comprehensive report.
                            int times = parseTimes(info.curTimes);
                            if(times>1)
                                contentText.setText("请完善第("+times+")营养随访问卷");
                            else
                                contentText.setText("请完善营养综合报告");
                        }else if(TextUtils.equals("14", info.zxType)){
                            // zxType "14" uses the same count rule with blood sugar wording. Any
                            // other zxType, such as "13", falls to the last else and always gets
                            // the blood sugar comprehensive report prompt.
                            int times = parseTimes(info.curTimes);
                            if(times>1)
                                contentText.setText("请完善第("+times+")血糖随访问卷");
                            else
                                contentText.setText("请完善血糖综合报告");
                        }else
                            contentText.setText("请完善血糖综合报告");
                    }
                }
            }else if(TextUtils.equals("1",info.sessionStatus)){
                // Status "1" shows only the icon_end image.
                stateImage.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                stateImage.setImageDrawable(ContextCompat.getDrawable(fragment,R.mipmap.icon_end));
            }

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Every screen launched from this row receives hidbtn set to true.
                    bundle.putBoolean("hidbtn", true);

                    // For status "1", nothing happens unless rxId is non-empty. This check is only
                    // TextUtils.isEmpty, so the literal "null" passes.
                    if (TextUtils.equals("1", info.sessionStatus)) {
                        if (!TextUtils.isEmpty(info.rxId)) {
                            // "13" opens its stored reportUrl. "14" and "15" build a report URL
                            // from the session id. Any other zxType still launches
                            // VoteWebActivity, but with no title or webUrl.
                            switch (info.zxType){
                                case "13":
                                    bundle.putString("title", "孕期血糖报告");
                                    bundle.putString("webUrl", info.reportUrl);
                                    break;
                                case "14":
                                    bundle.putString("title", "孕期血糖报告");
                                    // With sessionId "42" this becomes bloodSugarReportUrl
                                    // followed by "?token=", the current token and "&psqId=42".
                                    bundle.putString("webUrl", ApiUrls.bloodSugarReportUrl + "?token=" + CommonUtil.getToken() + "&psqId=" + info.sessionId);
                                    break;
                                case "15":
                                    bundle.putString("title", "孕期营养综合报告");
                                    bundle.putString("webUrl", ApiUrls.nutritionReportUrl + "?token=" + CommonUtil.getToken() + "&psqId=" + info.sessionId);
                                    break;
                            }
                            launchActivity(VoteWebActivity.class, bundle);
                        }
                    } else if (TextUtils.equals("0", info.sessionStatus)) {
                        // For filled "1", zxType "13" opens reportUrl or shows a toast. Other
                        // types open the report when rxId is set; otherwise they go to the chat
                        // room, which needs a roomId.
                        if (TextUtils.equals("1", getItem(position).filled)) {
                            if(TextUtils.equals(info.zxType,"13")){
                                if (!TextUtils.isEmpty(getItem(position).reportUrl)&&!TextUtils.equals("null",getItem(position).reportUrl)) {
                                    bundle.putString("title", "血糖报告");
                                    bundle.putString("webUrl", getItem(position).reportUrl);
                                    launchActivity(VoteWebActivity.class, bundle);
                                } else {
                                    showToast("医生还没有出报告");
                                }
                            }else{
                                if (!TextUtils.isEmpty(info.rxId)&&!TextUtils.equals("null",info.rxId)) {
                                    if(TextUtils.equals("15", info.zxType)){
                                        bundle.putString("title", "孕期营养综合报告");
                                        bundle.putString("webUrl", ApiUrls.nutritionReportUrl + "?token=" + CommonUtil.getToken() + "&psqId=" + info.sessionId);
                                    } else {
                                        bundle.putString("title", "孕期血糖报告");
                                        bundle.putString("webUrl", ApiUrls.bloodSugarReportUrl + "?token=" + CommonUtil.getToken() + "&psqId=" + info.sessionId);
                                    }
                                    launchActivity(VoteWebActivity.class, bundle);
                                }else {
                                    if (TextUtils.isEmpty(getItem(position).roomId)||TextUtils.equals("null",getItem(position).roomId)) {
                                        showToast("医生未接诊，请耐心等待");
                                    } else {
                                        // The chat screen receives the room id and doctor name
                                        // under the keys defined in AppConstants.
                                        bundle.putString(AppConstants.keyInquiryChatRoomId, getItem(position).roomId);
                                        bundle.putString(AppConstants.keyDoctorName, getItem(position).doctorName);
                                        launchActivity(NutritionChatActivity.class, bundle);
                                    }
                                }
                            }

                        } else if (TextUtils.equals("0", getItem(position).filled)) {
                            // For filled "0", zxType "13" opens NESActivity with the orderId. A
                            // filled value other than "0" or "1" leaves the tap doing nothing.
                            if(TextUtils.equals("13", info.zxType)){
                                bundle.putString("orderId", getItem(position).orderId);
                                launchActivity(NESActivity.class, bundle);
                            }else {
                                if(!TextUtils.isEmpty(info.rxId)&&!TextUtils.equals("null",info.rxId)){
                                    if(TextUtils.equals("15", info.zxType)){
                                        bundle.putString("title", "孕期营养综合报告");
                                        bundle.putString("webUrl", ApiUrls.nutritionReportUrl + "?token=" + CommonUtil.getToken() + "&psqId=" + info.sessionId);
                                    } else {
                                        bundle.putString("title", "孕期血糖报告");
                                        bundle.putString("webUrl", ApiUrls.bloodSugarReportUrl + "?token=" + CommonUtil.getToken() + "&psqId=" + info.sessionId);
                                    }
                                    launchActivity(VoteWebActivity.class, bundle);
                                } else {
                                    // Questionnaire bundles use the key from R.string.weburl
                                    // rather than the "webUrl" literal used for reports.
                                    if(TextUtils.equals("15", info.zxType)){
                                        // Same curTimes rule as the row text. Above 1 the follow-up
                                        // questionnaire number
                                        // times opens; otherwise the first survey opens.
                                        int times = parseTimes(info.curTimes);
                                        if(times>1){
                                            bundle.putString("title", "第("+times+")营养随访问卷");
                                            bundle.putString(fragment.getString(R.string.weburl), ApiUrls.nutritionFollowUpUrl+"?token="+ CommonUtil.getToken()+"&psqId="+info.sessionId);
                                        }else{
                                            bundle.putString("title", "营养综合调查问卷");
                                            bundle.putString(fragment.getString(R.string.weburl), ApiUrls.nutritionSurveyUrl+"?token="+ CommonUtil.getToken()+"&psqId="+info.sessionId);
                                        }
                                    }else{
                                        // Every type but "15" gets the blood sugar questionnaires;
                                        // for example, curTimes "2" gives the title 第(2)血糖随访问卷 and
                                        // the follow-up URL.
                                        int times = parseTimes(info.curTimes);
                                        if(times>1){
                                            bundle.putString("title", "第("+times+")血糖随访问卷");
                                            bundle.putString(fragment.getString(R.string.weburl), ApiUrls.bloodSugarFollowUpUrl+"?token="+ CommonUtil.getToken()+"&psqId="+info.sessionId);
                                        }else{
                                            bundle.putString("title", "血糖调查问卷");
                                            bundle.putString(fragment.getString(R.string.weburl), ApiUrls.bloodSugarSurveyUrl+"?token="+ CommonUtil.getToken()+"&psqId="+info.sessionId);
                                        }
                                    }
                                    launchActivity(VoteWebActivity.class, bundle);
                                }
                            }
                        }
                    } else {
                        // Any sessionStatus other than "0" or "1" only shows a toast.
                        showToast("咨询失效");
                    }

                }
            });
        }
    }

}
