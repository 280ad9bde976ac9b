/*
 * Binds the lower-extremity edema layout, a RelativeLayout root holding six directly typed
 * children and an included title bar. The one-argument inflate delegates with no parent and no
 * attach, and the three-argument form inflates the layout resource and passes the tree to bind.
 * bind resolves each child by ID in declaration order and wraps the title bar's view in its own
 * TitleBarBinding2. It throws a NullPointerException naming the first ID it cannot find.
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
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.NewCalendar;

public final class EdemaLowerExtremityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView edemaDate;

  @NonNull
  public final TextView lookDetailData;

  @NonNull
  public final NewCalendar calendar;

  @NonNull
  public final TextView oedemaCircumstance;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView9;

  /**
   * A nested binding rather than a view. Its own child references come from TitleBarBinding2.bind,
   * applied to the view found under the top ID.
   */
  @NonNull
  public final TitleBarBinding2 titleBar;

  private EdemaLowerExtremityBinding(@NonNull RelativeLayout root, @NonNull TextView edemaDate,
      @NonNull TextView lookDetailData, @NonNull NewCalendar calendar,
      @NonNull TextView oedemaCircumstance, @NonNull TextView textView12,
      @NonNull TextView textView9, @NonNull TitleBarBinding2 titleBar) {
    this.root = root;
    this.edemaDate = edemaDate;
    this.lookDetailData = lookDetailData;
    this.calendar = calendar;
    this.oedemaCircumstance = oedemaCircumstance;
    this.textView12 = textView12;
    this.textView9 = textView9;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EdemaLowerExtremityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to generate layout params for the
    // root, and the new view is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdemaLowerExtremityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edema_of_lower_extremity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdemaLowerExtremityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edemaDate;
      TextView edemaDate = ViewBindings.findChildViewById(rootView, id);
      if (edemaDate == null) {
        break missingId;
      }

      id = R.id.lookDetailData;
      TextView lookDetailData = ViewBindings.findChildViewById(rootView, id);
      if (lookDetailData == null) {
        break missingId;
      }

      id = R.id.newCalendar;
      NewCalendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.oedemaCircumstance;
      TextView oedemaCircumstance = ViewBindings.findChildViewById(rootView, id);
      if (oedemaCircumstance == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The title bar is looked up with an ID from the com.lxj.xpopup library's R class rather
      // than this app's, so the included view must carry that ID for the lookup to succeed.
      id = com.lxj.xpopup.R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a view. Any exception
      // thrown inside that nested bind propagates out of this method before the binding is built.
      TitleBarBinding2 binding_top = TitleBarBinding2.bind(top);

      return new EdemaLowerExtremityBinding((RelativeLayout) rootView, edemaDate, lookDetailData,
          calendar, oedemaCircumstance, textView12, textView9, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
