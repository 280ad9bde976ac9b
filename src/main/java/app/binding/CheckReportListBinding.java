/*
 * Provides typed access to the check report list screen: a LinearLayout root holding a title
 * region and a ListView. inflate builds the layout and passes it to bind. bind wraps the title in
 * a nested TitleBarBinding2 and looks up the list. A missing id ends in a NullPointerException
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class CheckReportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final ListView reportListView;

  /**
   * Private, so only bind, after its null checks, can call it.
   */
  private CheckReportListBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding2 baseTitle, @NonNull ListView reportListView) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.reportListView = reportListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies LayoutParams; attaching is done below so the inflated root, not
    // the parent, is bound.
    View root = inflater.inflate(R.layout.activity_check_report_list, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckReportListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The nested binding resolves the title's own children; anything it throws escapes before
      // the list lookup runs.
      TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

      id = R.id.check_report_list_view;
      ListView reportListView = ViewBindings.findChildViewById(rootView, id);
      if (reportListView == null) {
        break missingId;
      }

      return new CheckReportListBinding((LinearLayout) rootView, binding_baseTitle,
          reportListView);
    }
    // id names the lookup that failed, for example check_report_list_view when only the list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
