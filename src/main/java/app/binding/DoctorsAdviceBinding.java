/*
 * Gives typed access to the views of activity_doctors_advice, a screen rooted in a LinearLayout
 * with a BaseTitle header, four LinearLayout entries and an XListView. inflate always delegates to
 * bind, which performs ten lookups by id. It either returns a fully populated instance or throws a
 * NullPointerException naming the first absent id. Each of the four entry ids is searched twice,
 * once typed as LinearLayout and once as plain View. As a result, each adviceType field is the
 * same object as one of the llDoctors fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.zxlv.XListView;

/**
 * Binds R.layout.activity_doctors_advice. Several fields differ in name from their ids; for
 * example, llDoctorsCheck is found under doctorsAdviceLlayCheck, so search by id, not by field
 * name. adviceTypeOne to adviceTypeFour are the surgery, check, drug and other entries (types 1
 * to 4 of DoctorsAdviceSetActivity).
 */
public final class DoctorsAdviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is held as the BaseTitle view itself, not wrapped in a nested binding, so its children
   * are not exposed here.
   */
  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final LinearLayout llDoctorsCheck;

  @NonNull
  public final LinearLayout llDoctorsDrug;

  @NonNull
  public final LinearLayout llDoctorsOther;

  @NonNull
  public final LinearLayout llDoctorsSurgery;

  @NonNull
  public final XListView listView;

  /**
   * This is the same view object as llDoctorsSurgery, fetched again under doctorsAdviceLlaySurgery
   * but typed only as View; a change made through either field affects the one view.
   */
  @NonNull
  public final View adviceTypeOne;

  /**
   * Like the other adviceType fields, this aliases an llDoctors field through a shared id, so the
   * two must never be treated as separate views.
   */
  @NonNull
  public final View adviceTypeTwo;

  @NonNull
  public final View adviceTypeThree;

  @NonNull
  public final View adviceTypeFour;

  /**
   * bind is the only caller, and it passes each entry view twice, once for its LinearLayout field
   * and once for its View field.
   */
  private DoctorsAdviceBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull LinearLayout llDoctorsCheck, @NonNull LinearLayout llDoctorsDrug,
      @NonNull LinearLayout llDoctorsOther, @NonNull LinearLayout llDoctorsSurgery,
      @NonNull XListView listView, @NonNull View adviceTypeOne, @NonNull View adviceTypeTwo,
          @NonNull View adviceTypeThree, @NonNull View adviceTypeFour) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.llDoctorsCheck = llDoctorsCheck;
    this.llDoctorsDrug = llDoctorsDrug;
    this.llDoctorsOther = llDoctorsOther;
    this.llDoctorsSurgery = llDoctorsSurgery;
    this.listView = listView;
    this.adviceTypeOne = adviceTypeOne;
    this.adviceTypeTwo = adviceTypeTwo;
    this.adviceTypeThree = adviceTypeThree;
    this.adviceTypeFour = adviceTypeFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorsAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false so the inflater returns the layout's LinearLayout root, which bind
   * casts; attaching is done afterwards by hand. A true flag with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DoctorsAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_doctors_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoctorsAdviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to report its id.
    int id;
    // id is set before every lookup, so after a break it holds the id whose child was not found.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceLlayCheck;
      LinearLayout llDoctorsCheck = ViewBindings.findChildViewById(rootView, id);
      if (llDoctorsCheck == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceLlayDrug;
      LinearLayout llDoctorsDrug = ViewBindings.findChildViewById(rootView, id);
      if (llDoctorsDrug == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceLlayOther;
      LinearLayout llDoctorsOther = ViewBindings.findChildViewById(rootView, id);
      if (llDoctorsOther == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceLlaySurgery;
      LinearLayout llDoctorsSurgery = ViewBindings.findChildViewById(rootView, id);
      if (llDoctorsSurgery == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceLv;
      XListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // This is the second lookup of the surgery id. The earlier step already proved that child
      // present, so on an unchanged tree this check and the next three cannot fail; they only
      // fetch the same views again as View.
      id = R.id.doctorsAdviceLlaySurgery;
      View adviceTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (adviceTypeOne == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceLlayCheck;
      View adviceTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (adviceTypeTwo == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceLlayDrug;
      View adviceTypeThree = ViewBindings.findChildViewById(rootView, id);
      if (adviceTypeThree == null) {
        break missingId;
      }

      id = R.id.doctorsAdviceLlayOther;
      View adviceTypeFour = ViewBindings.findChildViewById(rootView, id);
      if (adviceTypeFour == null) {
        break missingId;
      }

      // This is reached after all ten lookups. It requires a LinearLayout root, otherwise the cast
      // throws ClassCastException.
      return new DoctorsAdviceBinding((LinearLayout) rootView, baseTitle, llDoctorsCheck,
          llDoctorsDrug, llDoctorsOther, llDoctorsSurgery, listView, adviceTypeOne, adviceTypeTwo,
              adviceTypeThree, adviceTypeFour);
    }
    // For example, a missing doctorsAdviceLv gives a message ending in package:id/doctorsAdviceLv.
    // A missing surgery entry is reported at the first of its two lookups, never at the second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
