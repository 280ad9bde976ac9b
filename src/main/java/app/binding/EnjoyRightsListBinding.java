/*
 * Binds the fragment_enjoyrights_list layout: a title, a pull-to-refresh container with its
 * header, footer and RecyclerView, and an empty-state block with image and text. inflate builds
 * the tree and passes the root to bind. bind resolves all eight children by id in a fixed order.
 * It either returns a full binding or throws a NullPointerException naming the first missing id,
 * so no field of a returned binding is null.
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

public final class EnjoyRightsListBinding implements ViewBinding {

  /**
   * The layout root, exposed through getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * Holds the view with id emptyImg.
   */
  @NonNull
  public final ImageView emptyView;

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
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final RefreshHeaderView refreshHeader;

  /**
   * Bound from the swipe_target id, alongside swipe_refresh_header and swipe_load_more_footer
   * above.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private EnjoyRightsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull ImageView emptyView, @NonNull TextView emptyTv,
      @NonNull SwipeToLoadLayout refreshLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView refreshHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.emptyView = emptyView;
    this.emptyTv = emptyTv;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here; passing attachToParent true requires a non-null parent, because
   * addView is called on it directly.
   */
  @NonNull
  public static EnjoyRightsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, which bind expects; attaching, if
    // asked for, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_enjoyrights_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnjoyRightsListBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so a break leaves the missing id in it for the error
    // message.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.emptyImg;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      // Runs only after all eight lookups succeed; a root of any other type than ConstraintLayout
      // throws ClassCastException.
      return new EnjoyRightsListBinding((ConstraintLayout) rootView, baseTitle, emptyView, emptyTv,
          refreshLayout, emptyLayout, loadMoreFooter, refreshHeader, recyclerView);
    }
    // getResourceName converts the numeric id to its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
