/*
 * Binds the VIP order detail layout, a ConstraintLayout root, to sixteen directly typed children.
 * inflate builds the layout and passes it to bind, which looks up each ID once in declaration
 * order. bind returns only when all sixteen are found, and otherwise throws a NullPointerException
 * naming the first absent ID. Unlike the title bars in the other layouts here, baseTitle is a
 * custom view found directly rather than a nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.CustomListView;
import com.minovio.health.widget.basetools.BaseTitle;

public final class VipOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final TextView timeDue;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TextView completedTime;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView edc;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemStates;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTv1;

  @NonNull
  public final TextView itemTv2;

  @NonNull
  public final TextView orderCode;

  @NonNull
  public final TextView payMethod;

  /**
   * Typed as CustomListView, and bind assigns the found view to that type. A plain ListView under
   * reportList would therefore fail with ClassCastException.
   */
  @NonNull
  public final CustomListView reportList;

  private VipOrderDetailBinding(@NonNull ConstraintLayout root, @NonNull TextView payMoney,
      @NonNull TextView timeDue, @NonNull BaseTitle baseTitle, @NonNull TextView completedTime,
      @NonNull TextView contacts, @NonNull TextView copyButton, @NonNull TextView edc,
      @NonNull ImageView itemImage, @NonNull TextView itemName, @NonNull TextView itemStates,
      @NonNull TextView itemTitle, @NonNull TextView itemTv1, @NonNull TextView itemTv2,
      @NonNull TextView orderCode, @NonNull TextView payMethod,
      @NonNull CustomListView reportList) {
    this.root = root;
    this.payMoney = payMoney;
    this.timeDue = timeDue;
    this.baseTitle = baseTitle;
    this.completedTime = completedTime;
    this.contacts = contacts;
    this.copyButton = copyButton;
    this.edc = edc;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemStates = itemStates;
    this.itemTitle = itemTitle;
    this.itemTv1 = itemTv1;
    this.itemTv2 = itemTv2;
    this.orderCode = orderCode;
    this.payMethod = payMethod;
    this.reportList = reportList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * This class has no one-argument overload, so callers without a parent pass null and false
   * explicitly. With attachToParent true, a parent is required for the add below.
   */
  @NonNull
  public static VipOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params of parent's type,
    // while the add is left to the explicit step that follows. bind therefore sees the same tree
    // either way.
    View root = inflater.inflate(R.layout.fragment_vip_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipOrderDetailBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that after a break it names the absent view. For example, if
    // itemTv2 is missing, the first twelve lookups pass and the thirteenth breaks. The message
    // then names itemTv2's resource, and orderCode, payMethod and reportList are never checked.
    int id;
    missingId: {
      id = R.id.PayMoney_TV;
      TextView payMoney = ViewBindings.findChildViewById(rootView, id);
      if (payMoney == null) {
        break missingId;
      }

      id = R.id.TimeDue;
      TextView timeDue = ViewBindings.findChildViewById(rootView, id);
      if (timeDue == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      // The custom title is looked up like any other child and cast to BaseTitle by the generic
      // lookup; it is not bound any further.
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.completedTimeTv;
      TextView completedTime = ViewBindings.findChildViewById(rootView, id);
      if (completedTime == null) {
        break missingId;
      }

      id = R.id.contacts;
      TextView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.edc;
      TextView edc = ViewBindings.findChildViewById(rootView, id);
      if (edc == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemStates;
      TextView itemStates = ViewBindings.findChildViewById(rootView, id);
      if (itemStates == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.itemTv1;
      TextView itemTv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemTv1 == null) {
        break missingId;
      }

      id = R.id.itemTv2;
      TextView itemTv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTv2 == null) {
        break missingId;
      }

      id = R.id.orderCodeTv;
      TextView orderCode = ViewBindings.findChildViewById(rootView, id);
      if (orderCode == null) {
        break missingId;
      }

      id = R.id.payMethodTv;
      TextView payMethod = ViewBindings.findChildViewById(rootView, id);
      if (payMethod == null) {
        break missingId;
      }

      id = R.id.reportList;
      CustomListView reportList = ViewBindings.findChildViewById(rootView, id);
      if (reportList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot. Argument order must follow the
      // constructor, where many parameters share the TextView type and a swap would still compile.
      return new VipOrderDetailBinding((ConstraintLayout) rootView, payMoney, timeDue, baseTitle,
          completedTime, contacts, copyButton, edc, itemImage, itemName, itemStates, itemTitle,
          itemTv1, itemTv2, orderCode, payMethod, reportList);
    }
    // getResourceName yields the package-qualified name of the failed ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
