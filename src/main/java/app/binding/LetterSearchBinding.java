/*
 * Binds the letter search screen: an edit field in a search row, a nested title bar, an XListView
 * for results and a no-data label, all under a RelativeLayout root. inflate creates the views and
 * passes the root to bind. bind checks six ids in order and throws at the first missing one.
 * Afterwards callers reach each view through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class LetterSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TitleBarBinding4 headLayout;

  @NonNull
  public final XListView listView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView searchIconText;

  @NonNull
  public final TextView noDataText;

  private LetterSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText searchEditText,
      @NonNull TitleBarBinding4 headLayout, @NonNull XListView listView,
      @NonNull LinearLayout searchLayout, @NonNull TextView searchIconText,
      @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.headLayout = headLayout;
    this.listView = listView;
    this.searchLayout = searchLayout;
    this.searchIconText = searchIconText;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and false, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps layout params from the parent while
    // leaving the choice to add the view to the caller.
    View root = inflater.inflate(R.layout.activity_letter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterSearchBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    // The lookups share one id variable, which ends the block holding the id that failed.
    missingId: {
      id = R.id.et_search_content;
      // The search field must be an EditText or a subclass of it, because the generic lookup casts
      // on assignment.
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The head include is bound as TitleBarBinding4, and the nested object is kept in
      // headLayout.
      TitleBarBinding4 binding_headLayout = TitleBarBinding4.bind(head);

      id = R.id.lv;
      XListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rl_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchIv;
      // The view under searchIv is typed as TextView, so the layout must declare a TextView or
      // subclass there.
      TextView searchIconText = ViewBindings.findChildViewById(rootView, id);
      if (searchIconText == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // Builds the binding only after all six children are found; the root cast requires a
      // RelativeLayout.
      return new LetterSearchBinding((RelativeLayout) rootView, searchEditText, binding_headLayout,
          listView, searchLayout, searchIconText, noDataText);
    }
    // A missing id results in a NullPointerException whose message includes the resolved resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
