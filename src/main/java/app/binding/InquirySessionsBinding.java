/*
 * Wraps an existing ConstraintLayout tree, exposing a list view and a tip text by ID. bind checks
 * that both are present and throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.ListviewForScrollView;

public final class InquirySessionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by bind to the root itself, so contentLayout and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ListviewForScrollView sessionList;

  @NonNull
  public final TextView sessionTip;

  private InquirySessionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ListviewForScrollView sessionList, @NonNull TextView sessionTip) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.sessionList = sessionList;
    this.sessionTip = sessionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquirySessionsBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even if both children exist.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.InquirySessionsListView;
      // The field sessionList is filled from the InquirySessionsListView ID.
      ListviewForScrollView sessionList = ViewBindings.findChildViewById(rootView, id);
      if (sessionList == null) {
        break missingId;
      }

      id = R.id.sessionTip;
      TextView sessionTip = ViewBindings.findChildViewById(rootView, id);
      if (sessionTip == null) {
        break missingId;
      }

      return new InquirySessionsBinding((ConstraintLayout) rootView, constraintLayout, sessionList,
          sessionTip);
    }
    // Reports the name of the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
