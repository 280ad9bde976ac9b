/*
 * Inflates or accepts the activity_baby_weight_add_recode layout and exposes its root and six
 * child views as final fields. bind resolves the IDs in a fixed order, starting with baseTitle,
 * which is wrapped through TitleBarBinding2.bind before the plain views are found. An instance
 * exists only if all six IDs are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * {@link ViewBinding}: Provides convenient references to {@code R.id} (in this case, only views
 * with IDs) from {@code activity_baby_weight_add_recode.xml}. The {@link #getRoot() root view} is
 * always named {@code rootView} and can be accessed using {@link #getRoot()}.
 */
public final class ActivityBabyWeightAddRecodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final TextView devReportText;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView selectDateText;

  @NonNull
  public final TextView selectWeightText;

  private ActivityBabyWeightAddRecodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarBinding2 baseTitle, @NonNull TextView devReportText,
      @NonNull LinearLayout linBottom, @NonNull TextView saveText,
      @NonNull TextView selectDateText, @NonNull TextView selectWeightText) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.devReportText = devReportText;
    this.linBottom = linBottom;
    this.saveText = saveText;
    this.selectDateText = selectDateText;
    this.selectWeightText = selectWeightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyWeightAddRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyWeightAddRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only consults the parent for layout parameters and never attaches the view. The
    // value returned is therefore the inflated root whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.activity_baby_weight_add_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyWeightAddRecodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. A null from any lookup jumps past the
    // constructor to the exception, with id still holding the failing ID.
    missingId: {
      id = R.id.baseTitle;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // A missing baseTitle child stops bind before this call, so the wrapped header is never
      // built for an absent view.
      TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

      id = R.id.devReportTv;
      TextView devReportText = ViewBindings.findChildViewById(rootView, id);
      if (devReportText == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.selectDateTv;
      TextView selectDateText = ViewBindings.findChildViewById(rootView, id);
      if (selectDateText == null) {
        break missingId;
      }

      id = R.id.selectWeightTv;
      TextView selectWeightText = ViewBindings.findChildViewById(rootView, id);
      if (selectWeightText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. A different root type raises ClassCastException here
      // even after all the IDs were found.
      return new ActivityBabyWeightAddRecodeBinding((RelativeLayout) rootView, binding_baseTitle,
          devReportText, linBottom, saveText, selectDateText, selectWeightText);
    }
    // Turns the last assigned ID into its resource name, so the exception text shows a name rather
    // than a number. For example, if only saveTv is absent, the message names saveTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
