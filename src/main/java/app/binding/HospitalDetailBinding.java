/*
 * Resolves the child views of a hospital detail screen by id and holds them, with the
 * UserDefineScrollView root, in one immutable object. There are twenty-two public fields, but four
 * of them repeat an id already looked up, so they reference the same view instances as earlier
 * fields. bind looks the views up in a fixed order and stops at the first id that finds nothing,
 * throwing with its resource name. Any view of an unexpected type fails with ClassCastException
 * instead.
 */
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
 * and non-null for the life of the binding. consultLayout is hospital_atLigin_layout with
 * contactPhoneText hospital_atLigin_tel_num, logoImage hospital_logo and gradeText hosptal_leve.
 */
public final class HospitalDetailBinding implements ViewBinding {
  @NonNull
  private final UserDefineScrollView root;

  @NonNull
  public final LinearLayout departmentLayout;

  /**
   * From emergency_phone. The RelativeLayout from emergency_phone_layout is a separate view held
   * in emergencyPhoneLayout.
   */
  @NonNull
  public final TextView emergencyPhoneText;

  @NonNull
  public final RelativeLayout emergencyPhoneLayout;

  @NonNull
  public final LinearLayout expertsLayout;

  @NonNull
  public final TextView addressText;

  /**
   * From hosiptal_distance_for_me.
   */
  @NonNull
  public final TextView distanceText;

  @NonNull
  public final RelativeLayout resumeLayout;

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
  public final TextView hospitalNameText;

  @NonNull
  public final TextView hospitalTittle;

  @NonNull
  public final TextView hosptalLeve;

  /**
   * From look_baidu_map_layout.
   */
  @NonNull
  public final RelativeLayout mapLayout;

  /**
   * The same view object as hospitalAtLiginLayout, because both come from hospital_atLigin_layout.
   * A change made through either field shows through the other.
   */
  @NonNull
  public final RelativeLayout consultLayout;

  /**
   * The same ImageView as hospitalLogo.
   */
  @NonNull
  public final ImageView logoImage;

  /**
   * The same TextView as hospitalAtLiginTelNum.
   */
  @NonNull
  public final TextView contactPhoneText;

  /**
   * The same TextView as hosptalLeve.
   */
  @NonNull
  public final TextView gradeText;

  @NonNull
  public final TextView digestText;

  /**
   * Private, so bind is the only way to get an instance. Arguments must arrive in field order,
   * because several share a type and a swap would compile.
   */
  private HospitalDetailBinding(@NonNull UserDefineScrollView root,
      @NonNull LinearLayout departmentLayout, @NonNull TextView emergencyPhoneText,
      @NonNull RelativeLayout emergencyPhoneLayout, @NonNull LinearLayout expertsLayout,
      @NonNull TextView addressText, @NonNull TextView distanceText,
      @NonNull RelativeLayout resumeLayout, @NonNull ImageView hospitalArrow,
      @NonNull RelativeLayout hospitalAtLiginLayout, @NonNull TextView hospitalAtLiginTel,
      @NonNull TextView hospitalAtLiginTelNum, @NonNull TextView hospitalFastTel,
      @NonNull ImageView hospitalLogo, @NonNull TextView hospitalNameText,
      @NonNull TextView hospitalTittle, @NonNull TextView hosptalLeve,
      @NonNull RelativeLayout mapLayout, @NonNull RelativeLayout consultLayout,
          @NonNull ImageView logoImage, @NonNull TextView contactPhoneText,
          @NonNull TextView gradeText, @NonNull TextView digestText) {
    this.root = root;
    this.departmentLayout = departmentLayout;
    this.emergencyPhoneText = emergencyPhoneText;
    this.emergencyPhoneLayout = emergencyPhoneLayout;
    this.expertsLayout = expertsLayout;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.resumeLayout = resumeLayout;
    this.hospitalArrow = hospitalArrow;
    this.hospitalAtLiginLayout = hospitalAtLiginLayout;
    this.hospitalAtLiginTel = hospitalAtLiginTel;
    this.hospitalAtLiginTelNum = hospitalAtLiginTelNum;
    this.hospitalFastTel = hospitalFastTel;
    this.hospitalLogo = hospitalLogo;
    this.hospitalNameText = hospitalNameText;
    this.hospitalTittle = hospitalTittle;
    this.hosptalLeve = hosptalLeve;
    this.mapLayout = mapLayout;
    this.consultLayout = consultLayout;
    this.logoImage = logoImage;
    this.contactPhoneText = contactPhoneText;
    this.gradeText = gradeText;
    this.digestText = digestText;
  }

  @Override
  @NonNull
  public UserDefineScrollView getRoot() {
    // Returns the view passed to bind, typed as UserDefineScrollView through the cast made in
    // bind.
    return root;
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if rootView or
   * a found view does not have the expected type.
   */
  @NonNull
  public static HospitalDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break jumps below the block with id naming the
    // view that was not found.
    missingId: {
      // Views are checked in this order. If several are missing, only the first in this sequence
      // is reported.
      id = R.id.department_layout;
      LinearLayout departmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentLayout == null) {
        break missingId;
      }

      id = R.id.emergency_phone;
      TextView emergencyPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPhoneText == null) {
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

      // Field names and id names differ in several places, for example addressText from
      // hosiptal_address and hosptalLeve from hosptal_leve. Renaming an id in the layout means
      // changing the R.id reference here, not the field.
      id = R.id.hosiptal_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.hosiptal_distance_for_me;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.hosiptal_resume_layout;
      RelativeLayout resumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (resumeLayout == null) {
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
      TextView hospitalNameText = ViewBindings.findChildViewById(rootView, id);
      if (hospitalNameText == null) {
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
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      // Second lookup of hospital_atLigin_layout. The first lookup already succeeded on the same
      // tree, so this one finds the same view and never breaks.
      id = R.id.hospital_atLigin_layout;
      RelativeLayout consultLayout = ViewBindings.findChildViewById(rootView, id);
      if (consultLayout == null) {
        break missingId;
      }

      // Repeats hospital_logo and returns the ImageView already held in hospitalLogo.
      id = R.id.hospital_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // Repeats hospital_atLigin_tel_num, giving the same TextView as hospitalAtLiginTelNum.
      id = R.id.hospital_atLigin_tel_num;
      TextView contactPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneText == null) {
        break missingId;
      }

      // Repeats hosptal_leve, giving the same view as hosptalLeve.
      id = R.id.hosptal_leve;
      TextView gradeText = ViewBindings.findChildViewById(rootView, id);
      if (gradeText == null) {
        break missingId;
      }

      // digest_text is the only id after the repeated ones that has not been looked up yet, so it
      // is the last lookup that can fail.
      id = R.id.digest_text;
      TextView digestText = ViewBindings.findChildViewById(rootView, id);
      if (digestText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type would be.
      return new HospitalDetailBinding((UserDefineScrollView) rootView, departmentLayout,
          emergencyPhoneText, emergencyPhoneLayout, expertsLayout, addressText,
          distanceText, resumeLayout, hospitalArrow, hospitalAtLiginLayout,
          hospitalAtLiginTel, hospitalAtLiginTelNum, hospitalFastTel, hospitalLogo, hospitalNameText,
          hospitalTittle, hosptalLeve, mapLayout, consultLayout, logoImage, contactPhoneText,
              gradeText, digestText);
    }
    // The message carries the full resource name, for example package:id/entry, of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
