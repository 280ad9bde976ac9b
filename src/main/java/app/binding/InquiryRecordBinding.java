/*
 * Binds five required children of a LinearLayout-rooted section: a container, a horizontal scroll
 * view, a no-data container, and two text views whose ids mark going to an inquiry. There is no
 * inflate method, so bind works on a view inflated elsewhere. bind checks each id in order and
 * throws with the first missing id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;

public final class InquiryRecordBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView gotoInquiry;

  /**
   * Found by the id id_inquiry_recode_horizontal_scrollview.
   */
  @NonNull
  public final HorizontalScrollView inquiryScrollView;

  @NonNull
  public final TextView noDataGotoInquiry;

  @NonNull
  public final LinearLayout noDataVisibility;

  private InquiryRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView gotoInquiry, @NonNull HorizontalScrollView inquiryScrollView,
      @NonNull TextView noDataGotoInquiry, @NonNull LinearLayout noDataVisibility) {
    this.rootView = rootView;
    this.container = container;
    this.gotoInquiry = gotoInquiry;
    this.inquiryScrollView = inquiryScrollView;
    this.noDataGotoInquiry = noDataGotoInquiry;
    this.noDataVisibility = noDataVisibility;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is kept current before each search, so the code after this block can name the missing
    // view.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.id_goto_inquiry;
      TextView gotoInquiry = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gotoInquiry == null) {
        break missingId;
      }

      id = R.id.id_inquiry_recode_horizontal_scrollview;
      HorizontalScrollView inquiryScrollView = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inquiryScrollView == null) {
        break missingId;
      }

      id = R.id.id_no_data_goto_inquiry;
      TextView noDataGotoInquiry = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noDataGotoInquiry == null) {
        break missingId;
      }

      id = R.id.id_no_data_visibility;
      LinearLayout noDataVisibility = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noDataVisibility == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new InquiryRecordBinding((LinearLayout) rootView, container, gotoInquiry,
          inquiryScrollView, noDataGotoInquiry, noDataVisibility);
    }
    // Converts the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
