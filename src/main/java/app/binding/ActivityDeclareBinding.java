/*
 * Wraps the activity_declare layout in an object holding its title binding and a content TextView.
 * inflate creates the tree and attaches it only on request, then bind looks up both children and
 * either builds the binding or throws for the id that returned null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

public final class ActivityDeclareBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding2 baseTitle;

    @NonNull
    public final TextView content;

    private ActivityDeclareBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding2 baseTitle,
                                   @NonNull TextView content) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the view from activity_declare.xml
     */
    @NonNull
    public static ActivityDeclareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view from activity_declare.xml
     */
    @NonNull
    public static ActivityDeclareBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. The view is added to it afterwards, and
        // only when asked, so bind gets the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_declare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child view; the id of the first missing one is reported.
     */
    @NonNull
    public static ActivityDeclareBinding bind(@NonNull View rootView) {
        int i = R.id.base_title;
        View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (baseTitle != null) {
            TitleBarBinding2 baseTitleBinding = TitleBarBinding2.bind(baseTitle);
            // This id comes from the xpopup library's R class, not the app's. The TextView in
            // activity_declare must carry that library id, and if it is absent the message names
            // the library id.
            i = com.lxj.xpopup.R.id.content;
            TextView content = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (content != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException even
                // though both lookups succeeded.
                return new ActivityDeclareBinding((LinearLayout) rootView, baseTitleBinding, content);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
