/*
 * Binds the baby statistics screen's layout. inflate builds the view tree and passes its root to
 * bind, which finds four required children in a fixed order. Each child is wrapped in its own
 * nested binding, and the class object is created only when all four are found. The public fields
 * then give callers typed access to those nested bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class BabyHealthStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimalHeatChartBinding babyAnimal;

  @NonNull
  public final HeightChartBinding babyHeight;

  @NonNull
  public final WeightHistoryBinding babyWeight;

  @NonNull
  public final TitleBarBinding2 titleLayout;

  private BabyHealthStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull AnimalHeatChartBinding babyAnimal, @NonNull HeightChartBinding babyHeight,
      @NonNull WeightHistoryBinding babyWeight, @NonNull TitleBarBinding2 titleLayout) {
    this.rootView = rootView;
    this.babyAnimal = babyAnimal;
    this.babyHeight = babyHeight;
    this.babyWeight = babyWeight;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyHealthStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyHealthStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent for
    // the root's attributes, while adding the root stays with the explicit step below.
    View root = inflater.inflate(R.layout.activity_baby_health_statistics, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyHealthStatisticsBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    // id is set before every lookup, so after a break it holds the id of exactly the child that
    // was missing.
    missingId: {
      id = R.id.baby_animal;
      View babyAnimal = ViewBindings.findChildViewById(rootView, id);
      if (babyAnimal == null) {
        break missingId;
      }
      AnimalHeatChartBinding binding_babyAnimal = AnimalHeatChartBinding.bind(babyAnimal);

      id = R.id.baby_height;
      View babyHeight = ViewBindings.findChildViewById(rootView, id);
      if (babyHeight == null) {
        break missingId;
      }
      HeightChartBinding binding_babyHeight = HeightChartBinding.bind(babyHeight);

      id = R.id.baby_weight;
      View babyWeight = ViewBindings.findChildViewById(rootView, id);
      if (babyWeight == null) {
        break missingId;
      }
      WeightHistoryBinding binding_babyWeight = WeightHistoryBinding.bind(babyWeight);

      // This lookup uses the title id from the androidx core library's R class, so the layout's
      // title bar include must carry that id.
      id = androidx.core.R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding2 binding_titleLayout = TitleBarBinding2.bind(title);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BabyHealthStatisticsBinding((LinearLayout) rootView, binding_babyAnimal,
          binding_babyHeight, binding_babyWeight, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
