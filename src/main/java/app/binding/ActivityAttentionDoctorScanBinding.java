/*
 * Holds typed references to this scan layout's views. inflate builds the layout tree unattached,
 * adds it to the parent only when asked, then passes the root to bind. bind finds the barcode view
 * and the title bar child by id, wraps the title bar in its own binding, and returns the holder.
 * If a required id is missing, its resource name is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAttentionDoctorScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final TitleBarBinding2 handBinding;

  private ActivityAttentionDoctorScanBinding(@NonNull RelativeLayout rootView,
      @NonNull DecoratedBarcodeView barcodeView, @NonNull TitleBarBinding2 handBinding) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.handBinding = handBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttentionDoctorScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttentionDoctorScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind sees the layout's own root. Attaching is
    // done by handBinding below.
    View root = inflater.inflate(R.layout.activity_attention_doctor_scan, parent, false);
    // parent is only dereferenced here, so passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttentionDoctorScanBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.dbv_custom;
      DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.hand;
      View handBinding = ViewBindings.findChildViewById(rootView, id);
      if (handBinding == null) {
        break missingId;
      }
      TitleBarBinding2 binding2 = TitleBarBinding2.bind(handBinding);

      return new ActivityAttentionDoctorScanBinding((RelativeLayout) rootView, barcodeView, binding2
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
