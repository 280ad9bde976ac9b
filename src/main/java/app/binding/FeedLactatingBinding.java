/*
 * Wraps the lactating feed fragment layout, a LinearLayout root holding one XListView found by id.
 * inflate creates the view and hands it to bind, and bind either returns the holder or throws when
 * the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class FeedLactatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XListView lacationXlist;

    private FeedLactatingBinding(@NonNull LinearLayout rootView, @NonNull XListView lacationXlist) {
        this.rootView = rootView;
        this.lacationXlist = lacationXlist;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires a non-null parent when attachToParent is true, because the view is added to parent
     * by hand after a detached inflate.
     */
    @NonNull
    public static FeedLactatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feed_lactating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks only lacation_xlist. If it is missing, id still holds that id and the exception names
     * it; if it is found, the root is cast to LinearLayout.
     */
    @NonNull
    public static FeedLactatingBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.lacation_xlist;
            XListView lacationXlist = ViewBindings.findChildViewById(rootView, id);
            if (lacationXlist == null) {
                break missingId;
            }

            return new FeedLactatingBinding((LinearLayout) rootView, lacationXlist);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
