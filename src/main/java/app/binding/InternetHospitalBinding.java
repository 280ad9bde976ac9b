/*
 * Binds the activity_internet_hospital layout to a title section wrapped in a TitleBarBinding2 and
 * a ListView. bind checks base_title before hospitalListView and throws a NullPointerException
 * with the resource name of whichever id it fails on first.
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

public final class InternetHospitalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final ListView hospitalListView;

  private InternetHospitalBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding2 baseTitle, @NonNull ListView hospitalListView) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.hospitalListView = hospitalListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternetHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternetHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the root is built with layout parameters for
    // that parent and only then added.
    View root = inflater.inflate(R.layout.activity_internet_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternetHospitalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.base_title;
      View baseTitleView = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleView == null) {
        break missingId;
      }
      TitleBarBinding2 baseTitle = TitleBarBinding2.bind(baseTitleView);

      id = R.id.hospitalListView;
      ListView hospitalListView = ViewBindings.findChildViewById(rootView, id);
      if (hospitalListView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and then fails this cast with
      // ClassCastException.
      return new InternetHospitalBinding((LinearLayout) rootView, baseTitle, hospitalListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
