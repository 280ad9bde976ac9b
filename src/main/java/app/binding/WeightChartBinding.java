/*
 * Binds the views of a weight chart section: a LinearLayout root with a logo, a history link text,
 * a record text, a BabyCommonChartView, three radio buttons and their radio group. It has no
 * inflate method, so it only wraps a view tree that was built elsewhere. bind searches eight ids
 * in a fixed order and builds the binding only when all of them are found. Otherwise it throws an
 * exception naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.minovio.health.R;
import com.minovio.health.widget.BabyCommonChartView;

public final class WeightChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView lookHistoryText;

  @NonNull
  public final TextView recodeWeightText;

  @NonNull
  public final BabyCommonChartView weightChartView;

  /**
   * weightRadioOne, weightRadioThree and weightRadioTwo are declared, passed and assigned in that
   * order, with Three ahead of Two.
   */
  @NonNull
  public final RadioButton weightRadioOne;

  @NonNull
  public final RadioButton weightRadioThree;

  @NonNull
  public final RadioButton weightRadioTwo;

  @NonNull
  public final RadioGroup weightRadioGroup;

  /**
   * weightRadioThree comes before weightRadioTwo here, and both are RadioButtons, so swapped
   * arguments would still compile and silently put each view in the other field.
   */
  private WeightChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage,
      @NonNull TextView lookHistoryText, @NonNull TextView recodeWeightText,
      @NonNull BabyCommonChartView weightChartView, @NonNull RadioButton weightRadioOne,
      @NonNull RadioButton weightRadioThree, @NonNull RadioButton weightRadioTwo,
      @NonNull RadioGroup weightRadioGroup) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.lookHistoryText = lookHistoryText;
    this.recodeWeightText = recodeWeightText;
    this.weightChartView = weightChartView;
    this.weightRadioOne = weightRadioOne;
    this.weightRadioThree = weightRadioThree;
    this.weightRadioTwo = weightRadioTwo;
    this.weightRadioGroup = weightRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightChartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id naming the missing
    // view for the message below.
    missingId: {
      id = R.id.logoW;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.lookWeightHistoryRecode;
      TextView lookHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (lookHistoryText == null) {
        break missingId;
      }

      id = R.id.recodeWeightTv;
      TextView recodeWeightText = ViewBindings.findChildViewById(rootView, id);
      if (recodeWeightText == null) {
        break missingId;
      }

      id = R.id.weightChartView;
      // The generic result is checked against BabyCommonChartView at this assignment, so a
      // different view class under weightChartView throws ClassCastException instead of the
      // missing-id exception.
      BabyCommonChartView weightChartView = ViewBindings.findChildViewById(rootView, id);
      if (weightChartView == null) {
        break missingId;
      }

      id = R.id.weightRBOne;
      RadioButton weightRadioOne = ViewBindings.findChildViewById(rootView, id);
      if (weightRadioOne == null) {
        break missingId;
      }

      id = R.id.weightRBThree;
      RadioButton weightRadioThree = ViewBindings.findChildViewById(rootView, id);
      if (weightRadioThree == null) {
        break missingId;
      }

      // Searched after weightRBThree; lookup order only decides which id is reported when several
      // are missing.
      id = R.id.weightRBTwo;
      RadioButton weightRadioTwo = ViewBindings.findChildViewById(rootView, id);
      if (weightRadioTwo == null) {
        break missingId;
      }

      id = R.id.weightRG;
      RadioGroup weightRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (weightRadioGroup == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with Three before Two; the root must itself be a
      // LinearLayout, or the cast throws ClassCastException.
      return new WeightChartBinding((LinearLayout) rootView, logoImage, lookHistoryText,
          recodeWeightText, weightChartView, weightRadioOne, weightRadioThree, weightRadioTwo,
          weightRadioGroup);
    }
    // Turns the failed id into its package:type/entry name through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
