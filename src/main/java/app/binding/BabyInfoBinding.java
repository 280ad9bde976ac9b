/*
 * Binds the children of a baby profile view: three ImageViews, two TextViews and a LinearLayout,
 * found by id under a given root and kept in final fields. The root is stored as a plain View with
 * no cast, so bind accepts a root of any view type as long as its descendants carry all six ids. A
 * missing id ends binding with a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class BabyInfoBinding implements ViewBinding {
  /**
   * Typed as View rather than as a layout class, so getRoot returns it with no narrower type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView idLastfile;

  @NonNull
  public final ImageView idMyPhoto;

  @NonNull
  public final ImageView idNextfile;

  @NonNull
  public final TextView idSetBirthday;

  @NonNull
  public final LinearLayout idSetBirthdayLl;

  @NonNull
  public final TextView idSex;

  private BabyInfoBinding(@NonNull View rootView, @NonNull ImageView idLastfile,
      @NonNull ImageView idMyPhoto, @NonNull ImageView idNextfile,
      @NonNull TextView idSetBirthday, @NonNull LinearLayout idSetBirthdayLl,
      @NonNull TextView idSex) {
    this.rootView = rootView;
    this.idLastfile = idLastfile;
    this.idMyPhoto = idMyPhoto;
    this.idNextfile = idNextfile;
    this.idSetBirthday = idSetBirthday;
    this.idSetBirthdayLl = idSetBirthdayLl;
    this.idSex = idSex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Lookups follow this order, from id_lastfile first to id_sex last. When several ids are
      // absent, the earliest one in this order is reported.
      id = R.id.id_lastfile;
      ImageView idLastfile = ViewBindings.findChildViewById(rootView, id);
      if (idLastfile == null) {
        break missingId;
      }

      id = R.id.id_my_photo;
      ImageView idMyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (idMyPhoto == null) {
        break missingId;
      }

      id = R.id.id_nextfile;
      ImageView idNextfile = ViewBindings.findChildViewById(rootView, id);
      if (idNextfile == null) {
        break missingId;
      }

      id = R.id.id_set_birthday;
      TextView idSetBirthday = ViewBindings.findChildViewById(rootView, id);
      if (idSetBirthday == null) {
        break missingId;
      }

      id = R.id.id_set_birthday_ll;
      LinearLayout idSetBirthdayLl = ViewBindings.findChildViewById(rootView, id);
      if (idSetBirthdayLl == null) {
        break missingId;
      }

      id = R.id.id_sex;
      TextView idSex = ViewBindings.findChildViewById(rootView, id);
      if (idSex == null) {
        break missingId;
      }

      // No cast is needed because the constructor takes a plain View.
      return new BabyInfoBinding(rootView, idLastfile, idMyPhoto, idNextfile, idSetBirthday,
          idSetBirthdayLl, idSex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
