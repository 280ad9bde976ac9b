/*
 * Binds the activity_menstrual_cycle_set2 layout, a LinearLayout root holding a BaseTitle and two
 * EditText views. These are exposed as startDateText and endDateText. inflate creates the view and
 * attaches it to a parent only on request. bind then resolves baseTitle, menstrualCycleSet2DateTv1
 * and menstrualCycleSet2DateTv2 in that order, and throws a NullPointerException naming the first
 * absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class MenstrualCycleSet2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * Bound to menstrualCycleSet2DateTv1 and typed EditText, so a layout that gives that ID to a
   * plain TextView fails with ClassCastException inside bind.
   */
  @NonNull
  public final EditText startDateText;

  /**
   * Bound to menstrualCycleSet2DateTv2, the last lookup in bind, so it is named in the error only
   * when the title and the first field are both present.
   */
  @NonNull
  public final EditText endDateText;

  private MenstrualCycleSet2Binding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull EditText startDateText, @NonNull EditText endDateText) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenstrualCycleSet2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenstrualCycleSet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_menstrual_cycle_set2, parent, false);
    // parent must be non-null when attachToParent is true; with the one-argument inflate, false
    // guarantees this branch is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenstrualCycleSet2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.menstrualCycleSet2DateTv1;
      EditText startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.menstrualCycleSet2DateTv2;
      EditText endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root is then cast to LinearLayout, and a
      // root of another type throws ClassCastException.
      return new MenstrualCycleSet2Binding((LinearLayout) rootView, baseTitle, startDateText,
          endDateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
