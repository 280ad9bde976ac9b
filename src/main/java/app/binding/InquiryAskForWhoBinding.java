/*
 * Exposes the views of activity_inquiry_ask_for_who as typed final fields under a LinearLayout
 * root. inflate builds the tree and passes it to bind. bind looks up each id through ViewFinder in
 * a fixed order, wraps the base_title view in a nested TitleBarBinding2, and hands everything to
 * the private constructor. The first id that resolves to null ends bind with a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class InquiryAskForWhoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the base_title view rather than the view itself, so title
   * widgets are reached through that binding's fields.
   */
  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout seeDoctorCardRL;

  @NonNull
  public final TextView seeDoctorCardTv;

  @NonNull
  public final RelativeLayout seeDoctorRL;

  @NonNull
  public final TextView seeDoctorTv;

  /**
   * Declared as plain View, as is typeTwoLine, so any widget class under these ids passes the
   * lookup.
   */
  @NonNull
  public final View typeOneLine;

  @NonNull
  public final View typeTwoLine;

  private InquiryAskForWhoBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding2 baseTitle, @NonNull FrameLayout container,
      @NonNull RelativeLayout seeDoctorCardRL, @NonNull TextView seeDoctorCardTv,
      @NonNull RelativeLayout seeDoctorRL, @NonNull TextView seeDoctorTv, @NonNull View typeOneLine,
      @NonNull View typeTwoLine) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.container = container;
    this.seeDoctorCardRL = seeDoctorCardRL;
    this.seeDoctorCardTv = seeDoctorCardTv;
    this.seeDoctorRL = seeDoctorRL;
    this.seeDoctorTv = seeDoctorTv;
    this.typeOneLine = typeOneLine;
    this.typeTwoLine = typeTwoLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no LayoutParams from a parent until the
   * caller adds it to one.
   */
  @NonNull
  public static InquiryAskForWhoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryAskForWhoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inquiry_ask_for_who, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryAskForWhoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run in the order written; each sets id first, so a break leaves id naming the first
    // missing view.
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewFinder.findChildById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // ahead of a missing container or row.
      TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

      id = R.id.container;
      FrameLayout container = ViewFinder.findChildById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.seeDoctorCardRL;
      RelativeLayout seeDoctorCardRL = ViewFinder.findChildById(rootView, id);
      if (seeDoctorCardRL == null) {
        break missingId;
      }

      id = R.id.seeDoctorCardTv;
      TextView seeDoctorCardTv = ViewFinder.findChildById(rootView, id);
      if (seeDoctorCardTv == null) {
        break missingId;
      }

      id = R.id.seeDoctorRL;
      RelativeLayout seeDoctorRL = ViewFinder.findChildById(rootView, id);
      if (seeDoctorRL == null) {
        break missingId;
      }

      id = R.id.seeDoctorTv;
      TextView seeDoctorTv = ViewFinder.findChildById(rootView, id);
      if (seeDoctorTv == null) {
        break missingId;
      }

      id = R.id.typeOneLine;
      View typeOneLine = ViewFinder.findChildById(rootView, id);
      if (typeOneLine == null) {
        break missingId;
      }

      id = R.id.typeTwoLine;
      View typeTwoLine = ViewFinder.findChildById(rootView, id);
      if (typeTwoLine == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after every lookup succeeds, so a wrong root class
      // throws ClassCastException here.
      return new InquiryAskForWhoBinding((LinearLayout) rootView, binding_baseTitle, container,
          seeDoctorCardRL, seeDoctorCardTv, seeDoctorRL, seeDoctorTv, typeOneLine, typeTwoLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
