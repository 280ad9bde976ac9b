/*
 * Gives typed access to the views of the add-new-report fragment layout. A caller either calls
 * inflate, which builds the layout and passes its root to bind, or calls bind on a view that is
 * already inflated. bind looks up each required child by id and throws as soon as one is absent.
 * The result holds final references to those views and to the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class AddNewReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTitle titleBar;

  @NonNull
  public final TextView nameTips;

  @NonNull
  public final RecyclerView commitGrid;

  @NonNull
  public final EditText reportNameInput;

  @NonNull
  public final TextView reportTime;

  @NonNull
  public final TextView timeTips;

  private AddNewReportBinding(@NonNull ConstraintLayout rootView, @NonNull BaseTitle titleBar,
      @NonNull TextView nameTips, @NonNull RecyclerView commitGrid,
      @NonNull EditText reportNameInput, @NonNull TextView reportTime,
      @NonNull TextView timeTips) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.nameTips = nameTips;
    this.commitGrid = commitGrid;
    this.reportNameInput = reportNameInput;
    this.reportTime = reportTime;
    this.timeTips = timeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, not
    // parent, and bind needs that root for its cast. Attaching is then done by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_new_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewReportBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break leaves the labelled block it still holds the
    // id of the view that was not found.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.nameTips;
      TextView nameTips = ViewBindings.findChildViewById(rootView, id);
      if (nameTips == null) {
        break missingId;
      }

      id = R.id.reportCommitGv;
      RecyclerView commitGrid = ViewBindings.findChildViewById(rootView, id);
      if (commitGrid == null) {
        break missingId;
      }

      id = R.id.reportName;
      EditText reportNameInput = ViewBindings.findChildViewById(rootView, id);
      if (reportNameInput == null) {
        break missingId;
      }

      id = R.id.reportTime;
      TextView reportTime = ViewBindings.findChildViewById(rootView, id);
      if (reportTime == null) {
        break missingId;
      }

      id = R.id.timeTips;
      TextView timeTips = ViewBindings.findChildViewById(rootView, id);
      if (timeTips == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new AddNewReportBinding((ConstraintLayout) rootView, titleBar, nameTips, commitGrid,
          reportNameInput, reportTime, timeTips);
    }
    // Lookups run in a fixed order and stop at the first miss. If both nameTips and reportTime are
    // absent, the message names only the nameTips id, as a package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
