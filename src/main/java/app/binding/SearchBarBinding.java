/*
 * Binds an already present view tree whose root is a RelativeLayout, holding an edit text, four
 * image views, a LinearLayout and two text views. There is no inflate here, so callers pass bind a
 * root they already have. bind looks up each id once and either builds the instance or throws
 * naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Filled from id iv_common_back; likewise collectImage, shareImage and titleText come from
   * iv_save, iv_share and tv_title.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView collectImage;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * A TextView despite its name; found by id searchIv.
   */
  @NonNull
  public final TextView searchIv;

  @NonNull
  public final TextView titleText;

  private SearchBarBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView backImage, @NonNull ImageView collectImage, @NonNull ImageView ivSearch,
      @NonNull ImageView shareImage, @NonNull LinearLayout llSearch, @NonNull TextView searchIv,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.backImage = backImage;
    this.collectImage = collectImage;
    this.ivSearch = ivSearch;
    this.shareImage = shareImage;
    this.llSearch = llSearch;
    this.searchIv = searchIv;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed view; et_search is
    // checked first and tv_title last.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_common_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView collectImage = ViewBindings.findChildViewById(rootView, id);
      if (collectImage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.searchIv;
      TextView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new SearchBarBinding((RelativeLayout) rootView, etSearch, backImage, collectImage,
          ivSearch, shareImage, llSearch, searchIv, titleText);
    }
    // For example, with iv_save absent, the lookups of et_search and iv_common_back pass, id stays
    // at iv_save, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
