/*
 * Wraps an already-inflated view tree, rooted at a LinearLayout, in typed references to three
 * children. bind looks them up by ID in order and either builds the binding or throws a
 * NullPointerException naming the first ID not found. No inflate method is offered, so the caller
 * supplies the tree.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.GridViewForScrollView;
import android.widget.ListView;

public final class InquiryForFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView InquiryClinicTV;

  @NonNull
  public final GridViewForScrollView InquiryForFreeGridView;

  @NonNull
  public final TextView InquiryFreeLookMore;

  private InquiryForFreeBinding(@NonNull LinearLayout root, @NonNull TextView InquiryClinicTV,
      @NonNull GridViewForScrollView InquiryForFreeGridView,
      @NonNull TextView InquiryFreeLookMore) {
    this.root = root;
    this.InquiryClinicTV = InquiryClinicTV;
    this.InquiryForFreeGridView = InquiryForFreeGridView;
    this.InquiryFreeLookMore = InquiryFreeLookMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InquiryForFreeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the ID just tried, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.InquiryClinic_TV;
      TextView InquiryClinicTV = ViewBindings.findChildViewById(rootView, id);
      if (InquiryClinicTV == null) {
        break missingId;
      }

      id = R.id.InquiryForFreeGridView;
      // The view under this ID must be a GridViewForScrollView or a subclass, or the generic
      // lookup's cast throws ClassCastException.
      GridViewForScrollView InquiryForFreeGridView = ViewBindings.findChildViewById(rootView, id);
      if (InquiryForFreeGridView == null) {
        break missingId;
      }

      id = R.id.InquiryFreeLookMore;
      TextView InquiryFreeLookMore = ViewBindings.findChildViewById(rootView, id);
      if (InquiryFreeLookMore == null) {
        break missingId;
      }

      // The root is cast only after every child has been found.
      return new InquiryForFreeBinding((LinearLayout) rootView, InquiryClinicTV,
          InquiryForFreeGridView, InquiryFreeLookMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
