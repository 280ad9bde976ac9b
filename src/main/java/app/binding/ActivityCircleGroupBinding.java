/*
 * Holds typed references to the activity_circle_group layout's views: a tab layout, a view pager,
 * a title bar wrapped in its own binding, several text views and an add button. inflate produces
 * the tree unattached, optionally adds it to the parent, and always finishes in bind. bind checks
 * the ids in a fixed order and returns only when all seven are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCircleGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fetalClickTimes;

  @NonNull
  public final LinearLayout fetalLinHome;

  @NonNull
  public final ImageButton ibAddLetter;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  /**
   * This is not the raw view: the title_layout child is stored already wrapped by
   * TitleBarBinding4.bind.
   */
  @NonNull
  public final TitleBarBinding4 titleLayout;

  @NonNull
  public final TextView tvLeftTime;

  private ActivityCircleGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fetalClickTimes, @NonNull LinearLayout fetalLinHome,
      @NonNull ImageButton ibAddLetter, @NonNull TabLayout mTabLayout,
      @NonNull ViewPager mViewPager, @NonNull TitleBarBinding4 titleLayout,
      @NonNull TextView tvLeftTime) {
    this.rootView = rootView;
    this.fetalClickTimes = fetalClickTimes;
    this.fetalLinHome = fetalLinHome;
    this.ibAddLetter = ibAddLetter;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.titleLayout = titleLayout;
    this.tvLeftTime = tvLeftTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_group, parent, false);
    // Attaching happens after inflation rather than through the inflater, so bind always receives
    // the layout's own root. A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleGroupBinding bind(@NonNull View rootView) {
    // Lookup order decides which id the exception names. If both fetal_click_times and
    // tv_left_time are absent, the message names fetal_click_times because its check breaks first.
    int id;
    missingId: {
      id = R.id.fetal_click_times;
      TextView fetalClickTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fetalClickTimes == null) {
        break missingId;
      }

      id = R.id.fetal_lin_home;
      LinearLayout fetalLinHome = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fetalLinHome == null) {
        break missingId;
      }

      id = R.id.ib_add_letter;
      ImageButton ibAddLetter = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibAddLetter == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View because it is passed on to TitleBarBinding4.bind rather than
      // stored directly.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarBinding4 binding4 = TitleBarBinding4.bind(titleLayout);

      id = R.id.tv_left_time;
      TextView tvLeftTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root is another type fails here with
      // ClassCastException even when every id was found.
      return new ActivityCircleGroupBinding((ConstraintLayout) rootView, fetalClickTimes,
          fetalLinHome, ibAddLetter, mTabLayout, mViewPager, binding4, tvLeftTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
