/*
 * Binds the activity_error layout, a nested title bar binding and a hint TextView under a
 * LinearLayout root, to final fields. The inflate overloads produce the root and pass it to bind,
 * which checks base_title and then error_hint and throws with the resource name of the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class ErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Holds a binding for the base_title view rather than the view, so title children are reached
     * through it.
     */
    @NonNull
    public final TitleBarBinding2 baseTitle;

    @NonNull
    public final TextView errorHint;

    private ErrorBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding2 baseTitle,
            @NonNull TextView errorHint) {
        this.root = rootView;
        this.baseTitle = baseTitle;
        this.errorHint = errorHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root and not parent;
        // attaching, when asked, is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error message.
        int id;
        missingId: {
            id = R.id.base_title;
            View baseTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }
            // Built before error_hint is looked up, so a failure inside the nested bind surfaces
            // first.
            TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

            id = R.id.error_hint;
            TextView errorHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorHint == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a LinearLayout; any other class throws
            // ClassCastException.
            return new ErrorBinding((LinearLayout) rootView, binding_baseTitle, errorHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
