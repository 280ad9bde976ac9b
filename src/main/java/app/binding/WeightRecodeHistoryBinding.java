/*
 * Binds the weight history layout: a LinearLayout root, an included title bar wrapped in a nested
 * TitleBarBinding2, and an XListView. inflate, with or without a parent, builds the layout and
 * passes it to bind. bind resolves the title bar first and the list second, and throws a
 * NullPointerException naming the first ID not found.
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
import com.minovio.health.widget.zxlv.XListView;

public final class WeightRecodeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final XListView weightRecodeList;

  private WeightRecodeHistoryBinding(@NonNull LinearLayout root,
      @NonNull TitleBarBinding2 titleBar, @NonNull XListView weightRecodeList) {
    this.root = root;
    this.titleBar = titleBar;
    this.weightRecodeList = weightRecodeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WeightRecodeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The root then gets no layout params from one and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightRecodeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baby_weight_recode_for_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightRecodeHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baseTitle;
      // Fetched as a plain View and passed to TitleBarBinding2.bind only after the null check, so
      // that bind never receives null. The VIP order layout uses the same baseTitle ID for a
      // BaseTitle view instead.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.weightRecodeList;
      XListView weightRecodeList = ViewBindings.findChildViewById(rootView, id);
      if (weightRecodeList == null) {
        break missingId;
      }

      return new WeightRecodeHistoryBinding((LinearLayout) rootView, binding_titleBar,
          weightRecodeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
