/*
 * Holds typed references to the views of activity_mom_school_home under a ConstraintLayout root.
 * These include a TranslucentTitleBase, a TranslucentScrollView, an ADShowingView, three
 * VertzImgTextView items and two text views. inflate builds the tree unattached and passes it to
 * bind, which looks up each required id in a fixed order and throws a NullPointerException naming
 * the first missing one. Only the three-argument inflate is provided.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.VertzImgTextView;
import com.minovio.health.widget.translucent.TranslucentScrollView;
import com.minovio.health.widget.translucent.TranslucentTitleBase;

/** View binding for {@code activity_mom_school_home.xml}. Reads the views referenced in the layout XML. */
public final class TelbeRexHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout listContent;

  /**
   * Holds the view with id actionbar.
   */
  @NonNull
  public final TranslucentTitleBase titleBar;

  /**
   * Holds the view with id mADShowing; scrollView comes from mScrollView.
   */
  @NonNull
  public final ADShowingView adShowing;

  @NonNull
  public final TranslucentScrollView scrollView;

  /**
   * liveItem, offlineItem and videoItem hold the views with ids itemLive, itemOffline and
   * itemVideo.
   */
  @NonNull
  public final VertzImgTextView liveItem;

  @NonNull
  public final VertzImgTextView offlineItem;

  @NonNull
  public final VertzImgTextView videoItem;

  /**
   * searchText and vipAdText hold the views with ids tvSearch and tv_vipAd.
   */
  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView vipAdText;

  /**
   * Parameter order differs from field order, and bind matches it by position. The three
   * VertzImgTextView and two TextView parameters would accept swapped arguments without a compile
   * error.
   */
  private TelbeRexHomeBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout listContent,
      @NonNull TranslucentTitleBase titleBar, @NonNull VertzImgTextView liveItem,
      @NonNull VertzImgTextView offlineItem, @NonNull VertzImgTextView videoItem,
      @NonNull ADShowingView adShowing, @NonNull TranslucentScrollView scrollView,
      @NonNull TextView searchText, @NonNull TextView vipAdText) {
    this.root = root;
    this.listContent = listContent;
    this.titleBar = titleBar;
    this.liveItem = liveItem;
    this.offlineItem = offlineItem;
    this.videoItem = videoItem;
    this.adShowing = adShowing;
    this.scrollView = scrollView;
    this.searchText = searchText;
    this.vipAdText = vipAdText;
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
  public static TelbeRexHomeBinding bind(@NonNull View view) {
    // id is updated before each lookup so the code after the labeled block knows which view was
    // absent.
    int id;
    missingId: {
      // For example, if ListContent is found but actionbar is not, binding stops there with id
      // equal to R.id.actionbar, and none of the later ids are checked.
      id = R.id.ListContent;
      LinearLayout listContent = ViewBindings.findChildViewById(view, R.id.ListContent);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.actionbar;
      TranslucentTitleBase actionbar = ViewBindings.findChildViewById(view, R.id.actionbar);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.itemLive;
      VertzImgTextView itemLive = ViewBindings.findChildViewById(view, R.id.itemLive);
      if (itemLive == null) {
        break missingId;
      }

      id = R.id.itemOffline;
      VertzImgTextView itemOffline = ViewBindings.findChildViewById(view, R.id.itemOffline);
      if (itemOffline == null) {
        break missingId;
      }

      id = R.id.itemVideo;
      VertzImgTextView itemVideo = ViewBindings.findChildViewById(view, R.id.itemVideo);
      if (itemVideo == null) {
        break missingId;
      }

      id = R.id.mADShowing;
      ADShowingView mADShowing = ViewBindings.findChildViewById(view, R.id.mADShowing);
      if (mADShowing == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      TranslucentScrollView mScrollView = ViewBindings.findChildViewById(view, R.id.mScrollView);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(view, R.id.tvSearch);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_vipAd;
      TextView tvVipAd = ViewBindings.findChildViewById(view, R.id.tv_vipAd);
      if (tvVipAd == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed; a root of another type then
      // raises ClassCastException.
      return new TelbeRexHomeBinding((ConstraintLayout) view, listContent, actionbar, itemLive,
          itemOffline, itemVideo, mADShowing, mScrollView, tvSearch, tvVipAd);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TelbeRexHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_mom_school_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
