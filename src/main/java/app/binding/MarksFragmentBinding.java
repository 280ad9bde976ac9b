/*
 * Binds the fragment_m_marks layout to typed fields. The layout is a ConstraintLayout root with
 * six required children: a BaseTitle, an image, two text views, a FlowLayout and a RelativeLayout.
 * inflate creates the tree and hands it to bind. bind finds each id in turn and throws with the
 * resource name of the first one it cannot find; otherwise it builds the binding. Two fields,
 * emptyView and marksLayout, have names that differ from their ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.FlowLayout;
import com.minovio.health.widget.basetools.BaseTitle;

public final class MarksFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseTitle baseTitle;

    /**
     * Filled from the id emptyImg, so a search for the field name in the layout finds nothing.
     */
    @NonNull
    public final ImageView emptyView;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final TextView markNotice;

    @NonNull
    public final FlowLayout marksLayout;

    @NonNull
    public final RelativeLayout relEmpty;

    private MarksFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull BaseTitle baseTitle,
            @NonNull ImageView emptyView, @NonNull TextView emptyTv, @NonNull TextView markNotice,
            @NonNull FlowLayout marksLayout, @NonNull RelativeLayout relEmpty) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.emptyView = emptyView;
        this.emptyTv = emptyTv;
        this.markNotice = markNotice;
        this.marksLayout = marksLayout;
        this.relEmpty = relEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Callers without a container pass null with attachToParent false; true with a null parent
     * throws NullPointerException at addView.
     */
    @NonNull
    public static MarksFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent but false keeps the return value as the inflated layout and lets parent
        // supply its layout params; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.fragment_m_marks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarksFragmentBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; each failed lookup breaks out of the labeled block to
        // the throw with id still set.
        int id;
        missingId: {
            id = R.id.baseTitle;
            BaseTitle baseTitle = ViewFinder.findChildById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }

            id = R.id.emptyImg;
            ImageView emptyView = ViewFinder.findChildById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyTv = ViewFinder.findChildById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.mark_notice;
            TextView markNotice = ViewFinder.findChildById(rootView, id);
            if (markNotice == null) {
                break missingId;
            }

            // The field name marksLayout does not follow the id mflow, so match by id when editing
            // the layout.
            id = R.id.mflow;
            FlowLayout marksLayout = ViewFinder.findChildById(rootView, id);
            if (marksLayout == null) {
                break missingId;
            }

            id = R.id.relEmpty;
            RelativeLayout relEmpty = ViewFinder.findChildById(rootView, id);
            if (relEmpty == null) {
                break missingId;
            }

            // Built only after all six lookups succeed; the cast fails with ClassCastException if
            // the root is not a ConstraintLayout.
            return new MarksFragmentBinding((ConstraintLayout) rootView, baseTitle, emptyView,
                emptyTv,
                    markNotice, marksLayout, relEmpty);
        }
        // id still names the failed lookup; for example, it is mflow if the flow layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
