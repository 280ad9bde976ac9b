/*
 * Wraps the fragment_baby_handler_recode_temp layout, whose root is a LinearLayout holding one
 * XListView, so callers reach the list through a typed field instead of repeated lookups. inflate
 * builds the view tree and hands it to bind. bind finds the list by id, or throws a
 * NullPointerException that names the id when the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class BabyHandlerRecodeTempBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XListView listView;

    private BabyHandlerRecodeTempBinding(@NonNull LinearLayout rootView, @NonNull XListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BabyHandlerRecodeTempBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent without
        // attaching. The attach happens below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_baby_handler_recode_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BabyHandlerRecodeTempBinding bind(@NonNull View rootView) {
        // The lookup leaves its id behind, so a missing child can be named in the exception.
        int id;
        missingId: {
            id = R.id.listView;
            XListView listView = (XListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // This cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new BabyHandlerRecodeTempBinding((LinearLayout) rootView, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
