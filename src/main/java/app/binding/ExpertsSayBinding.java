/*
 * Binds an already-inflated view with a LinearLayout root and exposes thirteen fields over it.
 * There is no inflate method, so callers inflate the layout and pass the root to bind. bind checks
 * eight distinct IDs: avatImageView, container, doctorName, expertsSaySubject, lookMoreExpertsSay,
 * rechargeable, serviceRoom and doctorPosition. Four pairs of fields share a view: doctorName and
 * doctorNameText, lookMoreExpertsSay and moreButton, serviceRoom and unitsText, and rechargeable
 * and payStateText. rootLayout is the root itself rather than a looked-up child.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * {@link ViewBinding}: Provides convenient references to {@code R.id} (in this case, only views
 * with IDs) from the bound layout. The {@link #getRoot() root view} is always named
 * {@code rootView} and can be accessed using {@link #getRoot()}.
 */
public final class ExpertsSayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView doctorNameText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView lookMoreExpertsSay;

  @NonNull
  public final TextView rechargeable;

  @NonNull
  public final TextView serviceRoom;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView officeText;

  @NonNull
  public final TextView unitsText;

  @NonNull
  public final TextView payStateText;

  private ExpertsSayBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull LinearLayout attachmentContainer, @NonNull TextView doctorName,
      @NonNull TextView doctorNameText, @NonNull LinearLayout rootLayout,
      @NonNull TextView subjectText, @NonNull TextView lookMoreExpertsSay,
      @NonNull TextView rechargeable, @NonNull TextView serviceRoom, @NonNull TextView moreButton,
          @NonNull TextView officeText, @NonNull TextView unitsText,
          @NonNull TextView payStateText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.attachmentContainer = attachmentContainer;
    this.doctorName = doctorName;
    this.doctorNameText = doctorNameText;
    this.rootLayout = rootLayout;
    this.subjectText = subjectText;
    this.lookMoreExpertsSay = lookMoreExpertsSay;
    this.rechargeable = rechargeable;
    this.serviceRoom = serviceRoom;
    this.moreButton = moreButton;
    this.officeText = officeText;
    this.unitsText = unitsText;
    this.payStateText = payStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertsSayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, and a null breaks out with id naming that view, so only
    // the first absent ID is reported. For example, if avatImageView exists but container does
    // not, the error names container.
    missingId: {
      id = R.id.avatImageView;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.doctorName;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.doctorName;
      TextView doctorNameText = ViewBindings.findChildViewById(rootView, id);
      if (doctorNameText == null) {
        break missingId;
      }

      // No lookup is done for rootLayout; the root is cast directly. Because the cast comes before
      // the remaining lookups, a root that is not a LinearLayout throws ClassCastException here,
      // even if later IDs are missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.expertsSaySubject;
      TextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      id = R.id.lookMoreExpertsSay;
      TextView lookMoreExpertsSay = ViewBindings.findChildViewById(rootView, id);
      if (lookMoreExpertsSay == null) {
        break missingId;
      }

      id = R.id.rechargeable;
      TextView rechargeable = ViewBindings.findChildViewById(rootView, id);
      if (rechargeable == null) {
        break missingId;
      }

      id = R.id.serviceRoom;
      TextView serviceRoom = ViewBindings.findChildViewById(rootView, id);
      if (serviceRoom == null) {
        break missingId;
      }

      // This lookup repeats lookMoreExpertsSay and cannot fail at this point. The serviceRoom and
      // rechargeable lookups that follow also repeat earlier IDs.
      id = R.id.lookMoreExpertsSay;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // officeText comes from doctorPosition, the last ID in this block that can still be missing.
      id = R.id.doctorPosition;
      TextView officeText = ViewBindings.findChildViewById(rootView, id);
      if (officeText == null) {
        break missingId;
      }

      id = R.id.serviceRoom;
      TextView unitsText = ViewBindings.findChildViewById(rootView, id);
      if (unitsText == null) {
        break missingId;
      }

      id = R.id.rechargeable;
      TextView payStateText = ViewBindings.findChildViewById(rootView, id);
      if (payStateText == null) {
        break missingId;
      }

      // The cast repeats the one done for rootLayout, so both references point at the same root.
      return new ExpertsSayBinding((LinearLayout) rootView, avatarImage, attachmentContainer,
          doctorName,
          doctorNameText, rootLayout, subjectText, lookMoreExpertsSay, rechargeable,
          serviceRoom, moreButton, officeText, unitsText, payStateText);
    }
    // getResourceName turns the failing ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
