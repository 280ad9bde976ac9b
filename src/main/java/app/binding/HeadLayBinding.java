package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Head of the health file: photo, sex, birthday and the previous and next file controls. Bound from
 * an include; there is no inflate method.
 */
public final class HeadLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idMyPhoto;

  @NonNull
  public final TextView idSex;

  @NonNull
  public final LinearLayout idSetBirthdayLl;

  @NonNull
  public final TextView idSetBirthday;

  @NonNull
  public final TextView idLastfile;

  @NonNull
  public final ImageView lastFileIv;

  @NonNull
  public final TextView idNextfile;

  @NonNull
  public final ImageView nextFileIv;

  private HeadLayBinding(@NonNull LinearLayout rootView, @NonNull ImageView idMyPhoto,
      @NonNull TextView idSex, @NonNull LinearLayout idSetBirthdayLl,
      @NonNull TextView idSetBirthday, @NonNull TextView idLastfile, @NonNull ImageView lastFileIv,
      @NonNull TextView idNextfile, @NonNull ImageView nextFileIv) {
    this.rootView = rootView;
    this.idMyPhoto = idMyPhoto;
    this.idSex = idSex;
    this.idSetBirthdayLl = idSetBirthdayLl;
    this.idSetBirthday = idSetBirthday;
    this.idLastfile = idLastfile;
    this.lastFileIv = lastFileIv;
    this.idNextfile = idNextfile;
    this.nextFileIv = nextFileIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadLayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_my_photo;
      ImageView idMyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (idMyPhoto == null) {
        break missingId;
      }

      id = R.id.id_sex;
      TextView idSex = ViewBindings.findChildViewById(rootView, id);
      if (idSex == null) {
        break missingId;
      }

      id = R.id.id_set_birthday_ll;
      LinearLayout idSetBirthdayLl = ViewBindings.findChildViewById(rootView, id);
      if (idSetBirthdayLl == null) {
        break missingId;
      }

      id = R.id.id_set_birthday;
      TextView idSetBirthday = ViewBindings.findChildViewById(rootView, id);
      if (idSetBirthday == null) {
        break missingId;
      }

      id = R.id.id_lastfile;
      TextView idLastfile = ViewBindings.findChildViewById(rootView, id);
      if (idLastfile == null) {
        break missingId;
      }

      id = R.id.last_file_iv;
      ImageView lastFileIv = ViewBindings.findChildViewById(rootView, id);
      if (lastFileIv == null) {
        break missingId;
      }

      id = R.id.id_nextfile;
      TextView idNextfile = ViewBindings.findChildViewById(rootView, id);
      if (idNextfile == null) {
        break missingId;
      }

      id = R.id.next_file_iv;
      ImageView nextFileIv = ViewBindings.findChildViewById(rootView, id);
      if (nextFileIv == null) {
        break missingId;
      }
      return new HeadLayBinding((LinearLayout) rootView, idMyPhoto, idSex, idSetBirthdayLl,
          idSetBirthday, idLastfile, lastFileIv, idNextfile, nextFileIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
