/*
 * Wraps the activity_experience_medical_treatment layout, whose root is a RelativeLayout, in an
 * object exposing its BaseTitle view, an ImageView and an XListView. inflate builds the tree and
 * attaches it only on request, then hands the root to bind. bind finds the three children in order
 * and builds the binding, or throws naming the first id that returned null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.zxlv.XListView;

public final class ActivityExperienceMedicalTreatmentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the BaseTitle view itself, found under the id baseTitle, rather than a nested binding
     * object as the other title fields do.
     */
    @NonNull
    public final BaseTitle baseTitle;

    @NonNull
    public final ImageView experienceTreatmentShared;

    @NonNull
    public final XListView experienceTreatmentXLv;

    private ActivityExperienceMedicalTreatmentBinding(@NonNull RelativeLayout rootView,
                                                      @NonNull BaseTitle baseTitle,
                                                      @NonNull ImageView experienceTreatmentShared,
                                                      @NonNull XListView experienceTreatmentXLv) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.experienceTreatmentShared = experienceTreatmentShared;
        this.experienceTreatmentXLv = experienceTreatmentXLv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the view from activity_experience_medical_treatment.xml
     */
    @NonNull
    public static ActivityExperienceMedicalTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view from activity_experience_medical_treatment.xml
     */
    @NonNull
    public static ActivityExperienceMedicalTreatmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // Through the one-argument overload the parent is null, so the root has no parent to
        // derive layout parameters from. The view is added only when attachToParent is true, and
        // that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_experience_medical_treatment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child view; the id of the first missing one is reported.
     */
    @NonNull
    public static ActivityExperienceMedicalTreatmentBinding bind(@NonNull View rootView) {
        // The title id here is the camelCase baseTitle, not base_title. The view found under it
        // must be a BaseTitle, or the cast throws ClassCastException.
        int i = R.id.baseTitle;
        BaseTitle baseTitle = (BaseTitle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (baseTitle != null) {
            i = R.id.experienceTreatmentShared;
            ImageView experienceTreatmentShared = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (experienceTreatmentShared != null) {
                i = R.id.experienceTreatmentXLv;
                // If only the list is absent, i holds R.id.experienceTreatmentXLv when control
                // reaches the throw, so the message ends in id/experienceTreatmentXLv.
                XListView experienceTreatmentXLv = (XListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (experienceTreatmentXLv != null) {
                    // The root cast runs only after all three lookups succeed. A root of the wrong
                    // class therefore fails with ClassCastException, not with the missing-view
                    // message.
                    return new ActivityExperienceMedicalTreatmentBinding((RelativeLayout) rootView,
                            baseTitle, experienceTreatmentShared, experienceTreatmentXLv);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
