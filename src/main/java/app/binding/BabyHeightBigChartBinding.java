/*
 * Wraps an inflated activity_baby_height_big_chart view tree and exposes its back image, chart
 * view, radio group and three radio buttons as final fields. Callers get an instance from inflate,
 * which inflates the layout and hands the root to bind, or from bind on a root they already have.
 * bind looks each child up once, so later code reads the fields without searching again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.BabyHeightBigChartView;

public final class BabyHeightBigChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Filled from the view with id heightBigChartView; the field name does not follow that id.
   */
  @NonNull
  public final BabyHeightBigChartView burgeonGrowthChartType;

  @NonNull
  public final RadioGroup heightRadioGroup;

  @NonNull
  public final RadioButton heightRbOne;

  @NonNull
  public final RadioButton heightRbThree;

  @NonNull
  public final RadioButton heightRbTwo;

  private BabyHeightBigChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull BabyHeightBigChartView burgeonGrowthChartType, @NonNull RadioGroup heightRadioGroup,
      @NonNull RadioButton heightRbOne, @NonNull RadioButton heightRbThree,
      @NonNull RadioButton heightRbTwo) {
    this.rootView = rootView;
    this.back = back;
    this.burgeonGrowthChartType = burgeonGrowthChartType;
    this.heightRadioGroup = heightRadioGroup;
    this.heightRbOne = heightRbOne;
    this.heightRbThree = heightRbThree;
    this.heightRbTwo = heightRbTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyHeightBigChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyHeightBigChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build the root's layout params, and attaching
    // is left to the check below. So parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_baby_height_big_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyHeightBigChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before every lookup, so after a break it still holds the id that failed.
    // Lookups run in this fixed order, so if heightRG and heightRbTwo are both absent, only
    // heightRG is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.heightBigChartView;
      BabyHeightBigChartView burgeonGrowthChartType = ViewBindings.findChildViewById(rootView, id);
      if (burgeonGrowthChartType == null) {
        break missingId;
      }

      id = R.id.heightRG;
      RadioGroup heightRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (heightRadioGroup == null) {
        break missingId;
      }

      id = R.id.heightRbOne;
      RadioButton heightRbOne = ViewBindings.findChildViewById(rootView, id);
      if (heightRbOne == null) {
        break missingId;
      }

      id = R.id.heightRbThree;
      RadioButton heightRbThree = ViewBindings.findChildViewById(rootView, id);
      if (heightRbThree == null) {
        break missingId;
      }

      id = R.id.heightRbTwo;
      RadioButton heightRbTwo = ViewBindings.findChildViewById(rootView, id);
      if (heightRbTwo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // passed to bind is not a LinearLayout.
      return new BabyHeightBigChartBinding((LinearLayout) rootView, back, burgeonGrowthChartType,
          heightRadioGroup, heightRbOne, heightRbThree, heightRbTwo);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
