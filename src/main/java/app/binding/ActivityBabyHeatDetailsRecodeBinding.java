/*
 * Wraps one layout resource in a typed holder. inflate builds the view tree and hands its root to
 * bind, which looks up four required child views by ID and returns them together with the
 * LinearLayout root. A caller can either inflate through this class or pass an already inflated
 * root to bind. Either way, every field is non-null once an instance exists, and a missing view
 * makes bind throw instead of returning a partial holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

public final class ActivityBabyHeatDetailsRecodeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView handlerRecodeTv;

  @NonNull
  public final ImageView idBackImg;

  @NonNull
  public final FrameLayout recodeContainer;

  @NonNull
  public final TextView smartRecodeTv;

  private ActivityBabyHeatDetailsRecodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView handlerRecodeTv, @NonNull ImageView idBackImg,
      @NonNull FrameLayout recodeContainer, @NonNull TextView smartRecodeTv) {
    this.rootView = rootView;
    this.handlerRecodeTv = handlerRecodeTv;
    this.idBackImg = idBackImg;
    this.recodeContainer = recodeContainer;
    this.smartRecodeTv = smartRecodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyHeatDetailsRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyHeatDetailsRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching, so the inflated root comes back instead of parent. Because of this,
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_baby_ainmal_heat_details_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyHeatDetailsRecodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried, so only the first
    // missing view is reported. For example, if recodeContainer is absent, smartRecodeTv is never
    // searched and the message names recodeContainer.
    missingId: {
      id = R.id.handlerRecodeTv;
      TextView handlerRecodeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (handlerRecodeTv == null) {
        break missingId;
      }

      id = R.id.id_back_img;
      ImageView idBackImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBackImg == null) {
        break missingId;
      }

      id = R.id.recodeContainer;
      FrameLayout recodeContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recodeContainer == null) {
        break missingId;
      }

      id = R.id.smartRecodeTv;
      TextView smartRecodeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (smartRecodeTv == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed, so a root of another type
      // throws ClassCastException rather than the missing-ID error.
      return new ActivityBabyHeatDetailsRecodeBinding((LinearLayout) rootView, handlerRecodeTv,
          idBackImg, recodeContainer, smartRecodeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
