/*
 * Holds typed references to the child views of a layout whose root is a LinearLayout, resolved
 * once so callers can read them as plain final fields. The class offers only bind and no inflate
 * method, so the caller must obtain the root view first and pass it in. bind looks up each child
 * in a fixed order and stops at the first lookup that returns null, throwing with that resource's
 * name. If every lookup succeeds, bind passes all the views to the private constructor, so an
 * instance never exists with a null field. getRoot returns the same root view that was given to
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class RecordDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after its cast to LinearLayout and returned unchanged by
   * getRoot. It is private, unlike the child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field from here down is final, is set only by the constructor, and holds the view
   * that bind found for the matching id. None is reassigned, so a reference read from this binding
   * always stays the same for the binding's lifetime.
   */
  @NonNull
  public final TextView cakeDetailTv;

  @NonNull
  public final TextView fallIllDetailTv;

  @NonNull
  public final ImageView fiveImage;

  @NonNull
  public final ImageView fourImage;

  @NonNull
  public final TextView fuShiDetailTv;

  /**
   * Fields taken from snake_case ids use the camelCase form of that id, for example
   * item_chouchou_detail becoming itemChouchouDetail. Camel-case ids such as cakeDetailTv keep
   * their exact spelling. That naming is the only link a reader has between a field and its entry
   * in the layout, apart from the one exception recorded at its lookup.
   */
  @NonNull
  public final LinearLayout itemChouchouDetail;

  @NonNull
  public final LinearLayout itemDrugsDetail;

  @NonNull
  public final LinearLayout itemFushiDetail;

  @NonNull
  public final LinearLayout itemSickDetail;

  @NonNull
  public final LinearLayout itemSleepDetail;

  @NonNull
  public final TextView itemSleepIng;

  @NonNull
  public final LinearLayout itemWeiyangDetail;

  @NonNull
  public final TextView itemWeiyangIng;

  @NonNull
  public final LinearLayout linChouchouItem;

  @NonNull
  public final LinearLayout linDrugsItem;

  @NonNull
  public final LinearLayout linFushiItem;

  @NonNull
  public final LinearLayout linSickItem;

  @NonNull
  public final LinearLayout linSleepItem;

  @NonNull
  public final LinearLayout linWeiyangItem;

  @NonNull
  public final TextView medicineDetailTv;

  @NonNull
  public final ImageView oneImage;

  @NonNull
  public final TextView recodeCakeTv;

  @NonNull
  public final TextView recodeFallIllTv;

  @NonNull
  public final TextView recodeFuShiTv;

  @NonNull
  public final TextView recodeMedicineTv;

  @NonNull
  public final TextView recodeSleepTv;

  @NonNull
  public final TextView recodeWeiYangTv;

  @NonNull
  public final ImageView sixImage;

  @NonNull
  public final TextView sleepDetailTv;

  @NonNull
  public final ImageView threeImage;

  @NonNull
  public final TextView tvChouchouTime;

  @NonNull
  public final TextView tvChouchouTitle;

  @NonNull
  public final TextView tvDrugsTime;

  @NonNull
  public final TextView tvDrugsTitle;

  @NonNull
  public final TextView tvFushiTime;

  @NonNull
  public final TextView tvFushiTitle;

  @NonNull
  public final TextView tvSickDetail;

  @NonNull
  public final TextView tvSickTime;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvSleepTitle;

  @NonNull
  public final TextView tvWeiyangTime;

  @NonNull
  public final TextView tvWeiyangTitle1;

  @NonNull
  public final TextView tvWeiyangTitle2;

  @NonNull
  public final ImageView twoImage;

  @NonNull
  public final TextView weiYangDetailTv;

  /**
   * Private, so bind is the only way to build an instance. It takes the root, then the children in
   * the same order as the fields are declared. Many neighbouring parameters share the type
   * TextView or LinearLayout, so swapping two arguments in the call from bind still compiles and
   * silently gives a field the wrong view. When adding or removing a view, keep the field list,
   * this parameter list and the call in bind in the same order.
   */
  private RecordDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView cakeDetailTv,
      @NonNull TextView fallIllDetailTv, @NonNull ImageView fiveImage, @NonNull ImageView fourImage,
      @NonNull TextView fuShiDetailTv, @NonNull LinearLayout itemChouchouDetail,
      @NonNull LinearLayout itemDrugsDetail, @NonNull LinearLayout itemFushiDetail,
      @NonNull LinearLayout itemSickDetail, @NonNull LinearLayout itemSleepDetail,
      @NonNull TextView itemSleepIng, @NonNull LinearLayout itemWeiyangDetail,
      @NonNull TextView itemWeiyangIng, @NonNull LinearLayout linChouchouItem,
      @NonNull LinearLayout linDrugsItem, @NonNull LinearLayout linFushiItem,
      @NonNull LinearLayout linSickItem, @NonNull LinearLayout linSleepItem,
      @NonNull LinearLayout linWeiyangItem, @NonNull TextView medicineDetailTv,
      @NonNull ImageView oneImage, @NonNull TextView recodeCakeTv,
      @NonNull TextView recodeFallIllTv, @NonNull TextView recodeFuShiTv,
      @NonNull TextView recodeMedicineTv, @NonNull TextView recodeSleepTv,
      @NonNull TextView recodeWeiYangTv, @NonNull ImageView sixImage,
      @NonNull TextView sleepDetailTv, @NonNull ImageView threeImage,
      @NonNull TextView tvChouchouTime, @NonNull TextView tvChouchouTitle,
      @NonNull TextView tvDrugsTime, @NonNull TextView tvDrugsTitle, @NonNull TextView tvFushiTime,
      @NonNull TextView tvFushiTitle, @NonNull TextView tvSickDetail, @NonNull TextView tvSickTime,
      @NonNull TextView tvSleepTime, @NonNull TextView tvSleepTitle,
      @NonNull TextView tvWeiyangTime, @NonNull TextView tvWeiyangTitle1,
      @NonNull TextView tvWeiyangTitle2, @NonNull ImageView twoImage,
      @NonNull TextView weiYangDetailTv) {
    // Plain assignments with no checks of their own. The non-null guarantee rests entirely on bind
    // having tested each value before calling here.
    this.rootView = rootView;
    this.cakeDetailTv = cakeDetailTv;
    this.fallIllDetailTv = fallIllDetailTv;
    this.fiveImage = fiveImage;
    this.fourImage = fourImage;
    this.fuShiDetailTv = fuShiDetailTv;
    this.itemChouchouDetail = itemChouchouDetail;
    this.itemDrugsDetail = itemDrugsDetail;
    this.itemFushiDetail = itemFushiDetail;
    this.itemSickDetail = itemSickDetail;
    this.itemSleepDetail = itemSleepDetail;
    this.itemSleepIng = itemSleepIng;
    this.itemWeiyangDetail = itemWeiyangDetail;
    this.itemWeiyangIng = itemWeiyangIng;
    this.linChouchouItem = linChouchouItem;
    this.linDrugsItem = linDrugsItem;
    this.linFushiItem = linFushiItem;
    this.linSickItem = linSickItem;
    this.linSleepItem = linSleepItem;
    this.linWeiyangItem = linWeiyangItem;
    this.medicineDetailTv = medicineDetailTv;
    this.oneImage = oneImage;
    this.recodeCakeTv = recodeCakeTv;
    this.recodeFallIllTv = recodeFallIllTv;
    this.recodeFuShiTv = recodeFuShiTv;
    this.recodeMedicineTv = recodeMedicineTv;
    this.recodeSleepTv = recodeSleepTv;
    this.recodeWeiYangTv = recodeWeiYangTv;
    this.sixImage = sixImage;
    this.sleepDetailTv = sleepDetailTv;
    this.threeImage = threeImage;
    this.tvChouchouTime = tvChouchouTime;
    this.tvChouchouTitle = tvChouchouTitle;
    this.tvDrugsTime = tvDrugsTime;
    this.tvDrugsTitle = tvDrugsTitle;
    this.tvFushiTime = tvFushiTime;
    this.tvFushiTitle = tvFushiTitle;
    this.tvSickDetail = tvSickDetail;
    this.tvSickTime = tvSickTime;
    this.tvSleepTime = tvSleepTime;
    this.tvSleepTitle = tvSleepTitle;
    this.tvWeiyangTime = tvWeiyangTime;
    this.tvWeiyangTitle1 = tvWeiyangTitle1;
    this.tvWeiyangTitle2 = tvWeiyangTitle2;
    this.twoImage = twoImage;
    this.weiYangDetailTv = weiYangDetailTv;
  }

  /**
   * Overrides with the covariant return type LinearLayout instead of View, so callers that need
   * layout-specific methods avoid a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a root that is a LinearLayout and contains every listed id. A missing id throws
   * NullPointerException naming that resource. A root of another type throws ClassCastException at
   * the final cast, but only once all lookups have passed.
   */
  @NonNull
  public static RecordDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      // The id variable is overwritten before each lookup and never reset. Whichever lookup fails
      // therefore leaves exactly its own id here for the error path after the block.
      id = R.id.cakeDetailTv;
      TextView cakeDetailTv = ViewFinder.findChildById(rootView, id);
      if (cakeDetailTv == null) {
        break missingId;
      }

      id = R.id.fallIllDetailTv;
      TextView fallIllDetailTv = ViewFinder.findChildById(rootView, id);
      if (fallIllDetailTv == null) {
        break missingId;
      }

      id = R.id.fiveImage;
      ImageView fiveImage = ViewFinder.findChildById(rootView, id);
      if (fiveImage == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are missing at once. If both
      // fourImage and sixImage are absent, fourImage is checked first, so it is the one named and
      // sixImage is never looked up.
      id = R.id.fourImage;
      ImageView fourImage = ViewFinder.findChildById(rootView, id);
      if (fourImage == null) {
        break missingId;
      }

      id = R.id.fuShiDetailTv;
      TextView fuShiDetailTv = ViewFinder.findChildById(rootView, id);
      if (fuShiDetailTv == null) {
        break missingId;
      }

      // The snake_case ids begin here. Their position in the sequence only matters for which
      // missing id gets reported, not for the result when all are present.
      id = R.id.item_chouchou_detail;
      LinearLayout itemChouchouDetail = ViewFinder.findChildById(rootView, id);
      if (itemChouchouDetail == null) {
        break missingId;
      }

      id = R.id.item_drugs_detail;
      LinearLayout itemDrugsDetail = ViewFinder.findChildById(rootView, id);
      if (itemDrugsDetail == null) {
        break missingId;
      }

      id = R.id.item_fushi_detail;
      LinearLayout itemFushiDetail = ViewFinder.findChildById(rootView, id);
      if (itemFushiDetail == null) {
        break missingId;
      }

      id = R.id.item_sick_detail;
      LinearLayout itemSickDetail = ViewFinder.findChildById(rootView, id);
      if (itemSickDetail == null) {
        break missingId;
      }

      id = R.id.item_sleep_detail;
      LinearLayout itemSleepDetail = ViewFinder.findChildById(rootView, id);
      if (itemSleepDetail == null) {
        break missingId;
      }

      // Although its name starts like the LinearLayout entries around it, item_sleep_ing is looked
      // up and stored as a TextView. The same holds for item_weiyang_ing below.
      id = R.id.item_sleep_ing;
      TextView itemSleepIng = ViewFinder.findChildById(rootView, id);
      if (itemSleepIng == null) {
        break missingId;
      }

      id = R.id.item_weiyang_detail;
      LinearLayout itemWeiyangDetail = ViewFinder.findChildById(rootView, id);
      if (itemWeiyangDetail == null) {
        break missingId;
      }

      id = R.id.item_weiyang_ing;
      TextView itemWeiyangIng = ViewFinder.findChildById(rootView, id);
      if (itemWeiyangIng == null) {
        break missingId;
      }

      id = R.id.lin_chouchou_item;
      LinearLayout linChouchouItem = ViewFinder.findChildById(rootView, id);
      if (linChouchouItem == null) {
        break missingId;
      }

      id = R.id.lin_drugs_item;
      LinearLayout linDrugsItem = ViewFinder.findChildById(rootView, id);
      if (linDrugsItem == null) {
        break missingId;
      }

      id = R.id.lin_fushi_item;
      LinearLayout linFushiItem = ViewFinder.findChildById(rootView, id);
      if (linFushiItem == null) {
        break missingId;
      }

      id = R.id.lin_sick_item;
      LinearLayout linSickItem = ViewFinder.findChildById(rootView, id);
      if (linSickItem == null) {
        break missingId;
      }

      id = R.id.lin_sleep_item;
      LinearLayout linSleepItem = ViewFinder.findChildById(rootView, id);
      if (linSleepItem == null) {
        break missingId;
      }

      id = R.id.lin_weiyang_item;
      LinearLayout linWeiyangItem = ViewFinder.findChildById(rootView, id);
      if (linWeiyangItem == null) {
        break missingId;
      }

      id = R.id.medicineDetailTv;
      TextView medicineDetailTv = ViewFinder.findChildById(rootView, id);
      if (medicineDetailTv == null) {
        break missingId;
      }

      id = R.id.oneImage;
      ImageView oneImage = ViewFinder.findChildById(rootView, id);
      if (oneImage == null) {
        break missingId;
      }

      id = R.id.recodeCakeTv;
      TextView recodeCakeTv = ViewFinder.findChildById(rootView, id);
      if (recodeCakeTv == null) {
        break missingId;
      }

      id = R.id.recodeFallIllTv;
      TextView recodeFallIllTv = ViewFinder.findChildById(rootView, id);
      if (recodeFallIllTv == null) {
        break missingId;
      }

      id = R.id.recodeFuShiTv;
      TextView recodeFuShiTv = ViewFinder.findChildById(rootView, id);
      if (recodeFuShiTv == null) {
        break missingId;
      }

      // The id is spelled recodeMedicianeTv, while the local variable and the field are
      // recodeMedicineTv. If this lookup fails, the error message shows the id's spelling, not the
      // field's. A search of the layout by the field's name will not find this view.
      id = R.id.recodeMedicianeTv;
      TextView recodeMedicineTv = ViewFinder.findChildById(rootView, id);
      if (recodeMedicineTv == null) {
        break missingId;
      }

      id = R.id.recodeSleepTv;
      TextView recodeSleepTv = ViewFinder.findChildById(rootView, id);
      if (recodeSleepTv == null) {
        break missingId;
      }

      id = R.id.recodeWeiYangTv;
      TextView recodeWeiYangTv = ViewFinder.findChildById(rootView, id);
      if (recodeWeiYangTv == null) {
        break missingId;
      }

      id = R.id.sixImage;
      ImageView sixImage = ViewFinder.findChildById(rootView, id);
      if (sixImage == null) {
        break missingId;
      }

      id = R.id.sleepDetailTv;
      TextView sleepDetailTv = ViewFinder.findChildById(rootView, id);
      if (sleepDetailTv == null) {
        break missingId;
      }

      id = R.id.threeImage;
      ImageView threeImage = ViewFinder.findChildById(rootView, id);
      if (threeImage == null) {
        break missingId;
      }

      id = R.id.tv_chouchou_time;
      TextView tvChouchouTime = ViewFinder.findChildById(rootView, id);
      if (tvChouchouTime == null) {
        break missingId;
      }

      id = R.id.tv_chouchou_title;
      TextView tvChouchouTitle = ViewFinder.findChildById(rootView, id);
      if (tvChouchouTitle == null) {
        break missingId;
      }

      id = R.id.tv_drugs_time;
      TextView tvDrugsTime = ViewFinder.findChildById(rootView, id);
      if (tvDrugsTime == null) {
        break missingId;
      }

      id = R.id.tv_drugs_title;
      TextView tvDrugsTitle = ViewFinder.findChildById(rootView, id);
      if (tvDrugsTitle == null) {
        break missingId;
      }

      id = R.id.tv_fushi_time;
      TextView tvFushiTime = ViewFinder.findChildById(rootView, id);
      if (tvFushiTime == null) {
        break missingId;
      }

      id = R.id.tv_fushi_title;
      TextView tvFushiTitle = ViewFinder.findChildById(rootView, id);
      if (tvFushiTitle == null) {
        break missingId;
      }

      id = R.id.tv_sick_detail;
      TextView tvSickDetail = ViewFinder.findChildById(rootView, id);
      if (tvSickDetail == null) {
        break missingId;
      }

      id = R.id.tv_sick_time;
      TextView tvSickTime = ViewFinder.findChildById(rootView, id);
      if (tvSickTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time;
      TextView tvSleepTime = ViewFinder.findChildById(rootView, id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_title;
      TextView tvSleepTitle = ViewFinder.findChildById(rootView, id);
      if (tvSleepTitle == null) {
        break missingId;
      }

      id = R.id.tv_weiyang_time;
      TextView tvWeiyangTime = ViewFinder.findChildById(rootView, id);
      if (tvWeiyangTime == null) {
        break missingId;
      }

      // tv_weiyang_title1 and tv_weiyang_title2 are separate ids bound to separate fields, and
      // each must be present on its own for bind to succeed.
      id = R.id.tv_weiyang_title1;
      TextView tvWeiyangTitle1 = ViewFinder.findChildById(rootView, id);
      if (tvWeiyangTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_weiyang_title2;
      TextView tvWeiyangTitle2 = ViewFinder.findChildById(rootView, id);
      if (tvWeiyangTitle2 == null) {
        break missingId;
      }

      id = R.id.twoImage;
      ImageView twoImage = ViewFinder.findChildById(rootView, id);
      if (twoImage == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means every lookup in the block returned
      // a view.
      id = R.id.weiYangDetailTv;
      TextView weiYangDetailTv = ViewFinder.findChildById(rootView, id);
      if (weiYangDetailTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, and the compiler will not
      // catch a swap between two views of the same type. The cast is the only remaining way bind
      // can fail at this point.
      return new RecordDetailBinding((LinearLayout) rootView, cakeDetailTv, fallIllDetailTv,
          fiveImage, fourImage, fuShiDetailTv, itemChouchouDetail, itemDrugsDetail,
          itemFushiDetail, itemSickDetail, itemSleepDetail, itemSleepIng, itemWeiyangDetail,
          itemWeiyangIng, linChouchouItem, linDrugsItem, linFushiItem, linSickItem, linSleepItem,
          linWeiyangItem, medicineDetailTv, oneImage, recodeCakeTv, recodeFallIllTv, recodeFuShiTv,
          recodeMedicineTv, recodeSleepTv, recodeWeiYangTv, sixImage, sleepDetailTv, threeImage,
          tvChouchouTime, tvChouchouTitle, tvDrugsTime, tvDrugsTitle, tvFushiTime, tvFushiTitle,
          tvSickDetail, tvSickTime, tvSleepTime, tvSleepTitle, tvWeiyangTime, tvWeiyangTitle1,
          tvWeiyangTitle2, twoImage, weiYangDetailTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry resource name. For example, if tv_sick_time is the first lookup to return
    // null, the message shows that entry's name rather than a bare integer. The exception is
    // thrown as NullPointerException, the same type used by the inflate-capable binding in this
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
