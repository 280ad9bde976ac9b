/*
 * Gives typed access to the views of activity_hospital_descri, which is rooted in a
 * RelativeLayout. inflate always ends in bind, which looks up six children in order: two Buttons,
 * a RelativeLayout, an ImageButton, a child wrapped in a nested HospitalDetailBinding, and a
 * RelativeLayout whose id comes from com.lxj.xpopup.R rather than the app's R. Any missing child
 * stops the lookups with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class HospitalDescriBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button accessHospital;

  @NonNull
  public final RelativeLayout accessThemeLayout;

  @NonNull
  public final Button ahdBangding;

  @NonNull
  public final ImageButton hdBack;

  /**
   * This holds a nested HospitalDetailBinding built from the child with id hd_content, not the raw
   * view.
   */
  @NonNull
  public final HospitalDetailBinding hdContent;

  /**
   * Its id is taken from com.lxj.xpopup.R, and the lookup matches only the numeric id value.
   */
  @NonNull
  public final RelativeLayout popupLayout;

  /**
   * The constructor is private, so bind is the only caller, and it passes each view only after its
   * null check.
   */
  private HospitalDescriBinding(@NonNull RelativeLayout rootView, @NonNull Button accessHospital,
      @NonNull RelativeLayout accessThemeLayout, @NonNull Button ahdBangding,
      @NonNull ImageButton hdBack, @NonNull HospitalDetailBinding hdContent,
      @NonNull RelativeLayout popupLayout) {
    this.rootView = rootView;
    this.accessHospital = accessHospital;
    this.accessThemeLayout = accessThemeLayout;
    this.ahdBangding = ahdBangding;
    this.hdBack = hdBack;
    this.hdContent = hdContent;
    this.popupLayout = popupLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalDescriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching makes the inflater return the RelativeLayout root that bind casts.
   * Passing attachToParent as true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static HospitalDescriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hospital_descri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalDescriBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to report its id.
    int id;
    // id holds the lookup in progress, so a break leaves it naming the missing child.
    missingId: {
      id = R.id.access_hospital;
      Button accessHospital = ViewBindings.findChildViewById(rootView, id);
      if (accessHospital == null) {
        break missingId;
      }

      id = R.id.access_thmem_layout;
      RelativeLayout accessThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessThemeLayout == null) {
        break missingId;
      }

      id = R.id.ahd_bangding;
      Button ahdBangding = ViewBindings.findChildViewById(rootView, id);
      if (ahdBangding == null) {
        break missingId;
      }

      id = R.id.hd_back;
      ImageButton hdBack = ViewBindings.findChildViewById(rootView, id);
      if (hdBack == null) {
        break missingId;
      }

      id = R.id.hd_content;
      View hdContent = ViewBindings.findChildViewById(rootView, id);
      if (hdContent == null) {
        break missingId;
      }
      // The nested binding is built before the last lookup, so it is created even when that lookup
      // then fails.
      HospitalDetailBinding hdContent_r = HospitalDetailBinding.bind(hdContent);

      // This is the only lookup using another package's R class; a failure here is reported under
      // that library resource's name.
      id = com.lxj.xpopup.R.id.layout;
      RelativeLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException after all
      // six lookups succeeded.
      return new HospitalDescriBinding((RelativeLayout) rootView, accessHospital, accessThemeLayout,
          ahdBangding, hdBack, hdContent_r, popupLayout);
    }
    // For example, a missing hd_back reports a name of the form package:id/hd_back, and hd_content
    // and the later children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
