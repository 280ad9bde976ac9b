/*
 * Binds the glucose-measurement layout, whose root is a ConstraintLayout, to a holder of fifteen
 * child views, among them an AppBarLayout, a CoordinatorLayout, a RecyclerView, an ImageButton and
 * several TextViews. inflate creates the tree from the layout resource and hands its root to bind.
 * bind resolves the fifteen ids in a fixed order and stops at the first one it cannot find.
 * Several field names differ from their ids, and the ids are noted beside those fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.minovio.health.R;

public final class GlsMeasurementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under R.id.ConfirmBtn and typed as a TextView, not a Button.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found under R.id.deviceConnectImgState.
   */
  @NonNull
  public final ImageView deviceConnectImage;

  @NonNull
  public final TextView deviceConnectState;

  @NonNull
  public final ImageView leftImage;

  /**
   * Found under R.id.mCoording.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView notice;

  /**
   * Found under R.id.recentlyGlucoseValue.
   */
  @NonNull
  public final TextView glucoseValue;

  @NonNull
  public final TextView recordFlag;

  @NonNull
  public final TextView recordTime;

  /**
   * Unlike leftImage, this is typed as an ImageButton; the assignment in bind throws
   * ClassCastException if the view under R.id.rightImage is some other type.
   */
  @NonNull
  public final ImageButton rightImage;

  /**
   * Found under R.id.swipe_target.
   */
  @NonNull
  public final RecyclerView swipeTarget;

  /**
   * Found under R.id.title_bg.
   */
  @NonNull
  public final RelativeLayout titleBg;

  /**
   * Found under R.id.tv_title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unitsName;

  /**
   * The views are passed after the root in the same order in which bind looks them up.
   */
  private GlsMeasurementBinding(@NonNull ConstraintLayout root, @NonNull TextView confirmButton,
      @NonNull AppBarLayout appBar, @NonNull ImageView deviceConnectImage,
      @NonNull TextView deviceConnectState, @NonNull ImageView leftImage,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView notice,
      @NonNull TextView glucoseValue, @NonNull TextView recordFlag, @NonNull TextView recordTime,
      @NonNull ImageButton rightImage, @NonNull RecyclerView swipeTarget,
      @NonNull RelativeLayout titleBg, @NonNull TextView title, @NonNull TextView unitsName) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.appBar = appBar;
    this.deviceConnectImage = deviceConnectImage;
    this.deviceConnectState = deviceConnectState;
    this.leftImage = leftImage;
    this.coordinator = coordinator;
    this.notice = notice;
    this.glucoseValue = glucoseValue;
    this.recordFlag = recordFlag;
    this.recordTime = recordTime;
    this.rightImage = rightImage;
    this.swipeTarget = swipeTarget;
    this.titleBg = titleBg;
    this.title = title;
    this.unitsName = unitsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GlsMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params, and attachToParent is false, so the null parent is
    // never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlsMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params, so bind receives the
    // layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.activity_gls_measurement, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlsMeasurementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so break leaves id on the first missing view. For
    // example, if mCoording is absent, the five views before it were found, the nine after it are
    // never searched, and the message names mCoording.
    missingId: {
      id = R.id.ConfirmBtn;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.deviceConnectImgState;
      ImageView deviceConnectImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectImage == null) {
        break missingId;
      }

      id = R.id.deviceConnectState;
      TextView deviceConnectState = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectState == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.mCoording;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.recentlyGlucoseValue;
      TextView glucoseValue = ViewBindings.findChildViewById(rootView, id);
      if (glucoseValue == null) {
        break missingId;
      }

      id = R.id.recordFlag;
      TextView recordFlag = ViewBindings.findChildViewById(rootView, id);
      if (recordFlag == null) {
        break missingId;
      }

      id = R.id.recordTime;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageButton rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.title_bg;
      RelativeLayout titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unitsName;
      TextView unitsName = ViewBindings.findChildViewById(rootView, id);
      if (unitsName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // fifteen lookups have succeeded.
      return new GlsMeasurementBinding((ConstraintLayout) rootView, confirmButton, appBar,
          deviceConnectImage, deviceConnectState, leftImage, coordinator, notice, glucoseValue,
          recordFlag, recordTime, rightImage, swipeTarget, titleBg, title, unitsName);
    }
    // The numeric id is turned into its full resource name so that the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
