/*
 * Wraps the activity_at_category_detailslist layout in a typed holder for its title bar and its
 * list, so callers use fields instead of repeated findViewById calls. Both inflate overloads end
 * in bind, and bind can also take a view inflated elsewhere; bind looks up each child and builds
 * the instance only when both are present.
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

public final class AtCategoryDetailsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final XListView musicList;

  /**
   * Private so that every instance comes from bind, which has already checked that both child
   * views exist.
   */
  private AtCategoryDetailsListBinding(@NonNull LinearLayout root, @NonNull BaseTitle baseTitle,
      @NonNull XListView musicList) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.musicList = musicList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AtCategoryDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtCategoryDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching happens
    // after inflation through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_at_category_detailslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtCategoryDetailsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.musicListXLv;
      XListView musicList = ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails this cast with
      // ClassCastException after both lookups have succeeded.
      return new AtCategoryDetailsListBinding((LinearLayout) rootView, baseTitle, musicList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
