/*
 * Wraps an existing view tree whose root is a ConstraintLayout and exposes the item_step_name and
 * item_step_time text views. There is no inflate, so the caller supplies the root. bind checks the
 * name id first, then the time id, and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StepItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemStepName;

  @NonNull
  public final TextView itemStepTime;

  private StepItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemStepName,
      @NonNull TextView itemStepTime) {
    this.rootView = rootView;
    this.itemStepName = itemStepName;
    this.itemStepTime = itemStepTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_step_name;
      TextView itemStepName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemStepName == null) {
        break missingId;
      }

      id = R.id.item_step_time;
      TextView itemStepTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemStepTime == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type fails with ClassCastException only
      // after both text views were found.
      return new StepItemBinding((ConstraintLayout) rootView, itemStepName, itemStepTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
