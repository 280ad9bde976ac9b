/*
 * Binds a list of CommentsBean items for display by registering a CommentItemDelegate with the
 * multi-type adapter when it is built.
 */
package com.minovio.telberex;

import android.content.Context;

import com.minovio.jim.normal.MultiItemTypeAdapter;
import com.minovio.telberex.model.CommentsBean;

import java.util.List;

public class CommentsAdapter extends MultiItemTypeAdapter<CommentsBean>{

    public CommentsAdapter(Context context, List<CommentsBean> datas) {
        super(context, datas);
        addItemViewDelegate(new CommentItemDelegate());
    }
}
