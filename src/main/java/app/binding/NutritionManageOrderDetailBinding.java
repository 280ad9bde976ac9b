/*
 * Binds the nutrition management order detail layout, holding a nested title bar binding, sixteen
 * TextViews and two ImageViews. inflate creates the layout detached and calls bind. bind looks up
 * all nineteen ids one after another in the written order. It wraps the title include through
 * TitleBarBinding2.bind and casts every other view to its field type. Any missing id stops the
 * lookups and throws with that id's resource name. Every id must be present for the screen to
 * bind, even for views the caller never uses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NutritionManageOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final TextView completedTime;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView doctorFlag;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TextView moneyAmount;

  @NonNull
  public final TextView moneyFlag;

  @NonNull
  public final TextView nameFlag;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView orderCodeText;

  @NonNull
  public final TextView payMethodText;

  @NonNull
  public final TextView serviceTypeText;

  @NonNull
  public final TextView title;

  private NutritionManageOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding2 baseTitle, @NonNull TextView completedTime,
      @NonNull TextView contacts, @NonNull TextView copyButton, @NonNull TextView divider,
      @NonNull TextView doctorFlag, @NonNull TextView doctorName, @NonNull ImageView icon,
      @NonNull ImageView icon3, @NonNull TextView moneyAmount, @NonNull TextView moneyFlag,
      @NonNull TextView nameFlag, @NonNull TextView nameText, @NonNull TextView nameView,
      @NonNull TextView number, @NonNull TextView orderCodeText, @NonNull TextView payMethodText,
      @NonNull TextView serviceTypeText, @NonNull TextView title) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.completedTime = completedTime;
    this.contacts = contacts;
    this.copyButton = copyButton;
    this.divider = divider;
    this.doctorFlag = doctorFlag;
    this.doctorName = doctorName;
    this.icon = icon;
    this.icon3 = icon3;
    this.moneyAmount = moneyAmount;
    this.moneyFlag = moneyFlag;
    this.nameFlag = nameFlag;
    this.nameText = nameText;
    this.nameView = nameView;
    this.number = number;
    this.orderCodeText = orderCodeText;
    this.payMethodText = payMethodText;
    this.serviceTypeText = serviceTypeText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionManageOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NutritionManageOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent then only supplies the root's
    // layout params, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_nutrition_manage_order_detail, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionManageOrderDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.base_title;
      // The title include is taken as a plain View and wrapped by TitleBarBinding2, so the stored
      // baseTitle is a binding whose inner views are reached through it.
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // If TitleBarBinding2.bind throws, none of the eighteen later lookups run.
      TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

      // Several field names differ from their ids: completedTimeTv fills completedTime, copyBtn
      // fills copyButton, and orderCodeTv fills orderCodeText. Search by id when tracing a field
      // to the layout.
      id = R.id.completedTimeTv;
      TextView completedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (completedTime == null) {
        break missingId;
      }

      id = R.id.contacts;
      TextView contacts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      TextView copyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is cast to TextView, so the layout must put this id on a TextView or subclass. A
      // plain View there throws ClassCastException, not the missing-view error.
      TextView divider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.doctorFlag;
      TextView doctorFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doctorFlag == null) {
        break missingId;
      }

      id = R.id.doctorName;
      TextView doctorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      // icon and title take their id constants from androidx.core.R rather than the app R.
      // Changing either id in the layout means changing the reference here too.
      id = androidx.core.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.moneyAmount;
      TextView moneyAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyAmount == null) {
        break missingId;
      }

      id = R.id.moneyFlag;
      TextView moneyFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyFlag == null) {
        break missingId;
      }

      // The id name fills nameView while nameTv fills nameText; the two are distinct views and
      // must not be swapped.
      id = R.id.name;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nameFlag;
      TextView nameFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameFlag == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.orderCodeTv;
      TextView orderCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderCodeText == null) {
        break missingId;
      }

      id = R.id.payMethodTv;
      TextView payMethodText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payMethodText == null) {
        break missingId;
      }

      id = R.id.serviceTypeTv;
      TextView serviceTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeText == null) {
        break missingId;
      }

      // title is the last lookup, so its absence is reported only when all eighteen earlier views
      // were found.
      id = androidx.core.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Constructor order differs from lookup order: nameFlag is passed before nameText and
      // nameView, although name is looked up before nameFlag. Keep each argument matched to its
      // parameter name when editing.
      return new NutritionManageOrderDetailBinding((LinearLayout) rootView, binding_baseTitle,
          completedTime, contacts, copyButton, divider, doctorFlag, doctorName, icon, icon3,
          moneyAmount, moneyFlag, nameFlag, nameText, nameView, number, orderCodeText, payMethodText,
          serviceTypeText, title);
    }
    // id still holds the failed lookup. For example, if copyBtn is missing, the message ends in
    // id/copyBtn and nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
