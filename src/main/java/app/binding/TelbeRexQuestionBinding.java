/*
 * Binds fragment_telberex_question, whose root is a ConstraintLayout holding a SwipeToLoadLayout
 * with header, footer and target views, an emptyLayout group and a bottom bar. inflate builds the
 * tree and passes its root to bind. bind resolves twelve ids in order and throws
 * NullPointerException naming the first one that is missing. swipeRoot is taken from the root
 * itself, so it needs no lookup and can never be the missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView1;

/**
 * Typed references to the views of fragment_telberex_question. Each is non-null after bind, and
 * swipeRoot is the same object as the root.
 */
public final class TelbeRexQuestionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id addPic.
   */
  @NonNull
  public final ImageView addPic;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * Found under the id empty_tv.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Found under the id et_content.
   */
  @NonNull
  public final EditText contentEdit;

  /**
   * Found under the id mRefresh.
   */
  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  /**
   * One of two RecyclerViews in this binding. They differ only by id: picList here and
   * swipe_target for swipeTarget.
   */
  @NonNull
  public final RecyclerView picList;

  @NonNull
  public final ConstraintLayout swipeRoot;

  /**
   * Found under the id rl_bottom.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Found under the id swipe_load_more_footer.
   */
  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  /**
   * Found under the id swipe_refresh_header.
   */
  @NonNull
  public final RefreshHeaderView1 refreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final TextView sendText;

  private TelbeRexQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addPic,
      @NonNull ImageView emptyImg, @NonNull ConstraintLayout emptyLayout,
      @NonNull TextView emptyText, @NonNull EditText contentEdit,
      @NonNull SwipeToLoadLayout refreshLayout, @NonNull RecyclerView picList,
      @NonNull ConstraintLayout swipeRoot, @NonNull ConstraintLayout bottomLayout,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView1 refreshHeader,
      @NonNull RecyclerView swipeTarget, @NonNull TextView sendText) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.emptyImg = emptyImg;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.contentEdit = contentEdit;
    this.refreshLayout = refreshLayout;
    this.picList = picList;
    this.swipeRoot = swipeRoot;
    this.bottomLayout = bottomLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelbeRexQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This class has no single-argument inflate, so callers always choose a parent and an attach
    // flag. attachToRoot stays false so bind gets the layout's root, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_telberex_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelbeRexQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks to the error code after this block, skipping the constructor.
    missingId: {
      id = R.id.addPic;
      ImageView addPic = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addPic == null) {
        break missingId;
      }

      id = R.id.emptyImg;
      ImageView emptyImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeToLoadLayout refreshLayout = (SwipeToLoadLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.picList;
      RecyclerView picList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (picList == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id is not updated. A root that is not a ConstraintLayout
      // throws ClassCastException here: after picList has been checked but before rl_bottom is.
      ConstraintLayout swipeRoot = (ConstraintLayout) rootView;

      id = R.id.rl_bottom;
      ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView loadMoreFooter = (LoadMoreFooterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView1 refreshHeader = (RefreshHeaderView1) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView sendText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as swipeRoot. picList and swipeTarget share the
      // RecyclerView type, so swapping them would still compile but give each field the other's
      // list.
      return new TelbeRexQuestionBinding((ConstraintLayout) rootView, addPic, emptyImg,
          emptyLayout, emptyText, contentEdit, refreshLayout, picList, swipeRoot, bottomLayout,
          loadMoreFooter, refreshHeader, swipeTarget, sendText);
    }
    // getResourceName gives the full resource name of the failed id, or throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
