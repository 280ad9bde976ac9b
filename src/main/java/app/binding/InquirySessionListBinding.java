/*
 * Binds the inquiry session list activity layout to typed fields: an empty-state LinearLayout, an
 * XListView and a nested title-bar binding. inflate builds the layout and passes its root to bind.
 * bind resolves each child by id, wraps the title-bar view in its own binding, and throws if a
 * required view is missing.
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

public final class InquirySessionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final XListView listView;

  @NonNull
  public final TitleBarBinding2 titleBar;

  private InquirySessionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull XListView listView,
      @NonNull TitleBarBinding2 titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquirySessionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached view; with no parent, the inflated root gets no layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquirySessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inquiry_session_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquirySessionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.InquirySessionEmpty;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.InquirySessionListView;
      XListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.base_title;
      // The title bar is found as a plain View and handed to TitleBarBinding2.bind, so the field
      // holds that nested binding and not the view. Whatever that call checks runs only after this
      // null test passes.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      return new InquirySessionListBinding((LinearLayout) rootView, emptyView, listView,
          binding_titleBar);
    }
    // id still holds the last lookup tried, so the message names the first of the three ids that
    // was absent, for example base_title when only the title bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
