/*
 * Shows one task as a list: a header row with title, content and an ad view, then one row per
 * button. Position 0 is the header because headerCount is 1, and position p maps to button p - 1.
 * footerCount stays 0, so no footer type is produced. Rows are bound only after setData supplies a
 * task, and a button tap reports that button and its index to the listener.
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
import com.minovio.health.mInterface.ItemInvoker;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemInvoker<TaskDataBtnBean> listener;
    private TaskDataBean taskBean;
    /**
     * Used in all the offset math below; changing either value shifts every button index.
     */
    private int headerCount = 1;
    private int footerCount = 0;
    private List<TaskDataBtnBean> buttons = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public TaskDetailAdapter(Context context, ItemInvoker<TaskDataBtnBean> listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public int getButtonCount() {
        return buttons != null ? buttons.size() : 0;
    }

    /**
     * Replaces the task and the button list and then rebinds every row. The list is kept as given,
     * and null is allowed because getButtonCount treats it as 0.
     */
    public void setData(TaskDataBean bean, List<TaskDataBtnBean> buttons) {
        this.taskBean = bean;
        this.buttons = buttons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 buttons give 4 items. The header is counted even before setData has supplied
        // a task.
        return getButtonCount() + headerCount + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        int countButton = getButtonCount();
        // Example with 3 buttons: position 0 returns 0, and positions 1 to 3 return 1.
        if (headerCount != 0 && position < headerCount) {
            //第一类Item，头部Item
            return 0;
        } else if (footerCount != 0 && position >= (headerCount + countButton)) {
            //第三类Item，底部Item
            return 2;
        } else {
            //第二类Item，列表Item
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Nothing is bound while no task is set, so rows created before setData stay empty.
        if (taskBean == null) return;
        if (viewHolder instanceof HeaderViewHolder) {
            // A null or empty title falls back to a fixed default title.
            if (TextUtils.isEmpty(taskBean.title))
                ((HeaderViewHolder) viewHolder).titleView.setText("任务详情");
            else
                ((HeaderViewHolder) viewHolder).titleView.setText(taskBean.title);
            ((HeaderViewHolder) viewHolder).contentView.setText(taskBean.content);
            ((HeaderViewHolder) viewHolder).adView.setMaxRatio(4);
            ((HeaderViewHolder) viewHolder).adView.getADRequset("motherTask", taskBean.id, ((HeaderViewHolder) viewHolder).adCard);
            // setLetterSpacing exists only from API 21, so the version check keeps older devices
            // from calling it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                ((HeaderViewHolder) viewHolder).contentView.setLetterSpacing(0.05f);
        } else if (viewHolder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) viewHolder).label.setText(buttons.get(position - headerCount).label);
            // All buttons share one style chosen by the task's isNot flag: red text on custom_bg37
            // when it is true, white text on custom_bg8 otherwise.
            if (taskBean != null && taskBean.isNot) {
                ((ButtonViewHolder) viewHolder).label.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg37));
                ((ButtonViewHolder) viewHolder).label.setTextColor(ContextCompat.getColor(context, R.color.theme_red));
            } else {
                ((ButtonViewHolder) viewHolder).label.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg8));
                ((ButtonViewHolder) viewHolder).label.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
            ((ButtonViewHolder) viewHolder).label.setOnClickListener(view -> onButtonClick(position, view));
        }
    }

    /**
     * Turns the adapter position back into a button index by subtracting headerCount; for example,
     * position 2 gives the button at index 1.
     */
    private void onButtonClick(int position, View view) {
        if (listener != null)
            listener.invoke(buttons.get(position - headerCount), position - headerCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 inflates item_text_ver2 into a HeaderViewHolder, and type 1 inflates item_text3
        // into a ButtonViewHolder.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_text_ver2, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_text3, parent, false);
            holder = new ButtonViewHolder(view);
        }
        return holder;
    }

}
