/*
 * Sends the delete-post request when executed, taking the post id from the stored
 * DeleteClickListener and handing the reply to a DeleteResponseListener built around this object.
 */
package com.minovio.health.adapter;

import com.minovio.health.utils.CommonUtil;

import network.Action2;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

class ConfirmDeleteCallback implements Action2 {
        /**
         * DeleteResponseListener reads this field back to reach the adapter and the item to
         * remove.
         */
        final OntherPersonPublishLetterAdapter.DeleteClickListener deleteClickListener;

        ConfirmDeleteCallback(OntherPersonPublishLetterAdapter.DeleteClickListener deleteClickListener) {
            this.deleteClickListener = deleteClickListener;
        }

        @Override
        public void execute() {//删除的动作
            // The token and post id go as request params.
            HttpUtil.getWithParams(ApiUrls.DELETE_POST, new RequestParams().put("token", CommonUtil.getToken())
                    .put("postId", deleteClickListener.data.getId()), null, new DeleteResponseListener(this));
        }
    }
