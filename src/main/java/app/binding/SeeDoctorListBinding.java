/*
 * Binds a layout holding a list and a title bar. inflateAttached inflates it, and bind looks up
 * both views by ID, wrapping the title bar view in a TitleBarBinding2. The root is cast to
 * LinearLayout, and a missing view ends binding with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class SeeDoctorListBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull
    public final ListView patientListView;

    @NonNull
    public final TitleBarBinding2 titleBar;

    private SeeDoctorListBinding(@NonNull LinearLayout rootView, @NonNull ListView patientListView,
                                 @NonNull TitleBarBinding2 titleBar) {
        this.rootView = rootView;
        this.patientListView = patientListView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeeDoctorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static SeeDoctorListBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_inquriy_see_doctor_list, parent, false);
        // A true attachToParent needs a non-null parent, or the call below throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SeeDoctorListBinding bind(@NonNull View view) {
        int id;
        // The list is checked before the title bar, so when both are absent the error names
        // SeeDoctorListView, the first ID that failed.
        id = R.id.SeeDoctorListView;
        ListView listView = ViewBindings.findChildViewById(view, id);
        if (listView != null) {
            id = R.id.base_title;
            View titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar != null) {
                TitleBarBinding2 titleBarBinding2 = TitleBarBinding2.bind(titleBar);
                // The cast fails with ClassCastException if the layout's root is not a
                // LinearLayout.
                return new SeeDoctorListBinding((LinearLayout) view, listView,
                        titleBarBinding2);
            }
        }
        // Reached when either lookup returned null; id still holds the ID of that lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
