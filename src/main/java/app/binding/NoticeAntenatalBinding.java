/*
 * Binds the antenatal notice activity layout to typed fields: a nested title-bar binding, an
 * alarm-time button, a date row, a weeks ListView, an alarm RadioButton and six TextViews. inflate
 * creates the view tree detached and can add it to a parent. bind then resolves the eleven
 * children in a fixed order. The first missing id stops the lookups and is reported in a
 * NullPointerException. The fields are final, so a binding keeps pointing at the views found when
 * bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class NoticeAntenatalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the base_title view, not the view itself.
   */
  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final Button setAlarmTimeButton;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final ListView weeksList;

  @NonNull
  public final RadioButton alarmCheck;

  /**
   * alarmLabel, alarmStatus and alarmTitle are all TextViews, bound from tv_alarm, tv_alarm_status
   * and tv_alarm_title. Because their types match, bind cannot detect swapped ids among them.
   */
  @NonNull
  public final TextView alarmLabel;

  @NonNull
  public final TextView alarmStatus;

  @NonNull
  public final TextView alarmTitle;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView finishTimeText;

  @NonNull
  public final TextView itemText;

  /**
   * Private, so instances come only from bind, which passes an argument only after its null check.
   */
  private NoticeAntenatalBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding4 titleBar, @NonNull Button setAlarmTimeButton,
      @NonNull LinearLayout dateLayout, @NonNull ListView weeksList,
      @NonNull RadioButton alarmCheck, @NonNull TextView alarmLabel,
      @NonNull TextView alarmStatus, @NonNull TextView alarmTitle, @NonNull TextView dateText,
      @NonNull TextView finishTimeText, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.setAlarmTimeButton = setAlarmTimeButton;
    this.dateLayout = dateLayout;
    this.weeksList = weeksList;
    this.alarmCheck = alarmCheck;
    this.alarmLabel = alarmLabel;
    this.alarmStatus = alarmStatus;
    this.alarmTitle = alarmTitle;
    this.dateText = dateText;
    this.finishTimeText = finishTimeText;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeAntenatalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeAntenatalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs for its
    // LinearLayout cast. Attaching is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notice_antenatel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeAntenatalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_title;
      // Looked up as a plain View because only TitleBarBinding4.bind uses it. That call runs
      // before the other ten lookups, so anything it throws comes ahead of a missing-view error
      // for a later id.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

      id = R.id.bt_set_alarm_time;
      Button setAlarmTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (setAlarmTimeButton == null) {
        break missingId;
      }

      id = R.id.lin_date;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.lv_weeks;
      ListView weeksList = ViewBindings.findChildViewById(rootView, id);
      if (weeksList == null) {
        break missingId;
      }

      id = R.id.rb_alarm_check;
      RadioButton alarmCheck = ViewBindings.findChildViewById(rootView, id);
      if (alarmCheck == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView alarmLabel = ViewBindings.findChildViewById(rootView, id);
      if (alarmLabel == null) {
        break missingId;
      }

      id = R.id.tv_alarm_status;
      TextView alarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (alarmStatus == null) {
        break missingId;
      }

      id = R.id.tv_alarm_title;
      TextView alarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_finish_time;
      TextView finishTimeText = ViewBindings.findChildViewById(rootView, id);
      if (finishTimeText == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new NoticeAntenatalBinding((LinearLayout) rootView, binding_titleBar,
          setAlarmTimeButton, dateLayout, weeksList, alarmCheck, alarmLabel, alarmStatus,
          alarmTitle, dateText, finishTimeText, itemText);
    }
    // Lookups stop at the first miss, so a layout that lacks both lv_weeks and tv_date reports
    // only lv_weeks, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
