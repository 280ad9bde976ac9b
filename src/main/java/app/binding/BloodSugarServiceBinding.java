/*
 * Holds typed references to the views of the fragment_bloodsugar_service layout: four text views
 * and six relative layouts under a ScrollView root. Callers get an instance from inflate, which
 * inflates the layout and hands the root to bind, or they call bind directly on a root they
 * already have. bind checks the ten children one by one in a fixed order and builds the object
 * only when each is present. Otherwise it throws with the resource name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class BloodSugarServiceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buyServiceText;

  @NonNull
  public final RelativeLayout glucometerIntroLayout;

  @NonNull
  public final TextView goTestPaperText;

  @NonNull
  public final TextView gotoFreeLeaseText;

  @NonNull
  public final RelativeLayout nutritionIntroLayout;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final RelativeLayout serviceTitleLayout1;

  @NonNull
  public final RelativeLayout serviceTitleLayout2;

  @NonNull
  public final RelativeLayout serviceTitleLayout3;

  @NonNull
  public final RelativeLayout testPaperIntroLayout;

  private BloodSugarServiceBinding(@NonNull ScrollView rootView, @NonNull TextView buyServiceText,
      @NonNull RelativeLayout glucometerIntroLayout, @NonNull TextView goTestPaperText,
      @NonNull TextView gotoFreeLeaseText, @NonNull RelativeLayout nutritionIntroLayout,
      @NonNull TextView recordText, @NonNull RelativeLayout serviceTitleLayout1,
      @NonNull RelativeLayout serviceTitleLayout2, @NonNull RelativeLayout serviceTitleLayout3,
      @NonNull RelativeLayout testPaperIntroLayout) {
    this.rootView = rootView;
    this.buyServiceText = buyServiceText;
    this.glucometerIntroLayout = glucometerIntroLayout;
    this.goTestPaperText = goTestPaperText;
    this.gotoFreeLeaseText = gotoFreeLeaseText;
    this.nutritionIntroLayout = nutritionIntroLayout;
    this.recordText = recordText;
    this.serviceTitleLayout1 = serviceTitleLayout1;
    this.serviceTitleLayout2 = serviceTitleLayout2;
    this.serviceTitleLayout3 = serviceTitleLayout3;
    this.testPaperIntroLayout = testPaperIntroLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload is declared here, so a parentless inflate needs null and false
   * passed explicitly.
   */
  @NonNull
  public static BloodSugarServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attachment is done by addView below,
    // so bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_bloodsugar_service, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodSugarServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters for error reporting: if several children are missing, only the first in this
    // sequence is named, running from bss_buy_service through to bss_test_paper_introduce.
    missingId: {
      id = R.id.bss_buy_service;
      TextView buyServiceText = ViewBindings.findChildViewById(rootView, id);
      if (buyServiceText == null) {
        break missingId;
      }

      id = R.id.bss_glucometer_introduce;
      RelativeLayout glucometerIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (glucometerIntroLayout == null) {
        break missingId;
      }

      id = R.id.bss_go_buy_testpaper;
      TextView goTestPaperText = ViewBindings.findChildViewById(rootView, id);
      if (goTestPaperText == null) {
        break missingId;
      }

      id = R.id.bss_goto_free_lease;
      TextView gotoFreeLeaseText = ViewBindings.findChildViewById(rootView, id);
      if (gotoFreeLeaseText == null) {
        break missingId;
      }

      id = R.id.bss_nutrition_introduce;
      RelativeLayout nutritionIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (nutritionIntroLayout == null) {
        break missingId;
      }

      id = R.id.bss_record;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      // The three numbered title layouts are kept as separate fields rather than a collection, and
      // each is checked on its own.
      id = R.id.bss_ser_title1;
      RelativeLayout serviceTitleLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleLayout1 == null) {
        break missingId;
      }

      id = R.id.bss_ser_title2;
      RelativeLayout serviceTitleLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleLayout2 == null) {
        break missingId;
      }

      id = R.id.bss_ser_title3;
      RelativeLayout serviceTitleLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleLayout3 == null) {
        break missingId;
      }

      id = R.id.bss_test_paper_introduce;
      RelativeLayout testPaperIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (testPaperIntroLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; the root cast requires a ScrollView at
      // the top of the layout.
      return new BloodSugarServiceBinding((ScrollView) rootView, buyServiceText,
          glucometerIntroLayout, goTestPaperText, gotoFreeLeaseText, nutritionIntroLayout,
          recordText, serviceTitleLayout1, serviceTitleLayout2, serviceTitleLayout3,
          testPaperIntroLayout);
    }
    // Reached only through a break, with id still holding the failing lookup's value; for example,
    // a missing bss_record yields the fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
