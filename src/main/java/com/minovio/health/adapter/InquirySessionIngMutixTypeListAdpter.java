/*
 * Shows a mixed list of inquiry sessions. Each entry's zxType string picks one of ten row layouts
 * and a matching holder class; for "14" and "15" the entry's hint flag also takes part.
 * getViewType turns an entry into a type number from 0 to 9, createViewHolder builds the holder
 * for that number, and the holder's initWeight fills its views from the entry at the given
 * position. All holders share the adapter's activity for loading avatars, resolving colours and
 * starting screens. A row may be bound again to another entry, so most holders reset text,
 * visibility or listeners before filling them.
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
import com.minovio.health.protocol.model.InquirySessionDoctorListResult.SessionDoctorInfo;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

/**
 * The inner holders are not static, so each one can call getItem and read the activity field of
 * the adapter that encloses it.
 */
public class InquirySessionIngMutixTypeListAdpter extends FinalBaseTypeAdapter<InquirySessionDoctorListResult.SessionDoctorInfo> {

    /**
     * This is the context passed to the constructor, kept as a BaseActivity. The holders use it to
     * load images, look up colours and start ShareAnswerDetailActivity.
     */
    private final BaseActivity activity;

    /**
     * The layouts are listed so that the n-th one lines up with view type n from getViewType.
     * Index 0 is the home layout for zxType "6" and "7". Indexes 1 to 7 follow zxType "8" to "15",
     * skipping "10". Indexes 8 and 9 are the hint variants of "14" and "15". The context must be a
     * BaseActivity, because the cast below throws ClassCastException for any other
     * FragmentActivity.
     */
    public InquirySessionIngMutixTypeListAdpter(FragmentActivity context, List<InquirySessionDoctorListResult.SessionDoctorInfo> data) {
        super(context, data, R.layout.item_ing_home_session_67,
                R.layout.item_ing_session_8, R.layout.item_ing_session_9,
                R.layout.item_ing_session_11, R.layout.item_ing_session_12,
                R.layout.item_ing_session_13, R.layout.item_ing_session_14,
                R.layout.item_ing_session_15, R.layout.item_ing_session_14_hint,
                R.layout.item_ing_session_15_hint);
        activity = (BaseActivity) context;
    }

    @Override
    protected int getViewType(int position) {
        // Maps the entry's zxType to a type number. For example, zxType "14" with hint "1" gives
        // 8, while "14" with hint null or "0" gives 6. In the same way, "15" gives 9 or 7.
        switch (getData().get(position).zxType) {
            case "6":
            case "7":
            // The default sits with "6" and "7", so any unlisted zxType, such as "10", gets type 0
            // and the home layout.
            default:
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
            case "14":
                // TextUtils.equals accepts null, so a missing hint counts as not "1" and the plain
                // layout is chosen.
                if (TextUtils.equals("1", getData().get(position).hint)) {
                    return 8;
                } else
                    return 6;
            case "15":
                if (TextUtils.equals("1", getData().get(position).hint)) {
                    return 9;
                } else
                    return 7;
        }
    }

    @Override
    protected WeightInitListener createViewHolder(int type, int position, View view, ViewGroup parent) {
        // Each case builds the holder that reads the views of layout number type. The default
        // falls through to case 0, so a number outside 0 to 9 gets a PhotoRedDotMessageOnlyHolder.
        switch (type) {
            default:
            case 0:
                return new PhotoRedDotMessageOnlyHolder(view);
            case 1:
                return new DoctorStatusHolder(view);
            case 2:
                return new DoctorInfoHolder(view);
            case 3:
                return new PhotoRedDotMessageHolder(view);
            case 4:
                return new QuickInquiryHolder(view);
            case 5:
                return new PhotoRedDotUnitHolder(view);
            case 6:
                return new SessionMessageTextHolder(view);
            case 7:
                return new SessionMessageHolder(view);
            case 8:
                return new BloodHintHolder(view);
            case 9:
                return new NutritionHintHolder(view);

        }
    }


    /**
     * Holder for type 0, which covers zxType "6", "7" and any unlisted value. It shows the avatar,
     * a red-dot marker, the hospital and units line, and the last message.
     * PhotoRedDotMessageHolder and PhotoRedDotUnitHolder bind in the same way; only the layout
     * they are built from differs.
     */
    public class PhotoRedDotMessageOnlyHolder implements WeightInitListener {
        ImageView mPhotoIV;
        ImageView mRedDotIV;
        TextView mUnitsNameTV;
        TextView mSessionMessageTV;

        /**
         * The views are looked up here once and kept in fields, which initWeight rewrites on every
         * call.
         */
        PhotoRedDotMessageOnlyHolder(View itemView) {
            mPhotoIV = itemView.findViewById(R.id.InquirySessionPhoto_ENIV);
            mRedDotIV = itemView.findViewById(R.id.InquirySessionRedDot_IV);
            mUnitsNameTV = itemView.findViewById(R.id.unitsName);
            mSessionMessageTV = itemView.findViewById(R.id.SessionMessage_TV);
        }

        @Override
        public void initWeight(int position) {

            final SessionDoctorInfo sessionDoctorInfo = getItem(position);
            // The avatar placeholder depends on gender. A null or "1" gender keeps the male icon;
            // any other value, such as "2", switches to the woman icon.
            int gonderImage = R.drawable.icon_male_doctor;//gone=1
            if (sessionDoctorInfo.gender != null && !sessionDoctorInfo.gender.equals("1")) {
                gonderImage = R.drawable.icon_woman_doctor; //gone!=1
            }
            ImageUtils.loadCirclePlaceholder(activity,
                    ImageUtils.getFullUrl(sessionDoctorInfo.avatarUrl), gonderImage, mPhotoIV);
            //判断有无红点
            if (sessionDoctorInfo.mRedDot) {
                // Visibility is set in both branches, so a row that is bound again does not keep a
                // dot left over from its previous entry.
                mRedDotIV.setVisibility(View.VISIBLE);
            } else {
                mRedDotIV.setVisibility(View.GONE);
            }
            //设置医院,科室
            mUnitsNameTV.setText("");
            // The line was cleared just before this. hospitalName is set first and units is
            // appended after a space. With "A" and "B" the line reads "A B"; with only units "B"
            // it reads " B" with a leading space; with neither it stays empty.
            if (!TextUtils.isEmpty(sessionDoctorInfo.hospitalName)) {
                mUnitsNameTV.setText(sessionDoctorInfo.hospitalName);
            }
            if (!TextUtils.isEmpty(sessionDoctorInfo.units)) {
                mUnitsNameTV.append(" " + sessionDoctorInfo.units);
            }
            //设置其他内容
            mSessionMessageTV.setText("");
            // The last message is shown unless it is null, empty or the literal text "null". The
            // view was cleared above, so in those three cases it shows nothing.
            if (!TextUtils.isEmpty(sessionDoctorInfo.lastMessage)) {
                if (!sessionDoctorInfo.lastMessage.equals("null")) {//如果返回数据有字符串"null"就显示为空
                    mSessionMessageTV.setText(sessionDoctorInfo.lastMessage);
                } else {
                    mSessionMessageTV.setText("");
                }

            }
        }
    }

    /**
     * Holder for type 3 (zxType "11"). It has the same fields and the same binding rules as type
     * 0, applied to its own layout.
     */
    public class PhotoRedDotMessageHolder implements WeightInitListener {
        ImageView mPhotoIV;
        ImageView mRedDotIV;
        TextView mUnitsNameTV;
        TextView mSessionMessageTV;

        PhotoRedDotMessageHolder(View itemView) {
            mPhotoIV = itemView.findViewById(R.id.InquirySessionPhoto_ENIV);
            mRedDotIV = itemView.findViewById(R.id.InquirySessionRedDot_IV);
            mUnitsNameTV = itemView.findViewById(R.id.unitsName);
            mSessionMessageTV = itemView.findViewById(R.id.SessionMessage_TV);
        }

        @Override
        public void initWeight(int position) {
            final SessionDoctorInfo sessionDoctorInfo = getItem(position);
            int gonderImage = R.drawable.icon_male_doctor;//gone=1
            if (sessionDoctorInfo.gender != null && !sessionDoctorInfo.gender.equals("1")) {
                gonderImage = R.drawable.icon_woman_doctor; //gone!=1
            }
            // Same avatar rule as type 0: a null or "1" gender gives the male placeholder, and any
            // other value gives the woman one.
            ImageUtils.loadCirclePlaceholder(activity,
                    ImageUtils.getFullUrl(sessionDoctorInfo.avatarUrl), gonderImage, mPhotoIV);

            //判断有无红点
            if (sessionDoctorInfo.mRedDot) {
                mRedDotIV.setVisibility(View.VISIBLE);
            } else {
                mRedDotIV.setVisibility(View.GONE);
            }
            //设置医院,科室
            mUnitsNameTV.setText("");
            if (!TextUtils.isEmpty(sessionDoctorInfo.hospitalName)) {
                mUnitsNameTV.setText(sessionDoctorInfo.hospitalName);
            }
            // The units text is appended only after the hospital name has been set or the line
            // cleared. Reversing these two steps would put the units before the hospital name.
            if (!TextUtils.isEmpty(sessionDoctorInfo.units)) {
                mUnitsNameTV.append(" " + sessionDoctorInfo.units);
            }
            //设置其他内容
            mSessionMessageTV.setText("");
            if (!TextUtils.isEmpty(sessionDoctorInfo.lastMessage)) {
                if (!sessionDoctorInfo.lastMessage.equals("null")) {//如果返回数据有字符串"null"就显示为空
                    mSessionMessageTV.setText(sessionDoctorInfo.lastMessage);
                } else {
                    mSessionMessageTV.setText("");
                }

            }
        }
    }

    /**
     * Holder for type 5 (zxType "13"). It binds exactly as the two photo and red-dot holders above
     * do.
     */
    public class PhotoRedDotUnitHolder implements WeightInitListener {
        ImageView mPhotoIV;
        ImageView mRedDotIV;
        TextView mUnitsNameTV;
        TextView mSessionMessageTV;

        PhotoRedDotUnitHolder(View itemView) {
            mPhotoIV = itemView.findViewById(R.id.InquirySessionPhoto_ENIV);
            mRedDotIV = itemView.findViewById(R.id.InquirySessionRedDot_IV);
            mUnitsNameTV = itemView.findViewById(R.id.unitsName);
            mSessionMessageTV = itemView.findViewById(R.id.SessionMessage_TV);
        }

        @Override
        public void initWeight(int position) {
            final SessionDoctorInfo sessionDoctorInfo = getItem(position);
            int gonderImage = R.drawable.icon_male_doctor;//gone=1
            if (sessionDoctorInfo.gender != null && !sessionDoctorInfo.gender.equals("1")) {
                gonderImage = R.drawable.icon_woman_doctor; //gone!=1
            }
            ImageUtils.loadCirclePlaceholder(activity,
                    ImageUtils.getFullUrl(sessionDoctorInfo.avatarUrl), gonderImage, mPhotoIV);


            //判断有无红点
            if (sessionDoctorInfo.mRedDot) {
                mRedDotIV.setVisibility(View.VISIBLE);
            } else {
                mRedDotIV.setVisibility(View.GONE);
            }
            //设置医院,科室
            mUnitsNameTV.setText("");
            if (!TextUtils.isEmpty(sessionDoctorInfo.hospitalName)) {
                mUnitsNameTV.setText(sessionDoctorInfo.hospitalName);
            }
            if (!TextUtils.isEmpty(sessionDoctorInfo.units)) {
                mUnitsNameTV.append(" " + sessionDoctorInfo.units);
            }
            //设置其他内容
            mSessionMessageTV.setText("");
            if (!TextUtils.isEmpty(sessionDoctorInfo.lastMessage)) {
                if (!sessionDoctorInfo.lastMessage.equals("null")) {//如果返回数据有字符串"null"就显示为空
                    mSessionMessageTV.setText(sessionDoctorInfo.lastMessage);

                } else {
                    mSessionMessageTV.setText("");
                }

            }
        }
    }

    /**
     * Holder for type 1 (zxType "8"). It shows the avatar, doctor name, office and hospital line,
     * plus a status badge whose background, text colour and text all depend on sessionStatus.
     */
    public class DoctorStatusHolder implements WeightInitListener {
        ImageView mPhotoIV;
        TextView mDoctorNameTV;
        TextView mOfficeTV;
        TextView mHosipitalNameTV;
        TextView mInquirySessionStatus;

        DoctorStatusHolder(View itemView) {
            mPhotoIV = itemView.findViewById(R.id.InquirySessionPhoto_ENIV);
            mDoctorNameTV = itemView.findViewById(R.id.doctorName);
            mOfficeTV = itemView.findViewById(R.id.office);
            mHosipitalNameTV = itemView.findViewById(R.id.unitsName);
            mInquirySessionStatus = itemView.findViewById(R.id.InquirySessionStatus_TV);
        }

        @Override
        public void initWeight(int position) {
            SessionDoctorInfo sessionDoctorInfo = getItem(position);
            int gonderImage = R.drawable.icon_male_doctor;//gone=1
            if (sessionDoctorInfo.gender != null && !sessionDoctorInfo.gender.equals("1")) {
                gonderImage = R.drawable.icon_woman_doctor; //gone!=1
            }
            ImageUtils.loadCirclePlaceholder(activity,
                    ImageUtils.getFullUrl(sessionDoctorInfo.avatarUrl), gonderImage, mPhotoIV);
            if (!TextUtils.isEmpty(sessionDoctorInfo.doctorName)) {
                mDoctorNameTV.setText(sessionDoctorInfo.doctorName);
            }
            if (!TextUtils.isEmpty(sessionDoctorInfo.office)) {
                mOfficeTV.setText(sessionDoctorInfo.office);
            }
            //设置医院
            mHosipitalNameTV.setText("");
            if (!TextUtils.isEmpty(sessionDoctorInfo.hospitalName)) {
                mHosipitalNameTV.setText(sessionDoctorInfo.hospitalName);
            }
            if (!TextUtils.isEmpty(sessionDoctorInfo.units)) {
                mHosipitalNameTV.append(" " + sessionDoctorInfo.units);
            }
            // Status "0" reads as awaiting consultation in red, "2" as expired and any other value
            // as ended in grey, as in the full session list, so a reused row shows its own status.
            if ("0".equals(sessionDoctorInfo.sessionStatus)) {
                mInquirySessionStatus.setBackgroundResource(R.drawable.shape_inquriy_button_bg);
                mInquirySessionStatus.setTextColor(ContextCompat.getColor(activity, R.color.theme_red));
                mInquirySessionStatus.setText("待问诊");
            } else {
                mInquirySessionStatus.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                mInquirySessionStatus.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                // A null sessionStatus also takes this branch, because "0".equals(null) is false.
                // The badge then turns grey and reads 已结束.
                mInquirySessionStatus.setText("2".equals(sessionDoctorInfo.sessionStatus) ? "已失效" : "已结束");
            }
        }
    }

    /**
     * Holder for type 2 (zxType "9"). It shows the avatar, doctor name, office and hospital line,
     * with no status badge and no red dot.
     */
    public class DoctorInfoHolder implements WeightInitListener {
        ImageView mPhotoIV;
        TextView mUnitsNameTV;
        TextView mDoctorNameTV;
        TextView mOfficeTV;

        DoctorInfoHolder(View itemView) {
            mPhotoIV = itemView.findViewById(R.id.InquirySessionPhoto_ENIV);
            mUnitsNameTV = itemView.findViewById(R.id.unitsName);
            mDoctorNameTV = itemView.findViewById(R.id.doctorName);
            mOfficeTV = itemView.findViewById(R.id.office);
        }

        @Override
        public void initWeight(int position) {
            SessionDoctorInfo sessionDoctorInfo = getItem(position);
            int gonderImage = R.drawable.icon_male_doctor;//gone=1
            if (sessionDoctorInfo.gender != null && !sessionDoctorInfo.gender.equals("1")) {
                gonderImage = R.drawable.icon_woman_doctor; //gone!=1
            }
            ImageUtils.loadCirclePlaceholder(activity,
                    ImageUtils.getFullUrl(sessionDoctorInfo.avatarUrl), gonderImage, mPhotoIV);
            //设置姓名,科室
            if (!TextUtils.isEmpty(sessionDoctorInfo.doctorName)) {
                mDoctorNameTV.setText(sessionDoctorInfo.doctorName);
            }
            if (!TextUtils.isEmpty(sessionDoctorInfo.office)) {
                mOfficeTV.setText(sessionDoctorInfo.office);
            }
            //设置医院
            mUnitsNameTV.setText("");
            if (!TextUtils.isEmpty(sessionDoctorInfo.hospitalName)) {
                mUnitsNameTV.setText(sessionDoctorInfo.hospitalName);
            }
            if (!TextUtils.isEmpty(sessionDoctorInfo.units)) {
                mUnitsNameTV.append(" " + sessionDoctorInfo.units);
            }
        }
    }

    /**
     * Holder for type 4 (zxType "12"), a quick-inquiry row. Three things depend on sessionStatus:
     * the flag icon, which of the two subject views holds the content, and whether the hospital
     * line is shown. Tapping the row opens ShareAnswerDetailActivity for this session.
     */
    public class QuickInquiryHolder implements WeightInitListener {
        RelativeLayout mContainerRL;
        TextView mSubtjectTV;
        TextView mSubtjectTowTV;
        TextView mDoctorHosipitalPositionTV;
        ImageView mFlagIV;//是否需要回答了

        QuickInquiryHolder(View itemView) {
            mContainerRL = itemView.findViewById(R.id.typeTwoRL);
            mSubtjectTV = itemView.findViewById(R.id.subject);
            mSubtjectTowTV = itemView.findViewById(R.id.subjectTwo);
            mDoctorHosipitalPositionTV = itemView.findViewById(R.id.quickInquiryDoctorHospital_TV);
            mFlagIV = itemView.findViewById(R.id.quickInquiryFlag);
        }

        @Override
        public void initWeight(int position) {
            final SessionDoctorInfo sessionDoctorInfo = getItem(position);
            // Both subject views are hidden first, so that on a reused row only the one chosen
            // below ends up visible.
            mSubtjectTV.setVisibility(View.GONE);
            mSubtjectTowTV.setVisibility(View.GONE);
            // Status "1" and status "2" both put the content in the first subject view and show
            // the hospital line; they differ only in the icon. Any other status, null included,
            // uses the grey icon, puts the content in the second subject view and hides the
            // hospital line.
            if (TextUtils.equals("1", sessionDoctorInfo.sessionStatus)) {
                mFlagIV.setImageResource(R.drawable.icon_have_to_solve);
                mSubtjectTV.setText(sessionDoctorInfo.quickInterrogationContent);
                mSubtjectTV.setVisibility(View.VISIBLE);
                mDoctorHosipitalPositionTV.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("2", sessionDoctorInfo.sessionStatus)) {
                mFlagIV.setImageResource(R.mipmap.icon_invalid);
                mSubtjectTV.setText(sessionDoctorInfo.quickInterrogationContent);
                mSubtjectTV.setVisibility(View.VISIBLE);
                mDoctorHosipitalPositionTV.setVisibility(View.VISIBLE);
            } else {
                mFlagIV.setImageResource(R.drawable.icon_answer_gray);
                mSubtjectTowTV.setText(sessionDoctorInfo.quickInterrogationContent);
                mSubtjectTowTV.setVisibility(View.VISIBLE);
                mDoctorHosipitalPositionTV.setVisibility(View.GONE);
            }

            //医院和职位
            mDoctorHosipitalPositionTV.setText("");
            // The hospital text is filled after the visibility choice. In the last branch above
            // the text is still set, but the view stays hidden.
            if (!TextUtils.isEmpty(sessionDoctorInfo.hospitalName)) {
                mDoctorHosipitalPositionTV.setText(sessionDoctorInfo.hospitalName);
            }
            if (!TextUtils.isEmpty(sessionDoctorInfo.units)) {
                mDoctorHosipitalPositionTV.append(" " + sessionDoctorInfo.units);
            }

            // A new listener is set on every bind and replaces the previous one. Clicks therefore
            // use this entry's sessionDoctorInfo, captured as final, rather than an entry the row
            // showed earlier.
            mContainerRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The session's id is passed under the key quickInterrogationId, and the
                    // isShareAnswer flag is set to false.
                    bundle.putString("quickInterrogationId", sessionDoctorInfo.sessionId);
                    bundle.putBoolean("isShareAnswer", false);
                    Intent intent = new Intent(activity, ShareAnswerDetailActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holder for type 7 (zxType "15" without hint "1"). It shows only the last message, with the
     * same empty and "null" rules as the photo holders.
     */
    public class SessionMessageHolder implements WeightInitListener {
        TextView mSessionMessageTV;

        SessionMessageHolder(View itemView) {
            mSessionMessageTV = itemView.findViewById(R.id.SessionMessage_TV);
        }

        @Override
        public void initWeight(int position) {
            SessionDoctorInfo sessionDoctorInfo = getItem(position);
            // The text is cleared before the check, so a null, empty or "null" message leaves the
            // row blank rather than showing the previous entry's text.
            mSessionMessageTV.setText("");
            if (!TextUtils.isEmpty(sessionDoctorInfo.lastMessage)) {
                if (!sessionDoctorInfo.lastMessage.equals("null")) {//如果返回数据有字符串"null"就显示为空
                    mSessionMessageTV.setText(sessionDoctorInfo.lastMessage);
                } else {
                    mSessionMessageTV.setText("");
                }
            }
        }
    }

    /**
     * Holder for type 6 (zxType "14" without hint "1"). It binds its message view exactly as
     * SessionMessageHolder does, but is built from its own layout.
     */
    public class SessionMessageTextHolder implements WeightInitListener {
        TextView mSessionMessageTV;

        SessionMessageTextHolder(View itemView) {
            mSessionMessageTV = itemView.findViewById(R.id.SessionMessage_TV);
        }

        @Override
        public void initWeight(int position) {
            SessionDoctorInfo sessionDoctorInfo = getItem(position);
            mSessionMessageTV.setText("");
            if (!TextUtils.isEmpty(sessionDoctorInfo.lastMessage)) {
                if (!sessionDoctorInfo.lastMessage.equals("null")) {//如果返回数据有字符串"null"就显示为空
                    mSessionMessageTV.setText(sessionDoctorInfo.lastMessage);
                } else {
                    mSessionMessageTV.setText("");
                }
            }
        }
    }

    /**
     * Holder for type 8 (zxType "14" with hint "1"). It shows a single questionnaire prompt whose
     * wording depends on curTimes.
     */
    public class BloodHintHolder implements WeightInitListener {
        TextView hintView;

        BloodHintHolder(View itemView) {
            hintView = itemView.findViewById(R.id.bloodHint);
        }

        @Override
        public void initWeight(int position) {
            SessionDoctorInfo sessionDoctorInfo = getItem(position);
            // When curTimes is "1", a fixed prompt is shown. Any other value is inserted into the
            // text as the visit number; for example, "3" gives 请填写第3次随访调查问卷.
            switch (sessionDoctorInfo.curTimes) {
                default:
                    hintView.setText("请填写第" + sessionDoctorInfo.curTimes + "次随访调查问卷");
                    break;
                case "1":
                    hintView.setText("请填写孕期血糖管理调查问卷");
                    break;
            }
        }
    }

    /**
     * Holder for type 9 (zxType "15" with hint "1"). It follows the same scheme as
     * BloodHintHolder, but writes to the nutritionHint view and uses a different fixed prompt for
     * "1".
     */
    public class NutritionHintHolder implements WeightInitListener {
        TextView hintView;

        NutritionHintHolder(View itemView) {
            hintView = itemView.findViewById(R.id.nutritionHint);
        }

        @Override
        public void initWeight(int position) {
            SessionDoctorInfo sessionDoctorInfo = getItem(position);
            // When curTimes is "1", the fixed nutrition prompt is shown. Otherwise the value
            // becomes the visit number; for example, "2" gives 请填写第2次随访调查问卷.
            switch (sessionDoctorInfo.curTimes) {
                default:
                    hintView.setText("请填写第" + sessionDoctorInfo.curTimes + "次随访调查问卷");
                    break;
                case "1":
                    hintView.setText("请填写孕期营养综合管理调查问卷");
                    break;
            }
        }
    }
}
