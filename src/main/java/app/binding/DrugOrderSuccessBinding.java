/*
 * Wraps one inflated layout in a holder of typed view references. inflate and inflateAttached
 * inflate the layout and pass its root to bind. bind finds the title bar and two text views by ID,
 * wraps the title bar view in a TitleBarBinding2 and stores everything in final fields. The root
 * must be a LinearLayout, and a missing view stops binding with a NullPointerException naming the
 * resource that was not found.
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

public final class DrugOrderSuccessBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding2 titleLayout;

    @NonNull
    public final TextView lookOrderDetailText;

    @NonNull
    public final TextView checkOrderBtn;

    private DrugOrderSuccessBinding(@NonNull LinearLayout rootView,
                                    @NonNull TitleBarBinding2 titleLayout,
                                    @NonNull TextView lookOrderDetailText,
                                        @NonNull TextView checkOrderBtn) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.lookOrderDetailText = lookOrderDetailText;
      this.checkOrderBtn = checkOrderBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrugOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static DrugOrderSuccessBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The inflater gets the parent only to build the root's layout params; with attachToRoot
        // false it returns the inflated root itself, and attaching is left to the step below.
        View view = inflater.inflate(R.layout.activity_hua_xi_drug_order_success, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DrugOrderSuccessBinding bind(@NonNull View view) {
        int id;
        // id always holds the ID of the lookup in progress, so the throw at the end names the
        // first view that was not found; with base_title absent, it names base_title.
        id = R.id.base_title;
        View titleLayout = ViewBindings.findChildViewById(view, id);
        if (titleLayout != null) {
            TitleBarBinding2 titleBarBinding2 = TitleBarBinding2.bind(titleLayout);
            id = R.id.id_look_order_detail_tv;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.check_order_btn;
                TextView checkOrderBtn = ViewBindings.findChildViewById(view, id);
                // A missing check_order_btn throws here instead of falling through, with the same
                // message format.
                if (checkOrderBtn == null) {
                  String missingId = view.getResources().getResourceName(id);
                  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                return new DrugOrderSuccessBinding((LinearLayout) view, titleBarBinding2, textView,
                    checkOrderBtn);
            }
        }
        // Reached when base_title or id_look_order_detail_tv returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
