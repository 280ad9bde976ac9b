/*
 * Binds the baby birth information screen. inflate builds activity_baby_birth_information and
 * hands its root to bind, which finds every child by id, builds the nested title bar binding and
 * returns an object whose fields all point at live views. Lookups run in a fixed order and stop at
 * the first missing id, which is reported in a NullPointerException. Seven fields repeat an id
 * that an earlier field already resolved, so they hold the same objects as those fields, and
 * anything done through either name acts on one widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.ZoomImageView;

/**
 * Holds the views of activity_baby_birth_information, including the titleBar bar wrapped in its own
 * binding. It is built only through bind, so every field is non-null. The names the screen uses
 * are these views: babyWeightInput babyWeight, gestationText babyWeeks, birthdayText babyBirthDay,
 * babyAvatarImage photo, announceCheckImage baoXi in its row announceCheckLabel baoXiLin,
 * submitButton save and advertImage orderAd.
 */
public final class BabyBirthInformationBinding implements ViewBinding {

  /**
   * The layout root; bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView babyBirthDay;

  /**
   * Holds the view with id babyBirthMode; genderText below holds babyGender.
   */
  @NonNull
  public final TextView birthMethodText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final EditText babyNameInput;

  /**
   * Found by the babyWeight id, which the babyWeight field also uses, so text set or listeners
   * added through either field reach the same EditText.
   */
  @NonNull
  public final EditText babyWeightInput;

  @NonNull
  public final EditText babyWeight;

  @NonNull
  public final ImageView baoXi;

  @NonNull
  public final LinearLayout baoXiLin;

  @NonNull
  public final EditText announceTitleText;

  /**
   * Resolved with an id from the com.lxj.xpopup library's R class, not the app's own R.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final TextView item3Tips1;

  @NonNull
  public final TextView item3Tips2;

  @NonNull
  public final TextView item3Tips3;

  @NonNull
  public final TextView item3Tips4;

  @NonNull
  public final TextView item3Tips5;

  @NonNull
  public final TextView item3Tips6;

  @NonNull
  public final TextView item3Tips7;

  /**
   * Typed as ZoomImageView here, while advertImage, bound from the same orderAd id, holds the same
   * object typed as ImageView.
   */
  @NonNull
  public final ZoomImageView orderAd;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView save;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Nested binding for the included title bar, built from the view found under the androidx.core
   * title id.
   */
  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final ImageView babyAvatarImage;

  @NonNull
  public final TextView gestationText;

  @NonNull
  public final LinearLayout announceCheckLabel;

  @NonNull
  public final ImageView announceCheckImage;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView addPhotoHint;

  @NonNull
  public final ImageView advertImage;

  private BabyBirthInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView babyBirthDay, @NonNull TextView birthMethodText,
          @NonNull TextView genderText,
      @NonNull EditText babyNameInput, @NonNull EditText babyWeightInput,
          @NonNull EditText babyWeight,
      @NonNull ImageView baoXi, @NonNull LinearLayout baoXiLin, @NonNull EditText announceTitleText,
      @NonNull EditText content, @NonNull TextView item3Tips1, @NonNull TextView item3Tips2,
      @NonNull TextView item3Tips3, @NonNull TextView item3Tips4, @NonNull TextView item3Tips5,
      @NonNull TextView item3Tips6, @NonNull TextView item3Tips7, @NonNull ZoomImageView orderAd,
      @NonNull ImageView photo, @NonNull LinearLayout rootLayout, @NonNull TextView save,
      @NonNull ScrollView scrollView, @NonNull TitleBarBinding2 titleBar, @NonNull TextView birthdayText,
          @NonNull ImageView babyAvatarImage, @NonNull TextView gestationText,
          @NonNull LinearLayout announceCheckLabel, @NonNull ImageView announceCheckImage,
          @NonNull TextView submitButton, @NonNull TextView addPhotoHint,
          @NonNull ImageView advertImage) {
    this.rootView = rootView;
    this.babyBirthDay = babyBirthDay;
    this.birthMethodText = birthMethodText;
    this.genderText = genderText;
    this.babyNameInput = babyNameInput;
    this.babyWeightInput = babyWeightInput;
    this.babyWeight = babyWeight;
    this.baoXi = baoXi;
    this.baoXiLin = baoXiLin;
    this.announceTitleText = announceTitleText;
    this.content = content;
    this.item3Tips1 = item3Tips1;
    this.item3Tips2 = item3Tips2;
    this.item3Tips3 = item3Tips3;
    this.item3Tips4 = item3Tips4;
    this.item3Tips5 = item3Tips5;
    this.item3Tips6 = item3Tips6;
    this.item3Tips7 = item3Tips7;
    this.orderAd = orderAd;
    this.photo = photo;
    this.rootLayout = rootLayout;
    this.save = save;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.birthdayText = birthdayText;
    this.babyAvatarImage = babyAvatarImage;
    this.gestationText = gestationText;
    this.announceCheckLabel = announceCheckLabel;
    this.announceCheckImage = announceCheckImage;
    this.submitButton = submitButton;
    this.addPhotoHint = addPhotoHint;
    this.advertImage = advertImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached; the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static BabyBirthInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyBirthInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so inflate returns the layout root that
    // bind expects; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_baby_birth_information, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyBirthInformationBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup breaks out of the block it still names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.babyBirthDay;
      TextView babyBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (babyBirthDay == null) {
        break missingId;
      }

      id = R.id.babyBirthMode;
      TextView birthMethodText = ViewBindings.findChildViewById(rootView, id);
      if (birthMethodText == null) {
        break missingId;
      }

      id = R.id.babyGender;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.babyName;
      EditText babyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (babyNameInput == null) {
        break missingId;
      }

      id = R.id.babyWeight;
      EditText babyWeightInput = ViewBindings.findChildViewById(rootView, id);
      if (babyWeightInput == null) {
        break missingId;
      }

      // Second lookup of the babyWeight id on the same tree; it returns the view found just above.
      id = R.id.babyWeight;
      EditText babyWeight = ViewBindings.findChildViewById(rootView, id);
      if (babyWeight == null) {
        break missingId;
      }

      id = R.id.baoXi;
      ImageView baoXi = ViewBindings.findChildViewById(rootView, id);
      if (baoXi == null) {
        break missingId;
      }

      id = R.id.baoXiLin;
      LinearLayout baoXiLin = ViewBindings.findChildViewById(rootView, id);
      if (baoXiLin == null) {
        break missingId;
      }

      id = R.id.baoXiTitleEt;
      EditText announceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (announceTitleText == null) {
        break missingId;
      }

      // The lookup matches whichever view in this layout carries the xpopup content id.
      id = com.lxj.xpopup.R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item3_tips1;
      TextView item3Tips1 = ViewBindings.findChildViewById(rootView, id);
      if (item3Tips1 == null) {
        break missingId;
      }

      id = R.id.item3_tips2;
      TextView item3Tips2 = ViewBindings.findChildViewById(rootView, id);
      if (item3Tips2 == null) {
        break missingId;
      }

      id = R.id.item3_tips3;
      TextView item3Tips3 = ViewBindings.findChildViewById(rootView, id);
      if (item3Tips3 == null) {
        break missingId;
      }

      id = R.id.item3_tips4;
      TextView item3Tips4 = ViewBindings.findChildViewById(rootView, id);
      if (item3Tips4 == null) {
        break missingId;
      }

      id = R.id.item3_tips5;
      TextView item3Tips5 = ViewBindings.findChildViewById(rootView, id);
      if (item3Tips5 == null) {
        break missingId;
      }

      id = R.id.item3_tips6;
      TextView item3Tips6 = ViewBindings.findChildViewById(rootView, id);
      if (item3Tips6 == null) {
        break missingId;
      }

      id = R.id.item3_tips7;
      TextView item3Tips7 = ViewBindings.findChildViewById(rootView, id);
      if (item3Tips7 == null) {
        break missingId;
      }

      id = R.id.orderAd;
      ZoomImageView orderAd = ViewBindings.findChildViewById(rootView, id);
      if (orderAd == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This id comes from the androidx.core R class. The included titleBar bar's root is found here
      // as a plain View.
      id = androidx.core.R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Built from the found view; if the nested bind throws, its exception leaves this method
      // before the remaining lookups run.
      TitleBarBinding2 titleBar = TitleBarBinding2.bind(titleView);

      // Six of the eight lookups from here on reuse ids resolved above (babyBirthDay, photo,
      // baoXiLin, baoXi, save, orderAd), so they yield views already held by other fields; only
      // babyWeeks and add_photo_hint are new.
      id = R.id.babyBirthDay;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView babyAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (babyAvatarImage == null) {
        break missingId;
      }

      id = R.id.babyWeeks;
      TextView gestationText = ViewBindings.findChildViewById(rootView, id);
      if (gestationText == null) {
        break missingId;
      }

      id = R.id.baoXiLin;
      LinearLayout announceCheckLabel = ViewBindings.findChildViewById(rootView, id);
      if (announceCheckLabel == null) {
        break missingId;
      }

      id = R.id.baoXi;
      ImageView announceCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (announceCheckImage == null) {
        break missingId;
      }

      id = R.id.save;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.add_photo_hint;
      TextView addPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoHint == null) {
        break missingId;
      }

      // The orderAd view found earlier is stored here again, this time typed as ImageView;
      // findChildViewById infers its return type from the variable it is assigned to.
      id = R.id.orderAd;
      ImageView advertImage = ViewBindings.findChildViewById(rootView, id);
      if (advertImage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new BabyBirthInformationBinding((RelativeLayout) rootView, babyBirthDay,
          birthMethodText, genderText, babyNameInput, babyWeightInput, babyWeight, baoXi, baoXiLin,
          announceTitleText, content, item3Tips1, item3Tips2, item3Tips3, item3Tips4, item3Tips5,
          item3Tips6, item3Tips7, orderAd, photo, rootLayout, save, scrollView, titleBar, birthdayText, babyAvatarImage, gestationText, announceCheckLabel,
              announceCheckImage, submitButton, addPhotoHint, advertImage);
    }
    // getResourceName gives the readable package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
