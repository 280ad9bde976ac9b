/*
 * Wraps the prescription-list layout so callers reach its title bar and list view through typed
 * fields instead of repeated lookups. inflate builds the view tree and hands it to bind. bind
 * looks up each required child, wraps the title bar in its own binding and throws if a child is
 * missing. getRoot returns the layout's top LinearLayout.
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
import android.widget.ListView;

public final class ActivityInquiryMyPrescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final XListView prescriptionListView;

  private ActivityInquiryMyPrescriptionBinding(@NonNull LinearLayout root,
      @NonNull TitleBarBinding2 titleBar, @NonNull XListView prescriptionListView) {
    this.root = root;
    this.titleBar = titleBar;
    this.prescriptionListView = prescriptionListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityInquiryMyPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryMyPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root, and attachment is left to
    // the next step; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.acticity_inquiry_my_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquiryMyPrescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base_title;
      View titleBar = ViewBindings.findChildViewById(rootView, R.id.base_title);
      if (titleBar == null) {
        break missingId;
      }
      // The found title-bar view is wrapped by its own binding class rather than stored as a plain
      // view.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.prescriptionListView;
      XListView prescriptionListView = ViewBindings.findChildViewById(rootView, R.id.prescriptionListView);
      if (prescriptionListView == null) {
        break missingId;
      }

      return new ActivityInquiryMyPrescriptionBinding((LinearLayout) rootView, binding_titleBar,
          prescriptionListView);
    }
    // id still holds the last id tried, so the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
