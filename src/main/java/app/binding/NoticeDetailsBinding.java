/*
 * Binds the activity_message_center_notice_details layout, rooted in a ConstraintLayout, to eight
 * child views: a BaseTitle, six TextViews and a StatusBarHeightView. Both inflate overloads end in
 * bind. bind looks the ids up in a fixed order and builds the instance through the private
 * constructor once all eight are found; otherwise it throws a NullPointerException with the
 * resource name of the first id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;
import com.minovio.health.widget.basetools.BaseTitle;

/**
 * Each field is set once by the constructor, and bind rejects null before calling it, so no field
 * is ever null.
 */
public final class NoticeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * Field names differ from their ids: goneTimeText is id_gone_time, comeFromText is
   * id_notice_come_form, and the other id_notice_ ids follow the same pattern.
   */
  @NonNull
  public final TextView goneTimeText;

  @NonNull
  public final TextView comeFromText;

  @NonNull
  public final TextView noticeContentText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView noticeTitleText;

  @NonNull
  public final StatusBarHeightView statusbar;

  @NonNull
  public final TextView toDetailText;

  /**
   * Parameters arrive in bind's lookup order and are stored as given.
   */
  private NoticeDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull TextView goneTimeText, @NonNull TextView comeFromText,
      @NonNull TextView noticeContentText, @NonNull TextView createTimeText,
      @NonNull TextView noticeTitleText, @NonNull StatusBarHeightView statusbar,
      @NonNull TextView toDetailText) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.goneTimeText = goneTimeText;
    this.comeFromText = comeFromText;
    this.noticeContentText = noticeContentText;
    this.createTimeText = createTimeText;
    this.noticeTitleText = noticeTitleText;
    this.statusbar = statusbar;
    this.toDetailText = toDetailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root without attaching
    // it. addView attaches it below, only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_message_center_notice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failure in bind comes after addView, so the root may already be in the parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static NoticeDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.id_gone_time;
      TextView goneTimeText = ViewBindings.findChildViewById(rootView, id);
      if (goneTimeText == null) {
        break missingId;
      }

      id = R.id.id_notice_come_form;
      TextView comeFromText = ViewBindings.findChildViewById(rootView, id);
      if (comeFromText == null) {
        break missingId;
      }

      id = R.id.id_notice_content;
      TextView noticeContentText = ViewBindings.findChildViewById(rootView, id);
      if (noticeContentText == null) {
        break missingId;
      }

      id = R.id.id_notice_create_time;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.id_notice_title;
      TextView noticeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitleText == null) {
        break missingId;
      }

      id = R.id.statusbar;
      StatusBarHeightView statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      // The id is toDetail, so getResourceName reports the entry toDetail, not the field name
      // toDetailText.
      id = R.id.toDetail;
      TextView toDetailText = ViewBindings.findChildViewById(rootView, id);
      if (toDetailText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, but only
      // after every lookup has passed.
      return new NoticeDetailsBinding((ConstraintLayout) rootView, baseTitle, goneTimeText,
          comeFromText, noticeContentText, createTimeText, noticeTitleText, statusbar,
          toDetailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing toDetailText view gives "Missing required view with ID:
    // com.minovio.health:id/toDetailText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
