/*
 * Exposes the activity_circle_detail layout's root and sixteen further fields, built only by bind,
 * which both inflate overloads call. bind makes sixteen lookups over thirteen distinct IDs, in a
 * fixed order. lv_letter_all, lv_letter_great and lv_letter_me are each looked up twice, so
 * lvAllLetter, lvCreamLetter and lvMyLetter refer to the very same XListView objects as
 * letterAllList, letterGreatList and letterMeList. Any change made through one field of such a
 * pair, such as setting an adapter, is seen through the other. The title bar is stored as a
 * TitleBarBinding4 built from the base_title child.
 */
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
import android.widget.ListView;

/**
 * {@link ViewBinding}: Provides convenient references to {@code R.id} (in this case, only views
 * with IDs) from {@code activity_circle_detail.xml}. The {@link #getRoot() root view} is always
 * named {@code rootView} and can be accessed using {@link #getRoot()}. lvAllLetter,
 * lvCreamLetter and lvMyLetter are lv_letter_all, lv_letter_great and lv_letter_me.
 */
public final class ActivityCircleDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView tvAcceptTimes;

  @NonNull
  public final LinearLayout layoutFetalQuicken;

  @NonNull
  public final ImageButton btnAddLetter;

  @NonNull
  public final XListView letterAllList;

  @NonNull
  public final XListView letterGreatList;

  @NonNull
  public final XListView letterMeList;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbCream;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioGroup rgLetterType;

  @NonNull
  public final TextView tvResidualTime;

  @NonNull
  public final XListView lvAllLetter;

  @NonNull
  public final XListView lvCreamLetter;

  @NonNull
  public final XListView lvMyLetter;

  private ActivityCircleDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarBinding4 titleBar, @NonNull EditText searchEdit,
      @NonNull TextView tvAcceptTimes, @NonNull LinearLayout layoutFetalQuicken,
      @NonNull ImageButton btnAddLetter, @NonNull XListView letterAllList,
      @NonNull XListView letterGreatList, @NonNull XListView letterMeList,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbCream,
      @NonNull RadioButton rbMine, @NonNull RadioGroup rgLetterType,
      @NonNull TextView tvResidualTime, @NonNull XListView lvAllLetter,
          @NonNull XListView lvCreamLetter, @NonNull XListView lvMyLetter) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.searchEdit = searchEdit;
    this.tvAcceptTimes = tvAcceptTimes;
    this.layoutFetalQuicken = layoutFetalQuicken;
    this.btnAddLetter = btnAddLetter;
    this.letterAllList = letterAllList;
    this.letterGreatList = letterGreatList;
    this.letterMeList = letterMeList;
    this.rbAll = rbAll;
    this.rbCream = rbCream;
    this.rbMine = rbMine;
    this.rgLetterType = rgLetterType;
    this.tvResidualTime = tvResidualTime;
    this.lvAllLetter = lvAllLetter;
    this.lvCreamLetter = lvCreamLetter;
    this.lvMyLetter = lvMyLetter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The explicit addView below is then
    // the only place the root joins parent, and it happens only after a successful inflate.
    View root = inflater.inflate(R.layout.activity_circle_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that ID. For
    // instance, if et_search exists but fetal_click_times does not, the remaining thirteen lookups
    // are skipped and the error names fetal_click_times.
    missingId: {
      id = R.id.base_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This line is reached only when base_title was found, so the TitleBarBinding4 is never
      // built from null.
      TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

      id = R.id.et_search;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.fetal_click_times;
      TextView tvAcceptTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptTimes == null) {
        break missingId;
      }

      id = R.id.fetal_lin_home;
      LinearLayout layoutFetalQuicken = ViewBindings.findChildViewById(rootView, id);
      if (layoutFetalQuicken == null) {
        break missingId;
      }

      id = R.id.ib_add_letter;
      ImageButton btnAddLetter = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLetter == null) {
        break missingId;
      }

      id = R.id.lv_letter_all;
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

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_cream;
      RadioButton rbCream = ViewBindings.findChildViewById(rootView, id);
      if (rbCream == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      // rgLetterType is looked up by rg_head_buttons, so renaming that ID in the layout requires
      // changing this lookup too.
      id = R.id.rg_head_buttons;
      RadioGroup rgLetterType = ViewBindings.findChildViewById(rootView, id);
      if (rgLetterType == null) {
        break missingId;
      }

      // tvResidualTime comes from tv_left_time. The field and ID names differ, so search by ID
      // when tracing this view.
      id = R.id.tv_left_time;
      TextView tvResidualTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResidualTime == null) {
        break missingId;
      }

      // These last three lookups repeat IDs already resolved above in the same tree. They cannot
      // fail once the earlier ones succeeded.
      id = R.id.lv_letter_all;
      XListView lvAllLetter = ViewBindings.findChildViewById(rootView, id);
      if (lvAllLetter == null) {
        break missingId;
      }

      id = R.id.lv_letter_great;
      XListView lvCreamLetter = ViewBindings.findChildViewById(rootView, id);
      if (lvCreamLetter == null) {
        break missingId;
      }

      id = R.id.lv_letter_me;
      XListView lvMyLetter = ViewBindings.findChildViewById(rootView, id);
      if (lvMyLetter == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException instead
      // of the missing-view error.
      return new ActivityCircleDetailBinding((RelativeLayout) rootView, binding_titleBar,
          searchEdit, tvAcceptTimes, layoutFetalQuicken, btnAddLetter, letterAllList,
          letterGreatList, letterMeList, rbAll, rbCream, rbMine, rgLetterType,
          tvResidualTime, lvAllLetter, lvCreamLetter, lvMyLetter);
    }
    // getResourceName turns the failing numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
