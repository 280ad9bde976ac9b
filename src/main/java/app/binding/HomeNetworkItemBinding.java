/*
 * Binds an already inflated list-item view to typed fields. It exposes an icon and a subject text
 * found under the root, plus the root itself as itemLayout. With no inflate method, callers must
 * inflate the item and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;

public final class HomeNetworkItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView networkIcon;

  /**
   * The same object as rootView. bind assigns the root here rather than searching for a child.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView subjectText;

  private HomeNetworkItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView networkIcon,
      @NonNull LinearLayout itemLayout, @NonNull TextView subjectText) {
    this.rootView = rootView;
    this.networkIcon = networkIcon;
    this.itemLayout = itemLayout;
    this.subjectText = subjectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNetworkItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Only two lookups can fail, so the message names either R.id.home_network_iv or R.id.subject.
    missingId: {
      id = R.id.home_network_iv;
      ImageView networkIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as the item layout, so this step can
      // never break out. A root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.subject;
      TextView subjectText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      // rootView and itemLayout both receive the same cast root, so getRoot() and itemLayout
      // return one object.
      return new HomeNetworkItemBinding((LinearLayout) rootView, networkIcon, itemLayout,
          subjectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
