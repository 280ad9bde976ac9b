/*
 * Binds an already inflated banner whose LinearLayout root also serves as its content container
 * and holds one name TextView. bind checks that single child and throws a NullPointerException
 * naming its id when it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

public final class HospitalBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView hospitalName;

  private HospitalBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView hospitalName) {
    this.rootView = rootView;
    this.content = content;
    this.hospitalName = hospitalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalBannerBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block; the error is thrown in place. The root is
    // cast before that lookup, so a root of another type fails with ClassCastException even when
    // the name view exists.
    int id;

    // The root view doubles as the content container.
    LinearLayout content = (LinearLayout) rootView;

    id = R.id.tv_hospital_banner_name;
    TextView hospitalName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (hospitalName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // The root is passed twice, so getRoot() and the content field return the same LinearLayout.
    return new HospitalBannerBinding((LinearLayout) rootView, content, hospitalName);
  }
}
