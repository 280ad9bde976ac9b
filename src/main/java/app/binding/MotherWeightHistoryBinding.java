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
 * Views of layout activity_mother_weight_history_recode. titleBar holds a nested
 * TitleBarBinding2, not a view.
 */
public final class MotherWeightHistoryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView addValueTv;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final ListView weightList;

  private MotherWeightHistoryBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView addValueTv, @NonNull TitleBarBinding2 titleBar,
      @NonNull ListView weightList) {
    this.rootLayout = rootLayout;
    this.addValueTv = addValueTv;
    this.titleBar = titleBar;
    this.weightList = weightList;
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
      View titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This is found by the include's id and wrapped at once. Its inner views are reached through
      // TitleBarBinding2, and any failure inside it comes before weightList is checked.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.historyListView;
      ListView weightList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weightList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MotherWeightHistoryBinding((LinearLayout) rootView, addValueTv, binding_titleBar,
          weightList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
