package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.BabyWeightBigChartView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to activity_baby_weight_chart. The three radio buttons are bound as separate
 * fields besides their RadioGroup.
 */
public final class ActivityBabyWeightBigChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RadioGroup heightGroup;

  @NonNull
  public final RadioButton heightOneButton;

  @NonNull
  public final RadioButton heightThreeButton;

  @NonNull
  public final RadioButton heightTwoButton;

  @NonNull
  public final BabyWeightBigChartView weightChart;

  private ActivityBabyWeightBigChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull RadioGroup heightGroup, @NonNull RadioButton heightOneButton,
      @NonNull RadioButton heightThreeButton, @NonNull RadioButton heightTwoButton,
      @NonNull BabyWeightBigChartView weightChart) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.heightGroup = heightGroup;
    this.heightOneButton = heightOneButton;
    this.heightThreeButton = heightThreeButton;
    this.heightTwoButton = heightTwoButton;
    this.weightChart = weightChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyWeightBigChartBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload never attaches, so the returned root is not part of any hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyWeightBigChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true the view is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_baby_weight_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyWeightBigChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.heightRG;
      RadioGroup heightGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (heightGroup == null) {
        break missingId;
      }

      id = R.id.heightRbOne;
      RadioButton heightOneButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (heightOneButton == null) {
        break missingId;
      }

      // heightThreeButton is looked up before heightTwoButton, so if both are missing the error names
      // heightThreeButton.
      id = R.id.heightRbThree;
      RadioButton heightThreeButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (heightThreeButton == null) {
        break missingId;
      }

      id = R.id.heightRbTwo;
      RadioButton heightTwoButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (heightTwoButton == null) {
        break missingId;
      }

      id = R.id.weightBigChartView;
      // The view under weightChart must be a BabyWeightBigChartView, or the cast throws
      // ClassCastException.
      BabyWeightBigChartView weightChart = (BabyWeightBigChartView) ViewBindings.findChildViewById(rootView, id);
      if (weightChart == null) {
        break missingId;
      }

      return new ActivityBabyWeightBigChartBinding((LinearLayout) rootView, backButton, heightGroup, heightOneButton,
          heightThreeButton, heightTwoButton, weightChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
