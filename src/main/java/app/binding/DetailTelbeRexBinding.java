/*
 * Binds the six required children of the activity_detail_mom_school layout: an ad card and ad
 * view, a video play view, a tab layout, a frame container and a view pager. inflate creates the
 * view tree and delegates to bind. bind resolves the ids in order and either returns an instance
 * with every reference set, or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;
import com.minovio.health.widget.ADShowingView;
import com.minovio.telberex.view.BaiDuVideoPlayView;

public final class DetailTelbeRexBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adCard;

  @NonNull
  public final ADShowingView mADShowing;

  @NonNull
  public final BaiDuVideoPlayView mBaiduVideo;

  /**
   * Found by the lowercase id mtable.
   */
  @NonNull
  public final TabLayout mTable;

  @NonNull
  public final FrameLayout topView;

  /**
   * Found by the id viewpager.
   */
  @NonNull
  public final ViewPager viewPager;

  private DetailTelbeRexBinding(@NonNull ConstraintLayout rootView, @NonNull CardView adCard,
      @NonNull ADShowingView mADShowing, @NonNull BaiDuVideoPlayView mBaiduVideo,
      @NonNull TabLayout mTable, @NonNull FrameLayout topView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adCard = adCard;
    this.mADShowing = mADShowing;
    this.mBaiduVideo = mBaiduVideo;
    this.mTable = mTable;
    this.topView = topView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTelbeRexBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTelbeRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_detail_mom_school, whose name does not match this class's
    // name. Edits to the views must be made in that resource.
    View root = inflater.inflate(R.layout.activity_detail_mom_school, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTelbeRexBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break reports exactly the view that was absent.
    missingId: {
      id = R.id.adCard;
      CardView adCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.mADShowing;
      ADShowingView mADShowing = (ADShowingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mADShowing == null) {
        break missingId;
      }

      id = R.id.m_baidu_video;
      // The cast throws ClassCastException if the view with this id is not the custom video play
      // view type.
      BaiDuVideoPlayView mBaiduVideo = (BaiDuVideoPlayView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mBaiduVideo == null) {
        break missingId;
      }

      id = R.id.mtable;
      TabLayout mTable = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mTable == null) {
        break missingId;
      }

      id = R.id.topView;
      FrameLayout topView = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DetailTelbeRexBinding((ConstraintLayout) rootView, adCard, mADShowing,
          mBaiduVideo, mTable, topView, viewPager);
    }
    // Only the first missing id in lookup order is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
