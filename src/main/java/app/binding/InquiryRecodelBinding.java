package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Inquiry records block of the health file: the record list container and the links to the inquiry
 * list. Bound from an include; there is no inflate method.
 */
public final class InquiryRecodelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView inquiryScrollView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView gotoInquiry;

  @NonNull
  public final TextView inquiryNowTv;

  @NonNull
  public final LinearLayout noDataVisibility;

  @NonNull
  public final TextView noDataGotoInquiry;

  private InquiryRecodelBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView inquiryScrollView, @NonNull LinearLayout container,
      @NonNull TextView gotoInquiry, @NonNull TextView inquiryNowTv,
      @NonNull LinearLayout noDataVisibility, @NonNull TextView noDataGotoInquiry) {
    this.rootView = rootView;
    this.inquiryScrollView = inquiryScrollView;
    this.container = container;
    this.gotoInquiry = gotoInquiry;
    this.inquiryNowTv = inquiryNowTv;
    this.noDataVisibility = noDataVisibility;
    this.noDataGotoInquiry = noDataGotoInquiry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryRecodelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inquiry_scroll_view;
      ScrollView inquiryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (inquiryScrollView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.goto_inquiry;
      TextView gotoInquiry = ViewBindings.findChildViewById(rootView, id);
      if (gotoInquiry == null) {
        break missingId;
      }

      id = R.id.inquiry_now_tv;
      TextView inquiryNowTv = ViewBindings.findChildViewById(rootView, id);
      if (inquiryNowTv == null) {
        break missingId;
      }

      id = R.id.no_data_visibility;
      LinearLayout noDataVisibility = ViewBindings.findChildViewById(rootView, id);
      if (noDataVisibility == null) {
        break missingId;
      }

      id = R.id.no_data_goto_inquiry;
      TextView noDataGotoInquiry = ViewBindings.findChildViewById(rootView, id);
      if (noDataGotoInquiry == null) {
        break missingId;
      }
      return new InquiryRecodelBinding((LinearLayout) rootView, inquiryScrollView, container,
          gotoInquiry, inquiryNowTv, noDataVisibility, noDataGotoInquiry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
