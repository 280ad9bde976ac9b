package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;

/**
 * Title bar binding with only bind, so callers pass an already inflated view. All five children
 * must exist under it.
 */
public final class TitleBarBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleText;

  private TitleBarBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView searchIcon,
      @NonNull ImageView leftImage, @NonNull TextView addText, @NonNull TextView submitText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.leftImage = leftImage;
    this.addText = addText;
    this.submitText = submitText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding2 bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Checks run in this order. A null result breaks out with id naming that child, so only the
    // first missing one is reported.
    missingId: {
      id = R.id.iv_search;
      ImageView searchIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The given view must itself be a RelativeLayout, else ClassCastException.
      return new TitleBarBinding2((RelativeLayout) rootView, searchIcon, leftImage, addText,
          submitText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
