/*
 * Lists lecture sessions through a single PregChairDelegate that accepts every row, so all items
 * share one layout. The ImageActionListener passed in receives both apply-area taps and whole-row
 * taps.
 */
package order.adapter;

import android.content.Context;

import com.minovio.health.mInterface.ImageActionListener;
import com.minovio.health.protocol.model.PregChairResultInfo;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

public class PregChairAdapter extends MultiItemTypeAdapter<PregChairResultInfo.PregChairResult.PregChairResultList> {
    public PregChairAdapter(Context context, List<PregChairResultInfo.PregChairResult.PregChairResultList> pregChairResultLists, ImageActionListener<PregChairResultInfo.PregChairResult.PregChairResultList> listener) {
        super(context, pregChairResultLists);
        addItemViewDelegate(new PregChairDelegate(listener));
    }
}
