package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Blood sugar block of the health file: the four readings with their type icons and the record and
 * detail links. Bound from an include; there is no inflate method.
 */
public final class XueTangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout currentDateXueTangLl;

  @NonNull
  public final TextView recodeXueTangDateTv;

  @NonNull
  public final TextView xueTangPartOne;

  @NonNull
  public final ImageView typeOneIv;

  @NonNull
  public final TextView xueTangPartTwo;

  @NonNull
  public final ImageView typeTwoIv;

  @NonNull
  public final TextView xueTangPartThree;

  @NonNull
  public final ImageView typeThreeIv;

  @NonNull
  public final TextView xueTangPartFour;

  @NonNull
  public final ImageView typeFourIv;

  @NonNull
  public final TextView lookXueTangDetailTv;

  @NonNull
  public final LinearLayout recodeXueTangLl;

  @NonNull
  public final TextView recodeXueTangTv;

  @NonNull
  public final TextView noDataRecodeXueTangTv;

  private XueTangBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout currentDateXueTangLl,
      @NonNull TextView recodeXueTangDateTv, @NonNull TextView xueTangPartOne,
      @NonNull ImageView typeOneIv, @NonNull TextView xueTangPartTwo, @NonNull ImageView typeTwoIv,
      @NonNull TextView xueTangPartThree, @NonNull ImageView typeThreeIv,
      @NonNull TextView xueTangPartFour, @NonNull ImageView typeFourIv,
      @NonNull TextView lookXueTangDetailTv, @NonNull LinearLayout recodeXueTangLl,
      @NonNull TextView recodeXueTangTv, @NonNull TextView noDataRecodeXueTangTv) {
    this.rootView = rootView;
    this.currentDateXueTangLl = currentDateXueTangLl;
    this.recodeXueTangDateTv = recodeXueTangDateTv;
    this.xueTangPartOne = xueTangPartOne;
    this.typeOneIv = typeOneIv;
    this.xueTangPartTwo = xueTangPartTwo;
    this.typeTwoIv = typeTwoIv;
    this.xueTangPartThree = xueTangPartThree;
    this.typeThreeIv = typeThreeIv;
    this.xueTangPartFour = xueTangPartFour;
    this.typeFourIv = typeFourIv;
    this.lookXueTangDetailTv = lookXueTangDetailTv;
    this.recodeXueTangLl = recodeXueTangLl;
    this.recodeXueTangTv = recodeXueTangTv;
    this.noDataRecodeXueTangTv = noDataRecodeXueTangTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XueTangBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.current_date_xue_tang_ll;
      LinearLayout currentDateXueTangLl = ViewBindings.findChildViewById(rootView, id);
      if (currentDateXueTangLl == null) {
        break missingId;
      }

      id = R.id.recode_xue_tang_date_tv;
      TextView recodeXueTangDateTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeXueTangDateTv == null) {
        break missingId;
      }

      id = R.id.xue_tang_part_one;
      TextView xueTangPartOne = ViewBindings.findChildViewById(rootView, id);
      if (xueTangPartOne == null) {
        break missingId;
      }

      id = R.id.type_one_iv;
      ImageView typeOneIv = ViewBindings.findChildViewById(rootView, id);
      if (typeOneIv == null) {
        break missingId;
      }

      id = R.id.xue_tang_part_two;
      TextView xueTangPartTwo = ViewBindings.findChildViewById(rootView, id);
      if (xueTangPartTwo == null) {
        break missingId;
      }

      id = R.id.type_two_iv;
      ImageView typeTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (typeTwoIv == null) {
        break missingId;
      }

      id = R.id.xue_tang_part_three;
      TextView xueTangPartThree = ViewBindings.findChildViewById(rootView, id);
      if (xueTangPartThree == null) {
        break missingId;
      }

      id = R.id.type_three_iv;
      ImageView typeThreeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeThreeIv == null) {
        break missingId;
      }

      id = R.id.xue_tang_part_four;
      TextView xueTangPartFour = ViewBindings.findChildViewById(rootView, id);
      if (xueTangPartFour == null) {
        break missingId;
      }

      id = R.id.type_four_iv;
      ImageView typeFourIv = ViewBindings.findChildViewById(rootView, id);
      if (typeFourIv == null) {
        break missingId;
      }

      id = R.id.look_xue_tang_detail_tv;
      TextView lookXueTangDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (lookXueTangDetailTv == null) {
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

      id = R.id.no_data_recode_xue_tang_tv;
      TextView noDataRecodeXueTangTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataRecodeXueTangTv == null) {
        break missingId;
      }
      return new XueTangBinding((LinearLayout) rootView, currentDateXueTangLl, recodeXueTangDateTv,
          xueTangPartOne, typeOneIv, xueTangPartTwo, typeTwoIv, xueTangPartThree, typeThreeIv,
          xueTangPartFour, typeFourIv, lookXueTangDetailTv, recodeXueTangLl, recodeXueTangTv,
          noDataRecodeXueTangTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
