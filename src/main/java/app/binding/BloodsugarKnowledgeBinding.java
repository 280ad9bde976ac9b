/*
 * Binds the blood sugar knowledge layout, whose one required view is an XListView found by id.
 * inflate builds the layout and passes it to bind, which checks for that view before wrapping it
 * with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BloodsugarKnowledgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView knowledgeList;

  private BloodsugarKnowledgeBinding(@NonNull LinearLayout rootView,
      @NonNull XListView knowledgeList) {
    this.rootView = rootView;
    this.knowledgeList = knowledgeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodsugarKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bloodsugar_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodsugarKnowledgeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bss_knowledge;
      XListView knowledgeList = (XListView) ViewBindings.findChildViewById(rootView, id);
      if (knowledgeList == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new BloodsugarKnowledgeBinding((LinearLayout) rootView, knowledgeList);
    }
    // The only way here is a missing bss_knowledge, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
