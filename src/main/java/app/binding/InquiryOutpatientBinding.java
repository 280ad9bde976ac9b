package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.minovio.health.R;

/**
 * The outpatient block of the health file; no caller reads a view of it. Bound from an include;
 * there is no inflate method.
 */
public final class InquiryOutpatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InquiryOutpatientBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryOutpatientBinding bind(@NonNull View rootView) {
    return new InquiryOutpatientBinding((LinearLayout) rootView);
  }
}
