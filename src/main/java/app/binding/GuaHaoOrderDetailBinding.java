/*
 * Gives typed access to the views of the activity_gua_hao_order_detail layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and pass its root to bind. bind finds
 * twenty required children by id in a fixed order, wraps the included title view in its own
 * binding and hands everything to the private constructor. The first child not found ends the
 * search with an exception. Apart from the stored references the class keeps no state.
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

public final class GuaHaoOrderDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView orderDoctorNameTv;

  /**
   * bind casts the found view to ImageView, so any ImageView subclass placed under this id is
   * accepted.
   */
  @NonNull
  public final ImageView orderDoctorPhotoIv;

  @NonNull
  public final TextView orderModelTv;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView addressTv;

  /**
   * Holds a binding object for the included title layout, not a View; the title's own views are
   * reached through that binding's fields.
   */
  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final TextView completedTimeTv;

  /**
   * Declared as a TextView, so bind accepts any TextView subclass, such as a Button, under this
   * id.
   */
  @NonNull
  public final TextView copyBtn;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView guaHaoStartTv;

  @NonNull
  public final LinearLayout guaHaoDetailLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView payMangeTv;

  @NonNull
  public final TextView payMethodTv;

  @NonNull
  public final LinearLayout seeAddressLayout;

  @NonNull
  public final LinearLayout seeDateLayout;

  @NonNull
  public final LinearLayout seeTimeLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout yuYueNumberLayout;

  /**
   * Private so that instances come only from bind, which has already confirmed every argument is
   * non-null.
   */
  private GuaHaoOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView numberTv,
      @NonNull TextView orderDoctorNameTv, @NonNull ImageView orderDoctorPhotoIv,
      @NonNull TextView orderModelTv, @NonNull TextView orderNumberTv, @NonNull TextView addressTv,
      @NonNull TitleBarBinding2 baseTitle, @NonNull TextView completedTimeTv,
      @NonNull TextView copyBtn, @NonNull TextView dateTv, @NonNull TextView guaHaoStartTv,
      @NonNull LinearLayout guaHaoDetailLayout, @NonNull TextView nameTv,
      @NonNull TextView payMangeTv, @NonNull TextView payMethodTv,
      @NonNull LinearLayout seeAddressLayout, @NonNull LinearLayout seeDateLayout,
      @NonNull LinearLayout seeTimeLayout, @NonNull TextView timeTv,
      @NonNull LinearLayout yuYueNumberLayout) {
    this.rootView = rootView;
    this.numberTv = numberTv;
    this.orderDoctorNameTv = orderDoctorNameTv;
    this.orderDoctorPhotoIv = orderDoctorPhotoIv;
    this.orderModelTv = orderModelTv;
    this.orderNumberTv = orderNumberTv;
    this.addressTv = addressTv;
    this.baseTitle = baseTitle;
    this.completedTimeTv = completedTimeTv;
    this.copyBtn = copyBtn;
    this.dateTv = dateTv;
    this.guaHaoStartTv = guaHaoStartTv;
    this.guaHaoDetailLayout = guaHaoDetailLayout;
    this.nameTv = nameTv;
    this.payMangeTv = payMangeTv;
    this.payMethodTv = payMethodTv;
    this.seeAddressLayout = seeAddressLayout;
    this.seeDateLayout = seeDateLayout;
    this.seeTimeLayout = seeTimeLayout;
    this.timeTv = timeTv;
    this.yuYueNumberLayout = yuYueNumberLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout. This is checked only by the cast in the return statement,
   * which runs after all twenty lookups have succeeded.
   */
  @NonNull
  public static GuaHaoOrderDetailBinding bind(@NonNull View rootView) {
    // Remembers the id of the current lookup so the code after the block can report which one
    // failed.
    int id;
    // A failed lookup breaks out of this block past the return; the only other way out is
    // returning the finished binding.
    missingId: {
      // Lookups go in this fixed order and stop at the first null, so when several views are
      // missing only the earliest one here is named in the exception.
      id = R.id.Number_TV;
      TextView numberTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.OrderDoctorName_TV;
      TextView orderDoctorNameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDoctorNameTv == null) {
        break missingId;
      }

      id = R.id.OrderDoctorPhoto_ENIV;
      ImageView orderDoctorPhotoIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDoctorPhotoIv == null) {
        break missingId;
      }

      id = R.id.OrderModel_TV;
      TextView orderModelTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderModelTv == null) {
        break missingId;
      }

      id = R.id.OrderNumber_TV;
      TextView orderNumberTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTv == null) {
        break missingId;
      }

      id = R.id.addressTV;
      TextView addressTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      // The included title is fetched as a plain View because it is passed on to
      // TitleBarBinding2.bind rather than stored directly.
      id = R.id.base_title;
      View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // Runs only after the null check above; nothing here catches an exception from the nested
      // bind, so any such exception propagates out of this method.
      TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

      id = R.id.completedTime_TV;
      TextView completedTimeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (completedTimeTv == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      TextView copyBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.guaHaoStartTv;
      TextView guaHaoStartTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guaHaoStartTv == null) {
        break missingId;
      }

      id = R.id.lin_guahao_detail;
      LinearLayout guaHaoDetailLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guaHaoDetailLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.payMangeTv;
      TextView payMangeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payMangeTv == null) {
        break missingId;
      }

      id = R.id.payMethodTv;
      TextView payMethodTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payMethodTv == null) {
        break missingId;
      }

      id = R.id.seeAddressLL;
      LinearLayout seeAddressLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seeAddressLayout == null) {
        break missingId;
      }

      id = R.id.seeDateLL;
      LinearLayout seeDateLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seeDateLayout == null) {
        break missingId;
      }

      id = R.id.seeTimeLL;
      LinearLayout seeTimeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seeTimeLayout == null) {
        break missingId;
      }

      id = R.id.timeTV;
      TextView timeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.yuYueNumberLL;
      LinearLayout yuYueNumberLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (yuYueNumberLayout == null) {
        break missingId;
      }

      // The final cast throws ClassCastException if the root is not a LinearLayout, even though
      // every child was found.
      return new GuaHaoOrderDetailBinding((LinearLayout) rootView, numberTv, orderDoctorNameTv,
          orderDoctorPhotoIv, orderModelTv, orderNumberTv, addressTv, binding_baseTitle,
          completedTimeTv, copyBtn, dateTv, guaHaoStartTv, guaHaoDetailLayout, nameTv, payMangeTv,
          payMethodTv, seeAddressLayout, seeDateLayout, seeTimeLayout, timeTv, yuYueNumberLayout);
    }
    // id still holds the value set by the failed step, so getResourceName yields that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name; for example, a missing dateTv gives a
    // message ending in id/dateTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuaHaoOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails when addView is called on it.
   */
  @NonNull
  public static GuaHaoOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the layout root itself; parent is
    // still passed so the inflater uses its layout params type for the root.
    View root = inflater.inflate(R.layout.activity_gua_hao_order_detail, parent, false);
    // Attaching happens before bind, so the view is already in parent if a required child turns
    // out to be missing.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
