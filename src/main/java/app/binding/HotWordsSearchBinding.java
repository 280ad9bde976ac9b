/*
 * Binds the activity_group_hot_words_search layout to a list view and two included sections, and
 * each section is handed to its own binding's bind. The inflate overloads inflate the layout and
 * pass the root to bind. bind looks the three ids up in a fixed order and builds the instance only
 * when all three are present; otherwise it throws a NullPointerException with the resource name of
 * the id that failed.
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
import com.minovio.health.widget.basetools.ListviewForScrollView;

/**
 * Every field is assigned once, by the private constructor, which only bind calls and never with
 * null.
 */
public final class HotWordsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id HotWordsListView; the two bindings below wrap base_title and hotwds_top.
   */
  @NonNull
  public final ListviewForScrollView hotWordsList;

  @NonNull
  public final SearchTitleBinding baseTitleBinding;

  @NonNull
  public final MemberLevelBinding hotWordsTopBinding;

  private HotWordsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ListviewForScrollView hotWordsList, @NonNull SearchTitleBinding baseTitleBinding,
      @NonNull MemberLevelBinding hotWordsTopBinding) {
    this.rootView = rootView;
    this.hotWordsList = hotWordsList;
    this.baseTitleBinding = baseTitleBinding;
    this.hotWordsTopBinding = hotWordsTopBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotWordsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotWordsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without being attached, then added by addView only
    // when asked; attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_group_hot_words_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotWordsSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.HotWordsListView;
      ListviewForScrollView hotWordsList = ViewBindings.findChildViewById(rootView, id);
      if (hotWordsList == null) {
        break missingId;
      }

      id = R.id.base_title;
      View baseTitleView = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleView == null) {
        break missingId;
      }
      // SearchTitleBinding.bind runs before hotwds_top is looked up, so any checks it makes on the
      // views inside base_title come first.
      SearchTitleBinding baseTitleBinding = SearchTitleBinding.bind(baseTitleView);

      id = R.id.hotwds_top;
      View hotwdsTopView = ViewBindings.findChildViewById(rootView, id);
      if (hotwdsTopView == null) {
        break missingId;
      }
      MemberLevelBinding hotWordsTopBinding = MemberLevelBinding.bind(hotwdsTopView);

      return new HotWordsSearchBinding((LinearLayout) rootView, hotWordsList, baseTitleBinding,
          hotWordsTopBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
