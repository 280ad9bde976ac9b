/*
 * Binds a Toolbar view tree: an ImageView and three TextViews inside a Toolbar, which serves as
 * both the root and the toolbar field. bind resolves the four children by id, mixing app ids with
 * one id from androidx.core. It throws NullPointerException naming the first child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView titleRight2;

  /**
   * Same instance as rootView, so getRoot() and toolbar return the same view.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView leftImage,
      @NonNull TextView tvTitle,
      @NonNull TextView tvRight, @NonNull TextView titleRight2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.tvTitle = tvTitle;
    this.tvRight = tvRight;
    this.titleRight2 = titleRight2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // Checked in the order leftImage, title, title_right, title_right2; the first one missing is
      // reported.
      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      // tvTitle comes from androidx.core's R, not the app's, so the layout must use that library id.
      // A failure message then names the library resource.
      id = androidx.core.R.id.title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.title_right2;
      TextView titleRight2 = ViewBindings.findChildViewById(rootView, id);
      if (titleRight2 == null) {
        break missingId;
      }

      // Both casts are applied to the same view and run only after all four children are found. A
      // root that is not a Toolbar throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;
      Toolbar toolbarRoot = (Toolbar) rootView;

      // Both Toolbar arguments refer to the same instance, so it does not matter which one fills
      // rootView and which fills toolbar.
      return new ToolbarBinding(toolbar, leftImage, tvTitle, tvRight, titleRight2, toolbarRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
