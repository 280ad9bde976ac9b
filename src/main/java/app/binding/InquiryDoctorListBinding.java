/*
 * Binds activity_inquiry_doctor_list, whose root is a LinearLayout, to typed fields. These cover
 * three choice groups (hospital, medical laboratory and smart sort), each with a LinearLayout, an
 * icon and a label, plus a DoctorSearchTitleBinding title, an empty-state image, text and
 * container, and a SwipeToLoadLayout with a refresh header, a load-more footer and a RecyclerView.
 * Both inflate overloads inflate the layout and pass the root to bind. bind resolves seventeen
 * distinct ids in a fixed order, then looks up five of them again, and throws on the first missing
 * one. The last five fields are therefore second references to views already bound under other
 * names, so a change made through either field affects the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

/**
 * 问诊的医生列表
 */
public final class InquiryDoctorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hospitalLayout;

  @NonNull
  public final LinearLayout medicalLaboratoryLayout;

  @NonNull
  public final ImageView medicalLaboratoryIcon;

  @NonNull
  public final TextView medicalLaboratoryName;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final ImageView smartSortIcon;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final ImageView hospitalNameIcon;

  @NonNull
  public final TextView hospitalText;

  @NonNull
  public final DoctorSearchTitleBinding titleBar;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final TextView emptyText;

  /**
   * Found under the id mRefresh. Its refresh header, load-more footer and RecyclerView are each
   * looked up from the root and held as separate fields.
   */
  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  /**
   * The empty-state container found under relEmpty. emptyView and emptyText are searched from the
   * root independently, not from inside this container.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final RefreshHeaderView refreshHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same TextView object as medicalLaboratoryName, because bind looks up the identical id for
   * both.
   */
  @NonNull
  public final TextView departmentText;

  /**
   * The same LinearLayout object as medicalLaboratoryLayout, found through the same id.
   */
  @NonNull
  public final LinearLayout departmentLayout;

  /**
   * The same view as hospitalNameIcon, typed only as View, so using ImageView methods needs a
   * cast.
   */
  @NonNull
  public final View hospitalIndicator;

  /**
   * The same view as smartSortIcon, typed only as View.
   */
  @NonNull
  public final View sortIndicator;

  /**
   * The same view as medicalLaboratoryIcon, typed only as View.
   */
  @NonNull
  public final View departmentIndicator;

  /**
   * Takes the views in the order bind resolves them. The five parameters at the end receive
   * objects that were already passed in earlier positions.
   */
  private InquiryDoctorListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hospitalLayout, @NonNull LinearLayout medicalLaboratoryLayout,
      @NonNull ImageView medicalLaboratoryIcon, @NonNull TextView medicalLaboratoryName,
      @NonNull LinearLayout sortLayout, @NonNull ImageView smartSortIcon,
      @NonNull TextView sortText, @NonNull ImageView hospitalNameIcon,
      @NonNull TextView hospitalText, @NonNull DoctorSearchTitleBinding titleBar,
      @NonNull ImageView emptyView, @NonNull TextView emptyText,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView refreshHeader,
      @NonNull RecyclerView recyclerView, @NonNull TextView departmentText,
          @NonNull LinearLayout departmentLayout, @NonNull View hospitalIndicator,
          @NonNull View sortIndicator, @NonNull View departmentIndicator) {
    this.rootView = rootView;
    this.hospitalLayout = hospitalLayout;
    this.medicalLaboratoryLayout = medicalLaboratoryLayout;
    this.medicalLaboratoryIcon = medicalLaboratoryIcon;
    this.medicalLaboratoryName = medicalLaboratoryName;
    this.sortLayout = sortLayout;
    this.smartSortIcon = smartSortIcon;
    this.sortText = sortText;
    this.hospitalNameIcon = hospitalNameIcon;
    this.hospitalText = hospitalText;
    this.titleBar = titleBar;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.emptyLayout = emptyLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
    this.departmentText = departmentText;
    this.departmentLayout = departmentLayout;
    this.hospitalIndicator = hospitalIndicator;
    this.sortIndicator = sortIndicator;
    this.departmentIndicator = departmentIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryDoctorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryDoctorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. The explicit addView
    // attaches the root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inquiry_doctor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryDoctorListBinding bind(@NonNull View rootView) {
    // Records the id of each required view before looking it up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.InquiryChooseHospital_LL;
      // Lookups run in constructor-parameter order. The first null ends the labelled block, so
      // later ids are never searched once an earlier view is missing.
      LinearLayout hospitalLayout = ViewBindings.findChildViewById(rootView, R.id.InquiryChooseHospital_LL);
      if (hospitalLayout == null) {
        break missingId;
      }

      id = R.id.InquiryChooseMedicalLaboratory_LL;
      LinearLayout medicalLaboratoryLayout = ViewBindings.findChildViewById(rootView, R.id.InquiryChooseMedicalLaboratory_LL);
      if (medicalLaboratoryLayout == null) {
        break missingId;
      }

      id = R.id.InquiryChooseMedicalLaboratoryName_IV;
      ImageView medicalLaboratoryIcon = ViewBindings.findChildViewById(rootView, R.id.InquiryChooseMedicalLaboratoryName_IV);
      if (medicalLaboratoryIcon == null) {
        break missingId;
      }

      id = R.id.InquiryChooseMedicalLaboratoryName_TV;
      TextView medicalLaboratoryName = ViewBindings.findChildViewById(rootView, R.id.InquiryChooseMedicalLaboratoryName_TV);
      if (medicalLaboratoryName == null) {
        break missingId;
      }

      id = R.id.InquiryChooseSmartSort_LL;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, R.id.InquiryChooseSmartSort_LL);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.InquiryChooseSmartSortName_IV;
      ImageView smartSortIcon = ViewBindings.findChildViewById(rootView, R.id.InquiryChooseSmartSortName_IV);
      if (smartSortIcon == null) {
        break missingId;
      }

      id = R.id.InquiryChooseSmartSortName_TV;
      TextView sortText = ViewBindings.findChildViewById(rootView, R.id.InquiryChooseSmartSortName_TV);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.InquiryHospitalName_IV;
      ImageView hospitalNameIcon = ViewBindings.findChildViewById(rootView, R.id.InquiryHospitalName_IV);
      if (hospitalNameIcon == null) {
        break missingId;
      }

      id = R.id.InquiryHospitalName_TV;
      TextView hospitalText = ViewBindings.findChildViewById(rootView, R.id.InquiryHospitalName_TV);
      if (hospitalText == null) {
        break missingId;
      }

      // The list title include is bound with DoctorSearchTitleBinding, found under base_title.
      id = R.id.base_title;
      View titleBar = ViewBindings.findChildViewById(rootView, R.id.base_title);
      if (titleBar == null) {
        break missingId;
      }
      DoctorSearchTitleBinding baseTitleBinding = DoctorSearchTitleBinding.bind(titleBar);

      // The empty-state image, text and container are each found from the root, so bind does not
      // depend on how they are nested inside one another.
      id = R.id.emptyImg;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyImg);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_tv);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, R.id.mRefresh);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.relEmpty;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.relEmpty);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView loadMoreFooter = ViewBindings.findChildViewById(rootView, R.id.swipe_load_more_footer);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_header);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      // The RecyclerView type comes from the assignment. A view of another type under swipe_target
      // fails here with ClassCastException rather than yielding null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.swipe_target);
      if (recyclerView == null) {
        break missingId;
      }

      // Passes id itself instead of repeating the constant. This id was already resolved for
      // medicalLaboratoryName, so the same view comes back. Because that earlier lookup succeeded,
      // this null check does not trigger.
      id = R.id.InquiryChooseMedicalLaboratoryName_TV;
      TextView departmentText = ViewBindings.findChildViewById(rootView, id);
      if (departmentText == null) {
        break missingId;
      }

      // The remaining four lookups follow the same pattern. Each reuses an id bound above and
      // yields a second reference to an existing view.
      id = R.id.InquiryChooseMedicalLaboratory_LL;
      LinearLayout departmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentLayout == null) {
        break missingId;
      }

      id = R.id.InquiryHospitalName_IV;
      View hospitalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hospitalIndicator == null) {
        break missingId;
      }

      id = R.id.InquiryChooseSmartSortName_IV;
      View sortIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sortIndicator == null) {
        break missingId;
      }

      id = R.id.InquiryChooseMedicalLaboratoryName_IV;
      View departmentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (departmentIndicator == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The root cast requires a LinearLayout.
      return new InquiryDoctorListBinding((LinearLayout) rootView, hospitalLayout,
          medicalLaboratoryLayout, medicalLaboratoryIcon, medicalLaboratoryName, sortLayout,
          smartSortIcon, sortText, hospitalNameIcon, hospitalText, baseTitleBinding,
          emptyView, emptyText, swipeToLoadLayout, emptyLayout, loadMoreFooter, refreshHeader,
          recyclerView, departmentText, departmentLayout, hospitalIndicator, sortIndicator,
              departmentIndicator);
    }
    // For example, a layout lacking relEmpty fails after thirteen successful lookups, with id set
    // to R.id.relEmpty and the message ending in id/relEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
