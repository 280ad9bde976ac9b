/*
 * Binds a layout whose root is a RelativeLayout and exposes three text inputs, a text view and a
 * nested title-bar binding as final fields. The inflate overloads build the view tree and hand it
 * to bind, which looks up each child by id in a fixed order and throws on the first one it cannot
 * find. The finished object holds only these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

/**
 * View binding for activity_baby_animal_get_tempturn.xml.
 */
public final class BabyAnimalTempTurnBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view passed to bind, returned by getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final EditText addressEdit;

    @NonNull
    public final TextView getItText;

    @NonNull
    public final EditText phoneNumberEdit;

    /**
     * Holds the nested binding built from the view with the library's top id, not that view
     * itself; the title bar's children are reached through its fields.
     */
    @NonNull
    public final BaseTitleBinding topBar;

    @NonNull
    public final EditText userNameEdit;

    private BabyAnimalTempTurnBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText addressEdit, @NonNull TextView getItText,
            @NonNull EditText phoneNumberEdit, @NonNull BaseTitleBinding topBar,
            @NonNull EditText userNameEdit) {
        this.root = rootView;
        this.addressEdit = addressEdit;
        this.getItText = getItText;
        this.phoneNumberEdit = phoneNumberEdit;
        this.topBar = topBar;
        this.userNameEdit = userNameEdit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BabyAnimalTempTurnBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.addressET;
            EditText addressEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addressEdit == null) {
                break missingId;
            }

            id = R.id.atOnceGetItTV;
            TextView getItText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (getItText == null) {
                break missingId;
            }

            id = R.id.phoneNumberET;
            EditText phoneNumberEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberEdit == null) {
                break missingId;
            }

            // This id comes from the popup library's R class rather than the app's, so the
            // title-bar view in the layout must carry that id.
            id = com.lxj.xpopup.R.id.top;
            View topBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Anything thrown inside BaseTitleBinding.bind propagates directly, not through the
            // missing-id message below. The lookup for userNameEdit then never runs.
            BaseTitleBinding topBinding = BaseTitleBinding.bind(topBar);

            id = R.id.userNameET;
            EditText userNameEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (userNameEdit == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other root type throws
            // ClassCastException here, after every child was found.
            return new BabyAnimalTempTurnBinding((RelativeLayout) rootView, addressEdit, getItText,
                    phoneNumberEdit, topBinding, userNameEdit);
        }
        // Reached only through a break; getResourceName expands the failing id to its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BabyAnimalTempTurnBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller adds the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BabyAnimalTempTurnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach as false makes inflate return the new layout root rather than the parent,
        // while a non-null parent still supplies layout params; any attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.activity_baby_animal_get_tempturn, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
