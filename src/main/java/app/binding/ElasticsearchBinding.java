/*
 * Binds the activity_elasticsearch layout, whose root must be a LinearLayout, to typed fields: an
 * XListView, a material TabLayout, a search title binding and three plain views. inflate builds
 * the tree and calls bind. bind resolves each id in turn and stops with a NullPointerException
 * naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class ElasticsearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView xListView;

  @NonNull
  public final ImageView arrowIv;

  /**
   * This is built by SearchTitleBinding.bind from the view under R.id.base_title. That call runs
   * mid-way through bind, after xListView and arrowIv are found, so a failure inside it hides any
   * missing id that comes later.
   */
  @NonNull
  public final SearchTitleBinding titleBar;

  @NonNull
  public final TabLayout mainTab;

  @NonNull
  public final LinearLayout selectedLL;

  @NonNull
  public final TextView valueTv;

  private ElasticsearchBinding(@NonNull LinearLayout rootView, @NonNull XListView xListView,
      @NonNull ImageView arrowIv, @NonNull SearchTitleBinding titleBar, @NonNull TabLayout mainTab,
      @NonNull LinearLayout selectedLL, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.xListView = xListView;
    this.arrowIv = arrowIv;
    this.titleBar = titleBar;
    this.mainTab = mainTab;
    this.selectedLL = selectedLL;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElasticsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElasticsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment is done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_elasticsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElasticsearchBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The id constant is R.id.XListView, capitalised like the class. It is checked first, so it
      // is the one reported when several ids are missing.
      id = R.id.XListView;
      XListView xListView = ViewFinder.findChildById(rootView, id);
      if (xListView == null) {
        break missingId;
      }

      id = R.id.arrowIv;
      ImageView arrowIv = ViewFinder.findChildById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.base_title;
      View baseTitle = ViewFinder.findChildById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      SearchTitleBinding binding_baseTitle = SearchTitleBinding.bind(baseTitle);

      id = R.id.main_tab;
      TabLayout mainTab = ViewFinder.findChildById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.selectedLL;
      LinearLayout selectedLL = ViewFinder.findChildById(rootView, id);
      if (selectedLL == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = ViewFinder.findChildById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed. A root of another type throws a
      // ClassCastException here instead of the missing-view message.
      return new ElasticsearchBinding((LinearLayout) rootView, xListView, arrowIv,
          binding_baseTitle, mainTab, selectedLL, valueTv);
    }
    // id still holds the failed lookup. For example, a missing valueTv yields a message ending in
    // id/valueTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
