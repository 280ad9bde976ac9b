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
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BabyHeightChartView heightChartView;

  @NonNull
  public final RadioGroup heightRadioGroup;

  @NonNull
  public final RadioButton heightRadioOne;

  @NonNull
  public final RadioButton heightRadioThree;

  @NonNull
  public final RadioButton heightRadioTwo;

  @NonNull
  public final TextView historyRecordText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private HeightChartBinding(@NonNull LinearLayout rootView,
      @NonNull BabyHeightChartView heightChartView, @NonNull RadioGroup heightRadioGroup,
      @NonNull RadioButton heightRadioOne, @NonNull RadioButton heightRadioThree,
      @NonNull RadioButton heightRadioTwo, @NonNull TextView historyRecordText) {
    this.rootView = rootView;
    this.heightChartView = heightChartView;
    this.heightRadioGroup = heightRadioGroup;
    this.heightRadioOne = heightRadioOne;
    this.heightRadioThree = heightRadioThree;
    this.heightRadioTwo = heightRadioTwo;
    this.historyRecordText = historyRecordText;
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
    // Each lookup stores its id before searching, so a break leaves id naming the absent view.
    // Checks run in field order, and only the first missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.heightChartView;
      BabyHeightChartView heightChartView = ViewBindings.findChildViewById(rootView, id);
      if (heightChartView == null) {
        break missingId;
      }

      id = R.id.heightRG;
      RadioGroup heightRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (heightRadioGroup == null) {
        break missingId;
      }

      id = R.id.heightRbOne;
      RadioButton heightRadioOne = ViewBindings.findChildViewById(rootView, id);
      if (heightRadioOne == null) {
        break missingId;
      }

      id = R.id.heightRbThree;
      RadioButton heightRadioThree = ViewBindings.findChildViewById(rootView, id);
      if (heightRadioThree == null) {
        break missingId;
      }

      id = R.id.heightRbTwo;
      RadioButton heightRadioTwo = ViewBindings.findChildViewById(rootView, id);
      if (heightRadioTwo == null) {
        break missingId;
      }

      id = R.id.lookHeightHistoryRecode;
      TextView historyRecordText = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordText == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new HeightChartBinding((LinearLayout) rootView, heightChartView, heightRadioGroup,
          heightRadioOne, heightRadioThree, heightRadioTwo, historyRecordText);
    }
    // Converts the numeric id to its full resource name for the message. Callers get a
    // NullPointerException, never a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
