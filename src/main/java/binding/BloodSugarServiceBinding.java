package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;
import app.binding.TitleBarBinding6;

/**
 * Typed references to the activity_bloodsugar_service views: an included title bar, a tab strip
 * and a pager.
 */
public final class BloodSugarServiceBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding6 baseTitle;

  @NonNull
  public final TabLayout bssTab;

  @NonNull
  public final ViewPager bssViewPager;

  private BloodSugarServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding6 baseTitle, @NonNull TabLayout bssTab,
      @NonNull ViewPager bssViewPager) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.bssTab = bssTab;
    this.bssViewPager = bssViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodSugarServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodSugarServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attach is false here. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bloodsugar_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodSugarServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_title;
      View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The included title bar is bound through its own binding, which may throw for its own
      // missing children before bss_tab is checked.
      TitleBarBinding6 binding_baseTitle = TitleBarBinding6.bind(baseTitle);

      id = R.id.bss_tab;
      TabLayout bssTab = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bssTab == null) {
        break missingId;
      }

      id = R.id.bss_vpager;
      ViewPager bssViewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bssViewPager == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout.
      return new BloodSugarServiceBinding((LinearLayout) rootView, binding_baseTitle, bssTab,
          bssViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
