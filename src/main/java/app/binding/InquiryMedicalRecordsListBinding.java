/*
 * Binds the medical-records inquiry layout: two ListViews and a title bar wrapped in
 * TitleBarBinding2, under a LinearLayout root. inflate builds the tree and passes its root to
 * bind. bind resolves the views and returns the holder, or throws on the first id it cannot find.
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

/**
 * ViewBinding for {@code activity_inquiry_medical_records_list.xml}
 */
public final class InquiryMedicalRecordsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * From InquiryMedicalChildListView; classListView comes from InquiryMedicalClassListView.
   */
  @NonNull
  public final ListView childListView;

  @NonNull
  public final ListView classListView;

  /**
   * A nested binding over the view with id base_title, created by TitleBarBinding2.bind.
   */
  @NonNull
  public final TitleBarBinding2 titleBar;

  private InquiryMedicalRecordsListBinding(@NonNull LinearLayout root,
      @NonNull ListView childListView, @NonNull ListView classListView,
      @NonNull TitleBarBinding2 titleBar) {
    this.root = root;
    this.childListView = childListView;
    this.classListView = classListView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InquiryMedicalRecordsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryMedicalRecordsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent. The layout root is attached by addView only
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inquiry_medical_records_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryMedicalRecordsListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id holding the failing id, which the exception then
    // reports.
    missingId: {
      id = R.id.InquiryMedicalChildListView;
      ListView childListView = ViewBindings.findChildViewById(rootView, id);
      if (childListView == null) {
        break missingId;
      }

      id = R.id.InquiryMedicalClassListView;
      ListView classListView = ViewBindings.findChildViewById(rootView, id);
      if (classListView == null) {
        break missingId;
      }

      id = R.id.base_title;
      // The title is found as a plain View and wrapped only after both list views have resolved.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new InquiryMedicalRecordsListBinding((LinearLayout) rootView,
          childListView, classListView, binding_titleBar);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
