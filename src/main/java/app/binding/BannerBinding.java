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
  public final LinearLayout childContainer;

  @NonNull
  public final ImageView currentFlagImage;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final ImageView dotOne;

  @NonNull
  public final ImageView dotTwo;

  @NonNull
  public final ElasticHScrollView hScrollView;

  @NonNull
  public final TextView hintText;

  private BannerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout childContainer,
      @NonNull ImageView currentFlagImage, @NonNull LinearLayout dotContainer,
      @NonNull ImageView dotOne, @NonNull ImageView dotTwo,
      @NonNull ElasticHScrollView hScrollView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.currentFlagImage = currentFlagImage;
    this.dotContainer = dotContainer;
    this.dotOne = dotOne;
    this.dotTwo = dotTwo;
    this.hScrollView = hScrollView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind exists, so the caller inflates the view. Its root must be a FrameLayout and all
   * seven IDs must exist below it, or this throws.
   */
  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup. A break leaves it set to the first view not found in
    // this order, and later views are not searched.
    missingId: {
      id = R.id.childContainerLL;
      LinearLayout childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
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
      ImageView dotOne = ViewBindings.findChildViewById(rootView, id);
      if (dotOne == null) {
        break missingId;
      }

      id = R.id.dotTwo;
      ImageView dotTwo = ViewBindings.findChildViewById(rootView, id);
      if (dotTwo == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      // The generic lookup takes its type from the variable. A view with this ID of another type
      // throws ClassCastException here.
      ElasticHScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a FrameLayout.
      return new BannerBinding((FrameLayout) rootView, childContainer, currentFlagImage,
          dotContainer, dotOne, dotTwo, hScrollView, hintText);
    }
    // Reached only by a break. The message is built from the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
