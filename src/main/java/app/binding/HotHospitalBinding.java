/*
 * Binds the hot_hospital layout, whose LinearLayout root must contain one list view under the id
 * choose_hosplital_xlist1. inflate builds the tree and passes it to bind, which either returns the
 * binding or throws naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.ListviewForScrollView;

/**
 * 热门医院
 */
public final class HotHospitalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child view held, found by the id choose_hosplital_xlist1 in bind.
     */
    @NonNull
    public final ListviewForScrollView listView;

    private HotHospitalBinding(@NonNull LinearLayout rootView,
            @NonNull ListviewForScrollView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach, so the caller adds getRoot to a container.
     */
    @NonNull
    public static HotHospitalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotHospitalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent supply layout params while inflate still returns
        // the new layout. parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.hot_hospital, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotHospitalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.choose_hosplital_xlist1;
            ListviewForScrollView listView = ViewFinder.findChildById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            return new HotHospitalBinding((LinearLayout) rootView, listView);
        }
        // With a single lookup, id can only be choose_hosplital_xlist1 when this runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
