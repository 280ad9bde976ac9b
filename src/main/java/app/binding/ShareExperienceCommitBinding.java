/*
 * Binds activity_share_experience_commit. inflate builds the tree and passes its root to bind,
 * which looks up a title bar, two text fields and a grid, in that order. The first lookup that
 * returns null stops the walk and raises NullPointerException naming its id, so a binding is
 * created only when all four views exist. baseTitle is stored as the found BaseTitle view itself,
 * with no nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.CustomGridView;
import com.minovio.health.widget.basetools.BaseTitle;

public final class ShareExperienceCommitBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * Found under shareExperienceContentEt2.
   */
  @NonNull
  public final EditText contentEt;

  /**
   * Found under shareExperienceTitleEt1.
   */
  @NonNull
  public final EditText titleEt;

  /**
   * Found under shareExperienceTitleGv3.
   */
  @NonNull
  public final CustomGridView titleGrid;

  private ShareExperienceCommitBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull EditText contentEt, @NonNull EditText titleEt,
      @NonNull CustomGridView titleGrid) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.contentEt = contentEt;
    this.titleEt = titleEt;
    this.titleGrid = titleGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareExperienceCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareExperienceCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root. parent must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_share_experience_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareExperienceCommitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A failed lookup breaks here to the error code after the block, so the constructor is reached
    // only when all four lookups pass.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = (BaseTitle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.shareExperienceContentEt2;
      EditText contentEt = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.shareExperienceTitleEt1;
      EditText titleEt = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.shareExperienceTitleGv3;
      CustomGridView titleGrid = (CustomGridView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleGrid == null) {
        break missingId;
      }

      // contentEt and titleEt share the EditText type, so swapping their positions would still
      // compile but bind each field to the other's view.
      return new ShareExperienceCommitBinding((LinearLayout) rootView, baseTitle, contentEt,
          titleEt, titleGrid);
    }
    // getResourceName gives the full resource name of the failed id, or throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
