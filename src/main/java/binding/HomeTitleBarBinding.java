package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Title bar of the second home page: section switch, search text, login, message and advert buttons
 * and the group red dot. Bound from an include; there is no inflate method.
 */
public final class HomeTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sectionSwitch;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final ImageView messageButton;

  @NonNull
  public final ImageView groupRedDot;

  @NonNull
  public final ImageView adButton;

  @NonNull
  public final TextView titleRightButton;

  private HomeTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView sectionSwitch,
      @NonNull TextView searchText, @NonNull TextView loginButton, @NonNull ImageView messageButton,
      @NonNull ImageView groupRedDot, @NonNull ImageView adButton,
      @NonNull TextView titleRightButton) {
    this.rootView = rootView;
    this.sectionSwitch = sectionSwitch;
    this.searchText = searchText;
    this.loginButton = loginButton;
    this.messageButton = messageButton;
    this.groupRedDot = groupRedDot;
    this.adButton = adButton;
    this.titleRightButton = titleRightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section_switch;
      TextView sectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sectionSwitch == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.message_button;
      ImageView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.group_red_dot;
      ImageView groupRedDot = ViewBindings.findChildViewById(rootView, id);
      if (groupRedDot == null) {
        break missingId;
      }

      id = R.id.ad_button;
      ImageView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.title_right_button;
      TextView titleRightButton = ViewBindings.findChildViewById(rootView, id);
      if (titleRightButton == null) {
        break missingId;
      }
      return new HomeTitleBarBinding((RelativeLayout) rootView, sectionSwitch, searchText,
          loginButton, messageButton, groupRedDot, adButton, titleRightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
