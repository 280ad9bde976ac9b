/*
 * Shows one task as a single header row followed by one button row per TaskDataBtnBean. The header
 * holds the title, the content and an ad request keyed by the task id. setDate supplies the task
 * and the button list together and redraws everything, and until it runs no row is bound. Adapter
 * positions are shifted by the header count, so button taps report an index into the button list,
 * not the adapter position.
 */
package com.minovio.task;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.bean.TaskDataBtnBean;
import com.minovio.health.mInterface.OnItemClicks;

import java.util.ArrayList;
import java.util.List;

public class TaskBtnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_CONTENT = 1;
    private static final int ITEM_TYPE_BOTTOM = 2;
    private Context mContext;
    /**
     * onBindViewHolder and dispatchItemClick subtract this from an adapter position to get the
     * index into mDatas.
     */
    private int mHeaderCount = 1;//头部View个数
    /**
     * This stays 0, so getItemCount adds no extra rows and getItemViewType never takes its bottom
     * branch.
     */
    private int mBottomCount = 0;//底部View个数

    private LayoutInflater mLayoutInflater;
    private List<TaskDataBtnBean> mDatas = new ArrayList<>();
    private TaskDataBean mTaskData;
    private OnItemClicks<TaskDataBtnBean> mListener;

    public TaskBtnAdapter(Context mContext, OnItemClicks<TaskDataBtnBean> onItemClick) {
        this.mContext = mContext;
        this.mListener = onItemClick;
        mLayoutInflater = LayoutInflater.from(mContext);


    }

    /**
     * 点击事件
     */
    private void dispatchItemClick(int position, View v) {
        if (mListener != null) {


            // Example: with one header, a tap on adapter position 3 reports mDatas element 2 with
            // index 2.
            mListener.invoke(mDatas.get(position - mHeaderCount), position - mHeaderCount);
        }


    }

    /**
     * @return 内容布局的个数
     */
    public int getContentItemCount() {
        // If setDate was given a null list, this returns 0 and only the header row counts.
        return null != mDatas ? mDatas.size() : 0;
    }

    @Override
    public int getItemCount() {
        // Example: one header, four buttons and no bottom rows give 5 rows.
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }

    @Override
    public int getItemViewType(int position) {
        int contentItemCount = getContentItemCount();
        // With one header, position 0 is the header and every later position is a button row.
        if (mHeaderCount != 0 && position < mHeaderCount) { //头部View
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + contentItemCount)) {  //底部View
            return ITEM_TYPE_BOTTOM;
        } else { //内容View
            return ITEM_TYPE_CONTENT;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Before setDate provides a task, every holder is left unbound, buttons included.
        if (mTaskData == null) {
            return;
        }
        if (viewHolder instanceof HeaderViewHolder) {
            // A null or empty title falls back to a fixed default heading.
            if (TextUtils.isEmpty(mTaskData.title)) {
                ((HeaderViewHolder) viewHolder).titleView.setText("任务详情");
            } else {
                ((HeaderViewHolder) viewHolder).titleView.setText(mTaskData.title);
            }
            ((HeaderViewHolder) viewHolder).contentView.setText(mTaskData.content);
            ((HeaderViewHolder) viewHolder).adView.setMaxRatio(4f);
            ((HeaderViewHolder) viewHolder).adView.getADRequset("motherTask", mTaskData.id, ((HeaderViewHolder) viewHolder).adCard);

            // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((HeaderViewHolder) viewHolder).contentView.setLetterSpacing(0.05f);
            }

        } else if (viewHolder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) viewHolder).label.setText(mDatas.get(position - mHeaderCount).label);
            // All buttons share one style, chosen by the task's isNot flag rather than by each
            // button's own data.
            if (mTaskData != null && mTaskData.isNot) {
                ((ButtonViewHolder) viewHolder).label.setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_bg37));
                ((ButtonViewHolder) viewHolder).label.setTextColor(ContextCompat.getColor(mContext, R.color.theme_red));

            } else {
                ((ButtonViewHolder) viewHolder).label.setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_bg8));
                ((ButtonViewHolder) viewHolder).label.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }

            ((ButtonViewHolder) viewHolder).label.setOnClickListener(v -> dispatchItemClick(position, v));
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_text_ver2, parent, false));
        } else if (viewType == ITEM_TYPE_CONTENT) {
            return new ButtonViewHolder(mLayoutInflater.inflate(R.layout.item_text3, parent, false));
        }
        return null;
    }

    /**
     * This stores the given list itself instead of a copy, so the header and button count follow
     * it, then it rebinds all rows.
     */
    public void setDate(TaskDataBean taskData, List<TaskDataBtnBean> mDatas) {
        this.mTaskData = taskData;
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }
}
