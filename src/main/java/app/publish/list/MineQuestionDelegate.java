package app.publish.list;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.home.topic.bean.MineQuestionListBean;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

/**
 * One row of the user's questions or answers (MyAskAndAnswerFragment), item_my_question_list. A tap
 * opens the question (invoke); when isSee (the questions list), a long press asks to delete it
 * (operate). withKeyboard is 0 for questions and 1 for answers.
 */
public class MineQuestionDelegate implements ItemViewDelegate<MineQuestionListBean> {
    private ItemActionHandler<MineQuestionListBean> listener;
    private boolean isSee;
    private int withKeyboard;

    MineQuestionDelegate(int withKeyboard, boolean isSee, ItemActionHandler<MineQuestionListBean> listener) {
        this.withKeyboard = withKeyboard;
        this.isSee = isSee;
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_question_list;
    }

    @Override
    public boolean isForViewType(MineQuestionListBean item, int position) {
        // This is the only delegate, so it accepts every item.
        return true;
    }

    @Override
    public void convert(NormalViewHolder holder, final MineQuestionListBean item, final int position) {
        // A question shows its subject and its answers' count, an answer the question's subject and its own content.
        holder.setText(R.id.tv_title, item.subject);
        holder.setText(R.id.tv_content, item.content);
        holder.setVisible(R.id.tv_content, withKeyboard == 1 && item.content != null && !item.content.isEmpty());
        holder.setText(R.id.tv_comm, item.answerCount + "条回答");
        holder.setText(R.id.tv_time, item.createDate);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.invoke(item, position);
            }
        });
        if (isSee) {
            holder.itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.operate(item, position);
                }
                return true;
            });
        } else {
            holder.itemView.setOnLongClickListener(null);
        }
    }
}
