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
import com.minovio.indexView.PagerSlidingTabStrip;

/**
 * Binding for activity_doctor_guide_auto. titleLayout is a nested TitleBarBinding2 for an included
 * title layout, not a view.
 */
public final class DoctorGuideAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding2 titleLayout;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final ViewPager viewPager;

  private DoctorGuideAutoBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding2 titleLayout,
      @NonNull PagerSlidingTabStrip tabStrip, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.tabStrip = tabStrip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorGuideAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoctorGuideAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_doctor_guide_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoctorGuideAutoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_title;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title is bound right after its null check, before tabStrip and the pager are
      // looked up. If that nested bind throws, the exception leaves this method as is, without the
      // missing-id message.
      TitleBarBinding2 binding_titleLayout = TitleBarBinding2.bind(titleLayout);

      id = R.id.tabs;
      PagerSlidingTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      // The field viewPager is read from the id vp, so layout edits must keep that id.
      id = R.id.vp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DoctorGuideAutoBinding((LinearLayout) rootView, binding_titleLayout, tabStrip,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
