/*
 * Binds an already inflated blood sugar record view. It has no inflate methods, so the caller must
 * create or include the layout and pass its root to bind. bind resolves eighteen children by id in
 * a fixed order: four type TextViews, four type ImageViews, four part TextViews and six other
 * views. It builds the binding only when all of them are present; otherwise it throws
 * NullPointerException naming the first missing id. The root itself must be a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class BloodSugarRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the LinearLayout cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout currentDateXueTangLl;

  @NonNull
  public final TextView lookXueTangDetailTv;

  @NonNull
  public final TextView noDataRecodeXueTangTv;

  @NonNull
  public final TextView recodeXueTangDateTv;

  @NonNull
  public final LinearLayout recodeXueTangLl;

  @NonNull
  public final TextView recodeXueTangTv;

  /**
   * type1 through type4 use ids of the same names. The image views and part texts below use
   * spelled-out ordinals instead, from type_one_iv to type_four_iv and from xue_tang_part_one to
   * xue_tang_part_four.
   */
  @NonNull
  public final TextView type1;

  @NonNull
  public final TextView type2;

  @NonNull
  public final TextView type3;

  @NonNull
  public final TextView type4;

  /**
   * Declared in the order four, one, three, two rather than numeric order. The constructor and
   * bind follow the same order, so keep all three in step when adding or moving a field.
   */
  @NonNull
  public final ImageView typeFourIv;

  @NonNull
  public final ImageView typeOneIv;

  @NonNull
  public final ImageView typeThreeIv;

  @NonNull
  public final ImageView typeTwoIv;

  /**
   * Same four, one, three, two ordering as the image views above.
   */
  @NonNull
  public final TextView xueTangPartFour;

  @NonNull
  public final TextView xueTangPartOne;

  @NonNull
  public final TextView xueTangPartThree;

  @NonNull
  public final TextView xueTangPartTwo;

  /**
   * Parameters follow field order, and bind passes its arguments positionally. Since most
   * parameters are TextViews, a reordering here would still compile but would swap views between
   * fields.
   */
  private BloodSugarRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout currentDateXueTangLl, @NonNull TextView lookXueTangDetailTv,
      @NonNull TextView noDataRecodeXueTangTv, @NonNull TextView recodeXueTangDateTv,
      @NonNull LinearLayout recodeXueTangLl, @NonNull TextView recodeXueTangTv,
      @NonNull TextView type1, @NonNull TextView type2, @NonNull TextView type3,
      @NonNull TextView type4, @NonNull ImageView typeFourIv, @NonNull ImageView typeOneIv,
      @NonNull ImageView typeThreeIv, @NonNull ImageView typeTwoIv, @NonNull TextView xueTangPartFour,
      @NonNull TextView xueTangPartOne, @NonNull TextView xueTangPartThree,
      @NonNull TextView xueTangPartTwo) {
    this.rootView = rootView;
    this.currentDateXueTangLl = currentDateXueTangLl;
    this.lookXueTangDetailTv = lookXueTangDetailTv;
    this.noDataRecodeXueTangTv = noDataRecodeXueTangTv;
    this.recodeXueTangDateTv = recodeXueTangDateTv;
    this.recodeXueTangLl = recodeXueTangLl;
    this.recodeXueTangTv = recodeXueTangTv;
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
    this.type4 = type4;
    this.typeFourIv = typeFourIv;
    this.typeOneIv = typeOneIv;
    this.typeThreeIv = typeThreeIv;
    this.typeTwoIv = typeTwoIv;
    this.xueTangPartFour = xueTangPartFour;
    this.xueTangPartOne = xueTangPartOne;
    this.xueTangPartThree = xueTangPartThree;
    this.xueTangPartTwo = xueTangPartTwo;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodSugarRecordBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Lookups run in constructor order, and the first one that fails decides the message. For
    // example, with type2 and type_one_iv both absent the message names type2, because it is
    // checked earlier.
    missingId: {
      id = R.id.current_date_xue_tang_ll;
      // The search covers only descendants of rootView. A view with the right id but the wrong
      // class throws ClassCastException here rather than the missing-view error.
      LinearLayout currentDateXueTangLl = ViewBindings.findChildViewById(rootView, id);
      if (currentDateXueTangLl == null) {
        break missingId;
      }

      id = R.id.look_xue_tang_detail_tv;
      TextView lookXueTangDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (lookXueTangDetailTv == null) {
        break missingId;
      }

      id = R.id.no_data_recode_xue_tang_tv;
      TextView noDataRecodeXueTangTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataRecodeXueTangTv == null) {
        break missingId;
      }

      id = R.id.recode_xue_tang_date_tv;
      TextView recodeXueTangDateTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeXueTangDateTv == null) {
        break missingId;
      }

      id = R.id.recode_xue_tang_ll;
      LinearLayout recodeXueTangLl = ViewBindings.findChildViewById(rootView, id);
      if (recodeXueTangLl == null) {
        break missingId;
      }

      id = R.id.recode_xue_tang_tv;
      TextView recodeXueTangTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeXueTangTv == null) {
        break missingId;
      }

      id = R.id.type1;
      TextView type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      TextView type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type3;
      TextView type3 = ViewBindings.findChildViewById(rootView, id);
      if (type3 == null) {
        break missingId;
      }

      id = R.id.type4;
      TextView type4 = ViewBindings.findChildViewById(rootView, id);
      if (type4 == null) {
        break missingId;
      }

      // Image views are checked four, one, three, two, matching the field order.
      id = R.id.type_four_iv;
      ImageView typeFourIv = ViewBindings.findChildViewById(rootView, id);
      if (typeFourIv == null) {
        break missingId;
      }

      id = R.id.type_one_iv;
      ImageView typeOneIv = ViewBindings.findChildViewById(rootView, id);
      if (typeOneIv == null) {
        break missingId;
      }

      id = R.id.type_three_iv;
      ImageView typeThreeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeThreeIv == null) {
        break missingId;
      }

      id = R.id.type_two_iv;
      ImageView typeTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (typeTwoIv == null) {
        break missingId;
      }

      // Part texts are checked four, one, three, two as well.
      id = R.id.xue_tang_part_four;
      TextView xueTangPartFour = ViewBindings.findChildViewById(rootView, id);
      if (xueTangPartFour == null) {
        break missingId;
      }

      id = R.id.xue_tang_part_one;
      TextView xueTangPartOne = ViewBindings.findChildViewById(rootView, id);
      if (xueTangPartOne == null) {
        break missingId;
      }

      id = R.id.xue_tang_part_three;
      TextView xueTangPartThree = ViewBindings.findChildViewById(rootView, id);
      if (xueTangPartThree == null) {
        break missingId;
      }

      id = R.id.xue_tang_part_two;
      TextView xueTangPartTwo = ViewBindings.findChildViewById(rootView, id);
      if (xueTangPartTwo == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type fails with ClassCastException
      // only after every child has been found.
      return new BloodSugarRecordBinding((LinearLayout) rootView, currentDateXueTangLl,
          lookXueTangDetailTv, noDataRecodeXueTangTv, recodeXueTangDateTv, recodeXueTangLl,
          recodeXueTangTv, type1, type2, type3, type4, typeFourIv, typeOneIv, typeThreeIv, typeTwoIv,
          xueTangPartFour, xueTangPartOne, xueTangPartThree, xueTangPartTwo);
    }
    // Builds the message from the resource name of whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
