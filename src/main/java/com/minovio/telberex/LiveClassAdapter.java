/*
 * Feeds a RecyclerView with one header row followed by one row per class, with the footer count
 * fixed at zero. The header row gets the separate header list, and a replay title once setDatas
 * has received a non-null list; every later row maps to mDatas at position minus one. Content rows
 * show a logo, a title with a state icon for states "2", "3" and "4", a doctor line, badges,
 * either times or view and buy counts, and a price. setDatas and setHeaderDatas replace the lists,
 * addDatas appends, and these methods and setNoDate all refresh the whole list. Clicks on header
 * items and on content rows both go to the one listener passed to the constructor.
 */
package com.minovio.telberex;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.mInterface.OnItemClicks;
import network.ApiUrls;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.LiveStateImageSpan;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class LiveClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_CONTENT = 1;
    private static final int ITEM_TYPE_BOTTOM = 2;

    /**
     * The header list is handed to HeaderViewHolder.bindClasses whenever the header row is bound;
     * it can stay null until setHeaderDatas is called.
     */
    private List<SchoolClassInfoBean> mHeaderDatas;

    /**
     * Holds the content rows, placed after the header; a null list counts as zero rows.
     */
    private List<SchoolClassInfoBean> mDatas;

    /**
     * Fixed at 1, so position 0 is always the header and content index = position - 1.
     */
    private int mHeaderCount = 1;

    /**
     * Kept at 0, so getItemViewType never returns ITEM_TYPE_BOTTOM and getItemCount adds no footer
     * rows.
     */
    private int mBottomCount = 0;

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    OnItemClicks<SchoolClassInfoBean> mLisener;
    /**
     * Only setDatas with a non-null list sets this to true and only setNoDate clears it; addDatas
     * leaves it unchanged. While it is true, each header bind calls showReplayTitle.
     */
    private boolean isNotNoDatas = false;

    public LiveClassAdapter(Context context, OnItemClicks<SchoolClassInfoBean> lisener) {
        mContext = context;
        mLisener = lisener;
        mLayoutInflater = LayoutInflater.from(context);
    }


    /**
     * Subtracts the header count to find the bean, so adapter position 3 reports mDatas.get(2)
     * together with the raw position 3.
     */
    private void notifyItemClick(int position, View holder) {
        if (mLisener != null) {
            mLisener.invoke(mDatas.get(position - mHeaderCount), position);
        }

    }

    /**
     * "4" and "2" each get their own icon, and any other value, including null, gets the end icon.
     */
    private int getliveStateImage(String type) {
        if (TextUtils.equals("4", type)) {//未开始
            return R.drawable.icon_momv_trailer;
        } else if (TextUtils.equals("2", type)) {
            return R.drawable.icon_momv_live;
        }
        return R.drawable.icon_momv_end;
    }



    /**
     * The free badge shows only when isfGratis is 1, both dates are present, the start time is
     * before now and the parsed end time is after now. A parse failure is logged and counts as not
     * free.
     */
    private boolean isfGratis(SchoolClassInfoBean schoolClassInfoBean) {
        if (schoolClassInfoBean.isfGratis == 1 && !TextUtils.isEmpty(schoolClassInfoBean.gratisStartDate) && !TextUtils.isEmpty(schoolClassInfoBean.gratisEndDate)) {
            try {
                Date timedate = CommonUtil.getTimedate(schoolClassInfoBean.gratisEndDate, "yyyy-MM-dd HH:mm:ss", 1);
                if (CommonUtil.isGetTimebeforeNow(schoolClassInfoBean.gratisStartDate, "yyyy-MM-dd HH:mm:ss") && CommonUtil.isGetTimeAfterNow(timedate)) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * On the first call the caller's list object itself becomes mDatas, so later appends also
     * change that caller's list.
     */
    public void addDatas(List<SchoolClassInfoBean> datas) {
        if (mDatas == null) {
            mDatas = datas;
        } else {
            mDatas.addAll(datas);
        }

        notifyDataSetChanged();
    }


    public int getContentItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public int getItemCount() {
        // For example, 5 classes give 1 + 5 + 0 = 6 rows.
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }

    @Override
    public int getItemViewType(int position) {

        int dataItemCount = getContentItemCount();

        // With one header, position 0 is the header; because mBottomCount is 0, every other
        // position is content.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
            //FOOTER 不为0  当前点击的Position落在底部区间了
        } else if (mBottomCount != 0 && position >= (mHeaderCount + dataItemCount)) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }


    public List<SchoolClassInfoBean> getmHeaderDatas() {
        return mHeaderDatas;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The header is rebound on every bind, and clicks on its items go straight to mLisener
        // with the header's own item and position.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindClasses(mHeaderDatas, mContext, (data, pos) -> mLisener.invoke(data, pos));
            if (isNotNoDatas) {
                ((HeaderViewHolder) holder).showReplayTitle();
            }
        } else {
            // The header offset is removed here, so position 1 binds mDatas.get(0).
            final SchoolClassInfoBean schoolClassInfoBean = mDatas.get(position - mHeaderCount);
            // A missing logo file or an empty miniImageUrl sets the blank icon explicitly, so a
            // recycled row does not keep the previous logo.
            if (schoolClassInfoBean.logoFile != null && !TextUtils.isEmpty(schoolClassInfoBean.logoFile.miniImageUrl)) {
                CommonUtil.loadImgByImageLoad(ApiUrls.imageBaseUrl + schoolClassInfoBean.logoFile.miniImageUrl, ((ClassViewHolder) holder).itemImg);
            } else {
                ((ClassViewHolder) holder).itemImg.setImageResource(R.mipmap.icon_blank);
            }
            String titleName = schoolClassInfoBean.title;
            if (TextUtils.equals("2", schoolClassInfoBean.state) || TextUtils.equals("3", schoolClassInfoBean.state) || TextUtils.equals("4", schoolClassInfoBean.state)) {
                if (!TextUtils.isEmpty(schoolClassInfoBean.title)) {
                    // Titles longer than 12 characters are cut to their first 11; for example, a
                    // 15-character title becomes 11 characters plus "..icon", 17 characters in
                    // all.
                    if (schoolClassInfoBean.title.length() > 12) {
                        titleName = schoolClassInfoBean.title.substring(0, 11);
                    } else {
                        titleName = schoolClassInfoBean.title;
                    }
                }

                LiveStateImageSpan liveStateImageSpan = new LiveStateImageSpan(((ClassViewHolder) holder).itemView.getContext(), getliveStateImage(schoolClassInfoBean.state));

                // A cut title gets "..icon" and any other gets " icon"; a title that was already
                // 11 long is not cut and gets no dots.
                SpannableString spannableString = new SpannableString(titleName + ((!TextUtils.isEmpty(schoolClassInfoBean.title) && schoolClassInfoBean.title.length() > 12) ? ("..icon") : " icon"));
                // The span covers the last four characters, the literal "icon", so that text is
                // drawn as the state image; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
                // outside the span.
                spannableString.setSpan(liveStateImageSpan, spannableString.length() - 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((ClassViewHolder) holder).itemName.setText(spannableString);
            } else {
                ((ClassViewHolder) holder).itemName.setText(titleName);
            }
            // The doctor name and position are joined with no separator, and the line is cleared
            // when there is no doctor name.
            if (schoolClassInfoBean.doctor != null && !TextUtils.isEmpty(schoolClassInfoBean.doctor.doctorName)) {
                ((ClassViewHolder) holder).itemOffice.setText(schoolClassInfoBean.doctor.doctorName + schoolClassInfoBean.doctor.doctorPosition);
            } else {
                ((ClassViewHolder) holder).itemOffice.setText("");
            }
            // Only privilege 3 shows the badge; it is hidden in every other case so recycled rows
            // reset.
            if (schoolClassInfoBean.privilege == 3) {
                ((ClassViewHolder) holder).itemPrivilege.setVisibility(View.VISIBLE);
            } else {
                ((ClassViewHolder) holder).itemPrivilege.setVisibility(View.GONE);
            }

            if (isfGratis(schoolClassInfoBean)) {
                ((ClassViewHolder) holder).freeIcon.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).freeIcon.setImageResource(R.mipmap.icon_free);
            } else {
                ((ClassViewHolder) holder).freeIcon.setVisibility(View.GONE);
            }

            // For type 1, state "4" shows the date and start time, state "3" shows view and buy
            // counts like a course row, and any other state shows the date and the start-end
            // range.
            if (schoolClassInfoBean.type == 1) {//直播
                ((ClassViewHolder) holder).itemTime.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).openTimeIcon.setVisibility(View.GONE);
                ((ClassViewHolder) holder).openTime.setVisibility(View.GONE);
                ((ClassViewHolder) holder).buyTimeIcon.setVisibility(View.GONE);
                ((ClassViewHolder) holder).buyTime.setVisibility(View.GONE);
                if (TextUtils.equals("4", schoolClassInfoBean.state)) {
                    ((ClassViewHolder) holder).itemTime.setVisibility(View.VISIBLE);
                    ((ClassViewHolder) holder).itemTime.setText(schoolClassInfoBean.liveStartDate + " " + schoolClassInfoBean.startTime);
                } else if (TextUtils.equals("3", schoolClassInfoBean.state)) {
                    ((ClassViewHolder) holder).itemTime.setVisibility(View.GONE);
                    ((ClassViewHolder) holder).openTimeIcon.setVisibility(View.VISIBLE);
                    ((ClassViewHolder) holder).openTime.setVisibility(View.VISIBLE);
                    ((ClassViewHolder) holder).buyTimeIcon.setVisibility(View.VISIBLE);
                    ((ClassViewHolder) holder).buyTime.setVisibility(View.VISIBLE);
                    ((ClassViewHolder) holder).openTime.setText("" + schoolClassInfoBean.pageviews);
                    ((ClassViewHolder) holder).buyTime.setText("" + schoolClassInfoBean.buyTimes);
                } else {
                    ((ClassViewHolder) holder).itemTime.setVisibility(View.VISIBLE);
                    ((ClassViewHolder) holder).itemTime.setText(schoolClassInfoBean.liveStartDate + " " + schoolClassInfoBean.startTime + "-" + schoolClassInfoBean.endTime);
                }
            } else {//课程
                ((ClassViewHolder) holder).itemTime.setVisibility(View.GONE);
                ((ClassViewHolder) holder).openTimeIcon.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).openTime.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).buyTimeIcon.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).buyTime.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).openTime.setText("" + schoolClassInfoBean.pageviews);
                ((ClassViewHolder) holder).buyTime.setText("" + schoolClassInfoBean.buyTimes);
            }


            // A price of 0 shows the free label in green; any other price gets "¥" plus two
            // decimals, so 9.9 becomes "¥9.90" and 10 becomes "¥10.00".
            if (schoolClassInfoBean.totalPrice == 0) {
                ((ClassViewHolder) holder).itemPrice.setText("免费");
                ((ClassViewHolder) holder).itemPrice.setTextColor(ContextCompat.getColor(((ClassViewHolder) holder).itemView.getContext(), R.color.tvColor_green));
                ((ClassViewHolder) holder).itemPrice.setBackground(ContextCompat.getDrawable(((ClassViewHolder) holder).itemView.getContext(), R.drawable.custom_round_4_green));
            } else {

                // A new formatter is built on every bind instead of being shared across rows.
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数

                String str = df.format(schoolClassInfoBean.totalPrice);//返回的是字符串

                ((ClassViewHolder) holder).itemPrice.setText("\u00A5" + str);
                ((ClassViewHolder) holder).itemPrice.setTextColor(ContextCompat.getColor(((ClassViewHolder) holder).itemView.getContext(), R.color.theme_red));
                ((ClassViewHolder) holder).itemPrice.setBackground(ContextCompat.getDrawable(((ClassViewHolder) holder).itemView.getContext(), R.drawable.custom_bg4));
            }

            ((ClassViewHolder) holder).itemView.setOnClickListener(view -> notifyItemClick(position, view));
        }


    }

    /**
     * Only the header and content types get a holder. Since mBottomCount is 0, no other type is
     * requested.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemView = null;
        if (viewType == ITEM_TYPE_HEADER) {
            itemView = new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_mom_school_header, parent, false));
        } else if (viewType == ITEM_TYPE_CONTENT) {
            itemView = new ClassViewHolder(mLayoutInflater.inflate(R.layout.item_video_class, parent, false));
        }
        return itemView;
    }


    /**
     * Replaces the list without copying it. A null list empties the content rows but leaves the
     * replay-title flag as it was.
     */
    public void setDatas(List<SchoolClassInfoBean> datas) {
        mDatas = datas;
        if (mDatas != null) {
            isNotNoDatas = true;
        }
        notifyDataSetChanged();
    }

    public void setHeaderDatas(List<SchoolClassInfoBean> headerDatas) {
        mHeaderDatas = headerDatas;
        notifyDataSetChanged();
    }


    /**
     * Stops later header binds from calling showReplayTitle. It does not undo a title the header
     * has already shown.
     */
    public void setNoDate() {
        isNotNoDatas = false;
        notifyDataSetChanged();
    }

}
