/*
 * Wraps a FrameLayout root used as a content container; no child lookups are done. inflate creates
 * the view and bind casts it, so the container field and the root are the same FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minovio.health.R;

public final class SimpleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    private SimpleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach.
     */
    @NonNull
    public static SimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleBinding bind(@NonNull View rootView) {
        // There are no child lookups to fail here, so a null root is the only case rejected before
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The container is the root itself, not a child found by id; a root that is not a
        // FrameLayout fails this cast.
        FrameLayout container = (FrameLayout) rootView;

        return new SimpleBinding((FrameLayout) rootView, container);
    }
}
