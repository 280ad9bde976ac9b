/*
 * Binds a view tree whose RelativeLayout root holds a RadioGroup and a ViewPager found by id.
 * There is no inflate method: bind takes an existing root and throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import android.widget.LinearLayout;

public final class VideoHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as the root, not to a separate child, because bind fills it by
   * casting rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RadioGroup videoHomeRadioGroup;

  @NonNull
  public final ViewPager videoHomeViewPager;

  private VideoHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull RadioGroup videoHomeRadioGroup, @NonNull ViewPager videoHomeViewPager) {
    this.rootView = rootView;
    this.container = container;
    this.videoHomeRadioGroup = videoHomeRadioGroup;
    this.videoHomeViewPager = videoHomeViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when both children exist.
      RelativeLayout container = (RelativeLayout) rootView;

      // Only two ids are checked, because container needs no lookup.
      id = R.id.videoHomeRadioGroup;
      RadioGroup videoHomeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoHomeRadioGroup == null) {
        break missingId;
      }

      id = R.id.videoHomeViewPager;
      ViewPager videoHomeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videoHomeViewPager == null) {
        break missingId;
      }

      return new VideoHomeBinding((RelativeLayout) rootView, container, videoHomeRadioGroup,
          videoHomeViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
