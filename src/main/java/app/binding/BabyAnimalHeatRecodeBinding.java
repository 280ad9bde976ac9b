/*
 * Gives typed access to the views of the activity_baby_animal_heat_recode layout. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by id
 * in a fixed order and wraps the chart and title sections in their own binding classes. It then
 * either returns an instance with every reference set, or throws naming the first id it could not
 * find. All references are final, so an instance always points at the views found when it was
 * bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;

public final class BabyAnimalHeatRecodeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the chart section's children are reached through
   * that binding's fields.
   */
  @NonNull
  public final AnimalHeatChartBinding babyHeat;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView selectDateTv;

  @NonNull
  public final TextView selectTempTv;

  @NonNull
  public final LinearLayout smartRecodeLayout;

  @NonNull
  public final TextView smartRecodeTv;

  @NonNull
  public final ViewPager timePager;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TitleBarBinding2 title;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument.
   */
  private BabyAnimalHeatRecodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimalHeatChartBinding babyHeat, @NonNull TextView saveTv,
      @NonNull TextView selectDateTv, @NonNull TextView selectTempTv,
      @NonNull LinearLayout smartRecodeLayout, @NonNull TextView smartRecodeTv,
      @NonNull ViewPager timePager, @NonNull TextView timeTv, @NonNull TitleBarBinding2 title) {
    this.rootView = rootView;
    this.babyHeat = babyHeat;
    this.saveTv = saveTv;
    this.selectDateTv = selectDateTv;
    this.selectTempTv = selectTempTv;
    this.smartRecodeLayout = smartRecodeLayout;
    this.smartRecodeTv = smartRecodeTv;
    this.timePager = timePager;
    this.timeTv = timeTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyAnimalHeatRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyAnimalHeatRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and the explicit
    // addView below does the attaching, so bind always receives the layout's own root and never
    // the parent. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_baby_animal_heat_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyAnimalHeatRecodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the missing
    // view's id for the message after the block. The block can only be left by a break or by the
    // return at its end.
    missingId: {
      id = R.id.baby_heat;
      View babyHeat = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (babyHeat == null) {
        break missingId;
      }
      // The found child is handed to AnimalHeatChartBinding.bind, so the chart section's own
      // children are looked up by that class.
      AnimalHeatChartBinding binding_babyHeat = AnimalHeatChartBinding.bind(babyHeat);

      id = R.id.saveTv;
      TextView saveTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.selectDateTv;
      TextView selectDateTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectDateTv == null) {
        break missingId;
      }

      id = R.id.selectTempTv;
      TextView selectTempTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectTempTv == null) {
        break missingId;
      }

      id = R.id.smartRecodeLayout;
      LinearLayout smartRecodeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (smartRecodeLayout == null) {
        break missingId;
      }

      id = R.id.smartRecodeTv;
      TextView smartRecodeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (smartRecodeTv == null) {
        break missingId;
      }

      id = R.id.time_pager;
      ViewPager timePager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timePager == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // This id constant comes from androidx.core's R class, while every other lookup here uses
      // the app's R.
      id = androidx.core.R.id.title;
      View title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding2 binding_title = TitleBarBinding2.bind(title);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BabyAnimalHeatRecodeBinding((ConstraintLayout) rootView, binding_babyHeat, saveTv,
          selectDateTv, selectTempTv, smartRecodeLayout, smartRecodeTv, timePager, timeTv,
          binding_title);
    }
    // getResourceName turns the int id into its full "package:type/entry" name, so the exception
    // names the first id, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
