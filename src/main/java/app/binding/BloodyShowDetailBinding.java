/*
 * Inflates or binds a detail screen whose LinearLayout root holds an included title bar and a
 * ListView. Both inflate overloads route through bind, which resolves the title bar first and the
 * list second. A missing id ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

public final class BloodyShowDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final ListView bloodyShowListView;

  private BloodyShowDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding2 baseTitle, @NonNull ListView bloodyShowListView) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.bloodyShowListView = bloodyShowListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodyShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so no parent supplies layout parameters to the inflated
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodyShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters; attaching, if
    // asked for, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bloody_show_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodyShowDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_title;
      // baseTitle here is the raw included view. The nested binding made from it is baseTitle1,
      // and only that value reaches the constructor, so the field named baseTitle holds a
      // TitleBarBinding2.
      View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      TitleBarBinding2 baseTitle1 = TitleBarBinding2.bind(baseTitle);

      id = R.id.bloodyShowListView;
      ListView bloodyShowListView = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bloodyShowListView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the layout root has
      // another type.
      return new BloodyShowDetailBinding((LinearLayout) rootView, baseTitle1, bloodyShowListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
