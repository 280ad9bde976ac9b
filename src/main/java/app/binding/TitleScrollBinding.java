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

/**
 * scrollView and getRoot() return the same HorizontalScrollView object.
 */
public final class TitleScrollBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ImageView titleBackground;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final HorizontalScrollView tabScrollView;

  @NonNull
  public final ImageView tabCursor;

  @NonNull
  public final ImageView indicator;

  private TitleScrollBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull ImageView titleBackground,
      @NonNull LinearLayout tabContainer, @NonNull RelativeLayout titleContainer,
          @NonNull HorizontalScrollView tabScrollView, @NonNull ImageView tabCursor, @NonNull ImageView indicator) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.titleBackground = titleBackground;
    this.tabContainer = tabContainer;
    this.titleContainer = titleContainer;
    this.tabScrollView = tabScrollView;
    this.tabCursor = tabCursor;
    this.indicator = indicator;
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
      // The root is used directly because findChildViewById only searches descendants and would
      // never match the root itself. The cast runs before any id is set, so a root of another type
      // throws ClassCastException rather than the missing-view error.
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

      id = com.luck.picture.lib.R.id.rl_title;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, com.luck.picture.lib.R.id.rl_title);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tab_scroll_view;
      HorizontalScrollView tabScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tabScrollView == null) {
        break missingId;
      }

      id = R.id.tab_cursor;
      ImageView tabCursor = ViewBindings.findChildViewById(rootView, id);
      if (tabCursor == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new TitleScrollBinding((HorizontalScrollView) rootView, scrollView, titleBackground,
          tabContainer, titleContainer, tabScrollView, tabCursor, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
