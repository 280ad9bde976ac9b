/*
 * Wraps an already-inflated layout whose root is a LinearLayout, finding six required views under
 * it once and keeping them in final fields so callers need not repeat id searches. bind is the
 * only way to build an instance. It finds each view by id in a fixed order and hands the two
 * included sub-layouts to CurrentCardBinding and ChildSelectItemBinding. It throws as soon as any
 * view is absent, naming the missing resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * This class contains references to the Views in a layout XML
 * file, making it easier and safer to access them.
 */
public final class AddPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout addPersonLayout;

  @NonNull
  public final TextView addPersonTv;

  @NonNull
  public final CurrentCardBinding patientDetail;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final ChildSelectItemBinding defaultPatient;

  @NonNull
  public final TextView tvChosen;

  private AddPersonBinding(@NonNull LinearLayout root, @NonNull LinearLayout addPersonLayout,
      @NonNull TextView addPersonTv, @NonNull CurrentCardBinding patientDetail,
      @NonNull RelativeLayout relativeLayout3, @NonNull ChildSelectItemBinding defaultPatient,
      @NonNull TextView tvChosen) {
    this.root = root;
    this.addPersonLayout = addPersonLayout;
    this.addPersonTv = addPersonTv;
    this.patientDetail = patientDetail;
    this.relativeLayout3 = relativeLayout3;
    this.defaultPatient = defaultPatient;
    this.tvChosen = tvChosen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddPersonBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, so control reaches the throw below
    // only on a miss, and the return inside the block runs only when all six views were found.
    missingId: {
      // The resource id AddPerson_LL surfaces as the field addPersonLayout.
      id = R.id.AddPerson_LL;
      LinearLayout addPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPersonLayout == null) {
        break missingId;
      }

      id = R.id.addPersonTv;
      TextView addPersonTv = ViewBindings.findChildViewById(rootView, id);
      if (addPersonTv == null) {
        break missingId;
      }

      id = R.id.current_card;
      View current_card = ViewBindings.findChildViewById(rootView, id);
      if (current_card == null) {
        break missingId;
      }
      // The card view is wrapped only after its null check passes; patientDetail holds this nested
      // binding, not the raw view, and an exception from this bind call is not caught here.
      CurrentCardBinding patientDetail = CurrentCardBinding.bind(current_card);

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.see_doc;
      View see_doc = ViewBindings.findChildViewById(rootView, id);
      if (see_doc == null) {
        break missingId;
      }
      ChildSelectItemBinding defaultPatient = ChildSelectItemBinding.bind(see_doc);

      id = R.id.tv_chosen;
      TextView tvChosen = ViewBindings.findChildViewById(rootView, id);
      if (tvChosen == null) {
        break missingId;
      }

      // The cast requires the bound layout's root to be a LinearLayout; any other root type fails
      // here with ClassCastException rather than the missing-view error.
      return new AddPersonBinding((LinearLayout) rootView, addPersonLayout, addPersonTv,
          patientDetail,
          relativeLayout3, defaultPatient, tvChosen);
    }
    // id still holds the last id tried, e.g. R.id.tv_chosen when only that view is missing, and
    // getResourceName turns it into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
