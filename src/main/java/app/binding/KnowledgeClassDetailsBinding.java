/*
 * Binds the activity_knowledge_class_details layout, a LinearLayout root holding a BaseTitle bar
 * and an XListView. inflate builds the tree and passes its root to bind, which requires both
 * children by id. A binding is returned only when both are found and the root cast to LinearLayout
 * succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.zxlv.XListView;
import android.widget.ListView;
import androidx.viewbinding.ViewBindings;

public final class KnowledgeClassDetailsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final BaseTitle titleBar;

  @NonNull
  public final XListView knowledgeListView;

  private KnowledgeClassDetailsBinding(@NonNull LinearLayout rootLayout,
      @NonNull BaseTitle titleBar, @NonNull XListView knowledgeListView) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.knowledgeListView = knowledgeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static KnowledgeClassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeClassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_knowledge_class_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeClassDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // There are only two lookups, the title under baseTitle and then the list under
    // kenowledge_class_XlistView; the first one that returns null ends the block with id set to
    // it.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.kenowledge_class_XlistView;
      XListView knowledgeListView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (knowledgeListView == null) {
        break missingId;
      }

      // The root cast is not checked, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view message.
      return new KnowledgeClassDetailsBinding((LinearLayout) rootView, titleBar, knowledgeListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
