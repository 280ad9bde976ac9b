package com.velraria.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * A NoticeDialog with a tick box (setNotice, e.g. "我已了解风险") that must be ticked before
 * confirm goes on.
 */
public class NoticeDialog2 extends NoticeDialog {
    private String notice;
    private CheckBox noticeBox;

    public NoticeDialog2(Context context) {
        super(context);
    }

    @Override
    public NoticeDialog2 setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public NoticeDialog2 setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public NoticeDialog2 setCancleMessage(String cancle) {
        super.setCancleMessage(cancle);
        return this;
    }

    @Override
    public NoticeDialog2 setComfirmMessage(String comfirm) {
        super.setComfirmMessage(comfirm);
        return this;
    }

    public NoticeDialog2 setNotice(String notice) {
        this.notice = notice;
        return this;
    }

    @Override
    protected void addExtraViews(LinearLayout root) {
        if (notice == null) {
            return;
        }
        noticeBox = new CheckBox(getContext());
        noticeBox.setText(notice);
        noticeBox.setTextColor(Color.parseColor("#666666"));
        root.addView(noticeBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected boolean canEnter() {
        if (noticeBox != null && !noticeBox.isChecked()) {
            Toast.makeText(getContext(), "请先勾选“" + notice + "”", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
