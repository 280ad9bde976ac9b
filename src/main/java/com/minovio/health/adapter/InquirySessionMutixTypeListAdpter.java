/*
 * Binds a list of consultation session records to row views of ten layouts, picking the row kind
 * from each record's zxType string and, for types 14 and 15, also from its hint flag. getViewType
 * turns a record into an index from 0 to 9, and createViewHolder turns that index into one of ten
 * inner holder classes. Each holder looks up its child views once in its constructor and then
 * fills them in initWeight from getItem(position), so one holder is bound to different records
 * over time. All holders share the adapter's activity for image loading and colour lookup, and the
 * quick-inquiry row also uses it to start a detail screen. Rows with a badge map sessionStatus
 * "0", "2" and any other value to three label and colour styles.
 */
package com.minovio.health.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.ShareAnswerDetailActivity;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.DateFormatUtil;
import com.minovio.health.utils.ImageLoadUtil;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

/**
 * The type argument makes every row's record a SessionDoctorInfo; getData() and getItem(position),
 * which the holders read, are inherited from the base adapter.
 */
public class InquirySessionMutixTypeListAdpter extends FinalBaseTypeAdapter<InquirySessionDoctorListResult.SessionDoctorInfo> {
    /**
     * Holds the same object as the constructor's context, kept as a BaseActivity. Holders pass it
     * as the Context for ContextCompat colours and ImageLoadUtil, and QuickInquiryHolder calls
     * startActivity on it.
     */
    private BaseActivity activity;

    /**
     * The context must really be a BaseActivity, because the cast on the last line throws
     * ClassCastException otherwise. Ten layout ids go to the base class in a fixed order, and
     * getViewType below produces exactly ten indices, 0 through 9, whose rows line up by name with
     * that order (67 for 0, 8 for 1, through 15_hint for 9).
     */
    public InquirySessionMutixTypeListAdpter(FragmentActivity context, List<InquirySessionDoctorListResult.SessionDoctorInfo> data) {
        super(context, data, R.layout.item_ing_session_67, R.layout.item_ing_session_8, R.layout.item_ing_session_9,
                R.layout.item_ing_session_11,R.layout.item_ing_session_12,R.layout.item_ing_session_13,R.layout.item_ing_session_14,
                R.layout.item_ing_session_15,R.layout.item_ing_session_14_hint,R.layout.item_ing_session_15_hint);
        this.activity = (BaseActivity) context;
    }

    /**
     * zxType "6" and "7" share index 0, and "8", "9", "11", "12" and "13" give 1 to 5. "14" and
     * "15" have no case label and are handled in default, where a hint of "1" picks the hint
     * variant: "14" gives 8, otherwise 6, and "15" gives 9, otherwise 7. Any other string, such as
     * "10", falls back to 0. A null zxType throws NullPointerException, because a switch on a null
     * String fails before default is reached.
     */
    @Override
    protected int getViewType(int position) {
        switch (getData().get(position).zxType){
            case "6":
            case "7":
                return 0;
            case "8":
                return 1;
            case "9":
                return 2;
            case "11":
                return 3;
            case "12":
                return 4;
            case "13":
                return 5;
            // TextUtils.equals accepts nulls, so a null hint just selects the non-hint variant 6
            // or 7.
            default:
                if (TextUtils.equals("14",getData().get(position).zxType)){
                    if (TextUtils.equals("1",getData().get(position).hint)){
                        return 8;
                    }else {
                        return 6;
                    }
                }else if (TextUtils.equals("15",getData().get(position).zxType)){
                    if (TextUtils.equals("1",getData().get(position).hint)){
                        return 9;
                    }else {
                        return 7;
                    }
                }else {
                    return 0;
                }
        }
    }

    /**
     * The holder is chosen from viewType alone, and layoutId and parent play no part. Example: a
     * zxType "15" record with hint "1" gets 9 from getViewType and so a TimeOnlyHolder. The
     * default branch covers any value outside 0 to 9 and reuses the card holder.
     */
    @Override
    protected WeightInitListener createViewHolder(int viewType, int layoutId, View convertView, ViewGroup parent) {
        switch (viewType){
            case 0:
                return new DoctorCardHolder(convertView);
            case 1:
                return new DoctorNameStatusHolder(convertView);
            case 2:
                return new DoctorStatusHolder(convertView);
            case 3:
                return new DoctorMessageSimpleHolder(convertView);
            case 4:
                return new QuickInquiryHolder(convertView);
            case 5:
                return new DoctorMessageHolder(convertView);
            case 6:
                return new BloodSugarSessionHolder(convertView);
            case 7:
                return new NutritionSessionHolder(convertView);
            case 8:
                return new HintTimeHolder(convertView);
            case 9:
                return new TimeOnlyHolder(convertView);
            default:
                return new DoctorCardHolder(convertView);
        }
    }
    /**
     * Row for zxType 15 with hint "1", showing only the creation time. A null item and a null
     * createDate both leave the time view untouched, so it keeps whatever text and visibility its
     * layout or an earlier binding gave it.
     */
    public class TimeOnlyHolder implements WeightInitListener{

        TextView timeView;

        TimeOnlyHolder(View contextView){
            timeView = (TextView) contextView.findViewById(R.id.time);
        }
        @Override
        public void initWeight(int position) {
            InquirySessionDoctorListResult.SessionDoctorInfo data = getItem(position);
            if (data != null) {
                if (data.createDate != null)
                {
                    // Reformats from a pattern with seconds to one without seconds. Every time
                    // view in this adapter uses the same two patterns.
                    timeView.setText(DateFormatUtil.reformat(data.createDate,
                            "yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd HH:mm"));
                    timeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Row for zxType 14 with hint "1". Its binding code is the same as TimeOnlyHolder's, and the
     * two are kept apart only by view type 8 versus 9.
     */
    public class HintTimeHolder implements WeightInitListener{

        TextView timeView;

        HintTimeHolder(View contextView){
            timeView = (TextView) contextView.findViewById(R.id.time);
        }
        @Override
        public void initWeight(int position) {
            InquirySessionDoctorListResult.SessionDoctorInfo data = getItem(position);
            if (data != null) {
                if (data.createDate != null)
                {
                    timeView.setText(DateFormatUtil.reformat(data.createDate,
                            "yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd HH:mm"));
                    timeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Row for zxType 15 without hint "1": a numbered nutrition-plan title, a three-way status
     * badge and the creation time. The item is used without a null check. Everything depends on a
     * non-empty createDate, and when it is empty no view changes at all, not even the status
     * view's visibility.
     */
    public class NutritionSessionHolder implements WeightInitListener{

        TextView messageView;
        TextView statusView;
        TextView timeView;

        NutritionSessionHolder(View contextView){
            messageView = (TextView) contextView.findViewById(R.id.SessionMessage_TV);
            statusView = (TextView) contextView.findViewById(R.id.InquirySessionStatus_TV);
            timeView = (TextView) contextView.findViewById(R.id.time);
        }
        @Override
        public void initWeight(int position) {
            InquirySessionDoctorListResult.SessionDoctorInfo data = getItem(position);
            if (!TextUtils.isEmpty(data.createDate)) {
                // A curTimes of "1" uses the fixed first-time wording. Any other value goes inside
                // the brackets, so "3" gives 第(3)次营养定制. A null curTimes throws
                // NullPointerException in this String switch.
                switch (data.curTimes) {
                    case "1":
                        messageView.setText("第一次营养定制");
                        break;
                    default:
                        messageView.setText("第(" + data.curTimes + ")次营养定制");
                        break;
                }
                statusView.setVisibility(View.VISIBLE);
                // sessionStatus "0" gets the red in-progress badge and "2" the grey invalid badge.
                // Any other value, null included, gets the grey ended badge, because equals is
                // called on the literal and not on the field.
                if ("0".equals(data.sessionStatus)) {
                    statusView.setBackgroundResource(R.drawable.shape_inquriy_button_bg);
                    statusView.setTextColor(ContextCompat.getColor(activity, R.color.theme_red));
                    statusView.setText("进行中");
                } else if ("2".equals(data.sessionStatus)) {
                    statusView.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                    statusView.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                    statusView.setText("无效");
                } else {
                    statusView.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                    statusView.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                    statusView.setText("已结束");
                }
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(DateFormatUtil.reformat(data.createDate,
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd HH:mm"));
            }
        }
    }

    /**
     * Row for zxType 14 without hint "1". Its logic matches NutritionSessionHolder except that the
     * title names blood-sugar management and the status view is made visible before the createDate
     * check. The badge view therefore shows even when the rest of the row is skipped.
     */
    public class BloodSugarSessionHolder implements WeightInitListener{

        TextView messageView;
        TextView statusView;
        TextView timeView;

        BloodSugarSessionHolder(View contextView){
            messageView = (TextView) contextView.findViewById(R.id.SessionMessage_TV);
            statusView = (TextView) contextView.findViewById(R.id.InquirySessionStatus_TV);
            timeView = (TextView) contextView.findViewById(R.id.time);
        }
        @Override
        public void initWeight(int position) {
            InquirySessionDoctorListResult.SessionDoctorInfo data = getItem(position);
            statusView.setVisibility(View.VISIBLE);
            // An empty or null createDate skips the title, the badge style and the time, and those
            // views keep their earlier state.
            if (!TextUtils.isEmpty(data.createDate)) {
                // Same numbering rule as the nutrition row: "1" gives the first-time title and "2"
                // gives 第(2)次血糖管理. A null curTimes throws NullPointerException here too.
                switch (data.curTimes) {
                    case "1":
                        messageView.setText("第一次血糖管理");
                        break;
                    default:
                        messageView.setText("第("+data.curTimes+")次血糖管理");
                        break;
                }
                if ("0".equals(data.sessionStatus)){
                    statusView.setBackgroundResource(R.drawable.shape_inquriy_button_bg);
                    statusView.setTextColor(ContextCompat.getColor(activity, R.color.theme_red));
                    statusView.setText("进行中");
                }else if("2".equals(data.sessionStatus)){
                    statusView.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                    statusView.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                    statusView.setText("无效");
                }else {
                    statusView.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                    statusView.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                    statusView.setText("已结束");
                }
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(DateFormatUtil.reformat(data.createDate,
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd HH:mm"));
            }
        }
    }

    /**
     * Row for zxType 13: doctor photo, unread dot, hospital line, last message and time. Unlike
     * the badge rows, it has no status badge and no doctor name.
     */
    public class DoctorMessageHolder implements WeightInitListener{

        ImageView photoView;
        ImageView redDotView;
        TextView hospitalView;
        TextView messageView;
        TextView timeView;

        DoctorMessageHolder(View contextView){
            photoView = (ImageView) contextView.findViewById(R.id.InquirySessionPhoto_ENIV);
            redDotView = (ImageView) contextView.findViewById(R.id.InquirySessionRedDot_IV);
            hospitalView = (TextView) contextView.findViewById(R.id.unitsName);
            messageView = (TextView) contextView.findViewById(R.id.SessionMessage_TV);
            timeView = (TextView) contextView.findViewById(R.id.time);
        }


        @Override
        public void initWeight(int position) {

            InquirySessionDoctorListResult.SessionDoctorInfo data = getItem(position);
            // A gender of null or "1" keeps the male placeholder, and any other value, even an
            // empty string, picks the female one. The placeholder goes to ImageLoadUtil along with
            // the avatar URL built from avatarUrl.
            int defaultHeadImage =  R.drawable.icon_male_doctor;
            if (data.gender != null && !data.gender.equals("1"))
            {
                defaultHeadImage = R.drawable.icon_woman_doctor;
            }
            ImageLoadUtil.loadImage(activity, ImageLoadUtil.buildImageUrl(data.avatarUrl), defaultHeadImage, photoView);
            // The dot's visibility is set both ways on every bind, so a reused row never keeps a
            // dot from an earlier record.
            if (data.mRedDot) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.GONE);
            }
            // Builds "hospital units" joined by one space. With hospitalName "A" and units "B" the
            // text is "A B", and with only units "B" it is " B" with a leading space. The empty
            // setText in the else branch clears an earlier record's text before the append.
            if(!TextUtils.isEmpty(data.hospitalName)) {
                hospitalView.setText(data.hospitalName);
            } else {
                hospitalView.setText("");
            }
            if(!TextUtils.isEmpty(data.units)) {
                hospitalView.append(" "+data.units);
            }
            // The literal text "null" is shown as an empty message. A null or empty lastMessage
            // clears the view.
            messageView.setText("");
            if (!TextUtils.isEmpty(data.lastMessage)) {
                if (!data.lastMessage.equals("null")) {
                    messageView.setText(data.lastMessage);
                } else {
                    messageView.setText("");
                }
            }
            // createDate goes to the reformatter without the emptiness check used by the session
            // rows. What a null or empty value produces is up to DateFormatUtil.
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(DateFormatUtil.reformat(data.createDate,
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * Row for zxType 12: a quick-inquiry question with a state icon and a hospital line. A click
     * opens ShareAnswerDetailActivity for that question.
     */
    public class QuickInquiryHolder implements WeightInitListener{

        RelativeLayout layoutView;

        TextView subjectView;
        TextView subjectTwoView;
        TextView hospitalView;
        ImageView flagView;

        QuickInquiryHolder(View contextView){
            // layoutView is the click target, and the listener is attached to it rather than to
            // the row's root view.
            layoutView= (RelativeLayout) contextView.findViewById(R.id.typeTwoRL);

            subjectView = (TextView) contextView.findViewById(R.id.subject);
            subjectTwoView = (TextView) contextView.findViewById(R.id.subjectTwo);
            hospitalView = (TextView) contextView.findViewById(R.id.quickInquiryDoctorHospital_TV);
            flagView = (ImageView) contextView.findViewById(R.id.quickInquiryFlag);
        }


        @Override
        public void initWeight(int position) {
            final InquirySessionDoctorListResult.SessionDoctorInfo data = getItem(position);
            // Both subject views are hidden first and exactly one is shown again below, so a
            // reused row never shows both. Status "1" and "2" put the content in subjectView and
            // show the hospital line, each with its own icon. Any other status, null included,
            // uses subjectTwoView and hides the hospital line.
            subjectView.setVisibility(View.GONE);
            subjectTwoView.setVisibility(View.GONE);
            if (TextUtils.equals("1", data.sessionStatus)) {
                flagView.setImageResource(R.drawable.icon_have_to_solve);
                subjectView.setText(data.quickInterrogationContent);
                subjectView.setVisibility(View.VISIBLE);
                hospitalView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("2", data.sessionStatus)) {
                flagView.setImageResource(R.mipmap.icon_invalid);
                subjectView.setText(data.quickInterrogationContent);
                subjectView.setVisibility(View.VISIBLE);
                hospitalView.setVisibility(View.VISIBLE);
            } else {
                flagView.setImageResource(R.drawable.icon_answer_gray);
                subjectTwoView.setText(data.quickInterrogationContent);
                subjectTwoView.setVisibility(View.VISIBLE);
                hospitalView.setVisibility(View.GONE);
            }

            // The hospital text is rebuilt even when the view was just hidden, using the same
            // "hospital units" join as the other rows.
            hospitalView.setText("");
            if (!TextUtils.isEmpty(data.hospitalName)) {
                hospitalView.setText(data.hospitalName);
            }
            if(!TextUtils.isEmpty(data.units))
            {
                hospitalView.append(" "+data.units);
            }
            // A new listener replaces the previous one on every bind. It captures this bind's
            // final data, so a click on a reused row opens the record it shows now. The session id
            // is passed under the key quickInterrogationId, with isShareAnswer set to false.
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("quickInterrogationId", data.sessionId);
                    b.putBoolean("isShareAnswer",false);
                    Intent intent = new Intent(activity, ShareAnswerDetailActivity.class);
                    intent.putExtras(b);
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Row for zxType 11. Its binding matches DoctorMessageHolder's, except that the hospital line
     * is cleared up front instead of in an else branch, which gives the same text.
     */
    public class DoctorMessageSimpleHolder implements WeightInitListener{

        ImageView photoView;
        ImageView redDotView;
        TextView hospitalView;
        TextView messageView;
        TextView timeView;

        DoctorMessageSimpleHolder(View contextView){
            photoView = (ImageView) contextView.findViewById(R.id.InquirySessionPhoto_ENIV);
            redDotView = (ImageView) contextView.findViewById(R.id.InquirySessionRedDot_IV);
            hospitalView = (TextView) contextView.findViewById(R.id.unitsName);
            messageView = (TextView) contextView.findViewById(R.id.SessionMessage_TV);
            timeView = (TextView) contextView.findViewById(R.id.time);
        }


        @Override
        public void initWeight(int position) {

            InquirySessionDoctorListResult.SessionDoctorInfo data = getItem(position);
            // Same gender rule as the other rows: null or "1" keeps the male placeholder, and any
            // other value picks the female one.
            int defaultHeadImage =  R.drawable.icon_male_doctor;
            if (data.gender != null && !data.gender.equals("1"))
            {
                defaultHeadImage = R.drawable.icon_woman_doctor;
            }
            ImageLoadUtil.loadImage(activity, ImageLoadUtil.buildImageUrl(data.avatarUrl), defaultHeadImage, photoView);
            if (data.mRedDot) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.GONE);
            }
            hospitalView.setText("");
            if(!TextUtils.isEmpty(data.hospitalName)) {
                hospitalView.setText(data.hospitalName);
            }
            if(!TextUtils.isEmpty(data.units)) {
                hospitalView.append(" "+data.units);
            }
            // The string "null" clears the message. A null or empty value clears it too.
            messageView.setText("");
            if (!TextUtils.isEmpty(data.lastMessage)) {
                if (!data.lastMessage.equals("null")) {
                    messageView.setText(data.lastMessage);
                } else {
                    messageView.setText("");
                }
            }
            // The time is always made visible and filled, with no check on createDate.
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(DateFormatUtil.reformat(data.createDate,
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * Row for zxType 9: doctor photo, name, office, hospital line, status badge and time, with no
     * unread dot.
     */
    public class DoctorStatusHolder implements WeightInitListener{

        ImageView photoView;
        TextView statusView;
        TextView hospitalView;
        TextView doctorNameView;
        TextView officeView;

        TextView timeView;

        DoctorStatusHolder(View contextView){
            photoView = (ImageView) contextView.findViewById(R.id.InquirySessionPhoto_ENIV);
            statusView = (TextView) contextView.findViewById(R.id.InquirySessionStatus_TV);

            hospitalView = (TextView) contextView.findViewById(R.id.unitsName);
            doctorNameView = (TextView) contextView.findViewById(R.id.doctorName);
            officeView = (TextView) contextView.findViewById(R.id.office);
            timeView = (TextView) contextView.findViewById(R.id.time);

        }


        @Override
        public void initWeight(int position) {

            InquirySessionDoctorListResult.SessionDoctorInfo data = getItem(position);

            int defaultHeadImage =  R.drawable.icon_male_doctor;
            if (data.gender != null && !data.gender.equals("1"))
            {
                defaultHeadImage = R.drawable.icon_woman_doctor;
            }
            ImageLoadUtil.loadImage(activity, ImageLoadUtil.buildImageUrl(data.avatarUrl), defaultHeadImage, photoView);


            // Name and office are written only when non-empty and are never cleared here. An empty
            // value therefore leaves whatever text the view already holds.
            if(!TextUtils.isEmpty(data.doctorName)) {
                doctorNameView.setText(data.doctorName);
            }
            if(!TextUtils.isEmpty(data.office)) {
                officeView.setText(data.office);
            }

            hospitalView.setText("");
            if(!TextUtils.isEmpty(data.hospitalName)) {
                hospitalView.setText(data.hospitalName);
            }
            if(!TextUtils.isEmpty(data.units)) {
                hospitalView.append(" "+data.units);
            }

            // The labels differ from the session rows: "0" reads awaiting consultation (待问诊), "2"
            // reads expired (已失效), and any other value reads ended. The badge is red for "0" and
            // grey otherwise.
            statusView.setVisibility(View.VISIBLE);
            if ("0".equals(data.sessionStatus)){
                statusView.setBackgroundResource(R.drawable.shape_inquriy_button_bg);
                statusView.setTextColor(ContextCompat.getColor(activity, R.color.theme_red));
                statusView.setText("待问诊");
            }else if("2".equals(data.sessionStatus)){
                statusView.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                statusView.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                statusView.setText("已失效");
            }else {
                statusView.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                statusView.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                statusView.setText("已结束");
            }
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(DateFormatUtil.reformat(data.createDate,
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * Row for zxType 8. It binds the same fields as DoctorStatusHolder with the same status
     * labels, but sets the time before the badge.
     */
    public class DoctorNameStatusHolder implements WeightInitListener{

        ImageView photoView;
        TextView doctorNameView;
        TextView officeView;
        TextView hospitalView;
        TextView statusView;
        TextView timeView;

        DoctorNameStatusHolder(View contextView){
            photoView = (ImageView) contextView.findViewById(R.id.InquirySessionPhoto_ENIV);
            doctorNameView = (TextView) contextView.findViewById(R.id.doctorName);
            officeView = (TextView) contextView.findViewById(R.id.office);
            hospitalView = (TextView) contextView.findViewById(R.id.unitsName);
            statusView = (TextView) contextView.findViewById(R.id.InquirySessionStatus_TV);
            timeView = (TextView) contextView.findViewById(R.id.time);
        }

        @Override
        public void initWeight(int position) {

            InquirySessionDoctorListResult.SessionDoctorInfo data = getItem(position);

            int defaultHeadImage =  R.drawable.icon_male_doctor;
            if (data.gender != null && !data.gender.equals("1"))
            {
                defaultHeadImage = R.drawable.icon_woman_doctor;
            }
            ImageLoadUtil.loadImage(activity, ImageLoadUtil.buildImageUrl(data.avatarUrl), defaultHeadImage, photoView);

            if(!TextUtils.isEmpty(data.doctorName)) {
                doctorNameView.setText(data.doctorName);
            }
            if(!TextUtils.isEmpty(data.office)) {
                officeView.setText(data.office);
            }

            hospitalView.setText("");
            if(!TextUtils.isEmpty(data.hospitalName)) {
                hospitalView.setText(data.hospitalName);
            }
            if(!TextUtils.isEmpty(data.units)) {
                hospitalView.append(" "+data.units);
            }

            // The time is filled before the badge. The two steps touch different views, so their
            // order does not change the result.
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(DateFormatUtil.reformat(data.createDate,
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm"));

            statusView.setVisibility(View.VISIBLE);
            if ("0".equals(data.sessionStatus)){
                statusView.setBackgroundResource(R.drawable.shape_inquriy_button_bg);
                statusView.setTextColor(ContextCompat.getColor(activity, R.color.theme_red));
                statusView.setText("待问诊");
            }else if("2".equals(data.sessionStatus)){
                statusView.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                statusView.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                statusView.setText("已失效");
            }else {
                statusView.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                statusView.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                statusView.setText("已结束");
            }

        }
    }

    /**
     * Row for zxType 6 and 7, and the fallback for any unrecognised type: photo, unread dot, name,
     * office, hospital line, a time line and a status badge.
     */
    public class DoctorCardHolder implements WeightInitListener{

        ImageView photoView;
        ImageView redDotView;
        TextView statusView;
        TextView doctorNameView;
        TextView officeView;
        TextView hospitalView;
        TextView dividerView;
        TextView seeDoctorNameView;

        DoctorCardHolder(View contextView){
            // Name and office come from different ids here (InquiryDoctorName_TV and
            // InquiryDoctorPosition_TV) than in the other doctor rows, which use doctorName and
            // office.
            photoView = (ImageView) contextView.findViewById(R.id.InquirySessionPhoto_ENIV);
            redDotView = (ImageView) contextView.findViewById(R.id.InquirySessionRedDot_IV);
            statusView = (TextView) contextView.findViewById(R.id.InquirySessionStatus_TV);

            doctorNameView = (TextView) contextView.findViewById(R.id.InquiryDoctorName_TV);
            officeView = (TextView) contextView.findViewById(R.id.InquiryDoctorPosition_TV);
            hospitalView = (TextView) contextView.findViewById(R.id.unitsName);
            dividerView = (TextView) contextView.findViewById(R.id.divider);
            seeDoctorNameView = (TextView) contextView.findViewById(R.id.InquirySeeDoctorName_TV);

        }


        @Override
        public void initWeight(int position) {
            InquirySessionDoctorListResult.SessionDoctorInfo data = getItem(position);

            int defaultHeadImage =  R.drawable.icon_male_doctor;
            if (data.gender != null && !data.gender.equals("1"))
            {
                defaultHeadImage = R.drawable.icon_woman_doctor;
            }
            ImageLoadUtil.loadImage(activity, ImageLoadUtil.buildImageUrl(data.avatarUrl), defaultHeadImage, photoView);
            if (data.mRedDot) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.GONE);
            }
            // An empty office hides the office view. A non-empty office shows it again.
            if(!TextUtils.isEmpty(data.office)) {
                officeView.setText(data.office);
                officeView.setVisibility(View.VISIBLE);
            } else {
                officeView.setVisibility(View.GONE);
            }

            // The name is written only when non-empty. Unlike the office view, it is never hidden.
            if(!TextUtils.isEmpty(data.doctorName)) {
                doctorNameView.setText(data.doctorName);
            }
            hospitalView.setText("");
            if(!TextUtils.isEmpty(data.hospitalName)) {
                hospitalView.setText(data.hospitalName);
            }
            if(!TextUtils.isEmpty(data.units)) {
                hospitalView.append(" "+data.units);
            }



            // The divider is hidden on every bind, and nothing in this holder shows it again.
            dividerView.setVisibility(View.GONE);

            // The time goes into seeDoctorNameView, but whether it is written depends on curTimes
            // being non-empty, not on createDate. With an empty curTimes the view keeps its
            // earlier text.
            if (!TextUtils.isEmpty(data.curTimes)) {
                seeDoctorNameView.setText(DateFormatUtil.reformat(data.createDate,
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd HH:mm"));
            }

            // "0" gets the red in-progress badge, "2" the grey expired badge, and any other value
            // the grey ended badge. This is the only row that pairs the in-progress wording with
            // the expired wording.
            statusView.setVisibility(View.VISIBLE);
            if ("0".equals(data.sessionStatus)){
                statusView.setBackgroundResource(R.drawable.shape_inquriy_button_bg);
                statusView.setTextColor(ContextCompat.getColor(activity, R.color.theme_red));
                statusView.setText("进行中");
            }else if("2".equals(data.sessionStatus)){
                statusView.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                statusView.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                statusView.setText("已失效");
            }else {
                statusView.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                statusView.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                statusView.setText("已结束");
            }


        }
    }
}
