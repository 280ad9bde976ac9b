/*
 * Gives typed access to the views of layout_record_blood_sugar_by_user. inflate builds the tree
 * and passes it to bind, which runs thirty-two lookups. The first nineteen find the distinct ids
 * under names derived from them; the last thirteen search again for ids already found, under
 * second names. Each repeat searches the same unchanged tree for the same id, so it returns the
 * same view object. Setting text through tvValue therefore changes what bsValue shows. A missing
 * id throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the nineteen views of layout_record_blood_sugar_by_user, all required. A
 * layout variant lacking any of them cannot be bound. The names the glucose screen adds are
 * these views, as BloodsugarRecordActiivty uses them: centerFlagLayout, emptyView and
 * noRecordLayout are img_add; recordLayout and valueView lin_bs_value; tvValue bs_value;
 * resultBackground backgroundFL; trendArrow and imgBloodSugarValueFlag bs_state; tvDate data,
 * tvTime dataTime, tvExerciseTime sport_time and tvMeal food_detail.
 */
public final class RecordBloodSugarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundFL;

  @NonNull
  public final ImageView bsState;

  @NonNull
  public final TextView bsValue;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView dataTime;

  /**
   * An EditText, so text typed by the user is read from here. The alias tvMeal reaches the same
   * view but only as a TextView.
   */
  @NonNull
  public final EditText foodDetail;

  @NonNull
  public final TextView foodTitle;

  @NonNull
  public final TextView gestationTV;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final LinearLayout linBsValue;

  @NonNull
  public final LinearLayout linSelectValue;

  @NonNull
  public final TextView noteTips;

  @NonNull
  public final RelativeLayout relFood;

  @NonNull
  public final RelativeLayout relValue;

  /**
   * An EditText, like foodDetail; tvExerciseTime is the same view typed as a TextView.
   */
  @NonNull
  public final EditText sportTime;

  @NonNull
  public final TableRow sportTr;

  @NonNull
  public final TextView state;

  @NonNull
  public final TableLayout tabState;

  /**
   * This field and all those after it are set from ids already bound above, so each is a second
   * reference to a view that also has a layout-derived field.
   */
  @NonNull
  public final ImageView centerFlagLayout;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ImageView imgBloodSugarValueFlag;

  @NonNull
  public final ImageView noRecordLayout;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final FrameLayout resultBackground;

  @NonNull
  public final ImageView trendArrow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExerciseTime;

  @NonNull
  public final TextView tvMeal;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final LinearLayout valueView;

  /**
   * Many neighbouring parameters share a type (TextView, ImageView), so a swapped argument at the
   * call in bind compiles silently. The call's order must match this list exactly.
   */
  private RecordBloodSugarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundFL, @NonNull ImageView bsState, @NonNull TextView bsValue,
      @NonNull TextView btnSave, @NonNull TextView data, @NonNull TextView dataTime,
      @NonNull EditText foodDetail, @NonNull TextView foodTitle, @NonNull TextView gestationTV,
      @NonNull ImageView imgAdd, @NonNull LinearLayout linBsValue,
      @NonNull LinearLayout linSelectValue, @NonNull TextView noteTips,
      @NonNull RelativeLayout relFood, @NonNull RelativeLayout relValue,
      @NonNull EditText sportTime, @NonNull TableRow sportTr, @NonNull TextView state,
      @NonNull TableLayout tabState, @NonNull ImageView centerFlagLayout,
          @NonNull ImageView emptyView, @NonNull ImageView imgBloodSugarValueFlag,
          @NonNull ImageView noRecordLayout, @NonNull LinearLayout recordLayout,
          @NonNull FrameLayout resultBackground, @NonNull ImageView trendArrow,
          @NonNull TextView tvDate, @NonNull TextView tvExerciseTime, @NonNull TextView tvMeal,
          @NonNull TextView tvTime, @NonNull TextView tvValue, @NonNull LinearLayout valueView) {
    this.rootView = rootView;
    this.backgroundFL = backgroundFL;
    this.bsState = bsState;
    this.bsValue = bsValue;
    this.btnSave = btnSave;
    this.data = data;
    this.dataTime = dataTime;
    this.foodDetail = foodDetail;
    this.foodTitle = foodTitle;
    this.gestationTV = gestationTV;
    this.imgAdd = imgAdd;
    this.linBsValue = linBsValue;
    this.linSelectValue = linSelectValue;
    this.noteTips = noteTips;
    this.relFood = relFood;
    this.relValue = relValue;
    this.sportTime = sportTime;
    this.sportTr = sportTr;
    this.state = state;
    this.tabState = tabState;
    this.centerFlagLayout = centerFlagLayout;
    this.emptyView = emptyView;
    this.imgBloodSugarValueFlag = imgBloodSugarValueFlag;
    this.noRecordLayout = noRecordLayout;
    this.recordLayout = recordLayout;
    this.resultBackground = resultBackground;
    this.trendArrow = trendArrow;
    this.tvDate = tvDate;
    this.tvExerciseTime = tvExerciseTime;
    this.tvMeal = tvMeal;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordBloodSugarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordBloodSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: the parent only supplies layout params, and the explicit
    // addView below attaches, so bind always receives the layout's own root. Passing true for
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_record_blood_sugar_by_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordBloodSugarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.backgroundFL;
      FrameLayout backgroundFL = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backgroundFL == null) {
        break missingId;
      }

      id = R.id.bs_state;
      ImageView bsState = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bsState == null) {
        break missingId;
      }

      id = R.id.bs_value;
      TextView bsValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bsValue == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.dataTime;
      TextView dataTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dataTime == null) {
        break missingId;
      }

      id = R.id.food_detail;
      // The explicit cast throws ClassCastException if food_detail is not an EditText in the
      // layout.
      EditText foodDetail = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (foodDetail == null) {
        break missingId;
      }

      id = R.id.food_title;
      TextView foodTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (foodTitle == null) {
        break missingId;
      }

      id = R.id.gestationTV;
      TextView gestationTV = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gestationTV == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.lin_bs_value;
      LinearLayout linBsValue = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linBsValue == null) {
        break missingId;
      }

      id = R.id.lin_select_value;
      LinearLayout linSelectValue = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linSelectValue == null) {
        break missingId;
      }

      id = R.id.note_tips;
      TextView noteTips = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteTips == null) {
        break missingId;
      }

      id = R.id.rel_food;
      RelativeLayout relFood = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relFood == null) {
        break missingId;
      }

      id = R.id.rel_value;
      RelativeLayout relValue = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relValue == null) {
        break missingId;
      }

      id = R.id.sport_time;
      EditText sportTime = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sportTime == null) {
        break missingId;
      }

      id = R.id.sportTr;
      TableRow sportTr = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sportTr == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tab_state;
      TableLayout tabState = (TableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabState == null) {
        break missingId;
      }

      // Every id in this second group was found earlier in the block. On an unchanged tree these
      // checks cannot fail, so the exception always names one of the first nineteen ids.
      id = R.id.img_add;
      // No cast is written: findChildViewById is generic, so the declared type of the variable
      // picks the cast. A view of another type still throws ClassCastException at this assignment.
      ImageView centerFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerFlagLayout == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.bs_state;
      ImageView imgBloodSugarValueFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgBloodSugarValueFlag == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView noRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (noRecordLayout == null) {
        break missingId;
      }

      id = R.id.lin_bs_value;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.backgroundFL;
      FrameLayout resultBackground = ViewBindings.findChildViewById(rootView, id);
      if (resultBackground == null) {
        break missingId;
      }

      id = R.id.bs_state;
      ImageView trendArrow = ViewBindings.findChildViewById(rootView, id);
      if (trendArrow == null) {
        break missingId;
      }

      id = R.id.data;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.sport_time;
      // sport_time was bound above as an EditText. EditText extends TextView, so this succeeds,
      // but editing methods are only reachable through sportTime.
      TextView tvExerciseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseTime == null) {
        break missingId;
      }

      id = R.id.food_detail;
      // food_detail is likewise the EditText bound as foodDetail, reached here through its
      // TextView supertype.
      TextView tvMeal = ViewBindings.findChildViewById(rootView, id);
      if (tvMeal == null) {
        break missingId;
      }

      id = R.id.dataTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.bs_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.lin_bs_value;
      LinearLayout valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout. The arguments
      // pass the nineteen distinct views followed by the thirteen second references, in
      // constructor order.
      return new RecordBloodSugarBinding((ConstraintLayout) rootView, backgroundFL, bsState,
          bsValue,
          btnSave, data, dataTime, foodDetail, foodTitle, gestationTV, imgAdd, linBsValue,
          linSelectValue, noteTips, relFood, relValue, sportTime, sportTr, state, tabState,
              centerFlagLayout, emptyView, imgBloodSugarValueFlag, noRecordLayout, recordLayout,
              resultBackground, trendArrow, tvDate, tvExerciseTime, tvMeal, tvTime, tvValue,
              valueView);
    }
    // For example, a layout lacking bs_value fails at the third lookup, and the message ends with
    // that id's full "package:id/bs_value" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
