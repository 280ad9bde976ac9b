/*
 * Inflates activity_baby_smart_heat_details_recode or wraps an existing copy of it. inflate builds
 * the tree and passes its root to bind. bind resolves five required views and the root of one
 * include by ID, in a fixed order, and then builds the binding. The first lookup that finds
 * nothing ends binding with a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.SmartAnimalHeatChartView;

/**
 * Typed view references for activity_baby_smart_heat_details_recode, rooted at a LinearLayout. It
 * includes the temperature text views, the chart view and a nested titleBar bar binding.
 */
public final class BabySmartHeatDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView avgTempTv;

  @NonNull
  public final TextView longTimeTv;

  @NonNull
  public final TextView maxTempTv;

  @NonNull
  public final TextView minTempTv;

  /**
   * Typed as SmartAnimalHeatChartView, so the view under the smartHeatChartView ID must be that
   * class or a subclass, or the generic lookup's cast throws ClassCastException.
   */
  @NonNull
  public final SmartAnimalHeatChartView smartHeatChartView;

  /**
   * A nested binding for the included titleBar bar, not a view.
   */
  @NonNull
  public final TitleBarBinding2 titleBar;

  private BabySmartHeatDetailsBinding(@NonNull LinearLayout root, @NonNull TextView avgTempTv,
      @NonNull TextView longTimeTv, @NonNull TextView maxTempTv, @NonNull TextView minTempTv,
      @NonNull SmartAnimalHeatChartView smartHeatChartView, @NonNull TitleBarBinding2 titleBar) {
    this.root = root;
    this.avgTempTv = avgTempTv;
    this.longTimeTv = longTimeTv;
    this.maxTempTv = maxTempTv;
    this.minTempTv = minTempTv;
    this.smartHeatChartView = smartHeatChartView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BabySmartHeatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabySmartHeatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is this layout's root, which bind expects;
    // attaching, if requested, is done separately by addView.
    View root = inflater.inflate(R.layout.activity_baby_smart_heat_details_recode, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabySmartHeatDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id set to the ID it tried, so only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.avgTempTv;
      TextView avgTempTv = ViewBindings.findChildViewById(rootView, id);
      if (avgTempTv == null) {
        break missingId;
      }

      id = R.id.longTimeTv;
      TextView longTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (longTimeTv == null) {
        break missingId;
      }

      id = R.id.maxTempTv;
      TextView maxTempTv = ViewBindings.findChildViewById(rootView, id);
      if (maxTempTv == null) {
        break missingId;
      }

      id = R.id.minTempTv;
      TextView minTempTv = ViewBindings.findChildViewById(rootView, id);
      if (minTempTv == null) {
        break missingId;
      }

      id = R.id.smartHeatChartView;
      SmartAnimalHeatChartView smartHeatChartView = ViewBindings.findChildViewById(rootView, id);
      if (smartHeatChartView == null) {
        break missingId;
      }

      // The title bar include root is looked up by R.id.title and handed to TitleBarBinding2.bind.
      id = R.id.title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      // The LinearLayout cast comes after all lookups, so a missing child is reported before a
      // wrong root type would be.
      return new BabySmartHeatDetailsBinding((LinearLayout) rootView, avgTempTv, longTimeTv,
          maxTempTv, minTempTv, smartHeatChartView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
