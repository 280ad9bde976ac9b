package com.minovio.health.adapter;

import com.minovio.health.utils.CommonUtil;

import network.Action2;
import network.ApiUrls;
import network.HttpUtil;
import params.RequestParams;

/**
 * Runs when the delete dialog is confirmed. Sends the token and answer id, and
 * DeleteResponseListener handles the reply.
 */
class ConfirmDeleteCallback implements Action2 {
    final DeleteClickListener deleteClick;

    ConfirmDeleteCallback(DeleteClickListener deleteClickListener) {
        this.deleteClick = deleteClickListener;
    }

    @Override
    public void execute() {
        HttpUtil.getWithParams(ApiUrls.deleteAnswerUrl, new RequestParams().put("token", CommonUtil.getToken()).put("answerId",deleteClick.data.answerId),
                PreAnswerDetailKnowAdapter.getFragment(deleteClick.adapter),
                new DeleteResponseListener(this));
    }
}
