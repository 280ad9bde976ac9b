package app.publish.list;

import android.content.Context;

import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.home.topic.bean.MineQuestionListBean;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

public class MineQuestionAdapter extends MultiItemTypeAdapter<MineQuestionListBean> {

    /**
     * withKeyboard, isSee and listener are handed unchanged to the single MineQuestionDelegate.
     */
    public MineQuestionAdapter(Context context, List<MineQuestionListBean> datas, int withKeyboard,
                               boolean isSee, ItemActionHandler<MineQuestionListBean> listener) {
        super(context, datas);
        addItemViewDelegate(new MineQuestionDelegate(withKeyboard,isSee,listener));
    }


}
