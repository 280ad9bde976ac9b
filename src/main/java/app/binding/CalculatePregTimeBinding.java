/*
 * Binds the pregnancy date screen's layout. inflate creates the views from the layout resource and
 * passes the root to bind. bind finds a nested title bar and three plain views, and it builds the
 * binding only when all of them exist. Callers then use the public fields to reach those views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class CalculatePregTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding4 baseTitle;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView calculateDateText;

  @NonNull
  public final TextView dateText;

  private CalculatePregTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding4 baseTitle, @NonNull LinearLayout dateLayout,
      @NonNull TextView calculateDateText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.dateLayout = dateLayout;
    this.calculateDateText = calculateDateText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatePregTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatePregTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_caculate_preg_time, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatePregTimeBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    // Lookups run in field order and stop at the first absent child; the labelled break skips the
    // constructor and jumps to the error path.
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The title include is bound by TitleBarBinding4's own bind, so its inner children are
      // checked there and not in this method.
      TitleBarBinding4 binding_baseTitle = TitleBarBinding4.bind(baseTitle);

      id = R.id.lin_date;
      // findChildViewById is generic, so the result is cast to LinearLayout on assignment; a child
      // of another type throws ClassCastException.
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.tv_caculate_date;
      TextView calculateDateText = ViewBindings.findChildViewById(rootView, id);
      if (calculateDateText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new CalculatePregTimeBinding((LinearLayout) rootView, binding_baseTitle, dateLayout,
          calculateDateText, dateText);
    }
    // The numeric id is turned into its full resource name so that the exception message shows
    // which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
