package com.minovio.telberex.view;

import android.content.Context;

import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.telberex.model.SchoolHourBean;

import java.util.List;

/**
 * The hours of a class in the info tab: the rows of VideoItem1Adapter, replaced as a whole by
 * setList.
 */
public class HourListAdapter extends VideoItem1Adapter {

    public HourListAdapter(Context mContext, List<SchoolHourBean> mlist, String type, OnItemClicks<SchoolHourBean> mlistener) {
        super(mContext, mlist, type, mlistener);
    }

    public void setList(List<SchoolHourBean> list) {
        setMlist(list);
    }
}
