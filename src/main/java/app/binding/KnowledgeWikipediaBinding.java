/*
 * Binds activity_knowledge_wikipedia to typed fields: a LinearLayout root holding a title include,
 * an ExpandableListView and a ListView. The inflate overloads inflate the layout and pass its root
 * to bind. bind resolves the three children in order and throws on the first missing one, naming
 * its resource. The title child is wrapped in a nested BaseTitleBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * 知识百科
 */
public final class KnowledgeWikipediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleBinding baseTitle;

  /**
   * Found under the id kenowledge_class_listView, which must match the layout's spelling exactly.
   */
  @NonNull
  public final ExpandableListView knowledgeListView;

  @NonNull
  public final ListView wikipediaListView;

  private KnowledgeWikipediaBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleBinding baseTitle, @NonNull ExpandableListView knowledgeListView,
      @NonNull ListView wikipediaListView) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.knowledgeListView = knowledgeListView;
    this.wikipediaListView = wikipediaListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeWikipediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeWikipediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_knowledge_wikipedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeWikipediaBinding bind(@NonNull View rootView) {
    // Records the id of each required view before looking it up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, R.id.base_title);
      if (baseTitle == null) {
        break missingId;
      }
      // BaseTitleBinding.bind runs only after base_title is found, so it is never handed null.
      BaseTitleBinding baseTitleBinding = BaseTitleBinding.bind(baseTitle);

      id = R.id.kenowledge_class_listView;
      ExpandableListView knowledgeListView = ViewBindings.findChildViewById(rootView, R.id.kenowledge_class_listView);
      if (knowledgeListView == null) {
        break missingId;
      }

      id = R.id.wikipedia_class_listView;
      ListView wikipediaListView = ViewBindings.findChildViewById(rootView, R.id.wikipedia_class_listView);
      if (wikipediaListView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type fails this cast with
      // ClassCastException after all the lookups have passed.
      return new KnowledgeWikipediaBinding((LinearLayout) rootView, baseTitleBinding,
          knowledgeListView, wikipediaListView);
    }
    // For example, without wikipedia_class_listView the first two lookups succeed, id is left at
    // R.id.wikipedia_class_listView, and the message ends in id/wikipedia_class_listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
