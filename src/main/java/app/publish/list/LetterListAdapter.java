package app.publish.list;

import android.content.Context;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.home.topic.bean.LetterItemBean;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.MultiItemTypeAdapter;
import com.minovio.jim.normal.NormalViewHolder;

import java.util.List;

/**
 * The user's letters (MyPublishLetterFragment): type 1 lists the letters she published, type 2
 * those she replied to. A tap on a row opens the letter (invoke); when deletable, a long press
 * asks to delete it (operate). Rows use item_my_publish_letter.
 */
public class LetterListAdapter extends MultiItemTypeAdapter<LetterItemBean> {

    public LetterListAdapter(Context context, List<LetterItemBean> datas, final int type, final boolean deletable,
                             final ItemActionHandler<LetterItemBean> listener) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<LetterItemBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_my_publish_letter;
            }

            @Override
            public boolean isForViewType(LetterItemBean item, int position) {
                return true;
            }

            @Override
            public void convert(NormalViewHolder holder, final LetterItemBean item, final int position) {
                // As MyPublishLetterAdapter draws item_my_publish_letter: a published letter shows no poster.
                holder.setText(R.id.tv_subject, item.subject);
                holder.setVisible(R.id.tv1, type == 2);
                holder.setText(R.id.tv1, item.posterName);
                holder.setText(R.id.tv2, item.postingDate);
                holder.setText(R.id.tv3, "" + item.commentCount);
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.invoke(item, position);
                    }
                });
                if (deletable) {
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
        });
    }
}
