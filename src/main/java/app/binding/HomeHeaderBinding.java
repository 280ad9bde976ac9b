package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Header of the home page: state, search, login and message controls and the advert image. Bound
 * from an include; there is no inflate method.
 */
public final class HomeHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ImageView groupRedDot;

  @NonNull
  public final ImageView adImage;

  private HomeHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView stateText,
      @NonNull TextView searchText, @NonNull TextView loginText, @NonNull ImageView messageIcon,
      @NonNull ImageView groupRedDot, @NonNull ImageView adImage) {
    this.rootView = rootView;
    this.stateText = stateText;
    this.searchText = searchText;
    this.loginText = loginText;
    this.messageIcon = messageIcon;
    this.groupRedDot = groupRedDot;
    this.adImage = adImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.group_red_dot;
      ImageView groupRedDot = ViewBindings.findChildViewById(rootView, id);
      if (groupRedDot == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }
      return new HomeHeaderBinding((RelativeLayout) rootView, stateText, searchText, loginText,
          messageIcon, groupRedDot, adImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
