/*
 * Typed holder for an expert-doctor layout that has no inflate method. Callers must pass an
 * already inflated view to bind, which resolves nine children by id in a fixed order and stops at
 * the first absent id, throwing with its resource name. The root view is stored twice: once as the
 * private root that getRoot returns, and once as the public rootView field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class ExpertDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView doctorPosition;

  @NonNull
  public final LinearLayout experts;

  @NonNull
  public final TextView expertsSaySubject;

  /**
   * This field is not found by a child lookup: it is the binding's own root, the same object
   * getRoot returns, exposed publicly.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView lookMoreExpertsSay;

  @NonNull
  public final TextView rechargeable;

  @NonNull
  public final TextView serviceRoom;

  /**
   * The parameters follow bind's lookup order, with the root inserted between expertsSaySubject
   * and lookMoreExpertsSay.
   */
  private ExpertDoctorBinding(@NonNull LinearLayout root, @NonNull ImageView avatar,
      @NonNull LinearLayout container, @NonNull TextView doctorName,
      @NonNull TextView doctorPosition, @NonNull LinearLayout experts,
      @NonNull TextView expertsSaySubject, @NonNull LinearLayout rootView,
      @NonNull TextView lookMoreExpertsSay, @NonNull TextView rechargeable,
      @NonNull TextView serviceRoom) {
    this.root = root;
    this.avatar = avatar;
    this.container = container;
    this.doctorName = doctorName;
    this.doctorPosition = doctorPosition;
    this.experts = experts;
    this.expertsSaySubject = expertsSaySubject;
    this.rootView = rootView;
    this.lookMoreExpertsSay = lookMoreExpertsSay;
    this.rechargeable = rechargeable;
    this.serviceRoom = serviceRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the layout's top view, because findChildViewById only searches below it;
   * passing an inner view would miss everything outside that subtree.
   */
  @NonNull
  public static ExpertDoctorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The avatar field is read from R.id.avatImageView, so the id and the field name differ.
      id = R.id.avatImageView;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.doctorName;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.doctorPosition;
      TextView doctorPosition = ViewBindings.findChildViewById(rootView, id);
      if (doctorPosition == null) {
        break missingId;
      }

      id = R.id.experts;
      LinearLayout experts = ViewBindings.findChildViewById(rootView, id);
      if (experts == null) {
        break missingId;
      }

      id = R.id.expertsSaySubject;
      TextView expertsSaySubject = ViewBindings.findChildViewById(rootView, id);
      if (expertsSaySubject == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so it is only cast. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining three ids are checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.lookMoreExpertsSay;
      TextView lookMoreExpertsSay = ViewBindings.findChildViewById(rootView, id);
      if (lookMoreExpertsSay == null) {
        break missingId;
      }

      id = R.id.rechargeable;
      TextView rechargeable = ViewBindings.findChildViewById(rootView, id);
      if (rechargeable == null) {
        break missingId;
      }

      id = R.id.serviceRoom;
      TextView serviceRoom = ViewBindings.findChildViewById(rootView, id);
      if (serviceRoom == null) {
        break missingId;
      }

      return new ExpertDoctorBinding((LinearLayout) rootView, avatar, container, doctorName,
          doctorPosition, experts, expertsSaySubject, rootView_, lookMoreExpertsSay, rechargeable,
          serviceRoom);
    }
    // This line is reached only through break, with id holding the first id not found. For
    // example, if rechargeable is absent, the seven ids checked before it were all found and the
    // message names rechargeable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
