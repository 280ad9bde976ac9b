/*
 * Holds typed references to the views of the activity_home_ad layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id and calls the private constructor only after all are found,
 * so every field of an instance is set. The first child that cannot be found ends in a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class HomeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView zoomImg;

  @NonNull
  public final View lineView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it just stores the
   * references.
   */
  private HomeAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView zoomImg,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentLayout = contentLayout;
    this.zoomImg = zoomImg;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view; the optional addView below then attaches it.
    View root = inflater.inflate(R.layout.activity_home_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
          id = R.id.id_cancel_btn;
          ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
          if (cancelBtn == null) {
            break missingId;
          }

          // This cast throws ClassCastException if the root is not a ConstraintLayout, before the
          // remaining ids are checked.
          ConstraintLayout contentLayout = (ConstraintLayout) rootView;

          id = R.id.id_zoom_img;
          ImageView zoomImg = ViewBindings.findChildViewById(rootView, id);
          if (zoomImg == null) {
            break missingId;
          }

          id = R.id.line;
          View lineView = ViewBindings.findChildViewById(rootView, id);
          if (lineView == null) {
            break missingId;
          }

          return new HomeAdBinding((ConstraintLayout) rootView, cancelBtn, contentLayout, zoomImg,
              lineView);
        }
        // Reached only through a break, with id still holding the lookup that failed; for example,
        // if id_cancel_btn is found but id_zoom_img is not, the zoom image's resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
