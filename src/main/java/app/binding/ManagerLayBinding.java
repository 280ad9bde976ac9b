package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Care records block of the baby health file: feeding, sleep, toilet, complementary food, medicine
 * and sickness rows with their add buttons. Bound from an include; there is no inflate method.
 */
public final class ManagerLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feedingLay;

  @NonNull
  public final LinearLayout feedRecordLay;

  @NonNull
  public final LinearLayout feedLay;

  @NonNull
  public final TextView feedTypeTv;

  @NonNull
  public final TextView feedTimeTv;

  @NonNull
  public final TextView feedDurationTv;

  @NonNull
  public final TextView addFeedBtn;

  @NonNull
  public final LinearLayout sleepingLay;

  @NonNull
  public final LinearLayout sleepRecordLay;

  @NonNull
  public final LinearLayout sleepLay;

  @NonNull
  public final TextView sleepPeriodTv;

  @NonNull
  public final TextView sleepDurationTv;

  @NonNull
  public final TextView addSleepBtn;

  @NonNull
  public final LinearLayout babaLay;

  @NonNull
  public final TextView babaShapeTv;

  @NonNull
  public final TextView babaTimeTv;

  @NonNull
  public final TextView addBabaBtn;

  @NonNull
  public final LinearLayout compleFeedLay;

  @NonNull
  public final TextView compleFeedTv;

  @NonNull
  public final TextView compleFeedTimeTv;

  @NonNull
  public final TextView addCompleFeedBtn;

  @NonNull
  public final LinearLayout medicLay;

  @NonNull
  public final TextView medicNameTv;

  @NonNull
  public final TextView medicTimeTv;

  @NonNull
  public final TextView addMedicBtn;

  @NonNull
  public final LinearLayout sickLay;

  @NonNull
  public final TextView sickDescTv;

  @NonNull
  public final TextView sickTimeTv;

  @NonNull
  public final TextView addSickBtn;

  private ManagerLayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout feedingLay,
      @NonNull LinearLayout feedRecordLay, @NonNull LinearLayout feedLay,
      @NonNull TextView feedTypeTv, @NonNull TextView feedTimeTv, @NonNull TextView feedDurationTv,
      @NonNull TextView addFeedBtn, @NonNull LinearLayout sleepingLay,
      @NonNull LinearLayout sleepRecordLay, @NonNull LinearLayout sleepLay,
      @NonNull TextView sleepPeriodTv, @NonNull TextView sleepDurationTv,
      @NonNull TextView addSleepBtn, @NonNull LinearLayout babaLay, @NonNull TextView babaShapeTv,
      @NonNull TextView babaTimeTv, @NonNull TextView addBabaBtn,
      @NonNull LinearLayout compleFeedLay, @NonNull TextView compleFeedTv,
      @NonNull TextView compleFeedTimeTv, @NonNull TextView addCompleFeedBtn,
      @NonNull LinearLayout medicLay, @NonNull TextView medicNameTv, @NonNull TextView medicTimeTv,
      @NonNull TextView addMedicBtn, @NonNull LinearLayout sickLay, @NonNull TextView sickDescTv,
      @NonNull TextView sickTimeTv, @NonNull TextView addSickBtn) {
    this.rootView = rootView;
    this.feedingLay = feedingLay;
    this.feedRecordLay = feedRecordLay;
    this.feedLay = feedLay;
    this.feedTypeTv = feedTypeTv;
    this.feedTimeTv = feedTimeTv;
    this.feedDurationTv = feedDurationTv;
    this.addFeedBtn = addFeedBtn;
    this.sleepingLay = sleepingLay;
    this.sleepRecordLay = sleepRecordLay;
    this.sleepLay = sleepLay;
    this.sleepPeriodTv = sleepPeriodTv;
    this.sleepDurationTv = sleepDurationTv;
    this.addSleepBtn = addSleepBtn;
    this.babaLay = babaLay;
    this.babaShapeTv = babaShapeTv;
    this.babaTimeTv = babaTimeTv;
    this.addBabaBtn = addBabaBtn;
    this.compleFeedLay = compleFeedLay;
    this.compleFeedTv = compleFeedTv;
    this.compleFeedTimeTv = compleFeedTimeTv;
    this.addCompleFeedBtn = addCompleFeedBtn;
    this.medicLay = medicLay;
    this.medicNameTv = medicNameTv;
    this.medicTimeTv = medicTimeTv;
    this.addMedicBtn = addMedicBtn;
    this.sickLay = sickLay;
    this.sickDescTv = sickDescTv;
    this.sickTimeTv = sickTimeTv;
    this.addSickBtn = addSickBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerLayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feeding_lay;
      LinearLayout feedingLay = ViewBindings.findChildViewById(rootView, id);
      if (feedingLay == null) {
        break missingId;
      }

      id = R.id.feed_record_lay;
      LinearLayout feedRecordLay = ViewBindings.findChildViewById(rootView, id);
      if (feedRecordLay == null) {
        break missingId;
      }

      id = R.id.feed_lay;
      LinearLayout feedLay = ViewBindings.findChildViewById(rootView, id);
      if (feedLay == null) {
        break missingId;
      }

      id = R.id.feed_type_tv;
      TextView feedTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (feedTypeTv == null) {
        break missingId;
      }

      id = R.id.feed_time_tv;
      TextView feedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (feedTimeTv == null) {
        break missingId;
      }

      id = R.id.feed_duration_tv;
      TextView feedDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (feedDurationTv == null) {
        break missingId;
      }

      id = R.id.add_feed_btn;
      TextView addFeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFeedBtn == null) {
        break missingId;
      }

      id = R.id.sleeping_lay;
      LinearLayout sleepingLay = ViewBindings.findChildViewById(rootView, id);
      if (sleepingLay == null) {
        break missingId;
      }

      id = R.id.sleep_record_lay;
      LinearLayout sleepRecordLay = ViewBindings.findChildViewById(rootView, id);
      if (sleepRecordLay == null) {
        break missingId;
      }

      id = R.id.sleep_lay;
      LinearLayout sleepLay = ViewBindings.findChildViewById(rootView, id);
      if (sleepLay == null) {
        break missingId;
      }

      id = R.id.sleep_period_tv;
      TextView sleepPeriodTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepPeriodTv == null) {
        break missingId;
      }

      id = R.id.sleep_duration_tv;
      TextView sleepDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepDurationTv == null) {
        break missingId;
      }

      id = R.id.add_sleep_btn;
      TextView addSleepBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSleepBtn == null) {
        break missingId;
      }

      id = R.id.baba_lay;
      LinearLayout babaLay = ViewBindings.findChildViewById(rootView, id);
      if (babaLay == null) {
        break missingId;
      }

      id = R.id.baba_shape_tv;
      TextView babaShapeTv = ViewBindings.findChildViewById(rootView, id);
      if (babaShapeTv == null) {
        break missingId;
      }

      id = R.id.baba_time_tv;
      TextView babaTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (babaTimeTv == null) {
        break missingId;
      }

      id = R.id.add_baba_btn;
      TextView addBabaBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBabaBtn == null) {
        break missingId;
      }

      id = R.id.comple_feed_lay;
      LinearLayout compleFeedLay = ViewBindings.findChildViewById(rootView, id);
      if (compleFeedLay == null) {
        break missingId;
      }

      id = R.id.comple_feed_tv;
      TextView compleFeedTv = ViewBindings.findChildViewById(rootView, id);
      if (compleFeedTv == null) {
        break missingId;
      }

      id = R.id.comple_feed_time_tv;
      TextView compleFeedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (compleFeedTimeTv == null) {
        break missingId;
      }

      id = R.id.add_comple_feed_btn;
      TextView addCompleFeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCompleFeedBtn == null) {
        break missingId;
      }

      id = R.id.medic_lay;
      LinearLayout medicLay = ViewBindings.findChildViewById(rootView, id);
      if (medicLay == null) {
        break missingId;
      }

      id = R.id.medic_name_tv;
      TextView medicNameTv = ViewBindings.findChildViewById(rootView, id);
      if (medicNameTv == null) {
        break missingId;
      }

      id = R.id.medic_time_tv;
      TextView medicTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (medicTimeTv == null) {
        break missingId;
      }

      id = R.id.add_medic_btn;
      TextView addMedicBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMedicBtn == null) {
        break missingId;
      }

      id = R.id.sick_lay;
      LinearLayout sickLay = ViewBindings.findChildViewById(rootView, id);
      if (sickLay == null) {
        break missingId;
      }

      id = R.id.sick_desc_tv;
      TextView sickDescTv = ViewBindings.findChildViewById(rootView, id);
      if (sickDescTv == null) {
        break missingId;
      }

      id = R.id.sick_time_tv;
      TextView sickTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (sickTimeTv == null) {
        break missingId;
      }

      id = R.id.add_sick_btn;
      TextView addSickBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSickBtn == null) {
        break missingId;
      }
      return new ManagerLayBinding((LinearLayout) rootView, feedingLay, feedRecordLay, feedLay,
          feedTypeTv, feedTimeTv, feedDurationTv, addFeedBtn, sleepingLay, sleepRecordLay, sleepLay,
          sleepPeriodTv, sleepDurationTv, addSleepBtn, babaLay, babaShapeTv, babaTimeTv, addBabaBtn,
          compleFeedLay, compleFeedTv, compleFeedTimeTv, addCompleFeedBtn, medicLay, medicNameTv,
          medicTimeTv, addMedicBtn, sickLay, sickDescTv, sickTimeTv, addSickBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
