/*
 * Gives typed access to an order list screen: a title, an empty-state panel, a SwipeToLoadLayout
 * with header and footer views, and a RecyclerView under a ConstraintLayout root. inflate passes
 * the inflated root to bind. bind looks up twelve fields in order, and the last four repeat ids
 * already resolved, so they hold the same instances as earlier fields. The first id that resolves
 * to nothing stops bind with a NullPointerException that carries its resource name.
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
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;
import android.widget.LinearLayout;

/**
 * ViewBinding for {@code activity_my_order_list.xml}. swipeToLoadLayout is mRefresh, titleBar
 * baseTitle, rlNodata relEmpty and tvEmptyHint empty_tv.
 */
public final class MyOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The same BaseTitle instance as titleBar, since both come from baseTitle.
   */
  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyText;

  /**
   * The same instance as swipeToLoadLayout; both come from mRefresh.
   */
  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  /**
   * From swipe_load_more_footer; refreshHeader comes from swipe_refresh_header.
   */
  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final RefreshHeaderView refreshHeader;

  /**
   * From swipe_target.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final BaseTitle titleBar;

  /**
   * The same view as emptyLayout but typed only as View. RelativeLayout-specific calls go through
   * emptyLayout.
   */
  @NonNull
  public final View rlNodata;

  @NonNull
  public final TextView tvEmptyHint;

  /**
   * Private; bind supplies the views in field order. Several parameters share a type, so a swapped
   * argument would still compile.
   */
  private MyOrderListBinding(@NonNull ConstraintLayout root, @NonNull BaseTitle baseTitle,
      @NonNull ImageView emptyImg, @NonNull TextView emptyText,
      @NonNull SwipeToLoadLayout refreshLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView refreshHeader,
      @NonNull RecyclerView recyclerView, @NonNull SwipeToLoadLayout swipeToLoadLayout,
          @NonNull BaseTitle titleBar, @NonNull View rlNodata, @NonNull TextView tvEmptyHint) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.emptyImg = emptyImg;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.titleBar = titleBar;
    this.rlNodata = rlNodata;
    this.tvEmptyHint = tvEmptyHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The only inflate overload. attachToParent true requires a non-null parent for addView.
   */
  @NonNull
  public static MyOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root rather than parent, which bind needs to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_my_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so a break leaves the id of the view that was not found.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.emptyImg;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // From here to empty_tv, every id was already found above on the same tree. These lookups
      // return the same instances and cannot be the one reported as missing.
      id = R.id.mRefresh;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.relEmpty;
      // findChildViewById takes its type from the variable, so this lookup casts only to View and
      // cannot fail on type.
      View rlNodata = ViewBindings.findChildViewById(rootView, id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      // The root is cast last and throws ClassCastException unless it is a ConstraintLayout.
      return new MyOrderListBinding((ConstraintLayout) rootView, baseTitle, emptyImg, emptyText,
          refreshLayout, emptyLayout, loadMoreFooter, refreshHeader, recyclerView,
              swipeToLoadLayout, titleBar, rlNodata, tvEmptyHint);
    }
    // The message uses the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
