/*
 * Binds an already inflated view: a RelativeLayout root holding two ImageButtons, four ImageViews
 * and a TextView. There is no inflate method, so callers pass an existing root to bind. bind
 * resolves the seven children by id in field order and throws NullPointerException naming the
 * first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class PrivateDoctorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * gotoChuFangIb and idHealthDocumentImg are ImageButtons and the other images are plain
   * ImageViews. The layout must keep those classes or the typed lookups in bind fail with
   * ClassCastException.
   */
  @NonNull
  public final ImageButton gotoChuFangIb;

  @NonNull
  public final ImageView idArrowLeft;

  @NonNull
  public final ImageView idArrowRight;

  @NonNull
  public final ImageView idBackImg;

  @NonNull
  public final TextView idCurrentPrivateDoctorName;

  @NonNull
  public final ImageButton idHealthDocumentImg;

  @NonNull
  public final ImageView privateDoctorRedDotIv;

  /**
   * Arguments are positional and six of them are image views or buttons, so bind's call must stay
   * in this order.
   */
  private PrivateDoctorBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton gotoChuFangIb,
      @NonNull ImageView idArrowLeft, @NonNull ImageView idArrowRight, @NonNull ImageView idBackImg,
      @NonNull TextView idCurrentPrivateDoctorName, @NonNull ImageButton idHealthDocumentImg,
      @NonNull ImageView privateDoctorRedDotIv) {
    this.rootView = rootView;
    this.gotoChuFangIb = gotoChuFangIb;
    this.idArrowLeft = idArrowLeft;
    this.idArrowRight = idArrowRight;
    this.idBackImg = idBackImg;
    this.idCurrentPrivateDoctorName = idCurrentPrivateDoctorName;
    this.idHealthDocumentImg = idHealthDocumentImg;
    this.privateDoctorRedDotIv = privateDoctorRedDotIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateDoctorBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The order of checks decides the message: with id_arrow_right and private_doctor_red_dot_iv
    // both missing, it names id_arrow_right.
    missingId: {
      id = R.id.goto_chu_fang_ib;
      // Only descendants of rootView are searched; the root's own id never matches.
      ImageButton gotoChuFangIb = ViewBindings.findChildViewById(rootView, id);
      if (gotoChuFangIb == null) {
        break missingId;
      }

      id = R.id.id_arrow_left;
      ImageView idArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (idArrowLeft == null) {
        break missingId;
      }

      id = R.id.id_arrow_right;
      ImageView idArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (idArrowRight == null) {
        break missingId;
      }

      id = R.id.id_back_img;
      ImageView idBackImg = ViewBindings.findChildViewById(rootView, id);
      if (idBackImg == null) {
        break missingId;
      }

      id = R.id.id_current_private_doctor_name;
      TextView idCurrentPrivateDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (idCurrentPrivateDoctorName == null) {
        break missingId;
      }

      id = R.id.id_health_document_img;
      ImageButton idHealthDocumentImg = ViewBindings.findChildViewById(rootView, id);
      if (idHealthDocumentImg == null) {
        break missingId;
      }

      id = R.id.private_doctor_red_dot_iv;
      ImageView privateDoctorRedDotIv = ViewBindings.findChildViewById(rootView, id);
      if (privateDoctorRedDotIv == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after every child has been found.
      return new PrivateDoctorBinding((RelativeLayout) rootView, gotoChuFangIb, idArrowLeft,
          idArrowRight, idBackImg, idCurrentPrivateDoctorName, idHealthDocumentImg,
          privateDoctorRedDotIv);
    }
    // The message uses the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
