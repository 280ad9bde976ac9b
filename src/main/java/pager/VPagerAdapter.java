package pager;

import android.view.View;

import com.minovio.health.widget.basetools.ListPagerAdapter;

import java.util.List;

/** The pages of a view pager, one view each (ListPagerAdapter's). */
public class VPagerAdapter extends ListPagerAdapter {
    public VPagerAdapter(List<? extends View> views) {
        super(views);
    }
}
