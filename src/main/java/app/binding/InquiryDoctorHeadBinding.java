package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.minovio.health.R;

/**
 * The doctor head included in the inquiry chat; no caller reads a view of it. Bound from an
 * include; there is no inflate method.
 */
public final class InquiryDoctorHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InquiryDoctorHeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryDoctorHeadBinding bind(@NonNull View rootView) {
    return new InquiryDoctorHeadBinding((LinearLayout) rootView);
  }
}
