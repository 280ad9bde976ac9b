/*
 * Shows a list of pregnancy lecture entries with one delegate. That delegate accepts every item,
 * so every row uses item_pregnancy_chair and sends its taps to the given OnItemClicks2 listener.
 */
package com.minovio.home.school.adapter;

import android.content.Context;

import com.minovio.health.mInterface.OnItemClicks2;
import com.minovio.health.protocol.model.PregChairResultInfo;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

public class PregnancySchoolAdapter extends MultiItemTypeAdapter<PregChairResultInfo.PregChairResult.PregChairResultList> {
    public PregnancySchoolAdapter(Context context, List<PregChairResultInfo.PregChairResult.PregChairResultList> datas, OnItemClicks2<PregChairResultInfo.PregChairResult.PregChairResultList> listener) {
        super(context, datas);
        addItemViewDelegate(new PregnancySchoolItemDelagate(listener));
    }
}
