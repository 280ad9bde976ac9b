/*
 * Binds a form layout with a RelativeLayout root that holds two GridViewForScrollView grids,
 * EditText and ScrollEditText inputs, two TextViews and a title bar. inflate builds the tree and
 * hands it to bind, which checks nine plain views in a fixed order and then, as its last step,
 * resolves the top view into a nested BaseTitleBinding. Any missing view ends binding with a
 * NullPointerException naming the first ID not found, and the constructor runs only once all ten
 * lookups have succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.ScrollEditText;
import com.minovio.health.widget.basetools.GridViewForScrollView;

public final class CourseRecodeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridViewForScrollView gridView;

  @NonNull
  public final TextView choiceTimeTv;

  @NonNull
  public final EditText courseAddressEt;

  @NonNull
  public final ScrollEditText courseApperceptionEt;

  @NonNull
  public final EditText courseNameEt;

  @NonNull
  public final EditText courseShowNameEt;

  @NonNull
  public final GridViewForScrollView xinDeGridView;

  @NonNull
  public final ScrollEditText illnessDescEt;

  @NonNull
  public final TextView saveTv;

  /**
   * The only field that holds a nested binding instead of a View; it is built from the view found
   * under the top ID.
   */
  @NonNull
  public final BaseTitleBinding topBar;

  private CourseRecodeBinding(@NonNull RelativeLayout rootView,
      @NonNull GridViewForScrollView gridView, @NonNull TextView choiceTimeTv,
      @NonNull EditText courseAddressEt, @NonNull ScrollEditText courseApperceptionEt,
      @NonNull EditText courseNameEt, @NonNull EditText courseShowNameEt,
      @NonNull GridViewForScrollView xinDeGridView, @NonNull ScrollEditText illnessDescEt,
      @NonNull TextView saveTv, @NonNull BaseTitleBinding topBar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.choiceTimeTv = choiceTimeTv;
    this.courseAddressEt = courseAddressEt;
    this.courseApperceptionEt = courseApperceptionEt;
    this.courseNameEt = courseNameEt;
    this.courseShowNameEt = courseShowNameEt;
    this.xinDeGridView = xinDeGridView;
    this.illnessDescEt = illnessDescEt;
    this.saveTv = saveTv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params, and the root is attached by
    // hand afterward, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_recode_activigty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseRecodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id at the lookup that failed. For example, a layout lacking courseXinDeGV
    // reports that ID, and illnessDesc_et, save and top are never searched.
    missingId: {
      // Several IDs do not match their fields: GridView fills gridView, courseXinDeGV fills
      // xinDeGridView, save fills saveTv and top fills topBar.
      id = R.id.GridView;
      GridViewForScrollView gridView = (GridViewForScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.choiceTimeTv;
      TextView choiceTimeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (choiceTimeTv == null) {
        break missingId;
      }

      id = R.id.courseAddressEt;
      EditText courseAddressEt = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (courseAddressEt == null) {
        break missingId;
      }

      id = R.id.courseApperceptionEt;
      ScrollEditText courseApperceptionEt = (ScrollEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (courseApperceptionEt == null) {
        break missingId;
      }

      id = R.id.courseNameEt;
      EditText courseNameEt = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (courseNameEt == null) {
        break missingId;
      }

      id = R.id.courseShowNameEt;
      EditText courseShowNameEt = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (courseShowNameEt == null) {
        break missingId;
      }

      id = R.id.courseXinDeGV;
      GridViewForScrollView xinDeGridView = (GridViewForScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (xinDeGridView == null) {
        break missingId;
      }

      id = R.id.illnessDesc_et;
      ScrollEditText illnessDescEt = (ScrollEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (illnessDescEt == null) {
        break missingId;
      }

      id = R.id.save;
      TextView saveTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      // This ID constant is taken from the com.lxj.xpopup R class rather than the app's R class;
      // the lookup still searches beneath this root.
      id = com.lxj.xpopup.R.id.top;
      View topBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Unlike the phone-number binding, this nested bind runs last, so any exception from
      // BaseTitleBinding.bind surfaces only after the nine earlier views were all found.
      BaseTitleBinding binding_topBar = BaseTitleBinding.bind(topBar);

      // The RelativeLayout cast is the final check: a root of another type passes every ID lookup
      // and then fails here with ClassCastException.
      return new CourseRecodeBinding((RelativeLayout) rootView, gridView, choiceTimeTv,
          courseAddressEt, courseApperceptionEt, courseNameEt, courseShowNameEt, xinDeGridView,
          illnessDescEt, saveTv, binding_topBar);
    }
    // Turns the failing ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
