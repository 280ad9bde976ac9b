/*
 * Binds activity_hospital_home, a screen rooted in a LinearLayout, holding a title bar, a scroll
 * view, a grid, three ImageTextview items, an image, a ViewPager with a RadioGroup, and an
 * included section. bind resolves each id in order and throws on the first one that is absent. The
 * included section is found as a plain View and wrapped by NetworkLayoutBinding.bind, so that call
 * handles the section's own children. contentLayout is the root itself rather than a child that is
 * looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.GridViewForScrollView;
import com.minovio.health.widget.basetools.ImageTextview;

public final class HospitalHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final GridViewForScrollView hospitalGridView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageTextview hospitalHomeTv2;

  @NonNull
  public final ImageTextview hospitalHomeTv3;

  @NonNull
  public final ImageTextview hospitalHomeTv4;

  /**
   * Stores the nested binding rather than the included View; the section's root view is reached
   * through that binding.
   */
  @NonNull
  public final NetworkLayoutBinding hospitalNetwork;

  @NonNull
  public final ImageView qunliaoRedhot;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RadioGroup pointRadioGroup;

  /**
   * Private, so instances come only from bind after every lookup and the nested bind have
   * succeeded.
   */
  private HospitalHomeBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull ScrollView scrollView, @NonNull GridViewForScrollView hospitalGridView,
      @NonNull LinearLayout contentLayout, @NonNull ImageTextview hospitalHomeTv2,
      @NonNull ImageTextview hospitalHomeTv3, @NonNull ImageTextview hospitalHomeTv4,
      @NonNull NetworkLayoutBinding hospitalNetwork, @NonNull ImageView qunliaoRedhot,
      @NonNull ViewPager viewPager, @NonNull RadioGroup pointRadioGroup) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.scrollView = scrollView;
    this.hospitalGridView = hospitalGridView;
    this.contentLayout = contentLayout;
    this.hospitalHomeTv2 = hospitalHomeTv2;
    this.hospitalHomeTv3 = hospitalHomeTv3;
    this.hospitalHomeTv4 = hospitalHomeTv4;
    this.hospitalNetwork = hospitalNetwork;
    this.qunliaoRedhot = qunliaoRedhot;
    this.viewPager = viewPager;
    this.pointRadioGroup = pointRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so a parent only supplies layout params. The
    // explicit addView does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_hospital_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalHomeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.baseTitle;
      // The lookups run in constructor order, so a layout missing several ids reports only the
      // first of them.
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.hosiptal_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.hosiptal_scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.hospitalHomeGridview1;
      GridViewForScrollView hospitalGridView = ViewBindings.findChildViewById(rootView, R.id.hospitalHomeGridview1);
      if (hospitalGridView == null) {
        break missingId;
      }

      // No lookup takes place and id is left unchanged. A root that is not a LinearLayout fails
      // here with ClassCastException, so contentLayout and getRoot return the same object.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.hospitalHomeTv2;
      ImageTextview hospitalHomeTv2 = ViewBindings.findChildViewById(rootView, R.id.hospitalHomeTv2);
      if (hospitalHomeTv2 == null) {
        break missingId;
      }

      id = R.id.hospitalHomeTv3;
      ImageTextview hospitalHomeTv3 = ViewBindings.findChildViewById(rootView, R.id.hospitalHomeTv3);
      if (hospitalHomeTv3 == null) {
        break missingId;
      }

      id = R.id.hospitalHomeTv4;
      ImageTextview hospitalHomeTv4 = ViewBindings.findChildViewById(rootView, R.id.hospitalHomeTv4);
      if (hospitalHomeTv4 == null) {
        break missingId;
      }

      id = R.id.hospital_network;
      // Typed as View because this method only checks that the section is present;
      // NetworkLayoutBinding.bind deals with the section's contents.
      View hospitalNetwork = ViewBindings.findChildViewById(rootView, R.id.hospital_network);
      if (hospitalNetwork == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view. An
      // exception from inside that call propagates as it is and does not pass through the
      // missing-id message below.
      NetworkLayoutBinding binding_hospitalNetwork = NetworkLayoutBinding.bind(hospitalNetwork);

      id = R.id.qunliao_redhot;
      ImageView qunliaoRedhot = ViewBindings.findChildViewById(rootView, R.id.qunliao_redhot);
      if (qunliaoRedhot == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.vPager);
      if (viewPager == null) {
        break missingId;
      }

      // The pager and this RadioGroup are looked up independently, and nothing in this class
      // connects their state.
      id = R.id.vPagerPointRg;
      RadioGroup pointRadioGroup = ViewBindings.findChildViewById(rootView, R.id.vPagerPointRg);
      if (pointRadioGroup == null) {
        break missingId;
      }

      // The first argument and contentLayout are the same LinearLayout object.
      return new HospitalHomeBinding((LinearLayout) rootView, baseTitle, scrollView,
          hospitalGridView, contentLayout, hospitalHomeTv2, hospitalHomeTv3, hospitalHomeTv4,
          binding_hospitalNetwork, qunliaoRedhot, viewPager, pointRadioGroup);
    }
    // If the id has no entry, getResourceName throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
