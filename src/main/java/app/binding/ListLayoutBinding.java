/*
 * Binds activity_list_layout, a ConstraintLayout screen. It has a BaseTitle, a SwipeToLoadLayout
 * with a refresh header, a RecyclerView and a load-more footer, and views named for an empty state
 * (an image, a text and a RelativeLayout). inflate creates the tree and always goes through bind.
 * bind checks eight ids in a fixed order and throws, naming the first one not found. The binding
 * only holds references; switching the empty state or driving refresh and paging is done by code
 * that uses the fields.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

public final class ListLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under id mRefresh. The header, the target list and the footer are looked up separately,
   * each searched under the root rather than inside this layout.
   */
  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final RefreshHeaderView refreshHeader;

  /**
   * The parameter order matches the call in bind, not the field declaration order. Keep both in
   * step when a view is added or removed.
   */
  private ListLayoutBinding(@NonNull ConstraintLayout root, @NonNull BaseTitle baseTitle,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull SwipeToLoadLayout refreshLayout, @NonNull RelativeLayout emptyContainer,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView refreshHeader,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
    this.emptyContainer = emptyContainer;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. attachToParent true needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in bind's order: baseTitle, emptyImg, empty_tv, mRefresh, relEmpty,
    // swipe_load_more_footer, swipe_refresh_header, swipe_target. The first null stops the block,
    // with id still set to that view's id.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = (BaseTitle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.emptyImg;
      ImageView emptyImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeToLoadLayout refreshLayout = (SwipeToLoadLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relEmpty;
      RelativeLayout emptyContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // The footer and header are required like every other view. A layout without them fails
      // here, even though the list itself might be present.
      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView loadMoreFooter = (LoadMoreFooterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView refreshHeader = (RefreshHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // Checked last, so when swipe_target is the only id absent, all seven other lookups have
      // already succeeded before the exception is thrown.
      id = R.id.swipe_target;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new ListLayoutBinding((ConstraintLayout) rootView, baseTitle, emptyImage, emptyText,
          refreshLayout, emptyContainer, loadMoreFooter, refreshHeader, recyclerView);
    }
    // Converts the failing id to its package:type/entry name for the message, so the layout
    // element that is missing can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
