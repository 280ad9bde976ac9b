/*
 * Binds a member level view that some other code has already inflated; there is no inflate method,
 * so callers must supply the root themselves. bind finds the hot words container and the level
 * name text under a LinearLayout root, and builds the binding only if both are present. A missing
 * id raises NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class MemberLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hotWordsContainer;

  @NonNull
  public final TextView levelNameText;

  /**
   * Private; bind calls it after both lookups succeed.
   */
  private MemberLevelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hotWordsContainer,
      @NonNull TextView levelNameText) {
    this.rootView = rootView;
    this.hotWordsContainer = hotWordsContainer;
    this.levelNameText = levelNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, since it is cast after the lookups and would otherwise throw
   * ClassCastException.
   */
  @NonNull
  public static MemberLevelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llContanier;
      // Lookups search descendants of rootView only, not rootView itself.
      LinearLayout hotWordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotWordsContainer == null) {
        break missingId;
      }

      id = R.id.mTvLevelName;
      TextView levelNameText = ViewBindings.findChildViewById(rootView, id);
      if (levelNameText == null) {
        break missingId;
      }

      return new MemberLevelBinding((LinearLayout) rootView, hotWordsContainer, levelNameText);
    }
    // id names whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
