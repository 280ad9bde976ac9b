/*
 * Holds typed references to the views of the add-card screen so callers can reach them without
 * repeated id lookups. A binding is made in one of three ways: inflate builds the layout with no
 * parent, inflateAndAttach builds it against a parent and may add it, and bind wraps a root that
 * already exists. The first two both end in bind. bind looks up every required child by id in a
 * fixed order and throws NullPointerException naming the first id it cannot find, so a returned
 * binding has every field set. The included title bar is kept as its own nested binding rather
 * than as a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class ActivityAddSeeDoctorCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the cast at the end of bind, so the layout's top view must
   * be a RelativeLayout or bind fails with ClassCastException after all children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.at_line_tv. Several field names here differ from their ids, so find a view in
   * the layout by the id used in bind, not by the field name.
   */
  @NonNull
  public final TextView atLineCreateCard;

  /**
   * Bound to R.id.bind_see_doctor_card_tv and declared only as a TextView.
   */
  @NonNull
  public final TextView submitButton;

  /**
   * Bound to R.id.cardNumRel.
   */
  @NonNull
  public final RelativeLayout optionalLayout;

  @NonNull
  public final EditText cardNoEdit;

  @NonNull
  public final TextView hospitalText;

  /**
   * Bound to R.id.gender_et but typed as TextView, so the layout view need not be an EditText.
   */
  @NonNull
  public final TextView genderText;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final TextView idCard;

  @NonNull
  public final TextView idGender;

  @NonNull
  public final TextView idPhone;

  @NonNull
  public final EditText identityEdit;

  @NonNull
  public final TextView kahao;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView typeCard;

  /**
   * Bound to R.id.type_et and typed as TextView.
   */
  @NonNull
  public final TextView identityTypeText;

  @NonNull
  public final TextView yiyuan;

  private ActivityAddSeeDoctorCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView atLineCreateCard,
      @NonNull TextView submitButton, @NonNull RelativeLayout optionalLayout, @NonNull EditText cardNoEdit,
      @NonNull TextView hospitalText, @NonNull TextView genderText, @NonNull TitleBarBinding2 titleBar, @NonNull TextView idCard,
      @NonNull TextView idGender, @NonNull TextView idPhone, @NonNull EditText identityEdit, @NonNull TextView kahao,
      @NonNull TextView name, @NonNull EditText nameEdit, @NonNull EditText phoneEdit, @NonNull TextView typeCard,
      @NonNull TextView identityTypeText, @NonNull TextView yiyuan) {
    this.rootView = rootView;
    this.atLineCreateCard = atLineCreateCard;
    this.submitButton = submitButton;
    this.optionalLayout = optionalLayout;
    this.cardNoEdit = cardNoEdit;
    this.hospitalText = hospitalText;
    this.genderText = genderText;
    this.titleBar = titleBar;
    this.idCard = idCard;
    this.idGender = idGender;
    this.idPhone = idPhone;
    this.identityEdit = identityEdit;
    this.kahao = kahao;
    this.name = name;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.typeCard = typeCard;
    this.identityTypeText = identityTypeText;
    this.yiyuan = yiyuan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSeeDoctorCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes are not applied
    // because there is no container to resolve them against.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSeeDoctorCardBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachToParent, boolean attach) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for the
    // root, while the actual add is left to the addView step below. When attach is true,
    // attachToParent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_see_doctor_card, attachToParent, false);
    if (attach) {
      attachToParent.addView(root);
    }
    // Binding runs after the add, so a missing child throws only after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddSeeDoctorCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Each lookup assigns id before searching, so a break leaves id set to the failing view. For
    // example, if card_number_et and gender_et are both absent, the message names card_number_et
    // because it is checked first.
    missingId: {
      id = R.id.at_line_tv;
      // findChildViewById searches below rootView and skips rootView itself. A match whose class
      // differs from the declared type throws ClassCastException at that line, not the
      // missing-view error.
      TextView atLineCreateCard = ViewBindings.findChildViewById(rootView, id);
      if (atLineCreateCard == null) {
        break missingId;
      }

      id = R.id.bind_see_doctor_card_tv;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cardNumRel;
      RelativeLayout optionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionalLayout == null) {
        break missingId;
      }

      id = R.id.card_number_et;
      EditText cardNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardNoEdit == null) {
        break missingId;
      }

      id = R.id.chooseHospital_tv;
      TextView hospitalText = ViewBindings.findChildViewById(rootView, id);
      if (hospitalText == null) {
        break missingId;
      }

      id = R.id.gender_et;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      // The included title bar is found as a plain View and handed to TitleBarBinding2.bind. The
      // titleBar field stores that binding, not the view.
      id = R.id.head;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.id_card;
      TextView idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.id_gender;
      TextView idGender = ViewBindings.findChildViewById(rootView, id);
      if (idGender == null) {
        break missingId;
      }

      id = R.id.id_phone;
      TextView idPhone = ViewBindings.findChildViewById(rootView, id);
      if (idPhone == null) {
        break missingId;
      }

      id = R.id.identity_et;
      EditText identityEdit = ViewBindings.findChildViewById(rootView, id);
      if (identityEdit == null) {
        break missingId;
      }

      id = R.id.kahao;
      TextView kahao = ViewBindings.findChildViewById(rootView, id);
      if (kahao == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.type_card;
      TextView typeCard = ViewBindings.findChildViewById(rootView, id);
      if (typeCard == null) {
        break missingId;
      }

      id = R.id.type_et;
      TextView identityTypeText = ViewBindings.findChildViewById(rootView, id);
      if (identityTypeText == null) {
        break missingId;
      }

      id = R.id.yiyuan;
      TextView yiyuan = ViewBindings.findChildViewById(rootView, id);
      if (yiyuan == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments are positional and many neighbours
      // share a type, so a reordering would still compile but would put views in the wrong fields.
      return new ActivityAddSeeDoctorCardBinding((RelativeLayout) rootView, atLineCreateCard,
          submitButton, optionalLayout, cardNoEdit, hospitalText, genderText, binding_titleBar,
          idCard, idGender, idPhone, identityEdit, kahao, name, nameEdit, phoneEdit, typeCard, identityTypeText,
          yiyuan);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
