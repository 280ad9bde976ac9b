/*
 * Binds an already inflated baby info view with a LinearLayout root and two TextViews: a birthday
 * text and a pre text. There is no inflate method, so callers pass a root they created. bind
 * builds the binding only when both ids resolve, and otherwise throws NullPointerException naming
 * the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class SetBabyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView babyBirthdayText;

  @NonNull
  public final TextView preText;

  /**
   * Private; bind calls it once both lookups have succeeded.
   */
  private SetBabyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView babyBirthdayText, @NonNull TextView preText) {
    this.rootView = rootView;
    this.babyBirthdayText = babyBirthdayText;
    this.preText = preText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetBabyInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.setBabyBirthday;
      // Lookups search below rootView only, so the root itself never matches.
      TextView babyBirthdayText = ViewBindings.findChildViewById(rootView, id);
      if (babyBirthdayText == null) {
        break missingId;
      }

      id = R.id.setPre;
      TextView preText = ViewBindings.findChildViewById(rootView, id);
      if (preText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new SetBabyInfoBinding((LinearLayout) rootView, babyBirthdayText, preText);
    }
    // id names the failed lookup, setBabyBirthday if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
