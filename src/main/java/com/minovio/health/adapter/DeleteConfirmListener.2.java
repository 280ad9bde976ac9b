package com.minovio.health.adapter;

import android.content.Context;

import androidx.appcompat.app.b_2;

import com.velraria.util.NoticeDialog;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.protocol.model.LetterResult.LetterData;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;
import request.RequestParams;

class DeleteConfirmListener implements NoticeDialog.OnClickAlertListener {
    final GroupDetailHotLetterBbsAdapter adapter;
    final LetterData data;
    final Context context;
    final int position;

    DeleteConfirmListener(GroupDetailHotLetterBbsAdapter adapter, LetterData data, Context context, int position) {
        this.adapter = adapter;
        this.data = data;
        this.context = context;
        this.position = position;
    }

    @Override
    public void cancle(b_2 dialog) {
        dialog.dismiss();
    }

    @Override
    public void enter(b_2 dialog) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("postId", data.getId());
        String url = ApiUrls.DELETE_POST_URL;
        HttpUtil.getWithParams(url, params, (BaseActivity) context, new DeleteResponseCallback(this, dialog));
    }
}
