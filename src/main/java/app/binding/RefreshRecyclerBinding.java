/*
 * Binds layout_refresh_recyclev: a pull-to-refresh container wrapping a header, a RecyclerView and
 * a footer, plus an empty-state block with image and text. It uses the same child ids as
 * EnjoyRightsListBinding except baseTitle, and its swipe fields keep the id names. inflate builds
 * the tree and passes the root to bind. bind resolves seven children by id in a fixed order and
 * returns a full binding, or throws NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

public final class RefreshRecyclerBinding implements ViewBinding {

  /**
   * The layout root; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyTv;

  /**
   * Holds the view with id mRefresh.
   */
  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  /**
   * Holds the view with id relEmpty.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final LoadMoreFooterView swipeLoadMoreFooter;

  @NonNull
  public final RefreshHeaderView swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  /**
   * Called only from bind after all seven lookups succeed, so every argument is non-null.
   */
  private RefreshRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImg,
      @NonNull TextView emptyTv, @NonNull SwipeToLoadLayout refreshLayout,
      @NonNull RelativeLayout emptyLayout, @NonNull LoadMoreFooterView swipeLoadMoreFooter,
      @NonNull RefreshHeaderView swipeRefreshHeader, @NonNull RecyclerView swipeTarget) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.emptyTv = emptyTv;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form in this class; passing attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.layout_refresh_recyclev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshRecyclerBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a break leaves the missing id in it.
    int id;
    missingId: {
      id = R.id.emptyImg;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeToLoadLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relEmpty;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root of another type than ConstraintLayout
      // throws ClassCastException.
      return new RefreshRecyclerBinding((ConstraintLayout) rootView, emptyImg, emptyTv,
          refreshLayout, emptyLayout, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget);
    }
    // The numeric id becomes its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
