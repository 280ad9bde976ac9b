/*
 * Wraps the activity_inquiry_network_doctor_list layout, whose root is a RelativeLayout, in an
 * object with one final field per required child view, plus a nested title binding. inflate builds
 * the tree and defers to bind, which checks seventeen ids in a fixed order and wraps the
 * base_title view in its own binding when it is found. The instance is built only when every
 * lookup succeeds. Lookup stops at the first absent id, and that id's resource name goes into the
 * thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class InquiryNetworkDoctorListBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which is typed as RelativeLayout because bind casts
   * the given root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout hospitalChooseLayout;

  @NonNull
  public final LinearLayout medicalLabLayout;

  @NonNull
  public final ImageView medicalLabIcon;

  @NonNull
  public final TextView medicalLabName;

  @NonNull
  public final LinearLayout smartSortLayout;

  @NonNull
  public final ImageView smartSortIcon;

  @NonNull
  public final TextView smartSortName;

  @NonNull
  public final LinearLayout doctorEmptyLayout;

  @NonNull
  public final XListView doctorList;

  @NonNull
  public final ImageView hospitalNameIcon;

  @NonNull
  public final TextView hospitalNameText;

  /**
   * A nested binding, not a view: bind finds the base_title view and passes it to
   * DoctorSearchTitleBinding.bind, so that layout's children are reached through this object.
   */
  @NonNull
  public final DoctorSearchTitleBinding titleBar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ImageView titleBgImage;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout titleRelLayout;

  /**
   * Takes the views in the same order bind finds them; adding a field means changing this
   * parameter list, the assignments and the call in bind together.
   */
  private InquiryNetworkDoctorListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout hospitalChooseLayout, @NonNull LinearLayout medicalLabLayout,
      @NonNull ImageView medicalLabIcon, @NonNull TextView medicalLabName,
      @NonNull LinearLayout smartSortLayout, @NonNull ImageView smartSortIcon,
      @NonNull TextView smartSortName, @NonNull LinearLayout doctorEmptyLayout,
      @NonNull XListView doctorList, @NonNull ImageView hospitalNameIcon,
      @NonNull TextView hospitalNameText, @NonNull DoctorSearchTitleBinding titleBar,
      @NonNull LinearLayout bottomLayout, @NonNull HorizontalScrollView scrollView,
      @NonNull ImageView titleBgImage, @NonNull LinearLayout titleLayout,
      @NonNull RelativeLayout titleRelLayout) {
    this.rootView = rootView;
    this.hospitalChooseLayout = hospitalChooseLayout;
    this.medicalLabLayout = medicalLabLayout;
    this.medicalLabIcon = medicalLabIcon;
    this.medicalLabName = medicalLabName;
    this.smartSortLayout = smartSortLayout;
    this.smartSortIcon = smartSortIcon;
    this.smartSortName = smartSortName;
    this.doctorEmptyLayout = doctorEmptyLayout;
    this.doctorList = doctorList;
    this.hospitalNameIcon = hospitalNameIcon;
    this.hospitalNameText = hospitalNameText;
    this.titleBar = titleBar;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.titleBgImage = titleBgImage;
    this.titleLayout = titleLayout;
    this.titleRelLayout = titleRelLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryNetworkDoctorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryNetworkDoctorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attaching happens below so that bind always
    // receives the inflated layout root.
    View root = inflater.inflate(R.layout.activity_inquiry_network_doctor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryNetworkDoctorListBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
          id = R.id.InquiryChooseHospital_LL;
          // The declared type is the type check: a view with this id but of another class makes
          // the assignment throw ClassCastException rather than breaking to the
          // NullPointerException below.
          LinearLayout hospitalChooseLayout = ViewBindings.findChildViewById(rootView, id);
          if (hospitalChooseLayout == null) {
            break missingId;
          }

          id = R.id.InquiryChooseMedicalLaboratory_LL;
          LinearLayout medicalLabLayout = ViewBindings.findChildViewById(rootView, id);
          if (medicalLabLayout == null) {
            break missingId;
          }

          id = R.id.InquiryChooseMedicalLaboratoryName_IV;
          ImageView medicalLabIcon = ViewBindings.findChildViewById(rootView, id);
          if (medicalLabIcon == null) {
            break missingId;
          }

          id = R.id.InquiryChooseMedicalLaboratoryName_TV;
          TextView medicalLabName = ViewBindings.findChildViewById(rootView, id);
          if (medicalLabName == null) {
            break missingId;
          }

          id = R.id.InquiryChooseSmartSort_LL;
          LinearLayout smartSortLayout = ViewBindings.findChildViewById(rootView, id);
          if (smartSortLayout == null) {
            break missingId;
          }

          id = R.id.InquiryChooseSmartSortName_IV;
          ImageView smartSortIcon = ViewBindings.findChildViewById(rootView, id);
          if (smartSortIcon == null) {
            break missingId;
          }

          id = R.id.InquiryChooseSmartSortName_TV;
          TextView smartSortName = ViewBindings.findChildViewById(rootView, id);
          if (smartSortName == null) {
            break missingId;
          }

          id = R.id.InquiryDoctorEmpty;
          LinearLayout doctorEmptyLayout = ViewBindings.findChildViewById(rootView, id);
          if (doctorEmptyLayout == null) {
            break missingId;
          }

          id = R.id.InquiryDoctorXListView;
          XListView doctorList = ViewBindings.findChildViewById(rootView, id);
          if (doctorList == null) {
            break missingId;
          }

          id = R.id.InquiryHospitalName_IV;
          ImageView hospitalNameIcon = ViewBindings.findChildViewById(rootView, id);
          if (hospitalNameIcon == null) {
            break missingId;
          }

          id = R.id.InquiryHospitalName_TV;
          TextView hospitalNameText = ViewBindings.findChildViewById(rootView, id);
          if (hospitalNameText == null) {
            break missingId;
          }

          id = R.id.base_title;
          // Found as a plain View because only its binding is kept; if
          // DoctorSearchTitleBinding.bind throws, that exception leaves this method before bottom,
          // hsv and the later ids are checked.
          View titleBarView = ViewBindings.findChildViewById(rootView, id);
          if (titleBarView == null) {
            break missingId;
          }
          DoctorSearchTitleBinding titleBar = DoctorSearchTitleBinding.bind(titleBarView);

          // This id and rl_title below are taken from library R classes rather than the app's own
          // R; the lookup uses whatever value each constant holds, so the layout's view must carry
          // that exact id.
          id = com.lxj.xpopup.R.id.bottom;
          LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
          if (bottomLayout == null) {
            break missingId;
          }

          id = R.id.hsv;
          HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
          if (scrollView == null) {
            break missingId;
          }

          id = R.id.iv_title_bg;
          ImageView titleBgImage = ViewBindings.findChildViewById(rootView, id);
          if (titleBgImage == null) {
            break missingId;
          }

          id = R.id.ll_title;
          LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
          if (titleLayout == null) {
            break missingId;
          }

          id = com.luck.picture.lib.R.id.rl_title;
          RelativeLayout titleRelLayout = ViewBindings.findChildViewById(rootView, id);
          if (titleRelLayout == null) {
            break missingId;
          }

          // The root is cast only here, after all children are found, so a missing child is
          // reported before a wrong root type would be.
          return new InquiryNetworkDoctorListBinding((RelativeLayout) rootView,
              hospitalChooseLayout, medicalLabLayout, medicalLabIcon, medicalLabName,
              smartSortLayout, smartSortIcon, smartSortName, doctorEmptyLayout, doctorList,
              hospitalNameIcon, hospitalNameText, titleBar, bottomLayout, scrollView, titleBgImage,
              titleLayout, titleRelLayout);
        }
        // Reached only by a break; id still holds the failing lookup. For example, if the hospital
        // and sort views are found but InquiryDoctorEmpty is not, its name is reported and
        // InquiryDoctorXListView and later ids are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
