/*
 * Gives typed access to a LinearLayout root and views inside it, through bind only, so the caller
 * supplies the root view. bind uses three distinct ids: hsvGridView, paiban_type and
 * subscribe_rule_tv. gridView and scheduleGrid both come from hsvGridView; shiftType,
 * scheduleTitle and titleText all come from paiban_type; container and rootLayout are both the
 * root itself. The first lookups go through ViewFinder and the later ones through the androidx
 * ViewBindings helper, and a null from either throws naming the id.
 */
package app.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

/**
 * 班次规则
 */
public final class ShiftRuleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final TextView shiftType;

    /**
     * Set to the root view itself, as is rootLayout below.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView ruleButton;

    /**
     * Comes from paiban_type, the same id as shiftType and titleText.
     */
    @NonNull
    public final TextView scheduleTitle;

    @NonNull
    public final TextView titleText;

    /**
     * Comes from hsvGridView, the same id as gridView.
     */
    @NonNull
    public final GridView scheduleGrid;

    @NonNull
    public final LinearLayout rootLayout;

    private ShiftRuleBinding(@NonNull LinearLayout rootView, @NonNull GridView gridView,
            @NonNull TextView shiftType, @NonNull LinearLayout container,
            @NonNull TextView ruleButton,
                @NonNull TextView scheduleTitle, @NonNull TextView titleText,
                @NonNull GridView scheduleGrid, @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.shiftType = shiftType;
        this.container = container;
        this.ruleButton = ruleButton;
      this.scheduleTitle = scheduleTitle;
      this.titleText = titleText;
      this.scheduleGrid = scheduleGrid;
      this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShiftRuleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.hsvGridView;
            GridView gridView = ViewFinder.findChildById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.paiban_type;
            TextView shiftType = ViewFinder.findChildById(rootView, id);
            if (shiftType == null) {
                break missingId;
            }

            // The root view doubles as the container.
            LinearLayout shiftRuleRoot = (LinearLayout) rootView;

            // The root has already been cast above, so a root that is not a LinearLayout throws
            // ClassCastException before this lookup runs.
            id = R.id.subscribe_rule_tv;
            TextView ruleButton = ViewFinder.findChildById(rootView, id);
            if (ruleButton == null) {
                break missingId;
            }

        // Looks up paiban_type again, this time through ViewBindings.findChildViewById instead of
        // ViewFinder; on null, the error names paiban_type.
        id = R.id.paiban_type;
        TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
        if (scheduleTitle == null) {
          break missingId;
        }

        id = R.id.paiban_type;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.hsvGridView;
        GridView scheduleGrid = ViewBindings.findChildViewById(rootView, id);
        if (scheduleGrid == null) {
          break missingId;
        }

            // The same shiftRuleRoot reference is passed for both container and rootLayout, and it
            // is the same object as the cast rootView.
            return new ShiftRuleBinding((LinearLayout) rootView, gridView, shiftType, shiftRuleRoot,
                    ruleButton, scheduleTitle, titleText, scheduleGrid, shiftRuleRoot);
        }
        // id names whichever lookup failed. Because several fields share ids, a name such as
        // paiban_type in the message does not by itself tell which lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
