package base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the simple list fragments whose whole content is the pull-to-refresh list: that list is
 * the fragment's root view.
 */
public class BaseSimpleFragment extends Fragment {

    public View getPullListView() {
        return getView();
    }
}
