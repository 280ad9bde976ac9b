package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.protocol.model.PreAnswerKnowListResult;
import com.minovio.health.utils.CommonUtil;

/**
 * Keeps the adapter, context and row data so the confirm path can send the delete and then remove
 * exactly this item.
 */
class DeleteClickListener implements View.OnClickListener{
    final PreAnswerDetailKnowAdapter adapter;
    final Context context;
    final PreAnswerKnowListResult.RealData data;

    DeleteClickListener(PreAnswerDetailKnowAdapter preAnswerDetailKnowAdapter, Context context, PreAnswerKnowListResult.RealData realData) {
        this.adapter = preAnswerDetailKnowAdapter;
        this.context = context;
        this.data = realData;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.showMyDialog(context, "确认删除该回复详情?",
                "确定", new ConfirmDeleteCallback(DeleteClickListener.this),"取消",new CancelDeleteCallback(DeleteClickListener.this));
    }
}
