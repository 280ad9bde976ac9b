/*
 * Binds the activity_my_collect screen: a BaseTitle, a RadioGroup, ten ImageRadioButtons and a
 * CustomViewPager, held in final fields under a LinearLayout root. inflate creates the tree and
 * passes its root to bind, which finds the children one id at a time and builds the binding only
 * when all thirteen are present. The first id it cannot find is turned into its resource name and
 * thrown as a NullPointerException, so no partial binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.CustomViewPager;
import com.minovio.health.widget.basetools.ImageRadioButton;
import android.widget.CheckBox;

public final class MyCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.ExpertsSay, whose id begins with a capital letter while the field name does
   * not.
   */
  @NonNull
  public final ImageRadioButton expertsSay;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ImageRadioButton telberex;

  @NonNull
  public final RadioGroup rgMyCollect;

  @NonNull
  public final ImageRadioButton shareAnswer;

  @NonNull
  public final ImageRadioButton tvMycollectAdvisory;

  @NonNull
  public final ImageRadioButton tvMycollectCard;

  @NonNull
  public final ImageRadioButton tvMycollectKnow;

  @NonNull
  public final ImageRadioButton tvMycollectPatient;

  @NonNull
  public final ImageRadioButton tvMycollectQa;

  @NonNull
  public final ImageRadioButton tvMycollectVideo;

  @NonNull
  public final ImageRadioButton tvMycollectWiki;

  @NonNull
  public final CustomViewPager vpMyCollect;

  private MyCollectBinding(@NonNull LinearLayout rootView, @NonNull ImageRadioButton expertsSay,
      @NonNull BaseTitle baseTitle, @NonNull ImageRadioButton telberex,
      @NonNull RadioGroup rgMyCollect, @NonNull ImageRadioButton shareAnswer,
      @NonNull ImageRadioButton tvMycollectAdvisory, @NonNull ImageRadioButton tvMycollectCard,
      @NonNull ImageRadioButton tvMycollectKnow, @NonNull ImageRadioButton tvMycollectPatient,
      @NonNull ImageRadioButton tvMycollectQa, @NonNull ImageRadioButton tvMycollectVideo,
      @NonNull ImageRadioButton tvMycollectWiki, @NonNull CustomViewPager vpMyCollect) {
    this.rootView = rootView;
    this.expertsSay = expertsSay;
    this.baseTitle = baseTitle;
    this.telberex = telberex;
    this.rgMyCollect = rgMyCollect;
    this.shareAnswer = shareAnswer;
    this.tvMycollectAdvisory = tvMycollectAdvisory;
    this.tvMycollectCard = tvMycollectCard;
    this.tvMycollectKnow = tvMycollectKnow;
    this.tvMycollectPatient = tvMycollectPatient;
    this.tvMycollectQa = tvMycollectQa;
    this.tvMycollectVideo = tvMycollectVideo;
    this.tvMycollectWiki = tvMycollectWiki;
    this.vpMyCollect = vpMyCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: parent only supplies LayoutParams, and addView below does the
    // attaching, so bind gets the layout root and not the parent. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCollectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // findChildViewById searches only below rootView, one child subtree at a time in child order,
    // and returns the first match. rootView itself never matches. If rootView is not a ViewGroup,
    // every lookup returns null, so expertsSay is reported.
    missingId: {
      // The lookup order decides which id is reported. For example, if both telberex and
      // shareAnswer are absent, R.id.telberex is named because it is checked third and shareAnswer
      // fifth.
      id = R.id.ExpertsSay;
      ImageRadioButton expertsSay = ViewBindings.findChildViewById(rootView, id);
      if (expertsSay == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.telberex;
      ImageRadioButton telberex = ViewBindings.findChildViewById(rootView, id);
      if (telberex == null) {
        break missingId;
      }

      id = R.id.rg_my_collect;
      RadioGroup rgMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (rgMyCollect == null) {
        break missingId;
      }

      id = R.id.shareAnswer;
      ImageRadioButton shareAnswer = ViewBindings.findChildViewById(rootView, id);
      if (shareAnswer == null) {
        break missingId;
      }

      id = R.id.tvMycollectAdvisory;
      ImageRadioButton tvMycollectAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (tvMycollectAdvisory == null) {
        break missingId;
      }

      id = R.id.tvMycollectCard;
      ImageRadioButton tvMycollectCard = ViewBindings.findChildViewById(rootView, id);
      if (tvMycollectCard == null) {
        break missingId;
      }

      id = R.id.tvMycollectKnow;
      ImageRadioButton tvMycollectKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvMycollectKnow == null) {
        break missingId;
      }

      id = R.id.tvMycollectPatient;
      ImageRadioButton tvMycollectPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvMycollectPatient == null) {
        break missingId;
      }

      id = R.id.tvMycollectQa;
      ImageRadioButton tvMycollectQa = ViewBindings.findChildViewById(rootView, id);
      if (tvMycollectQa == null) {
        break missingId;
      }

      id = R.id.tvMycollectVideo;
      ImageRadioButton tvMycollectVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvMycollectVideo == null) {
        break missingId;
      }

      id = R.id.tvMycollectWiki;
      ImageRadioButton tvMycollectWiki = ViewBindings.findChildViewById(rootView, id);
      if (tvMycollectWiki == null) {
        break missingId;
      }

      // vp_my_collect is checked last, so it is reported only when every other child was found.
      id = R.id.vp_my_collect;
      CustomViewPager vpMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (vpMyCollect == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all thirteen lookups pass. A root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new MyCollectBinding((LinearLayout) rootView, expertsSay, baseTitle, telberex,
          rgMyCollect, shareAnswer, tvMycollectAdvisory, tvMycollectCard, tvMycollectKnow,
          tvMycollectPatient, tvMycollectQa, tvMycollectVideo, tvMycollectWiki, vpMyCollect);
    }
    // id holds the last value assigned before the break, which is the id that failed.
    // getResourceName turns it into a readable name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
