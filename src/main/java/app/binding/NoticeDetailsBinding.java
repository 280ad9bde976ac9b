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
 * Binds R.layout.activity_message_center_notice_details with a ConstraintLayout root. The eight
 * view fields are non-null after bind returns.
 */
public final class NoticeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TextView idGoneTime;

  @NonNull
  public final TextView idNoticeComeForm;

  @NonNull
  public final TextView idNoticeContent;

  @NonNull
  public final TextView idNoticeCreateTime;

  @NonNull
  public final TextView idNoticeTitle;

  @NonNull
  public final StatusBarHeightView statusbar;

  @NonNull
  public final TextView toDetail;

  private NoticeDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull TextView idGoneTime, @NonNull TextView idNoticeComeForm,
      @NonNull TextView idNoticeContent, @NonNull TextView idNoticeCreateTime,
      @NonNull TextView idNoticeTitle, @NonNull StatusBarHeightView statusbar,
      @NonNull TextView toDetail) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.idGoneTime = idGoneTime;
    this.idNoticeComeForm = idNoticeComeForm;
    this.idNoticeContent = idNoticeContent;
    this.idNoticeCreateTime = idNoticeCreateTime;
    this.idNoticeTitle = idNoticeTitle;
    this.statusbar = statusbar;
    this.toDetail = toDetail;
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
    // The parent supplies layout params only. Attaching happens once, through addView, which
    // throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_message_center_notice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.baseTitle;
      // The lookup assigns through a generic return, so a view of another class under
      // R.id.baseTitle throws ClassCastException here rather than being reported as missing.
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.id_gone_time;
      TextView idGoneTime = ViewBindings.findChildViewById(rootView, id);
      if (idGoneTime == null) {
        break missingId;
      }

      id = R.id.id_notice_come_form;
      TextView idNoticeComeForm = ViewBindings.findChildViewById(rootView, id);
      if (idNoticeComeForm == null) {
        break missingId;
      }

      id = R.id.id_notice_content;
      TextView idNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (idNoticeContent == null) {
        break missingId;
      }

      id = R.id.id_notice_create_time;
      TextView idNoticeCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (idNoticeCreateTime == null) {
        break missingId;
      }

      id = R.id.id_notice_title;
      TextView idNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (idNoticeTitle == null) {
        break missingId;
      }

      // Ids are matched anywhere below the root, so a statusbar nested inside another group is
      // still found.
      id = R.id.statusbar;
      StatusBarHeightView statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.toDetail;
      TextView toDetail = ViewBindings.findChildViewById(rootView, id);
      if (toDetail == null) {
        break missingId;
      }

      // The root cast runs last, so a missing view is reported before a wrong root type.
      return new NoticeDetailsBinding((ConstraintLayout) rootView, baseTitle, idGoneTime,
          idNoticeComeForm, idNoticeContent, idNoticeCreateTime, idNoticeTitle, statusbar,
          toDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing toDetail view gives "Missing required view with ID:
    // com.minovio.health:id/toDetail".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
