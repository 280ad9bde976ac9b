package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.utils.CommonUtil;

/**
 * Delete tap handler for one row. It keeps the adapter and that row's data so the confirm path
 * removes exactly this item once the server replies.
 */
class DeleteClickListener implements View.OnClickListener {
        final OntherPersonPublishLetterAdapter adapter;
        final Context context;
        final LetterResult.LetterData data;

        DeleteClickListener(OntherPersonPublishLetterAdapter adapter, Context context, LetterResult.LetterData data) {
            this.adapter = adapter;
            this.context = context;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            //这里对删除作出进一步的确认
            CommonUtil.showMyDialog(context, "确认删除该帖子?", "确定",
                    new ConfirmDeleteCallback(this), "取消",
                    new CancelDeleteCallback(this));
        }
    }
