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
 * Holds the views of activity_baby_birth_information, including the title bar wrapped in its own
 * binding. It is built only through bind, so every field is non-null.
 */
public final class BabyBirthInformationBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView babyBirthDay;

  @NonNull
  public final TextView babyBirthMode;

  @NonNull
  public final TextView babyGender;

  @NonNull
  public final EditText babyName;

  @NonNull
  public final TextView babyWeeks;

  @NonNull
  public final EditText babyWeight;

  @NonNull
  public final ImageView baoXi;

  @NonNull
  public final LinearLayout baoXiLin;

  @NonNull
  public final EditText baoXiTitleEt;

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

  @NonNull
  public final TitleBarBinding2 title;

  private BabyBirthInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView babyBirthDay, @NonNull TextView babyBirthMode, @NonNull TextView babyGender,
      @NonNull EditText babyName, @NonNull TextView babyWeeks, @NonNull EditText babyWeight,
      @NonNull ImageView baoXi, @NonNull LinearLayout baoXiLin, @NonNull EditText baoXiTitleEt,
      @NonNull EditText content, @NonNull TextView item3Tips1, @NonNull TextView item3Tips2,
      @NonNull TextView item3Tips3, @NonNull TextView item3Tips4, @NonNull TextView item3Tips5,
      @NonNull TextView item3Tips6, @NonNull TextView item3Tips7, @NonNull ZoomImageView orderAd,
      @NonNull ImageView photo, @NonNull LinearLayout rootLayout, @NonNull TextView save,
      @NonNull ScrollView scrollView, @NonNull TitleBarBinding2 title) {
    this.rootView = rootView;
    this.babyBirthDay = babyBirthDay;
    this.babyBirthMode = babyBirthMode;
    this.babyGender = babyGender;
    this.babyName = babyName;
    this.babyWeeks = babyWeeks;
    this.babyWeight = babyWeight;
    this.baoXi = baoXi;
    this.baoXiLin = baoXiLin;
    this.baoXiTitleEt = baoXiTitleEt;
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
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: nothing is attached, and the root gets no layout params from a parent.
   */
  @NonNull
  public static BabyBirthInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyBirthInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below. Calling with attachToParent true and a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_baby_birth_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyBirthInformationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so after a break id names the first missing
    // view. Reordering the lookups only changes which name is reported when several views are
    // missing.
    missingId: {
      id = R.id.babyBirthDay;
      TextView babyBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (babyBirthDay == null) {
        break missingId;
      }

      id = R.id.babyBirthMode;
      TextView babyBirthMode = ViewBindings.findChildViewById(rootView, id);
      if (babyBirthMode == null) {
        break missingId;
      }

      id = R.id.babyGender;
      TextView babyGender = ViewBindings.findChildViewById(rootView, id);
      if (babyGender == null) {
        break missingId;
      }

      id = R.id.babyName;
      EditText babyName = ViewBindings.findChildViewById(rootView, id);
      if (babyName == null) {
        break missingId;
      }

      id = R.id.babyWeeks;
      TextView babyWeeks = ViewBindings.findChildViewById(rootView, id);
      if (babyWeeks == null) {
        break missingId;
      }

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
      EditText baoXiTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (baoXiTitleEt == null) {
        break missingId;
      }

      // This id comes from the XPopup library's R class, not the app's, so this EditText must
      // carry that library id name in the layout.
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

      // root_layout is a LinearLayout inside the tree. It is not the root view that getRoot
      // returns.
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

      // The layout id is sv, while the field is named scrollView.
      id = R.id.sv;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This id comes from the androidx.core R class. The included title bar's root is found here
      // as a plain View.
      id = androidx.core.R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Only the include's root is checked in this method. Checks on its children are left to
      // TitleBarBinding2.bind.
      TitleBarBinding2 title = TitleBarBinding2.bind(titleView);

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new BabyBirthInformationBinding((RelativeLayout) rootView, babyBirthDay,
          babyBirthMode, babyGender, babyName, babyWeeks, babyWeight, baoXi, baoXiLin,
          baoXiTitleEt, content, item3Tips1, item3Tips2, item3Tips3, item3Tips4, item3Tips5,
          item3Tips6, item3Tips7, orderAd, photo, rootLayout, save, scrollView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
