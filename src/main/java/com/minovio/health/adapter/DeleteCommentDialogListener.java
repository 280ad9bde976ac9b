/*
 * Runs when the user confirms deleting a comment. It sends the current login token and the item's
 * comment id as a GET request, and hands the outcome to DeleteCommentResponseListener, which keeps
 * a reference back to this object.
 */
package com.minovio.health.adapter;

import com.minovio.health.protocol.model.LetterCommentResult;
import com.minovio.health.utils.CommonUtil;

import network.Action2;
import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

class DeleteCommentDialogListener implements Action2 {
    final LetterDetailAdapter adapter;
    final LetterCommentResult.LetterCommentData data;

    DeleteCommentDialogListener(LetterDetailAdapter adapter, LetterCommentResult.LetterCommentData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void execute() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("commentId",data.getCommentId());
        // Passing this object to the response listener lets it reach adapter and data once the
        // reply arrives, so the row removed is the one the user confirmed.
        HttpUtil.getWithParams(ApiUrls.DELETE_COMMENT_URL,params,this.adapter.getActivity(),new DeleteCommentResponseListener(this));

    }

}
