/*
 * Binds the views of the activity_blooy_show layout to typed fields. A caller either inflates the
 * layout through inflate or passes an already inflated tree to bind. bind looks up seven children
 * in a fixed order and wraps the view found under the top ID in a TitleBarBinding2. It returns an
 * instance only when every lookup succeeds; otherwise it throws, naming the first ID it could not
 * find. All fields are final and are set once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.NewCalendar;

/**
 * Instances can only come from bind, because the constructor is private and does no checks of its
 * own.
 */
public final class BloodyShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bloodyCircumstance;

  @NonNull
  public final TextView lookDetailData;

  @NonNull
  public final NewCalendar newCalendar;

  @NonNull
  public final TextView seeRedDate;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView9;

  /**
   * Holds the nested binding built from the included title bar, not the raw View that was found.
   */
  @NonNull
  public final TitleBarBinding2 topBar;

  private BloodyShowBinding(@NonNull RelativeLayout rootView, @NonNull TextView bloodyCircumstance,
      @NonNull TextView lookDetailData, @NonNull NewCalendar newCalendar,
      @NonNull TextView seeRedDate, @NonNull TextView textView12, @NonNull TextView textView9,
      @NonNull TitleBarBinding2 topBar) {
    this.rootView = rootView;
    this.bloodyCircumstance = bloodyCircumstance;
    this.lookDetailData = lookDetailData;
    this.newCalendar = newCalendar;
    this.seeRedDate = seeRedDate;
    this.textView12 = textView12;
    this.textView9 = textView9;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodyShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodyShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply the root's LayoutParams
    // without adding the root; any add happens in the next step.
    View root = inflater.inflate(R.layout.activity_blooy_show, parent, false);
    // A true flag needs a non-null parent, since addView is called on parent directly and a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodyShowBinding bind(@NonNull View rootView) {
    // The block is left at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bloodyCircumstance;
      TextView bloodyCircumstance = ViewFinder.findChildById(rootView, id);
      if (bloodyCircumstance == null) {
        break missingId;
      }

      id = R.id.lookDetailData;
      TextView lookDetailData = ViewFinder.findChildById(rootView, id);
      if (lookDetailData == null) {
        break missingId;
      }

      id = R.id.newCalendar;
      NewCalendar newCalendar = ViewFinder.findChildById(rootView, id);
      if (newCalendar == null) {
        break missingId;
      }

      id = R.id.seeRedDate;
      TextView seeRedDate = ViewFinder.findChildById(rootView, id);
      if (seeRedDate == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewFinder.findChildById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewFinder.findChildById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // This ID is taken from the xpopup library's R class rather than the app's own R.
      id = com.lxj.xpopup.R.id.top;
      View topBar = ViewFinder.findChildById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding__top = TitleBarBinding2.bind(topBar);

      // The cast needs the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here, after every lookup has passed.
      return new BloodyShowBinding((RelativeLayout) rootView, bloodyCircumstance, lookDetailData,
          newCalendar, seeRedDate, textView12, textView9, binding__top);
    }
    // getResourceName turns the int ID into its package:type/entry form for the message, so a tree
    // without newCalendar gives a message ending in id/newCalendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
