/*
 * Provides typed references for the activity_msg_center layout, whose root is a ConstraintLayout
 * with five required children: a CardView, a BaseTitle, an ADShowingView, a TabLayout and a
 * ViewPager. Either inflate overload creates the layout and passes the root to bind. bind looks
 * each child up by id, passes them to the private constructor, and throws if one is absent. The
 * class only stores these views and does not connect the tabs to the pager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.basetools.BaseTitle;

public final class MsgCenterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adCard;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * Bound from id mADShowing, so the field name differs from the id.
   */
  @NonNull
  public final ADShowingView adShowingView;

  /**
   * Bound from id mtable and cast to the material TabLayout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private MsgCenterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView adCard,
      @NonNull BaseTitle baseTitle, @NonNull ADShowingView adShowingView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adCard = adCard;
    this.baseTitle = baseTitle;
    this.adShowingView = adShowingView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is adCard, baseTitle, mADShowing, mtable, viewpager; the first null breaks out
    // and only that id is reported.
    missingId: {
      id = R.id.adCard;
      CardView adCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = (BaseTitle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.mADShowing;
      ADShowingView adShowingView = (ADShowingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adShowingView == null) {
        break missingId;
      }

      id = R.id.mtable;
      TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A ClassCastException here means rootView was not a ConstraintLayout; this check comes
      // after all the lookups.
      return new MsgCenterBinding((ConstraintLayout) rootView, adCard, baseTitle, adShowingView,
          tabLayout, viewPager);
    }
    // getResourceName maps the id saved before the failed lookup to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the return value is the layout root that bind
    // expects even when a parent is given.
    View root = inflater.inflate(R.layout.activity_msg_center, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }
}
