/*
 * Wraps an order detail layout rooted at a ConstraintLayout in a holder of fifteen child views:
 * the title, the contact and tip texts, an item summary row, two LinearLayout containers, and a
 * SwipeToLoadLayout with its header, footer and scroll target. Only the three-argument inflate is
 * offered, and it hands the inflated root to bind. bind checks the fifteen ids one by one in a
 * fixed order. It either returns an instance with every field set or throws, naming the first id
 * that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

public final class OrderDetailChecksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TextView contacts;

  /**
   * bind requires this Guideline like any other view, so a layout without it makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemState;

  @NonNull
  public final LinearLayout bottomList;

  @NonNull
  public final LinearLayout checkMedicList;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final RefreshHeaderView refreshHeader;

  @NonNull
  public final NestedScrollView scrollTarget;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ConstraintLayout topItem;

  /**
   * Private and called only from bind once all fifteen lookups have returned non-null views, so
   * every field is set.
   */
  private OrderDetailChecksBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull TextView contacts, @NonNull Guideline guideline,
      @NonNull ImageView itemImage, @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull TextView itemState, @NonNull LinearLayout bottomList,
      @NonNull LinearLayout checkMedicList, @NonNull SwipeToLoadLayout refreshLayout,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView refreshHeader,
      @NonNull NestedScrollView scrollTarget, @NonNull TextView tips,
      @NonNull ConstraintLayout topItem) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.contacts = contacts;
    this.guideline = guideline;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemState = itemState;
    this.bottomList = bottomList;
    this.checkMedicList = checkMedicList;
    this.refreshLayout = refreshLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.scrollTarget = scrollTarget;
    this.tips = tips;
    this.topItem = topItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here, so callers always pass a parent, which may be null
   * only when attachToParent is false.
   */
  @NonNull
  public static OrderDetailChecksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while the root stays detached until the addView below.
    View root = inflater.inflate(R.layout.fragment_order_detail_checks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailChecksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order. For example, if item_name is missing, the four earlier views
    // have already been found, id is left as R.id.item_name, the ten later lookups are skipped,
    // and the message names item_name.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.contacts;
      TextView contacts = ViewBindings.findChildViewById(rootView, R.id.contacts);
      if (contacts == null) {
        break missingId;
      }

      // This id is read from the xpopup library's R class rather than the app's, and the same
      // value serves both the lookup and any failure message.
      id = com.lxj.xpopup.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, com.lxj.xpopup.R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, R.id.item_img);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, R.id.item_name);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, R.id.item_price);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_state;
      TextView itemState = ViewBindings.findChildViewById(rootView, R.id.item_state);
      if (itemState == null) {
        break missingId;
      }

      id = R.id.lin_bottom_list;
      LinearLayout bottomList = ViewBindings.findChildViewById(rootView, R.id.lin_bottom_list);
      if (bottomList == null) {
        break missingId;
      }

      id = R.id.lin_check_medic_list;
      LinearLayout checkMedicList = ViewBindings.findChildViewById(rootView, R.id.lin_check_medic_list);
      if (checkMedicList == null) {
        break missingId;
      }

      // The refresh container and the header, footer and target after it are each searched for
      // among all descendants of the root, so they are found however deeply they are nested.
      id = R.id.mRefresh;
      SwipeToLoadLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.mRefresh);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView loadMoreFooter = ViewBindings.findChildViewById(rootView, R.id.swipe_load_more_footer);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_header);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      NestedScrollView scrollTarget = ViewBindings.findChildViewById(rootView, R.id.swipe_target);
      if (scrollTarget == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips = ViewBindings.findChildViewById(rootView, R.id.tips1);
      if (tips == null) {
        break missingId;
      }

      id = R.id.topItem;
      ConstraintLayout topItem = ViewBindings.findChildViewById(rootView, R.id.topItem);
      if (topItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new OrderDetailChecksBinding((ConstraintLayout) rootView, baseTitle, contacts,
          guideline, itemImage, itemName, itemPrice, itemState, bottomList, checkMedicList,
          refreshLayout, loadMoreFooter, refreshHeader, scrollTarget, tips, topItem);
    }
    // Resolves the failing id to its full package:id/name resource name, for example one ending in
    // id/item_name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
