/*
 * A multi-type list adapter for question items that registers QuestionItemDelagate as its only
 * delegate, so every row uses that delegate's layout and binding.
 */
package com.minovio.telberex;

import android.content.Context;

import com.minovio.health.protocol.model.UserQuestionItemBean;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

public class QestionAdapter4School extends MultiItemTypeAdapter<UserQuestionItemBean>{

    public QestionAdapter4School(Context context, List<UserQuestionItemBean> datas) {
        super(context, datas);
        addItemViewDelegate(new QuestionItemDelagate());
    }
}
