/*
 * Holds typed references to the children of an already inflated height view: a
 * BabyHeightChartView, a RadioGroup with three RadioButtons, an ImageView and two TextViews, kept
 * in final fields once bind finds them by id. There is no inflate method, so the caller supplies a
 * view tree whose root is a LinearLayout. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so nothing is built from a partial
 * tree.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.BabyHeightChartView;

public final class BabyHeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BabyHeightChartView heightChartView;

  @NonNull
  public final RadioGroup heightRG;

  @NonNull
  public final RadioButton heightRbOne;

  @NonNull
  public final RadioButton heightRbThree;

  @NonNull
  public final RadioButton heightRbTwo;

  @NonNull
  public final ImageView logoH;

  @NonNull
  public final TextView lookHeightHistoryRecode;

  @NonNull
  public final TextView recodeHeightTv;

  private BabyHeightBinding(@NonNull LinearLayout rootView,
      @NonNull BabyHeightChartView heightChartView, @NonNull RadioGroup heightRG,
      @NonNull RadioButton heightRbOne, @NonNull RadioButton heightRbThree,
      @NonNull RadioButton heightRbTwo, @NonNull ImageView logoH,
      @NonNull TextView lookHeightHistoryRecode, @NonNull TextView recodeHeightTv) {
    this.rootView = rootView;
    this.heightChartView = heightChartView;
    this.heightRG = heightRG;
    this.heightRbOne = heightRbOne;
    this.heightRbThree = heightRbThree;
    this.heightRbTwo = heightRbTwo;
    this.logoH = logoH;
    this.lookHeightHistoryRecode = lookHeightHistoryRecode;
    this.recodeHeightTv = recodeHeightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order: heightChartView, heightRG, then the buttons in the order
   * One, Three, Two. If both heightRbTwo and logoH are absent, the error names heightRbTwo because
   * it is checked first.
   */
  @NonNull
  public static BabyHeightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.heightChartView;
      BabyHeightChartView heightChartView = ViewBindings.findChildViewById(rootView, id);
      if (heightChartView == null) {
        break missingId;
      }

      id = R.id.heightRG;
      RadioGroup heightRG = ViewBindings.findChildViewById(rootView, id);
      if (heightRG == null) {
        break missingId;
      }

      id = R.id.heightRbOne;
      RadioButton heightRbOne = ViewBindings.findChildViewById(rootView, id);
      if (heightRbOne == null) {
        break missingId;
      }

      id = R.id.heightRbThree;
      RadioButton heightRbThree = ViewBindings.findChildViewById(rootView, id);
      if (heightRbThree == null) {
        break missingId;
      }

      id = R.id.heightRbTwo;
      RadioButton heightRbTwo = ViewBindings.findChildViewById(rootView, id);
      if (heightRbTwo == null) {
        break missingId;
      }

      id = R.id.logoH;
      ImageView logoH = ViewBindings.findChildViewById(rootView, id);
      if (logoH == null) {
        break missingId;
      }

      id = R.id.lookHeightHistoryRecode;
      TextView lookHeightHistoryRecode = ViewBindings.findChildViewById(rootView, id);
      if (lookHeightHistoryRecode == null) {
        break missingId;
      }

      id = R.id.recodeHeightTv;
      TextView recodeHeightTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeHeightTv == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all eight lookups pass. A root of
      // another type raises ClassCastException instead of the missing-view message.
      return new BabyHeightBinding((LinearLayout) rootView, heightChartView, heightRG, heightRbOne,
          heightRbThree, heightRbTwo, logoH, lookHeightHistoryRecode, recodeHeightTv);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // exact resource, for example R.id.logoH when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
