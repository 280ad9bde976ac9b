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
  /**
   * Root of activity_inquiry_doctor_list. bind requires the layout root to be a LinearLayout.
   */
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
  public final LinearLayout smartSortLayout;

  @NonNull
  public final ImageView smartSortIcon;

  @NonNull
  public final TextView smartSortName;

  @NonNull
  public final ImageView hospitalNameIcon;

  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final ListTitleBinding titleBar;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final RefreshHeaderView refreshHeader;

  @NonNull
  public final RecyclerView recyclerView;

  private InquiryDoctorListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hospitalLayout, @NonNull LinearLayout medicalLaboratoryLayout,
      @NonNull ImageView medicalLaboratoryIcon, @NonNull TextView medicalLaboratoryName,
      @NonNull LinearLayout smartSortLayout, @NonNull ImageView smartSortIcon,
      @NonNull TextView smartSortName, @NonNull ImageView hospitalNameIcon,
      @NonNull TextView hospitalName, @NonNull ListTitleBinding titleBar,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull SwipeToLoadLayout refreshLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView refreshHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.hospitalLayout = hospitalLayout;
    this.medicalLaboratoryLayout = medicalLaboratoryLayout;
    this.medicalLaboratoryIcon = medicalLaboratoryIcon;
    this.medicalLaboratoryName = medicalLaboratoryName;
    this.smartSortLayout = smartSortLayout;
    this.smartSortIcon = smartSortIcon;
    this.smartSortName = smartSortName;
    this.hospitalNameIcon = hospitalNameIcon;
    this.hospitalName = hospitalName;
    this.titleBar = titleBar;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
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
    // attachToParent is applied after bind's input is fixed, so bind always gets the inflated root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_inquiry_doctor_list, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryDoctorListBinding bind(@NonNull View rootView) {
    // Records the id of each required view before looking it up, so a missing one can be reported.
    int id;
    // Eighteen required views are checked in this order. When several are missing, only the first
    // missing id ends up in the exception message.
    missingId: {
      id = R.id.InquiryChooseHospital_LL;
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
      LinearLayout smartSortLayout = ViewBindings.findChildViewById(rootView, R.id.InquiryChooseSmartSort_LL);
      if (smartSortLayout == null) {
        break missingId;
      }

      id = R.id.InquiryChooseSmartSortName_IV;
      ImageView smartSortIcon = ViewBindings.findChildViewById(rootView, R.id.InquiryChooseSmartSortName_IV);
      if (smartSortIcon == null) {
        break missingId;
      }

      id = R.id.InquiryChooseSmartSortName_TV;
      TextView smartSortName = ViewBindings.findChildViewById(rootView, R.id.InquiryChooseSmartSortName_TV);
      if (smartSortName == null) {
        break missingId;
      }

      id = R.id.InquiryHospitalName_IV;
      ImageView hospitalNameIcon = ViewBindings.findChildViewById(rootView, R.id.InquiryHospitalName_IV);
      if (hospitalNameIcon == null) {
        break missingId;
      }

      id = R.id.InquiryHospitalName_TV;
      TextView hospitalName = ViewBindings.findChildViewById(rootView, R.id.InquiryHospitalName_TV);
      if (hospitalName == null) {
        break missingId;
      }

      // The list title include is bound with ListTitleBinding, found under base_title.
      id = R.id.base_title;
      View titleBar = ViewBindings.findChildViewById(rootView, R.id.base_title);
      if (titleBar == null) {
        break missingId;
      }
      ListTitleBinding baseTitleBinding = ListTitleBinding.bind(titleBar);

      // The empty-state image, text and container are all required, even while the list has data.
      id = R.id.emptyImg;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, R.id.emptyImg);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_tv);
      if (emptyText == null) {
        break missingId;
      }

      // The refresh container is a SwipeToLoadLayout. Its header, target and footer children
      // follow below.
      id = R.id.mRefresh;
      SwipeToLoadLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.mRefresh);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relEmpty;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.relEmpty);
      if (emptyLayout == null) {
        break missingId;
      }

      // swipe_load_more_footer, swipe_refresh_header and swipe_target are the ids
      // SwipeToLoadLayout uses to find its footer, header and content. Renaming them in the layout
      // breaks both refresh and this lookup.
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

      // The content found under swipe_target must be a RecyclerView to match this field's type.
      id = R.id.swipe_target;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.swipe_target);
      if (recyclerView == null) {
        break missingId;
      }

      // Constructor argument order must match the parameter order. Several neighbours share a
      // type, so a swap would still compile.
      return new InquiryDoctorListBinding((LinearLayout) rootView, hospitalLayout,
          medicalLaboratoryLayout, medicalLaboratoryIcon, medicalLaboratoryName, smartSortLayout,
          smartSortIcon, smartSortName, hospitalNameIcon, hospitalName, baseTitleBinding,
          emptyImage, emptyText, refreshLayout, emptyLayout, loadMoreFooter, refreshHeader,
          recyclerView);
    }
    // getResourceName turns the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
