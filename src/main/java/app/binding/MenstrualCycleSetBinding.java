/*
 * Binds the menstrual cycle settings activity layout to typed fields: a title bar, two EditText
 * fields and a start-date TextView, under a LinearLayout root. Callers inflate it either detached
 * or into a parent. bind then resolves the four children by id, in order, and returns a binding
 * only when every one of them is present; otherwise it throws with the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class MenstrualCycleSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle titleBar;

  /**
   * Bound from the view with id menstrualCycleSet2DateTv1.
   */
  @NonNull
  public final EditText menstrualContinuedEt;

  /**
   * Bound from id menstrualCycleSet2DateTv2. Both EditText fields share a type, so swapping these
   * two ids in bind would raise no error and would only exchange the fields.
   */
  @NonNull
  public final EditText menstrualCycleEt;

  /**
   * Bound from id menstrualCycleSetDateTv.
   */
  @NonNull
  public final TextView startDateTv;

  private MenstrualCycleSetBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle titleBar,
      @NonNull EditText menstrualContinuedEt, @NonNull EditText menstrualCycleEt,
      @NonNull TextView startDateTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.menstrualContinuedEt = menstrualContinuedEt;
    this.menstrualCycleEt = menstrualCycleEt;
    this.startDateTv = startDateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenstrualCycleSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenstrualCycleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the returned view as the layout root, which
    // bind casts to LinearLayout. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_menstrual_cycle_set1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenstrualCycleSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.menstrualCycleSet2DateTv1;
      EditText menstrualContinuedEt = ViewBindings.findChildViewById(rootView, id);
      if (menstrualContinuedEt == null) {
        break missingId;
      }

      id = R.id.menstrualCycleSet2DateTv2;
      EditText menstrualCycleEt = ViewBindings.findChildViewById(rootView, id);
      if (menstrualCycleEt == null) {
        break missingId;
      }

      id = R.id.menstrualCycleSetDateTv;
      TextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MenstrualCycleSetBinding((LinearLayout) rootView, titleBar, menstrualContinuedEt,
          menstrualCycleEt, startDateTv);
    }
    // The lookups stop at the first miss. If both EditText ids are absent, only
    // menstrualCycleSet2DateTv1 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
