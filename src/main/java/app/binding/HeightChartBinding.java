/*
 * Gives typed access to a chart screen's views under a LinearLayout root: a BabyHeightChartView, a
 * RadioGroup with three RadioButtons, and a history text view. The caller inflates the layout and
 * passes its root to bind. bind resolves each child and builds the binding through the private
 * constructor.
 */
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
import com.minovio.health.widget.BabyHeightChartView;

/**
 * The type Height chart binding.
 */
public final class HeightChartBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the public fields cover only the children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BabyHeightChartView heightChart;

  @NonNull
  public final RadioGroup heightRadioGroup;

  @NonNull
  public final RadioButton heightOneButton;

  @NonNull
  public final RadioButton heightThreeButton;

  @NonNull
  public final RadioButton heightTwoButton;

  @NonNull
  public final TextView heightHistoryView;

  private HeightChartBinding(@NonNull LinearLayout rootView,
      @NonNull BabyHeightChartView heightChart, @NonNull RadioGroup heightRadioGroup,
      @NonNull RadioButton heightOneButton, @NonNull RadioButton heightThreeButton,
      @NonNull RadioButton heightTwoButton, @NonNull TextView heightHistoryView) {
    this.rootView = rootView;
    this.heightChart = heightChart;
    this.heightRadioGroup = heightRadioGroup;
    this.heightOneButton = heightOneButton;
    this.heightThreeButton = heightThreeButton;
    this.heightTwoButton = heightTwoButton;
    this.heightHistoryView = heightHistoryView;
  }

  /**
 * Gets root.
 *
 * @return the root
 */
@Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
 * Bind height chart binding.
 *
 * @param rootView the root view
 * @return the height chart binding
 */
@NonNull
  public static HeightChartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each id is assigned before its lookup, so a break leaves id pointing at the missing view;
    // the chart is checked first and the history view last.
    missingId: {
      id = R.id.heightChartView;
      BabyHeightChartView heightChart = ViewBindings.findChildViewById(rootView, id);
      if (heightChart == null) {
        break missingId;
      }

      id = R.id.heightRG;
      RadioGroup heightRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (heightRadioGroup == null) {
        break missingId;
      }

      // The buttons are looked up and passed in the order One, Three, Two; since all three share
      // the RadioButton type, swapping constructor arguments would still compile but bind the
      // wrong button.
      id = R.id.heightRbOne;
      RadioButton heightOneButton = ViewBindings.findChildViewById(rootView, id);
      if (heightOneButton == null) {
        break missingId;
      }

      id = R.id.heightRbThree;
      RadioButton heightThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (heightThreeButton == null) {
        break missingId;
      }

      id = R.id.heightRbTwo;
      RadioButton heightTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (heightTwoButton == null) {
        break missingId;
      }

      id = R.id.lookHeightHistoryRecode;
      TextView heightHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (heightHistoryView == null) {
        break missingId;
      }

      return new HeightChartBinding((LinearLayout) rootView, heightChart, heightRadioGroup,
          heightOneButton, heightThreeButton, heightTwoButton, heightHistoryView);
    }
    // A missing heightRbTwo, for example, means the four earlier lookups passed, and the message
    // carries the resource name of R.id.heightRbTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
