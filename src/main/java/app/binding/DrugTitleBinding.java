/*
 * Binds a view that must contain a TextView with id drug_title; bind throws with that id's name if
 * the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class DrugTitleBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView drugTitle;

    private DrugTitleBinding(@NonNull View rootView, @NonNull TextView drugTitle) {
        this.rootView = rootView;
        this.drugTitle = drugTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DrugTitleBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.drug_title;
            TextView drugTitle = ViewFinder.findChildById(rootView, id);
            if (drugTitle == null) {
                break missingId;
            }

            // No cast is applied to the root, so a view of any type may be passed, as long as it
            // contains the drug_title child.
            return new DrugTitleBinding(rootView, drugTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
