package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

/**
 * Views of layout activity_mother_weight_history_recode. baseTitle holds a nested
 * TitleBarBinding2, not a view.
 */
public final class MotherWeightHistoryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView addValueTv;

  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final ListView historyListView;

  private MotherWeightHistoryBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView addValueTv, @NonNull TitleBarBinding2 baseTitle,
      @NonNull ListView historyListView) {
    this.rootLayout = rootLayout;
    this.addValueTv = addValueTv;
    this.baseTitle = baseTitle;
    this.historyListView = historyListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MotherWeightHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotherWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_mother_weight_history_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotherWeightHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.addValueTv;
      TextView addValueTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addValueTv == null) {
        break missingId;
      }

      id = R.id.base_title;
      View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // This is found by the include's id and wrapped at once. Its inner views are reached through
      // TitleBarBinding2, and any failure inside it comes before historyListView is checked.
      TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

      id = R.id.historyListView;
      ListView historyListView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MotherWeightHistoryBinding((LinearLayout) rootView, addValueTv, binding_baseTitle,
          historyListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
