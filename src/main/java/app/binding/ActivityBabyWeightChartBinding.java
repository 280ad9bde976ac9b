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

import com.minovio.health.R;
import com.minovio.health.widget.BabyWeightBigChartView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to activity_baby_weight_chart. The three radio buttons are bound as separate
 * fields besides their RadioGroup.
 */
public final class ActivityBabyWeightChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RadioGroup heightRG;

  @NonNull
  public final RadioButton heightRbOne;

  @NonNull
  public final RadioButton heightRbThree;

  @NonNull
  public final RadioButton heightRbTwo;

  @NonNull
  public final BabyWeightBigChartView weightBigChartView;

  private ActivityBabyWeightChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RadioGroup heightRG, @NonNull RadioButton heightRbOne,
      @NonNull RadioButton heightRbThree, @NonNull RadioButton heightRbTwo,
      @NonNull BabyWeightBigChartView weightBigChartView) {
    this.rootView = rootView;
    this.back = back;
    this.heightRG = heightRG;
    this.heightRbOne = heightRbOne;
    this.heightRbThree = heightRbThree;
    this.heightRbTwo = heightRbTwo;
    this.weightBigChartView = weightBigChartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyWeightChartBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload never attaches, so the returned root is not part of any hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyWeightChartBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityBabyWeightChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.heightRG;
      RadioGroup heightRG = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (heightRG == null) {
        break missingId;
      }

      id = R.id.heightRbOne;
      RadioButton heightRbOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (heightRbOne == null) {
        break missingId;
      }

      // heightRbThree is looked up before heightRbTwo, so if both are missing the error names
      // heightRbThree.
      id = R.id.heightRbThree;
      RadioButton heightRbThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (heightRbThree == null) {
        break missingId;
      }

      id = R.id.heightRbTwo;
      RadioButton heightRbTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (heightRbTwo == null) {
        break missingId;
      }

      id = R.id.weightBigChartView;
      // The view under weightBigChartView must be a BabyWeightBigChartView, or the cast throws
      // ClassCastException.
      BabyWeightBigChartView weightBigChartView = (BabyWeightBigChartView) ViewBindings.findChildViewById(rootView, id);
      if (weightBigChartView == null) {
        break missingId;
      }

      return new ActivityBabyWeightChartBinding((LinearLayout) rootView, back, heightRG, heightRbOne,
          heightRbThree, heightRbTwo, weightBigChartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
