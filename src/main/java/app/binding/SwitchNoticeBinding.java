/*
 * Binds a notification settings screen: a LinearLayout root holding a title bar, a switch image
 * button, the row that contains it and a tips text. Both inflate overloads build
 * activity_bs_notice_setting and call bind. bind finds the base_title view and turns it into a
 * ButtonTitleBarBinding, then looks up the remaining three ids in order. Any missing view stops
 * binding with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.minovio.health.R;

public final class SwitchNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested title bar binding; its left image, right button, two right image buttons and title are
   * reached through it.
   */
  @NonNull
  public final ButtonTitleBarBinding baseTitle;

  @NonNull
  public final ImageButton switchImage;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final TextView noticeTipsText;

  private SwitchNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonTitleBarBinding baseTitle, @NonNull ImageButton switchImage,
      @NonNull LinearLayout switchLayout, @NonNull TextView noticeTipsText) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.switchImage = switchImage;
    this.switchLayout = switchLayout;
    this.noticeTipsText = noticeTipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and returned as the layout root; with attachToParent true,
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_bs_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // ButtonTitleBarBinding.bind casts the view it receives to RelativeLayout and requires its
      // five children, so a missing title child makes that call throw with the child's id, such as
      // rightBtn, not base_title.
      ButtonTitleBarBinding baseTitle_ = ButtonTitleBarBinding.bind(baseTitle);

      id = R.id.img_switch;
      ImageButton switchImage = ViewBindings.findChildViewById(rootView, id);
      if (switchImage == null) {
        break missingId;
      }

      id = R.id.lin_switch;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.notice_tips;
      TextView noticeTipsText = ViewBindings.findChildViewById(rootView, id);
      if (noticeTipsText == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout for this cast.
      return new SwitchNoticeBinding((LinearLayout) rootView, baseTitle_, switchImage, switchLayout,
          noticeTipsText);
    }
    // Built only for the ids checked in this method; missing title bar children are reported by
    // ButtonTitleBarBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
