/*
 * Binds the hospital-choice layout to a typed holder that exposes its title bar and a plain
 * ListView. inflate produces the view tree and delegates to bind, which resolves both children by
 * id in a fixed order and throws naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class ChooseHospitalBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ListView chooseHosListView;

  private ChooseHospitalBinding2(@NonNull LinearLayout root, @NonNull BaseTitle baseTitle,
      @NonNull ListView chooseHosListView) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.chooseHosListView = chooseHosListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChooseHospitalBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseHospitalBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies the parent's layout params to the root, while the
    // step below decides whether the root joins the parent.
    View root = inflater.inflate(R.layout.activity_choosehos_for_order2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseHospitalBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The title bar is checked before the list, so if both ids are absent the error names
      // baseTitle.
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.chooseHosForOrder2Listv;
      ListView chooseHosListView = ViewBindings.findChildViewById(rootView, id);
      if (chooseHosListView == null) {
        break missingId;
      }

      // The root must be a LinearLayout in the layout, or the cast throws ClassCastException.
      return new ChooseHospitalBinding2((LinearLayout) rootView, baseTitle, chooseHosListView);
    }
    // getResourceName turns the numeric id into its full resource name so that the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
