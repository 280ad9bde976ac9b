/*
 * Binds the three required children of the activity_inquiry_doctor_good layout, which has a
 * LinearLayout root: an included title wrapped in TitleBarBinding2 and two TextViews. inflate
 * creates the layout and passes its root to bind. bind looks the children up by id and either
 * returns the finished binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

public final class InquiryDoctorGoodBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included title layout rather than the included View itself.
   */
  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final TextView goodTv;

  @NonNull
  public final TextView introduceTv;

  private InquiryDoctorGoodBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding2 baseTitle, @NonNull TextView goodTv,
      @NonNull TextView introduceTv) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.goodTv = goodTv;
    this.introduceTv = introduceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryDoctorGoodBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order title, goodTv, introduceTv; the first null breaks here and the throw
    // below reports that id.
    missingId: {
      id = R.id.base_title;
      View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The included view is handed to the title's own binding only after its null check.
      TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

      id = R.id.goodTv;
      TextView goodTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goodTv == null) {
        break missingId;
      }

      id = R.id.introduceTv;
      TextView introduceTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new InquiryDoctorGoodBinding((LinearLayout) rootView, binding_baseTitle, goodTv,
          introduceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InquiryDoctorGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryDoctorGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_inquiry_doctor_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
