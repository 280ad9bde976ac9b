/*
 * Inflates or binds the suggestion detail screen and exposes its views as non-null fields, with
 * the title area wrapped in its own nested binding. inflate creates the layout unattached, adds it
 * to parent if asked, and calls bind. bind checks four ids in order and builds the instance
 * through the private constructor. A missing id makes bind throw with that id in the message.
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
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;

public final class MySuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding made from the base_title view, not the raw view itself.
   */
  @NonNull
  public final BaseTitleBinding3 baseTitle;

  @NonNull
  public final LinearLayout llAdviceSurveyDetailRoot;

  @NonNull
  public final UserDefineScrollView setScrollview;

  @NonNull
  public final TextView tvAdviceSurveyDetail;

  private MySuggestionBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBinding3 baseTitle,
      @NonNull LinearLayout llAdviceSurveyDetailRoot, @NonNull UserDefineScrollView setScrollview,
      @NonNull TextView tvAdviceSurveyDetail) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.llAdviceSurveyDetailRoot = llAdviceSurveyDetailRoot;
    this.setScrollview = setScrollview;
    this.tvAdviceSurveyDetail = tvAdviceSurveyDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToRoot stays false. When attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mysuggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySuggestionBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The title view is handed to BaseTitleBinding3.bind before the later lookups run, so
      // anything that call throws comes before ll_advice_survey_detail_root is checked.
      BaseTitleBinding3 baseTitle1 = BaseTitleBinding3.bind(baseTitle);

      id = R.id.ll_advice_survey_detail_root;
      LinearLayout llAdviceSurveyDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAdviceSurveyDetailRoot == null) {
        break missingId;
      }

      id = R.id.set_scrollview;
      UserDefineScrollView setScrollview = ViewBindings.findChildViewById(rootView, id);
      if (setScrollview == null) {
        break missingId;
      }

      id = R.id.tv_advice_survey_detail;
      TextView tvAdviceSurveyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceSurveyDetail == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new MySuggestionBinding((LinearLayout) rootView, baseTitle1, llAdviceSurveyDetailRoot,
          setScrollview, tvAdviceSurveyDetail);
    }
    // Reached only through a break, with id holding the first of the four ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
