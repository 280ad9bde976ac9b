/*
 * Wraps an already-inflated view tree in typed references. bind looks up five required children of
 * the given root by resource ID and passes two of them on to their own binding classes. It then
 * returns a binding holding them all, or throws a NullPointerException naming the first ID it
 * could not find. There is no inflate method here, so the caller must supply the tree.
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

public final class AddPersonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout AddPersonLL;

  @NonNull
  public final TextView modifyTv;

  /**
   * medicalCardLayout and patientInfoLayout are nested bindings for included layouts rather than views. Here only the
   * include roots are checked for presence.
   */
  @NonNull
  public final CurrentCardBinding medicalCardLayout;

  @NonNull
  public final ChildSelectItemBinding patientInfoLayout;

  @NonNull
  public final RelativeLayout relativeLayout3;

  private AddPersonLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout AddPersonLL,
      @NonNull TextView modifyTv, @NonNull CurrentCardBinding medicalCardLayout,
      @NonNull ChildSelectItemBinding patientInfoLayout, @NonNull RelativeLayout relativeLayout3) {
    this.root = root;
    this.AddPersonLL = AddPersonLL;
    this.modifyTv = modifyTv;
    this.medicalCardLayout = medicalCardLayout;
    this.patientInfoLayout = patientInfoLayout;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a LinearLayout. The cast happens only after every lookup succeeds, so a
   * missing child is reported before a wrong root type would be.
   */
  @NonNull
  public static AddPersonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID just tried.
    // The order of the checks therefore decides which ID is reported when several are missing.
    missingId: {
      id = R.id.AddPerson_LL;
      LinearLayout AddPersonLL = ViewBindings.findChildViewById(rootView, id);
      if (AddPersonLL == null) {
        break missingId;
      }

      id = R.id.addPersonTv;
      // The field modifyTv is filled from the addPersonTv ID.
      TextView modifyTv = ViewBindings.findChildViewById(rootView, id);
      if (modifyTv == null) {
        break missingId;
      }

      id = R.id.item_card;
      View medicalCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (medicalCardLayout == null) {
        break missingId;
      }
      CurrentCardBinding binding_medicalCardLayout = CurrentCardBinding.bind(medicalCardLayout);

      id = R.id.item_see;
      View patientInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientInfoLayout == null) {
        break missingId;
      }
      ChildSelectItemBinding binding_patientInfoLayout = ChildSelectItemBinding.bind(patientInfoLayout);

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      return new AddPersonLayoutBinding((LinearLayout) rootView, AddPersonLL, modifyTv,
          binding_medicalCardLayout, binding_patientInfoLayout, relativeLayout3);
    }
    // Turns the numeric ID left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
