/*
 * Binds the activity_inquiry_private_doctor layout to typed fields under a RelativeLayout root.
 * Its title is an included layout wrapped in a TitleBarBinding2. bind finds seven ids in order and
 * throws NullPointerException naming the first one it does not find. It calls the constructor only
 * when all are present. The inflate methods inflate the layout, optionally attach it, and then
 * call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.basetools.GridViewForScrollView;

public final class InquiryPrivateDoctorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView adCard;

  /**
   * A nested binding built by TitleBarBinding2.bind over the view with id base_title.
   */
  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout openPrivateDoctorService;

  @NonNull
  public final ADShowingView adShowing;

  @NonNull
  public final GridViewForScrollView recommendGrid;

  @NonNull
  public final TextView inquiryClinicText;

  /**
   * The parameter order differs from the field order, because inquiryClinicText comes right after
   * rootView. The call in bind must follow this order. container and openPrivateDoctorService
   * share a type, so swapping them would compile but mix them up.
   */
  private InquiryPrivateDoctorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView inquiryClinicText, @NonNull CardView adCard, @NonNull TitleBarBinding2 baseTitle,
      @NonNull LinearLayout container, @NonNull LinearLayout openPrivateDoctorService,
      @NonNull ADShowingView adShowing, @NonNull GridViewForScrollView recommendGrid) {
    this.rootView = rootView;
    this.inquiryClinicText = inquiryClinicText;
    this.adCard = adCard;
    this.baseTitle = baseTitle;
    this.container = container;
    this.openPrivateDoctorService = openPrivateDoctorService;
    this.adShowing = adShowing;
    this.recommendGrid = recommendGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryPrivateDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryPrivateDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inquiry_private_doctor, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryPrivateDoctorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Several field names don't follow their ids: inquiryClinicText is InquiryClinic_TV,
      // openPrivateDoctorService is id_open_private_doctor_service, adShowing is mADShowing and
      // recommendGrid is private_recommend_grid_view.
      id = R.id.InquiryClinic_TV;
      TextView inquiryClinicText = ViewBindings.findChildViewById(rootView, R.id.InquiryClinic_TV);
      if (inquiryClinicText == null) {
        break missingId;
      }
      id = R.id.adCard;
      CardView adCard = ViewBindings.findChildViewById(rootView, R.id.adCard);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.base_title;
      // Found as a plain View so that a missing title gives this block's message. The subtree is
      // then handed to TitleBarBinding2.bind.
      View viewbase_title2 = ViewBindings.findChildViewById(rootView, R.id.base_title);
      if (viewbase_title2 == null) {
        break missingId;
      }
      TitleBarBinding2 baseTitle = TitleBarBinding2.bind(viewbase_title2);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.id_open_private_doctor_service;
      LinearLayout openPrivateDoctorService = ViewBindings.findChildViewById(rootView, R.id.id_open_private_doctor_service);
      if (openPrivateDoctorService == null) {
        break missingId;
      }

      id = R.id.mADShowing;
      ADShowingView adShowing = ViewBindings.findChildViewById(rootView, R.id.mADShowing);
      if (adShowing == null) {
        break missingId;
      }

      id = R.id.private_recommend_grid_view;
      GridViewForScrollView recommendGrid = ViewBindings.findChildViewById(rootView, R.id.private_recommend_grid_view);
      if (recommendGrid == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups succeed. A root of another
      // type throws ClassCastException here.
      return new InquiryPrivateDoctorBinding((RelativeLayout) rootView, inquiryClinicText, adCard, baseTitle,
          container, openPrivateDoctorService, adShowing, recommendGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
