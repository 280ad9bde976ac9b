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
import com.minovio.health.widget.mXfermode;

/**
 * Binding for activity_family_tree: an included title bar bound as TitleBarBinding6, a plain
 * centre view and eight mXfermode views, all required.
 */
public final class FamilyTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding6 baseTitle;

  /**
   * centerView is typed as plain View, so any view class at center_view satisfies bind.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final mXfermode mXfermodeBaby;

  @NonNull
  public final mXfermode mXfermodeBrother;

  @NonNull
  public final mXfermode mXfermodeFather;

  @NonNull
  public final mXfermode mXfermodeMaternalMa;

  @NonNull
  public final mXfermode mXfermodeMaternalPa;

  @NonNull
  public final mXfermode mXfermodeMom;

  @NonNull
  public final mXfermode mXfermodePaternalMa;

  @NonNull
  public final mXfermode mXfermodePaternalPa;

  private FamilyTreeBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding6 baseTitle,
      @NonNull View centerView, @NonNull mXfermode mXfermodeBaby,
      @NonNull mXfermode mXfermodeBrother, @NonNull mXfermode mXfermodeFather,
      @NonNull mXfermode mXfermodeMaternalMa, @NonNull mXfermode mXfermodeMaternalPa,
      @NonNull mXfermode mXfermodeMom, @NonNull mXfermode mXfermodePaternalMa,
      @NonNull mXfermode mXfermodePaternalPa) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The included title is bound before the other lookups, so a failure inside it is raised
      // ahead of any missing mXfermode view.
      TitleBarBinding6 binding_baseTitle = TitleBarBinding6.bind(baseTitle);

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      // Eight lookups of the same type follow. Because id is reassigned before each one, a missing
      // view is reported under its own id.
      id = R.id.mXfermode_baby;
      mXfermode mXfermodeBaby = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodeBaby == null) {
        break missingId;
      }

      id = R.id.mXfermode_brother;
      mXfermode mXfermodeBrother = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodeBrother == null) {
        break missingId;
      }

      id = R.id.mXfermode_father;
      mXfermode mXfermodeFather = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodeFather == null) {
        break missingId;
      }

      id = R.id.mXfermode_maternal_ma;
      mXfermode mXfermodeMaternalMa = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodeMaternalMa == null) {
        break missingId;
      }

      id = R.id.mXfermode_maternal_pa;
      mXfermode mXfermodeMaternalPa = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodeMaternalPa == null) {
        break missingId;
      }

      id = R.id.mXfermode_mom;
      mXfermode mXfermodeMom = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodeMom == null) {
        break missingId;
      }

      id = R.id.mXfermode_paternal_ma;
      mXfermode mXfermodePaternalMa = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodePaternalMa == null) {
        break missingId;
      }

      id = R.id.mXfermode_paternal_pa;
      mXfermode mXfermodePaternalPa = ViewBindings.findChildViewById(rootView, id);
      if (mXfermodePaternalPa == null) {
        break missingId;
      }

      // The arguments are all positional mXfermode values. Their order must match the
      // constructor's parameter list, or views land in the wrong fields with no compile error.
      return new FamilyTreeBinding((LinearLayout) rootView, binding_baseTitle, centerView,
          mXfermodeBaby, mXfermodeBrother, mXfermodeFather, mXfermodeMaternalMa, mXfermodeMaternalPa,
          mXfermodeMom, mXfermodePaternalMa, mXfermodePaternalPa);
    }
    // Reached only by a break. id still holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
