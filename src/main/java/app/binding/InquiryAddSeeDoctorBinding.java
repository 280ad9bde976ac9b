/*
 * Binds the add-patient form layout, a RelativeLayout root, to twenty-six typed fields. Twelve
 * come from the form's own IDs, one is a nested title-bar binding, one is a content layout, and
 * twelve more look up IDs already resolved. inflate builds the layout from its resource and passes
 * it to bind, which resolves every ID in a fixed order and returns only when all are found. A
 * missing ID ends the search and becomes a NullPointerException naming that resource, so the
 * earliest missing view in that order is the one reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Binds the add-patient form. It holds name, phone, identity number, medical card and address edit
 * fields, two sex choices each made of a layout and a checked view, birth and hospital text views,
 * and the included title bar. The names the person-details screen uses are these views: btnSave
 * AddPerson_TV, etName/etMobile/etIdNumber/etMedicalNumber/etAddress the SeeDoctor*_ET edits,
 * tvHospital SeeDoctorChooseHospital_TV, tvBirthday SeeDoctorBirth_ET, layoutMale/layoutFemale
 * ChooseMan_LL/ChooseWoman_LL and cbMale/cbFemale ManChecked/WomanChecked.
 */
public final class InquiryAddSeeDoctorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView addPersonText;

  @NonNull
  public final LinearLayout chooseManLayout;

  @NonNull
  public final LinearLayout chooseWomanLayout;

  @NonNull
  public final CheckedTextView manChecked;

  @NonNull
  public final TextView birthText;

  @NonNull
  public final TextView chooseHospitalText;

  @NonNull
  public final EditText identityNumberEdit;

  @NonNull
  public final EditText liveAddressEdit;

  @NonNull
  public final EditText medicalCardEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final CheckedTextView womanChecked;

  /**
   * A nested binding built from the view found under base_title. The title bar's children are
   * reached through its own fields.
   */
  @NonNull
  public final TitleBarBinding2 titleBar;

  /**
   * Found under an ID from the com.lxj.xpopup library's R class, not this app's. The layout must
   * give a LinearLayout that ID for bind to succeed.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the same view object as addPersonText, since bind looks both up under AddPerson_TV. Text
   * or listeners set through one show through the other.
   */
  @NonNull
  public final TextView btnSave;

  /**
   * Declared as TextView, though the view under SeeDoctorName_ET is also bound as the EditText
   * nameEdit. Through this field only TextView methods are reachable without a cast.
   */
  @NonNull
  public final TextView etName;

  @NonNull
  public final TextView tvHospital;

  /**
   * Typed as plain View, while chooseManLayout reaches the same ChooseMan_LL view as a
   * LinearLayout. Use that field when LinearLayout methods are needed.
   */
  @NonNull
  public final View layoutMale;

  @NonNull
  public final View layoutFemale;

  @NonNull
  public final TextView tvBirthday;

  /**
   * The same CheckedTextView as manChecked, so its checked state is one value whichever field sets
   * or reads it.
   */
  @NonNull
  public final CheckedTextView cbMale;

  @NonNull
  public final CheckedTextView cbFemale;

  @NonNull
  public final TextView etMobile;

  @NonNull
  public final TextView etIdNumber;

  @NonNull
  public final TextView etMedicalNumber;

  @NonNull
  public final TextView etAddress;

  /**
   * Only bind calls this, passing arguments in exactly this order, so a reordered parameter list
   * must be matched there. It does no checks and stores each reference as given.
   */
  private InquiryAddSeeDoctorBinding(@NonNull RelativeLayout root, @NonNull TextView addPersonText,
      @NonNull LinearLayout chooseManLayout, @NonNull LinearLayout chooseWomanLayout,
      @NonNull CheckedTextView manChecked, @NonNull TextView birthText,
      @NonNull TextView chooseHospitalText, @NonNull EditText identityNumberEdit,
      @NonNull EditText liveAddressEdit, @NonNull EditText medicalCardEdit,
      @NonNull EditText nameEdit, @NonNull EditText phoneEdit,
      @NonNull CheckedTextView womanChecked, @NonNull TitleBarBinding2 titleBar,
      @NonNull LinearLayout contentLayout, @NonNull TextView btnSave, @NonNull TextView etName,
          @NonNull TextView tvHospital, @NonNull View layoutMale, @NonNull View layoutFemale,
          @NonNull TextView tvBirthday, @NonNull CheckedTextView cbMale, @NonNull CheckedTextView cbFemale,
          @NonNull TextView etMobile, @NonNull TextView etIdNumber,
          @NonNull TextView etMedicalNumber, @NonNull TextView etAddress) {
    this.root = root;
    this.addPersonText = addPersonText;
    this.chooseManLayout = chooseManLayout;
    this.chooseWomanLayout = chooseWomanLayout;
    this.manChecked = manChecked;
    this.birthText = birthText;
    this.chooseHospitalText = chooseHospitalText;
    this.identityNumberEdit = identityNumberEdit;
    this.liveAddressEdit = liveAddressEdit;
    this.medicalCardEdit = medicalCardEdit;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.womanChecked = womanChecked;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.btnSave = btnSave;
    this.etName = etName;
    this.tvHospital = tvHospital;
    this.layoutMale = layoutMale;
    this.layoutFemale = layoutFemale;
    this.tvBirthday = tvBirthday;
    this.cbMale = cbMale;
    this.cbFemale = cbFemale;
    this.etMobile = etMobile;
    this.etIdNumber = etIdNumber;
    this.etMedicalNumber = etMedicalNumber;
    this.etAddress = etAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static InquiryAddSeeDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryAddSeeDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for generating layout params, with attach false. Adding to
    // parent happens separately below, and only when asked.
    View root = inflater.inflate(R.layout.activity_inquiry_add_see_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryAddSeeDoctorBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break, it names the missing view in the
    // exception message.
    int id;
    missingId: {
      id = R.id.AddPerson_TV;
      TextView addPersonText = ViewBindings.findChildViewById(rootView, id);
      if (addPersonText == null) {
        break missingId;
      }

      id = R.id.ChooseMan_LL;
      LinearLayout chooseManLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseManLayout == null) {
        break missingId;
      }

      id = R.id.ChooseWoman_LL;
      LinearLayout chooseWomanLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseWomanLayout == null) {
        break missingId;
      }

      id = R.id.ManChecked;
      CheckedTextView manChecked = ViewBindings.findChildViewById(rootView, id);
      if (manChecked == null) {
        break missingId;
      }

      id = R.id.SeeDoctorBirth_ET;
      TextView birthText = ViewBindings.findChildViewById(rootView, id);
      if (birthText == null) {
        break missingId;
      }

      id = R.id.SeeDoctorChooseHospital_TV;
      TextView chooseHospitalText = ViewBindings.findChildViewById(rootView, id);
      if (chooseHospitalText == null) {
        break missingId;
      }

      id = R.id.SeeDoctorIdentityNumber_ET;
      EditText identityNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (identityNumberEdit == null) {
        break missingId;
      }

      id = R.id.SeeDoctorLiveAddress_ET;
      EditText liveAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (liveAddressEdit == null) {
        break missingId;
      }

      id = R.id.SeeDoctorMedicalCardNumber_ET;
      EditText medicalCardEdit = ViewBindings.findChildViewById(rootView, id);
      if (medicalCardEdit == null) {
        break missingId;
      }

      id = R.id.SeeDoctorName_ET;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.SeeDoctorPhoneNumber_ET;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.WomanChecked;
      CheckedTextView womanChecked = ViewBindings.findChildViewById(rootView, id);
      if (womanChecked == null) {
        break missingId;
      }

      id = R.id.base_title;
      // The title bar is fetched as a plain View and then bound by TitleBarBinding2.bind. Any
      // exception from that nested bind surfaces here, before the remaining lookups run.
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

      id = com.lxj.xpopup.R.id.layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // From here on, each ID has already been found above. A lookup under the same ID in the same
      // tree returns the same view, so these checks pass whenever the earlier ones did; they add
      // fields, not views.
      id = R.id.AddPerson_TV;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.SeeDoctorName_ET;
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.SeeDoctorChooseHospital_TV;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.ChooseMan_LL;
      // Requested as View, so any view class under ChooseMan_LL satisfies this lookup. The earlier
      // LinearLayout lookup of the same ID is what enforces the type.
      View layoutMale = ViewBindings.findChildViewById(rootView, id);
      if (layoutMale == null) {
        break missingId;
      }

      id = R.id.ChooseWoman_LL;
      View layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }

      id = R.id.SeeDoctorBirth_ET;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.ManChecked;
      CheckedTextView cbMale = ViewBindings.findChildViewById(rootView, id);
      if (cbMale == null) {
        break missingId;
      }

      id = R.id.WomanChecked;
      CheckedTextView cbFemale = ViewBindings.findChildViewById(rootView, id);
      if (cbFemale == null) {
        break missingId;
      }

      id = R.id.SeeDoctorPhoneNumber_ET;
      TextView etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.SeeDoctorIdentityNumber_ET;
      TextView etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.SeeDoctorMedicalCardNumber_ET;
      TextView etMedicalNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMedicalNumber == null) {
        break missingId;
      }

      id = R.id.SeeDoctorLiveAddress_ET;
      TextView etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Because many of them are
      // TextView or View, the compiler would accept a swap among same-typed views, so the order
      // has to be kept by hand.
      return new InquiryAddSeeDoctorBinding((RelativeLayout) rootView, addPersonText,
          chooseManLayout, chooseWomanLayout, manChecked, birthText, chooseHospitalText,
          identityNumberEdit, liveAddressEdit, medicalCardEdit, nameEdit, phoneEdit, womanChecked,
          binding_baseTitle, contentLayout, btnSave, etName, tvHospital, layoutMale, layoutFemale,
              tvBirthday, cbMale, cbFemale, etMobile, etIdNumber, etMedicalNumber, etAddress);
    }
    // Converts the numeric ID into its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
