/*
 * Wraps the activity_family_tree view tree: an included title bar held as a TitleBarBinding6, a
 * plain center view and eight mCirclePhotoFrame views. inflate inflates the layout and hands the
 * root to bind. bind finds each id once, binds the included title, and either builds the instance
 * or throws naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.mCirclePhotoFrame;

public final class FamilyTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the layout included under id base_title, not a view itself.
   */
  @NonNull
  public final TitleBarBinding6 baseTitle;

  /**
   * Typed as a plain View, so bind accepts any view class under center_view.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final mCirclePhotoFrame mXfermodeBaby;

  @NonNull
  public final mCirclePhotoFrame mXfermodeBrother;

  @NonNull
  public final mCirclePhotoFrame mXfermodeFather;

  @NonNull
  public final mCirclePhotoFrame mXfermodeMaternalMa;

  @NonNull
  public final mCirclePhotoFrame mXfermodeMaternalPa;

  @NonNull
  public final mCirclePhotoFrame mXfermodeMom;

  @NonNull
  public final mCirclePhotoFrame mXfermodePaternalMa;

  @NonNull
  public final mCirclePhotoFrame mXfermodePaternalPa;

  private FamilyTreeBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding6 baseTitle,
      @NonNull View centerView, @NonNull mCirclePhotoFrame mXfermodeBaby,
      @NonNull mCirclePhotoFrame mXfermodeBrother, @NonNull mCirclePhotoFrame mXfermodeFather,
      @NonNull mCirclePhotoFrame mXfermodeMaternalMa, @NonNull mCirclePhotoFrame mXfermodeMaternalPa,
      @NonNull mCirclePhotoFrame mXfermodeMom, @NonNull mCirclePhotoFrame mXfermodePaternalMa,
      @NonNull mCirclePhotoFrame mXfermodePaternalPa) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.centerView = centerView;
    this.mXfermodeBaby = mXfermodeBaby;
    this.mXfermodeBrother = mXfermodeBrother;
    this.mXfermodeFather = mXfermodeFather;
    this.mXfermodeMaternalMa = mXfermodeMaternalMa;
    this.mXfermodeMaternalPa = mXfermodeMaternalPa;
    this.mXfermodeMom = mXfermodeMom;
    this.mXfermodePaternalMa = mXfermodePaternalMa;
    this.mXfermodePaternalPa = mXfermodePaternalPa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyTreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only the inflater's layout params, and attaching is left to addView below.
    // That call throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_family_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyTreeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is written just before its lookup, so on a break id names the view that was not
    // found. Lookups follow the field order, with base_title checked first.
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The included title is bound as soon as it is found, before center_view is searched. An
      // exception from this nested bind escapes without the missing-id message.
      TitleBarBinding6 binding_baseTitle = TitleBarBinding6.bind(baseTitle);

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.mXfermode_baby;
      mCirclePhotoFrame mXfermodeBaby = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodeBaby == null) {
        break missingId;
      }

      id = R.id.mXfermode_brother;
      mCirclePhotoFrame mXfermodeBrother = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodeBrother == null) {
        break missingId;
      }

      id = R.id.mXfermode_father;
      mCirclePhotoFrame mXfermodeFather = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodeFather == null) {
        break missingId;
      }

      id = R.id.mXfermode_maternal_ma;
      mCirclePhotoFrame mXfermodeMaternalMa = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodeMaternalMa == null) {
        break missingId;
      }

      id = R.id.mXfermode_maternal_pa;
      mCirclePhotoFrame mXfermodeMaternalPa = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodeMaternalPa == null) {
        break missingId;
      }

      id = R.id.mXfermode_mom;
      mCirclePhotoFrame mXfermodeMom = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodeMom == null) {
        break missingId;
      }

      id = R.id.mXfermode_paternal_ma;
      mCirclePhotoFrame mXfermodePaternalMa = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodePaternalMa == null) {
        break missingId;
      }

      id = R.id.mXfermode_paternal_pa;
      mCirclePhotoFrame mXfermodePaternalPa = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodePaternalPa == null) {
        break missingId;
      }

      // Reached only when all ten lookups pass; the cast throws ClassCastException if bind got a
      // root that is not a LinearLayout.
      return new FamilyTreeBinding((LinearLayout) rootView, binding_baseTitle, centerView,
          mXfermodeBaby, mXfermodeBrother, mXfermodeFather, mXfermodeMaternalMa, mXfermodeMaternalPa,
          mXfermodeMom, mXfermodePaternalMa, mXfermodePaternalPa);
    }
    // For example, with only mXfermode_mom missing, the seven earlier lookups succeed, id is left
    // at mXfermode_mom, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
