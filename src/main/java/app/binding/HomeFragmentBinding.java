/*
 * Maps the views of the fragment_home4 layout to typed fields: an add button, a swipe-to-load
 * container with its refresh header, load-more footer and RecyclerView target, and a status-bar
 * spacer view. inflate creates the tree and always goes through bind. bind looks up the six
 * children in order, reports the first missing one through an exception, and otherwise builds the
 * immutable binding around the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addLetterButton;

  /**
   * This is the SwipeToLoadLayout container. The header, footer and RecyclerView fields below are
   * separate lookups of views inside the same tree, not children pulled from this object.
   */
  @NonNull
  public final SwipeToLoadLayout mRefresh;

  @NonNull
  public final LoadMoreFooterView swipeLoadMoreFooter;

  @NonNull
  public final RefreshHeaderView swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final StatusBarHeightView statusbar;

  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addLetterButton,
      @NonNull SwipeToLoadLayout mRefresh, @NonNull LoadMoreFooterView swipeLoadMoreFooter,
      @NonNull RefreshHeaderView swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull StatusBarHeightView statusbar) {
    this.rootView = rootView;
    this.addLetterButton = addLetterButton;
    this.mRefresh = mRefresh;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.statusbar = statusbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView only when attachToParent is true, gives a
    // single path into bind. Passing a null parent together with true fails at addView.
    View root = inflater.inflate(R.layout.fragment_home4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labelled block lets any null lookup skip straight to the exception. The lookups run in
    // the order written, so the earliest missing id is the one named.
    missingId: {
      id = R.id.ib_add_letter;
      ImageButton addLetterButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addLetterButton == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeToLoadLayout mRefresh = (SwipeToLoadLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.statusbar;
      // statusbar is looked up third, but the constructor takes it last. Arguments are matched by
      // position, so a change to either order must keep the two lists in step.
      StatusBarHeightView statusbar = (StatusBarHeightView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView swipeLoadMoreFooter = (LoadMoreFooterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView swipeRefreshHeader = (RefreshHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // all six children have been found.
      return new HomeFragmentBinding((ConstraintLayout) rootView, addLetterButton, mRefresh,
          swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, statusbar);
    }
    // Builds the message from the resource name of the id that failed, for example the
    // swipe_target id if only the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
