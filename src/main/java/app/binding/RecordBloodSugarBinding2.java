/*
 * Inflates or binds a blood sugar record screen whose root is a RelativeLayout, collecting
 * twenty-three children as final fields. One of them is an included title bar kept as a nested
 * TitleBarBinding6, and the rest are text, edit, image, layout and table views. Both inflate
 * overloads inflate the same layout and call bind. bind walks the ids in a fixed order, stops at
 * the first one with no view and throws a NullPointerException naming it. Only after every lookup
 * succeeds is the root cast and the constructor called.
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

import com.minovio.health.R;

public final class RecordBloodSugarBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backgroundLayout;

  /**
   * Holds a nested binding built from the view under base_title, not the view itself, so the title
   * bar's own children are reached through this object.
   */
  @NonNull
  public final TitleBarBinding6 titleBar;

  @NonNull
  public final ImageView bsStateImage;

  @NonNull
  public final TextView bsValueText;

  @NonNull
  public final TextView btnLeaseText;

  @NonNull
  public final TextView btnSaveText;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final TextView dataTimeText;

  /**
   * Typed as EditText, so the cast in bind requires an editable text view under food_detail;
   * sportTimeEdit follows the same rule for sport_time.
   */
  @NonNull
  public final EditText foodDetailEdit;

  @NonNull
  public final TextView foodTitleText;

  @NonNull
  public final TextView gestationText;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linBsValue;

  @NonNull
  public final LinearLayout linSelectValue;

  @NonNull
  public final TextView noteTipsText;

  @NonNull
  public final RelativeLayout relFood;

  @NonNull
  public final RelativeLayout relValue;

  @NonNull
  public final EditText sportTimeEdit;

  @NonNull
  public final TextView sportTimeTagText;

  /**
   * A TableRow, and tabState below is a TableLayout, so each id must map to exactly these classes
   * or the casts in bind throw ClassCastException.
   */
  @NonNull
  public final TableRow sportTr;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TableLayout tabState;

  /**
   * Twenty-four positional parameters, many of the same type; the call in bind must list them in
   * this exact order, since swapping two TextViews still compiles but puts views in the wrong
   * fields.
   */
  private RecordBloodSugarBinding2(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backgroundLayout, @NonNull TitleBarBinding6 titleBar,
      @NonNull ImageView bsStateImage, @NonNull TextView bsValueText,
      @NonNull TextView btnLeaseText, @NonNull TextView btnSaveText, @NonNull TextView dataText,
      @NonNull TextView dataTimeText, @NonNull EditText foodDetailEdit,
      @NonNull TextView foodTitleText, @NonNull TextView gestationText, @NonNull ImageView imgAdd,
      @NonNull LinearLayout linBottom, @NonNull LinearLayout linBsValue,
      @NonNull LinearLayout linSelectValue, @NonNull TextView noteTipsText,
      @NonNull RelativeLayout relFood, @NonNull RelativeLayout relValue,
      @NonNull EditText sportTimeEdit, @NonNull TextView sportTimeTagText,
      @NonNull TableRow sportTr, @NonNull TextView stateText, @NonNull TableLayout tabState) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.titleBar = titleBar;
    this.bsStateImage = bsStateImage;
    this.bsValueText = bsValueText;
    this.btnLeaseText = btnLeaseText;
    this.btnSaveText = btnSaveText;
    this.dataText = dataText;
    this.dataTimeText = dataTimeText;
    this.foodDetailEdit = foodDetailEdit;
    this.foodTitleText = foodTitleText;
    this.gestationText = gestationText;
    this.imgAdd = imgAdd;
    this.linBottom = linBottom;
    this.linBsValue = linBsValue;
    this.linSelectValue = linSelectValue;
    this.noteTipsText = noteTipsText;
    this.relFood = relFood;
    this.relValue = relValue;
    this.sportTimeEdit = sportTimeEdit;
    this.sportTimeTagText = sportTimeTagText;
    this.sportTr = sportTr;
    this.stateText = stateText;
    this.tabState = tabState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordBloodSugarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordBloodSugarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lets the inflater pick layout parameters for the root, while
    // attachToRoot stays false and addView below does the attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_record_blood_sugar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordBloodSugarBinding2 bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block with id still set to the id just tried, which is
    // what the message after the block reports.
    missingId: {
      id = R.id.backgroundFL;
      FrameLayout backgroundLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.base_title;
      // The title is fetched as a plain View and wrapped on the next step; if it is absent, the
      // message names base_title and no later ids are checked.
      View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // TitleBarBinding6.bind runs before the remaining lookups, so it is called even if a later
      // view turns out to be missing.
      TitleBarBinding6 titleBar = TitleBarBinding6.bind(baseTitle);

      id = R.id.bs_state;
      ImageView bsStateImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bsStateImage == null) {
        break missingId;
      }

      id = R.id.bs_value;
      TextView bsValueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bsValueText == null) {
        break missingId;
      }

      id = R.id.btn_lease;
      TextView btnLeaseText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnLeaseText == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSaveText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSaveText == null) {
        break missingId;
      }

      id = R.id.data;
      TextView dataText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.dataTime;
      TextView dataTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dataTimeText == null) {
        break missingId;
      }

      id = R.id.food_detail;
      EditText foodDetailEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (foodDetailEdit == null) {
        break missingId;
      }

      id = R.id.food_title;
      TextView foodTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (foodTitleText == null) {
        break missingId;
      }

      id = R.id.gestationTV;
      TextView gestationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gestationText == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if every view through gestationTV is present
      // but img_add is missing, id equals R.id.img_add at the break, so the exception names
      // img_add and the eleven later lookups never run.
      id = R.id.img_add;
      ImageView imgAdd = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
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
      TextView noteTipsText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteTipsText == null) {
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

      // sport_time is checked before sport_time_tag, so if both are missing only sport_time
      // appears in the message.
      id = R.id.sport_time;
      EditText sportTimeEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sportTimeEdit == null) {
        break missingId;
      }

      id = R.id.sport_time_tag;
      TextView sportTimeTagText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sportTimeTagText == null) {
        break missingId;
      }

      id = R.id.sportTr;
      TableRow sportTr = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sportTr == null) {
        break missingId;
      }

      id = R.id.state;
      TextView stateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // tab_state is the last id checked, so reaching the return means all twenty-three lookups
      // succeeded.
      id = R.id.tab_state;
      TableLayout tabState = (TableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabState == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup; a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      return new RecordBloodSugarBinding2((RelativeLayout) rootView, backgroundLayout, titleBar,
          bsStateImage, bsValueText, btnLeaseText, btnSaveText, dataText, dataTimeText,
          foodDetailEdit, foodTitleText, gestationText, imgAdd, linBottom, linBsValue,
          linSelectValue, noteTipsText, relFood, relValue, sportTimeEdit, sportTimeTagText, sportTr,
          stateText, tabState);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.minovio.health:id/bs_state, so the message names the layout id instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException replaces a null return, so a binding that is handed out never has a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
