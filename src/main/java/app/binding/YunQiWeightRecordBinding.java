/*
 * Binds the activity_yun_qi_weight_recode layout, a LinearLayout root, to its required children:
 * three RelativeLayouts, two plain views and a title view wrapped in TitleBarBinding2. inflate
 * creates the tree and calls bind, which resolves the ids in a fixed order and wraps the title
 * view as soon as it is found. The object is built only when every lookup has succeeded. The first
 * missing id is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class YunQiWeightRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found beneath the root by the id container, so it is a child view and not the root itself.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout fetusWeightLayout;

  @NonNull
  public final RelativeLayout motherWeightLayout;

  /**
   * Held as a plain View because bind requests no subclass, so any view type carrying this id
   * matches.
   */
  @NonNull
  public final View oneView;

  /**
   * A nested binding built from the titleLay view, so the title's own children are reached through
   * it rather than through this class.
   */
  @NonNull
  public final TitleBarBinding2 titleBinding;

  @NonNull
  public final View twoView;

  /**
   * Private, so instances come only from bind; the parameter order matches the order of the
   * lookups in bind.
   */
  private YunQiWeightRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull RelativeLayout fetusWeightLayout,
      @NonNull RelativeLayout motherWeightLayout, @NonNull View oneView,
      @NonNull TitleBarBinding2 titleBinding, @NonNull View twoView) {
    this.rootView = rootView;
    this.container = container;
    this.fetusWeightLayout = fetusWeightLayout;
    this.motherWeightLayout = motherWeightLayout;
    this.oneView = oneView;
    this.titleBinding = titleBinding;
    this.twoView = twoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YunQiWeightRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YunQiWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; the flag is honoured by
    // the addView below.
    View root = inflater.inflate(R.layout.activity_yun_qi_weight_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YunQiWeightRecordBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
          id = R.id.container;
          RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
          if (container == null) {
            break missingId;
          }

          id = R.id.fetusWeightRL;
          RelativeLayout fetusWeightLayout = ViewBindings.findChildViewById(rootView, id);
          if (fetusWeightLayout == null) {
            break missingId;
          }

          id = R.id.motherWeightRL;
          RelativeLayout motherWeightLayout = ViewBindings.findChildViewById(rootView, id);
          if (motherWeightLayout == null) {
            break missingId;
          }

          id = R.id.one;
          View oneView = ViewBindings.findChildViewById(rootView, id);
          if (oneView == null) {
            break missingId;
          }

          id = R.id.titleLay;
          View titleView = ViewBindings.findChildViewById(rootView, id);
          if (titleView == null) {
            break missingId;
          }
          // Wrapping happens immediately, so an exception from TitleBarBinding2.bind leaves this
          // method before the two id is looked up.
          TitleBarBinding2 titleBinding = TitleBarBinding2.bind(titleView);

          id = R.id.two;
          View twoView = ViewBindings.findChildViewById(rootView, id);
          if (twoView == null) {
            break missingId;
          }

          return new YunQiWeightRecordBinding((LinearLayout) rootView, container, fetusWeightLayout,
              motherWeightLayout, oneView, titleBinding, twoView);
        }
        // Reached only by a break; for example, with container and fetusWeightRL found but
        // motherWeightRL missing, motherWeightRL's name is reported and one, titleLay and two are
        // never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
