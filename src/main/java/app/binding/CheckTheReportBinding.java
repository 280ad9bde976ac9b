/*
 * Gives typed access to the six required children of the activity_check_the_report layout: a title
 * bar, a frame, an empty-state image, a hint table with its close image, and a list. Either
 * inflate overload loads the layout and hands the root to bind. bind looks the children up in a
 * fixed order, from baseTitle to the list, and either passes all of them to the constructor or
 * throws naming the first absent id. The binding only holds the views; it sets no listeners or
 * content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.zxlv.XListView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;
import android.widget.ListView;
import androidx.viewbinding.ViewBindings;

public final class CheckTheReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseTitle baseTitle;

    @NonNull
    public final FrameLayout checkReportFl;

    @NonNull
    public final ImageView checkReportNoneIv;

    @NonNull
    public final TableLayout checkTheReportxUserHint;

    @NonNull
    public final ImageView userHintClose;

    @NonNull
    public final XListView checkTheReportxlist;

    /**
     * Parameters are positional, and checkReportNoneIv and userHintClose are both
     * ImageViews. Swapping them compiles but wires the close action to the wrong image.
     */
    private CheckTheReportBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
                                  @NonNull FrameLayout checkReportFl,
                                      @NonNull ImageView checkReportNoneIv,
                                  @NonNull TableLayout checkTheReportxUserHint,
                                  @NonNull ImageView userHintClose,
                                  @NonNull XListView checkTheReportxlist) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.checkReportFl = checkReportFl;
        this.checkReportNoneIv = checkReportNoneIv;
        this.checkTheReportxUserHint = checkTheReportxUserHint;
        this.userHintClose = userHintClose;
        this.checkTheReportxlist = checkTheReportxlist;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckTheReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckTheReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take that parent's layout
        // params, while the decision to attach stays with attachToParent.
        View root = inflater.inflate(R.layout.activity_check_the_report, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckTheReportBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.baseTitle;
            BaseTitle baseTitle = ViewFinder.findChildById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }

            id = R.id.checkReportFl;
            FrameLayout checkReportFl = ViewFinder.findChildById(rootView, id);
            if (checkReportFl == null) {
                break missingId;
            }

            id = R.id.checkReportNoneIv;
            ImageView checkReportNoneIv = ViewFinder.findChildById(rootView, id);
            if (checkReportNoneIv == null) {
                break missingId;
            }

            id = R.id.checkTheReportxUserHint;
            TableLayout checkTheReportxUserHint = ViewFinder.findChildById(rootView, id);
            if (checkTheReportxUserHint == null) {
                break missingId;
            }

            // The resource id here is checkTheReportxUserHintClose while the field is
            // userHintClose, so a search by field name will not find this id.
            id = R.id.checkTheReportxUserHintClose;
            ImageView userHintClose = ViewFinder.findChildById(rootView, id);
            if (userHintClose == null) {
                break missingId;
            }

            id = R.id.checkTheReportxlist;
            XListView checkTheReportxlist = ViewFinder.findChildById(rootView, id);
            if (checkTheReportxlist == null) {
                break missingId;
            }

            // Arguments must follow the constructor's order exactly; the cast also requires the
            // layout's root to be a LinearLayout.
            return new CheckTheReportBinding((LinearLayout) rootView, baseTitle, checkReportFl,
                checkReportNoneIv,
                    checkTheReportxUserHint, userHintClose, checkTheReportxlist);
        }
        // id still holds the last value assigned before the break, which is the id that was not
        // found. For example, if the hint table is absent, the message names
        // checkTheReportxUserHint and the two later ids are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
