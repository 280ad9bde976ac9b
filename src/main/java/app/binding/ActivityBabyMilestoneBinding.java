/*
 * Binds the baby milestone screen, whose LinearLayout root holds a BaseTitle, a SmartTabLayout and
 * a ViewPager. inflate and inflateAndAttach build the tree from R.layout.activity_baby_milestone
 * and hand it to bind. bind resolves the three children by id and stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class ActivityBabyMilestoneBinding implements ViewBinding {
  /**
   * Same object as the cast root in bind; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * Bound to R.id.viewpager, whose spelling differs from the field name.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final SmartTabLayout viewpagertab;

  private ActivityBabyMilestoneBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull ViewPager viewPager, @NonNull SmartTabLayout viewpagertab) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.viewPager = viewPager;
    this.viewpagertab = viewpagertab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes are not applied.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyMilestoneBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachToParent, boolean attach) {
    // Here the parent only supplies layout params. Attaching happens in addView, which needs a
    // non-null attachToParent whenever attach is true.
    View root = inflater.inflate(R.layout.activity_baby_milestone, attachToParent, false);
    if (attach) {
      attachToParent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first of baseTitle, viewPager and viewpagertab not
   * found. The LinearLayout cast runs only once all three exist.
   */
  @NonNull
  public static ActivityBabyMilestoneBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.baseTitle;
      // A view found with this id but of another class throws ClassCastException here instead of
      // the missing-view message.
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewpagertab;
      SmartTabLayout viewpagertab = ViewBindings.findChildViewById(rootView, id);
      if (viewpagertab == null) {
        break missingId;
      }

      return new ActivityBabyMilestoneBinding((LinearLayout) rootView, baseTitle, viewPager,
          viewpagertab);
    }
    // The resource name, such as package:id/viewpager, tells which of the three lookups broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
