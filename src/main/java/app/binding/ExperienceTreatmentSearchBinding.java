/*
 * Binds activity_experience_treatment_search to typed fields: a LinearLayout root holding a
 * BaseTitle widget, a search EditText, a search XListView and a TextView. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up the four children in order and
 * throws on the first missing one, naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.zxlv.XListView;

public final class ExperienceTreatmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The BaseTitle widget itself, found directly under the id baseTitle, rather than a nested
   * binding wrapping a title include as DiabetesDetectionListBinding uses.
   */
  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final XListView searchListView;

  @NonNull
  public final TextView searchTv;

  private ExperienceTreatmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull EditText searchEt,
      @NonNull XListView searchListView, @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.searchEt = searchEt;
    this.searchListView = searchListView;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceTreatmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceTreatmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without adding the
    // view. The addView call below then attaches it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_experience_treatment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceTreatmentSearchBinding bind(@NonNull View rootView) {
    // Records the id of each required view before looking it up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
      if (baseTitle == null) {
        break missingId;
      }

      // The layout id is spelled et_serach. The layout must use exactly that id, or this lookup
      // returns null and bind throws.
      id = R.id.et_serach;
      EditText searchEt = ViewBindings.findChildViewById(rootView, R.id.et_serach);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.experienceTreatmentSearchXLv;
      XListView searchListView = ViewBindings.findChildViewById(rootView, R.id.experienceTreatmentSearchXLv);
      if (searchListView == null) {
        break missingId;
      }

      id = R.id.searchIv;
      // searchTv is a TextView looked up by the id searchIv. The cast is implicit through the
      // generic return, so a widget of another type under that id fails with ClassCastException
      // instead of returning null.
      TextView searchTv = ViewBindings.findChildViewById(rootView, R.id.searchIv);
      if (searchTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and it is checked only after all four children are
      // found.
      return new ExperienceTreatmentSearchBinding((LinearLayout) rootView, baseTitle, searchEt,
          searchListView, searchTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
