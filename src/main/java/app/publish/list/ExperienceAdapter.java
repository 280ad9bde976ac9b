package app.publish.list;

import android.content.Context;

import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

/**
 * A single delegate whose isForViewType is always true, so every row uses the experience layout.
 */
public class ExperienceAdapter extends MultiItemTypeAdapter<ExperienceMedicalTreatmentListItem> {

    public ExperienceAdapter(Context context, List<ExperienceMedicalTreatmentListItem> datas, ItemActionHandler<ExperienceMedicalTreatmentListItem> listener) {
        super(context, datas);
        addItemViewDelegate(new ExperienceItemDelegate(context,listener));
    }


}
