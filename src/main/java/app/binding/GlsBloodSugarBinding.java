/*
 * Binds activity_gls_blood_sugar, a screen built around a ViewPager paired with a TabLayout, under
 * a title area with left and right icons, a title text and a view under the statebar id. bind
 * resolves the seven ids in field order and stops at the first missing one, naming it in a
 * NullPointerException. Otherwise it wraps the ConstraintLayout root and all seven views in a new
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;

public final class GlsBloodSugarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ViewPager viewPager;

  /**
   * An ImageButton, not an ImageView like leftImage; the view under rightImage must be of that
   * class.
   */
  @NonNull
  public final ImageButton rightImage;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A plain View, so a view of any class under the statebar id satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleBackground;

  @NonNull
  public final TextView title;

  private GlsBloodSugarBinding(@NonNull ConstraintLayout root, @NonNull ImageView leftImage,
      @NonNull ViewPager viewPager, @NonNull ImageButton rightImage,
      @NonNull TabLayout tabLayout, @NonNull View statusBar,
      @NonNull RelativeLayout titleBackground, @NonNull TextView title) {
    this.root = root;
    this.leftImage = leftImage;
    this.viewPager = viewPager;
    this.rightImage = rightImage;
    this.tabLayout = tabLayout;
    this.statusBar = statusBar;
    this.titleBackground = titleBackground;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GlsBloodSugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlsBloodSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root keep layout params the parent type understands without
    // being attached. attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_gls_blood_sugar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlsBloodSugarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      // The generic lookup takes its target type from the assignment, so a view of another class
      // under mViewPager throws ClassCastException here rather than returning null.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageButton rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.selectTab;
      // TabLayout comes from the Material Components library, so the layout must use that class or
      // a subclass under selectTab.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.statebar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_bg;
      RelativeLayout titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new GlsBloodSugarBinding((ConstraintLayout) rootView, leftImage, viewPager, rightImage,
          tabLayout, statusBar, titleBackground, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
