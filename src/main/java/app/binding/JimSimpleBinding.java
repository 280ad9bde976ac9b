/*
 * Holds typed references to the views of activity_jim_simple under a ConstraintLayout root. These
 * include a SwipeToLoadLayout with header, footer and RecyclerView, an empty-state group, a
 * progress bar and a bottom row with an EditText and send icon. inflate builds the tree unattached
 * and hands it to bind, which checks each required id in order and fails with a
 * NullPointerException naming the first one missing. Only the three-argument inflate exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.minovio.health.widget.refresh.RefreshHeaderView1;

/** View binding for {@code activity_jim_simple.xml}. Reads the views referenced in the layout XML. */
public final class JimSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText content;

  /**
   * Not a separate child view: bind passes the root for this field too, so contentLayout and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView sendIcon;

  /**
   * Holds the view with id swipe_load_more_footer; refreshHeader and recyclerView come from
   * swipe_refresh_header and swipe_target.
   */
  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RefreshHeaderView1 refreshHeader;

  /**
   * Holds the view with id mRefresh.
   */
  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  /**
   * Parameter order differs from field order, and bind's arguments must line up by position. The
   * two ImageView parameters, and the ConstraintLayout ones, can be swapped without a compile
   * error.
   */
  private JimSimpleBinding(@NonNull ConstraintLayout root, @NonNull ImageView emptyImage,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull EditText content, @NonNull ImageView sendIcon,
      @NonNull ProgressBar progressBar, @NonNull SwipeToLoadLayout refreshLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView1 refreshHeader,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.content = content;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.bottomLayout = bottomLayout;
    this.emptyImage = emptyImage;
    this.sendIcon = sendIcon;
    this.loadMoreFooter = loadMoreFooter;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Binds the provided root view to this view wrapper.
   */
  @NonNull
  public static JimSimpleBinding bind(@NonNull View view) {
    // id records which lookup is running so the throw after the block can name the missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss; for example, with emptyImg present but emptyLayout absent,
      // the message names emptyLayout and no later id is checked.
      id = R.id.emptyImg;
      ImageView emptyImg = ViewBindings.findChildViewById(view, R.id.emptyImg);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(view, R.id.emptyLayout);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(view, R.id.empty_tv);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(view, R.id.et_content);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(view, R.id.iv_send);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(view, R.id.mProgressBar);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeToLoadLayout mRefresh = ViewBindings.findChildViewById(view, R.id.mRefresh);
      if (mRefresh == null) {
        break missingId;
      }

      // Cast once here and reused for both the root and contentLayout arguments. It runs after the
      // first seven lookups, so a missing one of those is reported ahead of any ClassCastException
      // from a root of another type.
      ConstraintLayout rootLayout = (ConstraintLayout) view;

      id = R.id.rl_bottom;
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(view, R.id.rl_bottom);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView swipeLoadMoreFooter = ViewBindings.findChildViewById(view, R.id.swipe_load_more_footer);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView1 swipeRefreshHeader = ViewBindings.findChildViewById(view, R.id.swipe_refresh_header);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(view, R.id.swipe_target);
      if (swipeTarget == null) {
        break missingId;
      }

      return new JimSimpleBinding(rootLayout, emptyImg, emptyLayout, emptyTv, etContent,
          ivSend, mProgressBar, mRefresh, rootLayout, rlBottom, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget);
    }
    // Reached only by a break; getResourceName turns the int id into its package:id/entry name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static JimSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jim_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
