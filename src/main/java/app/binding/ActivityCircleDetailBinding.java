package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

/**
 * {@link ViewBinding}: Provides convenient references to {@code R.id} (in this case, only views
 * with IDs) from {@code activity_circle_detail.xml}. The {@link #getRoot() root view} is always
 * named {@code rootView} and can be accessed using {@link #getRoot()}.
 */
public final class ActivityCircleDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarBinding4 searchTitleBar;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView fetalClickTimes;

  @NonNull
  public final LinearLayout fetalHomeLayout;

  @NonNull
  public final ImageButton addLetterButton;

  @NonNull
  public final XListView letterAllList;

  @NonNull
  public final XListView letterGreatList;

  @NonNull
  public final XListView letterMeList;

  @NonNull
  public final RadioButton allRadio;

  @NonNull
  public final RadioButton creamRadio;

  @NonNull
  public final RadioButton mineRadio;

  @NonNull
  public final RadioGroup headButtonsGroup;

  @NonNull
  public final TextView leftTimeText;

  /**
   * Private constructor. bind is its only caller, and calls it only after every lookup has
   * returned non-null.
   */
  private ActivityCircleDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarBinding4 searchTitleBar, @NonNull EditText searchEdit,
      @NonNull TextView fetalClickTimes, @NonNull LinearLayout fetalHomeLayout,
      @NonNull ImageButton addLetterButton, @NonNull XListView letterAllList,
      @NonNull XListView letterGreatList, @NonNull XListView letterMeList,
      @NonNull RadioButton allRadio, @NonNull RadioButton creamRadio,
      @NonNull RadioButton mineRadio, @NonNull RadioGroup headButtonsGroup,
      @NonNull TextView leftTimeText) {
    this.rootView = rootView;
    this.searchTitleBar = searchTitleBar;
    this.searchEdit = searchEdit;
    this.fetalClickTimes = fetalClickTimes;
    this.fetalHomeLayout = fetalHomeLayout;
    this.addLetterButton = addLetterButton;
    this.letterAllList = letterAllList;
    this.letterGreatList = letterGreatList;
    this.letterMeList = letterMeList;
    this.allRadio = allRadio;
    this.creamRadio = creamRadio;
    this.mineRadio = mineRadio;
    this.headButtonsGroup = headButtonsGroup;
    this.leftTimeText = leftTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachToParent alone decides. When it is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_circle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the first view not found in the
    // order below. Later IDs are never searched.
    missingId: {
      id = R.id.base_title;
      // Found by R.id.base_title and kept only as the TitleBarBinding4 built from it, not as the
      // view itself.
      View searchTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleBar == null) {
        break missingId;
      }
      TitleBarBinding4 binding_searchTitleBar = TitleBarBinding4.bind(searchTitleBar);

      id = R.id.et_search;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.fetal_click_times;
      TextView fetalClickTimes = ViewBindings.findChildViewById(rootView, id);
      if (fetalClickTimes == null) {
        break missingId;
      }

      id = R.id.fetal_lin_home;
      LinearLayout fetalHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fetalHomeLayout == null) {
        break missingId;
      }

      id = R.id.ib_add_letter;
      ImageButton addLetterButton = ViewBindings.findChildViewById(rootView, id);
      if (addLetterButton == null) {
        break missingId;
      }

      id = R.id.lv_letter_all;
      // The three XListView fields come from separate IDs, and each must exist for bind to
      // succeed.
      XListView letterAllList = ViewBindings.findChildViewById(rootView, id);
      if (letterAllList == null) {
        break missingId;
      }

      id = R.id.lv_letter_great;
      XListView letterGreatList = ViewBindings.findChildViewById(rootView, id);
      if (letterGreatList == null) {
        break missingId;
      }

      id = R.id.lv_letter_me;
      XListView letterMeList = ViewBindings.findChildViewById(rootView, id);
      if (letterMeList == null) {
        break missingId;
      }

      // Each radio button is checked before the RadioGroup. If both a button and the group are
      // absent, the button's ID is the one reported.
      id = R.id.rb_all;
      RadioButton allRadio = ViewBindings.findChildViewById(rootView, id);
      if (allRadio == null) {
        break missingId;
      }

      id = R.id.rb_cream;
      RadioButton creamRadio = ViewBindings.findChildViewById(rootView, id);
      if (creamRadio == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton mineRadio = ViewBindings.findChildViewById(rootView, id);
      if (mineRadio == null) {
        break missingId;
      }

      id = R.id.rg_head_buttons;
      // The generic type here is RadioGroup, so a view of another type under this ID throws
      // ClassCastException.
      RadioGroup headButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (headButtonsGroup == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView leftTimeText = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityCircleDetailBinding((RelativeLayout) rootView, binding_searchTitleBar,
          searchEdit, fetalClickTimes, fetalHomeLayout, addLetterButton, letterAllList,
          letterGreatList, letterMeList, allRadio, creamRadio, mineRadio, headButtonsGroup,
          leftTimeText);
    }
    // getResourceName maps the int id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
