/*
 * Binds a search row under a LinearLayout root from three IDs (back, etGroupSearch and search)
 * through seven fields. bind performs seven lookups in a fixed order and throws a
 * NullPointerException naming the first ID that returns no view. Because only three IDs are
 * involved, a missing one is always caught within the first three lookups.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Binds the three controls of a search title row. It has no inflate method; the row is bound from
 * an existing view, for example as the nested title inside GroupSearchBinding. backView is back,
 * searchInput and searchEditText etGroupSearch.
 */
public final class SearchTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * backButton, backView and back all hold the one view found under back. Two of them are typed as
   * ImageView, which the generic lookup enforces on assignment.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText searchEdit;

  /**
   * The only field taken from the search ID. Its TextView type is checked when bind assigns the
   * looked-up view.
   */
  @NonNull
  public final TextView searchButton;

  @NonNull
  public final View backView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView back;

  private SearchTitleBinding(@NonNull LinearLayout root, @NonNull ImageView backButton,
      @NonNull EditText searchEdit, @NonNull TextView searchButton, @NonNull View backView,
          @NonNull EditText searchInput, @NonNull EditText searchEditText,
              @NonNull ImageView back) {
    this.root = root;
    this.backButton = backButton;
    this.searchEdit = searchEdit;
    this.searchButton = searchButton;
    this.backView = backView;
    this.searchInput = searchInput;
    this.searchEditText = searchEditText;
    this.back = back;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchTitleBinding bind(@NonNull View rootView) {
    // id carries the ID being sought. When a lookup fails and the break exits the block, this is
    // the ID the message names.
    int id;
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.etGroupSearch;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.back;
      // Requested as View, so this lookup accepts whatever class sits under back. The ImageView
      // lookup above already enforces that type.
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.etGroupSearch;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.etGroupSearch;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The cast ties the row's root to LinearLayout. GroupSearchBinding passes its base_title
      // view here, so that view must be a LinearLayout too.
      return new SearchTitleBinding((LinearLayout) rootView, backButton, searchEdit, searchButton,
          backView, searchInput, searchEditText, back);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
