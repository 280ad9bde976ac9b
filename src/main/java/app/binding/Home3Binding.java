/*
 * Gives typed access to the third home fragment layout: a ConstraintLayout root holding a status
 * bar spacer, a SwipeToLoadLayout with a refresh header and load-more footer, and a WebView.
 * inflate creates the layout and hands it to bind. bind finds five ids in order and builds the
 * binding only if all exist. Otherwise it throws a NullPointerException with the name of the first
 * id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

public final class Home3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final RefreshHeaderView refreshHeader;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances exist only after bind has checked all five views for null.
   */
  private Home3Binding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeToLoadLayout refreshLayout, @NonNull StatusBarHeightView statusBar,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView refreshHeader,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists, so callers must pass a parent and say whether to
   * attach.
   */
  @NonNull
  public static Home3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies LayoutParams only; the inflated root is returned and attached separately, if
    // at all.
    View root = inflater.inflate(R.layout.fragment_home3, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Home3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mRefresh;
      // findChildViewById searches below the root, so the root itself can never match this id.
      SwipeToLoadLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusbar;
      StatusBarHeightView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every lookup, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new Home3Binding((ConstraintLayout) rootView, refreshLayout, statusBar,
          loadMoreFooter, refreshHeader, webView);
    }
    // If, for example, only swipe_target is absent, id holds that value and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
