package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.minovio.health.R;

/**
 * The doctor head included in the inquiry chat (a RelativeLayout, as the chat screen casts it); no
 * caller reads a view of it. Bound from an
 * include; there is no inflate method.
 */
public final class InquiryDoctorHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private InquiryDoctorHeadBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryDoctorHeadBinding bind(@NonNull View rootView) {
    return new InquiryDoctorHeadBinding((RelativeLayout) rootView);
  }
}
