/*
 * Wraps an already-inflated view whose root is a FrameLayout and exposes ten child fields. There
 * is no inflate method, so callers inflate the layout themselves and hand the root to bind. bind
 * checks seven distinct IDs in order and builds the instance only if each one is found.
 * serviceIcon, serviceDescription and serviceScrollView are looked up with the same IDs as
 * currentFlagImage, hintText and hScrollView, so each pair holds one shared view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.ElasticHScrollView;

/**
 * {@link ViewBinding}: Provides convenient references to {@code R.id} (in this case, only views
 * with IDs) from the bound layout. The {@link #getRoot() root view} is always named
 * {@code rootView} and can be accessed using {@link #getRoot()}.
 */
public final class BannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout serviceContainer;

  @NonNull
  public final ImageView currentFlagImage;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final ImageView firstDot;

  @NonNull
  public final ImageView secondDot;

  @NonNull
  public final ElasticHScrollView hScrollView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final TextView serviceDescription;

  /**
   * Declared as plain View although it holds the same ElasticHScrollView object as hScrollView.
   * Only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View serviceScrollView;

  private BannerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout serviceContainer,
      @NonNull ImageView currentFlagImage, @NonNull LinearLayout dotContainer,
      @NonNull ImageView firstDot, @NonNull ImageView secondDot,
      @NonNull ElasticHScrollView hScrollView, @NonNull TextView hintText,
          @NonNull ImageView serviceIcon, @NonNull TextView serviceDescription,
          @NonNull View serviceScrollView) {
    this.rootView = rootView;
    this.serviceContainer = serviceContainer;
    this.currentFlagImage = currentFlagImage;
    this.dotContainer = dotContainer;
    this.firstDot = firstDot;
    this.secondDot = secondDot;
    this.hScrollView = hScrollView;
    this.hintText = hintText;
    this.serviceIcon = serviceIcon;
    this.serviceDescription = serviceDescription;
    this.serviceScrollView = serviceScrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching. A null result breaks here with id set to that ID,
    // so the error reports only the first absent view. For example, if the first four lookups
    // succeed, the error names dotTwo.
    missingId: {
      id = R.id.childContainerLL;
      LinearLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = R.id.currentFlagIv;
      ImageView currentFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (currentFlagImage == null) {
        break missingId;
      }

      id = R.id.dotContainer;
      LinearLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotContainer == null) {
        break missingId;
      }

      id = R.id.dotOne;
      ImageView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.dotTwo;
      ImageView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      ElasticHScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The last three lookups reuse IDs resolved earlier in this block. They return the same
      // objects and add no new requirement on the layout.
      id = R.id.currentFlagIv;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescription == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      View serviceScrollView = ViewBindings.findChildViewById(rootView, id);
      if (serviceScrollView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new BannerBinding((FrameLayout) rootView, serviceContainer, currentFlagImage,
          dotContainer, firstDot, secondDot, hScrollView, hintText, serviceIcon, serviceDescription,
              serviceScrollView);
    }
    // Builds the message from the resource name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
