/*
 * Holds typed references to the views of the activity_doctors_advice_set layout under a
 * LinearLayout root: a title bar, two text inputs, a grid, three images, five table rows and ten
 * text labels. Both inflate overloads build the view tree and pass it to bind, and callers can
 * also call bind directly on a view tree that already exists. bind looks up every required id in a
 * fixed order and builds the instance through the private constructor. The finished object never
 * changes and every field is non-null. A layout lacking any id makes bind throw instead of
 * returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.GridViewForScrollView;

/**
 * Implementing ViewBinding lets generic code reach this layout's root through getRoot without
 * knowing the concrete layout type.
 */
public final class DoctorsAdviceSetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final EditText doctorsAdviceSetEt1;

  @NonNull
  public final EditText doctorsAdviceSetEt2;

  /**
   * Only the view reference is stored; nothing in this class attaches an adapter or data to the
   * grid.
   */
  @NonNull
  public final GridViewForScrollView doctorsAdviceSetGv;

  @NonNull
  public final ImageView doctorsAdviceSetIv1;

  @NonNull
  public final ImageView doctorsAdviceSetIv6;

  @NonNull
  public final ImageView doctorsAdviceSetIv9;

  @NonNull
  public final TableRow doctorsAdviceSetRow1;

  @NonNull
  public final TableRow doctorsAdviceSetRow2;

  @NonNull
  public final TableRow doctorsAdviceSetRow3;

  @NonNull
  public final TableRow doctorsAdviceSetRow4;

  @NonNull
  public final TableRow doctorsAdviceSetRow5;

  @NonNull
  public final TextView doctorsAdviceSetTv10;

  @NonNull
  public final TextView doctorsAdviceSetTv11;

  @NonNull
  public final TextView doctorsAdviceSetTv12;

  @NonNull
  public final TextView doctorsAdviceSetTv13;

  @NonNull
  public final TextView doctorsAdviceSetTv2;

  @NonNull
  public final TextView doctorsAdviceSetTv3;

  @NonNull
  public final TextView doctorsAdviceSetTv4;

  @NonNull
  public final TextView doctorsAdviceSetTv5;

  @NonNull
  public final TextView doctorsAdviceSetTv7;

  @NonNull
  public final TextView doctorsAdviceSetTv8;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself does no null checks and only stores the references.
   */
  private DoctorsAdviceSetBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull EditText doctorsAdviceSetEt1, @NonNull EditText doctorsAdviceSetEt2,
      @NonNull GridViewForScrollView doctorsAdviceSetGv, @NonNull ImageView doctorsAdviceSetIv1,
      @NonNull ImageView doctorsAdviceSetIv6, @NonNull ImageView doctorsAdviceSetIv9,
      @NonNull TableRow doctorsAdviceSetRow1, @NonNull TableRow doctorsAdviceSetRow2,
      @NonNull TableRow doctorsAdviceSetRow3, @NonNull TableRow doctorsAdviceSetRow4,
      @NonNull TableRow doctorsAdviceSetRow5, @NonNull TextView doctorsAdviceSetTv10,
      @NonNull TextView doctorsAdviceSetTv11, @NonNull TextView doctorsAdviceSetTv12,
      @NonNull TextView doctorsAdviceSetTv13, @NonNull TextView doctorsAdviceSetTv2,
      @NonNull TextView doctorsAdviceSetTv3, @NonNull TextView doctorsAdviceSetTv4,
      @NonNull TextView doctorsAdviceSetTv5, @NonNull TextView doctorsAdviceSetTv7,
      @NonNull TextView doctorsAdviceSetTv8) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.doctorsAdviceSetEt1 = doctorsAdviceSetEt1;
    this.doctorsAdviceSetEt2 = doctorsAdviceSetEt2;
    this.doctorsAdviceSetGv = doctorsAdviceSetGv;
    this.doctorsAdviceSetIv1 = doctorsAdviceSetIv1;
    this.doctorsAdviceSetIv6 = doctorsAdviceSetIv6;
    this.doctorsAdviceSetIv9 = doctorsAdviceSetIv9;
    this.doctorsAdviceSetRow1 = doctorsAdviceSetRow1;
    this.doctorsAdviceSetRow2 = doctorsAdviceSetRow2;
    this.doctorsAdviceSetRow3 = doctorsAdviceSetRow3;
    this.doctorsAdviceSetRow4 = doctorsAdviceSetRow4;
    this.doctorsAdviceSetRow5 = doctorsAdviceSetRow5;
    this.doctorsAdviceSetTv10 = doctorsAdviceSetTv10;
    this.doctorsAdviceSetTv11 = doctorsAdviceSetTv11;
    this.doctorsAdviceSetTv12 = doctorsAdviceSetTv12;
    this.doctorsAdviceSetTv13 = doctorsAdviceSetTv13;
    this.doctorsAdviceSetTv2 = doctorsAdviceSetTv2;
    this.doctorsAdviceSetTv3 = doctorsAdviceSetTv3;
    this.doctorsAdviceSetTv4 = doctorsAdviceSetTv4;
    this.doctorsAdviceSetTv5 = doctorsAdviceSetTv5;
    this.doctorsAdviceSetTv7 = doctorsAdviceSetTv7;
    this.doctorsAdviceSetTv8 = doctorsAdviceSetTv8;
  }

  /**
   * Returns the same object that was passed to bind, so it is identical to the view a caller
   * inflated or added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static DoctorsAdviceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoctorsAdviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so a given parent only supplies layout
    // params for the root, and the inflater returns the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_doctors_advice_set, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the view lookup and the missing-view error live in one
    // place.
    return bind(root);
  }

  /**
   * The final cast requires rootView to be a LinearLayout; any other root fails with
   * ClassCastException only after every lookup has succeeded.
   */
  @NonNull
  public static DoctorsAdviceSetBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // If a lookup fails, the code breaks out of this labeled block to the error path below, and id
    // still holds the id that failed. If every lookup succeeds, the method returns from inside the
    // block and never reaches the code after it.
    missingId: {
      // Lookups run in field order, and only the first absent view is reported. Example: if both
      // doctorsAdviceSetEt2 and doctorsAdviceSetGv are absent, the break at the Et2 check leaves
      // id equal to R.id.doctorsAdviceSetEt2, so the message names only that id.
      id = R.id.baseTitle;
      // findChildViewById returns a generic type, so the cast to BaseTitle happens at this
      // assignment. A view of another class that carries this id fails here with
      // ClassCastException rather than through the missing-id path.
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetEt1;
      EditText doctorsAdviceSetEt1 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetEt1);
      if (doctorsAdviceSetEt1 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetEt2;
      EditText doctorsAdviceSetEt2 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetEt2);
      if (doctorsAdviceSetEt2 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetGv;
      GridViewForScrollView doctorsAdviceSetGv = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetGv);
      if (doctorsAdviceSetGv == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetIv1;
      ImageView doctorsAdviceSetIv1 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetIv1);
      if (doctorsAdviceSetIv1 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetIv6;
      ImageView doctorsAdviceSetIv6 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetIv6);
      if (doctorsAdviceSetIv6 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetIv9;
      ImageView doctorsAdviceSetIv9 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetIv9);
      if (doctorsAdviceSetIv9 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetRow1;
      TableRow doctorsAdviceSetRow1 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetRow1);
      if (doctorsAdviceSetRow1 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetRow2;
      TableRow doctorsAdviceSetRow2 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetRow2);
      if (doctorsAdviceSetRow2 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetRow3;
      TableRow doctorsAdviceSetRow3 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetRow3);
      if (doctorsAdviceSetRow3 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetRow4;
      TableRow doctorsAdviceSetRow4 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetRow4);
      if (doctorsAdviceSetRow4 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetRow5;
      TableRow doctorsAdviceSetRow5 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetRow5);
      if (doctorsAdviceSetRow5 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetTv10;
      TextView doctorsAdviceSetTv10 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetTv10);
      if (doctorsAdviceSetTv10 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetTv11;
      TextView doctorsAdviceSetTv11 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetTv11);
      if (doctorsAdviceSetTv11 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetTv12;
      TextView doctorsAdviceSetTv12 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetTv12);
      if (doctorsAdviceSetTv12 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetTv13;
      TextView doctorsAdviceSetTv13 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetTv13);
      if (doctorsAdviceSetTv13 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetTv2;
      TextView doctorsAdviceSetTv2 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetTv2);
      if (doctorsAdviceSetTv2 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetTv3;
      TextView doctorsAdviceSetTv3 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetTv3);
      if (doctorsAdviceSetTv3 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetTv4;
      TextView doctorsAdviceSetTv4 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetTv4);
      if (doctorsAdviceSetTv4 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetTv5;
      TextView doctorsAdviceSetTv5 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetTv5);
      if (doctorsAdviceSetTv5 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetTv7;
      TextView doctorsAdviceSetTv7 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetTv7);
      if (doctorsAdviceSetTv7 == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceSetTv8;
      TextView doctorsAdviceSetTv8 = ViewBindings.findChildViewById(rootView, R.id.doctorsAdviceSetTv8);
      if (doctorsAdviceSetTv8 == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view. The arguments follow the constructor's
      // parameter order, so a new view has to be added to the field list, the constructor and this
      // call in matching positions.
      return new DoctorsAdviceSetBinding((LinearLayout) rootView, baseTitle, doctorsAdviceSetEt1,
          doctorsAdviceSetEt2, doctorsAdviceSetGv, doctorsAdviceSetIv1, doctorsAdviceSetIv6,
          doctorsAdviceSetIv9, doctorsAdviceSetRow1, doctorsAdviceSetRow2, doctorsAdviceSetRow3,
          doctorsAdviceSetRow4, doctorsAdviceSetRow5, doctorsAdviceSetTv10, doctorsAdviceSetTv11,
          doctorsAdviceSetTv12, doctorsAdviceSetTv13, doctorsAdviceSetTv2, doctorsAdviceSetTv3,
          doctorsAdviceSetTv4, doctorsAdviceSetTv5, doctorsAdviceSetTv7, doctorsAdviceSetTv8);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if rootView's resources have no entry for the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding surfaces here at bind time, before any caller can
    // reach a field that would otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
