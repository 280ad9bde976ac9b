/*
 * Binds the activity_advice_survey_list layout to typed fields. inflate builds the view tree; bind
 * then looks up a list, an included title bar and an empty-state text under the root, and throws
 * if any of them is absent. The binding holds only view references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.AutoResizeListView;

public final class AdviceSurveyListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeListView listView;

  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final TextView emptyText;

  private AdviceSurveyListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeListView listView, @NonNull TitleBarBinding4 titleBar,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleBar = titleBar;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays
   * unattached.
   */
  @NonNull
  public static AdviceSurveyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdviceSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. Attaching happens separately below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_advice_survey_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdviceSurveyListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block is left by break at the first absent view, and id still holds that view's
    // ID for the message built after the block. A complete set of views returns from inside the
    // block, so the throw is reached only on a miss.
    missingId: {
      id = R.id.lv_advice_survey_list;
      AutoResizeListView listView = (AutoResizeListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titleLay;
      View titleLay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }
      // The title bar is an included layout, so the view found at R.id.titleLay is handed to
      // TitleBarBinding4.bind and its result is stored instead of the plain view.
      TitleBarBinding4 titleBar = TitleBarBinding4.bind(titleLay);

      id = R.id.tv_advice_survey_list_nodata;
      TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new AdviceSurveyListBinding((LinearLayout) rootView, listView, titleBar,
          emptyText);
    }
    // getResourceName turns the integer ID of the first absent view into its resource name, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
