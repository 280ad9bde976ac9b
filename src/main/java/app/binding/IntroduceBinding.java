/*
 * Binds the intro layout, whose root is a ConstraintLayout holding a view pager and a skip view.
 * inflate only creates the layout and calls bind. bind finds the skip view first, then the pager,
 * and throws with the name of the first id absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager introPager;

  @NonNull
  public final View skipView;

  private IntroduceBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager introPager,
      @NonNull View skipView) {
    this.rootView = rootView;
    this.introPager = introPager;
    this.skipView = skipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The concrete ConstraintLayout type is returned, so callers need no cast to use
    // constraint-specific methods on the root.
    return rootView;
  }

  @NonNull
  public static IntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroduceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.skipV;
      // Found as a plain View, so the layout may put skipV on any widget type.
      View skipV = ViewBindings.findChildViewById(rootView, id);
      if (skipV == null) {
        break missingId;
      }

      id = R.id.vp_intro;
      ViewPager vpIntro = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpIntro == null) {
        break missingId;
      }

      // The skip view is looked up first but passed last: vpIntro fills introPager and skipV fills
      // skipView.
      return new IntroduceBinding((ConstraintLayout) rootView, vpIntro, skipV);
    }
    // If both ids are missing, the message names skipV, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
