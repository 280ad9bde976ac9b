/*
 * Wraps the fragment_inquiry_look layout and exposes its empty-state LinearLayout and its
 * XListView under a LinearLayout root. inflate inflates the layout, attaches it if asked, then
 * delegates to bind. bind requires both children to be present before it constructs the object.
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

public final class InquiryLookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final XListView listView;

  private InquiryLookBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull XListView listView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so the view passed to bind is the
    // layout root itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_inquiry_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryLookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // emptyView is checked before listView, so if both are missing the message names
    // InquiryLookEmpty.
    missingId: {
      id = R.id.InquiryLookEmpty;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.InquiryLookXListView;
      XListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new InquiryLookBinding((LinearLayout) rootView, emptyView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
