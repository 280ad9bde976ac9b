/*
 * Binds the order-detail layout: a title, a detail text view, and a swipe-to-load container with
 * its refresh header, load-more footer and scrolling list. inflate builds the tree and calls bind.
 * bind resolves the six children in declaration order and throws on the first one it cannot find.
 * getRoot hands back the ConstraintLayout that bind cast the root to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TextView goDetail;

  @NonNull
  public final SwipeToLoadLayout refresh;

  @NonNull
  public final LoadMoreFooterView swipeLoadMoreFooter;

  @NonNull
  public final RefreshHeaderView swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  private FragmentOrderDetailBinding(@NonNull ConstraintLayout root, @NonNull BaseTitle baseTitle,
      @NonNull TextView goDetail, @NonNull SwipeToLoadLayout refresh,
      @NonNull LoadMoreFooterView swipeLoadMoreFooter,
      @NonNull RefreshHeaderView swipeRefreshHeader, @NonNull RecyclerView swipeTarget) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.goDetail = goDetail;
    this.refresh = refresh;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; the caller chooses attachment through the
    // flag handled next.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.goDetail;
      TextView goDetail = ViewBindings.findChildViewById(rootView, R.id.goDetail);
      if (goDetail == null) {
        break missingId;
      }

      // The field is named refresh while the layout id is mRefresh, so a missing-view message
      // shows mRefresh, not the field name.
      id = R.id.mRefresh;
      SwipeToLoadLayout refresh = ViewBindings.findChildViewById(rootView, R.id.mRefresh);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      // Header, footer and list are searched from rootView downward, so they are found even when
      // nested inside the swipe container rather than being direct children of the root.
      LoadMoreFooterView swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, R.id.swipe_load_more_footer);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView swipeRefreshHeader = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_header);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, R.id.swipe_target);
      if (swipeTarget == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast still requires a
      // ConstraintLayout top element.
      return new FragmentOrderDetailBinding((ConstraintLayout) rootView, baseTitle, goDetail,
          refresh, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
