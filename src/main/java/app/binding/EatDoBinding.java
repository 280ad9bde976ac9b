/*
 * Binds the eat-and-do layout, which holds a nested title bar, a ViewPager and a tab indicator.
 * inflate builds the tree and bind looks each child up below the root in a fixed order. The title
 * bar's view is wrapped in its own TitleBarBinding5 through that class's bind before the pager and
 * indicator are checked. The constructor stores that one TitleBarBinding5 in both baseTitle and
 * headBar.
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

import com.minovio.health.R;
import com.minovio.health.widget.SimpleViewPagerIndicator;

public final class EatDoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TitleBarBinding5 baseTitle;

  /**
   * Holds the same TitleBarBinding5 instance as baseTitle, so either name reaches the same views.
   */
  @NonNull
  public final TitleBarBinding5 headBar;

  @NonNull
  public final SimpleViewPagerIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameter order differs from the field order: viewPager comes before indicator, matching
   * the order of the lookups in bind.
   */
  private EatDoBinding(@NonNull LinearLayout root, @NonNull TitleBarBinding5 baseTitle,
      @NonNull ViewPager viewPager, @NonNull SimpleViewPagerIndicator indicator) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.headBar = baseTitle;
    this.viewPager = viewPager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EatDoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EatDoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eat_do, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EatDoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The view found under R.id.base_title arrives as a plain View and is bound into its own
      // holder at this point, before the pager and indicator are looked up.
      TitleBarBinding5 baseTitle_ = TitleBarBinding5.bind(baseTitle);

      id = R.id.eat_do_vp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The indicator is looked up under R.id.pagerSlidingTabStrip and is checked last, so the
      // error names it only when the title bar and the pager were both found.
      id = R.id.pagerSlidingTabStrip;
      SimpleViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new EatDoBinding((LinearLayout) rootView, baseTitle_, viewPager, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
