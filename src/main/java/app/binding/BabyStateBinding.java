/*
 * Gives typed access to the baby state layout: a LinearLayout root holding three state images, a
 * hint FrameLayout with its close image, and a BaseTitle bar. inflate creates the layout and
 * passes the new root to bind. bind checks six ids in order and either builds the binding or
 * throws for the first id it cannot find. Each field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class BabyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView babyBirthImage;

  @NonNull
  public final ImageView preparingImage;

  @NonNull
  public final ImageView pregnantImage;

  @NonNull
  public final ImageView closeHintImage;

  @NonNull
  public final FrameLayout hintLayout;

  @NonNull
  public final BaseTitle titleBar;

  /**
   * Private, so only bind creates instances, and it does so after all six lookups succeed.
   */
  private BabyStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView babyBirthImage,
      @NonNull ImageView preparingImage, @NonNull ImageView pregnantImage,
      @NonNull ImageView closeHintImage, @NonNull FrameLayout hintLayout,
      @NonNull BaseTitle titleBar) {
    this.rootView = rootView;
    this.babyBirthImage = babyBirthImage;
    this.preparingImage = preparingImage;
    this.pregnantImage = pregnantImage;
    this.closeHintImage = closeHintImage;
    this.hintLayout = hintLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root is neither attached nor
    // given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce LayoutParams, because attaching happens separately below
    // and the root, not the parent, must reach bind.
    View root = inflater.inflate(R.layout.activity_baby_state2, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Iv_babe_barth;
      // Lookups go through descendants of rootView only, so the root cannot satisfy any of these
      // ids.
      ImageView babyBirthImage = ViewBindings.findChildViewById(rootView, id);
      if (babyBirthImage == null) {
        break missingId;
      }

      id = R.id.Iv_beiyun_ing;
      ImageView preparingImage = ViewBindings.findChildViewById(rootView, id);
      if (preparingImage == null) {
        break missingId;
      }

      id = R.id.Iv_pregnant_ing;
      ImageView pregnantImage = ViewBindings.findChildViewById(rootView, id);
      if (pregnantImage == null) {
        break missingId;
      }

      id = R.id.babyState2HintCloseIv;
      ImageView closeHintImage = ViewBindings.findChildViewById(rootView, id);
      if (closeHintImage == null) {
        break missingId;
      }

      id = R.id.babyState2HintFlay;
      FrameLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      // titleBar is checked last, so a missing title is reported only if the five ids before it
      // all exist.
      id = R.id.baseTitle;
      BaseTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every lookup, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new BabyStateBinding((LinearLayout) rootView, babyBirthImage, preparingImage,
          pregnantImage, closeHintImage, hintLayout, titleBar);
    }
    // For example, if babyState2HintFlay is absent, id holds that value here and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
