/*
 * Binds the views of the activity_gua_hao_subscribe_success layout: a LinearLayout root, an
 * included title wrapped in its own binding, a doctor name text, an acknowledgement text and a
 * show-detail text. The inflate overloads build the layout and pass its root to bind. bind
 * resolves the title first and hands that view to BaseTitleBinding.bind, then looks up the three
 * texts. If any id is not found, it throws an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.minovio.health.R;

public final class SubscribeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title; its child views are reached through it.
   */
  @NonNull
  public final BaseTitleBinding baseTitle;

  @NonNull
  public final TextView doctorNameText;

  @NonNull
  public final TextView knowText;

  @NonNull
  public final TextView showDetailText;

  private SubscribeSuccessBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBinding baseTitle,
      @NonNull TextView doctorNameText, @NonNull TextView knowText,
      @NonNull TextView showDetailText) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.doctorNameText = doctorNameText;
    this.knowText = knowText;
    this.showDetailText = showDetailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; attaching is done below
    // only when asked, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gua_hao_subscribe_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A break here means the id last stored in id was not found; control skips construction and
    // reaches the throw.
    missingId: {
      id = R.id.baseTitle;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // Only the binding made from the title view is kept; the raw view in baseTitle is not
      // stored.
      BaseTitleBinding baseTitle_ = BaseTitleBinding.bind(baseTitle);

      id = R.id.doctor_name_tv;
      TextView doctorNameText = ViewBindings.findChildViewById(rootView, id);
      if (doctorNameText == null) {
        break missingId;
      }

      id = R.id.id_i_know;
      TextView knowText = ViewBindings.findChildViewById(rootView, id);
      if (knowText == null) {
        break missingId;
      }

      id = R.id.show_detail_tv;
      TextView showDetailText = ViewBindings.findChildViewById(rootView, id);
      if (showDetailText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new SubscribeSuccessBinding((LinearLayout) rootView, baseTitle_, doctorNameText,
          knowText, showDetailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
