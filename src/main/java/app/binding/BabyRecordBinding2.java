/*
 * Gives typed, non-null handles to the views of a baby record layout whose root is a LinearLayout.
 * The only entry point is the static bind method. It looks up sixteen child views by id in a fixed
 * order and passes them all to the private constructor, and the instance then just keeps those
 * references. If any lookup fails, bind throws instead of returning and names the first missing
 * id, so a caller never receives a partly filled binding. No inflate method is offered, so the
 * caller must inflate the layout itself and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Holds only references: it creates no views, and its fields are set once by the constructor and
 * never change.
 */
public final class BabyRecordBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout1;

  @NonNull
  public final LinearLayout contentLayout2;

  @NonNull
  public final LinearLayout contentLayout3;

  @NonNull
  public final LinearLayout contentLayout4;

  @NonNull
  public final LinearLayout contentLayout5;

  @NonNull
  public final LinearLayout contentLayout6;

  @NonNull
  public final LinearLayout contentLayout7;

  @NonNull
  public final LinearLayout contentLayout8;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView gender;

  @NonNull
  public final EditText weight;

  @NonNull
  public final EditText height;

  @NonNull
  public final EditText pregnancyWeeks;

  @NonNull
  public final TextView bronState;

  @NonNull
  public final TextView healthState;

  @NonNull
  public final EditText shareNote;

  /**
   * Private, so only bind can build an instance, and only after every lookup has succeeded; the
   * constructor stores the references without any check.
   */
  private BabyRecordBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout1,
      @NonNull LinearLayout contentLayout2, @NonNull LinearLayout contentLayout3,
      @NonNull LinearLayout contentLayout4, @NonNull LinearLayout contentLayout5,
      @NonNull LinearLayout contentLayout6, @NonNull LinearLayout contentLayout7,
      @NonNull LinearLayout contentLayout8, @NonNull TextView birthday,
      @NonNull TextView gender, @NonNull EditText weight, @NonNull EditText height,
      @NonNull EditText pregnancyWeeks, @NonNull TextView bronState, @NonNull TextView healthState,
      @NonNull EditText shareNote) {
    this.rootView = rootView;
    this.contentLayout1 = contentLayout1;
    this.contentLayout2 = contentLayout2;
    this.contentLayout3 = contentLayout3;
    this.contentLayout4 = contentLayout4;
    this.contentLayout5 = contentLayout5;
    this.contentLayout6 = contentLayout6;
    this.contentLayout7 = contentLayout7;
    this.contentLayout8 = contentLayout8;
    this.birthday = birthday;
    this.gender = gender;
    this.weight = weight;
    this.height = height;
    this.pregnancyWeeks = pregnancyWeeks;
    this.bronState = bronState;
    this.healthState = healthState;
    this.shareNote = shareNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyRecordBinding2 bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so it still holds the failing id when a break leaves
    // the block. For example, if only babyRecordItemContentTv3 is absent, the eight layout lookups
    // and Tv1 and Tv2 pass, and id equals R.id.babyRecordItemContentTv3 at the throw.
    missingId: {
      id = R.id.babyRecordItemContentLlay1;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent.
      LinearLayout contentLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout1 == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentLlay2;
      LinearLayout contentLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout2 == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentLlay3;
      LinearLayout contentLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout3 == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentLlay4;
      LinearLayout contentLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout4 == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentLlay5;
      LinearLayout contentLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout5 == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentLlay6;
      LinearLayout contentLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout6 == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentLlay7;
      LinearLayout contentLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout7 == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentLlay8;
      LinearLayout contentLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout8 == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentTv1;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentTv2;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentTv3;
      EditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentTv4;
      EditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentTv5;
      EditText pregnancyWeeks = ViewBindings.findChildViewById(rootView, id);
      if (pregnancyWeeks == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentTv6;
      TextView bronState = ViewBindings.findChildViewById(rootView, id);
      if (bronState == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentTv7;
      TextView healthState = ViewBindings.findChildViewById(rootView, id);
      if (healthState == null) {
        break missingId;
      }

      id = R.id.babyRecordItemContentTv8;
      EditText shareNote = ViewBindings.findChildViewById(rootView, id);
      if (shareNote == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new BabyRecordBinding2((LinearLayout) rootView, contentLayout1, contentLayout2,
          contentLayout3, contentLayout4, contentLayout5, contentLayout6, contentLayout7,
          contentLayout8, birthday, gender, weight, height, pregnancyWeeks,
          bronState, healthState, shareNote);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
