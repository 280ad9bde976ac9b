/*
 * Feeds a RecyclerView with one header row followed by one row per class in classList. The header
 * row hands replayList to HeaderViewHolder, which splits it into live and upcoming sections, and
 * it shows a replay title while hasReplayData is set. Each other row binds one
 * SchoolClassInfoBean: logo, title with a status icon, doctor, badges, time or counts, and price.
 * Class rows sit one position after their list index because of the header, so binding and clicks
 * both subtract headerCount. Each data setter calls notifyDataSetChanged, so the whole list
 * rebinds after any change.
 */
package com.minovio.telberex;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.CenteredImageSpan;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import network.ApiUrls;

public class ClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Number of header rows ahead of the class rows. With the value 1, position 0 is the header
     * and position p shows classList item p - 1.
     */
    private int headerCount = 1;

    /**
     * Footer rows after the class rows. It stays 0 in this class, so view type 2 is never
     * produced.
     */
    private int footerCount = 0;

    private List<SchoolClassInfoBean> classList;

    private List<SchoolClassInfoBean> replayList;

    /**
     * Set by setClassList when it gets a non-null list and cleared by clearReplayTip. While it is
     * true, binding the header shows the replay title.
     */
    private boolean hasReplayData = false;

    private Context context;

    ItemInvoker<SchoolClassInfoBean> itemListener;

    private LayoutInflater inflater;

    public ClassListAdapter(Context context, ItemInvoker<SchoolClassInfoBean> itemListener) {
        this.context = context;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The first call keeps the given list object itself, and later calls append into that same
     * object, so the caller's first list grows as more pages arrive. A null list passed first
     * leaves classList null, which getDataCount reports as 0.
     */
    public void addDatas(List<SchoolClassInfoBean> list) {
        if (classList == null) {
            classList = list;
        } else {
            classList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Null-safe size of classList, so row counts work before any data arrives.
     */
    public int getDataCount() {
        if (classList != null) {
            return classList.size();
        } else {
            return 0;
        }
    }

    public List<SchoolClassInfoBean> getReplayList() {
        return replayList;
    }

    /**
     * @param classList 列表数据
     */
    public void setClassList(List<SchoolClassInfoBean> classList) {
        // Replaces the data, unlike addDatas, which appends.
        this.classList = classList;
        // Any non-null list, even an empty one, turns the replay title on.
        if (classList != null) {
            hasReplayData = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with 5 classes the adapter reports 1 + 5 + 0 = 6 rows.
        return headerCount + getDataCount() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        int dataCount = getDataCount();
        // Type 0 is the header, 1 a class row and 2 a footer. With 5 classes, position 0 gives 0
        // and positions 1 to 5 give 1.
        if (headerCount != 0 && position < headerCount) {
            return 0;
        } else if (footerCount != 0 && position >= dataCount + headerCount) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Live and upcoming entries for the header. Setting them rebinds the header, which rebuilds
     * its nested lists from this list.
     */
    public void setReplayList(List<SchoolClassInfoBean> replayList) {
        this.replayList = replayList;
        notifyDataSetChanged();
    }

    public void clearReplayTip() {
        hasReplayData = false;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.bindClasses(replayList, context, itemListener);
            // Only ever makes the title visible. When the flag is false, the title keeps whatever
            // visibility the header view already has.
            if (hasReplayData) {
                headerHolder.showReplayTitle();
            }
        } else {
            // Every position other than the header is a class row, since no footer exists, so the
            // data index is position - headerCount.
            SchoolClassInfoBean bean = classList.get(position - headerCount);
            // A missing logo object or a blank thumbnail path falls back to the blank placeholder.
            // Otherwise the relative path is appended to the image host.
            if (null == bean.logoFile || TextUtils.isEmpty(bean.logoFile.miniImageUrl)) {
                ((ClassViewHolder) holder).itemImg.setImageResource(R.mipmap.icon_blank);
            } else {
                CommonUtil.loadImgByImageLoad(context, ApiUrls.imageHost + bean.logoFile.miniImageUrl, ((ClassViewHolder) holder).itemImg);
            }
            String itemName = bean.title;
            // States 2, 3 and 4 get an inline status icon after the title. Any other state shows
            // the plain title.
            if (TextUtils.equals("2", bean.state) || TextUtils.equals("3", bean.state) || TextUtils.equals("4", bean.state)) {
                String tempTitle = itemName;
                if (!TextUtils.isEmpty(bean.title)) {
                    // Titles longer than 12 characters are cut to 11. A cut title gets
                    // ".." before the icon. A 15-character title becomes 11 characters plus
                    // "..icon", while a 12-character title stays whole with " icon".
                    if (bean.title.length() > 12) {
                        tempTitle = bean.title.substring(0, 11);
                    } else {
                        tempTitle = bean.title;
                    }
                }
                CenteredImageSpan imgSpan = new CenteredImageSpan(((ClassViewHolder) holder).itemView.getContext(), liveIconFor(bean.state));
                SpannableString spannableString = new SpannableString(tempTitle + (!TextUtils.isEmpty(bean.title) && bean.title.length() > 12 ? "..icon" : " icon"));
                // The span covers the last four characters, the literal word icon, so the image
                // replaces them. Example: the title Yoga basics (11 chars) gives Yoga basics icon,
                // length 16, with the span from 12 to 16.
                spannableString.setSpan(imgSpan, spannableString.length() - 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((ClassViewHolder) holder).itemName.setText(spannableString);
            } else {
                ((ClassViewHolder) holder).itemName.setText(itemName);
            }

            // Name and position are joined with no separator. A missing doctor or a blank name
            // clears the text, so a reused row shows nothing stale.
            if (null != bean.doctor && !TextUtils.isEmpty(bean.doctor.doctorName)) {
                ((ClassViewHolder) holder).itemOffice.setText(bean.doctor.doctorName + bean.doctor.doctorPosition);
            } else {
                ((ClassViewHolder) holder).itemOffice.setText("");
            }
            // Only the privilege value 3 shows the privilege badge.
            if (bean.privilege == 3) {
                ((ClassViewHolder) holder).itemPrivilege.setVisibility(View.VISIBLE);
            } else {
                ((ClassViewHolder) holder).itemPrivilege.setVisibility(View.GONE);
            }

            // The badge depends on the current clock, so the same item can change on a later
            // rebind.
            if (isFreeNow(bean)) {
                ((ClassViewHolder) holder).freeIcon.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).freeIcon.setImageResource(R.mipmap.icon_free);
            } else {
                ((ClassViewHolder) holder).freeIcon.setVisibility(View.GONE);
            }

            // Type 1 rows show a time line whose content depends on the state. All other types
            // hide the time and show view and purchase counts.
            if (bean.type == 1) {
                ((ClassViewHolder) holder).itemTime.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).openTimeIcon.setVisibility(View.GONE);
                ((ClassViewHolder) holder).openTime.setVisibility(View.GONE);
                ((ClassViewHolder) holder).buyTimeIcon.setVisibility(View.GONE);
                ((ClassViewHolder) holder).buyTime.setVisibility(View.GONE);
                // State 4 shows the date and start time. State 3 hides the time and shows counts.
                // Other states show the date with a start-end range.
                if (TextUtils.equals("4", bean.state)) {
                    ((ClassViewHolder) holder).itemTime.setVisibility(View.VISIBLE);
                    ((ClassViewHolder) holder).itemTime.setText(bean.liveStartDate + " " + bean.startTime);
                } else if (TextUtils.equals("3", bean.state)) {//回放
                    ((ClassViewHolder) holder).itemTime.setVisibility(View.GONE);
                    ((ClassViewHolder) holder).openTimeIcon.setVisibility(View.VISIBLE);
                    ((ClassViewHolder) holder).openTime.setVisibility(View.VISIBLE);
                    ((ClassViewHolder) holder).buyTimeIcon.setVisibility(View.VISIBLE);
                    ((ClassViewHolder) holder).buyTime.setVisibility(View.VISIBLE);
                    ((ClassViewHolder) holder).openTime.setText("" + bean.pageviews);
                    ((ClassViewHolder) holder).buyTime.setText("" + bean.buyTimes);
                } else {//直播
                    ((ClassViewHolder) holder).itemTime.setVisibility(View.VISIBLE);
                    ((ClassViewHolder) holder).itemTime.setText(bean.liveStartDate + " " + bean.startTime + "-" + bean.endTime);
                }

            } else {
                ((ClassViewHolder) holder).itemTime.setVisibility(View.GONE);
                ((ClassViewHolder) holder).openTimeIcon.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).openTime.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).buyTimeIcon.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).buyTime.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).openTime.setText(bean.pageviews);
                ((ClassViewHolder) holder).buyTime.setText(bean.buyTimes);

            }
            // 设置价格
            if (bean.totalPrice == 0) {
                ((ClassViewHolder) holder).itemPrice.setText("免费");
                ((ClassViewHolder) holder).itemPrice.setTextColor(ContextCompat.getColor(((ClassViewHolder) holder).itemView.getContext(), R.color.tvColor_green));
                ((ClassViewHolder) holder).itemPrice.setBackground(ContextCompat.getDrawable(((ClassViewHolder) holder).itemView.getContext(), R.drawable.custom_round_4_green));
            } else {
                // Example: 9.5 formats as 9.50 and 12 as 12.00 before the currency sign is
                // prefixed. A price of exactly 0 has already taken the free branch.
                DecimalFormat df = new DecimalFormat("0.00");
                String price = df.format(bean.totalPrice);
                ((ClassViewHolder) holder).itemPrice.setText("¥" + price);
                ((ClassViewHolder) holder).itemPrice.setTextColor(ContextCompat.getColor(((ClassViewHolder) holder).itemView.getContext(), R.color.theme_red));
                ((ClassViewHolder) holder).itemPrice.setBackground(ContextCompat.getDrawable(((ClassViewHolder) holder).itemView.getContext(), R.drawable.custom_bg4));
            }

            ((ClassViewHolder) holder).itemView.setOnClickListener(view -> onItemClick(position, view));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 inflates the header layout and type 1 the class row layout.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            holder = new HeaderViewHolder(inflater.inflate(R.layout.item_mom_school_header, viewGroup, false));
        } else if (viewType == 1) {
            holder = new ClassViewHolder(inflater.inflate(R.layout.item_video_class, viewGroup, false));
        }
        return holder;
    }

    /**
     * 返回直播图标
     */
    private int liveIconFor(String state) {
        // State 4 maps to the trailer icon and state 2 to the live icon. Anything else, including
        // 3 and null, maps to the ended icon.
        int liveIcon = 0;
        if (TextUtils.equals("4", state)) {//直播预告
            liveIcon = R.drawable.icon_momv_trailer;
        } else if (TextUtils.equals("2", state)) {//直播中
            liveIcon = R.drawable.icon_momv_live;
        } else {
            liveIcon = R.drawable.icon_momv_end;
        }
        return liveIcon;
    }

    /**
     * 当前是否处于免费时间
     */
    private boolean isFreeNow(SchoolClassInfoBean bean) {
        Date bengDate;
        // True only when the free flag is 1, both dates are non-blank, the start is before now and
        // the parsed end is after now. A date that fails to parse is logged and counts as not
        // free.
        if (bean.isfGratis == 1 && !TextUtils.isEmpty(bean.gratisStartDate)
                && !TextUtils.isEmpty(bean.gratisEndDate)) {
            try {
                bengDate = CommonUtil.getTimedate(bean.gratisEndDate, "yyyy-MM-dd HH:mm:ss", 1);
                if (CommonUtil.isGetTimebeforeNow(bean.gratisStartDate, "yyyy-MM-dd HH:mm:ss") && CommonUtil.isGetTimeAfterNow(bengDate)) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The position is the adapter position captured when the row was bound, mapped back to the
     * class index by subtracting headerCount. With a null listener, clicks do nothing.
     */
    private void onItemClick(int position, View view) {
        if (itemListener != null) {
            itemListener.invoke(classList.get(position - headerCount), position);
        }
    }

}
