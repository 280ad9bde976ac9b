/*
 * Wraps the views of the my_collect_cardlistview layout in typed fields, so callers avoid repeated
 * id lookups. inflate builds the view tree and hands it to bind. Callers may also call bind
 * directly on a tree inflated elsewhere. bind resolves every required child once and then calls
 * the private constructor. That constructor is the only writer of the final fields, so a returned
 * binding holds no null view.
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
import com.minovio.health.widget.zxlv.XListView;

/**
 * The type Collect card list binding.
 */
public final class CollectCardListBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final XListView cardListView;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final RefreshHeaderView refreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  private CollectCardListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull XListView cardListView,
      @NonNull SwipeToLoadLayout refreshLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView refreshHeader,
      @NonNull RecyclerView swipeTarget) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.cardListView = cardListView;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
  }

  /**
 * Gets root.
 *
 * @return the root
 */
@Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, typed as ConstraintLayout; after inflate with
    // attachToParent false, the caller must attach it to a parent to show it.
    return rootView;
  }

  /**
 * Inflate collect card list binding.
 *
 * @param inflater the inflater
 * @param parent the parent
 * @param attachToParent the attach to parent
 * @return the collect card list binding
 */
@NonNull
  public static CollectCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view, so the addView below reuses those params; parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.my_collect_cardlistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
 * Bind collect card list binding.
 *
 * @param rootView the root view
 * @return the collect card list binding
 */
@NonNull
  public static CollectCardListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id still naming
    // the missing view; lookups stop at the first failure, so only one missing id is reported.
    missingId: {
      id = R.id.emptyImg;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.lv_mycollect_cardlist;
      XListView cardListView = ViewBindings.findChildViewById(rootView, id);
      if (cardListView == null) {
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

      // swipe_load_more_footer, swipe_refresh_header and swipe_target are the child ids
      // SwipeToLoadLayout uses for its footer, header and scrolling target.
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
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new CollectCardListBinding((ConstraintLayout) rootView, emptyImage, emptyText,
          cardListView, refreshLayout, emptyLayout, loadMoreFooter, refreshHeader, swipeTarget);
    }
    // If empty_tv is absent, the emptyImg lookup has already passed and id holds R.id.empty_tv,
    // whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
