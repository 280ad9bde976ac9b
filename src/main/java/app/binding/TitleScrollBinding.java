/*
 * Wraps an already inflated layout whose root is a HorizontalScrollView, exposing that root a
 * second time as scrollView. It also exposes a background ImageView, a LinearLayout and a
 * RelativeLayout found beneath the root. bind casts the root first, then checks mIv_titleBg,
 * mLl_title and rl_title in order, throwing with the name of the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class TitleScrollBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ImageView titleBackground;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final RelativeLayout titleContainer;

  private TitleScrollBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull ImageView titleBackground,
      @NonNull LinearLayout tabContainer, @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.titleBackground = titleBackground;
    this.tabContainer = tabContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleScrollBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches only below the
      // root; a root that is not a HorizontalScrollView throws ClassCastException here before any
      // lookup runs.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = R.id.mIv_titleBg;
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, R.id.mIv_titleBg);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.mLl_title;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, R.id.mLl_title);
      if (tabContainer == null) {
        break missingId;
      }

      // This id comes from the picture library's R class, and that value is used for both the
      // lookup and any failure message.
      id = com.luck.picture.lib.R.id.rl_title;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, com.luck.picture.lib.R.id.rl_title);
      if (titleContainer == null) {
        break missingId;
      }

      return new TitleScrollBinding((HorizontalScrollView) rootView, scrollView, titleBackground,
          tabContainer, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
