/*
 * Binds a swipe-to-load list built from the fragment_mom_school_list layout: a BaseTitle, two sort
 * groups (each a RelativeLayout, an ImageView and a TextView), three views with empty in their
 * names, and a SwipeToLoadLayout with a header, a footer and a RecyclerView. inflate creates the
 * tree and hands its root to bind, which finds all fourteen children by id under a
 * ConstraintLayout root. The first absent id is named in a NullPointerException, and no binding is
 * built from a partial tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

public final class TelbeRexListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so this is the id reported when the root has no matching descendants at all.
   */
  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyTv;

  /**
   * Found under R.id.mRefresh rather than an id that matches the field name.
   */
  @NonNull
  public final SwipeToLoadLayout swipeRefresh;

  @NonNull
  public final RelativeLayout relEmpty;

  @NonNull
  public final RelativeLayout sort1;

  @NonNull
  public final ImageView sort1Img;

  @NonNull
  public final TextView sort1Tv;

  @NonNull
  public final RelativeLayout sort2;

  @NonNull
  public final ImageView sort2Img;

  @NonNull
  public final TextView sort2Tv;

  /**
   * Together with the next two fields, found by the ids swipe_load_more_footer,
   * swipe_refresh_header and swipe_target. bind finds each one as an ordinary descendant of the
   * root and does not check that it sits inside swipeRefresh.
   */
  @NonNull
  public final LoadMoreFooterView swipeLoadMoreFooter;

  @NonNull
  public final RefreshHeaderView swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  private TelbeRexListBinding(@NonNull ConstraintLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull ImageView emptyImg, @NonNull TextView emptyTv,
          @NonNull SwipeToLoadLayout swipeRefresh,
      @NonNull RelativeLayout relEmpty, @NonNull RelativeLayout sort1, @NonNull ImageView sort1Img,
      @NonNull TextView sort1Tv, @NonNull RelativeLayout sort2, @NonNull ImageView sort2Img,
      @NonNull TextView sort2Tv, @NonNull LoadMoreFooterView swipeLoadMoreFooter,
      @NonNull RefreshHeaderView swipeRefreshHeader, @NonNull RecyclerView swipeTarget) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.emptyImg = emptyImg;
    this.emptyTv = emptyTv;
    this.swipeRefresh = swipeRefresh;
    this.relEmpty = relEmpty;
    this.sort1 = sort1;
    this.sort1Img = sort1Img;
    this.sort1Tv = sort1Tv;
    this.sort2 = sort2;
    this.sort2Img = sort2Img;
    this.sort2Tv = sort2Tv;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelbeRexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind always gets this layout's root. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_mom_school_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelbeRexListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Lookups run in the order of the constructor arguments. With both sort1_tv and swipe_target
    // absent, sort1_tv is reported because it is checked eighth and swipe_target fourteenth.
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
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeToLoadLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.relEmpty;
      RelativeLayout relEmpty = ViewBindings.findChildViewById(rootView, id);
      if (relEmpty == null) {
        break missingId;
      }

      id = R.id.sort1;
      RelativeLayout sort1 = ViewBindings.findChildViewById(rootView, id);
      if (sort1 == null) {
        break missingId;
      }

      id = R.id.sort1_img;
      ImageView sort1Img = ViewBindings.findChildViewById(rootView, id);
      if (sort1Img == null) {
        break missingId;
      }

      id = R.id.sort1_tv;
      TextView sort1Tv = ViewBindings.findChildViewById(rootView, id);
      if (sort1Tv == null) {
        break missingId;
      }

      id = R.id.sort2;
      RelativeLayout sort2 = ViewBindings.findChildViewById(rootView, id);
      if (sort2 == null) {
        break missingId;
      }

      id = R.id.sort2_img;
      ImageView sort2Img = ViewBindings.findChildViewById(rootView, id);
      if (sort2Img == null) {
        break missingId;
      }

      id = R.id.sort2_tv;
      TextView sort2Tv = ViewBindings.findChildViewById(rootView, id);
      if (sort2Tv == null) {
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

      // The cast to ConstraintLayout comes only after all fourteen lookups pass. Any other root
      // type fails with ClassCastException.
      return new TelbeRexListBinding((ConstraintLayout) rootView, baseTitle, emptyImg, emptyTv,
          swipeRefresh, relEmpty, sort1, sort1Img, sort1Tv, sort2, sort2Img, sort2Tv,
          swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget);
    }
    // id still holds the failed lookup's value, because each assignment comes just before its own
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
