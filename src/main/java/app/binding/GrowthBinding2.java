/*
 * Binds the activity_growth layout, whose root must be a LinearLayout, to a title bar binding, a
 * HorizontalScrollView, an image, two layouts and a ViewPager. inflate creates the tree and passes
 * it to bind. bind looks up each id in order and throws a NullPointerException naming the first
 * that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class GrowthBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ViewPager vp;

  private GrowthBinding2(@NonNull LinearLayout rootView, @NonNull TitleBarBinding2 titleBar,
      @NonNull HorizontalScrollView hsv, @NonNull ImageView ivTitleBg,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlTitle, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.hsv = hsv;
    this.ivTitleBg = ivTitleBg;
    this.llTitle = llTitle;
    this.rlTitle = rlTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrowthBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrowthBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attachment is done by addView, so a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_growth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrowthBinding2 bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.base_title;
      View titleBar = ViewFinder.findChildById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBinding2.bind runs before hsv and the later ids are checked, so an exception from
      // it propagates first.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.hsv;
      HorizontalScrollView hsv = ViewFinder.findChildById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewFinder.findChildById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewFinder.findChildById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // This id is taken from the com.luck.picture.lib R class rather than the app's own R. The
      // layout must carry that id for this lookup to succeed.
      id = com.luck.picture.lib.R.id.rl_title;
      RelativeLayout rlTitle = ViewFinder.findChildById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewFinder.findChildById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after every child is found. A different root type
      // fails here with a ClassCastException.
      return new GrowthBinding2((LinearLayout) rootView, binding_titleBar, hsv, ivTitleBg,
          llTitle, rlTitle, vp);
    }
    // id holds the failed lookup. If vp is absent, for example, the message ends in id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
