/*
 * Holds typed references to the views of the fragment_discountlist layout: a title bar, an
 * empty-state image and text inside relEmpty, and a SwipeToLoadLayout with its refresh header,
 * load-more footer and RecyclerView target. inflate builds the view tree from the layout and hands
 * its root to bind. bind finds each of the eight required children by id and builds the binding
 * only when all of them are present; otherwise it throws, naming the first id not found. The
 * fields are final and set once in the constructor, and getRoot returns the ConstraintLayout root
 * that was passed to bind.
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
import androidx.viewbinding.ViewBindings;

public final class DiscountListBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root view given to bind, cast to ConstraintLayout; kept private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final RelativeLayout relEmpty;

  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final RefreshHeaderView refreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  private DiscountListBinding(@NonNull ConstraintLayout rootLayout, @NonNull BaseTitle baseTitle,
      @NonNull ImageView emptyView, @NonNull TextView emptyTv,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull RelativeLayout relEmpty,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView refreshHeader,
      @NonNull RecyclerView swipeTarget) {
    this.rootLayout = rootLayout;
    this.baseTitle = baseTitle;
    this.emptyView = emptyView;
    this.emptyTv = emptyTv;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.relEmpty = relEmpty;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DiscountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to give the root its layout params, and false is passed so the call
    // returns the layout's own root rather than parent; attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_discountlist, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed, and the code after
    // the block turns that id into a resource name for the error.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.emptyImg;
      ImageView emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeToLoadLayout swipeToLoadLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.relEmpty;
      RelativeLayout relEmpty = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relEmpty == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView loadMoreFooter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView refreshHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // Each argument has passed its null check by now; the root cast is not checked, so a root
      // that is not a ConstraintLayout throws ClassCastException instead of the missing-view
      // error.
      return new DiscountListBinding((ConstraintLayout) rootView, baseTitle, emptyView, emptyTv,
          swipeToLoadLayout, relEmpty, loadMoreFooter, refreshHeader, swipeTarget);
    }
    // getResourceName gives the full resource name of the failing id; for example, a failed
    // mRefresh lookup yields a name ending in id/mRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces here as a NullPointerException during bind or inflate, never
    // later on field access, because every field is set only after all lookups succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
