package homepage;

import android.content.Context;

import com.minovio.health.ui.lifeservice.LifeServiceAdapter;

/**
 * The life-service grid of the pregnancy home page; the same adapter as the life-service screen's.
 */
public class LsAdapter extends LifeServiceAdapter {
    public LsAdapter(Context context, int type) {
        super(context, type);
    }
}
