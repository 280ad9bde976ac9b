/*
 * Binds the activity_nutrition_order_create layout under a RelativeLayout root. Its parts are an
 * icon, a time label, two edit texts, a time-selection layout, and three nested bindings for the
 * bottom bar, the pay-way section and the title bar. inflate inflates the layout, attaches it if
 * asked, then calls bind. bind looks up each child in order, wraps the three container views in
 * their own bindings, and constructs the object only if all eight lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.R;

public final class NutritionOrderCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PayWayBinding bottomBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView longTimeText;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final WalletPayWaysBinding payWays;

  @NonNull
  public final LinearLayout selectTimeLayout;

  @NonNull
  public final TitleBarBinding2 titleBar;

  private NutritionOrderCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull PayWayBinding bottomBar, @NonNull ImageView icon, @NonNull TextView longTimeText,
      @NonNull EditText nameEdit, @NonNull EditText phoneEdit,
      @NonNull WalletPayWaysBinding payWays, @NonNull LinearLayout selectTimeLayout,
      @NonNull TitleBarBinding2 titleBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.icon = icon;
    this.longTimeText = longTimeText;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.payWays = payWays;
    this.selectTimeLayout = selectTimeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionOrderCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NutritionOrderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R because the short name R in this file
    // refers to the imported com.lxj.xpopup.R.
    View root = inflater.inflate(com.minovio.health.R.layout.activity_nutrition_order_create,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionOrderCreateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The bottom and top ids come from the imported com.lxj.xpopup.R, icon comes from
      // androidx.core.R, and the rest come from the app's own R; each lookup uses whichever
      // integer that class holds.
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Wraps the found view, so the bottom bar's own children are reached through the bottomBar
      // field.
      PayWayBinding binding_bottom = PayWayBinding.bind(bottom);

      id = androidx.core.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.long_time;
      TextView longTime = ViewBindings.findChildViewById(rootView, id);
      if (longTime == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.number_et;
      // The number_et view is stored as phoneEdit and name_et as nameEdit; the field names are
      // chosen independently of the ids.
      EditText numberEt = ViewBindings.findChildViewById(rootView, id);
      if (numberEt == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.pay_lay;
      View payLay = ViewBindings.findChildViewById(rootView, id);
      if (payLay == null) {
        break missingId;
      }
      // Like the bottom bar, the pay_lay container is stored only as its nested binding, which
      // becomes the payWays field.
      WalletPayWaysBinding binding_payLay = WalletPayWaysBinding.bind(payLay);

      id = com.minovio.health.R.id.select_time_ll;
      LinearLayout selectTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLl == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      TitleBarBinding2 binding_top = TitleBarBinding2.bind(top);

      // Arguments follow the constructor's order, so binding_top becomes titleBar and
      // binding_payLay becomes payWays.
      return new NutritionOrderCreateBinding((RelativeLayout) rootView, binding_bottom, icon,
          longTime, nameEt, numberEt, binding_payLay, selectTimeLl, binding_top);
    }
    // getResourceName reports the failing id together with the package of the R class it came
    // from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
