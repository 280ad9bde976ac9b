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

/**
 * Holds typed references to every id-bearing view of activity_add_see_doctor_card. All are looked
 * up once in bind, so each field is non-null for the life of the binding.
 */
public final class ActivityAddSeeDoctorCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView atLineTv;

  @NonNull
  public final TextView bindSeeDoctorCardTv;

  @NonNull
  public final RelativeLayout cardNumRel;

  @NonNull
  public final EditText cardNumberEt;

  @NonNull
  public final TextView chooseHospitalTv;

  @NonNull
  public final TextView genderEt;

  @NonNull
  public final TitleBarBinding2 head;

  @NonNull
  public final TextView idCard;

  @NonNull
  public final TextView idGender;

  @NonNull
  public final TextView idPhone;

  @NonNull
  public final EditText identityEt;

  @NonNull
  public final TextView kahao;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView typeCard;

  @NonNull
  public final TextView typeEt;

  @NonNull
  public final TextView yiyuan;

  private ActivityAddSeeDoctorCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView atLineTv,
      @NonNull TextView bindSeeDoctorCardTv, @NonNull RelativeLayout cardNumRel, @NonNull EditText cardNumberEt,
      @NonNull TextView chooseHospitalTv, @NonNull TextView genderEt, @NonNull TitleBarBinding2 head, @NonNull TextView idCard,
      @NonNull TextView idGender, @NonNull TextView idPhone, @NonNull EditText identityEt, @NonNull TextView kahao,
      @NonNull TextView name, @NonNull EditText nameEt, @NonNull EditText phoneEt, @NonNull TextView typeCard,
      @NonNull TextView typeEt, @NonNull TextView yiyuan) {
    this.rootView = rootView;
    this.atLineTv = atLineTv;
    this.bindSeeDoctorCardTv = bindSeeDoctorCardTv;
    this.cardNumRel = cardNumRel;
    this.cardNumberEt = cardNumberEt;
    this.chooseHospitalTv = chooseHospitalTv;
    this.genderEt = genderEt;
    this.head = head;
    this.idCard = idCard;
    this.idGender = idGender;
    this.idPhone = idPhone;
    this.identityEt = identityEt;
    this.kahao = kahao;
    this.name = name;
    this.nameEt = nameEt;
    this.phoneEt = phoneEt;
    this.typeCard = typeCard;
    this.typeEt = typeEt;
    this.yiyuan = yiyuan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element are not applied. Use
   * inflateAndAttach with a parent to keep them.
   */
  @NonNull
  public static ActivityAddSeeDoctorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSeeDoctorCardBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachToParent, boolean attach) {
    // The parent is passed only so the root's layout_ attributes yield matching LayoutParams.
    // attachToRoot stays false so that adding happens below, under the caller's flag.
    View root = inflater.inflate(R.layout.activity_add_see_doctor_card, attachToParent, false);
    // If attach is true and attachToParent is null, this throws NullPointerException. If attach is
    // false, the view stays detached whatever parent is given.
    if (attach) {
      attachToParent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id, in the order below. A missing id throws
   * NullPointerException. Only after all ids are found is rootView cast, so a root that is not a
   * RelativeLayout then fails with ClassCastException.
   */
  @NonNull
  public static ActivityAddSeeDoctorCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id whose lookup
    // failed.
    missingId: {
      id = R.id.at_line_tv;
      TextView atLineTv = ViewBindings.findChildViewById(rootView, id);
      if (atLineTv == null) {
        break missingId;
      }

      id = R.id.bind_see_doctor_card_tv;
      TextView bindSeeDoctorCardTv = ViewBindings.findChildViewById(rootView, id);
      if (bindSeeDoctorCardTv == null) {
        break missingId;
      }

      id = R.id.cardNumRel;
      RelativeLayout cardNumRel = ViewBindings.findChildViewById(rootView, id);
      if (cardNumRel == null) {
        break missingId;
      }

      id = R.id.card_number_et;
      EditText cardNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEt == null) {
        break missingId;
      }

      id = R.id.chooseHospital_tv;
      TextView chooseHospitalTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseHospitalTv == null) {
        break missingId;
      }

      id = R.id.gender_et;
      TextView genderEt = ViewBindings.findChildViewById(rootView, id);
      if (genderEt == null) {
        break missingId;
      }

      // The included title bar is found as a plain View and handed to TitleBarBinding2.bind. The
      // head field stores that binding, not the view.
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      TitleBarBinding2 binding_head = TitleBarBinding2.bind(head);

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
      EditText identityEt = ViewBindings.findChildViewById(rootView, id);
      if (identityEt == null) {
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
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.type_card;
      TextView typeCard = ViewBindings.findChildViewById(rootView, id);
      if (typeCard == null) {
        break missingId;
      }

      id = R.id.type_et;
      TextView typeEt = ViewBindings.findChildViewById(rootView, id);
      if (typeEt == null) {
        break missingId;
      }

      id = R.id.yiyuan;
      TextView yiyuan = ViewBindings.findChildViewById(rootView, id);
      if (yiyuan == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed, so no constructor argument is null.
      return new ActivityAddSeeDoctorCardBinding((RelativeLayout) rootView, atLineTv,
          bindSeeDoctorCardTv, cardNumRel, cardNumberEt, chooseHospitalTv, genderEt, binding_head,
          idCard, idGender, idPhone, identityEt, kahao, name, nameEt, phoneEt, typeCard, typeEt,
          yiyuan);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
