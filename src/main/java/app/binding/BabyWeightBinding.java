package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

import com.minovio.health.widget.BabyCommonChartView;

/**
 * Weight block of the baby health file: the chart, its three range buttons and the record and
 * history links. Bound from an include; there is no inflate method.
 */
public final class BabyWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BabyCommonChartView weightChartView;

  @NonNull
  public final RadioGroup weightRadioGroup;

  @NonNull
  public final RadioButton weightRadioOne;

  @NonNull
  public final RadioButton weightRadioTwo;

  @NonNull
  public final RadioButton weightRadioThree;

  @NonNull
  public final TextView recodeWeightText;

  @NonNull
  public final TextView lookHistoryText;

  private BabyWeightBinding(@NonNull LinearLayout rootView,
      @NonNull BabyCommonChartView weightChartView, @NonNull RadioGroup weightRadioGroup,
      @NonNull RadioButton weightRadioOne, @NonNull RadioButton weightRadioTwo,
      @NonNull RadioButton weightRadioThree, @NonNull TextView recodeWeightText,
      @NonNull TextView lookHistoryText) {
    this.rootView = rootView;
    this.weightChartView = weightChartView;
    this.weightRadioGroup = weightRadioGroup;
    this.weightRadioOne = weightRadioOne;
    this.weightRadioTwo = weightRadioTwo;
    this.weightRadioThree = weightRadioThree;
    this.recodeWeightText = recodeWeightText;
    this.lookHistoryText = lookHistoryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyWeightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.weight_chart_view;
      BabyCommonChartView weightChartView = ViewBindings.findChildViewById(rootView, id);
      if (weightChartView == null) {
        break missingId;
      }

      id = R.id.weight_radio_group;
      RadioGroup weightRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (weightRadioGroup == null) {
        break missingId;
      }

      id = R.id.weight_radio_one;
      RadioButton weightRadioOne = ViewBindings.findChildViewById(rootView, id);
      if (weightRadioOne == null) {
        break missingId;
      }

      id = R.id.weight_radio_two;
      RadioButton weightRadioTwo = ViewBindings.findChildViewById(rootView, id);
      if (weightRadioTwo == null) {
        break missingId;
      }

      id = R.id.weight_radio_three;
      RadioButton weightRadioThree = ViewBindings.findChildViewById(rootView, id);
      if (weightRadioThree == null) {
        break missingId;
      }

      id = R.id.recode_weight_text;
      TextView recodeWeightText = ViewBindings.findChildViewById(rootView, id);
      if (recodeWeightText == null) {
        break missingId;
      }

      id = R.id.look_history_text;
      TextView lookHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (lookHistoryText == null) {
        break missingId;
      }
      return new BabyWeightBinding((LinearLayout) rootView, weightChartView, weightRadioGroup,
          weightRadioOne, weightRadioTwo, weightRadioThree, recodeWeightText, lookHistoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
