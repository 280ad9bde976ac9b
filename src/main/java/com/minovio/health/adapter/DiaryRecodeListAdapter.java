/*
 * Feeds a sticky-header list of diary entries; each row shows the day, time, text, up to three
 * images and a selection icon. buildHeaders fills headerIds and headerTitles with one entry per
 * diary, in the same order as diaries, so getHeaderId and getHeaderView can index them by row
 * position, and rows with equal ids share one month header. The constructor builds entries for the
 * starting list, and upDataAdapter must be called after diaries grow so the header lists keep
 * pace. ItemMove switches the selection icons on the visible rows, and a tap on an icon flips the
 * diary's add flag and reports the diary to the OnSelectedListener.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.bean.DiaryListBean;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.strickylistheaders.StickyHeaderAdapter;
import com.minovio.health.widget.strickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.LinkedList;

import listener.OnSelectedListener;

public class DiaryRecodeListAdapter extends BaseAdapter implements StickyHeaderAdapter {
    /**
     * Must be set through setOnSeletedListener before any icon is tapped, because the click
     * handler calls it without a check.
     */
    OnSelectedListener selectionListener;

    /**
     * The constructor replaces this with the caller's list, so items added to that list are seen
     * here.
     */
    private LinkedList<DiaryListBean.DiaryData> diaries = new LinkedList<>();
    /**
     * Overwritten on every buildHeaders call; only the backward path reads it, as the number of
     * leading items to process.
     */
    int pageSize = 30;
    /**
     * Count of diaries that already have header entries; the forward path starts from here, so
     * repeated calls only add entries for the new tail.
     */
    int loadedCount = 0;
    LinkedList<String> headerTitles = new LinkedList<>();
    /**
     * Scratch list for the backward path: it is cleared at the start of that path and holds the
     * page's ids in descending item order.
     */
    ArrayList<Long> headerPositions = new ArrayList<>();
    LinkedList<Long> headerIds = new LinkedList<>();
    /**
     * Header id for the forward path; it rises by one at each month change, so ids stay equal
     * within a run of same-month items.
     */
    long dayCounter = 0;
    /**
     * Header id for the backward path; it falls by one at each month change, so prepended pages
     * get ids at or below zero.
     */
    long offsetCounter = 0;
    int defaultPageSize = 30;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Month title of the last item the forward path handled, which is compared with the next
     * item's title.
     */
    private String currentMonth;
    private int thumbWidth = 760;
    /**
     * Set by ItemMove and applied by getView to rows bound afterwards.
     */
    private boolean selectionMode = false;
    /**
     * Month title of the last item the backward path handled.
     */
    String lastMonth;

    boolean selectable;

    /**
     * mBlogs must hold at least one diary, because both month titles are seeded from its first
     * item; seeding currentMonth this way gives that first item header id 0.
     */
    public DiaryRecodeListAdapter(Activity context,
                                  LinkedList<DiaryListBean.DiaryData> mBlogs, boolean selectable) {
        diaries = mBlogs;
        this.context = context;
        inflater = LayoutInflater.from(context);
        currentMonth = DateFormatTool.parseStr(diaries.get(0).dateFormat, "yyyy-MM-dd", "yyyy年MM月");
        lastMonth = DateFormatTool.parseStr(diaries.get(0).dateFormat, "yyyy-MM-dd", "yyyy年MM月");

        headerIds.clear();
        this.selectable = selectable;
        // The forward path is always used here. With update=true the counters are reset and every diary
        // gets a header entry.
        buildHeaders(true, defaultPageSize, true);
    }

    /**
     * reverse=true takes the forward path, which appends entries for diaries from loadedCount to
     * the end; reverse=false takes the backward path over the first pageSize diaries and prepends
     * their entries. update=true clears all three header lists and every counter first.
     */
    private void buildHeaders(boolean reverse, int pageSize, boolean update) {
        this.pageSize = pageSize;
        if (update) {
            headerIds.clear();
            headerTitles.clear();
            headerPositions.clear();
            loadedCount = 0;
            dayCounter = 0;
            offsetCounter = 0;
        }
        if (reverse) {
            for (int i = loadedCount; i < diaries.size(); i++) {
                // Example after seeding with month A, for items in months A, A, B: the ids are 0,
                // 0, 1 and the titles A, A, B, so two headers appear.
                if (!currentMonth.equals(DateFormatTool.parseStr(diaries.get(i).dateFormat, "yyyy-MM-dd", "yyyy年MM月")))
                    headerIds.add(++dayCounter);
                else
                    headerIds.add(dayCounter);
                loadedCount++;
                // Updated after each item, so the next comparison is against the previous item
                // rather than the first one.
                currentMonth = DateFormatTool.parseStr(diaries.get(i).dateFormat, "yyyy-MM-dd", "yyyy年MM月");
                headerTitles.add(currentMonth);
            }
        } else {
            headerPositions.clear();
            // Walks from index pageSize-1 down to 0, so pageSize must not exceed diaries.size();
            // loadedCount grows by pageSize.
            for (int i = pageSize - 1; i >= 0; i--) {
                loadedCount++;
                // An item in the same month as the item after it keeps offsetCounter, while a
                // month change lowers it first; in both cases the title goes to the front, so
                // after the loop the new titles sit in ascending item order ahead of the old ones.
                if (lastMonth.equals(DateFormatTool.parseStr(diaries.get(i).dateFormat, "yyyy-MM-dd", "yyyy年MM月"))) {
                    headerPositions.add(offsetCounter);
                    lastMonth = DateFormatTool.parseStr(diaries.get(i).dateFormat, "yyyy-MM-dd", "yyyy年MM月");
                    headerTitles.addFirst(DateFormatTool.parseStr(diaries.get(i).dateFormat, "yyyy-MM-dd", "yyyy年MM月"));
                } else {
                    headerPositions.add(--offsetCounter);
                    lastMonth = DateFormatTool.parseStr(diaries.get(i).dateFormat, "yyyy-MM-dd", "yyyy年MM月");
                    headerTitles.addFirst(DateFormatTool.parseStr(diaries.get(i).dateFormat, "yyyy-MM-dd", "yyyy年MM月"));
                }
            }
            // headerPositions holds ids from item pageSize-1 down to item 0, and prepending them
            // one by one reverses that order to match the titles. Example with lastMonth B and
            // items A, B: the walk records 0 and then -1, so headerIds starts -1, 0 beside titles
            // A, B.
            for (int i = 0; i < headerPositions.size(); i++) {
                headerIds.addFirst(headerPositions.get(i));
            }
        }
    }

    /**
     * Each visible row's icon is flipped on its own, and selectionMode ends up matching the last
     * row that had an icon; indexes with no child view are skipped, and the count leaves out the
     * list's header views.
     */
    public void ItemMove(StickyListHeadersListView listview) {
        int mListItemCount = listview.getCount()
                - listview.getHeaderViewsCount();

        for (int i = 0; i < mListItemCount; i++) {
            View v = listview.getListChildAt(i);
            if (v == null)
                continue;
            final ImageView img = (ImageView) v.findViewById(R.id.selected_iv);
            if (img != null) {
                if (img.getVisibility() == View.VISIBLE) {
                    img.setVisibility(View.GONE);
                    selectionMode = false;
                } else {
                    img.setVisibility(View.VISIBLE);
                    selectionMode = true;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return diaries.size();
    }

    @Override
    public Object getItem(int position) {
        return diaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemViewHolder itemViewHolder;
        final DiaryListBean.DiaryData diary;
        if (convertView == null) {
            itemViewHolder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.item_diary_recode, null);
            itemViewHolder.dayText = (TextView) convertView
                    .findViewById(R.id.TVDay);
            itemViewHolder.selectedIcon = (ImageView) convertView
                    .findViewById(R.id.selected_iv);
            itemViewHolder.flagIcon = (ImageView) convertView
                    .findViewById(R.id.IVCurrentFlag);
            itemViewHolder.timeText = (TextView) convertView
                    .findViewById(R.id.diary_time_tv);
            itemViewHolder.contentText = (TextView) convertView
                    .findViewById(R.id.diary_content);
            itemViewHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.image_container);
            itemViewHolder.imageOne = (LinearLayout) convertView.findViewById(R.id.image_one);
            itemViewHolder.imageTwo = (LinearLayout) convertView.findViewById(R.id.image_two);
            itemViewHolder.imageThree = (LinearLayout) convertView.findViewById(R.id.image_three);
            convertView.setTag(itemViewHolder);
        } else itemViewHolder = (ItemViewHolder) convertView.getTag();
        // Reset on every bind because views are recycled; only row 0 gets the red flag.
        itemViewHolder.flagIcon.setImageResource(R.drawable.small_gray);
        if (position == 0) itemViewHolder.flagIcon.setImageResource(R.drawable.loops_red);
        if (selectionMode) itemViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        else itemViewHolder.selectedIcon.setVisibility(View.GONE);
        diary = (DiaryListBean.DiaryData) getItem(position);
        // dateFormat must have at least three dash-separated parts, and the third part is shown as
        // the day.
        final String[] date = diary.dateFormat.split("-");
        itemViewHolder.dayText.setText(date[2] + "日");
        itemViewHolder.timeText.setText(DateFormatTool.parseStr(diary.createDate, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        itemViewHolder.contentText.setText(diary.content);

        // All image slots are hidden first, so a recycled row does not keep images from the diary
        // it showed before.
        itemViewHolder.imageContainer.setVisibility(View.GONE);
        itemViewHolder.imageOne.setVisibility(View.GONE);
        itemViewHolder.imageTwo.setVisibility(View.GONE);
        itemViewHolder.imageThree.setVisibility(View.GONE);
        com.android.volley.extra.ImageDisplayOptions imageOptions = new com.android.volley.extra.ImageDisplayOptions(4.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
        imageOptions.loadingImage = R.drawable.default_large;
        imageOptions.failImage = R.drawable.default_large;
        // imgs must be non-null; only indexes 0 to 2 match a case, so images past the third are
        // not shown.
        if (diary.imgs.size() > 0) {
            itemViewHolder.imageContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < diary.imgs.size(); i++) {
                switch (i) {
                    case 0:
                        ImageView imageView = (ImageView) inflater.inflate(R.layout.include_group_letter_image09, itemViewHolder.imageOne, false);
                        itemViewHolder.imageOne.setVisibility(View.VISIBLE);
                        // Clearing the slot before adding keeps a single image in each slot when
                        // the row is bound again.
                        itemViewHolder.imageOne.removeAllViews();
                        com.minovio.health.utils.ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(diary.imgs.get(0)), imageView, R.drawable.default_large);
                        itemViewHolder.imageOne.addView(imageView);
                        break;
                    case 1:
                        imageView = (ImageView) inflater.inflate(R.layout.include_group_letter_image09, itemViewHolder.imageTwo, false);
                        itemViewHolder.imageTwo.setVisibility(View.VISIBLE);
                        itemViewHolder.imageTwo.removeAllViews();
                        com.minovio.health.utils.ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(diary.imgs.get(1)), imageView, R.drawable.default_large);
                        itemViewHolder.imageTwo.addView(imageView);
                        break;
                    case 2:
                        imageView = (ImageView) inflater.inflate(R.layout.include_group_letter_image09, itemViewHolder.imageThree, false);
                        itemViewHolder.imageThree.setVisibility(View.VISIBLE);
                        itemViewHolder.imageThree.removeAllViews();
                        com.minovio.health.utils.ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(diary.imgs.get(2)), imageView, R.drawable.default_large);
                        itemViewHolder.imageThree.addView(imageView);
                        break;
                }
            }
        }

        // The icon's selected state is restored from diary.add, so a choice survives scrolling.
        if (diary.add) {
            itemViewHolder.selectedIcon.setSelected(true);
        } else itemViewHolder.selectedIcon.setSelected(false);
        itemViewHolder.selectedIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The view's selected state and diary.add are flipped together before the diary is
                // reported, which keeps the two equal.
                if (v.isSelected()) {
                    v.setSelected(false);
                    diary.add = false;
                    selectionListener.ItemSelecter(diary);
                } else {
                    v.setSelected(true);
                    diary.add = true;
                    selectionListener.ItemSelecter(diary);
                }
            }
        });

        return convertView;
    }

    public void setOnSeletedListener(OnSelectedListener mlistener) {
        this.selectionListener = mlistener;
    }

    /**
     * Notifies the list first and then passes the arguments unchanged to buildHeaders; update=true
     * rebuilds every entry.
     */
    public void upDataAdapter(boolean reverse, int pageSize, boolean update) {
        notifyDataSetChanged();
        buildHeaders(reverse, pageSize, update);
    }

    @Override
    public long getHeaderId(int position) {
        // return the header ID associated with that item
        Log.v("link id=", "" + String.valueOf(headerIds.get(position)));
        // headerIds needs an entry for every position, or get throws; rows with equal ids share
        // one header.
        return headerIds.get(position);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder;
        if (convertView == null) {
            headerViewHolder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.itme_stricky_header, null);
            headerViewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.TVStrickyHeader);
            convertView.setTag(headerViewHolder);
        } else headerViewHolder = (HeaderViewHolder) convertView.getTag();
        // Shows the month title stored for this position.
        headerViewHolder.titleText.setText(headerTitles.get(position));
        return convertView;
    }

    /**
     * Caches each row's child views so that recycled rows skip the lookups.
     */
    private static class ItemViewHolder {
        TextView dayText;
        ImageView selectedIcon;
        ImageView flagIcon;
        TextView timeText;
        TextView contentText;
        LinearLayout imageContainer;
        LinearLayout imageOne;
        LinearLayout imageTwo;
        LinearLayout imageThree;
    }

    class HeaderViewHolder {
        TextView titleText;
    }
}
