/*
 * Inflates or binds the medication order detail screen and exposes its views as typed, non-null
 * fields. inflate builds the layout without attaching it, adds it to the parent if asked, and then
 * delegates to bind. bind looks up twenty-three ids in a fixed order and passes the results to the
 * private constructor. Several ids are looked up twice, so pairs of fields hold one shared view
 * instance. Any missing view stops bind with an exception that names the first id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.CustomListView;
import com.minovio.health.widget.basetools.BaseTitle;

/**
 * Typed handles to the views of activity_medic_order_detail. An instance exists only after bind
 * has found every listed id, so no field is ever null. viewLogisticsBtn is btn_logistic,
 * userNameTv and addressTv the medic_logistic username and addr views, logisticsNoTv
 * medic_logistic_logi_num.
 */
public final class MedicOrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * Holds the same view object as viewLogisticsBtn, since both are found by btn_logistic, so text
   * or listeners set through one show through the other.
   */
  @NonNull
  public final TextView btnLogistic;

  /**
   * Found by the id copyBtn, so this field name does not follow the layout id the way the others
   * do.
   */
  @NonNull
  public final TextView copyOrderNumBtn;

  /**
   * A CustomListView found by medic_listview; if the layout puts another class there, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomListView medicList;

  /**
   * Holds the same instance as addressTv, and medicLogisticUsername holds the same instance as
   * userNameTv.
   */
  @NonNull
  public final TextView medicLogisticAddr;

  @NonNull
  public final ImageView medicLogisticImage;

  @NonNull
  public final TextView medicLogisticLogiNum;

  /**
   * Found by medic_logistic_OrderNumTv, whose mixed case must match the layout id exactly.
   */
  @NonNull
  public final TextView orderNumTv;

  @NonNull
  public final TextView logisticsNoTv;

  @NonNull
  public final TextView medicLogisticUsername;

  @NonNull
  public final ScrollView mscrollview;

  @NonNull
  public final RelativeLayout relBottom;

  /**
   * Each of row2 to row5 has a tv1 and a tv2 field, bound to the ids row2_tv1 through row5_tv2.
   */
  @NonNull
  public final TextView row2Tv1;

  @NonNull
  public final TextView row2Tv2;

  @NonNull
  public final TextView row3Tv1;

  @NonNull
  public final TextView row3Tv2;

  @NonNull
  public final TextView row4Tv1;

  @NonNull
  public final TextView row4Tv2;

  @NonNull
  public final TextView row5Tv1;

  @NonNull
  public final TextView row5Tv2;

  @NonNull
  public final TextView viewLogisticsBtn;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView addressTv;

  /**
   * Private and unchecked. The order of the twenty-four parameters must match the argument order
   * in bind exactly, because most share the type TextView, so a swap would compile yet wire the
   * wrong view to a field.
   */
  private MedicOrderDetailBinding(@NonNull RelativeLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull TextView btnLogistic, @NonNull TextView copyOrderNumBtn,
      @NonNull CustomListView medicList, @NonNull TextView medicLogisticAddr,
      @NonNull ImageView medicLogisticImage, @NonNull TextView medicLogisticLogiNum,
      @NonNull TextView orderNumTv, @NonNull TextView logisticsNoTv,
      @NonNull TextView medicLogisticUsername, @NonNull ScrollView mscrollview,
      @NonNull RelativeLayout relBottom, @NonNull TextView row2Tv1, @NonNull TextView row2Tv2,
      @NonNull TextView row3Tv1, @NonNull TextView row3Tv2, @NonNull TextView row4Tv1,
      @NonNull TextView row4Tv2, @NonNull TextView row5Tv1, @NonNull TextView row5Tv2,
          @NonNull TextView viewLogisticsBtn, @NonNull TextView userNameTv,
          @NonNull TextView addressTv) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.btnLogistic = btnLogistic;
    this.copyOrderNumBtn = copyOrderNumBtn;
    this.medicList = medicList;
    this.medicLogisticAddr = medicLogisticAddr;
    this.medicLogisticImage = medicLogisticImage;
    this.medicLogisticLogiNum = medicLogisticLogiNum;
    this.orderNumTv = orderNumTv;
    this.logisticsNoTv = logisticsNoTv;
    this.medicLogisticUsername = medicLogisticUsername;
    this.mscrollview = mscrollview;
    this.relBottom = relBottom;
    this.row2Tv1 = row2Tv1;
    this.row2Tv2 = row2Tv2;
    this.row3Tv1 = row3Tv1;
    this.row3Tv2 = row3Tv2;
    this.row4Tv1 = row4Tv1;
    this.row4Tv2 = row4Tv2;
    this.row5Tv1 = row5Tv1;
    this.row5Tv2 = row5Tv2;
    this.viewLogisticsBtn = viewLogisticsBtn;
    this.userNameTv = userNameTv;
    this.addressTv = addressTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root's layout_ attributes do not become LayoutParams, because
    // there is no parent to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies LayoutParams;
    // attaching, if requested, is done explicitly by the next step.
    View root = inflater.inflate(R.layout.activity_medic_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind throws on any missing id, a mismatch between the layout and this class surfaces
    // at inflate time.
    return bind(root);
  }

  @NonNull
  public static MedicOrderDetailBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    // id always holds the id of the lookup in progress. If, say, copyBtn were missing, baseTitle
    // and btn_logistic would pass, id would be R.id.copyBtn at the break, and the message would
    // name copyBtn.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.btn_logistic;
      TextView btnLogistic = ViewBindings.findChildViewById(rootView, id);
      if (btnLogistic == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      TextView copyOrderNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyOrderNumBtn == null) {
        break missingId;
      }

      id = R.id.medic_listview;
      CustomListView medicList = ViewBindings.findChildViewById(rootView, id);
      if (medicList == null) {
        break missingId;
      }

      id = R.id.medic_logistic_addr;
      TextView medicLogisticAddr = ViewBindings.findChildViewById(rootView, id);
      if (medicLogisticAddr == null) {
        break missingId;
      }

      id = R.id.medic_logistic_image;
      ImageView medicLogisticImage = ViewBindings.findChildViewById(rootView, id);
      if (medicLogisticImage == null) {
        break missingId;
      }

      id = R.id.medic_logistic_logi_num;
      TextView medicLogisticLogiNum = ViewBindings.findChildViewById(rootView, id);
      if (medicLogisticLogiNum == null) {
        break missingId;
      }

      id = R.id.medic_logistic_OrderNumTv;
      TextView orderNumTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumTv == null) {
        break missingId;
      }

      // Repeats the medic_logistic_logi_num lookup made above. Since that lookup already passed,
      // this check cannot fail, and it returns the same view.
      id = R.id.medic_logistic_logi_num;
      TextView logisticsNoTv = ViewBindings.findChildViewById(rootView, id);
      if (logisticsNoTv == null) {
        break missingId;
      }

      id = R.id.medic_logistic_username;
      TextView medicLogisticUsername = ViewBindings.findChildViewById(rootView, id);
      if (medicLogisticUsername == null) {
        break missingId;
      }

      id = R.id.mscrollview;
      ScrollView mscrollview = ViewBindings.findChildViewById(rootView, id);
      if (mscrollview == null) {
        break missingId;
      }

      id = R.id.rel_bottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.row2_tv1;
      TextView row2Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (row2Tv1 == null) {
        break missingId;
      }

      id = R.id.row2_tv2;
      TextView row2Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (row2Tv2 == null) {
        break missingId;
      }

      id = R.id.row3_tv1;
      TextView row3Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (row3Tv1 == null) {
        break missingId;
      }

      id = R.id.row3_tv2;
      TextView row3Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (row3Tv2 == null) {
        break missingId;
      }

      id = R.id.row4_tv1;
      TextView row4Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (row4Tv1 == null) {
        break missingId;
      }

      id = R.id.row4_tv2;
      TextView row4Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (row4Tv2 == null) {
        break missingId;
      }

      id = R.id.row5_tv1;
      TextView row5Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (row5Tv1 == null) {
        break missingId;
      }

      id = R.id.row5_tv2;
      TextView row5Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (row5Tv2 == null) {
        break missingId;
      }

      // The last three lookups repeat btn_logistic, medic_logistic_username and
      // medic_logistic_addr, so like the one above they can only return views already found.
      id = R.id.btn_logistic;
      TextView viewLogisticsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLogisticsBtn == null) {
        break missingId;
      }

      id = R.id.medic_logistic_username;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.medic_logistic_addr;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter list one for one.
      return new MedicOrderDetailBinding((RelativeLayout) rootView, baseTitle, btnLogistic,
          copyOrderNumBtn, medicList, medicLogisticAddr, medicLogisticImage, medicLogisticLogiNum,
          orderNumTv, logisticsNoTv, medicLogisticUsername, mscrollview,
          relBottom, row2Tv1, row2Tv2, row3Tv1, row3Tv2, row4Tv1, row4Tv2, row5Tv1, row5Tv2,
              viewLogisticsBtn, userNameTv, addressTv);
    }
    // Reached only through a break. getResourceName gives the package:type/name form of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
