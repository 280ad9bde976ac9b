package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;

/**
 * Holds typed references to the views of a layout whose root is a UserDefineScrollView. Only bind
 * is offered, so the view tree must already be inflated and passed in. Every public field is final
 * and non-null for the life of the binding.
 */
public final class HospitalDetailBinding implements ViewBinding {
  @NonNull
  private final UserDefineScrollView root;

  @NonNull
  public final LinearLayout departmentLayout;

  @NonNull
  public final TextView emergencyPhone;

  @NonNull
  public final RelativeLayout emergencyPhoneLayout;

  @NonNull
  public final LinearLayout expertsLayout;

  @NonNull
  public final TextView hospitalAddress;

  @NonNull
  public final TextView hospitalDistanceForMe;

  @NonNull
  public final RelativeLayout hospitalResumeLayout;

  @NonNull
  public final ImageView hospitalArrow;

  @NonNull
  public final RelativeLayout hospitalAtLiginLayout;

  @NonNull
  public final TextView hospitalAtLiginTel;

  @NonNull
  public final TextView hospitalAtLiginTelNum;

  @NonNull
  public final TextView hospitalFastTel;

  @NonNull
  public final ImageView hospitalLogo;

  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final TextView hospitalTittle;

  @NonNull
  public final TextView hosptalLeve;

  @NonNull
  public final RelativeLayout lookBaiduMapLayout;

  private HospitalDetailBinding(@NonNull UserDefineScrollView root,
      @NonNull LinearLayout departmentLayout, @NonNull TextView emergencyPhone,
      @NonNull RelativeLayout emergencyPhoneLayout, @NonNull LinearLayout expertsLayout,
      @NonNull TextView hospitalAddress, @NonNull TextView hospitalDistanceForMe,
      @NonNull RelativeLayout hospitalResumeLayout, @NonNull ImageView hospitalArrow,
      @NonNull RelativeLayout hospitalAtLiginLayout, @NonNull TextView hospitalAtLiginTel,
      @NonNull TextView hospitalAtLiginTelNum, @NonNull TextView hospitalFastTel,
      @NonNull ImageView hospitalLogo, @NonNull TextView hospitalName,
      @NonNull TextView hospitalTittle, @NonNull TextView hosptalLeve,
      @NonNull RelativeLayout lookBaiduMapLayout) {
    this.root = root;
    this.departmentLayout = departmentLayout;
    this.emergencyPhone = emergencyPhone;
    this.emergencyPhoneLayout = emergencyPhoneLayout;
    this.expertsLayout = expertsLayout;
    this.hospitalAddress = hospitalAddress;
    this.hospitalDistanceForMe = hospitalDistanceForMe;
    this.hospitalResumeLayout = hospitalResumeLayout;
    this.hospitalArrow = hospitalArrow;
    this.hospitalAtLiginLayout = hospitalAtLiginLayout;
    this.hospitalAtLiginTel = hospitalAtLiginTel;
    this.hospitalAtLiginTelNum = hospitalAtLiginTelNum;
    this.hospitalFastTel = hospitalFastTel;
    this.hospitalLogo = hospitalLogo;
    this.hospitalName = hospitalName;
    this.hospitalTittle = hospitalTittle;
    this.hosptalLeve = hosptalLeve;
    this.lookBaiduMapLayout = lookBaiduMapLayout;
  }

  @Override
  @NonNull
  public UserDefineScrollView getRoot() {
    return root;
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only when all sixteen are
   * found. The first null result ends the search, so the exception names that view and later ones
   * are never checked. Reordering the lookups changes which id is reported when several are
   * absent.
   */
  @NonNull
  public static HospitalDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. After a break it is the id that was not found, which
    // is what the error message reports.
    int id;
    missingId: {
      id = R.id.department_layout;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      LinearLayout departmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentLayout == null) {
        break missingId;
      }

      id = R.id.emergency_phone;
      TextView emergencyPhone = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPhone == null) {
        break missingId;
      }

      id = R.id.emergency_phone_layout;
      RelativeLayout emergencyPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPhoneLayout == null) {
        break missingId;
      }

      id = R.id.experts_layout;
      LinearLayout expertsLayout = ViewBindings.findChildViewById(rootView, id);
      if (expertsLayout == null) {
        break missingId;
      }

      // Field names and id names differ in several places, for example hospitalAddress from
      // hosiptal_address and hosptalLeve from hosptal_leve. Renaming an id in the layout means
      // changing the R.id reference here, not the field.
      id = R.id.hosiptal_address;
      TextView hospitalAddress = ViewBindings.findChildViewById(rootView, id);
      if (hospitalAddress == null) {
        break missingId;
      }

      id = R.id.hosiptal_distance_for_me;
      TextView hospitalDistanceForMe = ViewBindings.findChildViewById(rootView, id);
      if (hospitalDistanceForMe == null) {
        break missingId;
      }

      id = R.id.hosiptal_resume_layout;
      RelativeLayout hospitalResumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (hospitalResumeLayout == null) {
        break missingId;
      }

      id = R.id.hospital_arrow;
      ImageView hospitalArrow = ViewBindings.findChildViewById(rootView, id);
      if (hospitalArrow == null) {
        break missingId;
      }

      id = R.id.hospital_atLigin_layout;
      RelativeLayout hospitalAtLiginLayout = ViewBindings.findChildViewById(rootView, id);
      if (hospitalAtLiginLayout == null) {
        break missingId;
      }

      id = R.id.hospital_atLigin_tel;
      TextView hospitalAtLiginTel = ViewBindings.findChildViewById(rootView, id);
      if (hospitalAtLiginTel == null) {
        break missingId;
      }

      id = R.id.hospital_atLigin_tel_num;
      TextView hospitalAtLiginTelNum = ViewBindings.findChildViewById(rootView, id);
      if (hospitalAtLiginTelNum == null) {
        break missingId;
      }

      id = R.id.hospital_fast_tel;
      TextView hospitalFastTel = ViewBindings.findChildViewById(rootView, id);
      if (hospitalFastTel == null) {
        break missingId;
      }

      id = R.id.hospital_logo;
      ImageView hospitalLogo = ViewBindings.findChildViewById(rootView, id);
      if (hospitalLogo == null) {
        break missingId;
      }

      id = R.id.hospital_name;
      TextView hospitalName = ViewBindings.findChildViewById(rootView, id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.hospital_tittle;
      TextView hospitalTittle = ViewBindings.findChildViewById(rootView, id);
      if (hospitalTittle == null) {
        break missingId;
      }

      id = R.id.hosptal_leve;
      TextView hosptalLeve = ViewBindings.findChildViewById(rootView, id);
      if (hosptalLeve == null) {
        break missingId;
      }

      id = R.id.look_baidu_map_layout;
      RelativeLayout lookBaiduMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (lookBaiduMapLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a UserDefineScrollView, even
      // when every child was found.
      return new HospitalDetailBinding((UserDefineScrollView) rootView, departmentLayout,
          emergencyPhone, emergencyPhoneLayout, expertsLayout, hospitalAddress,
          hospitalDistanceForMe, hospitalResumeLayout, hospitalArrow, hospitalAtLiginLayout,
          hospitalAtLiginTel, hospitalAtLiginTelNum, hospitalFastTel, hospitalLogo, hospitalName,
          hospitalTittle, hosptalLeve, lookBaiduMapLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
