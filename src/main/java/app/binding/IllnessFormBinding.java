/*
 * Binds an already inflated illness form layout, rooted at a LinearLayout, to five typed fields,
 * or throws naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.ScrollEditText;
import com.minovio.health.widget.basetools.GridViewForScrollView;

public final class IllnessFormBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridViewForScrollView imageGridView;

  /**
   * Bound from contract_phone_et. The phone field below is a separate TextView under id phone.
   */
  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final ScrollEditText illnessDescEt;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RelativeLayout relativeLayout3;

  private IllnessFormBinding(@NonNull LinearLayout rootView,
      @NonNull GridViewForScrollView imageGridView, @NonNull EditText phoneEt,
      @NonNull ScrollEditText illnessDescEt, @NonNull TextView phone,
      @NonNull RelativeLayout relativeLayout3) {
    this.rootView = rootView;
    this.imageGridView = imageGridView;
    this.phoneEt = phoneEt;
    this.illnessDescEt = illnessDescEt;
    this.phone = phone;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method, so the layout must be inflated elsewhere and its root passed here.
   * Each id is read once through ViewFinder.findChildById.
   */
  @NonNull
  public static IllnessFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and leaves id set to the failed lookup, which the code below turns
    // into a resource name.
    missingId: {
      id = R.id.GridView;
      GridViewForScrollView imageGridView = ViewFinder.findChildById(rootView, id);
      if (imageGridView == null) {
        break missingId;
      }

      id = R.id.contract_phone_et;
      EditText phoneEt = ViewFinder.findChildById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.illnessDesc_et;
      ScrollEditText illnessDescEt = ViewFinder.findChildById(rootView, id);
      if (illnessDescEt == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewFinder.findChildById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewFinder.findChildById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five children
      // were found.
      return new IllnessFormBinding((LinearLayout) rootView, imageGridView, phoneEt,
          illnessDescEt, phone, relativeLayout3);
    }
    // For example, a missing relativeLayout3 is reported by its package-qualified
    // id/relativeLayout3 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
