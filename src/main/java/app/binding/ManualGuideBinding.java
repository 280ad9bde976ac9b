/*
 * Binds the views of the activity_manual_guide layout under a LinearLayout root: a title bar
 * wrapped as TitleBarBinding6, a TabLayout and a ViewPager. inflate creates the tree and hands it
 * to bind. bind checks the three ids in order and returns a binding or throws with the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManualGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by TitleBarBinding6.bind from the base_title child, so its own views are found inside
   * that included view.
   */
  @NonNull
  public final TitleBarBinding6 baseTitle;

  @NonNull
  public final TabLayout manualTab;

  @NonNull
  public final ViewPager manualVpager;

  private ManualGuideBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding6 baseTitle,
      @NonNull TabLayout manualTab, @NonNull ViewPager manualVpager) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.manualTab = manualTab;
    this.manualVpager = manualVpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it after inflating.
    View root = inflater.inflate(R.layout.activity_manual_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The nested binding is built before the tab and pager are checked, so it has already run
      // when either is missing and this method throws.
      TitleBarBinding6 binding_baseTitle = TitleBarBinding6.bind(baseTitle);

      id = R.id.manual_tab;
      TabLayout manualTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (manualTab == null) {
        break missingId;
      }

      id = R.id.manual_vpager;
      ViewPager manualVpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (manualVpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ManualGuideBinding((LinearLayout) rootView, binding_baseTitle, manualTab,
          manualVpager);
    }
    // The message names only the first missing id, so with both manual_tab and manual_vpager
    // absent it reports manual_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
