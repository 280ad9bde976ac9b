/*
 * Binds the activity_knowlege_wikipedia_search layout to typed fields. inflate creates the layout
 * and passes its root to bind. bind looks up ten children in a fixed order, first through
 * ViewFinder and for the last three through androidx ViewBindings. Any null lookup leaves the
 * labelled block, and the ID tried last is reported in a NullPointerException. Several fields are
 * filled from repeated lookups of the same ID.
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
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.zxlv.XListView;
import android.widget.ListView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_knowlege_wikipedia_search, all looked up once in bind, so every
 * public field is non-null for the life of an instance. searchButton is search_wikipedia beside
 * wikipediaSearch, resultCountText search_music_tatal, listView and searchList xlistView_search.
 */
public final class WikipediaSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * BaseTitle is a custom widget stored directly, not wrapped in a nested binding.
   */
  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView wikipediaSearch;

  /**
   * Shares the xlistView_search ID with listView and searchList.
   */
  @NonNull
  public final XListView xlistViewSearch;

  @NonNull
  public final XListView listView;

  @NonNull
  public final TextView resultCountText;

  @NonNull
  public final XListView searchList;

  /**
   * Eleven parameters, one per field including the root; bind must pass them in this order.
   */
  private WikipediaSearchBinding(@NonNull RelativeLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull EditText searchInput, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout searchLayout, @NonNull TextView searchButton,
      @NonNull TextView wikipediaSearch, @NonNull XListView xlistViewSearch,
          @NonNull XListView listView, @NonNull TextView resultCountText,
          @NonNull XListView searchList) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.searchInput = searchInput;
    this.linearLayout = linearLayout;
    this.searchLayout = searchLayout;
    this.searchButton = searchButton;
    this.wikipediaSearch = wikipediaSearch;
    this.xlistViewSearch = xlistViewSearch;
    this.listView = listView;
    this.resultCountText = resultCountText;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikipediaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikipediaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_knowlege_wikipedia_search, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikipediaSearchBinding bind(@NonNull View rootView) {
    // The block is left at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Found as a BaseTitle and stored as is, with no nested bind call.
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewFinder.findChildById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      // et_serach is stored as searchInput.
      id = R.id.et_serach;
      EditText searchInput = ViewFinder.findChildById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewFinder.findChildById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewFinder.findChildById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_wikipedia;
      TextView searchButton = ViewFinder.findChildById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Repeats the search_wikipedia lookup with the same helper, so this check can only fail if
      // the first one did not.
      id = R.id.search_wikipedia;
      TextView wikipediaSearch = ViewFinder.findChildById(rootView, id);
      if (wikipediaSearch == null) {
        break missingId;
      }

      id = R.id.xlistView_search;
      XListView xlistViewSearch = ViewFinder.findChildById(rootView, id);
      if (xlistViewSearch == null) {
        break missingId;
      }

      // From here on, lookups go through ViewBindings.findChildViewById instead of ViewFinder.
      id = R.id.xlistView_search;
      XListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // search_music_tatal is stored as resultCountText.
      id = R.id.search_music_tatal;
      TextView resultCountText = ViewBindings.findChildViewById(rootView, id);
      if (resultCountText == null) {
        break missingId;
      }

      // This is the third lookup of xlistView_search.
      id = R.id.xlistView_search;
      XListView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, or it throws ClassCastException.
      return new WikipediaSearchBinding((RelativeLayout) rootView, baseTitle, searchInput,
          linearLayout,
          searchLayout, searchButton, wikipediaSearch, xlistViewSearch, listView, resultCountText,
              searchList);
    }
    // For example, a tree without et_serach gives a message ending in id/et_serach.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
