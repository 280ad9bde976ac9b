/*
 * Binds a layout with a title bar, two text views and a list view, exposing them as final fields
 * after inflate or bind. bind resolves the ids in order, wraps the title-bar view in its own
 * BaseTitleBinding, and reports the first missing id by name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.ListviewForScrollView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_bind_phone_number_choose_user_id.xml.
 */
public final class ChooseUserBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * The nested binding for the title bar, not the raw view.
     */
    @NonNull
    public final BaseTitleBinding titleBar;

    @NonNull
    public final TextView determine;

    @NonNull
    public final TextView introduce;

    @NonNull
    public final ListviewForScrollView userList;

    private ChooseUserBinding(@NonNull RelativeLayout rootView, @NonNull BaseTitleBinding titleBar,
            @NonNull TextView determine, @NonNull TextView introduce,
            @NonNull ListviewForScrollView userList) {
        this.root = rootView;
        this.titleBar = titleBar;
        this.determine = determine;
        this.introduce = introduce;
        this.userList = userList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChooseUserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_title;
            View titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar is bound as soon as it is found, before the other lookups; if a later
            // id is missing, this nested binding is dropped along with the exception.
            BaseTitleBinding baseTitleBinding = BaseTitleBinding.bind(titleBar);

            id = R.id.determine;
            TextView determine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (determine == null) {
                break missingId;
            }

            id = R.id.introduce;
            TextView introduce = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (introduce == null) {
                break missingId;
            }

            id = R.id.listView;
            // The cast to the app's list subclass throws ClassCastException if the view with this
            // id has another type.
            ListviewForScrollView userList = (ListviewForScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (userList == null) {
                break missingId;
            }

            return new ChooseUserBinding((RelativeLayout) rootView, baseTitleBinding, determine,
                    introduce, userList);
        }
        // The id still holds the lookup that failed, for example R.id.introduce when the title bar
        // and determine were found but introduce was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChooseUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so inflate returns the layout's own root; attaching, if
        // asked for, happens on the next lines and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_bind_phone_number_choose_user_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
