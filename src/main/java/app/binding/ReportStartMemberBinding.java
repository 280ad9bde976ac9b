/*
 * Holds typed references to the normal member report start layout: a ConstraintLayout root with an
 * achievement text, a BaseTitle, two text buttons, a plain jump view and an image. inflate builds
 * the layout and calls bind. bind resolves six ids in sequence and constructs the binding only
 * when every view exists. On the first missing id it throws a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class ReportStartMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView achievementText;

  @NonNull
  public final BaseTitle titleBar;

  @NonNull
  public final TextView reportButton;

  @NonNull
  public final TextView payInterpretButton;

  @NonNull
  public final View jumpView;

  @NonNull
  public final ImageView mImage;

  /**
   * Private; only bind constructs instances, after its null checks.
   */
  private ReportStartMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView achievementText, @NonNull BaseTitle titleBar,
      @NonNull TextView reportButton, @NonNull TextView payInterpretButton,
      @NonNull View jumpView, @NonNull ImageView mImage) {
    this.rootView = rootView;
    this.achievementText = achievementText;
    this.titleBar = titleBar;
    this.reportButton = reportButton;
    this.payInterpretButton = payInterpretButton;
    this.jumpView = jumpView;
    this.mImage = mImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists, so callers always pass a parent and an attach flag.
   */
  @NonNull
  public static ReportStartMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams, so the root returned here is the one bind
    // receives.
    View root = inflater.inflate(R.layout.fragment_report_start_normal_member, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportStartMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.achievement;
      TextView achievementText = ViewBindings.findChildViewById(rootView, id);
      if (achievementText == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.btn_m_roports;
      TextView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.btn_pay_interpret;
      TextView payInterpretButton = ViewBindings.findChildViewById(rootView, id);
      if (payInterpretButton == null) {
        break missingId;
      }

      id = R.id.jumpView;
      // Typed as plain View, so this lookup accepts a view of any class under the jumpView id.
      View jumpView = ViewBindings.findChildViewById(rootView, id);
      if (jumpView == null) {
        break missingId;
      }

      id = R.id.mImg;
      ImageView mImage = ViewBindings.findChildViewById(rootView, id);
      if (mImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all six lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ReportStartMemberBinding((ConstraintLayout) rootView, achievementText, titleBar,
          reportButton, payInterpretButton, jumpView, mImage);
    }
    // For example, if only mImg is absent, id still holds that value and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
