package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.minovio.health.R;
import com.minovio.health.widget.AreasChooseView;
import com.minovio.health.widget.zxeditwithdel.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_administrative_areas. titleBar is an included layout held as a
 * TitleBarBinding2, while every other field is the view itself.
 */
public final class AdministrativeAreasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AreasChooseView areasChooseView;

  @NonNull
  public final ConstraintLayout bottomLay;

  @NonNull
  public final ClearEditText searchEdit;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final TextView noticeBtn;

  @NonNull
  public final TextView noticeMsg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchEditLL;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final TextView indexHintText;

  @NonNull
  public final View confirmDivider;

  private AdministrativeAreasBinding(@NonNull LinearLayout rootView,
      @NonNull AreasChooseView areasChooseView, @NonNull ConstraintLayout bottomLay,
      @NonNull ClearEditText searchEdit, @NonNull IndexBar indexBar, @NonNull TextView noticeBtn,
      @NonNull TextView noticeMsg, @NonNull RecyclerView recyclerView,
          @NonNull LinearLayout searchEditLL,
      @NonNull LinearLayout searchLayout, @NonNull TitleBarBinding2 titleBar,
      @NonNull TextView indexHintText, @NonNull View confirmDivider) {
    this.rootView = rootView;
    this.areasChooseView = areasChooseView;
    this.bottomLay = bottomLay;
    this.searchEdit = searchEdit;
    this.indexBar = indexBar;
    this.noticeBtn = noticeBtn;
    this.noticeMsg = noticeMsg;
    this.recyclerView = recyclerView;
    this.searchEditLL = searchEditLL;
    this.searchLayout = searchLayout;
    this.titleBar = titleBar;
    this.indexHintText = indexHintText;
    this.confirmDivider = confirmDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdministrativeAreasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdministrativeAreasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the root's layout params from
    // parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_administrative_areas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdministrativeAreasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.areasChooseView;
      AreasChooseView areasChooseView = (AreasChooseView) ViewBindings.findChildViewById(rootView, id);
      if (areasChooseView == null) {
        break missingId;
      }

      id = R.id.bottomLay;
      ConstraintLayout bottomLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      // The field searchEdit is found through the id et_serach. The id must match the layout as
      // spelled, and the field name does not follow it.
      id = R.id.et_serach;
      ClearEditText searchEdit = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.indexBar;
      IndexBar indexBar = (IndexBar) ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.noticeBtn;
      TextView noticeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeBtn == null) {
        break missingId;
      }

      // noticeBtn and noticeMsg share a type, as do searchEditLL and searchLayout. Swapping their ids
      // would compile and bind the wrong views.
      id = R.id.noticeMsg;
      TextView noticeMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeMsg == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditLL;
      LinearLayout searchEditLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchEditLL == null) {
        break missingId;
      }

      id = R.id.searchLL;
      LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.titleLay;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built here, so a later missing indexHintText throws only after
      // TitleBarBinding2.bind has already run.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.tvSideBarHint;
      TextView indexHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (indexHintText == null) {
        break missingId;
      }

      id = R.id.confirm_divider;
      View confirmDivider = ViewBindings.findChildViewById(rootView, id);
      if (confirmDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException. Arguments are
      // positional and follow the constructor, with binding_titleBar in the titleBar slot.
      return new AdministrativeAreasBinding((LinearLayout) rootView, areasChooseView, bottomLay,
          searchEdit, indexBar, noticeBtn, noticeMsg, recyclerView, searchEditLL, searchLayout, binding_titleBar,
          indexHintText, confirmDivider);
    }
    // The message names only the first missing id in lookup order, such as ":id/indexHintText"
    // when that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
