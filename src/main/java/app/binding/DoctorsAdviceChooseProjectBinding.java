/*
 * Binds the activity_doctorsadvice_chooseproject layout to typed references for its title bar and
 * a list. inflate and inflateWithParent inflate the layout and pass its root to bind. bind finds
 * both views and builds the binding only if neither is missing; otherwise it throws, naming the
 * missing view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

/**
 * View binding for R.layout.activity_doctorsadvice_chooseproject
 */
public final class DoctorsAdviceChooseProjectBinding implements ViewBinding {
    /**
     * bind casts the incoming root to LinearLayout, so any other root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseTitle baseTitle;

    /**
     * Looked up by R.id.doctorsAdviceChooseProjectXLv but held as a plain ListView. The view in
     * the layout must be a ListView or a subclass of it.
     */
    @NonNull
    public final ListView chooseProjectList;

    private DoctorsAdviceChooseProjectBinding(@NonNull LinearLayout rootView,
            @NonNull BaseTitle baseTitle, @NonNull ListView chooseProjectList) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.chooseProjectList = chooseProjectList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoctorsAdviceChooseProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater,null,false);
    }

    @NonNull
    public static DoctorsAdviceChooseProjectBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies LayoutParams. Attaching is done by addView so that
        // bind receives the inflated root, not the parent.
        View root = inflater.inflate(R.layout.activity_doctorsadvice_chooseproject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * baseTitle is checked before the list, so when both are absent the error names baseTitle.
     */
    @NonNull
    public static DoctorsAdviceChooseProjectBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        id = R.id.baseTitle;
        BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
        if (baseTitle != null) {
            id = R.id.doctorsAdviceChooseProjectXLv;
            ListView chooseProjectList = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceChooseProjectXLv);
            if (chooseProjectList != null) {
                // Reached only when both lookups found their views.
                return new DoctorsAdviceChooseProjectBinding((LinearLayout) rootView, baseTitle, chooseProjectList);
            }
        }
        // getResourceName gives the full resource name of whichever id was being checked when the
        // lookup chain stopped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
