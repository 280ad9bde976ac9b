/*
 * Binds the activity_drug_order_commit_success layout: a title bar included as its own layout,
 * plus two text views. inflate loads the layout and calls bind. bind finds the include's root by
 * base_title and hands it to TitleBarBinding2.bind before looking up the two texts. The baseTitle
 * field holds the resulting nested binding, not the raw view.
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

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class DrugOrderCommitSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TitleBarBinding2, so the title's own children are reached through this nested
     * binding rather than by looking them up again from the root.
     */
    @NonNull
    public final TitleBarBinding2 baseTitle;

    @NonNull
    public final TextView idDispatchingData;

    @NonNull
    public final TextView lookOrderDetail;

    private DrugOrderCommitSuccessBinding(@NonNull LinearLayout rootView,
        @NonNull TitleBarBinding2 baseTitle,
                                          @NonNull TextView idDispatchingData,
                                              @NonNull TextView lookOrderDetail) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.idDispatchingData = idDispatchingData;
        this.lookOrderDetail = lookOrderDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrugOrderCommitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrugOrderCommitSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_drug_order_commit_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrugOrderCommitSuccessBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The ids here use underscores, such as id_look_order_detail_tv for the
            // lookOrderDetail field, so field names do not map to ids letter for letter.
            id = R.id.base_title;
            View baseTitle = ViewFinder.findChildById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }
            // The nested bind is called only on a non-null view and runs before the two texts are
            // checked, so anything it throws comes ahead of any report of a missing text.
            TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

            id = R.id.id_dispatching_data;
            TextView idDispatchingData = ViewFinder.findChildById(rootView, id);
            if (idDispatchingData == null) {
                break missingId;
            }

            id = R.id.id_look_order_detail_tv;
            TextView lookOrderDetail = ViewFinder.findChildById(rootView, id);
            if (lookOrderDetail == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new DrugOrderCommitSuccessBinding((LinearLayout) rootView, binding_baseTitle,
                idDispatchingData,
                    lookOrderDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
