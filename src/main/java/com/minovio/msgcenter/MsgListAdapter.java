/*
 * Adapts a list of notices to rows by registering a single MsgItemDelegate, which receives the
 * click callback passed to the constructor.
 */
package com.minovio.msgcenter;

import android.content.Context;

import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.MultiItemTypeAdapter;
import com.minovio.jim.normal.NormalViewHolder;

import java.util.List;

public class MsgListAdapter extends MultiItemTypeAdapter<NoticeDataBean> {

    public MsgListAdapter(Context context , List<NoticeDataBean> datas, ItemInvoker<NoticeDataBean> lis ) {
               super(context ,datas);
               addItemViewDelegate(new MsgItemDelegate(lis));
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // After the base binding, convert is called again with the item taken from mDatas at the
        // same position.
        convert(holder, mDatas.get(position));
    }



}
