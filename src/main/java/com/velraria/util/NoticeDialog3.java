package com.velraria.util;

import android.content.Context;
import android.view.View;

/** A NoticeDialog whose title can be taken away once shown. */
public class NoticeDialog3 extends NoticeDialog {
    public NoticeDialog3(Context context) {
        super(context);
    }

    public void setTitleGone() {
        setTitlevisiable(View.GONE);
    }
}
