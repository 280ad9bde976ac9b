/*
 * Binds the views of the activity_babe_state layout to typed fields, so callers reach them without
 * repeated lookups. Callers either use one of the two inflate overloads or pass an already
 * inflated root to bind. Both paths end in bind, which looks up each child by id and builds the
 * object only when all five are found. A missing child stops construction with an exception naming
 * that id, so an instance never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class BabeStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBorn;

  @NonNull
  public final ImageView ivBeiyun;

  @NonNull
  public final ImageView ivPregnancy;

  @NonNull
  public final BaseTitle titleBar;

  @NonNull
  public final TextView saveBabeStateText;

  private BabeStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBorn,
      @NonNull ImageView ivBeiyun, @NonNull ImageView ivPregnancy,
      @NonNull BaseTitle titleBar, @NonNull TextView saveBabeStateText) {
    this.rootView = rootView;
    this.ivBorn = ivBorn;
    this.ivBeiyun = ivBeiyun;
    this.ivPregnancy = ivPregnancy;
    this.titleBar = titleBar;
    this.saveBabeStateText = saveBabeStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabeStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachment happens by hand below, so bind
    // receives the layout root itself in both cases.
    View root = inflater.inflate(R.layout.activity_babe_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabeStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so after a break the message reports the view that
    // failed; lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.Iv_babe_barth;
      ImageView ivBorn = ViewBindings.findChildViewById(rootView, id);
      if (ivBorn == null) {
        break missingId;
      }

      id = R.id.Iv_beiyun_ing;
      ImageView ivBeiyun = ViewBindings.findChildViewById(rootView, id);
      if (ivBeiyun == null) {
        break missingId;
      }

      id = R.id.Iv_pregnant_ing;
      ImageView ivPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (ivPregnancy == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.save_babe_state;
      TextView saveBabeStateText = ViewBindings.findChildViewById(rootView, id);
      if (saveBabeStateText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new BabeStateBinding((LinearLayout) rootView, ivBorn, ivBeiyun, ivPregnancy,
          titleBar, saveBabeStateText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
