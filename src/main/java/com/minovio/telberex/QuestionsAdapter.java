/*
 * Binds a list of UserQuestionItemBean items for display by registering a QuestionItemDelegate
 * with the multi-type adapter when it is built.
 */
package com.minovio.telberex;

import android.content.Context;

import com.minovio.health.protocol.model.UserQuestionItemBean;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

public class QuestionsAdapter extends MultiItemTypeAdapter<UserQuestionItemBean>{

    public QuestionsAdapter(Context context, List<UserQuestionItemBean> datas) {
        super(context, datas);
        addItemViewDelegate(new QuestionItemDelegate());
    }
}
