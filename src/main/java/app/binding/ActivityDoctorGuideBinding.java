/*
 * Binds the activity_doctor_guide layout to its typed fields. Both inflate methods produce a view
 * and delegate to bind. bind resolves the three children by id, throws on the first absent one,
 * and stores them with the root.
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
import com.minovio.health.widget.basetools.BaseTitle;

/**
 * Binding for activity_doctor_guide: a LinearLayout root with a BaseTitle, an included tabScroll
 * layout and a ViewPager. All three are required.
 */
public final class ActivityDoctorGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BaseTitle titleBar;

  @NonNull
  public final TitleScrollBinding tabScroll;

  @NonNull
  public final ViewPager viewPager;

  private ActivityDoctorGuideBinding(@NonNull LinearLayout root, @NonNull BaseTitle titleBar,
      @NonNull TitleScrollBinding tabScroll, @NonNull ViewPager viewPager) {
    this.root = root;
    this.titleBar = titleBar;
    this.tabScroll = tabScroll;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDoctorGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoctorGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_doctor_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoctorGuideBinding bind(@NonNull View rootView) {
    // The id is baseTitle while the field is titleBar, so search the layout for baseTitle when
    // this lookup fails.
    int id = R.id.baseTitle;
    View baseTitleView = ViewBindings.findChildViewById(rootView, id);
    if (baseTitleView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    // A plain cast, so a view with this id that is not a BaseTitle throws ClassCastException
    // instead of the missing-view error.
    BaseTitle titleBar = (BaseTitle) baseTitleView;
    // The tabScroll include is found through the indicator id.
    id = R.id.indicator;
    View indicatorView = ViewBindings.findChildViewById(rootView, id);
    if (indicatorView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    // tabScroll is an included layout, wrapped by TitleScrollBinding instead of being kept as a
    // View.
    TitleScrollBinding tabScroll = TitleScrollBinding.bind(indicatorView);
    // The layout id mViewPager fills the viewPager field.
    id = R.id.mViewPager;
    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // The root is cast only after all three child lookups succeed.
    return new ActivityDoctorGuideBinding((LinearLayout) rootView, titleBar, tabScroll,
        viewPager);
  }
}
