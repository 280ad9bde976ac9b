/*
 * Gives typed access to a card list screen: inflate builds activity_see_doctor_card, and bind
 * collects three TextViews, a ListView and an included title bar by id. The title bar view is
 * found under R.id.head and wrapped in TitleBarBinding2 at once, before the last lookup runs. Any
 * missing id stops binding with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Binds R.layout.activity_see_doctor_card. bind casts its root to RelativeLayout. titleBar holds the
 * binding of an included title bar, not a plain view.
 */
public final class SeeDoctorCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.add_card_notice, so the layout must contain that id and not one named after
   * this field.
   */
  @NonNull
  public final TextView addCardBtn;

  @NonNull
  public final TextView bindCardTv;

  @NonNull
  public final ListView cardListView;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final TextView unbindCardBtn;

  private SeeDoctorCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView addCardBtn,
      @NonNull TextView bindCardTv, @NonNull ListView cardListView,
      @NonNull TitleBarBinding2 titleBar, @NonNull TextView unbindCardBtn) {
    this.rootView = rootView;
    this.addCardBtn = addCardBtn;
    this.bindCardTv = bindCardTv;
    this.cardListView = cardListView;
    this.titleBar = titleBar;
    this.unbindCardBtn = unbindCardBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeDoctorCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeeDoctorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. When attachToParent
    // is true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_see_doctor_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeDoctorCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.add_card_notice;
      TextView addCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCardBtn == null) {
        break missingId;
      }

      id = R.id.bind_card_tv;
      TextView bindCardTv = ViewBindings.findChildViewById(rootView, id);
      if (bindCardTv == null) {
        break missingId;
      }

      id = R.id.cardListView;
      ListView cardListView = ViewBindings.findChildViewById(rootView, id);
      if (cardListView == null) {
        break missingId;
      }

      // The included title bar carries the id head, while the field it fills is named titleBar.
      id = R.id.head;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBinding2.bind runs before unbind_card_btn is looked up, so the title bar is
      // already bound even when binding later fails on that id.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.unbind_card_btn;
      TextView unbindCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindCardBtn == null) {
        break missingId;
      }

      return new SeeDoctorCardBinding((RelativeLayout) rootView, addCardBtn, bindCardTv,
          cardListView, binding_titleBar, unbindCardBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
