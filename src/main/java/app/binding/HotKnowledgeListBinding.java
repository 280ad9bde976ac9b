/*
 * Binds activity_hot_knowledge_list into two fields: a title bar and an XListView list. Both
 * inflate overloads end in bind, which requires both ids and throws a NullPointerException naming
 * the first one missing.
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
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.zxlv.XListView;
import android.widget.ListView;

public final class HotKnowledgeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Resolved from the baseTitle id, not from an id matching the field name.
   */
  @NonNull
  public final BaseTitle titleBar;

  @NonNull
  public final XListView knowledgeList;

  private HotKnowledgeListBinding(@NonNull LinearLayout root, @NonNull BaseTitle titleBar,
      @NonNull XListView knowledgeList) {
    this.root = root;
    this.titleBar = titleBar;
    this.knowledgeList = knowledgeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HotKnowledgeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotKnowledgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to build layout params. Attaching happens afterwards
    // through addView, which would fail on a null parent.
    View root = inflater.inflate(R.layout.activity_hot_knowledge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotKnowledgeListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.hot_kenowledge_XlistView;
      // The view under this id must be an XListView or a subclass; any other class there fails
      // this assignment with ClassCastException.
      XListView knowledgeList = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeList == null) {
        break missingId;
      }

      return new HotKnowledgeListBinding((LinearLayout) rootView, titleBar, knowledgeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
