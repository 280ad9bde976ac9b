/*
 * Wraps the inflated activity_baby_tijian layout so callers reach its list and title bar as typed
 * fields instead of repeated lookups. inflate loads the layout and passes the new root to bind,
 * which either finds both required children and builds the binding or throws; getRoot returns the
 * root stored at that point.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class BabyTijianBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView checkList;

    @NonNull
    public final BaseTitle titleBar;

    private BabyTijianBinding(@NonNull LinearLayout rootView, @NonNull ListView checkList,
                              @NonNull BaseTitle titleBar) {
        this.rootView = rootView;
        this.checkList = checkList;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BabyTijianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BabyTijianBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params
        // from it without attaching; attaching, when asked for, is done separately by addView
        // below.
        View root = inflater.inflate(R.layout.activity_baby_tijian, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException, so callers that ask to attach must pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BabyTijianBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // checkList is checked before titleBar, so if both are missing only checkList is
        // reported.
        missingId: {
            // The id is babyTijianLv while the field is checkList, so searching for the field name
            // will not find the layout id.
            id = R.id.babyTijianLv;
            ListView checkList = ViewFinder.findChildById(rootView, id);
            if (checkList == null) {
                break missingId;
            }

            id = R.id.baseTitle;
            BaseTitle titleBar = ViewFinder.findChildById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException even though both children were found.
            return new BabyTijianBinding((LinearLayout) rootView, checkList, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
