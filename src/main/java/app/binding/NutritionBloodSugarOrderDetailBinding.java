/*
 * Binds the activity_nutrition_blood_sugar_order_detail layout to typed fields. inflate builds the
 * tree and passes its root to bind, which finds each required child by id in a fixed order and
 * hands them all to the private constructor. A missing child stops the lookups at once and becomes
 * a NullPointerException naming its resource, so every view found here is non-null in a returned
 * binding. The base_title child is not stored as a view; it is stored as the result of
 * TitleBarBinding2.bind. Two ids come from androidx.core's R class instead of the app's.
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

public final class NutritionBloodSugarOrderDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns this object unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds what TitleBarBinding2.bind returned for the base_title child, not that child view
   * itself.
   */
  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final TextView completedTimeTv;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final TextView copyBtn;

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
  public final TextView name;

  @NonNull
  public final TextView nameFlag;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView orderCodeTv;

  @NonNull
  public final TextView payMethodTv;

  @NonNull
  public final TextView serviceTypeTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleType;

  /**
   * Only bind calls this. Most parameters are TextViews, so bind's argument list must keep this
   * exact order; swapping two of them would still compile and mislabel the fields.
   */
  private NutritionBloodSugarOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding2 baseTitle, @NonNull TextView completedTimeTv,
      @NonNull TextView contacts, @NonNull TextView copyBtn, @NonNull TextView doctorFlag,
      @NonNull TextView doctorName, @NonNull ImageView icon, @NonNull ImageView icon3,
      @NonNull TextView moneyAmount, @NonNull TextView moneyFlag, @NonNull TextView name,
      @NonNull TextView nameFlag, @NonNull TextView nameTv, @NonNull TextView number,
      @NonNull TextView orderCodeTv, @NonNull TextView payMethodTv, @NonNull TextView serviceTypeTv,
      @NonNull TextView title, @NonNull TextView titleType) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.completedTimeTv = completedTimeTv;
    this.contacts = contacts;
    this.copyBtn = copyBtn;
    this.doctorFlag = doctorFlag;
    this.doctorName = doctorName;
    this.icon = icon;
    this.icon3 = icon3;
    this.moneyAmount = moneyAmount;
    this.moneyFlag = moneyFlag;
    this.name = name;
    this.nameFlag = nameFlag;
    this.nameTv = nameTv;
    this.number = number;
    this.orderCodeTv = orderCodeTv;
    this.payMethodTv = payMethodTv;
    this.serviceTypeTv = serviceTypeTv;
    this.title = title;
    this.titleType = titleType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object bind received, the whole bound tree, for placing on screen.
    return rootView;
  }

  @NonNull
  public static NutritionBloodSugarOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build LayoutParams from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NutritionBloodSugarOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root, not parent. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_nutrition_blood_sugar_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionBloodSugarOrderDetailBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if copyBtn and number are both absent, the
      // message names copyBtn, because it is checked first and the break skips the rest.
      id = R.id.base_title;
      // Kept as a plain View with no cast, since it is only handed on to TitleBarBinding2.bind.
      View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // If this call throws, the exception leaves bind directly, not through the missing-id
      // message below.
      TitleBarBinding2 baseTitle1 = TitleBarBinding2.bind(baseTitle);

      id = R.id.completedTimeTv;
      // The explicit cast means a view of another class under this id throws ClassCastException,
      // not the missing-view exception; this applies to every cast lookup that follows.
      TextView completedTimeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (completedTimeTv == null) {
        break missingId;
      }

      id = R.id.contacts;
      TextView contacts = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      TextView copyBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.doctorFlag;
      TextView doctorFlag = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doctorFlag == null) {
        break missingId;
      }

      id = R.id.doctorName;
      TextView doctorName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      // The id comes from androidx.core.R rather than the app's R, so the matching view must carry
      // that library id. title below is looked up the same way.
      id = androidx.core.R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.moneyAmount;
      TextView moneyAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moneyAmount == null) {
        break missingId;
      }

      id = R.id.moneyFlag;
      TextView moneyFlag = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moneyFlag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameFlag;
      TextView nameFlag = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameFlag == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.orderCodeTv;
      TextView orderCodeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderCodeTv == null) {
        break missingId;
      }

      id = R.id.payMethodTv;
      TextView payMethodTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payMethodTv == null) {
        break missingId;
      }

      id = R.id.serviceTypeTv;
      TextView serviceTypeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeTv == null) {
        break missingId;
      }

      id = androidx.core.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleType;
      TextView titleType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleType == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout and throws
      // ClassCastException otherwise, only after all the lookups have passed.
      return new NutritionBloodSugarOrderDetailBinding((LinearLayout) rootView, baseTitle1,
          completedTimeTv, contacts, copyBtn, doctorFlag, doctorName, icon, icon3, moneyAmount,
          moneyFlag, name, nameFlag, nameTv, number, orderCodeTv, payMethodTv, serviceTypeTv, title,
          titleType);
    }
    // getResourceName gives the package:type/entry form, so with titleType absent the message ends
    // in id/titleType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
