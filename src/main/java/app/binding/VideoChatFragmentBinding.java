/*
 * Gives typed access to the video chat fragment's layout under a ConstraintLayout root. inflate
 * builds the layout and passes its root to bind. bind looks up ten children: the chat input and
 * send texts, an inner layout, the empty-state image, text and container, and a SwipeToLoadLayout.
 * It also finds that layout's refresh header, load-more footer and RecyclerView by their swipe_
 * ids. The holder is built only when every lookup succeeds; otherwise bind throws naming the first
 * missing id.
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
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class VideoChatFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView chatEdit;

  @NonNull
  public final TextView send;

  /**
   * Bound to the VideoChatRel child, a ConstraintLayout inside the root rather than the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout videoChatLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * Bound to the emptyView child, which holds the emptyImg and emptyTv views.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final RefreshHeaderView refreshHeader;

  /**
   * Bound to the swipe_target child.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private VideoChatFragmentBinding(@NonNull ConstraintLayout root, @NonNull TextView chatEdit,
      @NonNull TextView send, @NonNull ConstraintLayout videoChatLayout,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull RelativeLayout emptyLayout, @NonNull SwipeToLoadLayout refreshLayout,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView refreshHeader,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.chatEdit = chatEdit;
    this.send = send;
    this.videoChatLayout = videoChatLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only this three-argument form exists here, so callers without a container pass null and false
   * themselves.
   */
  @NonNull
  public static VideoChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens through the
    // addView below and only on request.
    View root = inflater.inflate(R.layout.fragment_video_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoChatFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break skips the return and falls through to the throw with id left on the lookup that
    // failed.
    missingId: {
      id = R.id.ChatEdit;
      TextView chatEdit = ViewFinder.findChildById(rootView, id);
      if (chatEdit == null) {
        break missingId;
      }

      id = R.id.Send;
      TextView send = ViewFinder.findChildById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.VideoChatRel;
      ConstraintLayout videoChatLayout = ViewFinder.findChildById(rootView, id);
      if (videoChatLayout == null) {
        break missingId;
      }

      id = R.id.emptyImg;
      ImageView emptyImage = ViewFinder.findChildById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyText = ViewFinder.findChildById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyLayout = ViewFinder.findChildById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeToLoadLayout refreshLayout = ViewFinder.findChildById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView loadMoreFooter = ViewFinder.findChildById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView refreshHeader = ViewFinder.findChildById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView recyclerView = ViewFinder.findChildById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even after all
      // ten lookups succeed.
      return new VideoChatFragmentBinding((ConstraintLayout) rootView, chatEdit, send,
          videoChatLayout, emptyImage, emptyText, emptyLayout, refreshLayout, loadMoreFooter,
          refreshHeader, recyclerView);
    }
    // getResourceName turns the numeric id into its readable package, type and entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
