/*
 * Shows fetalTable records through one item delegate, which receives the image action listener
 * used for each row.
 */
package com.velraria.adapter;

import android.content.Context;

import com.velraria.adapter.viewholder.UploadFetalItemDelagate;
import com.minovio.health.db.fetalTable;
import com.minovio.health.mInterface.ImageActionListener;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

public class UploadFetalAdapter extends MultiItemTypeAdapter<fetalTable> {
    public UploadFetalAdapter(Context context, List<fetalTable> datas,ImageActionListener<fetalTable> uplistener) {
        super(context, datas);
        addItemViewDelegate(new UploadFetalItemDelagate(uplistener));
    }

}
