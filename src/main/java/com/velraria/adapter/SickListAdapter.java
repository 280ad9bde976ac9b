/*
 * Binds medical-record rows into a sticky-header list and groups them under headers by the year
 * and month of their record date. Each row shows the day, the time, a description, up to three
 * photos and tappable symptom tags, and its selection toggle reports changes through mListener.
 * getSectionIndices keeps zIds (a header id per position) and mWeek (a month label per position)
 * in step with mListDatas, and getHeaderId and getHeaderView read them by position. The
 * constructor runs the first pass. Callers then use upDataAdapter after rows are added at the end
 * (forward pass), at the front (backward pass), or with isOnRefresh to start the tables over.
 */
package com.velraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.velraria.bean.MedicalChildInfo;
import com.velraria.bean.SicklistBean;
import com.velraria.bean.Vavtar;
import com.minovio.health.R;
import com.minovio.health.activity.InquiryMedicalRecordsDetailsActivity;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.FlowLayout;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.strickylistheaders.StickyListHeadersListView;
import com.minovio.health.widget.strickylistheaders.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

import listener.OnSelectedListener;

public class SickListAdapter extends BaseAdapter implements StickyHeaderAdapter {

    /**
     * Holds the caller's list by reference, so rows the caller adds or removes show up here
     * without a copy.
     */
    private LinkedList<SicklistBean> mListDatas = new LinkedList<SicklistBean>();
    /**
     * Number of rows from the top that the backward pass walks. Each call resets it from its
     * pageSize argument.
     */
    int headIndex = 30;
    /**
     * Count of rows that already have a header id. The forward pass resumes from this index.
     */
    int endIndex = 0;
    /**
     * Month label per position, parallel to zIds. getHeaderView reads it by position.
     */
    LinkedList<String> mWeek = new LinkedList<String>();
    /**
     * Scratch list for one backward pass. It holds ids in bottom-up order before they are moved to
     * the front of zIds.
     */
    ArrayList<Long> mDownZids = new ArrayList<Long>();
    /**
     * Header id per list position. Equal neighbouring ids share one sticky header.
     */
    LinkedList<Long> zIds = new LinkedList<Long>();
    /**
     * forwardHeaderId grows by one at each new month in the forward pass. backwardHeaderId shrinks
     * by one at each new month in the backward pass, so the two ranges never collide.
     */
    long forwardHeaderId = 0, backwardHeaderId = 0;
    int pageSize = 30;
    private LayoutInflater mInflater;
    private Context mContext;
    private int width = 760;
    /**
     * Whether the selection icons are shown. ItemMove flips it, and getView applies it to every
     * row it binds.
     */
    private boolean selectedVisibility  = false ;
    /**
     * Month label of the last row labelled by the forward pass.
     */
    private String week; // 区分日记
    /**
     * Month label of the topmost row labelled by the backward pass.
     */
    String oldWeek;
    boolean isAdapterUp;

    /**
     * The selection click handler in getView calls this without a null check, so it must be set
     * before rows can be tapped.
     */
    OnSelectedListener mListener;

    public void setOnSeletedListener(OnSelectedListener onSeletedListener){
        mListener = onSeletedListener;
    }

    /**
     * Flips the selection icon of each attached row and leaves selectedVisibility matching the
     * last icon flipped. Positions with no child view are skipped; rows bound later take their
     * state from selectedVisibility in getView.
     */
    public void ItemMove(StickyListHeadersListView stickyGrid) {
        int itemCount = stickyGrid.getCount() - stickyGrid.getHeaderViewsCount();
        for (int i = 0; i < itemCount; i++) {
            View childView = stickyGrid.getListChildAt(i);
            if (childView != null) {
                ImageView deleteImg = (ImageView) childView.findViewById(R.id.selected_iv);
                if (deleteImg != null) {

                    if (deleteImg.getVisibility() == View.VISIBLE) {

                        deleteImg.setVisibility(View.GONE);

                        selectedVisibility = false ;

                    } else {
                        deleteImg.setVisibility(View.VISIBLE);
                        selectedVisibility = true ;
                    }
                }
            }
        }

    }

    /**
     * The first record's month seeds both week and oldWeek, so the first section's id is 0. An
     * empty list seeds them with "", so the first record loaded later opens section 1.
     */
    public SickListAdapter(Activity mActivity, LinkedList<SicklistBean> ListData,
                           boolean isAdapterUp) {
        mListDatas = ListData;
        mContext = mActivity;
        mInflater = LayoutInflater.from(mActivity);
        // Formats the first record's timestamp down to its year-and-month label, the same key
        // getSectionIndices compares.
        week = mListDatas.isEmpty() ? "" : DateFormatTool.parseStr(mListDatas.get(0).getRecordDate(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月");
        oldWeek = week;
        zIds.clear();
        this.isAdapterUp = isAdapterUp;
        // pageSize only sets headIndex here. The forward pass labels every row from index 0 to the
        // end.
        getSectionIndices(true, pageSize, true);

    }

        /**
         * 描述:添加疾病症状.
         *
         * @param subView
         * @param SelectedList
         */
        private void AddMedicalRecord(FlowLayout subView, final ArrayList<MedicalChildInfo> SelectedList) {
            // Clears tags left from a recycled row before adding this record's tags.
            subView.removeAllViews();
            for (int i = 0; i < SelectedList.size(); i++) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.inflater_button_bchao, subView, false);
                // Each tag wraps its text and gets 10px margins left, right and bottom so the flow
                // layout spaces them out.
                ViewGroup.MarginLayoutParams LayoutParams = new DrawerLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final int finalI = i;
                LayoutParams.setMargins(10, 0, 10, 10);

                tv.setLayoutParams(LayoutParams);

                tv.setText(SelectedList.get(finalI).getTitle());

                // setBackground needs API 16 (JELLY_BEAN). Older devices fall back to
                // setBackgroundDrawable with the same drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.custom_round_normal_gray2));
                } else {
                    tv.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.custom_round_normal_gray2));

                }
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.second_color));

                // Tapping a tag opens the record details screen and passes that entry's getId()
                // under the "id" key.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bounds check on the captured list before reading the entry for this tag.
                        if (finalI >= SelectedList.size()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("id", SelectedList.get(finalI).getId());
                        mContext.startActivity(new Intent(mContext,
                                InquiryMedicalRecordsDetailsActivity.class)
                                .putExtras(bundle));
                    }
                });
                subView.addView(tv);

            }
        }

    @Override
    public int getCount() {
        return mListDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mListDatas.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids shift whenever rows are added at the front.
        return position;
    }

    /**
     * Caches the row's child views so recycled rows skip the findViewById lookups.
     */
    private static class DiaryRecodeViewHolder {

        TextView TVDay ;

        ImageView selectedIv ;
        ImageView mQuan;

        TextView diaryTimeTv;

        TextView diaryContent;

        LinearLayout imageContainer ;

        LinearLayout imageOne ;
        LinearLayout imageTwo ;
        LinearLayout imageThree ;

        FlowLayout SickFlowLayout ;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiaryRecodeViewHolder holder;

        if (convertView == null) {
            holder = new DiaryRecodeViewHolder();
            // Inflates with no parent, so the row root takes its size from the list, not from
            // layout params in the XML.
            convertView = mInflater.inflate(
                    R.layout.item_sick_list, null);
            holder.TVDay = (TextView) convertView.findViewById(R.id.TVDay);

            holder.selectedIv = (ImageView) convertView.findViewById(R.id.selected_iv);

            holder.mQuan = (ImageView) convertView.findViewById(R.id.IVCurrentFlag);

            holder.diaryTimeTv = (TextView) convertView.findViewById(R.id.diary_time_tv) ;

            holder.diaryContent = (TextView) convertView.findViewById(R.id.diary_content) ;

            holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.image_container) ;

            holder.imageOne = (LinearLayout) convertView.findViewById(R.id.image_one) ;
            holder.imageTwo = (LinearLayout) convertView.findViewById(R.id.image_two) ;
            holder.imageThree = (LinearLayout) convertView.findViewById(R.id.image_three) ;

            holder.SickFlowLayout = (FlowLayout) convertView.findViewById(R.id.sickFlowLayout) ;



            convertView.setTag(holder);
        } else {
            holder = (DiaryRecodeViewHolder) convertView.getTag();
        }

        // The marker is reset on every bind because views are recycled. Only position 0 ends up
        // with the red marker.
        holder.mQuan.setImageResource(R.drawable.small_gray);

        if (position == 0) {
            holder.mQuan.setImageResource(R.drawable.loops_red);
        }

        // Keeps new and recycled rows consistent with the state last set by ItemMove.
        if(selectedVisibility){
            holder.selectedIv.setVisibility(View.VISIBLE);
        }else{
            holder.selectedIv.setVisibility(View.GONE);
        }

        final SicklistBean data = (SicklistBean) getItem(position);
        String listDay;
        // "dd" keeps only the day of the month from the full timestamp, and "日" is appended for
        // display.
        listDay = DateFormatTool.parseStr(data.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "dd");
        holder.TVDay.setText(listDay + "日");
        holder.diaryTimeTv.setText(DateFormatTool.parseStr(data.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        holder.diaryContent.setText(data.getDescription());

        // All photo slots are hidden first, so a recycled row that showed three photos shows only
        // as many as this record has.
        holder.imageContainer.setVisibility(View.GONE);
        holder.imageOne.setVisibility(View.GONE);
        holder.imageTwo.setVisibility(View.GONE);
        holder.imageThree.setVisibility(View.GONE);

        com.android.volley.extra.ImageDisplayOptions option = new com.android.volley.extra.ImageDisplayOptions(4.0F,
                com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
        option.loadingImage = R.drawable.default_large;
        option.failImage = R.drawable.default_large;
        if(data.getPhotoList()!=null && data.getPhotoList().size()>0){
            holder.imageContainer.setVisibility(View.VISIBLE);
            // Only indices 0 to 2 match a case, so photos past the third are not shown. Each slot
            // is emptied before its new image view is added.
            for (int i = 0; i < data.getPhotoList().size(); i++) {
                switch (i){
                    case 0:
                        ImageView img = (ImageView) mInflater.inflate(
                                R.layout.include_group_letter_image09,
                                holder.imageOne, false);
                        holder.imageOne.setVisibility(View.VISIBLE);
                        holder.imageOne.removeAllViews();
                        ImageUtils.loadBlurCenterCrop(mContext,ImageUtils.getFullUrl(data.getPhotoList().get(0).webAddr),img, R.drawable.default_large);
                        holder.imageOne.addView(img);
                        break;
                    case 1:
                        img = (ImageView) mInflater.inflate(
                                R.layout.include_group_letter_image09,
                                holder.imageTwo, false);
                        holder.imageTwo.setVisibility(View.VISIBLE);
                        holder.imageTwo.removeAllViews();
                        ImageUtils.loadBlurCenterCrop(mContext,ImageUtils.getFullUrl(data.getPhotoList().get(1).webAddr),img, R.drawable.default_large);
                        holder.imageTwo.addView(img);
                        break;
                    case 2:
                        img = (ImageView) mInflater.inflate(
                                R.layout.include_group_letter_image09,
                                holder.imageThree, false);
                        holder.imageThree.setVisibility(View.VISIBLE);
                        holder.imageThree.removeAllViews();
                        ImageUtils.loadBlurCenterCrop(mContext,ImageUtils.getFullUrl(data.getPhotoList().get(2).webAddr),img, R.drawable.default_large);
                        holder.imageThree.addView(img);
                        break;
                }

            }
        }


        // Clears old tags first. If the text and id lists split into different counts, the row
        // shows no tags at all.
        holder.SickFlowLayout.removeAllViews();
        if (data.getSymptomText() != null && data.getSymptomId() != null) {
            // Texts and ids pair by index: "a,b" with "1,2" gives the pairs (1,a) and (2,b).
            String[] SymptomText = data.getSymptomText().split(",");
            String[] SymptomId = data.getSymptomId().split(",");
            if (SymptomText.length == SymptomId.length) {
                ArrayList<MedicalChildInfo> SelectedList = new ArrayList<MedicalChildInfo>();
                for (int i = 0; i < SymptomId.length; i++) {
                    SelectedList.add(new MedicalChildInfo(SymptomId[i], SymptomText[i], null, null));
                }
                this.AddMedicalRecord(holder.SickFlowLayout, SelectedList);
            }
        }

        // Restores the checked state from the bean's add flag, because a reused view may still
        // show another row's state.
        if(data.add){
            holder.selectedIv.setSelected(true);
        }else{
            holder.selectedIv.setSelected(false);
        }

        // Flips both the view's selected state and the bean's add flag, then passes the bean to
        // the listener in either direction.
        holder.selectedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.isSelected()){
                    v.setSelected(false);
                    data.add = false ;
                    mListener.ItemSelecter(data);
                }else{
                    v.setSelected(true);
                    data.add = true ;
                    mListener.ItemSelecter(data);
                }
            }
        });

        return convertView;
    }

    /**
     * Only swaps the list. zIds and mWeek still describe the old rows until upDataAdapter rebuilds
     * them.
     */
    public void setData(LinkedList<SicklistBean> ListData) {
        mListDatas = ListData;
        notifyDataSetChanged();
    }

    class HeaderViewHolder {
        TextView mTVHeader;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions the tables have not reached yet get id 0, which is the first month's id after
        // a refresh.
        if (position >= zIds.size()){
            return 0 ;
        }
        return zIds.get(position);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.itme_stricky_header,
                    null);
            holder.mTVHeader = (TextView) convertView.findViewById(R.id.TVStrickyHeader);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The header text is the month label that getSectionIndices stored for this position.
        holder.mTVHeader.setText(mWeek.get(position));
        return convertView;
    }

    /**
     * Notifies the list, then rebuilds the section tables. isAdapterUp picks the forward pass (new
     * rows at the end) or the backward pass (new rows in the first pageSize slots).
     */
    public void upDataAdapter(boolean isAdapterUp, int pageSize, boolean isOnRefresh) {
        notifyDataSetChanged();
        getSectionIndices(isAdapterUp, pageSize, isOnRefresh);
    }

    private void getSectionIndices(boolean isAdapterUp, int pageSize, boolean isOnRefresh) {
        headIndex = pageSize;
        // A refresh empties the tables and counters but keeps week and oldWeek, so the next pass
        // still compares against the last month seen.
        if (isOnRefresh) {
            zIds.clear();
            mWeek.clear();
            mDownZids.clear();
            endIndex = 0;
            forwardHeaderId = 0;
            backwardHeaderId = 0;
        }

        if (isAdapterUp) {
            // Example: with week in month A, forwardHeaderId 0 and new rows A, A, B, the ids added
            // are 0, 0, 1.
            for (int i = endIndex; i < mListDatas.size(); i++) {
                if (!week.equals(DateFormatTool.parseStr(mListDatas.get(i).getRecordDate(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月"))) {
                    forwardHeaderId = forwardHeaderId + 1;
                    zIds.add(forwardHeaderId);
                } else {
                    zIds.add(forwardHeaderId);
                }
                endIndex = endIndex + 1;
                // week moves to this row's month, so each row is compared with the row above it.
                week = DateFormatTool.parseStr(mListDatas.get(i).getRecordDate(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月");
                mWeek.add(week);
            }

        } else {
            // Cleared on each call because it holds only the ids from this pass.
            mDownZids.clear();
            // Walks the first headIndex rows from the bottom up, capped at the list size.
            // backwardHeaderId drops by one at each month change, which gives prepended
            // months negative ids below every existing section. For example, with oldWeek in March
            // and rows Jan, Feb, Mar, the ids are -2, -1, 0.
            for (int i1 = Math.min(headIndex, mListDatas.size()) - 1; i1 >= 0; i1--) {
                // Rows added at the front push every older row down, so counting them here keeps
                // endIndex just past the last labelled row.
                endIndex = endIndex + 1;
                if (oldWeek.equals(
                        DateFormatTool.parseStr(mListDatas.get(i1).getRecordDate(),
                                "yyyy-MM-dd HH:mm:ss", "yyyy年MM月"))) {
                    mDownZids.add(backwardHeaderId);
                    oldWeek = DateFormatTool.parseStr(
                            mListDatas.get(i1).getRecordDate(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy年MM月");
                    // Walking bottom-up with addFirst leaves mWeek in top-down order, matching the
                    // positions.
                    mWeek.addFirst(DateFormatTool.parseStr(mListDatas.get(i1).getRecordDate(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy年MM月"));
                } else {
                    backwardHeaderId = backwardHeaderId - 1;
                    mDownZids.add(backwardHeaderId);

                    oldWeek = DateFormatTool.parseStr(
                            mListDatas.get(i1).getRecordDate(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy年MM月");
                    mWeek.addFirst(DateFormatTool.parseStr(mListDatas.get(i1).getRecordDate(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy年MM月"));
                }
            }
            // mDownZids holds ids bottom-up. Adding each to the front reverses them, so [0, -1,
            // -2] becomes -2, -1, 0 ahead of the older ids.
            for (int j = 0; j < mDownZids.size(); j++) {
                zIds.addFirst(mDownZids.get(j));
            }
        }
    }

}
