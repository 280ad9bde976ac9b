/*
 * Binds an already inflated view tree rooted at a LinearLayout that holds a TextView, a
 * BabyCommonChartView, and a RadioGroup with three RadioButtons. There is no inflate method, so
 * the caller must obtain the view elsewhere and pass it to bind. bind looks up all six ids in a
 * fixed order and throws, with the name of the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;
import com.minovio.health.widget.BabyCommonChartView;

public final class WeightHistoryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView weightHistoryView;

  @NonNull
  public final BabyCommonChartView weightChart;

  /**
   * The three buttons are separate required fields. bind fails if any one of them is absent, even
   * when the group is present.
   */
  @NonNull
  public final RadioButton weightOneButton;

  @NonNull
  public final RadioButton weightThreeButton;

  @NonNull
  public final RadioButton weightTwoButton;

  @NonNull
  public final RadioGroup weightRadioGroup;

  private WeightHistoryBinding(@NonNull LinearLayout root, @NonNull TextView weightHistoryView,
      @NonNull BabyCommonChartView weightChart, @NonNull RadioButton weightOneButton,
      @NonNull RadioButton weightThreeButton, @NonNull RadioButton weightTwoButton,
      @NonNull RadioGroup weightRadioGroup) {
    this.root = root;
    this.weightHistoryView = weightHistoryView;
    this.weightChart = weightChart;
    this.weightOneButton = weightOneButton;
    this.weightThreeButton = weightThreeButton;
    this.weightTwoButton = weightTwoButton;
    this.weightRadioGroup = weightRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The argument must be the tree's top view and a LinearLayout. Children are searched beneath it,
   * so passing an inner view makes every lookup fail.
   */
  @NonNull
  public static WeightHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lookWeightHistoryRecode;
      TextView weightHistoryView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weightHistoryView == null) {
        break missingId;
      }

      id = R.id.weightChartView;
      BabyCommonChartView weightChart = (BabyCommonChartView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weightChart == null) {
        break missingId;
      }

      // The buttons are checked in the order One, Three, Two, then the group. If only weightRBTwo
      // and weightRG are missing, the message names weightRBTwo.
      id = R.id.weightRBOne;
      RadioButton weightOneButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weightOneButton == null) {
        break missingId;
      }

      id = R.id.weightRBThree;
      RadioButton weightThreeButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weightThreeButton == null) {
        break missingId;
      }

      id = R.id.weightRBTwo;
      RadioButton weightTwoButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weightTwoButton == null) {
        break missingId;
      }

      id = R.id.weightRG;
      RadioGroup weightRadioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weightRadioGroup == null) {
        break missingId;
      }

      // The argument order matches the constructor: text, chart, buttons One, Three, Two, then the
      // group.
      return new WeightHistoryBinding((LinearLayout) rootView, weightHistoryView, weightChart,
          weightOneButton, weightThreeButton, weightTwoButton, weightRadioGroup);
    }
    // getResourceName gives the failing id as package:type/entry, so the message points at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
