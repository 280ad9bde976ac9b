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

/**
 * Row 0 is a header built from mTaskData. Later rows map to mDatas at position minus mHeaderCount.
 * With mBottomCount at 0 no footer row is counted.
 */
public class TaskBtnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_CONTENT = 1;
    private static final int ITEM_TYPE_BOTTOM = 2;
    private Context mContext;
    private int mHeaderCount = 1;//头部View个数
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


            // Converts the adapter position to a list index, e.g. position 3 with one header gives
            // mDatas index 2. The listener receives that same index.
            mListener.invoke(mDatas.get(position - mHeaderCount), position - mHeaderCount);
        }


    }

    /**
     * @return 内容布局的个数
     */
    public int getContentItemCount() {
        // A null list counts as zero content rows, leaving only the header.
        return null != mDatas ? mDatas.size() : 0;
    }

    @Override
    public int getItemCount() {
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }

    @Override
    public int getItemViewType(int position) {
        int contentItemCount = getContentItemCount();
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
        // Nothing is bound until setDate supplies task data.
        if (mTaskData == null) {
            return;
        }
        if (viewHolder instanceof TaskHeaderViewHolder) {
            if (TextUtils.isEmpty(mTaskData.title)) {
                ((TaskHeaderViewHolder) viewHolder).titleView.setText("任务详情");
            } else {
                ((TaskHeaderViewHolder) viewHolder).titleView.setText(mTaskData.title);
            }
            ((TaskHeaderViewHolder) viewHolder).contentView.setText(mTaskData.content);
            ((TaskHeaderViewHolder) viewHolder).adView.setMaxRatio(4f);
            ((TaskHeaderViewHolder) viewHolder).adView.getADRequset("motherTask", mTaskData.id, ((TaskHeaderViewHolder) viewHolder).adContainer);

            // setLetterSpacing is available only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((TaskHeaderViewHolder) viewHolder).contentView.setLetterSpacing(0.05f);
            }

        } else if (viewHolder instanceof TaskButtonViewHolder) {
            ((TaskButtonViewHolder) viewHolder).labelView.setText(mDatas.get(position - mHeaderCount).label);
            if (mTaskData != null && mTaskData.isNot) {
                ((TaskButtonViewHolder) viewHolder).labelView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_bg37));
                ((TaskButtonViewHolder) viewHolder).labelView.setTextColor(ContextCompat.getColor(mContext, R.color.theme_red));

            } else {
                ((TaskButtonViewHolder) viewHolder).labelView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_bg8));
                ((TaskButtonViewHolder) viewHolder).labelView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }

            ((TaskButtonViewHolder) viewHolder).labelView.setOnClickListener(v -> dispatchItemClick(position, v));
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            return new TaskHeaderViewHolder(mLayoutInflater.inflate(R.layout.item_text_ver2, parent, false));
        } else if (viewType == ITEM_TYPE_CONTENT) {
            return new TaskButtonViewHolder(mLayoutInflater.inflate(R.layout.item_text3, parent, false));
        }
        return null;
    }

    /**
     * Keeps the passed list itself rather than a copy, then rebinds every row. A null list leaves
     * only the header.
     */
    public void setDate(TaskDataBean taskData, List<TaskDataBtnBean> mDatas) {
        this.mTaskData = taskData;
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }
}
